package mallstub;

import com.google.gson.JsonObject;

/** Log in by SMS code, the member's own data and device records. */
final class Members {
    private static final String LOGIN_SMS = "3";

    private Members() {
    }

    static void routes(MallServer s) {
        s.on("mall-multishop/app/auth/ua/sendCode", c -> {
            c.st.sendSms(phone(c.s("phone")), c.s("objectCode").isEmpty() ? LOGIN_SMS : c.s("objectCode"));
            return null;
        });
        // Log in, registering a new member on a first login; onKeyLoginFlag (WeChat) needs a bound openid.
        s.on("mall-multishop/app/auth/ua/registerMember/v2", c -> {
            String phone = phone(c.s("phone"));
            JsonObject m = c.st.find("members", "memberPhone", phone);
            if (c.b("onKeyLoginFlag")) {
                if (m == null || J.str(m, "wxOpenid").isEmpty()) {
                    throw new Fault(Fault.RULE, "该手机号未绑定微信，请用验证码登录");
                }
            } else {
                c.st.checkSms(phone, c.s("objectCode").isEmpty() ? LOGIN_SMS : c.s("objectCode"), c.s("code"));
            }
            if (m == null) {
                m = c.st.add("members", J.obj("memberPhone", phone, "memberNick", "用户" + phone.substring(7),
                        "headerImg", "", "memberType", "1", "createTime", Store.now()));
            }
            if (!c.s("wxOpenid").isEmpty()) {
                m.addProperty("wxOpenid", c.s("wxOpenid"));
            }
            return J.obj("token", c.st.issueToken(m));
        });
        s.on("mall-multishop/member/getInfo/V2", c -> user(c.member()));
        s.on("mall-platform/message/updateDevice", c -> {
            JsonObject m = c.member();
            if (c.i("memberId") != J.num(m, "id")) {
                throw new Fault(Fault.PARAM, "会员不匹配");
            }
            m.add("device", J.obj("platform", c.s("platform"), "registrationId", c.s("registrationId")));
            return null;
        });
        s.on("mall-multishop/memberPrivilegeRecord/add", c -> {
            c.st.add("privilegeRecords", J.obj("memberId", J.num(c.member(), "id"), "type", c.s("type"),
                    "address", c.s("address"), "createTime", Store.now()));
            return null;
        });
    }

    static JsonObject user(JsonObject m) {
        return J.pick(m, "id", "memberNick", "memberPhone", "headerImg", "memberType");
    }

    /** A mainland mobile number, or the request is refused. */
    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fault(Fault.PARAM, "请输入正确的手机号");
        }
        return phone;
    }
}
