package mallstub;

import com.google.gson.JsonObject;

/** What the app shows unasked: a site's notice and marketing popup, unread messages, the app version. */
final class Notices {
    private Notices() {
    }

    static void routes(MallServer s) {
        s.on("mall-platform/platform/site/content/getBySiteId", c -> {
            JsonObject site = c.state.row("sites", c.queryInt("siteId"));
            return site == null || Json.str(site, "notice").isEmpty() ? null : Json.obj("content", Json.str(site, "notice"));
        });
        // The first popup of the site that the shop has not closed.
        s.on("mall-multishop/pop/queryPop", c -> {
            for (JsonObject pop : c.state.list("popups")) {
                if (Json.contains(Json.arr(pop, "siteIds"), c.num("siteId")) && !Json.contains(Json.arr(pop, "closedShopIds"), c.num("shopId"))) {
                    JsonObject b = Json.pick(pop, "id", "popPage", "popImgVos");
                    b.addProperty("isPop", "1");
                    return b;
                }
            }
            return null;
        });
        s.on("mall-multishop/pop/shopPop", c -> {
            JsonObject pop = popup(c);
            if (!Json.contains(Json.arr(pop, "closedShopIds"), c.num("shopId"))) {
                Json.arr(pop, "closedShopIds").add(c.num("shopId"));
            }
            return null;
        });
        s.on("mall-multishop/pop/click", c -> {
            JsonObject pop = popup(c);
            pop.addProperty("clicks", Json.num(pop, "clicks") + 1);
            return null;
        });
        // The member's unread messages, of the shop when one is given (messages without a shop count for all).
        s.on("mall-multishop/message/noReadCount", c -> {
            int memberId = Json.num(c.member(), "id");
            return c.state.list("messages").stream().filter(m -> Json.num(m, "memberId") == memberId && "0".equals(Json.str(m, "isRead"))
                    && (c.num("shopId") == 0 || Json.num(m, "shopId") == 0 || Json.num(m, "shopId") == c.num("shopId"))).count();
        });
        // A click on an advert (the My tab's or a store menu's banner).
        s.on("mall-multishop/member/behavior/ad/add", c -> {
            JsonObject ad = c.state.row("adverts", c.num("adId"));
            if (ad == null) {
                ad = c.state.list("menus").stream().flatMap(m -> Json.objs(Json.arr(m, "ads")).stream())
                        .filter(a -> Json.num(a, "id") == c.num("adId")).findFirst().orElseThrow(() -> new Fault(Fault.PARAM, "广告不存在"));
            }
            ad.addProperty("clicks", Json.num(ad, "clicks") + 1);
            return null;
        });
        s.on("mall-multishop/appVersionPop/queryVersionPop", Notices::version);
        s.on("mall-platform/appversion/ua/findLastAppVersion", Notices::version);
    }

    private static JsonObject popup(Call c) {
        JsonObject pop = c.state.row("popups", c.num("popId"));
        if (pop == null) {
            throw new Fault(Fault.PARAM, "弹窗不存在");
        }
        return pop;
    }

    /** The newest release for the platform type ("az" = Android). */
    private static Object version(Call c) {
        JsonObject v = c.state.find("appVersions", "type", c.queryParam("type"));
        return v == null ? null : Json.pick(v, "id", "appName", "upUrl", "qrCodeUrl", "type", "forceFlag", "version",
                "createNm", "createAt", "updateNm", "updateAt", "popFlag", "remark", "newVersion");
    }
}
