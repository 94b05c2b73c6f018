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
                functions(c, c.queryParam("moduleType"), f -> !Json.flag(f, "auth")));
        s.on("mall-multishop/member/pageConfig/getAppPageFunctionList", c -> {
            int shopId = Json.num(c.shop(c.queryInt("shopId")), "id");
            JsonArray list = functions(c, c.queryParam("moduleType"), f -> true);
            for (JsonObject f : Json.objs(list)) {
                String type = Json.str(f, "functionType");
                if ("member.balance".equals(type) || "member.gift".equals(type)) {
                    f.addProperty("functionValue", available(c.state, c.member(), "member.balance".equals(type) ? "balance" : "point"));
                } else if ("member.coupon".equals(type)) {
                    f.addProperty("functionValue", String.valueOf(coupons(c, shopId, "1").size()));
                }
            }
            return list;
        });
        s.on("mall-payment/recharge/template", c -> {
            c.member();
            List<JsonObject> templates = c.state.list("rechargeTemplates");
            return templates.isEmpty() ? null : Json.pick(templates.get(0), "rechargeCode", "zdyStartAmt", "zdyEndAmt", "list");
        });
        s.on("mall-multishop/order/queryOrderCount", c -> {
            int shopId = Json.num(c.shop(c.num("shopId")), "id");
            List<JsonObject> orders = c.state.list("orders").stream().filter(o -> Json.num(o, "shopId") == shopId)
                    .collect(Collectors.toList());
            return Json.obj("waitPaymentCount", count(orders, "os.wait.payment"), "waitShipCount", count(orders, "os.wait.ship"),
                    "shippedCount", count(orders, "os.shipped"), "afsOrderCount", c.state.list("refunds").stream().filter(r ->
                            Json.num(r, "shopId") == shopId && AFS_OPEN.contains(Json.str(r, "refundStatus"))).count());
        });
        s.on("mall-platform/platform/advertise/app/advertiseList", c -> Json.array(c.state.list("adverts").stream()
                .filter(a -> Json.str(a, "advertisePosition").equals(c.str("advertisePosition")) && Json.contains(Json.arr(a, "siteIds"), c.num("siteId")))
                .map(a -> Json.pick(a, "id", "advertiseImg", "isCarousel", "linkUrl")).collect(Collectors.toList())));

        s.on("mall-multishop/member/getMemberAccountInfo", c -> {
            JsonObject m = c.member();
            return Json.obj("balanceVO", Json.obj("availableAmt", available(c.state, m, "balance")),
                    "pointVO", Json.obj("availableAmt", available(c.state, m, "point")));
        });
        s.on("mall-multishop/member/memberBalanceChangeLog", c -> ledger(c, "balance"));
        s.on("mall-multishop/member/memberPointChangeLog", c -> ledger(c, "point"));

        s.on("mall-multishop/coupon/couponList", c -> {
            List<JsonObject> found = coupons(c, c.num("shopId"), c.str("useStatus")).stream().map(x -> {
                JsonObject o = Json.pick(x, "batchVo", "orderId");
                o.add("itemList", Json.array(Json.strs(Json.arr(x, "skuCodes")).stream().map(code -> Json.obj("skuCode", code))
                        .collect(Collectors.toList())));
                return o;
            }).collect(Collectors.toList());
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });

        // One row per message category: its newest message and how many are unread.
        s.on("mall-multishop/message/messageCenterList", c -> {
            List<JsonObject> mine = messages(c, c.num("shopId"));
            JsonArray out = new JsonArray();
            for (JsonObject type : c.state.list("messageTypes")) {
                List<JsonObject> of = mine.stream().filter(m -> Json.num(m, "messageTypeId") == Json.num(type, "id"))
                        .collect(Collectors.toList());
                JsonObject row = Json.pick(type, "id", "name", "icon", "type");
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
            JsonObject type = c.num("messageTypeId") != 0 ? c.state.row("messageTypes", c.num("messageTypeId"))
                    : c.state.find("messageTypes", "type", c.str("type"));
            if (type == null) {
                throw new Fault(Fault.PARAM, "消息类型不存在");
            }
            List<JsonObject> page = messages(c, c.num("shopId")).stream()
                    .filter(m -> Json.num(m, "messageTypeId") == Json.num(type, "id")).map(m -> {
                        JsonObject o = Json.pick(m, MESSAGE_FIELDS);
                        o.add("items", items(c.state, m));
                        return o;
                    }).collect(Collectors.toList());
            return Json.page(page, c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/message/readAll", c -> {
            int typeId = c.queryInt("messageTypeId");
            messages(c, 0).stream().filter(m -> typeId == 0 || Json.num(m, "messageTypeId") == typeId).forEach(MyTab::markRead);
            return null;
        });
        s.on("mall-multishop/message/read", c -> {
            markRead(messages(c, 0).stream().filter(m -> Json.str(m, "id").equals(c.queryParam("id"))).findFirst()
                    .orElseThrow(() -> new Fault(Fault.PARAM, "消息不存在")));
            return null;
        });

        s.on("mall-multishop/feedback/typeList", c -> Json.array(c.state.list("feedbackTypes").stream()
                .sorted(Comparator.comparingInt(t -> Json.num(t, "sort")))
                .map(t -> Json.pick(t, "id", "feedbackName", "feedbackDetail", "sort")).collect(Collectors.toList())));
        s.on("mall-multishop/feedback/add", c -> {
            JsonObject m = c.member();
            if (c.state.row("feedbackTypes", c.num("typeId")) == null) {
                throw new Fault(Fault.PARAM, "请选择反馈类型");
            }
            if (c.str("content").isBlank()) {
                throw new Fault(Fault.PARAM, "请填写详细描述");
            }
            c.state.add("feedbacks", Json.obj("memberId", Json.num(m, "id"), "typeId", c.num("typeId"), "content", c.str("content"),
                    "img", c.str("img"), "feedbackAt", State.now()));
            return null;
        });
        s.on("mall-multishop/feedback/page", c -> {
            int memberId = Json.num(c.member(), "id");
            List<JsonObject> found = newest(c.state.list("feedbacks"), "feedbackAt").stream()
                    .filter(f -> Json.num(f, "memberId") == memberId).map(f -> {
                        JsonObject o = Json.pick(f, "content", "feedbackAt", "img");
                        o.addProperty("feedbackName", Json.str(c.state.row("feedbackTypes", Json.num(f, "typeId")), "feedbackName"));
                        return o;
                    }).collect(Collectors.toList());
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });

        // Every member's reports, all or those the caller likes ("like") or not ("notLike").
        s.on("mall-multishop/propose/likePage", c -> {
            int memberId = Json.num(c.member(), "id");
            String type = c.str("type");
            List<JsonObject> found = newest(c.state.list("proposes"), "proposeAt").stream().filter(p -> {
                boolean liked = Json.contains(Json.arr(p, "likedBy"), memberId);
                return "like".equals(type) ? liked : !"notLike".equals(type) || !liked;
            }).map(p -> propose(p, memberId)).collect(Collectors.toList());
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });
        // Likes the report, or takes the like back.
        s.on("mall-multishop/propose/like", c -> {
            int memberId = Json.num(c.member(), "id");
            JsonObject p = c.state.row("proposes", c.num("proposeId"));
            if (p == null) {
                throw new Fault(Fault.PARAM, "提报不存在");
            }
            JsonArray likedBy = Json.arr(p, "likedBy");
            if (!Json.contains(likedBy, memberId)) {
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
            int memberId = Json.num(c.member(), "id");
            return Json.page(newest(c.state.list("proposes"), "proposeAt").stream().filter(p -> Json.num(p, "memberId") == memberId)
                    .map(p -> propose(p, memberId)).collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/propose/commit", c -> {
            JsonObject m = c.member();
            if (c.str("proposeName").isBlank()) {
                throw new Fault(Fault.PARAM, "请填写菜品名称");
            }
            c.state.add("proposes", Json.obj("memberId", Json.num(m, "id"), "shopId", c.num("shopId"), "siteId", c.num("siteId"),
                    "nickName", c.str("nickName"), "proposeName", c.str("proposeName"), "proposeContent", c.str("proposeContent"),
                    "proposeUrl", c.str("proposeUrl"), "proposeStatus", "proposed", "proposeAt", State.now(), "groundAt", "",
                    "likedBy", new JsonArray()));
            return null;
        });
    }

    private static JsonArray functions(Call c, String moduleType, Predicate<JsonObject> shown) {
        return Json.array(c.state.list("functions").stream().filter(f -> Json.str(f, "moduleType").equals(moduleType) && shown.test(f))
                .map(f -> Json.pick(f, FUNCTION_FIELDS)).collect(Collectors.toList()));
    }

    private static long count(List<JsonObject> orders, String status) {
        return orders.stream().filter(o -> status.equals(Json.str(o, "orderStatus"))).count();
    }

    /** The sum of the member's movements on the account ("balance" or "point"). */
    private static String available(State state, JsonObject m, String account) {
        return String.format("%.2f", state.list("ledger").stream().filter(l -> Json.num(l, "memberId") == Json.num(m, "id")
                && account.equals(Json.str(l, "account"))).mapToDouble(l -> Json.dec(l, "changeAmt")).sum());
    }

    /** The member's movements on the account, newest first, of the type asked ("" for all). */
    private static JsonObject ledger(Call c, String account) {
        int memberId = Json.num(c.member(), "id");
        return Json.page(newest(c.state.list("ledger"), "createAt").stream().filter(l -> Json.num(l, "memberId") == memberId
                && account.equals(Json.str(l, "account")) && (c.str("type").isEmpty() || c.str("type").equals(Json.str(l, "type"))))
                .map(l -> Json.pick(l, LEDGER_FIELDS)).collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize"));
    }

    /** The member's coupons for the shop in the use status asked. */
    private static List<JsonObject> coupons(Call c, int shopId, String status) {
        int memberId = Json.num(c.member(), "id");
        return c.state.list("coupons").stream().filter(x -> Json.num(x, "memberId") == memberId && Json.num(x, "shopId") == shopId
                && useStatus(x).equals(status)).collect(Collectors.toList());
    }

    /** "1" to use, "2" used, "3" expired: an unused coupon past its end time counts as expired. */
    private static String useStatus(JsonObject coupon) {
        String end = Json.str(coupon.getAsJsonObject("batchVo"), "useTimeEnd");
        boolean over = !end.isEmpty() && LocalDateTime.parse(end.replace(' ', 'T')).isBefore(LocalDateTime.now());
        return "1".equals(Json.str(coupon, "useStatus")) && over ? "3" : Json.str(coupon, "useStatus");
    }

    /** The member's messages, newest first, of the shop when one is given (messages without a shop count for all). */
    private static List<JsonObject> messages(Call c, int shopId) {
        int memberId = Json.num(c.member(), "id");
        return newest(c.state.list("messages"), "createTime").stream().filter(m -> Json.num(m, "memberId") == memberId
                && (shopId == 0 || Json.num(m, "shopId") == 0 || Json.num(m, "shopId") == shopId)).collect(Collectors.toList());
    }

    private static boolean read(JsonObject m) {
        return "1".equals(Json.str(m, "isRead"));
    }

    private static void markRead(JsonObject m) {
        if (!read(m)) {
            m.addProperty("isRead", "1");
            m.addProperty("readAt", State.now());
        }
    }

    /** The goods of the order a message names, as pictures. */
    private static JsonArray items(State state, JsonObject m) {
        JsonElement keywords = m.get("messageKeywordModel");
        JsonObject order = keywords instanceof JsonObject ? state.row("orders", Json.str((JsonObject) keywords, "orderId")) : null;
        return Json.array(order == null ? List.of() : Json.objs(Json.arr(order, "itemVOList")).stream()
                .map(i -> Json.pick(i, "imgUrl")).collect(Collectors.toList()));
    }

    private static JsonObject propose(JsonObject p, int memberId) {
        JsonObject o = Json.pick(p, PROPOSE_FIELDS);
        o.addProperty("isLike", Json.contains(Json.arr(p, "likedBy"), memberId) ? "1" : "");
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String time) {
        return rows.stream().sorted(Comparator.comparing((JsonObject r) -> Json.str(r, time)).reversed()).collect(Collectors.toList());
    }
}
