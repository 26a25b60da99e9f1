/*
 * Declares the Retrofit service for the rental backend. Each method maps one HTTP endpoint to an
 * RxJava 1 Observable, and Retrofit builds the implementation at runtime from the annotations.
 * Paths are relative and resolve against ServerUrl, except the geocoder call, which carries its
 * own absolute URL. Most responses come in a JsonModel envelope: typed when the app reads a
 * payload, raw otherwise, with PageModel inside for paged lists. Paging is passed as explicit
 * pageNo and pageSize queries or inside a caller-built query map. No request is sent until a
 * caller subscribes to the returned Observable.
 */
package cn.galvoro.zua.mvp;

import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ApplyOrderResponseBean;
import cn.galvoro.zua.bean.BuildingDetailBean;
import cn.galvoro.zua.bean.BuildingFilterBean;
import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.bean.ConsultantIntegralBean;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.bean.CounselorEvaluationBean;
import cn.galvoro.zua.bean.CounselorOrderBean;
import cn.galvoro.zua.bean.EmailCaptchaBean;
import cn.galvoro.zua.bean.FollowHouseBean;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.bean.IndexBean;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.bean.LookingSchemeBean;
import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.bean.MapRegionDetailBean;
import cn.galvoro.zua.bean.MarketBean;
import cn.galvoro.zua.bean.MarketDetailBean;
import cn.galvoro.zua.bean.MarketingRuleBean;
import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.bean.OwnerHouseWrapperBean;
import cn.galvoro.zua.bean.OwnerInfoBean;
import cn.galvoro.zua.bean.RegionWrapperBean;
import cn.galvoro.zua.bean.SchemeDetailBean;
import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.bean.StatisticsDetailBean;
import cn.galvoro.zua.bean.StatisticsWrapperBean;
import cn.galvoro.zua.bean.SystemMessageBean;
import cn.galvoro.zua.bean.TencentPoisDataBean;
import cn.galvoro.zua.bean.TrailRecordBean;
import cn.galvoro.zua.bean.TransactionRecordBean;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.bean.UserInfoBean;
import cn.galvoro.zua.bean.VersionBean;
import cn.galvoro.zua.bean.WalletBean;
import cn.galvoro.zua.body.AllMerchantsBody;
import cn.galvoro.zua.body.AppealBody;
import cn.galvoro.zua.body.AuthorizationLoginBody;
import cn.galvoro.zua.body.BindMobileBody;
import cn.galvoro.zua.body.CancelSubscribeBody;
import cn.galvoro.zua.body.CreateOrderBody;
import cn.galvoro.zua.body.EmailBody;
import cn.galvoro.zua.body.EvaluateBody;
import cn.galvoro.zua.body.ExtensionBody;
import cn.galvoro.zua.body.FindHouseBody;
import cn.galvoro.zua.body.FollowUpBody;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.body.LaunchSignedBody;
import cn.galvoro.zua.body.LoginBody;
import cn.galvoro.zua.body.MarkedReadBody;
import cn.galvoro.zua.body.ModifyPasswordBody;
import cn.galvoro.zua.body.OwnerDelegateBody;
import cn.galvoro.zua.body.RegisterBody;
import cn.galvoro.zua.body.SchemeBody;
import cn.galvoro.zua.body.SigningCheckBody;
import cn.galvoro.zua.body.SubscribeBody;
import cn.galvoro.zua.body.UploadBody;
import cn.galvoro.zua.body.UploadHouseResourceBody;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.body.UserNameBody;
import cn.galvoro.zua.body.WithdrawBody;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Some methods share a name or a path. Overloads differ only in their parameter types, so the
 * argument types a caller passes decide which endpoint is hit.
 */
public interface ZuaApiStores {
    /**
     * Interface fields are implicitly public static final. The trailing slash matters: Retrofit
     * resolves the relative paths below against this base, and it rejects a base URL that does not
     * end in a slash.
     */
    String ServerUrl = "http://api.rental.example/";

    @POST("security/register")
    Observable<JsonModel<UserBean>> register(@Body RegisterBody registerBody);

    /**
     * An absolute URL here replaces the base URL for this call alone. The reply is mapped straight
     * to TencentPoisDataBean with no JsonModel envelope, so the map must carry every parameter the
     * geocoder needs.
     */
    @GET("http://apis.map.qq.com/ws/geocoder/v1/")
    Observable<TencentPoisDataBean> getPois(@QueryMap Map<String, Object> map);

