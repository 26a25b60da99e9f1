// Stand-in for the app's REST server: the in-memory state of one server instance, loaded fresh
// from the seed file, with look-ups the routes share.
package zuaserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {

    final Seed seed;
    /** Help-me-find-a-house requests, listings uploaded by counsellors (the bodies as sent). */
    final List<com.google.gson.JsonObject> houseRequests = new ArrayList<>();
    final List<com.google.gson.JsonObject> listings = new ArrayList<>();
    /** Verification codes sent by SMS or e-mail, by mobile or address: {purpose, code}. */
    final Map<String, String[]> sentCodes = new HashMap<>();
    /** Uploaded pictures by file name, served at uploads/<name>. */
    final Map<String, byte[]> uploads = new HashMap<>();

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

    Seed.Apartment apartment(long id) {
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

    // ---- bookings -------------------------------------------------------------------------

    /** The user's bookings as a tenant, newest first. */
    List<Seed.Booking> bookings(Seed.User user) {
        List<Seed.Booking> list = new ArrayList<>();
        for (Seed.Booking booking : seed.bookings) {
            if (booking.userId == user.id) {
                list.add(0, booking);
            }
        }
        return list;
    }

    Seed.Booking booking(long id) {
        for (Seed.Booking booking : seed.bookings) {
            if (booking.id == id) {
                return booking;
            }
        }
        return null;
    }

    /** Stores the booking under the next free id, with its creation time and order number. */
    Seed.Booking addBooking(Seed.Booking booking) {
        int id = 0;
        for (Seed.Booking each : seed.bookings) {
            id = Math.max(id, each.id);
        }
        booking.id = id + 1;
        Date now = new Date();
        booking.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        booking.orderNumber = "ZA" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", booking.id);
        seed.bookings.add(booking);
        return booking;
    }

    /** The lease of the booking, or null. */
    Seed.Contract contractOf(int orderId) {
        for (Seed.Contract contract : seed.contracts) {
            if (contract.orderId == orderId) {
                return contract;
            }
        }
        return null;
    }

    /** The counsellor who shows the building, or null. */
    Integer counselorOf(int mansionId) {
        for (Seed.Counselor counselor : seed.counselors) {
            if (counselor.mansionIds.contains(mansionId)) {
                return counselor.id;
            }
        }
        return null;
    }
}
