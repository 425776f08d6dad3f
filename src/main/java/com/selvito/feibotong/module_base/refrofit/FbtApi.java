/*
 * Declares the Retrofit service interface that the app uses to call its back ends, with one
 * annotated method for each HTTP endpoint. Relative paths such as api3/... are resolved against
 * the base URL of the Retrofit instance that creates this interface. Annotations that carry a full
 * URL go straight to that host and ignore the base URL; the self-parking, airport pickup, rental
 * and face-verification calls are written this way. Every method returns an unexecuted Call, which
 * the caller must execute or enqueue, and a Call runs only once, so a retry needs clone(). The
 * converter turns each response into the declared bean, or into a fastjson JSONObject where the
 * shape is read field by field. The int constants give the page sizes that paging screens pass to
 * the list endpoints.
 */
package com.selvito.feibotong.module_base.refrofit;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.entity.AirPickCreateResp;
import com.selvito.feibotong.bean.entity.ReturnTerminalResp;
import com.selvito.feibotong.bean.entity.ServiceProductsResp;
import com.selvito.feibotong.bean.req.AirPickComplainReq;
import com.selvito.feibotong.bean.req.AirPickCreateReq;
import com.selvito.feibotong.bean.req.CarProductsReq;
import com.selvito.feibotong.bean.req.NewCommentReq;
import com.selvito.feibotong.bean.req.PayTipReq;
import com.selvito.feibotong.bean.req.ServiceProductsReq;
import com.selvito.feibotong.bean.req.rent.BindWechatReq;
import com.selvito.feibotong.bean.req.rent.RentAddCarReq;
import com.selvito.feibotong.bean.req.rent.RentBookReq;
import com.selvito.feibotong.bean.req.rent.RentCommentReq;
import com.selvito.feibotong.bean.req.rent.RentMessageEditReq;
import com.selvito.feibotong.bean.resp.AddCarResp;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.bean.resp.BalanceDetailResp;
import com.selvito.feibotong.bean.resp.BrandTypesResp;
import com.selvito.feibotong.bean.resp.BrandsResp;
import com.selvito.feibotong.bean.resp.CallCarResp;
import com.selvito.feibotong.bean.resp.CarColorResp;
import com.selvito.feibotong.bean.resp.CarDurationResp;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.bean.resp.CheckFlyBeanResp;
import com.selvito.feibotong.bean.resp.CheckOrderResp;
import com.selvito.feibotong.bean.resp.CheckOrderResp4;
import com.selvito.feibotong.bean.resp.CheckWashOrderResp;
import com.selvito.feibotong.bean.resp.ComTerminalResp;
import com.selvito.feibotong.bean.resp.CommentLabelListResp;
import com.selvito.feibotong.bean.resp.CommentResp;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.bean.resp.CouponExchangeResp;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.bean.resp.CouponZbResp;
import com.selvito.feibotong.bean.resp.CreateDaiboOrderResp;
import com.selvito.feibotong.bean.resp.FlightsResp;
import com.selvito.feibotong.bean.resp.FlyBeanResp;
import com.selvito.feibotong.bean.resp.HomeCommentResp;
import com.selvito.feibotong.bean.resp.InvoiceDetailResp;
import com.selvito.feibotong.bean.resp.InvoiceHistoryResp;
import com.selvito.feibotong.bean.resp.InvoiceOrderResp;
import com.selvito.feibotong.bean.resp.LastInvoiceResp;
import com.selvito.feibotong.bean.resp.LatLngResp;
import com.selvito.feibotong.bean.resp.NewCommentResp;
import com.selvito.feibotong.bean.resp.NoEditOrderResp;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.bean.resp.OrderDetailResp4;
import com.selvito.feibotong.bean.resp.OrderHistoryResp;
import com.selvito.feibotong.bean.resp.OrderItemAirPickResp;
import com.selvito.feibotong.bean.resp.OrderItemParkResp;
import com.selvito.feibotong.bean.resp.OrderItemSelfParkResp;
import com.selvito.feibotong.bean.resp.OrderStatusResp;
import com.selvito.feibotong.bean.resp.ParkCarIListResp;
import com.selvito.feibotong.bean.resp.ParkingCommentListResp;
import com.selvito.feibotong.bean.resp.ParkingCommentResp;
import com.selvito.feibotong.bean.resp.PayAirPickAliResp;
import com.selvito.feibotong.bean.resp.PayAirPickWechatResp;
import com.selvito.feibotong.bean.resp.PayResp;
import com.selvito.feibotong.bean.resp.PayTipResp;
import com.selvito.feibotong.bean.resp.PrepareResp;
import com.selvito.feibotong.bean.resp.QrCodeResp;
import com.selvito.feibotong.bean.resp.RentIndexInfoResp;
import com.selvito.feibotong.bean.resp.SelfParkMapInfoResp;
import com.selvito.feibotong.bean.resp.SelfParkOrderDetailResp;
import com.selvito.feibotong.bean.resp.ServicePhoneResp;
import com.selvito.feibotong.bean.resp.TerminalsResp;
import com.selvito.feibotong.bean.resp.ThirdServiceResp;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.bean.resp.TraceResp;
import com.selvito.feibotong.bean.resp.UpdateAvatarResp;
import com.selvito.feibotong.bean.resp.UpdateCarResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayZbResp;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.bean.resp.UploadVoucherResp;
import com.selvito.feibotong.bean.resp.UserCurveResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.bean.resp.UserLevelResp;
import com.selvito.feibotong.bean.resp.VipRightsResp;
import com.selvito.feibotong.bean.resp.WalletResponse;
import com.selvito.feibotong.bean.resp.WechatBandResponse;
import com.selvito.feibotong.bean.resp.ZbOrderDetailResp;
import com.selvito.feibotong.bean.resp.ZbPayDetailOutTimeResp;
import com.selvito.feibotong.bean.resp.ZbPayDetailResp;
import com.selvito.feibotong.bean.resp.ZbPayResp_ALI;
import com.selvito.feibotong.bean.resp.ZbPayResp_WX;
import com.selvito.feibotong.bean.resp.ZiboLastOrderResp;
import com.selvito.feibotong.bean.resp.ZiboOrderShowInfoResp;
import com.selvito.feibotong.bean.resp.ZiboParkingDetailResp;
import com.selvito.feibotong.bean.resp.ZiboParkingListResp;
import com.selvito.feibotong.bean.resp.ZiboRunningOrderResp;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.bean.resp.ZiboTerminalListResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickCancelResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickCarProductsResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickCheckOrderResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickComplainResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickDriverLocResp;
import com.selvito.feibotong.bean.resp.airpick.AirPickOrderInfoResp;
import com.selvito.feibotong.bean.resp.airpick.GetCityListResp;
import com.selvito.feibotong.bean.resp.airpick.SearchFlyResp;
import com.selvito.feibotong.bean.resp.refundInfoResp;
import com.selvito.feibotong.bean.resp.rent.AuthRealNameResp;
import com.selvito.feibotong.bean.resp.rent.AuthVehicleLicenseResp;
import com.selvito.feibotong.bean.resp.rent.BaseEmptyResp3;
import com.selvito.feibotong.bean.resp.rent.ClassificationProblemResp;
import com.selvito.feibotong.bean.resp.rent.HomeFinishOrderResp;
import com.selvito.feibotong.bean.resp.rent.NearOrderResp;
import com.selvito.feibotong.bean.resp.rent.ObdInfoResp;
import com.selvito.feibotong.bean.resp.rent.ObdLocationResp;
import com.selvito.feibotong.bean.resp.rent.OrderRelevanceResp;
import com.selvito.feibotong.bean.resp.rent.QueryClassificationResp;
import com.selvito.feibotong.bean.resp.rent.QueryRecordResp;
import com.selvito.feibotong.bean.resp.rent.RentActivityResp;
import com.selvito.feibotong.bean.resp.rent.RentAddCarResp;
import com.selvito.feibotong.bean.resp.rent.RentBookResp;
import com.selvito.feibotong.bean.resp.rent.RentCancelFeeResp;
import com.selvito.feibotong.bean.resp.rent.RentCarConfigResp;
import com.selvito.feibotong.bean.resp.rent.RentCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentCouponListResp;
import com.selvito.feibotong.bean.resp.rent.RentDetailResp;
import com.selvito.feibotong.bean.resp.rent.RentFeeResp;
import com.selvito.feibotong.bean.resp.rent.RentIncomeTestResp;
import com.selvito.feibotong.bean.resp.rent.RentMessageEditResp;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;
import com.selvito.feibotong.bean.resp.rent.RentOilLabelsResp;
import com.selvito.feibotong.bean.resp.rent.RentOrderListResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerCarsResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDatasResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerDetailResp;
import com.selvito.feibotong.bean.resp.rent.RentOwnerOrderStatusResp;
import com.selvito.feibotong.bean.resp.rent.RentRentingCarDetailResp;
import com.selvito.feibotong.bean.resp.rent.RentRunningOrderResp;
import com.selvito.feibotong.bean.resp.rent.RentViolationResp;
import com.selvito.feibotong.bean.resp.rent.ReplayResp;
import com.selvito.feibotong.bean.resp.rent.SeachProblemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Fields declared in an interface are implicitly public static final. zucheUrl and face are
 * compile-time constants, and that is what allows them to be concatenated inside annotation values
 * further down.
 */
