/*
 * Talks to the points service over xUtils HTTP and turns its replies into caller callbacks,
 * EventBus messages and a short reward popup. submitJiFen sends a GET for one score type. Unless
 * the reply carries one of the two refusal messages, it shows the reward through
 * showJFGetDialogFragment, which closes itself after two seconds. requestJiFen and
 * requestJiFenDate send POSTs and parse the JSON reply into a MyJiFenEntity for a
 * RequestDataCallback. Results for type "6" reach listeners only as MessageEvent posts, while a
 * type "1" grant also goes to the caller's callback.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.mycenter.base.JiFenEntity;
import com.eldero.android.product.application.cxproject.mycenter.base.MyJiFenEntity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.zhh.JFGetDialog;
import com.eldero.android.product.application.cxproject.zhh.JFGetDialogFragment;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CXJFInfoModel{

    private DbManager mDbManager;
    public CXJFInfoModel() {
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    //积分提交  userid 用户id username用户名 scoretype 积分类型  resourceid资源id
    public void submitJiFen(String userid, String username, final String scoretype, String resourceid, final Activity activity, final Callback.CommonCallback callback) {
        // BaseRequestUrl builds all four ids into the URL, and the GET sends no other parameters.
        String url = BaseRequestUrl.getInstance().getSubmitJiFen(userid,username,scoretype,resourceid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null, empty or "{}" body ends the request silently: neither the caller's
                // callback nor any EventBus message is fired.
                if(result != null && !"".equals(result) && !"{}".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg","");
                        // Both refusal replies (daily limit reached, already done) end without a
                        // popup and without calling the caller's callback; only type "6" reports
                        // them, as a failure event.
                        if("今日此项积分已达上限".equals(msg)) {
                            if(scoretype.equals("6")) {
                                //爆料积分领取失败   爆料积分反馈
                                EventBus.getDefault().post(new MessageEvent("爆料提交获取积分失败"));
                            }
                        } else if("已操作过".equals(msg)) {
                            if(scoretype.equals("6")) {
                                //爆料积分领取失败   爆料积分反馈
                                EventBus.getDefault().post(new MessageEvent("爆料提交获取积分失败"));
                            }
                        } else{
                            // Any other msg counts as a grant, including an absent one, which
                            // optString turns into "". Only type "1" tells the caller's callback,
                            // with the sign-in text, and it does so before the popup is shown.
                            if(scoretype.equals("1")) {
                                //签到积分领取成功
                                callback.onSuccess("签到成功");
                            }
                            // For type "6" the success event is not posted here but later, by the
                            // delayed dismiss inside this call.
                            showJFGetDialogFragment(scoretype,activity);
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object lands here, so no popup, callback or
                        // event follows.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // For type "6" the failure event is posted first; for every type the caller's
                // callback then receives the same error.
                if(scoretype.equals("6")) {
                    //爆料积分领取失败   爆料积分反馈
                    EventBus.getDefault().post(new MessageEvent("爆料提交获取积分失败"));
                }
                callback.onError(ex,isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 积分+1动画提示    包含消失操作
     */
    public void showJFGetDialogFragment(String jfType,Activity activity) {
        if(activity != null) {
            String type = jfType;
            // 任务名称
            String jifenName = CXJifenActivity.getDailyTaskName(type);
            String title = jifenName + "奖励";
            // 奖励分
            String scoreNum = "";
            // The reward text is fixed per type: "2" gives "+2", "7" gives "+10", and "1", "3" and
            // "6" give "+5". Any type outside "1" to "9" leaves scoreNum empty, so no popup is
            // shown and no event is posted.
            switch (type) {
                case "1"://签到
                    scoreNum = "+5";
                    break;
                case "2":
                    scoreNum = "+2";
                    break;
                case "3":
                    scoreNum = "+5";
                    break;
                case "4":
                    scoreNum = "+1";
                    break;
                case "5":
                    scoreNum = "+1";
                    break;
                case "6"://爆料
                    scoreNum = "+5";
                    break;
                case "7":
                    scoreNum = "+10";
                    break;
                case "8":
                    scoreNum = "+1";
                    break;
                case "9":
                    scoreNum = "+1";
                    break;
                default:
                    break;
            }
            if(scoreNum != null && !"".equals(scoreNum)) {
                // The popup is added as a fragment with no container and an empty tag.
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state.
                JFGetDialogFragment jfGetDialog = new JFGetDialogFragment();
                jfGetDialog.setData(title, scoreNum);
                if(activity != null && activity.getFragmentManager() != null) {
                    // If the fragment manager is null, the dialog is never shown; the delayed
                    // dismiss below is still scheduled but does nothing.
                    activity.getFragmentManager().beginTransaction().add(jfGetDialog, "").commitAllowingStateLoss();
                }
                // The Handler binds to the calling thread's looper, so this method needs a thread
                // that has one. After 2000 ms the popup is closed and, for type "6", the success
                // event is posted.
                new Handler().postDelayed(() -> {
                    // Dismissed only while the popup is still added: one never shown, or gone with
                    // its finished activity, has no manager to dismiss it, and the type "6" success
                    // event is then skipped.
                    if (jfGetDialog != null && jfGetDialog.isAdded()) {
                        jfGetDialog.dismissAllowingStateLoss();
                        if (type.equals("6")) {
                            //爆料积分领取成功2   爆料积分反馈
                            EventBus.getDefault().post(new MessageEvent("爆料提交获取积分成功"));
                        }
                    }
                }, 2000L);
            }
        }
    }

    /**
     * 积分+1动画提示    包含消失操作
     */
    public void showJFGetDialog(String jfType,Activity activity) {
        if(activity != null) {
            String type = jfType;
            // 任务名称
            String jifenName = CXJifenActivity.getDailyTaskName(type);
            String title = jifenName + "奖励";
            // 奖励分
            String scoreNum = "";
            switch (type) {
                case "1"://签到
                    scoreNum = "+5";
                    break;
                case "2":
                    scoreNum = "+2";
                    break;
                case "3":
                    scoreNum = "+5";
                    break;
                case "4":
                    scoreNum = "+1";
                    break;
                case "5":
                    scoreNum = "+1";
                    break;
                case "6"://爆料
                    scoreNum = "+5";
                    break;
                case "7":
                    scoreNum = "+10";
                    break;
                case "8":
                    scoreNum = "+1";
                    break;
                case "9":
                    scoreNum = "+1";
                    break;
                default:
                    break;
            }
            if(scoreNum != null && !"".equals(scoreNum)) {
                // Uses the same reward table as showJFGetDialogFragment, but as a plain dialog on
                // the activity window. Touching outside does not close it, which leaves the timer
                // below to do so.
                JFGetDialog jfGetDialog = new JFGetDialog(activity,title,scoreNum);
                jfGetDialog.setCanceledOnTouchOutside(false);
                jfGetDialog.show();
                new Handler().postDelayed(()->{
                    if(jfGetDialog != null ) {
                        // Dismiss is skipped once the activity is finishing or the dialog is
                        // already hidden, so a window that is going away is not touched.
                        if(!activity.isFinishing() && jfGetDialog.isShowing()) {
                            jfGetDialog.dismiss();
                        }
                        // Unlike the fragment version, the type "6" success event is posted here
                        // whether or not the dialog was dismissed.
                        if(type.equals("6")) {
                            //爆料积分领取成功2   爆料积分反馈
                            EventBus.getDefault().post(new MessageEvent("爆料提交获取积分成功"));
                        }
                    }
                },2000);
            }
        }
    }
    /**
     * 获取积分
     */
    public void requestJiFen(String userid,final CXJFInfoConstract.RequestDataCallback callback) {
        String url = BaseRequestUrl.getInstance().QueryJiFen(userid);
        Log.i("zhh","requestJiFen===="+url);
        RequestParams params = new RequestParams(url);
        // The POST carries only the user id in the URL, and the reply holds the totals plus a
        // per-type "detail" array.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The entity is created before parsing so that a partly parsed reply is still
                // delivered. If an exception is thrown mid-loop, the totals already set reach the
                // callback and the today list stays unset.
                MyJiFenEntity myJiFenEntity = new MyJiFenEntity();

                if(result != null && !"".equals(result) && !"{}".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        myJiFenEntity.setAllscore(jsonObject.optString("allScore",""));
                        myJiFenEntity.setTodayAllScore(jsonObject.optString("todayAllScore",""));

                        // A missing "detail" array gives an empty list rather than null. Each
                        // element fills one JiFenEntity in order, so three elements give three
                        // entries.
                        JSONArray jsonArray = jsonObject.optJSONArray("detail");
                        List<JiFenEntity> resourceList = new ArrayList<JiFenEntity>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A non-object element makes optJSONObject return null, and the
                                // next setter call then throws; the catch on Exception below
                                // absorbs it.
                                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                                JiFenEntity entity = new JiFenEntity();
                                entity.setState(jsonObject2.optString("state",""));
                                entity.setTodayGet(jsonObject2.optString("todayGet",""));
                                entity.setScoreType(jsonObject2.optString("scoreType",""));
                                entity.setScore(jsonObject2.optString("score",""));
                                resourceList.add(entity);
                            }
                        }
                        myJiFenEntity.setToday(resourceList);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reached for any non-empty body, even one that fails to parse; only a null,
                    // empty or "{}" body leaves the callback uncalled.
                    callback.requestSuccessed(myJiFenEntity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every error produces the same fixed message, and the throwable is not passed on.
                callback.requestFailed("服务器异常,请求失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 按日期获取积分明细
     */
    public void requestJiFenDate(String userid,String data,final CXJFInfoConstract.RequestDataCallback callback) {
        // Follows the same flow as requestJiFen but for a single date. No totals are read, and
        // each "detailList" element supplies its submit date, score and type.
        String url = BaseRequestUrl.getInstance().QueryJiFenDate(userid,data);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyJiFenEntity myJiFenEntity = new MyJiFenEntity();

                if(result != null && !"".equals(result) && !"{}".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("detailList");
                        List<JiFenEntity> resourceList = new ArrayList<JiFenEntity>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                                JiFenEntity entity = new JiFenEntity();
                                entity.setSubmittime(jsonObject2.optString("submitDate",""));
                                entity.setScore(jsonObject2.optString("score",""));
                                entity.setScoreType(jsonObject2.optString("scoreType",""));
                                resourceList.add(entity);
                            }
                        }
                        myJiFenEntity.setToday(resourceList);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // As in requestJiFen, a body that fails to parse still delivers the entity,
                    // with the list unset or complete.
                    callback.requestSuccessed(myJiFenEntity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("服务器异常,请求失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
