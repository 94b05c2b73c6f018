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
            Catalogue.View v = Catalogue.View.of(c, J.num(h, "shopId"), J.num(h, "siteId"));
            List<String> prefixes = J.objs(c.a("itemVOList")).stream().map(Carts::prefix).sorted().collect(Collectors.toList());
            JsonObject pay = settle(c, v, prefixes, J.strs(c.a("selectCouponNoList")));
            int memberId = J.num(c.member(), "id");
            c.st.rows("settlements").remove(c.st.find("settlements", "memberId", memberId));
            c.st.add("settlements", J.obj("memberId", memberId, "shopId", v.shopId, "siteId", v.siteId, "prefixes", prefixes,
                    "selectCouponNoList", pay.get("selectCouponNoList")));
            return pay;
        });
        s.on("mall-order/app/order/confirmOrder", c -> {
            JsonObject last = c.st.find("settlements", "memberId", J.num(c.member(), "id"));
            List<String> sent = J.objs(c.a("itemVOList")).stream().map(Carts::prefix).distinct().sorted().collect(Collectors.toList());
            if (last == null || !sent.equals(J.strs(J.arr(last, "prefixes")))) {
                throw new Fault(Fault.RULE, "订单信息已变化，请返回购物车重新结算");
            }
            Catalogue.View v = Catalogue.View.of(c, J.num(last, "shopId"), J.num(last, "siteId"));
            JsonObject pay = settle(c, v, sent, J.strs(J.arr(last, "selectCouponNoList")));
            JsonObject header = pay.getAsJsonObject("headerVO");
            JsonObject sentHeader = c.body.get("headerVO") instanceof JsonObject ? c.body.getAsJsonObject("headerVO") : new JsonObject();
            if (Math.abs(J.dec(sentHeader, "totalPayAmt") - J.dec(header, "totalPayAmt")) > 0.001) {
                throw new Fault(Fault.RULE, "订单金额已变化，请重新结算");
            }
            if (!J.flag(pay, "validateStockFlag")) {
                throw new Fault(Fault.RULE, "商品库存或起购数量不满足，请返回购物车修改");
            }
            String orderId = create(c, v, pay, J.str(sentHeader, "remark"));
            c.st.rows("settlements").remove(last);
            return J.obj("orderId", orderId);
        });
        // The cashier page closed: its payment action ends, the order's status stays as billing left it.
        s.on("mall-payment/pay/app/payActionClose", c -> {
            JsonObject o = Orders.own(c, c.s("orderId"));
            o.addProperty("payActionClosedAt", Store.now());
            return null;
        });
    }

    /** The PayBean of the member's cart lines with these keys at the view's shop and site. */
    static JsonObject settle(Call c, Catalogue.View v, List<String> prefixes, List<String> couponNos) {
        int memberId = J.num(c.member(), "id");
        List<JsonObject> lines = Carts.lines(c.st, v, memberId, "cart").stream().filter(l -> prefixes.contains(Carts.prefix(l)))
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
            JsonObject sku = c.st.find("skus", "skuCode", J.str(line, "skuCode"));
            if (!Catalogue.sells(sku, v.siteId)) {
                throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 已下架，请返回购物车修改");
            }
            String flag = J.str(line, "itemGoodFlag");
            JsonObject promo = Carts.offering(c.st, v.siteId, line);
            if (!flag.isEmpty() && !Carts.taking(line) && (promo == null || !Carts.qualifies(c.st, v.siteId, promo, lines))) {
                throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 未满足活动条件，请返回购物车修改");
            }
            int qty = J.num(line, "skuQty");
            for (JsonObject b : Carts.sold(Carts.line(c.st, v.siteId, sku, line))) {
                psp += Carts.payPrice(b) * J.num(b, "skuQty");
                plp += J.dec(b, "listPrice") * J.num(b, "skuQty");
                items.add(b);
            }
            int rate = Math.max(1, J.num(Carts.spec(sku, J.str(line, "skuSaleUnit")), "unitRate"));
            if (flag.isEmpty() && stockVO == null && !Carts.inStock(c.st, sku, line)) {
                stockVO = J.obj("validateFlag", true, "skuName", J.str(sku, "spuName"), "minSaleUnit", J.str(line, "skuSaleUnit"),
                        "stockQty", String.valueOf(Math.max(0, Carts.available(c.st, sku)) / rate));
            }
            if (flag.isEmpty() && minVO == null && qty < J.num(sku, "minPurchase")) {
                minVO = J.obj("validateFlag", true, "skuName", J.str(sku, "spuName"), "minSaleUnit", J.str(line, "skuSaleUnit"),
                        "stockQty", String.valueOf(J.num(sku, "minPurchase")));
            }
            if (Carts.taking(line)) {
                advance += J.dec(reservedItem(c.st, J.str(line, "advanceItemId")), "depositPrice") * qty;
            }
        }
        JsonArray reductions = Carts.reductions(c.st, v.siteId, lines);
        double promoAmt = J.objs(reductions).stream().mapToDouble(r -> J.dec(r, "amt")).sum();
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject coupon : c.st.list("coupons")) {
            JsonObject batch = coupon.getAsJsonObject("batchVo").deepCopy();
            if (J.num(coupon, "memberId") != memberId || J.num(coupon, "shopId") != v.shopId || !"1".equals(J.str(coupon, "useStatus"))
                    || J.str(batch, "useTimeEnd").compareTo(Store.now()) < 0) {
                continue;
            }
            String reason = reason(coupon, items);
            if (reason == null) {
                usable.add(J.obj("batchVo", batch));
                if (couponNos.contains(J.str(batch, "couponNo"))) {
                    chosen = coupon;
                }
            } else {
                batch.addProperty("reason", reason);
                unusable.add(J.obj("batchVo", batch));
            }
        }
        if (!couponNos.isEmpty() && chosen == null) {
            throw new Fault(Fault.RULE, "该优惠券不可用");
        }
        JsonObject batch = chosen == null ? null : chosen.getAsJsonObject("batchVo");
        boolean freeFare = batch != null && J.num(batch, "freeFareFlag") == 1;
        double applicable = chosen == null ? 0 : applicable(chosen, items);
        double couponAmt = batch == null || freeFare ? 0 : "discount".equals(J.str(batch, "mold"))
                ? Carts.round(applicable * (1 - J.dec(batch, "parValue") / 10)) : Math.min(J.dec(batch, "parValue"), applicable);
        double fAmt = freeFare ? 0 : Carts.freight(c.st.row("sites", v.siteId), psp - promoAmt);
        double total = Carts.round(Math.max(0, psp - promoAmt - couponAmt - advance + fAmt));
        JsonObject shop = c.st.row("shops", v.shopId);
        JsonObject header = J.obj("shopName", J.str(shop, "shopName"), "siteName", J.str(c.st.row("sites", v.siteId), "siteName"),
                "receiverName", J.str(shop, "contractName"), "receiverPhone", J.str(shop, "contractPhone"),
                "receiverAddressProvince", J.str(shop, "deliveryAddressProvince"), "receiverAddressCity", J.str(shop, "deliveryAddressCity"),
                "receiverAddressArea", J.str(shop, "deliveryAddressArea"), "receiverAddressDetail", J.str(shop, "deliveryAddressDetail"),
                "remark", "", "fAmt", fAmt, "pCouponAmt", Carts.round(couponAmt), "pPromoAmt", Carts.round(promoAmt), "payAmt", total,
                "plpAmt", Carts.round(plp), "pspAmt", Carts.round(psp), "totalPayAmt", total, "totalSkuPromoAmt", Carts.round(plp - psp),
                "couponFreeFareFlag", freeFare);
        header.add("orderPromoList", reductions);
        boolean repeat = c.st.list("orders").stream().anyMatch(o -> J.num(o, "shopId") == v.shopId
                && "os.wait.payment".equals(J.str(o, "orderStatus")) && Math.abs(J.dec(o, "tradeAmt") - total) < 0.001);
        JsonObject pay = J.obj("headerVO", header, "itemVOList", items,
                "selectCouponNoList", chosen == null ? List.of() : List.of(J.str(batch, "couponNo")),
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
        return J.objs(items).stream().filter(b -> J.str(b, "itemGoodFlag").isEmpty() && (J.arr(coupon, "skuCodes").size() == 0
                || J.contains(J.arr(coupon, "skuCodes"), J.str(b, "skuCode")))).mapToDouble(b -> J.dec(b, "salePrice") * J.num(b, "skuQty")).sum();
    }

    /** Why the coupon cannot be used on these goods, or null when it can. */
    private static String reason(JsonObject coupon, JsonArray items) {
        JsonObject batch = coupon.getAsJsonObject("batchVo");
        double amt = applicable(coupon, items);
        if (amt <= 0) {
            return "无适用商品";
        }
        String type = J.str(batch, "thresholdType");
        if ("item.amount".equals(type) && amt < J.dec(batch, "thresholdAmount")) {
            return "适用商品未满" + J.str(batch, "thresholdAmount") + "元";
        }
        if (!type.isEmpty() && !"none".equals(type) && !"item.amount".equals(type) && J.objs(items).stream()
                .filter(b -> J.str(b, "itemGoodFlag").isEmpty()).mapToInt(b -> J.num(b, "skuQty")).sum() < J.dec(batch, "thresholdAmount")) {
            return "适用商品未满" + J.str(batch, "thresholdAmount") + "件";
        }
        return null;
    }

    private static JsonObject reservedItem(Store st, String itemId) {
        return st.list("reserveOrders").stream().flatMap(o -> J.objs(J.arr(o, "items")).stream())
                .filter(i -> J.str(i, "id").equals(itemId)).findFirst().orElse(null);
    }

    /** Makes the order of a pre-settlement (a take line names its reserved item); uses its coupon and drops its lines from the cart. */
    private static String create(Call c, Catalogue.View v, JsonObject pay, String remark) {
        int memberId = J.num(c.member(), "id");
        String day = LocalDate.now().format(DAY);
        int n = c.st.list("orders").size() + 1;
        while (c.st.row("orders", "O" + day + String.format("%04d", n)) != null) {
            n++;
        }
        String id = "O" + day + String.format("%04d", n);
        JsonObject header = pay.getAsJsonObject("headerVO");
        List<JsonObject> lines = Carts.lines(c.st, v, memberId, "cart");
        JsonArray rows = new JsonArray();
        for (JsonObject b : J.objs(pay.getAsJsonArray("itemVOList"))) {
            int qty = J.num(b, "skuQty");
            JsonObject line = lines.stream().filter(l -> Carts.prefix(l).equals(J.str(b, "skuPrefix"))).findFirst().orElseThrow();
            rows.add(J.obj("rowNum", rows.size() + 1, "skuId", J.str(b, "skuId"), "skuCode", J.str(b, "skuCode"),
                    "skuSaleUnit", J.str(b, "skuSaleUnit"), "skuQty", qty, "salePrice", Carts.payPrice(b), "listPrice", J.dec(b, "listPrice"),
                    "pspSubAmt", Carts.round(Carts.payPrice(b) * qty), "plpSubAmt", Carts.round(J.dec(b, "listPrice") * qty),
                    "imgUrl", J.str(b, "imgUrl"), "itemGoodFlag", J.str(b, "itemGoodFlag"), "advanceItemId", J.str(line, "advanceItemId")));
            c.st.rows("cartLines").remove(line);
        }
        JsonArray discounts = new JsonArray();
        J.objs(header.getAsJsonArray("orderPromoList")).forEach(r -> discounts.add(J.obj("promoName", J.str(r, "name"), "promoAmt", J.dec(r, "amt"))));
        List<String> coupons = J.strs(pay.getAsJsonArray("selectCouponNoList"));
        if (J.dec(header, "pCouponAmt") > 0) {
            discounts.add(J.obj("promoName", "优惠券", "promoAmt", J.dec(header, "pCouponAmt")));
        }
        JsonObject order = J.obj("id", id, "childId", id + "-1", "memberId", memberId, "shopId", v.shopId, "siteId", v.siteId,
                "orderStatus", "os.wait.payment", "orderAt", Store.now(), "payAt", "", "tradeAmt", J.dec(header, "totalPayAmt"),
                "remark", remark, "itemVOList", rows, "orderPaymentVOList", new JsonArray(), "ftradeAmt", J.dec(header, "fAmt"),
                "promoAmt", Carts.round(J.dec(header, "pPromoAmt") + J.dec(header, "pCouponAmt")), "advanceAmt", J.dec(pay, "advancePayAmt"),
                "couponNo", coupons.isEmpty() ? "" : coupons.get(0), "promoVOList", discounts);
        c.st.add("orders", order);
        for (JsonObject coupon : c.st.list("coupons")) {
            if (coupons.contains(J.str(coupon.getAsJsonObject("batchVo"), "couponNo")) && J.num(coupon, "memberId") == memberId) {
                coupon.addProperty("useStatus", "2");
                coupon.addProperty("orderId", id);
            }
        }
        c.st.row("shops", v.shopId).addProperty("lastOrderAt", Store.now());
        return id;
    }
}