public interface FbtApi {

    /**
     * Root of the rental service. Every use appends a path that begins with "/api/" or "/open/",
     * so this value should keep no trailing slash, or the joined URLs would contain a doubled
     * slash.
     */
    String zucheUrl = "https://rent.parking-service.example";//租车
    /**
     * Root of the pick service. The pick annotations below spell out this same prefix as literals
     * instead of referring to this constant, so changing it here does not redirect them.
     */
    String url = "https://pick.parking-service.example/pick";
    /**
     * Prefix of the face-verification URL. It is joined to the path by compile-time concatenation,
     * so any edit here changes that request URL directly.
     */
    String face = "http://m.parking-service.example/";

    //下拉刷新，上拉加载每次拉取的数量
    int DEFAULT_PAGE_SIZE = 10;
    /**
     * Page size for the comment list screen, twice DEFAULT_PAGE_SIZE.
     */
    int COMMENT_ACTITIVTY_PAGE_SIZE = 20;
    /**
     * Page size for the full coupon list. It currently equals the default but is kept as its own
     * constant.
     */
    int ALL_COUPON_ACTITIVTY_PAGE_SIZE = 10;
    /**
     * Page size for order history. It is separate from the default so that it can be tuned on its
     * own.
     */
    int ORDER_HISTORY_ACTIVITY_PAGE_SIZE = 10;

    /**
     * Phone number and SMS code are sent as query parameters on a GET. On success the server
     * returns the user profile in UserInfoResp.
     */
    @GET("api3/user/login")
    Call<UserInfoResp> login(@Query("phonenumber") String phonenumber,
                             @Query("smscode") String smscode);


    /**
     * smstype is passed through unchanged as a string. getNewSmsCode takes the same two parameters
     * on a different path.
     */
    @GET("api3/smscode")
    Call<BaseEntity> getSmsCode(@Query("phonenumber") String phonenumber,
                                @Query("smstype") String smstype);

    /**
     * Looks up a location by the order serial number and returns the coordinates as LatLngResp.
     */
    @GET("api3/user/shareLocation")
    Call<LatLngResp> getDriverLocation(@Query("serialnumber") String serialnumber);

    /**
     * The full URL bypasses the base URL. orderNumber and type fill path segments, while
     * terminalId and bookingSeat become query parameters. For example, callCar("A1", 2, "5", "1")
     * requests .../callCar/A1/2?terminalId=5&bookingSeat=1. A null query value is left out, but a
     * null path value makes Retrofit throw.
     */
    @GET("https://pick.parking-service.example/pick/v1/callCar/{orderNumber}/{type}")
    Call<CallCarResp> callCar(@Path("orderNumber") String orderNumber, @Path("type") int type, @Query("terminalId") String terminalId, @Query("bookingSeat") String bookingSeat);

    /**
     * All three values are path segments, and Retrofit percent-encodes each one. Here bookingSeat
     * is an int, unlike the String query parameter of the same name in callCar.
     */
    @GET("https://pick.parking-service.example/pick/v1/addTerminalInfo/{orderNumber}/{terminalId}/{bookingSeat}")
    Call<BaseEntity2> addTerminalInfo(@Path("orderNumber") String orderNumber,
                                      @Path("terminalId") String terminalId,
                                      @Path("bookingSeat") int bookingSeat);

    /**
     * Needs no parameters, so the server must identify the user from request state that this
     * interface does not declare.
     */
    @GET("api3/user/getUserInfo")
    Call<UserInfoResp> getUserInfo();

    @GET("api3/system/fuseTerminalList")
    Call<ComTerminalResp> getComTerminals();

    /**
     * The query key is lowercase terminalid, whereas other endpoints use terminalId. The server
     * matches the key exactly, so the casing must be kept as written.
     */
    @GET("api3/order/returning/terminalList")
    Call<ReturnTerminalResp> getReturningTerminals(@Query("terminalid") String terminalid);

    /**
     * Three query strings identify the flight. They are sent as given, so their format must be
     * whatever the server expects.
     */
    @GET("api3/flight/searchinfo")
    Call<FlightsResp> queryFlight(@Query("flightDate") String flightDate,
                                  @Query("flightNo") String flightNo,
                                  @Query("startTerminalId") String startTerminalId);

    /**
     * width and height are ints that Retrofit renders as plain decimal query values.
     */
    @GET("api3/imagecode/get")
    Call<BaseEntity> getImgCode(@Query("phonenumber") String phonenumber,
                                @Query("width") int width,
                                @Query("height") int height);

    /**
     * Sends the code for verification together with the same smstype string that the SMS request
     * uses.
     */
    @GET("api3/imagecode/check")
    Call<BaseEntity> checkImgCode(@Query("phonenumber") String phonenumber,
                                  @Query("code") String code,
                                  @Query("smstype") String smstype);

