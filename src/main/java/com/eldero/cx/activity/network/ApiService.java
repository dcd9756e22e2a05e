/*
 * Declares the HTTP endpoints of a Retrofit client as one interface. Each method pairs an HTTP
 * verb and a path with the arguments to send and the model type to decode, and Retrofit builds the
 * implementation at runtime. Map arguments marked @Body are serialized by the configured converter
 * into the request body, @QueryMap and @Query arguments go into the URL, and RequestBody or
 * MultipartBody arguments are sent as they are. Every method returns a Call whose type argument, a
 * BaseResponse or BasePageResponse around a model class, tells the converter how to read the
 * reply, and nothing is sent until the caller runs execute or enqueue on it. Many paths are
 * declared more than once with different argument or response types, and the Java compiler picks
 * among them by the static types at each call site.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.AppMineServiceBean;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.CustomerQuestionBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.GradeBeanNew;
import com.eldero.cx.activity.module.model.HomepageStartBean;
import com.eldero.cx.activity.module.model.MallAfterSaleReason;
import com.eldero.cx.activity.module.model.MallBannerGoods;
import com.eldero.cx.activity.module.model.MallCode;
import com.eldero.cx.activity.module.model.MallComplaint;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.MallLogistic;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.model.MallNewModular;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.MallNewSendSMS;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.MallPaySuccess;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.model.MallTradeCreate;
import com.eldero.cx.activity.module.model.MallUserBalance;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.module.model.MineListBean;
import com.eldero.cx.activity.module.model.MyPoints;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.module.model.PgcChannelBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.model.RealNameInfo;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.module.model.UgcCollectBean;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.module.model.UserPoint;
import com.eldero.cx.activity.module.model.UserStatBean;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.module.model.WeatherWarmBean;
import com.eldero.cx.activity.module.model.WorkWXBean;
import com.eldero.cx.activity.module.model.ZJConfigScan;
import com.eldero.cx.activity.module.model.ZJMessageBean;
import com.eldero.cx.activity.module.model.ZJPayResultBean;
import com.eldero.cx.activity.module.model.ZJPaymentBean;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;
import com.eldero.cx.activity.module.model.ZJPriceCompute;
import com.eldero.cx.activity.module.model.ZJPromptBean;
import com.eldero.cx.activity.module.model.ZJQRCodeBean;
import com.eldero.cx.activity.module.model.ZJUserInfoBean;
import com.eldero.cx.activity.module.model.ZJUserInfoNumBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.CollectionBean;
import com.eldero.cx.activity.module.model.ConsumerCoupon;
import com.eldero.cx.activity.module.model.Coupon;
import com.eldero.cx.activity.module.model.FansBean;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.module.model.FocusAndFansNum;
import com.eldero.cx.activity.module.model.FriendSingleModuleConfig;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FundBean;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.module.model.MallCodeBean;
import com.eldero.cx.activity.module.model.MallCollectionBean;
import com.eldero.cx.activity.module.model.MallCommentBean;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallFingerCardBean;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallMyOrderNum;
import com.eldero.cx.activity.module.model.MallNewModularBase;
import com.eldero.cx.activity.module.model.MallNewUserInfo;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.module.model.MallOrderReturn;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.model.MallReturn;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShopNotify;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.model.MallSwitch;
import com.eldero.cx.activity.module.model.MallUploadBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.module.model.MediaCommentBean;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PageConfig;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.module.model.PointsMallExchangeResult;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;
import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.model.PromptBean;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.model.ServiceInfo;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.module.model.ServiceZLBBean;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UpdateUserInfoBean;
import com.eldero.cx.activity.module.model.VideoAccount;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.module.model.WeatherWarningBean;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    // 登录
    @POST("usercenter/app/login")
    Call<BaseResponse<UserBasicInfo>> loginByCode(@Body HashMap<String, String> map);

    // 发送登录验证码
    @POST("usercenter/app/sendMsg")
    Call<BaseResponse<String>> sendSmsCode(@Body HashMap<String, String> map);

    // 发送短信
    @POST("usercenter/app/sendSms")
    Call<BaseResponse<String>> postUserCenterSendSms(@Body HashMap<String, String> map);

    // 退出登录
    @POST("usercenter/app/logout")
    Call<BaseResponse<String>> logout(@Body HashMap<String, String> map);

    // 更换手机号
    @POST("usercenter/app/changePhone")
    Call<BaseResponse<UserBasicInfo>> verifyNewPhone(@Body HashMap<String, String> map);

    //  个人--用户信息
    @POST("usercenter/app/info")
    Call<BaseResponse<UserBasicInfo>> getUserInfo(@Body HashMap<String, String> map);

    //  个人--个人积分
    @POST("usercenter/app/userPoint")
    Call<BaseResponse<UserPoint>> getUserPoint(@Body HashMap<String, String> map);

    //  个人--取消实名认证
    @POST("usercenter/app/cancelRealName")
    Call<BaseResponse<String>> postUserCenterCancelRealName(@Body HashMap<String, String> map);

    //  个人--注销账号
    @POST("usercenter/app/delete")
    Call<BaseResponse<String>> postUserCenterDelete(@Body HashMap<String, String> map);

    //  商城--功能服务
    @GET("native/api/homePage/service")
    Call<BaseResponse<List<MallNewModular>>> getMallHomepageService();

    //  浙里办--获取二维码
    @GET("fingertipcard-api/user/getQRcode")
    Call<BaseResponse<ZJQRCodeBean>> getZJUserQRCode(@QueryMap HashMap<String, Object> request);

    //  浙里办--支付结果
    @GET("fingertipcard-api/card/getPayResult")
    Call<BaseResponse<ZJPayResultBean>> getZJCardPayResult(@QueryMap HashMap<String, Object> request);

    //  商城--品牌好物
    @GET("native/api/poster/getById-V2")
    Call<BaseResponse<MallBannerGoods>> getBannerGoods(@QueryMap HashMap<String, Object> request);

    //  商城-全部服务(品类)
    @GET("native/api/homePage/category")
    Call<BaseResponse<List<MallNewClassify>>> getCategory();

    //  商城-全部服务-数据列表
    @GET("native/api/homePage/category/goods")
    Call<BaseResponse<List<MallNewGoods>>> getCategoryGoods(@QueryMap HashMap<String, Object> request);

    //  商城-标签商品列表
    @GET("native/api/label/label/goods")
    Call<BaseResponse<List<MallNewGoods>>> getMallLabelGoods(@QueryMap HashMap<String, Object> request);

    // 体验官--功能服务
    @GET("user/service/portal")
    Call<BaseResponse<List<AppMineServiceBean>>> getUserServicePortal();

    // 体验官--服务浏览上报
    @POST("user/service/view")
    Call<BaseResponse<String>> postUserServiceView(@Body HashMap<String, Object> request);

    // 体验官--文件上传
    @POST("user/file/upload")
    Call<BaseResponse<List<String>>> postUserFileUpload(@Body RequestBody requestBody);

    // 体验官--消息中心未读消息
    @GET("user/message/unread")
    Call<BaseResponse<PersonalMsgNum>> getUserMessageUnread();

    // 体验官--消息已读
    @POST("user/message/read")
    Call<BaseResponse<String>> postUserMessageRead(@Body HashMap<String, Object> request);

    // 体验官--消息全部已读
    @POST("user/message/read/all")
    Call<BaseResponse<String>> postUserMessageReadAll(@Body HashMap<String, Object> request);

    // 体验官--二级页面H5配置
    @GET("user/mine/h5config")
    Call<BaseResponse<List<MineListBean>>> getUserMimeH5Config();

    // 体验官--修改个人信息
    @POST("user/mine/edit")
    Call<BaseResponse<String>> postUserMimeEdit(@Body HashMap<String, Object> request);

    // 体验官--个人文章
    @GET("user/personal/article/page")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserPersonalArticlePage(@QueryMap HashMap<String, Object> request);

    // 体验官--直播中心列表
    @GET("user/live/page")
    Call<BasePageResponse<List<MediaBean>>> getUserLivePage(@QueryMap HashMap<String, Object> request);

    // 体验官-个人首页
    @GET("user/personal/home")
    Call<BaseResponse<PersonalHomePageBean>> getUserPersonalHome(@QueryMap HashMap<String, Object> request);

    // 体验官--最新关注号列表
    @GET("user/zhangxinhao/last")
    Call<BaseResponse<List<ZhangXinHaoBean>>> getUserZhangXinHaoList();

    // 体验官--关注号列表页（全部关注号）
    @GET("user/pgc/video/account/page")
    Call<BasePageResponse<List<ZhangXinHaoBean>>> getUserVideoAccountPage(@QueryMap HashMap<String, Object> request);

    // 体验官--关注号部门
    @GET("user/zhangxinhao/department")
    Call<BaseResponse<List<AccountListBean>>> getUserZhangXinHaoDepartment();

    // 体验官-获取积分规则
    @GET("user/point/rate")
    Call<BaseResponse<List<MyPoints>>> getUserPointRate();

    // 体验官-获取积分明细
    @GET("user/point/record")
    Call<BasePageResponse<List<PointsBean>>> getUserPointRecord(@QueryMap HashMap<String, Object> request);

    // 体验官-签到
    @GET("user/point/sign")
    Call<BaseResponse<String>> getUserPointSign();

    // 体验官-个人统计数据
    @GET("user/mine/stat")
    Call<BaseResponse<UserStatBean>> getUserMimeStat();

    //  商城-首页-评价
    @GET("native/api/homePage/evaluation")
    Call<BaseResponse<List<MallDetailComment>>> getMallHomepageEvaluation(@QueryMap HashMap<String, Object> request);

    // 体验官-分页获取个人UGC文章收藏列表
    @GET("user/ugc/article/collect")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserUgcArticleCollect(@QueryMap HashMap<String, Object> request);

    //  浙里办--可用优惠券
    @GET("fingertipcard-api/user/coupon/canUse")
    Call<BaseResponse<List<ZJPaymentCoupon>>> getZJCanCoupon(@QueryMap HashMap<String, Object> request);

    // 体验官-个人页轮播图
    @GET("user/mine/banner")
    Call<BaseResponse<List<BannerBaseBean>>> getUserMimeBanner();

    //  商城--加入购物车
    @POST("native/api/cart/add")
    Call<BaseResponse<String>> cartAdd(@Body HashMap<String, Object> request);


    //  浙里办--首页弹窗--pop/get
    @GET("fingertipcard-api/pop/get")
    Call<BaseResponse<ZJPromptBean>> getZJPop(@QueryMap HashMap<String, Object> request);

    //  浙里办--首页-顶部功能模块
    @GET("fingertipcard-api/topService/get")
    Call<BaseResponse<List<MallHomeFunctionBean>>> getZJTopService();

    //  商城--商品详情
    @GET("native/api/goods/getGoodsDetail")
    Call<BaseResponse<MallDetailBean>> getGoodsDetail(@QueryMap HashMap<String, Object> request);

    //  商城--品牌好物-商品详情
    @GET("native/api/goods/promotion/getGoodsDetail")
    Call<BaseResponse<MallDetailBean>> getPromotionGoodsDetail(@QueryMap HashMap<String, Object> request);

    //  商城--购物车
    @GET("native/api/cart/detail")
    Call<BaseResponse<MallNewShopping>> getShoppingList(@QueryMap HashMap<String, Object> request);

    //  浙里办--用户钱包
    @GET("fingertipcard-api/user/getUserWallet")
    Call<BaseResponse<ZJUserInfoNumBean>> getZJUserWallet(@QueryMap HashMap<String, Object> request);

    // 体验官--UGC文章删除
    @POST("user/ugc/article/delete")
    Call<BaseResponse<String>> postUserUgcArticleDelete(@Body HashMap<String, Object> request);


    //  浙里办--消息列表
    @GET("fingertipcard-api/user/message/page")
    Call<BasePageResponse<List<ZJMessageBean>>> getZJUserMessagePage(@QueryMap HashMap<String, Object> request);

    //  商城--订单券码--item/ticket
    @GET("native/api/order/item/ticket")
    Call<BaseResponse<MallCode>> orderItemTicket(@QueryMap HashMap<String, Object> request);

    // 体验官-直播历史视频
    @GET("user/pgc/media/tv/article")
    Call<BaseResponse<List<PgcNewsBean>>> getUserPgcMediaTvArticle(@QueryMap HashMap<String, Object> request);

    // 体验官-电视直播配置
    @GET("user/pgc/media/tv/config")
    Call<BaseResponse<BroadcastDetail>> getUserPgcMediaTvConfig();

    // 体验官--直播间提交评论
    @POST("user/pgc/media/radio/comment")
    Call<BaseResponse<String>> postUserPgcMediaRadioComment(@Body HashMap<String, Object> request);


    //商城--批量评价
    @POST("native/api/order/batchEvaluate")
    Call<BaseResponse<String>> batchEvaluate(@Body HashMap<String, Object> request);


    //  商城--支付--paymentPay
    @POST("native/api/payment/ps/pay")
    Call<BaseResponse<MallPaySuccess>> paymentPay(@Body HashMap<String, Object> request);

    //  商城--立即购买
    @POST("native/api/settle/buyNow")
    Call<BaseResponse<MallNewShopping>> buyNow(@Body HashMap<String, Object> request);

    //  商城--新增投诉
    @POST("native/api/complaint/add")
    Call<BaseResponse<String>> complaintAdd(@Body HashMap<String, Object> request);

    //  浙里办--积分平台用户详情
    @GET("fingertipcard-api/user/getUserInfoV2")
    Call<BaseResponse<ZJUserInfoBean>> getZJUserInfo();

    // 体验官--评论列表
    @GET("user/common/comment/page")
    Call<BasePageResponse<List<CommentBean>>> getUserCommonCommentPage(@QueryMap HashMap<String, Object> request);

    // 体验官--删除评论
    @POST("user/common/comment/delete")
    Call<BaseResponse<String>> postUserCommonCommentDelete(@Body HashMap<String, Object> request);

    // 体验官--视频流
    @GET("user/pgc/video/flow")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserVideoFlow(@QueryMap HashMap<String, Object> request);

    // 体验官--热门视频
    @GET("user/pgc/video/hot")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserVideoHot(@QueryMap HashMap<String, Object> request);

    // 体验官--分页获取视频列表
    @GET("user/pgc/video/page")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserVideoPage(@QueryMap HashMap<String, Object> request);

    // 体验官--模块点击上报
    @POST("trace/model/click")
    Call<BaseResponse<String>> appModelClick(@Body HashMap<String, String> map);

    //  商城--商品列表
    @GET("native/api/goods/page")
    Call<BaseResponse<List<MallNewGoods>>> getGoodsPage(@QueryMap HashMap<String, Object> request);

    //  商城--获取服务器时间
    @GET("native/api/time/now")
    Call<BaseResponse<String>> getServiceTime();

    //  商城-分享 Url 统计
    @GET("native/api/goods/share/log")
    Call<BaseResponse<String>> getGoodsShareLog(@QueryMap HashMap<String, String> request);

    //  商城--素材库(广告弹窗)
    @GET("native/api/pop/get")
    Call<BaseResponse<MallNewBannerBean>> getPop();

    //  商城--首页轮播图接口
    @GET("native/api/homepage/getSlideshow")
    Call<BaseResponse<List<MallNewBannerBean>>> getSlideShow(@QueryMap HashMap<String, Object> request);

    // 体验官-点击上报
    @POST("user/common/click")
    Call<BaseResponse<String>> postUserCommonClick(@Body HashMap<String, Object> request);

    // 体验官-点赞
    @POST("user/common/praise")
    Call<BaseResponse<String>> postUserCommonPraise(@Body HashMap<String, Object> request);

    // 体验官-举报
    @POST("user/common/report")
    Call<BaseResponse<String>> postUserCommonReport(@Body HashMap<String, Object> request);

    // 体验官-文章阅读结束上报
    @POST("user/pgc/article/read/end")
    Call<BaseResponse<String>> postUserPgcArticleReadEnd(@Body HashMap<String, Object> request);

    // 体验官-个人最新动态
    @GET("user/mine/article/page")
    Call<BasePageResponse<List<MyPostBean>>> getUserMimeArticlePage(@QueryMap HashMap<String, Object> request);

    // 体验官-实名认证结果查询
    @POST("usercenter/app/realNameCheckResult")
    Call<BaseResponse<UserBasicInfo>> queryCheckResult(@Body HashMap<String, String> map);

    // 体验官-图片上传（样式）
    @POST("user/file/upload/style")
    Call<BaseResponse<List<String>>> postUserFileUploadStyle(@Body RequestBody requestBody);

    // 体验官-分享上报
    @POST("user/common/share")
    Call<BaseResponse<String>> postUserCommonShare(@Body HashMap<String, Object> request);

    // 体验官-查询体验官实名认证信息
    @POST("usercenter/app/realName")
    Call<BaseResponse<RealNameInfo>> getRealNameInfo(@Body HashMap<String, String> map);

    // 体验官-实名认证校验
    @POST("usercenter/app/realNameCheck")
    Call<BaseResponse<GradeBeanNew>> personRealNameCheckNew(@Body HashMap<String, String> map);

    // 体验官-提交评论
    @POST("user/common/comment/submit")
    Call<BaseResponse<String>> postUserCommonCommentSubmit(@Body HashMap<String, Object> request);

    // 体验官-发布UGC文章
    @POST("user/ugc/article/submit")
    Call<BaseResponse<String>> postUserUgcArticleSubmit(@Body HashMap<String, Object> request);

    // 体验官-修改UGC文章
    @POST("user/ugc/article/edit")
    Call<BaseResponse<String>> postUserUgcArticleEdit(@Body HashMap<String, Object> request);

    // 体验官-融媒体首页广告
    @GET("homepage/index/ad")
    Call<BaseResponse<List<AppAdBean>>> getHomepageIndexAD();

    // 体验官-关注号详情
    @GET("user/zhangxinhao/detail")
    Call<BaseResponse<ZhangXinHaoBean>> getUserZhangXinHaoDetail(@QueryMap HashMap<String, Object> request);

    // 体验官-首页获取热门的UGC文章推荐
    @GET("user/ugc/article/good")
    Call<BaseResponse<List<PgcNewsBean>>> getUserUgcArticleGood();

    // 体验官-首页获取推荐的UGC文章
    @GET("user/ugc/article/recommend")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserUgcArticleRecommend(@QueryMap HashMap<String, Object> request);

    // 体验官-最新UGC文章
    @GET("user/ugc/article/last")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserUgcArticleLast(@QueryMap HashMap<String, Object> request);

    // 体验官-话题下的文章
    @GET("user/ugc/article/topic")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserUgcArticleTopic(@QueryMap HashMap<String, Object> request);

    // 体验官-UGC轮播图
    @GET("user/ugc/banner")
    Call<BaseResponse<List<BannerBaseBean>>> getUserUgcBanner();

    // 体验官-UGC合集
    @GET("user/ugc/collect")
    Call<BaseResponse<List<UgcCollectBean>>> getUserUgcCollect();

    // 用户信息--消息列表--getUserMessagePage
    @GET("user/message/page")
    Call<BasePageResponse<List<NotifyBean>>> getUserMessagePage(@QueryMap HashMap<String, Object> request);

    //  商城-分销--店铺列表
    @GET("native/api/shop/getAllStoresList")
    Call<BaseResponse<List<MallNewShop>>> getAllStoresList(@QueryMap HashMap<String, Object> request);

    // 体验官-融媒体主页频道
    @GET("homepage/index/channel/V2")
    Call<BaseResponse<List<PgcChannelBean>>> getHomepageIndexChannel();

    // 体验官-融媒体主页文章
    @GET("homepage/index/article")
    Call<BasePageResponse<List<PgcNewsBean>>> getHomepageIndexArticle(@QueryMap HashMap<String, Object> request);

    // 体验官-融媒体获取实时天气
    @GET("homepage/index/weather")
    Call<BaseResponse<WeatherBean>> getHomepageIndexWeather();

    // 体验官-融媒体获取浮动模块配置
    @GET("homepage/index/frame")
    Call<BaseResponse<AppAdBean>> getHomepageIndexFrame();

    // 体验官--每日访问留轨迹
    @POST("trace/uselife/report")
    Call<BaseResponse<String>> appUserLifeReport(@Body HashMap<String, String> map);

    // 体验官-融媒体首页提示
    @GET("homepage/index/tip")
    Call<BaseResponse<List<AppAdBean>>> getHomepageIndexTip();

    // 体验官-融媒体获取天气预警
    @GET("homepage/index/weather/warn")
    Call<BaseResponse<List<WeatherWarmBean>>> getHomepageIndexWeatherWarm();

    // 体验官-文章详情
    @GET("user/pgc/article/detail")
    Call<BaseResponse<PgcNewsBean>> getUserPgcArticleDetail(@QueryMap HashMap<String, Object> request);

    // 体验官-文章浏览列表
    @GET("user/pgc/article/look")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserPgcArticleLook(@QueryMap HashMap<String, Object> request);

    // 体验官-文章分页列表
    @GET("user/pgc/article/page")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserPgcArticlePage(@QueryMap HashMap<String, Object> request);

    // 体验官-专题详情
    @GET("user/pgc/special/detail")
    Call<BaseResponse<TopicDetailBean>> getUserPgcSpecialDetail(@QueryMap HashMap<String, Object> request);

    // 体验官-文章编辑页详情
    @GET("user/ugc/article/edit/detail")
    Call<BaseResponse<PgcNewsBean>> getUserUgcArticleEditDetail(@QueryMap HashMap<String, Object> request);

    // 体验官-专题详情下的文章列表接口
    @GET("user/pgc/special/page")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserPgcSpecialPage(@QueryMap HashMap<String, Object> request);

    // 体验官-UGC文章详情接口
    @GET("user/ugc/article/detail")
    Call<BaseResponse<PgcNewsBean>> getUserUgcArticleDetail(@QueryMap HashMap<String, Object> request);

    // 体验官-关注号文章列表
    @GET("user/zhangxinhao/local/article/page")
    Call<BasePageResponse<List<PgcNewsBean>>> getUserZhangXinHaoLocalArticlePage(@QueryMap HashMap<String, Object> request);

    // 体验官--广播配置
    @GET("user/pgc/media/radio/config")
    Call<BaseResponse<BroadcastDetail>> getUserPgcMediaRadioConfig();

    // 体验官--本地电台
    @GET("user/pgc/media/channel")
    Call<BaseResponse<List<AppAdBean>>> getUserPgcMediaChannel();

    // 体验官--版本升级
    @GET("user/app/version/last")
    Call<BaseResponse<VersionBean>> getUserAppVersionLast();

    // 体验官--客服常见问题
    @GET("user/customer/question")
    Call<BaseResponse<List<CustomerQuestionBean>>> getUserCustomerQuestion();

    // 体验官--企业微信客服
    @GET("user/customer/workwx")
    Call<BaseResponse<List<WorkWXBean>>> getUserCustomerWorkWX();

    // 体验官-广告点击上报
    @POST("trace/ad/click")
    Call<BaseResponse<String>> postTraceADClick(@Body HashMap<String, String> map);

    // 体验官-应用异常上报
    @POST("trace/app/exception/save")
    Call<BaseResponse<String>> postTraceAppExceptionSave(@Body HashMap<String, String> map);

    // 体验官-头条轮播
    @GET("homepage/index/headline")
    Call<BaseResponse<List<AppAdBean>>> getHomepageIndexHeadline();

    //android端融媒体首页服务窗广告
    @GET("homepage/service/ad")
    Call<BaseResponse<List<AppAdBean>>> getHomepageServiceAD();

    //搜索
    @POST("user/search/page")
    Call<BasePageResponse<List<PgcNewsBean>>> postUserSearchPage(@Body HashMap<String, Object> request);

    //android端首页弹屏广告
    @GET("homepage/start")
    Call<BaseResponse<HomepageStartBean>> getHomepageStart();

    //融媒体浮球
    @GET("homepage/floatball")
    Call<BaseResponse<FloatBallBean>> getHomepageFloatBall();


    //融媒体首页服务页--bannerlist
    @GET("homepage/service/banner")
    Call<BaseResponse<List<BannerBaseBean>>> getHomepageServiceBanner();


    //融媒体首页服务窗--分类列表
    @GET("homepage/service/type")
    Call<BaseResponse<List<ServiceItemBean>>> getHomepageServiceType();


    //融媒体首页服务窗--服务列表
    @GET("homepage/service/good")
    Call<BaseResponse<List<ServiceBaseBean>>> getHomepageServiceGood(@QueryMap HashMap<String, Object> request);

    // 浙里办--收款二维码初始化
    @GET("fingertipcard-api/trans/init/qr")
    Call<BaseResponse<ZJPaymentBean>> getInitQR(@QueryMap HashMap<String, Object> map);

    // 浙里办--价格计算
    @POST("fingertipcard-api/trans/priceCompute")
    Call<BaseResponse<ZJPriceCompute>> postZJPriceCompute(@Body HashMap<String, Object> map);

    //  浙里办--消息中心消息读取
    @POST("fingertipcard-api/user/message/read")
    Call<BaseResponse<String>> postZJUserMessageRead(@Body HashMap<String, Object> map);

    //  浙里办--消息中心未读消息
    @GET("fingertipcard-api/user/message/unread")
    Call<BaseResponse<Integer>> getZJUserMessageUnread();

    //  浙里办--配置信息
    @GET("fingertipcard-api/config/scan")
    Call<BaseResponse<ZJConfigScan>> getZJConfigScan();

    //  商城--收款码 获取支付状态--payStatus
    @GET("native/api/order/payStatus")
    Call<BaseResponse<Integer>> payStatus(@QueryMap HashMap<String, Object> request);

    //商城--支付
    @POST("native/api/payment/ps/pay")
    Call<BaseResponse<String>> paymentPayNew(@Body HashMap<String, Object> request);

    //商城--选择优惠券
    @POST("native/api/settle/select/coupon")
    Call<BaseResponse<MallNewShopping>> selectCoupon(@Body HashMap<String, Object> request);

    //商城--获取订单状态数量
    @GET("native/api/order/orderStatusCount")
    Call<BaseResponse<OrderStatusCount>> getStatusCount(@QueryMap HashMap<String, Object> request);

    //商城--订单中心页
    @GET("native/api/order/center/count")
    Call<BaseResponse<OrderCenterCount>> getCenterCount();

    //  商城--选择收货地址
    @POST("native/api/settle/select/shipAddress")
    Call<BaseResponse<MallNewShopping>> shipAddress(@Body HashMap<String, Object> request);

    //  商城--选择自提地址
    @POST("native/api/settle/select/pickAddress")
    Call<BaseResponse<MallNewShopping>> pickAddress(@Body HashMap<String, Object> request);

    //  商城-分销--根据id获取门店详情
    @GET("native/api/shop/getStoreInfo")
    Call<BaseResponse<MallNewShop>> getStoreInfo(@QueryMap HashMap<String, Object> request);

    //  商城-生日礼校验
    @GET("native/api/birthday/check")
    Call<BaseResponse<Boolean>> getBirthdayCheck();


    //  商城--商品搜索
    @GET("native/api/search/goods")
    Call<BaseResponse<List<MallNewGoods>>> getSearchGoods(@QueryMap HashMap<String, Object> request);

    //  商城-商品取消售后
    @GET("native/api/afterSale/cancel")
    Call<BaseResponse<String>> afterSaleCancel(@QueryMap HashMap<String, Object> request);

    //  商城-确认收货
    @GET("native/api/order/receiving")
    Call<BaseResponse<String>> orderReceiving(@QueryMap HashMap<String, Object> request);

    //  商城-品类列表
    @GET("native/api/category/list")
    Call<BaseResponse<List<MallNewClassify>>> getClassify(@QueryMap HashMap<String, Object> request);

    //  商城-商户搜索
    @GET("native/api/search/shop")
    Call<BaseResponse<List<MallNewShop>>> getSearchShop(@QueryMap HashMap<String, Object> request);

    //  商城-获取物流信息
    @GET("native/api/order/traces")
    Call<BaseResponse<MallLogistic>> orderTraces(@QueryMap HashMap<String, Object> request);


    //  商城-售后原因
    @GET("native/api/afterSale/afterSaleReason")
    Call<BaseResponse<List<MallAfterSaleReason>>> afterSaleReason(@QueryMap HashMap<String, Object> request);

    //商城--购物车修改商品数量
    @POST("native/api/cart/update/skuNum")
    Call<BaseResponse<MallNewShopping>> skuNum(@Body HashMap<String, Object> request);

    //商城--购物车处理选中状态
    @POST("native/api/cart/update/skuChecked")
    Call<BaseResponse<MallNewShopping>> skuChecked(@Body HashMap<String, Object> request);

    //商城--购物车处理店铺选中状态
    @POST("native/api/cart/update/storeChecked")
    Call<BaseResponse<MallNewShopping>> storeChecked(@Body HashMap<String, Object> request);

    //商城--移除商品
    @POST("native/api/cart/remove/sku")
    Call<BaseResponse<MallNewShopping>> removeSku(@Body HashMap<String, Object> request);

    //商城--店铺留言
    @POST("native/api/settle/storeRemark")
    Call<BaseResponse<MallNewShopping>> storeRemark(@Body HashMap<String, Object> request);

    //商城--提交支付前转换订单
    @POST("native/api/settle/create")
    Call<BaseResponse<MallNewShopping>> settleCreate(@Body HashMap<String, Object> request);

    //商城--客服消息读取
    @POST("native/api/talk/messagePage")
    Call<BaseResponse<List<MallServiceMessage>>> messagePage(@Body HashMap<String, String> request);

    //商城--提交支付接口
    @POST("native/api/trade/create")
    Call<BaseResponse<MallTradeCreate>> tradeCreate(@Body HashMap<String, Object> request);

    //商城--获取气泡信息
    @GET("native/api/homePage/notice/order")
    Call<BaseResponse<MallNotice>> getNotice();

    //商城--待付款通知气泡
    @GET("native/api/homePage/notice/pay")
    Call<BaseResponse<MallNotice>> getNoticePay();

    //商城--订单列表
    @GET("native/api/order/page")
    Call<BaseResponse<List<MallNewOrder>>> getOrderListNew(@QueryMap HashMap<String, Object> request);

    //商城--客服发送消息
    @POST("native/api/talk/sendMessage")
    Call<BaseResponse<String>> sendMessageNew(@Body HashMap<String, Object> request);

    //商城--售后列表
    @GET("native/api/afterSale/page")
    Call<BaseResponse<List<MallNewOrder>>> getAfterSaleList(@QueryMap HashMap<String, Object> request);

    //商城--支付发送短信
    @POST("native/api/payment/sendSMSV2")
    Call<BaseResponse<MallNewSendSMS>> paymentSendSMS(@Body HashMap<String, Object> request);

    //商城--用户余额
    @GET("native/api/user/balance")
    Call<BaseResponse<MallUserBalance>> getUserBalance();

    //商城--创建单个售后
    @POST("native/api/afterSale/save")
    Call<BaseResponse<MallNewOrder>> afterSaleSave(@Body HashMap<String, Object> request);

    //商城--我的投诉列表
    @GET("native/api/complaint/list")
    Call<BaseResponse<List<MallComplaint>>> complaintList(@QueryMap HashMap<String, Object> request);

    //商城--订单详情
    @GET("native/api/order/detail")
    Call<BaseResponse<MallNewOrderDetail>> orderDetail(@QueryMap HashMap<String, Object> request);

    //体验官-UGC排行榜
    @GET("user/ugc/ranking")
    Call<BaseResponse<List<UgcWeeklyBean>>> getUserUgcRanking();

    //商城--取消订单
    @POST("native/api/order/cancel")
    Call<BaseResponse<String>> orderCancel(@Body HashMap<String, Object> request);

    //体验官-话题详情
    @GET("user/ugc/topic/detail")
    Call<BaseResponse<FriendTopic>> getUserUgcTopicDetail(@QueryMap HashMap<String, Object> request);

    //体验官-话题列表
    @GET("user/ugc/topic/list")
    Call<BaseResponse<List<FriendTopic>>> getUserUgcTopicList();

    //体验官-发现-热门话题
    @GET("user/ugc/topic/hot")
    Call<BaseResponse<List<FriendTopic>>> getUserUgcTopicHot();

    //体验官-首页热门话题
    @GET("user/ugc/topic/hot/index")
    Call<BaseResponse<List<FriendTopic>>> getUserUgcTopicHotIndex();

    //商城--商品列表
    @GET("native/api/goods/getGoodsList")
    Call<BaseResponse<List<MallNewGoods>>> getGoodsList(@QueryMap HashMap<String, Object> request);

    //一键登录
    @POST("usercenter/app/login1Click")
    Call<BaseResponse<UserBasicInfo>> loginByAuthKey(@Body HashMap<String, String> map);

    //商城--商品评价
    @GET("native/api/goods/getGoodsEvaluation")
    Call<BaseResponse<List<MallDetailComment>>> getGoodsEvaluation(@QueryMap HashMap<String, Object> request);

    //商城--新增收货地址
    @POST("native/api/memberAddress/add")
    Call<BaseResponse<String>> memberAddressAdd(@Body HashMap<String, Object> request);

    //商城--删除收货地址
    @POST("native/api/memberAddress/delete")
    Call<BaseResponse<String>> memberAddressDelete(@Body HashMap<String, Object> request);

    //商城--收货地址列表
    @GET("native/api/memberAddress/list")
    Call<BaseResponse<List<MallMemberAddress>>> memberAddressList();

    //商城--修改收货地址
    @POST("native/api/memberAddress/update")
    Call<BaseResponse<String>> memberAddressUpdate(@Body HashMap<String, Object> request);

    //商城--图片上传
    @POST("native/api/oss/picUpload")
    Call<BaseResponse<String>> picUpload(@Body RequestBody requestBody);

    //商城--文件上传
    @POST("native/api/oss/upload")
    Call<BaseResponse<List<String>>> uploadNew(@Body RequestBody requestBody);

    // FastNetWork (other-version screens)
    @POST("comprehensiveSearch")
    Call<BaseResponse<List<SearchNewsBean>>> comprehensiveSearch(@Body Map<String, String> params);
    @POST("downloadRecords")
    Call<BaseResponse<String>> downloadRecords();
    /**
     * The params map is serialized by the converter as the whole request body, one field per
     * entry, and the reply decodes into a single PointsMallExchangeResult object rather than a
     * list.
     */
    @POST("exchangeProduct")
    Call<BaseResponse<PointsMallExchangeResult>> exchangeProduct(@Body Map<String, String> params);
    @POST("focusPerson")
    Call<BaseResponse<String>> focusPerson(@Body Map<String, String> params);
    /**
     * The payload is decoded as a boxed Integer, so a reply without a value yields null, and
     * unboxing that straight into an int throws NullPointerException; compare with null first.
     */
    @POST("getAndroidScanSwitch")
    Call<BaseResponse<Integer>> getAndroidScanSwitch(@Body Map<String, String> params);
    /**
     * Uses the same BaseResponse<List<NewsBean>> target as most news lists in this interface, so
     * any field change to NewsBean alters how all of those replies decode.
     */
    @POST("getArticleList")
    Call<BaseResponse<List<NewsBean>>> getArticleList(@Body Map<String, String> params);
    /**
     * Same argument and response shape as getArticleList; only the path and the keys the caller
     * puts in the map differ, because the map is serialized as the body without filtering.
     */
    @POST("getArticleListByClassifyId")
    Call<BaseResponse<List<NewsBean>>> getArticleListByClassifyId(@Body Map<String, String> params);
    /**
     * Declares no argument, so the request carries no caller data, and Retrofit supplies an empty
     * POST body for it.
     */
    @POST("getChangxingNewsInfo")
    Call<BaseResponse<List<NewsBean>>> getChangxingNewsInfo();
    /**
     * ThemeLabel is also the decode target for the hot-search, top-channel, video-label,
     * report-type, news-channel, report-channel, commonly-used-service and spike-time lists, so
     * editing that model changes how each of those replies is read.
     */
    @POST("getClassifyList")
    Call<BaseResponse<List<ThemeLabel>>> getClassifyList();
    /**
     * Decodes into CollectionBean, the same element type getPersonalReadHistoryByUser uses, so
     * both replies share one model and its field names.
     */
    @POST("getCollectionByUser")
    Call<BaseResponse<List<CollectionBean>>> getCollectionByUser(@Body Map<String, String> params);
    @POST("getCommunityHotArticleList")
    Call<BaseResponse<List<NewsBean>>> getCommunityHotArticleList(@Body Map<String, String> params);
    /**
     * Decodes into BroadcastDetail, the single-object type also read by getRadioConfig,
     * getTelevisionConfig and the media radio and TV config paths, so a change to that model
     * affects all five replies.
     */
    @POST("getConfigDetail")
    Call<BaseResponse<BroadcastDetail>> getConfigDetail(@Body Map<String, String> params);
    /**
     * The list form of PointsMallBean; getProductInfoById decodes one PointsMallBean, so the list
     * items and the single product come through one model.
     */
    @POST("getExchangeProductList")
    Call<BaseResponse<List<PointsMallBean>>> getExchangeProductList(@Body Map<String, String> params);
    /**
     * Pairs with getExchangedProductDetail, which decodes one PointsMallExchange from the same
     * model used for each element of this list.
     */
    @POST("getExchangeRecordsByUserId")
    Call<BaseResponse<List<PointsMallExchange>>> getExchangeRecordsByUserId(@Body Map<String, String> params);
    @POST("getExchangedProductDetail")
    Call<BaseResponse<PointsMallExchange>> getExchangedProductDetail(@Body Map<String, String> params);
    /**
     * Reads a List of PromptBean, while both getHomePrompt overloads decode a single PromptBean,
     * so list elements and the single prompt share field names.
     */
    @POST("getHomeLeader")
    Call<BaseResponse<List<PromptBean>>> getHomeLeader(@Body Map<String, String> params);
    /**
     * Neither this nor getHomePageTV takes arguments; both post an empty body and decode a
     * NewsBean list, so every call sends the same request.
     */
    @POST("getHomePageSpecialChannelInfo")
    Call<BaseResponse<List<NewsBean>>> getHomePageSpecialChannelInfo();
    @POST("getHomePageTV")
    Call<BaseResponse<List<NewsBean>>> getHomePageTV();
    @POST("getHotSearchConf")
    Call<BaseResponse<List<ThemeLabel>>> getHotSearchConf();
    /**
     * Decodes a plain BaseResponse list, unlike the HashMap form of getLastNewsListReversion,
     * which reads the BasePageResponse wrapper; the two are separate paths with incompatible
     * result types.
     */
    @POST("getLastNewsList")
    Call<BaseResponse<List<NewsBean>>> getLastNewsList(@Body Map<String, String> params);
    @POST("getOfficialNewsList")
    Call<BaseResponse<List<NewsBean>>> getOfficialNewsList(@Body Map<String, String> params);
    /**
     * Decodes PageConfig items, whereas getPageConfigNew and the mine H5 config path decode
     * MineListBean, so the two configuration replies go through unrelated models.
     */
    @POST("getPageConfig")
    Call<BaseResponse<List<PageConfig>>> getPageConfig();
    /**
     * Both counts arrive together in one FocusAndFansNum object, so a screen showing them needs a
     * single request rather than two.
     */
    @POST("getPersonFocusNumAndFansNum")
    Call<BaseResponse<FocusAndFansNum>> getPersonFocusNumAndFansNum();
    /**
     * The points value comes back as a String payload, so a caller wanting a number has to parse
     * it and deal with a null or non-numeric value itself.
     */
    @POST("getPersonalDistributablePoints")
    Call<BaseResponse<String>> getPersonalDistributablePoints();
    /**
     * The fans list and getPersonalFocusInfo both decode into FansBean elements, so the two lists
     * share one element model.
     */
    @POST("getPersonalFansInfo")
    Call<BaseResponse<List<FansBean>>> getPersonalFansInfo(@Body Map<String, String> params);
    @POST("getPersonalFocusInfo")
    Call<BaseResponse<List<FansBean>>> getPersonalFocusInfo(@Body Map<String, String> params);
    /**
     * Reads the message count as a String, while getPersonalUnreadMessageNum decodes a
     * PersonalMsgNum object and getUnreadMessageTotalNum a boxed Integer; each caller must use the
     * type its own method declares.
     */
    @POST("getPersonalMessageNum")
    Call<BaseResponse<String>> getPersonalMessageNum();
    @POST("getPersonalReadHistoryByUser")
    Call<BaseResponse<List<CollectionBean>>> getPersonalReadHistoryByUser(@Body Map<String, String> params);
    /**
     * Like getPersonalDistributablePoints, the total arrives as a String payload, and the request
     * sends an empty body because no argument is declared.
     */
    @POST("getPersonalTotalPoints")
    Call<BaseResponse<String>> getPersonalTotalPoints();
    @POST("getPointsMallShow")
    Call<BaseResponse<String>> getPointsMallShow();
    @POST("getProductInfoById")
    Call<BaseResponse<PointsMallBean>> getProductInfoById(@Body Map<String, String> params);
    /**
     * Decodes HomeFriendBean elements; with no parameters, every call sends the same request line
     * and an empty body.
     */
    @POST("getQualityModeratorList")
    Call<BaseResponse<List<HomeFriendBean>>> getQualityModeratorList();
    /**
     * Unlike the neighbouring list paths, the reply here decodes into one FriendSubjectBean
     * object, not a List, so callers read a single result.
     */
    @POST("getRecommendInfoByChannel")
    Call<BaseResponse<FriendSubjectBean>> getRecommendInfoByChannel(@Body Map<String, String> params);
    @POST("getReportList")
    Call<BaseResponse<List<NewsBean>>> getReportList(@Body Map<String, String> params);
    /**
     * Shares BaseResponse<List<NewsBean>> with getReportList and the other news lists; only the
     * path separates these calls.
     */
    @POST("getNewsList")
    Call<BaseResponse<List<NewsBean>>> getNewsList(@Body Map<String, String> params);
    @POST("getServiceInfo")
    Call<BaseResponse<ServiceInfo>> getServiceInfo();
    /**
     * SearchNewsBean is also the element type of comprehensiveSearch and of both
     * comprehensiveSearchReversion overloads, so search results from all of them use one model.
     */
    @POST("getServiceOrArticle")
    Call<BaseResponse<List<SearchNewsBean>>> getServiceOrArticle(@Body Map<String, String> params);
    @POST("getSingleModuleConfigInfo")
    Call<BaseResponse<List<FriendSingleModuleConfig>>> getSingleModuleConfigInfo(@Body Map<String, String> params);
    /**
     * Decodes MediaTVBean, a different type from the BroadcastDetail that the TV and radio config
     * paths read.
     */
    @POST("getStreamConfig")
    Call<BaseResponse<MediaTVBean>> getStreamConfig();
    /**
     * Map<String,Object> values let the caller put numbers, booleans or collections in the body;
     * the converter, not Retrofit, decides how each value is written.
     */
    @POST("updateSubscribe")
    Call<BaseResponse<String>> updateSubscribe(@Body Map<String, Object> params);
    @POST("getTopChannel")
    Call<BaseResponse<List<ThemeLabel>>> getTopChannel();
    @POST("getVideoThemeLabels")
    Call<BaseResponse<List<ThemeLabel>>> getVideoThemeLabels();
    /**
     * FriendTopic is shared with the topic detail, square, hot, type and ugc topic paths, so
     * single topics and topic lists decode through one model.
     */
    @POST("getTopicList")
    Call<BaseResponse<List<FriendTopic>>> getTopicList(@Body Map<String, String> params);
    /**
     * Another boxed Integer result: a missing value decodes as null, so check before unboxing to
     * avoid a NullPointerException.
     */
    @POST("getUnreadMessageTotalNum")
    Call<BaseResponse<Integer>> getUnreadMessageTotalNum();
    /**
     * Decodes RealNameInfo, the same type the usercenter realName query returns, so both replies
     * share one model.
     */
    @POST("getVideoAccountDetail")
    Call<BaseResponse<RealNameInfo>> getVideoAccountDetail(@Body Map<String, String> params);
    /**
     * WeatherBean is also the target of homepage/index/weather, so both weather paths decode
     * through one model.
     */
    @POST("getWeatherInfo")
    Call<BaseResponse<WeatherBean>> getWeatherInfo();
    @POST("increaseArticleCollection")
    Call<BaseResponse<String>> increaseArticleCollection(@Body Map<String, String> params);
    /**
     * Pairs with removeBlackList: both post a String-to-String map and decode only a String
     * payload.
     */
    @POST("increaseBlackList")
    Call<BaseResponse<String>> increaseBlackList(@Body Map<String, String> params);
    @POST("increasePraise")
    Call<BaseResponse<String>> increasePraise(@Body Map<String, String> params);
    @POST("increaseShareNum")
    Call<BaseResponse<String>> increaseShareNum(@Body Map<String, String> params);
    @POST("mobileType")
    Call<BaseResponse<String>> mobileType(@Body Map<String, String> params);
    @POST("pageViewEscalation")
    Call<BaseResponse<String>> pageViewEscalation(@Body Map<String, String> params);
    /**
     * Decodes BannerBean elements, also used by both forms of getCommunityBannerList.
     */
    @POST("palmChangeService")
    Call<BaseResponse<List<BannerBean>>> palmChangeService(@Body Map<String, String> params);
    @POST("removeBlackList")
    Call<BaseResponse<String>> removeBlackList(@Body Map<String, String> params);
    /**
     * Takes Map<String,Object>, unlike the String maps around it, so values that are not strings,
     * such as a List, can be placed in the body and serialized by the converter.
     */
    @POST("removeCollectionByIds")
    Call<BaseResponse<String>> removeCollectionByIds(@Body Map<String, Object> params);
    @POST("removeFans")
    Call<BaseResponse<String>> removeFans(@Body Map<String, String> params);
    /**
     * Same Object-valued body as removeCollectionByIds, so the same value types can be sent.
     */
    @POST("removeHistoryByIds")
    Call<BaseResponse<String>> removeHistoryByIds(@Body Map<String, Object> params);
    @POST("reportArticle")
    Call<BaseResponse<String>> reportArticle(@Body Map<String, String> params);
    /**
     * First- and second-level comment lists both decode into CommentBean, which getCommentList and
     * the user comment page also read inside BasePageResponse.
     */
    @POST("selectFirstCommentList")
    Call<BaseResponse<List<CommentBean>>> selectFirstCommentList(@Body Map<String, String> params);
    @POST("selectSecondCommentList")
    Call<BaseResponse<List<CommentBean>>> selectSecondCommentList(@Body Map<String, String> params);
    /**
     * Decodes a List of VideoBean; selectVideoInfoForModify and both selectVideoInfoByIdReversion
     * forms use the same element type.
     */
    @POST("selectVideoInfoById")
    Call<BaseResponse<List<VideoBean>>> selectVideoInfoById(@Body Map<String, String> params);
    @POST("selectVideoInfoForModify")
    Call<BaseResponse<List<VideoBean>>> selectVideoInfoForModify(@Body Map<String, String> params);
    @POST("updatePersonalDeviceToken")
    Call<BaseResponse<String>> updatePersonalDeviceToken(@Body Map<String, String> params);
    @POST("updatePersonalSignature")
    Call<BaseResponse<String>> updatePersonalSignature(@Body Map<String, String> params);
    /**
     * updateUserChannelById and updateUserServiceById both take Object-valued maps, leaving the
     * value types to the caller and their written form to the converter.
     */
    @POST("updateUserChannelById")
    Call<BaseResponse<String>> updateUserChannelById(@Body Map<String, Object> params);
    @POST("updateUserServiceById")
    Call<BaseResponse<String>> updateUserServiceById(@Body Map<String, Object> params);

    // FastNetWorkAES (other-version screens)
    @POST("comprehensiveSearchReversion")
    Call<BasePageResponse<List<SearchNewsBean>>> comprehensiveSearchReversion(@Body HashMap<String, String> map);
    @POST("deletedReport")
    Call<BaseResponse<String>> deletedReport(@Body HashMap<String, String> map);
    /**
     * Decoded through BasePageResponse rather than BaseResponse, so callers handle a different
     * wrapper class than the String-map news lists use.
     */
    @POST("getAccountVideoList")
    Call<BasePageResponse<List<NewsBean>>> getAccountVideoList(@Body HashMap<String, String> map);
    /**
     * An argument-free overload posts to the same path with an empty body; both decode
     * List<MyPoints>, the type user/point/rate also returns, so the only difference is whether the
     * map's entries are sent.
     */
    @POST("getAllPointTypeInfo")
    Call<BaseResponse<List<MyPoints>>> getAllPointTypeInfo(@Body HashMap<String, String> map);
    /**
     * Overloaded by an argument-free getAllReportType; both post to one path and decode ThemeLabel
     * lists, and the chosen form only decides whether a body with map entries is sent.
     */
    @POST("getAllReportType")
    Call<BaseResponse<List<ThemeLabel>>> getAllReportType(@Body HashMap<String, String> map);
    /**
     * getAllTopicTypes and getAllTopics each also exist without arguments; those forms send an
     * empty body to the same path and decode the same FriendTopic list.
     */
    @POST("getAllTopicTypes")
    Call<BaseResponse<List<FriendTopic>>> getAllTopicTypes(@Body HashMap<String, String> map);
    @POST("getAllTopics")
    Call<BaseResponse<List<FriendTopic>>> getAllTopics(@Body HashMap<String, String> map);
    /**
     * The Map-typed overload shares this path and response type; a caller passing a HashMap
     * variable binds here, as the more specific overload, and one passing a Map variable binds
     * there, with no effect on the result.
     */
    @POST("getArticleInfoById")
    Call<BaseResponse<NewsBean>> getArticleInfoById(@Body HashMap<String, String> map);
    /**
     * Decoded as BasePageResponse here but as BaseResponse in the Map overload of the same path,
     * so the wrapper a caller receives depends on the declared type of the variable it passes.
     */
    @POST("getArticleListByType")
    Call<BasePageResponse<List<MyPostBean>>> getArticleListByType(@Body HashMap<String, String> map);
    /**
     * Decodes ADBean elements, like getADInfo and getTopNewsList; a no-argument overload posts an
     * empty body to this same path.
     */
    @POST("getChannelConfig")
    Call<BaseResponse<List<ADBean>>> getChannelConfig(@Body HashMap<String, String> map);
    @POST("getCommentList")
    Call<BasePageResponse<List<CommentBean>>> getCommentList(@Body HashMap<String, String> map);
    /**
     * Page wrapper here, plain BaseResponse in the Map overload: with Map<String,String> p = new
     * HashMap<>(), getCommunityArticleList(p) picks the other form even though p holds a HashMap,
     * because Java resolves overloads on declared type.
     */
    @POST("getCommunityArticleList")
    Call<BasePageResponse<List<NewsBean>>> getCommunityArticleList(@Body HashMap<String, String> map);
    /**
     * A no-argument overload reaches the same path with an empty body; both decode BannerBean
     * lists.
     */
    @POST("getCommunityBannerList")
    Call<BaseResponse<List<BannerBean>>> getCommunityBannerList(@Body HashMap<String, String> map);
    /**
     * A HashMap argument selects this form, the more specific overload, and the reply is read as
     * BasePageResponse; the Map form reads BaseResponse from the same path.
     */
    @POST("getFocusNewsList")
    Call<BasePageResponse<List<NewsBean>>> getFocusNewsList(@Body HashMap<String, String> map);
    /**
     * Same split as getFocusNewsList: the HashMap form reads BasePageResponse, the Map form
     * BaseResponse, both with NewsBean elements.
     */
    @POST("getHandNewsList")
    Call<BasePageResponse<List<NewsBean>>> getHandNewsList(@Body HashMap<String, String> map);
    /**
     * Both hot-topic paths also have argument-free overloads, which send an empty body but decode
     * the same FriendTopic list.
     */
    @POST("getHotTopicTypes")
    Call<BaseResponse<List<FriendTopic>>> getHotTopicTypes(@Body HashMap<String, String> map);
    @POST("getHotTopics")
    Call<BaseResponse<List<FriendTopic>>> getHotTopics(@Body HashMap<String, String> map);
    /**
     * Page wrapper for a HashMap argument, plain BaseResponse for a Map-typed one; both read
     * NewsBean elements from the same path.
     */
    @POST("getHotVideoNewsList")
    Call<BasePageResponse<List<NewsBean>>> getHotVideoNewsList(@Body HashMap<String, String> map);
    /**
     * Both this and the Map overload decode VersionBean, the model getUserAppVersionLast also
     * reads, so the overload a caller binds to changes nothing but the parameter type.
     */
    @POST("getLastVersionByType")
    Call<BaseResponse<VersionBean>> getLastVersionByType(@Body HashMap<String, String> map);
    /**
     * Comment pages here use MediaCommentBean inside BasePageResponse, a separate model from the
     * CommentBean used by article comments.
     */
    @POST("getLiveCommentPage")
    Call<BasePageResponse<List<MediaCommentBean>>> getLiveCommentPage(@Body HashMap<String, String> map);
    /**
     * Decodes one MediaBean, the same model getLivePage and the user live page path read as page
     * elements.
     */
    @POST("getLiveInfo")
    Call<BaseResponse<MediaBean>> getLiveInfo(@Body HashMap<String, String> map);
    @POST("getLivePage")
    Call<BasePageResponse<List<MediaBean>>> getLivePage(@Body HashMap<String, String> map);
    /**
     * A no-argument overload posts an empty body to this path; both decode a single MallSwitch
     * object.
     */
    @POST("getMallSwitch")
    Call<BaseResponse<MallSwitch>> getMallSwitch(@Body HashMap<String, String> map);
    /**
     * MineListBean is also the element type of the mine H5 config path; the no-argument overload
     * posts an empty body here.
     */
    @POST("getPageConfigNew")
    Call<BaseResponse<List<MineListBean>>> getPageConfigNew(@Body HashMap<String, String> map);
    /**
     * The HashMap form reads BasePageResponse and the Map form BaseResponse, both around
     * FeedBackBean elements, so callers see different wrappers from one path.
     */
    @POST("getPersonalFeedBackInfo")
    Call<BasePageResponse<List<FeedBackBean>>> getPersonalFeedBackInfo(@Body HashMap<String, String> map);
    /**
     * PersonalHomePageBean is also decoded by the user personal home path and by the Map overload,
     * which keeps the BaseResponse wrapper, so the three replies share one model.
     */
    @POST("getPersonalHomePage")
    Call<BaseResponse<PersonalHomePageBean>> getPersonalHomePage(@Body HashMap<String, String> map);
    /**
     * PointsBean elements come inside BasePageResponse here but inside BaseResponse in the Map
     * overload and in getPointRecord; the user point record path also reads BasePageResponse.
     */
    @POST("getPersonalPointRecords")
    Call<BasePageResponse<List<PointsBean>>> getPersonalPointRecords(@Body HashMap<String, String> map);
    /**
     * The HashMap form reads a page wrapper and the Map form a plain one, both around
     * PrivateLetterListBean elements.
     */
    @POST("getPersonalPrivateMessageList")
    Call<BasePageResponse<List<PrivateLetterListBean>>> getPersonalPrivateMessageList(@Body HashMap<String, String> map);
    /**
     * NotifyBean elements, the type getUserNewsList and the user message page also decode; the Map
     * overload reads BaseResponse instead of BasePageResponse.
     */
    @POST("getPersonalUnreadMessageListByType")
    Call<BasePageResponse<List<NotifyBean>>> getPersonalUnreadMessageListByType(@Body HashMap<String, String> map);
    /**
     * PersonalMsgNum is also what user/message/unread decodes; the no-argument overload reaches
     * this path with an empty body.
     */
    @POST("getPersonalUnreadMessageNum")
    Call<BaseResponse<PersonalMsgNum>> getPersonalUnreadMessageNum(@Body HashMap<String, String> map);
    @POST("getPgcChannelNews")
    Call<BasePageResponse<List<NewsBean>>> getPgcChannelNews(@Body HashMap<String, String> map);
    /**
     * Page wrapper for a HashMap argument, plain BaseResponse for a Map-typed one, both around
     * PrivateMessage elements.
     */
    @POST("getPrivateMessageByRoomId")
    Call<BasePageResponse<List<PrivateMessage>>> getPrivateMessageByRoomId(@Body HashMap<String, String> map);
    /**
     * Reads BasePageResponse, whereas getTelevisionArticleList uses BaseResponse in both
     * overloads, so the radio and television article lists come back in different wrappers.
     */
    @POST("getRadioArticleList")
    Call<BasePageResponse<List<NewsBean>>> getRadioArticleList(@Body HashMap<String, String> map);
    /**
     * Another BroadcastDetail reader, so its decoding changes whenever that shared model changes.
     */
    @POST("getRadioConfig")
    Call<BaseResponse<BroadcastDetail>> getRadioConfig(@Body HashMap<String, String> map);
    /**
     * A no-argument overload posts an empty body to this path; both decode ServiceNewFunctionBean
     * lists.
     */
    @POST("getRecencyServiceInfo")
    Call<BaseResponse<List<ServiceNewFunctionBean>>> getRecencyServiceInfo(@Body HashMap<String, String> map);
    /**
     * A no-argument overload exists for this path as well, decoding the same ThemeLabel list from
     * an empty body.
     */
    @POST("getReportChannel")
    Call<BaseResponse<List<ThemeLabel>>> getReportChannel(@Body HashMap<String, String> map);
    /**
     * The HashMap form reads BasePageResponse and the Map form BaseResponse, both with NewsBean
     * elements.
     */
    @POST("getReportListByTopic")
    Call<BasePageResponse<List<NewsBean>>> getReportListByTopic(@Body HashMap<String, String> map);
    /**
     * Has a no-argument twin on the same path; both decode a single ServiceZLBBean object.
     */
    @POST("getServiceZLBList")
    Call<BaseResponse<ServiceZLBBean>> getServiceZLBList(@Body HashMap<String, String> map);
    /**
     * Page wrapper here, plain BaseResponse in the Map overload; the declared type of the argument
     * decides which one a caller gets.
     */
    @POST("getSpecialChannel")
    Call<BasePageResponse<List<NewsBean>>> getSpecialChannel(@Body HashMap<String, String> map);
    @POST("getSpecialDetail")
    Call<BaseResponse<TopicDetailBean>> getSpecialDetail(@Body HashMap<String, String> map);
    /**
     * Unlike most paired lists, both overloads of this path read BaseResponse<List<NewsBean>>, so
     * the argument type changes nothing in the result.
     */
    @POST("getTelevisionArticleList")
    Call<BaseResponse<List<NewsBean>>> getTelevisionArticleList(@Body HashMap<String, String> map);
    /**
     * Reads BroadcastDetail like getRadioConfig, so both config replies are decoded through one
     * model.
     */
    @POST("getTelevisionConfig")
    Call<BaseResponse<BroadcastDetail>> getTelevisionConfig(@Body HashMap<String, String> map);
    /**
     * The Map overload shares path and FriendTopic result; a HashMap argument binds here as the
     * more specific match.
     */
    @POST("getTopicDetailInfo")
    Call<BaseResponse<FriendTopic>> getTopicDetailInfo(@Body HashMap<String, String> map);
    @POST("getTopicInfoByTypeId")
    Call<BaseResponse<List<FriendTopic>>> getTopicInfoByTypeId(@Body HashMap<String, String> map);
    /**
     * Page wrapper for a HashMap argument and plain BaseResponse for a Map-typed one, both around
     * FriendTopic elements.
     */
    @POST("getTopicSquare")
    Call<BasePageResponse<List<FriendTopic>>> getTopicSquare(@Body HashMap<String, String> map);
    /**
     * Decodes one NewsBean, the same single-object type getArticleInfoById and
     * selectArticleInfoByIdForModify read.
     */
    @POST("getUGCArticleInfoById")
    Call<BaseResponse<NewsBean>> getUGCArticleInfoById(@Body HashMap<String, String> map);
    @POST("getUgcChannelNews")
    Call<BasePageResponse<List<NewsBean>>> getUgcChannelNews(@Body HashMap<String, String> map);
    @POST("getUserArticleList")
    Call<BasePageResponse<List<NewsBean>>> getUserArticleList(@Body HashMap<String, String> map);
    /**
     * VideoAccount elements inside BasePageResponse here and inside BaseResponse in the Map
     * overload.
     */
    @POST("getVideoAccountList")
    Call<BasePageResponse<List<VideoAccount>>> getVideoAccountList(@Body HashMap<String, String> map);
    /**
     * The HashMap form reads BasePageResponse and the Map form BaseResponse, both with NewsBean
     * elements.
     */
    @POST("getVideoNewsList")
    Call<BasePageResponse<List<NewsBean>>> getVideoNewsList(@Body HashMap<String, String> map);
    /**
     * Decodes one AccountListBean, the type whose List the user zhangxinhao department path
     * returns; a no-argument overload posts an empty body here.
     */
    @POST("getZXCXAccountInfo")
    Call<BaseResponse<AccountListBean>> getZXCXAccountInfo(@Body HashMap<String, String> map);
    @POST("headlinesNewsClick")
    Call<BaseResponse<String>> headlinesNewsClick(@Body HashMap<String, String> map);
    /**
     * Unlike the other write calls, this decodes a CommentBean object rather than a String
     * payload; the Map overload reads the same type.
     */
    @POST("increaseComment")
    Call<BaseResponse<CommentBean>> increaseComment(@Body HashMap<String, String> map);
    /**
     * The later overload takes Map<String,Object>: a HashMap<String,String> argument binds only
     * here and a HashMap<String,Object> binds only there, while a null literal fits both and does
     * not compile.
     */
    @POST("increaseFeedBack")
    Call<BaseResponse<String>> increaseFeedBack(@Body HashMap<String, String> map);
    /**
     * increaseReport and modifyReport each pair this String map with a Map<String,Object>
     * overload, so callers needing non-string values must hold an Object-valued map to reach it.
     */
    @POST("increaseReport")
    Call<BaseResponse<String>> increaseReport(@Body HashMap<String, String> map);
    /**
     * The Map overload posts to the same path with the same String payload; a HashMap argument
     * binds here.
     */
    @POST("increaseServiceUsedLog")
    Call<BaseResponse<String>> increaseServiceUsedLog(@Body HashMap<String, String> map);
    @POST("modifyReport")
    Call<BaseResponse<String>> modifyReport(@Body HashMap<String, String> map);
    /**
     * The pgc and ugc variants of collection, praise, share, report and click each post a String
     * map to their own path and decode only a String payload.
     */
    @POST("pgcIncreaseArticleCollection")
    Call<BaseResponse<String>> pgcIncreaseArticleCollection(@Body HashMap<String, String> map);
    @POST("pgcIncreasePraise")
    Call<BaseResponse<String>> pgcIncreasePraise(@Body HashMap<String, String> map);
    @POST("pgcIncreaseShareNum")
    Call<BaseResponse<String>> pgcIncreaseShareNum(@Body HashMap<String, String> map);
    @POST("pgcReportArticle")
    Call<BaseResponse<String>> pgcReportArticle(@Body HashMap<String, String> map);
    @POST("pgcUpdateArticleClick")
    Call<BaseResponse<String>> pgcUpdateArticleClick(@Body HashMap<String, String> map);
    /**
     * Live comments go to their own path with a String payload, separate from sendRadioComment and
     * the media radio comment path.
     */
    @POST("postLiveCommentSubmit")
    Call<BaseResponse<String>> postLiveCommentSubmit(@Body HashMap<String, String> map);
    /**
     * The Map overload posts to the same path with the same result; a HashMap argument binds here.
     */
    @POST("privateMessageSave")
    Call<BaseResponse<String>> privateMessageSave(@Body HashMap<String, String> map);
    @POST("removeComment")
    Call<BaseResponse<String>> removeComment(@Body HashMap<String, String> map);
    @POST("reportLive")
    Call<BaseResponse<String>> reportLive(@Body HashMap<String, String> map);
    /**
     * Reads one NewsBean, the same model as getArticleInfoById.
     */
    @POST("selectArticleInfoByIdForModify")
    Call<BaseResponse<NewsBean>> selectArticleInfoByIdForModify(@Body HashMap<String, String> map);
    /**
     * BasePageResponse here, BaseResponse in the Map overload, both around VideoBean elements.
     */
    @POST("selectVideoInfoByIdReversion")
    Call<BasePageResponse<List<VideoBean>>> selectVideoInfoByIdReversion(@Body HashMap<String, String> map);
    /**
     * Both overloads decode a String payload from this path, so the argument's declared type only
     * changes which method is bound.
     */
    @POST("sendRadioComment")
    Call<BaseResponse<String>> sendRadioComment(@Body HashMap<String, String> map);
    @POST("shareLiveNum")
    Call<BaseResponse<String>> shareLiveNum(@Body HashMap<String, String> map);
    @POST("ugcIncreaseArticleCollection")
    Call<BaseResponse<String>> ugcIncreaseArticleCollection(@Body HashMap<String, String> map);
    @POST("ugcIncreasePraise")
    Call<BaseResponse<String>> ugcIncreasePraise(@Body HashMap<String, String> map);
    @POST("ugcIncreaseShareNum")
    Call<BaseResponse<String>> ugcIncreaseShareNum(@Body HashMap<String, String> map);
    @POST("ugcReportArticle")
    Call<BaseResponse<String>> ugcReportArticle(@Body HashMap<String, String> map);
    @POST("ugcUpdateArticleClick")
    Call<BaseResponse<String>> ugcUpdateArticleClick(@Body HashMap<String, String> map);
    /**
     * updateAllPrivateMessage, updateAllUnreadMessage and updateUnreadMessageStatus each have a
     * Map<String,Object> overload; a HashMap<String,String> binds here, a HashMap<String,Object>
     * binds there.
     */
    @POST("updateAllPrivateMessage")
    Call<BaseResponse<String>> updateAllPrivateMessage(@Body HashMap<String, String> map);
    @POST("updateAllUnreadMessage")
    Call<BaseResponse<String>> updateAllUnreadMessage(@Body HashMap<String, String> map);
    /**
     * The Map overload of this path takes Map<String,String>, so a HashMap argument binds here and
     * a Map-typed one binds there, with the same String result.
     */
    @POST("updatePersonStatusByRoomId")
    Call<BaseResponse<String>> updatePersonStatusByRoomId(@Body HashMap<String, String> map);
    @POST("updateUnreadMessageStatus")
    Call<BaseResponse<String>> updateUnreadMessageStatus(@Body HashMap<String, String> map);
    /**
     * Decodes UpdateUserInfoBean; the Map overload reads the same type from the same path.
     */
    @POST("updateUserInfoById")
    Call<BaseResponse<UpdateUserInfoBean>> updateUserInfoById(@Body HashMap<String, String> map);
    /**
     * A MultipartBody is a RequestBody, so Retrofit sends it without the converter and the
     * request's content type is the multipart type carrying the boundary the builder generated;
     * uploadFriend takes the same shape.
     */
    @POST("upload")
    Call<BaseResponse<List<String>>> upload(@Body MultipartBody body);
    @POST("uploadFriend")
    Call<BaseResponse<List<String>>> uploadFriend(@Body MultipartBody body);

    // FastNetWorkAESNew (other-version screens)
    @POST("getADInfo")
    Call<BaseResponse<List<ADBean>>> getADInfo(@Body HashMap<String, String> param);
    /**
     * A no-argument overload exists; both decode ThemeLabel lists from this path.
     */
    @POST("getCommonlyServiceList")
    Call<BaseResponse<List<ThemeLabel>>> getCommonlyServiceList(@Body HashMap<String, String> param);
    /**
     * A no-argument overload posts an empty body to this path; both decode NewsBean lists.
     */
    @POST("getHeadlinesNews")
    Call<BaseResponse<List<NewsBean>>> getHeadlinesNews(@Body HashMap<String, String> param);
    /**
     * getHomePrompt(null) binds here, since HashMap is more specific than Map, and Retrofit then
     * throws IllegalArgumentException for the null body.
     */
    @POST("getHomePrompt")
    Call<BaseResponse<PromptBean>> getHomePrompt(@Body HashMap<String, String> param);
    /**
     * Decodes WeatherWarningBean, a different class from the WeatherWarmBean the homepage weather
     * warning path returns.
     */
    @POST("getHomeWeatherWarning")
    Call<BaseResponse<List<WeatherWarningBean>>> getHomeWeatherWarning(@Body HashMap<String, String> param);
    /**
     * BasePageResponse here but BaseResponse in the Map overload, both around NewsBean elements.
     */
    @POST("getLastNewsListReversion")
    Call<BasePageResponse<List<NewsBean>>> getLastNewsListReversion(@Body HashMap<String, String> param);
    /**
     * The no-argument overload sends an empty body to this path and reads the same ThemeLabel
     * list.
     */
    @POST("getNewsChannel")
    Call<BaseResponse<List<ThemeLabel>>> getNewsChannel(@Body HashMap<String, String> param);
    /**
     * Decodes GuideBean, unrelated to the HomepageStartBean the homepage start path returns; a
     * no-argument overload posts an empty body here.
     */
    @POST("getStartPage")
    Call<BaseResponse<GuideBean>> getStartPage(@Body HashMap<String, String> param);
    /**
     * A no-argument overload reaches this path too; both decode ADBean lists.
     */
    @POST("getTopNewsList")
    Call<BaseResponse<List<ADBean>>> getTopNewsList(@Body HashMap<String, String> param);
    /**
     * The Map overload posts to the same path; a HashMap argument binds here, a Map-typed one
     * there.
     */
    @POST("updateUserStatus")
    Call<BaseResponse<String>> updateUserStatus(@Body HashMap<String, String> param);

    // FastNetWorkCoupon (other-version screens)
    @POST("getActivityInfo")
    Call<BaseResponse<ConsumerCoupon>> getActivityInfo(@Body HashMap<String, String> hashMap);
    /**
     * Decodes a single Coupon, a different model from the ConsumerCoupon that getActivityInfo
     * returns.
     */
    @POST("lootCoupon")
    Call<BaseResponse<Coupon>> lootCoupon(@Body HashMap<String, String> hashMap);

    // FastNetWorkMall (other-version screens)
    @POST("addAddress")
    Call<BaseResponse<String>> addAddress(@Body HashMap<String, String> map);
    /**
     * Object-valued body, so non-string values reach the server in whatever form the converter
     * writes them.
     */
    @POST("addLogisticsInfo")
    Call<BaseResponse<String>> addLogisticsInfo(@Body HashMap<String, Object> map);
    @POST("addToCar")
    Call<BaseResponse<String>> addToCar(@Body HashMap<String, Object> map);
    /**
     * Another boxed Integer result: check it for null before unboxing.
     */
    @POST("addToCollect")
    Call<BaseResponse<Integer>> addToCollect(@Body HashMap<String, String> map);
    @POST("applyOrderReturn")
    Call<BaseResponse<String>> applyOrderReturn(@Body HashMap<String, Object> map);
    @POST("batchDeleteCars")
    Call<BaseResponse<String>> batchDeleteCars(@Body HashMap<String, Object> map);
    @POST("batchDeleteCollects")
    Call<BaseResponse<String>> batchDeleteCollects(@Body HashMap<String, Object> map);
    /**
     * Uploads a prebuilt MultipartBody without the converter and decodes a List of String, whereas
     * mallUpload sends the same kind of body but decodes one MallUploadBean.
     */
    @POST("batchUpload")
    Call<BaseResponse<List<String>>> batchUpload(@Body MultipartBody requestBody);
    /**
     * Decodes MallOrderBean, the type getOrderDetail returns and getOrderList uses for its
     * elements.
     */
    @POST("calculateOrder")
    Call<BaseResponse<MallOrderBean>> calculateOrder(@Body HashMap<String, Object> map);
    @POST("cancelOrderReturn")
    Call<BaseResponse<String>> cancelOrderReturn(@Body HashMap<String, String> map);
    /**
     * Object-valued body, unlike the String map that cancelOrderReturn takes.
     */
    @POST("commentOrder")
    Call<BaseResponse<String>> commentOrder(@Body HashMap<String, Object> map);
    /**
     * MallCreateOrder is also returned by getPayStatus and payForOrder, so all three replies share
     * one model.
     */
    @POST("createOrder")
    Call<BaseResponse<MallCreateOrder>> createOrder(@Body HashMap<String, Object> map);
    /**
     * Address writes use String maps and decode only a String payload; getAddressByUser reads
     * MallAddress, a different class from the MallMemberAddress of the native member address
     * paths.
     */
    @POST("deleteAddress")
    Call<BaseResponse<String>> deleteAddress(@Body HashMap<String, String> map);
    @POST("deleteCarItem")
    Call<BaseResponse<String>> deleteCarItem(@Body HashMap<String, String> map);
    @POST("deleteCollectItem")
    Call<BaseResponse<String>> deleteCollectItem(@Body HashMap<String, String> map);
    @POST("editAddress")
    Call<BaseResponse<String>> editAddress(@Body HashMap<String, String> map);
    @POST("editCarItemCounts")
    Call<BaseResponse<String>> editCarItemCounts(@Body HashMap<String, String> map);
    @POST("editOrder")
    Call<BaseResponse<String>> editOrder(@Body HashMap<String, String> map);
    @POST("getAddressByUser")
    Call<BaseResponse<List<MallAddress>>> getAddressByUser(@Body HashMap<String, String> map);
    /**
     * Takes an Object-valued map, while getItemCoupon and getUserCoupon take String maps; all
     * three decode MallCouponBean lists.
     */
    @POST("getAvailableCoupon")
    Call<BaseResponse<List<MallCouponBean>>> getAvailableCoupon(@Body HashMap<String, Object> map);
    /**
     * Cart contents decode into MallShoppingBean elements, a separate model from the
     * MallNewShopping the native cart paths return.
     */
    @POST("getCarList")
    Call<BaseResponse<List<MallShoppingBean>>> getCarList(@Body HashMap<String, String> map);
    /**
     * getCatCarousel and getHomeCarousel both decode MallBannerBean lists from separate paths.
     */
    @POST("getCatCarousel")
    Call<BaseResponse<List<MallBannerBean>>> getCatCarousel(@Body HashMap<String, String> map);
    /**
     * Decodes MallCategoryBean elements, separate from the MallNewClassify of the native category
     * paths.
     */
    @POST("getCategoryByFatherCode")
    Call<BaseResponse<List<MallCategoryBean>>> getCategoryByFatherCode(@Body HashMap<String, String> map);
    @POST("getCollectList")
    Call<BaseResponse<List<MallCollectionBean>>> getCollectList(@Body HashMap<String, String> map);
    @POST("getComments")
    Call<BaseResponse<List<MallCommentBean>>> getComments(@Body HashMap<String, String> map);
    /**
     * MallSpikeBean is shared by getCurSpikeItem, getNewProduct, getProductByQuery, getProducts,
     * getRecommendProduct and getSpikeItem, so a change to it affects all six lists.
     */
    @POST("getCurSpikeItem")
    Call<BaseResponse<List<MallSpikeBean>>> getCurSpikeItem(@Body HashMap<String, String> map);
    @POST("getHomeCarousel")
    Call<BaseResponse<List<MallBannerBean>>> getHomeCarousel(@Body HashMap<String, String> map);
    @POST("getItemCoupon")
    Call<BaseResponse<List<MallCouponBean>>> getItemCoupon(@Body HashMap<String, String> map);
    /**
     * No argument, so the POST carries an empty body and the reply decodes a String payload.
     */
    @POST("getMallActivity")
    Call<BaseResponse<String>> getMallActivity();
    /**
     * Decodes MallUserInfo, a different class from the MallNewUserInfo that getMallNewUserInfo
     * reads.
     */
    @POST("getMallUserInfo")
    Call<BaseResponse<MallUserInfo>> getMallUserInfo(@Body HashMap<String, String> map);
    @POST("getNewProduct")
    Call<BaseResponse<List<MallSpikeBean>>> getNewProduct(@Body HashMap<String, String> map);
    /**
     * Decodes MallCodeBean, separate from the MallCode returned by the native order ticket path.
     */
    @POST("getOrderCode")
    Call<BaseResponse<MallCodeBean>> getOrderCode(@Body HashMap<String, String> map);
    /**
     * Order counts arrive as one MallMyOrderNum object rather than as several requests.
     */
    @POST("getOrderCount")
    Call<BaseResponse<MallMyOrderNum>> getOrderCount(@Body HashMap<String, String> map);
    @POST("getOrderDetail")
    Call<BaseResponse<MallOrderBean>> getOrderDetail(@Body HashMap<String, String> map);
    @POST("getOrderExpress")
    Call<BaseResponse<MallOrderExpress>> getOrderExpress(@Body HashMap<String, String> map);
    @POST("getOrderList")
    Call<BaseResponse<List<MallOrderBean>>> getOrderList(@Body HashMap<String, String> map);
    /**
     * Decodes a single MallOrderReturn, while getReturnList reads MallReturn elements, a different
     * class.
     */
    @POST("getOrderReturn")
    Call<BaseResponse<MallOrderReturn>> getOrderReturn(@Body HashMap<String, String> map);
    @POST("getPackageList")
    Call<BaseResponse<List<MallOrderPackage>>> getPackageList(@Body HashMap<String, String> map);
    /**
     * Reads a MallCreateOrder object, whereas the native payStatus path decodes a boxed Integer.
     */
    @POST("getPayStatus")
    Call<BaseResponse<MallCreateOrder>> getPayStatus(@Body HashMap<String, String> map);
    @POST("getPickPoint")
    Call<BaseResponse<List<MallPickUpBean>>> getPickPoint(@Body HashMap<String, String> map);
    /**
     * PointsBean elements in a plain BaseResponse, unlike the page wrapper of the user point
     * record path.
     */
    @POST("getPointRecord")
    Call<BaseResponse<List<PointsBean>>> getPointRecord(@Body HashMap<String, String> map);
    @POST("getPointRules")
    Call<BaseResponse<List<MallPointRules>>> getPointRules(@Body HashMap<String, String> map);
    /**
     * getProductById and getProductDetail both decode MallGoodsDetailBean from separate paths.
     */
    @POST("getProductById")
    Call<BaseResponse<MallGoodsDetailBean>> getProductById(@Body HashMap<String, String> map);
    @POST("getProductByQuery")
    Call<BaseResponse<List<MallSpikeBean>>> getProductByQuery(@Body HashMap<String, String> map);
    @POST("getProductDetail")
    Call<BaseResponse<MallGoodsDetailBean>> getProductDetail(@Body HashMap<String, String> map);
    @POST("getProducts")
    Call<BaseResponse<List<MallSpikeBean>>> getProducts(@Body HashMap<String, String> map);
    @POST("getRecommendProduct")
    Call<BaseResponse<List<MallSpikeBean>>> getRecommendProduct(@Body HashMap<String, String> map);
    @POST("getReturnList")
    Call<BaseResponse<List<MallReturn>>> getReturnList(@Body HashMap<String, String> map);
    /**
     * Return reasons decode into MallAfterOther, separate from the MallAfterSaleReason of the
     * native after-sale path.
     */
    @POST("getReturnReason")
    Call<BaseResponse<List<MallAfterOther>>> getReturnReason(@Body HashMap<String, String> map);
    /**
     * Decodes a MallSeverTime object, while the native time path getServiceTime reads a String
     * payload.
     */
    @POST("getSeverTime")
    Call<BaseResponse<MallSeverTime>> getSeverTime(@Body HashMap<String, String> map);
    @POST("getSpikeItem")
    Call<BaseResponse<List<MallSpikeBean>>> getSpikeItem(@Body HashMap<String, String> map);
    /**
     * Spike times reuse ThemeLabel, the model of the channel and label lists.
     */
    @POST("getSpikeTime")
    Call<BaseResponse<List<ThemeLabel>>> getSpikeTime(@Body HashMap<String, String> map);
    /**
     * Chat messages decode into MallServiceChatBean, separate from the MallServiceMessage of the
     * native talk message path.
     */
    @POST("getTalkMessageList")
    Call<BaseResponse<List<MallServiceChatBean>>> getTalkMessageList(@Body HashMap<String, String> map);
    @POST("getThumbCardAmount")
    Call<BaseResponse<MallFingerCardBean>> getThumbCardAmount(@Body HashMap<String, String> map);
    @POST("getUserCoupon")
    Call<BaseResponse<List<MallCouponBean>>> getUserCoupon(@Body HashMap<String, String> map);
    /**
     * NotifyBean elements, the same model as the user message page and the unread message lists.
     */
    @POST("getUserNewsList")
    Call<BaseResponse<List<NotifyBean>>> getUserNewsList(@Body HashMap<String, String> map);
    /**
     * Sends the MultipartBody as it is and decodes one MallUploadBean.
     */
    @POST("mallUpload")
    Call<BaseResponse<MallUploadBean>> mallUpload(@Body MultipartBody requestBody);
    /**
     * Reads MallCreateOrder, the same type createOrder returns.
     */
    @POST("payForOrder")
    Call<BaseResponse<MallCreateOrder>> payForOrder(@Body HashMap<String, String> map);
    @POST("receiveCoupon")
    Call<BaseResponse<String>> receiveCoupon(@Body HashMap<String, String> map);
    @POST("sendMessage")
    Call<BaseResponse<String>> sendMessage(@Body HashMap<String, String> map);
    /**
     * setAllNewsRead and setNewsRead post String maps to separate paths and decode only a String
     * payload.
     */
    @POST("setAllNewsRead")
    Call<BaseResponse<String>> setAllNewsRead(@Body HashMap<String, String> map);
    @POST("setNewsRead")
    Call<BaseResponse<String>> setNewsRead(@Body HashMap<String, String> map);
    @POST("setSpikeNotice")
    Call<BaseResponse<String>> setSpikeNotice(@Body HashMap<String, String> map);

    // FastNetWorkMallNew (other-version screens)
    @POST("getMallNewUserInfo")
    Call<BaseResponse<MallNewUserInfo>> getMallNewUserInfo();
    /**
     * Decodes one MallNewModularBase object, while the native homepage service path returns a List
     * of MallNewModular.
     */
    @POST("getModular")
    Call<BaseResponse<MallNewModularBase>> getModular();
    /**
     * No argument, so the POST has an empty body; the count arrives as a String payload.
     */
    @POST("getNavCount")
    Call<BaseResponse<String>> getNavCount();
    /**
     * Object-valued body, decoded into a List of MallShopNotify.
     */
    @POST("getTalkList")
    Call<BaseResponse<List<MallShopNotify>>> getTalkList(@Body HashMap<String, Object> map);
    /**
     * Boxed Integer count: a missing value is null, so check before unboxing.
     */
    @POST("getUnReadCount")
    Call<BaseResponse<Integer>> getUnReadCount();

    // FastNetWorkOther (other-version screens)
    @POST("loadFund")
    Call<BaseResponse<FundBean>> loadFund(@Body HashMap<String, String> map);

    // FastNetWorkRSA (other-version screens)
    @POST("bindMobileByOpenId")
    Call<BaseResponse<UserBasicInfo>> bindMobileByOpenId(@Body HashMap<String, String> secretMap);
    /**
     * Decodes UserBasicInfo, the type the usercenter login and change-phone paths also return.
     */
    @POST("loginByThirdParty")
    Call<BaseResponse<UserBasicInfo>> loginByThirdParty(@Body HashMap<String, String> secretMap);
    /**
     * Reads only a String payload, unlike loginByThirdParty, which decodes a UserBasicInfo.
     */
    @POST("loginByToken")
    Call<BaseResponse<String>> loginByToken(@Body HashMap<String, String> secretMap);
    /**
     * Decodes a String, while personRealNameCheckNew on the usercenter path decodes GradeBeanNew.
     */
    @POST("personRealNameCheck")
    Call<BaseResponse<String>> personRealNameCheck(@Body HashMap<String, String> secretMap);

    // FastNetWorkTakeaway (other-version screens)
    @POST("categoryList")
    Call<BaseResponse<List<TakeawayCategory>>> categoryList(@Body HashMap<String, Object> params);
    /**
     * Store search posts an Object-valued map and decodes TakeawayShop elements.
     */
    @POST("searchStorePage")
    Call<BaseResponse<List<TakeawayShop>>> searchStorePage(@Body HashMap<String, Object> params);
    @POST("takeawayAddressAdd")
    Call<BaseResponse<String>> takeawayAddressAdd(@Body HashMap<String, Object> params);
    @POST("takeawayAddressDelete")
    Call<BaseResponse<String>> takeawayAddressDelete(@Body HashMap<String, Object> params);
    /**
     * No argument, so the POST has an empty body; it decodes MallMemberAddress elements, the same
     * model as the native member address list.
     */
    @POST("takeawayAddressList")
    Call<BaseResponse<List<MallMemberAddress>>> takeawayAddressList();
    /**
     * Decodes one MallMemberAddress object rather than a list.
     */
    @POST("takeawayAddressLocality")
    Call<BaseResponse<MallMemberAddress>> takeawayAddressLocality(@Body HashMap<String, Object> params);
    @POST("takeawayAddressUpdate")
    Call<BaseResponse<String>> takeawayAddressUpdate(@Body HashMap<String, Object> params);

    // the same endpoints in the argument forms that network/FastNetWork* call them with
    @GET("native/api/homepage/getSlideshow")
    Call<BaseResponse<List<MallNewBannerBean>>> getSlideShow();
    /**
     * Same path as the HashMap form of logout but with an empty body, so none of the keys that
     * form would send reach the server.
     */
    @POST("usercenter/app/logout")
    Call<BaseResponse<String>> logout();
    /**
     * Map-typed twin of the HashMap form: a Map variable binds here, a HashMap variable there, and
     * both decode VersionBean.
     */
    @POST("getLastVersionByType")
    Call<BaseResponse<VersionBean>> getLastVersionByType(@Body Map<String, String> params);
    /**
     * Declared with the raw BaseResponse type, so a caller gets no typed payload, while the
     * HashMap form of the same path reads BaseResponse<String>; a HashMap argument binds to that
     * other form.
     */
    @POST("usercenter/app/sendMsg")
    Call<BaseResponse> sendSmsCode(@Body Map<String, String> params);
    /**
     * Posts an empty body to the path that the HashMap form fills with map entries.
     */
    @POST("getAllPointTypeInfo")
    Call<BaseResponse<List<MyPoints>>> getAllPointTypeInfo();
    /**
     * A Map-typed variable binds here and a HashMap one to the other form; both read
     * UpdateUserInfoBean.
     */
    @POST("updateUserInfoById")
    Call<BaseResponse<UpdateUserInfoBean>> updateUserInfoById(@Body Map<String, String> params);
    /**
     * Argument-free form: the POST body is empty and the ThemeLabel list decodes as in the HashMap
     * form.
     */
    @POST("getAllReportType")
    Call<BaseResponse<List<ThemeLabel>>> getAllReportType();
    /**
     * Reads BaseResponse, while the HashMap form of this path reads BasePageResponse, so the
     * wrapper depends on the argument's declared type.
     */
    @POST("getPersonalPointRecords")
    Call<BaseResponse<List<PointsBean>>> getPersonalPointRecords(@Body Map<String, String> params);
    /**
     * Object-valued overload; only a map declared with Object values, such as
     * HashMap<String,Object>, binds here.
     */
    @POST("increaseFeedBack")
    Call<BaseResponse<String>> increaseFeedBack(@Body Map<String, Object> params);
    /**
     * BaseResponse around FeedBackBean elements, against BasePageResponse in the HashMap form.
     */
    @POST("getPersonalFeedBackInfo")
    Call<BaseResponse<List<FeedBackBean>>> getPersonalFeedBackInfo(@Body Map<String, String> params);
    /**
     * Empty-body form of the unread count path, decoding the same PersonalMsgNum.
     */
    @POST("getPersonalUnreadMessageNum")
    Call<BaseResponse<PersonalMsgNum>> getPersonalUnreadMessageNum();
    /**
     * A Map-typed variable binds here; a HashMap variable binds to the other form of the same
     * path.
     */
    @POST("updateUserStatus")
    Call<BaseResponse<String>> updateUserStatus(@Body Map<String, String> params);
    /**
     * Argument-free form decoding the same MallSwitch object.
     */
    @POST("getMallSwitch")
    Call<BaseResponse<MallSwitch>> getMallSwitch();
    @POST("getTopNewsList")
    Call<BaseResponse<List<ADBean>>> getTopNewsList();
    @POST("getHeadlinesNews")
    Call<BaseResponse<List<NewsBean>>> getHeadlinesNews();
    @POST("getADInfo")
    Call<BaseResponse<List<ADBean>>> getADInfo();
    /**
     * Used when the argument's declared type is Map; a null literal binds to the HashMap form
     * instead.
     */
    @POST("getHomePrompt")
    Call<BaseResponse<PromptBean>> getHomePrompt(@Body Map<String, String> params);
    /**
     * Empty-body form decoding the same WeatherWarningBean list.
     */
    @POST("getHomeWeatherWarning")
    Call<BaseResponse<List<WeatherWarningBean>>> getHomeWeatherWarning();
    @POST("getChannelConfig")
    Call<BaseResponse<List<ADBean>>> getChannelConfig();
    /**
     * Argument-free form decoding the same GuideBean.
     */
    @POST("getStartPage")
    Call<BaseResponse<GuideBean>> getStartPage();
    @POST("getCommunityBannerList")
    Call<BaseResponse<List<BannerBean>>> getCommunityBannerList();
    /**
     * Map-typed twin of the HashMap form with the same String result.
     */
    @POST("increaseServiceUsedLog")
    Call<BaseResponse<String>> increaseServiceUsedLog(@Body Map<String, String> params);
    /**
     * Argument-free form decoding the same MineListBean list.
     */
    @POST("getPageConfigNew")
    Call<BaseResponse<List<MineListBean>>> getPageConfigNew();
    @POST("getServiceZLBList")
    Call<BaseResponse<ServiceZLBBean>> getServiceZLBList();
    @POST("getRecencyServiceInfo")
    Call<BaseResponse<List<ServiceNewFunctionBean>>> getRecencyServiceInfo();
    @POST("getCommonlyServiceList")
    Call<BaseResponse<List<ThemeLabel>>> getCommonlyServiceList();
    @POST("getZXCXAccountInfo")
    Call<BaseResponse<AccountListBean>> getZXCXAccountInfo();
    /**
     * Map-typed twin of the HashMap form; both decode one NewsBean.
     */
    @POST("getArticleInfoById")
    Call<BaseResponse<NewsBean>> getArticleInfoById(@Body Map<String, String> params);
    /**
     * Plain BaseResponse here, BasePageResponse in the HashMap form.
     */
    @POST("getSpecialChannel")
    Call<BaseResponse<List<NewsBean>>> getSpecialChannel(@Body Map<String, String> params);
    /**
     * Plain BaseResponse around MyPostBean, against the page wrapper of the HashMap form.
     */
    @POST("getArticleListByType")
    Call<BaseResponse<List<MyPostBean>>> getArticleListByType(@Body Map<String, String> params);
    /**
     * Plain BaseResponse around SearchNewsBean, while the HashMap form reads BasePageResponse.
     */
    @POST("comprehensiveSearchReversion")
    Call<BaseResponse<List<SearchNewsBean>>> comprehensiveSearchReversion(@Body Map<String, String> params);
    /**
     * Plain BaseResponse here, BasePageResponse in the HashMap form of the same path.
     */
    @POST("getLastNewsListReversion")
    Call<BaseResponse<List<NewsBean>>> getLastNewsListReversion(@Body Map<String, String> params);
    @POST("getFocusNewsList")
    Call<BaseResponse<List<NewsBean>>> getFocusNewsList(@Body Map<String, String> params);
    @POST("getVideoNewsList")
    Call<BaseResponse<List<NewsBean>>> getVideoNewsList(@Body Map<String, String> params);
    /**
     * BaseResponse around VideoAccount elements, against the page wrapper of the HashMap form.
     */
    @POST("getVideoAccountList")
    Call<BaseResponse<List<VideoAccount>>> getVideoAccountList(@Body Map<String, String> params);
    /**
     * Map-typed twin that still decodes a CommentBean object.
     */
    @POST("increaseComment")
    Call<BaseResponse<CommentBean>> increaseComment(@Body Map<String, String> params);
    @POST("removeComment")
    Call<BaseResponse<String>> removeComment(@Body Map<String, String> params);
    @POST("getTelevisionArticleList")
    Call<BaseResponse<List<NewsBean>>> getTelevisionArticleList(@Body Map<String, String> params);
    /**
     * Plain BaseResponse here, BasePageResponse in the HashMap form.
     */
    @POST("getCommunityArticleList")
    Call<BaseResponse<List<NewsBean>>> getCommunityArticleList(@Body Map<String, String> params);
    @POST("getPersonalHomePage")
    Call<BaseResponse<PersonalHomePageBean>> getPersonalHomePage(@Body Map<String, String> params);
    /**
     * Decodes a String payload, while the HashMap form of the same usercenter path decodes
     * UserBasicInfo; a HashMap argument binds to that form.
     */
    @POST("usercenter/app/changePhone")
    Call<BaseResponse<String>> verifyNewPhone(@Body Map<String, String> params);
    @POST("sendRadioComment")
    Call<BaseResponse<String>> sendRadioComment(@Body Map<String, String> params);
    /**
     * Plain BaseResponse around FriendTopic, against the page wrapper of the HashMap form.
     */
    @POST("getTopicSquare")
    Call<BaseResponse<List<FriendTopic>>> getTopicSquare(@Body Map<String, String> params);
    @POST("getHotVideoNewsList")
    Call<BaseResponse<List<NewsBean>>> getHotVideoNewsList(@Body Map<String, String> params);
    /**
     * Plain BaseResponse around VideoBean, against BasePageResponse in the HashMap form.
     */
    @POST("selectVideoInfoByIdReversion")
    Call<BaseResponse<List<VideoBean>>> selectVideoInfoByIdReversion(@Body Map<String, String> params);
    /**
     * Object-valued overload: a HashMap<String,Object> binds here, a HashMap<String,String> binds
     * to the String form.
     */
    @POST("updateUnreadMessageStatus")
    Call<BaseResponse<String>> updateUnreadMessageStatus(@Body Map<String, Object> params);
    @POST("updateAllUnreadMessage")
    Call<BaseResponse<String>> updateAllUnreadMessage(@Body Map<String, Object> params);
    @POST("updateAllPrivateMessage")
    Call<BaseResponse<String>> updateAllPrivateMessage(@Body Map<String, Object> params);
    /**
     * Plain BaseResponse around PrivateLetterListBean, against the page wrapper of the HashMap
     * form.
     */
    @POST("getPersonalPrivateMessageList")
    Call<BaseResponse<List<PrivateLetterListBean>>> getPersonalPrivateMessageList(@Body Map<String, String> params);
    @POST("getPrivateMessageByRoomId")
    Call<BaseResponse<List<PrivateMessage>>> getPrivateMessageByRoomId(@Body Map<String, String> params);
    @POST("privateMessageSave")
    Call<BaseResponse<String>> privateMessageSave(@Body Map<String, String> params);
    @POST("updatePersonStatusByRoomId")
    Call<BaseResponse<String>> updatePersonStatusByRoomId(@Body Map<String, String> params);
    @POST("getHandNewsList")
    Call<BaseResponse<List<NewsBean>>> getHandNewsList(@Body Map<String, String> params);
    /**
     * Argument-free forms of the hot, all-topic and type paths send an empty body and decode the
     * same FriendTopic lists.
     */
    @POST("getHotTopicTypes")
    Call<BaseResponse<List<FriendTopic>>> getHotTopicTypes();
    @POST("getHotTopics")
    Call<BaseResponse<List<FriendTopic>>> getHotTopics();
    @POST("getAllTopics")
    Call<BaseResponse<List<FriendTopic>>> getAllTopics();
    @POST("getAllTopicTypes")
    Call<BaseResponse<List<FriendTopic>>> getAllTopicTypes();
    @POST("getTopicDetailInfo")
    Call<BaseResponse<FriendTopic>> getTopicDetailInfo(@Body Map<String, String> params);
    @POST("getTopicInfoByTypeId")
    Call<BaseResponse<List<FriendTopic>>> getTopicInfoByTypeId(@Body Map<String, String> params);
    /**
     * Plain BaseResponse around NewsBean, against BasePageResponse in the HashMap form.
     */
    @POST("getReportListByTopic")
    Call<BaseResponse<List<NewsBean>>> getReportListByTopic(@Body Map<String, String> params);
    @POST("getNewsChannel")
    Call<BaseResponse<List<ThemeLabel>>> getNewsChannel();
    @POST("getReportChannel")
    Call<BaseResponse<List<ThemeLabel>>> getReportChannel();
    /**
     * Object-valued overload: only a map declared with Object values binds here, and a null
     * literal fits both forms, so it does not compile.
     */
    @POST("increaseReport")
    Call<BaseResponse<String>> increaseReport(@Body Map<String, Object> params);
    @POST("modifyReport")
    Call<BaseResponse<String>> modifyReport(@Body Map<String, Object> params);
    /**
     * Plain BaseResponse around NotifyBean, against the page wrapper of the HashMap form.
     */
    @POST("getPersonalUnreadMessageListByType")
    Call<BaseResponse<List<NotifyBean>>> getPersonalUnreadMessageListByType(@Body Map<String, String> params);
    /**
     * The id goes into the URL as a query parameter while the POST body stays empty; a null id is
     * left out of the URL entirely, so the request then carries no id.
     */
    @POST("getSpecialDetail")
    Call<BaseResponse<TopicDetailBean>> getSpecialDetail(@Query("id") String id);
}
