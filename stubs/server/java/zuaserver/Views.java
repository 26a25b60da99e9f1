// Stand-in for the app's REST server: the JSON shapes of the app's beans (cn.galvoro.zua.bean),
// built from the seed's entities. Keys are the beans' @SerializedName values.
package zuaserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Views {

    private Views() {
    }

    /** CityBean. */
    static Map<String, Object> city(Seed.City city) {
        return Json.obj("id", city.id, "name", city.name,
                "lat", String.valueOf(city.lat), "lng", String.valueOf(city.lng));
    }

    /** BannerBean: type 1 carries mansionId (a string), type 2 a link. */
    static Map<String, Object> banner(Seed.Banner banner, Request request) {
        return Json.obj("type", banner.type,
                "bannerImage", request.absolute(banner.image),
                "link", request.absolute(banner.link),
                "mansionId", banner.mansionId == null ? null : String.valueOf(banner.mansionId));
    }

    /** IndexDataStatisticsBean. */
    static Map<String, Object> statistic(Seed.Statistic statistic) {
        return Json.obj("name", statistic.name, "data", statistic.data);
    }

    /** IndexHouseBean: a hot building on the home page. */
    static Map<String, Object> indexHouse(Seed.Mansion mansion, Request request) {
        return Json.obj("id", mansion.id, "name", mansion.name, "intro", mansion.intro,
                "bannerImage", request.absolute(mansion.bannerImage));
    }

    /** IndexGroupChildBean. */
    static Map<String, Object> groupChild(Seed.GroupItem item, Request request) {
        return Json.obj("id", item.id, "name", item.name, "banner", request.absolute(item.banner));
    }

    /** IndexGroupBean. */
    static Map<String, Object> groups(Seed.Groups groups, Request request) {
        Seed.Groups g = groups == null ? new Seed.Groups() : groups;
        return Json.obj("teams", groupChildren(g.teams, request),
                "office", groupChildren(g.office, request),
                "tradingAreas", groupChildren(g.tradingAreas, request));
    }

    private static List<Object> groupChildren(List<Seed.GroupItem> items, Request request) {
        List<Object> list = new ArrayList<>();
        for (Seed.GroupItem item : items) {
            list.add(groupChild(item, request));
        }
        return list;
    }

    /** MansionWrapperBean: the four category labels in one object. */
    static Map<String, Object> mansionType(Seed.MansionTypes types) {
        return Json.obj("subwayPerimeter", types.subwayPerimeter, "office", types.office,
                "creativeGarden", types.creativeGarden, "landmarkBuilding", types.landmarkBuilding);
    }

    /**
     * CounselorBean. concernId (the id of the current user's follow) is 0 until follows exist.
     */
    static Map<String, Object> counselor(Seed.Counselor counselor, Request request) {
        return Json.obj("id", counselor.id,
                "headerImg", request.absolute(counselor.headerImg),
                "nickname", counselor.nickname,
                "title", counselor.title,
                "applyType", counselor.applyType,
                "applyMoney", counselor.applyMoney,
                "tradeMoney", counselor.tradeMoney,
                "tradeCount", counselor.tradeCount,
                "introduce", counselor.introduce,
                "praise", counselor.praise,
                "evaluationCount", counselor.evaluationCount,
                "goodCount", counselor.goodCount,
                "integral", counselor.integral,
                "concernId", 0);
    }

    /**
     * HouseBean: a building in a list; region is "district street", numbers are sent as strings.
     */
    static Map<String, Object> house(Seed.Mansion mansion, Store store, Request request) {
        String region = "";
        Seed.District district = store.district(store.city(mansion.cityId), mansion.districtId);
        if (district != null) {
            region = district.name;
            for (Seed.Option street : district.streets) {
                if (street.id == mansion.streetId) {
                    region += " " + street.name;
                }
            }
        }
        List<Object> labels = new ArrayList<>();
        for (String label : mansion.labels) {
            labels.add(Json.obj("name", label));
        }
        return Json.obj("id", mansion.id, "name", mansion.name, "image", request.absolute(mansion.image),
                "area", number(mansion.minArea) + "-" + number(mansion.maxArea) + "㎡", "region", region,
                "price", number(mansion.price), "labels", labels, "highlight", mansion.highlight,
                "apartmentCount", mansion.apartmentCount, "minArea", number(mansion.minArea),
                "maxArea", number(mansion.maxArea), "addTop", mansion.addTop, "hot", mansion.hot ? 1 : 0);
    }

    /** 230.0 as "230", 12.5 as "12.5". */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * FilterBean: {"id", "fatherId", "wordName", "region", "allChildrenKeyword"}; a leaf has no
     * children key.
     */
    static Map<String, Object> filter(int id, int fatherId, String name, boolean region, List<Object> children) {
        Map<String, Object> filter = Json.obj("id", id, "fatherId", fatherId, "wordName", name, "region", region);
        if (children != null) {
            filter.put("allChildrenKeyword", children);
        }
        return filter;
    }

    /**
     * A booking as LookingRecordBean, BuildingRecordBean and OrderDetailBean read it (each takes
     * its own keys). With a lease, the status ("stauts") and the flat are the lease's. The other
     * side (userName, userAvatar, hxUsername) is the counsellor for the tenant, else the tenant.
     * detailStauts is 1 while no counsellor is allotted, 2 while no flat is (a counsellor
     * booking), else 0; applyTarget is 1 for a booking of a flat, 2 for one of a counsellor.
     */
    static Map<String, Object> record(Store store, Seed.Booking booking, Seed.Contract contract, Seed.User viewer,
                                      Request request) {
        Seed.Mansion mansion = booking.mansionId == null ? null : store.mansion(booking.mansionId);
        Seed.Apartment apartment = store.apartment(contract != null ? contract.apartmentId
                : booking.apartmentId == null ? 0 : booking.apartmentId);
        Seed.User tenant = store.user(booking.userId);
        Seed.Counselor counselor = booking.consultantId == null ? null : store.counselor(booking.consultantId);
        String tenantName = booking.name != null ? booking.name : tenant.nickname;
        String tenantPhone = booking.mobile != null ? booking.mobile : tenant.username;
        String tenantAvatar = request.absolute(tenant.headerImg);
        boolean byTenant = viewer.id == booking.userId;
        Map<String, Object> record = Json.obj("id", booking.id, "orderId", booking.id, "orderNumber", booking.orderNumber,
                "applyTime", booking.applyTime, "createTime", contract != null ? contract.createTime : booking.createTime,
                "applyMoney", booking.applyMoney, "seeOwner", booking.seeOwner,
                "applyStauts", booking.status, "stauts", contract != null ? contract.status : booking.status,
                "applyTarget", mansion == null ? 2 : 1,
                "detailStauts", counselor == null ? 1 : mansion == null ? 2 : 0,
                "haveMansion", mansion != null, "haveConsultant", counselor != null,
                "userId", booking.userId, "userPhone", tenantPhone, "nickname", tenantName,
                "tenantsId", booking.userId, "tenantsName", tenantName, "tenantsPhone", tenantPhone,
                "tenantsAvatar", tenantAvatar, "applyRemarks", booking.remark, "applyRegion", region(store, booking));
        if (mansion != null) {
            record.putAll(Json.obj("mansionId", mansion.id, "mansionName", mansion.name,
                    "mansionAddress", mansion.address, "mansionBanner", request.absolute(mansion.bannerImage)));
        } else {
            Seed.Range area = null;
            for (Seed.Range range : store.seed.areaRanges) {
                area = booking.areaId != null && range.id == booking.areaId ? range : area;
            }
            record.put("applyArea", Json.obj("id", booking.areaId, "wordName", area == null ? "不限" : area.name));
        }
        if (apartment != null) {
            record.putAll(Json.obj("apartmentId", apartment.id, "apartmentUnitNumber", apartment.name,
                    "apartmentArea", number(apartment.area), "apartmentUnitPrice", number(apartment.unitPrice),
                    "apartmentRenovation", apartment.renovation, "ownerId", apartment.ownerId));
        }
        if (counselor != null) {
            record.putAll(Json.obj("consultantId", counselor.id, "consultantName", counselor.nickname,
                    "consultantAvatar", request.absolute(counselor.headerImg), "consultantTitle", counselor.title,
                    "consultantPhone", counselor.mobile));
        }
        record.putAll(Json.obj("userName", byTenant ? record.get("consultantName") : tenantName,
                "userAvatar", byTenant ? record.get("consultantAvatar") : tenantAvatar,
                "hxUsername", byTenant ? record.get("consultantPhone") : tenant.username));
        Seed.Contract lease = contract != null ? contract : store.contractOf(booking.id);
        record.put("contractStauts", lease == null ? 0 : lease.status);
        if (contract != null) {
            record.putAll(Json.obj("contractId", contract.id, "failureReason", contract.failureReason,
                    "failureReasonList", store.seed.failureReasons));
        }
        return record;
    }

    /** "天河区-珠江新城" from the booking's district and street ids, or null. */
    private static String region(Store store, Seed.Booking booking) {
        for (Seed.City city : store.cities()) {
            for (Seed.District district : city.districts) {
                if (booking.countyId != null && district.id == booking.countyId) {
                    for (Seed.Option street : district.streets) {
                        if (booking.streetId != null && street.id == booking.streetId) {
                            return district.name + "-" + street.name;
                        }
                    }
                    return district.name;
                }
            }
        }
        return null;
    }
}
