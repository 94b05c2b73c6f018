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
        s.on("mall-order/app/order/cart", c -> edit(c, Catalogue.View.of(c, true), "cart", c.s("cartModel"), J.objs(c.a("cartItemList"))));
        s.on("mall-order/advance/app/order/cart", c -> edit(c, Catalogue.View.of(c, true), "reserve", c.s("cartModel"), J.objs(c.a("cartItemList"))));
        s.on("mall-multishop/advance/order/getSkuDetailCanTakeInfo", c ->
                J.obj("nowCanTakeQty", canTake(c, Catalogue.View.of(c, true), c.s("skuCode"), c.s("skuSaleUnit"))));
        // Takes arrived reserved goods into the cart as an "advance.take" line (paid for at settlement).
        s.on("mall-order/app/order/cart/advanceTake", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            if (c.i("skuQty") < 1 || c.i("skuQty") > canTake(c, v, c.s("skuCode"), c.s("skuSaleUnit"))) {
                throw new Fault(Fault.RULE, "可提货数量不足");
            }
            JsonObject take = J.obj("skuCode", c.s("skuCode"), "skuSaleUnit", c.s("skuSaleUnit"), "skuQty", c.i("skuQty"),
                    "selectFlag", true, "itemGoodFlag", TAKE, "advanceItemId", J.str(arrived(c, v, c.s("skuCode"), c.s("skuSaleUnit")).get(0), "id"));
            edit(c, v, "cart", "append", List.of(take));
            return null;
        });
        s.on("mall-order/app/order/advance/onKeyTake/count/v2", c -> {
            Catalogue.View v = Catalogue.View.of(c, c.qi("shopId"), c.qi("siteId"));
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonObject i : arrived(c, v, null, null)) {
                int now = takeableNow(c.st, i);
                items.add(J.obj("skuName", J.str(c.st.find("skus", "skuCode", J.str(i, "skuCode")), "spuName"), "skuCode", J.str(i, "skuCode"),
                        "skuSaleUnit", J.str(i, "skuSaleUnit"), "skuQty", now));
                count += now;
            }
            return J.obj("count", count, "itemList", items);
        });
        // Takes everything that can be taken into the cart as "advance.take" lines.
        s.on("mall-order/app/order/advance/onKeyTake/v2", c -> {
            Catalogue.View v = Catalogue.View.of(c, c.qi("shopId"), c.qi("siteId"));
            List<JsonObject> takes = new ArrayList<>();
            for (JsonObject i : arrived(c, v, null, null)) {
                takes.add(J.obj("skuCode", J.str(i, "skuCode"), "skuSaleUnit", J.str(i, "skuSaleUnit"), "skuQty", takeableNow(c.st, i),
                        "selectFlag", true, "itemGoodFlag", TAKE, "advanceItemId", J.str(i, "id")));
            }
            if (takes.isEmpty()) {
                throw new Fault(Fault.RULE, "暂无可提货商品");
            }
            edit(c, v, "cart", "append", takes);
            return null;
        });
        s.on("mall-platform/platform/site/queryOnTimeRule", c -> J.pick(c.st.row("sites", Catalogue.View.of(c, true).siteId),
                "cutOffAt", "deliveryRuleMsg", "deliveryTime", "distributionMode", "onTimeRule", "onTimeFlag"));
        s.on("mall-multishop/advance/order/queryReserveRule", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            JsonElement rule = c.st.row("sites", v.siteId).get("reserveRule");
            return rule instanceof JsonObject ? J.pick((JsonObject) rule, "chargeRuleMsg", "takeInstruction", "rollInstruction") : null;
        });
    }

    private static JsonObject edit(Call c, Catalogue.View v, String bag, String model, List<JsonObject> items) {
        int memberId = J.num(c.member(), "id");
        List<JsonObject> lines = lines(c.st, v, memberId, bag);
        for (JsonObject item : items) {
            JsonObject line = lines.stream().filter(l -> prefix(l).equals(prefix(item))).findFirst().orElse(null);
            int qty = J.num(item, "skuQty");
            if ("delete".equals(model) || "mix".equals(model) && qty <= 0) {
                if (line != null) {
                    c.st.rows("cartLines").remove(line);
                    lines.remove(line);
                }
                continue;
            }
            int total = "append".equals(model) && line != null ? J.num(line, "skuQty") + qty : qty;
            // Lines sent back unchanged (the app sends the whole cart) only take the selection.
            if (line == null || total != J.num(line, "skuQty")) {
                JsonObject sku = c.st.find("skus", "skuCode", J.str(item, "skuCode"));
                if (sku == null || spec(sku, J.str(item, "skuSaleUnit")) == null || qty < 1) {
                    throw new Fault(Fault.PARAM, "商品规格不存在");
                }
                if (!Catalogue.sells(sku, v.siteId)) {
                    throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 已下架");
                }
                if ("cart".equals(bag) && J.str(item, "itemGoodFlag").isEmpty()) {
                    check(c.st, sku, spec(sku, J.str(item, "skuSaleUnit")), total);
                } else if ("cart".equals(bag) && !taking(item)) {
                    JsonObject promo = offering(c.st, v.siteId, item);
                    if (promo == null) {
                        throw new Fault(Fault.PARAM, "活动商品不存在");
                    }
                    if (!qualifies(c.st, v.siteId, promo, lines)) {
                        throw new Fault(Fault.RULE, "未满足" + J.str(promo, "promoTag") + "条件");
                    }
                    if (total > J.num(promo, "purchaseQty")) {
                        throw new Fault(Fault.RULE, J.str(promo, "promoTag") + "商品最多" + J.num(promo, "purchaseQty") + J.str(item, "skuSaleUnit"));
                    }
                }
            }
            if (line == null) {
                line = c.st.add("cartLines", J.obj("memberId", memberId, "shopId", v.shopId, "siteId", v.siteId,
                        "bag", bag, "skuCode", J.str(item, "skuCode"), "skuSaleUnit", J.str(item, "skuSaleUnit"),
                        "itemGoodFlag", J.str(item, "itemGoodFlag"), "advanceItemId", J.str(item, "advanceItemId"),
                        "addedAt", Store.now()));
                lines.add(line);
            }
            line.addProperty("skuQty", total);
            line.addProperty("selectFlag", J.flag(item, "selectFlag"));
        }
        if ("clear.off.stock".equals(model) || "clear.off.sell".equals(model)) {
            for (JsonObject line : lines) {
                JsonObject sku = c.st.find("skus", "skuCode", J.str(line, "skuCode"));
                boolean sells = Catalogue.sells(sku, v.siteId);
                if ("clear.off.sell".equals(model) ? !sells : sells && !inStock(c.st, sku, line)) {
                    c.st.rows("cartLines").remove(line);
                }
            }
        }
        // Exchange and gift items leave the cart once their promotion's goods no longer qualify.
        for (JsonObject line : lines) {
            JsonObject promo = offering(c.st, v.siteId, line);
            if (promo != null && !qualifies(c.st, v.siteId, promo, lines)) {
                c.st.rows("cartLines").remove(line);
            }
        }
        return cart(c.st, v, memberId, bag);
    }

    /** The member's lines of one bag at the view's shop and site. */
    static List<JsonObject> lines(Store st, Catalogue.View v, int memberId, String bag) {
        return st.list("cartLines").stream().filter(l -> J.num(l, "memberId") == memberId && J.num(l, "shopId") == v.shopId
                && J.num(l, "siteId") == v.siteId && bag.equals(J.str(l, "bag"))).collect(Collectors.toList());
    }

    /**
     * The CartBean of the member's lines: all lines, the orderable ones (by promotion group, the
     * rest in one group), those out of stock and off sale; sums of the selected orderable lines,
     * the promotions' reductions and the site's freight below its free-freight amount.
     */
    static JsonObject cart(Store st, Catalogue.View v, int memberId, String bag) {
        JsonArray all = new JsonArray();
        JsonArray offStock = new JsonArray();
        JsonArray offSell = new JsonArray();
        List<JsonObject> orderable = new ArrayList<>();
        Map<JsonObject, JsonObject> beans = new LinkedHashMap<>();
        double goods = 0;
        for (JsonObject line : lines(st, v, memberId, bag)) {
            JsonObject sku = st.find("skus", "skuCode", J.str(line, "skuCode"));
            JsonObject b = line(st, v.siteId, sku, line);
            all.add(b);
            if (!Catalogue.sells(sku, v.siteId)) {
                offSell.add(b);
            } else if (!inStock(st, sku, line) && "cart".equals(bag)) {
                offStock.add(b);
            } else {
                orderable.add(line);
                beans.put(line, b);
                if (J.flag(line, "selectFlag")) {
                    goods += sold(b).stream().mapToDouble(p -> payPrice(p) * J.num(p, "skuQty")).sum();
                }
            }
        }
        JsonArray promoGroups = new JsonArray();
        JsonArray entities = new JsonArray();
        if ("cart".equals(bag)) {
            for (JsonObject promo : promotions(st, v.siteId)) {
                List<JsonObject> in = orderable.stream().filter(l -> beans.containsKey(l) && (J.contains(J.arr(promo, "skuCodes"), J.str(l, "skuCode"))
                        && J.str(l, "itemGoodFlag").isEmpty() || promo.equals(offering(st, v.siteId, l)))).collect(Collectors.toList());
                if (in.stream().noneMatch(l -> J.str(l, "itemGoodFlag").isEmpty())) {
                    continue;
                }
                JsonArray offers = new JsonArray();
                for (JsonObject item : J.objs(J.arr(promo, "items"))) {
                    JsonObject offer = J.obj("skuCode", J.str(item, "skuCode"), "skuSaleUnit", J.str(item, "skuSaleUnit"),
                            "itemGoodFlag", J.str(promo, "kind"), "skuQty", 0, "selectFlag", true);
                    offers.add(line(st, v.siteId, st.find("skus", "skuCode", J.str(item, "skuCode")), offer));
                }
                JsonObject info = J.obj("promoTag", J.str(promo, "promoTag"), "promoMSg", J.str(promo, "promoMsg"),
                        "purchaseFlag", qualifies(st, v.siteId, promo, orderable), "purchaseQty", J.num(promo, "purchaseQty"));
                info.add("addPurchaseList", offers);
                promoGroups.add(J.obj("promo", info, "list", J.array(in.stream().map(beans::get).collect(Collectors.toList()))));
                entities.add(J.obj("msg", J.str(promo, "promoMsg")));
                in.forEach(beans::remove);
            }
        }
        JsonArray groups = new JsonArray();
        if (!beans.isEmpty()) {
            groups.add(J.obj("list", J.array(new ArrayList<>(beans.values()))));
        }
        JsonArray reductions = "cart".equals(bag) ? reductions(st, v.siteId, orderable) : new JsonArray();
        double promoAmt = J.objs(reductions).stream().mapToDouble(r -> J.dec(r, "amt")).sum();
        double skuPay = round(goods - promoAmt);
        double famt = "cart".equals(bag) ? freight(st.row("sites", v.siteId), skuPay) : 0;
        JsonObject cart = J.obj("cartItemList", all, "promoSelectList", promoGroups, "noPromoSelectList", groups,
                "offStockList", offStock, "offSellList", offSell, "orderPromoList", reductions,
                "promoEntityList", entities, "famt", famt, "promoAmt", round(promoAmt), "totalPayAmt", round(skuPay + famt),
                "totalSkuPayAmt", skuPay);
        if (famt > 0) {
            cart.addProperty("siteFamMsg", "再购¥" + round(J.dec(st.row("sites", v.siteId), "freeFreightAmt") - skuPay) + "可免运费");
        }
        return cart;
    }

    /** The site's freight for goods of this amount: none for no goods or from its free-freight amount on. */
    static double freight(JsonObject site, double goods) {
        return goods <= 0 || goods >= J.dec(site, "freeFreightAmt") ? 0 : J.dec(site, "freight");
    }

    static double round(double amt) {
        return Math.round(amt * 100) / 100.0;
    }

    /** What a line costs each: the exchange price of an exchange or gift item, else the sale price. */
    static double payPrice(JsonObject bean) {
        return J.str(bean, "itemGoodFlag").equals("exchange.buy") || J.str(bean, "itemGoodFlag").equals("gift")
                ? J.dec(bean, "exchangePrice") : J.dec(bean, "salePrice");
    }

    static List<JsonObject> promotions(Store st, int siteId) {
        return st.list("promotions").stream().filter(p -> J.contains(J.arr(p, "siteIds"), siteId)).collect(Collectors.toList());
    }

    /** The site's promotion offering an exchange or gift line's SKU and unit, or null. */
    static JsonObject offering(Store st, int siteId, JsonObject line) {
        return promotions(st, siteId).stream().filter(p -> J.str(p, "kind").equals(J.str(line, "itemGoodFlag"))
                && J.objs(J.arr(p, "items")).stream().anyMatch(i -> J.str(i, "skuCode").equals(J.str(line, "skuCode"))
                && J.str(i, "skuSaleUnit").equals(J.str(line, "skuSaleUnit")))).findFirst().orElse(null);
    }

    /** Whether the selected, orderable goods of the promotion among the lines reach its threshold. */
    static boolean qualifies(Store st, int siteId, JsonObject promo, List<JsonObject> lines) {
        double amt = 0;
        for (JsonObject l : lines) {
            JsonObject sku = st.find("skus", "skuCode", J.str(l, "skuCode"));
            if (J.str(l, "itemGoodFlag").isEmpty() && J.flag(l, "selectFlag") && J.contains(J.arr(promo, "skuCodes"), J.str(l, "skuCode"))
                    && Catalogue.sells(sku, siteId) && inStock(st, sku, l)) {
                amt += J.dec(spec(sku, J.str(l, "skuSaleUnit")), "salePrice") * J.num(l, "skuQty");
            }
        }
        return amt > 0 && amt >= J.dec(promo, "thresholdAmt");
    }

    /** One {name, amt} (OrderPromoBean) per "reduce" promotion of the site the lines qualify for. */
    static JsonArray reductions(Store st, int siteId, List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (JsonObject promo : promotions(st, siteId)) {
            if ("reduce".equals(J.str(promo, "kind")) && qualifies(st, siteId, promo, lines)) {
                out.add(J.obj("name", J.str(promo, "promoMsg"), "amt", J.dec(promo, "reduceAmt")));
            }
        }
        return out;
    }

    /** Refuses a line quantity below the minimum or over the available stock (past the limit it is sold at the list price). */
    private static void check(Store st, JsonObject sku, JsonObject spec, int qty) {
        if (qty < J.num(sku, "minPurchase")) {
            throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 最少购买" + J.num(sku, "minPurchase") + J.str(spec, "skuSaleUnitName"));
        }
        if (J.num(sku, "isPreSell") == 0 && qty * Math.max(1, J.num(spec, "unitRate")) > available(st, sku)) {
            throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 库存不足");
        }
    }

    /** The SKU's stock (in its smallest unit) less what orders awaiting payment or shipment hold. */
    static int available(Store st, JsonObject sku) {
        int held = 0;
        for (JsonObject o : st.list("orders")) {
            if (List.of("os.wait.payment", "os.wait.ship").contains(J.str(o, "orderStatus"))) {
                for (JsonObject i : J.objs(J.arr(o, "itemVOList"))) {
                    if (J.str(i, "skuCode").equals(J.str(sku, "skuCode")) && !taking(i)) {
                        held += J.num(i, "skuQty") * Math.max(1, J.num(spec(sku, J.str(i, "skuSaleUnit")), "unitRate"));
                    }
                }
            }
        }
        return J.num(sku, "stock") - held;
    }

    /** Taken reserved goods ("advance.take", "advance.take.yd") are paid for by the reservation and its settlement. */
    static boolean taking(JsonObject line) {
        return J.str(line, "itemGoodFlag").startsWith(TAKE);
    }

    /** The member's reserved items (of the SKU and unit, any for null) at the view's shop and site that can be taken now. */
    static List<JsonObject> arrived(Call c, Catalogue.View v, String skuCode, String unit) {
        int memberId = J.num(c.member(), "id");
        return c.st.list("reserveOrders").stream().filter(o -> J.num(o, "memberId") == memberId && J.num(o, "shopId") == v.shopId
                && J.num(o, "siteId") == v.siteId && !J.str(o, "payAt").isEmpty() && !"os.cancel".equals(J.str(o, "orderStatus")))
                .flatMap(o -> J.objs(J.arr(o, "items")).stream())
                .filter(i -> (skuCode == null || J.str(i, "skuCode").equals(skuCode) && J.str(i, "skuSaleUnit").equals(unit))
                        && takeableNow(c.st, i) > 0).collect(Collectors.toList());
    }

    /** Arrived at the site, less the local takes of orders not cancelled and the take lines already in a cart. */
    static int takeableNow(Store st, JsonObject item) {
        String id = J.str(item, "id");
        int taken = st.list("orders").stream().filter(o -> !"os.cancel".equals(J.str(o, "orderStatus")))
                .flatMap(o -> J.objs(J.arr(o, "itemVOList")).stream())
                .filter(l -> TAKE.equals(J.str(l, "itemGoodFlag")) && id.equals(J.str(l, "advanceItemId"))).mapToInt(l -> J.num(l, "skuQty")).sum();
        int inCart = st.list("cartLines").stream().filter(l -> TAKE.equals(J.str(l, "itemGoodFlag")) && id.equals(J.str(l, "advanceItemId")))
                .mapToInt(l -> J.num(l, "skuQty")).sum();
        return Math.max(0, J.num(item, "arrivedQty") - taken - inCart);
    }

    static int canTake(Call c, Catalogue.View v, String skuCode, String unit) {
        return arrived(c, v, skuCode, unit).stream().mapToInt(i -> takeableNow(c.st, i)).sum();
    }

    /**
     * A cart line as PromoBean; exchange and gift items carry their promotion's price. Goods past
     * their limit are split (limitSplitSubList): up to the limit at the sale price ("limit"), the
     * excess at the list price ("limit.over").
     */
    static JsonObject line(Store st, int siteId, JsonObject sku, JsonObject line) {
        JsonObject spec = spec(sku, J.str(line, "skuSaleUnit"));
        JsonObject b = J.obj("skuId", J.str(sku, "id"), "skuCode", J.str(sku, "skuCode"), "skuName", J.str(sku, "spuName"),
                "skuPrefix", prefix(line), "skuSpecNum", J.str(spec, "unitRate"), "skuSaleUnit", J.str(line, "skuSaleUnit"),
                "minSaleUnit", J.str(sku, "minSaleUnit"), "imgUrl", J.str(sku, "imgUrl"), "itemGoodFlag", J.str(line, "itemGoodFlag"),
                "skuPriceFlag", J.str(spec, "skuPriceFlag"), "listPrice", J.dec(spec, "listPrice"), "salePrice", J.dec(spec, "salePrice"),
                "skuQty", J.num(line, "skuQty"), "limitQty", J.num(spec, "limitQty"), "minPurchase", J.num(sku, "minPurchase"),
                "isPreSell", J.num(sku, "isPreSell"), "selectFlag", J.flag(line, "selectFlag"));
        if (J.num(spec, "limitQty") > 0) {
            b.addProperty("limitType", "limit");
            int over = J.num(line, "skuQty") - J.num(spec, "limitQty");
            if (over > 0 && J.str(line, "itemGoodFlag").isEmpty()) {
                JsonObject in = b.deepCopy();
                in.addProperty("skuQty", J.num(spec, "limitQty"));
                JsonObject out = b.deepCopy();
                out.addProperty("skuQty", over);
                out.addProperty("limitType", "limit.over");
                out.addProperty("salePrice", J.dec(spec, "listPrice"));
                out.addProperty("skuPriceFlag", "");
                b.add("limitSplitSubList", J.array(List.of(in, out)));
            }
        }
        JsonObject promo = offering(st, siteId, line);
        if (promo != null) {
            J.objs(J.arr(promo, "items")).stream().filter(i -> J.str(i, "skuCode").equals(J.str(line, "skuCode")))
                    .findFirst().ifPresent(i -> b.addProperty("exchangePrice", J.dec(i, "exchangePrice")));
        }
        return b;
    }

    /** The line bean as sold: its limit split parts, or itself. */
    static List<JsonObject> sold(JsonObject bean) {
        return bean.has("limitSplitSubList") ? J.objs(bean.getAsJsonArray("limitSplitSubList")) : List.of(bean);
    }

    /** A line's key: SKU, sale unit and kind of goods. */
    static String prefix(JsonObject line) {
        return J.str(line, "skuCode") + "_" + J.str(line, "skuSaleUnit") + "_" + J.str(line, "itemGoodFlag");
    }

    static JsonObject spec(JsonObject sku, String unit) {
        return J.objs(J.arr(sku, "specs")).stream().filter(sp -> J.str(sp, "skuSaleUnitName").equals(unit)).findFirst().orElse(null);
    }

    /** Taken reserved goods and pre-sale SKUs do not draw on the stock. */
    static boolean inStock(Store st, JsonObject sku, JsonObject line) {
        return !J.str(line, "itemGoodFlag").isEmpty() || J.num(sku, "isPreSell") == 1
                || available(st, sku) >= J.num(line, "skuQty") * Math.max(1, J.num(spec(sku, J.str(line, "skuSaleUnit")), "unitRate"));
    }
}
