package com.eldero.android.product.base.singleinfo.mvp;

import android.text.TextUtils;

import com.eldero.android.product.base.article.mvp.ArticleEntity;
import com.eldero.android.product.base.article.mvp.ArticleParserJson;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

class SingleInfoModel {
    //请求内容数据
    public void requestArticle(String resourceid, SingleInfoContract.RequestDataCallback callback) {
        // Only the resource id is filled in; the other two arguments of getUrlContent are passed
        // as empty strings.
        String url = BaseRequestUrl.getInstance().getUrlContent("", resourceid, "");
        RequestParams params = new RequestParams(url);
        // The request is asynchronous, so requestArticle returns before any result, and
        // cancellation or completion send nothing to the caller.
        x.http().get(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String successJson) {
                ArticleParserJson contentParserJson = new ArticleParserJson();
                ArticleEntity articleEntity = contentParserJson.parserContent(successJson);
                String contentStr = articleEntity.getContent();
                // A missing or empty body counts as a failure even though the HTTP call succeeded,
                // and the caller receives the message carried in the parsed entity.
                if (contentStr == null || "".equals(contentStr)) {
                    callback.requestFailed(articleEntity.getMessage());
                } else {
                    contentStr = getContent(contentStr, articleEntity);
                    callback.requestSuccessed(articleEntity,contentStr);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every error reported by xUtils maps to this one fixed message; the throwable
                // itself is not passed on.
                callback.requestFailed("获取数据异常");
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });


    }

    //拼接html相关
    private String getContent(String content, ArticleEntity contentEntity) {
        // Builds the page in three appended chunks: a head with viewport, a doZoom function and
        // styles, then the body, then a trailing script. doZoom looks up the element with id zoom,
        // which is the div that holds the content, so renaming that div stops font resizing from
        // working.
        String contentstr = "";
        // The share string goes inside a single-quoted JavaScript literal, so it is escaped first;
        // an apostrophe in a title would otherwise end the literal early.
        String picBrowseNeed = escapeJsString(getShareInfo(contentEntity));
        // String.valueOf turns a null title into the text null before encoding, so the header div
        // never receives a null value.
        String title = TextUtils.htmlEncode(String.valueOf(contentEntity.getTitle()));

        //头部相关
        contentstr = contentstr + "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\"><script type=\"text/javascript\">function doZoom(fontSize){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;}</script><style type=\"text/css\">body {padding:0px;margin: 0px;line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/songtipri.ttf);  }img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}a {text-decoration: none;}* {-webkit-tap-highlight-color: rgba(0,0,0,0);}</style></head>";
        // The content is inserted without encoding so the article's own markup renders as HTML;
        // padding and font sizes come from BaseConfig constants.
        contentstr = contentstr + "<body><br><div style='padding-left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold'>" + title + "</div><div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'><p>" + content + "</p> </div></body></html>";
        //js
        contentstr = contentstr +
                "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + picBrowseNeed + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}" +//图片链接集合
                "c();" +
                "function c(){" +
                "for (var j = 0; j < images.length; j++){" +
                "images[j].onclick = function test() {" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;}}}</script>";
        return contentstr;

    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '&': sb.append("\\u0026"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    //拼接分享链接
    private String getShareInfo(ArticleEntity entity) {
        // Joins subtitle and title with ';', subtitle first: subtitle Intro and title News give
        // Intro;News. StringBuffer appends a null part as the text null.
        StringBuffer buffer = new StringBuffer();
        String title = entity.getTitle();
        String subContent = entity.getTitleSubText();
        buffer.append(subContent).append(";").append(title);
        return String.valueOf(buffer);
    }
}
