package mallstub;

/** After-sales: refundable items, evaluation, applications, list, detail, cancel, image upload (J18). */
final class Refunds {
    private Refunds() {
    }

    static void routes(MallServer s) {
    }
}
