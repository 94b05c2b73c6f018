package mallstub;

import com.google.gson.JsonObject;

/** Log in by SMS code, the member's own data and device records. */
final class Members {
    private static final String LOGIN_SMS = "3";

    private Members() {
    }

    static void routes(MallServer s) {
        s.on("mall-multishop/app/auth/ua/sendCode", c -> {
            c.state.sendSms(phone(c.str("phone")), c.str("objectCode").isEmpty() ? LOGIN_SMS : c.str("objectCode"));
            return null;
        });
        // Log in, registering a new member on a first login; onKeyLoginFlag (WeChat) needs a bound openid.
        s.on("mall-multishop/app/auth/ua/registerMember/v2", c -> {
            String phone = phone(c.str("phone"));
            JsonObject m = c.state.find("members", "memberPhone", phone);
            if (c.flag("onKeyLoginFlag")) {
                if (m == null || Json.str(m, "wxOpenid").isEmpty()) {
                    throw new Fault(Fault.RULE, "该手机号未绑定微信，请用验证码登录");
                }
            } else {
                c.state.checkSms(phone, c.str("objectCode").isEmpty() ? LOGIN_SMS : c.str("objectCode"), c.str("code"));
            }
            if (m == null) {
                m = c.state.add("members", Json.obj("memberPhone", phone, "memberNick", "用户" + phone.substring(7),
                        "headerImg", "", "memberType", "1", "createTime", State.now()));
            }
            if (!c.str("wxOpenid").isEmpty()) {
                m.addProperty("wxOpenid", c.str("wxOpenid"));
            }
            return Json.obj("token", c.state.issueToken(m));
        });
        s.on("mall-multishop/member/getInfo/V2", c -> user(c.member()));
        s.on("mall-platform/message/updateDevice", c -> {
            JsonObject m = c.member();
            if (c.num("memberId") != Json.num(m, "id")) {
                throw new Fault(Fault.PARAM, "会员不匹配");
            }
            m.add("device", Json.obj("platform", c.str("platform"), "registrationId", c.str("registrationId")));
            return null;
        });
        s.on("mall-multishop/memberPrivilegeRecord/add", c -> {
            c.state.add("privilegeRecords", Json.obj("memberId", Json.num(c.member(), "id"), "type", c.str("type"),
                    "address", c.str("address"), "createTime", State.now()));
            return null;
        });
    }

    static JsonObject user(JsonObject m) {
        return Json.pick(m, "id", "memberNick", "memberPhone", "headerImg", "memberType");
    }

    /** A mainland mobile number, or the request is refused. */
    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fault(Fault.PARAM, "请输入正确的手机号");
        }
        return phone;
    }
}
