// Stand-in for the app's REST server: the landlord and business parts. Marketing campaigns
// (extension/*), the landlord's houses (personal/owner/apartments), owner delegations
// (home/attorney), merchant applications with their ID photos (home/merchants; the photos are
// sent to home/image, see WorkRoutes), operation statistics (operate/*) and the wallet
// (personal/wallet, personal/withdrawals).
package zuaserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Campaigns are ordered unpaid and count once the payment notice (extension/apply/notify, what
 * Alipay or WeChat would call) names their order. The wallet balance is the sum of the user's
 * ledger entries, so a withdrawal adds a negative entry.
 */
final class BusinessRoutes {

    private static final String MOBILE = "^1[3-9]\\d{9}$";

    private BusinessRoutes() {
    }

    static void register(Router router, final Store store) {
        final Seed seed = store.seed;

        // GET extension/rule -> MarketingRuleBean
        router.get("extension/rule", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return ApiResult.ok(Json.obj("rule", seed.marketingRule));
            }
        });

        // GET extension/apply/list?pageNo&pageSize -> PageModel<MarketBean>: the user's paid
        // campaigns, one entry per building
        router.get("extension/apply/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Map<Integer, Map<String, Object>> byMansion = new LinkedHashMap<>();
                for (Seed.Campaign campaign : seed.campaigns) {
                    Seed.Apartment apartment = store.apartment(campaign.apartmentId);
                    if (campaign.ownerId != user.id || !campaign.paid || apartment == null) {
                        continue;
                    }
                    Map<String, Object> market = byMansion.get(apartment.mansionId);
                    if (market == null) {
                        Seed.Mansion mansion = store.mansion(apartment.mansionId);
                        market = Json.obj("mansionName", mansion == null ? null : mansion.name,
                                "extensionCount", 0, "finishCount", 0, "apartments", new ArrayList<Object>());
                        byMansion.put(apartment.mansionId, market);
                    }
                    String count = campaign.status == 5 ? "extensionCount" : "finishCount";
                    market.put(count, (Integer) market.get(count) + 1);
                    @SuppressWarnings("unchecked")
                    List<Object> apartments = (List<Object>) market.get("apartments");
                    apartments.add(Json.obj("id", campaign.id, "apartmentId", apartment.id,
                            "unitNumber", apartment.name, "totalArea", apartment.area,
                            "price", apartment.unitPrice, "renovation", apartment.renovation,
                            "stauts", campaign.status));
                }
                return ApiResult.ok(Page.of(new ArrayList<Object>(byMansion.values()), request));
            }
        });

        // GET extension/apply/details?id&pageNo&pageSize -> MarketDetailBean with a page of members
        router.get("extension/apply/details", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Campaign campaign = campaign(seed, request.intParam("id", 0));
                if (campaign == null || campaign.ownerId != user.id || !campaign.paid) {
                    return ApiResult.fail("推广不存在");
                }
                List<Object> members = new ArrayList<>();
                double paidOut = 0;
                for (Seed.CampaignMember member : campaign.members) {
                    members.add(Json.obj("nickName", member.nickName, "avatar", request.absolute(member.avatar),
                            "income", member.income));
                    paidOut += member.income;
                }
                return ApiResult.ok(Json.obj("peopleCount", campaign.members.size(), "money", campaign.money,
                        "balance", campaign.money - paidOut, "shareCount", campaign.shareCount,
                        "createTime", campaign.createTime, "page", Page.of(members, request)));
            }
        });

        // POST extension/apply/order {apartmentId, money, payType} -> ApplyOrderResponseBean; the
        // campaign waits for its payment notice
        router.post("extension/apply/order", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonObject body = request.json().getAsJsonObject();
                Seed.Apartment apartment = store.apartment((long) amount(Json.string(body, "apartmentId")));
                if (apartment == null || apartment.ownerId != user.id) {
                    return ApiResult.fail("房源不存在");
                }
                if (running(seed, apartment.id)) {
                    return ApiResult.fail("该房源正在推广中");
                }
                double money = amount(Json.string(body, "money"));
                if (!(money > 0)) {
                    return ApiResult.fail("请输入正确的推广金额");
                }
                String payType = Json.string(body, "payType");
                if (!"1".equals(payType) && !"2".equals(payType)) {
                    return ApiResult.fail("请选择支付方式");
                }
                Seed.Campaign campaign = new Seed.Campaign();
                campaign.id = nextCampaignId(seed);
                campaign.ownerId = user.id;
                campaign.apartmentId = apartment.id;
                campaign.money = money;
                campaign.status = 5;
                campaign.payType = payType;
                campaign.orderNo = "EX" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                        + String.format(Locale.US, "%04d", campaign.id);
                seed.campaigns.add(campaign);
                if ("1".equals(payType)) {
                    // The Alipay order string built here carries only out_trade_no, total_amount
                    // and subject as plain pairs, without the app_id, method, biz_content or sign
                    // that order strings from a real Alipay app payment carry, so it is not a
                    // string the Alipay SDK would accept.
                    return ApiResult.ok(Json.obj("orderString", "out_trade_no=" + campaign.orderNo
                            + "&total_amount=" + money(money) + "&subject=房源推广-" + apartment.name));
                }
                String prepayId = "wx" + campaign.orderNo;
                String nonce = Long.toHexString(System.nanoTime());
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The WeChat Pay parameters here have a fixed mchId, and sign is just the
                // uppercase MD5 of prepayId, nonce and timestamp joined together, whereas WeChat
                // Pay signs the sorted key=value pairs of all the app parameters followed by the
                // merchant key.
                return ApiResult.ok(Json.obj("prepayId", prepayId, "mchId", "1900000000", "nonceStr", nonce,
                        "timestamp", timestamp, "packageValue", "Sign=WXPay",
                        "sign", AccountRoutes.md5(prepayId + nonce + timestamp).toUpperCase()));
            }
        });

        // POST extension/apply/notify {out_trade_no}: the payment notice; the campaign starts
        router.post("extension/apply/notify", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                // Alipay posts its payment notices as signed form fields and WeChat Pay posts
                // signed XML, both with a trade status for the receiver to check; this stub takes
                // a JSON body with only out_trade_no and marks the matching campaign paid without
                // any signature or status check.
                String orderNo = Json.string(request.json().getAsJsonObject(), "out_trade_no");
                for (Seed.Campaign campaign : seed.campaigns) {
                    if (campaign.orderNo != null && campaign.orderNo.equals(orderNo)) {
                        campaign.paid = true;
                        campaign.createTime = now();
                        return ApiResult.ok();
                    }
                }
                return ApiResult.fail("订单不存在");
            }
        });

        // GET personal/owner/apartments[?type=1] -> OwnerHouseWrapperBean; type=1 (choosing a
        // house to market) leaves out houses whose campaign is running
        router.get("personal/owner/apartments", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                boolean forMarketing = "1".equals(request.param("type"));
                Map<Integer, List<Object>> byMansion = new LinkedHashMap<>();
                for (Seed.Apartment apartment : seed.apartments) {
                    if (apartment.ownerId != user.id || (forMarketing && running(seed, apartment.id))) {
                        continue;
                    }
                    if (!byMansion.containsKey(apartment.mansionId)) {
                        byMansion.put(apartment.mansionId, new ArrayList<Object>());
                    }
                    byMansion.get(apartment.mansionId).add(Json.obj("id", apartment.id,
                            "apartmentName", apartment.name, "unitPrice", apartment.unitPrice,
                            "totalPrice", apartment.unitPrice * apartment.area,
                            "totalArea", apartment.area, "renovation", apartment.renovation,
                            "bannerImage", request.absolute(apartment.image)));
                }
                List<Object> mansions = new ArrayList<>();
                for (Map.Entry<Integer, List<Object>> entry : byMansion.entrySet()) {
                    Seed.Mansion mansion = store.mansion(entry.getKey());
                    mansions.add(Json.obj("mansionId", entry.getKey(),
                            "mansionName", mansion == null ? null : mansion.name,
                            "apartmentCount", entry.getValue().size(),
                            "mansionRegion", mansion == null ? null : region(store, mansion),
                            "apartments", entry.getValue()));
                }
                return ApiResult.ok(Json.obj("mansions", mansions));
            }
        });

        // POST home/attorney OwnerDelegateBody: an owner hands over a building (no login needed)
        router.post("home/attorney", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.Delegation delegation = request.body(Seed.Delegation.class);
                // County "0" is the picker's "不限", no district.
                if (delegation == null || blank(delegation.name) || !(amount(delegation.countyId) > 0)
                        || blank(delegation.buildingName) || !(amount(delegation.area) > 0)
                        || !(amount(delegation.monthlyRent) > 0)) {
                    return ApiResult.fail("请填写完整的委托信息");
                }
                if (delegation.mobile == null || !delegation.mobile.matches(MOBILE)) {
                    return ApiResult.fail("请输入正确的手机号");
                }
                Seed.User user = request.user();
                delegation.userId = user == null ? null : user.id;
                delegation.createTime = now();
                seed.delegations.add(delegation);
                return ApiResult.ok();
            }
        });

        // POST home/merchants AllMerchantsBody: 全权委托 with three uploaded ID photos
        router.post("home/merchants", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.MerchantApplication application = request.body(Seed.MerchantApplication.class);
                if (application == null || blank(application.propertyName) || blank(application.resume)
                        || blank(application.province) || blank(application.city) || blank(application.county)) {
                    return ApiResult.fail("请填写完整的资料");
                }
                if (application.propertyPhone == null || !application.propertyPhone.matches(MOBILE)) {
                    return ApiResult.fail("请输入正确的手机号");
                }
                for (String photo : new String[]{application.faceIdcard, application.conIdcard, application.allIdcard}) {
                    if (photo == null || !store.uploads.containsKey(photo)) {
                        return ApiResult.fail("请上传身份证照片");
                    }
                }
                Seed.User user = request.user();
                application.userId = user == null ? null : user.id;
                seed.merchantApplications.add(application);
                return ApiResult.ok();
            }
        });

        // GET operate/statistics -> StatisticsDetailBean (operation role)
        router.get("operate/statistics", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                ApiResult refused = refuseNonOperator(request);
                if (refused != null) {
                    return refused;
                }
                int apartments = 0;
                for (Seed.Mansion mansion : seed.mansions) {
                    apartments += mansion.apartmentCount;
                }
                double turnover = 0;
                for (Seed.Deal deal : seed.deals) {
                    turnover += deal.unitPrice * deal.totalArea;
                }
                return ApiResult.ok(Json.obj("mansionNum", seed.mansions.size(),
                        "consultantNum", seed.counselors.size(), "apartmentNum", apartments,
                        "vipNum", seed.users.size(), "dealNum", turnover, "onlineNum", request.onlineUsers()));
            }
        });

        // GET operate/condition -> RegionWrapperBean: province / city / district
        router.get("operate/condition", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                ApiResult refused = refuseNonOperator(request);
                if (refused != null) {
                    return refused;
                }
                List<Object> provinces = new ArrayList<>();
                for (Seed.Province province : seed.provinces) {
                    List<Object> cities = new ArrayList<>();
                    for (int cityId : province.cityIds) {
                        Seed.City city = store.city(cityId);
                        List<Object> districts = new ArrayList<>();
                        for (Seed.District district : city.districts) {
                            districts.add(Json.obj("id", district.id, "name", district.name));
                        }
                        cities.add(Json.obj("id", city.id, "name", city.name, "children", districts));
                    }
                    provinces.add(Json.obj("id", province.id, "name", province.name, "children", cities));
                }
                return ApiResult.ok(Json.obj("region", provinces));
            }
        });

        // GET operate/statistics/detail?startTime&endTime (yyyy-MM-dd, inclusive)&provinceId&cityId
        // &countyId&pageNo&pageSize -> StatisticsWrapperBean: totals over all matching deals and a
        // page of them, newest first
        router.get("operate/statistics/detail", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                ApiResult refused = refuseNonOperator(request);
                if (refused != null) {
                    return refused;
                }
                String start = request.nonBlankParam("startTime");
                String end = request.nonBlankParam("endTime");
                int provinceId = request.intParam("provinceId", 0);
                int cityId = request.intParam("cityId", 0);
                int countyId = request.intParam("countyId", 0);
                List<Seed.Deal> deals = new ArrayList<>(seed.deals);
                deals.sort((a, b) -> Integer.compare(a.daysAgo, b.daysAgo));
                List<Object> rows = new ArrayList<>();
                double area = 0;
                double turnover = 0;
                for (Seed.Deal deal : deals) {
                    Seed.Mansion mansion = store.mansion(deal.mansionId);
                    String day = daysAgo(deal.daysAgo);
                    if ((start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)
                            || (provinceId != 0 && !province(seed, provinceId).cityIds.contains(mansion.cityId))
                            || (cityId != 0 && mansion.cityId != cityId)
                            || (countyId != 0 && mansion.districtId != countyId)) {
                        continue;
                    }
                    area += deal.totalArea;
                    turnover += deal.unitPrice * deal.totalArea;
                    rows.add(Json.obj("mansionName", mansion.name, "unitNumber", deal.unitNumber,
                            "unitPrice", deal.unitPrice, "totalArea", deal.totalArea, "createTime", day));
                }
                return ApiResult.ok(Json.obj("areaNum", area, "dealNum", turnover, "page", Page.of(rows, request)));
            }
        });

        // GET personal/wallet?pageNo&pageSize -> WalletBean: balance and a page of the ledger
        router.get("personal/wallet", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Wallet wallet = wallet(seed, user);
                List<Object> entries = new ArrayList<>();
                for (Seed.LedgerEntry entry : wallet.entries) {
                    entries.add(Json.obj("name", entry.name, "createTime", entry.createTime,
                            "money", (entry.money > 0 ? "+" : "") + money(entry.money)));
                }
                return ApiResult.ok(Json.obj("balance", balance(wallet), "page", Page.of(entries, request)));
            }
        });

        // POST personal/withdrawals {money, bankName, bankNo}: at most the balance, two decimals
        router.post("personal/withdrawals", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonObject body = request.json().getAsJsonObject();
                String text = Json.string(body, "money");
                double money = amount(text);
                if (!(money > 0) || !text.trim().matches("\\d+(\\.\\d{1,2})?")) {
                    return ApiResult.fail("请输入正确的提现金额");
                }
                if (blank(Json.string(body, "bankNo")) || blank(Json.string(body, "bankName"))) {
                    return ApiResult.fail("请填写收款账号和姓名");
                }
                Seed.Wallet wallet = wallet(seed, user);
                if (Math.round(money * 100) > Math.round(balance(wallet) * 100)) {
                    return ApiResult.fail("提现金额不能大于余额");
                }
                Seed.LedgerEntry entry = new Seed.LedgerEntry();
                entry.name = "提现";
                entry.money = -money;
                entry.createTime = now();
                wallet.entries.add(0, entry);
                return ApiResult.ok();
            }
        });
    }

    /** Null for an operation user, else the answer to send. */
    private static ApiResult refuseNonOperator(Request request) {
        Seed.User user = request.user();
        if (user == null) {
            return ApiResult.notLoggedIn();
        }
        return "4".equals(user.roleType) ? null : ApiResult.fail("仅运营人员可查看统计");
    }

    private static Seed.Campaign campaign(Seed seed, int id) {
        for (Seed.Campaign campaign : seed.campaigns) {
            if (campaign.id == id) {
                return campaign;
            }
        }
        return null;
    }

    private static int nextCampaignId(Seed seed) {
        int id = 0;
        for (Seed.Campaign campaign : seed.campaigns) {
            id = Math.max(id, campaign.id);
        }
        return id + 1;
    }

    /** Whether a paid campaign of the apartment is still marketing. */
    private static boolean running(Seed seed, int apartmentId) {
        for (Seed.Campaign campaign : seed.campaigns) {
            if (campaign.apartmentId == apartmentId && campaign.paid && campaign.status == 5) {
                return true;
            }
        }
        return false;
    }

    private static Seed.Province province(Seed seed, int id) {
        for (Seed.Province province : seed.provinces) {
            if (province.id == id) {
                return province;
            }
        }
        return new Seed.Province();
    }

    /** "广州市/天河区/珠江新城". */
    private static String region(Store store, Seed.Mansion mansion) {
        Seed.City city = store.city(mansion.cityId);
        Seed.District district = city == null ? null : store.district(city, mansion.districtId);
        StringBuilder region = new StringBuilder(city == null ? "" : city.name);
        if (district != null) {
            region.append('/').append(district.name);
            for (Seed.Option street : district.streets) {
                if (street.id == mansion.streetId) {
                    region.append('/').append(street.name);
                }
            }
        }
        return region.toString();
    }

    private static Seed.Wallet wallet(Seed seed, Seed.User user) {
        for (Seed.Wallet wallet : seed.wallets) {
            if (wallet.userId == user.id) {
                return wallet;
            }
        }
        Seed.Wallet wallet = new Seed.Wallet();
        wallet.userId = user.id;
        seed.wallets.add(wallet);
        return wallet;
    }

    private static double balance(Seed.Wallet wallet) {
        long cents = 0;
        for (Seed.LedgerEntry entry : wallet.entries) {
            cents += Math.round(entry.money * 100);
        }
        return cents / 100.0;
    }

    /** A number typed in the app; NaN when it is none. */
    private static double amount(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "yyyy-MM-dd" of the day that many days before today. */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
