// Backend stand-in for the app (not the real server): home (banners, experts, search, shares),
// news, knowledge / wiki, districts, weather and app versions (api.md sections 3, 4, 5a, 9, 10, 12).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Http.map;

final class ContentApi {
    private final Store store;
    private final ClassroomApi classroom;
    private final CommunityApi community;

    ContentApi(Store store, ClassroomApi classroom, CommunityApi community) {
        this.store = store;
        this.classroom = classroom;
        this.community = community;
    }

    // ---- home ----

    // GET api/banner/list -> [BannerResponse {name, image, type, path}]; a URL path points at this server
    Object banners(Req r) {
        return store.list("banners").stream().map(b -> {
            int type = Http.i(b, "type");
            String path = Http.s(b, "path");
            return map("id", Http.l(b, "id"), "name", Http.s(b, "name"), "image", r.abs(Http.s(b, "image")),
                    "type", type, "path", type == 4 ? r.abs(path) : path);
        }).collect(Collectors.toList());
    }

    // GET /api/user/experts?page=&size= -> [ExpertsUserResponse {id, avatar, nickname, description}]
    Object experts(Req r) {
        List<Store.User> experts = store.users.values().stream().filter(u -> u.expert).collect(Collectors.toList());
        return Http.page(AccountApi.userBriefs(experts, r), r, x -> x);
    }

    // GET api/banner/search?keyword= -> SearchAllResponse {courses, informations, wikis, dynamics}
    Object searchAll(Req r) {
        String keyword = r.q("keyword");
        if (keyword == null) {
            throw Http.bad("请输入关键词 (keyword is required)");
        }
        Store.User viewer = r.userOrNull();
        return map("courses", classroom.searchCourses(Set.of(), keyword).stream().limit(10).map(c -> classroom.courseView(c, r)).collect(Collectors.toList()),
                "informations", searchInformation(keyword, null).stream().limit(10).map(n -> infoView(n, r)).collect(Collectors.toList()),
                "wikis", searchKnowledge(keyword, null, List.of()).stream().limit(10).map(k -> wikiView(k, viewer, r)).collect(Collectors.toList()),
                "dynamics", community.searchDynamics(null, keyword).stream().limit(10).map(d -> community.dynamicView(d, viewer, r)).collect(Collectors.toList()));
    }

    // POST /api/shareRecord?type=&typeId= (no body): records a share
    Object shareRecord(Req r) {
        Store.User u = r.userOrNull();
        Integer type = r.qIntOrNull("type");
        if (type == null) {
            throw Http.bad("type is required");
        }
        store.shares.add(new Store.Share(u == null ? null : u.id, type, r.qLong("typeId"), System.currentTimeMillis()));
        return null;
    }

    // ---- news ----

    private String typeName(String kinds, JsonObject item) {
        JsonObject t = store.byId(kinds, Http.l(item, "type"));
        return t == null ? "" : Http.s(t, "name");
    }

    private Map<String, Object> infoView(JsonObject n, Req r) {
        return map("id", Http.l(n, "id"), "title", Http.s(n, "title"), "image", r.abs(Http.s(n, "image")),
                "type", Http.l(n, "type"), "typeName", typeName("informationTypes", n), "createdAt", Http.l(n, "createdAt"));
    }

    private List<JsonObject> searchInformation(String title, Integer type) {
        return store.list("information").stream()
                .filter(n -> Http.contains(Http.s(n, "title"), title) && (type == null || Http.l(n, "type") == type))
                .sorted(Comparator.comparingLong((JsonObject n) -> -Http.l(n, "createdAt")))
                .collect(Collectors.toList());
    }

    // GET api/information/page?page=&size=&title=&type=
    Object informationPage(Req r) {
        return Http.page(searchInformation(r.q("title"), r.qIntOrNull("type")), r, n -> infoView(n, r));
    }

    // GET api/informationType/list -> [InformationTypeResponse {id, name}]
    Object informationTypes(Req r) {
        return store.list("informationTypes");
    }

    // ---- knowledge / wiki ----

    private Map<String, Object> wikiView(JsonObject k, Store.User viewer, Req r) {
        long id = Http.l(k, "id");
        return map("id", id, "title", Http.s(k, "title"), "cover", r.abs(Http.s(k, "cover")), "type", Http.l(k, "type"),
                "typeName", typeName("knowledgeTypes", k),
                "tagList", Http.strings(k.get("tags")).stream().map(t -> map("name", t)).collect(Collectors.toList()),
                "isLike", store.liked(viewer, Store.WIKI, id), "likeNumber", store.likeCount(Store.WIKI, id));
    }

