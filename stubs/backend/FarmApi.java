// Backend stand-in for the app (not the real server): the farm calendar — farm tasks, sheds,
// materials and the user's farm records (api.md section 6). Wire names follow AddCalendarEventRequest.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static backend.Http.map;

final class FarmApi {
    private final Store store;

    FarmApi(Store store) {
        this.store = store;
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (NullPointerException | DateTimeParseException e) {
            throw Http.bad("date must be yyyy-MM-dd");
        }
    }

    private static boolean covers(JsonObject task, LocalDate day) {
        return !day.isBefore(LocalDate.parse(Http.s(task, "startTime"))) && !day.isAfter(LocalDate.parse(Http.s(task, "endTime")));
    }

    private String shedName(long shedId) {
        JsonObject s = store.byId("sheds", shedId);
        return s == null ? "" : Http.s(s, "name");
    }

    /** TaskResponse; addable while the caller has not recorded the task as completed. */
    private Map<String, Object> taskView(JsonObject t, Store.User u) {
        String id = Http.s(t, "id");
        boolean done = store.farmRecords.values().stream().anyMatch(f -> f.userId == u.id && id.equals(f.taskId) && f.status == 1);
        return map("id", Http.l(t, "id"), "name", Http.s(t, "name"), "shedId", Http.l(t, "shedId"),
                "shedName", shedName(Http.l(t, "shedId")), "require", Http.s(t, "require"),
                "startTime", Http.s(t, "startTime"), "endTime", Http.s(t, "endTime"), "tags", Http.s(t, "tags"), "addable", !done);
    }

    // GET api/farmerTask/dates?yearMonth=yyyy-M -> {dates: [yyyy-MM-dd]} days with a task or one of the caller's records
    Object taskDates(Req r) {
        Store.User u = r.user();
        YearMonth month;
        try {
            String[] p = Objects.requireNonNull(r.q("yearMonth")).split("-");
            month = YearMonth.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (RuntimeException e) {
            throw Http.bad("yearMonth must be yyyy-M");
        }
        TreeSet<String> dates = new TreeSet<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            if (store.list("farmTasks").stream().anyMatch(t -> covers(t, day))) {
                dates.add(day.toString());
            }
        }
        for (Store.FarmRecord f : store.farmRecords.values()) {
            if (f.userId == u.id && f.executeTime.startsWith(month.toString())) {
                dates.add(f.executeTime.substring(0, 10));
            }
        }
        return map("dates", new ArrayList<>(dates));
    }

    // GET api/farmerTask/list?date=yyyy-MM-dd -> [TaskResponse] running that day
    Object taskList(Req r) {
        Store.User u = r.user();
        LocalDate day = date(r.q("date"));
        return store.list("farmTasks").stream().filter(t -> covers(t, day)).map(t -> taskView(t, u)).collect(Collectors.toList());
    }

    // GET api/farmerTask/{id}
    Object taskDetail(Req r) {
        return taskView(store.need("farmTasks", r.var("id"), "农事任务"), r.user());
    }

    private Map<String, Object> recordView(Store.FarmRecord f) {
        List<Object> materials = new ArrayList<>();
        for (Store.UsedMaterial m : f.materials) {
            JsonObject mat = store.byId("materials", m.materialId());
            JsonObject type = store.list("materialTypes").stream().filter(t -> Http.l(t, "code") == m.materialType()).findFirst().orElse(null);
            materials.add(map("materialId", m.materialId(), "materialType", m.materialType(), "dosage", m.dosage(),
                    "name", mat == null ? "" : Http.s(mat, "name"), "typeName", type == null ? "" : Http.s(type, "name")));
        }
        return map("id", f.id, "shedId", f.shedId, "shedName", shedName(f.shedId), "taskId", f.taskId, "content", f.content,
                "images", f.images, "isMaterial", f.isMaterial, "materials", materials, "status", f.status,
                "executeTime", f.executeTime, "createdAt", f.createdAt);
    }

