// Backend stand-in for the app (not the real server): everything it knows, held in memory.
// Read-only content comes from the seed file; everything else is what clients sent.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Kinds of liked / browsed / shared things (DetailType and ShareType on the app side). */
    static final int COURSE = 1, WIKI = 2, DYNAMIC = 3, NEWS = 4;
    /** AuthAuditResponse.status (AuthenticationStatus NO / PASS / REASON on the app side). */
    static final int AUDIT_REVIEW = 0, AUDIT_PASS = 1, AUDIT_REJECTED = 2;
    /** MessageResponse.type. */
    static final int MSG_SYSTEM = 1, MSG_COMMENT = 2, MSG_AUDIT = 3;

    static final class User {
        final long id;
        final long createdAt = System.currentTimeMillis();
        String phone, password, wxOpenId, registrationId;
        String nickname, avatar = "", description, province, city, area, town, plantField, birthday;
        Integer gender;
        Long professionId;
        String professionDesc;
        final List<String> identity = new ArrayList<>();
        boolean expert, vipFarmer, anchor;
        long authCheckedAt;
        final Set<String> courseTypes = new LinkedHashSet<>();

        User(long id) {
            this.id = id;
        }

        String displayName() {
            if (nickname != null && !nickname.isBlank()) {
                return nickname;
            }
            return "用户" + id;
        }
    }

    static final class Audit {
        long userId;
        int status = AUDIT_REVIEW;
        String realName, idCardNumber, idCardPhotoFront, idCardPhotoBack, rejectReason;
        List<String> identity = new ArrayList<>(), passIdentity = new ArrayList<>(), notPassIdentity = new ArrayList<>();
        long submittedAt;
    }

    static final class Dynamic {
        long id, userId, circleId, createdAt;
        String content, image = "", video = "", videoName = "";
    }

    static final class Comment {
        long id, dynamicId, userId, receiverId, createdAt;
        /** The top-level comment this one hangs under; null for a top-level comment. */
        Long topId;
        /** The comment answered; null for a comment on the post itself. */
        Long replyId;
        String content;
    }

    /** A like or a browsing-history row of one user on one thing. */
    static final class Mark {
        long userId, typeId, at;
        int type;
    }

    static final class Learn {
        long userId, courseId, directoryId, updatedAt;
        int duration;
    }

    record UsedMaterial(long materialId, int materialType, String dosage) {
    }

    static final class FarmRecord {
        long id, userId, createdAt;
        int shedId, status;
        String taskId, content, executeTime;
        boolean isMaterial;
        List<String> images = new ArrayList<>();
        List<UsedMaterial> materials = new ArrayList<>();
    }

    record Message(long userId, int type, String title, String content, long createdAt) {
    }

    static final class Upload {
        String key, contentType;
        long userId, issuedAt;
        byte[] data;
    }

    record Share(Long userId, int type, long typeId, long at) {
    }

    static final class LiveState {
        final JsonObject seed;
        int status, maxOnline;
        long startAt;
        final Map<String, Long> viewers = new HashMap<>();

        LiveState(JsonObject seed) {
            this.seed = seed;
        }
    }

    record Sms(String code, long expiresAt) {
    }

    final JsonObject seed;
    final boolean autoApproveAudits = Boolean.getBoolean("backend.autoApproveAudits");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> sequences = new HashMap<>();

    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    final Map<Long, Audit> audits = new HashMap<>();
    final Map<Long, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<String, Mark> likes = new LinkedHashMap<>();
    final Map<String, Mark> checks = new LinkedHashMap<>();
    final Map<String, Learn> learning = new LinkedHashMap<>();
    final Map<Long, FarmRecord> farmRecords = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    final Map<Long, LiveState> lives = new LinkedHashMap<>();
    final Map<Long, Integer> plays = new HashMap<>();
    /** WeChat sign-in codes already taken (a code signs in once). */
    final Set<String> usedWxCodes = new HashSet<>();
    /** The city of the last weather lookup, shown by the weather_forecast page. */
    JsonObject lastWeatherCity;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonObject o : list("information")) {
            o.addProperty("createdAt", now - Http.l(o, "daysAgo") * 86_400_000L - Http.l(o, "id") * 60_000L);
        }
        LocalDate today = LocalDate.now();
        for (JsonObject t : list("farmTasks")) {
            t.addProperty("startTime", today.plusDays(Http.l(t, "startOffsetDays")).toString());
            t.addProperty("endTime", today.plusDays(Http.l(t, "endOffsetDays")).toString());
        }
        for (JsonObject o : list("lives")) {
            LiveState s = new LiveState(o);
            s.status = Http.i(o, "status");
            s.startAt = now / 1000 + Http.l(o, "startOffsetMinutes") * 60;
            lives.put(Http.l(o, "id"), s);
        }
        for (JsonObject e : list("experts")) {
            User u = new User(Http.l(e, "id"));
            u.nickname = Http.s(e, "nickname");
            u.avatar = Http.s(e, "avatar");
            u.description = Http.s(e, "description");
            u.expert = true;
            users.put(u.id, u);
        }
    }

    // ---- seed content ----

    List<JsonObject> list(String name) {
        return Http.objects(seed.get(name));
    }

    JsonObject byId(String name, Object id) {
        String want = String.valueOf(id);
        for (JsonObject o : list(name)) {
            if (want.equals(Http.s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    JsonObject need(String name, Object id, String what) {
        JsonObject o = byId(name, id);
        if (o == null) {
            throw Http.notFound(what);
        }
        return o;
    }

    long next(String kind) {
        return sequences.merge(kind, 1L, Long::sum);
    }

    // ---- users and tokens ----

    User newUser() {
        long id = 999 + next("user"); // never reused, so old references cannot point at a new account
        User u = new User(id);
        users.put(id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    void setPhone(User u, String phone) {
        u.phone = phone;
        u.anchor = Http.strings(seed.get("anchorPhones")).contains(phone);
    }

    String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, u.id);
        return token;
    }

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    void dropTokens(long userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    /** Removes an account and everything it wrote. */
    void deleteUser(User u) {
        users.remove(u.id);
        dropTokens(u.id);
        audits.remove(u.id);
        List<Long> gone = new ArrayList<>();
        dynamics.values().removeIf(d -> {
            if (d.userId == u.id) {
                gone.add(d.id);
                return true;
            }
            return false;
        });
        comments.values().removeIf(c -> c.userId == u.id || gone.contains(c.dynamicId));
        comments.values().removeIf(c -> c.topId != null && !comments.containsKey(c.topId));
        likes.values().removeIf(m -> m.userId == u.id || (m.type == DYNAMIC && gone.contains(m.typeId)));
        checks.values().removeIf(m -> m.userId == u.id || (m.type == DYNAMIC && gone.contains(m.typeId)));
        learning.values().removeIf(l -> l.userId == u.id);
        farmRecords.values().removeIf(r -> r.userId == u.id);
        messages.removeIf(m -> m.userId() == u.id);
    }

    // ---- SMS codes (the log is the stand-in for the SMS gateway) ----

    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone + "|" + type, new Sms(code, System.currentTimeMillis() + 10 * 60_000L));
        lastSms.put(phone, code);
        System.out.println("SMS code for " + phone + " (" + type + "): " + code);
        return code;
    }

    String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** Accepts an unexpired code sent to this phone, of whatever type, and uses it up. */
    void checkSms(String phone, String code) {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Sms>> it = sms.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Sms> e = it.next();
            if (e.getKey().startsWith(phone + "|") && e.getValue().code().equals(code) && e.getValue().expiresAt() > now) {
                it.remove();
                return;
            }
        }
        throw Http.bad("验证码错误或已过期 (wrong or expired code)");
    }

    // ---- likes, browsing history, messages ----

    private static String key(long userId, int type, long typeId) {
        return userId + "|" + type + "|" + typeId;
    }

    /** Flips a like; returns whether it is now liked. */
    boolean toggleLike(User u, int type, long typeId) {
        String k = key(u.id, type, typeId);
        if (likes.remove(k) != null) {
            return false;
        }
        Mark m = new Mark();
        m.userId = u.id;
        m.type = type;
        m.typeId = typeId;
        m.at = System.currentTimeMillis();
        likes.put(k, m);
        return true;
    }

    boolean liked(User u, int type, long typeId) {
        return u != null && likes.containsKey(key(u.id, type, typeId));
    }

    int likeCount(int type, long typeId) {
        return (int) likes.values().stream().filter(m -> m.type == type && m.typeId == typeId).count();
    }

    /** Writes (or refreshes) a browsing-history row; does nothing for an anonymous caller. */
    void touch(User u, int type, long typeId) {
        if (u == null) {
            return;
        }
        Mark m = checks.remove(key(u.id, type, typeId)); // re-inserted last = newest
        if (m == null) {
            m = new Mark();
            m.userId = u.id;
            m.type = type;
            m.typeId = typeId;
        }
        m.at = System.currentTimeMillis();
        checks.put(key(u.id, type, typeId), m);
    }

    void message(long userId, int type, String title, String content) {
        messages.add(new Message(userId, type, title, content, System.currentTimeMillis()));
    }

    // ---- identity audits ----

    /** Decides a pending audit: the identities in pass are granted, the others refused. */
    void review(User u, Collection<String> pass, String reason) {
        Audit a = audits.get(u.id);
        if (a == null) {
            throw Http.notFound("认证申请");
        }
        a.passIdentity = new ArrayList<>();
        a.notPassIdentity = new ArrayList<>();
        for (String id : a.identity) {
            (pass.contains(id) ? a.passIdentity : a.notPassIdentity).add(id);
        }
        a.status = a.passIdentity.isEmpty() ? AUDIT_REJECTED : AUDIT_PASS;
        a.rejectReason = a.notPassIdentity.isEmpty() ? null : (reason == null ? "资料不完整" : reason);
        for (String id : a.passIdentity) {
            if (!u.identity.contains(id)) {
                u.identity.add(id);
            }
        }
        message(u.id, MSG_AUDIT, "身份认证结果", a.status == AUDIT_PASS
                ? "您的身份认证已通过：" + String.join("、", a.passIdentity)
                : "您的身份认证未通过：" + a.rejectReason);
    }
}
