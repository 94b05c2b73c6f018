package mallstub;

/** Store applications and management, profile, settings, account cancellation, versions, WeChat sign-in (J3, J28-J35). */
final class StoreAdmin {
    private StoreAdmin() {
    }

    static void routes(MallServer s) {
    }
}
