package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Categories, their groups, zone tags and the SKU lists of a site. The logged-in paths answer for the
 * member's shop and the asked site; the NoAuth ones for a tourist, on the default site.
 */
final class Catalogue {
    /** SKUs shown in one zone-tag section of the "all" zone. */
    private static final int SECTION_SIZE = 4;
    private static final String ALL_ZONES = "all";

    private Catalogue() {
    }

    static void routes(MallServer s) {
        // The search box's hint: the most searched keyword.
        s.on("mall-product/app/product/querySearchKeyword", c -> c.st.list("searchKeywords").stream()
                .max(Comparator.comparingInt(k -> J.num(k, "count"))).map(k -> J.str(k, "keyword")).orElse(""));
        s.on("mall-product/app/product/getCategory", c -> categories(c, View.of(c, true)));
        s.on("mall-product/app/product/getCategoryNoAuth", c -> categories(c, View.of(c, false)));
        s.on("mall-product/app/product/getZoneTagList", c -> zoneTags(c, View.of(c, true)));
        s.on("mall-product/app/product/ua/getZoneTagListNoAuth", c -> zoneTags(c, View.of(c, false)));
        s.on("mall-product/app/product/skuListByCategoryTagAll", c -> sections(c, View.of(c, true)));
        s.on("mall-product/app/product/ua/skuListByCategoryTagAllNoAuth", c -> sections(c, View.of(c, false)));
        s.on("mall-product/app/product/skuListByCategoryTag", c -> tagPage(c, View.of(c, true)));
        s.on("mall-product/app/product/ua/skuListByCategoryTagNoAuth", c -> tagPage(c, View.of(c, false)));
        s.on("mall-product/app/product/getDetail", c -> detail(c, View.of(c, true)));
        s.on("mall-product/app/product/getDetailNoAuth", c -> detail(c, View.of(c, false)));
        s.on("mall-product/app/product/checkStatus", c -> {
            selling(c, View.of(c, true));
            return null;
        });
        // Keyword search over name, brand, barcode and code; the keyword counts toward the search hint.
        s.on("mall-product/app/product/getSkuList", c -> {
            View v = View.of(c, c.i("shopId") != 0);
            String word = c.s("spuName").trim();
            if (!word.isEmpty()) {
                JsonObject k = c.st.find("searchKeywords", "keyword", word);
                if (k == null) {
                    k = c.st.add("searchKeywords", J.obj("keyword", word, "count", 0));
                }
                k.addProperty("count", J.num(k, "count") + 1);
            }
            List<JsonObject> skus = onSale(c.st, v).stream().filter(sku -> J.str(sku, "spuName").contains(word)
                    || J.str(sku, "brandName").contains(word) || J.str(sku, "barcode").equals(word)
                    || J.str(sku, "skuCode").equalsIgnoreCase(word)).collect(Collectors.toList());
            sort(skus, c.a("columns"), c.a("orders"));
            return J.page(beans(c.st, skus, v), c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-product/app/product/getListBySkuCodes", c -> {
            View v = View.of(c, c.i("shopId") != 0);
            List<String> codes = J.strs(c.a("skuCodes"));
            List<JsonObject> skus = onSale(c.st, v).stream().filter(sku -> codes.contains(J.str(sku, "skuCode")))
                    .collect(Collectors.toList());
            sort(skus, c.a("columns"), c.a("orders"));
            return J.page(beans(c.st, skus, v), c.i("pageNum"), c.i("pageSize"));
        });
        // Bought before by the shop: most often bought first.
        s.on("mall-product/app/product/getPurchase", c -> {
            View v = View.of(c, true);
            List<JsonElement> skus = onSale(c.st, v).stream().map(sku -> bean(c.st, sku, v))
                    .filter(b -> J.num(b.getAsJsonObject(), "buyNum") > 0)
                    .sorted(Comparator.comparingInt((JsonElement b) -> J.num(b.getAsJsonObject(), "buyNum")).reversed())
                    .collect(Collectors.toList());
            return J.page(skus, c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-platform/search/keyword/getBySiteId", c -> {
            for (JsonObject hot : c.st.list("hotSearch")) {
                if (List.of(J.str(hot, "siteIds").split(",")).contains(String.valueOf(c.qi("siteId")))) {
                    return J.pick(hot, "id", "templateName", "templateData", "siteIds");
                }
            }
            return null;
        });
        s.on("mall-multishop/member/behavior/add", c -> {
            JsonObject m = c.memberOrNull();
            c.st.add("behaviors", J.obj("memberId", m == null ? 0 : J.num(m, "id"), "shopId", c.i("shopId"), "siteId", c.i("siteId"),
                    "skuId", c.s("skuId"), "num", c.i("num"), "userBehavior", c.s("userBehavior"), "createTime", Store.now()));
            return null;
        });
        s.on("mall-product/app/product/menu/list", c -> {
            View v = View.of(c, true);
            return J.array(c.st.list("menus").stream().filter(m -> J.contains(J.arr(m, "siteIds"), v.siteId))
                    .map(m -> J.pick(m, "id", "name")).collect(Collectors.toList()));
        });
        s.on("mall-product/app/product/menu/ads", c -> {
            JsonObject menu = c.st.row("menus", c.s("menuId"));
            return menu == null ? new JsonArray() : J.array(J.objs(J.arr(menu, "ads")).stream()
                    .map(ad -> J.pick(ad, "id", "advertiseImg", "isCarousel", "linkUrl")).collect(Collectors.toList()));
        });
        // A menu's SKUs in its order; a ranking menu holds the site's best sellers.
        s.on("mall-product/app/product/menu/sku/list", c -> {
            View v = View.of(c, true);
            JsonObject menu = c.st.row("menus", c.i("menuId"));
            if (menu == null) {
                throw new Fault(Fault.PARAM, "菜单不存在");
            }
            List<JsonObject> skus;
            if (J.flag(menu, "rank")) {
                skus = onSale(c.st, v);
                skus.sort(Comparator.comparingInt((JsonObject sku) -> J.num(sku, "salesNum")).reversed());
                skus = skus.subList(0, Math.min(skus.size(), J.num(menu, "rankSize")));
            } else {
                skus = J.strs(J.arr(menu, "skuIds")).stream().map(id -> c.st.row("skus", id))
                        .filter(sku -> sells(sku, v.siteId)).collect(Collectors.toList());
            }
            return J.page(beans(c.st, skus, v), c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-product/app/product/getProvinceTopName", c ->
                J.str(c.shop(c.qi("shopId")), "deliveryAddressProvince") + "热销榜");
    }

    private static JsonObject detail(Call c, View v) {
        return bean(c.st, selling(c, v), v);
    }

    /** The asked SKU if it is sold at the view's site. */
    private static JsonObject selling(Call c, View v) {
        JsonObject sku = c.st.row("skus", c.s("skuId"));
        if (sku == null) {
            throw new Fault(Fault.PARAM, "商品不存在");
        }
        if (!sells(sku, v.siteId)) {
            throw new Fault(Fault.RULE, "商品已下架");
        }
        return sku;
    }

    /** Whose catalogue a request sees: a member's shop on a site, or a tourist (shopId 0) on the default site. */
    static final class View {
        final int shopId;
        final int siteId;

        private View(int shopId, int siteId) {
            this.shopId = shopId;
            this.siteId = siteId;
        }

        static View of(Call c, boolean auth) {
            if (!auth) {
                return new View(0, Integer.parseInt(c.st.setting("defaultSiteId")));
            }
            return of(c, c.i("shopId"), c.i("siteId"));
        }

        static View of(Call c, int shopId, int siteId) {
            JsonObject shop = c.shop(shopId);
            if (Shops.sites(c.st, shop).stream().noneMatch(site -> J.num(site, "id") == siteId)) {
                throw new Fault(Fault.RULE, "站点已失效，请重新选择站点");
            }
            return new View(J.num(shop, "id"), siteId);
        }
    }

    /** SKUs on sale at the view's site, in catalogue order. */
    static List<JsonObject> onSale(Store st, View v) {
        return st.list("skus").stream().filter(sku -> sells(sku, v.siteId)).collect(Collectors.toList());
    }

    /** On sale and sold at the site (a SKU without siteIds is sold everywhere). */
    static boolean sells(JsonObject sku, int siteId) {
        return sku != null && "on".equals(J.str(sku, "status"))
                && (J.arr(sku, "siteIds").size() == 0 || J.contains(J.arr(sku, "siteIds"), siteId));
    }

    /** Lowest sale price over the SKU's specs. */
    static double priceMin(JsonObject sku) {
        return J.objs(J.arr(sku, "specs")).stream().mapToDouble(spec -> J.dec(spec, "salePrice")).min().orElse(0);
    }

    /**
     * The SKU as CommodityBean for the view's shop: collected state (isMenu 0 = collected, as the
     * app reads it), times bought, and per spec the site's promotions that take the SKU in
     * (promoList, with the site's freight rule under "运费"; the "reduce" ones also as
     * saleRebatePromoMsgList) and the freight rule after the spec's own lines in simplePromoList.
     */
    static JsonObject bean(Store st, JsonObject sku, View v) {
        JsonObject b = J.pick(sku, "id", "skuCode", "spuName", "brandName", "barcode", "detail", "imgUrl", "imgUrls",
                "videoUrl", "isPreSell", "isReserve", "minPurchase");
        b.addProperty("stockAllQuantity", J.num(sku, "stock"));
        JsonObject shop = st.row("shops", v.shopId);
        b.addProperty("isMenu", shop != null && J.contains(J.arr(shop, "menuSkuIds"), J.num(sku, "id")) ? 0 : 1);
        List<JsonObject> promos = Carts.promotions(st, v.siteId).stream()
                .filter(p -> J.contains(J.arr(p, "skuCodes"), J.str(sku, "skuCode"))).collect(Collectors.toList());
        String freight = J.str(st.row("sites", v.siteId), "deliveryRuleMsg");
        b.addProperty("buyNum", st.list("orders").stream().filter(o -> J.num(o, "shopId") == v.shopId
                && !"os.cancel".equals(J.str(o, "orderStatus"))
                && J.objs(J.arr(o, "itemVOList")).stream().anyMatch(i -> J.str(i, "skuCode").equals(J.str(sku, "skuCode"))))
                .count());
        // The base unit (unitRate 1) first: the app reads item 0 as the unit the others count in.
        JsonArray specs = new JsonArray();
        for (JsonObject spec : J.objs(J.arr(sku, "specs")).stream()
                .sorted(Comparator.comparingInt(sp -> J.num(sp, "unitRate"))).collect(Collectors.toList())) {
            JsonObject sb = spec.deepCopy();
            sb.addProperty("skuCode", J.str(sku, "skuCode"));
            sb.addProperty("orderPromoFlag", !promos.isEmpty());
            JsonArray promoList = new JsonArray();
            JsonArray rebates = new JsonArray();
            for (JsonObject p : promos) {
                JsonObject tag = J.obj("tag", J.str(p, "promoTag"), "msg", J.str(p, "promoMsg"));
                promoList.add(tag);
                if ("reduce".equals(J.str(p, "kind"))) {
                    rebates.add(tag);
                }
            }
            sb.add("saleRebatePromoMsgList", rebates);
            if (!freight.isEmpty()) {
                promoList.add(J.obj("tag", "运费", "msg", freight));
                J.arr(sb, "simplePromoList").add(freight);
            }
            sb.add("promoList", promoList);
            specs.add(sb);
        }
        b.add("promotionList", specs);
        JsonArray tags = new JsonArray();
        J.strs(J.arr(sku, "tags")).forEach(t -> tags.add(J.obj("tagName", t)));
        b.add("tags", tags);
        JsonArray prices = new JsonArray();
        prices.add(J.obj("value", priceMin(sku)));
        b.add("sitePriceList", prices);
        return b;
    }

    static List<JsonElement> beans(Store st, List<JsonObject> skus, View v) {
        return skus.stream().map(sku -> bean(st, sku, v)).collect(Collectors.toList());
    }

    private static JsonArray categories(Call c, View v) {
        List<JsonObject> skus = onSale(c.st, v);
        JsonArray out = new JsonArray();
        for (JsonObject cat : c.st.list("categories")) {
            JsonArray groups = new JsonArray();
            for (JsonObject g : J.objs(J.arr(cat, "children"))) {
                if (skus.stream().anyMatch(sku -> J.num(sku, "groupId") == J.num(g, "id"))) {
                    groups.add(J.pick(g, "id", "name"));
                }
            }
            if (groups.size() > 0) {
                JsonObject o = J.pick(cat, "id", "name", "categoryImg");
                o.add("children", groups);
                out.add(o);
            }
        }
        return out;
    }

    /** The group's zone tags that hold SKUs here, led by the "all" zone; none when no SKU is tagged. */
    private static JsonArray zoneTags(Call c, View v) {
        List<JsonObject> inGroup = inGroup(c, v);
        JsonArray out = new JsonArray();
        out.add(J.obj("zoneKey", ALL_ZONES, "zoneTagName", "全部"));
        for (JsonObject tag : c.st.list("zoneTags")) {
            if (inGroup.stream().anyMatch(sku -> J.contains(J.arr(sku, "zoneKeys"), J.str(tag, "zoneKey")))) {
                out.add(J.pick(tag, "zoneKey", "zoneTagName"));
            }
        }
        return out.size() > 1 ? out : new JsonArray();
    }

    /** The "all" zone: pageSize tag sections after afterKey, each with its first SKUs (ResTagPageBean). */
    private static JsonObject sections(Call c, View v) {
        List<JsonObject> inGroup = inGroup(c, v);
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : c.st.list("zoneTags")) {
            if (inGroup.stream().anyMatch(sku -> J.contains(J.arr(sku, "zoneKeys"), J.str(tag, "zoneKey")))
                    && (c.s("zoneKey").isEmpty() || ALL_ZONES.equals(c.s("zoneKey")) || c.s("zoneKey").equals(J.str(tag, "zoneKey")))) {
                tags.add(tag);
            }
        }
        int from = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (J.str(tags.get(i), "zoneKey").equals(c.s("afterKey"))) {
                from = i + 1;
            }
        }
        int to = Math.min(tags.size(), from + Math.max(c.i("pageSize"), 1));
        JsonArray list = new JsonArray();
        for (JsonObject tag : tags.subList(from, to)) {
            List<JsonObject> skus = inGroup.stream().filter(sku -> J.contains(J.arr(sku, "zoneKeys"), J.str(tag, "zoneKey")))
                    .limit(SECTION_SIZE).collect(Collectors.toList());
            list.add(J.obj("zoneTagId", J.str(tag, "zoneKey"), "zoneTagName", J.str(tag, "zoneTagName"),
                    "skuList", J.array(beans(c.st, skus, v))));
        }
        return J.obj("list", list, "afterKey", to > from ? J.str(tags.get(to - 1), "zoneKey") : "", "hasNextPage", to < tags.size());
    }

    /** One zone tag's SKUs of the group (all of them for no tag), sorted by columns/orders, paged. */
    private static JsonObject tagPage(Call c, View v) {
        String zone = c.s("zoneKey");
        List<JsonObject> skus = inGroup(c, v).stream().filter(sku -> zone.isEmpty() || ALL_ZONES.equals(zone)
                || J.contains(J.arr(sku, "zoneKeys"), zone)).collect(Collectors.toList());
        sort(skus, c.a("columns"), c.a("orders"));
        return J.page(beans(c.st, skus, v), c.i("pageNum"), c.i("pageSize"));
    }

    private static List<JsonObject> inGroup(Call c, View v) {
        return onSale(c.st, v).stream().filter(sku -> J.num(sku, "groupId") == c.i("categoryId")).collect(Collectors.toList());
    }

    /** Sorts by the first column (salesNum or priceMin) in its order (ASC or DESC); stable otherwise. */
    static void sort(List<JsonObject> skus, JsonArray columns, JsonArray orders) {
        if (columns.size() == 0) {
            return;
        }
        Comparator<JsonObject> by = "priceMin".equals(columns.get(0).getAsString())
                ? Comparator.comparingDouble(Catalogue::priceMin)
                : Comparator.comparingInt(sku -> J.num(sku, columns.get(0).getAsString()));
        skus.sort(orders.size() > 0 && "DESC".equalsIgnoreCase(orders.get(0).getAsString()) ? by.reversed() : by);
    }
}
