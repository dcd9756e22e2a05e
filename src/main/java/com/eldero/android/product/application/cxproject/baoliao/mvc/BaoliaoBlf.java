/*
 * Uploads a new report as a POST with up to five file parameters and reports the outcome through
 * the Handler given to the constructor. A reply body containing true sends a message with what set
 * to 100; any other reply, or a request error, sends 101. The constructor opens the xUtils
 * database before any request can be made.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaoliaoBlf {

	private Context context;
	private Handler handler;
	private DbManager.DaoConfig dbconfig;
	private DbManager db;
	
	
	public BaoliaoBlf(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		initDB();
	}

	/**
	 * Builds a config for jmportal.db at version 8 with transactions allowed and no upgrade
	 * listener, then opens it through x.getDb.
	 */
	public void initDB() {
		dbconfig = new DbManager.DaoConfig()
				.setDbName("jmportal.db")
				.setDbVersion(8).setAllowTransaction(true)
				.setDbUpgradeListener(null);
		db = x.getDb(dbconfig);
	}

	public void requestputbaoliao(String loginid,String title, String content, String classid,String isopen,
								  File picfile, File picfile1, File picfile2,
								  File picfile3, File videofile,String contact) {
		// Text fields, the fixed siteid, clienttype and version values and the device UUID from
		// BaseConfig all travel as body parameters alongside the files.
		String url = BaseRequestUrl.getInstance().getputbaoliao();
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("siteid", "1");
		params.addBodyParameter("uuid", BaseConfig.UUID);
		params.addBodyParameter("clienttype", "3");
		params.addBodyParameter("loginid", loginid);
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("classid", classid);
		params.addBodyParameter("isopen", isopen);
		params.addBodyParameter("picfile", picfile);
		params.addBodyParameter("picfile1", picfile1);
		params.addBodyParameter("picfile2", picfile2);
		params.addBodyParameter("picfile3", picfile3);
		params.addBodyParameter("videofile", videofile);
		params.addBodyParameter("contact", contact);
		params.addBodyParameter("version", "1.1.0");
		
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				// A plain substring check: the word true anywhere in the body counts as success,
				// not only in a result field.
				if (result.contains("true")) {

					Message message = new Message();
					message.what = 100;
					handler.sendMessage(message);
				} else {
					Message message1 = new Message();
					message1.what = 101;
					handler.sendMessage(message1);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message message = new Message();
				message.what = 101;
				handler.sendMessage(message);
			}

			// Cancellation sends no message, so the handler receives neither code.
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}


	
}