    @POST("security/login")
    Observable<JsonModel<UserBean>> login(@Body LoginBody loginBody);

    /**
     * A raw JsonModel leaves the payload untyped, so callers of endpoints like this can rely only
     * on the envelope fields.
     */
    @POST("personal/editInfo")
    Observable<JsonModel> saveUserInfo(@Body UserInfoBody userInfoBody);

    @POST("security/logout")
    Observable<JsonModel> logout();

    /**
     * The email variant below takes the same ModifyPasswordBody. Only the path decides which kind
     * of verification the server applies.
     */
    @POST("security/mobile/modifypassword")
    Observable<JsonModel> modifyPasswordByMobile(@Body ModifyPasswordBody modifyPasswordBody);

    @POST("security/email/modifypassword")
    Observable<JsonModel> modifypasswordByEmail(@Body ModifyPasswordBody modifyPasswordBody);

    /**
     * The three code-sending calls share UserNameBody and differ only by path. The forgot-password
     * variant is overloaded further down with an EmailBody.
     */
    @POST("mobile/reg/send")
    Observable<JsonModel> sendCodeByReg(@Body UserNameBody body);

    @POST("mobile/bind/send")
    Observable<JsonModel> sendCodeByBind(@Body UserNameBody body);

    @POST("mobile/fotgetPassword/send")
    Observable<JsonModel> sendCodeByForgetPsw(@Body UserNameBody body);

    @GET("operate/statistics")
    Observable<JsonModel<StatisticsDetailBean>> getOperateStatistics();

    /**
     * Retrofit turns query map values into strings with toString. A null key or value makes it
     * throw IllegalArgumentException when the request is built, so callers must leave out absent
     * filters rather than put nulls.
     */
    @GET("operate/statistics/detail")
    Observable<JsonModel<StatisticsWrapperBean>> getStatisticsList(@QueryMap Map<String, Object> map);

    @POST("contract/admissions")
    Observable<JsonModel> signingCheck(@Body SigningCheckBody signingCheckBody);

    @POST("contract/apply")
    Observable<JsonModel> applyContract(@Body LaunchSignedBody launchSignedBody);

    @GET("operate/condition")
    Observable<JsonModel<RegionWrapperBean>> getStatisticsRegion();

    /**
     * An int query is always sent, so an unset id of 0 still goes out as orderId=0.
     */
    @GET("contract/details")
    Observable<JsonModel<SignContractBean>> getSignContractById(@Query("orderId") int orderId);

    @GET("mansion/list")
    Observable<JsonModel<PageModel<HouseBean>>> getBuildingList(@QueryMap Map<String, Object> map);

    /**
     * A null String query parameter is dropped from the URL, so a null city requests the
     * conditions with no city filter.
     */
    @GET("mansion/condition")
    Observable<JsonModel<BuildingFilterBean>> getFilterCondition(@Query("city") String city);

    @GET("mansion/detail")
    Observable<JsonModel<BuildingDetailBean>> getBuildingDetail(@Query("id") int id);

    @GET("consultant/details")
    Observable<JsonModel<CounselorDetailBean>> getCounselorDetail(@Query("id") int id);

    @GET("apartment/list")
    Observable<JsonModel<PageModel<ApartmentDetailBean>>> getHouseByArea(@QueryMap Map<String, Object> map);

