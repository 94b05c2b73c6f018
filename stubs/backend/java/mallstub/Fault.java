package mallstub;

/** A refused request: answered with this code and message instead of "00000". */
final class Fault extends RuntimeException {
    static final String LOGIN = "A00004";
    static final String SHOP = "A00001";
    static final String PARAM = "A00400";
    static final String RULE = "B00001";

    final String code;

    Fault(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
