package mallstub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * After-sales. An application ("refunds" row) is made from order lines: evalRefundOrder
 * prices the chosen lines and keeps them as the member's draft for the order ("refundDrafts"),
 * save turns the draft into an application (apply.for.handle). The lines' share of what was paid is
 * refunded, the freight too when the whole order is. While the shop has not refunded it, the member
 * may edit it (back to apply.for.handle) or cancel it (afs.close). uploadOss keeps the photos.
 */
final class Refunds {
    private static final List<String> REFUNDABLE = List.of("os.wait.ship", "os.shipping", "os.shipped", "os.completed");
    private static final List<String> OPEN = List.of("apply.for.handle", "seller.disagree");
    private static final int SELLER_HOURS = 48;

    private Refunds() {
    }

    static void routes(MallServer s) {
        s.on("mall-multishop/afsOrder/evalRefundOrder", c -> {
            JsonObject o = Orders.own(c, c.str("orderId"));
            JsonObject draft = Json.obj("memberId", Json.num(c.member(), "id"), "orderId", Json.str(o, "id"),
                    "items", Json.array(Json.objs(c.array("refundItemList")).stream().map(i -> Json.pick(i, "rowNum", "skuQty")).collect(Collectors.toList())));
            JsonObject amounts = evaluate(c.state, o, draft);
            c.state.rows("refundDrafts").remove(draft(c, o));
            c.state.add("refundDrafts", draft);
            return Json.pick(amounts, "refundAmt", "refundDetail");
        });
        s.on("mall-multishop/afsOrder/save", c -> {
            JsonObject o = Orders.own(c, c.str("orderId"));
            JsonObject draft = draft(c, o);
            if (draft == null) {
                throw new Fault(Fault.RULE, "请重新选择退款商品");
            }
            JsonObject amounts = evaluate(c.state, o, draft);
            if (Math.abs(Json.dec(amounts, "refundAmt") - Json.dec(c.body, "refundAmt")) > 0.005) {
                throw new Fault(Fault.RULE, "退款金额已变更，请重新提交");
            }
            JsonObject refund = Json.obj("id", "R" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d", c.state.rows("refunds").size() + 1), "orderId", Json.str(o, "id"), "childId", c.str("childId"),
                    "memberId", Json.num(c.member(), "id"), "shopId", Json.num(o, "shopId"), "siteId", Json.num(o, "siteId"),
                    "refundType", c.str("refundType"), "applyAt", State.now());
            refund.add("items", draft.get("items"));
            amounts.entrySet().forEach(e -> refund.add(e.getKey(), e.getValue()));
            c.state.add("refunds", apply(c, refund));
            c.state.rows("refundDrafts").remove(draft);
            return null;
        });
        s.on("mall-multishop/afsOrder/update", c -> {
            apply(c, open(c, c.str("id")));
            return null;
        });
        s.on("mall-multishop/afsOrder/cancel", c -> {
            JsonObject refund = open(c, c.str("id"));
            refund.addProperty("refundStatus", "afs.close");
            refund.addProperty("closeAt", State.now());
            return null;
        });
        s.on("mall-multishop/afsOrder/queryPage", c -> {
            int shopId = Json.num(c.shop(c.num("shopId")), "id");
            return Json.page(c.state.list("refunds").stream().filter(r -> Json.num(r, "shopId") == shopId)
                    .sorted(Comparator.comparing((JsonObject r) -> Json.str(r, "applyAt")).thenComparing(r -> Json.str(r, "id")).reversed())
                    .map(r -> bean(c.state, r)).collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/afsOrder/getById", c -> bean(c.state, own(c, c.queryParam("id"))));
        s.on("mall-multishop/afsOrder/queryRefundDetail", c -> Json.pick(own(c, c.queryParam("id")), "id", "orderId", "refundStatus"));
        // Keeps an image sent as the multipart part "file" and answers its storage key.
        s.on("mall-biz/oss/uploadOss", c -> {
            int memberId = Json.num(c.member(), "id");
            byte[] file = c.part("file");
            String type = file == null ? null : imageType(file);
            if (type == null) {
                throw new Fault(Fault.PARAM, "请上传图片文件");
            }
            String key = "upload/" + LocalDate.now() + "/" + UUID.randomUUID().toString().replace("-", "") + "." + type;
            c.state.add("uploads", Json.obj("key", key, "memberId", memberId, "size", file.length,
                    "data", Base64.getEncoder().encodeToString(file), "uploadedAt", State.now()));
            return key;
        });
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** 0 the line may be refunded, 1 an application for it is open, 2 it may not be (refunded, or the order unpaid or closed). */
    static int afsFlag(State state, JsonObject order, int rowNum) {
        List<String> states = state.list("refunds").stream().filter(r -> Json.str(r, "orderId").equals(Json.str(order, "id"))
                && Json.objs(Json.arr(r, "items")).stream().anyMatch(i -> Json.num(i, "rowNum") == rowNum))
                .map(r -> Json.str(r, "refundStatus")).collect(Collectors.toList());
        return states.stream().anyMatch(OPEN::contains) ? 1
                : states.contains("refund.success") || !REFUNDABLE.contains(Json.str(order, "orderStatus")) ? 2 : 0;
    }

    static double refundedFreight(State state, JsonObject order) {
        return round(state.list("refunds").stream().filter(r -> Json.str(r, "orderId").equals(Json.str(order, "id"))
                && "refund.success".equals(Json.str(r, "refundStatus"))).mapToDouble(r -> Json.dec(r, "freightAmt")).sum());
    }

    private static JsonObject draft(Call c, JsonObject o) {
        return c.state.list("refundDrafts").stream().filter(d -> Json.num(d, "memberId") == Json.num(c.member(), "id")
                && Json.str(d, "orderId").equals(Json.str(o, "id"))).findFirst().orElse(null);
    }

    /**
     * The refund of the draft's lines: each line's paid share (its sale amount times what was paid
     * for the goods over their sale total), plus the freight when every line is refunded in full.
     */
    private static JsonObject evaluate(State state, JsonObject o, JsonObject draft) {
        if (!REFUNDABLE.contains(Json.str(o, "orderStatus"))) {
            throw new Fault(Fault.RULE, "订单当前状态不可申请退款");
        }
        List<JsonObject> lines = Orders.items(state, o);
        List<JsonObject> wanted = Json.objs(Json.arr(draft, "items"));
        if (wanted.isEmpty() || wanted.stream().map(w -> Json.num(w, "rowNum")).distinct().count() < wanted.size()) {
            throw new Fault(Fault.PARAM, "请选择退款商品");
        }
        double goods = 0;
        int whole = 0;
        for (JsonObject w : wanted) {
            JsonObject line = lines.stream().filter(l -> Json.num(l, "rowNum") == Json.num(w, "rowNum")).findFirst().orElse(null);
            if (line == null || Json.num(w, "skuQty") < 1 || Json.num(w, "skuQty") > Json.num(line, "skuQty")) {
                throw new Fault(Fault.PARAM, "退款商品或数量有误");
            }
            if (afsFlag(state, o, Json.num(line, "rowNum")) != 0) {
                throw new Fault(Fault.RULE, Json.str(line, "skuName") + " 已在售后中或已退款");
            }
            goods += Json.dec(line, "pspSubAmt") * Json.num(w, "skuQty") / Json.num(line, "skuQty");
            whole += Json.num(w, "skuQty") == Json.num(line, "skuQty") ? 1 : 0;
        }
        double sale = lines.stream().mapToDouble(l -> Json.dec(l, "pspSubAmt")).sum();
        double freight = whole == lines.size() ? Json.dec(o, "ftradeAmt") : 0;
        double paidGoods = Json.dec(o, "tradeAmt") - Json.dec(o, "ftradeAmt");
        double amount = round((sale > 0 ? goods * paidGoods / sale : 0) + freight);
        return Json.obj("refundAmt", amount, "freightAmt", freight,
                "refundDetail", freight > 0 ? "含运费¥" + String.format("%.2f", freight) : "");
    }

    /** Sets reason, remark and photos (keys this member uploaded, at most 3) and awaits the shop again. */
    private static JsonObject apply(Call c, JsonObject refund) {
        if (c.str("refundReason").isEmpty()) {
            throw new Fault(Fault.PARAM, "请选择退款原因");
        }
        List<String> images = List.of(c.str("imgUrl").split(",")).stream().filter(k -> !k.isEmpty()).collect(Collectors.toList());
        if (images.size() > 3 || images.stream().anyMatch(k -> c.state.find("uploads", "key", k) == null
                || Json.num(c.state.find("uploads", "key", k), "memberId") != Json.num(c.member(), "id"))) {
            throw new Fault(Fault.PARAM, "图片无效，请重新上传");
        }
        refund.addProperty("refundReason", c.str("refundReason"));
        refund.addProperty("refundRemark", c.str("refundRemark"));
        refund.addProperty("imgUrl", String.join(",", images));
        refund.addProperty("refundStatus", "apply.for.handle");
        refund.addProperty("sellerOverdueAt", LocalDateTime.now().plusHours(SELLER_HOURS).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        return refund;
    }

    /** An application of one of the member's shops. */
    private static JsonObject own(Call c, String id) {
        JsonObject r = c.state.row("refunds", id);
        if (r == null || Shops.memberShops(c.state, c.member()).stream().noneMatch(shop -> Json.num(shop, "id") == Json.num(r, "shopId"))) {
            throw new Fault(Fault.RULE, "售后申请不存在");
        }
        return r;
    }

    private static JsonObject open(Call c, String id) {
        JsonObject r = own(c, id);
        if (!OPEN.contains(Json.str(r, "refundStatus"))) {
            throw new Fault(Fault.RULE, "售后申请已处理或已撤销");
        }
        return r;
    }

    /** The application as RefundOrderBean, with its order lines. */
    private static JsonObject bean(State state, JsonObject r) {
        JsonObject b = Json.pick(r, "id", "applyAt", "refundStatus", "refundAmt", "sellerRefundAmt", "sellerOverdueAt",
                "refundReason", "refundRemark", "refundDetail", "imgUrl");
        b.addProperty("shopName", Json.str(state.row("shops", Json.num(r, "shopId")), "shopName"));
        b.addProperty("siteName", Json.str(state.row("sites", Json.num(r, "siteId")), "siteName"));
        List<JsonObject> lines = Orders.items(state, state.row("orders", Json.str(r, "orderId")));
        b.add("afsOrderItemVOList", Json.array(Json.objs(Json.arr(r, "items")).stream().map(w -> {
            JsonObject line = lines.stream().filter(l -> Json.num(l, "rowNum") == Json.num(w, "rowNum")).findFirst().orElseThrow();
            return Json.obj("skuName", Json.str(line, "skuName"), "skuSaleUnit", Json.str(line, "skuSaleUnit"), "imgUrl", Json.str(line, "imgUrl"),
                    "skuQty", Json.num(w, "skuQty"), "salePrice", Json.dec(line, "salePrice"));
        }).collect(Collectors.toList())));
        return b;
    }

    /** The image format by the file's first bytes (JPEG, PNG, GIF, WebP), or null. */
    private static String imageType(byte[] f) {
        String head = new String(f, 0, Math.min(f.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00FF\u00D8\u00FF") ? "jpg" : head.startsWith("\u0089PNG") ? "png" : head.startsWith("GIF8") ? "gif"
                : head.startsWith("RIFF") && head.length() == 12 && head.endsWith("WEBP") ? "webp" : null;
    }
}
