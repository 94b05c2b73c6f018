package mallstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Store applications and management, profile, settings, account cancellation, image download
 * rights, the WeChat sign-in. An application waits "apply" until the operator
 * reviews it ("ok" / "fail"); a new shop's id is reserved when it is applied for. A shop holds at
 * most five accounts. The WeChat sign-in service (access_token, userinfo) answers in its own plain
 * JSON: a one-time code from WeChat becomes an access token for that WeChat user's openid.
 */
final class StoreAdmin {
    static final int MAX_ACCOUNTS = 5;
    private static final String LOGOUT_SMS = "logout";
    private static final String[] APPLY_FIELDS = {"shopName", "shopLogo", "shopLogoUpload", "contractName", "contractPhone",
            "contractLoginPhone", "referencePhone", "deliveryAddressProvince", "deliveryAddressCity", "deliveryAddressArea",
            "deliveryAddressDetail", "deliveryLatitude", "deliveryLongitude"};
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern NAME = Pattern.compile("\\p{IsHan}{2,4}");
    private static final Pattern TOWN = Pattern.compile("^(.+?(?:街道|镇|乡))(.*)$");

    private StoreAdmin() {
    }

    static void routes(MallServer s) {
        // The member's applications, newest first, of one status when asked.
        s.on("mall-multishop/shop/apply/list", c -> {
            int memberId = J.num(c.member(), "id");
            List<JsonObject> found = c.st.list("shopApplies").stream().filter(a -> J.num(a, "memberId") == memberId
                    && (c.s("verifyStatus").isEmpty() || c.s("verifyStatus").equals(J.str(a, "verifyStatus"))))
                    .sorted(Comparator.comparing((JsonObject a) -> J.str(a, "applyTime")).thenComparing(a -> J.num(a, "id")).reversed())
                    .map(a -> {
                        JsonObject r = a.deepCopy();
                        r.remove("memberId");
                        return r;
                    }).collect(Collectors.toList());
            return J.page(found, c.i("pageNum"), c.i("pageSize"));
        });
        s.on("mall-multishop/shop/addressRecognition", c -> recognise(c.st, c.s("text")));
        s.on("mall-multishop/shop/queryByContractPhone", c -> J.array(c.st.list("shops").stream()
                .filter(shop -> J.str(shop, "contractPhone").equals(c.q("contractPhone")))
                .map(shop -> J.pick(shop, "id", "shopName", "status")).collect(Collectors.toList())));
        s.on("mall-multishop/member/memberApply", c -> {
            JsonObject vo = shopVO(c, "new");
            int shopId = 1 + c.st.list("shops").stream().mapToInt(x -> J.num(x, "id")).max().orElse(0);
            for (JsonObject a : c.st.list("shopApplies")) {
                shopId = Math.max(shopId, J.num(a, "shopId") + 1);
            }
            JsonObject a = J.pick(vo, APPLY_FIELDS);
            a.addProperty("memberId", J.num(c.member(), "id"));
            a.addProperty("shopId", shopId);
            return apply(c.st, a, "new");
        });
        // Changes a new shop's application while it waits for review (shopVO.id = the reserved shop id).
        s.on("mall-multishop/member/memberRedoApply", c -> {
            JsonObject vo = shopVO(c, "new");
            int memberId = J.num(c.member(), "id");
            JsonObject a = c.st.list("shopApplies").stream().filter(x -> J.num(x, "memberId") == memberId
                    && J.num(x, "shopId") == J.num(vo, "id") && "new".equals(J.str(x, "shopApplyType"))).findFirst()
                    .orElseThrow(() -> new Fault(Fault.PARAM, "申请记录不存在"));
            if (!"apply".equals(J.str(a, "verifyStatus"))) {
                throw new Fault(Fault.RULE, "申请已审核，不能再修改");
            }
            for (String k : APPLY_FIELDS) {
                a.remove(k);
            }
            J.pick(vo, APPLY_FIELDS).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            shopAddress(a);
            a.addProperty("updateTime", Store.now());
            return null;
        });
        // A bound shop's change of logo or receiving information, reviewed like an application.
        s.on("mall-multishop/member/memberModifyApply", c -> {
            JsonObject vo = shopVO(c, "update");
            JsonObject shop = c.shop(J.num(vo, "id"));
            JsonObject a = J.pick(shop, APPLY_FIELDS);
            J.pick(vo, APPLY_FIELDS).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            a.addProperty("memberId", J.num(c.member(), "id"));
            a.addProperty("shopId", J.num(shop, "id"));
            return apply(c.st, a, "update");
        });
        s.on("mall-multishop/shop/shopModifyInfo", c -> {
            JsonObject shop = c.shop(c.i("id"));
            if (c.s("shopName").trim().isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入门店名称");
            }
            shop.addProperty("shopName", c.s("shopName").trim());
            return null;
        });
        s.on("mall-multishop/shop/member/account", c -> {
            JsonObject shop = c.shop(c.i("shopId"));
            List<JsonObject> accounts = new ArrayList<>();
            for (String id : J.strs(J.arr(shop, "memberIds"))) {
                JsonObject m = c.st.row("members", id);
                if (m != null) {
                    JsonObject b = J.pick(m, "id", "memberPhone", "memberNick", "headerImg", "memberType");
                    b.addProperty("shopAccountType", J.str(m, "memberPhone").equals(J.str(shop, "contractPhone")) ? "boss" : "employee");
                    String bound = J.str(shop.getAsJsonObject("bindDates"), id);
                    b.addProperty("bindDate", (bound.isEmpty() ? J.str(shop, "createTime") : bound).substring(0, 10));
                    accounts.add(b);
                }
            }
            return J.page(accounts, c.i("pageNum"), c.i("pageSize"));
        });
        // Binds a phone's account to the shop (creating the member when the phone has none).
        s.on("mall-multishop/shop/member/bind", c -> {
            JsonObject shop = c.shop(c.i("shopId"));
            String phone = Members.phone(c.s("phone"));
            JsonObject m = c.st.find("members", "memberPhone", phone);
            if (m != null && J.contains(J.arr(shop, "memberIds"), J.num(m, "id"))) {
                throw new Fault(Fault.RULE, "该手机号已是门店员工");
            }
            if (J.arr(shop, "memberIds").size() >= MAX_ACCOUNTS) {
                throw new Fault(Fault.RULE, "最多只能添加" + MAX_ACCOUNTS + "名员工");
            }
            if (m == null) {
                m = c.st.add("members", J.obj("memberPhone", phone, "memberNick", "用户" + phone.substring(7),
                        "headerImg", "", "memberType", "1", "createTime", Store.now()));
            }
            J.arr(shop, "memberIds").add(J.num(m, "id"));
            if (!(shop.get("bindDates") instanceof JsonObject)) {
                shop.add("bindDates", new JsonObject());
            }
            shop.getAsJsonObject("bindDates").addProperty(J.str(m, "id"), Store.now());
            return null;
        });
        s.on("mall-multishop/member/modifyInfo", c -> {
            JsonObject m = c.member();
            if (c.s("memberNick").trim().isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入昵称");
            }
            m.addProperty("memberNick", c.s("memberNick").trim());
            m.addProperty("headerImg", c.s("headerImg"));
            return null;
        });
        s.on("mall-multishop/app/auth/sendLogOut", c -> {
            c.st.sendSms(own(c), LOGOUT_SMS);
            return null;
        });
        // Account cancellation: the member, its logins and its shop bindings are gone.
        s.on("mall-multishop/app/auth/logOut", c -> {
            JsonObject m = c.member();
            c.st.checkSms(own(c), LOGOUT_SMS, c.s("code"));
            for (JsonObject shop : Shops.memberShops(c.st, m)) {
                J.arr(shop, "memberIds").remove(J.GSON.toJsonTree(J.num(m, "id")));
            }
            c.st.dropTokens(m);
            c.st.rows("members").remove(m);
            return null;
        });
        s.on("mall-multishop/app/auth/ua/wxOauthInfo", c -> {
            JsonObject m = c.q("openId").isEmpty() ? null : c.st.find("members", "wxOpenid", c.q("openId"));
            return m == null ? J.obj("flag", false) : J.obj("flag", true, "phone", J.str(m, "memberPhone"));
        });
        s.on("mall-order/app/order/downloadAppImage", c -> J.flag(c.shop(c.qi("shopId")), "imageDownload"));
        s.on("sns/oauth2/access_token", c -> {
            JsonObject code = c.q("code").isEmpty() ? null : c.st.find("wxCodes", "code", c.q("code"));
            if (c.q("appid").isEmpty() || c.q("secret").isEmpty() || !"authorization_code".equals(c.q("grant_type"))) {
                return wxError(40013, "invalid appid");
            }
            if (code == null || J.flag(code, "used")) {
                return wxError(40029, "invalid code");
            }
            code.addProperty("used", true);
            String token = UUID.randomUUID().toString().replace("-", "");
            c.st.add("wxTokens", J.obj("token", token, "openid", J.str(code, "openid")));
            return new MallServer.Plain(J.obj("access_token", token, "expires_in", 7200, "refresh_token",
                    UUID.randomUUID().toString().replace("-", ""), "openid", J.str(code, "openid"), "scope", "snsapi_userinfo"));
        });
        s.on("sns/userinfo", c -> {
            JsonObject token = c.st.find("wxTokens", "token", c.q("access_token"));
            if (token == null || !J.str(token, "openid").equals(c.q("openid"))) {
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            }
            String openid = J.str(token, "openid");
            return new MallServer.Plain(J.obj("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
                    "sex", 0, "headimgurl", "", "unionid", "u" + openid));
        });
    }

