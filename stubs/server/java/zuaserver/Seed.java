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
    /** Flats of the buildings, each with its landlord (ownerId). */
    List<Apartment> apartments = new ArrayList<>();
    /** Viewing schemes (看房方案), each kept for the counsellor user who made it. */
    List<Programme> programmes = new ArrayList<>();
    /** Counsellor ranks in ascending order of the points they start at. */
    List<IntegralTitle> integralTitles = new ArrayList<>();
    List<IntegralRecord> integralRecords = new ArrayList<>();
    /** Viewing bookings (apply/*), which tenants, counsellors and landlords all read. */
    List<Booking> bookings = new ArrayList<>();
    /** The text of extension/rule. */
    String marketingRule;
    /** Marketing campaigns (推广) of landlords' flats; new ones are added when ordered. */
    List<Campaign> campaigns = new ArrayList<>();
    /** Provinces of the statistics region tree, over the cities above. */
    List<Province> provinces = new ArrayList<>();
    /** Signed deals the operation statistics count. */
    List<Deal> deals = new ArrayList<>();
    /** Each user's ledger; the balance is the sum of its entries. */
    List<Wallet> wallets = new ArrayList<>();
    /** Owner delegations (home/attorney) and merchant applications (home/merchants) received. */
    List<Delegation> delegations = new ArrayList<>();
    List<MerchantApplication> merchantApplications = new ArrayList<>();
    /** Leases and follow-ups of bookings (RecordRoutes). */
    List<Contract> contracts = new ArrayList<>();
    List<FollowUp> followUps = new ArrayList<>();
    /** The reasons a landlord picks from to reject a lease. */
    List<String> failureReasons = new ArrayList<>();
    /** Named places the geocoder and the POI search list beside the buildings. */
    List<Place> places = new ArrayList<>();
    /** System messages, each kept for the user it was sent to. */
    List<SystemMessage> systemMessages = new ArrayList<>();
    /** Detail-page facts of buildings (mansion/detail); a building may have none. */
    List<MansionDetail> mansionDetails = new ArrayList<>();
    /** Signed leases: the transaction records of a building and of a counsellor. */
    List<TransactionRecord> transactions = new ArrayList<>();
    /** Tenants' evaluations of counsellors. */
    List<Evaluation> evaluations = new ArrayList<>();
    /** Follows (关注) of users; new ones are added by apartment/concern and consultant/concern. */
    List<Concern> concerns = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Page> pages = new ArrayList<>();
    /** The customer service number the Mine tab offers to call (personal/me). */
    String servicePhone;
    /** The newest app version (home/version) and its package under downloads/. */
    AppVersion appVersion;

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
        /** The home page's team and office groups it is in (a trading area goes by streetId). */
        List<Integer> groupIds = new ArrayList<>();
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
        /** The buildings the counsellor shows: bookings of their flats go to this counsellor. */
        List<Integer> mansionIds = new ArrayList<>();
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
    static class TransactionRecord {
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

    /**
     * A viewing booking of a tenant (userId): of a flat (mansionId, apartmentId), which goes to the
     * building's counsellor, or of a counsellor (consultantId and the wanted district, street and
     * area range). The counsellor confirms it, the flat's landlord sees it.
     */
    static class Booking {
        int id;
        String orderNumber;
        int userId;
        /** Null while no counsellor is allotted. */
        Integer consultantId;
        /** Null for a counsellor booking. */
        Integer mansionId;
        Integer apartmentId;
        /** The tenant's name and mobile as given. */
        String name;
        String mobile;
        Integer countyId;
        Integer streetId;
        Integer areaId;
        /** 1 free, 2 paid. */
        int applyType;
        /** 0 none, 1 Alipay, 2 WeChat pay. */
        int payType;
        double applyMoney;
        String applyTime;
        String remark;
        /** LookingRecordBean.LookingStatus: 0-2 booked, 3 to evaluate, 4 done, 10 cancelled. */
        int status;
        String createTime;
        String evaluation;
        Integer rate;
        /** The counsellor may see the landlord's details. */
        boolean seeOwner;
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
        /** MD5 of a password set through the app (register, reset); replaces password. */
        String passwordMd5;
        /** A third-party account (authorizationLogin): "weixin", "qq" or "weibo", and its uid. */
        String platform;
        String openId;
        /** The referrer's mobile given at registration, or null. */
        String referrer;
    }

    static class AppVersion {
        /** Compared with the installed versionCode. */
        String versionCode;
        String versionName;
        /** Path of the package on the server, e.g. "downloads/zua-1.1.0.apk". */
        String link;
        String summary;
    }

    /** A web page served at path (banner and advertisement links). */
    static class Page {
        String path;
        String title;
        String body;
    }

    /** A flat (户型) of a building; ownerId is its landlord's user id, 0 for a landlord not on the app. */
    static class Apartment {
        int id;
        int mansionId;
        int ownerId;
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

    /** A viewing scheme: buildings in order, each with a remark and the chosen units. */
    static class Programme {
        int id;
        /** The counsellor's user id. */
        int userId;
        String createTime;
        List<ProgrammeMansion> mansions = new ArrayList<>();
    }

    static class ProgrammeMansion {
        int mansionId;
        String remarks;
        List<Integer> apartmentIds = new ArrayList<>();
    }

    static class IntegralTitle {
        String titleName;
        int integral;
    }

    /** A change of a counsellor's points. */
    static class IntegralRecord {
        int counselorId;
        String name;
        String time;
        int integral;
    }

    /** A campaign counts only once paid; status 5 marketing, 10 finished. */
    static class Campaign {
        int id;
        int ownerId;
        int apartmentId;
        double money;
        int shareCount;
        String createTime;
        int status;
        boolean paid;
        /** "1" Alipay, "2" WeChat. */
        String payType;
        String orderNo;
        List<CampaignMember> members = new ArrayList<>();
    }

    /** Someone spreading a campaign, with what it paid them so far. */
    static class CampaignMember {
        String nickName;
        String avatar;
        double income;
    }

    static class Province extends Option {
        List<Integer> cityIds = new ArrayList<>();
    }

    /** A deal signed daysAgo days before today. */
    static class Deal {
        int id;
        int mansionId;
        String unitNumber;
        double unitPrice;
        double totalArea;
        int daysAgo;
    }

    static class Wallet {
        int userId;
        /** Newest first. */
        List<LedgerEntry> entries = new ArrayList<>();
    }

    static class LedgerEntry {
        String name;
        /** Positive in, negative out. */
        double money;
        String createTime;
    }

    static class Delegation {
        Integer userId;
        String name;
        String mobile;
        String countyId;
        String streetId;
        String buildingName;
        String area;
        String monthlyRent;
        String remark;
        String createTime;
    }

    static class MerchantApplication {
        Integer userId;
        String propertyName;
        String propertyPhone;
        String resume;
        String province;
        String city;
        String county;
        String faceIdcard;
        String conIdcard;
        String allIdcard;
    }

    /** The lease of a booking (orderId): status 0 draft, 1 in audit, 2 waiting payment, 3 waiting loan, 4 lent, 5 rejected. */
    static class Contract {
        int id;
        int orderId;
        int apartmentId;
        int status;
        String tenantsName;
        String tenantsPhone;
        String tenantsIdCard;
        String tenantsAddress;
        String unitPrice;
        String monthlyRent;
        String tenancy;
        String startTime;
        String endTime;
        String depositType;
        String deposit;
        String increasingType;
        String manageFei;
        String taxes;
        String platformFee;
        String consultantCommission;
        String consultantCommissionRatio;
        String createTime;
        String failureReason;
    }

    /** A follow-up record of a booking (orderId): type 1 text, 2 place, 3 picture (image is its URL path). */
    static class FollowUp {
        int id;
        int orderId;
        int type;
        String content;
        String address;
        String image;
        String createTime;
    }

    /**
     * A named place (square, museum, station ...) near which a follow-up can be signed; the POI
     * search finds it by its category (酒店, 餐饮, 银行, 商场, 小区, 学校) or a word of its name.
     */
    static class Place {
        String name;
        String category;
        String address;
        double lat;
        double lng;
    }

    /** A system message: urlType 0 notice, 1 listing, 2 demand, 3 appointment; urlId what it points to. */
    static class SystemMessage {
        int id;
        int userId;
        String messageName;
        int urlType;
        int urlId;
        int roleType;
        String message;
        String createTime;
        boolean read;
    }
}
