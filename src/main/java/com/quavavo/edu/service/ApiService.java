/*
 * Declares the REST endpoints the app calls, as a Retrofit interface that ApiRetrofit turns into
 * HTTP requests against Config's base URL. Each method returns an RxJava Observable of the
 * Gson-decoded response. Most writes return a single Code and most reads return a List, so those
 * reads expect a JSON array. Writes mostly pair an accountId query with a RequestBody built by the
 * caller, while reads pass filters and limit/offset paging as query parameters. Several paths are
 * declared more than once with different parameters, and query keys such as accountId, accountid
 * and account_id are sent exactly as spelled.
 */
package com.quavavo.edu.service;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Answer;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.BankCard;
import com.quavavo.edu.entity.BuyCourse;
import com.quavavo.edu.entity.Chat;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.Consultant;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.CoursePurchase;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.ExchangeDetail;
import com.quavavo.edu.entity.ExchangeDz;
import com.quavavo.edu.entity.ExchangeScGet;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.Fans;
import com.quavavo.edu.entity.Help;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.Menu;
import com.quavavo.edu.entity.Messge;
import com.quavavo.edu.entity.MonthScores;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.entity.OrderPay;
import com.quavavo.edu.entity.OrdersvwGet;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.entity.Push;
import com.quavavo.edu.entity.QianDaoIsseven;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.entity.SalesOrders;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.entity.SearchHot;
import com.quavavo.edu.entity.SignInList;
import com.quavavo.edu.entity.SystemNotification;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.entity.Tixian;
import com.quavavo.edu.entity.TongzhiDz;
import com.quavavo.edu.entity.TongzhiPl;
import com.quavavo.edu.entity.TotalMoney;
import com.quavavo.edu.entity.WithdrawRecord;
import com.quavavo.edu.entity.WritLike;
import com.quavavo.edu.entity.WritScGet;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.entity.WritUpGet;
import com.quavavo.edu.entity.Write;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.entity.Zixunlunbo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Takes only a body and no accountId query, like login and register; the content type comes
     * from the RequestBody the caller builds.
     */
    @POST("auth/access-token")
    Observable<AccessToken> accessToken(@Body RequestBody body);

    /**
     * The accountId query is a boxed Long; under Retrofit's rules a null value drops the parameter
     * from the URL rather than sending it empty.
     */
    @GET("account-info")
    Observable<List<AccountInfo>> accountInfo(@Query("accountId") Long accountId);

    /**
     * Same path as accountInfo above; only the HTTP method differs, and the new field values
     * travel in the body.
     */
    @PUT("account-info")
    Observable<Code> accountInfoPut(@Query("accountId") Long accountId, @Body RequestBody body);

    @POST("address-post")
    Observable<Code> addressAdd(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Removal goes through PUT to its own path with the target in the body, not through an HTTP
     * DELETE; babyDel and deleteHistory work the same way.
     */
    @PUT("address-del")
    Observable<Code> addressDel(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Query parameters are appended in declaration order, so accountId 5, zhuangtai "a" and order
     * "b" give address-get?accountId=5&zhuangtai=a&order=b.
     */
    @GET("address-get")
    Observable<List<Address>> addressGet(@Query("accountId") Long accountId, @Query("zhuangtai") String zhuangtai, @Query("order") String order);

    @PUT("address-put")
    Observable<Code> addressPut(@Query("accountId") Long accountId, @Body RequestBody body);

    @PUT("baby-del")
    Observable<Code> babyDel(@Query("accountId") Long accountId, @Body RequestBody body);

    @GET("baby-get")
    Observable<List<Baby>> babyGet(@Query("accountId") Long accountId, @Query("xingzhi") String xingzhi);

    @POST("baby-post")
    Observable<Code> babyPost(@Query("accountId") Long accountId, @Body RequestBody body);

    @PUT("baby-put")
    Observable<Code> babyPut(@Query("accountId") Long accountId, @Body RequestBody body);

    @GET("card-get")
    Observable<List<BankCard>> cardGet(@Query("accountId") Long accountId);

    /**
     * chat and chatCode share chat/page. The extra cId and tmpCode parameters and the Chat versus
     * Code return type tell the two apart, and page is sent as the text true or false.
     */
    @GET("chat/page")
    Observable<Chat> chat(@Query("accountId") Long accountId, @Query("page") Boolean page, @Query("cId") Long cId, @Query("tmpCode") Long tmpCode);

    /**
     * Uses the same path as chat but decodes the reply into a single Code object.
     */
    @GET("chat/page")
    Observable<Code> chatCode(@Query("accountId") Long accountId, @Query("page") Boolean page);

    /**
     * Three methods read course-get. This one sends id, account_id, zhuangtai and paging;
     * courseGet sends menu instead of id; courseGet2 sends id alone with no paging.
     */
    @GET("course-get")
    Observable<List<RecommendedCourse>> courseExpertGet(@Query("account_id") String account_id, @Query("id") String id, @Query("zhuangtai") String zhuangtai, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 我的课程    专家排课
     *
     * @param zhuangtai
     * @param account_id
     * @param menu
     * @param limit
     * @param offset
     * @return
     */
    @GET("course-get")
    Observable<List<RecommendedCourse>> courseGet(@Query("zhuangtai") String zhuangtai, @Query("account_id") String account_id, @Query("menu") String menu,@Query("limit") int limit, @Query("offset") int offset);

    /**
     * The only parameter is id, so no limit or offset is sent, and a null id leaves a request with
     * no query string at all.
     */
    @GET("course-get")
    Observable<List<RecommendedCourse>> courseGet2(@Query("id") String id);

    /**
     * limit and offset are primitive ints, so they are always sent, even as 0, unlike the nullable
     * Long id.
     */
    @GET("course-like")
    Observable<List<CourseLike>> courseLike(@Query("id") Long id, @Query("menu") String menu, @Query("limit") int limit, @Query("offset") int offset);

    @POST("courseMessage-post")
    Observable<Code> courseMessagePost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * 课堂互动评论列表
     *
     * @param account_id 当前用户ID
     * @param message_id 消息ID
     * @return
     */
    @GET("course-online")
    Observable<List<Comment>> courseOnline(@Query("accountid") Long account_id, @Query("messageid") Long message_id);

    @GET("course-pay")
    Observable<List<BuyCourse>> coursePay(@Query("accountId") Long accountId);

    /**
     * The path is course_pay-get with an underscore, while coursePay uses course-pay; each path
     * string is sent exactly as written.
     */
    @GET("course_pay-get")
    Observable<List<CoursePayGet>> coursePayGet(@Query("accountId") Long accountId, @Query("course") Long course);

    @POST("course-pay-post")
    Observable<Code> coursePayPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * The keys here are lowercase, accountid and courseid, unlike the accountId used by most
     * endpoints.
     */
    @GET("coursenew")
    Observable<List<Coursenew>> coursenew(@Query("accountid") Long accountId, @Query("courseid") Long courseId);

    @GET("coursepl-get")
    Observable<List<Comment>> courseplGet(@Query("messageId") Long messageId);

    @GET("coursetwo-get")
    Observable<List<CourseDetail>> coursetwoGet(@Query("courseId") Long courseId, @Query("zhuangtai") String zhuangtai);

    /**
     * The course is named course_id and typed as a String here, while coursetwoGet sends courseId
     * as a Long.
     */
    @GET("coursetwo-get-All")
    Observable<List<CourseDetail>> coursetwoGetAll(@Query("accountId") Long accountId, @Query("course_id") String course_id, @Query("zhuangtai") String zhuangtai);

    @PUT("delete-history")
    Observable<Code> deleteHistory(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * exchange_up and zhuangtai are free-form Strings, sent as passed; a null one is left out of
     * the URL.
     */
    @GET("exchange-dz")
    Observable<List<ExchangeDz>> exchangeDz(@Query("accountId") Long accountId, @Query("exchange_up") String exchange_up, @Query("zhuangtai") String zhuangtai);

    @POST("exchangeDz-post")
    Observable<Code> exchangeDzPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * 兑换列表
     *
     * @param id
     * @param limit
     * @param offset
     * @return
     */
    @GET("exchange-get")
    Observable<List<Interactive>> exchangeGet(@Query("id") String id,@Query("limit") int limit, @Query("offset") int offset);
    /**
     * 相关兑换课程接口
     *
     * @param account_id
     * @return
     */
    @GET("exchange-get")
    Observable<List<Interactive>> exchangeGet2(@Query("account_id") String account_id);

    /**
     * The path uses an underscore, exchange_online, and the account key is lowercase accountid.
     */
    @GET("exchange_online")
    Observable<List<Interactive>> exchangeOnline(@Query("accountid") Long accountId, @Query("id") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Mixed-case paths such as exchange-Post and exchangeSc-Get are sent with their case
     * unchanged.
     */
    @POST("exchange-Post")
    Observable<Code> exchangePost(@Query("accountId") Long accountId, @Body RequestBody body);

    @POST("exchangeSc-add")
    Observable<Code> exchangeScAdd(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Both exchange_id and zhuangtai are optional Strings; passing null for both sends only
     * accountId.
     */
    @GET("exchangeSc-Get")
    Observable<List<ExchangeScGet>> exchangeScGet(@Query("accountId") Long accountId, @Query("exchange_id") String exchange_id, @Query("zhuangtai") String zhuangtai);

    @GET("exchange_sc_two")
    Observable<List<ExchangeScTwo>> exchangeScTwo(@Query("accountId") Long accountId);

    @GET("exchange-two")
    Observable<List<ExchangeDetail>> exchangeTwo(@Query("id") String id);

    @POST("exchangeUp-post")
    Observable<Code> exchangeUpPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * fenlei and select are sent unchanged, and either one is omitted when null.
     */
    @GET("gonggao-get")
    Observable<List<Announcement>> gonggaoGet(@Query("fenlei") String fenlei, @Query("select") String select);

    /**
     * 我的关注
     *
     * @param accountId
     * @param account_to_id
     * @param select
     * @param limit
     * @param offset
     * @return
     */
    @GET("guanzhu-get")
    Observable<List<Attention>> guanzhuGet(@Query("accountId") Long accountId, @Query("account_to_id") String account_to_id, @Query("select") String select, @Query("limit") int limit, @Query("offset") int offset);

    @POST("guanzhu-post")
    Observable<Code> guanzhuPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Sends no query or body from the caller, like history-hot, menuget, oss-upload-token,
     * systemSetting, tongzhi-get, zixunlunbo and zixunshiorder.
     */
    @GET("help-get")
    Observable<List<Help>> helpGet();

    @GET("history-get")
    Observable<List<SearchHot>> historyGet(@Query("accountId") Long accountId);

    @GET("history-hot")
    Observable<List<SearchHot>> historyHot();

    /**
     * Pairs hudongid with accountid, both lowercase, plus limit and offset, which are always sent.
     */
    @GET("hudong-online")
    Observable<List<Answer>> hudongOnline(@Query("hudongid") Long hudongId, @Query("accountid") Long accountId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("idea-get")
    Observable<List<IdeaGet>> ideGet(@Query("accountId") Long accountId);

    @POST("idea-post")
    Observable<Code> ideaPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Decodes the reply into a Login object rather than Code, so the result is read from its
     * fields.
     */
    @POST("auth/login")
    Observable<Login> login(@Body RequestBody body);

    /**
     * A GET with no parameters and no body.
     */
    @GET("auth/logout")
    Observable<Code> logout();

    /**
     * 相关专家2
     *
     * @param account_id
     * @return
     */
    @GET("mation_expert-get")
    Observable<List<Expert>> mationExpertGet(@Query("account_id") String account_id, @Query("select") String select, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 相关专家1
     *
     * @param account_id
     * @param limit
     * @param offset
     * @return
     */
    @GET("mation_tuijian")
    Observable<List<Expert>> mationTuijian(@Query("account_id") String account_id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("meetingExchange-get")
    Observable<List<Answer>> meetingExchangeGet(@Query("exchangeId") Long exchangeId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Posts to meetingExchange-add; the method name's spelling does not affect the request.
     */
    @POST("meetingExchange-add")
    Observable<Code> meetingExchangedd(@Query("accountId") Long accountId, @Body RequestBody body);

    @GET("menuget")
    Observable<List<Menu>> menuget();

    @POST("messageUp-post")
    Observable<Code> messageUpPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Takes the String pn, while usrToken takes a primitive long accountId; both decode into
     * NewToken.
     */
    @GET("sms/new-token")
    Observable<NewToken> newToken(@Query("pn") String pn);

    @GET("notification")
    Observable<List<Notification>> notification(@Query("accountId") Long accountId);

    @GET("order-pay")
    Observable<List<OrderPay>> orderPay(@Query("accountId") Long accountId);

    @POST("order-post")
    Observable<Code> orderPost(@Query("accountId") Long accountId, @Body RequestBody body);

    @GET("ordersvw-get")
    Observable<List<OrdersvwGet>> ordersvwGet(@Query("accountId") Long accountId, @Query("id") String id);

    @GET("oss-upload-token")
    Observable<OssUploadToken> ossUploadToken();

    /**
     * ddh is a Long and is dropped when null, but payleixing is an int and is always sent, 0
     * included.
     */
    @GET("pay-info")
    Observable<List<PayInfo>> payInfo(@Query("ddh") Long ddh, @Query("payleixing") int payleixing);

    @GET("points-get")
    Observable<List<MonthScores>> pointsGet(@Query("accountId") Long accountId);

    @GET("pointsmax-get")
    Observable<List<MyIntegral>> pointsmaxGet(@Query("accountId") Long accountId);

    /**
     * Decodes a single QianDaoIsseven object, not a List, unlike the other per-account reads here.
     */
    @GET("qian-dao-isseven")
    Observable<QianDaoIsseven> qianDaoIsseven(@Query("accountId") Long accountId);

    @GET("qiandao-get")
    Observable<List<SignInList>> qiandaoGet(@Query("accountId") Long accountId, @Query("datetime") String datetime);

    /**
     * A POST with no body parameter, so the account id in the query is its only input.
     */
    @POST("qiandao-post")
    Observable<Code> qiandaoPost(@Query("accountId") Long accountId);

    @POST("auth/register")
    Observable<Code> register(@Body RequestBody body);

    @GET("sales_course")
    Observable<List<CoursePurchase>> salesCourse(@Query("accountId") Long accountId);

    @GET("sales_orders")
    Observable<List<SalesOrders>> salesOrders(@Query("accountId") Long accountId);

    @POST("shopBuy-post")
    Observable<Code> shopBuyPost(@Query("accountId") Long accountId, @Body RequestBody body);

    @POST("shopBuy-Tuihuan")
    Observable<Code> shopBuyTuihuan(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * shangjia and shop_id are Strings; with both null, only paging is sent, for example
     * shop-get?limit=10&offset=0.
     */
    @GET("shop-get")
    Observable<List<Product>> shopGet(@Query("shangjia") String shangjia, @Query("shop_id") String shop_id, @Query("limit") int limit, @Query("offset") int offset);

    @PUT("shop-qianshou")
    Observable<Code> shopQianshou(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * zhuangtai and id are optional Strings, so passing null for both asks with accountId alone.
     */
    @GET("shopbuy-get")
    Observable<List<RedemptionRecord>> shopbuyGet(@Query("accountId") Long accountId, @Query("zhuangtai") String zhuangtai, @Query("id") String id);

    /**
     * The search text goes in the sousuo query and is URL-encoded by Retrofit, so spaces and
     * symbols are safe to pass.
     */
    @GET("sousuo-one")
    Observable<List<Search>> sousuoOne(@Query("accountId") Long accountId, @Query("sousuo") String sousuo, @Query("leixing") String leixing);

    @GET("system-setting")
    Observable<List<SystemSetting>> systemSetting();

    /**
     * Same path as systemSetting; setting_key narrows the request, and a null value makes the
     * request identical to systemSetting.
     */
    @GET("system-setting")
    Observable<List<SystemSetting>> systemSetting2(@Query("setting_key") String setting);

    /**
     * tixian-get and tixianjil both take only accountId but decode into WithdrawRecord and Tixian
     * lists respectively.
     */
    @GET("tixian-get")
    Observable<List<WithdrawRecord>> tixianGet(@Query("accountId") Long accountId);

    @POST("tixian-post")
    Observable<Code> tixianPost(@Query("accountId") Long accountId, @Body RequestBody body);

    @GET("tixianjil")
    Observable<List<Tixian>> tixianjil(@Query("accountId") Long accountId);

    /**
     * Pages through results with limit and offset, both always sent, for the given accountId.
     */
    @GET("toguanzhu-get")
    Observable<List<Fans>> toguanzhuGet(@Query("accountId") Long accountId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("tongzhi-dz")
    Observable<List<TongzhiDz>> tongzhiDz(@Query("accountId") Long accountId);

    @GET("tongzhi-get")
    Observable<List<SystemNotification>> tongzhiGet();

    @GET("tongzhi-pl")
    Observable<List<TongzhiPl>> tongzhiPl(@Query("accountId") Long accountId);

    /**
     * 本月总积分
     *
     * @return
     */
    @GET("total")
    Observable<List<TotalMoney>> total(@Query("accountId") Long accountId);

    @GET("tuisong-get")
    Observable<List<Push>> tuisongGet(@Query("accountId") Long accountId);

    /**
     * The only endpoint outside auth that posts a body without an accountId query.
     */
    @POST("tuisong-post")
    Observable<Code> tuisongPost(@Body RequestBody body);

    /**
     * accountId is a primitive long here, so it cannot be null and is always sent, unlike the Long
     * accountId elsewhere.
     */
    @GET("sms/usr-token")
    Observable<NewToken> usrToken(@Query("accountId") long accountId);

    /**
     * Uses an underscore path and lowercase accountid, with id as a String and always-sent paging.
     */
    @GET("wenzhang_online")
    Observable<List<Article>> wenzhangOnline(@Query("accountid") Long accountId, @Query("id") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 相关微文
     *
     * @param account_id
     * @param id
     * @return
     */
    @GET("writ-get")
    Observable<List<Article>> writGet(@Query("account_id") String account_id, @Query("id") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Unlike writLike's neighbours, id is a Long here, and paging is always sent.
     */
    @GET("writ-like")
    Observable<List<WritLike>> writLike(@Query("id") Long id, @Query("limit") int limit, @Query("offset") int offset);

    @POST("writMessage-post")
    Observable<Code> writMessagePost(@Query("accountId") Long accountId, @Body RequestBody body);

    @POST("writMessageUp-post")
    Observable<Code> writMessageUpPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * writid and accountid are lowercase Long keys; either is omitted when null, while limit and
     * offset are always present.
     */
    @GET("writ-online")
    Observable<List<Messge>> writOnline(@Query("writid") Long writId, @Query("accountid") Long accountId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("writ_sc-get")
    Observable<List<WritScGet>> writScGet(@Query("accountId") Long accountId, @Query("writ_sc") String writ_sc, @Query("zhuangtai") String zhuangtai);

    @POST("writSc-post")
    Observable<Code> writScPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Both accountId and id are optional as far as the request goes, since each is dropped when
     * null.
     */
    @GET("writ_sc_two")
    Observable<List<WritScTwo>> writScTwo(@Query("accountId") Long accountId, @Query("id") String id);

    @GET("writ-two")
    Observable<List<Write>> writTwo(@Query("id") String id);

    @GET("writ_up-get")
    Observable<List<WritUpGet>> writUpGet(@Query("accountId") Long accountId, @Query("writ_up") String writ_up, @Query("zhuangtai") String zhuangtai);

    @POST("writUp-post")
    Observable<Code> writUpPost(@Query("accountId") Long accountId, @Body RequestBody body);

    /**
     * Reads messages under one writMessageId with always-sent paging, decoding into the same
     * Messge list as writOnline.
     */
    @GET("writmessage-get")
    Observable<List<Messge>> writmessageGet(@Query("writMessageId") Long writMessageId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * zhuyeFabu and zhuyeHuida take only accountId and decode into their own list types.
     */
    @GET("zhuye-fabu")
    Observable<List<ZhuyeFabu>> zhuyeFabu(@Query("accountId") Long accountId);

    @GET("zhuye-huida")
    Observable<List<ZhuyeHuida>> zhuyeHuida(@Query("accountId") Long accountId);

    /**
     * Takes no parameters and decodes a JSON array into Zixunlunbo items.
     */
    @GET("zixunlunbo")
    Observable<List<Zixunlunbo>> zixunlunbo();

    @GET("zixunshiorder")
    Observable<List<Consultant>> zixunshiorder();
}
