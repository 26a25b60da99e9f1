// Stand-in for the app's REST server: the building and counsellor lists (mansion/list,
// consultant/list), filtered, sorted and paged from the seed.
package zuaserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list queries carry the ids of MansionRoutes' filter tree; 0 or a missing key means "any".
 * Without cityName every city is listed (the app's counsellor keyword search sends none).
 */
final class ListRoutes {

    private ListRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET mansion/list?cityName&keyword&region&subway&price&minPrice&maxPrice&area&minArea
        //     &maxArea&subwayPerimeter&landmarkBuilding&office&creativeGarden&groupId&priceSort&pageNo
        //     &pageSize -> PageModel<HouseBean>
        router.get("mansion/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                List<Seed.Mansion> mansions = new ArrayList<>();
                if (request.nonBlankParam("cityName") == null) {
                    mansions.addAll(store.seed.mansions);
                } else {
                    Seed.City city = store.city(request.nonBlankParam("cityName"));
                    if (city == null) {
                        return ApiResult.fail("暂未开通该城市: " + request.nonBlankParam("cityName"));
                    }
                    mansions.addAll(store.mansions(city));
                }
                List<Object> houses = new ArrayList<>();
                for (Seed.Mansion mansion : sortMansions(filterMansions(store, mansions, request), request)) {
                    houses.add(Views.house(mansion, store, request));
                }
                return ApiResult.ok(Page.of(houses, request));
            }
        });

        // GET consultant/list?cityName&nickname&applyType&deal&evaluation&pageNo&pageSize
        //     -> PageModel<CounselorBean>
        router.get("consultant/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                List<Seed.Counselor> counselors = new ArrayList<>();
                if (request.nonBlankParam("cityName") == null) {
                    counselors.addAll(store.seed.counselors);
                } else {
                    Seed.City city = store.city(request.nonBlankParam("cityName"));
                    if (city == null) {
                        return ApiResult.fail("暂未开通该城市: " + request.nonBlankParam("cityName"));
                    }
                    counselors.addAll(store.counselors(city));
                }
                String nickname = request.nonBlankParam("nickname");
                int applyType = request.intParam("applyType", 0);
                List<Seed.Counselor> found = new ArrayList<>();
                for (Seed.Counselor counselor : counselors) {
                    if ((nickname == null || counselor.nickname.contains(nickname))
                            && (applyType <= 0 || counselor.applyType == applyType)) {
                        found.add(counselor);
                    }
                }
                // evaluation (praise) and deal (trade count): 1 ascending, 0 descending; deal
                // is sorted last, so it leads when both are given.
                sort(found, request.nonBlankParam("evaluation"), new Comparator<Seed.Counselor>() {
                    @Override
                    public int compare(Seed.Counselor a, Seed.Counselor b) {
                        return Double.compare(a.praise, b.praise);
                    }
                });
                sort(found, request.nonBlankParam("deal"), new Comparator<Seed.Counselor>() {
                    @Override
                    public int compare(Seed.Counselor a, Seed.Counselor b) {
                        return Integer.compare(a.tradeCount, b.tradeCount);
                    }
                });
                List<Object> list = new ArrayList<>();
                for (Seed.Counselor counselor : found) {
                    list.add(Views.counselor(counselor, request));
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
    }

    private static List<Seed.Mansion> filterMansions(Store store, List<Seed.Mansion> mansions, Request request) {
        String keyword = request.nonBlankParam("keyword");
        int region = request.intParam("region", 0);
        int subway = request.intParam("subway", 0);
        Seed.Range price = range(store.seed.priceRanges, request.intParam("price", 0));
        Seed.Range area = range(store.seed.areaRanges, request.intParam("area", 0));
        Double minPrice = doubleParam(request, "minPrice");
        Double maxPrice = doubleParam(request, "maxPrice");
        Double minArea = doubleParam(request, "minArea");
        Double maxArea = doubleParam(request, "maxArea");
        Seed.Range perimeter = range(store.seed.subwayPerimeters, request.intParam("subwayPerimeter", 0));
        int landmark = request.intParam("landmarkBuilding", 0);
        int office = request.intParam("office", 0);
        int garden = request.intParam("creativeGarden", 0);
        // A home group: a trading area (a street id) or a team or office group of the buildings.
        int group = request.intParam("groupId", 0);

        List<Seed.Mansion> found = new ArrayList<>();
        for (Seed.Mansion m : mansions) {
            if (keyword != null && !m.name.contains(keyword) && (m.address == null || !m.address.contains(keyword))) {
                continue;
            }
            if (region != 0 && m.districtId != region && m.streetId != region) {
                continue;
            }
            if (subway != 0 && !nearStationOrLine(store, m, subway)) {
                continue;
            }
            if (price != null && !((price.min == null || m.price >= price.min) && (price.max == null || m.price < price.max))) {
                continue;
            }
            if ((minPrice != null && m.price < minPrice) || (maxPrice != null && m.price > maxPrice)) {
                continue;
            }
            // A building offers units from minArea to maxArea: it matches a range it overlaps.
            if (area != null && !((area.min == null || m.maxArea >= area.min) && (area.max == null || m.minArea < area.max))) {
                continue;
            }
            if ((minArea != null && m.maxArea < minArea) || (maxArea != null && m.minArea > maxArea)) {
                continue;
            }
            if (perimeter != null && (m.subwayDistance == null || m.subwayDistance > perimeter.distance)) {
                continue;
            }
            if ((landmark != 0 && !m.landmarkIds.contains(landmark)) || (office != 0 && !m.officeIds.contains(office))
                    || (garden != 0 && !m.creativeGardenIds.contains(garden))
                    || (group != 0 && m.streetId != group && !m.groupIds.contains(group))) {
                continue;
            }
            found.add(m);
        }
        return found;
    }

    /**
     * priceSort 1 ascending, 2 descending; otherwise the seed's order.
     */
    private static List<Seed.Mansion> sortMansions(List<Seed.Mansion> mansions, Request request) {
        int priceSort = request.intParam("priceSort", 0);
        if (priceSort == 1 || priceSort == 2) {
            sort(mansions, priceSort == 1 ? "1" : "0", new Comparator<Seed.Mansion>() {
                @Override
                public int compare(Seed.Mansion a, Seed.Mansion b) {
                    return Double.compare(a.price, b.price);
                }
            });
        }
        return mansions;
    }

    /**
     * A stable sort: "1" ascending, any other value descending, null leaves the order.
     */
    private static <T> void sort(List<T> list, String order, Comparator<T> comparator) {
        if (order != null) {
            Collections.sort(list, "1".equals(order) ? comparator : Collections.reverseOrder(comparator));
        }
    }

    private static boolean nearStationOrLine(Store store, Seed.Mansion mansion, int id) {
        if (mansion.stationIds.contains(id)) {
            return true;
        }
        Seed.City city = store.city(mansion.cityId);
        for (Seed.MetroLine line : city.metroLines) {
            if (line.id == id) {
                for (Seed.Option station : line.stations) {
                    if (mansion.stationIds.contains(station.id)) {
                        return true;
                    }
                }
            }
        }
        return false;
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
}
