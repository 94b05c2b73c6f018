package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request as a handler sees it: query, JSON body, the caller's token and the state. */
final class Call {
    final Store st;
    final String path;
    final byte[] raw;
    final JsonObject body;
    private final Map<String, String> query = new HashMap<>();
    private final String token;

    Call(Store st, String path, String rawQuery, byte[] raw, String token) {
        this.st = st;
        this.path = path;
        this.raw = raw;
        this.token = token;
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    query.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonElement b = null;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            b = JsonParser.parseString(text);
        }
        body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    String q(String k) {
        return query.getOrDefault(k, "");
    }

    int qi(String k) {
        String v = q(k);
        if (v.isEmpty() || "null".equals(v)) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fault(Fault.PARAM, "参数错误: " + k);
        }
    }

    String s(String k) {
        return J.str(body, k);
    }

    int i(String k) {
        try {
            return J.num(body, k);
        } catch (NumberFormatException e) {
            throw new Fault(Fault.PARAM, "参数错误: " + k);
        }
    }

    boolean b(String k) {
        return J.flag(body, k);
    }

    JsonArray a(String k) {
        return body.get(k) instanceof JsonArray ? body.getAsJsonArray(k) : new JsonArray();
    }

    /** The logged-in member (by the "token" header), or null for a tourist. */
    JsonObject memberOrNull() {
        return st.memberByToken(token);
    }

    JsonObject member() {
        JsonObject m = memberOrNull();
        if (m == null) {
            throw new Fault(Fault.LOGIN, "登录已失效，请重新登录");
        }
        return m;
    }

    /** A shop the logged-in member is bound to. */
    JsonObject shop(int shopId) {
        JsonObject shop = st.row("shops", shopId);
        if (shop == null || !J.contains(J.arr(shop, "memberIds"), J.num(member(), "id"))) {
            throw new Fault(Fault.SHOP, "门店不存在或已解除绑定");
        }
        return shop;
    }
}
