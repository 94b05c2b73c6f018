package mallstub;

import com.google.gson.JsonObject;

/** What the app shows unasked: a site's notice and marketing popup, unread messages, the app version. */
final class Notices {
    private Notices() {
    }

    static void routes(MallServer s) {
        s.on("mall-platform/platform/site/content/getBySiteId", c -> {
            JsonObject site = c.st.row("sites", c.qi("siteId"));
            return site == null || J.str(site, "notice").isEmpty() ? null : J.obj("content", J.str(site, "notice"));
        });
        // The first popup of the site that the shop has not closed.
        s.on("mall-multishop/pop/queryPop", c -> {
            for (JsonObject pop : c.st.list("popups")) {
                if (J.contains(J.arr(pop, "siteIds"), c.i("siteId")) && !J.contains(J.arr(pop, "closedShopIds"), c.i("shopId"))) {
                    JsonObject b = J.pick(pop, "id", "popPage", "popImgVos");
                    b.addProperty("isPop", "1");
                    return b;
                }
            }
            return null;
        });
        s.on("mall-multishop/pop/shopPop", c -> {
            JsonObject pop = popup(c);
            if (!J.contains(J.arr(pop, "closedShopIds"), c.i("shopId"))) {
                J.arr(pop, "closedShopIds").add(c.i("shopId"));
            }
            return null;
        });
        s.on("mall-multishop/pop/click", c -> {
            JsonObject pop = popup(c);
            pop.addProperty("clicks", J.num(pop, "clicks") + 1);
            return null;
        });
        // The member's unread messages, of the shop when one is given (messages without a shop count for all).
        s.on("mall-multishop/message/noReadCount", c -> {
            int memberId = J.num(c.member(), "id");
            return c.st.list("messages").stream().filter(m -> J.num(m, "memberId") == memberId && "0".equals(J.str(m, "isRead"))
                    && (c.i("shopId") == 0 || J.num(m, "shopId") == 0 || J.num(m, "shopId") == c.i("shopId"))).count();
        });
        // A click on an advert (the My tab's or a store menu's banner).
        s.on("mall-multishop/member/behavior/ad/add", c -> {
            JsonObject ad = c.st.row("adverts", c.i("adId"));
            if (ad == null) {
                ad = c.st.list("menus").stream().flatMap(m -> J.objs(J.arr(m, "ads")).stream())
                        .filter(a -> J.num(a, "id") == c.i("adId")).findFirst().orElseThrow(() -> new Fault(Fault.PARAM, "广告不存在"));
            }
            ad.addProperty("clicks", J.num(ad, "clicks") + 1);
            return null;
        });
        s.on("mall-multishop/appVersionPop/queryVersionPop", Notices::version);
        s.on("mall-platform/appversion/ua/findLastAppVersion", Notices::version);
    }

    private static JsonObject popup(Call c) {
        JsonObject pop = c.st.row("popups", c.i("popId"));
        if (pop == null) {
            throw new Fault(Fault.PARAM, "弹窗不存在");
        }
        return pop;
    }

    /** The newest release for the platform type ("az" = Android). */
    private static Object version(Call c) {
        JsonObject v = c.st.find("appVersions", "type", c.q("type"));
        return v == null ? null : J.pick(v, "id", "appName", "upUrl", "qrCodeUrl", "type", "forceFlag", "version",
                "createNm", "createAt", "updateNm", "updateAt", "popFlag", "remark", "newVersion");
    }
}