    @GET("api3/imagecode/smscode")
    Call<BaseEntity> getNewSmsCode(@Query("phonenumber") String phonenumber,
                                   @Query("smstype") String smstype);

    @GET("api3/order/prepare")
    Call<PrepareResp> getPrepare();


    /**
     * All four values are strings, so the caller does all the formatting. A null value is omitted
     * from the URL.
     */
    @GET("api3/system/forecast")
    Call<BaseEntity> getForcast(@Query("terminalId") String terminalId,
                                @Query("bookingTime") String bookingTime,
                                @Query("returningDate") String returningDate,
                                @Query("type") String type);

    /**
     * Takes no arguments and goes to the pick host, so it is a different request from checkOrder
     * and checkOrder4.
     */
    @GET("https://pick.parking-service.example/pick/v1/checkOrder")
    Call<CheckOrderResp> checkPickOrder();

    /**
     * The PayTipReq object is serialized into the request body by the registered converter. The
     * reply is read as TipFeeConfigResp, the same type that getTipService returns.
     */
    @POST("api3/order/tip")
    Call<TipFeeConfigResp> giveTip(@Body PayTipReq req);

    /**
     * Same shape as checkOrder4, but a different path and response type. The two are not
     * interchangeable.
     */
    @GET("api3/order/checkOrder")
    Call<BaseEntity> checkOrder();


    /**
     * Each map entry becomes its own query parameter. Retrofit rejects a null key or a null value
     * with an exception.
     */
    @GET("api3/order/needMaintanence")
    Call<BaseEntity> needMaintanence(@QueryMap Map<String, String> maps);


    /**
     * One of several order actions keyed by serialnumber and sent as GET requests that return the
     * generic BaseEntity.
     */
    @GET("api3/returning/trigger")
    Call<BaseEntity> trigger(@Query("serialnumber") String serialnumber);

    @GET("api3/order/withdraw")
    Call<BaseEntity> withdrawOrder(@Query("serialnumber") String serialnumber);

    @GET("api3/order/arriveEarly")
    Call<BaseEntity> arriveEarly(@Query("serialnumber") String serialnumber);

    /**
     * Sends the map as an application/x-www-form-urlencoded body. Because encoded is false by
     * default here, Retrofit percent-encodes every key and value.
     */
    @FormUrlEncoded
    @POST("api3/order/payment")
    Call<PayResp> pay(@FieldMap Map<String, String> map);

    @GET("api3/coupons/paymentCoupons")
    Call<CouponResp> getPaymentCoupon(@Query("serialnumber") String serialnumber);

    /**
     * getOrderNewDetail returns the same OrderDetailResp type from a different path, so callers
     * can switch between the two without changing how they parse the result.
     */
    @GET("api3/order/detail")
    Call<OrderDetailResp> getOrderDetail(@Query("serialnumber") String serialnumber);


    /**
     * Detail of a pick-service order, with orderNumber as a path segment rather than a
     * serialnumber query.
     */
    @GET("https://pick.parking-service.example/pick/v1/orderDetail/{orderNumber}")
    Call<ZbOrderDetailResp> getOrderDetailzb(@Path("orderNumber") String orderNumber);


    @GET("api3/order/newdetail")
    Call<OrderDetailResp> getOrderNewDetail(@Query("serialnumber") String serialnumber);

    /**
     * Unlike pay, the map travels as a converter-serialized body, not as form fields.
     */
    @POST("api3/order/create")
    Call<CreateDaiboOrderResp> initOrder(@Body Map<String, String> map);

    //自助泊车的下单
    @POST("https://pick.parking-service.example/pick/v1/newOrder")
    Call<JSONObject> initOrderZibo(@Body Map<String, String> map);


    /**
     * terminalid is a primitive int here, so it is always sent.
     */
    @GET("api3/system/thirdservice/config")
    Call<ThirdServiceResp> getThirdService(@Query("terminalid") int terminalid);

    /**
     * terminalid is a boxed Integer, so passing null drops it from the query. The reply is a raw
     * JSONObject, and its fields are read by name.
     */
    @GET("api3/order/appreciationServices")
    Call<JSONObject> getThirdService4(@Query("terminalid") Integer terminalid, @Query("bookingtime") String bookingtime, @Query("serialnumber") String serialnumber);