    /** WeChat's side of the sign-in: the one-time code WeChat hands the app when that WeChat user allows it. */
    static String wxCode(Store st, String openid) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        st.add("wxCodes", J.obj("code", code, "openid", openid));
        return code;
    }

    private static MallServer.Plain wxError(int code, String msg) {
        return new MallServer.Plain(J.obj("errcode", code, "errmsg", msg));
    }

    /** The logged-in member's own phone, which the request must name. */
    private static String own(Call c) {
        String phone = J.str(c.member(), "memberPhone");
        if (!phone.equals(c.s("phone"))) {
            throw new Fault(Fault.PARAM, "手机号与当前账号不符");
        }
        return phone;
    }

    /** The application's shop (shopVO), of the expected kind and with what a shop must have. */
    private static JsonObject shopVO(Call c, String type) {
        if (!(c.body.get("shopVO") instanceof JsonObject) || !type.equals(c.s("shopApplyType"))) {
            throw new Fault(Fault.PARAM, "参数错误: shopVO");
        }
        JsonObject vo = c.body.getAsJsonObject("shopVO");
        String[][] needed = {{"shopName", "请填写门店名称"}, {"contractName", "请填写姓名"}, {"deliveryAddressProvince", "请填写收货区域"},
                {"deliveryAddressCity", "请填写收货区域"}, {"deliveryAddressArea", "请填写收货区域"},
                {"deliveryAddressDetail", "请填写详细地址"}, {"shopLogo", "请上传门头图片"}};
        for (String[] n : needed) {
            if (J.str(vo, n[0]).trim().isEmpty()) {
                throw new Fault(Fault.PARAM, n[1]);
            }
        }
        Members.phone(J.str(vo, "contractPhone"));
        return vo;
    }

    private static Object apply(Store st, JsonObject a, String type) {
        a.addProperty("shopApplyType", type);
        a.addProperty("verifyStatus", "apply");
        shopAddress(a);
        a.addProperty("applyTime", Store.now());
        a.addProperty("createTime", Store.now());
        st.add("shopApplies", a);
        return null;
    }

    /** The shop stands where it takes deliveries. */
    private static void shopAddress(JsonObject a) {
        a.addProperty("shopProvince", J.str(a, "deliveryAddressProvince"));
        a.addProperty("shopCity", J.str(a, "deliveryAddressCity"));
        a.addProperty("shopArea", J.str(a, "deliveryAddressArea"));
        a.addProperty("shopDetail", J.str(a, "deliveryAddressDetail"));
    }

    /**
     * Reads a contact's name, mobile and address out of free text: the mobile by its pattern, the
     * province / city / district by the region table (full or short names; a missing higher level
     * is found from the lower one), the rest of that part as the street address, and a 2-4 character
     * Chinese word elsewhere as the name.
     */
    static JsonObject recognise(Store st, String text) {
        String tel = "";
        String per = "";
        String[] region = {"", "", ""};
        String detail = "";
        for (String part : text.trim().split("[\\s,，;；:：]+")) {
            Matcher phone = PHONE.matcher(part.replace("-", ""));
            if (tel.isEmpty() && phone.matches()) {
                tel = phone.group();
                continue;
            }
            int end = region[0].isEmpty() ? locate(st.list("regions"), part, region, 0) : -1;
            if (end >= 0) {
                detail = part.substring(end);
            } else if (per.isEmpty() && NAME.matcher(part).matches()) {
                per = part;
            } else if (!region[0].isEmpty()) {
                detail += part;
            }
        }
        if (tel.isEmpty() && per.isEmpty() && region[0].isEmpty()) {
            throw new Fault(Fault.RULE, "未能识别出地址信息");
        }
        Matcher town = TOWN.matcher(detail);
        return J.obj("express_extract", J.obj("per", per, "tel", tel, "prov", region[0], "city", region[1],
                "district", region[2], "town", town.matches() ? town.group(1) : "", "addr_info", town.matches() ? town.group(2) : detail));
    }

    /**
     * Finds a region of this level in s (or, failing that, one under it), fills region from level
     * on and returns where the lowest found name ends in s, or -1.
     */
    private static int locate(List<JsonObject> nodes, String s, String[] region, int level) {
        for (JsonObject n : nodes) {
            String name = J.str(n, "name");
            String brief = name.replaceFirst("(省|市|自治区|特别行政区|区|县)$", "");
            int at = s.indexOf(name);
            int end = at >= 0 ? at + name.length() : brief.length() > 1 && s.contains(brief) ? s.indexOf(brief) + brief.length() : -1;
            if (end >= 0) {
                region[level] = name;
                if (level < 2) {
                    int lower = locate(J.objs(J.arr(n, "children")), s.substring(end), region, level + 1);
                    return lower >= 0 ? end + lower : end;
                }
                return end;
            }
        }
        for (JsonObject n : level < 2 ? nodes : List.<JsonObject>of()) {
            int lower = locate(J.objs(J.arr(n, "children")), s, region, level + 1);
            if (lower >= 0) {
                region[level] = J.str(n, "name");
                return lower;
            }
        }
        return -1;
    }
}
