package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The My tab: functions, order counts, balance, coupons, messages, feedback, new product reports. */
final class MyTab {
    private static final String[] FUNCTION_FIELDS = {"moduleType", "functionType", "functionName", "functionValue",
            "barTxt", "buttonPic", "skipType", "linkUrl"};
    private static final String[] LEDGER_FIELDS = {"id", "type", "subType", "subTypeDesc", "changeAmt", "afterAmt",
            "createAt", "orderId", "remark", "shopName", "siteName"};
    private static final String[] MESSAGE_FIELDS = {"id", "shopId", "siteId", "memberId", "templateId", "messageTypeId",
            "templateType", "title", "content", "isRead", "keyword", "readAt", "createTime", "messageKeywordModel"};
    private static final String[] PROPOSE_FIELDS = {"id", "proposeName", "proposeContent", "proposeUrl", "proposeStatus",
            "proposeAt", "groundAt"};
    /** After-sales applications the shop has yet to settle. */
    private static final List<String> AFS_OPEN = List.of("apply.for.handle", "seller.disagree");

    private MyTab() {
    }

    static void routes(MallServer s) {
        // The ua variant serves anyone the functions that need no login; the other one a shop's member all of
        // them, the account tiles with their values (balance, gift money, coupons to use).
        s.on("mall-multishop/member/pageConfig/ua/getAppPageFunctionList", c ->
                functions(c, c.q("moduleType"), f -> !J.flag(f, "auth")));
        s.on("mall-multishop/member/pageConfig/getAppPageFunctionList", c -> {
            int shopId = J.num(c.shop(c.qi("shopId")), "id");
            JsonArray list = functions(c, c.q("moduleType"), f -> true);
            for (JsonObject f : J.objs(list)) {
                String type = J.str(f, "functionType");
                if ("member.balance".equals(type) || "member.gift".equals(type)) {
                    f.addProperty("functionValue", available(c.st, c.member(), "member.balance".equals(type) ? "balance" : "point"));
                } else if ("member.coupon".equals(type)) {
                    f.addProperty("functionValue", String.valueOf(coupons(c, shopId, "1").size()));
                }
            }
            return list;
        });
        s.on("mall-payment/recharge/template", c -> {
            c.member();
            List<JsonObject> templates = c.st.list("rechargeTemplates");
            return templates.isEmpty() ? null : J.pick(templates.get(0), "rechargeCode", "zdyStartAmt", "zdyEndAmt", "list");
        });
        s.on("mall-multishop/order/queryOrderCount", c -> {
            int shopId = J.num(c.shop(c.i("shopId")), "id");
            List<JsonObject> orders = c.st.list("orders").stream().filter(o -> J.num(o, "shopId") == shopId)
                    .collect(Collectors.toList());
            return J.obj("waitPaymentCount", count(orders, "os.wait.payment"), "waitShipCount", count(orders, "os.wait.ship"),
                    "shippedCount", count(orders, "os.shipped"), "afsOrderCount", c.st.list("refunds").stream().filter(r ->
                            J.num(r, "shopId") == shopId && AFS_OPEN.contains(J.str(r, "refundStatus"))).count());
        });
        s.on("mall-platform/platform/advertise/app/advertiseList", c -> J.array(c.st.list("adverts").stream()
                .filter(a -> J.str(a, "advertisePosition").equals(c.s("advertisePosition")) && J.contains(J.arr(a, "siteIds"), c.i("siteId")))
                .map(a -> J.pick(a, "id", "advertiseImg", "isCarousel", "linkUrl")).collect(Collectors.toList())));

        s.on("mall-multishop/member/getMemberAccountInfo", c -> {
            JsonObject m = c.member();
            return J.obj("balanceVO", J.obj("availableAmt", available(c.st, m, "balance")),
                    "pointVO", J.obj("availableAmt", available(c.st, m, "point")));
        });
        s.on("mall-multishop/member/memberBalanceChangeLog", c -> ledger(c, "balance"));
        s.on("mall-multishop/member/memberPointChangeLog", c -> ledger(c, "point"));

        s.on("mall-multishop/coupon/couponList", c -> {
            List<JsonObject> found = coupons(c, c.i("shopId"), c.s("useStatus")).stream().map(x -> {
                JsonObject o = J.pick(x, "batchVo", "orderId");
                o.add("itemList", J.array(J.strs(J.arr(x, "skuCodes")).stream().map(code -> J.obj("skuCode", code))
                        .collect(Collectors.toList())));
                return o;
            }).collect(Collectors.toList());
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });

        // One row per message category: its newest message and how many are unread.
        s.on("mall-multishop/message/messageCenterList", c -> {
            List<JsonObject> mine = messages(c, c.i("shopId"));
            JsonArray out = new JsonArray();
            for (JsonObject type : c.st.list("messageTypes")) {
                List<JsonObject> of = mine.stream().filter(m -> J.num(m, "messageTypeId") == J.num(type, "id"))
                        .collect(Collectors.toList());
                JsonObject row = J.pick(type, "id", "name", "icon", "type");
                row.addProperty("noReadCount", of.stream().filter(m -> !read(m)).count());
                if (!of.isEmpty()) {
                    row.add("content", of.get(0).get("content"));
                    row.add("createTime", of.get(0).get("createTime"));
                }
                out.add(row);
            }
            return out;
        });
        s.on("mall-multishop/message/messagePage", c -> {
            JsonObject type = c.i("messageTypeId") != 0 ? c.st.row("messageTypes", c.i("messageTypeId"))
                    : c.st.find("messageTypes", "type", c.s("type"));
            if (type == null) {
                throw new Fault(Fault.PARAM, "消息类型不存在");
            }
            List<JsonObject> page = messages(c, c.i("shopId")).stream()
                    .filter(m -> J.num(m, "messageTypeId") == J.num(type, "id")).map(m -> {
                        JsonObject o = J.pick(m, MESSAGE_FIELDS);
                        o.add("items", items(c.st, m));
                        return o;
                    }).collect(Collectors.toList());
            return J.page(page, c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/message/readAll", c -> {
            int typeId = c.qi("messageTypeId");
            messages(c, 0).stream().filter(m -> typeId == 0 || J.num(m, "messageTypeId") == typeId).forEach(MyTab::markRead);
            return null;
        });
        s.on("mall-multishop/message/read", c -> {
            markRead(messages(c, 0).stream().filter(m -> J.str(m, "id").equals(c.q("id"))).findFirst()
                    .orElseThrow(() -> new Fault(Fault.PARAM, "消息不存在")));
            return null;
        });

        s.on("mall-multishop/feedback/typeList", c -> J.array(c.st.list("feedbackTypes").stream()
                .sorted(Comparator.comparingInt(t -> J.num(t, "sort")))
                .map(t -> J.pick(t, "id", "feedbackName", "feedbackDetail", "sort")).collect(Collectors.toList())));
        s.on("mall-multishop/feedback/add", c -> {
            JsonObject m = c.member();
            if (c.st.row("feedbackTypes", c.i("typeId")) == null) {
                throw new Fault(Fault.PARAM, "请选择反馈类型");
            }
            if (c.s("content").isBlank()) {
                throw new Fault(Fault.PARAM, "请填写详细描述");
            }
            c.st.add("feedbacks", J.obj("memberId", J.num(m, "id"), "typeId", c.i("typeId"), "content", c.s("content"),
                    "img", c.s("img"), "feedbackAt", Store.now()));
            return null;
        });
        s.on("mall-multishop/feedback/page", c -> {
            int memberId = J.num(c.member(), "id");
            List<JsonObject> found = newest(c.st.list("feedbacks"), "feedbackAt").stream()
                    .filter(f -> J.num(f, "memberId") == memberId).map(f -> {
                        JsonObject o = J.pick(f, "content", "feedbackAt", "img");
                        o.addProperty("feedbackName", J.str(c.st.row("feedbackTypes", J.num(f, "typeId")), "feedbackName"));
                        return o;
                    }).collect(Collectors.toList());
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });

        // Every member's reports, all or those the caller likes ("like") or not ("notLike").
        s.on("mall-multishop/propose/likePage", c -> {
            int memberId = J.num(c.member(), "id");
            String type = c.s("type");
            List<JsonObject> found = newest(c.st.list("proposes"), "proposeAt").stream().filter(p -> {
                boolean liked = J.contains(J.arr(p, "likedBy"), memberId);
                return "like".equals(type) ? liked : !"notLike".equals(type) || !liked;
            }).map(p -> propose(p, memberId)).collect(Collectors.toList());
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });
        // Likes the report, or takes the like back.
        s.on("mall-multishop/propose/like", c -> {
            int memberId = J.num(c.member(), "id");
            JsonObject p = c.st.row("proposes", c.i("proposeId"));
            if (p == null) {
                throw new Fault(Fault.PARAM, "提报不存在");
            }
            JsonArray likedBy = J.arr(p, "likedBy");
            if (!J.contains(likedBy, memberId)) {
                likedBy.add(memberId);
            } else {
                for (int i = 0; i < likedBy.size(); i++) {
                    if (likedBy.get(i).getAsInt() == memberId) {
                        likedBy.remove(i);
                    }
                }
            }
            return null;
        });
        s.on("mall-multishop/propose/memberPage", c -> {
            int memberId = J.num(c.member(), "id");
            return J.page(newest(c.st.list("proposes"), "proposeAt").stream().filter(p -> J.num(p, "memberId") == memberId)
                    .map(p -> propose(p, memberId)).collect(Collectors.toList()), c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/propose/commit", c -> {
            JsonObject m = c.member();
            if (c.s("proposeName").isBlank()) {
                throw new Fault(Fault.PARAM, "请填写菜品名称");
            }
            c.st.add("proposes", J.obj("memberId", J.num(m, "id"), "shopId", c.i("shopId"), "siteId", c.i("siteId"),
                    "nickName", c.s("nickName"), "proposeName", c.s("proposeName"), "proposeContent", c.s("proposeContent"),
                    "proposeUrl", c.s("proposeUrl"), "proposeStatus", "proposed", "proposeAt", Store.now(), "groundAt", "",
                    "likedBy", new JsonArray()));
            return null;
        });
    }

    private static JsonArray functions(Call c, String moduleType, Predicate<JsonObject> shown) {
        return J.array(c.st.list("functions").stream().filter(f -> J.str(f, "moduleType").equals(moduleType) && shown.test(f))
                .map(f -> J.pick(f, FUNCTION_FIELDS)).collect(Collectors.toList()));
    }

    private static long count(List<JsonObject> orders, String status) {
        return orders.stream().filter(o -> status.equals(J.str(o, "orderStatus"))).count();
    }

    /** The sum of the member's movements on the account ("balance" or "point"). */
    private static String available(Store st, JsonObject m, String account) {
        return String.format("%.2f", st.list("ledger").stream().filter(l -> J.num(l, "memberId") == J.num(m, "id")
                && account.equals(J.str(l, "account"))).mapToDouble(l -> J.dec(l, "changeAmt")).sum());
    }

    /** The member's movements on the account, newest first, of the type asked ("" for all). */
    private static JsonObject ledger(Call c, String account) {
        int memberId = J.num(c.member(), "id");
        return J.page(newest(c.st.list("ledger"), "createAt").stream().filter(l -> J.num(l, "memberId") == memberId
                && account.equals(J.str(l, "account")) && (c.s("type").isEmpty() || c.s("type").equals(J.str(l, "type"))))
                .map(l -> J.pick(l, LEDGER_FIELDS)).collect(Collectors.toList()), c.i("pageNum"), c.i("pageSize"));
    }

    /** The member's coupons for the shop in the use status asked. */
    private static List<JsonObject> coupons(Call c, int shopId, String status) {
        int memberId = J.num(c.member(), "id");
        return c.st.list("coupons").stream().filter(x -> J.num(x, "memberId") == memberId && J.num(x, "shopId") == shopId
                && useStatus(x).equals(status)).collect(Collectors.toList());
    }

    /** "1" to use, "2" used, "3" expired: an unused coupon past its end time counts as expired. */
    private static String useStatus(JsonObject coupon) {
        String end = J.str(coupon.getAsJsonObject("batchVo"), "useTimeEnd");
        boolean over = !end.isEmpty() && LocalDateTime.parse(end.replace(' ', 'T')).isBefore(LocalDateTime.now());
        return "1".equals(J.str(coupon, "useStatus")) && over ? "3" : J.str(coupon, "useStatus");
    }

    /** The member's messages, newest first, of the shop when one is given (messages without a shop count for all). */
    private static List<JsonObject> messages(Call c, int shopId) {
        int memberId = J.num(c.member(), "id");
        return newest(c.st.list("messages"), "createTime").stream().filter(m -> J.num(m, "memberId") == memberId
                && (shopId == 0 || J.num(m, "shopId") == 0 || J.num(m, "shopId") == shopId)).collect(Collectors.toList());
    }

    private static boolean read(JsonObject m) {
        return "1".equals(J.str(m, "isRead"));
    }

    private static void markRead(JsonObject m) {
        if (!read(m)) {
            m.addProperty("isRead", "1");
            m.addProperty("readAt", Store.now());
        }
    }

    /** The goods of the order a message names, as pictures. */
    private static JsonArray items(Store st, JsonObject m) {
        JsonElement keywords = m.get("messageKeywordModel");
        JsonObject order = keywords instanceof JsonObject ? st.row("orders", J.str((JsonObject) keywords, "orderId")) : null;
        return J.array(order == null ? List.of() : J.objs(J.arr(order, "itemVOList")).stream()
                .map(i -> J.pick(i, "imgUrl")).collect(Collectors.toList()));
    }

    private static JsonObject propose(JsonObject p, int memberId) {
        JsonObject o = J.pick(p, PROPOSE_FIELDS);
        o.addProperty("isLike", J.contains(J.arr(p, "likedBy"), memberId) ? "1" : "");
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String time) {
        return rows.stream().sorted(Comparator.comparing((JsonObject r) -> J.str(r, time)).reversed()).collect(Collectors.toList());
    }
}
