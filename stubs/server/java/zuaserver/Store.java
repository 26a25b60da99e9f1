// Stand-in for the app's REST server: the in-memory state of one server instance, loaded fresh
// from the seed file, with look-ups the routes share.
package zuaserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Store {

    final Seed seed;

    private Store(Seed seed) {
        this.seed = seed;
    }

    static Store load(File file) {
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Seed seed = Json.GSON.fromJson(json, Seed.class);
            if (seed == null || seed.cities == null || seed.cities.isEmpty()) {
                throw new IllegalStateException("seed has no cities: " + file);
            }
            return new Store(seed);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + file, e);
        }
    }

    // ---- cities ---------------------------------------------------------------------------

    List<Seed.City> cities() {
        return seed.cities;
    }

    /**
     * The city of that name; "广州" finds "广州市" too. Null when unknown or blank.
     */
    Seed.City city(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String wanted = stripCitySuffix(name.trim());
        for (Seed.City city : seed.cities) {
            if (city.name.equals(name.trim()) || stripCitySuffix(city.name).equals(wanted)) {
                return city;
            }
        }
        return null;
    }

    Seed.City city(int id) {
        for (Seed.City city : seed.cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    private static String stripCitySuffix(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    Seed.District district(Seed.City city, int id) {
        for (Seed.District district : city.districts) {
            if (district.id == id) {
                return district;
            }
        }
        return null;
    }

    // ---- mansions -------------------------------------------------------------------------

    List<Seed.Mansion> mansions(Seed.City city) {
        List<Seed.Mansion> list = new ArrayList<>();
        for (Seed.Mansion mansion : seed.mansions) {
            if (mansion.cityId == city.id) {
                list.add(mansion);
            }
        }
        return list;
    }

    List<Seed.Mansion> hotMansions(Seed.City city) {
        List<Seed.Mansion> list = new ArrayList<>();
        for (Seed.Mansion mansion : mansions(city)) {
            if (mansion.hot) {
                list.add(mansion);
            }
        }
        return list;
    }

    Seed.Mansion mansion(int id) {
        for (Seed.Mansion mansion : seed.mansions) {
            if (mansion.id == id) {
                return mansion;
            }
        }
        return null;
    }

    Seed.Apartment apartment(int id) {
        for (Seed.Apartment apartment : seed.apartments) {
            if (apartment.id == id) {
                return apartment;
            }
        }
        return null;
    }

    // ---- counsellors ----------------------------------------------------------------------

    List<Seed.Counselor> counselors(Seed.City city) {
        List<Seed.Counselor> list = new ArrayList<>();
        for (Seed.Counselor counselor : seed.counselors) {
            if (counselor.cityId == city.id) {
                list.add(counselor);
            }
        }
        return list;
    }

    List<Seed.Counselor> hotCounselors(Seed.City city) {
        List<Seed.Counselor> list = new ArrayList<>();
        for (Seed.Counselor counselor : counselors(city)) {
            if (counselor.hot) {
                list.add(counselor);
            }
        }
        return list;
    }

    Seed.Counselor counselor(int id) {
        for (Seed.Counselor counselor : seed.counselors) {
            if (counselor.id == id) {
                return counselor;
            }
        }
        return null;
    }

    // ---- banners, users, pages ------------------------------------------------------------

    List<Seed.Banner> banners(Seed.City city) {
        List<Seed.Banner> list = new ArrayList<>();
        for (Seed.Banner banner : seed.banners) {
            if (banner.cityId == city.id) {
                list.add(banner);
            }
        }
        return list;
    }

    Seed.User user(int id) {
        for (Seed.User user : seed.users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    Seed.User userByName(String username) {
        for (Seed.User user : seed.users) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    Seed.Page page(String path) {
        for (Seed.Page page : seed.pages) {
            if (page.path.equals(path)) {
                return page;
            }
        }
        return null;
    }
}
