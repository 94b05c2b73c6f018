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
            for (JsonObject shop : memberShops(c.st, c.member())) {
                if (J.str(shop, "shopName").contains(c.s("shopName"))
                        && matches(shop, "deliveryAddressProvince", c.s("deliveryAddressProvince"))
                        && matches(shop, "deliveryAddressCity", c.s("deliveryAddressCity"))
                        && matches(shop, "deliveryAddressArea", c.s("deliveryAddressArea"))) {
                    found.add(J.pick(shop, SHOP_FIELDS));
                }
            }
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/shop/member/store/list", c -> J.array(sites(c.st, c.shop(c.qi("shopId"))).stream()
                .map(site -> J.pick(site, SITE_FIELDS)).collect(Collectors.toList())));
        // The asked site if the shop still serves it, else the shop's first open site.
        s.on("mall-multishop/shop/member/store/validate", c -> {
            List<JsonObject> sites = sites(c.st, c.shop(c.qi("shopId")));
            if (sites.isEmpty()) {
                throw new Fault(Fault.RULE, "门店暂无可用站点");
            }
            JsonObject site = sites.stream().filter(x -> J.num(x, "id") == c.qi("storeId")).findFirst().orElse(sites.get(0));
            return J.pick(site, SITE_FIELDS);
        });
        s.on("mall-multishop/shop/findByShopId", c -> {
            JsonObject shop = "true".equals(c.q("validateFlag")) ? c.shop(c.qi("shopId")) : c.st.row("shops", c.qi("shopId"));
            if (shop == null) {
                throw new Fault(Fault.SHOP, "门店不存在");
            }
            return J.pick(shop, SHOP_FIELDS);
        });
        s.on("mall-multishop/shop/frozenShopPop", c -> {
            JsonObject shop = c.shop(c.qi("shopId"));
            String since = J.str(shop, "lastOrderAt").isEmpty() ? J.str(shop, "createTime") : J.str(shop, "lastOrderAt");
            return J.obj("noOrderDays", ChronoUnit.DAYS.between(LocalDate.parse(since.substring(0, 10)), LocalDate.now()));
        });
        s.on("mall-multishop/shop/shopVisit", c -> {
            JsonObject shop = c.shop(c.qi("shopId"));
            shop.addProperty("visits", J.num(shop, "visits") + 1);
            shop.addProperty("lastVisitAt", Store.now());
            return null;
        });
        // Names of the sites the member's shops are served from; the default site's for others.
        s.on("mall-product/app/product/getSiteNameForAuth", c -> {
            JsonObject m = c.memberOrNull();
            List<String> names = new ArrayList<>();
            for (JsonObject shop : m == null ? List.<JsonObject>of() : memberShops(c.st, m)) {
                for (JsonObject site : sites(c.st, shop)) {
                    if (!names.contains(J.str(site, "siteName"))) {
                        names.add(J.str(site, "siteName"));
                    }
                }
            }
            return names.isEmpty() ? J.str(c.st.row("sites", c.st.setting("defaultSiteId")), "siteName") : String.join("、", names);
        });
        s.on("mall-platform/platform/region/listThree", c -> c.st.rows("regions"));
    }

    static List<JsonObject> memberShops(Store st, JsonObject member) {
        return st.list("shops").stream().filter(shop -> J.contains(J.arr(shop, "memberIds"), J.num(member, "id")))
                .collect(Collectors.toList());
    }

    /** The shop's open sites, in its order. */
    static List<JsonObject> sites(Store st, JsonObject shop) {
        List<JsonObject> sites = new ArrayList<>();
        for (String id : J.strs(J.arr(shop, "siteIds"))) {
            JsonObject site = st.row("sites", id);
            if (site != null && J.flag(site, "enabled")) {
                sites.add(site);
            }
        }
        return sites;
    }

    private static boolean matches(JsonObject shop, String key, String wanted) {
        return wanted.isEmpty() || J.str(shop, key).equals(wanted);
    }
}