    /**
     * The parameter order here is id, pageNo, pageSize. getEvaluationList puts id last, so
     * positional calls must be checked against each signature.
     */
    @GET("mansion/contract/list")
    Observable<JsonModel<PageModel<TransactionRecordBean>>> getTransactionRecordList(@Query("mansionId") int id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("consultant/list")
    Observable<JsonModel<PageModel<CounselorBean>>> getCounselorList(@QueryMap Map<String, Object> map);

    /**
     * Although it takes paging parameters, this reply is not wrapped in PageModel, and paging data
     * lives wherever ConsultantIntegralBean holds it.
     */
    @GET("consultant/consultantTitle")
    Observable<JsonModel<ConsultantIntegralBean>> getConsultantTitle(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("consultant/contract/list")
    Observable<JsonModel<PageModel<CounselorOrderBean>>> getCounselorTransactionList(@Query("consultantId") int id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("evaluate/list")
    Observable<JsonModel<PageModel<CounselorEvaluationBean>>> getEvaluationList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("id") int id);

    @GET("home/index")
    Observable<JsonModel<IndexBean>> getHome(@Query("cityName") String cityName);

    /**
     * The UploadBody is serialized as an ordinary request body, not sent as a multipart upload.
     */
    @POST("home/image")
    Observable<JsonModel<UploadResultBean>> upload(@Body UploadBody uploadBody);

    @GET("contract/apply/details")
    Observable<JsonModel<OrderDetailBean>> getContractDetailsById(@Query("orderId") int orderId);

    @POST("apply/rebuild")
    Observable<JsonModel> createNewOrder(@Body CreateOrderBody createOrderBody);

    @POST("apply/evaluation")
    Observable<JsonModel> evaluate(@Body EvaluateBody evaluateBody);

    @GET("apply/consultant/list")
    Observable<JsonModel<PageModel<LookingRecordBean>>> getLookingRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("contract/consultant/list")
    Observable<JsonModel<PageModel<LookingRecordBean>>> getContractListByConsultant(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("programme/build")
    Observable<JsonModel> saveScheme(@Body SchemeBody scheme);

    @GET("programme/list")
    Observable<JsonModel<PageModel<LookingSchemeBean>>> getLookingSchemeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("programme/detail")
    Observable<JsonModel<SchemeDetailBean>> getSchemeDetailById(@Query("id") int id);

    @POST("programme/remove")
    Observable<JsonModel> deleteLookingSchemeById(@Body IDBody idBody);

    /**
     * Returns every mansion as a plain List in one reply. The sub-path below returns the
     * apartments page by page.
     */
    @GET("programme/edit")
    Observable<JsonModel<List<MultiMansionBean>>> getAllMansion(@QueryMap Map<String, Object> params);

    @GET("programme/edit/getApartmentList")
    Observable<JsonModel<PageModel<MultiMansionBean>>> getApartmentList(@QueryMap Map<String, Object> params);

    @GET("consultant/owner/details")
    Observable<JsonModel<OwnerInfoBean>> loadOwnerInfo(@Query("id") int id);

    @GET("apartment/detail")
    Observable<JsonModel<ApartmentDetailBean>> loadApartmentDetail(@Query("id") int id);

    /**
     * Overload of the call two methods above, on the same path. It adds apartmentId as a second
     * query, while the one-argument form sends only id.
     */
    @GET("consultant/owner/details")
    Observable<JsonModel<OwnerInfoBean>> loadOwnerInfo(@Query("id") int id, @Query("apartmentId") int apartmentId);

    @GET("personal/getUserInfo")
    Observable<JsonModel<UserInfoBean>> getUserInfo();

    @POST("personal/withdrawals")
    Observable<JsonModel> withdraw(@Body WithdrawBody withdrawBody);

    @GET("personal/wallet")
    Observable<JsonModel<WalletBean>> getWalletDetail(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("personal/systemMessage/list")
    Observable<JsonModel<PageModel<SystemMessageBean>>> getMessageList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("personal/message/read")
    Observable<JsonModel> markedRead(@Body MarkedReadBody markedReadBody);

    @POST("personal/unbound/email")
    Observable<JsonModel> unBindEmail();

    @POST("home/findHouse")
    Observable<JsonModel> findHome(@Body FindHouseBody findHouseBody);

    @POST("home/attorney")
    Observable<JsonModel> addOwnerDelegate(@Body OwnerDelegateBody ownerDelegateBody);

    /**
     * This query map takes String values, unlike the Object maps elsewhere, so callers must
     * stringify numbers themselves.
     */
    @GET("personal/owner/apartments")
    Observable<JsonModel<OwnerHouseWrapperBean>> getMineHouse(@QueryMap Map<String, String> params);

    @POST("apartment/concern")
    Observable<JsonModel<ConcernBean>> followHouse(@Body IDBody body);

    @POST("consultant/concern")
    Observable<JsonModel<ConcernBean>> followCounselor(@Body IDBody body);

    /**
     * getFollowCounselorList uses the same path. Only applyTarget tells the server which list to
     * return, so the value passed must yield rows matching the bean type this method declares.
     */
    @GET("personal/concern/list")
    Observable<JsonModel<PageModel<FollowHouseBean>>> getFollowHouseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("applyTarget") int applyTarget);

    @POST("consultant/concern/cancel")
    Observable<JsonModel> cancelFollow(@Body IDBody body);

    /**
     * Same endpoint as getFollowHouseList. The declared CounselorBean rows hold only when
     * applyTarget selects followed counselors.
     */
    @GET("personal/concern/list")
    Observable<JsonModel<PageModel<CounselorBean>>> getFollowCounselorList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("applyTarget") int applyTarget);

    @POST("security/authorizationLogin")
    Observable<JsonModel<UserBean>> authorizationLogin(@Body AuthorizationLoginBody authorizationLoginBody);

    @POST("security/mobile/bind")
    Observable<JsonModel<UserBean>> bindMobile(@Body BindMobileBody bindMobileBody);

    @GET("personal/me")
    Observable<JsonModel<UserInfoBean>> notifyUserInfo();

    @GET("map/init")
    Observable<JsonModel<List<MapRegion>>> getMapRegionList(@QueryMap Map<String, Object> params);

    @GET("mansion/basic/detail")
    Observable<JsonModel<MapRegionDetailBean>> getMapRegionDetail(@Query("id") int id);

    @POST("email/send")
    Observable<JsonModel<EmailCaptchaBean>> getEmailCaptcha(@Body EmailBody body);

    /**
     * Overload of the UserNameBody version above. This form posts an EmailBody to the email
     * endpoint and gets a typed EmailCaptchaBean back instead of a raw envelope.
     */
    @POST("email/forgetPassword")
    Observable<JsonModel<EmailCaptchaBean>> sendCodeByForgetPsw(@Body EmailBody body);

    /**
     * Overload of getLookingRecordList. This map-based form hits apply/list, while the two-int
     * form hits apply/consultant/list, so switching overloads also switches the endpoint.
     */
    @GET("apply/list")
    Observable<JsonModel<PageModel<LookingRecordBean>>> getLookingRecordList(@QueryMap Map<String, Object> params);

    @POST("apply/cancel")
    Observable<JsonModel> cancelSubscribe(@Body CancelSubscribeBody cancelSubscribeBody);

    /**
     * addExtension also returns ApplyOrderResponseBean, so subscribe orders and extension orders
     * share one reply shape.
     */
    @POST("apply/order")
    Observable<JsonModel<ApplyOrderResponseBean>> applyOrder(@Body SubscribeBody subscribeBody);

    /**
     * The IDBody parameter carries the order id to confirm, even though its type only names an id.
     */
    @POST("apply/affirm")
    Observable<JsonModel> confirmLooking(@Body IDBody orderId);

    @GET("extension/apply/list")
    Observable<JsonModel<PageModel<MarketBean>>> getMarketList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Detail and a paged section come back together in one call, selected by id and then pageNo
     * and pageSize.
     */
    @GET("extension/apply/details")
    Observable<JsonModel<MarketDetailBean>> getMarketDetail(@Query("id") int id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("extension/rule")
    Observable<JsonModel<MarketingRuleBean>> getMarketingRule();

    @POST("extension/apply/order")
    Observable<JsonModel<ApplyOrderResponseBean>> addExtension(@Body ExtensionBody extensionBody);

    @POST("apply/consultant/buildMansion")
    Observable<JsonModel> uploadHouseResource(@Body UploadHouseResourceBody uploadHouseResourceBody);

    @POST("apply/record")
    Observable<JsonModel> addFollowUpRecord(@Body FollowUpBody followUpBody);

    /**
     * orderId comes first and the paging pair second. Each page holds follow-up entries for that
     * single order.
     */
    @GET("apply/record/list")
    Observable<JsonModel<PageModel<TrailRecordBean>>> getFollowUpRecordList(@Query("orderId") int orderId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("apply/details")
    Observable<JsonModel<OrderDetailBean>> getApplyDetailsById(@Query("id") int id);

    /**
     * Takes no parameters, so the server decides from the request alone which version data to
     * return.
     */
    @GET("home/version")
    Observable<JsonModel<VersionBean>> checkUpdate();

    @POST("personal/representations")
    Observable<JsonModel> appeal(@Body AppealBody appealBody);

    @GET("apply/owner/list")
    Observable<JsonModel<PageModel<BuildingRecordBean>>> getApplyListByOwner(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("contract/owner/list")
    Observable<JsonModel<PageModel<BuildingRecordBean>>> getContractListByOwner(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("home/merchants")
    Observable<JsonModel> merchants(@Body AllMerchantsBody allMerchantsBody);

    /**
     * Same path as getEvaluationList but built from a String map. The caller must supply the
     * pageNo, pageSize and id keys that the typed overload sends explicitly.
     */
    @GET("evaluate/list")
    Observable<JsonModel<PageModel<CounselorEvaluationBean>>> getCounselorEvaluationList(@QueryMap Map<String, String> body);
}
