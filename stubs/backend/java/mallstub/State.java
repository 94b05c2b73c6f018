package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's whole state, in memory: the seed file's tables (JSON arrays of rows, each row a
 * JSON object with the wire field names) plus login tokens and the SMS codes "sent".
 */
final class State {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?}");
    private static final long SMS_TTL_MILLIS = 5 * 60 * 1000;

    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(Path seed) throws IOException {
        data = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        datesFromToday(data);
    }

    /** The seed writes dates relative to the start day: "{today-3}" becomes the date 3 days ago. */
    private static void datesFromToday(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonPrimitive() && m.getValue().getAsString().contains("{today")) {
                    m.setValue(new JsonPrimitive(relative(m.getValue().getAsString())));
                } else {
                    datesFromToday(m.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(State::datesFromToday);
        }
    }

    private static String relative(String s) {
        Matcher m = TODAY.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        return m.appendTail(out).toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A top-level setting of the seed (not a table). */
    String setting(String k) {
        return Json.str(data, k);
    }

    /** The live rows of a table. */
    JsonArray rows(String table) {
        return Json.arr(data, table);
    }

    List<JsonObject> list(String table) {
        return Json.objs(rows(table));
    }

    JsonObject row(String table, Object id) {
        return find(table, "id", id);
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonElement e : rows(table)) {
            if (Json.str(e.getAsJsonObject(), key).equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a row, giving it the next numeric id when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : list(table)) {
                max = Math.max(max, Json.num(r, "id"));
            }
            row.addProperty("id", max + 1);
        }
        rows(table).add(row);
        return row;
    }

    String issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.num(member, "id"));
        return token;
    }

    void dropTokens(JsonObject member) {
        tokens.values().removeIf(id -> id == Json.num(member, "id"));
    }

    JsonObject memberByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : row("members", id);
    }

    /** The SMS gateway stand-in: makes a code for phone and purpose, logs it instead of sending. */
    void sendSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[]{code, purpose, String.valueOf(System.currentTimeMillis())});
        System.out.println("[mallstub] SMS to " + phone + " (" + purpose + "): code " + code);
    }

    /** Checks the code last sent to phone for purpose and uses it up (sent[2], the time, is cleared). */
    void checkSms(String phone, String purpose, String code) {
        String[] sent = sms.get(phone);
        if (sent == null || !sent[1].equals(purpose) || sent[2] == null
                || System.currentTimeMillis() - Long.parseLong(sent[2]) > SMS_TTL_MILLIS) {
            throw new Fault(Fault.RULE, "验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new Fault(Fault.RULE, "验证码错误");
        }
        sent[2] = null;
    }

    String lastSmsCode(String phone) {
        String[] sent = sms.get(phone);
        return sent == null ? null : sent[0];
    }
}