    private List<JsonObject> searchKnowledge(String title, Integer type, List<String> tags) {
        return store.list("knowledge").stream()
                .filter(k -> title == null || Http.contains(Http.s(k, "title"), title)
                        || Http.strings(k.get("tags")).stream().anyMatch(t -> Http.contains(t, title)))
                .filter(k -> type == null || type < 0 || Http.l(k, "type") == type)
                .filter(k -> tags.isEmpty() || Http.strings(k.get("tags")).stream().anyMatch(tags::contains))
                .collect(Collectors.toList());
    }

    // GET api/knowledge/page?page=&size=&title=&type=&tags=..&tags=..
    Object knowledgePage(Req r) {
        Store.User viewer = r.userOrNull();
        List<String> tags = r.qAll("tags").stream().map(t -> t.replace("\"", "")).collect(Collectors.toList());
        return Http.page(searchKnowledge(r.q("title"), r.qIntOrNull("type"), tags), r, k -> wikiView(k, viewer, r));
    }

    // GET api/knowledge/detail/{id}; a browsing-history row for the caller
    Object knowledgeDetail(Req r) {
        JsonObject k = store.need("knowledge", r.var("id"), "知识");
        Store.User viewer = r.userOrNull();
        store.touch(viewer, Store.WIKI, Http.l(k, "id"));
        return wikiView(k, viewer, r);
    }

    // GET api/knowledgeType/list -> [WikiTypeResponse {code, id, name, sort}]
    Object knowledgeTypes(Req r) {
        return store.list("knowledgeTypes").stream().sorted(Comparator.comparingLong(t -> Http.l(t, "sort"))).collect(Collectors.toList());
    }

    // PUT api/likeRecord/knowledge/{id} -> {isLike}
    Object likeKnowledge(Req r) {
        Store.User u = r.user();
        JsonObject k = store.need("knowledge", r.var("id"), "知识");
        return map("isLike", store.toggleLike(u, Store.WIKI, Http.l(k, "id")));
    }

    // ---- districts ----

    private static Map<String, Object> district(JsonObject d) {
        return map("id", Http.s(d, "id"), "fullname", Http.s(d, "fullname"));
    }

    // GET /api/supplier/district -> provinces, each with its cities as children
    Object districts(Req r) {
        return store.list("districts").stream().map(p -> {
            Map<String, Object> m = district(p);
            m.put("children", Http.objects(p.get("children")).stream().map(ContentApi::district).collect(Collectors.toList()));
            return m;
        }).collect(Collectors.toList());
    }

    // GET /api/supplier/district/district?cityId=&provinceId= -> the districts of one city
    Object area(Req r) {
        String cityId = r.q("cityId"), provinceId = r.q("provinceId");
        if (cityId == null) {
            throw Http.bad("cityId is required");
        }
        for (JsonObject p : store.list("districts")) {
            if (provinceId != null && !provinceId.equals(Http.s(p, "id"))) {
                continue;
            }
            for (JsonObject c : Http.objects(p.get("children"))) {
                if (cityId.equals(Http.s(c, "id"))) {
                    return Http.objects(c.get("children")).stream().map(ContentApi::district).collect(Collectors.toList());
                }
            }
        }
        throw Http.notFound("城市");
    }

    // ---- weather and versions ----

    // GET api/supplier/moji/condition?latitude=&longitude= -> the seeded conditions of the nearest city
    Object weather(Req r) {
        double lat, lon;
        try {
            lat = Double.parseDouble(r.q("latitude"));
            lon = Double.parseDouble(r.q("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            throw Http.bad("latitude and longitude must be numbers");
        }
        JsonObject best = null;
        double bestDist = Double.MAX_VALUE;
        for (JsonObject c : store.list("weather")) {
            double dLat = c.get("latitude").getAsDouble() - lat;
            double dLon = (c.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < bestDist) {
                bestDist = dLat * dLat + dLon * dLon;
                best = c;
            }
        }
        if (best == null) {
            throw Http.notFound("天气");
        }
        store.lastWeatherCity = best;
        return map("condition", best.get("condition"), "city", map("name", Http.s(best, "city")), "forecast", best.get("forecast"));
    }

    // GET /api/version/{true|false} -> GetVersionResponse {no}; no data when none is published
    Object version(Req r) {
        String type = r.var("type");
        if (!type.equals("true") && !type.equals("false")) {
            throw Http.bad("type must be true or false");
        }
        JsonObject versions = store.seed.getAsJsonObject("versions");
        JsonElement v = versions == null ? null : versions.get(type);
        return v == null || v.isJsonNull() ? null : v;
    }
}
