/*
 * Issues the search HTTP calls through xUtils and reports results to the Handler given at
 * construction. reqestHotsearch sends a GET to a column URL and posts the hot words with what
 * 11111. requestInfoList builds a paged search URL and hands it to xRequestOnThread. That method
 * POSTs the keyword, parses the reply with SearchParserJson and posts it with what INFO_LIST, or
 * posts BaseConfig.REQUEST_FAIL on error. Both calls return at once and deliver results later
 * through the callbacks.
 */
package com.eldero.android.product.base.search.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.search.entity.HotsearchEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchService {
    private Activity activity;
    private Handler handler;

    public static int INFO_LIST = 111;//列表

    public SearchService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void reqestHotsearch() {
        String url = BaseRequestUrl.getInstance().getColUrl("43", "");
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            // One Message is created per request and is filled in only on success.
            Message msg = new Message();

            @Override
            public void onSuccess(String successJson) {
                try {
                    List<HotsearchEntity> hotword = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(successJson);
                    //热词
                    JSONArray jsonArray = jsonObject.optJSONArray("resource");
                    // Only resourcename is read from each entry. If resource is absent, the
                    // resulting exception is swallowed and no message is sent.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HotsearchEntity hotsearchEntity = new HotsearchEntity();
                        JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                        hotsearchEntity.setName(jsonObject2.optString("resourcename", ""));
                        hotword.add(hotsearchEntity);
                    }
                    msg.what = 11111;
                    msg.obj = hotword;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }

            // Failures of this request are ignored, so the Handler receives nothing.
            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void requestInfoList(String text, String resourceid, int currentPage) {
        String surl = BaseRequestUrl.getInstance().getSearchInfoUrl(resourceid, currentPage);
        xRequestOnThread(text, surl, INFO_LIST);
    }

    /**
     * requestCode selects the parser, and only INFO_LIST is handled. Any other code still sends a
     * message, with what 0 and no object.
     */
    public void xRequestOnThread(String text,String url, final int requestCode) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("keyword",text);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String successJson) {
                SearchParserJson setParserData = new SearchParserJson(activity);
                Message msg = new Message();
                if (requestCode == INFO_LIST) {
                    ArrayList<InfoListEntity.InfoEntity> inforlist = new ArrayList<>();
                    inforlist = setParserData.parserInfo(successJson);
                    msg.what = INFO_LIST;
                    msg.obj = inforlist;

                }
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // xUtils sets this flag when the error was thrown inside the success callback
                // rather than by the request. The toast therefore appears only for request
                // failures.
                if (!b) {
                    ToastUtils.showShort(R.string.bad_net);
                }
                // This failure message is sent for every error, with or without the toast.
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