    /**
     * encoded = true makes Retrofit insert keys and values exactly as given. The caller must
     * percent-encode them first: a raw value such as a&b would otherwise be read by the server as
     * two fields. The header states the UTF-8 charset for the form body.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("api3/serviceorder/init")
    Call<BaseEntity> serviceOrder(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Uses the same pre-encoded rule as serviceOrder but without the explicit charset header.
     */
    @FormUrlEncoded
    @POST("api3/invoice/new")
    Call<BaseEntity> newInvoice(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Paged with offset and pagesize. The invoice, order-history, coupon, comment and FlyBean
     * lists share this convention, while getParkOrderList and the pick lists use pageNo and
     * pageSize instead.
     */
    @GET("api3/invoice/get")
    Call<InvoiceOrderResp> getInvoiceOrderList(@Query("offset") int offset,
                                               @Query("pagesize") int pagesize);

    /**
     * Same paging as getInvoiceOrderList, limited to the orders of one invoiceid.
     */
    @GET("api3/invoice/tripOrders")
    Call<InvoiceOrderResp> getOneInvoiceOrderList(@Query("invoiceid") String invoiceId,
                                                  @Query("offset") int offset,
                                                  @Query("pagesize") int pagesize);

    @GET("api3/invoice/history")
    Call<InvoiceHistoryResp> getInvoiceHistoryList(@Query("offset") int offset,
                                                   @Query("pagesize") int pagesize);

    @GET("api3/invoice/details")
    Call<InvoiceDetailResp> getInvoiceDetail(@Query("invoiceid") String invoiceId);

    @GET("api3/invoice/lastInvoiceInfo")
    Call<LastInvoiceResp> getLastInVoiceInfo();

    @GET("api3/order/past")
    Call<OrderHistoryResp> getOrderHistory(@Query("offset") int offset,
                                           @Query("pagesize") int pagesize);

    @GET("api3/coupons/list")
    Call<CouponResp> couponList(@Query("offset") int offset,
                                @Query("pagesize") int pagesize);

    /**
     * Exchanges on the api3 service and returns CouponExchangeResp. couponExchange performs the
     * pick-service counterpart.
     */
    @GET("api3/couponcodes/exchange")
    Call<CouponExchangeResp> exchangeCoupon(@Query("couponcode") String couponcode);

    /**
     * Both identifiers are strings and are sent unchanged as query parameters.
     */
    @GET("api3/coupons/checkUsedCoupon")
    Call<BaseEntity> checkUsedCoupon(@Query("serialnumber") String serialnumber,
                                     @Query("parkingCouponId") String parkingCouponId);

    @GET("api3/comments/list")
    Call<CommentResp> commentList(@Query("offset") int offset,
                                  @Query("pagesize") int pagesize);

    /**
     * Each List<Integer> is expanded by Retrofit into one repeated parameter per element. For
     * example, [2, 5] becomes parkingcommentlabel=2&parkingcommentlabel=5, and an empty list adds
     * nothing. The free-text content travels percent-encoded in the URL, so the URL grows with its
     * length.
     */
    @GET("api3/order/comment")
    Call<BaseEntity> commentOrder(@Query("serialnumber") String serialnumber,
                                  @Query("servicescore") int servicescore,
                                  @Query("parkingscore") int parkingscore,
                                  @Query("returningscore") int returningscore,
                                  @Query("content") String content,
                                  @Query("parkingcommentlabel") List<Integer> parkingcommentlabel,
                                  @Query("returningcommentlabel") List<Integer> returningcommentlabel);


    /**
     * The structured form of commentOrder: the whole NewCommentReq is sent as the request body.
     */
    @POST("api3/order/newcomment")
    Call<NewCommentResp> newcomment(@Body NewCommentReq req);


    @GET("api3/cars/list")
    Call<CarsResponse> getCars();

    @GET("api3/system/carColor")
    Call<CarColorResp> getCarColor();

    @GET("api3/system/brand")
    Call<BrandsResp> getBrand();

    /**
     * brandId is sent as a String query parameter, even though it is named like an id.
     */
    @GET("api3/system/brandType")
    Call<BrandTypesResp> getBrandType(@Query("brandId") String brandId);

    @GET("api3/system/config")
    Call<ServicePhoneResp> getSystemConfig();

    /**
     * Deletes with a GET request. carid is an int, unlike the String carid used by updateCar.
     */
    @GET("api3/cars/delete")
    Call<BaseEntity> deleteCar(@Query("carid") int carid);

    /**
     * Shares its path with upldateFlight. This form is a GET with query parameters that returns
     * UpdateReturnFlightResp, while the other is a POST form that returns BaseEntity, so the HTTP
     * method is what tells them apart.
     */
    @GET("api3/flight/update")
    Call<UpdateReturnFlightResp> updateFlightNew(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api3/flight/update")
    Call<BaseEntity> upldateFlight(@FieldMap Map<String, String> map);

    /**
     * Same response type as updateFlightNew, with the parameters supplied as a query map.
     */
    @GET("api3/order/modify")
    Call<UpdateReturnFlightResp> modifyReturnInfo(@QueryMap Map<String, String> params);

    @GET("api3/fronts/comment")
    Call<CommentShareResp> getCommentShareInfo(@Query("serialnumber") String serialnumber);

    /**
     * Paged with pageNo and pageSize, not offset and pagesize.
     */
    @GET("api3/order/orderslist")
    Call<OrderItemParkResp> getParkOrderList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api3/user/level")
    Call<UserLevelResp> getUserLevel();

    @GET("api3/system/interestsDesc")
    Call<VipRightsResp> getVipRights();

    @GET("api3/coupons/washPayment")
    Call<CouponResp> getWashCoupon(@Query("serialnumber") String serialnumber);

    @GET("api3/order/checkWashOrder")
    Call<CheckWashOrderResp> checkWashOrder(@Query("terminalId") String terminalId, @Query("bookingTime") String bookingDate);

    /**
     * The annotation strings are the keys the server sees, and some differ from the Java names:
     * the brandId argument is sent as brand and brandType as brandTypeId. Rename only the Java
     * parameter, never the annotation string, unless the server changes.
     */
    @GET("api3/cars/modify")
    Call<UpdateCarResp> updateCar(@Query("carid") String carid, @Query("carnumber") String carnumber, @Query("color") String color,
                                  @Query("brand") String brandId, @Query("brandTypeId") String brandType, @Query("oilType") String oilType,
                                  @Query("carModel") String carModel);

    @Multipart
    @POST("api3/profile/updateavatar")
    Call<UpdateAvatarResp> uploadImage(@Part MultipartBody.Part file);

    /**
     * Form fields are URL-encoded by Retrofit because encoded is left false here, unlike
     * serviceOrder.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("api3/profile/update")
    Call<BaseEntity> updateProfile(@FieldMap Map<String, String> map);


    @GET("api3/feidou/check")
    Call<CheckFlyBeanResp> checkFlyBean();

    /**
     * confirmed is an int flag sent as a decimal query value.
     */
    @GET("api3/feidou/receive")
    Call<BaseEntity> receiveFlyBean(@Query("confirmed") int confirmed);

    @GET("api3/feidou/list")
    Call<FlyBeanResp> getFlyBeanList(@Query("offset") int offset, @Query("pagesize") int pagesize);


    /**
     * Same form encoding and explicit charset header as updateProfile, but the reply is parsed
     * into AddCarResp.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("api3/cars/add")
    Call<AddCarResp> addCar(@FieldMap Map<String, String> map);

    @GET("api3/order/brandId")
    Call<OrderStatusResp> getOrderStatus(@Query("serialnumber") String serialnumber);


    /**
     * POST form counterpart of calculateOrderFee. Both return UpdateRealPayResp but reach
     * different paths with different encodings.
     */
    @FormUrlEncoded
    @POST("api3/fee/calculation")
    Call<UpdateRealPayResp> calculateOrder(@FieldMap Map<String, String> map);

    @GET("api3/order/calculationFee")
    Call<UpdateRealPayResp> calculateOrderFee(@QueryMap Map<String, String> map);

    @GET("api3/advertisements")
    Call<AdvertiseResp> getAdvertisement(@Query("type") int type);

    @GET("api3/comments/indexshow")
    Call<HomeCommentResp> homeComment();

    /**
     * thanksType is an int query value. The result type matches the reply of giveTip.
     */
    @GET("api3/system/tipService")
    Call<TipFeeConfigResp> getTipService(@Query("thanksType") int thanksType);

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * discarding any path segments the base URL has. The api3 paths without a slash keep those
     * segments.
     */
    @GET("/api3/order/tipPay")
    Call<PayTipResp> tipPay(@QueryMap Map<String, String> maps);

    @GET("api3/system/noeditorder")
    Call<NoEditOrderResp> getNoEditOrderList();

    @FormUrlEncoded
    @POST("api3/share/success")
    Call<BaseEntity> shareSuccess(@FieldMap Map<String, String> map);

    /**
     * Overloaded on the same path as the no-argument getRunningOrder. This form sends serialnumber
     * and parses the reply into OrderDetailResp4 instead of RunningOrderResp.
     */
    @GET("api3/order/info")
    Call<OrderDetailResp4> getRunningOrder(@Query("serialnumber") String serialnumber);

    /** The old generation's form (base.BaseApplication): the running order, without a serial number. */
    @GET("api3/order/info")
    Call<RunningOrderResp> getRunningOrder();

    @GET("api3/order/checkCommentInfo")
    Call<ParkingCommentResp> checkCommentInfo(@Query("serialnumber") String serialnumber);

    /**
     * Coordinates are strings, with lng placed before lat. Swapping the arguments at a call site
     * would still compile.
     */
    @GET("api3/user/location")
    Call<BaseEntity> UploadLocation(@Query("lng") String lng, @Query("lat") String lat);

    @GET("api3/user/curve")
    Call<UserCurveResp> getUserCurve();

    @GET("api3/order/check")
    Call<CheckOrderResp4> checkOrder4();

    @GET("api3/system/commentLabel")
    Call<CommentLabelListResp> getCommentLabelList();

    /**
     * fromtime is a long written in decimal. getReturningTrace takes the same pair on the
     * returning path.
     */
    @GET("api3/trace/parking")
    Call<TraceResp> getTrace(@Query("serialnumber") String serialnumber, @Query("fromtime") long fromtime);

    @GET("api3/trace/returning")
    Call<TraceResp> getReturningTrace(@Query("serialnumber") String serialnumber, @Query("fromtime") long fromtime);

    /**
     * A POST whose parameters are all in the URL query and not in a body.
     */
    @POST("api3/order/refundinfo")
    Call<refundInfoResp> refundinfo(@QueryMap Map<String, String> map);

    /**
     * Same query-only POST shape as refundinfo. The reply is a raw JSONObject read by field name.
     */
    @POST("api3/order/refundsubmit")
    Call<JSONObject> refundsubmit(@QueryMap Map<String, String> map);


    /**
     * Same self-named part rule as uploadImage, but on the general upload path with a voucher
     * response.
     */
    @Multipart
    @POST("api3/system/upload")
    Call<UploadVoucherResp> uploadImageVoucher(@Part MultipartBody.Part file);

    /**
     * Two parts are sent. The RequestBody is named description by its annotation, and the file
     * part supplies its own name.
     */
    @Multipart
    @POST("api3/system/exception")
    Call<BaseEntity> uploadCrash(@Part("description") RequestBody bodyHeader,
                                 @Part MultipartBody.Part file);

    //////////////////////接机
    @POST("http://203.0.113.12:8799/api/huoli/carProducts")
    Call<AirPickCarProductsResp> jsj_getCarProducts(@Body CarProductsReq carProducts);

    /**
     * The airport pickup methods use a fixed host over plain HTTP that is written into each
     * annotation, independent of both the base URL and the constants above.
     */
    @GET("http://203.0.113.12:8799/api/huoli/cityDepots")
    Call<GetCityListResp> jsj_querycitys();

    //机场接送取消订单检测
    @GET("http://203.0.113.12:8799/api/transfer/cancelCheck")
    Call<AirPickCancelResp> jsj_cancel_check(@Query("orderId") String orderId, @Query("reason") String reason);

    //取消机场接送订单
    @GET("http://203.0.113.12:8799/api/transfer/cancel")
    Call<AirPickCancelResp> jsj_cancel(@Query("orderId") String orderId, @Query("reason") String reason);

    /**
     * flyno and flydate are sent as strings in the query.
     */
    @GET("http://203.0.113.12:8799/api/huoli/queryFlys")
    Call<SearchFlyResp> jsj_queryFlys(@Query("flyno") String flyno, @Query("flydate") String flydate);

    /**
     * Takes no parameters. The server-side state check is returned as AirPickCheckOrderResp.
     */
    @GET("http://203.0.113.12:8799/api/transfer/checkOrder")
    Call<AirPickCheckOrderResp> jsj_check_order();

    /**
     * Shares its endpoint with jsj_wechat_pay. The same reply is parsed into PayAirPickAliResp
     * here and PayAirPickWechatResp there, so the caller must pick the method whose type matches
     * the params it sends.
     */
    @GET("http://203.0.113.12:8799/api/transfer/payment")
    Call<PayAirPickAliResp> jsj_ali_pay(@QueryMap Map<String, String> params);

    @GET("http://203.0.113.12:8799/api/transfer/payment")
    Call<PayAirPickWechatResp> jsj_wechat_pay(@QueryMap Map<String, String> params);

    /**
     * Fetches one airport pickup order by orderId.
     */
    @GET("http://203.0.113.12:8799/api/transfer/get")
    Call<AirPickOrderInfoResp> jsj_order_info(@Query("orderId") String orderId);

    /**
     * The request bean is serialized as the body, and the reply lists the service products.
     */
    @POST("http://203.0.113.12:8799/api/huoli/servicesProduct")
    Call<ServiceProductsResp> jsj_getServiceProducts(@Body ServiceProductsReq body);

    /**
     * Creates an airport pickup order from the serialized AirPickCreateReq body.
     */
    @POST("http://203.0.113.12:8799/api/transfer/create")
    Call<AirPickCreateResp> jsj_create(@Body AirPickCreateReq body);

    /**
     * Driver location for a pickup order, looked up by orderId.
     */
    @GET("http://203.0.113.12:8799/api/transfer/driverLocation")
    Call<AirPickDriverLocResp> jsj_driver_loc(@Query("orderId") String orderId);

    /**
     * Paged with pageNo and pageSize, like getParkOrderList.
     */
    @GET("http://203.0.113.12:8799/api/transfer/orderList")
    Call<OrderItemAirPickResp> jsj_orderList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The complaint bean is sent as the request body.
     */
    @POST("http://203.0.113.12:8799/api/transfer/complain")
    Call<AirPickComplainResp> jsj_complain(@Body AirPickComplainReq params);

    /**
     * Sends return-flight data as query parameters. zb_returningFlight carries similar data as
     * percent-encoded path segments, so a slash in a value would be escaped there but not here.
     */
    @GET("https://pick.parking-service.example/pick/v1/addReturningInfo")
    Call<BaseEntity2> zb_addreturningFlight(@Query("orderNumber") String orderNumber,
                                            @Query("returningNo") String returningNo,
                                            @Query("returningDate") String returningDate,
                                            @Query("planOutTime") String planOutTime);

    /**
     * The map is serialized as a JSON-style body by the converter. The result uses the
     * pick-service base type BaseEntity2.
     */
    @POST("https://pick.parking-service.example/pick/v1/comment")
    Call<BaseEntity2> zb_comment(@Body Map<String, String> map);

    @GET("https://pick.parking-service.example/pick/v1/returningFlight/{orderNumber}/{returningNo}/{returningDate}")
    Call<BaseEntity2> zb_returningFlight(@Path("orderNumber") String orderNumber,
                                         @Path("returningNo") String returningNo,
                                         @Path("returningDate") String returningDate);

    /**
     * orderNumber and reason are query parameters, and the reason text is percent-encoded.
     */
    @GET("https://pick.parking-service.example/pick/v1/cancelOrder")
    Call<BaseEntity2> zb_cancel_order(@Query("orderNumber") String orderNumber, @Query("reason") String reason);

    /**
     * couponId is a String path segment here but an int in zb_calculateFee.
     */
    @GET("https://pick.parking-service.example/pick/v1/payFreeOrder/{orderNumber}/{couponId}")
    Call<BaseEntity2> zb_payfree(@Path("orderNumber") String orderNumber, @Path("couponId") String couponId);

    /**
     * Separate detail endpoint for overtime charges, distinct from getPayDetail.
     */
    @GET("https://pick.parking-service.example/pick/v1/timeOutDetail/{orderNumber}")
    Call<ZbPayDetailOutTimeResp> getPayDetailOutTime(@Path("orderNumber") String orderNumber);

    @GET("https://pick.parking-service.example/pick/v1/payOrderDetail/{orderNumber}")
    Call<ZbPayDetailResp> getPayDetail(@Path("orderNumber") String orderNumber);

    /**
     * Coupons usable for paying one pick-service order, as CouponZbResp.
     */
    @GET("https://pick.parking-service.example/pick/v1/paymentAvailableCoupons/{orderNumber}")
    Call<CouponZbResp> zb_paymentCoupons(@Path("orderNumber") String orderNumber);

    /**
     * QR data for one order, keyed by orderNumber in the path.
     */
    @GET("https://pick.parking-service.example/pick/v1/qrCode/{orderNumber}")
    Call<QrCodeResp> getQrCode(@Path("orderNumber") String orderNumber);


    /**
     * Car points for an order, keyed in the path.
     */
    @GET("https://pick.parking-service.example/pick/v1/carsPoints/{orderNumber}")
    Call<ParkCarIListResp> zb_getCarList(@Path("orderNumber") String orderNumber);

    /**
     * couponId is an int path value. For example, zb_calculateFee("A1", 7) requests
     * .../couponDeduction/A1/7.
     */
    @GET("https://pick.parking-service.example/pick/v1/couponDeduction/{orderNumber}/{couponId}")
    Call<UpdateRealPayZbResp> zb_calculateFee(@Path("orderNumber") String orderNumber, @Path("couponId") int couponId);


    /**
     * Takes the concrete HashMap type. The converter serializes it as the request body.
     */
    @POST("https://pick.parking-service.example/pick/v1/duration")
    Call<CarDurationResp> zb_getCarDuration(@Body HashMap<String, String> map);

    /**
     * Shares its path template with zb_payment_wx, and payType chooses the branch on the server.
     * Call the method whose response class matches the payType passed.
     */
    @GET("https://pick.parking-service.example/pick/v1/paymentOrder/{orderNumber}/{payType}/{couponId}")
    Call<ZbPayResp_ALI> zb_payment_ali(@Path("orderNumber") String orderNumber, @Path("payType") String payType, @Path("couponId") String couponId);

    @GET("https://pick.parking-service.example/pick/v1/paymentOrder/{orderNumber}/{payType}/{couponId}")
    Call<ZbPayResp_WX> zb_payment_wx(@Path("orderNumber") String orderNumber, @Path("payType") String payType, @Path("couponId") String couponId);

    /**
     * Paging values are path segments, so page 2 of 10 becomes .../couponLists/2/10.
     */
    @GET("https://pick.parking-service.example/pick/v1/couponLists/{pageNo}/{pageSize}")
    Call<CouponZbResp> couponLists(@Path("pageNo") int pageNo,
                                   @Path("pageSize") int pageSize);

    /**
     * Pick-service coupon exchange, with the code inside the path, where Retrofit percent-encodes
     * it.
     */
    @GET("https://pick.parking-service.example/pick/v1/couponExchange/{code}")
    Call<BaseEntity2> couponExchange(@Path("code") String code);

    /**
     * Three int path segments: parking id, page number and page size.
     */
    @GET("https://pick.parking-service.example/pick/v1/parkingCommentList/{parkingId}/{pageNo}/{pageSize}")
    Call<ParkingCommentListResp> getParkingCommentList(@Path("parkingId") int parkingId,
                                                       @Path("pageNo") int pageNo,
                                                       @Path("pageSize") int pageSize);

    /**
     * triggerReason is free text placed in the path. Retrofit percent-encodes it, so a space
     * becomes %20 and a slash stays inside one segment.
     */
    @GET("https://pick.parking-service.example/pick/v1/trigger/{orderNumber}/{triggerReason}")
    Call<BaseEntity2> getCarNow(@Path("orderNumber") String orderNumber,
                                @Path("triggerReason") String triggerReason);

    /**
     * Terminals for an int parkingId given in the path.
     */
    @GET("https://pick.parking-service.example/pick/v1/terminals/{parkingId}")
    Call<TerminalsResp> getTerminalsByParkingId(@Path("parkingId") int parkingId);


    /**
     * Terminal list of the pick service, with no parameters.
     */
    @GET("https://pick.parking-service.example/pick/v1/terminalList")
    Call<ZiboTerminalListResp> getTerminalList();

    /**
     * Despite the method name, this calls parkingList, filtered by an int terminalId query.
     */
    @GET("https://pick.parking-service.example/pick/v1/parkingList")
    Call<ZiboParkingListResp> getTerminalParking(@Query("terminalId") int terminalId);

    /**
     * Looks up one order by orderNumber, with type an int query value.
     */
    @GET("https://pick.parking-service.example/pick/v1/terminalParkingOne")
    Call<ZiboOrderShowInfoResp> getTerminalParkingOne(@Query("orderNumber") String orderNumber, @Query("type") int type);

    /**
     * Three query values. channel and orderNumber are strings, so null drops them from the URL.
     */
    @GET("https://pick.parking-service.example/pick/v1/parkingDetail")
    Call<ZiboParkingDetailResp> getParkingDetail(@Query("parkingId") int parkingId,@Query("channel") String channel,@Query("orderNumber") String orderNumber);


    /**
     * Running order on the pick service. Separate from getRunningOrder on api3.
     */
    @GET("https://pick.parking-service.example/pick/v1/runingOrder")
    Call<ZiboRunningOrderResp> getZiboRunningOrder();


    /**
     * Most recent order on the pick service, with no parameters.
     */
    @GET("https://pick.parking-service.example/pick/v1/appLastOrder")
    Call<ZiboLastOrderResp> getLastZiboOrder();


    /**
     * Map display data for one self-parking order.
     */
    @GET("https://pick.parking-service.example/pick/v1/orderTerminalParking")
    Call<SelfParkMapInfoResp> getSelfParkMapShowInfo(@Query("orderNumber") String orderNumber);

    // 这里传送的是租车的serialNumber，不是自助泊车订单的order number
    @GET("https://rent.parking-service.example/api/{version}/user/daiBoInfo/{serialNumber}")
    Call<RentIndexInfoResp> daiBoInfo(@Path("version") String version, @Path("serialNumber") String serialNumber);


    //自助泊车历史订单
    @GET("https://pick.parking-service.example/pick/v1/history/{pageNo}/{pageSize}")
    Call<OrderItemSelfParkResp> getSelfParkOrder(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    /**
     * Detail of one self-parking order, keyed by orderNumber in the path.
     */
    @GET("https://pick.parking-service.example/pick/v1/get/{orderNumber}")
    Call<SelfParkOrderDetailResp> getSelfParkOrderDetail(@Path("orderNumber") String orderNumber);


    /**
     * The api3 intelicus group: themes, problems by theme, keyword search, replies and records.
     */
    @GET("api3/intelicus/theme")
    Call<ClassificationProblemResp> ClassificationProblem();

    /**
     * themeId is an int query value.
     */
    @GET("api3/intelicus/problem/info")
    Call<QueryClassificationResp> QueryClassification(@Query("themeId") int themeId);

    /**
     * key is search text that Retrofit percent-encodes in the query.
     */
    @GET("api3/intelicus/problem/seach")
    Call<SeachProblemResp> SeachProblem(@Query("key") String key);

    /**
     * Combines an order serialnumber with an int problemId.
     */
    @GET("api3/intelicus/replay")
    Call<ReplayResp> Replay(@Query("serialnumber") String serialnumber, @Query("problemId") int problemId);

    /**
     * Problems related to one order, looked up by serialnumber.
     */
    @GET("api3/intelicus/order/problem")
    Call<OrderRelevanceResp> OrderRelevanceProblem(@Query("serialnumber") String serialnumber);

    /**
     * date is passed as a string, formatted by the caller.
     */
    @GET("api3/intelicus/problem/list")
    Call<QueryRecordResp> QueryRecord(@Query("date") String date);

    /**
     * Nearest order lookup, keyed by serialnumber.
     */
    @GET("api3/intelicus/last")
    Call<NearOrderResp> NearOrder(@Query("serialnumber") String serialnumber);

    /**
     * settle is rendered as true or false, and problemId and replayId as decimal ints.
     */
    @GET("api3/intelicus/problem/settle")
    Call<JSONObject> IsSolve(@Query("problemId") int problemId, @Query("settle") boolean settle, @Query("replayId") int replayId);

    //人脸认证
    @POST(face + "/prs/auth/baidu/verify")
    Call<JSONObject> face(@Query("token") String token, @Body Map<String, String> map
    );

    /**
     * Rental calls put {version} in the path, so every call must supply a non-null version string,
     * or Retrofit throws while building the request.
     */
    @GET(zucheUrl + "/api/{version}/wallet/info")
    Call<WalletResponse> wallet_info(@Path("version") String version);

    /**
     * type fills the path segment after balance/, so the caller-side type string selects which
     * balance detail comes back.
     */
    @GET(zucheUrl + "/api/{version}/wallet/balance/{type}")
    Call<BalanceDetailResp> balance_type(@Path("version") String version, @Path("type") String type);

    /**
     * The identity data is a HashMap body serialized by the converter.
     */
    @POST(zucheUrl + "/api/{version}/user/verified/idCard")
    Call<AuthRealNameResp> rent_auth_realname(@Path("version") String version, @Body HashMap<String, String> map);

    /**
     * Same body shape as the idCard call, on the drivingLicense path, and the reply shares
     * AuthVehicleLicenseResp with the vehicle license call.
     */
    @POST(zucheUrl + "/api/{version}/user/verified/drivingLicense")
    Call<AuthVehicleLicenseResp> rent_auth_drivingLicense(@Path("version") String version, @Body HashMap<String, String> map);

    /**
     * vertionType is a second path variable after version, and its name is kept exactly as the
     * template spells it.
     */
    @POST(zucheUrl + "/api/{version}/user/verified/vehicleLicense/{vertionType}")
    Call<AuthVehicleLicenseResp> rent_auth_vehicleLicense(@Path("version") String version, @Path("vertionType") String vertionType, @Body HashMap<String, String> map);

    /**
     * Car config for one rental serialNumber.
     */
    @GET(zucheUrl + "/api/{version}/car/config/{serialNumber}")
    Call<RentCarConfigResp> rent_car_config(@Path("version") String version, @Path("serialNumber") String serialNumber);

    /**
     * Six path segments follow the version, plus token as a query parameter. Each segment is
     * percent-encoded on its own, so a value containing a slash cannot shift the later segments.
     */
    @GET(zucheUrl + "/api/{version}/car/cars/{terminalId}/{carLevel}/{startTime}/{endTime}/{gearbox}/{serialNumber}")
    Call<RentCarsResp> rent_cars(@Path("version") String version, @Path("terminalId") String terminalId, @Path("carLevel") String carLevel,
                                 @Path("startTime") String startTime, @Path("endTime") String endTime, @Path("gearbox") String gearbox, @Path("serialNumber") String serialNumber, @Query("token") String token);

    /**
     * Detail of one car by id.
     */
    @GET(zucheUrl + "/api/{version}/car/detail/{id}")
    Call<RentRentingCarDetailResp> rent_rentingCarDetail(@Path("version") String version, @Path("id") String id);

    /**
     * superInsure is a boolean path segment that Retrofit writes as true or false.
     */
    @GET(zucheUrl + "/api/{version}/order/feeconfig/{id}/{superInsure}")
    Call<RentFeeResp> rent_fee_config(@Path("version") String version, @Path("id") String id, @Path("superInsure") boolean superInsure);

    /**
     * The whole booking request is sent as the body.
     */
    @POST(zucheUrl + "/api/{version}/order/book")
    Call<RentBookResp> rent_book(@Path("version") String version, @Body RentBookReq req);

    /**
     * Booleans become literal path text. With version v1, rent_fee("v1", "12", "3", true, false,
     * false) requests .../api/v1/order/fee/12/3/true/false/false.
     */
    @GET(zucheUrl + "/api/{version}/order/fee/{id}/{couponId}/{useFeiDou}/{useBalance}/{superInsure}")
    Call<RentFeeResp> rent_fee(@Path("version") String version, @Path("id") String id,
                               @Path("couponId") String couponId,
                               @Path("useFeiDou") boolean useFeiDou,
                               @Path("useBalance") boolean useBalance,
                               @Path("superInsure") boolean superInsure
    );

    /**
     * Running rental order returned as a raw JSONObject.
     */
    @GET(zucheUrl + "/api/{version}/order/running/{serialNumber}")
    Call<JSONObject> rent_running(@Path("version") String version, @Path("serialNumber") String serialNumber);

    /**
     * A POST with no body. The id in the path selects the order.
     */
    @POST(zucheUrl + "/api/{version}/order/cancel/{id}")
    Call<JSONObject> rent_cancel(@Path("version") String version, @Path("id") String id);

    /**
     * Detail of one rental order by id.
     */
    @GET(zucheUrl + "/api/{version}/order/detail/{id}")
    Call<RentDetailResp> rent_order_detail(@Path("version") String version, @Path("id") String id);

    /**
     * Fee that would apply if the order were cancelled, by id.
     */
    @GET(zucheUrl + "/api/{version}/order/cancelFee/{id}")
    Call<RentCancelFeeResp> rent_cancelFee(@Path("version") String version, @Path("id") String id);

    /**
     * Driver detail for one order, by id.
     */
    @GET(zucheUrl + "/api/{version}/order/driverDetail/{id}")
    Call<RentOwnerDetailResp> rent_driverDetail(@Path("version") String version, @Path("id") String id);

    /**
     * Paged with index and pageSize query values, a third paging convention after offset and
     * pageNo.
     */
    @GET(zucheUrl + "/api/{version}/order/list")
    Call<RentOrderListResp> rent_order_list(@Path("version") String version, @Query("index") int index, @Query("pageSize") int pageSize);

    /**
     * The comment request is sent as the body, and the reply is a raw JSONObject.
     */
    @POST(zucheUrl + "/api/{version}/order/comment")
    Call<JSONObject> rent_comment(@Path("version") String version, @Body RentCommentReq commentReq);

    /**
     * Coupons for one order, with the same superInsure flag as the fee calls.
     */
    @GET(zucheUrl + "/api/{version}/user/coupons/{id}/{superInsure}")
    Call<RentCouponListResp> rent_coupon_list(@Path("version") String version, @Path("id") String id, @Path("superInsure") boolean superInsure);

    /**
     * Retrofit binds path values by name, not by argument order. Here payType is the fourth
     * argument but fills the fifth segment of the template, so a call (v, id, c, "wx", true,
     * false, true) yields .../pay/id/c/true/false/wx/true.
     */
    @POST(zucheUrl + "/api/{version}/order/pay/{id}/{couponId}/{useFeiDou}/{useBalance}/{payType}/{superInsure}")
    Call<JSONObject> rent_pay(@Path("version") String version, @Path("id") String id,
                              @Path("couponId") String couponId,
                              @Path("payType") String payType,
                              @Path("useFeiDou") boolean useFeiDou,
                              @Path("useBalance") boolean useBalance,
                              @Path("superInsure") boolean superInsure
    );

    /**
     * Car details are sent as the RentAddCarReq body.
     */
    @POST(zucheUrl + "/api/{version}/user/car/add")
    Call<RentAddCarResp> rent_owner_addcar(@Path("version") String version, @Body RentAddCarReq addCarReq);

    /**
     * plateNo goes in the path, where characters outside the URL-safe set are percent-encoded.
     */
    @GET(zucheUrl + "/api/{version}/user/checkCarInfo/{plateNo}")
    Call<RentOwnerDatasResp> rent_owner_datas(@Path("version") String version, @Path("plateNo") String plateNo);

    /**
     * Cars of the current user, with no parameters beyond version.
     */
    @GET(zucheUrl + "/api/{version}/user/cars")
    Call<RentOwnerCarsResp> rent_owner_cars(@Path("version") String version);

    /**
     * Takes only the version. The reply uses the rental base type BaseEntity3.
     */
    @GET(zucheUrl + "/api/{version}/wallet/balance/authCode")
    Call<BaseEntity3> wallet_authCode(@Path("version") String version);

    /**
     * The binding request is sent as the body.
     */
    @POST(zucheUrl + "/api/{version}/wallet/balance/band")
    Call<WechatBandResponse> wallet_bind_wechat(@Path("version") String version, @Body BindWechatReq req);

    /**
     * money is a double that String.valueOf renders, so 100 becomes 100.0 and values of 10^7 or
     * more switch to E notation, for example 1.0E7. wallet_charge takes money as a String instead,
     * leaving the formatting to the caller.
     */
    @POST(zucheUrl + "/api/{version}/wallet/balance/withDraw/{money}/{code}")
    Call<BaseEntity3> wallet_withdraw(@Path("version") String version, @Path("money") double money, @Path("code") String code);

    /**
     * payType and money are string path segments. The reply is a raw JSONObject.
     */
    @POST(zucheUrl + "/api/{version}/wallet/balance/pay/{payType}/{money}")
    Call<JSONObject> wallet_charge(@Path("version") String version, @Path("payType") String payType, @Path("money") String money);

    /**
     * Activity info for one order id.
     */
    @GET(zucheUrl + "/api/{version}/order/activity/{id}")
    Call<RentActivityResp> rent_activity(@Path("version") String version, @Path("id") String id);

    /**
     * Message list for the current user.
     */
    @GET(zucheUrl + "/api/{version}/user/messages")
    Call<RentMessageResp> rent_messages(@Path("version") String version);

    /**
     * The edit request is sent as the body.
     */
    @POST(zucheUrl + "/api/{version}/user/message/edit")
    Call<RentMessageEditResp> rent_message_edit(@Path("version") String version, @Body RentMessageEditReq req);

    @GET(zucheUrl + "/api/{version}/user/violation")
    Call<RentViolationResp> rent_violation(@Path("version") String version);

    /**
     * Fuel labels for the rental flow, with only the version path.
     */
    @GET(zucheUrl + "/api/{version}/user/gasolineLabels")
    Call<RentOilLabelsResp> rent_oil_labels(@Path("version") String version);

    /**
     * The body is a HashMap<String, Object>, so values of mixed types are serialized by the
     * converter. The reply type matches rent_owner_addcar.
     */
    @POST(zucheUrl + "/api/{version}/user/car/edit/{id}")
    Call<RentAddCarResp> rent_owner_eidtcar(@Path("version") String version, @Path("id") String id, @Body HashMap<String, Object> map);

    /**
     * Accept and refuse share the same two path ids and the BaseEmptyResp3 reply. Only the verb
     * segment in the path differs.
     */
    @POST(zucheUrl + "/api/{version}/order/accept/{id}/{carId}")
    Call<BaseEmptyResp3> rent_order_accept(@Path("version") String version, @Path("id") String id, @Path("carId") String carId);

    @POST(zucheUrl + "/api/{version}/order/refuse/{id}/{carId}")
    Call<BaseEmptyResp3> rent_order_refuse(@Path("version") String version, @Path("id") String id, @Path("carId") String carId);

    /**
     * Owner-side order check by serialNumber, returned as a raw JSONObject.
     */
    @GET(zucheUrl + "/api/{version}/order/owner/checkOrder/{serialNumber}")
    Call<JSONObject> rent_checkOrder_owner(@Path("version") String version, @Path("serialNumber") String serialNumber);

    /**
     * The body parameter is a raw Map, so any key and value types compile. Only what the converter
     * can serialize will reach the server.
     */
    @POST(zucheUrl + "/api/{version}/user/revenue")
    Call<RentIncomeTestResp> rent_income_test(@Path("version") String version, @Body Map map);

    /**
     * Order status for one orderId and carId pair.
     */
    @GET(zucheUrl + "/api/{version}/order/owner/{orderId}/{carId}")
    Call<RentOwnerOrderStatusResp> rent_owner_order_status(@Path("version") String version, @Path("orderId") String orderId, @Path("carId") String carId);

    /**
     * id is a query parameter, while version stays in the path.
     */
    @GET(zucheUrl + "/api/{version}/user/userAuthInfo")
    Call<JSONObject> rent_userAuthInfo(@Path("version") String version, @Query("id") String id);

    /**
     * Trip data for one order. rent_location returns the position for the same orderId.
     */
    @GET(zucheUrl + "/api/{version}/order/owner/travel/{orderId}")
    Call<ObdInfoResp> rent_obdinfo(@Path("version") String version, @Path("orderId") String orderId);

    @GET(zucheUrl + "/api/{version}/order/owner/location/{orderId}")
    Call<ObdLocationResp> rent_location(@Path("version") String version, @Path("orderId") String orderId);

    /**
     * Goes to the /open/ prefix and not /api/, unlike the other rental calls.
     */
    @GET(zucheUrl + "/open/{version}/order/show")
    Call<HomeFinishOrderResp> rent_home_order_show(@Path("version") String version);

    /**
     * Unfinished rental orders returned as RentRunningOrderResp, keyed only by version.
     */
    @GET(zucheUrl + "/api/{version}/order/unfinish")
    Call<RentRunningOrderResp> rent_home_orders(@Path("version") String version);


}
