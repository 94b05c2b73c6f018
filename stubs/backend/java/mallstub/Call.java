package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** One request as a handler sees it: query, JSON body, the caller's token and the state. */
final class Call {
    final State state;
    final String path;
    final byte[] raw;
    final JsonObject body;
    private final Map<String, String> query = new HashMap<>();
    private final String token;

    Call(State state, String path, String rawQuery, byte[] raw, String token) {
        this.state = state;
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

    String queryParam(String k) {
        return query.getOrDefault(k, "");
    }

    int queryInt(String k) {
        String v = queryParam(k);
        if (v.isEmpty() || "null".equals(v)) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fault(Fault.PARAM, "参数错误: " + k);
        }
    }

    String str(String k) {
        return Json.str(body, k);
    }

    int num(String k) {
        try {
            return Json.num(body, k);
        } catch (NumberFormatException e) {
            throw new Fault(Fault.PARAM, "参数错误: " + k);
        }
    }

    boolean flag(String k) {
        return Json.flag(body, k);
    }

    JsonArray array(String k) {
        return body.get(k) instanceof JsonArray ? body.getAsJsonArray(k) : new JsonArray();
    }

    /**
     * The content of the named part of a multipart/form-data body, or null; a body of this form
     * opens with "--" and its boundary on the first line.
     */
    byte[] part(String name) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) {
            return null;
        }
        String delimiter = "\r\n" + text.substring(0, eol);
        for (int at = eol + 2, end; (end = text.indexOf(delimiter, at)) >= 0; at = end + delimiter.length() + 2) {
            int head = text.indexOf("\r\n\r\n", at);
            if (head > 0 && head < end && text.substring(at, head).matches("(?is).*content-disposition:[^\r\n]*\\bname=\"" + Pattern.quote(name) + "\".*")) {
                return Arrays.copyOfRange(raw, head + 4, end);
            }
        }
        return null;
    }

    /** The logged-in member (by the "token" header), or null for a tourist. */
    JsonObject memberOrNull() {
        return state.memberByToken(token);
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
        JsonObject shop = state.row("shops", shopId);
        if (shop == null || !Json.contains(Json.arr(shop, "memberIds"), Json.num(member(), "id"))) {
            throw new Fault(Fault.SHOP, "门店不存在或已解除绑定");
        }
        return shop;
    }
}
