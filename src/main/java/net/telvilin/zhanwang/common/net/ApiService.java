/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit interface whose annotated
 * methods Retrofit turns into requests against its base URL. The annotations on each parameter
 * decide where data goes: the URL query string, a form-encoded body, a @Body object serialized by
 * the registered converter, a raw RequestBody, or multipart parts. Every method except download
 * returns an RxJava Observable, which needs an RxJava call adapter; nothing is sent until
 * subscription, and each new subscription sends a fresh request. Several method names are
 * overloaded, and the overload picked by the argument types fixes both the path and the encoding.
 */
package net.telvilin.zhanwang.common.net;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.MemberBean;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.bean.PaperResult;
import net.telvilin.zhanwang.common.bean.PayShareCode;
import net.telvilin.zhanwang.common.bean.PlanDetailsBean;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.PricePermissionResult;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.bean.request.AddContactRequest;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.request.BatchRequest;
import net.telvilin.zhanwang.common.bean.request.BindExhibitionRequest;
import net.telvilin.zhanwang.common.bean.request.BindRequest;
import net.telvilin.zhanwang.common.bean.request.CardUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.ChildUserRequest;
import net.telvilin.zhanwang.common.bean.request.CityBean;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.request.DeleteContactRequest;
import net.telvilin.zhanwang.common.bean.request.DeleteOrderRequest;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.DeliveryResquest;
import net.telvilin.zhanwang.common.bean.request.DeteleMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.bean.request.ExhibitorMessageStatusRequest;
import net.telvilin.zhanwang.common.bean.request.HallListRequest;
import net.telvilin.zhanwang.common.bean.request.InsertCardRequest;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.IntegralApplyRequest;
import net.telvilin.zhanwang.common.bean.request.JoinRequest;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantCardUpdateRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantProductRequest;
import net.telvilin.zhanwang.common.bean.request.NotificationRequest;
import net.telvilin.zhanwang.common.bean.request.OldMerchantRequest;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.request.PlanExhibitionRequest;
import net.telvilin.zhanwang.common.bean.request.ProductRequest;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.RecommendRequest;
import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.request.ReserveRequest;
import net.telvilin.zhanwang.common.bean.request.ScreenRequest;
import net.telvilin.zhanwang.common.bean.request.SendContactRequest;
import net.telvilin.zhanwang.common.bean.request.SendMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderUploadDetail;
import net.telvilin.zhanwang.common.bean.request.ShareListRequest;
import net.telvilin.zhanwang.common.bean.request.SpellInsertRequest;
import net.telvilin.zhanwang.common.bean.request.SpellRequest;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.request.UpdateCardRequest;
import net.telvilin.zhanwang.common.bean.request.UpdateMerchantRequest;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.request.UserIdRequest;
import net.telvilin.zhanwang.common.bean.request.UserRequest;
import net.telvilin.zhanwang.common.bean.request.VisitersRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.AccessServiceUpload;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.AuthenticationDetail;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CardDetailList;
import net.telvilin.zhanwang.common.bean.result.CataExhibitorResult;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;
import net.telvilin.zhanwang.common.bean.result.CollectionMerchantList;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImage;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImages;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.ExhibitorMessageCountResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorProductListDetails;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;
import net.telvilin.zhanwang.common.bean.result.HallListResult;
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.InsertChildUser;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.JoinResult;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.bean.result.MerchantCardDetails;
import net.telvilin.zhanwang.common.bean.result.MerchantCheckResult;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.bean.result.MerchantCover;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicBean;
import net.telvilin.zhanwang.common.bean.result.MerchantDynamicDetails;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.bean.result.MerchantProducBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.common.bean.result.MerchantProductList;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderInfoString;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.common.bean.result.OrderRenewalResult;
import net.telvilin.zhanwang.common.bean.result.PermissionResult;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;
import net.telvilin.zhanwang.common.bean.result.ProceedingsCount;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ProductDetail;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.PubStaticResult;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;
import net.telvilin.zhanwang.common.bean.result.ServiceAdvert;
import net.telvilin.zhanwang.common.bean.result.ServiceChildResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.ServiceProviderList;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.ShareResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.bean.result.SpellListDetails;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UploadExhibitorListResult;
import net.telvilin.zhanwang.common.bean.result.UploadService;
import net.telvilin.zhanwang.common.bean.result.UploadSpellDetail;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.bean.result.VipMember;
import net.telvilin.zhanwang.common.bean.result.VisitersResult;
import net.telvilin.zhanwang.common.bean.result.VoucherResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {


    @FormUrlEncoded
    @POST("login.json")
    Observable<LoginResult> login(@FieldMap Map<String, String> fields);


    /**
     * Uses the same form encoding as login but parses into SmsLogin, the type smsLogin also
     * returns. Both registration and code login can therefore feed one response handler.
     */
    @FormUrlEncoded
    @POST("register_phone.json")
    Observable<SmsLogin> registerPhone(@FieldMap Map<String, String> fields);

    //国家列表
    @GET("country_code.json")
    Observable<CountryCodeResult> getCountryCode();

    //  获取短信验证码
    @GET("aliyun/getsms.json")
    Observable<StaticResult> getsms(@QueryMap Map<String, String> parametes);

    //重置密码
    @POST("retrieve.json")
    Observable<StaticResult> retrieve(@Body RequestUser requestUser);

    //注册
    @POST("register.json")
    Observable<StaticResult> register(@Body RequestUser requestUser);


    //验证码登陆
    @POST("login_phone.json")
    Observable<SmsLogin> smsLogin(@Query("phone") String phone);


    @GET("user/details.json")
    Observable<UserDetail> getUserDetail();

    @GET("industry/sort.json")
    Observable<IndustrySort> getIndustrySort();

    //身份列表

    @GET("identity/list.json")
    Observable<IdentityList> getIdCards();

    /**
     * Shares the IndustryList response type with getDisplayIndustry and getRegisterIndustries,
     * although each reads a different path.
     */
    @GET("industry/list.json")
    Observable<IndustryList> getIndustries();

    //展商类型查询

    @GET("exhibitor/industry.json")
    Observable<ExhibitorTypeBean> getExhibitorType(@Query("exhibitionId") int exhibitionId);

    //获取展商列表

    @POST("exhibitor/page_lists.json")
    Observable<ExhibitorListBean> getExhibitorList(@Body ExhibiotRequest request);


    /**
     * The PageRequestBean is serialized by the converter into the request body. The same bean type
     * drives industry, exhibitionPageList and exhibitionPlan, while the nested
     * PageRequestBean.PageQuery serves the message and collection lists.
     */
    @POST("user/proceedings/page_lists.json")
    Observable<ExhibitionListBean> getProceedingsPageList(@Body PageRequestBean request);

    @GET("user/proceedings/count.json")
    Observable<ProceedingsCount> getProceedingsCount();

    /**
     * Detail lookup is a POST with a body object rather than a GET with a query, so the lookup
     * keys live in ExhibitorInfoRequest.
     */
    @POST("exhibitor/query_details.json")
    Observable<ExhibitorDetailsBean> exhibitorDetail(@Body ExhibitorInfoRequest request);

    @GET("user/getscore.json")
    Observable<Score> getscore();

    @GET("exhibition/hall/detail.json")
    Observable<HallDetailsResult> getHallDetails(@Query("hallId") int hallId);

    /**
     * Takes the same ScreenRequest as screenExhibitionPlan, so one filter object can query both
     * the exhibition list and the plan list. Each call parses into a different response type.
     */
    @POST("exhibition/page_search.json")
    Observable<ExhibitionListBean> screenExhibitionList(@Body ScreenRequest request);

    @POST("exhibition/plan/details_list.json")
    Observable<PlanExhibitionBean> screenExhibitionPlan(@Body ScreenRequest request);

    @POST("exhibition/plan/attend.json")
    Observable<StaticResult> attendReserve(@Body ReserveRequest request);

    /**
     * The long merchantId is sent as a query parameter on a GET; since it is a primitive, it is
     * always present.
     */
    @GET("exhibition/user_part_list.json")
    Observable<MyReleaseBean> getMyRelease(@Query("merchantId") long merchantId);

    /**
     * Retrofit appends no suffix, so this relative path is resolved against the base URL exactly
     * as written, without .json.
     */
    @POST("exhibition/hall/plan_exhibition_list")
    Observable<PlanExhibitonResult> getPlanExhibitonList(@Body PlanExhibitionRequest request);

    @GET("exhibition/plan/details.json")
    Observable<PlanDetailsBean> getPlanDetails(@Query("id") int id);

    //计算总价
    @POST("order/getdifference.json")
    Observable<StaticResult> getdifference(@Body RequestBody body);

    //创建订单
    @POST("order/create.json")
    Observable<OrderInfo> createOrder(@QueryMap Map<String, String> map);


    //    支付订单
    @POST("order/alipayApp.json")
    Observable<OrderInfoString> alipayApp(@Body RequestBody body);

    //    获得订单
    @FormUrlEncoded
    @POST("order/page_list.json")
    Observable<OrderList> getOrderList(@FieldMap Map<String, String> fields);

    /**
     * Like getdifference and alipayApp, this takes a raw RequestBody, so the caller chooses the
     * media type and encodes the content. The converter is skipped for the request but still
     * parses the response into WXPayPrams.
     */
    @POST("order/wxPayApp.json")
    Observable<WXPayPrams> wxPayApp(@Body RequestBody body);


    @GET("industry/getParent_industry.json")
    Observable<IndustryList> getDisplayIndustry();

    //获取展厅列表

    @POST("exhibition/hall/list.json")
    Observable<HallListResult> getHallList(@Body HallListRequest request);

    /**
     * The CityBean is posted as the body. The result shares the CountryListResilt type with
     * getCountryList, so country and city lists arrive in one shape.
     */
    @POST("pcs/city_screen/getcity.json")
    Observable<CountryListResilt> getCityList(@Body CityBean cityBean);


    @GET("pcs/city_screen/getcountry.json")
    Observable<CountryListResilt> getCountryList();

    @POST("pcs/city_screen/selectAreaList.json")
    Observable<AreaResult> getAreaList(@Body AreaRequest request);

    /**
     * Overloads getHallList. This form sends hallId as a GET query and parses HallPlanResult,
     * while the other form posts a HallListRequest to a different path. The argument type alone
     * selects which request is made.
     */
    @GET("exhibition/hall/hall_number_list")
    Observable<HallPlanResult> getHallList(@Query("hallId") int hallId);

    /**
     * The plan fuzzy_result and fuzzy_query paths both take a query map but parse into different
     * types, ExhibitorFuzzy and PlanExhibitionBean. The same pairing of paths recurs below for
     * exhibitors, exhibitions and merchants. The map keys become query parameter names verbatim.
     */
    @GET("exhibition/plan/fuzzy_result.json")
    Observable<ExhibitorFuzzy> getPlanFuzzy(@QueryMap Map<String, String> map);

    @GET("exhibition/plan/fuzzy_query.json")
    Observable<PlanExhibitionBean> planSearchResult(@QueryMap Map<String, String> map);

    //    展商模糊搜索

    @GET("exhibitor/fuzzy_result.json")
    Observable<ExhibitorFuzzyResult> exhibitorFuzzyResult(@QueryMap Map<String, String> map);

    @GET("exhibitor/fuzzy_query.json")
    Observable<ExhibitorVoList> exhibitorSearchResult(@QueryMap Map<String, String> map);

    /**
     * Parses into ExhibitorFuzzy, the same type getPlanFuzzy returns, so exhibition and plan
     * suggestions share a model.
     */
    @GET("exhibition/fuzzy_result.json")
    Observable<ExhibitorFuzzy> getExhibitionFuzzy(@QueryMap Map<String, String> map);

    @GET("exhibition/fuzzy_query.json")
    Observable<ExhibitionListBean> getExhibitionFuzzyQuery(@QueryMap Map<String, String> map);

    /**
     * A null content is left out of the URL by Retrofit rather than sent as an empty fuzzyName.
     */
    @GET("exhibition/hall/fuzzy_result.json")
    Observable<StaticResult> getExhibitionHallFuzzy(@Query("fuzzyName") String content);


    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downPdf(@Url String url);

    /**
     * Multipart request. The query map goes into the URL, license and add are prebuilt parts
     * carrying their own headers, and each PartMap key becomes a part name with its RequestBody as
     * content. Retrofit skips a null MultipartBody.Part. Of the three uploadAuthenticationCompany
     * overloads, this is the one chosen when parts are passed.
     */
    @Multipart
    @POST("user/authentication/insert.json")
    Observable<StaticResult> uploadAuthenticationCompany(@QueryMap Map<String, String> parametes, @Part MultipartBody.Part license, @Part MultipartBody.Part add, @PartMap Map<String, RequestBody> params);


    /**
     * This overload posts an InsertUpdateRequest body to insert_updates.json, a different path
     * from the two insert.json forms.
     */
    @POST("user/authentication/insert_updates.json")
    Observable<StaticResult> uploadAuthenticationCompany(@Body InsertUpdateRequest request);

    @POST("user/delete_delivery")
    Observable<StaticResult> deleteMsgList(@Body DeteleMsgRequest deteleMsgRequest);

    @GET("user/authentication/details.json")
    Observable<AuthenticationDetail> getUserAuthentication();

    /**
     * Deletion is requested with a GET, and every identifying value travels in the query map.
     */
    @GET("user/authentication/delete_images.json")
    Observable<StaticResult> authenticationDeleteImages(@QueryMap Map<String, String> parameter);

    /**
     * Takes a roleId as an int query. getExclusivePermission takes the same argument but reads a
     * different path and result type.
     */
    @GET("identity/get_permission.json")
    Observable<PermissionResult> getPermission(@Query("roleId") int roleId);


    /**
     * 修改个人基本信息
     *
     * @return
     */
    @POST("user/updates.json")
    Observable<StaticResult> changePersonalData(@Body UserRequest userRequest);

    /**
     * 修改个人头像
     * @param userRequest
     * @return
     */
    @POST("user/updates.json")
    Observable<StaticResult> changePersonalHead(@Body UserRequest userRequest);

    /**
     * 更改子账号权限
     *
     * @return
     */
    @POST("user/children/update/status.json")
    Observable<StaticResult> changeChildrenStatus(@QueryMap Map<String, String> parameters);

    //    删除子账号
    @POST("user/children/batch_delete.json")
    Observable<StaticResult> deleteChildren(@Body RequestBody requestBody);

    /**
     * Unlike deleteChildren, which posts a raw RequestBody, adding a child account posts a
     * ChildUserRequest through the converter and returns the created data as InsertChildUser.
     */
    @POST("user/children/add.json")
    Observable<InsertChildUser> insertChildUsers(@Body ChildUserRequest childUserRequest);

    /**
     * 获取子账号
     *
     * @return
     */
    @GET("user/children/list.json")
    Observable<ChildUsers> getChildUsers();

    /**
     * 检查是否可以绑定子账号
     *
     * @return
     */
    @GET("user/children/check_insert.json")
    Observable<StaticResult> checkInsertUser();

    /**
     * 检查子账号的访问权限
     *
     * @return
     */
    @GET("sys/access/children_users.page")
    Observable<StaticResult> checkAccessChildrenUsers();

    /**
     * Both industry trees here parse into IndustrySelectBean, the same type getMerchantByOneLevel
     * returns.
     */
    @GET("industry/getAllMerchantIndustry.json")
    Observable<IndustrySelectBean> getIndutrys();


    @GET("industry/get_service_industry.json")
    Observable<IndustrySelectBean> getServiceIndutrys();

    /**
     * The caller must build the RequestBody itself, including its media type, because no converter
     * is applied to it.
     */
    @POST("user/update/industry.json")
    Observable<StaticResult> updateIndustry(@Body RequestBody body);

    /**
     * The sys/access .page checks parse into different types: StaticResult here and in
     * checkAccessChildrenUsers, MerchantCheckResult, AccessServiceUpload and PubStaticResult in
     * the others. A caller must use the method whose type matches the fields it reads.
     */
    @GET("sys/access/exhibitor_upload.page")
    Observable<StaticResult> accessExhibitorUploadCheck();

    @POST("sponsor/join_user_list.json")
    Observable<VisitersResult> getVisiterList(@Body VisitersRequest visitersRequest);

    @GET("member/get_member.json")
    Observable<MemberBean> getMember();

    /**
     * Form-encoded, like payMember. Both parse into MemberPayBean, so a renewal and a first
     * purchase feed the same payment step.
     */
    @FormUrlEncoded
    @POST("order/create_renewal.json")
    Observable<MemberPayBean> renewMember(@FieldMap Map<String, String> fields);

    /**
     * 购买会员
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("order/create.json")
    Observable<MemberPayBean> payMember(@FieldMap Map<String, String> fields);

    /**
     * Takes the top-level PageQuery type, which is distinct from the nested
     * PageRequestBean.PageQuery used by the message endpoints.
     */
    @POST("user/zwintegralrecord/selectbyuserid.json")
    Observable<IntegralBean> getIntegral(@Body PageQuery pageQuery);

    @POST("pc/zwexchangelog/apply.json")
    Observable<StaticResult> applyIntegral(@Body IntegralApplyRequest integralApplyRequest);

    @GET("identity/get_exclusive_permission.json")
    Observable<PricePermissionResult> getExclusivePermission(@Query("roleId") int roleId);

    /**
     * 获取商家列表
     *
     * @param request
     * @return
     */
    @POST("merchant/page_lists.json")
    Observable<IndustryBean> industry(@Body PageRequestBean request);

    /**
     * Parses into IndustryBean, the same type as industry and merchantSearchResult, so filtered,
     * paged and searched merchant lists share one model.
     */
    @GET("merchant/industry_query.json")
    Observable<IndustryBean> merchantIndustryQuery(@QueryMap Map<String, String> map);


    /**
     * 搜索结果
     *
     * @param map
     * @return
     */
    @GET("merchant/fuzzy_result.json")
    Observable<MerchantFuzzyResult> merchantFuzzyResult(@QueryMap Map<String, String> map);

    /**
     * 获取所有商家的搜索
     *
     * @param oldMerchant
     * @return
     */
    @POST("merchant/get_all_merchant_fuzzy_result.json")
    Observable<EnterpriseFuzzyResult> merchantFuzzyResult(@Body OldMerchantRequest oldMerchant);

    /**
     * merchantFuzzyResult above is overloaded. The query-map form GETs merchant/fuzzy_result.json
     * into MerchantFuzzyResult, while the OldMerchantRequest form POSTs a different path and
     * parses EnterpriseFuzzyResult.
     */
    @GET("merchant/fuzzy_query.json")
    Observable<IndustryBean> merchantSearchResult(@QueryMap Map<String, String> map);


//    公司简介

    @FormUrlEncoded
    @POST("merchant/company.json")
    Observable<CompanyProfile> getCompanyProfile(@FieldMap Map<String, String> fields);


    /**
     * 首页热门轮播
     *
     * @return
     */
    @GET("exhibition_hot_list.json")
    Observable<HomeHotResult> getHomeHotList();

    /**
     * 首页热门计划展会
     *
     * @return
     */
    @GET("plan_exhibition_hot_list.json")
    Observable<HomePlanResult> getHomePlanExhibition();

    /**
     * 首页热门商家
     *
     * @param request
     * @return
     */
    @POST("merchant_hot_list.json")
    Observable<HomeMerchatResult> getHomeMerchantList(@Body PageRequest request);

    /**
     * Same path as getRegisterIndustries, but this form takes an int level and parses
     * MerchantIndustryLevel. That one takes a String level, which Retrofit omits when null, and
     * parses IndustryList.
     */
    @GET("industry/getMerchantIndustryByLevel.json")
    Observable<MerchantIndustryLevel> getMerchantLevel1(@Query("level") int level);

    /**
     * The int parentId is always sent, so a value of 0 is transmitted as parentId=0.
     */
    @GET("industry/getMerchantIndustryByOneLevel.json")
    Observable<IndustrySelectBean> getMerchantByOneLevel(@Query("parentId") int parentId);


    @GET("member/details_list.json")
    Observable<VipMember> getVipMember();

    @GET("merchant/get_base_merchant.json")
    Observable<EditMerchantResult> getBaseMerchant();

    @POST("merchant/updated_phone_merchant.json")
    Observable<StaticResult> updateMerchat(@Body UpdateMerchantRequest updateMerchantRequest);

    /**
     * Deletion is a GET carrying cardId in the query. The int is always present in the URL.
     */
    @GET("merchant/card/user_delete.json")
    Observable<StaticResult> deleteUserCard(@Query("cardId") int cardId);

    @GET("merchant/card/user_phone_list.json")
    Observable<UserCardResult> getUserCard();

    /**
     * 删除联系人
     *
     * @param deleteContactRequest
     * @return
     */
    @POST("user/card/delete.json")
    Observable<StaticResult> deleteContact(@Body DeleteContactRequest deleteContactRequest);

    /**
     * 获取行业信息
     *
     * @return
     */
    @GET("user/get_industry_list.json")
    Observable<IndustryTypeResult> getInsutryList();


    /**
     * The int type is sent as a query parameter, and the response is parsed into VoucherResult.
     */
    @GET("apple_price_list.json")
    Observable<VoucherResult> getPriceList(@Query("type") int type);

    @GET("industry/getMerchantIndustryByLevel.json")
    Observable<IndustryList> getRegisterIndustries(@Query("level") String level);

    /**
     * 更新行业信息
     *
     * @param likeIndustryRequest
     * @return
     */
    @POST("merchant/update_merchant_industry.json")
    Observable<StaticResult> upDateMerchantIndustry(@Body LikeIndustryRequest likeIndustryRequest);

    @GET("merchant/get_merchant_industry.json")
    Observable<IndustryType2Result> getMerchantIndustry();

    /**
     * Takes the same exhibitionId query as getExhibitorType and getPlanPaper, each on its own
     * path.
     */
    @GET("exhibition/navigation/detail.json")
    Observable<NavigationPicture> navigationPictures(@Query("exhibitionId") int exhibitionId);

    @GET("user/user_core.json")
    Observable<User> getUserCore();

    /**
     * A parameterless GET whose AliyunOss result is parsed by the converter. Re-subscribing issues
     * a new request, so a cached result is only as fresh as the last subscription.
     */
    @GET("aliyun/get_oss.json")
    Observable<AliyunOss> getAliyunToken();

    @POST("merchant/get_old_merchant.json")
    Observable<CompanyLicenseResult> getOldMerchant(@Body OldMerchantRequest oldMerchant);

    @GET("user/authentication/check.json")
    Observable<MerchantCheckResult> authenticationCheck();

    /**
     * Shares CompanyLicenseResult with getOldMerchant, so the current user's license and a
     * looked-up merchant's license share one model.
     */
    @GET("user/authentication/detail.json")
    Observable<CompanyLicenseResult> getCompanyLicenseResult();

    @GET("user/authentication/authentication_status.json")
    Observable<AuthenticationResult> getAuthenticationStatus();

    //    搜索同名商家
    @POST("exhibitor/search_merchant.json")
    Observable<SearchMerchant> searchMerchant(@QueryMap Map<String, String> map);

    /**
     * Posts a ReleaseRequest, a type kept in the result package, as the body of
     * exhibitor/insert_update.json.
     */
    @POST("exhibitor/insert_update.json")
    Observable<StaticResult> insertUpdate(@Body ReleaseRequest releaseRequest);

    //    获取分享列表
    @POST("invite/get_share_code_list.json")
    Observable<ShareCodeResult> getShareCodeList(@Body UserIdRequest requestBody);

    //判断是否可以发布
    @GET("invite/release_invite.json")
    Observable<StaticResult> releaseInvite();

    //获取邀约
    @POST("invite/invite_list.json")
    Observable<InviteResult> getInviteList(@Body PageRequest request);

    @GET("invite/exhibition_list.json")
    Observable<DistributionResult> getInviteExhibitionList();

    /**
     * Posts a form to user/insert/recommend.json. recommendCode sends to the same path with a
     * query map instead, so the values reach the server by different encodings.
     */
    @FormUrlEncoded
    @POST("user/insert/recommend.json")
    Observable<StaticResult> getInvite(@FieldMap Map<String, String> fields);


    @POST("invite/share_bind_exhibition.json")
    Observable<StaticResult> shareBindExhibition(@Body BindExhibitionRequest request);


    /**
     * The int exhibitorId is always sent, and the path is resolved at the base URL's root level.
     */
    @GET("get_share_details.json")
    Observable<DistributionDatailsResult> getShareDeteils(@Query("exhibitorId") int exhibitorId);

    @POST("share/bind_merchant_user.json")
    Observable<StaticResult> bindMerchantUser(@Body BindRequest request);

    @POST("invite/get_merchant_part_list.json")
    Observable<ShareResult> getMerchantPartList(@Body PageRequest pageRequest);

    /**
     * The Long is boxed, so a null exhibitonId is left out of the query entirely rather than sent
     * as a value.
     */
    @GET("user/collection/exhibition/yesno.json")
    Observable<StaticResult> setExhibitionCollection(@Query("exhibitionId") Long exhibitonId);

    /**
     * A null merchantId is omitted from the URL, as with the other boxed Long collection toggles.
     */
    @GET("user/collection/merchant/yesno.json")
    Observable<StaticResult> industryCollection(@Query("merchantId") Long merchantId);

    /**
     * Multipart overload. Query values go in the URL and each PartMap entry becomes one named
     * part. merchantPicturesUpdate sends to this same path in the same two shapes.
     */
    @Multipart
    @POST("merchant/product/update.json")
    Observable<StaticResult> industryProductUpload(@QueryMap Map<String, String> quereyMap, @PartMap Map<String, RequestBody> parts);

    @POST("merchant/product/update.json")
    Observable<StaticResult> industryProductUpload(@QueryMap Map<String, String> quereyMap);


    //上传图片
    @Multipart
    @POST("exhibitor/update.json")
    Observable<StaticResult> uploadImages(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> parts);

    /**
     * The partless overload of uploadImages. The POST body is empty and the query map carries
     * everything.
     */
    @POST("exhibitor/update.json")
    Observable<StaticResult> uploadImages(@QueryMap Map<String, String> queryMap);

    /**
     * Multipart update of exhibitor products. The partless overload below hits the same path.
     */
    @Multipart
    @POST("exhibitor/product/update.json")
    Observable<StaticResult> updateImages(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> parts);

    @POST("exhibitor/product/update.json")
    Observable<StaticResult> updateImages(@QueryMap Map<String, String> queryMap);

    //    删除图片
    @POST("exhibitor/images/delete_images.json")
    Observable<StaticResult> deleteImage(@QueryMap HashMap<String, String> params);

    /**
     * Same GET path as getExhibitorImagesDetails, but parsed into ExhibitorImages and typed to
     * accept only a HashMap.
     */
    @GET("exhibitor/images/details.json")
    Observable<ExhibitorImages> getExhibitorImages1(@QueryMap HashMap<String, String> params);

    /**
     * Accepts any Map for the same details.json path and parses ExhibitorImagesDetails, so the two
     * methods differ only in how the response is read.
     */
    @GET("exhibitor/images/details.json")
    Observable<ExhibitorImagesDetails> getExhibitorImagesDetails(@QueryMap Map<String, String> params);


    @GET("user/message/unread_count.json")
    Observable<MessageCountResult> unReadCount();

    @GET("user/get_exhibition_view_industry.json")
    Observable<IndustryTypeResult> getExhibitionViewIndustry();

    /**
     * @param likeIndustryRequest
     * @return
     */
    @POST("user/update_exhibition_view_industry.json")
    Observable<StaticResult> upDateExhibitionViewIndustry(@Body LikeIndustryRequest likeIndustryRequest);

    /**
     * The third uploadAuthenticationCompany overload. It POSTs to the same insert.json path as the
     * multipart form but sends only the query map with an empty body.
     */
    @POST("user/authentication/insert.json")
    Observable<StaticResult> uploadAuthenticationCompany(@QueryMap Map<String, String> parametes);

    /**
     * Parses into MerchantCheckResult, the same type authenticationCheck returns, although the
     * paths differ.
     */
    @GET("sys/access/merchant_upload.page")
    Observable<MerchantCheckResult> checkAccessWithPhotoUpload();

    /**
     * Same path as accessAerviceUpload, but parsed into AccessServiceUpload instead of
     * MerchantCheckResult.
     */
    @GET("sys/access/service_upload.page")
    Observable<AccessServiceUpload> authenticationServiceUpload();

    /**
     * A POST whose only data is the exhibitorId query. Retrofit sends an empty body.
     */
    @POST("exhibitor/card/details_list.json")
    Observable<IdCardDetail> getIdCardDetail(@Query("exhibitorId") int exhibitorId);

    @GET("user/card/list.json")
    Observable<IdCardListResult> getIdCardList();

    @GET("sys/access/user_upload.page")
    Observable<PubStaticResult> accessUserUpload();


    /**
     * Paging input is the top-level PageQuery, as in getExhibitorReceiveList and getIntegral.
     */
    @POST("spell/list/user_spell_list.json")
    Observable<SpellListResult> getSpellList(@Body PageQuery pageQuery);


    @POST("user/get_exhibitor_receive_list.json")
    Observable<ExhibitorReceiveResult> getExhibitorReceiveList(@Body PageQuery pageQuery);

    /**
     * Inserts a card with an InsertCardRequest body. updateUserCard posts an UpdateCardRequest to
     * a sibling path for edits.
     */
    @POST("merchant/card/user_phone_insert.json")
    Observable<StaticResult> insertUserCard(@Body InsertCardRequest card);

    /**
     * 删除联系人
     *
     * @return
     */
    @FormUrlEncoded
    @POST("exhibitor/card/delete.json")
    Observable<StaticResult> deleteCard(@FieldMap Map<String, String> parameters);

    /**
     * 更新多个名片
     *
     * @param parameters
     * @return
     */
    @POST("exhibitor/card/batch_updates.json")
    Observable<StaticResult> batchUpdates(@Body BatchRequest parameters);

    /**
     * 发送名片
     *
     * @param sendContactRequest
     * @return
     */
    @POST("user/card/send_card.json")
    Observable<StaticResult> sendContact(@Body SendContactRequest sendContactRequest);


    /**
     * One endpoint handles both insert and update, so the AddContactRequest body alone decides
     * which happens server-side.
     */
    @POST("user/card/insert_updated.json")
    Observable<StaticResult> updateContact(@Body AddContactRequest addContactRequest);

    /**
     * 请求动态
     *
     * @return
     */
    @POST("merchant/dynamic/page_list.json")
    Observable<MerchantDynamicBean> merchantDynamic(@QueryMap Map<String, String> map);

    /**
     * 动态详情
     *
     * @return
     */
    @GET("merchant/dynamic/details.json")
    Observable<MerchantDynamicDetails> merchantDynamicDetails(@QueryMap Map<String, String> map);

    /**
     * 删除动态图片
     *
     * @return
     */
    @POST("merchant/dynamic/delete_images.json")
    Observable<StaticResult> merchantDynamicDeleteImages(@QueryMap Map<String, String> map);

    /**
     * Multipart dynamic update. A partless overload posts to the same path, and the insert methods
     * follow the same two-form pattern.
     */
    @Multipart
    @POST("merchant/dynamic/update.json")
    Observable<StaticResult> merchantDynamicUpdate(@QueryMap Map<String, String> map, @PartMap Map<String, RequestBody> image);

    /**
     * 更改动态
     *
     * @return
     */
    @POST("merchant/dynamic/update.json")
    Observable<StaticResult> merchantDynamicUpdate(@QueryMap Map<String, String> map);

    /**
     * 插入动态
     *
     * @return
     */
    @Multipart
    @POST("merchant/dynamic/insert.json")
    Observable<StaticResult> merchantDynamicInsert(@QueryMap Map<String, String> map, @PartMap Map<String, RequestBody> image);

    /**
     * 无图插入动态
     *
     * @param map
     * @return
     */
    @POST("merchant/dynamic/insert.json")
    Observable<StaticResult> merchantDynamicInsert(@QueryMap Map<String, String> map);


    /**
     * 删除动态
     *
     * @return
     */
    @POST("merchant/dynamic/delete.json")
    Observable<StaticResult> merchantDynamicDelete(@QueryMap Map<String, String> map);

    /**
     * Overloaded: this no-argument form reads merchant/product/user/list.json into
     * MerchantProductResult. The map form reads cover.json into MerchantProductCover.
     */
    @GET("merchant/product/user/list.json")
    Observable<MerchantProductResult> getMerchantProduct();


    /**
     * The same cover.json path is also read by merchantProductCover into MerchantProducBean, and
     * POSTed by getMerchantProductCover. The chosen method fixes the HTTP verb and the parsed
     * type.
     */
    @GET("merchant/product/cover.json")
    Observable<MerchantProductCover> getMerchantProduct(@QueryMap Map<String, String> map);

    /**
     * Like getAuditMessage and getCardMessage, this posts a PageRequestBean.PageQuery and parses
     * MessageResult, so the three message tabs can share paging and parsing.
     */
    @POST("user/message/get_system_message.json")
    Observable<MessageResult> getSystemMessage(@Body PageRequestBean.PageQuery pageQuery);

    @POST("user/update_exhibitor_message_status.json")
    Observable<StaticResult> updateExhbitorMessageStatus(@Body ExhibitorMessageStatusRequest request);

    /**
     * Reuses DeleteContactRequest as the body type even though the path deletes messages.
     */
    @POST("user/message/delete_message.json")
    Observable<StaticResult> deleteMessage(@Body DeleteContactRequest requestBody);


    /**
     * Paged via PageRequestBean.PageQuery and parsed into MsgBean. deleteMsgList and deliveryMsg
     * act on the same delivery records.
     */
    @POST("user/delivery_list.json")
    Observable<MsgBean> getMsgList(@Body PageRequestBean.PageQuery pageQuery);


    /**
     * @param parameters
     * @return
     */
    @GET("merchant/card/details_list.json")
    Observable<IdCardDetail> getMerchantCardDetail(@QueryMap Map<String, String> parameters);

    @GET("exhibition/plan/paper.json")
    Observable<PaperResult> getPlanPaper(@Query("exhibitionId") int exhibitionId);


    /**
     * Posts a JoinRequest and parses JoinResult. getPlanPaper reads related data for a given
     * exhibitionId.
     */
    @POST("exhibition/plan/join.json")
    Observable<JoinResult> joinExhibition(@Body JoinRequest request);

    /**
     * Same GET path as getMerchantCardDetail, but parsed into MerchantCardDetails instead of
     * IdCardDetail. getMerchantContact POSTs a form to it as well.
     */
    @GET("merchant/card/details_list.json")
    Observable<MerchantCardDetails> merchantCardDetails(@QueryMap Map<String, String> parameters);

    /**
     * Posts a raw body to exhibitor/card/batch_update.json. batchUpdates posts a BatchRequest to
     * exhibitor/card/batch_updates.json, a separate path.
     */
    @POST("exhibitor/card/batch_update.json")
    Observable<StaticResult> exhibitorCardUpdate(@Body RequestBody parameters);

    //分页获取 产品目录Tab接口
    @POST("merchant/product/cover.json")
    Observable<MerchantProductCover> getMerchantProductCover(@QueryMap Map<String, String> parameters);

    /**
     * Same path and multipart shape as industryProductUpload. The partless overload comes later in
     * the interface.
     */
    @Multipart
    @POST("merchant/product/update.json")
    Observable<StaticResult> merchantPicturesUpdate(@QueryMap Map<String, String> parameters, @PartMap Map<String, RequestBody> parts);

    @GET("service/provider/advert.json")
    Observable<ServiceAdvert> getServiceAdvert(@Query("type") String type);

    /**
     * Shares its path with authenticationServiceUpload but parses MerchantCheckResult.
     */
    @GET("sys/access/service_upload.page")
    Observable<MerchantCheckResult> accessAerviceUpload();

    /**
     * Sends its values as URL query parameters. deleteCard posts to the same path as a form, so
     * the server receives the same keys in different places.
     */
    @POST("exhibitor/card/delete.json")
    Observable<StaticResult> cardDelete(@QueryMap Map<String, String> map);

    @POST("exhibitor/card/update.json")
    Observable<StaticResult> cardUpdate(@Body CardUpdateRequest request);

    /**
     * The only form-encoded call to check.json. A null key or value in the map makes Retrofit
     * throw before any request is sent.
     */
    @FormUrlEncoded
    @POST("check.json")
    Observable<StaticResult> checkPhone(@FieldMap Map<String, String> fields);

    @POST("user/collection/exhibitor/page_list.json")
    Observable<CollectionIndustryList> collectionIndustryList(@QueryMap Map<String, String> map);

    @POST("exhibitor/product/delete_images.json")
    Observable<StaticResult> deleteImages(@QueryMap Map<String, String> map);

    @POST("order/batchremove.json")
    Observable<StaticResult> deleteOrder(@Body DeleteOrderRequest request);

    /**
     * Overloaded. This form posts a query map to exhibitor/product/deletes.json, while the
     * DeleteProductRequest form posts a body to merchant/product/phone_delete.json. The argument
     * type picks both the path and the target.
     */
    @POST("exhibitor/product/deletes.json")
    Observable<StaticResult> deleteProduct(@QueryMap Map<String, String> map);

    @POST("merchant/product/phone_delete.json")
    Observable<StaticResult> deleteProduct(@Body DeleteProductRequest request);

    /**
     * Takes a SpellTopRequest body, the same type used by setSpellTop and updateSpellStatus.
     */
    @POST("spell/list/delete_spell.json")
    Observable<StaticResult> deleteSpell(@Body SpellTopRequest request);

    @POST("user/delivery.json")
    Observable<StaticResult> deliveryMsg(@Body DeliveryResquest request);

    @POST("exhibition/page_lists.json")
    Observable<ExhibitionListBean> exhibitionPageList(@Body PageRequestBean request);

    /**
     * Takes the same PageRequestBean as exhibitionPageList but reads the plan path and parses
     * PlanExhibitionBean.
     */
    @POST("exhibition/plan/page_lists.json")
    Observable<PlanExhibitionBean> exhibitionPlan(@Body PageRequestBean request);

    /**
     * Same path as exhibitorCollection. This form sends a boxed Long, omitted when null, while
     * that one sends a whole map.
     */
    @GET("user/collection/exhibitor/yesno.json")
    Observable<StaticResult> exhibitonIndustryCollection(@Query("exhibitorId") Long exhibitorId);

    @GET("exhibitor/card/details_list.json")
    Observable<CardDetailList> exhibitorCardDetailsList(@QueryMap Map<String, String> map);

    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap instance.
     */
    @GET("exhibitor/check.json")
    Observable<StaticResult> exhibitorCheck(@QueryMap HashMap<String, String> params);

    @GET("user/collection/exhibitor/yesno.json")
    Observable<StaticResult> exhibitorCollection(@QueryMap Map<String, String> map);

    /**
     * Form-encoded and parsed into ExhibitorVoList, the same type exhibitorSearchResult returns
     * from its GET search.
     */
    @FormUrlEncoded
    @POST("exhibitor/page_list.json")
    Observable<ExhibitorVoList> exhibitorList(@FieldMap Map<String, String> fields);

    @POST("user/message/get_audit_message.json")
    Observable<MessageResult> getAuditMessage(@Body PageRequestBean.PageQuery pageQuery);

    @POST("user/message/get_card_message.json")
    Observable<MessageResult> getCardMessage(@Body PageRequestBean.PageQuery pageQuery);

    @POST("user/collection/exhibition/page_lists.json")
    Observable<ExhibitionListBean> getCollectionExhibitionPageList(@Body PageRequestBean.PageQuery pageQuery);

    /**
     * All three collection lists post PageRequestBean.PageQuery but parse different types.
     */
    @POST("user/collection/exhibitor/page_lists.json")
    Observable<CataExhibitorResult> getCollectionExhibitorPageList(@Body PageRequestBean.PageQuery pageQuery);

    @POST("user/collection/merchant/page_lists.json")
    Observable<CollectionMerchantList> getCollectionMerchantPageList(@Body PageRequestBean.PageQuery pageQuery);

    /**
     * Same path as merchantDynamicDetails, but takes a single int id and parses DynamicBean
     * instead of MerchantDynamicDetails.
     */
    @GET("merchant/dynamic/details.json")
    Observable<DynamicBean> getDynamicDetails(@Query("id") int id);

    @GET("exhibitor/images/list.json")
    Observable<ExhibitorImage> getExhibitorImages(@QueryMap Map<String, String> params);

    /**
     * The form fields travel in the POST body, unlike getExhibitorProductListDetails, which sends
     * its map in the URL.
     */
    @FormUrlEncoded
    @POST("exhibitor/product/list_cover.json")
    Observable<ProductCover> getExhibitorProductCover(@FieldMap Map<String, String> fields);

    @GET("exhibitor/product/list_details.json")
    Observable<ExhibitorProductListDetails> getExhibitorProductListDetails(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("merchant/card/details_list.json")
    Observable<MerchantContactIdCard> getMerchantContact(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("merchant/product/details.json")
    Observable<MerchantProductDetail> getMerchantProductDetail(@FieldMap Map<String, String> fields);

    /**
     * Typed to HashMap. Its entries become query parameters on a POST with an empty body.
     */
    @POST("merchant/product/list_details.json")
    Observable<MerchantProductList> getMerchantProductList(@QueryMap HashMap<String, String> params);

    /**
     * Posts a form under the pc path and parses OrderRenewalResult, whereas renewMember posts to
     * order/create_renewal.json and parses MemberPayBean.
     */
    @FormUrlEncoded
    @POST("pc/order/create_renewal.json")
    Observable<OrderRenewalResult> getOrderCreateRenewal(@FieldMap Map<String, String> fields);

    /**
     * The int productId is sent in the query on a POST with an empty body.
     */
    @POST("exhibitor/product/details.json")
    Observable<ProductDetail> getProductDetail(@Query("productId") int productId);

    @GET("service/provider/upload/product/list.json")
    Observable<ProductListResult> getProductList();

    @GET("service/provider/get_service_provider_detail.json")
    Observable<ProviderDetail> getProviderDetail(@QueryMap Map<String, String> map);

    @POST("exhibitor/get_recommend_exhibitor.json")
    Observable<ExhibitorListBean> getRecommendEvhibitor(@Body RecommendRequest recommendRequest);

    /**
     * The query key is ParentId with a capital P, and Retrofit sends the name exactly as written.
     */
    @GET("industry/get_service_child_industry.json")
    Observable<ServiceChildResult> getServiceChildIndustry(@Query("ParentId") int parentId);

    /**
     * Takes the same ProviderRequest body as spellList, each on its own path.
     */
    @POST("service/provider/get_index.json")
    Observable<ServiceProviderList> getServiceProvider(@Body ProviderRequest request);

    @POST("service/provider/get_service_provider_list.json")
    Observable<ServiceClassifyResult> getServiceProviderList(@Body ServiceProviderRequest request);

    @POST("user/get_exhibitor_view_list.json")
    Observable<ShareListResult> getShareList(@Body ShareListRequest request);

    @GET("sponsor/exhibition_list.json")
    Observable<PlanExhibitionBean> getSponsorExhibitionList();

    /**
     * A raw RequestBody, so the caller encodes the body and sets its media type.
     */
    @POST("user/upload/exhibitor/list.json")
    Observable<UploadExhibitorListResult> getUploadExhibitorListResult(@Body RequestBody body);

    @GET("user/upload/service/cover.json")
    Observable<UploadService> getUploadService();

    /**
     * Parses SpellListDetails from spell/list/details.json. getUploadSpellDetailList reads a
     * different path with no arguments.
     */
    @GET("spell/list/details.json")
    Observable<SpellListDetails> getUploadSpellDetail(@QueryMap HashMap<String, String> params);

    @GET("user/upload/spell/details.json")
    Observable<UploadSpellDetail> getUploadSpellDetailList();

    /**
     * Insert and update share one path, so the MerchantProductRequest body decides which takes
     * place.
     */
    @POST("merchant/product/phone_insert_update.json")
    Observable<StaticResult> insertMerchantProduct(@Body MerchantProductRequest request);

    @POST("service/provider/product/insert_update.json")
    Observable<StaticResult> insertProduct(@Body UploadProductRequest request);

    /**
     * Same path as spellListInsert, but this posts an InsertSpellRequest while that one posts a
     * SpellInsertRequest. The converter serializes whichever fields the given type has.
     */
    @POST("spell/list/insert.json")
    Observable<StaticResult> insertSpell(@Body InsertSpellRequest request);

    @POST("user/insert_update_industry.json")
    Observable<StaticResult> insertUpDateIndustry(@Body LikeIndustryRequest likeIndustryRequest);

    /**
     * Posts a MerchantCardUpdateRequest to merchant/card/update.json. merchantCardUpdate posts a
     * raw body to batch_update.json.
     */
    @POST("merchant/card/update.json")
    Observable<StaticResult> merchantCaardUpdate(@Body MerchantCardUpdateRequest request);

    @POST("merchant/card/delete.json")
    Observable<StaticResult> merchantCardDelete(@QueryMap Map<String, String> map);

    /**
     * The caller builds the raw body, as in exhibitorCardUpdate, with its own media type.
     */
    @POST("merchant/card/batch_update.json")
    Observable<StaticResult> merchantCardUpdate(@Body RequestBody body);

    @GET("user/upload/merchant/cover.json")
    Observable<MerchantCover> merchantCover();

    /**
     * Deletion data travels only in the query map, and the POST body is empty.
     */
    @POST("merchant/product/delete_images.json")
    Observable<StaticResult> merchantPicturesDelete(@QueryMap Map<String, String> map);

    /**
     * The partless overload of merchantPicturesUpdate, hitting the same path as the multipart
     * form.
     */
    @POST("merchant/product/update.json")
    Observable<StaticResult> merchantPicturesUpdate(@QueryMap Map<String, String> parameters);

    /**
     * Parses the cover.json GET into MerchantProducBean. getMerchantProduct with a map reads the
     * same path into MerchantProductCover.
     */
    @GET("merchant/product/cover.json")
    Observable<MerchantProducBean> merchantProductCover(@QueryMap Map<String, String> map);

    @POST("merchant/product/delete.json")
    Observable<StaticResult> merchantProductDelete(@QueryMap Map<String, String> map);

    /**
     * Posts a PayShareCode body and parses only a StaticResult.
     */
    @POST("order/purchase_share_code_by_score.json")
    Observable<StaticResult> payShareCode(@Body PayShareCode payShareCode);

    @POST("exhibitor/product/inset_update.json")
    Observable<StaticResult> productUpdate(@Body ProductRequest request);

    /**
     * Sends to the same path as getInvite but as URL query parameters with an empty body.
     */
    @POST("user/insert/recommend.json")
    Observable<StaticResult> recommendCode(@QueryMap Map<String, String> map);

    @POST("exhibitor/send_message_to_view_user.json")
    Observable<StaticResult> sendToUsers(@Body SendMsgRequest request);

    /**
     * Takes a HashMap whose entries go to the URL. A null value makes Retrofit throw before
     * sending.
     */
    @POST("service/provider/delete_images.json")
    Observable<StaticResult> serviceProviderDelete(@QueryMap HashMap<String, String> params);

    /**
     * Overloaded. This HashMap form posts with an empty body, while the multipart form adds named
     * parts. Both hit service/provider/update.json.
     */
    @POST("service/provider/update.json")
    Observable<StaticResult> serviceProviderUpdate(@QueryMap HashMap<String, String> params);

    @Multipart
    @POST("service/provider/update.json")
    Observable<StaticResult> serviceProviderUpdate(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> parts);

    /**
     * Returns ServiceProviderUploadDetail, a type kept in the request package, parsed from a GET
     * with HashMap query values.
     */
    @GET("service/provider/upload/details.json")
    Observable<ServiceProviderUploadDetail> serviceProviderUpdateDetail(@QueryMap HashMap<String, String> params);

    @POST("spell/list/set_top.json")
    Observable<StaticResult> setSpellTop(@Body SpellTopRequest request);

    /**
     * Posts a ProviderRequest, the same body type as getServiceProvider, and parses SpellList.
     */
    @POST("spell/list/page_list.json")
    Observable<SpellList> spellList(@Body ProviderRequest request);

    @POST("spell/list/insert.json")
    Observable<StaticResult> spellListInsert(@Body SpellInsertRequest request);

    /**
     * Overloads upDateMerchantIndustry. Both forms post to merchant/update_merchant_industry.json,
     * one with a LikeIndustryRequest and this one with a MerchantIndustryRequest, so the chosen
     * type decides which JSON fields are sent.
     */
    @POST("merchant/update_merchant_industry.json")
    Observable<StaticResult> upDateMerchantIndustry(@Body MerchantIndustryRequest merchantIndustryRequest);

    /**
     * A parameterless GET that returns ExhibitorMessageCountResult.
     */
    @GET("user/update_exhibitor_message_unread.json")
    Observable<ExhibitorMessageCountResult> updateExhibitorMessageUnread();

    @POST("user/message/update_message_status.json")
    Observable<StaticResult> updateMessage(@Body NotificationRequest request);

    /**
     * Same path and body type as uploadSpellUpdate's path, but uploadSpellUpdate posts a
     * SpellRequest while this posts an InsertSpellRequest.
     */
    @POST("spell/list/update.json")
    Observable<StaticResult> updateSpell(@Body InsertSpellRequest request);

    /**
     * Shares the SpellTopRequest body type with setSpellTop and deleteSpell, each posting to its
     * own path.
     */
    @POST("spell/list/updated_spell_status.json")
    Observable<StaticResult> updateSpellStatus(@Body SpellTopRequest request);

    @POST("merchant/card/user_phone_updated.json")
    Observable<StaticResult> updateUserCard(@Body UpdateCardRequest request);

    /**
     * Same path and multipart shape as the multipart uploadImages.
     */
    @Multipart
    @POST("exhibitor/update.json")
    Observable<StaticResult> uploadExhibitorImages(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> parts);

    /**
     * Posts only query values, typed as HashMap, with an empty body.
     */
    @POST("spell/list/delete.json")
    Observable<StaticResult> uploadSpellDelete(@QueryMap HashMap<String, String> params);

    @POST("spell/list/update.json")
    Observable<StaticResult> uploadSpellUpdate(@Body SpellRequest request);
}
