// Backend stand-in for the app (not the real server): knowledge circles, posts (dynamics),
// comments and replies, likes / collections, browsing history and messages (api.md sections 7 and 9).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static backend.Http.map;

final class CommunityApi {
    private final Store store;

    CommunityApi(Store store) {
        this.store = store;
    }

    // ---- circles ----

    /** CircleDetailResponse: counts are computed from the posts and likes held. */
    private Map<String, Object> circleView(JsonObject c, Req r) {
        long id = Http.l(c, "id");
        List<Store.User> experts = Http.strings(c.get("expertIds")).stream()
                .map(x -> store.users.get(Long.parseLong(x))).filter(Objects::nonNull).collect(Collectors.toList());
        List<Store.Dynamic> posts = store.dynamics.values().stream().filter(d -> d.circleId == id).collect(Collectors.toList());
        int likes = posts.stream().mapToInt(d -> store.likeCount(Store.DYNAMIC, d.id)).sum();
        return map("id", id, "name", Http.s(c, "name"), "avatar", r.abs(Http.s(c, "avatar")), "info", Http.s(c, "info"),
                "background", r.abs(Http.s(c, "background")), "userList", AccountApi.userBriefs(experts, r),
                "dynamicNumber", posts.size(), "likeNumber", likes);
    }

    // GET api/circle/page?name=
    Object circlePage(Req r) {
        String name = r.q("name");
        List<JsonObject> list = store.list("circles").stream().filter(c -> Http.contains(Http.s(c, "name"), name)).collect(Collectors.toList());
        return Http.page(list, r, c -> circleView(c, r));
    }

    // GET api/circle/{id}
    Object circleDetail(Req r) {
        return circleView(store.need("circles", r.varLong("id"), "圈子"), r);
    }

    // ---- posts ----

    /** DynamicResponse; image and video are never null. */
    Map<String, Object> dynamicView(Store.Dynamic d, Store.User viewer, Req r) {
        Store.User author = store.users.get(d.userId);
        JsonObject circle = store.byId("circles", d.circleId);
        long comments = store.comments.values().stream().filter(c -> c.dynamicId == d.id).count();
        return map("id", d.id, "circleId", d.circleId, "circleName", circle == null ? "" : Http.s(circle, "name"),
                "userId", d.userId, "nickname", author == null ? "" : author.displayName(),
                "userAvatar", author == null ? "" : r.abs(author.avatar), "content", d.content,
                "image", d.image, "video", d.video, "videoName", d.videoName,
                "isLike", store.liked(viewer, Store.DYNAMIC, d.id), "likeNumber", store.likeCount(Store.DYNAMIC, d.id),
                "commentNumber", comments, "createdAt", d.createdAt);
    }

    List<Store.Dynamic> searchDynamics(Integer circleId, String keyword) {
        List<Store.Dynamic> out = new ArrayList<>();
        for (Store.Dynamic d : store.dynamics.values()) {
            if ((circleId == null || d.circleId == circleId) && Http.contains(d.content, keyword)) {
                out.add(0, d); // newest first
            }
        }
        return out;
    }

    private Integer circleFilter(Req r) {
        Integer circleId = r.qIntOrNull("circleId");
        if (circleId != null) {
            store.need("circles", circleId, "圈子");
        }
        return circleId;
    }

    // GET api/dynamic/page?circleId=&keyword=&page=&size=
    Object dynamicPage(Req r) {
        Store.User viewer = r.userOrNull();
        return Http.page(searchDynamics(circleFilter(r), r.q("keyword")), r, d -> dynamicView(d, viewer, r));
    }

    // GET api/dynamic/recommend?circleId=&keyword=&num=5 -> the most liked and commented posts
    Object recommend(Req r) {
        Store.User viewer = r.userOrNull();
        int num = Math.max(1, Math.min(50, r.qInt("num", 5)));
        return searchDynamics(circleFilter(r), r.q("keyword")).stream()
                .sorted(Comparator.comparingLong((Store.Dynamic d) -> -(2L * store.likeCount(Store.DYNAMIC, d.id)
                        + store.comments.values().stream().filter(c -> c.dynamicId == d.id).count())))
                .limit(num).map(d -> dynamicView(d, viewer, r)).collect(Collectors.toList());
    }

    private Store.Dynamic dynamic(long id) {
        Store.Dynamic d = store.dynamics.get(id);
        if (d == null) {
            throw Http.notFound("动态");
        }
        return d;
    }

