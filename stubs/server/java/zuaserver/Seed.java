// Stand-in for the app's REST server: the shape of seed.json, one class per entity (Gson fills
// the fields by name). Later routes read and change these objects in the Store.
package zuaserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Seed {

    List<City> cities = new ArrayList<>();
    /** Rent ranges (元/㎡/月) of the price filter; id 0 is "不限" and is added by the server. */
    List<Range> priceRanges = new ArrayList<>();
    /** Floor-area ranges (㎡) of the area filter; id 0 is "不限" and is added by the server. */
    List<Range> areaRanges = new ArrayList<>();
    /** "地铁周边" choices: a building matches when its subwayDistance is within distance metres. */
    List<Range> subwayPerimeters = new ArrayList<>();
    /** Office kinds ("写字楼" filter), the same in every city. */
    List<Option> offices = new ArrayList<>();
    List<Mansion> mansions = new ArrayList<>();
    List<Counselor> counselors = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    /** Units for rent in the buildings (apartment/*). */
    List<Apartment> apartments = new ArrayList<>();
    /** Detail-page facts of buildings (mansion/detail); a building may have none. */
    List<MansionDetail> mansionDetails = new ArrayList<>();
    /** Signed leases: the transaction records of a building and of a counsellor. */
    List<Contract> contracts = new ArrayList<>();
    /** Tenants' evaluations of counsellors. */
    List<Evaluation> evaluations = new ArrayList<>();
    /** Follows (关注) of users; new ones are added by apartment/concern and consultant/concern. */
    List<Concern> concerns = new ArrayList<>();
    /** Viewing bookings; a pending one shows as "booked" on the details. */
    List<Booking> bookings = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Page> pages = new ArrayList<>();

    /**
     * The seed file: the system property zua.seed, else stubs/server/seed.json under the working
     * directory.
     */
    static File locate() {
        String property = System.getProperty(ZuaServer.SEED_PROPERTY);
        File file = new File(property != null && !property.isEmpty() ? property : ZuaServer.DEFAULT_SEED);
        if (!file.isFile()) {
            throw new IllegalStateException("seed file not found: " + file.getAbsolutePath()
                    + " (run from the repository root or set -D" + ZuaServer.SEED_PROPERTY + "=<path>)");
        }
        return file;
    }

    /** Something with an id and a display name (a street, a station, a landmark ...). */
    static class Option {
        int id;
        String name;
    }

    /** A named range; a null bound is open. */
    static class Range extends Option {
        Double min;
        Double max;
        /** For subwayPerimeters: the distance in metres. */
        Integer distance;
    }

    static class City {
        int id;
        String name;
        double lat;
        double lng;
        /** Home page figures: name and value as shown. */
        List<Statistic> statistics = new ArrayList<>();
        Advertisement advertisement;
        /** Home page labels of the four building categories. */
        MansionTypes mansionType;
        Groups groups;
        List<District> districts = new ArrayList<>();
        List<MetroLine> metroLines = new ArrayList<>();
        List<Option> landmarks = new ArrayList<>();
        List<Option> creativeGardens = new ArrayList<>();
    }

    static class Statistic {
        String name;
        String data;
    }

    static class Advertisement {
        String image;
        String link;
    }

    static class MansionTypes {
        String subwayPerimeter;
        String office;
        String creativeGarden;
        String landmarkBuilding;
    }

    static class Groups {
        List<GroupItem> teams = new ArrayList<>();
        List<GroupItem> office = new ArrayList<>();
        List<GroupItem> tradingAreas = new ArrayList<>();
    }

    static class GroupItem {
        int id;
        String name;
        String banner;
    }

    /** A district (区) with its streets / business areas; ids are unique across both levels. */
    static class District extends Option {
        List<Option> streets = new ArrayList<>();
    }

    /** A metro line with its stations; ids are unique across both levels. */
    static class MetroLine extends Option {
        List<Option> stations = new ArrayList<>();
    }

    /** A building (mansion). */
    static class Mansion {
        int id;
        int cityId;
        String name;
        int districtId;
        int streetId;
        String address;
        double lat;
        double lng;
        /** Rent from, 元/㎡/月. */
        double price;
        double minArea;
        double maxArea;
        int apartmentCount;
        /** List thumbnail. */
        String image;
        /** Wide picture (home hot buildings, detail banner). */
        String bannerImage;
        /** One line under the name on the home page. */
        String intro;
        /** Long description (detail page). */
        String info;
        String telephone;
        List<String> labels = new ArrayList<>();
        List<Integer> stationIds = new ArrayList<>();
        /** Walking distance to the nearest metro station in metres; null: none near. */
        Integer subwayDistance;
        List<Integer> landmarkIds = new ArrayList<>();
        List<Integer> officeIds = new ArrayList<>();
        List<Integer> creativeGardenIds = new ArrayList<>();
        /** Shown among the home page's hot buildings. */
        boolean hot;
        /** HouseBean.highlight: 0 normal, 1 highlighted, 2 crown. */
        int highlight;
        int addTop;
    }

    /** A counsellor (顾问 / 管家). */
    static class Counselor {
        int id;
        int cityId;
        String nickname;
        String headerImg;
        String title;
        String mobile;
        /** 1 free viewing appointment, 2 paid. */
        int applyType;
        double applyMoney;
        double tradeMoney;
        int tradeCount;
        String introduce;
        double praise;
        int evaluationCount;
        int goodCount;
        int integral;
        /** Shown among the home page's hot counsellors. */
        boolean hot;
    }

    static class Banner {
        int id;
        int cityId;
        /** 1 opens the building mansionId, 2 opens link in a web view. */
        int type;
        String image;
        String link;
        Integer mansionId;
    }

    /** A unit for rent in a building. */
    static class Apartment {
        int id;
        int mansionId;
        String name;
        /** ㎡. */
        double area;
        /** 元/㎡/月. */
        double unitPrice;
        String renovation;
        String image;
        /** Workstations, as shown. */
        String stationNumber;
        List<String> carousels = new ArrayList<>();
        List<String> panoramas = new ArrayList<>();
        /** Sharing it earns a reward. */
        boolean prize;
    }

    /**
     * What a building's detail page shows beyond the Mansion: property and rental facts (the
     * app's key names), pictures, video and how a viewing is booked.
     */
    static class MansionDetail {
        int mansionId;
        Map<String, String> property;
        Map<String, String> let;
        List<String> carousels = new ArrayList<>();
        List<String> panoramas = new ArrayList<>();
        String videoLink;
        String videoThumbnail;
        /** 0 books a free viewing directly, otherwise free or paid (applyPrice) is offered. */
        int applyType;
        double applyPrice;
        String applyExplain;
        /** Page that shares of the building and its apartments link to. */
        String shareLink;
    }

    /** A signed lease of area ㎡ at unitPrice 元/㎡/月, made through a counsellor. */
    static class Contract {
        int id;
        int mansionId;
        int consultantId;
        double area;
        double unitPrice;
        String date;
    }

    static class Evaluation {
        int id;
        int consultantId;
        String username;
        String content;
        /** 1-5; 2 or less is a bad comment, which the counsellor may appeal. */
        int score;
        String createTime;
    }

    /** A user's follow of an apartment (applyTarget 1) or a counsellor (2). */
    static class Concern {
        int id;
        int userId;
        int applyTarget;
        int targetId;
    }

    /** A viewing booking of a user: of an apartment or building, or with a counsellor. */
    static class Booking {
        int id;
        /** The User who booked. */
        int userId;
        Integer consultantId;
        Integer mansionId;
        Integer apartmentId;
        /** LookingRecordBean.LookingStatus: 0-2 booked, 3 to evaluate, 4 done, 10 cancelled. */
        int status;
    }

    static class User {
        int id;
        /** The mobile number used to log in. */
        String username;
        /** Plain text here; the app sends its MD5. */
        String password;
        /** "1" tenant, "2" counsellor, "3" landlord, "4" operation. */
        String roleType;
        String nickname;
        String headerImg;
        String email;
        /** 0 means the mobile must still be bound. */
        int status;
        /** For roleType "2": the Counselor this user is. */
        Integer counselorId;
    }

    /** A web page served at path (banner and advertisement links). */
    static class Page {
        String path;
        String title;
        String body;
    }
}
