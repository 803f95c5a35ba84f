// Backend stand-in for the app (not the real server): classroom (course types, courses, teachers,
// likes, learning records, plays) and live rooms (api.md sections 5, 8 and 9).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Http.map;

final class ClassroomApi {
    private final Store store;

    ClassroomApi(Store store) {
        this.store = store;
    }

    // ---- views ----

    private Map<String, Object> teacherBrief(JsonObject t, Req r) {
        return map("id", Http.l(t, "id"), "name", Http.s(t, "name"), "avatar", r.abs(Http.s(t, "avatar")), "desc", Http.s(t, "desc"));
    }

    private List<Object> teachersOf(JsonObject course, Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : Http.strings(course.get("teacherIds"))) {
            JsonObject t = store.byId("teachers", id);
            if (t != null) {
                out.add(teacherBrief(t, r));
            }
        }
        return out;
    }

    private static int duration(JsonObject course) {
        return Http.objects(course.get("directories")).stream().mapToInt(d -> Http.i(d, "runtime")).sum();
    }

    /** CourseResponse. */
    Map<String, Object> courseView(JsonObject c, Req r) {
        long id = Http.l(c, "id");
        return map("id", id, "title", Http.s(c, "title"), "cover", r.abs(Http.s(c, "cover")), "typeId", Http.s(c, "typeId"),
                "intro", Http.s(c, "intro"), "duration", duration(c), "teacherList", teachersOf(c, r),
                "likeNumber", store.likeCount(Store.COURSE, id), "playNumber", store.plays.getOrDefault(id, 0));
    }

    /** DirectoryResponse; the video URL is on this server. */
    private Map<String, Object> directoryView(JsonObject c, JsonObject d, Req r) {
        long courseId = Http.l(c, "id"), id = Http.l(d, "id");
        return map("id", id, "courseId", courseId, "title", Http.s(d, "title"), "content", Http.s(d, "content"),
                "runtime", Http.i(d, "runtime"), "video", r.abs("media/course/" + courseId + "/" + id + ".mp4"));
    }

    List<JsonObject> searchCourses(Set<String> typeIds, String keyword) {
        return store.list("courses").stream()
                .filter(c -> typeIds.isEmpty() || typeIds.contains(Http.s(c, "typeId")))
                .filter(c -> Http.contains(Http.s(c, "title"), keyword) || Http.contains(Http.s(c, "intro"), keyword))
                .sorted(Comparator.comparingInt((JsonObject c) -> -popularity(c)).thenComparingLong(c -> Http.l(c, "id")))
                .collect(Collectors.toList());
    }

    private int popularity(JsonObject c) {
        long id = Http.l(c, "id");
        return store.plays.getOrDefault(id, 0) + 2 * store.likeCount(Store.COURSE, id);
    }

    // ---- course types and courses ----

    // GET api/courseType/list -> [CourseTypeResponse], isSelect for the logged-in caller
    Object courseTypes(Req r) {
        Store.User u = r.userOrNull();
        return store.list("courseTypes").stream()
                .sorted(Comparator.comparingLong((JsonObject t) -> -Http.l(t, "weight")))
                .map(t -> map("id", Http.s(t, "id"), "name", Http.s(t, "name"), "cover", r.abs(Http.s(t, "cover")),
                        "weight", Http.l(t, "weight"), "isSelect", u != null && u.courseTypes.contains(Http.s(t, "id"))))
                .collect(Collectors.toList());
    }

    // POST api/courseType/interested {courseTypeIds: [..]}
    Object interested(Req r) {
        Store.User u = r.user();
        List<String> ids = Http.strList(r.json(), "courseTypeIds");
        for (String id : ids) {
            store.need("courseTypes", id, "课程分类 " + id);
        }
        u.courseTypes.clear();
        u.courseTypes.addAll(ids);
        return null;
    }

    // GET api/course/page?typeIds=..&typeIds=..&keyword=&page=&size=
    Object coursePage(Req r) {
        return Http.page(searchCourses(Set.copyOf(r.qAll("typeIds")), r.q("keyword")), r, c -> courseView(c, r));
    }

    // GET api/course/detail/{id} -> CourseDetailResponse; a browsing-history row for the caller
    Object courseDetail(Req r) {
        JsonObject c = store.need("courses", r.varLong("id"), "课程");
        Store.User u = r.userOrNull();
        long id = Http.l(c, "id");
        store.touch(u, Store.COURSE, id);
        Map<String, Object> m = courseView(c, r);
        m.put("isLike", store.liked(u, Store.COURSE, id));
        m.put("directoryList", Http.objects(c.get("directories")).stream().map(d -> directoryView(c, d, r)).collect(Collectors.toList()));
        return m;
    }

    // GET api/teacher/{id} -> TeacherResponse
    Object teacher(Req r) {
        JsonObject t = store.need("teachers", r.varLong("id"), "讲师");
        String id = Http.s(t, "id");
        List<Object> courses = store.list("courses").stream()
                .filter(c -> Http.strings(c.get("teacherIds")).contains(id))
                .map(c -> map("id", Http.l(c, "id"), "title", Http.s(c, "title"), "cover", r.abs(Http.s(c, "cover"))))
                .collect(Collectors.toList());
        Map<String, Object> m = teacherBrief(t, r);
        m.put("courseNum", courses.size());
        m.put("courseList", courses);
        return m;
    }

    // PUT api/likeRecord/course/{id} -> {isLike}
    Object likeCourse(Req r) {
        Store.User u = r.user();
        JsonObject c = store.need("courses", r.varLong("id"), "课程");
        return map("isLike", store.toggleLike(u, Store.COURSE, Http.l(c, "id")));
    }

    private JsonObject directory(JsonObject course, long directoryId) {
        for (JsonObject d : Http.objects(course.get("directories"))) {
            if (Http.l(d, "id") == directoryId) {
                return d;
            }
        }
        throw Http.notFound("课程章节");
    }

    // POST api/courseLearnRecord {courseId, directoryId, duration (seconds watched)}
    Object learnRecord(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        Long courseId = Http.lng(b, "courseId"), directoryId = Http.lng(b, "directoryId"), duration = Http.lng(b, "duration");
        if (courseId == null || directoryId == null || duration == null || duration < 0) {
            throw Http.bad("courseId, directoryId and duration are required");
        }
        JsonObject d = directory(store.need("courses", courseId, "课程"), directoryId);
        String key = u.id + "|" + courseId + "|" + directoryId;
        Store.Learn l = store.learning.remove(key); // re-inserted last = most recent
        if (l == null) {
            l = new Store.Learn();
            l.userId = u.id;
            l.courseId = courseId;
            l.directoryId = directoryId;
        }
        l.duration = (int) Math.max(l.duration, Math.min(duration, Http.i(d, "runtime")));
        l.updatedAt = System.currentTimeMillis();
        store.learning.put(key, l);
        return null;
    }

    // POST api/course/play?courseId=&directoryId=: counts a play and writes a browsing-history row
    Object play(Req r) {
        long courseId = r.qLong("courseId");
        directory(store.need("courses", courseId, "课程"), r.qLong("directoryId"));
        store.plays.merge(courseId, 1, Integer::sum);
        store.touch(r.userOrNull(), Store.COURSE, courseId);
        return null;
    }

    // GET /api/courseLearnRecord/page -> [CourseLearnRecordResponse], one per course, most recent first
    Object learnRecordPage(Req r) {
        Store.User u = r.user();
        Map<Long, List<Store.Learn>> byCourse = new LinkedHashMap<>();
        List<Store.Learn> mine = store.learning.values().stream().filter(l -> l.userId == u.id).collect(Collectors.toList());
        for (int i = mine.size() - 1; i >= 0; i--) {
            byCourse.computeIfAbsent(mine.get(i).courseId, k -> new ArrayList<>()).add(mine.get(i));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        byCourse.forEach((courseId, list) -> {
            JsonObject c = store.byId("courses", courseId);
            int learned = list.stream().mapToInt(l -> l.duration).sum();
            int total = c == null ? 0 : duration(c);
            rows.add(map("courseId", courseId, "title", c == null ? "" : Http.s(c, "title"),
                    "cover", c == null ? "" : r.abs(Http.s(c, "cover")), "runtime", learned, "duration", total,
                    "progress", total == 0 ? 0 : Math.min(100, learned * 100 / total), "updatedAt", list.get(0).updatedAt));
        });
        return Http.page(rows, r, x -> x);
    }

    // ---- live rooms (status 0 not begun, 1 living, 2 ended; startAt in seconds) ----

    private Map<String, Object> liveView(Store.LiveState s, Req r) {
        JsonObject o = s.seed;
        long id = Http.l(o, "id");
        return map("id", id, "groupId", Http.s(o, "groupId"), "title", Http.s(o, "title"), "cover", r.abs(Http.s(o, "cover")),
                "intro", Http.s(o, "intro"), "maxNum", Http.i(o, "maxNum"), "startAt", s.startAt, "status", s.status,
                "maxOnline", s.maxOnline, "playUrl", r.abs("live/stream_" + id + ".flv"),
                "playback", s.status == 2 ? r.abs("vod/live_" + id + ".mp4") : "",
                "url", r.abs("admin/webview/live.html?id=" + id));
    }

    private Store.LiveState live(String idOrGroup) {
        for (Store.LiveState s : store.lives.values()) {
            if (idOrGroup.equals(Http.s(s.seed, "id")) || idOrGroup.equals(Http.s(s.seed, "groupId"))) {
                return s;
            }
        }
        throw Http.notFound("直播间");
    }

    /** Marks the caller as watching and returns how many watched within the last two minutes. */
    private int present(Store.LiveState s, Req r) {
        long now = System.currentTimeMillis();
        if (s.status == 1) {
            s.viewers.put(r.caller(), now);
        }
        s.viewers.values().removeIf(t -> now - t > 120_000);
        s.maxOnline = Math.max(s.maxOnline, s.viewers.size());
        return s.viewers.size();
    }

    private List<Store.LiveState> ordered(boolean withEnded) {
        return store.lives.values().stream().filter(s -> withEnded || s.status != 2)
                .sorted(Comparator.comparingInt((Store.LiveState s) -> s.status == 1 ? 0 : s.status == 0 ? 1 : 2)
                        .thenComparingLong(s -> s.status == 2 ? -s.startAt : s.startAt))
                .collect(Collectors.toList());
    }

    // GET api/live/details/{id}
    Object liveDetail(Req r) {
        Store.LiveState s = live(r.var("id"));
        present(s, r);
        return liveView(s, r);
    }

    // GET api/live/online/{groupId} -> Integer
    Object liveOnline(Req r) {
        return present(live(r.var("id")), r);
    }

    // GET api/live/page
    Object livePage(Req r) {
        return Http.page(ordered(true), r, s -> liveView(s, r));
    }

    // GET api/live/page/start: the rooms an anchor can still go live in (not ended)
    Object livePageStart(Req r) {
        return Http.page(ordered(false), r, s -> liveView(s, r));
    }

    // GET api/live/recommend: the room on air, else the next one; no data when there is none
    Object liveRecommend(Req r) {
        List<Store.LiveState> list = ordered(false);
        return list.isEmpty() ? null : liveView(list.get(0), r);
    }

    private Store.User anchor(Req r) {
        Store.User u = r.user();
        if (!u.anchor) {
            throw Http.forbidden("您不是主播 (not an anchor)");
        }
        return u;
    }

    // PUT api/live/push-stream/{id} -> the RTMP push URL; the room goes on air
    Object pushStream(Req r) {
        anchor(r);
        Store.LiveState s = live(r.var("id"));
        if (s.status == 2) {
            throw Http.bad("直播已结束 (the live has ended)");
        }
        if (s.status == 0) {
            s.status = 1;
            s.startAt = Math.min(s.startAt, System.currentTimeMillis() / 1000);
        }
        return r.base().replaceFirst("^http", "rtmp") + "/live/stream_" + Http.l(s.seed, "id");
    }

    // PUT api/live/stop/{id}
    Object stopLive(Req r) {
        anchor(r);
        Store.LiveState s = live(r.var("id"));
        if (s.status != 1) {
            throw Http.bad("直播未开始 (the live is not on air)");
        }
        s.status = 2;
        s.viewers.clear();
        return null;
    }
}
