// Stand-in for the app's REST server: the records of viewing bookings as each side sees them
// (detail, the counsellor's confirmation, follow-ups, re-booking, leases and their audit, the
// landlord's details).
package zuaserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A booking (Seed.Booking) belongs to a tenant (userId), a counsellor (the user whose counselorId
 * it names) and, through its flat, a landlord (Apartment.ownerId). A lease (Seed.Contract) hangs on
 * its booking: every "orderId" the app sends is the booking's id. Lists are newest first;
 * follow-ups oldest first, as a conversation.
 */
final class RecordRoutes {

    /** The lease fields a signing (type "2") must carry; a draft (type "1") may leave them out. */
    private static final String[] LEASE_FIELDS = {"tenantsName", "tenantsPhone", "tenantsIdCard", "tenantsAddress",
            "unitPrice", "monthlyRent", "tenancy", "startTime", "endTime", "depositType", "deposit",
            "increasingType", "manageFei", "taxes"};

    private RecordRoutes() {
    }

    private interface UserHandler {
        Object handle(Request request, Seed.User user) throws Exception;
    }

    /** A handler for a logged-in user; others get notLoggedIn. */
    private static Router.Handler loggedIn(final UserHandler handler) {
        return request -> request.user() == null ? ApiResult.notLoggedIn() : handler.handle(request, request.user());
    }

