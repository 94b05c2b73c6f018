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
            JsonObject pay = settle(c, Json.num(h, "shopId"), Json.num(h, "siteId"), Json.objs(c.array("itemVOList")));
            int memberId = Json.num(c.member(), "id");
            c.state.rows("reserveSettles").remove(settleOf(c.state, memberId));
            c.state.add("reserveSettles", Json.obj("memberId", memberId, "shopId", Json.num(h, "shopId"), "siteId", Json.num(h, "siteId")));
            return pay;
        });
        // Confirms the member's last pre-settlement with the lines sent back: the order is made and they leave the bag.
        s.on("mall-order/advance/app/order/confirmOrder", c -> {
            int memberId = Json.num(c.member(), "id");
            JsonObject pre = settleOf(c.state, memberId);
            if (pre == null) {
                throw new Fault(Fault.RULE, "请重新提交预订");
            }
            int shopId = Json.num(pre, "shopId");
            int siteId = Json.num(pre, "siteId");
            JsonObject pay = settle(c, shopId, siteId, Json.objs(c.array("itemVOList")));
            if (!Json.flag(pay, "validateStockFlag")) {
                throw new Fault(Fault.RULE, "商品未达起订量，请重新选择");
            }
            String id = newId(c.state);
            JsonArray items = new JsonArray();
            for (JsonObject i : Json.objs(Json.arr(pay, "itemVOList"))) {
                items.add(Json.obj("id", "RI" + id.substring(1) + "-" + Json.num(i, "rowNum"), "skuCode", Json.str(i, "skuCode"),
                        "skuSaleUnit", Json.str(i, "skuSaleUnit"), "skuQty", Json.num(i, "skuQty"), "listPrice", Json.dec(i, "listPrice"),
                        "salePrice", Json.dec(i, "salePrice"), "depositPrice", Json.dec(i, "depositPrice"),
                        "arrivedQty", 0, "takenQty", 0, "transferQty", 0, "overdue", new JsonArray()));
                c.state.rows("cartLines").remove(bagLine(c.state, memberId, shopId, siteId, i));
            }
            JsonObject order = Json.obj("id", id, "memberId", memberId, "shopId", shopId, "siteId", siteId,
                    "orderStatus", "os.wait.payment", "orderAt", State.now(), "payAt", "");
            order.add("items", items);
            c.state.add("reserveOrders", order);
            c.state.rows("reserveSettles").remove(pre);
            return Json.obj("orderId", id);
        });
        s.on("mall-order/advance/app/order/cancelOrder", c -> {
            JsonObject o = own(c, c.str("orderId"));
            if (!"os.wait.payment".equals(Json.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单已支付或已关闭，无法取消");
            }
            o.addProperty("orderStatus", "os.cancel");
            o.addProperty("cancelAt", State.now());
            return null;
        });
        s.on("mall-multishop/advance/order/queryAllPage", c -> Json.page(orders(c).stream().map(o -> row(c.state, o))
                .collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize")));
        s.on("mall-multishop/advance/order/queryOrderDetail", c -> detail(c.state, own(c, c.str("orderId"))));
        s.on("mall-multishop/advance/order/queryPage/v2", c -> Json.page(takeRows(c).stream().map(i -> takeRow(c.state, i))
                .collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize")));
        s.on("mall-multishop/advance/order/queryOrderCount/v2", c -> Json.obj("canTakeCount", takeRows(c).size()));
        s.on("mall-order/advance/app/order/getAdvanceItemCount", c -> {
            List<JsonObject> paid = orders(c).stream().filter(o -> !Json.str(o, "payAt").isEmpty() && !"os.cancel".equals(Json.str(o, "orderStatus")))
                    .collect(Collectors.toList());
            List<JsonObject> items = paid.stream().flatMap(o -> Json.objs(Json.arr(o, "items")).stream()).collect(Collectors.toList());
            return Json.obj("canTakeCount", takeRows(c).size(),
                    "outStockCount", items.stream().filter(i -> qty(c.state, i).toCome > 0).count(),
                    "orderTakeCount", paid.stream().filter(o -> !"os.completed".equals(status(c.state, o))).count(),
                    "allCount", orders(c).stream().filter(o -> !"os.cancel".equals(Json.str(o, "orderStatus"))).count());
        });
        s.on("mall-order/advance/app/order/getAdvanceItemCount/v2", c ->
                Json.obj("advanceCount", takeRows(c).stream().filter(i -> qty(c.state, i).now > 0).count()));
        // The orders that took the item: their lines with its advanceItemId.
        s.on("mall-multishop/advance/order/queryTakeDetailByItemId/v2", c -> {
            JsonObject item = ownItem(c, c.queryParam("itemId"));
            JsonArray out = new JsonArray();
            for (JsonObject o : c.state.list("orders")) {
                for (JsonObject l : taking(o, Json.str(item, "id"))) {
                    out.add(Json.obj("takeOrderId", Json.str(o, "id"), "payAt", Json.str(o, "payAt"), "takeQtyTxt", Json.num(l, "skuQty")
                            + Json.str(item, "skuSaleUnit") + (TAKE_YD.equals(Json.str(l, "itemGoodFlag")) ? "(异地调货)" : "")));
                }
            }
            return out;
        });
        s.on("mall-multishop/advance/order/queryOverTimeByItemId", c -> Json.array(Json.objs(Json.arr(ownItem(c, c.queryParam("itemId")), "overdue"))
                .stream().map(r -> Json.obj("date", Json.str(r, "date"), "arriveQty", Json.str(r, "arriveQty"),
                        "timeOverAt", Json.str(r, "timeOverAt"), "timeOverQty", Json.str(r, "timeOverQty"))).collect(Collectors.toList())));
    }

    /** The reservation settlement (ReservePayBean) of the sent lines, priced from the catalogue. */
    private static JsonObject settle(Call c, int shopId, int siteId, List<JsonObject> sent) {
        int memberId = Json.num(c.member(), "id");
        Catalogue.View.of(c, shopId, siteId);
        JsonObject shop = c.state.row("shops", shopId);
        JsonObject site = c.state.row("sites", siteId);
        if (!(site.get("reserveRule") instanceof JsonObject)) {
            throw new Fault(Fault.RULE, "当前站点暂未开放预订");
        }
        if (sent.isEmpty()) {
            throw new Fault(Fault.PARAM, "请选择商品");
        }
        double rate = Json.dec(site.getAsJsonObject("reserveRule"), "depositRate");
        JsonArray items = new JsonArray();
        double goods = 0;
        double deposit = 0;
        JsonObject underMin = null;
        for (JsonObject s : sent) {
            JsonObject line = bagLine(c.state, memberId, shopId, siteId, s);
            if (line == null) {
                throw new Fault(Fault.RULE, "预订袋已变化，请返回刷新");
            }
            JsonObject sku = c.state.find("skus", "skuCode", Json.str(line, "skuCode"));
            if (!Catalogue.sells(sku, siteId) || Json.num(sku, "isReserve") != 1) {
                throw new Fault(Fault.RULE, Json.str(sku, "spuName") + " 不可预订");
            }
            JsonObject spec = Carts.spec(sku, Json.str(line, "skuSaleUnit"));
            int qty = Json.num(line, "skuQty");
            double price = Json.dec(spec, "salePrice");
            double unitDeposit = round(price * rate);
            if (qty < Json.num(sku, "minPurchase") && underMin == null) {
                underMin = Json.obj("validateFlag", true, "skuName", Json.str(sku, "spuName"), "minSaleUnit", Json.str(line, "skuSaleUnit"),
                        "stockQty", Json.str(sku, "minPurchase"));
            }
            items.add(Json.obj("rowNum", items.size() + 1, "skuId", Json.str(sku, "id"), "skuCode", Json.str(sku, "skuCode"),
                    "skuName", Json.str(sku, "spuName"), "skuSaleUnit", Json.str(line, "skuSaleUnit"), "imgUrl", Json.str(sku, "imgUrl"),
                    "itemGoodFlag", "", "skuQty", qty, "listPrice", Json.dec(spec, "listPrice"), "salePrice", price,
                    "depositPrice", unitDeposit, "plpSubAmt", round(price * qty), "pspSubAmt", round(unitDeposit * qty)));
            goods += price * qty;
            deposit += unitDeposit * qty;
        }
        JsonObject header = Json.obj("shopName", Json.str(shop, "shopName"), "siteName", Json.str(site, "siteName"),
                "receiverName", Json.str(shop, "contractName"), "receiverPhone", Json.str(shop, "contractPhone"),
                "receiverAddressProvince", Json.str(shop, "deliveryAddressProvince"), "receiverAddressCity", Json.str(shop, "deliveryAddressCity"),
                "receiverAddressArea", Json.str(shop, "deliveryAddressArea"), "receiverAddressDetail", Json.str(shop, "deliveryAddressDetail"),
                "plpAmt", round(goods), "pspAmt", round(deposit), "totalSkuPromoAmt", round(goods - deposit),
                "payAmt", round(deposit), "totalPayAmt", round(goods));
        JsonObject pay = Json.obj("validateStockFlag", underMin == null, "itemVOList", items);
        pay.add("headerVO", header);
        if (underMin != null) {
            pay.add("preValidateMinBuyQtyVO", underMin);
        }
        return pay;
    }

    private static JsonObject bagLine(State state, int memberId, int shopId, int siteId, JsonObject item) {
        return state.list("cartLines").stream().filter(l -> Json.num(l, "memberId") == memberId && Json.num(l, "shopId") == shopId
                && Json.num(l, "siteId") == siteId && "reserve".equals(Json.str(l, "bag")) && Json.str(l, "skuCode").equals(Json.str(item, "skuCode"))
                && Json.str(l, "skuSaleUnit").equals(Json.str(item, "skuSaleUnit"))).findFirst().orElse(null);
    }

    private static JsonObject settleOf(State state, int memberId) {
        return state.find("reserveSettles", "memberId", memberId);
    }

    private static String newId(State state) {
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        for (int n = state.list("reserveOrders").size() + 1; ; n++) {
            String id = String.format("R%s%04d", day, n);
            if (state.row("reserveOrders", id) == null) {
                return id;
            }
        }
    }

    /** The member's reservations in the shops and sites asked (all of the member's for an empty list), newest first. */
    private static List<JsonObject> orders(Call c) {
        int memberId = Json.num(c.member(), "id");
        JsonArray shops = c.array("shopIdList");
        JsonArray sites = c.array("siteIdList");
        shops.forEach(id -> c.shop(id.getAsInt()));
        return c.state.list("reserveOrders").stream().filter(o -> Json.num(o, "memberId") == memberId
                && (shops.size() == 0 || Json.contains(shops, Json.num(o, "shopId"))) && (sites.size() == 0 || Json.contains(sites, Json.num(o, "siteId"))))
                .sorted(Comparator.comparing((JsonObject o) -> Json.str(o, "orderAt")).reversed()).collect(Collectors.toList());
    }

    /** The reservation's own member's order (a reserved item names its order by its id up to the "-"). */
    private static JsonObject own(Call c, String orderId) {
        JsonObject o = c.state.row("reserveOrders", orderId);
        if (o == null || Json.num(o, "memberId") != Json.num(c.member(), "id")) {
            throw new Fault(Fault.PARAM, "订单不存在");
        }
        return o;
    }

    private static JsonObject ownItem(Call c, String itemId) {
        JsonObject o = own(c, "R" + itemId.replaceFirst("^RI", "").replaceFirst("-\\d+$", ""));
        return Json.objs(Json.arr(o, "items")).stream().filter(i -> Json.str(i, "id").equals(itemId)).findFirst()
                .orElseThrow(() -> new Fault(Fault.PARAM, "订单不存在"));
    }

    /** Items of paid, open reservations with something to take now or by transfer. */
    private static List<JsonObject> takeRows(Call c) {
        return orders(c).stream().filter(o -> !Json.str(o, "payAt").isEmpty() && !"os.cancel".equals(Json.str(o, "orderStatus")))
                .flatMap(o -> Json.objs(Json.arr(o, "items")).stream()).filter(i -> {
                    Qty q = qty(c.state, i);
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

    private static Qty qty(State state, JsonObject item) {
        JsonObject o = state.list("reserveOrders").stream().filter(r -> Json.arr(r, "items").contains(item)).findFirst().orElseThrow();
        String id = Json.str(item, "id");
        Qty q = new Qty();
        for (JsonObject order : state.list("orders")) {
            for (JsonObject l : taking(order, id)) {
                if (TAKE_YD.equals(Json.str(l, "itemGoodFlag"))) {
                    q.takenYd += Json.num(l, "skuQty");
                } else {
                    q.takenLocal += Json.num(l, "skuQty");
                }
            }
        }
        int inCart = 0;
        int inCartYd = 0;
        for (JsonObject l : state.list("cartLines")) {
            if (Json.num(l, "memberId") == Json.num(o, "memberId") && Json.num(l, "shopId") == Json.num(o, "shopId")
                    && Json.num(l, "siteId") == Json.num(o, "siteId") && "cart".equals(Json.str(l, "bag")) && id.equals(Json.str(l, "advanceItemId"))) {
                if (TAKE_YD.equals(Json.str(l, "itemGoodFlag"))) {
                    inCartYd += Json.num(l, "skuQty");
                } else if (Carts.TAKE.equals(Json.str(l, "itemGoodFlag"))) {
                    inCart += Json.num(l, "skuQty");
                }
            }
        }
        q.over = Json.objs(Json.arr(item, "overdue")).stream().mapToInt(r -> Json.num(r, "timeOverQty")).sum();
        int arrived = Json.num(item, "arrivedQty");
        q.now = Math.max(0, arrived - q.takenLocal - inCart);
        q.toCome = Math.max(0, Json.num(item, "skuQty") - q.over - arrived - q.takenYd);
        q.future = Math.max(0, Math.min(q.toCome, Json.num(item, "transferQty") - q.takenYd) - inCartYd);
        q.left = Json.num(item, "skuQty") - q.over - q.takenLocal - q.takenYd;
        return q;
    }

    /** The lines of an order (not cancelled) that take the reserved item. */
    private static List<JsonObject> taking(JsonObject order, String itemId) {
        if ("os.cancel".equals(Json.str(order, "orderStatus"))) {
            return List.of();
        }
        return Json.objs(Json.arr(order, "itemVOList")).stream().filter(l -> itemId.equals(Json.str(l, "advanceItemId")))
                .collect(Collectors.toList());
    }

    /** Unpaid and cancelled as stored; once paid, waiting to take, taking or completed by its quantities. */
    private static String status(State state, JsonObject o) {
        if (Json.str(o, "payAt").isEmpty() || "os.cancel".equals(Json.str(o, "orderStatus"))) {
            return Json.str(o, "orderStatus");
        }
        List<Qty> qs = Json.objs(Json.arr(o, "items")).stream().map(i -> qty(state, i)).collect(Collectors.toList());
        return qs.stream().allMatch(q -> q.left <= 0) ? "os.completed"
                : qs.stream().anyMatch(q -> q.takenLocal + q.takenYd > 0) ? "os.take" : "os.wait.take";
    }

    /** A list row (OrderBean). */
    private static JsonObject row(State state, JsonObject o) {
        JsonObject shop = state.row("shops", Json.num(o, "shopId"));
        String status = status(state, o);
        JsonArray items = new JsonArray();
        for (JsonObject i : Json.objs(Json.arr(o, "items"))) {
            JsonObject sku = state.find("skus", "skuCode", Json.str(i, "skuCode"));
            items.add(Json.obj("skuCode", Json.str(i, "skuCode"), "skuName", Json.str(sku, "spuName"), "skuSaleUnit", Json.str(i, "skuSaleUnit"),
                    "imgUrl", Json.str(sku, "imgUrl"), "skuQty", Json.num(i, "skuQty"), "listPrice", Json.dec(i, "listPrice"), "salePrice", Json.dec(i, "salePrice")));
        }
        JsonObject r = Json.obj("id", Json.str(o, "id"), "shopId", Json.num(o, "shopId"), "shopName", Json.str(shop, "shopName"),
                "siteName", Json.str(state.row("sites", Json.num(o, "siteId")), "siteName"), "orderAt", Json.str(o, "orderAt"),
                "orderAtTime", millis(Json.str(o, "orderAt")), "orderStatus", status, "orderStatusName", STATUS_NAMES.get(status),
                "payExpireTime", PAY_EXPIRE_MINUTES, "tradePrice", deposit(o));
        r.add("orderItems", items);
        return r;
    }

    /** The detail (OrderDetailBean): per item 可提货 (skuTakeQty) is arrived and not taken, 已提货 (skuLeaveTakeQty) taken. */
    private static JsonObject detail(State state, JsonObject o) {
        JsonObject member = state.row("members", Json.num(o, "memberId"));
        JsonArray items = new JsonArray();
        double goods = 0;
        double tail = 0;
        int left = 0;
        for (JsonObject i : Json.objs(Json.arr(o, "items"))) {
            JsonObject sku = state.find("skus", "skuCode", Json.str(i, "skuCode"));
            Qty q = qty(state, i);
            int qty = Json.num(i, "skuQty");
            goods += Json.dec(i, "salePrice") * qty;
            tail += (Json.dec(i, "salePrice") - Json.dec(i, "depositPrice")) * q.left;
            left += q.left;
            items.add(Json.obj("rowNum", items.size() + 1, "skuId", Json.str(sku, "id"), "skuCode", Json.str(i, "skuCode"),
                    "skuName", Json.str(sku, "spuName"), "skuSaleUnit", Json.str(i, "skuSaleUnit"), "imgUrl", Json.str(sku, "imgUrl"),
                    "itemGoodFlag", "", "skuQty", qty, "skuPrepareQty", q.toCome, "skuTakeQty", Json.num(i, "arrivedQty") - q.takenLocal,
                    "skuLeaveTakeQty", q.takenLocal + q.takenYd, "timeOverQty", q.over, "listPrice", Json.dec(i, "listPrice"),
                    "salePrice", Json.dec(i, "salePrice"), "plpSubAmt", round(Json.dec(i, "salePrice") * qty),
                    "pspSubAmt", round(Json.dec(i, "depositPrice") * qty)));
        }
        JsonObject d = Json.obj("id", Json.str(o, "id"), "orderStatus", status(state, o), "orderAt", Json.str(o, "orderAt"),
                "orderAtTime", millis(Json.str(o, "orderAt")), "payAt", Json.str(o, "payAt"), "payExpireTime", PAY_EXPIRE_MINUTES,
                "memberNick", Json.str(member, "memberNick"), "memberPhone", Json.str(member, "memberPhone"),
                "shopName", Json.str(state.row("shops", Json.num(o, "shopId")), "shopName"),
                "siteName", Json.str(state.row("sites", Json.num(o, "siteId")), "siteName"), "skuLeaveTakeQty", left,
                "plpAmt", round(goods), "tradeAmt", deposit(o), "advanceAmt", deposit(o), "tailSubAmt", round(tail));
        d.add("itemVOList", items);
        JsonElement payments = o.get("orderPaymentVOList");
        if (payments != null) {
            d.add("orderPaymentVOList", payments.deepCopy());
        }
        return d;
    }

    /** An item as a take row (AllReserveCommodity). */
    private static JsonObject takeRow(State state, JsonObject i) {
        JsonObject o = state.list("reserveOrders").stream().filter(r -> Json.arr(r, "items").contains(i)).findFirst().orElseThrow();
        JsonObject sku = state.find("skus", "skuCode", Json.str(i, "skuCode"));
        Qty q = qty(state, i);
        return Json.obj("id", Json.str(i, "id"), "orderId", Json.str(o, "id"), "orderAt", Json.str(o, "orderAt"), "imgUrl", Json.str(sku, "imgUrl"),
                "skuCode", Json.str(i, "skuCode"), "skuName", Json.str(sku, "spuName"), "skuSaleUnit", Json.str(i, "skuSaleUnit"),
                "listPrice", Json.dec(i, "listPrice"), "salePrice", Json.dec(i, "salePrice"), "promoPrice", Json.dec(i, "salePrice"),
                "skuPayAmt", round(Json.dec(i, "depositPrice") * Json.num(i, "skuQty")), "skuQty", Json.num(i, "skuQty"),
                "skuTakeQty", q.takenLocal + q.takenYd, "canTakeQty", q.left, "timeOverQty", q.over,
                "nowCanTakeQty", q.now, "futureCanTakeQty", q.future);
    }

    private static double deposit(JsonObject o) {
        return round(Json.objs(Json.arr(o, "items")).stream().mapToDouble(i -> Json.dec(i, "depositPrice") * Json.num(i, "skuQty")).sum());
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
