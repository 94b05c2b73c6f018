package mallstub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The member's shops (stores) and their sites, shop visits and the frozen-shop notice. */
final class Shops {
    static final String[] SHOP_FIELDS = {"id", "shopName", "shopLogo", "status", "afsMgId", "businessMgId",
            "businessMgPhone", "contractName", "contractPhone", "deliveryAddressProvince", "deliveryAddressCity",
            "deliveryAddressArea", "deliveryAddressDetail"};
    static final String[] SITE_FIELDS = {"id", "siteName", "cutOffAt", "distributionMode"};

    private Shops() {
    }

    static void routes(MallServer s) {
        s.on("mall-multishop/shop/member/list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : memberShops(c.state, c.member())) {
                if (Json.str(shop, "shopName").contains(c.str("shopName"))
                        && matches(shop, "deliveryAddressProvince", c.str("deliveryAddressProvince"))
                        && matches(shop, "deliveryAddressCity", c.str("deliveryAddressCity"))
                        && matches(shop, "deliveryAddressArea", c.str("deliveryAddressArea"))) {
                    found.add(Json.pick(shop, SHOP_FIELDS));
                }
            }
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/shop/member/store/list", c -> Json.array(sites(c.state, c.shop(c.queryInt("shopId"))).stream()
                .map(site -> Json.pick(site, SITE_FIELDS)).collect(Collectors.toList())));
        // The asked site if the shop still serves it, else the shop's first open site.
        s.on("mall-multishop/shop/member/store/validate", c -> {
            List<JsonObject> sites = sites(c.state, c.shop(c.queryInt("shopId")));
            if (sites.isEmpty()) {
                throw new Fault(Fault.RULE, "门店暂无可用站点");
            }
            JsonObject site = sites.stream().filter(x -> Json.num(x, "id") == c.queryInt("storeId")).findFirst().orElse(sites.get(0));
            return Json.pick(site, SITE_FIELDS);
        });
        s.on("mall-multishop/shop/findByShopId", c -> {
            JsonObject shop = "true".equals(c.queryParam("validateFlag")) ? c.shop(c.queryInt("shopId")) : c.state.row("shops", c.queryInt("shopId"));
            if (shop == null) {
                throw new Fault(Fault.SHOP, "门店不存在");
            }
            return Json.pick(shop, SHOP_FIELDS);
        });
        s.on("mall-multishop/shop/frozenShopPop", c -> {
            JsonObject shop = c.shop(c.queryInt("shopId"));
            String since = Json.str(shop, "lastOrderAt").isEmpty() ? Json.str(shop, "createTime") : Json.str(shop, "lastOrderAt");
            return Json.obj("noOrderDays", ChronoUnit.DAYS.between(LocalDate.parse(since.substring(0, 10)), LocalDate.now()));
        });
        s.on("mall-multishop/shop/shopVisit", c -> {
            JsonObject shop = c.shop(c.queryInt("shopId"));
            shop.addProperty("visits", Json.num(shop, "visits") + 1);
            shop.addProperty("lastVisitAt", State.now());
            return null;
        });
        // Names of the sites the member's shops are served from; the default site's for others.
        s.on("mall-product/app/product/getSiteNameForAuth", c -> {
            JsonObject m = c.memberOrNull();
            List<String> names = new ArrayList<>();
            for (JsonObject shop : m == null ? List.<JsonObject>of() : memberShops(c.state, m)) {
                for (JsonObject site : sites(c.state, shop)) {
                    if (!names.contains(Json.str(site, "siteName"))) {
                        names.add(Json.str(site, "siteName"));
                    }
                }
            }
            return names.isEmpty() ? Json.str(c.state.row("sites", c.state.setting("defaultSiteId")), "siteName") : String.join("、", names);
        });
        s.on("mall-platform/platform/region/listThree", c -> c.state.rows("regions"));
    }

    static List<JsonObject> memberShops(State state, JsonObject member) {
        return state.list("shops").stream().filter(shop -> Json.contains(Json.arr(shop, "memberIds"), Json.num(member, "id")))
                .collect(Collectors.toList());
    }

    /** The shop's open sites, in its order. */
    static List<JsonObject> sites(State state, JsonObject shop) {
        List<JsonObject> sites = new ArrayList<>();
        for (String id : Json.strs(Json.arr(shop, "siteIds"))) {
            JsonObject site = state.row("sites", id);
            if (site != null && Json.flag(site, "enabled")) {
                sites.add(site);
            }
        }
        return sites;
    }

    private static boolean matches(JsonObject shop, String key, String wanted) {
        return wanted.isEmpty() || Json.str(shop, key).equals(wanted);
    }
}