    static void register(Router router, final Store store) {
        final Seed seed = store.seed;

        // GET apply/consultant/list?pageNo&pageSize -> the counsellor's bookings (PageModel<LookingRecordBean>)
        router.get("apply/consultant/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.bookings.size() - 1; i >= 0; i--) {
                Seed.Booking booking = seed.bookings.get(i);
                if (isCounselor(user, booking)) {
                    rows.add(Views.record(store, booking, store.contractOf(booking.id), user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET contract/consultant/list?pageNo&pageSize -> the counsellor's signed leases (PageModel<LookingRecordBean>)
        router.get("contract/consultant/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.contracts.size() - 1; i >= 0; i--) {
                Seed.Contract contract = seed.contracts.get(i);
                Seed.Booking booking = store.booking(contract.orderId);
                if (contract.status > 0 && isCounselor(user, booking)) {
                    rows.add(Views.record(store, booking, contract, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET apply/owner/list?pageNo&pageSize -> bookings of the landlord's flats (PageModel<BuildingRecordBean>)
        router.get("apply/owner/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.bookings.size() - 1; i >= 0; i--) {
                Seed.Booking booking = seed.bookings.get(i);
                if (ownerId(store, booking.apartmentId) == user.id) {
                    rows.add(Views.record(store, booking, null, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET contract/owner/list?pageNo&pageSize -> signed leases of the landlord's apartments (PageModel<BuildingRecordBean>)
        router.get("contract/owner/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.contracts.size() - 1; i >= 0; i--) {
                Seed.Contract contract = seed.contracts.get(i);
                if (contract.status > 0 && ownerId(store, contract.apartmentId) == user.id) {
                    rows.add(Views.record(store, store.booking(contract.orderId), contract, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));

        // GET apply/details?id -> OrderDetailBean of a booking its tenant, counsellor or landlord sees
        router.get("apply/details", loggedIn((request, user) -> {
            Seed.Booking booking = store.booking(request.intParam("id", -1));
            if (!canSee(store, user, booking, null)) {
                return ApiResult.fail("订单不存在");
            }
            return ApiResult.ok(Views.record(store, booking, null, user, request));
        }));
        // GET contract/apply/details?orderId -> OrderDetailBean of the order's lease (stauts = lease status)
        router.get("contract/apply/details", loggedIn((request, user) -> {
            Seed.Booking booking = store.booking(request.intParam("orderId", -1));
            Seed.Contract contract = booking == null ? null : store.contractOf(booking.id);
            if (contract == null || contract.status == 0 || !canSee(store, user, booking, contract)) {
                return ApiResult.fail("合同不存在");
            }
            return ApiResult.ok(Views.record(store, booking, contract, user, request));
        }));
        // GET contract/details?orderId -> SignContractBean: the order's lease, or a new one's prefill
        router.get("contract/details", loggedIn((request, user) -> {
            Seed.Booking booking = store.booking(request.intParam("orderId", -1));
            Seed.Contract contract = booking == null ? null : store.contractOf(booking.id);
            if (!canSee(store, user, booking, contract)) {
                return ApiResult.fail("合同不存在");
            }
            return ApiResult.ok(lease(store, booking, contract));
        }));

        // POST apply/affirm {id} -> the counsellor confirms the viewing took place; it waits for
        // the tenant's evaluation (3)
        router.post("apply/affirm", loggedIn((request, user) -> {
            Seed.Booking booking = store.booking(id(Json.string(request.json().getAsJsonObject(), "id")));
            if (!isCounselor(user, booking)) {
                return ApiResult.fail("订单不存在");
            }
            if (booking.status > 2) {
                return ApiResult.fail("该订单不能确认带看");
            }
            booking.status = 3;
            return ApiResult.ok();
        }));
        // POST apply/rebuild {id, apartmentId, applyTime, tenantsName, tenantsPhone} -> a new
        // booking of the flat for the same tenant and counsellor
        router.post("apply/rebuild", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Booking old = store.booking(id(Json.string(body, "id")));
            if (!isCounselor(user, old)) {
                return ApiResult.fail("订单不存在");
            }
            Seed.Apartment apartment = store.apartment(id(Json.string(body, "apartmentId")));
            if (apartment == null) {
                return ApiResult.fail("请选择房源");
            }
            if (blank(Json.string(body, "applyTime")) || blank(Json.string(body, "tenantsName"))
                    || blank(Json.string(body, "tenantsPhone"))) {
                return ApiResult.fail("请填写完整的预约信息");
            }
            Seed.Booking booking = new Seed.Booking();
            booking.userId = old.userId;
            booking.consultantId = old.consultantId;
            booking.mansionId = apartment.mansionId;
            booking.apartmentId = apartment.id;
            booking.name = Json.string(body, "tenantsName");
            booking.mobile = Json.string(body, "tenantsPhone");
            booking.applyType = 1;
            booking.applyTime = Json.string(body, "applyTime");
            booking.status = 1;
            booking.seeOwner = old.seeOwner;
            store.addBooking(booking);
            return ApiResult.ok();
        }));

        // GET apply/record/list?orderId&pageNo&pageSize -> the order's follow-ups (PageModel<TrailRecordBean>)
        router.get("apply/record/list", loggedIn((request, user) -> {
            Seed.Booking booking = store.booking(request.intParam("orderId", -1));
            if (!isCounselor(user, booking)) {
                return ApiResult.fail("订单不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Seed.FollowUp followUp : seed.followUps) {
                if (followUp.orderId == booking.id) {
                    rows.add(Json.obj("type", followUp.type, "content", followUp.content, "address", followUp.address,
                            "image", request.absolute(followUp.image), "createTime", followUp.createTime));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // POST apply/record {orderId, type, content | address | fileName, filePath}
        router.post("apply/record", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Booking booking = store.booking(id(Json.string(body, "orderId")));
            if (!isCounselor(user, booking)) {
                return ApiResult.fail("订单不存在");
            }
            Seed.FollowUp followUp = new Seed.FollowUp();
            followUp.type = (int) id(Json.string(body, "type"));
            followUp.content = Json.string(body, "content");
            followUp.address = Json.string(body, "address");
            followUp.image = Json.string(body, "filePath");
            String given = followUp.type == 1 ? followUp.content : followUp.type == 2 ? followUp.address
                    : followUp.type == 3 ? followUp.image : null;
            if (blank(given)) {
                return ApiResult.fail("跟进内容不能为空");
            }
            followUp.id = seed.followUps.isEmpty() ? 1 : seed.followUps.get(seed.followUps.size() - 1).id + 1;
            followUp.orderId = booking.id;
            followUp.createTime = now();
            seed.followUps.add(followUp);
            return ApiResult.ok();
        }));

        // GET consultant/owner/details?id&apartmentId -> OwnerInfoBean; the order's apartment is "choosed"
        router.get("consultant/owner/details", loggedIn((request, user) -> {
            if (user.counselorId == null) {
                return ApiResult.fail("仅顾问可查看房东信息");
            }
            Seed.User owner = store.user(request.intParam("id", -1));
            if (owner == null || !"3".equals(owner.roleType)) {
                return ApiResult.fail("房东不存在");
            }
            int chosen = request.intParam("apartmentId", -1);
            List<Object> apartments = new ArrayList<>();
            for (Seed.Apartment apartment : seed.apartments) {
                if (apartment.ownerId == owner.id) {
                    Seed.Mansion mansion = store.mansion(apartment.mansionId);
                    apartments.add(Json.obj("id", apartment.id, "apartmentName", mansion.name + " " + apartment.name,
                            "totalArea", apartment.area, "unitPrice", apartment.unitPrice,
                            "totalPrice", apartment.area * apartment.unitPrice, "renovation", apartment.renovation,
                            "bannerImage", request.absolute(mansion.bannerImage), "choosed", apartment.id == chosen));
                }
            }
            return ApiResult.ok(Json.obj("ownerName", owner.nickname, "ownerPhone", owner.username,
                    "apartmentCount", apartments.size(), "apartments", apartments));
        }));

        // POST contract/apply LaunchSignedBody -> type "2" signs the order's lease (to audit), "1" keeps a draft
        router.post("contract/apply", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Booking booking = store.booking(id(Json.string(body, "orderId")));
            if (!isCounselor(user, booking)) {
                return ApiResult.fail("订单不存在");
            }
            if (booking.status != 3 && booking.status != 4) {
                return ApiResult.fail("看房完成后才能签约");
            }
            Seed.Contract old = store.contractOf(booking.id);
            if (old != null && old.status >= 1 && old.status <= 4) {
                return ApiResult.fail("合同已提交，不能修改");
            }
            String apartmentId = Json.string(body, "apartmentId");
            Seed.Apartment apartment = store.apartment(!blank(apartmentId) ? id(apartmentId)
                    : old != null ? old.apartmentId : booking.apartmentId == null ? -1 : booking.apartmentId);
            if (apartment == null) {
                return ApiResult.fail("请选择房源");
            }
            boolean sign = "2".equals(Json.string(body, "type"));
            for (String field : LEASE_FIELDS) {
                if (sign && blank(Json.string(body, field))) {
                    return ApiResult.fail("合同信息不完整");
                }
            }
            body.remove("orderId");
            body.remove("apartmentId");
            Seed.Contract contract = Json.GSON.fromJson(body, Seed.Contract.class);
            contract.id = old != null ? old.id
                    : seed.contracts.isEmpty() ? 1 : seed.contracts.get(seed.contracts.size() - 1).id + 1;
            contract.orderId = booking.id;
            contract.apartmentId = apartment.id;
            contract.status = sign ? 1 : 0;
            contract.createTime = now();
            seed.contracts.remove(old);
            seed.contracts.add(contract);
            return ApiResult.ok();
        }));
        // POST contract/admissions {contractId, status "1" approve | "0" reject, remark} -> the landlord's audit
        router.post("contract/admissions", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Contract contract = null;
            for (Seed.Contract each : seed.contracts) {
                if (each.id == id(Json.string(body, "contractId"))) {
                    contract = each;
                }
            }
            if (contract == null || ownerId(store, contract.apartmentId) != user.id) {
                return ApiResult.fail("合同不存在");
            }
            if (contract.status != 1) {
                return ApiResult.fail("该合同不在审核中");
            }
            String status = Json.string(body, "status");
            if ("1".equals(status)) {
                contract.status = 2;
            } else if ("0".equals(status)) {
                contract.status = 5;
                contract.failureReason = Json.string(body, "remark");
            } else {
                return ApiResult.fail("审核结果有误");
            }
            return ApiResult.ok();
        }));
    }

    /** SignContractBean: the lease, or for a booking without one the tenant's name and phone. */
    private static Map<String, Object> lease(Store store, Seed.Booking booking, Seed.Contract contract) {
        if (contract == null) {
            Seed.Mansion mansion = booking.mansionId == null ? null : store.mansion(booking.mansionId);
            return Json.obj("tenantsName", booking.name, "tenantsPhone", booking.mobile,
                    "mansionName", mansion == null ? null : mansion.name);
        }
        Seed.Apartment apartment = store.apartment(contract.apartmentId);
        Map<String, Object> lease = Json.GSON.fromJson(Json.GSON.toJsonTree(contract), Map.class);
        lease.putAll(Json.obj("mansionName", store.mansion(apartment.mansionId).name, "unitNumber", apartment.name,
                "area", Views.number(apartment.area)));
        return lease;
    }

    private static boolean isCounselor(Seed.User user, Seed.Booking booking) {
        return booking != null && user.counselorId != null && user.counselorId.equals(booking.consultantId);
    }

    private static boolean canSee(Store store, Seed.User user, Seed.Booking booking, Seed.Contract contract) {
        return booking != null && (booking.userId == user.id || isCounselor(user, booking)
                || ownerId(store, booking.apartmentId) == user.id
                || contract != null && ownerId(store, contract.apartmentId) == user.id);
    }

    /** The landlord's user id of a flat; -1 for none or an unknown one. */
    private static int ownerId(Store store, Integer apartmentId) {
        Seed.Apartment apartment = apartmentId == null ? null : store.apartment(apartmentId);
        return apartment == null ? -1 : apartment.ownerId;
    }

    /** An id sent as text; -1 when it is missing or not a number. */
    private static long id(String text) {
        try {
            return text == null ? -1 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
