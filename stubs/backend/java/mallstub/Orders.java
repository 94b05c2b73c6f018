package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Order lists, detail, cancel, receipt, buy again and logistics. Orders are rows of the
 * "orders" table (made at settlement); a shop's orders are seen by the members bound to it. Status
 * moves here: os.wait.payment to os.cancel on cancel, os.shipping / os.shipped to os.completed on
 * receipt.
 */
final class Orders {
    static final int PAY_EXPIRE_MINUTES = 15;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> STATUS_NAMES = Map.of("os.wait.payment", "待付款", "os.wait.ship", "待发货",
            "os.shipping", "运输中", "os.shipped", "待收货", "os.completed", "已完成", "os.cancel", "已取消", "os.refund", "已退款");

    private Orders() {
    }

    static void routes(MallServer s) {
        s.on("mall-multishop/order/queryPage", c -> {
            List<JsonObject> shops = c.flag("queryAllFlag") ? Shops.memberShops(c.state, c.member()) : List.of(c.shop(c.num("shopId")));
            String keyword = c.str("shopKeyWord").trim();
            List<JsonObject> found = c.state.list("orders").stream()
                    .filter(o -> shops.stream().anyMatch(shop -> Json.num(shop, "id") == Json.num(o, "shopId")))
                    .filter(o -> c.str("status").isEmpty() || c.str("status").equals(Json.str(o, "orderStatus")))
                    .filter(o -> keyword.isEmpty() || Json.str(o, "id").contains(keyword)
                            || items(c.state, o).stream().anyMatch(i -> Json.str(i, "skuName").contains(keyword)))
                    .sorted(Comparator.comparing((JsonObject o) -> Json.str(o, "orderAt")).reversed())
                    .map(o -> row(c.state, o)).collect(Collectors.toList());
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/order/queryOrderDetail", c -> detail(c.state, own(c, c.str("orderId"))));
        s.on("mall-order/app/order/cancelOrder", c -> {
            JsonObject o = own(c, c.str("orderId"));
            if (!"os.wait.payment".equals(Json.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单已支付或已关闭，无法取消");
            }
            o.addProperty("orderStatus", "os.cancel");
            o.addProperty("cancelAt", State.now());
            // Its coupon may be used again (goods it held are free again as stock counts open orders).
            c.state.list("coupons").stream().filter(cp -> Json.str(cp, "orderId").equals(Json.str(o, "id")) && "2".equals(Json.str(cp, "useStatus")))
                    .forEach(cp -> {
                        cp.addProperty("useStatus", "1");
                        cp.addProperty("orderId", "");
                    });
            return null;
        });
        s.on("mall-order/app/order/confirmReceive", c -> {
            JsonObject o = own(c, c.queryParam("orderId"));
            if (!List.of("os.shipping", "os.shipped").contains(Json.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单不是待收货状态，无法确认收货");
            }
            o.addProperty("orderStatus", "os.completed");
            o.addProperty("receiveAt", State.now());
            return null;
        });
        // flag false (with the reason) when the order is of another site or has lines the site does not sell.
        s.on("mall-order/app/order/validate/buyAgain", c -> {
            JsonObject o = own(c, c.queryParam("orderId"));
            List<String> unsold = unsold(c, o, c.queryInt("siteId"));
            boolean flag = unsold.isEmpty() && Json.num(o, "siteId") == c.queryInt("siteId");
            return Json.obj("flag", flag, "msg", flag ? "" : !unsold.isEmpty()
                    ? String.join("、", unsold) + " 在当前站点不可购买，是否将其余商品加入购物车？"
                    : "该订单不是当前站点的订单，是否将商品加入当前站点的购物车？");
        });
        // Adds the order's lines that the site sells to the member's cart of the order's shop at that site.
        s.on("mall-order/app/order/buyAgainWithSiteId", c -> {
            JsonObject o = own(c, c.queryParam("orderId"));
            int siteId = c.queryInt("siteId");
            List<String> unsold = unsold(c, o, siteId);
            int memberId = Json.num(c.member(), "id");
            int added = 0;
            for (JsonObject item : Json.objs(Json.arr(o, "itemVOList"))) {
                JsonObject sku = c.state.find("skus", "skuCode", Json.str(item, "skuCode"));
                if (!Json.str(item, "itemGoodFlag").isEmpty() || unsold.contains(Json.str(sku, "spuName"))) {
                    continue;
                }
                JsonObject line = c.state.list("cartLines").stream().filter(l -> Json.num(l, "memberId") == memberId
                        && Json.num(l, "shopId") == Json.num(o, "shopId") && Json.num(l, "siteId") == siteId && "cart".equals(Json.str(l, "bag"))
                        && Json.str(l, "itemGoodFlag").isEmpty() && Json.str(l, "skuCode").equals(Json.str(item, "skuCode"))
                        && Json.str(l, "skuSaleUnit").equals(Json.str(item, "skuSaleUnit"))).findFirst().orElse(null);
                if (line == null) {
                    line = c.state.add("cartLines", Json.obj("memberId", memberId, "shopId", Json.num(o, "shopId"), "siteId", siteId,
                            "bag", "cart", "skuCode", Json.str(item, "skuCode"), "skuSaleUnit", Json.str(item, "skuSaleUnit"),
                            "itemGoodFlag", "", "advanceItemId", "", "addedAt", State.now(), "skuQty", 0));
                }
                line.addProperty("skuQty", Json.num(line, "skuQty") + Json.num(item, "skuQty"));
                line.addProperty("selectFlag", true);
                added++;
            }
            return Json.obj("flag", true, "msg", "已将" + added + "种商品加入购物车");
        });
        // Records which lines a member bought again (the app's tracking point).
        s.on("mall-multishop/member/anotherOrder/add", c -> {
            List<JsonObject> details = Json.objs(c.array("details")).stream().map(d -> Json.pick(d, "skuCode", "skuQty")).collect(Collectors.toList());
            c.state.add("anotherOrders", Json.obj("memberId", Json.num(c.member(), "id"), "shopId", c.num("shopId"), "siteId", c.num("siteId"),
                    "details", Json.array(details), "createdAt", State.now()));
            return null;
        });
        s.on("mall-multishop/order/queryOrderDelivery", c -> {
            JsonObject o = own(c, c.queryParam("orderId"));
            List<JsonObject> lines = items(c.state, o);
            JsonArray packages = new JsonArray();
            for (JsonObject d : Json.objs(Json.arr(o, "deliveries"))) {
                JsonArray goods = new JsonArray();
                lines.stream().filter(i -> Json.contains(Json.arr(d, "itemRows"), Json.num(i, "rowNum"))).forEach(i -> goods.add(Json.obj(
                        "id", Json.str(i, "skuId"), "skuName", Json.str(i, "skuName"), "imgUrl", Json.str(i, "imgUrl"), "skuQty", Json.num(i, "skuQty"),
                        "skuUnit", Json.str(i, "skuSaleUnit"), "sourceSubtradeNo", Json.str(o, "childId"))));
                // Consecutive route steps of one status make one group, newest first as stored.
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject step : Json.objs(Json.arr(d, "route"))) {
                    if (groups.isEmpty() || !Json.str(groups.get(groups.size() - 1), "status").equals(Json.str(step, "status"))) {
                        groups.add(Json.obj("status", Json.str(step, "status"), "list", new JsonArray()));
                    }
                    Json.arr(groups.get(groups.size() - 1), "list").add(Json.pick(step, "status", "time", "context", "imgUrl"));
                }
                packages.add(Json.obj("itemVOList", goods, "logisticsRouteVO", Json.obj("data", Json.array(groups))));
            }
            return Json.obj("deliveryVOList", packages);
        });
    }

    /** An order of one of the member's shops. */
    static JsonObject own(Call c, String orderId) {
        JsonObject o = c.state.row("orders", orderId);
        if (o == null || Shops.memberShops(c.state, c.member()).stream().noneMatch(shop -> Json.num(shop, "id") == Json.num(o, "shopId"))) {
            throw new Fault(Fault.RULE, "订单不存在");
        }
        return o;
    }

    /** The order's lines with their SKU's name and pre-sale mark. */
    static List<JsonObject> items(State state, JsonObject o) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objs(Json.arr(o, "itemVOList"))) {
            JsonObject sku = state.find("skus", "skuCode", Json.str(item, "skuCode"));
            JsonObject copy = item.deepCopy();
            copy.addProperty("skuName", Json.str(sku, "spuName"));
            copy.addProperty("isPreSell", Json.num(sku, "isPreSell"));
            items.add(copy);
        }
        return items;
    }

    /** Names of the order's goods (gifts aside) the site does not sell; refused when it sells none of them. */
    private static List<String> unsold(Call c, JsonObject o, int siteId) {
        JsonObject shop = c.shop(Json.num(o, "shopId"));
        if (Shops.sites(c.state, shop).stream().noneMatch(site -> Json.num(site, "id") == siteId)) {
            throw new Fault(Fault.RULE, "站点已失效，请重新选择站点");
        }
        List<JsonObject> goods = Json.objs(Json.arr(o, "itemVOList")).stream().filter(i -> Json.str(i, "itemGoodFlag").isEmpty()).collect(Collectors.toList());
        List<String> unsold = goods.stream().map(i -> c.state.find("skus", "skuCode", Json.str(i, "skuCode")))
                .filter(sku -> !Catalogue.sells(sku, siteId)).map(sku -> Json.str(sku, "spuName")).collect(Collectors.toList());
        if (unsold.size() == goods.size()) {
            throw new Fault(Fault.RULE, "订单中的商品在当前站点均不可购买");
        }
        return unsold;
    }

    private static long epochMillis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The order as a list row (OrderBean). */
    private static JsonObject row(State state, JsonObject o) {
        JsonObject row = Json.pick(o, "id", "childId", "shopId", "orderAt", "orderStatus");
        row.addProperty("shopName", Json.str(state.row("shops", Json.num(o, "shopId")), "shopName"));
        row.addProperty("siteName", Json.str(state.row("sites", Json.num(o, "siteId")), "siteName"));
        row.addProperty("orderAtTime", epochMillis(Json.str(o, "orderAt")));
        row.addProperty("orderStatusName", STATUS_NAMES.getOrDefault(Json.str(o, "orderStatus"), ""));
        row.addProperty("payExpireTime", PAY_EXPIRE_MINUTES);
        row.addProperty("tradePrice", Json.dec(o, "tradeAmt"));
        row.add("orderItems", Json.array(items(state, o).stream().map(i -> Json.pick(i, "skuCode", "skuName", "skuSaleUnit", "imgUrl",
                "skuQty", "listPrice", "salePrice")).collect(Collectors.toList())));
        return row;
    }

    /** The order in full (OrderDetailBean): the shop's address as receiver, the site's delivery terms, sums of the lines. */
    private static JsonObject detail(State state, JsonObject o) {
        JsonObject shop = state.row("shops", Json.num(o, "shopId"));
        JsonObject site = state.row("sites", Json.num(o, "siteId"));
        JsonObject member = state.row("members", Json.num(o, "memberId"));
        JsonObject d = Json.pick(o, "id", "childId", "orderStatus", "orderAt", "payAt", "remark", "tradeAmt", "ftradeAmt",
                "promoAmt", "advanceAmt", "integralAmt", "deliveryType", "promoVOList", "orderPaymentVOList");
        d.addProperty("orderAtTime", epochMillis(Json.str(o, "orderAt")));
        d.addProperty("payExpireTime", PAY_EXPIRE_MINUTES);
        d.addProperty("shopName", Json.str(shop, "shopName"));
        d.addProperty("siteName", Json.str(site, "siteName"));
        d.addProperty("deliveryTime", Json.str(site, "deliveryTime"));
        d.addProperty("onTimeRule", Json.flag(site, "onTimeFlag") ? Json.str(site, "onTimeRule") : "");
        d.add("headerSubVO", Json.obj("cutOffAt", Json.str(site, "cutOffAt")));
        d.addProperty("memberNick", Json.str(member, "memberNick"));
        d.addProperty("memberPhone", Json.str(member, "memberPhone"));
        d.addProperty("receiverName", Json.str(shop, "contractName"));
        d.addProperty("receiverPhone", Json.str(shop, "contractPhone"));
        d.addProperty("receiverAddressProvince", Json.str(shop, "deliveryAddressProvince"));
        d.addProperty("receiverAddressCity", Json.str(shop, "deliveryAddressCity"));
        d.addProperty("receiverAddressArea", Json.str(shop, "deliveryAddressArea"));
        d.addProperty("receiverAddressDetail", Json.str(shop, "deliveryAddressDetail"));
        List<JsonObject> items = items(state, o);
        d.addProperty("pspAmt", Refunds.round(items.stream().mapToDouble(i -> Json.dec(i, "pspSubAmt")).sum()));
        d.addProperty("plpAmt", Refunds.round(items.stream().mapToDouble(i -> Json.dec(i, "plpSubAmt")).sum()));
        d.addProperty("frefundAmt", Refunds.refundedFreight(state, o));
        items.forEach(i -> i.addProperty("afsFlag", Refunds.afsFlag(state, o, Json.num(i, "rowNum"))));
        d.add("itemVOList", Json.array(items));
        return d;
    }
}
