package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The member's cart per shop and site ("cart") and the reservation bag ("reserve"), each edited
 * through one path with a cartModel: "append" adds the quantities sent, "mix" sets the quantity and
 * selection of the lines sent (0 removes one), "delete" removes them, "clear.off.stock" /
 * "clear.off.sell" drop the lines out of stock / off sale; a request without lines only reads.
 */
final class Carts {
    static final String TAKE = "advance.take";

    private Carts() {
    }

    static void routes(MallServer s) {
        s.on("mall-order/app/order/cart", c -> edit(c, "cart", c.s("cartModel"), J.objs(c.a("cartItemList"))));
        s.on("mall-order/advance/app/order/cart", c -> edit(c, "reserve", c.s("cartModel"), J.objs(c.a("cartItemList"))));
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
            edit(c, "cart", "append", List.of(take));
            return null;
        });
        s.on("mall-multishop/advance/order/queryReserveRule", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            JsonElement rule = c.st.row("sites", v.siteId).get("reserveRule");
            return rule instanceof JsonObject ? J.pick((JsonObject) rule, "chargeRuleMsg", "takeInstruction", "rollInstruction") : null;
        });
    }

    private static JsonObject edit(Call c, String bag, String model, List<JsonObject> items) {
        Catalogue.View v = Catalogue.View.of(c, true);
        int memberId = J.num(c.member(), "id");
        List<JsonObject> lines = c.st.list("cartLines").stream().filter(l -> J.num(l, "memberId") == memberId
                && J.num(l, "shopId") == v.shopId && J.num(l, "siteId") == v.siteId && bag.equals(J.str(l, "bag")))
                .collect(Collectors.toList());
        for (JsonObject item : items) {
            JsonObject line = lines.stream().filter(l -> prefix(l).equals(prefix(item))).findFirst().orElse(null);
            int qty = J.num(item, "skuQty");
            if ("delete".equals(model) || "mix".equals(model) && qty <= 0) {
                if (line != null) {
                    c.st.rows("cartLines").remove(line);
                }
                continue;
            }
            JsonObject sku = c.st.find("skus", "skuCode", J.str(item, "skuCode"));
            if (sku == null || spec(sku, J.str(item, "skuSaleUnit")) == null || qty < 1) {
                throw new Fault(Fault.PARAM, "商品规格不存在");
            }
            if (!Catalogue.sells(sku, v.siteId)) {
                throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 已下架");
            }
            int total = "append".equals(model) && line != null ? J.num(line, "skuQty") + qty : qty;
            if ("cart".equals(bag) && J.str(item, "itemGoodFlag").isEmpty()) {
                check(sku, spec(sku, J.str(item, "skuSaleUnit")), total);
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
                if ("clear.off.sell".equals(model) ? !sells : sells && !inStock(sku, line)) {
                    c.st.rows("cartLines").remove(line);
                }
            }
        }
        return cart(c.st, v, memberId, bag);
    }

    /** The CartBean of the member's lines: all lines, the orderable ones, those out of stock and off sale. */
    static JsonObject cart(Store st, Catalogue.View v, int memberId, String bag) {
        JsonArray all = new JsonArray();
        JsonArray normal = new JsonArray();
        JsonArray offStock = new JsonArray();
        JsonArray offSell = new JsonArray();
        double total = 0;
        for (JsonObject line : st.list("cartLines")) {
            if (J.num(line, "memberId") != memberId || J.num(line, "shopId") != v.shopId
                    || J.num(line, "siteId") != v.siteId || !bag.equals(J.str(line, "bag"))) {
                continue;
            }
            JsonObject sku = st.find("skus", "skuCode", J.str(line, "skuCode"));
            JsonObject b = line(sku, line);
            all.add(b);
            if (!Catalogue.sells(sku, v.siteId)) {
                offSell.add(b);
            } else if (!inStock(sku, line) && "cart".equals(bag)) {
                offStock.add(b);
            } else {
                normal.add(b);
                if (J.flag(line, "selectFlag")) {
                    total += J.dec(b, "salePrice") * J.num(line, "skuQty");
                }
            }
        }
        total = Math.round(total * 100) / 100.0;
        JsonArray groups = new JsonArray();
        if (normal.size() > 0) {
            groups.add(J.obj("list", normal));
        }
        return J.obj("cartItemList", all, "promoSelectList", new JsonArray(), "noPromoSelectList", groups,
                "offStockList", offStock, "offSellList", offSell, "orderPromoList", new JsonArray(),
                "promoEntityList", new JsonArray(), "famt", 0, "promoAmt", 0, "totalPayAmt", total, "totalSkuPayAmt", total);
    }

    /** Refuses a line quantity below the minimum, over the per-shop limit or over the stock. */
    private static void check(JsonObject sku, JsonObject spec, int qty) {
        if (qty < J.num(sku, "minPurchase")) {
            throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 最少购买" + J.num(sku, "minPurchase") + J.str(spec, "skuSaleUnitName"));
        }
        if (J.num(spec, "limitQty") > 0 && qty > J.num(spec, "limitQty")) {
            throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 限购" + J.num(spec, "limitQty") + J.str(spec, "skuSaleUnitName"));
        }
        if (J.num(sku, "isPreSell") == 0 && qty * Math.max(1, J.num(spec, "unitRate")) > J.num(sku, "stock")) {
            throw new Fault(Fault.RULE, J.str(sku, "spuName") + " 库存不足");
        }
    }

    /** The member's reserved items of the SKU that arrived at the shop's site and are not all taken. */
    static List<JsonObject> arrived(Call c, Catalogue.View v, String skuCode, String unit) {
        int memberId = J.num(c.member(), "id");
        return c.st.list("reserveOrders").stream().filter(o -> J.num(o, "memberId") == memberId && J.num(o, "shopId") == v.shopId
                && J.num(o, "siteId") == v.siteId && !J.str(o, "payAt").isEmpty() && !"os.cancel".equals(J.str(o, "orderStatus")))
                .flatMap(o -> J.objs(J.arr(o, "items")).stream())
                .filter(i -> J.str(i, "skuCode").equals(skuCode) && J.str(i, "skuSaleUnit").equals(unit)
                        && J.num(i, "arrivedQty") > J.num(i, "takenQty")).collect(Collectors.toList());
    }

    /** Arrived and not taken, less what already waits in the cart to be taken. */
    static int canTake(Call c, Catalogue.View v, String skuCode, String unit) {
        int arrived = arrived(c, v, skuCode, unit).stream().mapToInt(i -> J.num(i, "arrivedQty") - J.num(i, "takenQty")).sum();
        int inCart = c.st.list("cartLines").stream().filter(l -> J.num(l, "memberId") == J.num(c.member(), "id")
                && J.num(l, "shopId") == v.shopId && J.num(l, "siteId") == v.siteId && TAKE.equals(J.str(l, "itemGoodFlag"))
                && J.str(l, "skuCode").equals(skuCode) && J.str(l, "skuSaleUnit").equals(unit)).mapToInt(l -> J.num(l, "skuQty")).sum();
        return Math.max(0, arrived - inCart);
    }

    /** A cart line as PromoBean. */
    private static JsonObject line(JsonObject sku, JsonObject line) {
        JsonObject spec = spec(sku, J.str(line, "skuSaleUnit"));
        return J.obj("skuId", J.str(sku, "id"), "skuCode", J.str(sku, "skuCode"), "skuName", J.str(sku, "spuName"),
                "skuPrefix", prefix(line), "skuSpecNum", J.str(spec, "unitRate"), "skuSaleUnit", J.str(line, "skuSaleUnit"),
                "minSaleUnit", J.str(sku, "minSaleUnit"), "imgUrl", J.str(sku, "imgUrl"), "itemGoodFlag", J.str(line, "itemGoodFlag"),
                "skuPriceFlag", J.str(spec, "skuPriceFlag"), "listPrice", J.dec(spec, "listPrice"), "salePrice", J.dec(spec, "salePrice"),
                "skuQty", J.num(line, "skuQty"), "limitQty", J.num(spec, "limitQty"), "minPurchase", J.num(sku, "minPurchase"),
                "selectFlag", J.flag(line, "selectFlag"));
    }

    /** A line's key: SKU, sale unit and kind of goods. */
    static String prefix(JsonObject line) {
        return J.str(line, "skuCode") + "_" + J.str(line, "skuSaleUnit") + "_" + J.str(line, "itemGoodFlag");
    }

    static JsonObject spec(JsonObject sku, String unit) {
        return J.objs(J.arr(sku, "specs")).stream().filter(sp -> J.str(sp, "skuSaleUnitName").equals(unit)).findFirst().orElse(null);
    }

    /** Taken reserved goods and pre-sale SKUs do not draw on the stock. */
    private static boolean inStock(JsonObject sku, JsonObject line) {
        return !J.str(line, "itemGoodFlag").isEmpty() || J.num(sku, "isPreSell") == 1 || J.num(sku, "stock") >= J.num(line, "skuQty") * Math.max(1, J.num(spec(sku, J.str(line, "skuSaleUnit")), "unitRate"));
    }
}
