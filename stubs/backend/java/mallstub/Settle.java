package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Settlement, order creation and payment status. A pre-settlement prices the member's
 * chosen cart lines (goods, past their limit at the list price as the cart splits them, the
 * promotions' reductions, one coupon, freight, less the deposit paid for taken reserved goods) and
 * is kept per member ("settlements"); confirming prices it again and, when the amount still
 * matches, makes an order awaiting payment from it and drops its lines from the cart. Payment is a
 * billing service: nothing here marks an order paid.
 */
final class Settle {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Settle() {
    }

    static void routes(MallServer s) {
        s.on("mall-order/app/order/preSettleOrder", c -> {
            JsonObject h = c.body.get("headerVO") instanceof JsonObject ? c.body.getAsJsonObject("headerVO") : new JsonObject();
            Catalogue.View v = Catalogue.View.of(c, Json.num(h, "shopId"), Json.num(h, "siteId"));
            List<String> prefixes = Json.objs(c.array("itemVOList")).stream().map(Carts::prefix).sorted().collect(Collectors.toList());
            JsonObject pay = settle(c, v, prefixes, Json.strs(c.array("selectCouponNoList")));
            int memberId = Json.num(c.member(), "id");
            c.state.rows("settlements").remove(c.state.find("settlements", "memberId", memberId));
            c.state.add("settlements", Json.obj("memberId", memberId, "shopId", v.shopId, "siteId", v.siteId, "prefixes", prefixes,
                    "selectCouponNoList", pay.get("selectCouponNoList")));
            return pay;
        });
        s.on("mall-order/app/order/confirmOrder", c -> {
            JsonObject last = c.state.find("settlements", "memberId", Json.num(c.member(), "id"));
            List<String> sent = Json.objs(c.array("itemVOList")).stream().map(Carts::prefix).distinct().sorted().collect(Collectors.toList());
            if (last == null || !sent.equals(Json.strs(Json.arr(last, "prefixes")))) {
                throw new Fault(Fault.RULE, "订单信息已变化，请返回购物车重新结算");
            }
            Catalogue.View v = Catalogue.View.of(c, Json.num(last, "shopId"), Json.num(last, "siteId"));
            JsonObject pay = settle(c, v, sent, Json.strs(Json.arr(last, "selectCouponNoList")));
            JsonObject header = pay.getAsJsonObject("headerVO");
            JsonObject sentHeader = c.body.get("headerVO") instanceof JsonObject ? c.body.getAsJsonObject("headerVO") : new JsonObject();
            if (Math.abs(Json.dec(sentHeader, "totalPayAmt") - Json.dec(header, "totalPayAmt")) > 0.001) {
                throw new Fault(Fault.RULE, "订单金额已变化，请重新结算");
            }
            if (!Json.flag(pay, "validateStockFlag")) {
                throw new Fault(Fault.RULE, "商品库存或起购数量不满足，请返回购物车修改");
            }
            String orderId = create(c, v, pay, Json.str(sentHeader, "remark"));
            c.state.rows("settlements").remove(last);
            return Json.obj("orderId", orderId);
        });
        // The cashier page closed: its payment action ends, the order's status stays as billing left it.
        s.on("mall-payment/pay/app/payActionClose", c -> {
            JsonObject o = Orders.own(c, c.str("orderId"));
            o.addProperty("payActionClosedAt", State.now());
            return null;
        });
    }

    /** The PayBean of the member's cart lines with these keys at the view's shop and site. */
    static JsonObject settle(Call c, Catalogue.View v, List<String> prefixes, List<String> couponNos) {
        int memberId = Json.num(c.member(), "id");
        List<JsonObject> lines = Carts.lines(c.state, v, memberId, "cart").stream().filter(l -> prefixes.contains(Carts.prefix(l)))
                .collect(Collectors.toList());
        if (lines.isEmpty() || lines.size() != prefixes.size()) {
            throw new Fault(Fault.RULE, "购物车商品已变化，请返回购物车刷新");
        }
        JsonArray items = new JsonArray();
        double psp = 0;
        double plp = 0;
        double advance = 0;
        JsonObject stockVO = null;
        JsonObject minVO = null;
        for (JsonObject line : lines) {
            JsonObject sku = c.state.find("skus", "skuCode", Json.str(line, "skuCode"));
            if (!Catalogue.sells(sku, v.siteId)) {
                throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 已下架，请返回购物车修改");
            }
            String flag = Json.str(line, "itemGoodFlag");
            JsonObject promo = Carts.offering(c.state, v.siteId, line);
            if (!flag.isEmpty() && !Carts.taking(line) && (promo == null || !Carts.qualifies(c.state, v.siteId, promo, lines))) {
                throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 未满足活动条件，请返回购物车修改");
            }
            int qty = Json.num(line, "skuQty");
            for (JsonObject b : Carts.sold(Carts.line(c.state, v.siteId, sku, line))) {
                psp += Carts.payPrice(b) * Json.num(b, "skuQty");
                plp += Json.dec(b, "listPrice") * Json.num(b, "skuQty");
                items.add(b);
            }
            int rate = Math.max(1, Json.num(Carts.spec(sku, Json.str(line, "skuSaleUnit")), "unitRate"));
            if (flag.isEmpty() && stockVO == null && !Carts.inStock(c.state, sku, line)) {
                stockVO = Json.obj("validateFlag", true, "skuName", Json.str(sku, "spuName"), "minSaleUnit", Json.str(line, "skuSaleUnit"),
                        "stockQty", String.valueOf(Math.max(0, Carts.available(c.state, sku)) / rate));
            }
            if (flag.isEmpty() && minVO == null && qty < Json.num(sku, "minPurchase")) {
                minVO = Json.obj("validateFlag", true, "skuName", Json.str(sku, "spuName"), "minSaleUnit", Json.str(line, "skuSaleUnit"),
                        "stockQty", String.valueOf(Json.num(sku, "minPurchase")));
            }
            if (Carts.taking(line)) {
                advance += Json.dec(reservedItem(c.state, Json.str(line, "advanceItemId")), "depositPrice") * qty;
            }
        }
        JsonArray reductions = Carts.reductions(c.state, v.siteId, lines);
        double promoAmt = Json.objs(reductions).stream().mapToDouble(r -> Json.dec(r, "amt")).sum();
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject coupon : c.state.list("coupons")) {
            JsonObject batch = coupon.getAsJsonObject("batchVo").deepCopy();
            if (Json.num(coupon, "memberId") != memberId || Json.num(coupon, "shopId") != v.shopId || !"1".equals(Json.str(coupon, "useStatus"))
                    || Json.str(batch, "useTimeEnd").compareTo(State.now()) < 0) {
                continue;
            }
            String reason = reason(coupon, items);
            if (reason == null) {
                usable.add(Json.obj("batchVo", batch));
                if (couponNos.contains(Json.str(batch, "couponNo"))) {
                    chosen = coupon;
                }
            } else {
                batch.addProperty("reason", reason);
                unusable.add(Json.obj("batchVo", batch));
            }
        }
        if (!couponNos.isEmpty() && chosen == null) {
            throw new Fault(Fault.RULE, "该优惠券不可用");
        }
        JsonObject batch = chosen == null ? null : chosen.getAsJsonObject("batchVo");
        boolean freeFare = batch != null && Json.num(batch, "freeFareFlag") == 1;
        double applicable = chosen == null ? 0 : applicable(chosen, items);
        double couponAmt = batch == null || freeFare ? 0 : "discount".equals(Json.str(batch, "mold"))
                ? Carts.round(applicable * (1 - Json.dec(batch, "parValue") / 10)) : Math.min(Json.dec(batch, "parValue"), applicable);
        double fAmt = freeFare ? 0 : Carts.freight(c.state.row("sites", v.siteId), psp - promoAmt);
        double total = Carts.round(Math.max(0, psp - promoAmt - couponAmt - advance + fAmt));
        JsonObject shop = c.state.row("shops", v.shopId);
        JsonObject header = Json.obj("shopName", Json.str(shop, "shopName"), "siteName", Json.str(c.state.row("sites", v.siteId), "siteName"),
                "receiverName", Json.str(shop, "contractName"), "receiverPhone", Json.str(shop, "contractPhone"),
                "receiverAddressProvince", Json.str(shop, "deliveryAddressProvince"), "receiverAddressCity", Json.str(shop, "deliveryAddressCity"),
                "receiverAddressArea", Json.str(shop, "deliveryAddressArea"), "receiverAddressDetail", Json.str(shop, "deliveryAddressDetail"),
                "remark", "", "fAmt", fAmt, "pCouponAmt", Carts.round(couponAmt), "pPromoAmt", Carts.round(promoAmt), "payAmt", total,
                "plpAmt", Carts.round(plp), "pspAmt", Carts.round(psp), "totalPayAmt", total, "totalSkuPromoAmt", Carts.round(plp - psp),
                "couponFreeFareFlag", freeFare);
        header.add("orderPromoList", reductions);
        boolean repeat = c.state.list("orders").stream().anyMatch(o -> Json.num(o, "shopId") == v.shopId
                && "os.wait.payment".equals(Json.str(o, "orderStatus")) && Math.abs(Json.dec(o, "tradeAmt") - total) < 0.001);
        JsonObject pay = Json.obj("headerVO", header, "itemVOList", items,
                "selectCouponNoList", chosen == null ? List.of() : List.of(Json.str(batch, "couponNo")),
                "availableCouponList", usable, "unAvailableCouponList", unusable, "advancePayAmt", Carts.round(advance),
                "repeatFlag", repeat, "validateStockFlag", stockVO == null && minVO == null);
        if (stockVO != null) {
            pay.add("preValidateStockVO", stockVO);
        }
        if (minVO != null) {
            pay.add("preValidateMinBuyQtyVO", minVO);
        }
        return pay;
    }

    /** The goods' amount a coupon applies to: its SKUs' lines, or all goods for a coupon without SKUs. */
    private static double applicable(JsonObject coupon, JsonArray items) {
        return Json.objs(items).stream().filter(b -> Json.str(b, "itemGoodFlag").isEmpty() && (Json.arr(coupon, "skuCodes").size() == 0
                || Json.contains(Json.arr(coupon, "skuCodes"), Json.str(b, "skuCode")))).mapToDouble(b -> Json.dec(b, "salePrice") * Json.num(b, "skuQty")).sum();
    }

    /** Why the coupon cannot be used on these goods, or null when it can. */
    private static String reason(JsonObject coupon, JsonArray items) {
        JsonObject batch = coupon.getAsJsonObject("batchVo");
        double amt = applicable(coupon, items);
        if (amt <= 0) {
            return "无适用商品";
        }
        String type = Json.str(batch, "thresholdType");
        if ("item.amount".equals(type) && amt < Json.dec(batch, "thresholdAmount")) {
            return "适用商品未满" + Json.str(batch, "thresholdAmount") + "元";
        }
        if (!type.isEmpty() && !"none".equals(type) && !"item.amount".equals(type) && Json.objs(items).stream()
                .filter(b -> Json.str(b, "itemGoodFlag").isEmpty()).mapToInt(b -> Json.num(b, "skuQty")).sum() < Json.dec(batch, "thresholdAmount")) {
            return "适用商品未满" + Json.str(batch, "thresholdAmount") + "件";
        }
        return null;
    }

    private static JsonObject reservedItem(State state, String itemId) {
        return state.list("reserveOrders").stream().flatMap(o -> Json.objs(Json.arr(o, "items")).stream())
                .filter(i -> Json.str(i, "id").equals(itemId)).findFirst().orElse(null);
    }

    /** Makes the order of a pre-settlement (a take line names its reserved item); uses its coupon and drops its lines from the cart. */
    private static String create(Call c, Catalogue.View v, JsonObject pay, String remark) {
        int memberId = Json.num(c.member(), "id");
        String day = LocalDate.now().format(DAY);
        int n = c.state.list("orders").size() + 1;
        while (c.state.row("orders", "O" + day + String.format("%04d", n)) != null) {
            n++;
        }
        String id = "O" + day + String.format("%04d", n);
        JsonObject header = pay.getAsJsonObject("headerVO");
        List<JsonObject> lines = Carts.lines(c.state, v, memberId, "cart");
        JsonArray rows = new JsonArray();
        for (JsonObject b : Json.objs(pay.getAsJsonArray("itemVOList"))) {
            int qty = Json.num(b, "skuQty");
            JsonObject line = lines.stream().filter(l -> Carts.prefix(l).equals(Json.str(b, "skuPrefix"))).findFirst().orElseThrow();
            rows.add(Json.obj("rowNum", rows.size() + 1, "skuId", Json.str(b, "skuId"), "skuCode", Json.str(b, "skuCode"),
                    "skuSaleUnit", Json.str(b, "skuSaleUnit"), "skuQty", qty, "salePrice", Carts.payPrice(b), "listPrice", Json.dec(b, "listPrice"),
                    "pspSubAmt", Carts.round(Carts.payPrice(b) * qty), "plpSubAmt", Carts.round(Json.dec(b, "listPrice") * qty),
                    "imgUrl", Json.str(b, "imgUrl"), "itemGoodFlag", Json.str(b, "itemGoodFlag"), "advanceItemId", Json.str(line, "advanceItemId")));
            c.state.rows("cartLines").remove(line);
        }
        JsonArray discounts = new JsonArray();
        Json.objs(header.getAsJsonArray("orderPromoList")).forEach(r -> discounts.add(Json.obj("promoName", Json.str(r, "name"), "promoAmt", Json.dec(r, "amt"))));
        List<String> coupons = Json.strs(pay.getAsJsonArray("selectCouponNoList"));
        if (Json.dec(header, "pCouponAmt") > 0) {
            discounts.add(Json.obj("promoName", "优惠券", "promoAmt", Json.dec(header, "pCouponAmt")));
        }
        JsonObject order = Json.obj("id", id, "childId", id + "-1", "memberId", memberId, "shopId", v.shopId, "siteId", v.siteId,
                "orderStatus", "os.wait.payment", "orderAt", State.now(), "payAt", "", "tradeAmt", Json.dec(header, "totalPayAmt"),
                "remark", remark, "itemVOList", rows, "orderPaymentVOList", new JsonArray(), "ftradeAmt", Json.dec(header, "fAmt"),
                "promoAmt", Carts.round(Json.dec(header, "pPromoAmt") + Json.dec(header, "pCouponAmt")), "advanceAmt", Json.dec(pay, "advancePayAmt"),
                "couponNo", coupons.isEmpty() ? "" : coupons.get(0), "promoVOList", discounts);
        c.state.add("orders", order);
        for (JsonObject coupon : c.state.list("coupons")) {
            if (coupons.contains(Json.str(coupon.getAsJsonObject("batchVo"), "couponNo")) && Json.num(coupon, "memberId") == memberId) {
                coupon.addProperty("useStatus", "2");
                coupon.addProperty("orderId", id);
            }
        }
        c.state.row("shops", v.shopId).addProperty("lastOrderAt", State.now());
        return id;
    }
}
