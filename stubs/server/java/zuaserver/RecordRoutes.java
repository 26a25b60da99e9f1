// Stand-in for the app's REST server: the counsellor's and the landlord's records (viewing orders,
// follow-ups, re-booking, leases and their audit, the landlord's details) and picture upload.
package zuaserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A viewing order (Seed.Apply) belongs to a tenant (userId), a counsellor (the user whose
 * counselorId it names) and, through its apartment, a landlord (Apartment.ownerId). A lease
 * (Seed.Contract) hangs on its order: every "orderId" the app sends is the order's id. Lists are
 * newest first; follow-ups oldest first, as a conversation.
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

        // GET apply/consultant/list?pageNo&pageSize -> the counsellor's orders (PageModel<LookingRecordBean>)
        router.get("apply/consultant/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.applies.size() - 1; i >= 0; i--) {
                Seed.Apply apply = seed.applies.get(i);
                if (isCounselor(user, apply)) {
                    rows.add(record(store, apply, contractOf(seed, apply.id), user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET contract/consultant/list?pageNo&pageSize -> the counsellor's signed leases (PageModel<LookingRecordBean>)
        router.get("contract/consultant/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.contracts.size() - 1; i >= 0; i--) {
                Seed.Contract contract = seed.contracts.get(i);
                Seed.Apply apply = apply(seed, contract.orderId);
                if (contract.status > 0 && isCounselor(user, apply)) {
                    rows.add(record(store, apply, contract, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET apply/owner/list?pageNo&pageSize -> orders on the landlord's apartments (PageModel<BuildingRecordBean>)
        router.get("apply/owner/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.applies.size() - 1; i >= 0; i--) {
                Seed.Apply apply = seed.applies.get(i);
                if (ownerId(seed, apply.apartmentId) == user.id) {
                    rows.add(record(store, apply, null, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // GET contract/owner/list?pageNo&pageSize -> signed leases of the landlord's apartments (PageModel<BuildingRecordBean>)
        router.get("contract/owner/list", loggedIn((request, user) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = seed.contracts.size() - 1; i >= 0; i--) {
                Seed.Contract contract = seed.contracts.get(i);
                if (contract.status > 0 && ownerId(seed, contract.apartmentId) == user.id) {
                    rows.add(record(store, apply(seed, contract.orderId), contract, user, request));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));

        // GET apply/details?id -> OrderDetailBean of an order its counsellor or landlord sees; a
        // tenant's own bookings are OrderRoutes' (registered before this)
        final Router.Handler bookingDetails = router.find("GET", "apply/details");
        router.replace("GET", "apply/details", loggedIn((request, user) -> {
            if (bookingDetails != null && "1".equals(user.roleType)) {
                return bookingDetails.handle(request);
            }
            Seed.Apply apply = apply(seed, request.intParam("id", -1));
            if (!canSee(seed, user, apply, null)) {
                return ApiResult.fail("订单不存在");
            }
            return ApiResult.ok(record(store, apply, null, user, request));
        }));
        // GET contract/apply/details?orderId -> OrderDetailBean of the order's lease (stauts = lease status)
        router.get("contract/apply/details", loggedIn((request, user) -> {
            Seed.Apply apply = apply(seed, request.intParam("orderId", -1));
            Seed.Contract contract = apply == null ? null : contractOf(seed, apply.id);
            if (contract == null || contract.status == 0 || !canSee(seed, user, apply, contract)) {
                return ApiResult.fail("合同不存在");
            }
            return ApiResult.ok(record(store, apply, contract, user, request));
        }));
        // GET contract/details?orderId -> SignContractBean: the order's lease, or a new one's prefill
        router.get("contract/details", loggedIn((request, user) -> {
            Seed.Apply apply = apply(seed, request.intParam("orderId", -1));
            Seed.Contract contract = apply == null ? null : contractOf(seed, apply.id);
            if (!canSee(seed, user, apply, contract)) {
                return ApiResult.fail("合同不存在");
            }
            return ApiResult.ok(lease(store, apply, contract));
        }));

        // POST apply/affirm {id} -> the counsellor confirms the viewing took place (status 3)
        final Router.Handler bookingAffirm = router.find("POST", "apply/affirm");
        router.replace("POST", "apply/affirm", loggedIn((request, user) -> {
            Seed.Apply apply = apply(seed, id(Json.string(request.json().getAsJsonObject(), "id")));
            if (apply == null && bookingAffirm != null) {
                return bookingAffirm.handle(request);
            }
            if (!isCounselor(user, apply)) {
                return ApiResult.fail("订单不存在");
            }
            if (apply.status > 2) {
                return ApiResult.fail("该订单不能确认带看");
            }
            apply.status = 3;
            return ApiResult.ok();
        }));
        // POST apply/rebuild {id, apartmentId, applyTime, tenantsName, tenantsPhone} -> a new
        // order for the same tenant and counsellor
        router.post("apply/rebuild", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Apply old = apply(seed, id(Json.string(body, "id")));
            if (!isCounselor(user, old)) {
                return ApiResult.fail("订单不存在");
            }
            Seed.LeaseApartment apartment = apartment(seed, id(Json.string(body, "apartmentId")));
            if (apartment == null) {
                return ApiResult.fail("请选择房源");
            }
            if (blank(Json.string(body, "applyTime")) || blank(Json.string(body, "tenantsName"))
                    || blank(Json.string(body, "tenantsPhone"))) {
                return ApiResult.fail("请填写完整的预约信息");
            }
            Seed.Apply apply = new Seed.Apply();
            apply.id = seed.applies.isEmpty() ? 1 : seed.applies.get(seed.applies.size() - 1).id + 1;
            apply.orderNumber = "ZA" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", apply.id);
            apply.userId = old.userId;
            apply.counselorId = old.counselorId;
            apply.mansionId = apartment.mansionId;
            apply.apartmentId = apartment.id;
            apply.tenantsName = Json.string(body, "tenantsName");
            apply.tenantsPhone = Json.string(body, "tenantsPhone");
            apply.applyTime = Json.string(body, "applyTime");
            apply.createTime = now();
            apply.status = 1;
            apply.seeOwner = old.seeOwner;
            seed.applies.add(apply);
            return ApiResult.ok();
        }));

        // GET apply/record/list?orderId&pageNo&pageSize -> the order's follow-ups (PageModel<TrailRecordBean>)
        router.get("apply/record/list", loggedIn((request, user) -> {
            Seed.Apply apply = apply(seed, request.intParam("orderId", -1));
            if (!isCounselor(user, apply)) {
                return ApiResult.fail("订单不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Seed.FollowUp followUp : seed.followUps) {
                if (followUp.orderId == apply.id) {
                    rows.add(Json.obj("type", followUp.type, "content", followUp.content, "address", followUp.address,
                            "image", request.absolute(followUp.image), "createTime", followUp.createTime));
                }
            }
            return ApiResult.ok(Page.of(rows, request));
        }));
        // POST apply/record {orderId, type, content | address | fileName, filePath}
        router.post("apply/record", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Apply apply = apply(seed, id(Json.string(body, "orderId")));
            if (!isCounselor(user, apply)) {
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
            followUp.orderId = apply.id;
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
            for (Seed.LeaseApartment apartment : seed.leaseApartments) {
                if (apartment.ownerId == owner.id) {
                    Seed.Mansion mansion = store.mansion(apartment.mansionId);
                    apartments.add(Json.obj("id", apartment.id, "apartmentName", mansion.name + " " + apartment.name,
                            "totalArea", apartment.totalArea, "unitPrice", apartment.unitPrice,
                            "totalPrice", apartment.totalArea * apartment.unitPrice, "renovation", apartment.renovation,
                            "bannerImage", request.absolute(mansion.bannerImage), "choosed", apartment.id == chosen));
                }
            }
            return ApiResult.ok(Json.obj("ownerName", owner.nickname, "ownerPhone", owner.username,
                    "apartmentCount", apartments.size(), "apartments", apartments));
        }));

        // POST contract/apply LaunchSignedBody -> type "2" signs the order's lease (to audit), "1" keeps a draft
        router.post("contract/apply", loggedIn((request, user) -> {
            JsonObject body = request.json().getAsJsonObject();
            Seed.Apply apply = apply(seed, id(Json.string(body, "orderId")));
            if (!isCounselor(user, apply)) {
                return ApiResult.fail("订单不存在");
            }
            if (apply.status != 3 && apply.status != 4) {
                return ApiResult.fail("看房完成后才能签约");
            }
            Seed.Contract old = contractOf(seed, apply.id);
            if (old != null && old.status >= 1 && old.status <= 4) {
                return ApiResult.fail("合同已提交，不能修改");
            }
            String apartmentId = Json.string(body, "apartmentId");
            Seed.LeaseApartment apartment = apartment(seed, !blank(apartmentId) ? id(apartmentId)
                    : old != null ? old.apartmentId : apply.apartmentId);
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
            contract.orderId = apply.id;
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
            if (contract == null || ownerId(seed, contract.apartmentId) != user.id) {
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

    /**
     * One order as LookingRecordBean, BuildingRecordBean and OrderDetailBean read it (each takes
     * its own keys). With a lease, the status ("stauts") and the apartment are the lease's. The
     * chat id (hxUsername) is the other party's: the counsellor's for the tenant, else the
     * tenant's.
     */
    private static Map<String, Object> record(Store store, Seed.Apply apply, Seed.Contract contract, Seed.User viewer,
                                              Request request) {
        Seed.Mansion mansion = store.mansion(apply.mansionId);
        Seed.LeaseApartment apartment = apartment(store.seed, contract != null ? contract.apartmentId : apply.apartmentId);
        Seed.User tenant = store.user(apply.userId);
        Seed.Counselor counselor = store.counselor(apply.counselorId);
        String tenantAvatar = tenant == null ? null : request.absolute(tenant.headerImg);
        Map<String, Object> record = Json.obj("id", apply.id, "orderId", apply.id, "orderNumber", apply.orderNumber,
                "mansionId", mansion.id, "mansionName", mansion.name, "mansionAddress", mansion.address,
                "mansionBanner", request.absolute(mansion.bannerImage),
                "apartmentId", apartment.id, "apartmentUnitNumber", apartment.name,
                "apartmentArea", number(apartment.totalArea), "apartmentUnitPrice", number(apartment.unitPrice),
                "apartmentRenovation", apartment.renovation, "ownerId", apartment.ownerId, "seeOwner", apply.seeOwner,
                "applyTime", apply.applyTime, "createTime", contract != null ? contract.createTime : apply.createTime,
                "applyMoney", apply.applyMoney, "applyTarget", 1, "detailStauts", 0, "haveMansion", true,
                "applyStauts", apply.status, "stauts", contract != null ? contract.status : apply.status,
                "userId", apply.userId, "userName", apply.tenantsName, "nickname", apply.tenantsName,
                "userPhone", apply.tenantsPhone, "userAvatar", tenantAvatar,
                "tenantsId", apply.userId, "tenantsName", apply.tenantsName, "tenantsPhone", apply.tenantsPhone,
                "tenantsAvatar", tenantAvatar);
        if (contract != null) {
            record.putAll(Json.obj("contractId", contract.id, "contractStauts", contract.status,
                    "failureReason", contract.failureReason, "failureReasonList", store.seed.failureReasons));
        } else {
            Seed.Contract lease = contractOf(store.seed, apply.id);
            record.put("contractStauts", lease == null ? 0 : lease.status);
        }
        if (counselor != null) {
            record.putAll(Json.obj("consultantId", counselor.id, "consultantName", counselor.nickname,
                    "consultantAvatar", request.absolute(counselor.headerImg), "consultantTitle", counselor.title,
                    "consultantPhone", counselor.mobile, "haveConsultant", true));
        }
        record.put("hxUsername", viewer.id == apply.userId ? (counselor == null ? null : counselor.mobile)
                : tenant == null ? null : tenant.username);
        return record;
    }

    /** SignContractBean: the lease, or for an order without one the tenant's name and phone. */
    private static Map<String, Object> lease(Store store, Seed.Apply apply, Seed.Contract contract) {
        Seed.Mansion mansion = store.mansion(apply.mansionId);
        if (contract == null) {
            return Json.obj("tenantsName", apply.tenantsName, "tenantsPhone", apply.tenantsPhone,
                    "mansionName", mansion.name);
        }
        Seed.LeaseApartment apartment = apartment(store.seed, contract.apartmentId);
        Map<String, Object> lease = Json.GSON.fromJson(Json.GSON.toJsonTree(contract), Map.class);
        lease.putAll(Json.obj("mansionName", store.mansion(apartment.mansionId).name, "unitNumber", apartment.name,
                "area", number(apartment.totalArea)));
        return lease;
    }

    private static boolean isCounselor(Seed.User user, Seed.Apply apply) {
        return apply != null && user.counselorId != null && user.counselorId == apply.counselorId;
    }

    private static boolean canSee(Seed seed, Seed.User user, Seed.Apply apply, Seed.Contract contract) {
        return apply != null && (apply.userId == user.id || isCounselor(user, apply)
                || ownerId(seed, apply.apartmentId) == user.id
                || contract != null && ownerId(seed, contract.apartmentId) == user.id);
    }

    private static Seed.Apply apply(Seed seed, long id) {
        for (Seed.Apply apply : seed.applies) {
            if (apply.id == id) {
                return apply;
            }
        }
        return null;
    }

    private static Seed.Contract contractOf(Seed seed, int orderId) {
        for (Seed.Contract contract : seed.contracts) {
            if (contract.orderId == orderId) {
                return contract;
            }
        }
        return null;
    }

    private static Seed.LeaseApartment apartment(Seed seed, long id) {
        for (Seed.LeaseApartment apartment : seed.leaseApartments) {
            if (apartment.id == id) {
                return apartment;
            }
        }
        return null;
    }

    /** The landlord's user id of an apartment; -1 for an unknown one. */
    private static int ownerId(Seed seed, int apartmentId) {
        Seed.LeaseApartment apartment = apartment(seed, apartmentId);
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

    /** 180.0 as "180", 87.5 as "87.5". */
    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
