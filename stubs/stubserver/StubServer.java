/*
 * Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 serving the
 * paths the app calls, keeping its state in memory (seeded from seed.json) and doing the real work
 * (codes, passwords, stored records, amounts, statuses). Codes "sent" by SMS or voice are written to
 * the log, as a gateway stand-in would.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** A path's work: the request's parameters in, the body's data (or a failure) out. */
    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** A refusal with the message the app shows. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A web page, sent as it is (text/html). */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** One request: its path, its flat parameters (form, query and the JSON the app wraps them in). */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public byte[] raw;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String need(String key) throws Failure {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new Failure("1001", key + " is required");
            }
            return v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (Exception e) {
                return def;
            }
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    public final Data data;
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    public StubServer() {
        data = Data.load(gson);
        AccountRoutes.register(this);
        CardRoutes.register(this);
        AddressRoutes.register(this);
        PassengerRoutes.register(this);
        PayRoutes.register(this);
        HomeRoutes.register(this);
        RechargeRoutes.register(this);
        WebRoutes.register(this);
        ImageRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        ImageRoutes.resolve(this);
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address the app is pointed at (the app's paths start with a slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Writes a six-digit code to the log, as the SMS gateway would send it, and keeps it for the phone. */
    public String sendCode(String phone) {
        return sendCode(phone, 6);
    }

    /** The same with a code of the given number of digits (the login page takes four). */
    public String sendCode(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        data.codes.put(phone, code);
        log("SMS to " + phone + ": " + code);
        return code;
    }

    public String lastCode(String phone) {
        return data.codes.get(phone);
    }

    public void checkCode(String phone, String code) throws Failure {
        if (code == null || !code.equals(data.codes.get(phone))) {
            throw new Failure("2001", "验证码错误");
        }
        data.codes.remove(phone);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stub server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.contains("json") || text.startsWith("{")) {
            flatten(text, params);
        } else {
            parseForm(text, params);
        }
        Call call = new Call(path, params);
        call.raw = body;
        Handler handler = routes.get(path);
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        if (handler == null) {
            status = 404;
            out.put("code", "404");
            out.put("msg", "no such path: " + path);
            out.put("success", false);
        } else {
            try {
                Object result = handler.handle(call);
                if (result instanceof Html) {
                    byte[] page = ((Html) result).text.getBytes(StandardCharsets.UTF_8);
                    log(exchange.getRequestMethod() + " " + path + " -> page");
                    exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                    exchange.sendResponseHeaders(200, page.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(page);
                    }
                    return;
                }
                if (result instanceof byte[]) {
                    // a file download: the bytes as they are
                    log(exchange.getRequestMethod() + " " + path + " -> file");
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, ((byte[]) result).length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write((byte[]) result);
                    }
                    return;
                }
                out.put("code", "0001");
                out.put("msg", "成功");
                out.put("success", true);
                out.put("data", result);
            } catch (Failure f) {
                out.put("code", f.code);
                out.put("msg", f.getMessage());
                out.put("message", f.getMessage());
                out.put("success", false);
            } catch (RuntimeException e) {
                status = 500;
                out.put("code", "500");
                out.put("msg", String.valueOf(e));
                out.put("success", false);
            }
        }
        log(exchange.getRequestMethod() + " " + path + " " + params.keySet() + " -> " + out.get("code"));
        byte[] reply = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
            // The app wraps its fields as JSON in "data" and, inside it, "json".
            if ((key.equals("data") || key.equals("json")) && value.startsWith("{")) {
                flatten(value, params);
            }
        }
    }

    private static void flatten(String json, Map<String, String> params) {
        try {
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                JsonElement v = e.getValue();
                String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
                params.put(e.getKey(), s);
                if ((e.getKey().equals("data") || e.getKey().equals("json")) && s.startsWith("{")) {
                    flatten(s, params);
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: the raw text stays as it is
        }
    }

    /** Starts the server on the port given (0 for any free one) and waits. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.url());
    }
}