    // GET api/agriculturalWork/list?date=yyyy-MM-dd -> the caller's records of that day
    Object recordList(Req r) {
        Store.User u = r.user();
        String day = date(r.q("date")).toString();
        return store.farmRecords.values().stream().filter(f -> f.userId == u.id && f.executeTime.startsWith(day))
                .sorted((a, b) -> a.executeTime.compareTo(b.executeTime)).map(this::recordView).collect(Collectors.toList());
    }

    // GET api/agriculturalWork/{id}
    Object recordDetail(Req r) {
        Store.User u = r.user();
        Store.FarmRecord f = store.farmRecords.get(r.varLong("id"));
        if (f == null || f.userId != u.id) {
            throw Http.notFound("农事记录");
        }
        return recordView(f);
    }

    // POST api/agriculturalWork (AddCalendarEventRequest) -> CalendarRecordResponse
    Object addRecord(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        Store.FarmRecord f = new Store.FarmRecord();
        f.content = Http.required(b, "农事内容", "content");
        String time = Http.required(b, "执行时间", "executeTime");
        try {
            LocalDateTime.parse(time.length() == 16 ? time + ":00" : time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (DateTimeParseException e) {
            throw Http.bad("executeTime must be yyyy-MM-dd HH:mm:ss");
        }
        f.executeTime = time;
        Long shedId = Http.lng(b, "shedId");
        if (shedId == null) {
            throw Http.bad("请选择圈舍 (shedId is required)");
        }
        store.need("sheds", shedId, "圈舍");
        f.shedId = shedId.intValue();
        f.taskId = Http.str(b, "farmTaskId");
        if (f.taskId != null && !f.taskId.isBlank()) {
            store.need("farmTasks", f.taskId, "农事任务");
        } else {
            f.taskId = null;
        }
        f.images = Http.strList(b, "images");
        f.isMaterial = Boolean.TRUE.equals(Http.bool(b, "isMaterial"));
        Long status = Http.lng(b, "status");
        f.status = status == null ? 0 : status.intValue();
        JsonElement list = b.get("agriculturalWorkMaterials");
        for (JsonObject m : list != null && list.isJsonArray() ? Http.objects(list) : List.<JsonObject>of()) {
            Long materialId = Http.lng(m, "materialId");
            JsonObject mat = store.need("materials", materialId, "物料");
            Long type = Http.lng(m, "materialType");
            f.materials.add(new Store.UsedMaterial(materialId, type == null ? Http.i(mat, "type") : type.intValue(),
                    Objects.requireNonNullElse(Http.str(m, "dosage"), "")));
        }
        if (f.isMaterial && f.materials.isEmpty()) {
            throw Http.bad("请选择物料 (materials are required when isMaterial is true)");
        }
        f.id = store.next("farmRecord");
        f.userId = u.id;
        f.createdAt = System.currentTimeMillis();
        store.farmRecords.put(f.id, f);
        return recordView(f);
    }

    // GET api/userShed/list -> [ShedResponse {id, name}]
    Object sheds(Req r) {
        r.user();
        return store.list("sheds");
    }

    // GET api/material/types -> [MaterialTypeResponse {code, name}]
    Object materialTypes(Req r) {
        return store.list("materialTypes");
    }

    // GET api/material/page?page=&size=&type=&keyword= -> [MaterialResponse {id, name, type, typeName}]
    Object materialPage(Req r) {
        Integer type = r.qIntOrNull("type") != null ? r.qIntOrNull("type") : r.qIntOrNull("typeId");
        String keyword = r.q("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject m : store.list("materials")) {
            if ((type == null || Http.l(m, "type") == type) && Http.contains(Http.s(m, "name"), keyword)) {
                JsonObject t = store.list("materialTypes").stream().filter(x -> Http.l(x, "code") == Http.l(m, "type")).findFirst().orElse(null);
                rows.add(map("id", Http.l(m, "id"), "name", Http.s(m, "name"), "type", Http.l(m, "type"),
                        "typeName", t == null ? "" : Http.s(t, "name")));
            }
        }
        return Http.page(rows, r, x -> x);
    }
}
