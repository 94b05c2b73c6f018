package mallstub;

/** Order lists, detail, cancel, receipt, buy again and logistics (J16, J17). */
final class Orders {
    private Orders() {
    }

    static void routes(MallServer s) {
    }
}
