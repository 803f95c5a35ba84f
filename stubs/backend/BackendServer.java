// Backend stand-in for the app (not the real server): a small working replacement for the app's
// backend, on com.sun.net.httpserver + Gson. It keeps what clients send in memory and answers from
// that; read-only content comes from seed.json. Contract: shared/gaps/api.md.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint's work: returns the envelope's data, or an Http.Raw for non-JSON answers. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] parts, Handler handler, boolean api) {
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port, Path seed) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts the stand-in on port (0 = any free port) with the given seed file. */
    public static BackendServer start(int port, String seedPath) throws IOException {
        return start(port, Path.of(seedPath));
    }

    public static BackendServer start(int port, Path seedPath) throws IOException {
        BackendServer s = new BackendServer(port, seedPath);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080/ — the value for the app's base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this phone (any type), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms(phone);
        }
    }

    /** Decides the pending identity audit of the account with this phone (the back office's part). */
    public void reviewAuthAudit(String phone, Collection<String> passedIdentities, String rejectReason) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no account with phone " + phone);
            }
            store.review(u, passedIdentities, rejectReason);
        }
    }

    /** Usage: BackendServer [port (0 = free port, default 8080)] [seed file (default stubs/backend/seed.json)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        BackendServer s = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in (not the real server) listening on " + s.baseUrl());
    }

    // ---- the endpoints (api.md section in brackets) ----

    private void routes() {
        AccountApi account = new AccountApi(store);
        ClassroomApi classroom = new ClassroomApi(store);
        CommunityApi community = new CommunityApi(store);
        ContentApi content = new ContentApi(store, classroom, community);
        FarmApi farm = new FarmApi(store);
        FilesAndPages files = new FilesAndPages(store);

        // [2] account, [13] IM / cloud secrets
        api("POST", "/api/user/login", account::login);
        api("POST", "/api/user/vxLogin", account::vxLogin);
        api("POST", "/api/user/phoneCode", account::phoneCode);
        api("POST", "/api/user/register", account::register);
        api("POST", "/api/user/bindPhone/check", account::bindPhoneCheck);
        api("POST", "/api/user/bindPhone", account::bindPhone);
        api("PUT", "/api/user/forgetPassword", account::forgetPassword);
        api("PUT", "/api/user/password", account::updatePassword);
        api("GET", "/api/user/professions", account::professions);
        api("PUT", "/api/user", account::changeInformation);
        api("GET", "/api/user/detail", account::detail);
        api("GET", "/api/authAudit", account::getAudit);
        api("POST", "/api/authAudit/check", account::checkAuth);
        api("POST", "/api/authAudit", account::submitAudit);
        api("POST", "/api/user/logout", account::logout);
        api("DELETE", "/api/user", account::deleteAccount);
        api("POST", "/api/user/registrationId", account::registrationId);
        api("GET", "/api/supplier/tencent/secret", account::secret);
        api("GET", "/api/supplier/im/userSig", account::userSig);

        // [3] home, [4] news, [5a] knowledge, [10] districts, [12] weather, [9] version
        api("GET", "/api/banner/list", content::banners);
        api("GET", "/api/user/experts", content::experts);
        api("GET", "/api/banner/search", content::searchAll);
        api("POST", "/api/shareRecord", content::shareRecord);
        api("GET", "/api/information/page", content::informationPage);
        api("GET", "/api/informationType/list", content::informationTypes);
        api("GET", "/api/knowledge/detail/{id}", content::knowledgeDetail);
        api("GET", "/api/knowledge/page", content::knowledgePage);
        api("GET", "/api/knowledgeType/list", content::knowledgeTypes);
        api("PUT", "/api/likeRecord/knowledge/{id}", content::likeKnowledge);
        api("GET", "/api/supplier/district", content::districts);
        api("GET", "/api/supplier/district/district", content::area);
        api("GET", "/api/supplier/moji/condition", content::weather);
        api("GET", "/api/version/{type}", content::version);

        // [5] classroom, [8] live, [9] learning records
        api("GET", "/api/courseType/list", classroom::courseTypes);
        api("POST", "/api/courseType/interested", classroom::interested);
        api("GET", "/api/course/page", classroom::coursePage);
        api("GET", "/api/course/detail/{id}", classroom::courseDetail);
        api("GET", "/api/teacher/{id}", classroom::teacher);
        api("PUT", "/api/likeRecord/course/{id}", classroom::likeCourse);
        api("POST", "/api/courseLearnRecord", classroom::learnRecord);
        api("POST", "/api/course/play", classroom::play);
        api("GET", "/api/courseLearnRecord/page", classroom::learnRecordPage);
        api("GET", "/api/live/details/{id}", classroom::liveDetail);
        api("GET", "/api/live/online/{id}", classroom::liveOnline);
        api("GET", "/api/live/page", classroom::livePage);
        api("GET", "/api/live/page/start", classroom::livePageStart);
        api("PUT", "/api/live/push-stream/{id}", classroom::pushStream);
        api("GET", "/api/live/recommend", classroom::liveRecommend);
        api("PUT", "/api/live/stop/{id}", classroom::stopLive);

        // [7] community, [9] comments, collections, history, messages
        api("GET", "/api/circle/page", community::circlePage);
        api("GET", "/api/circle/{id}", community::circleDetail);
        api("GET", "/api/dynamic/page", community::dynamicPage);
        api("GET", "/api/dynamic/recommend", community::recommend);
        api("GET", "/api/dynamic/detail/{id}", community::dynamicDetail);
        api("POST", "/api/dynamic", community::releaseDynamic);
        api("PUT", "/api/likeRecord/dynamic/{id}", community::likeDynamic);
        api("POST", "/api/reply/replyDynamic", community::commentDynamic);
        api("POST", "/api/reply/reply", community::reply);
        api("GET", "/api/reply/page", community::commentPage);
        api("DELETE", "/api/reply/{id}", community::deleteComment);
        api("GET", "/api/reply/myReply/page", community::myReplies);
        api("GET", "/api/likeRecord/page", community::collections);
        api("GET", "/api/checkRecord/page", community::history);
        api("GET", "/api/message", community::messages);

        // [6] calendar / farm records
        api("GET", "/api/farmerTask/dates", farm::taskDates);
        api("GET", "/api/farmerTask/list", farm::taskList);
        api("GET", "/api/farmerTask/{id}", farm::taskDetail);
        api("GET", "/api/agriculturalWork/list", farm::recordList);
        api("GET", "/api/agriculturalWork/{id}", farm::recordDetail);
        api("POST", "/api/agriculturalWork", farm::addRecord);
        api("GET", "/api/userShed/list", farm::sheds);
        api("GET", "/api/material/types", farm::materialTypes);
        api("GET", "/api/material/page", farm::materialPage);

        // [11] uploads, [0.4] web views and served files
        api("GET", "/api/supplier/cos/upload", files::uploadParameters);
        api("GET", "/api/supplier/upload/driver", files::uploadDriver);
        raw("POST", "/upload/**", files::receive);
        raw("PUT", "/upload/**", files::receive);
        raw("GET", "/files/**", files::serveFile);
        raw("GET", "/static/**", files::placeholderImage);
        raw("GET", "/admin/webview/{page}", files::webView);
        raw("GET", "/", files::officialWebsite);
    }

    private void api(String method, String pattern, Handler h) {
        routes.add(new Route(method, split(pattern), h, true));
    }

    private void raw(String method, String pattern, Handler h) {
        routes.add(new Route(method, split(pattern), h, false));
    }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /** Matches a pattern: "{name}" takes one segment, a final "**" the rest (as var "rest"). */
    private static boolean matches(String[] pattern, String[] parts, Map<String, String> vars) {
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.equals("**")) {
                vars.put("rest", String.join("/", Arrays.copyOfRange(parts, i, parts.length)));
                return i < parts.length;
            }
            if (i >= parts.length) {
                return false;
            }
            if (p.startsWith("{")) {
                vars.put(p.substring(1, p.length() - 1), parts[i]);
            } else if (!p.equals(parts[i])) {
                return false;
            }
        }
        return pattern.length == parts.length;
    }

    private void serve(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Route route = null;
        int httpStatus = 200;
        Object payload;
        try {
            Req r = new Req(ex, store, port());
            String[] parts = split(r.path);
            boolean pathKnown = false;
            int bestScore = -1;
            Map<String, String> bestVars = null;
            for (Route rt : routes) {
                Map<String, String> vars = new HashMap<>();
                if (!matches(rt.parts, parts, vars)) {
                    continue;
                }
                pathKnown = true;
                int score = (int) Arrays.stream(rt.parts).filter(p -> !p.startsWith("{") && !p.equals("**")).count();
                if (rt.method.equals(r.method) && score > bestScore) {
                    route = rt;
                    bestScore = score;
                    bestVars = vars;
                }
            }
            if (route == null) {
                httpStatus = pathKnown ? 405 : 404;
                throw new Http.ApiError(httpStatus, "no endpoint " + method + " " + path);
            }
            r.vars.putAll(bestVars);
            Object result;
            synchronized (store) {
                result = route.handler.handle(r);
            }
            if (result instanceof Http.Raw rawResult) {
                send(ex, rawResult.status(), rawResult.contentType(), rawResult.body());
                log(method, path, rawResult.status(), null);
                return;
            }
            payload = Http.envelope(true, 200, "success", result);
            log(method, path, 200, null);
        } catch (Http.ApiError e) {
            if (route != null && !route.api) {
                send(ex, e.code, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                log(method, path, e.code, e.getMessage());
                return;
            }
            payload = Http.envelope(false, e.code, e.getMessage(), null);
            log(method, path, e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            httpStatus = 500;
            payload = Http.envelope(false, 500, "server error: " + e, null);
        }
        send(ex, httpStatus, "application/json; charset=utf-8", Http.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
    }

    private static void log(String method, String path, int code, String message) {
        System.out.println(method + " " + path + " -> " + code + (message == null ? "" : " " + message));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (IOException e) {
            System.out.println("response not sent: " + e);
        }
    }
}
