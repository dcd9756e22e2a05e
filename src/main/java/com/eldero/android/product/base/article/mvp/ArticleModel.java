/*
 * Fetches article data with xUtils HTTP GETs and turns each answer into a callback result. Every
 * request goes through get, which hands the body to a success callback, runs an error action on
 * failure and does nothing on cancellation. requestArticle parses the body and fails on empty
 * content; otherwise it renders the same article twice as standalone HTML, once light and once
 * dark. When a request ends in error, the recommendation and favourite requests fall back to an
 * empty list or null.
 */
package com.eldero.android.product.base.article.mvp;

import android.text.TextUtils;

import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListParserJson;
import com.eldero.android.product.base.praise.PariseModel;
import com.eldero.android.product.base.praise.PariseRequestCallback;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The article (infocontent.do) as a day and a night HTML page, its recommendations, the user's
 * server favourite and likes of its comments.
 */
public class ArticleModel {

    /**
     * A single-result callback used for the recommendation list and the favourite answer, and by
     * get for the raw response body.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public void requestArticle(String titleId, String resourceId, String loginId, ArticleContract.RequestDataCallback callback) {
        get(BaseRequestUrl.getInstance().getUrlContent(titleId, resourceId, loginId), result -> {
            ArticleEntity entity = new ArticleParserJson().parserContent(result);
            // Empty content counts as failure, whether the server sent none or the body was not
            // JSON; the entity's message then goes to the view.
            if (TextUtils.isEmpty(entity.getContent())) {
                callback.requestFailed(entity.getMessage());
            } else {
                // Day page uses a #FFFFFF background with #333333 text; night page uses a #222222
                // background with #AAAAAA text.
                callback.requestSuccessed(entity, page(entity, "#FFFFFF", "#333333"), page(entity, "#222222", "#AAAAAA"));
            }
        }, () -> callback.requestFailed("获取数据异常"));
    }

    public void requesttuijian(String infoId, ResultCallback<List<InfoListEntity.InfoEntity>> callback) {
        get(BaseRequestUrl.getInstance().gettuijian(infoId), result -> {
            // Flattens the info items of every group into one list and skips groups without items;
            // a null parse result gives an empty list.
            List<InfoListEntity.InfoEntity> infos = new ArrayList<>();
            List<InfoListEntity> lists = new InfoListParserJson().parserInfo(result);
            if (lists != null) {
                for (InfoListEntity list : lists) {
                    if (list.getInfo() != null) {
                        infos.addAll(list.getInfo());
                    }
                }
            }
            callback.onResult(infos);
        }, () -> callback.onResult(new ArrayList<>()));
    }

    /** Answers type back when the server took it ({"result":"true"}), else null. */
    public void requestsoucang(String infoId, String loginId, String type, ResultCallback<String> callback) {
        get(BaseRequestUrl.getInstance().getsoucang(infoId, loginId, type), result -> {
            String ok = null;
            try {
                // Only a JSON body whose result is the string true maps to type. For example, type
                // "1" with {"result":"true"} gives "1", while {"result":"false"} or a non-JSON
                // body gives null.
                ok = "true".equals(new JSONObject(result).optString("result")) ? type : null;
            } catch (Exception ignored) {
                // not JSON: not taken
            }
            callback.onResult(ok);
        }, () -> callback.onResult(null));
    }

    public void requestPariseInArticle(String commentId, String resourceId, int type, PariseRequestCallback callback) {
        // Delegates to a new PariseModel; the callback gets that model's answer unchanged.
        new PariseModel().requestParise(commentId, resourceId, type, callback);
    }

    private void get(String url, ResultCallback<String> onSuccess, Runnable onError) {
        // onCancelled and onFinished do nothing, so a cancelled request calls neither onSuccess
        // nor onError.
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onSuccess.onResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onError.run();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** The article page in the given background and text colours; a tap on a picture calls js://webview. */
    private static String page(ArticleEntity entity, String background, String color) {
        // Title, source and time are HTML-escaped; the content is left as is because it is itself
        // HTML.
        String title = TextUtils.htmlEncode(String.valueOf(entity.getTitle()));
        String sub = TextUtils.htmlEncode(entity.getSource() == null ? "" : entity.getSource()) + " "
                + TextUtils.htmlEncode(entity.getTime() == null ? "" : entity.getTime());
        // share sits inside a single-quoted JavaScript string, so backslashes are doubled before
        // quotes are escaped; the other order would double the backslash added before each quote.
        // For example, subtext a'b and title T give a\'b;T.
        String share = (entity.getTitleSubText() + ";" + entity.getTitle()).replace("\\", "\\\\").replace("'", "\\'");
        return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'>"
                + "<meta charset='utf-8'><style type='text/css'>body{margin:0;line-height:" + BaseConfig.GOL_TEXT_LINEHEIGHT
                + ";background:" + background + ";color:" + color + ";word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head>"
                + "<body><div style='padding:0 " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size:" + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE
                + ";font-weight:bold'>" + title + "</div><div style='padding:0 " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size:"
                + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + "'>" + sub + "</div><div id='zoom' style='padding:0 " + BaseConfig.GOL_ARTICAL_PADDINGSIZE
                + ";font-size:" + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "'>" + entity.getContent() + "</div></body></html>"
                + "<script type='text/javascript'>function doZoom(s){document.getElementById('zoom').style.fontSize=s;}"
                + "var share='" + share + "';var list='';var images=document.getElementsByTagName('img');"
                + "for(var k=0;k<images.length;k++){list=list+images[k].src+';';}"
                + "for(var j=0;j<images.length;j++){images[j].onclick=function(){document.location='js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+share;}}</script>";
    }
}
