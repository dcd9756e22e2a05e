/*
 * Sends a multipart submission and fetches a type list through xUtils HTTP. It reports each
 * outcome to the caller's Handler as a Message code. A submission yields 100 when the response
 * contains "true", and 101 for any other response or a transport error. The type request yields
 * 200 with the parsed ItemEntity list in obj, or 201 on a transport error. The constructor also
 * opens an xUtils database handle through initDB.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.product.application.cxproject.baoliao.mvp.ItemEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaikeBlf {
    		private Context context;
		private DbManager.DaoConfig dbconfig;
		private DbManager db;
	private Handler handler;



    public PaikeBlf(Context context,Handler handler) {
        this.context = context;
		this.handler=handler;
		initDB();
    }

	public void initDB(){
		// Builds the config for the local database file at schema version 8, with transactions
		// allowed and no upgrade listener. x.getDb returns the manager for that config.
		dbconfig = new DbManager.DaoConfig().setDbName("jmportal.db")
				.setDbVersion(8).setAllowTransaction(true)
				.setDbUpgradeListener(null);

		db = x.getDb(dbconfig);
	}

	/**
		 * 爆料投稿
		 */
		public void requestputpaike(String userid,String username, String title,String content,String phone,
									String belong,String belongname, ArrayList<File> files, File file) {
			String requestUrl = BaseRequestUrl.getInstance()
					.getputpaike();
			// Every value goes as a body parameter. siteid, clienttype and version are fixed
			// literals, and uuid comes from BaseConfig.
			RequestParams params = new RequestParams(requestUrl);
			// 添加参数
			params.addBodyParameter("siteid", "1");
			params.addBodyParameter("clienttype", "3");
			params.addBodyParameter("uuid", BaseConfig.UUID);
			params.addBodyParameter("version", "1.1.0");
			params.addBodyParameter("userid", userid);
			params.addBodyParameter("username",username);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("title", title);
			params.addBodyParameter("content",content);
			params.addBodyParameter("belong",belong);
			params.addBodyParameter("belongname",belongname);
			// A non-empty list must hold at least six entries, because indices 0 to 5 are all
			// read; null entries are allowed. Slot i goes out as picfile(i+1), and a null slot
			// sends an empty string. A null or empty list sends all six as empty strings.
			if (files!=null&&files.size()>0){

				if (files.get(0)==null){
					params.addBodyParameter("picfile1", "");
				}else{
					params.addBodyParameter("picfile1", files.get(0));
				}
				if (files.get(1)==null){
					params.addBodyParameter("picfile2", "");
				}else{
					params.addBodyParameter("picfile2", files.get(1));
				}
				if (files.get(2)==null){
					params.addBodyParameter("picfile3", "");
				}else{
					params.addBodyParameter("picfile3", files.get(2));
				}

				if (files.get(3)==null){
					params.addBodyParameter("picfile4", "");
				}else{
					params.addBodyParameter("picfile4", files.get(3));
				}
				if (files.get(4)==null){
					params.addBodyParameter("picfile5", "");
				}else{
					params.addBodyParameter("picfile5", files.get(4));
				}
				if (files.get(5)==null){
					params.addBodyParameter("picfile6", "");
				}else{
					params.addBodyParameter("picfile6", files.get(5));
				}
			}else{
				params.addBodyParameter("picfile1", "");
				params.addBodyParameter("picfile2", "");
				params.addBodyParameter("picfile3","");
				params.addBodyParameter("picfile4","");
				params.addBodyParameter("picfile5","");
				params.addBodyParameter("picfile6","");
			}
			// picfile7 to picfile9 are always sent empty, whatever the input.
			params.addBodyParameter("picfile7","");
			params.addBodyParameter("picfile8","");
			params.addBodyParameter("picfile9","");


			x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// Success is judged by the substring "true" anywhere in the raw body, with no
					// JSON parsing. For example, a body like {"result":true} gives 100, and any
					// body without that text gives 101.
					if (result.contains("true")){
						Message message = new Message();
						message.what = 100;
						handler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what = 101;
						handler.sendMessage(message);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// A transport failure also gives 101, so the Handler cannot tell a rejected
					// submission from a failed request.
					Message message = new Message();
					message.what = 101;
					handler.sendMessage(message);
				}

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});

		}

		/**
		 * 获取爆料类型
		 */
		public void requestpaiketype() {
			String requestUrl = BaseRequestUrl.getInstance()
					.getpaiketype();
			RequestParams params = new RequestParams(requestUrl);


			x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					ArrayList<ItemEntity> arrayList = new ArrayList<ItemEntity>();
					ItemEntity itemEntity;
					try {
						JSONObject nowjsonobject = new JSONObject(result);
						// getJSONArray throws when typeList is missing. The catch below only
						// prints the trace, so in that case no message reaches the Handler at all.
						JSONArray jsonArray = nowjsonobject.getJSONArray("typeList");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								// Each element is re-parsed from its string form. A missing iid or
								// name becomes an empty string through optString.
								nowjsonobject = new JSONObject(jsonArray.get(i).toString());
								itemEntity = new ItemEntity();
								itemEntity.setIid(nowjsonobject.optString("iid"));
								itemEntity.setName(nowjsonobject.optString("name"));
								arrayList.add(itemEntity);

							}
						}

						// arrayList is created above and never reassigned, so a parsed response
						// sends 200 even when typeList is empty; obj is then an empty list.
						if (arrayList!=null){
							Message message = new Message();
							message.what = 200;
							message.obj = arrayList;
							handler.sendMessage(message);
						}else{
							Message message = new Message();
							message.what = 201;
							handler.sendMessage(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// 请求异常后的回调方法
					Log.i("csj", "hahah");

					// No obj is attached, so the Handler gets only the 201 code on a transport
					// error.
					Message message = new Message();
					message.what = 201;
					handler.sendMessage(message);
				}

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});

		}

}
