/*
 * Gathers the app's settings in one class: server endpoint URLs, static switches and counts,
 * list-cell type codes, theme colors, article CSS sizes and local cache paths. Static members are
 * set once, in textual order, when the class is first initialized. At that moment UUID is read
 * from the telephony service and the cache paths are copied from MyApplication and SDCardUtils.
 * Endpoint URLs are instance fields, so a caller creates a BaseConfig to read them, while codes
 * and switches are read from the class. Many statics are public and non-final, so a write from any
 * class changes them for the whole process.
 */
package com.eldero.android.product.config;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;

import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.application.MyApplication;

/**
 * 程序内使用的配置参数，自定义的数据放在此处
 */
public class BaseConfig {

	/**
	 * Does nothing itself; the field initializers fill each new instance with its own copy of
	 * every endpoint string. The non-final ones can be reassigned on one instance without touching
	 * any other instance.
	 */
	public BaseConfig() {
	}

	/** 设备唯一编码 */
	public static String UUID = readDeviceId();

	/**
	 * Returns the telephony device id, or null when any RuntimeException is thrown on the way. It
	 * runs only once, inside UUID's static initializer, so the value is fixed when the class loads
	 * and nothing here reads it again.
	 */
	private static String readDeviceId() {
		// The lookup, the cast and getDeviceId are all inside one try, so a failure at any of them
		// takes the same null path.
		try {
			// getDeviceId throws SecurityException, a RuntimeException, when the app lacks the
			// phone-state permission, so that case ends in the catch below.
			return ((TelephonyManager) UtilsInit.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// Callers reading UUID must handle null, because a denied permission or any other
			// runtime failure ends here.
			return null;
		}
	}

	/** 数据库名称 */
	public static final String DB_NAME = "jmportal.db";
	/** 数据库版本 */
	public static final int DB_VERSION = 8;

	/** URL_YL 使用的密钥 */
	public static final String KEY_YL = "YOUR_YL_KEY";
	
	/** 服务器接口地址 */
	public String splashapi = "http://app.county-news.example/jmp/interfaces/splash.do";
	/**
	 * Covers all channel categories. The next field is the per-channel category list; both share
	 * the same interface root.
	 */
	public String allcolapi = "http://app.county-news.example/jmp/interfaces/chancates.do";
	/**
	 * The category list that the page of lines at infolistapi is requested against.
	 */
	public String colapi = "http://app.county-news.example/jmp/interfaces/cates.do";
	/**
	 * Paged list endpoint. LIST_COUNT is the configured page size for list loads.
	 */
	public String infolistapi = "http://app.county-news.example/jmp/interfaces/infolist.do";
	/**
	 * Single-article content endpoint. The GOL_ARTICAL* sizes below are CSS values for rendering
	 * that content.
	 */
	public String article = "http://app.county-news.example/jmp/interfaces/infocontent.do";
	/**
	 * Unlike the secure login, password and registration endpoints below, these content endpoints
	 * use plain http.
	 */
	public String channelsapi = "http://app.county-news.example/jmp/interfaces/first.do";
	/**
	 * Version check endpoint. URL_DOWNLOAD_APK is the configured download location that goes with
	 * it.
	 */
	public String update = "http://app.county-news.example/jmp/interfaces/version.do";
	/**
	 * praise adds a like, and praiseNum reads the count back, so the two form a
	 * submit-then-refresh pair.
	 */
	public String praise = "http://app.county-news.example/jmp/interfaces/goodadd.do";
	/**
	 * Returns the count that goes with the praise submission above.
	 */
	public String praiseNum = "http://app.county-news.example/jmp/interfaces/infocount.do";
	/**
	 * comment posts and commentList reads. Replies to comments use the separate URL_COMMENT_REPLY
	 * pair further down.
	 */
	public String comment = "http://app.county-news.example/jmp/interfaces/commentadd.do";
	/**
	 * Listing counterpart of the comment submission endpoint above.
	 */
	public String commentList = "http://app.county-news.example/jmp/interfaces/commentlist.do";
	// 图赋文详情
	public String kuarticle = "http://app.county-news.example/jmp/interfaces/pic.do";
	/**
	 * Same host and interface root as the other content endpoints; only the final path segment
	 * differs.
	 */
	public String sinablog = "http://app.county-news.example/jmp/interfaces/blog_c.do";
	// 天气
	public String weatherInfo = "http://app.county-news.example/jmp/interfaces/weather_new.do";
	/**
	 * Area lookup that goes with weatherInfo. CITYNAME and CITYCODE below are the configured
	 * default city values.
	 */
	public String weatherCity = "http://app.county-news.example/jmp/interfaces/area_new.do";

	/** 推送列表api **/
	public String pushlist = "http://app.county-news.example/jmp/interfaces/pushinfolist.do";
	/** 搜索信息列表api **/
	public String searchinfolist = "http://app.county-news.example/jmp/interfaces/searchinfolist.do";
	/** 上传头像api **/
	public String uploadheadpic = "http://app.county-news.example/jmp/interfaces/uploadheadpic.do";
	/** 用户登录api **/
	public String userlogin = "https://app.county-news.example/jmp/interfaces/login.do";
	/** 修改密码api **/
	public String userupdatepass = "https://app.county-news.example/jmp/interfaces/updatepass.do";
	/** 注册 **/
	public String userregist = "https://app.county-news.example/jmp/interfaces/regist.do";
	/** 注册发送验证码 **/
	public String sendcode = "http://app.county-news.example/jmp/interfaces/sendcode.do";

	/** 添加收藏api **/
	public String soucang = "http://app.county-news.example/jmp/interfaces/addstore.do";
	/** 收藏信息列表api **/
	public String soucangList = "http://app.county-news.example/jmp/interfaces/getstorelist.do";
	/** 提交反馈api **/
	public String opinionSubmit = "http://app.county-news.example/jmp/interfaces/feedback/uploadfeed.do";
	/** 获取反馈列表api **/
	public String opinionList = "http://app.county-news.example/jmp/interfaces/feedback/list.do";

	// 电子书书架
	public String readershelf = "http://portal.vendor.example/jmp_3.0/interfaces/ebookcates.do";
	/**
	 * Uses the same host and path root as readershelf, which differ from almost every other
	 * endpoint here. Changing the main server address leaves these two untouched.
	 */
	public String readerdetail = "http://portal.vendor.example/jmp_3.0/interfaces/ebookdetail.do";
	/** 报料分类 **/
	public String subclassify = "http://app.county-news.example/jmp/interfaces/bookcatesdimension.do";
	/** 报料分类 **/
	public String bookcates = "http://app.county-news.example/jmp/interfaces/bookcateslist.do";
	/** 我的订阅分类 **/
	public String mycateslist = "http://app.county-news.example/jmp/interfaces/mybookcateslist.do";
	/** 我的订阅添加 **/
	public String myaddcates = "http://app.county-news.example/jmp/interfaces/mybookcates.do";
	/** 电子优惠卡 **/
	public String cardinfo = "http://app.county-news.example/jmp/interfaces/cardinfolist.do";
	/** 电子优惠卡详情 **/
	public String infodetail = "http://app.county-news.example/jmp/interfaces/infodetail.do";
	/** 离线下载 **/
	public String offlinedownload = "http://app.county-news.example/jmp/interfaces/offlinedownload.do";
	/** 离线列表 **/
	public String offlinelist = "http://app.county-news.example/jmp/interfaces/offlinelist.do";
	/** 离线更新 **/
	public String offlineupdate = "http://app.county-news.example/jmp/interfaces/offlineupdate.do";
	/**
	 * Holds the same string as URL_DOWNLOAD_APK; the two are separate constants, so editing one
	 * does not change the other.
	 */
	public static final String URL_BAOLIAO_FENXIANG = "http://app.county-news.example/jmportal/app/download/";
	/**
	 * Carries an explicit port inside the string, so the port must be kept when this value is
	 * edited. KEY_YL is declared as the key for it.
	 */
	public static final String URL_YL = "https://wechat.county-health.example:6500/FJZLYD/jkda/toJkda";

	/**
	 * A static final String set from a literal is a compile-time constant. Java copies its value
	 * into every class that uses it, so a change here needs those classes recompiled.
	 */
	public static final String URL_DOWNLOAD_APK = "http://app.county-news.example/jmportal/app/download/";

	/** 响应出错的code */
	public static int REQUEST_FAIL = 500;


	/** 夜间模式透明度值 */
	public static int NIGHTVALUE = 80;
	/** 频道管理 默认显示的栏目个数，可根据实际情况修改 */
	public static int SHOWCOLUMNNUM = 6;
	/** 频道管理 可删除的栏目个数，可根据实际情况修改 */
	public static int CANDELETECOLUMNNUM = 1;
	/** 当前城市名称设置 */
	public static String CITYNAME = "北京";
	/** 当前城市编号设置 */
	public static String CITYCODE = "101010100";
	/** 是否开启位置定位功能 */
	public static boolean OPEN_LOCATION = true;
	/** 打开首页的地址 */
	public static String HOME_PACKAGE_URL = "com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity";
	/** 列表加载条数 */

	public static int LIST_COUNT = 10;
	/** 幻灯片显示的条数 */
	public static int BANNER_LIST_COUNT = 6;
	/** 广告位和分享栏目显示的个数 */
	public static int COLUMNWITH_LIST_COUNT = 4;
	/** 推荐、头条页面的banner滚动时间间隔 */
	public static int BANNER_INTERVAL = 4000;
	/** 推荐、头条页面的banner是否自动滚动 */
	public static boolean ISAUTO = true;



	/** 是否允许评论功能，在列表界面和内容界面的评论会同时关闭 */
	public static boolean OPEN_COMMENT = true;

	/** 是否开启分享功能 */
	public static boolean OPEN_SHARE = true;

	/**
	 * Type and resource codes are kept as Strings, so a match needs equals() against a String; a
	 * value parsed to an int will not equal them directly.
	 */
	public static final String VIDEO_RESID_FALSE = "27";

	/**
	 * A resource id kept as a String, like the other codes in this group.
	 */
	public static final String VIDEORESOURCEID = "790";
	/**
	 * Cell-type codes here sit in the 118–126 range; the INFOLIST_*_CELL codes further down use a
	 * separate run.
	 */
	public static final String SPECIAL_TOPIC_CELL = "118";
	/**
	 * Numbered 122, between the single-item code 120 and 124 above and below it.
	 */
	public static final String FOUR_INFOLIST = "122";
	/**
	 * 120 and 121 form the one- and three-item list pair.
	 */
	public static final String One_INFOLIST_TYPE = "120";
	/**
	 * One above the single-item type code.
	 */
	public static final String Three_INFOLIST_TYPE = "121";
	/**
	 * Shares the 12x run with the other list type codes.
	 */
	public static final String ONE_VIDEO_INFOLIST_TYPE = "124";
	/**
	 * Highest of the 12x codes in this group.
	 */
	public static final String ONE_MECHDETTYPE = "126";
	/**
	 * Kept as an Android package name in reverse-domain form, not as a URL.
	 */
	public static final String LEARNING_PACKAGE_NAME = "cn.xuexi.android";
	/**
	 * Final, unlike the next field, so this category stays fixed.
	 */
	public static final String CX_VIDEO_HOT_RESOURCEID = "9";//热点推荐换一换的栏目
	/**
	 * Non-final static, so any class can point video requests at another category. The new value
	 * lasts for the rest of the process, and every reader sees it.
	 */
	public static String CX_VIDEO_CURRENT_RESOURCEID = "244";//默认的请求视频数据分类的resourceID


	/**
	 * 导航栏颜色
	 */
	public static String COLOR_ONE = "#A62126";
	/**
	 * 背景颜色
	 */
	public static String COLOR_TWO = "#A62126";
	/**
	 * 轮播长条颜色
	 */
	public static String[] COLOR_THREE = new String[] { "#EB413D", "#FF8D31",
			"#379BCD", "#E66466", "#0AAFAA" };
	/**
	 * 文章内容左右间距
	 */
	public static String GOL_ARTICAL_PADDINGSIZE = "15px";
	/**
	 * 文章标题字体大小
	 */
	public static String GOL_ARTICAL_TITLE_FONTSIZE = "25px";
	/**
	 * 文章时间字体大小
	 */
	public static String GOL_ARTICAL_DATE_FONTSIZE = "12px";
	/**
	 * 文章扩展信息字体大小
	 */
	public static String GOL_ARTICALTEXT_S_FONTSIZE = "12px";
	/**
	 * 文章内容字体大小
	 */
	public static String GOL_ARTICALTEXT_M_FONTSIZE = "14px";
	/**
	 * 文章内容字体大小
	 */
	public static String GOL_ARTICALTEXT_L_FONTSIZE = "16px";
	/**
	 * 文章内容字体大小
	 */
	public static String GOL_ARTICALTEXT_CL_FONTSIZE = "18px";
	/**
	 * 文章内容字体大小
	 */
	public static String GOL_ARTICALTEXT_JL_FONTSIZE = "20px";
	/**
	 * 文章内容字体大小
	 */
	public static String GOL_ARTICALTEXT_DL_FONTSIZE = "22px";

	/**
	 * 文章内容间隔
	 */
	public static String GOL_TEXT_LINEHEIGHT = "30px";
	/**
	 * 搜索时的传递的type
	 */
	public static int SEARCH_TYPE = 0;

	// 缓存的系统文件路径
	public static String SYSTEM_OFFICE_SDCARDPATH = MyApplication.SYSTEM_OFFICE_SDCARDPATH;
	/**
	 * Copies the reference MyApplication holds when BaseConfig initializes. If MyApplication later
	 * assigns a new path, this field still holds the old one.
	 */
	public static String OFFLINE_FILEDOWNLOAD = MyApplication.OFFLINE_FILEDOWNLOAD;
	/**
	 * Same rule as the field above: a snapshot taken at class initialization.
	 */
	public static String SYSTEM_ZIP = MyApplication.SYSTEM_ZIP;

	// 下载图片的路径
	public static String SYSTEM_INFOPICPATH = SDCardUtils
			.getCachePath("")
			+ "eldero/picture/infopic/";

	/**
	 * 我的服务加载条数
	 */
	public static final Integer MY_FUWU_PAGESIZE= 10;

	/**
	 * 用户登录地址
	 */
	public static final String USER_LOGIN_URL =  "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE";

	/**获取token*/
	public static final String URL_TOKEN_GET = "http://app.county-news.example/jmp/interfaces/getToken.do";

	/**
	 * 测试用身份证号
	 */
	public static final String IDCARD_TEST = "000000000000000000";

	/**信息列表子类型*/

	public static final String INFOLIST_FOUR_CELL = "141";
	/**
	 * The cell codes rise by one per name: FOUR is 141, so cell N maps to 137 + N, for example
	 * FIVE gives 142.
	 */
	public static final String INFOLIST_FIVE_CELL = "142";
	/**
	 * SIX gives 137 + 6 = 143.
	 */
	public static final String INFOLIST_SIX_CELL = "143";
	/**
	 * SEVEN gives 144.
	 */
	public static final String INFOLIST_SEVEN_CELL = "144";
	/**
	 * EIGHT gives 145.
	 */
	public static final String INFOLIST_EIGHT_CELL = "145";
	/**
	 * NINE gives 146.
	 */
	public static final String INFOLIST_NINE_CELL = "146";
	/**
	 * TEN gives 147.
	 */
	public static final String INFOLIST_TEN_CELL = "147";
	/**
	 * ELEVEN gives 148.
	 */
	public static final String INFOLIST_ELEVEN_CELL = "148";
	/**
	 * The name continues the sequence at twelve, giving 149.
	 */
	public static final String INFOLIST_TWELEVEN_CELL = "149";
	/**
	 * THIRTEEN gives 150.
	 */
	public static final String INFOLIST_THIRTEEN_CELL = "150";
	/**
	 * FOURTEEN gives 151.
	 */
	public static final String INFOLIST_FOURTEEN_CELL = "151";
	/**
	 * FIFTEEN gives 152, the end of the run.
	 */
	public static final String INFOLIST_FIFTEEN_CELL = "152";
    /**
     * 130 lies outside the 141–152 run, so it does not follow the 137 + N pattern.
     */
    public static final String DEDINED_VIDEO_CELL= "130";
	/**
	 * 广播、电视直播及读报地址
	 */
	public static final String GUANGBO="https://1799.program.guangdianyun.tv/radio/watch-live-256.html?corpId=changxing";
	/**
	 * Like GUANGBO, this ends with exactly ZHIBO_KEY, so appending ZHIBO_KEY again would repeat
	 * the query parameter.
	 */
	public static final String DIANSHI="https://1799.program.guangdianyun.tv/tv/watch-live-501.html?corpId=changxing";
	/**
	 * Plain http on a separate host, with no ZHIBO_KEY suffix, unlike the two live addresses
	 * above.
	 */
	public static final String DUBAO="http://epaper.county-paper.example/wapindex.asp";
	/**
	 * Includes the leading '?', so it is a whole query string ready to append to a bare address,
	 * not a value to join with '&'.
	 */
	public static final String ZHIBO_KEY="?corpId=changxing";

	// Type Font
	public static Typeface TYPEFACE = null;
	/**
	 * 定义第三方登录的请求地址
	 */
	public String URL_GET_TOKEN = "https://app.county-news.example/jmp/pjyz/cxpjyz.do";
	/**
	 * 请求token后再用两个界面跳转用户数据的地址
	 * */
	public String URL_GET_USERINFO = "https://app.county-news.example/jmp/pjyz/yhjrToken.do";
	/**
	 * 上传用户头像地址
	 */
	final public String URL_HEAD_PIC_URL = "http://app.county-news.example/jmp/interfaces/uploadheadpic.do";
	/**
	 * 获取收藏的数量
	 */
	public String URL_SHOUCANG_COUNT ="http://app.county-news.example/jmp/interfaces/mystorenum.do";
	/**
	 * 获取报料的数量
	 */
	public String URL_BAOLIAO_COUNT = "http://app.county-news.example/jmp/interfaces/broke/mybrokenum.do";
	/**
	 * 获取已定阅的总分类
	 */
	public String URL_DINGYUE_COUNT = "http://app.county-news.example/jmp/interfaces/mybooknum.do";
	/**
	 * 查看我已定阅的总分类
	 */
	public String URL_HAVE_DINGYUE_COUNT = "http://app.county-news.example/jmp/interfaces/mybooklist.do";
	/**
	 * 查看我未定阅的总分类
	 */
	public String URL_NO_DINGYUE_COUNT = "http://app.county-news.example/jmp/interfaces/mybooktjlist.do";
	/**
	 * 获取我的收藏 收藏报料收藏列表
	 */
	final public String URL_SHOUCHANG_BAOLIAO_LIST = "http://app.county-news.example/jmp/interfaces/collect/mycollect.do";
	/**
	 * 我的服务列表
	 */
	public String URL_SERVER_LIST ="http://app.county-news.example/jmp/interfaces/mysubscription.do";

	/**
	 * Count counterpart of URL_SERVER_LIST, following the same list-plus-count pairing as the
	 * favorites and subscription endpoints above.
	 */
	public String URL_SERVER_COUNT = "http://app.county-news.example/jmp/interfaces/mysubscriptionnum.do";

	/**
	 * 已经拥有的账号进入第三方帐号绑定
	 */
	final public String URL_THIRD_BIND_PROVINCE_USER = "http://app.county-news.example/jmp/interfaces/bindingforthree.do";
	/**
	 * 第三方登录后第一次登录时注册账号
	 */
	final public String URL_THIRD_REGISTER_USER ="http://app.county-news.example/jmp/interfaces/registforthree.do";

	/**
	 * 修改个人基本信息
	 */
	final public String URL_UPDATE_USER_INFO = "http://app.county-news.example/jmp/interfaces/updateuser.do";

	/**
	 * 互动
	 */
	/** 提交报料 **/
	public String tijiaobaoliao = "http://app.county-news.example/jmp/interfaces/broke/brokeadd.do";
	/** 获取报料列表api **/
	public String baoliaolist = "http://app.county-news.example/jmp/interfaces/broke/list.do";
	/** 我的报料列表api **/
	public String mybaoliaolist = "http://app.county-news.example/jmp/interfaces/broke/mylist.do";
	/** 路况拍客类型 **/
	public String paiketype = "http://app.county-news.example/jmp/interfaces/paike/gettype.do";
	/** 提交拍客 **/
	public String tijiaopaike = "http://app.county-news.example/jmp/interfaces/paike/paikeadd.do";
	/** 提交评论 **/
	public String tijiaobaoliaocomment = "http://app.county-news.example/jmp/interfaces/brokecomment/brokecommentadd.do";
	/** 评论列表 **/
	public String baoliaocommentlist = "http://app.county-news.example/jmp/interfaces/brokecomment/list.do";
	/**
	 * 评论回复
	 */
	final public String URL_COMMENT_REPLY = "http://app.county-news.example/jmp/interfaces/replycommentadd.do";
	/**
	 * 评论回复列表
	 */
	final public String URL_COMMENT_REPLY_LIST = "http://app.county-news.example/jmp/interfaces/getreplycomment.do";

	/** 推荐我看列表 **/
	public String tuijianlist = "http://app.county-news.example/jmp/interfaces/recommendinfolist.do";
	/**
	 * 点赞
	 */
	final public String URL_BAOLIAO_PARISE = "http://app.county-news.example/jmp/interfaces/like/submitlike.do";
	/**
	 * 报料分享
	 */
	final public String URL_BAOLIAO_SHARE = "http://app.county-news.example/jmp/interfaces/collect/submitshare.do";
	/**
	 * 报料收藏
	 */
	final public String URL_BAOLIAO_FAVOURITE = "http://app.county-news.example/jmp/interfaces/collect/submitcollect.do";
	/**
	 * 评论举报
	 */
	final public String URL_JUBAO = "http://app.county-news.example/jmp/interfaces/report/submitreport.do";
	/**
	 * 报料举报
	 */
	final public String URL_BAOLIAO_REPORT = "http://app.county-news.example/jmp/interfaces/report/submitreport.do";
	/**
	 * 查询三级用户是不是绑定用户
	 */
	final public String URL_QUERY_BIND = "http://app.county-news.example/jmp/interfaces/inquireBingDingState.do";
	/**
	 * 绑定三级用户普通用户
	 */
	final public String URL_THREE_BIND = "http://app.county-news.example/jmp/interfaces/binding.do";
	/**
	 * 解绑定三级用户
	 */
	final public String URL_THREE_UNBIND ="http://app.county-news.example/jmp/interfaces/untied.do";

	/**
	 * 查询我的评论列表
	 */
	final public String URL_MESSAGE_MY_COMMENT_REPLY_LIST = "http://app.county-news.example/jmp/interfaces/getmycommentreply.do";
	/**
	 * 查询我的评论列表分页
	 */
	final public static String MESSAGE_MY_COMMENT_REPLY_PAGENUM = "10";

	/**
	 * Shares the String resource-id form of VIDEO_RESID_FALSE. Being static final, it is readable
	 * without creating a BaseConfig.
	 */
	final public static String NEWS_RESID_TRUE = "42";



	/** 提交积分 **/
	public String submitJiFen = "http://app.county-news.example/jmp/interfaces/score/submitscore.do";
	/** 查询积分 **/
	public String queryJiFen = "http://app.county-news.example/jmp/interfaces/score/queryscore.do";
	/** 积分日期列表 **/
	public String queryJiFendate = "http://app.county-news.example/jmp/interfaces/score/queryscoredetail.do";
	/**
	 * 数字电视
	 */
	/**
	 * 数字电视用户查询
	 */
	final public String URL_DIGITALTV_SEARCH = "http://203.0.113.10:8081/upg/pay/queryCustInfo.do";
	/**
	 * 数字电视充值
	 */
	final public String URL_DIGITALTV_PAY = "http://203.0.113.10:8081/upg/pay/gateway.do";
	/**
	 * 用户激活
	 */
	final public String URL_TUISONG_USER = "http://app.county-news.example/jmp/interfaces/user/user_activate.do";
	/**
	 * 获取8位随机数
	 */
	final public String URL_EIGHT_RANDOM_COUNT = "http://app.county-news.example/jmp/interfaces/upg/randomNum.do";

	/**
	 * 搜索元素
	 */
	final public String URL_FUWU_SEARCHING = "http://app.county-news.example/jmp/interfaces/bookcatesdimension2.do";
	/**
	 * 获取视频主界面轮播图，热点推荐
	 */
	final public String URL_HOT_VIDEO= "http://app.county-news.example/jmp/interface/findHotInfo.do";
}
