// Backend stand-in for the app (not the real server): envelope, paging, JSON and multipart helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

final class Http {
    private Http() {
    }

    /** Nulls are left out, so a Kotlin default on the app side stays in place. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed call: answered as {"status":"error","code":code,"message":message}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + "不存在 (not found)");
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message);
    }

    /** A non-JSON answer: a file, an image or a web page. */
    record Raw(int status, String contentType, byte[] body) {
        static Raw html(String page) {
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's HttpResponse envelope. */
    static Map<String, Object> envelope(boolean ok, int code, String message, Object data) {
        return map("status", ok ? "success" : "error", "code", code, "message", message, "data", data);
    }

    /** An ordered JSON object from key/value pairs; null values are dropped on output. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * The app's HttpPaginationDTO: {"content":[..],"pagination":{"page","size","total","last"}}, where
     * last is the number of the last page (0 when there is nothing). Pages start at 1.
     */
    static <T> Map<String, Object> page(List<T> all, Req r, Function<T, ?> view) {
        int page = Math.max(1, r.qInt("page", 1));
        int size = Math.min(100, Math.max(1, r.qInt("size", 10)));
        int total = all.size();
        int from = (int) Math.min((long) (page - 1) * size, total);
        int to = Math.min(from + size, total);
        List<Object> content = new ArrayList<>();
        for (T t : all.subList(from, to)) {
            content.add(view.apply(t));
        }
        int last = (total + size - 1) / size;
        return map("content", content, "pagination", map("page", page, "size", size, "total", total, "last", last));
    }

    // ---- reading request bodies ----

    /** The first key present with a non-null primitive value, as a string. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    static String required(JsonObject o, String what, String... keys) {
        String s = str(o, keys);
        if (s == null || s.isBlank()) {
            throw bad("缺少" + what + " (" + keys[0] + " is required)");
        }
        return s.trim();
    }

    static Long lng(JsonObject o, String... keys) {
        String s = str(o, keys);
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw bad(keys[0] + " must be a number");
        }
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<String> strList(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x != null && x.isJsonPrimitive() && !x.getAsString().isBlank()) {
                    out.add(x.getAsString().trim());
                }
            }
        }
        return out;
    }

    // ---- reading seed objects ----

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    /** Case-insensitive "haystack contains needle"; a null needle matches everything. */
    static boolean contains(String haystack, String needle) {
        if (needle == null) {
            return true;
        }
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- multipart/form-data ----

    record Part(String name, String filename, String contentType, byte[] data) {
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw bad("multipart body without boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headerEnd + 4, next - 2); // drop the CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Part(name, filename, type, data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
