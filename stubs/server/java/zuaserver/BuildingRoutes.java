// Stand-in for the app's REST server: building and apartment details, counsellor pages, transaction
// records, evaluations, appeals and follows (mansion/detail, apartment/*, consultant/details,
// */contract/list, evaluate/list, personal/representations, */concern*, personal/concern/list).
package zuaserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuildingRoutes {

    static final int APARTMENT = 1;
    static final int COUNSELOR = 2;

    private BuildingRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET mansion/detail?id= -> BuildingDetailBean
        router.get("mansion/detail", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Mansion mansion = store.mansion(request.intParam("id", 0));
                return mansion == null ? ApiResult.fail("楼盘不存在") : ApiResult.ok(mansionDetail(store, mansion, request));
            }
        });
        // GET apartment/list?mansionId=&pageNo=&pageSize=[&area=range id] -> PageModel<ApartmentDetailBean>
        router.get("apartment/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Mansion mansion = store.mansion(request.intParam("mansionId", 0));
                if (mansion == null) {
                    return ApiResult.fail("楼盘不存在");
                }
                Seed.Range range = null;
                for (Seed.Range each : store.seed.areaRanges) {
                    if (each.id == request.intParam("area", 0)) {
                        range = each;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Seed.Apartment apartment : store.seed.apartments) {
                    if (apartment.mansionId == mansion.id && (range == null
                            || (range.min == null || apartment.area >= range.min) && (range.max == null || apartment.area < range.max))) {
                        list.add(apartment(store, apartment, request));
                    }
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
        // GET apartment/detail?id= -> ApartmentDetailBean
        router.get("apartment/detail", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Apartment apartment = store.apartment(request.intParam("id", 0));
                return apartment == null ? ApiResult.fail("房源不存在") : ApiResult.ok(apartment(store, apartment, request));
            }
        });
        // GET mansion/contract/list?mansionId=&pageNo=&pageSize= -> PageModel<TransactionRecordBean>
        router.get("mansion/contract/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return ApiResult.ok(Page.of(records(store, request.intParam("mansionId", 0)), request));
            }
        });
        // GET consultant/details?id= -> CounselorDetailBean
        router.get("consultant/details", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Counselor counselor = store.counselor(request.intParam("id", 0));
                return counselor == null ? ApiResult.fail("顾问不存在") : ApiResult.ok(counselorDetail(store, counselor, request));
            }
        });
        // GET consultant/contract/list?consultantId=&pageNo=&pageSize= -> PageModel<CounselorOrderBean>
        router.get("consultant/contract/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return ApiResult.ok(Page.of(orders(store, request.intParam("consultantId", 0)), request));
            }
        });
        // GET evaluate/list?id=(counsellor)&pageNo=&pageSize= -> PageModel<CounselorEvaluationBean>
        router.get("evaluate/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return ApiResult.ok(Page.of(evaluations(store, request.intParam("id", 0)), request));
            }
        });
        // POST personal/representations {content}: the logged-in counsellor appeals bad comments
        final List<Object> appeals = new ArrayList<>();
        router.post("personal/representations", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                if (user.counselorId == null) {
                    return ApiResult.fail("只有顾问可以申诉差评");
                }
                JsonElement body = request.json();
                String content = body.isJsonObject() ? Json.string(body.getAsJsonObject(), "content") : null;
                if (content == null || content.trim().isEmpty()) {
                    return ApiResult.fail("申诉内容不能为空");
                }
                appeals.add(Json.obj("consultantId", user.counselorId, "content", content));
                return ApiResult.ok();
            }
        });
        // POST apartment/concern {id: apartment id}, consultant/concern {id: counsellor id} -> ConcernBean
        router.post("apartment/concern", follow(store, APARTMENT));
        router.post("consultant/concern", follow(store, COUNSELOR));
        // POST consultant/concern/cancel {id: concernId}: ends a follow of either kind
        router.post("consultant/concern/cancel", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                int id = idOf(request);
                for (Seed.Concern concern : store.seed.concerns) {
                    if (concern.id == id && concern.userId == user.id) {
                        store.seed.concerns.remove(concern);
                        return ApiResult.ok();
                    }
                }
                return ApiResult.fail("未关注");
            }
        });
        // GET personal/concern/list?pageNo=&pageSize=&applyTarget=1 -> PageModel<FollowHouseBean>
        // (followed apartments by building), applyTarget=2 -> PageModel<CounselorBean>
        router.get("personal/concern/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                int target = request.intParam("applyTarget", APARTMENT);
                Map<Integer, List<Object>> byMansion = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                for (int i = store.seed.concerns.size() - 1; i >= 0; i--) {
                    Seed.Concern concern = store.seed.concerns.get(i);
                    if (concern.userId != user.id || concern.applyTarget != target) {
                        continue;
                    }
                    if (target == COUNSELOR) {
                        Seed.Counselor counselor = store.counselor(concern.targetId);
                        if (counselor != null) {
                            Map<String, Object> bean = Views.counselor(counselor, request);
                            bean.put("concernId", concern.id);
                            list.add(bean);
                        }
                    } else {
                        Seed.Apartment apartment = store.apartment(concern.targetId);
                        if (apartment != null) {
                            if (!byMansion.containsKey(apartment.mansionId)) {
                                byMansion.put(apartment.mansionId, new ArrayList<Object>());
                            }
                            byMansion.get(apartment.mansionId).add(apartment(store, apartment, request));
                        }
                    }
                }
                for (Map.Entry<Integer, List<Object>> entry : byMansion.entrySet()) {
                    list.add(Json.obj("mansionName", store.mansion(entry.getKey()).name, "apartments", entry.getValue()));
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
    }

    /** Follows the apartment or counsellor {id}; following twice keeps the first follow. */
    private static Router.Handler follow(final Store store, final int target) {
        return new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                int id = idOf(request);
                if (target == APARTMENT ? store.apartment(id) == null : store.counselor(id) == null) {
                    return ApiResult.fail(target == APARTMENT ? "房源不存在" : "顾问不存在");
                }
                Seed.Concern concern = concern(store, user, target, id);
                if (concern == null) {
                    concern = new Seed.Concern();
                    for (Seed.Concern each : store.seed.concerns) {
                        concern.id = Math.max(concern.id, each.id);
                    }
                    concern.id++;
                    concern.userId = user.id;
                    concern.applyTarget = target;
                    concern.targetId = id;
                    store.seed.concerns.add(concern);
                }
                return ApiResult.ok(Json.obj("concernId", concern.id));
            }
        };
    }

    private static int idOf(Request request) throws Exception {
        JsonElement body = request.json();
        String id = body.isJsonObject() ? Json.string(body.getAsJsonObject(), "id") : null;
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's follow of that apartment or counsellor, or null (also when logged out). */
    private static Seed.Concern concern(Store store, Seed.User user, int target, int id) {
        if (user != null) {
            for (Seed.Concern concern : store.seed.concerns) {
                if (concern.userId == user.id && concern.applyTarget == target && concern.targetId == id) {
                    return concern;
                }
            }
        }
        return null;
    }

    /** Whether the user has a viewing still to come (status 0-2) matching the given ids. */
    private static boolean booked(Store store, Seed.User user, Integer consultantId, Integer mansionId, Integer apartmentId) {
        if (user != null) {
            for (Seed.Booking booking : store.seed.bookings) {
                if (booking.userId == user.id && booking.status <= 2
                        && (consultantId == null || consultantId.equals(booking.consultantId))
                        && (mansionId == null || mansionId.equals(booking.mansionId))
                        && (apartmentId == null || apartmentId.equals(booking.apartmentId))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Seed.MansionDetail detail(Store store, int mansionId) {
        for (Seed.MansionDetail detail : store.seed.mansionDetails) {
            if (detail.mansionId == mansionId) {
                return detail;
            }
        }
        return new Seed.MansionDetail();
    }

    /** BuildingDetailBean; a building without a MansionDetail shows its banner and no facts. */
    static Map<String, Object> mansionDetail(Store store, Seed.Mansion mansion, Request request) {
        Seed.MansionDetail detail = detail(store, mansion.id);
        List<String> carousels = detail.carousels.isEmpty() ? Collections.singletonList(mansion.bannerImage) : detail.carousels;
        List<Object> records = records(store, mansion.id);
        return Json.obj("name", mansion.name, "region", mansion.address,
                "latitude", String.valueOf(mansion.lat), "longitude", String.valueOf(mansion.lng),
                "telephone", mansion.telephone, "price", number(mansion.price), "info", mansion.info,
                "property", detail.property, "let", detail.let, "traffic", traffic(store, mansion),
                "carousels", urls(carousels, request), "panoramas", urls(detail.panoramas, request),
                "bannerThumbnail", request.absolute(detail.videoThumbnail), "videoLink", request.absolute(detail.videoLink),
                "orders", records.subList(0, Math.min(4, records.size())),
                "isApply", booked(store, request.user(), null, mansion.id, null),
                "applyType", detail.applyType, "applyPrice", detail.applyPrice,
                "groups", recommended(store, mansion, request),
                "shareLink", request.absolute(detail.shareLink), "apartmentCount", mansion.apartmentCount);
    }

    /**
     * TrafficBean from the building's metro data: the nearest station on foot (80 m a minute),
     * its lines, and the drive to the city centre (30 km/h).
     */
    private static Map<String, Object> traffic(Store store, Seed.Mansion mansion) {
        Seed.City city = store.city(mansion.cityId);
        String station = null;
        List<String> lines = new ArrayList<>();
        for (Seed.MetroLine line : city.metroLines) {
            for (Seed.Option each : line.stations) {
                if (mansion.stationIds.contains(each.id)) {
                    station = station == null ? each.name : station;
                    lines.add(line.name);
                }
            }
        }
        String walkTime = mansion.subwayDistance == null ? "-" : Math.max(1, Math.round(mansion.subwayDistance / 80.0)) + "分钟";
        double km = distanceKm(mansion.lat, mansion.lng, city.lat, city.lng);
        return Json.obj("walk", station == null ? "距最近地铁站" : "距" + station + "站", "walkTime", walkTime,
                "metro", lines.isEmpty() ? "附近暂无地铁" : "地铁" + String.join("、", lines), "metroTime", walkTime,
                "drive", String.format("距市中心%.1f公里", km), "driveTime", Math.max(1, Math.round(km * 2)) + "分钟");
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    /** HouseBean of up to three other buildings of the city, those of the same district first. */
    private static List<Object> recommended(Store store, Seed.Mansion mansion, Request request) {
        List<Seed.Mansion> others = new ArrayList<>(store.mansions(store.city(mansion.cityId)));
        others.remove(mansion);
        final int district = mansion.districtId;
        Collections.sort(others, new Comparator<Seed.Mansion>() {
            @Override
            public int compare(Seed.Mansion a, Seed.Mansion b) {
                return Boolean.compare(b.districtId == district, a.districtId == district);
            }
        });
        List<Object> list = new ArrayList<>();
        for (Seed.Mansion other : others.subList(0, Math.min(3, others.size()))) {
            List<Object> labels = new ArrayList<>();
            for (String label : other.labels) {
                labels.add(Json.obj("name", label));
            }
            list.add(Json.obj("id", other.id, "name", other.name, "image", request.absolute(other.image),
                    "region", other.address, "price", number(other.price), "labels", labels,
                    "apartmentCount", other.apartmentCount, "minArea", number(other.minArea),
                    "maxArea", number(other.maxArea), "highlight", other.highlight, "addTop", other.addTop));
        }
        return list;
    }

    /** ApartmentDetailBean (also ApartmentsBean in the follow list), with the user's follow. */
    static Map<String, Object> apartment(Store store, Seed.Apartment apartment, Request request) {
        Seed.Mansion mansion = store.mansion(apartment.mansionId);
        Seed.MansionDetail detail = detail(store, mansion.id);
        Seed.Concern concern = concern(store, request.user(), APARTMENT, apartment.id);
        List<String> carousels = apartment.carousels.isEmpty() ? Collections.singletonList(apartment.image) : apartment.carousels;
        return Json.obj("id", apartment.id, "mansionId", mansion.id, "mansionName", mansion.name,
                "mansionBanner", request.absolute(mansion.bannerImage), "mansionRegion", mansion.address,
                "apartmentName", apartment.name, "unitPrice", number(apartment.unitPrice),
                "totalPrice", number(apartment.unitPrice * apartment.area), "totalArea", number(apartment.area),
                "renovation", apartment.renovation, "stationNumber", apartment.stationNumber,
                "bannerImage", request.absolute(apartment.image), "carousels", urls(carousels, request),
                "panoramas", urls(apartment.panoramas, request), "telephone", mansion.telephone,
                "isConcern", concern != null, "concernId", concern == null ? 0 : concern.id,
                "isApply", booked(store, request.user(), null, null, apartment.id),
                "applyType", detail.applyType, "applyPrice", detail.applyPrice, "applyExplain", detail.applyExplain,
                "isPrize", apartment.prize, "shareLink", request.absolute(detail.shareLink));
    }

    /** CounselorDetailBean: the first page (3) of evaluations and of transaction records. */
    static Map<String, Object> counselorDetail(Store store, Seed.Counselor counselor, Request request) {
        Map<String, Object> bean = Views.counselor(counselor, request);
        Seed.User user = request.user();
        Seed.Concern concern = concern(store, user, COUNSELOR, counselor.id);
        List<Object> evaluations = evaluations(store, counselor.id);
        List<Object> orders = orders(store, counselor.id);
        boolean badComment = false;
        for (Seed.Evaluation evaluation : store.seed.evaluations) {
            badComment |= evaluation.consultantId == counselor.id && evaluation.score <= 2;
        }
        bean.put("concernId", concern == null ? 0 : concern.id);
        bean.put("isConcern", concern != null);
        bean.put("applyed", booked(store, user, counselor.id, null, null));
        bean.put("isShowRepresentations", badComment);
        bean.put("evaluationList", evaluations.subList(0, Math.min(3, evaluations.size())));
        bean.put("orders", orders.subList(0, Math.min(3, orders.size())));
        return bean;
    }

    /** The contracts of a building (or of a counsellor), newest first. */
    private static List<Seed.TransactionRecord> contracts(Store store, Integer mansionId, Integer consultantId) {
        List<Seed.TransactionRecord> list = new ArrayList<>();
        for (Seed.TransactionRecord contract : store.seed.transactions) {
            if ((mansionId == null || contract.mansionId == mansionId) && (consultantId == null || contract.consultantId == consultantId)) {
                list.add(contract);
            }
        }
        Collections.sort(list, new Comparator<Seed.TransactionRecord>() {
            @Override
            public int compare(Seed.TransactionRecord a, Seed.TransactionRecord b) {
                return b.date.compareTo(a.date);
            }
        });
        return list;
    }

    /** TransactionRecordBean of each contract of the building. */
    private static List<Object> records(Store store, int mansionId) {
        List<Object> list = new ArrayList<>();
        for (Seed.TransactionRecord contract : contracts(store, mansionId, null)) {
            list.add(Json.obj("id", contract.id, "data", contract.date, "area", contract.area, "unitPrice", contract.unitPrice));
        }
        return list;
    }

    /** CounselorOrderBean of each contract of the counsellor; price is the monthly rent. */
    private static List<Object> orders(Store store, int consultantId) {
        List<Object> list = new ArrayList<>();
        for (Seed.TransactionRecord contract : contracts(store, null, consultantId)) {
            Seed.Mansion mansion = store.mansion(contract.mansionId);
            list.add(Json.obj("id", contract.id, "area", contract.area, "unitPrice", contract.unitPrice,
                    "price", contract.area * contract.unitPrice, "createTime", contract.date, "data", contract.date,
                    "mansionName", mansion == null ? null : mansion.name));
        }
        return list;
    }

    /** CounselorEvaluationBean of the counsellor's evaluations, newest first. */
    private static List<Object> evaluations(Store store, int consultantId) {
        List<Seed.Evaluation> found = new ArrayList<>();
        for (Seed.Evaluation evaluation : store.seed.evaluations) {
            if (evaluation.consultantId == consultantId) {
                found.add(evaluation);
            }
        }
        Collections.sort(found, new Comparator<Seed.Evaluation>() {
            @Override
            public int compare(Seed.Evaluation a, Seed.Evaluation b) {
                return b.createTime.compareTo(a.createTime);
            }
        });
        List<Object> list = new ArrayList<>();
        for (Seed.Evaluation evaluation : found) {
            list.add(Json.obj("username", evaluation.username, "content", evaluation.content,
                    "score", String.valueOf(evaluation.score), "createTime", evaluation.createTime));
        }
        return list;
    }

    private static List<String> urls(List<String> paths, Request request) {
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            list.add(request.absolute(path));
        }
        return list;
    }

    /** 230.0 -> "230", 98.5 -> "98.5". */
    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
