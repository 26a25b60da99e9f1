// Stand-in for the app's REST server: viewing bookings and their payment orders (apply/*).
package zuaserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A booking is the logged-in tenant's; one of a flat goes to the building's counsellor. A paid
 * booking answers the fields the app hands to Alipay or WeChat pay (ApplyOrderResponseBean);
 * nothing here is paid or signed for real. Its detail and confirmation are RecordRoutes'.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(Router router, final Store store) {
        // POST apply/order SubscribeBody -> ApplyOrderResponseBean
        router.post("apply/order", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonObject body = request.json().getAsJsonObject();
                Seed.Booking booking = new Seed.Booking();
                booking.userId = user.id;
                booking.applyType = parseInt(Json.string(body, "applyType"), 0);
                booking.payType = parseInt(Json.string(body, "payType"), 0);
                booking.applyTime = Json.string(body, "applyTime");
                booking.remark = Json.string(body, "remark");
                Integer consultantId = parseInteger(Json.string(body, "consultantId"));
                if (consultantId != null) {
                    Seed.Counselor counselor = store.counselor(consultantId);
                    if (counselor == null) {
                        return ApiResult.fail("顾问不存在");
                    }
                    booking.consultantId = counselor.id;
                    booking.countyId = parseInteger(Json.string(body, "countyId"));
                    booking.streetId = parseInteger(Json.string(body, "streetId"));
                    booking.areaId = parseInteger(Json.string(body, "areaId"));
                    booking.name = user.nickname;
                    booking.mobile = user.username;
                    booking.applyMoney = counselor.applyMoney;
                } else {
                    Integer mansionId = parseInteger(Json.string(body, "mansionId"));
                    if (mansionId == null || store.mansion(mansionId) == null) {
                        return ApiResult.fail("楼盘不存在");
                    }
                    booking.mansionId = mansionId;
                    booking.apartmentId = parseInteger(Json.string(body, "apartmentId"));
                    booking.consultantId = store.counselorOf(mansionId);
                    booking.name = Json.string(body, "name");
                    booking.mobile = Json.string(body, "mobile");
                    if (isBlank(booking.name)) {
                        return ApiResult.fail("请输入联系人姓名");
                    }
                    if (booking.mobile == null || !booking.mobile.trim().matches("1\\d{10}")) {
                        return ApiResult.fail("请输入正确的手机号");
                    }
                    booking.applyMoney = parseDouble(Json.string(body, "applyMoney"));
                }
                if (isBlank(booking.applyTime)) {
                    return ApiResult.fail("请选择看房时间");
                }
                if (booking.applyType == 1) {
                    booking.payType = 0;
                    booking.applyMoney = 0;
                } else if (booking.applyType == 2) {
                    if (booking.payType != 1 && booking.payType != 2) {
                        return ApiResult.fail("请选择支付方式");
                    }
                    if (booking.applyMoney <= 0) {
                        return ApiResult.fail("预约金额有误");
                    }
                } else {
                    return ApiResult.fail("预约类型有误");
                }
                store.addBooking(booking);
                return ApiResult.ok(payOrder(booking, new Date()));
            }
        });
        // GET apply/list?pageNo&pageSize[&applyStauts] -> PageModel<LookingRecordBean>
        router.get("apply/list", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                int status = request.intParam("applyStauts", -1);
                List<Object> list = new ArrayList<>();
                for (Seed.Booking booking : store.bookings(user)) {
                    // 0 ("预约中") takes every booked state, 0 to 2, as the rows show them.
                    if (status == -1 || booking.status == status || (status == 0 && booking.status <= 2)) {
                        list.add(Views.record(store, booking, null, user, request));
                    }
                }
                return ApiResult.ok(Page.of(list, request));
            }
        });
        // POST apply/cancel {id}: a booked (0-2) booking of the user becomes cancelled (10)
        router.post("apply/cancel", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                Seed.Booking booking = store.booking(idOf(request.json(), "id"));
                if (booking == null || booking.userId != user.id) {
                    return ApiResult.fail("订单不存在");
                }
                if (booking.status > 2) {
                    return ApiResult.fail("该预约当前不能取消");
                }
                booking.status = 10;
                return ApiResult.ok();
            }
        });
        // POST apply/evaluation {orderId, content, rate}: the tenant evaluates a viewing (3 -> 4)
        router.post("apply/evaluation", new Router.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                Seed.User user = request.user();
                if (user == null) {
                    return ApiResult.notLoggedIn();
                }
                JsonElement body = request.json();
                Seed.Booking booking = store.booking(idOf(body, "orderId"));
                if (booking == null || booking.userId != user.id) {
                    return ApiResult.fail("订单不存在");
                }
                if (booking.status != 3) {
                    return ApiResult.fail("该预约当前不能评价");
                }
                int rate = idOf(body, "rate");
                if (rate < 1 || rate > 5) {
                    return ApiResult.fail("请选择评分");
                }
                booking.rate = rate;
                booking.evaluation = Json.string(body.getAsJsonObject(), "content");
                booking.status = 4;
                return ApiResult.ok();
            }
        });
    }

    /**
     * ApplyOrderResponseBean: for Alipay (payType 1) the order string, for WeChat pay (2) the
     * prepay fields; a free booking gets an empty object.
     */
    static Map<String, Object> payOrder(Seed.Booking booking, Date now) {
        String money = String.format("%.2f", booking.applyMoney);
        if (booking.payType == 1) {
            return Json.obj("orderString", "out_trade_no=" + booking.orderNumber + "&total_amount=" + money
                    + "&subject=预约看房&sign=stand-in");
        }
        if (booking.payType == 2) {
            String timestamp = String.valueOf(now.getTime() / 1000);
            String nonce = AccountRoutes.md5(booking.orderNumber + timestamp).substring(0, 16);
            // WeChat Pay issues the prepay id from its own unified order call, and signs the
            // sorted key=value fields together with the merchant's API key. Here the prepay id is
            // built from the order number, and the sign is an MD5 of just three fields.
            String prepayId = "wx" + booking.orderNumber;
            return Json.obj("prepayId", prepayId, "mchId", "1900000000", "nonceStr", nonce,
                    "timestamp", timestamp, "packageValue", "Sign=WXPay",
                    "sign", AccountRoutes.md5(prepayId + nonce + timestamp).toUpperCase());
        }
        return Json.obj();
    }

    /** An int member of a JSON body, sent as a number or as text; 0 when missing. */
    private static int idOf(JsonElement body, String name) {
        if (body == null || !body.isJsonObject()) {
            return 0;
        }
        Integer value = parseInteger(Json.string(body.getAsJsonObject(), name));
        return value == null ? 0 : value;
    }

    private static Integer parseInteger(String value) {
        if (isBlank(value)) {
            return null;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseInt(String value, int defaultValue) {
        Integer parsed = parseInteger(value);
        return parsed == null ? defaultValue : parsed;
    }

    private static double parseDouble(String value) {
        try {
            return isBlank(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
