package mallstub;

/** Reservation bag, reservation orders, arrivals and takes (J13, J19-J21). */
final class Reserve {
    private Reserve() {
    }

    static void routes(MallServer s) {
    }
}
