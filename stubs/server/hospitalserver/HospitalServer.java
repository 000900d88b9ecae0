/*
 * Hospital server replacement (a stand-in for the hospital's backend; not part of the app).
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + org.json) answering every URL the app posts to
 * (gaps/server.md section 7), with in-memory State seeded from hospital-seed.json. Start alone: main [port].
 *
 * Transport: every URL is POST JSON and answers HTTP 200 with a JSON object; an unknown path answers 404.
 * Envelope: success {"code":0,"flag":0,...}; a refused request {"code":0,"flag":1,"message":...};
 * unknown token on an auth path {"code":-2}; a token ended by a later login of the same account {"code":-6};
 * a "version" header below the seed's lowestVersion {"code":-4}; a server fault {"code":-1}.
 * Keys chosen where the app leaves them open:
 *  - shift "date" and order "clinicDate": "yyyy-MM-dd"; "createdTime"/"serverTime"/"orderDate": "yyyy-MM-dd HH:mm:ss".
 *  - sub-hospital rows {id, name}; a row without id is under construction.
 *  - wait list rows (ClinicRecord): name (patient), currentSeq, mySeq, waitingNum (= mySeq - currentSeq), waitingRoomAddr.
 *  - order state (orderStatus): 0 unpaid, 1 paid/booked, 2 cancelled, 3 expired (unpaid 15 min); action 1 = can be
 *    cancelled. needPay = payType 1 (online). Shift/orderconfig/order type 1 = appointment, 2 = same day; the order
 *    list's "state" key carries the order type (0 or none: all).
 *  - report column extStr: "arrows_1" above the range, "arrows_0" below it, "" inside.
 *  - passwords: the stored form is what the app sends (PasswordCipher: lowercase hex SHA-256), compared as strings.
 *  - patient relation: 1 self, 2 family (ContactRelation); sex 1 male, 2 female, 3 unknown (Gender).
 * The article URL is served by this server as GET /article/<type>.html; the version's downUrl as the stubs/data file
 * of that name.
 */
package hospitalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public class HospitalServer {

    /** One request: body, headers, state, and the signed-in account (required on auth paths). */
    public static class Req {
        public final JSONObject in;
        public final State st;
        public final String hospital;
        public JSONObject user;
        public final HospitalServer server;

        Req(JSONObject in, State st, String hospital, HospitalServer server) {
            this.in = in; this.st = st; this.hospital = hospital; this.server = server;
        }

        public String s(String key) {
            return in.isNull(key) ? "" : in.optString(key).trim();
        }

        /** The hospital a request is about: its own key, else the "hospital" header. */
        public String hospitalId(String key) {
            return s(key).isEmpty() ? hospital : s(key);
        }
    }

    /** Thrown by endpoints to refuse a request: answered as flag 1 with the message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) { super(message); }
    }

    public interface Handler { JSONObject handle(Req r) throws Exception; }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> authPaths = new HashSet<>();
    private HttpServer http;
    private volatile State state;

    public static HospitalServer start(int port) throws Exception {
        HospitalServer s = new HospitalServer();
        s.state = State.load();
        HospitalEndpoints.register(s);
        AccountEndpoints.register(s);
        PatientEndpoints.register(s);
        DoctorEndpoints.register(s);
        OrderEndpoints.register(s);
        TriageEndpoints.register(s);
        ReportEndpoints.register(s);
        System.setProperty("sun.net.httpserver.nodelay", "true"); // no 40 ms Nagle/delayed-ACK stall per small reply
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hospital-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        HospitalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Hospital server replacement on " + s.getBaseUrl());
        Thread.currentThread().join();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public State getState() { return state; }

    /** Drops all changes: state is reloaded from the seed. */
    public void reset() throws Exception { state = State.load(); }

    void on(String path, boolean auth, Handler h) {
        routes.put(path, h);
        if (auth) authPaths.add(path);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/article/") && path.endsWith(".html")) {
                String type = path.substring(9, path.length() - 5);
                JSONObject a = state.articles.optJSONObject(type);
                if (a == null) { send(ex, 404, "text/plain", "not found"); return; }
                send(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + a.optString("title") + "</title></head><body><h1>"
                        + a.optString("title") + "</h1><p>" + a.optString("content") + "</p></body></html>");
                return;
            }
            if (path.equals(state.version.optString("downUrl"))) {
                send(ex, 200, "application/vnd.android.package-archive", State.data(path.substring(path.lastIndexOf('/') + 1)));
                return;
            }
            Handler h = routes.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json", "{\"code\":-1,\"errorInfo\":\"no such path\"}");
                return;
            }
            JSONObject out = answer(path, h, new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("authentication"),
                    ex.getRequestHeaders().getFirst("hospital"), ex.getRequestHeaders().getFirst("version"));
            send(ex, 200, "application/json; charset=utf-8", out.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e)); } catch (Exception ignored) { }
        }
    }

    private JSONObject answer(String path, Handler h, String body, String token, String hospital, String version) throws Exception {
        State st = state;
        synchronized (st) {
            try {
                st.expireOrders();
                JSONObject in = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
                if (version != null && version.matches("\\d+(\\.\\d+)?") && !path.equals("/common/version/getinfo.json")
                        && Double.parseDouble(version) < st.version.optDouble("lowestVersion", 0)) {
                    return new JSONObject().put("code", -4).put("errorInfo", "当前版本过低，请升级到最新版本");
                }
                Req r = new Req(in, st, hospital == null ? "" : hospital, this);
                String userId = token == null ? null : st.tokens.get(token);
                if (userId != null) {
                    r.user = st.account(userId);
                } else if (authPaths.contains(path)) {
                    return new JSONObject().put("code", token != null && st.replaced.contains(token) ? -6 : -2);
                }
                return h.handle(r);
            } catch (Fail f) {
                return new JSONObject().put("code", 0).put("flag", 1).put("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONObject().put("code", -1).put("errorInfo", String.valueOf(e));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws Exception {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** A success reply {"code":0,"flag":0}. */
    static JSONObject ok() throws Exception {
        return new JSONObject().put("code", 0).put("flag", 0);
    }
}
