package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Reservation bag settlement, reservation orders, arrivals and takes. A reservation
 * ("reserveOrders") is made from the member's bag ("reserve" lines of cartLines, edited in Carts) at the
 * site's deposit rate and stays os.wait.payment until the billing service marks it paid. Its items then
 * receive goods: "arrivedQty" is held at the shop's site (less lots refunded as "overdue"), "transferQty"
 * can be sent from another store. A take puts quantities in the member's cart as "advance.take" (local)
 * or "advance.take.yd" (transfer) lines; the orders made from those lines (their "advanceItemId") are the
 * item's takes. A paid reservation's status follows from its quantities.
 */
final class Reserve {
    private static final int PAY_EXPIRE_MINUTES = 30;
    private static final String TAKE_YD = "advance.take.yd";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> STATUS_NAMES = Map.of("os.wait.payment", "待支付", "os.wait.take", "待提货",
            "os.take", "提货中", "os.completed", "已完成", "os.cancel", "已取消");

    private Reserve() {
    }

    static void routes(MallServer s) {
        s.on("mall-order/advance/app/order/preSettleOrder", c -> {
            JsonObject h = c.body.get("headerVO") instanceof JsonObject ? c.body.getAsJsonObject("headerVO") : new JsonObject();
            JsonObject pay = settle(c, J.num(h, "shopId"), J.num(h, "siteId"), J.objs(c.a("itemVOList")));
            int memberId = J.num(c.member(), "id");
            c.st.rows("reserveSettles").remove(settleOf(c.st, memberId));
            c.st.add("reserveSettles", J.obj("memberId", memberId, "shopId", J.num(h, "shopId"), "siteId", J.num(h, "siteId")));
            return pay;
        });
        // Confirms the member's last pre-settlement with the lines sent back: the order is made and they leave the bag.
        s.on("mall-order/advance/app/order/confirmOrder", c -> {
            int memberId = J.num(c.member(), "id");
            JsonObject pre = settleOf(c.st, memberId);
            if (pre == null) {
                throw new Fault(Fault.RULE, "请重新提交预订");
            }
            int shopId = J.num(pre, "shopId");
            int siteId = J.num(pre, "siteId");
            JsonObject pay = settle(c, shopId, siteId, J.objs(c.a("itemVOList")));
            if (!J.flag(pay, "validateStockFlag")) {
                throw new Fault(Fault.RULE, "商品未达起订量，请重新选择");
            }
            String id = newId(c.st);
            JsonArray items = new JsonArray();
            for (JsonObject i : J.objs(J.arr(pay, "itemVOList"))) {
                items.add(J.obj("id", "RI" + id.substring(1) + "-" + J.num(i, "rowNum"), "skuCode", J.str(i, "skuCode"),
                        "skuSaleUnit", J.str(i, "skuSaleUnit"), "skuQty", J.num(i, "skuQty"), "listPrice", J.dec(i, "listPrice"),
                        "salePrice", J.dec(i, "salePrice"), "depositPrice", J.dec(i, "depositPrice"),
                        "arrivedQty", 0, "takenQty", 0, "transferQty", 0, "overdue", new JsonArray()));
                c.st.rows("cartLines").remove(bagLine(c.st, memberId, shopId, siteId, i));
            }
            JsonObject order = J.obj("id", id, "memberId", memberId, "shopId", shopId, "siteId", siteId,
                    "orderStatus", "os.wait.payment", "orderAt", Store.now(), "payAt", "");
            order.add("items", items);
            c.st.add("reserveOrders", order);
            c.st.rows("reserveSettles").remove(pre);
            return J.obj("orderId", id);
        });
        s.on("mall-order/advance/app/order/cancelOrder", c -> {
            JsonObject o = own(c, c.s("orderId"));
            if (!"os.wait.payment".equals(J.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单已支付或已关闭，无法取消");
            }
            o.addProperty("orderStatus", "os.cancel");
            o.addProperty("cancelAt", Store.now());
            return null;
        });
        s.on("mall-multishop/advance/order/queryAllPage", c -> J.page(orders(c).stream().map(o -> row(c.st, o))
                .collect(Collectors.toList()), c.i("pageNum"), c.i("pageSize")));
        s.on("mall-multishop/advance/order/queryOrderDetail", c -> detail(c.st, own(c, c.s("orderId"))));
        s.on("mall-multishop/advance/order/queryPage/v2", c -> J.page(takeRows(c).stream().map(i -> takeRow(c.st, i))
                .collect(Collectors.toList()), c.i("pageNum"), c.i("pageSize")));
        s.on("mall-multishop/advance/order/queryOrderCount/v2", c -> J.obj("canTakeCount", takeRows(c).size()));
        s.on("mall-order/advance/app/order/getAdvanceItemCount", c -> {
            List<JsonObject> paid = orders(c).stream().filter(o -> !J.str(o, "payAt").isEmpty() && !"os.cancel".equals(J.str(o, "orderStatus")))
                    .collect(Collectors.toList());
            List<JsonObject> items = paid.stream().flatMap(o -> J.objs(J.arr(o, "items")).stream()).collect(Collectors.toList());
            return J.obj("canTakeCount", takeRows(c).size(),
                    "outStockCount", items.stream().filter(i -> qty(c.st, i).toCome > 0).count(),
                    "orderTakeCount", paid.stream().filter(o -> !"os.completed".equals(status(c.st, o))).count(),
                    "allCount", orders(c).stream().filter(o -> !"os.cancel".equals(J.str(o, "orderStatus"))).count());
        });
        s.on("mall-order/advance/app/order/getAdvanceItemCount/v2", c ->
                J.obj("advanceCount", takeRows(c).stream().filter(i -> qty(c.st, i).now > 0).count()));
        // The orders that took the item: their lines with its advanceItemId.
        s.on("mall-multishop/advance/order/queryTakeDetailByItemId/v2", c -> {
            JsonObject item = ownItem(c, c.q("itemId"));
            JsonArray out = new JsonArray();
            for (JsonObject o : c.st.list("orders")) {
                for (JsonObject l : taking(o, J.str(item, "id"))) {
                    out.add(J.obj("takeOrderId", J.str(o, "id"), "payAt", J.str(o, "payAt"), "takeQtyTxt", J.num(l, "skuQty")
                            + J.str(item, "skuSaleUnit") + (TAKE_YD.equals(J.str(l, "itemGoodFlag")) ? "(异地调货)" : "")));
                }
            }
            return out;
        });
        s.on("mall-multishop/advance/order/queryOverTimeByItemId", c -> J.array(J.objs(J.arr(ownItem(c, c.q("itemId")), "overdue"))
                .stream().map(r -> J.obj("date", J.str(r, "date"), "arriveQty", J.str(r, "arriveQty"),
                        "timeOverAt", J.str(r, "timeOverAt"), "timeOverQty", J.str(r, "timeOverQty"))).collect(Collectors.toList())));
    }

    /** The reservation settlement (ReservePayBean) of the sent lines, priced from the catalogue. */
    private static JsonObject settle(Call c, int shopId, int siteId, List<JsonObject> sent) {
        int memberId = J.num(c.member(), "id");
        Catalogue.View.of(c, shopId, siteId);
        JsonObject shop = c.st.row("shops", shopId);
        JsonObject site = c.st.row("sites", siteId);
        if (!(site.get("reserveRule") instanceof JsonObject)) {
            throw new Fault(Fault.RULE, "当前站点暂未开放预订");
        }
        if (sent.isEmpty()) {
            throw new Fault(Fault.PARAM, "请选择商品");
        }
        double rate = J.dec(site.getAsJsonObject("reserveRule"), "depositRate");
        JsonArray items = new JsonArray();
        double goods = 0;
        double deposit = 0;
        JsonObject underMin = null;
        for (JsonObject s : sent) {
            JsonObject line = bagLine(c.st, memberId, shopId, siteId, s);
            if (line == null) {
                throw new Fault(Fault.RULE, "预订袋已变化，请返回刷新");
            }
            JsonObject sku = c.st.find("skus", "skuCode", J.str(line, "skuCode"));
            if (!Catalogue.sells(sku, siteId) || J.num(sku, "isReserve") != 1) {
                throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 不可预订");
            }
            JsonObject spec = Carts.spec(sku, J.str(line, "skuSaleUnit"));
            int qty = J.num(line, "skuQty");
            double price = J.dec(spec, "salePrice");
            double unitDeposit = round(price * rate);
            if (qty < J.num(sku, "minPurchase") && underMin == null) {
                underMin = J.obj("validateFlag", true, "skuName", J.str(sku, "spuName"), "minSaleUnit", J.str(line, "skuSaleUnit"),
                        "stockQty", J.str(sku, "minPurchase"));
            }
            items.add(J.obj("rowNum", items.size() + 1, "skuId", J.str(sku, "id"), "skuCode", J.str(sku, "skuCode"),
                    "skuName", J.str(sku, "spuName"), "skuSaleUnit", J.str(line, "skuSaleUnit"), "imgUrl", J.str(sku, "imgUrl"),
                    "itemGoodFlag", "", "skuQty", qty, "listPrice", J.dec(spec, "listPrice"), "salePrice", price,
                    "depositPrice", unitDeposit, "plpSubAmt", round(price * qty), "pspSubAmt", round(unitDeposit * qty)));
            goods += price * qty;
            deposit += unitDeposit * qty;
        }
        JsonObject header = J.obj("shopName", J.str(shop, "shopName"), "siteName", J.str(site, "siteName"),
                "receiverName", J.str(shop, "contractName"), "receiverPhone", J.str(shop, "contractPhone"),
                "receiverAddressProvince", J.str(shop, "deliveryAddressProvince"), "receiverAddressCity", J.str(shop, "deliveryAddressCity"),
                "receiverAddressArea", J.str(shop, "deliveryAddressArea"), "receiverAddressDetail", J.str(shop, "deliveryAddressDetail"),
                "plpAmt", round(goods), "pspAmt", round(deposit), "totalSkuPromoAmt", round(goods - deposit),
                "payAmt", round(deposit), "totalPayAmt", round(goods));
        JsonObject pay = J.obj("validateStockFlag", underMin == null, "itemVOList", items);
        pay.add("headerVO", header);
        if (underMin != null) {
            pay.add("preValidateMinBuyQtyVO", underMin);
        }
        return pay;
    }

    private static JsonObject bagLine(Store st, int memberId, int shopId, int siteId, JsonObject item) {
        return st.list("cartLines").stream().filter(l -> J.num(l, "memberId") == memberId && J.num(l, "shopId") == shopId
                && J.num(l, "siteId") == siteId && "reserve".equals(J.str(l, "bag")) && J.str(l, "skuCode").equals(J.str(item, "skuCode"))
                && J.str(l, "skuSaleUnit").equals(J.str(item, "skuSaleUnit"))).findFirst().orElse(null);
    }

    private static JsonObject settleOf(Store st, int memberId) {
        return st.find("reserveSettles", "memberId", memberId);
    }

    private static String newId(Store st) {
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        for (int n = st.list("reserveOrders").size() + 1; ; n++) {
            String id = String.format("R%s%04d", day, n);
            if (st.row("reserveOrders", id) == null) {
                return id;
            }
        }
    }

    /** The member's reservations in the shops and sites asked (all of the member's for an empty list), newest first. */
    private static List<JsonObject> orders(Call c) {
        int memberId = J.num(c.member(), "id");
        JsonArray shops = c.a("shopIdList");
        JsonArray sites = c.a("siteIdList");
        shops.forEach(id -> c.shop(id.getAsInt()));
        return c.st.list("reserveOrders").stream().filter(o -> J.num(o, "memberId") == memberId
                && (shops.size() == 0 || J.contains(shops, J.num(o, "shopId"))) && (sites.size() == 0 || J.contains(sites, J.num(o, "siteId"))))
                .sorted(Comparator.comparing((JsonObject o) -> J.str(o, "orderAt")).reversed()).collect(Collectors.toList());
    }

    /** The reservation's own member's order (a reserved item names its order by its id up to the "-"). */
    private static JsonObject own(Call c, String orderId) {
        JsonObject o = c.st.row("reserveOrders", orderId);
        if (o == null || J.num(o, "memberId") != J.num(c.member(), "id")) {
            throw new Fault(Fault.PARAM, "订单不存在");
        }
        return o;
    }

    private static JsonObject ownItem(Call c, String itemId) {
        JsonObject o = own(c, "R" + itemId.replaceFirst("^RI", "").replaceFirst("-\\d+$", ""));
        return J.objs(J.arr(o, "items")).stream().filter(i -> J.str(i, "id").equals(itemId)).findFirst()
                .orElseThrow(() -> new Fault(Fault.PARAM, "订单不存在"));
    }

    /** Items of paid, open reservations with something to take now or by transfer. */
    private static List<JsonObject> takeRows(Call c) {
        return orders(c).stream().filter(o -> !J.str(o, "payAt").isEmpty() && !"os.cancel".equals(J.str(o, "orderStatus")))
                .flatMap(o -> J.objs(J.arr(o, "items")).stream()).filter(i -> {
                    Qty q = qty(c.st, i);
                    return q.now + q.future > 0;
                }).collect(Collectors.toList());
    }

    /** An item's quantities from its arrivals, the orders that took it and the take lines in its member's cart. */
    private static final class Qty {
        int takenLocal;
        int takenYd;
        int over;
        int toCome;
        int now;
        int future;
        int left;
    }

    private static Qty qty(Store st, JsonObject item) {
        JsonObject o = st.list("reserveOrders").stream().filter(r -> J.arr(r, "items").contains(item)).findFirst().orElseThrow();
        String id = J.str(item, "id");
        Qty q = new Qty();
        for (JsonObject order : st.list("orders")) {
            for (JsonObject l : taking(order, id)) {
                if (TAKE_YD.equals(J.str(l, "itemGoodFlag"))) {
                    q.takenYd += J.num(l, "skuQty");
                } else {
                    q.takenLocal += J.num(l, "skuQty");
                }
            }
        }
        int inCart = 0;
        int inCartYd = 0;
        for (JsonObject l : st.list("cartLines")) {
            if (J.num(l, "memberId") == J.num(o, "memberId") && J.num(l, "shopId") == J.num(o, "shopId")
                    && J.num(l, "siteId") == J.num(o, "siteId") && "cart".equals(J.str(l, "bag")) && id.equals(J.str(l, "advanceItemId"))) {
                if (TAKE_YD.equals(J.str(l, "itemGoodFlag"))) {
                    inCartYd += J.num(l, "skuQty");
                } else if (Carts.TAKE.equals(J.str(l, "itemGoodFlag"))) {
                    inCart += J.num(l, "skuQty");
                }
            }
        }
        q.over = J.objs(J.arr(item, "overdue")).stream().mapToInt(r -> J.num(r, "timeOverQty")).sum();
        int arrived = J.num(item, "arrivedQty");
        q.now = Math.max(0, arrived - q.takenLocal - inCart);
        q.toCome = Math.max(0, J.num(item, "skuQty") - q.over - arrived - q.takenYd);
        q.future = Math.max(0, Math.min(q.toCome, J.num(item, "transferQty") - q.takenYd) - inCartYd);
        q.left = J.num(item, "skuQty") - q.over - q.takenLocal - q.takenYd;
        return q;
    }

    /** The lines of an order (not cancelled) that take the reserved item. */
    private static List<JsonObject> taking(JsonObject order, String itemId) {
        if ("os.cancel".equals(J.str(order, "orderStatus"))) {
            return List.of();
        }
        return J.objs(J.arr(order, "itemVOList")).stream().filter(l -> itemId.equals(J.str(l, "advanceItemId")))
                .collect(Collectors.toList());
    }

    /** Unpaid and cancelled as stored; once paid, waiting to take, taking or completed by its quantities. */
    private static String status(Store st, JsonObject o) {
        if (J.str(o, "payAt").isEmpty() || "os.cancel".equals(J.str(o, "orderStatus"))) {
            return J.str(o, "orderStatus");
        }
        List<Qty> qs = J.objs(J.arr(o, "items")).stream().map(i -> qty(st, i)).collect(Collectors.toList());
        return qs.stream().allMatch(q -> q.left <= 0) ? "os.completed"
                : qs.stream().anyMatch(q -> q.takenLocal + q.takenYd > 0) ? "os.take" : "os.wait.take";
    }

    /** A list row (OrderBean). */
    private static JsonObject row(Store st, JsonObject o) {
        JsonObject shop = st.row("shops", J.num(o, "shopId"));
        String status = status(st, o);
        JsonArray items = new JsonArray();
        for (JsonObject i : J.objs(J.arr(o, "items"))) {
            JsonObject sku = st.find("skus", "skuCode", J.str(i, "skuCode"));
            items.add(J.obj("skuCode", J.str(i, "skuCode"), "skuName", J.str(sku, "spuName"), "skuSaleUnit", J.str(i, "skuSaleUnit"),
                    "imgUrl", J.str(sku, "imgUrl"), "skuQty", J.num(i, "skuQty"), "listPrice", J.dec(i, "listPrice"), "salePrice", J.dec(i, "salePrice")));
        }
        JsonObject r = J.obj("id", J.str(o, "id"), "shopId", J.num(o, "shopId"), "shopName", J.str(shop, "shopName"),
                "siteName", J.str(st.row("sites", J.num(o, "siteId")), "siteName"), "orderAt", J.str(o, "orderAt"),
                "orderAtTime", millis(J.str(o, "orderAt")), "orderStatus", status, "orderStatusName", STATUS_NAMES.get(status),
                "payExpireTime", PAY_EXPIRE_MINUTES, "tradePrice", deposit(o));
        r.add("orderItems", items);
        return r;
    }

    /** The detail (OrderDetailBean): per item 可提货 (skuTakeQty) is arrived and not taken, 已提货 (skuLeaveTakeQty) taken. */
    private static JsonObject detail(Store st, JsonObject o) {
        JsonObject member = st.row("members", J.num(o, "memberId"));
        JsonArray items = new JsonArray();
        double goods = 0;
        double tail = 0;
        int left = 0;
        for (JsonObject i : J.objs(J.arr(o, "items"))) {
            JsonObject sku = st.find("skus", "skuCode", J.str(i, "skuCode"));
            Qty q = qty(st, i);
            int qty = J.num(i, "skuQty");
            goods += J.dec(i, "salePrice") * qty;
            tail += (J.dec(i, "salePrice") - J.dec(i, "depositPrice")) * q.left;
            left += q.left;
            items.add(J.obj("rowNum", items.size() + 1, "skuId", J.str(sku, "id"), "skuCode", J.str(i, "skuCode"),
                    "skuName", J.str(sku, "spuName"), "skuSaleUnit", J.str(i, "skuSaleUnit"), "imgUrl", J.str(sku, "imgUrl"),
                    "itemGoodFlag", "", "skuQty", qty, "skuPrepareQty", q.toCome, "skuTakeQty", J.num(i, "arrivedQty") - q.takenLocal,
                    "skuLeaveTakeQty", q.takenLocal + q.takenYd, "timeOverQty", q.over, "listPrice", J.dec(i, "listPrice"),
                    "salePrice", J.dec(i, "salePrice"), "plpSubAmt", round(J.dec(i, "salePrice") * qty),
                    "pspSubAmt", round(J.dec(i, "depositPrice") * qty)));
        }
        JsonObject d = J.obj("id", J.str(o, "id"), "orderStatus", status(st, o), "orderAt", J.str(o, "orderAt"),
                "orderAtTime", millis(J.str(o, "orderAt")), "payAt", J.str(o, "payAt"), "payExpireTime", PAY_EXPIRE_MINUTES,
                "memberNick", J.str(member, "memberNick"), "memberPhone", J.str(member, "memberPhone"),
                "shopName", J.str(st.row("shops", J.num(o, "shopId")), "shopName"),
                "siteName", J.str(st.row("sites", J.num(o, "siteId")), "siteName"), "skuLeaveTakeQty", left,
                "plpAmt", round(goods), "tradeAmt", deposit(o), "advanceAmt", deposit(o), "tailSubAmt", round(tail));
        d.add("itemVOList", items);
        JsonElement payments = o.get("orderPaymentVOList");
        if (payments != null) {
            d.add("orderPaymentVOList", payments.deepCopy());
        }
        return d;
    }

    /** An item as a take row (AllReserveCommodity). */
    private static JsonObject takeRow(Store st, JsonObject i) {
        JsonObject o = st.list("reserveOrders").stream().filter(r -> J.arr(r, "items").contains(i)).findFirst().orElseThrow();
        JsonObject sku = st.find("skus", "skuCode", J.str(i, "skuCode"));
        Qty q = qty(st, i);
        return J.obj("id", J.str(i, "id"), "orderId", J.str(o, "id"), "orderAt", J.str(o, "orderAt"), "imgUrl", J.str(sku, "imgUrl"),
                "skuCode", J.str(i, "skuCode"), "skuName", J.str(sku, "spuName"), "skuSaleUnit", J.str(i, "skuSaleUnit"),
                "listPrice", J.dec(i, "listPrice"), "salePrice", J.dec(i, "salePrice"), "promoPrice", J.dec(i, "salePrice"),
                "skuPayAmt", round(J.dec(i, "depositPrice") * J.num(i, "skuQty")), "skuQty", J.num(i, "skuQty"),
                "skuTakeQty", q.takenLocal + q.takenYd, "canTakeQty", q.left, "timeOverQty", q.over,
                "nowCanTakeQty", q.now, "futureCanTakeQty", q.future);
    }

    private static double deposit(JsonObject o) {
        return round(J.objs(J.arr(o, "items")).stream().mapToDouble(i -> J.dec(i, "depositPrice") * J.num(i, "skuQty")).sum());
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
