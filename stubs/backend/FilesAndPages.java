// Backend stand-in for the app (not the real server): uploads (api.md section 11), the files it
// serves back, placeholder images for seed content, and the web-view pages (api.md section 0.4).
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.Http.esc;
import static backend.Http.map;

final class FilesAndPages {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private final Store store;
    private final Map<String, byte[]> placeholders = new HashMap<>();

    FilesAndPages(Store store) {
        this.store = store;
    }

    // ---- uploads ----

    // GET /api/supplier/cos/upload?dir=image/&suffix=.jpeg -> UploadParameterResponse {uploadUrl, accessUrl, form}
    Object uploadParameters(Req r) {
        Store.User u = r.user();
        String dir = r.q("dir"), suffix = r.q("suffix");
        if (dir == null || !dir.matches("[A-Za-z0-9_\\-/]+") || dir.contains("..")) {
            throw Http.bad("dir must be a folder name such as image/");
        }
        if (suffix == null || !suffix.matches("\\.[A-Za-z0-9]{1,8}")) {
            throw Http.bad("suffix must look like .jpeg");
        }
        dir = dir.replaceAll("^/+", "");
        String key = (dir.endsWith("/") ? dir : dir + "/") + UUID.randomUUID().toString().replace("-", "") + suffix.toLowerCase(Locale.ROOT);
        Store.Upload up = new Store.Upload();
        up.key = key;
        up.userId = u.id;
        up.issuedAt = System.currentTimeMillis();
        store.uploads.put(key, up);
        return map("uploadUrl", r.abs("upload/" + key), "accessUrl", r.abs("files/" + key), "form", map("key", key));
    }

    // GET /api/supplier/upload/driver -> [the base URL files are read from]
    Object uploadDriver(Req r) {
        return List.of(r.abs("files/"));
    }

    // POST|PUT /upload/<key>: multipart (the file in part "file") or a raw body
    Object receive(Req r) {
        Store.Upload up = store.uploads.get(r.var("rest"));
        if (up == null) {
            throw new Http.ApiError(404, "unknown upload key (ask /api/supplier/cos/upload first)");
        }
        String type = r.header("Content-Type");
        byte[] data = r.body;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            List<Http.Part> parts = Http.multipart(r.body, type);
            Http.Part file = parts.stream().filter(p -> "file".equals(p.name())).findFirst()
                    .orElse(parts.stream().filter(p -> p.filename() != null).findFirst().orElse(null));
            if (file == null) {
                throw new Http.ApiError(400, "no file part in the multipart body");
            }
            data = file.data();
        }
        if (data.length == 0) {
            throw new Http.ApiError(400, "empty file");
        }
        up.data = data;
        up.contentType = contentType(up.key);
        String answer = Http.GSON.toJson(Http.envelope(true, 200, "success", map("key", up.key, "size", data.length)));
        return new Http.Raw(200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (k.endsWith(".png") || k.endsWith(".gif") || k.endsWith(".webp")) {
            return "image/" + k.substring(k.lastIndexOf('.') + 1);
        }
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    // GET /files/<key>: the bytes uploaded under key
    Object serveFile(Req r) {
        Store.Upload up = store.uploads.get(r.var("rest"));
        if (up == null || up.data == null) {
            throw new Http.ApiError(404, "no such file");
        }
        return new Http.Raw(200, up.contentType, up.data);
    }

    // GET /static/<name>.png: a plain coloured picture standing in for seed images (no image CDN here)
    Object placeholderImage(Req r) throws IOException {
        String name = r.var("rest");
        byte[] png = placeholders.get(name);
        if (png == null) {
            int h = name.hashCode();
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(80 + (h & 0x7f), 120 + ((h >> 8) & 0x7f), 60 + ((h >> 16) & 0x5f)));
            g.fillRect(0, 0, 320, 200);
            g.setColor(new Color(255, 255, 255, 90));
            g.fillOval(110 + (h & 0x3f) - 32, 50, 100, 100);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            placeholders.put(name, png);
        }
        return new Http.Raw(200, "image/png", png);
    }

