// Backend stand-in for the app (not the real server): one incoming request, with its caller.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final HttpExchange ex;
    final String method;
    final String path;
    final Map<String, String> vars = new LinkedHashMap<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final byte[] body;
    private final Store store;
    private final int port;
    private JsonObject json;

    Req(HttpExchange ex, Store store, int port) throws IOException {
        this.ex = ex;
        this.store = store;
        this.port = port;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getPath();
        this.body = ex.getRequestBody().readAllBytes();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The raw token of the Authorization header; an optional "Bearer " prefix is accepted. */
    String token() {
        String h = header("Authorization");
        if (h == null) {
            return null;
        }
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        return h.isEmpty() ? null : h;
    }

    Store.User userOrNull() {
        return store.userByToken(token());
    }

    /** The logged-in caller, or a code 401 envelope when the token is missing or unknown. */
    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) {
            throw new Http.ApiError(401, "请先登录 (login required)");
        }
        return u;
    }

    /** First value of a query parameter, trimmed; blank counts as absent. */
    String q(String name) {
        List<String> v = query.get(name);
        if (v == null || v.isEmpty() || v.get(0).isBlank()) {
            return null;
        }
        return v.get(0).trim();
    }

    /** All values of a repeated (or comma-separated) query parameter. */
    List<String> qAll(String name) {
        List<String> out = new ArrayList<>();
        for (String v : query.getOrDefault(name, List.of())) {
            for (String p : v.split(",")) {
                if (!p.isBlank()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    int qInt(String name, int def) {
        Integer v = qIntOrNull(name);
        return v == null ? def : v;
    }

    Integer qIntOrNull(String name) {
        String v = q(name);
        if (v == null) {
            return null;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw Http.bad(name + " must be a number");
        }
    }

    long qLong(String name) {
        String v = q(name);
        if (v == null) {
            throw Http.bad(name + " is required");
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw Http.bad(name + " must be a number");
        }
    }

    String var(String name) {
        return vars.get(name);
    }

    long varLong(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw Http.bad(name + " must be a number");
        }
    }

    /** The JSON body; an empty body reads as {}. */
    JsonObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (!e.isJsonObject()) {
                        throw Http.bad("JSON object expected");
                    }
                    json = e.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw Http.bad("invalid JSON body");
                }
            }
        }
        return json;
    }

    /** This server as the caller reached it, e.g. http://10.0.2.2:8080 (no trailing slash). */
    String base() {
        String host = header("Host");
        return "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host.trim());
    }

    /** A seed path made absolute against this server; absolute URLs pass through, null becomes "". */
    String abs(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        if (s.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            return s;
        }
        return base() + "/" + (s.startsWith("/") ? s.substring(1) : s);
    }

    /** Who is calling, for presence counts: the user id, or the remote address. */
    String caller() {
        Store.User u = userOrNull();
        return u != null ? "user:" + u.id : "addr:" + ex.getRemoteAddress().getAddress().getHostAddress();
    }
}
