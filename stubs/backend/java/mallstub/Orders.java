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
            List<JsonObject> shops = c.b("queryAllFlag") ? Shops.memberShops(c.st, c.member()) : List.of(c.shop(c.i("shopId")));
            String keyword = c.s("shopKeyWord").trim();
            List<JsonObject> found = c.st.list("orders").stream()
                    .filter(o -> shops.stream().anyMatch(shop -> J.num(shop, "id") == J.num(o, "shopId")))
                    .filter(o -> c.s("status").isEmpty() || c.s("status").equals(J.str(o, "orderStatus")))
                    .filter(o -> keyword.isEmpty() || J.str(o, "id").contains(keyword)
                            || items(c.st, o).stream().anyMatch(i -> J.str(i, "skuName").contains(keyword)))
                    .sorted(Comparator.comparing((JsonObject o) -> J.str(o, "orderAt")).reversed())
                    .map(o -> row(c.st, o)).collect(Collectors.toList());
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/order/queryOrderDetail", c -> detail(c.st, own(c, c.s("orderId"))));
        s.on("mall-order/app/order/cancelOrder", c -> {
            JsonObject o = own(c, c.s("orderId"));
            if (!"os.wait.payment".equals(J.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单已支付或已关闭，无法取消");
            }
            o.addProperty("orderStatus", "os.cancel");
            o.addProperty("cancelAt", Store.now());
            // Its coupon may be used again (goods it held are free again as stock counts open orders).
            c.st.list("coupons").stream().filter(cp -> J.str(cp, "orderId").equals(J.str(o, "id")) && "2".equals(J.str(cp, "useStatus")))
                    .forEach(cp -> {
                        cp.addProperty("useStatus", "1");
                        cp.addProperty("orderId", "");
                    });
            return null;
        });
        s.on("mall-order/app/order/confirmReceive", c -> {
            JsonObject o = own(c, c.q("orderId"));
            if (!List.of("os.shipping", "os.shipped").contains(J.str(o, "orderStatus"))) {
                throw new Fault(Fault.RULE, "订单不是待收货状态，无法确认收货");
            }
            o.addProperty("orderStatus", "os.completed");
            o.addProperty("receiveAt", Store.now());
            return null;
        });
        // flag false (with the reason) when the order is of another site or has lines the site does not sell.
        s.on("mall-order/app/order/validate/buyAgain", c -> {
            JsonObject o = own(c, c.q("orderId"));
            List<String> unsold = unsold(c, o, c.qi("siteId"));
            boolean flag = unsold.isEmpty() && J.num(o, "siteId") == c.qi("siteId");
            return J.obj("flag", flag, "msg", flag ? "" : !unsold.isEmpty()
                    ? String.join("、", unsold) + " 在当前站点不可购买，是否将其余商品加入购物车？"
                    : "该订单不是当前站点的订单，是否将商品加入当前站点的购物车？");
        });
        // Adds the order's lines that the site sells to the member's cart of the order's shop at that site.
        s.on("mall-order/app/order/buyAgainWithSiteId", c -> {
            JsonObject o = own(c, c.q("orderId"));
            int siteId = c.qi("siteId");
            List<String> unsold = unsold(c, o, siteId);
            int memberId = J.num(c.member(), "id");
            int added = 0;
            for (JsonObject item : J.objs(J.arr(o, "itemVOList"))) {
                JsonObject sku = c.st.find("skus", "skuCode", J.str(item, "skuCode"));
                if (!J.str(item, "itemGoodFlag").isEmpty() || unsold.contains(J.str(sku, "spuName"))) {
                    continue;
                }
                JsonObject line = c.st.list("cartLines").stream().filter(l -> J.num(l, "memberId") == memberId
                        && J.num(l, "shopId") == J.num(o, "shopId") && J.num(l, "siteId") == siteId && "cart".equals(J.str(l, "bag"))
                        && J.str(l, "itemGoodFlag").isEmpty() && J.str(l, "skuCode").equals(J.str(item, "skuCode"))
                        && J.str(l, "skuSaleUnit").equals(J.str(item, "skuSaleUnit"))).findFirst().orElse(null);
                if (line == null) {
                    line = c.st.add("cartLines", J.obj("memberId", memberId, "shopId", J.num(o, "shopId"), "siteId", siteId,
                            "bag", "cart", "skuCode", J.str(item, "skuCode"), "skuSaleUnit", J.str(item, "skuSaleUnit"),
                            "itemGoodFlag", "", "advanceItemId", "", "addedAt", Store.now(), "skuQty", 0));
                }
                line.addProperty("skuQty", J.num(line, "skuQty") + J.num(item, "skuQty"));
                line.addProperty("selectFlag", true);
                added++;
            }
            return J.obj("flag", true, "msg", "已将" + added + "种商品加入购物车");
        });
        // Records which lines a member bought again (the app's tracking point).
        s.on("mall-multishop/member/anotherOrder/add", c -> {
            List<JsonObject> details = J.objs(c.a("details")).stream().map(d -> J.pick(d, "skuCode", "skuQty")).collect(Collectors.toList());
            c.st.add("anotherOrders", J.obj("memberId", J.num(c.member(), "id"), "shopId", c.i("shopId"), "siteId", c.i("siteId"),
                    "details", J.array(details), "createdAt", Store.now()));
            return null;
        });
        s.on("mall-multishop/order/queryOrderDelivery", c -> {
            JsonObject o = own(c, c.q("orderId"));
            List<JsonObject> lines = items(c.st, o);
            JsonArray packages = new JsonArray();
            for (JsonObject d : J.objs(J.arr(o, "deliveries"))) {
                JsonArray goods = new JsonArray();
                lines.stream().filter(i -> J.contains(J.arr(d, "itemRows"), J.num(i, "rowNum"))).forEach(i -> goods.add(J.obj(
                        "id", J.str(i, "skuId"), "skuName", J.str(i, "skuName"), "imgUrl", J.str(i, "imgUrl"), "skuQty", J.num(i, "skuQty"),
                        "skuUnit", J.str(i, "skuSaleUnit"), "sourceSubtradeNo", J.str(o, "childId"))));
                // Consecutive route steps of one status make one group, newest first as stored.
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject step : J.objs(J.arr(d, "route"))) {
                    if (groups.isEmpty() || !J.str(groups.get(groups.size() - 1), "status").equals(J.str(step, "status"))) {
                        groups.add(J.obj("status", J.str(step, "status"), "list", new JsonArray()));
                    }
                    J.arr(groups.get(groups.size() - 1), "list").add(J.pick(step, "status", "time", "context", "imgUrl"));
                }
                packages.add(J.obj("itemVOList", goods, "logisticsRouteVO", J.obj("data", J.array(groups))));
            }
            return J.obj("deliveryVOList", packages);
        });
    }

    /** An order of one of the member's shops. */
    static JsonObject own(Call c, String orderId) {
        JsonObject o = c.st.row("orders", orderId);
        if (o == null || Shops.memberShops(c.st, c.member()).stream().noneMatch(shop -> J.num(shop, "id") == J.num(o, "shopId"))) {
            throw new Fault(Fault.RULE, "订单不存在");
        }
        return o;
    }

    /** The order's lines with their SKU's name and pre-sale mark. */
    static List<JsonObject> items(Store st, JsonObject o) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : J.objs(J.arr(o, "itemVOList"))) {
            JsonObject sku = st.find("skus", "skuCode", J.str(item, "skuCode"));
            JsonObject copy = item.deepCopy();
            copy.addProperty("skuName", J.str(sku, "spuName"));
            copy.addProperty("isPreSell", J.num(sku, "isPreSell"));
            items.add(copy);
        }
        return items;
    }

    /** Names of the order's goods (gifts aside) the site does not sell; refused when it sells none of them. */
    private static List<String> unsold(Call c, JsonObject o, int siteId) {
        JsonObject shop = c.shop(J.num(o, "shopId"));
        if (Shops.sites(c.st, shop).stream().noneMatch(site -> J.num(site, "id") == siteId)) {
            throw new Fault(Fault.RULE, "站点已失效，请重新选择站点");
        }
        List<JsonObject> goods = J.objs(J.arr(o, "itemVOList")).stream().filter(i -> J.str(i, "itemGoodFlag").isEmpty()).collect(Collectors.toList());
        List<String> unsold = goods.stream().map(i -> c.st.find("skus", "skuCode", J.str(i, "skuCode")))
                .filter(sku -> !Catalogue.sells(sku, siteId)).map(sku -> J.str(sku, "spuName")).collect(Collectors.toList());
        if (unsold.size() == goods.size()) {
            throw new Fault(Fault.RULE, "订单中的商品在当前站点均不可购买");
        }
        return unsold;
    }

    private static long epochMillis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The order as a list row (OrderBean). */
    private static JsonObject row(Store st, JsonObject o) {
        JsonObject row = J.pick(o, "id", "childId", "shopId", "orderAt", "orderStatus");
        row.addProperty("shopName", J.str(st.row("shops", J.num(o, "shopId")), "shopName"));
        row.addProperty("siteName", J.str(st.row("sites", J.num(o, "siteId")), "siteName"));
        row.addProperty("orderAtTime", epochMillis(J.str(o, "orderAt")));
        row.addProperty("orderStatusName", STATUS_NAMES.getOrDefault(J.str(o, "orderStatus"), ""));
        row.addProperty("payExpireTime", PAY_EXPIRE_MINUTES);
        row.addProperty("tradePrice", J.dec(o, "tradeAmt"));
        row.add("orderItems", J.array(items(st, o).stream().map(i -> J.pick(i, "skuCode", "skuName", "skuSaleUnit", "imgUrl",
                "skuQty", "listPrice", "salePrice")).collect(Collectors.toList())));
        return row;
    }

    /** The order in full (OrderDetailBean): the shop's address as receiver, the site's delivery terms, sums of the lines. */
    private static JsonObject detail(Store st, JsonObject o) {
        JsonObject shop = st.row("shops", J.num(o, "shopId"));
        JsonObject site = st.row("sites", J.num(o, "siteId"));
        JsonObject member = st.row("members", J.num(o, "memberId"));
        JsonObject d = J.pick(o, "id", "childId", "orderStatus", "orderAt", "payAt", "remark", "tradeAmt", "ftradeAmt",
                "promoAmt", "advanceAmt", "integralAmt", "deliveryType", "promoVOList", "orderPaymentVOList");
        d.addProperty("orderAtTime", epochMillis(J.str(o, "orderAt")));
        d.addProperty("payExpireTime", PAY_EXPIRE_MINUTES);
        d.addProperty("shopName", J.str(shop, "shopName"));
        d.addProperty("siteName", J.str(site, "siteName"));
        d.addProperty("deliveryTime", J.str(site, "deliveryTime"));
        d.addProperty("onTimeRule", J.flag(site, "onTimeFlag") ? J.str(site, "onTimeRule") : "");
        d.add("headerSubVO", J.obj("cutOffAt", J.str(site, "cutOffAt")));
        d.addProperty("memberNick", J.str(member, "memberNick"));
        d.addProperty("memberPhone", J.str(member, "memberPhone"));
        d.addProperty("receiverName", J.str(shop, "contractName"));
        d.addProperty("receiverPhone", J.str(shop, "contractPhone"));
        d.addProperty("receiverAddressProvince", J.str(shop, "deliveryAddressProvince"));
        d.addProperty("receiverAddressCity", J.str(shop, "deliveryAddressCity"));
        d.addProperty("receiverAddressArea", J.str(shop, "deliveryAddressArea"));
        d.addProperty("receiverAddressDetail", J.str(shop, "deliveryAddressDetail"));
        List<JsonObject> items = items(st, o);
        d.addProperty("pspAmt", Refunds.round(items.stream().mapToDouble(i -> J.dec(i, "pspSubAmt")).sum()));
        d.addProperty("plpAmt", Refunds.round(items.stream().mapToDouble(i -> J.dec(i, "plpSubAmt")).sum()));
        d.addProperty("frefundAmt", Refunds.refundedFreight(st, o));
        items.forEach(i -> i.addProperty("afsFlag", Refunds.afsFlag(st, o, J.num(i, "rowNum"))));
        d.add("itemVOList", J.array(items));
        return d;
    }
}
