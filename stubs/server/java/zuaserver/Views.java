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
     * detailStauts of a booking: 1 while no counsellor is allotted (an apartment booking), 2
     * while no building is (a counsellor booking), 0 when both are known.
     */
    static int bookingDetailStatus(Seed.Booking booking) {
        return booking.consultantId == null ? 1 : booking.mansionId == null ? 2 : 0;
    }

    /**
     * LookingRecordBean as the tenant sees it: userName, userAvatar and hxUsername are the
     * counsellor's (the other side of the chat).
     */
    static Map<String, Object> lookingRecord(Store store, Seed.Booking booking, Request request) {
        Seed.Counselor counselor = booking.consultantId == null ? null : store.counselor(booking.consultantId);
        Seed.Mansion mansion = booking.mansionId == null ? null : store.mansion(booking.mansionId);
        return Json.obj("id", booking.id, "userId", booking.userId,
                "userName", counselor == null ? null : counselor.nickname,
                "userAvatar", counselor == null ? null : request.absolute(counselor.headerImg),
                "hxUsername", counselor == null ? null : counselor.mobile,
                "consultantPhone", counselor == null ? null : counselor.mobile,
                "mansionId", mansion == null ? 0 : mansion.id,
                "mansionName", mansion == null ? null : mansion.name,
                "mansionAddress", mansion == null ? null : mansion.address,
                "mansionBanner", mansion == null ? null : request.absolute(mansion.bannerImage),
                "apartmentId", booking.apartmentId == null ? 0 : booking.apartmentId,
                "orderNumber", booking.orderNumber, "createTime", booking.createTime,
                "applyTime", booking.applyTime, "applyMoney", booking.applyMoney,
                "applyStauts", booking.status, "userPhone", booking.mobile,
                "detailStauts", bookingDetailStatus(booking));
    }

    /** OrderDetailBean of a booking. */
    static Map<String, Object> bookingDetail(Store store, Seed.Booking booking, Request request) {
        Map<String, Object> detail = lookingRecord(store, booking, request);
        Seed.Counselor counselor = booking.consultantId == null ? null : store.counselor(booking.consultantId);
        Seed.User tenant = store.user(booking.userId);
        Seed.Mansion mansion = booking.mansionId == null ? null : store.mansion(booking.mansionId);
        detail.remove("applyStauts");
        detail.put("stauts", booking.status);
        // The booked unit as kept with the booking; unknown parts fall back to the building's
        // figures (area range, rent from) or stay blank.
        detail.put("apartmentUnitNumber", booking.apartmentUnitNumber != null ? booking.apartmentUnitNumber : "");
        detail.put("apartmentRenovation", booking.apartmentRenovation != null ? booking.apartmentRenovation : "");
        detail.put("apartmentArea", booking.apartmentArea != null ? booking.apartmentArea
                : mansion == null ? "" : String.format("%.0f-%.0f", mansion.minArea, mansion.maxArea));
        detail.put("apartmentUnitPrice", booking.apartmentUnitPrice != null ? booking.apartmentUnitPrice
                : mansion == null ? "" : String.format("%.2f", mansion.price));
        detail.put("tenantsId", booking.userId);
        detail.put("tenantsName", booking.name != null ? booking.name : tenant == null ? null : tenant.nickname);
        detail.put("tenantsPhone", booking.mobile != null ? booking.mobile : tenant == null ? null : tenant.username);
        detail.put("tenantsAvatar", tenant == null ? null : request.absolute(tenant.headerImg));
        detail.put("applyRegion", region(store, booking));
        detail.put("applyRemarks", booking.remark);
        detail.put("applyTarget", 0);
        detail.put("haveMansion", booking.mansionId != null);
        detail.put("haveConsultant", counselor != null);
        if (counselor != null) {
            detail.put("consultantId", String.valueOf(counselor.id));
            detail.put("consultantName", counselor.nickname);
            detail.put("consultantAvatar", request.absolute(counselor.headerImg));
            detail.put("consultantTitle", counselor.title);
        }
        return detail;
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