    // GET api/dynamic/detail/{id}; a browsing-history row for the caller
    Object dynamicDetail(Req r) {
        Store.Dynamic d = dynamic(r.varLong("id"));
        Store.User viewer = r.userOrNull();
        store.touch(viewer, Store.DYNAMIC, d.id);
        return dynamicView(d, viewer, r);
    }

    // POST api/dynamic (DynamicRequest {circleId, content, image, video, videoName})
    Object releaseDynamic(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        Long circleId = Http.lng(b, "circleId");
        if (circleId == null) {
            throw Http.bad("请选择圈子 (circleId is required)");
        }
        store.need("circles", circleId, "圈子");
        Store.Dynamic d = new Store.Dynamic();
        d.content = Objects.requireNonNullElse(Http.str(b, "content"), "").trim();
        d.image = Objects.requireNonNullElse(Http.str(b, "image"), "").trim();
        d.video = Objects.requireNonNullElse(Http.str(b, "video"), "").trim();
        d.videoName = Objects.requireNonNullElse(Http.str(b, "videoName"), "").trim();
        if (d.content.isEmpty() && d.image.isEmpty() && d.video.isEmpty()) {
            throw Http.bad("请输入内容 (content, image or video is required)");
        }
        d.id = store.next("dynamic");
        d.userId = u.id;
        d.circleId = circleId;
        d.createdAt = System.currentTimeMillis();
        store.dynamics.put(d.id, d);
        return dynamicView(d, u, r);
    }

    // PUT api/likeRecord/dynamic/{id} -> {isLike}
    Object likeDynamic(Req r) {
        Store.User u = r.user();
        return map("isLike", store.toggleLike(u, Store.DYNAMIC, dynamic(r.varLong("id")).id));
    }

    // ---- comments (two levels: top-level comments, each with its replyList) ----

    private Map<String, Object> commentView(Store.Comment c, Req r) {
        Store.User author = store.users.get(c.userId), receiver = store.users.get(c.receiverId);
        List<Object> replies = new ArrayList<>();
        if (c.topId == null) {
            for (Store.Comment x : store.comments.values()) {
                if (Objects.equals(x.topId, c.id)) {
                    replies.add(commentView(x, r));
                }
            }
        }
        return map("id", c.id, "dynamicId", c.dynamicId, "content", c.content, "userId", c.userId,
                "username", author == null ? "" : author.displayName(), "userAvatar", author == null ? "" : r.abs(author.avatar),
                "createdAt", c.createdAt, "replyId", c.replyId, "receiverId", c.receiverId,
                "receiverName", receiver == null ? "" : receiver.displayName(), "replyList", replies);
    }

    private Store.Comment addComment(Store.User u, long dynamicId, Store.Comment parent, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store.next("comment");
        c.dynamicId = dynamicId;
        c.userId = u.id;
        c.content = content;
        c.createdAt = System.currentTimeMillis();
        if (parent == null) {
            c.receiverId = store.dynamics.get(dynamicId).userId;
        } else {
            c.topId = parent.topId != null ? parent.topId : parent.id;
            c.replyId = parent.id;
            c.receiverId = parent.userId;
        }
        store.comments.put(c.id, c);
        if (c.receiverId != u.id) {
            store.message(c.receiverId, Store.MSG_COMMENT, parent == null ? "新的评论" : "新的回复",
                    u.displayName() + "：" + content);
        }
        return c;
    }

    // POST api/reply/replyDynamic (CommentRequest {content, dynamic})
    Object commentDynamic(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        String content = Http.required(b, "评论内容", "content");
        Long dynamicId = Http.lng(b, "dynamic", "dynamicId");
        if (dynamicId == null) {
            throw Http.bad("dynamic is required");
        }
        dynamic(dynamicId);
        return commentView(addComment(u, dynamicId, null, content), r);
    }

    // POST api/reply/reply (ReplyCommentRequest {content, commentId} or ReplyCommentsRequest {content, id})
    Object reply(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        String content = Http.required(b, "回复内容", "content");
        Long parentId = Http.lng(b, "commentId", "id");
        Store.Comment parent = parentId == null ? null : store.comments.get(parentId);
        if (parent == null) {
            throw Http.notFound("评论");
        }
        return commentView(addComment(u, parent.dynamicId, parent, content), r);
    }

