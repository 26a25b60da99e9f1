// Stand-in for the app's REST server: the home page (home/index).
package zuaserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET home/index?cityName=广州市 -> IndexBean
        router.get("home/index", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                String cityName = request.nonBlankParam("cityName");
                if (cityName == null) {
                    return ApiResult.fail("请选择城市");
                }
                Seed.City city = store.city(cityName);
                if (city == null) {
                    return ApiResult.fail("暂未开通该城市: " + cityName);
                }
                return ApiResult.ok(index(store, city, request));
            }
        });
    }

    /**
     * IndexBean. The hot buildings and counsellors are the city's entities flagged "hot".
     */
    static Map<String, Object> index(Store store, Seed.City city, Request request) {
        List<Object> banners = new ArrayList<>();
        for (Seed.Banner banner : store.banners(city)) {
            banners.add(Views.banner(banner, request));
        }
        List<Object> statistics = new ArrayList<>();
        for (Seed.Statistic statistic : city.statistics) {
            statistics.add(Views.statistic(statistic));
        }
        List<Object> mansions = new ArrayList<>();
        for (Seed.Mansion mansion : store.hotMansions(city)) {
            mansions.add(Views.indexHouse(mansion, request));
        }
        List<Object> counselors = new ArrayList<>();
        for (Seed.Counselor counselor : store.hotCounselors(city)) {
            counselors.add(Views.counselor(counselor, request));
        }
        List<Object> cities = new ArrayList<>();
        for (Seed.City each : store.cities()) {
            cities.add(Views.city(each));
        }
        List<Object> mansionTypes = new ArrayList<>();
        if (city.mansionType != null) {
            mansionTypes.add(Views.mansionType(city.mansionType));
        }
        Seed.Advertisement ad = city.advertisement;
        return Json.obj("cityName", city.name,
                "banners", banners,
                "datas", statistics,
                "advertisementBanner", ad == null ? null : request.absolute(ad.image),
                "advertisementLink", ad == null ? null : request.absolute(ad.link),
                "mansions", mansions,
                "consultants", counselors,
                "groups", Views.groups(city.groups, request),
                "citys", cities,
                "mansionType", mansionTypes);
    }
}
