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
        s.on("mall-product/app/product/querySearchKeyword", c -> c.state.list("searchKeywords").stream()
                .max(Comparator.comparingInt(k -> Json.num(k, "count"))).map(k -> Json.str(k, "keyword")).orElse(""));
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
            View v = View.of(c, c.num("shopId") != 0);
            String word = c.str("spuName").trim();
            if (!word.isEmpty()) {
                JsonObject k = c.state.find("searchKeywords", "keyword", word);
                if (k == null) {
                    k = c.state.add("searchKeywords", Json.obj("keyword", word, "count", 0));
                }
                k.addProperty("count", Json.num(k, "count") + 1);
            }
            List<JsonObject> skus = onSale(c.state, v).stream().filter(sku -> Json.str(sku, "spuName").contains(word)
                    || Json.str(sku, "brandName").contains(word) || Json.str(sku, "barcode").equals(word)
                    || Json.str(sku, "skuCode").equalsIgnoreCase(word)).collect(Collectors.toList());
            sort(skus, c.array("columns"), c.array("orders"));
            return Json.page(beans(c.state, skus, v), c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-product/app/product/getListBySkuCodes", c -> {
            View v = View.of(c, c.num("shopId") != 0);
            List<String> codes = Json.strs(c.array("skuCodes"));
            List<JsonObject> skus = onSale(c.state, v).stream().filter(sku -> codes.contains(Json.str(sku, "skuCode")))
                    .collect(Collectors.toList());
            sort(skus, c.array("columns"), c.array("orders"));
            return Json.page(beans(c.state, skus, v), c.num("pageNum"), c.num("pageSize"));
        });
        // Bought before by the shop: most often bought first.
        s.on("mall-product/app/product/getPurchase", c -> {
            View v = View.of(c, true);
            List<JsonElement> skus = onSale(c.state, v).stream().map(sku -> bean(c.state, sku, v))
                    .filter(b -> Json.num(b.getAsJsonObject(), "buyNum") > 0)
                    .sorted(Comparator.comparingInt((JsonElement b) -> Json.num(b.getAsJsonObject(), "buyNum")).reversed())
                    .collect(Collectors.toList());
            return Json.page(skus, c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-platform/search/keyword/getBySiteId", c -> {
            for (JsonObject hot : c.state.list("hotSearch")) {
                if (List.of(Json.str(hot, "siteIds").split(",")).contains(String.valueOf(c.queryInt("siteId")))) {
                    return Json.pick(hot, "id", "templateName", "templateData", "siteIds");
                }
            }
            return null;
        });
        s.on("mall-multishop/member/behavior/add", c -> {
            JsonObject m = c.memberOrNull();
            c.state.add("behaviors", Json.obj("memberId", m == null ? 0 : Json.num(m, "id"), "shopId", c.num("shopId"), "siteId", c.num("siteId"),
                    "skuId", c.str("skuId"), "num", c.num("num"), "userBehavior", c.str("userBehavior"), "createTime", State.now()));
            return null;
        });
        s.on("mall-product/app/product/menu/list", c -> {
            View v = View.of(c, true);
            return Json.array(c.state.list("menus").stream().filter(m -> Json.contains(Json.arr(m, "siteIds"), v.siteId))
                    .map(m -> Json.pick(m, "id", "name")).collect(Collectors.toList()));
        });
        s.on("mall-product/app/product/menu/ads", c -> {
            JsonObject menu = c.state.row("menus", c.str("menuId"));
            return menu == null ? new JsonArray() : Json.array(Json.objs(Json.arr(menu, "ads")).stream()
                    .map(ad -> Json.pick(ad, "id", "advertiseImg", "isCarousel", "linkUrl")).collect(Collectors.toList()));
        });
        // A menu's SKUs in its order; a ranking menu holds the site's best sellers.
        s.on("mall-product/app/product/menu/sku/list", c -> {
            View v = View.of(c, true);
            JsonObject menu = c.state.row("menus", c.num("menuId"));
            if (menu == null) {
                throw new Fault(Fault.PARAM, "菜单不存在");
            }
            List<JsonObject> skus;
            if (Json.flag(menu, "rank")) {
                skus = onSale(c.state, v);
                skus.sort(Comparator.comparingInt((JsonObject sku) -> Json.num(sku, "salesNum")).reversed());
                skus = skus.subList(0, Math.min(skus.size(), Json.num(menu, "rankSize")));
            } else {
                skus = Json.strs(Json.arr(menu, "skuIds")).stream().map(id -> c.state.row("skus", id))
                        .filter(sku -> sells(sku, v.siteId)).collect(Collectors.toList());
            }
            return Json.page(beans(c.state, skus, v), c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-product/app/product/getProvinceTopName", c ->
                Json.str(c.shop(c.queryInt("shopId")), "deliveryAddressProvince") + "热销榜");
    }

    private static JsonObject detail(Call c, View v) {
        return bean(c.state, selling(c, v), v);
    }

    /** The asked SKU if it is sold at the view's site. */
    private static JsonObject selling(Call c, View v) {
        JsonObject sku = c.state.row("skus", c.str("skuId"));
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
                return new View(0, Integer.parseInt(c.state.setting("defaultSiteId")));
            }
            return of(c, c.num("shopId"), c.num("siteId"));
        }

        static View of(Call c, int shopId, int siteId) {
            JsonObject shop = c.shop(shopId);
            if (Shops.sites(c.state, shop).stream().noneMatch(site -> Json.num(site, "id") == siteId)) {
                throw new Fault(Fault.RULE, "站点已失效，请重新选择站点");
            }
            return new View(Json.num(shop, "id"), siteId);
        }
    }

    /** SKUs on sale at the view's site, in catalogue order. */
    static List<JsonObject> onSale(State state, View v) {
        return state.list("skus").stream().filter(sku -> sells(sku, v.siteId)).collect(Collectors.toList());
    }

    /** On sale and sold at the site (a SKU without siteIds is sold everywhere). */
    static boolean sells(JsonObject sku, int siteId) {
        return sku != null && "on".equals(Json.str(sku, "status"))
                && (Json.arr(sku, "siteIds").size() == 0 || Json.contains(Json.arr(sku, "siteIds"), siteId));
    }

    /** Lowest sale price over the SKU's specs. */
    static double priceMin(JsonObject sku) {
        return Json.objs(Json.arr(sku, "specs")).stream().mapToDouble(spec -> Json.dec(spec, "salePrice")).min().orElse(0);
    }

    /**
     * The SKU as CommodityBean for the view's shop: collected state (isMenu 0 = collected, as the
     * app reads it), times bought, and per spec the site's promotions that take the SKU in
     * (promoList, with the site's freight rule under "运费"; the "reduce" ones also as
     * saleRebatePromoMsgList) and the freight rule after the spec's own lines in simplePromoList.
     */
    static JsonObject bean(State state, JsonObject sku, View v) {
        JsonObject b = Json.pick(sku, "id", "skuCode", "spuName", "brandName", "barcode", "detail", "imgUrl", "imgUrls",
                "videoUrl", "isPreSell", "isReserve", "minPurchase");
        b.addProperty("stockAllQuantity", Json.num(sku, "stock"));
        JsonObject shop = state.row("shops", v.shopId);
        b.addProperty("isMenu", shop != null && Json.contains(Json.arr(shop, "menuSkuIds"), Json.num(sku, "id")) ? 0 : 1);
        List<JsonObject> promos = Carts.promotions(state, v.siteId).stream()
                .filter(p -> Json.contains(Json.arr(p, "skuCodes"), Json.str(sku, "skuCode"))).collect(Collectors.toList());
        String freight = Json.str(state.row("sites", v.siteId), "deliveryRuleMsg");
        b.addProperty("buyNum", state.list("orders").stream().filter(o -> Json.num(o, "shopId") == v.shopId
                && !"os.cancel".equals(Json.str(o, "orderStatus"))
                && Json.objs(Json.arr(o, "itemVOList")).stream().anyMatch(i -> Json.str(i, "skuCode").equals(Json.str(sku, "skuCode"))))
                .count());
        // The base unit (unitRate 1) first: the app reads item 0 as the unit the others count in.
        JsonArray specs = new JsonArray();
        for (JsonObject spec : Json.objs(Json.arr(sku, "specs")).stream()
                .sorted(Comparator.comparingInt(sp -> Json.num(sp, "unitRate"))).collect(Collectors.toList())) {
            JsonObject sb = spec.deepCopy();
            sb.addProperty("skuCode", Json.str(sku, "skuCode"));
            sb.addProperty("orderPromoFlag", !promos.isEmpty());
            JsonArray promoList = new JsonArray();
            JsonArray rebates = new JsonArray();
            for (JsonObject p : promos) {
                JsonObject tag = Json.obj("tag", Json.str(p, "promoTag"), "msg", Json.str(p, "promoMsg"));
                promoList.add(tag);
                if ("reduce".equals(Json.str(p, "kind"))) {
                    rebates.add(tag);
                }
            }
            sb.add("saleRebatePromoMsgList", rebates);
            if (!freight.isEmpty()) {
                promoList.add(Json.obj("tag", "运费", "msg", freight));
                Json.arr(sb, "simplePromoList").add(freight);
            }
            sb.add("promoList", promoList);
            specs.add(sb);
        }
        b.add("promotionList", specs);
        JsonArray tags = new JsonArray();
        Json.strs(Json.arr(sku, "tags")).forEach(t -> tags.add(Json.obj("tagName", t)));
        b.add("tags", tags);
        JsonArray prices = new JsonArray();
        prices.add(Json.obj("value", priceMin(sku)));
        b.add("sitePriceList", prices);
        return b;
    }

    static List<JsonElement> beans(State state, List<JsonObject> skus, View v) {
        return skus.stream().map(sku -> bean(state, sku, v)).collect(Collectors.toList());
    }

    private static JsonArray categories(Call c, View v) {
        List<JsonObject> skus = onSale(c.state, v);
        JsonArray out = new JsonArray();
        for (JsonObject cat : c.state.list("categories")) {
            JsonArray groups = new JsonArray();
            for (JsonObject g : Json.objs(Json.arr(cat, "children"))) {
                if (skus.stream().anyMatch(sku -> Json.num(sku, "groupId") == Json.num(g, "id"))) {
                    groups.add(Json.pick(g, "id", "name"));
                }
            }
            if (groups.size() > 0) {
                JsonObject o = Json.pick(cat, "id", "name", "categoryImg");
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
        out.add(Json.obj("zoneKey", ALL_ZONES, "zoneTagName", "全部"));
        for (JsonObject tag : c.state.list("zoneTags")) {
            if (inGroup.stream().anyMatch(sku -> Json.contains(Json.arr(sku, "zoneKeys"), Json.str(tag, "zoneKey")))) {
                out.add(Json.pick(tag, "zoneKey", "zoneTagName"));
            }
        }
        return out.size() > 1 ? out : new JsonArray();
    }

    /** The "all" zone: pageSize tag sections after afterKey, each with its first SKUs (ResTagPageBean). */
    private static JsonObject sections(Call c, View v) {
        List<JsonObject> inGroup = inGroup(c, v);
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : c.state.list("zoneTags")) {
            if (inGroup.stream().anyMatch(sku -> Json.contains(Json.arr(sku, "zoneKeys"), Json.str(tag, "zoneKey")))
                    && (c.str("zoneKey").isEmpty() || ALL_ZONES.equals(c.str("zoneKey")) || c.str("zoneKey").equals(Json.str(tag, "zoneKey")))) {
                tags.add(tag);
            }
        }
        int from = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (Json.str(tags.get(i), "zoneKey").equals(c.str("afterKey"))) {
                from = i + 1;
            }
        }
        int to = Math.min(tags.size(), from + Math.max(c.num("pageSize"), 1));
        JsonArray list = new JsonArray();
        for (JsonObject tag : tags.subList(from, to)) {
            List<JsonObject> skus = inGroup.stream().filter(sku -> Json.contains(Json.arr(sku, "zoneKeys"), Json.str(tag, "zoneKey")))
                    .limit(SECTION_SIZE).collect(Collectors.toList());
            list.add(Json.obj("zoneTagId", Json.str(tag, "zoneKey"), "zoneTagName", Json.str(tag, "zoneTagName"),
                    "skuList", Json.array(beans(c.state, skus, v))));
        }
        return Json.obj("list", list, "afterKey", to > from ? Json.str(tags.get(to - 1), "zoneKey") : "", "hasNextPage", to < tags.size());
    }

    /** One zone tag's SKUs of the group (all of them for no tag), sorted by columns/orders, paged. */
    private static JsonObject tagPage(Call c, View v) {
        String zone = c.str("zoneKey");
        List<JsonObject> skus = inGroup(c, v).stream().filter(sku -> zone.isEmpty() || ALL_ZONES.equals(zone)
                || Json.contains(Json.arr(sku, "zoneKeys"), zone)).collect(Collectors.toList());
        sort(skus, c.array("columns"), c.array("orders"));
        return Json.page(beans(c.state, skus, v), c.num("pageNum"), c.num("pageSize"));
    }

    private static List<JsonObject> inGroup(Call c, View v) {
        return onSale(c.state, v).stream().filter(sku -> Json.num(sku, "groupId") == c.num("categoryId")).collect(Collectors.toList());
    }

    /** Sorts by the first column (salesNum or priceMin) in its order (ASC or DESC); stable otherwise. */
    static void sort(List<JsonObject> skus, JsonArray columns, JsonArray orders) {
        if (columns.size() == 0) {
            return;
        }
        Comparator<JsonObject> by = "priceMin".equals(columns.get(0).getAsString())
                ? Comparator.comparingDouble(Catalogue::priceMin)
                : Comparator.comparingInt(sku -> Json.num(sku, columns.get(0).getAsString()));
        skus.sort(orders.size() > 0 && "DESC".equalsIgnoreCase(orders.get(0).getAsString()) ? by.reversed() : by);
    }
}
