package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The member's cart per shop and site ("cart") and the reservation bag ("reserve"), each edited
 * through one path with a cartModel: "append" adds the quantities sent, "mix" sets the quantity and
 * selection of the lines sent (0 removes one), "delete" removes them, "clear.off.stock" /
 * "clear.off.sell" drop the lines out of stock / off sale; a request without lines only reads.
 * Cart lines of a site's promotion ("promotions") form its group: a "reduce" one takes reduceAmt off
 * once its selected goods reach thresholdAmt, an "exchange.buy" / "gift" one then offers its items
 * (up to purchaseQty) at their exchangePrice. Stock held by orders awaiting payment or shipment is
 * not available.
 */
final class Carts {
    static final String TAKE = "advance.take";

    private Carts() {
    }

    static void routes(MallServer s) {
        s.on("mall-order/app/order/cart", c -> edit(c, Catalogue.View.of(c, true), "cart", c.str("cartModel"), Json.objs(c.array("cartItemList"))));
        s.on("mall-order/advance/app/order/cart", c -> edit(c, Catalogue.View.of(c, true), "reserve", c.str("cartModel"), Json.objs(c.array("cartItemList"))));
        s.on("mall-multishop/advance/order/getSkuDetailCanTakeInfo", c ->
                Json.obj("nowCanTakeQty", canTake(c, Catalogue.View.of(c, true), c.str("skuCode"), c.str("skuSaleUnit"))));
        // Takes arrived reserved goods into the cart as an "advance.take" line (paid for at settlement).
        s.on("mall-order/app/order/cart/advanceTake", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            if (c.num("skuQty") < 1 || c.num("skuQty") > canTake(c, v, c.str("skuCode"), c.str("skuSaleUnit"))) {
                throw new Fault(Fault.RULE, "可提货数量不足");
            }
            JsonObject take = Json.obj("skuCode", c.str("skuCode"), "skuSaleUnit", c.str("skuSaleUnit"), "skuQty", c.num("skuQty"),
                    "selectFlag", true, "itemGoodFlag", TAKE, "advanceItemId", Json.str(arrived(c, v, c.str("skuCode"), c.str("skuSaleUnit")).get(0), "id"));
            edit(c, v, "cart", "append", List.of(take));
            return null;
        });
        s.on("mall-order/app/order/advance/onKeyTake/count/v2", c -> {
            Catalogue.View v = Catalogue.View.of(c, c.queryInt("shopId"), c.queryInt("siteId"));
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonObject i : arrived(c, v, null, null)) {
                int now = takeableNow(c.state, i);
                items.add(Json.obj("skuName", Json.str(c.state.find("skus", "skuCode", Json.str(i, "skuCode")), "spuName"), "skuCode", Json.str(i, "skuCode"),
                        "skuSaleUnit", Json.str(i, "skuSaleUnit"), "skuQty", now));
                count += now;
            }
            return Json.obj("count", count, "itemList", items);
        });
        // Takes everything that can be taken into the cart as "advance.take" lines.
        s.on("mall-order/app/order/advance/onKeyTake/v2", c -> {
            Catalogue.View v = Catalogue.View.of(c, c.queryInt("shopId"), c.queryInt("siteId"));
            List<JsonObject> takes = new ArrayList<>();
            for (JsonObject i : arrived(c, v, null, null)) {
                takes.add(Json.obj("skuCode", Json.str(i, "skuCode"), "skuSaleUnit", Json.str(i, "skuSaleUnit"), "skuQty", takeableNow(c.state, i),
                        "selectFlag", true, "itemGoodFlag", TAKE, "advanceItemId", Json.str(i, "id")));
            }
            if (takes.isEmpty()) {
                throw new Fault(Fault.RULE, "暂无可提货商品");
            }
            edit(c, v, "cart", "append", takes);
            return null;
        });
        s.on("mall-platform/platform/site/queryOnTimeRule", c -> Json.pick(c.state.row("sites", Catalogue.View.of(c, true).siteId),
                "cutOffAt", "deliveryRuleMsg", "deliveryTime", "distributionMode", "onTimeRule", "onTimeFlag"));
        s.on("mall-multishop/advance/order/queryReserveRule", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            JsonElement rule = c.state.row("sites", v.siteId).get("reserveRule");
            return rule instanceof JsonObject ? Json.pick((JsonObject) rule, "chargeRuleMsg", "takeInstruction", "rollInstruction") : null;
        });
    }

    private static JsonObject edit(Call c, Catalogue.View v, String bag, String model, List<JsonObject> items) {
        int memberId = Json.num(c.member(), "id");
        List<JsonObject> lines = lines(c.state, v, memberId, bag);
        for (JsonObject item : items) {
            JsonObject line = lines.stream().filter(l -> prefix(l).equals(prefix(item))).findFirst().orElse(null);
            int qty = Json.num(item, "skuQty");
            if ("delete".equals(model) || "mix".equals(model) && qty <= 0) {
                if (line != null) {
                    c.state.rows("cartLines").remove(line);
                    lines.remove(line);
                }
                continue;
            }
            int total = "append".equals(model) && line != null ? Json.num(line, "skuQty") + qty : qty;
            // Lines sent back unchanged (the app sends the whole cart) only take the selection.
            if (line == null || total != Json.num(line, "skuQty")) {
                JsonObject sku = c.state.find("skus", "skuCode", Json.str(item, "skuCode"));
                if (sku == null || spec(sku, Json.str(item, "skuSaleUnit")) == null || qty < 1) {
                    throw new Fault(Fault.PARAM, "商品规格不存在");
                }
                if (!Catalogue.sells(sku, v.siteId)) {
                    throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 已下架");
                }
                if ("cart".equals(bag) && Json.str(item, "itemGoodFlag").isEmpty()) {
                    check(c.state, sku, spec(sku, Json.str(item, "skuSaleUnit")), total);
                } else if ("cart".equals(bag) && !taking(item)) {
                    JsonObject promo = offering(c.state, v.siteId, item);
                    if (promo == null) {
                        throw new Fault(Fault.PARAM, "活动商品不存在");
                    }
                    if (!qualifies(c.state, v.siteId, promo, lines)) {
                        throw new Fault(Fault.RULE, "未满足" + Json.str(promo, "promoTag") + "条件");
                    }
                    if (total > Json.num(promo, "purchaseQty")) {
                        throw new Fault(Fault.RULE, Json.str(promo, "promoTag") + "商品最多" + Json.num(promo, "purchaseQty") + Json.str(item, "skuSaleUnit"));
                    }
                }
            }
            if (line == null) {
                line = c.state.add("cartLines", Json.obj("memberId", memberId, "shopId", v.shopId, "siteId", v.siteId,
                        "bag", bag, "skuCode", Json.str(item, "skuCode"), "skuSaleUnit", Json.str(item, "skuSaleUnit"),
                        "itemGoodFlag", Json.str(item, "itemGoodFlag"), "advanceItemId", Json.str(item, "advanceItemId"),
                        "addedAt", State.now()));
                lines.add(line);
            }
            line.addProperty("skuQty", total);
            line.addProperty("selectFlag", Json.flag(item, "selectFlag"));
        }
        if ("clear.off.stock".equals(model) || "clear.off.sell".equals(model)) {
            for (JsonObject line : lines) {
                JsonObject sku = c.state.find("skus", "skuCode", Json.str(line, "skuCode"));
                boolean sells = Catalogue.sells(sku, v.siteId);
                if ("clear.off.sell".equals(model) ? !sells : sells && !inStock(c.state, sku, line)) {
                    c.state.rows("cartLines").remove(line);
                }
            }
        }
        // Exchange and gift items leave the cart once their promotion's goods no longer qualify.
        for (JsonObject line : lines) {
            JsonObject promo = offering(c.state, v.siteId, line);
            if (promo != null && !qualifies(c.state, v.siteId, promo, lines)) {
                c.state.rows("cartLines").remove(line);
            }
        }
        return cart(c.state, v, memberId, bag);
    }

    /** The member's lines of one bag at the view's shop and site. */
    static List<JsonObject> lines(State state, Catalogue.View v, int memberId, String bag) {
        return state.list("cartLines").stream().filter(l -> Json.num(l, "memberId") == memberId && Json.num(l, "shopId") == v.shopId
                && Json.num(l, "siteId") == v.siteId && bag.equals(Json.str(l, "bag"))).collect(Collectors.toList());
    }

    /**
     * The CartBean of the member's lines: all lines, the orderable ones (by promotion group, the
     * rest in one group), those out of stock and off sale; sums of the selected orderable lines,
     * the promotions' reductions and the site's freight below its free-freight amount.
     */
    static JsonObject cart(State state, Catalogue.View v, int memberId, String bag) {
        JsonArray all = new JsonArray();
        JsonArray offStock = new JsonArray();
        JsonArray offSell = new JsonArray();
        List<JsonObject> orderable = new ArrayList<>();
        Map<JsonObject, JsonObject> beans = new LinkedHashMap<>();
        double goods = 0;
        for (JsonObject line : lines(state, v, memberId, bag)) {
            JsonObject sku = state.find("skus", "skuCode", Json.str(line, "skuCode"));
            JsonObject b = line(state, v.siteId, sku, line);
            all.add(b);
            if (!Catalogue.sells(sku, v.siteId)) {
                offSell.add(b);
            } else if (!inStock(state, sku, line) && "cart".equals(bag)) {
                offStock.add(b);
            } else {
                orderable.add(line);
                beans.put(line, b);
                if (Json.flag(line, "selectFlag")) {
                    goods += sold(b).stream().mapToDouble(p -> payPrice(p) * Json.num(p, "skuQty")).sum();
                }
            }
        }
        JsonArray promoGroups = new JsonArray();
        JsonArray entities = new JsonArray();
        if ("cart".equals(bag)) {
            for (JsonObject promo : promotions(state, v.siteId)) {
                List<JsonObject> in = orderable.stream().filter(l -> beans.containsKey(l) && (Json.contains(Json.arr(promo, "skuCodes"), Json.str(l, "skuCode"))
                        && Json.str(l, "itemGoodFlag").isEmpty() || promo.equals(offering(state, v.siteId, l)))).collect(Collectors.toList());
                if (in.stream().noneMatch(l -> Json.str(l, "itemGoodFlag").isEmpty())) {
                    continue;
                }
                JsonArray offers = new JsonArray();
                for (JsonObject item : Json.objs(Json.arr(promo, "items"))) {
                    JsonObject offer = Json.obj("skuCode", Json.str(item, "skuCode"), "skuSaleUnit", Json.str(item, "skuSaleUnit"),
                            "itemGoodFlag", Json.str(promo, "kind"), "skuQty", 0, "selectFlag", true);
                    offers.add(line(state, v.siteId, state.find("skus", "skuCode", Json.str(item, "skuCode")), offer));
                }
                JsonObject info = Json.obj("promoTag", Json.str(promo, "promoTag"), "promoMSg", Json.str(promo, "promoMsg"),
                        "purchaseFlag", qualifies(state, v.siteId, promo, orderable), "purchaseQty", Json.num(promo, "purchaseQty"));
                info.add("addPurchaseList", offers);
                promoGroups.add(Json.obj("promo", info, "list", Json.array(in.stream().map(beans::get).collect(Collectors.toList()))));
                entities.add(Json.obj("msg", Json.str(promo, "promoMsg")));
                in.forEach(beans::remove);
            }
        }
        JsonArray groups = new JsonArray();
        if (!beans.isEmpty()) {
            groups.add(Json.obj("list", Json.array(new ArrayList<>(beans.values()))));
        }
        JsonArray reductions = "cart".equals(bag) ? reductions(state, v.siteId, orderable) : new JsonArray();
        double promoAmt = Json.objs(reductions).stream().mapToDouble(r -> Json.dec(r, "amt")).sum();
        double skuPay = round(goods - promoAmt);
        double famt = "cart".equals(bag) ? freight(state.row("sites", v.siteId), skuPay) : 0;
        JsonObject cart = Json.obj("cartItemList", all, "promoSelectList", promoGroups, "noPromoSelectList", groups,
                "offStockList", offStock, "offSellList", offSell, "orderPromoList", reductions,
                "promoEntityList", entities, "famt", famt, "promoAmt", round(promoAmt), "totalPayAmt", round(skuPay + famt),
                "totalSkuPayAmt", skuPay);
        if (famt > 0) {
            cart.addProperty("siteFamMsg", "再购¥" + round(Json.dec(state.row("sites", v.siteId), "freeFreightAmt") - skuPay) + "可免运费");
        }
        return cart;
    }

    /** The site's freight for goods of this amount: none for no goods or from its free-freight amount on. */
    static double freight(JsonObject site, double goods) {
        return goods <= 0 || goods >= Json.dec(site, "freeFreightAmt") ? 0 : Json.dec(site, "freight");
    }

    static double round(double amt) {
        return Math.round(amt * 100) / 100.0;
    }

    /** What a line costs each: the exchange price of an exchange or gift item, else the sale price. */
    static double payPrice(JsonObject bean) {
        return Json.str(bean, "itemGoodFlag").equals("exchange.buy") || Json.str(bean, "itemGoodFlag").equals("gift")
                ? Json.dec(bean, "exchangePrice") : Json.dec(bean, "salePrice");
    }

    static List<JsonObject> promotions(State state, int siteId) {
        return state.list("promotions").stream().filter(p -> Json.contains(Json.arr(p, "siteIds"), siteId)).collect(Collectors.toList());
    }

    /** The site's promotion offering an exchange or gift line's SKU and unit, or null. */
    static JsonObject offering(State state, int siteId, JsonObject line) {
        return promotions(state, siteId).stream().filter(p -> Json.str(p, "kind").equals(Json.str(line, "itemGoodFlag"))
                && Json.objs(Json.arr(p, "items")).stream().anyMatch(i -> Json.str(i, "skuCode").equals(Json.str(line, "skuCode"))
                && Json.str(i, "skuSaleUnit").equals(Json.str(line, "skuSaleUnit")))).findFirst().orElse(null);
    }

    /** Whether the selected, orderable goods of the promotion among the lines reach its threshold. */
    static boolean qualifies(State state, int siteId, JsonObject promo, List<JsonObject> lines) {
        double amt = 0;
        for (JsonObject l : lines) {
            JsonObject sku = state.find("skus", "skuCode", Json.str(l, "skuCode"));
            if (Json.str(l, "itemGoodFlag").isEmpty() && Json.flag(l, "selectFlag") && Json.contains(Json.arr(promo, "skuCodes"), Json.str(l, "skuCode"))
                    && Catalogue.sells(sku, siteId) && inStock(state, sku, l)) {
                amt += Json.dec(spec(sku, Json.str(l, "skuSaleUnit")), "salePrice") * Json.num(l, "skuQty");
            }
        }
        return amt > 0 && amt >= Json.dec(promo, "thresholdAmt");
    }

    /** One {name, amt} (OrderPromoBean) per "reduce" promotion of the site the lines qualify for. */
    static JsonArray reductions(State state, int siteId, List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (JsonObject promo : promotions(state, siteId)) {
            if ("reduce".equals(Json.str(promo, "kind")) && qualifies(state, siteId, promo, lines)) {
                out.add(Json.obj("name", Json.str(promo, "promoMsg"), "amt", Json.dec(promo, "reduceAmt")));
            }
        }
        return out;
    }

    /** Refuses a line quantity below the minimum or over the available stock (past the limit it is sold at the list price). */
    private static void check(State state, JsonObject sku, JsonObject spec, int qty) {
        if (qty < Json.num(sku, "minPurchase")) {
            throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 最少购买" + Json.num(sku, "minPurchase") + Json.str(spec, "skuSaleUnitName"));
        }
        if (Json.num(sku, "isPreSell") == 0 && qty * Math.max(1, Json.num(spec, "unitRate")) > available(state, sku)) {
            throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 库存不足");
        }
    }

    /** The SKU's stock (in its smallest unit) less what orders awaiting payment or shipment hold. */
    static int available(State state, JsonObject sku) {
        int held = 0;
        for (JsonObject o : state.list("orders")) {
            if (List.of("os.wait.payment", "os.wait.ship").contains(Json.str(o, "orderStatus"))) {
                for (JsonObject i : Json.objs(Json.arr(o, "itemVOList"))) {
                    if (Json.str(i, "skuCode").equals(Json.str(sku, "skuCode")) && !taking(i)) {
                        held += Json.num(i, "skuQty") * Math.max(1, Json.num(spec(sku, Json.str(i, "skuSaleUnit")), "unitRate"));
                    }
                }
            }
        }
        return Json.num(sku, "stock") - held;
    }

    /** Taken reserved goods ("advance.take", "advance.take.yd") are paid for by the reservation and its settlement. */
    static boolean taking(JsonObject line) {
        return Json.str(line, "itemGoodFlag").startsWith(TAKE);
    }

    /** The member's reserved items (of the SKU and unit, any for null) at the view's shop and site that can be taken now. */
    static List<JsonObject> arrived(Call c, Catalogue.View v, String skuCode, String unit) {
        int memberId = Json.num(c.member(), "id");
        return c.state.list("reserveOrders").stream().filter(o -> Json.num(o, "memberId") == memberId && Json.num(o, "shopId") == v.shopId
                && Json.num(o, "siteId") == v.siteId && !Json.str(o, "payAt").isEmpty() && !"os.cancel".equals(Json.str(o, "orderStatus")))
                .flatMap(o -> Json.objs(Json.arr(o, "items")).stream())
                .filter(i -> (skuCode == null || Json.str(i, "skuCode").equals(skuCode) && Json.str(i, "skuSaleUnit").equals(unit))
                        && takeableNow(c.state, i) > 0).collect(Collectors.toList());
    }

    /** Arrived at the site, less the local takes of orders not cancelled and the take lines already in a cart. */
    static int takeableNow(State state, JsonObject item) {
        String id = Json.str(item, "id");
        int taken = state.list("orders").stream().filter(o -> !"os.cancel".equals(Json.str(o, "orderStatus")))
                .flatMap(o -> Json.objs(Json.arr(o, "itemVOList")).stream())
                .filter(l -> TAKE.equals(Json.str(l, "itemGoodFlag")) && id.equals(Json.str(l, "advanceItemId"))).mapToInt(l -> Json.num(l, "skuQty")).sum();
        int inCart = state.list("cartLines").stream().filter(l -> TAKE.equals(Json.str(l, "itemGoodFlag")) && id.equals(Json.str(l, "advanceItemId")))
                .mapToInt(l -> Json.num(l, "skuQty")).sum();
        return Math.max(0, Json.num(item, "arrivedQty") - taken - inCart);
    }

    static int canTake(Call c, Catalogue.View v, String skuCode, String unit) {
        return arrived(c, v, skuCode, unit).stream().mapToInt(i -> takeableNow(c.state, i)).sum();
    }

    /**
     * A cart line as PromoBean; exchange and gift items carry their promotion's price. Goods past
     * their limit are split (limitSplitSubList): up to the limit at the sale price ("limit"), the
     * excess at the list price ("limit.over").
     */
    static JsonObject line(State state, int siteId, JsonObject sku, JsonObject line) {
        JsonObject spec = spec(sku, Json.str(line, "skuSaleUnit"));
        JsonObject b = Json.obj("skuId", Json.str(sku, "id"), "skuCode", Json.str(sku, "skuCode"), "skuName", Json.str(sku, "spuName"),
                "skuPrefix", prefix(line), "skuSpecNum", Json.str(spec, "unitRate"), "skuSaleUnit", Json.str(line, "skuSaleUnit"),
                "minSaleUnit", Json.str(sku, "minSaleUnit"), "imgUrl", Json.str(sku, "imgUrl"), "itemGoodFlag", Json.str(line, "itemGoodFlag"),
                "skuPriceFlag", Json.str(spec, "skuPriceFlag"), "listPrice", Json.dec(spec, "listPrice"), "salePrice", Json.dec(spec, "salePrice"),
                "skuQty", Json.num(line, "skuQty"), "limitQty", Json.num(spec, "limitQty"), "minPurchase", Json.num(sku, "minPurchase"),
                "isPreSell", Json.num(sku, "isPreSell"), "selectFlag", Json.flag(line, "selectFlag"));
        if (Json.num(spec, "limitQty") > 0) {
            b.addProperty("limitType", "limit");
            int over = Json.num(line, "skuQty") - Json.num(spec, "limitQty");
            if (over > 0 && Json.str(line, "itemGoodFlag").isEmpty()) {
                JsonObject in = b.deepCopy();
                in.addProperty("skuQty", Json.num(spec, "limitQty"));
                JsonObject out = b.deepCopy();
                out.addProperty("skuQty", over);
                out.addProperty("limitType", "limit.over");
                out.addProperty("salePrice", Json.dec(spec, "listPrice"));
                out.addProperty("skuPriceFlag", "");
                b.add("limitSplitSubList", Json.array(List.of(in, out)));
            }
        }
        JsonObject promo = offering(state, siteId, line);
        if (promo != null) {
            Json.objs(Json.arr(promo, "items")).stream().filter(i -> Json.str(i, "skuCode").equals(Json.str(line, "skuCode")))
                    .findFirst().ifPresent(i -> b.addProperty("exchangePrice", Json.dec(i, "exchangePrice")));
        }
        return b;
    }

    /** The line bean as sold: its limit split parts, or itself. */
    static List<JsonObject> sold(JsonObject bean) {
        return bean.has("limitSplitSubList") ? Json.objs(bean.getAsJsonArray("limitSplitSubList")) : List.of(bean);
    }

    /** A line's key: SKU, sale unit and kind of goods. */
    static String prefix(JsonObject line) {
        return Json.str(line, "skuCode") + "_" + Json.str(line, "skuSaleUnit") + "_" + Json.str(line, "itemGoodFlag");
    }

    static JsonObject spec(JsonObject sku, String unit) {
        return Json.objs(Json.arr(sku, "specs")).stream().filter(sp -> Json.str(sp, "skuSaleUnitName").equals(unit)).findFirst().orElse(null);
    }

    /** Taken reserved goods and pre-sale SKUs do not draw on the stock. */
    static boolean inStock(State state, JsonObject sku, JsonObject line) {
        return !Json.str(line, "itemGoodFlag").isEmpty() || Json.num(sku, "isPreSell") == 1
                || available(state, sku) >= Json.num(line, "skuQty") * Math.max(1, Json.num(spec(sku, Json.str(line, "skuSaleUnit")), "unitRate"));
    }
}
