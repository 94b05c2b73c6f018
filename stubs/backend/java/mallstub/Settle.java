package mallstub;

/** Settlement, order creation and payment status (J14, J15). */
final class Settle {
    private Settle() {
    }

    static void routes(MallServer s) {
    }
}
