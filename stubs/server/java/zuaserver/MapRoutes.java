// Stand-in for the app's REST server: the map search (map/init, mansion/basic/detail), the
// Tencent geocoder's reverse geocoding with nearby places (ws/geocoder/v1/) and Baidu's nearby
// place search (place/v2/search, asked by the POI search stand-in), from the seed data.
package zuaserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MapRoutes {

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private MapRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET map/init?cityName&level[&id][&keyword][&price|minPrice&maxPrice][&area|minArea&maxArea]
        // -> List<MapRegion>: level 1 districts, 2 streets, 3 buildings, each with the matching
        // buildings' unit count; id is a district or street id that scopes the buildings.
        router.get("map/init", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.City city = store.city(request.nonBlankParam("cityName"));
                if (city == null) {
                    return ApiResult.fail("暂未开通该城市: " + request.param("cityName"));
                }
                List<Seed.Mansion> mansions = new ArrayList<>();
                for (Seed.Mansion mansion : store.mansions(city)) {
                    if (matches(store, mansion, request)) {
                        mansions.add(mansion);
                    }
                }
                return ApiResult.ok(regions(store, city, mansions, request.intParam("level", 1)));
            }
        });

        // GET mansion/basic/detail?id= -> MapRegionDetailBean
        router.get("mansion/basic/detail", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Mansion mansion = store.mansion(request.intParam("id", 0));
                if (mansion == null) {
                    return ApiResult.fail("楼盘不存在");
                }
                Seed.City city = store.city(mansion.cityId);
                Seed.District district = city == null ? null : store.district(city, mansion.districtId);
                List<Object> labels = new ArrayList<>();
                for (String label : mansion.labels) {
                    labels.add(Json.obj("name", label));
                }
                return ApiResult.ok(Json.obj("id", mansion.id, "mansionName", mansion.name,
                        "price", mansion.price, "bannerThumbnail", request.absolute(mansion.image),
                        "region", district == null ? "" : district.name,
                        "minArea", mansion.minArea, "maxArea", mansion.maxArea, "labels", labels));
            }
        });

        // GET ws/geocoder/v1/?location=lat,lng&key&get_poi=1[&poi_options=radius=;page_size=;page_index=]
        // -> TencentPoisDataBean: the seed's buildings and places within the radius, nearest first.
        router.get("ws/geocoder/v1/", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return geocoder(store, request);
            }
        });

        // GET place/v2/search?query&location=lat,lng&radius&page_size -> Baidu's place search
        // answer: the seed's buildings and places within the radius whose name holds the query or
        // whose category is it, nearest first.
        router.get("place/v2/search", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                // No ak parameter is read, so a request without one still gets results here,
                // whereas Baidu's place search refuses a request that has no ak key.
                double[] at = location(request);
                String query = request.nonBlankParam("query");
                if (at == null || query == null) {
                    return Json.obj("status", 2, "message", "Parameter Invalid");
                }
                List<Map<String, Object>> found = nearby(store, at, request.intParam("radius", 1000), query);
                List<Object> results = new ArrayList<>();
                for (Map<String, Object> poi : found.subList(0, Math.min(found.size(), request.intParam("page_size", 10)))) {
                    results.add(Json.obj("name", poi.get("title"), "address", poi.get("address"), "location", poi.get("location")));
                }
                return Json.obj("status", 0, "message", "ok", "total", found.size(), "results", results);
            }
        });
    }

    private static boolean matches(Store store, Seed.Mansion mansion, Request request) {
        int id = request.intParam("id", 0);
        if (id != 0 && mansion.districtId != id && mansion.streetId != id) {
            return false;
        }
        String keyword = request.nonBlankParam("keyword");
        if (keyword != null && !mansion.name.contains(keyword) && !mansion.address.contains(keyword)) {
            return false;
        }
        Seed.Range price = range(store.seed.priceRanges, request.intParam("price", 0));
        Double minPrice = price != null ? price.min : doubleParam(request, "minPrice");
        Double maxPrice = price != null ? price.max : doubleParam(request, "maxPrice");
        if ((minPrice != null && mansion.price < minPrice) || (maxPrice != null && mansion.price > maxPrice)) {
            return false;
        }
        Seed.Range area = range(store.seed.areaRanges, request.intParam("area", 0));
        Double minArea = area != null ? area.min : doubleParam(request, "minArea");
        Double maxArea = area != null ? area.max : doubleParam(request, "maxArea");
        return (minArea == null || mansion.maxArea >= minArea) && (maxArea == null || mansion.minArea <= maxArea);
    }

    private static Seed.Range range(List<Seed.Range> ranges, int id) {
        for (Seed.Range range : ranges) {
            if (id != 0 && range.id == id) {
                return range;
            }
        }
        return null;
    }

    private static Double doubleParam(Request request, String name) {
        String value = request.nonBlankParam(name);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * MapRegion list. A district or street lies at the mean position of all its buildings.
     */
    private static List<Object> regions(Store store, Seed.City city, List<Seed.Mansion> mansions, int level) {
        List<Object> list = new ArrayList<>();
        if (level >= 3) {
            for (Seed.Mansion mansion : mansions) {
                list.add(region(mansion.id, mansion.name, mansion.apartmentCount, mansion.lat, mansion.lng, number(mansion.price)));
            }
            return list;
        }
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Seed.Mansion mansion : mansions) {
            int key = level == 1 ? mansion.districtId : mansion.streetId;
            Integer count = counts.get(key);
            counts.put(key, (count == null ? 0 : count) + mansion.apartmentCount);
        }
        for (Seed.District district : city.districts) {
            if (level == 1 && counts.containsKey(district.id)) {
                list.add(centre(store, city, district.id, district.name, counts.get(district.id)));
            }
            for (Seed.Option street : district.streets) {
                if (level == 2 && counts.containsKey(street.id)) {
                    list.add(centre(store, city, street.id, street.name, counts.get(street.id)));
                }
            }
        }
        return list;
    }

    private static Map<String, Object> centre(Store store, Seed.City city, int id, String name, int count) {
        double lat = 0;
        double lng = 0;
        int n = 0;
        for (Seed.Mansion mansion : store.mansions(city)) {
            if (mansion.districtId == id || mansion.streetId == id) {
                lat += mansion.lat;
                lng += mansion.lng;
                n++;
            }
        }
        return region(id, name, count, lat / n, lng / n, null);
    }

    private static Map<String, Object> region(int id, String name, int count, double lat, double lng, String unitPrice) {
        return Json.obj("id", id, "name", name, "count", count,
                "lat", String.valueOf(lat), "lng", String.valueOf(lng), "unitPrice", unitPrice);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * The geocoder's own envelope (not a JsonModel): status 0 with result.pois, or 310/311 with a
     * message.
     */
    private static Object geocoder(Store store, Request request) {
        // Any non-blank key passes this check, whereas Tencent's geocoder also rejects keys that
        // were never issued to a registered account.
        if (request.nonBlankParam("key") == null) {
            return Json.obj("status", 311, "message", "key格式错误");
        }
        double[] at = location(request);
        if (at == null) {
            return Json.obj("status", 310, "message", "请求参数信息有误");
        }
        Map<String, String> options = new LinkedHashMap<>();
        String poiOptions = request.param("poi_options");
        for (String option : poiOptions == null ? new String[0] : poiOptions.split(";")) {
            String[] pair = option.split("=", 2);
            if (pair.length == 2) {
                options.put(pair[0].trim(), pair[1].trim());
            }
        }
        double radius = Math.min(intOption(options, "radius", 1000), 5000);
        int pageSize = Math.min(intOption(options, "page_size", 10), 20);
        int pageIndex = intOption(options, "page_index", 1);

        // Tencent's reverse geocoding result also carries the place's address and its address
        // components and region info. This result holds only the echoed location and the paged
        // pois.
        List<Map<String, Object>> found = nearby(store, at, radius, null);
        int from = Math.min(Math.max(pageIndex - 1, 0) * pageSize, found.size());
        List<Object> pois = new ArrayList<Object>(found.subList(from, Math.min(from + pageSize, found.size())));
        return Json.obj("status", 0, "message", "query ok",
                "result", Json.obj("location", Json.obj("lat", at[0], "lng", at[1]), "pois", pois));
    }

    /** The "location" parameter "lat,lng", or null when it is missing or malformed. */
    private static double[] location(Request request) {
        String[] location = request.param("location") == null ? new String[0] : request.param("location").split(",");
        try {
            return new double[]{Double.parseDouble(location[0].trim()), Double.parseDouble(location[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The seed's buildings and places within the radius of at, nearest first, as the geocoder's
     * pois; a keyword keeps those whose name holds it or whose category is it.
     */
    private static List<Map<String, Object>> nearby(Store store, double[] at, double radius, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Seed.Mansion mansion : store.seed.mansions) {
            addPoi(found, keyword, null, mansion.name, mansion.address, mansion.lat, mansion.lng, at, radius);
        }
        for (Seed.Place place : store.seed.places) {
            addPoi(found, keyword, place.category, place.name, place.address, place.lat, place.lng, at, radius);
        }
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("_distance"), (Double) b.get("_distance"));
            }
        });
        return found;
    }

    private static void addPoi(List<Map<String, Object>> found, String keyword, String category, String title,
                               String address, double lat, double lng, double[] at, double radius) {
        double distance = distance(at[0], at[1], lat, lng);
        if (distance <= radius && (keyword == null || title.contains(keyword) || keyword.equals(category))) {
            // Each poi here carries only title, address, location and the rounded _distance,
            // whereas Tencent's pois also carry fields such as an id and a category.
            found.add(Json.obj("title", title, "address", address,
                    "location", Json.obj("lat", lat, "lng", lng), "_distance", (double) Math.round(distance)));
        }
    }

    private static int intOption(Map<String, String> options, String name, int defaultValue) {
        try {
            return options.containsKey(name) ? Integer.parseInt(options.get(name)) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