    // GET api/reply/page?dynamicId=&page=&size= -> top-level comments, newest first
    Object commentPage(Req r) {
        Integer dynamicId = r.qIntOrNull("dynamicId");
        if (dynamicId == null) {
            throw Http.bad("dynamicId is required");
        }
        dynamic(dynamicId);
        List<Store.Comment> top = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.dynamicId == dynamicId && c.topId == null) {
                top.add(0, c);
            }
        }
        return Http.page(top, r, c -> commentView(c, r));
    }

    // DELETE /api/reply/{id}: by its author or the post's author; a top-level comment takes its replies along
    Object deleteComment(Req r) {
        Store.User u = r.user();
        Store.Comment c = store.comments.get(r.varLong("id"));
        if (c == null) {
            throw Http.notFound("评论");
        }
        Store.Dynamic d = store.dynamics.get(c.dynamicId);
        if (c.userId != u.id && (d == null || d.userId != u.id)) {
            throw Http.forbidden("只能删除自己的评论 (not your comment)");
        }
        store.comments.remove(c.id);
        store.comments.values().removeIf(x -> Objects.equals(x.topId, c.id));
        return null;
    }

    // GET /api/reply/myReply/page -> comments the caller wrote or received, newest first
    Object myReplies(Req r) {
        Store.User u = r.user();
        List<Store.Comment> mine = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.userId == u.id || c.receiverId == u.id) {
                mine.add(0, c);
            }
        }
        return Http.page(mine, r, c -> {
            Store.User author = store.users.get(c.userId), receiver = store.users.get(c.receiverId);
            return map("id", c.id, "dynamicId", c.dynamicId, "userId", c.userId, "username", author == null ? "" : author.displayName(),
                    "receiverId", c.receiverId, "receiverName", receiver == null ? "" : receiver.displayName(),
                    "content", c.content, "createdAt", c.createdAt);
        });
    }

    // ---- collections, history, messages ----

    /** The display fields of a liked or browsed thing, or null when it no longer exists. */
    private Map<String, Object> target(int type, long id, Req r) {
        switch (type) {
            case Store.COURSE -> {
                JsonObject c = store.byId("courses", id);
                return c == null ? null : map("courseTitle", Http.s(c, "title"), "courseCover", r.abs(Http.s(c, "cover")));
            }
            case Store.WIKI -> {
                JsonObject k = store.byId("knowledge", id);
                return k == null ? null : map("knowledgeTitle", Http.s(k, "title"), "knowledgeCover", r.abs(Http.s(k, "cover")));
            }
            case Store.DYNAMIC -> {
                Store.Dynamic d = store.dynamics.get(id);
                return d == null ? null : map("dynamicContent", d.content, "dynamicImage", d.image, "dynamicVideo", d.video);
            }
            case Store.NEWS -> {
                JsonObject n = store.byId("information", id);
                return n == null ? null : map("informationTitle", Http.s(n, "title"), "informationImage", r.abs(Http.s(n, "image")));
            }
            default -> {
                return null;
            }
        }
    }

    private Object marks(Req r, Map<String, Store.Mark> marks, String timeField) {
        Store.User u = r.user();
        Integer type = r.qIntOrNull("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Mark m : marks.values()) {
            if (m.userId != u.id || (type != null && m.type != type)) {
                continue;
            }
            Map<String, Object> fields = target(m.type, m.typeId, r);
            if (fields != null) {
                Map<String, Object> row = map("type", m.type, "typeId", m.typeId, timeField, m.at);
                row.putAll(fields);
                rows.add(0, row); // newest first
            }
        }
        return Http.page(rows, r, x -> x);
    }

    // GET /api/likeRecord/page?type= -> [MyCollectionResponse]
    Object collections(Req r) {
        return marks(r, store.likes, "createdAt");
    }

    // GET /api/checkRecord/page?type= -> [BrowsingHistoryResponse]
    Object history(Req r) {
        return marks(r, store.checks, "updatedAt");
    }

    // GET /api/message -> [MessageResponse], newest first
    Object messages(Req r) {
        Store.User u = r.user();
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if (m.userId() == u.id) {
                mine.add(0, m);
            }
        }
        return Http.page(mine, r, m -> map("title", m.title(), "content", m.content(), "type", m.type(), "createdAt", m.createdAt()));
    }
}
