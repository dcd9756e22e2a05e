/*
 * Builds request addresses for the app's server endpoints as strings, one method per endpoint, and
 * makes no network calls itself. A single lazily created instance holds a BaseConfig whose fields
 * supply most base paths, while some methods use fixed absolute addresses instead. Most builders
 * append the shared query fields siteid, clienttype, version and uuid, then the endpoint
 * arguments. They finish with a timestamp in uniquecode and a tokenuuid that md5 computes over
 * that timestamp, a fixed string and BaseConfig.UUID. Several methods return a bare path with no
 * query at all.
 */
package com.eldero.android.product.config;

import com.fenghj.android.utilslibrary.JLog;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 公共接口控制类 控制接口数据
 */
public class BaseRequestUrl {

    /**
     * Held for the life of the singleton; every config-based builder reads its base path from this
     * one BaseConfig.
     */
    private BaseConfig config = new BaseConfig();

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BaseRequestUrl mRequest = null;

    /**
     * Sent as pageSize by getCommentReportList, so each reply page asks for ten entries; it is a
     * String because it is only concatenated.
     */
    public static final String COMMENT_REPORT_LIST_COUNT = "10";

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private BaseRequestUrl() {
    }

    public static BaseRequestUrl getInstance() {
        // The null check makes creation lazy; later calls return the same object and therefore the
        // same config.
        if (mRequest == null) {
            mRequest = new BaseRequestUrl();
        }
        return mRequest;
    }


