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
            JsonObject o = Orders.own(c, c.s("orderId"));
            JsonObject draft = J.obj("memberId", J.num(c.member(), "id"), "orderId", J.str(o, "id"),
                    "items", J.array(J.objs(c.a("refundItemList")).stream().map(i -> J.pick(i, "rowNum", "skuQty")).collect(Collectors.toList())));
            JsonObject amounts = evaluate(c.st, o, draft);
            c.st.rows("refundDrafts").remove(draft(c, o));
            c.st.add("refundDrafts", draft);
            return J.pick(amounts, "refundAmt", "refundDetail");
        });
        s.on("mall-multishop/afsOrder/save", c -> {
            JsonObject o = Orders.own(c, c.s("orderId"));
            JsonObject draft = draft(c, o);
            if (draft == null) {
                throw new Fault(Fault.RULE, "请重新选择退款商品");
            }
            JsonObject amounts = evaluate(c.st, o, draft);
            if (Math.abs(J.dec(amounts, "refundAmt") - J.dec(c.body, "refundAmt")) > 0.005) {
                throw new Fault(Fault.RULE, "退款金额已变更，请重新提交");
            }
            JsonObject refund = J.obj("id", "R" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d", c.st.rows("refunds").size() + 1), "orderId", J.str(o, "id"), "childId", c.s("childId"),
                    "memberId", J.num(c.member(), "id"), "shopId", J.num(o, "shopId"), "siteId", J.num(o, "siteId"),
                    "refundType", c.s("refundType"), "applyAt", Store.now());
            refund.add("items", draft.get("items"));
            amounts.entrySet().forEach(e -> refund.add(e.getKey(), e.getValue()));
            c.st.add("refunds", apply(c, refund));
            c.st.rows("refundDrafts").remove(draft);
            return null;
        });
        s.on("mall-multishop/afsOrder/update", c -> {
            apply(c, open(c, c.s("id")));
            return null;
        });
        s.on("mall-multishop/afsOrder/cancel", c -> {
            JsonObject refund = open(c, c.s("id"));
            refund.addProperty("refundStatus", "afs.close");
            refund.addProperty("closeAt", Store.now());
            return null;
        });
        s.on("mall-multishop/afsOrder/queryPage", c -> {
            int shopId = J.num(c.shop(c.i("shopId")), "id");
            return J.page(c.st.list("refunds").stream().filter(r -> J.num(r, "shopId") == shopId)
                    .sorted(Comparator.comparing((JsonObject r) -> J.str(r, "applyAt")).thenComparing(r -> J.str(r, "id")).reversed())
                    .map(r -> bean(c.st, r)).collect(Collectors.toList()), c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/afsOrder/getById", c -> bean(c.st, own(c, c.q("id"))));
        s.on("mall-multishop/afsOrder/queryRefundDetail", c -> J.pick(own(c, c.q("id")), "id", "orderId", "refundStatus"));
        // Keeps an image sent as the multipart part "file" and answers its storage key.
        s.on("mall-biz/oss/uploadOss", c -> {
            int memberId = J.num(c.member(), "id");
            byte[] file = c.part("file");
            String type = file == null ? null : imageType(file);
            if (type == null) {
                throw new Fault(Fault.PARAM, "请上传图片文件");
            }
            String key = "upload/" + LocalDate.now() + "/" + UUID.randomUUID().toString().replace("-", "") + "." + type;
            c.st.add("uploads", J.obj("key", key, "memberId", memberId, "size", file.length,
                    "data", Base64.getEncoder().encodeToString(file), "uploadedAt", Store.now()));
            return key;
        });
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** 0 the line may be refunded, 1 an application for it is open, 2 it may not be (refunded, or the order unpaid or closed). */
    static int afsFlag(Store st, JsonObject order, int rowNum) {
        List<String> states = st.list("refunds").stream().filter(r -> J.str(r, "orderId").equals(J.str(order, "id"))
                && J.objs(J.arr(r, "items")).stream().anyMatch(i -> J.num(i, "rowNum") == rowNum))
                .map(r -> J.str(r, "refundStatus")).collect(Collectors.toList());
        return states.stream().anyMatch(OPEN::contains) ? 1
                : states.contains("refund.success") || !REFUNDABLE.contains(J.str(order, "orderStatus")) ? 2 : 0;
    }

    static double refundedFreight(Store st, JsonObject order) {
        return round(st.list("refunds").stream().filter(r -> J.str(r, "orderId").equals(J.str(order, "id"))
                && "refund.success".equals(J.str(r, "refundStatus"))).mapToDouble(r -> J.dec(r, "freightAmt")).sum());
    }

    private static JsonObject draft(Call c, JsonObject o) {
        return c.st.list("refundDrafts").stream().filter(d -> J.num(d, "memberId") == J.num(c.member(), "id")
                && J.str(d, "orderId").equals(J.str(o, "id"))).findFirst().orElse(null);
    }

    /**
     * The refund of the draft's lines: each line's paid share (its sale amount times what was paid
     * for the goods over their sale total), plus the freight when every line is refunded in full.
     */
    private static JsonObject evaluate(Store st, JsonObject o, JsonObject draft) {
        if (!REFUNDABLE.contains(J.str(o, "orderStatus"))) {
            throw new Fault(Fault.RULE, "订单当前状态不可申请退款");
        }
        List<JsonObject> lines = Orders.items(st, o);
        List<JsonObject> wanted = J.objs(J.arr(draft, "items"));
        if (wanted.isEmpty() || wanted.stream().map(w -> J.num(w, "rowNum")).distinct().count() < wanted.size()) {
            throw new Fault(Fault.PARAM, "请选择退款商品");
        }
        double goods = 0;
        int whole = 0;
        for (JsonObject w : wanted) {
            JsonObject line = lines.stream().filter(l -> J.num(l, "rowNum") == J.num(w, "rowNum")).findFirst().orElse(null);
            if (line == null || J.num(w, "skuQty") < 1 || J.num(w, "skuQty") > J.num(line, "skuQty")) {
                throw new Fault(Fault.PARAM, "退款商品或数量有误");
            }
            if (afsFlag(st, o, J.num(line, "rowNum")) != 0) {
                throw new Fault(Fault.RULE, J.str(line, "skuName") + " 已在售后中或已退款");
            }
            goods += J.dec(line, "pspSubAmt") * J.num(w, "skuQty") / J.num(line, "skuQty");
            whole += J.num(w, "skuQty") == J.num(line, "skuQty") ? 1 : 0;
        }
        double sale = lines.stream().mapToDouble(l -> J.dec(l, "pspSubAmt")).sum();
        double freight = whole == lines.size() ? J.dec(o, "ftradeAmt") : 0;
        double paidGoods = J.dec(o, "tradeAmt") - J.dec(o, "ftradeAmt");
        double amount = round((sale > 0 ? goods * paidGoods / sale : 0) + freight);
        return J.obj("refundAmt", amount, "freightAmt", freight,
                "refundDetail", freight > 0 ? "含运费¥" + String.format("%.2f", freight) : "");
    }

    /** Sets reason, remark and photos (keys this member uploaded, at most 3) and awaits the shop again. */
    private static JsonObject apply(Call c, JsonObject refund) {
        if (c.s("refundReason").isEmpty()) {
            throw new Fault(Fault.PARAM, "请选择退款原因");
        }
        List<String> images = List.of(c.s("imgUrl").split(",")).stream().filter(k -> !k.isEmpty()).collect(Collectors.toList());
        if (images.size() > 3 || images.stream().anyMatch(k -> c.st.find("uploads", "key", k) == null
                || J.num(c.st.find("uploads", "key", k), "memberId") != J.num(c.member(), "id"))) {
            throw new Fault(Fault.PARAM, "图片无效，请重新上传");
        }
        refund.addProperty("refundReason", c.s("refundReason"));
        refund.addProperty("refundRemark", c.s("refundRemark"));
        refund.addProperty("imgUrl", String.join(",", images));
        refund.addProperty("refundStatus", "apply.for.handle");
        refund.addProperty("sellerOverdueAt", LocalDateTime.now().plusHours(SELLER_HOURS).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        return refund;
    }

    /** An application of one of the member's shops. */
    private static JsonObject own(Call c, String id) {
        JsonObject r = c.st.row("refunds", id);
        if (r == null || Shops.memberShops(c.st, c.member()).stream().noneMatch(shop -> J.num(shop, "id") == J.num(r, "shopId"))) {
            throw new Fault(Fault.RULE, "售后申请不存在");
        }
        return r;
    }

    private static JsonObject open(Call c, String id) {
        JsonObject r = own(c, id);
        if (!OPEN.contains(J.str(r, "refundStatus"))) {
            throw new Fault(Fault.RULE, "售后申请已处理或已撤销");
        }
        return r;
    }

    /** The application as RefundOrderBean, with its order lines. */
    private static JsonObject bean(Store st, JsonObject r) {
        JsonObject b = J.pick(r, "id", "applyAt", "refundStatus", "refundAmt", "sellerRefundAmt", "sellerOverdueAt",
                "refundReason", "refundRemark", "refundDetail", "imgUrl");
        b.addProperty("shopName", J.str(st.row("shops", J.num(r, "shopId")), "shopName"));
        b.addProperty("siteName", J.str(st.row("sites", J.num(r, "siteId")), "siteName"));
        List<JsonObject> lines = Orders.items(st, st.row("orders", J.str(r, "orderId")));
        b.add("afsOrderItemVOList", J.array(J.objs(J.arr(r, "items")).stream().map(w -> {
            JsonObject line = lines.stream().filter(l -> J.num(l, "rowNum") == J.num(w, "rowNum")).findFirst().orElseThrow();
            return J.obj("skuName", J.str(line, "skuName"), "skuSaleUnit", J.str(line, "skuSaleUnit"), "imgUrl", J.str(line, "imgUrl"),
                    "skuQty", J.num(w, "skuQty"), "salePrice", J.dec(line, "salePrice"));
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
