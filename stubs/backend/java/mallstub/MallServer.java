/*
 * Stand-in for the mall back end (the mall-multishop, mall-product, mall-order, mall-platform,
 * mall-payment and mall-biz services behind https://shop.example/): a small HTTP server on a
 * loopback port answering the paths of the app's RetrofitService in its reply wrappers
 * (code "00000" = success, msg, data). State lives in memory, seeded from stubs/backend/seed.json
 * (system property "mallstub.seed" overrides the path); every answer is computed from the request
 * and that state, and writes change it. The SMS gateway is a stand-in: the code "sent" is logged
 * (and given to tests by lastSmsCode). Payment is a billing service: orders stay unpaid; only a
 * test's own markPaid call marks one paid.
 */
package mallstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class MallServer {

    /** One path's handler: returns the reply's data (null for none) or throws a Fault. */
    interface Route {
        Object handle(Call c);
    }

    /** A reply sent as it is, not in the wrapper (for the WeChat sign-in service's paths). */
    static final class Plain {
        final JsonObject body;

        Plain(JsonObject body) {
            this.body = body;
        }
    }

    private volatile State store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private MallServer(State store, HttpServer http) {
        this.store = store;
        this.http = http;
        Members.routes(this);
        Shops.routes(this);
        Catalogue.routes(this);
        Groups.routes(this);
        Carts.routes(this);
        Notices.routes(this);
        Settle.routes(this);
        Orders.routes(this);
        Refunds.routes(this);
        Reserve.routes(this);
        MyTab.routes(this);
        StoreAdmin.routes(this);
    }

    private static State seeded() throws IOException {
        return new State(Path.of(System.getProperty("mallstub.seed", "stubs/backend/seed.json")));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh state from the seed. */
    public static MallServer start(int port) throws IOException {
        State store = seeded();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MallServer server = new MallServer(store, http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mallstub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Drops every change: the state is the seed's again (tests share one server). */
    public void reset() throws IOException {
        store = seeded();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last "sent" to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** WeChat's side of the sign-in, for tests only: the one-time code WeChat gives the app when that WeChat user allows it. */
    public String wxAuthCode(String openid) {
        synchronized (store) {
            return StoreAdmin.wxCode(store, openid);
        }
    }

    /**
     * The billing service's confirmation, for tests only: marks an order (or a reservation, which
     * then waits for its goods to be taken) awaiting payment paid.
     */
    public void markPaid(String orderId) {
        synchronized (store) {
            JsonObject order = store.row("orders", orderId);
            boolean reservation = order == null && (order = store.row("reserveOrders", orderId)) != null;
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            if (!"os.wait.payment".equals(Json.str(order, "orderStatus"))) {
                throw new IllegalStateException("order " + orderId + " is not awaiting payment");
            }
            order.addProperty("payAt", State.now());
            order.addProperty("orderStatus", reservation ? "os.wait.take" : "os.wait.ship");
        }
    }

    public static void main(String[] args) throws Exception {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[mallstub] serving " + server.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        JsonObject reply;
        Route route = routes.get(path);
        if (route == null) {
            status = 404;
            reply = Json.obj("code", "404", "msg", "no such path: " + path);
        } else {
            try {
                Call call = new Call(store, path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("token"));
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                if (data instanceof Plain) {
                    reply = ((Plain) data).body;
                } else {
                    reply = Json.obj("code", "00000", "msg", "success");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : Json.GSON.toJsonTree(data));
                }
            } catch (Fault f) {
                reply = Json.obj("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = Json.obj("code", "500", "msg", String.valueOf(e));
            }
        }
        System.out.println("[mallstub] " + ex.getRequestMethod() + " /" + path + " -> " + Json.str(reply, "code"));
        byte[] out = Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