    // ---- web views: /admin/webview/<name>.html?id= ----

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.6;color:#222}img{max-width:100%;border-radius:6px}"
                + ".meta{color:#888;font-size:13px}li{margin:4px 0}</style></head><body><h1>" + esc(title) + "</h1>"
                + body + "</body></html>";
    }

    private static String paragraphs(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            sb.append("<p>").append(esc(line)).append("</p>");
        }
        return sb.toString();
    }

    private static String img(String url) {
        return url.isEmpty() ? "" : "<p><img src=\"" + esc(url) + "\" alt=\"\"></p>";
    }

    private static String meta(String text) {
        return "<p class=\"meta\">" + esc(text) + "</p>";
    }

    private JsonObject seedItem(String kind, Req r, String what) {
        String id = r.q("id");
        if (id == null) {
            throw new Http.ApiError(404, what + ": id is required");
        }
        JsonObject o = store.byId(kind, id);
        if (o == null) {
            throw new Http.ApiError(404, what + " " + id + " not found");
        }
        return o;
    }

    private long shares(int type, long id) {
        return store.shares.stream().filter(s -> s.type() == type && s.typeId() == id).count();
    }

    Object webView(Req r) {
        String name = r.var("page").replaceAll("\\.html?$", "");
        return Http.Raw.html(switch (name) {
            case "user_agreement", "privacy_agreement" -> {
                JsonObject a = store.seed.getAsJsonObject("agreements").getAsJsonObject(name);
                yield page(Http.s(a, "title"), paragraphs(Http.s(a, "content")));
            }
            case "information" -> {
                JsonObject n = seedItem("information", r, "information");
                JsonObject t = store.byId("informationTypes", Http.l(n, "type"));
                yield page(Http.s(n, "title"), meta((t == null ? "" : Http.s(t, "name")) + " · "
                        + DAY.format(Instant.ofEpochMilli(Http.l(n, "createdAt")))) + img(r.abs(Http.s(n, "image"))) + paragraphs(Http.s(n, "content")));
            }
            case "encyclopedia_details", "knowledge_share" -> {
                JsonObject k = seedItem("knowledge", r, "knowledge");
                long id = Http.l(k, "id");
                String tags = String.join(" · ", Http.strings(k.get("tags")));
                String counts = "点赞 " + store.likeCount(Store.WIKI, id) + " · 分享 " + shares(Store.WIKI, id);
                yield page(Http.s(k, "title"), meta(tags) + img(r.abs(Http.s(k, "cover"))) + paragraphs(Http.s(k, "content"))
                        + (name.equals("knowledge_share") ? meta(counts) : ""));
            }
            case "course_details", "course_share" -> {
                JsonObject c = seedItem("courses", r, "course");
                long id = Http.l(c, "id");
                StringBuilder sb = new StringBuilder(img(r.abs(Http.s(c, "cover")))).append(paragraphs(Http.s(c, "intro")));
                sb.append(meta("讲师：" + Http.strings(c.get("teacherIds")).stream().map(t -> store.byId("teachers", t))
                        .filter(t -> t != null).map(t -> Http.s(t, "name")).collect(Collectors.joining("、"))));
                sb.append("<ol>");
                for (JsonObject d : Http.objects(c.get("directories"))) {
                    sb.append("<li>").append(esc(Http.s(d, "title"))).append(" (").append(Http.i(d, "runtime") / 60).append(" 分钟)</li>");
                }
                sb.append("</ol>").append(meta("播放 " + store.plays.getOrDefault(id, 0) + " · 点赞 " + store.likeCount(Store.COURSE, id)));
                yield page(Http.s(c, "title"), sb.toString());
            }
            case "about_instructor" -> {
                JsonObject t = seedItem("teachers", r, "teacher");
                String id = Http.s(t, "id");
                String courses = store.list("courses").stream().filter(c -> Http.strings(c.get("teacherIds")).contains(id))
                        .map(c -> "<li>" + esc(Http.s(c, "title")) + "</li>").collect(Collectors.joining());
                yield page(Http.s(t, "name"), img(r.abs(Http.s(t, "avatar"))) + paragraphs(Http.s(t, "desc")) + "<h3>课程</h3><ul>" + courses + "</ul>");
            }
            case "dynamic_share" -> {
                Store.Dynamic d = r.q("id") == null ? null : store.dynamics.get(r.qLong("id"));
                if (d == null) {
                    throw new Http.ApiError(404, "post not found");
                }
                Store.User author = store.users.get(d.userId);
                JsonObject circle = store.byId("circles", d.circleId);
                StringBuilder sb = new StringBuilder(meta((circle == null ? "" : Http.s(circle, "name")) + " · "
                        + DAY.format(Instant.ofEpochMilli(d.createdAt)))).append(paragraphs(d.content));
                for (String url : d.image.split(",")) {
                    sb.append(img(url.trim()));
                }
                if (!d.video.isEmpty()) {
                    sb.append("<p><video controls src=\"").append(esc(d.video)).append("\"></video></p>");
                }
                long comments = store.comments.values().stream().filter(c -> c.dynamicId == d.id).count();
                sb.append(meta("点赞 " + store.likeCount(Store.DYNAMIC, d.id) + " · 评论 " + comments + " · 分享 " + shares(Store.DYNAMIC, d.id)));
                yield page(author == null ? "动态" : author.displayName() + " 的动态", sb.toString());
            }
            case "weather_forecast" -> {
                JsonObject city = store.lastWeatherCity != null ? store.lastWeatherCity : store.list("weather").get(0);
                JsonObject c = city.getAsJsonObject("condition");
                StringBuilder sb = new StringBuilder("<p style=\"font-size:40px\">" + esc(Http.s(c, "temp")) + "°</p>");
                sb.append(meta(Http.s(c, "condition") + " · " + Http.s(c, "windDir") + " " + Http.s(c, "windLevel") + "级 · 湿度 " + Http.s(c, "humidity") + "%"));
                sb.append("<ul>");
                for (JsonObject f : Http.objects(city.get("forecast"))) {
                    sb.append("<li>").append(esc(Http.s(f, "day") + " " + Http.s(f, "condition") + " " + Http.s(f, "low") + "~" + Http.s(f, "high") + "°")).append("</li>");
                }
                yield page(Http.s(city, "city") + " 天气预报", sb.append("</ul>").toString());
            }
            case "live" -> {
                Store.LiveState s = r.q("id") == null ? null : store.lives.get(r.qLong("id"));
                if (s == null) {
                    throw new Http.ApiError(404, "live not found");
                }
                String status = s.status == 1 ? "直播中" : s.status == 2 ? "已结束" : "未开始";
                yield page(Http.s(s.seed, "title"), img(r.abs(Http.s(s.seed, "cover"))) + meta(status + " · "
                        + DAY.format(Instant.ofEpochSecond(s.startAt))) + paragraphs(Http.s(s.seed, "intro")));
            }
            case "official_website" -> officialPage();
            default -> throw new Http.ApiError(404, "no web view " + name);
        });
    }

    private String officialPage() {
        JsonObject site = store.seed.getAsJsonObject("officialSite");
        JsonObject versions = store.seed.getAsJsonObject("versions");
        String latest = versions != null && versions.has("false") ? Http.s(versions.getAsJsonObject("false"), "no") : "";
        return page(Http.s(site, "title"), paragraphs(Http.s(site, "content")) + meta("最新版本 Latest version: " + latest));
    }

    // GET / : the official website the app opens for updates
    Object officialWebsite(Req r) {
        return Http.Raw.html(officialPage());
    }
}
