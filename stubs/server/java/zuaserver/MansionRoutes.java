// Stand-in for the app's REST server: buildings (mansion/condition).
package zuaserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The filter tree the app keeps in CityManager (BuildingFilterBean) and sends back as ids in the
 * list queries: region (district or street id), subway (line or station id), price / area (range
 * id, 0 = any), subwayPerimeter, landmarkBuilding, office, creativeGarden (option ids).
 */
final class MansionRoutes {

    static final String ANY = "不限";

    private MansionRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET mansion/condition?city=广州市 -> BuildingFilterBean
        router.get("mansion/condition", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                String cityName = request.nonBlankParam("city");
                if (cityName == null) {
                    return ApiResult.fail("请选择城市");
                }
                Seed.City city = store.city(cityName);
                if (city == null) {
                    return ApiResult.fail("暂未开通该城市: " + cityName);
                }
                return ApiResult.ok(condition(store, city));
            }
        });
    }

    /**
     * BuildingFilterBean. Every group is a wrapper FilterBean (id 0) whose children are the
     * choices:
     * <ul>
     * <li>region: "不限" (id 0), then each district; a district's children are "不限" carrying the
     * district's own id (the whole district), then its streets. Every first-level entry has
     * children, as the home picker and the map need.</li>
     * <li>metro: the same over lines and stations.</li>
     * <li>area, price: "不限" (id 0), then the ranges.</li>
     * <li>subwayPerimeter, landmarkBuilding, office, creativeGarden: the options only (the home
     * shortcuts take the first one).</li>
     * </ul>
     */
    static Map<String, Object> condition(Store store, Seed.City city) {
        List<Object> districts = new ArrayList<>();
        districts.add(anyWithAnyChild(true));
        for (Seed.District district : city.districts) {
            List<Object> streets = new ArrayList<>();
            streets.add(Views.filter(district.id, district.id, ANY, true, null));
            for (Seed.Option street : district.streets) {
                streets.add(Views.filter(street.id, district.id, street.name, true, null));
            }
            districts.add(Views.filter(district.id, 0, district.name, true, streets));
        }

        List<Object> lines = new ArrayList<>();
        lines.add(anyWithAnyChild(false));
        for (Seed.MetroLine line : city.metroLines) {
            List<Object> stations = new ArrayList<>();
            stations.add(Views.filter(line.id, line.id, ANY, false, null));
            for (Seed.Option station : line.stations) {
                stations.add(Views.filter(station.id, line.id, station.name, false, null));
            }
            lines.add(Views.filter(line.id, 0, line.name, false, stations));
        }

        return Json.obj(
                "region", wrapper("区域", true, districts),
                "metro", wrapper("地铁", false, lines),
                "area", wrapper("面积", false, withAny(store.seed.areaRanges)),
                "price", wrapper("价格", false, withAny(store.seed.priceRanges)),
                "subwayPerimeter", wrapper("地铁周边", false, leaves(store.seed.subwayPerimeters)),
                "landmarkBuilding", wrapper("地标", false, leaves(city.landmarks)),
                "office", wrapper("写字楼", false, leaves(store.seed.offices)),
                "creativeGarden", wrapper("创意园", false, leaves(city.creativeGardens)));
    }

    private static Map<String, Object> wrapper(String name, boolean region, List<Object> children) {
        return Views.filter(0, 0, name, region, children);
    }

    private static Map<String, Object> anyWithAnyChild(boolean region) {
        List<Object> children = new ArrayList<>();
        children.add(Views.filter(0, 0, ANY, region, null));
        return Views.filter(0, 0, ANY, region, children);
    }

    private static List<Object> withAny(List<? extends Seed.Option> options) {
        List<Object> list = new ArrayList<>();
        list.add(Views.filter(0, 0, ANY, false, null));
        list.addAll(leaves(options));
        return list;
    }

    private static List<Object> leaves(List<? extends Seed.Option> options) {
        List<Object> list = new ArrayList<>();
        for (Seed.Option option : options) {
            list.add(Views.filter(option.id, 0, option.name, false, null));
        }
        return list;
    }
}
