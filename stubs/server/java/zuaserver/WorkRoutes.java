// Stand-in for the app's REST server: viewing schemes (programme/*), help me find a house
// (home/findHouse), a counsellor's listing upload (apply/consultant/buildMansion), points and rank
// (consultant/consultantTitle) and picture upload (home/image, served back under uploads/).
package zuaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WorkRoutes {

    private WorkRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET programme/list?pageNo&pageSize -> PageModel<LookingSchemeBean>, newest first
        router.get("programme/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                List<Object> list = new ArrayList<>();
                for (int i = store.seed.programmes.size() - 1; i >= 0; i--) {
                    Seed.Programme programme = store.seed.programmes.get(i);
                    if (programme.userId == user.id) {
                        List<String> names = new ArrayList<>();
                        for (Seed.ProgrammeMansion item : programme.mansions) {
                            names.add(store.mansion(item.mansionId).name);
                        }
                        list.add(Json.obj("id", programme.id, "mansionName", String.join("、", names),
                                "createTime", programme.createTime));
                    }
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
        // GET programme/detail?id -> SchemeDetailBean
        router.get("programme/detail", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Programme programme = own(store, user, request.intParam("id", 0));
                if (programme == null) {
                    return ApiResult.fail("方案不存在");
                }
                Seed.Counselor counselor = user.counselorId == null ? null : store.counselor(user.counselorId);
                List<Object> mansions = new ArrayList<>();
                for (Seed.ProgrammeMansion item : programme.mansions) {
                    Seed.Mansion mansion = store.mansion(item.mansionId);
                    List<Object> apartments = new ArrayList<>();
                    for (int id : item.apartmentIds) {
                        apartments.add(apartment(store.apartment(id), request));
                    }
                    mansions.add(Json.obj("mansionId", mansion.id, "apartmentCount", apartments.size(),
                            "mansionName", mansion.name, "mansionRegion", region(store, mansion),
                            "remarks", item.remarks, "apartments", apartments));
                }
                return ApiResult.ok(Json.obj(
                        "consultantName", counselor == null ? user.nickname : counselor.nickname,
                        "consultantTitle", counselor == null ? null : counselor.title,
                        "consultantPhone", counselor == null ? user.username : counselor.mobile,
                        "consultantHeaderImg", request.absolute(counselor == null ? user.headerImg : counselor.headerImg),
                        "shareLink", request.absolute("programme/share?id=" + programme.id),
                        "mansions", mansions));
            }
        });
        // GET programme/share?id -> the page a shared scheme opens (no login)
        router.get("programme/share", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Programme programme = null;
                for (Seed.Programme each : store.seed.programmes) {
                    if (each.id == request.intParam("id", 0)) {
                        programme = each;
                    }
                }
                if (programme == null) {
                    return RawResponse.html(404, "<html><body><p>方案不存在</p></body></html>");
                }
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>看房方案</title></head><body>");
                for (Seed.ProgrammeMansion item : programme.mansions) {
                    html.append("<h2>").append(store.mansion(item.mansionId).name).append("</h2><p>")
                            .append(item.remarks).append("</p><ul>");
                    for (int id : item.apartmentIds) {
                        Seed.Apartment apartment = store.apartment(id);
                        html.append("<li>").append(apartment.name).append(" ").append(apartment.area).append("㎡</li>");
                    }
                    html.append("</ul>");
                }
                return RawResponse.html(200, html.append("</body></html>").toString());
            }
        });
        // POST programme/remove {id}
        router.post("programme/remove", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Programme programme = own(store, user, toInt(Json.string(request.json().getAsJsonObject(), "id")));
                if (programme == null) {
                    return ApiResult.fail("方案不存在");
                }
                store.seed.programmes.remove(programme);
                return ApiResult.ok();
            }
        });
        // POST programme/build {id (edit) or none (new), date: [{id: mansionId, remarks, apartments: [ids]}]}
        router.post("programme/build", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                if (!"2".equals(user.roleType)) {
                    return ApiResult.fail("只有顾问可以制作看房方案");
                }
                JsonObject body = request.json().getAsJsonObject();
                String id = Json.string(body, "id");
                Seed.Programme programme = null;
                if (id != null && !id.trim().isEmpty()) {
                    programme = own(store, user, toInt(id));
                    if (programme == null) {
                        return ApiResult.fail("方案不存在");
                    }
                }
                List<Seed.ProgrammeMansion> mansions = new ArrayList<>();
                JsonArray date = body.has("date") && body.get("date").isJsonArray() ? body.getAsJsonArray("date") : new JsonArray();
                for (JsonElement element : date) {
                    JsonObject itemJson = element.getAsJsonObject();
                    Seed.ProgrammeMansion item = new Seed.ProgrammeMansion();
                    item.mansionId = toInt(Json.string(itemJson, "id"));
                    if (store.mansion(item.mansionId) == null) {
                        return ApiResult.fail("楼盘不存在");
                    }
                    String remarks = Json.string(itemJson, "remarks");
                    item.remarks = remarks == null ? "" : remarks.trim();
                    JsonArray ids = itemJson.has("apartments") ? itemJson.getAsJsonArray("apartments") : new JsonArray();
                    for (JsonElement apartmentId : ids) {
                        Seed.Apartment apartment = store.apartment(apartmentId.getAsInt());
                        if (apartment == null || apartment.mansionId != item.mansionId) {
                            return ApiResult.fail("房源不存在");
                        }
                        item.apartmentIds.add(apartment.id);
                    }
                    // A building whose units were all taken out leaves the scheme.
                    if (!item.apartmentIds.isEmpty()) {
                        mansions.add(item);
                    }
                }
                if (mansions.isEmpty()) {
                    return ApiResult.fail("请选择房源");
                }
                if (programme == null) {
                    programme = new Seed.Programme();
                    for (Seed.Programme each : store.seed.programmes) {
                        programme.id = Math.max(programme.id, each.id);
                    }
                    programme.id++;
                    programme.userId = user.id;
                    programme.createTime = now();
                    store.seed.programmes.add(programme);
                }
                programme.mansions = mansions;
                return ApiResult.ok(Json.obj("id", programme.id));
            }
        });
        // GET programme/edit?pageNo&pageSize&keyword&<filters>[&programmeId] -> List<MultiMansionBean>:
        // the buildings of the counsellor's city that have units matching the filters and not yet
        // in the scheme being edited
        router.get("programme/edit", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Counselor counselor = user.counselorId == null ? null : store.counselor(user.counselorId);
                List<Object> list = new ArrayList<>();
                for (Seed.Mansion mansion : store.seed.mansions) {
                    if (counselor != null && mansion.cityId != counselor.cityId || !matches(store, mansion, request)) {
                        continue;
                    }
                    int count = available(store, user, mansion, request).size();
                    if (count > 0) {
                        list.add(Json.obj("id", mansion.id, "mansionId", mansion.id, "mansionName", mansion.name,
                                "mansionRegion", region(store, mansion), "apartmentCount", count));
                    }
                }
                return ApiResult.ok(Page.of(list, request).get("result"));
            }
        });
        // GET programme/edit/getApartmentList?mansionId&pageNo&pageSize&<filters>[&programmeId]
        router.get("programme/edit/getApartmentList", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Mansion mansion = store.mansion(request.intParam("mansionId", 0));
                if (mansion == null) {
                    return ApiResult.fail("楼盘不存在");
                }
                List<Object> list = new ArrayList<>();
                for (Seed.Apartment apartment : available(store, user, mansion, request)) {
                    list.add(apartment(apartment, request));
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });

        // POST home/findHouse FindHouseBody (logged in or not)
        router.post("home/findHouse", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                JsonObject body = request.json().getAsJsonObject();
                String mobile = Json.string(body, "mobile");
                if (blank(Json.string(body, "name"))) {
                    return ApiResult.fail("请输入姓名");
                } else if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
                    return ApiResult.fail("请输入正确的手机号");
                } else if (blank(Json.string(body, "area")) || blank(Json.string(body, "monthlyRent"))) {
                    return ApiResult.fail("请输入面积和租金");
                }
                Seed.User user = request.user();
                body.addProperty("userId", user == null ? null : user.id);
                body.addProperty("createTime", now());
                store.houseRequests.add(body);
                return ApiResult.ok();
            }
        });
        // POST apply/consultant/buildMansion UploadHouseResourceBody -> a message (String)
        router.post("apply/consultant/buildMansion", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                if (!"2".equals(user.roleType)) {
                    return ApiResult.fail("只有顾问可以上传房源");
                }
                JsonObject body = request.json().getAsJsonObject();
                double min = toDouble(Json.string(body, "minArea"));
                double max = toDouble(Json.string(body, "maxArea"));
                if (blank(Json.string(body, "buildName"))) {
                    return ApiResult.fail("请输入楼盘名称");
                } else if (!(min > 0 && max >= min) || !(toDouble(Json.string(body, "unitPrice")) > 0)) {
                    return ApiResult.fail("请输入正确的面积和租金");
                }
                // The photo must be one sent to home/image before.
                String photo = Json.string(body, "bannerThumbnail");
                if (photo == null || !store.uploads.containsKey(photo.substring(photo.lastIndexOf('/') + 1))) {
                    return ApiResult.fail("请上传房源图片");
                }
                body.addProperty("userId", user.id);
                body.addProperty("createTime", now());
                store.listings.add(body);
                return ApiResult.ok("上传房源成功");
            }
        });
        // GET consultant/consultantTitle?pageNo&pageSize -> ConsultantIntegralBean of the logged-in counsellor
        router.get("consultant/consultantTitle", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Counselor counselor = user.counselorId == null ? null : store.counselor(user.counselorId);
                if (counselor == null) {
                    return ApiResult.fail("只有顾问才有积分");
                }
                String title = null;
                for (Seed.IntegralTitle tier : store.seed.integralTitles) {
                    if (tier.integral <= counselor.integral) {
                        title = tier.titleName;
                    }
                }
                List<Seed.IntegralRecord> mine = new ArrayList<>();
                for (Seed.IntegralRecord record : store.seed.integralRecords) {
                    if (record.counselorId == counselor.id) {
                        mine.add(record);
                    }
                }
                // Newest first.
                mine.sort((a, b) -> b.time.compareTo(a.time));
                List<Object> records = new ArrayList<>();
                for (Seed.IntegralRecord record : mine) {
                    records.add(Json.obj("name", record.name, "time", record.time,
                            "integralDetail", (record.integral > 0 ? "+" : "") + record.integral));
                }
                return ApiResult.ok(Json.obj("consultantTitle", store.seed.integralTitles,
                        "consultantIntegral", counselor.integral, "page", Page.of(records, request), "title", title));
            }
        });

        // POST home/image {data: Base64 of the picture} -> UploadResultBean {src, name}
        router.post("home/image", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                String data = Json.string(request.json().getAsJsonObject(), "data");
                byte[] bytes;
                try {
                    bytes = blank(data) ? new byte[0] : Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) {
                    return ApiResult.fail("图片不能为空");
                }
                String name = "upload_" + (store.uploads.size() + 1) + ".jpg";
                store.uploads.put(name, bytes);
                return ApiResult.ok(Json.obj("src", request.absolute("uploads/" + name), "name", name));
            }
        });
        // GET uploads/<name> -> a picture sent to home/image
        router.getPrefix("uploads/", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                byte[] bytes = store.uploads.get(request.path().substring("uploads/".length()));
                return bytes == null ? RawResponse.html(404, "<html><body><p>图片不存在</p></body></html>")
                        : new RawResponse(200, "image/jpeg", bytes);
            }
        });
    }

    private static Seed.Programme own(Store store, Seed.User user, int id) {
        for (Seed.Programme programme : store.seed.programmes) {
            if (programme.id == id && programme.userId == user.id) {
                return programme;
            }
        }
        return null;
    }

    /** SchemeApartmentsBean, also the apartment rows of MultiMansionBean. */
    private static Map<String, Object> apartment(Seed.Apartment apartment, Request request) {
        return Json.obj("id", apartment.id, "apartmentName", apartment.name, "totalArea", apartment.area,
                "unitPrice", apartment.unitPrice, "totalPrice", apartment.area * apartment.unitPrice,
                "renovation", apartment.renovation, "banner", request.absolute(apartment.image));
    }

    /** "天河区-珠江新城". */
    private static String region(Store store, Seed.Mansion mansion) {
        Seed.District district = store.district(store.city(mansion.cityId), mansion.districtId);
        if (district == null) {
            return "";
        }
        for (Seed.Option street : district.streets) {
            if (street.id == mansion.streetId) {
                return district.name + "-" + street.name;
            }
        }
        return district.name;
    }

    /**
     * The building's units matching the price and area filters (range ids of the filter tree, or
     * minPrice/maxPrice, minArea/maxArea), without those already in the scheme programmeId.
     */
    private static List<Seed.Apartment> available(Store store, Seed.User user, Seed.Mansion mansion, Request request) {
        Seed.Programme programme = own(store, user, request.intParam("programmeId", 0));
        List<Seed.Apartment> list = new ArrayList<>();
        for (Seed.Apartment apartment : store.seed.apartments) {
            if (apartment.mansionId != mansion.id
                    || !inRange(apartment.unitPrice, store.seed.priceRanges, request, "price", "minPrice", "maxPrice")
                    || !inRange(apartment.area, store.seed.areaRanges, request, "area", "minArea", "maxArea")) {
                continue;
            }
            boolean taken = false;
            if (programme != null) {
                for (Seed.ProgrammeMansion item : programme.mansions) {
                    taken |= item.apartmentIds.contains(apartment.id);
                }
            }
            if (!taken) {
                list.add(apartment);
            }
        }
        return list;
    }

    private static boolean inRange(double value, List<Seed.Range> ranges, Request request, String key, String minKey, String maxKey) {
        Double min = null;
        Double max = null;
        int id = request.intParam(key, 0);
        for (Seed.Range range : ranges) {
            if (range.id == id) {
                min = range.min;
                max = range.max;
            }
        }
        if (request.nonBlankParam(minKey) != null) {
            min = toDouble(request.nonBlankParam(minKey));
        }
        if (request.nonBlankParam(maxKey) != null) {
            max = toDouble(request.nonBlankParam(maxKey));
        }
        return (min == null || value >= min) && (max == null || value <= max);
    }

    /** Keyword, region (district or street), subway (line or station) and the building options. */
    private static boolean matches(Store store, Seed.Mansion mansion, Request request) {
        String keyword = request.nonBlankParam("keyword");
        if (keyword != null && !mansion.name.contains(keyword) && !mansion.address.contains(keyword)) {
            return false;
        }
        int region = request.intParam("region", 0);
        if (region != 0 && region != mansion.districtId && region != mansion.streetId) {
            return false;
        }
        int subway = request.intParam("subway", 0);
        if (subway != 0 && !mansion.stationIds.contains(subway)) {
            boolean onLine = false;
            for (Seed.MetroLine line : store.city(mansion.cityId).metroLines) {
                for (Seed.Option station : line.stations) {
                    onLine |= line.id == subway && mansion.stationIds.contains(station.id);
                }
            }
            if (!onLine) {
                return false;
            }
        }
        int perimeter = request.intParam("subwayPerimeter", 0);
        for (Seed.Range range : store.seed.subwayPerimeters) {
            if (range.id == perimeter && (mansion.subwayDistance == null || mansion.subwayDistance > range.distance)) {
                return false;
            }
        }
        Map<String, List<Integer>> options = new HashMap<>();
        options.put("landmarkBuilding", mansion.landmarkIds);
        options.put("office", mansion.officeIds);
        options.put("creativeGarden", mansion.creativeGardenIds);
        for (Map.Entry<String, List<Integer>> option : options.entrySet()) {
            int id = request.intParam(option.getKey(), 0);
            if (id != 0 && !option.getValue().contains(id)) {
                return false;
            }
        }
        return true;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int toInt(String text) {
        return (int) toDouble(text);
    }

    private static double toDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
