/*
 * Handles XG push callbacks for the app. When a notification is clicked and the
 * "issetting_pushopen" preference is on (true if never set), the custom content is parsed as JSON.
 * Its "id" is used to fetch the item detail through InfoListModel, and the detail screen is opened
 * with ListIntentMethod using source "push". An unregister result is posted on the RxBus "push"
 * topic as true for error code 0 and false otherwise. The shown and text-message callbacks only
 * keep the context, and the tag and register callbacks do nothing.
 */
package com.eldero.android.product.application.receiver;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListModel;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
	
	/**
	 * Context from the latest callback while push is enabled, read later by the asynchronous
	 * detail callback to start the screen.
	 */
	Context mContext;
	private Boolean ispushopen;
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult clickedResult) {
		// 获取是否开启推送选项
		ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
		if(ispushopen){
			mContext = context;
			// 获取点击通知的详细信息
			if (clickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
				// 通知在通知栏被点击
				String object = clickedResult.getCustomContent();
				try {
					JSONObject customJson = new JSONObject(object);
					// isNull is true both for a missing "id" and for a JSON null, and either case
					// skips the request.
					if (!customJson.isNull("id")) {
						String titleid = customJson.getString("id");
						InfoListModel infoListModel = new InfoListModel();
						// Only the detail-success callback acts; list results, failures and news
						// counts are ignored.
						infoListModel.requestInfoDetail("", titleid, "", new InfoListConstract.RequestDataCallback() {
							@Override
							public void requestSuccessed(List<InfoListEntity.InfoEntity> entityList) {
							}

							@Override
							public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {
								// Uses the context stored before the request, because this runs
								// after the request finishes, outside the click handler.
								ListIntentMethod.intentActivity(mContext, infoEntity, "push");
							}

							@Override
							public void requestFailed(String errorMsg) {
							}

							@Override
							public void getNewsNum(String errorMsg) {

							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		// 获取是否开启推送选项
		ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
		if(ispushopen){
			mContext = context;
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取是否开启推送选项
		ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
		if(ispushopen){
			mContext = context;
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// A null context returns before anything is logged or posted.
		if (context == null) {
			return;
		}
		JLog.v("===onUnregisterResult===" + errorCode);
		// Error code 0 posts true; any other code posts false, so listeners on "push" get one
		// boolean per unregister attempt.
		if (errorCode == 0) {
			RxBus.getInstace().post("push", true);
		} else {
			RxBus.getInstace().post("push", false);
		}
	}
	
}