    /*
        * 获取闪屏接口
        * flag为标识符
        */
    public String getUrlSplash(String flag) {
        // One Date is captured and read twice, so uniquecode and the timestamp hashed into
        // tokenuuid carry the same millisecond value; two separate clock reads could differ and
        // the pair would no longer match. With getTime() of 1000 and a UUID of "abc", uniquecode
        // is 1000 and tokenuuid is md5 of "1000318qweabc".
        java.util.Date date = new java.util.Date();
        // Arguments are appended as given without encoding, so flag must already be usable inside
        // a query string; a null flag appears as the text null.
        String url = config.splashapi + "?siteid=1&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&clienttype=3&flag=" + flag + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }
    /*
        * 获取全部栏目接口
        * channelid为频道id
        * flag为标识符
        */
    public String getAllcolUrl(String channelid, String flag) {
        java.util.Date date = new java.util.Date();
        // Same signed pattern as getUrlSplash, with channelid placed before flag.
        String url = config.allcolapi + "?siteid=1&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&channelid=" + channelid + "&flag=" + flag + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
  * 获取单个栏目接口
  * cateid为栏目id
  * flag为标识符
  */
    public String getColUrl(String cateid, String flag) {
        java.util.Date date = new java.util.Date();
        // colapi is shared with getCardColUrl; this variant sends only cateid and flag.
        String url = config.colapi + "?siteid=1&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&cateid=" + cateid + "&flag=" + flag + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取单个栏目接口
    * cateid为栏目id
    * flag为标识符
    */
    public String getCardColUrl(String cateid, String flag, String cardtype, String orderid) {
        java.util.Date date = new java.util.Date();
        // Same colapi base as getColUrl, with the card type sent as type and orderid added.
        String url = config.colapi + "?siteid=1&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&cateid=" + cateid + "&flag=" + flag + "&type=" + cardtype + "&orderid=" + orderid + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取新闻信息列表
        * resourceids为栏目id集合
        * topId为百条栏目 传空
        * orderId为取大于某个id的条目数量
        * time为取大于该时间的条目
        * flag为标识符
        * type为取大于小于的id的条目  1为大于 -1为小于
        * page为取的条数
        */

    public String getUrlInfo(String resourceids, String topId, String orderId, String time, String flag, int type, int page) {
        java.util.Date date = new java.util.Date();
        // type and page are ints and print as decimals; per the comment above, type 1 or -1 picks
        // entries above or below orderId. Any null string argument such as topId is written as the
        // literal text null.
        String url = config.infolistapi + "?siteid=1&clienttype=3&version=" +
                "1.1.0&uuid=" + BaseConfig.UUID + "&resourceid=" + resourceids + "&topid=" + topId +
                "&orderid=" + orderId + "&time=" + time + "&flag=" + flag +
                "&type=" + type + "&page=" + page + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取首页新闻信息列表
    * resourceids为栏目id集合
    * type为取大于小于的id的条目  1为大于 -1为小于
    * page为取的条数
    */

    public String getIndexColumnUrlInfo(String resourceids, String topId, String orderId, String time, String flag, int type, int page) {
        java.util.Date date = new java.util.Date();
        // Shares infolistapi with getUrlInfo but the query holds only resourceid, type and page
        // besides the shared fields and token pair.
        String url = config.infolistapi + "?siteid=1&clienttype=3&version=" +
                "1.1.0&uuid=" + BaseConfig.UUID + "&resourceid=" + resourceids +
                "&type=" + type + "&page=" + page + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取新闻信息内容
    * titleId的标识id
    * resourceid 的频道id
    */
    public String getUrlContent(String titleId, String resourceid, String loginid) {
        java.util.Date date = new java.util.Date();
        // loginid follows tokenuuid; field order does not affect the hash, which covers only the
        // timestamp, the fixed string and the UUID.
        String url = config.article + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&resourceid=" + resourceid + "&titleid=" + titleId
                + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID) + "&loginid=" + loginid;
        return url;
    }

    /*
    * 获取掘客新闻信息内容
    * titleId的标识id
    * resourceid 的频道id
    * */
    public String getUrlKuContent(String titleId, String resourceid) {
        java.util.Date date = new java.util.Date();
        // Same field set as getUrlContent against kuarticle, without a loginid field.
        String url = config.kuarticle + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&resourceid=" + resourceid + "&titleid=" + titleId
                + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取站点信息
        */
    public String getChannleUrl() {
        java.util.Date date = new java.util.Date();
        // No endpoint arguments, only the shared fields and the timestamp and token pair.
        String url = config.channelsapi + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

/*
        * 获取版本更新信息
        */
    public String getUpdateUrl() {
        java.util.Date date = new java.util.Date();
        // Same shape as getChannleUrl, pointed at config.update.
        String url = config.update + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取新闻信息的是否点赞
    * titleId的标识id
    * resourceid 的频道id
    * type的标识符1为点赞 2为取消点赞
    */
    public String getPraiseUrl(String titleid, String resourceid, int type) {
        java.util.Date date = new java.util.Date();
        // type is sent as a number; per the comment above, 1 likes and 2 removes the like.
        String url = config.praise + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&titleid=" + titleid + "&resourceid=" + resourceid + "&type=" + type
                + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取新闻信息的点赞数量
    * titleId的标识id
    * resourceid 的频道id
    * type的标识符 1为新闻信息 2为评论数量请求
    */

    public String getNumUrl(String titleid, String resourceid, int type) {
        java.util.Date date = new java.util.Date();
        // Field layout is identical to getPraiseUrl but points at praiseNum; here type chooses
        // between info and comment counts.
        String url = config.praiseNum + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&titleid=" + titleid + "&resourceid=" + resourceid + "&type=" + type
                + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 提交评论
    * */
    public String getCommentUrl() {
        // Returns the bare base path with no query fields.
        String url = config.comment;
        return url;
    }

/*
    * 获取评论列表
    * */


    public String getCommentListUrl(String titleid, String resourceid, String commentid, String ctype, int type) {
        java.util.Date date = new java.util.Date();
        // page carries the fixed BaseConfig.LIST_COUNT rather than a page index, so positioning
        // depends on commentid, ctype and type.
        String url = config.commentList + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&titleid=" + titleid + "&resourceid=" + resourceid + "&commentid=" + commentid + "&page=" + BaseConfig.LIST_COUNT
                + "&ctype=" + ctype + "&type=" + type + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取推送信息列表，以及根据时间获取推送信息。
        * sendtime为时间
        * type刷新类型  1为下拉 2为上拉
        * flag 标识符 1为初始化 2为加载更多 3为下拉刷新
        */

    public String getMessageUrl(String sendtime, String flag, int type) {
        java.util.Date date = new java.util.Date();
        // sendtime, type and flag describe which batch is wanted, and page is fixed at
        // BaseConfig.LIST_COUNT.
        String url = config.pushlist + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&sendtime=" + sendtime + "&type=" + type
                + "&flag=" + flag + "&page=" + BaseConfig.LIST_COUNT + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取推送消息详情
        * titleid为推送id
        * resourceid 为频道id
        */
    public String getInfoDetailUrl(String titleid, String resourceid, String loginid) {
        java.util.Date date = new java.util.Date();
        // As in getUrlContent, loginid comes after the token pair.
        String url = config.infodetail + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&titleid=" + titleid
                + "&resourceid=" + resourceid + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID) + "&loginid=" + loginid;
        return url;
    }

    /*
        *搜索的信息查询页
        * page为取的页数
        */

    public String getSearchInfoUrl(String resourceid, int page) {
        java.util.Date date = new java.util.Date();
        // Here page is the caller's page index and num is the fixed size from
        // BaseConfig.LIST_COUNT; type always comes from BaseConfig.SEARCH_TYPE.
        String url = config.searchinfolist + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&type=" + BaseConfig.SEARCH_TYPE + "&resourceid=" + resourceid + "&page=" + page + "&num="
                + BaseConfig.LIST_COUNT + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取天气信息接口
        * citycode为区域码
        */
    public String getWeatherInfoUrl(String citycode, String cityname) {
        java.util.Date date = new java.util.Date();
        // Both citycode and cityname are sent, and neither is encoded here.
        String url = config.weatherInfo + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3&version="
                + "1.1.0&citycode=" + citycode + "&cityname=" + cityname + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 获取城市的区域码信息
        */
    public String getWeatherCityUrl() {
        java.util.Date date = new java.util.Date();
        // Takes no arguments, so the query holds only the shared fields and the token pair.
        String url = config.weatherCity + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3&version="
                + "1.1.0&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取微博信息
    * */
    public String getMicroBlogSinaUrl(String resourceid, int nowpage) {
        java.util.Date date = new java.util.Date();
        // Uses siteId with a capital I, sends BaseConfig.LIST_COUNT as count and the caller's
        // nowpage as page.
        String url = config.sinablog + "?siteId=1&uuid=" + BaseConfig.UUID + "&clienttype=3&version="
                + "1.1.0&resourceid=" + resourceid + "&count=" + BaseConfig.LIST_COUNT + "&page=" + nowpage + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }


    /*
    * 上传头像
    * */
    public String uploadHeadpic() {
        // Returned as is, with no query fields.
        return config.uploadheadpic;
    }

    /*
        * 用户登录
        * */
    public String getUserLoginUrl() {
        // Bare base path with no query fields.
        return config.userlogin;
    }

    /*
    * 用户注册
    * */
    public String getUserRegisterUrl() {
        // Bare base path with no query fields.
        return config.userregist;
    }

    /*
    * 用户更新密码
    * */
    public String getUserUpdateUrl() {
        // Bare base path with no query fields.
        return config.userupdatepass;
    }

    /*
    * 获取注册短信验证码
    * */
    public String getPhoneCode(String phonenum) {
        java.util.Date date = new java.util.Date();
        // Shares sendcode with getMailCode; this one identifies the target by phone.
        String url = config.sendcode + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&phone=" + phonenum + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
   * 获取完善信息邮箱验证码
   * */
    public String getMailCode(String loginid) {
        java.util.Date date = new java.util.Date();
        // Same base as getPhoneCode but sends loginid instead of phone, so the two addresses
        // differ only in that field.
        String url = config.sendcode + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&loginid=" + loginid + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 获取分类接口
    * */
    public String getSubClassify(String flag) {
        java.util.Date date = new java.util.Date();
        // Same signed pattern, with flag as the only endpoint argument.
        String url = config.subclassify + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&flag=" + flag + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
      * 获取分类接口
      * */
    public String getBookcates(String flag) {
        java.util.Date date = new java.util.Date();
        // Same field layout as getSubClassify, pointed at bookcates.
        String url = config.bookcates + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&flag=" + flag + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }


    /*
    * 获取我的订阅列表
    * */
    public String getMyCateslist(String loginid) {
        java.util.Date date = new java.util.Date();
        // loginid selects whose subscriptions are listed.
        String url = config.mycateslist + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&loginid=" + loginid + "&uniquecode=" + date.getTime()
                + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 设置我的订阅
    * */
    public String getMyaddcates(String resourceid, String loginid, int type) {
        java.util.Date date = new java.util.Date();
        // type is written as a decimal number alongside loginid and resourceid.
        String url = config.myaddcates + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&loginid=" + loginid + "&resourceid=" + resourceid
                + "&type=" + type + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }


    /*
    * 获取我的订阅数量
    * */
    public String getMyHaveDingYueUrl(String loginid) {
        // Carries no uuid, uniquecode or tokenuuid, and the login id goes into a field named
        // loginname.
        String url = config.URL_HAVE_DINGYUE_COUNT + "?siteid=1&channelid=1"
                + "&loginname=" + loginid;
        return url;
    }

    /*
    * 获取我的未订阅数量
    * */

    public String getMyNoDingYueUrl(String loginid) {
        // Same unsigned shape as getMyHaveDingYueUrl, pointed at URL_NO_DINGYUE_COUNT.
        String url = config.URL_NO_DINGYUE_COUNT + "?siteid=1&channelid=1"
                + "&loginname=" + loginid;
        return url;
    }

    /*
        * 获取卡片信息
        * resourceid为卡片id
        * orderid为从第几页开始取
        * type为标识符
        * */
    public String getCardInfo(String resourceid, String orderid, int type) {
        java.util.Date date = new java.util.Date();
        // page is fixed at 2 whatever the arguments are; orderid and type come from the caller.
        String url = config.cardinfo + "?siteid=1&clienttype=3&version="
                + "1.1.0&uuid=" + BaseConfig.UUID + "&resourceid=" + resourceid + "&orderid=" + orderid
                + "&type=" + type + "&page=2&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 提交意见
        * */
    public String responseOpinion() {
        // Bare base path with no query fields.
        String url = config.opinionSubmit;
        return url;
    }

    /*
    * 提交意见列表
    * */
    public String responseOpinionlist(String sendtime, int type, String loginname) {
        java.util.Date date = new java.util.Date();
        // Returns the opinionList base path with no query fields.
        String url = config.opinionList;
        return url;
    }


    /*
    * 离线包下载
    * */
    public String offlinedownload(String resourceid) {
        java.util.Date date = new java.util.Date();
        // resourceid selects the package to download.
        String url = config.offlinedownload + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&resourceid=" + resourceid + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
        * 离线包列表
        * */
    public String offlinelist() {
        java.util.Date date = new java.util.Date();
        // Only the shared fields and the token pair are sent.
        String url = config.offlinelist + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
    * 离线包更新
    * */
    public String offlinelistupdate(String resourceid, String ziptime) {
        java.util.Date date = new java.util.Date();
        // resourceid is sent under the field name resid, together with ziptime.
        String url = config.offlineupdate + "?siteid=1&uuid=" + BaseConfig.UUID + "&clienttype=3"
                + "&version=1.1.0&resid=" + resourceid + "&ziptime=" + ziptime + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
      * 获取阅读栏目的接口
      * */
    public String getReaderShelfUrl(String cateId) {
        java.util.Date date = new java.util.Date();
        // siteid is 86 here rather than the 1 used by most builders, and cateId is sent as parid.
        String url = config.readershelf + "?siteid=86&clienttype=3&uuid=" + BaseConfig.UUID + "&version="
                + "1.1.0&parid=" + cateId + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
          * 获取阅读列表的接口
          * */
    public String getReaderDetailUrl(String resourceId) {
        java.util.Date date = new java.util.Date();
        // Also uses siteid 86, matching getReaderShelfUrl.
        String url = config.readerdetail + "?siteid=86&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&resourceid=" + resourceId + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID);
        return url;
    }

    /*
       * 收藏接口
       * */

    public String getsoucang(String resourceId, String loginid, String type) {
        java.util.Date date = new java.util.Date();
        // resourceId is sent as infoid, and loginid and type follow the token pair.
        String url = config.soucang + "?siteid=1&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&infoid=" + resourceId + "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID)
                + "&loginid=" + loginid + "&type=" + type;
        return url;
    }

    /*
    * 收藏列表
    * */
    public String getShouCangList(String loginId) {
        // Unsigned, and pagesize and pagenum are sent with empty values.
        String url = config.soucangList + "?loginid=" + loginId + "&siteid=1&pagesize=" + "&pagenum=";
        return url;
    }

    /*
    * 提交爆料
    * */
    public String getputbaoliao() {
        // Bare base path with no query fields.
        String url = config.tijiaobaoliao;
        return url;
    }


    /*
    * 获取爆料列表
    * */
    public String getbaoliaolist(String loginid, String maxid) {
        // Sends uuid but no timestamp or token; page size is fixed at 10 and maxid is passed
        // through.
        String url = config.baoliaolist + "?siteid=1&loginId=" + loginid + "&clienttype=3&uuid=" + BaseConfig.UUID
                + "&version=1.1.0&pagesize=10&maxid=" + maxid;
        return url;
    }

    /*
    * 我的爆料列表
    * */
    public String getMyBaoLiaoList(String loginId, Integer maxId) {


        // maxId is an Integer, so a null prints as null in the query; there is no signing and
        // pagesize is fixed at 10.
        String url = config.mybaoliaolist + "?siteid=1&loginid=" + loginId + "&pagesize=10&maxid=" + maxId;
        return url;
    }

    //爆料目录
    public String getpaiketype() {
        // Bare base path with no query fields.
        String url = config.paiketype;
        return url;
    }


    /*
    * 提交拍客
    * */
    public String getputpaike() {
        // Bare base path with no query fields.
        String url = config.tijiaopaike;
        return url;
    }

    /*
    * 获取热门搜索词
    * */
    public String getHotsearch() {
        // Fixed absolute address with size 10; it does not read config.
        String url = "http://search.portal.example/jrobot/search/plugin/wordranklist.do?size=10";
        return url;
    }

    /**
     * Fixed absolute address rather than a config field; loginid is the only variable part.
     */
    public String getchaoshi(String loginid) {
        String url = "http://app.portal.example/jmp//interfaces/bookcatesdimension.do?siteid=1&flag=1&loginid=" + loginid;

        return url;
    }

    /**
     * Another fixed address, with type, id and loginid appended unencoded.
     */
    public String getchaoshidingyue(String type, String id, String loginid) {
        String url = "http://app.portal.example/jmp//interfaces/mybookcates.do?siteid=1&type=" + type
                + "&resourceid=" + id + "&loginid=" + loginid;

        return url;
    }

    /*
    * 获取推荐列表接口
    * */
    public String gettuijian(String infoid) {
        // Unsigned; only siteid and infoid are sent.
        String url = config.tuijianlist + "?siteid=1&infoid=" + infoid;
        return url;
    }


    /**
     * Returns the lowercase hex MD5 digest of the UTF-8 bytes of string, and every tokenuuid above
     * comes from here; a null argument throws NullPointerException at getBytes.
     */
    public String md5(String string) {
        byte[] hash;
        try {
            // Both checked exceptions are rethrown as RuntimeException so callers need no try
            // block; the Java platform requires MD5 and UTF-8 support, so these branches are not
            // expected to run.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // MD5 yields 16 bytes and each becomes two hex characters, so the result is 32 characters
        // long.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // toHexString drops leading zeros, so small bytes need a padding 0. Byte 0x0A masks to
            // 10, which is below 16, so "0" then "a" gives "0a". Masking with 0xFF turns byte -1
            // into 255, written as "ff" rather than a sign-extended int.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /*
    * 积分提交接口
    * */

    public String getSubmitJiFen(String userid, String username, String scoretype, String resourceid) {
        // Only username is encoded, using the one-argument URLEncoder.encode, which relies on the
        // platform default charset; userid and scoretype are appended as given.
        String encode = URLEncoder.encode(username);
        String url = config.submitJiFen + "?userid=" + userid + "&username=" + encode + "&scoretypeid=" + scoretype;
        return url;
    }

    /*
   * 查询积分1接口
   * */
    public String QueryJiFen(String userid) {
        // Unsigned; userid only.
        String url = config.queryJiFen + "?userid=" + userid;
        return url;
    }

    /*
    * 查询积分2接口
    * */
    public String QueryJiFenDate(String userid, String date) {
        // date is a caller-supplied string appended as is.
        String url = config.queryJiFendate + "?userid=" + userid + "&date=" + date;
        return url;
    }

    /*
        * 通过Ticket获取token接口
        * */
    public String getTokenbyTicket(String ticket) {
        // ticket is appended without encoding.
        String url = config.URL_GET_TOKEN + "?ticket=" + ticket;
        return url;
    }

    /*
        * 通过token获取用户信息接口
        * */
    public String getUserInfobyToken(String token) {
        // token is appended without encoding.
        String url = config.URL_GET_USERINFO + "?token=" + token;
        return url;
    }

    /*
        * 获取我的收藏数量接口
        * */
    public String getSCCount(String loginId) {
        // Unsigned; only siteid and loginid are sent.
        String url = config.URL_SHOUCANG_COUNT + "?siteid=1&loginid=" + loginId;
        return url;
    }

    /*
     * 获取我的爆料数量接口
     * */
    public String getBLCount(String loginId) {
        // Asks for a single page of up to 10000 entries with maxid 0.
        String url = config.URL_BAOLIAO_COUNT + "?siteid=1&loginid=" + loginId + "&pagesize=10000&maxid=0";
        return url;
    }

    /*
         * 获取我的订阅数量接口
         * */
    public String getDYCount(String loginId) {
        // Same fields as getMyHaveDingYueUrl, pointed at URL_DINGYUE_COUNT.
        String url = config.URL_DINGYUE_COUNT + "?siteid=1&channelid=1&loginname=" + loginId;
        return url;
    }

    /*
        * 上传头像接口
        * */
    public String getHeadPic() {
        // Fixed absolute address, separate from the config.uploadheadpic path that uploadHeadpic
        // returns.
        String url = "http://app.portal.example/jmp/interfaces/uploadheadpic.do";
        return url;
    }

    /*
         * 获取我的服务数量接口
         * */
    public String getFuwuCount(String logid) {
        // The field names here are camel case (loginId, siteId).
        String url = config.URL_SERVER_COUNT + "?loginId=" + logid + "&siteId=1";
        return url;
    }

    /*
         * 获取我的服务列表接口
         * */
    public String getFuwuList(String logid, Integer pagenum) {
        // pagenum is the caller's page index, and pageSize comes from BaseConfig.MY_FUWU_PAGESIZE.
        String url = config.URL_SERVER_LIST + "?loginId=" + logid + "&siteId=1&pageNum=" + pagenum + "&pageSize=" + BaseConfig.MY_FUWU_PAGESIZE;
        return url;
    }

    /*
     * 爆料点赞
     * */
    public String getBaoLiaoParise(String logid, String brokeid) {
        // Fixed address; only loginId and brokeId are sent.
        String url = "http://app.portal.example/jmp/interfaces/like/submitlike.do" + "?loginId=" + logid + "&brokeId=" + brokeid;
        return url;
    }

    /*
    * 爆料收藏
    * */
    public String getBaoLiaoFavorite(String logid, String brokeid) {
        // Same query as getBaoLiaoParise, against a collect path.
        String url = "http://app.portal.example/jmp/interfaces/collect/submitcollect.do" + "?loginId=" + logid + "&brokeId=" + brokeid;
        return url;
    }

    /*
    * 爆料分享
    * */
    public String getBaoLiaoShare(String logid, String brokeid) {
        // Same query shape again, against the share path.
        String url = "http://app.portal.example/jmp/interfaces/collect/submitshare.do" + "?loginId=" + logid + "&brokeId=" + brokeid;
        return url;
    }

    /*
    * 爆料举报
    * */
    public String getBaoLiaoReport(String logid, String brokeid, String content) {
        // content is encoded with the default-charset URLEncoder.encode, so spaces become + and
        // reserved characters are percent-escaped.
        String url = "http://app.portal.example/jmp/interfaces/report/submitreport.do" + "?loginId=" + logid + "&brokeId=" + brokeid + "&content=" + URLEncoder.encode(content);
        return url;
    }

    /*
   * 回复提交
   * */
    public String getSubmitReport() {
        // Fixed address with no query fields.
        String url = "http://app.portal.example/jmp/interfaces/replycommentadd.do";
        return url;
    }

    /*
    * 获取回复列表
    * */
    public String getCommentReportList(String commentId, Integer pageNum) {
        // pageNum is an Integer, and the page size comes from COMMENT_REPORT_LIST_COUNT.
        String url = "http://app.portal.example/jmp/interfaces/getreplycomment.do" + "?commentId=" + commentId + "&pageNum=" + pageNum + "&pageSize=" + COMMENT_REPORT_LIST_COUNT;
        return url;
    }

    /*
   * 提交举报
   * */
    public String getJuBaoUrl(String loginid, String brokeid, String content) {
        // Builds the same address and fields as getBaoLiaoReport.
        String encode = URLEncoder.encode(content);
        String url = "http://app.portal.example/jmp/interfaces/report/submitreport.do" + "?loginId=" + loginid + "&brokeId=" + brokeid + "&content=" + encode;
        return url;
    }

    /*
   * 三方绑定
   * */
    public String getThreeBindUrl(String loginid, String threeid, String type) {
        // type is passed through as given.
        String url = "http://app.portal.example/jmp/interfaces/binding.do" + "?siteid=1&loginId=" + loginid + "&threeId=" + threeid + "&type=" + type;
        return url;
    }

    /*
    * 三方解绑定
    * */
    public String getThreeUnbindUrl(String loginid, String threeid, String type) {
        // Same fields as getThreeBindUrl, against the unbind path.
        String url = "http://app.portal.example/jmp/interfaces/untied.do" + "?siteid=1&loginId=" + loginid + "&threeId=" + threeid + "&type=" + type;
        return url;
    }

    /*
    * 查询三方是否绑定
    * */
    public String getIsBindUrl(String loginid) {
        // Only siteid and loginId are sent.
        String url = "http://app.portal.example/jmp/interfaces/inquireBingDingState.do" + "?siteid=1&loginId=" + loginid;
        return url;
    }

    /*
   * 个人回复列表
   * */
    public String getMyCommentReplyListUrl(String loginid, Integer pagenum) {
        // Page size is fixed at 10, and pagenum gives the page number.
        String url = "http://app.portal.example/jmp/interfaces/getmycommentreply.do" + "?siteid=1&loginId=" + loginid + "&pageSize=10&pageNum=" + pagenum;
        return url;
    }

    /*
    * 爆料收藏列表接口
    */
    public String getMyBaoLiaoShouChangList(String loginId, Integer pagenum) {
        // The page number goes in pageNo, and version and clienttype are placed after it.
        String url = "http://app.portal.example/jmp/interfaces/collect/mycollect.do" + "?siteid=1&loginId=" + loginId
                + "&pageSize=10&pageNo=" + pagenum + "&version=1.1.0&clienttype=3";
        return url;
    }

    /*
     * 三方绑定省级账号
     */
    public String getThirdBindProvinceUserUrl() {
        // Fixed address with no query fields.
        String url = "http://app.portal.example/jmp/interfaces/bindingforthree.do";
        return url;
    }

    /*
     * 三方注册账号
     */
    public String getThirdRegisterUserUrl() {
        // Fixed address with no query fields.
        String url = "http://app.portal.example/jmp/interfaces/registforthree.do";
        return url;
    }

    /*
     * 提交修改数据
     */
    public String getUpdataUserInfoUrl(UserInfoEntity userInfoEntity) {
        // Returns a fixed address with no query fields.
        String url = "http://app.portal.example/jmp/interfaces/updateuser.do";
        return url;
    }

    /*
     * 用户激活接口
     */
    public String getUserTSUrl(String loginid, String token, String remove) {
        // The token is masked before logging: null logs as null and any other value as ***.
        JLog.i("BaseRequestUrl", "token====" + (token == null ? null : "***"));
        // Uses https and client_type=1 with an underscore; token and remove are appended as given.
        String url = "https://app.portal.example/jmp/interfaces/user/user_activate.do" +
                "?siteid=1" +
                "&loginId=" + loginid +
                "&client_type=1&uuid=" + BaseConfig.UUID + "&token=" + token + "&remove=" + remove;
        return url;
    }

    /*
     * 爆料评论列表
     */
    public String getBaoliaoCommentList(String bokeid, String commentid, int page) {
        // One Date supplies uniquecode, and this query carries no tokenuuid.
        java.util.Date date = new java.util.Date();

        // page is an int sent after commentid.
        String url = config.baoliaocommentlist + "?siteid=1&clienttype=3&brokeid=" + bokeid + "&uuid=" + BaseConfig.UUID + "&commentid=" + commentid
                + "&uniquecode=" + date.getTime() + "&version=1.1.0&page=" + page;

        return url;
    }

    /*
    * 提交爆料评论
    */
    public String getTiJiaoBaoLiaoComment(String brokeid, String loginid, String username, String content) {
        // A single Date keeps uniquecode equal to the timestamp hashed into tokenuuid, as in the
        // other signed builders.
        java.util.Date date = new java.util.Date();

        // loginid is sent as userid, and content is URL-encoded.
        String url = config.tijiaobaoliaocomment + "?siteid=1&brokeid=" + brokeid + "&uuid=" + BaseConfig.UUID + "&clienttype=3&uniquecode=" + date.getTime()
                + "&version=1.1.0&tokenuuid=" + md5(date.getTime() + "318qwe" + BaseConfig.UUID) + "&userid=" + loginid
                + "&brokeid=" + brokeid + "&content=" + URLEncoder.encode(content);

        return url;
    }

    /*
  * 服务搜索列表
  */
    public String getFuWuSearchList(String name) {
        // loginid is sent empty, and name is URL-encoded.
        String url = "http://app.portal.example/jmp/interfaces/bookcatesdimension2.do"+"?siteid=1&flag=1&loginid=&name="+URLEncoder.encode(name);
        return url;
    }

    //热点视频推荐
    public String getHotVideoList(String resourceid,String isbanner,String pageNo){
        // pageSize is fixed at 10, and resourceid, isbanner and pageNo are appended as given.
        String url = "http://app.portal.example/jmp/interface/findHotInfo.do"+"?siteid=1&resourceid="+resourceid+"&isbanner="+isbanner+"&pageNo="+pageNo+"&pageSize=10";
        return url;
    }

}
