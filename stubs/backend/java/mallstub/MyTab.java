package mallstub;

/** The My tab: functions, order counts, balance, coupons, messages, feedback, new product reports (J22-J27). */
final class MyTab {
    private MyTab() {
    }

    static void routes(MallServer s) {
    }
}
