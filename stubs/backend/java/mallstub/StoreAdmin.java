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
 * State applications and management, profile, settings, account cancellation, image download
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
            int memberId = Json.num(c.member(), "id");
            List<JsonObject> found = c.state.list("shopApplies").stream().filter(a -> Json.num(a, "memberId") == memberId
                    && (c.str("verifyStatus").isEmpty() || c.str("verifyStatus").equals(Json.str(a, "verifyStatus"))))
                    .sorted(Comparator.comparing((JsonObject a) -> Json.str(a, "applyTime")).thenComparing(a -> Json.num(a, "id")).reversed())
                    .map(a -> {
                        JsonObject r = a.deepCopy();
                        r.remove("memberId");
                        return r;
                    }).collect(Collectors.toList());
            return Json.page(found, c.num("pageNum"), c.num("pageSize"));
        });
        s.on("mall-multishop/shop/addressRecognition", c -> recognise(c.state, c.str("text")));
        s.on("mall-multishop/shop/queryByContractPhone", c -> Json.array(c.state.list("shops").stream()
                .filter(shop -> Json.str(shop, "contractPhone").equals(c.queryParam("contractPhone")))
                .map(shop -> Json.pick(shop, "id", "shopName", "status")).collect(Collectors.toList())));
        s.on("mall-multishop/member/memberApply", c -> {
            JsonObject vo = shopVO(c, "new");
            int shopId = 1 + c.state.list("shops").stream().mapToInt(x -> Json.num(x, "id")).max().orElse(0);
            for (JsonObject a : c.state.list("shopApplies")) {
                shopId = Math.max(shopId, Json.num(a, "shopId") + 1);
            }
            JsonObject a = Json.pick(vo, APPLY_FIELDS);
            a.addProperty("memberId", Json.num(c.member(), "id"));
            a.addProperty("shopId", shopId);
            return apply(c.state, a, "new");
        });
        // Changes a new shop's application while it waits for review (shopVO.id = the reserved shop id).
        s.on("mall-multishop/member/memberRedoApply", c -> {
            JsonObject vo = shopVO(c, "new");
            int memberId = Json.num(c.member(), "id");
            JsonObject a = c.state.list("shopApplies").stream().filter(x -> Json.num(x, "memberId") == memberId
                    && Json.num(x, "shopId") == Json.num(vo, "id") && "new".equals(Json.str(x, "shopApplyType"))).findFirst()
                    .orElseThrow(() -> new Fault(Fault.PARAM, "申请记录不存在"));
            if (!"apply".equals(Json.str(a, "verifyStatus"))) {
                throw new Fault(Fault.RULE, "申请已审核，不能再修改");
            }
            for (String k : APPLY_FIELDS) {
                a.remove(k);
            }
            Json.pick(vo, APPLY_FIELDS).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            shopAddress(a);
            a.addProperty("updateTime", State.now());
            return null;
        });
        // A bound shop's change of logo or receiving information, reviewed like an application.
        s.on("mall-multishop/member/memberModifyApply", c -> {
            JsonObject vo = shopVO(c, "update");
            JsonObject shop = c.shop(Json.num(vo, "id"));
            JsonObject a = Json.pick(shop, APPLY_FIELDS);
            Json.pick(vo, APPLY_FIELDS).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            a.addProperty("memberId", Json.num(c.member(), "id"));
            a.addProperty("shopId", Json.num(shop, "id"));
            return apply(c.state, a, "update");
        });
        s.on("mall-multishop/shop/shopModifyInfo", c -> {
            JsonObject shop = c.shop(c.num("id"));
            if (c.str("shopName").trim().isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入门店名称");
            }
            shop.addProperty("shopName", c.str("shopName").trim());
            return null;
        });
        s.on("mall-multishop/shop/member/account", c -> {
            JsonObject shop = c.shop(c.num("shopId"));
            List<JsonObject> accounts = new ArrayList<>();
            for (String id : Json.strs(Json.arr(shop, "memberIds"))) {
                JsonObject m = c.state.row("members", id);
                if (m != null) {
                    JsonObject b = Json.pick(m, "id", "memberPhone", "memberNick", "headerImg", "memberType");
                    b.addProperty("shopAccountType", Json.str(m, "memberPhone").equals(Json.str(shop, "contractPhone")) ? "boss" : "employee");
                    String bound = Json.str(shop.getAsJsonObject("bindDates"), id);
                    b.addProperty("bindDate", (bound.isEmpty() ? Json.str(shop, "createTime") : bound).substring(0, 10));
                    accounts.add(b);
                }
            }
            return Json.page(accounts, c.num("pageNum"), c.num("pageSize"));
        });
        // Binds a phone's account to the shop (creating the member when the phone has none).
        s.on("mall-multishop/shop/member/bind", c -> {
            JsonObject shop = c.shop(c.num("shopId"));
            String phone = Members.phone(c.str("phone"));
            JsonObject m = c.state.find("members", "memberPhone", phone);
            if (m != null && Json.contains(Json.arr(shop, "memberIds"), Json.num(m, "id"))) {
                throw new Fault(Fault.RULE, "该手机号已是门店员工");
            }
            if (Json.arr(shop, "memberIds").size() >= MAX_ACCOUNTS) {
                throw new Fault(Fault.RULE, "最多只能添加" + MAX_ACCOUNTS + "名员工");
            }
            if (m == null) {
                m = c.state.add("members", Json.obj("memberPhone", phone, "memberNick", "用户" + phone.substring(7),
                        "headerImg", "", "memberType", "1", "createTime", State.now()));
            }
            Json.arr(shop, "memberIds").add(Json.num(m, "id"));
            if (!(shop.get("bindDates") instanceof JsonObject)) {
                shop.add("bindDates", new JsonObject());
            }
            shop.getAsJsonObject("bindDates").addProperty(Json.str(m, "id"), State.now());
            return null;
        });
        s.on("mall-multishop/member/modifyInfo", c -> {
            JsonObject m = c.member();
            if (c.str("memberNick").trim().isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入昵称");
            }
            m.addProperty("memberNick", c.str("memberNick").trim());
            m.addProperty("headerImg", c.str("headerImg"));
            return null;
        });
        s.on("mall-multishop/app/auth/sendLogOut", c -> {
            c.state.sendSms(own(c), LOGOUT_SMS);
            return null;
        });
        // Account cancellation: the member, its logins and its shop bindings are gone.
        s.on("mall-multishop/app/auth/logOut", c -> {
            JsonObject m = c.member();
            c.state.checkSms(own(c), LOGOUT_SMS, c.str("code"));
            for (JsonObject shop : Shops.memberShops(c.state, m)) {
                Json.arr(shop, "memberIds").remove(Json.GSON.toJsonTree(Json.num(m, "id")));
            }
            c.state.dropTokens(m);
            c.state.rows("members").remove(m);
            return null;
        });
        s.on("mall-multishop/app/auth/ua/wxOauthInfo", c -> {
            JsonObject m = c.queryParam("openId").isEmpty() ? null : c.state.find("members", "wxOpenid", c.queryParam("openId"));
            return m == null ? Json.obj("flag", false) : Json.obj("flag", true, "phone", Json.str(m, "memberPhone"));
        });
        s.on("mall-order/app/order/downloadAppImage", c -> Json.flag(c.shop(c.queryInt("shopId")), "imageDownload"));
        s.on("sns/oauth2/access_token", c -> {
            JsonObject code = c.queryParam("code").isEmpty() ? null : c.state.find("wxCodes", "code", c.queryParam("code"));
            // Only checks that appid and secret are present and that grant_type is
            // authorization_code, and answers 40013 for any of the three; real WeChat checks the
            // appid and secret against the registered app and reports a bad secret or grant type
            // with error codes of their own.
            if (c.queryParam("appid").isEmpty() || c.queryParam("secret").isEmpty() || !"authorization_code".equals(c.queryParam("grant_type"))) {
                return wxError(40013, "invalid appid");
            }
            // A code here stays good until it is used once, however old it is; real WeChat codes
            // are also single use but lapse after about five minutes unused.
            if (code == null || Json.flag(code, "used")) {
                return wxError(40029, "invalid code");
            }
            code.addProperty("used", true);
            String token = UUID.randomUUID().toString().replace("-", "");
            c.state.add("wxTokens", Json.obj("token", token, "openid", Json.str(code, "openid")));
            // expires_in claims 7200 seconds, but the token saved in wxTokens never lapses here,
            // whereas a real WeChat access token stops working after that time; the refresh_token
            // is a fresh random value that is not recorded anywhere.
            return new MallServer.Plain(Json.obj("access_token", token, "expires_in", 7200, "refresh_token",
                    UUID.randomUUID().toString().replace("-", ""), "openid", Json.str(code, "openid"), "scope", "snsapi_userinfo"));
        });
        s.on("sns/userinfo", c -> {
            JsonObject token = c.state.find("wxTokens", "token", c.queryParam("access_token"));
            if (token == null || !Json.str(token, "openid").equals(c.queryParam("openid"))) {
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            }
            String openid = Json.str(token, "openid");
            // Real WeChat returns the user's own profile (nickname, sex, avatar, country,
            // province, city, privileges); this gives a made-up one instead: "微信用户" plus the last
            // four characters of the openid (the whole openid when shorter), sex 0, an empty
            // avatar, "u" plus the openid as unionid, and no location fields. The token's scope is
            // not checked.
            return new MallServer.Plain(Json.obj("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
                    "sex", 0, "headimgurl", "", "unionid", "u" + openid));
        });
    }

    /** WeChat's side of the sign-in: the one-time code WeChat hands the app when that WeChat user allows it. */
    static String wxCode(State state, String openid) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        state.add("wxCodes", Json.obj("code", code, "openid", openid));
        return code;
    }

    private static MallServer.Plain wxError(int code, String msg) {
        return new MallServer.Plain(Json.obj("errcode", code, "errmsg", msg));
    }

    /** The logged-in member's own phone, which the request must name. */
    private static String own(Call c) {
        String phone = Json.str(c.member(), "memberPhone");
        if (!phone.equals(c.str("phone"))) {
            throw new Fault(Fault.PARAM, "手机号与当前账号不符");
        }
        return phone;
    }

    /** The application's shop (shopVO), of the expected kind and with what a shop must have. */
    private static JsonObject shopVO(Call c, String type) {
        if (!(c.body.get("shopVO") instanceof JsonObject) || !type.equals(c.str("shopApplyType"))) {
            throw new Fault(Fault.PARAM, "参数错误: shopVO");
        }
        JsonObject vo = c.body.getAsJsonObject("shopVO");
        String[][] needed = {{"shopName", "请填写门店名称"}, {"contractName", "请填写姓名"}, {"deliveryAddressProvince", "请填写收货区域"},
                {"deliveryAddressCity", "请填写收货区域"}, {"deliveryAddressArea", "请填写收货区域"},
                {"deliveryAddressDetail", "请填写详细地址"}, {"shopLogo", "请上传门头图片"}};
        for (String[] n : needed) {
            if (Json.str(vo, n[0]).trim().isEmpty()) {
                throw new Fault(Fault.PARAM, n[1]);
            }
        }
        Members.phone(Json.str(vo, "contractPhone"));
        return vo;
    }

    private static Object apply(State state, JsonObject a, String type) {
        a.addProperty("shopApplyType", type);
        a.addProperty("verifyStatus", "apply");
        shopAddress(a);
        a.addProperty("applyTime", State.now());
        a.addProperty("createTime", State.now());
        state.add("shopApplies", a);
        return null;
    }

    /** The shop stands where it takes deliveries. */
    private static void shopAddress(JsonObject a) {
        a.addProperty("shopProvince", Json.str(a, "deliveryAddressProvince"));
        a.addProperty("shopCity", Json.str(a, "deliveryAddressCity"));
        a.addProperty("shopArea", Json.str(a, "deliveryAddressArea"));
        a.addProperty("shopDetail", Json.str(a, "deliveryAddressDetail"));
    }

    /**
     * Reads a contact's name, mobile and address out of free text: the mobile by its pattern, the
     * province / city / district by the region table (full or short names; a missing higher level
     * is found from the lower one), the rest of that part as the street address, and a 2-4 character
     * Chinese word elsewhere as the name.
     */
    static JsonObject recognise(State state, String text) {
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
            int end = region[0].isEmpty() ? locate(state.list("regions"), part, region, 0) : -1;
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
        return Json.obj("express_extract", Json.obj("per", per, "tel", tel, "prov", region[0], "city", region[1],
                "district", region[2], "town", town.matches() ? town.group(1) : "", "addr_info", town.matches() ? town.group(2) : detail));
    }

    /**
     * Finds a region of this level in s (or, failing that, one under it), fills region from level
     * on and returns where the lowest found name ends in s, or -1.
     */
    private static int locate(List<JsonObject> nodes, String s, String[] region, int level) {
        for (JsonObject n : nodes) {
            String name = Json.str(n, "name");
            String brief = name.replaceFirst("(省|市|自治区|特别行政区|区|县)$", "");
            int at = s.indexOf(name);
            int end = at >= 0 ? at + name.length() : brief.length() > 1 && s.contains(brief) ? s.indexOf(brief) + brief.length() : -1;
            if (end >= 0) {
                region[level] = name;
                if (level < 2) {
                    int lower = locate(Json.objs(Json.arr(n, "children")), s.substring(end), region, level + 1);
                    return lower >= 0 ? end + lower : end;
                }
                return end;
            }
        }
        for (JsonObject n : level < 2 ? nodes : List.<JsonObject>of()) {
            int lower = locate(Json.objs(Json.arr(n, "children")), s, region, level + 1);
            if (lower >= 0) {
                region[level] = Json.str(n, "name");
                return lower;
            }
        }
        return -1;
    }
}
