/*
 * Fetches the supermarket category data over HTTP, caches it in the local xUtils database and
 * reads it back on worker threads, reporting results to the caller's Handler by message code.
 * requeschaoshi hands a successful response to ChaoshiMoreParse, which rewrites the table and
 * sends 200. getfather and getfatherson then read the top-level categories and the resources of
 * one category. The two subscription methods send a subscribe or cancel request and, when the
 * reply contains "success", flip the stored ishavesub of the matching row. Codes used here: 505
 * request error, 301 subscription saved, 201 and 202 lists read, 404 nothing found.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChaoShiBlf {

    // 数据库接口
    private DbManager db;
    // 数据库
    private DbManager.DaoConfig dbconfig;
    private Context context;
    private Handler handler;

    /**
     * Use this constructor for any method that reports through the Handler.
     */
    public ChaoShiBlf(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initDB();
    }

    /**
     * Leaves handler null, so requeschaoshidingyue2 is the only method here that sends nothing to
     * it.
     */
    public ChaoShiBlf(Context context) {
        this.context = context;
        initDB();
    }

    /**
     * 创建数据库
     */
    public void initDB() {
        // 创建数据库
        dbconfig = new DbManager.DaoConfig().setDbName("jmportal.db").setDbVersion(8)
                .setAllowTransaction(true).setDbUpgradeListener(null);
        // 获得数据库实例
        db = x.getDb(dbconfig);
    }

    /**
     * 请求超市数据并解析
     */
    public void requeschaoshi(String majorId) {
        // The request runs asynchronously; parsing and database writes happen in the success
        // callback, and the caller learns of completion only through message 200 from the parser.
        String url = BaseRequestUrl.getInstance().getchaoshi(majorId);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("csj", "onerror");
                // 505 tells the Handler the request failed; a cancelled request sends nothing.
                Message message = new Message();
                message.what = 505;
                handler.sendMessage(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                // The parser shares this object's database handle and Handler, so its 200 message
                // goes to the same receiver.
                ChaoshiMoreParse spp = new ChaoshiMoreParse(handler, context, db);
                spp.parserchaoshi(json);
            }
        });
    }


    /**
     * 超市的订阅接口
     * @param type
     * @param id
     * @param loginid
     */
    public void requeschaoshidingyue(String type, final String id, String loginid) {
        // type, id and loginid go into the URL as given; MyFuWuChaoShiSonAdapter passes "1" when
        // subscribing and "2" when cancelling.
        String url = BaseRequestUrl.getInstance().getchaoshidingyue(type,id,loginid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("csj", "onerror");
                Message message = new Message();
                message.what = 505;
                handler.sendMessage(message);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                // Success is judged by a plain substring test on the raw body, with no JSON
                // parsing, so any reply containing "success" counts.
                boolean contains = json.contains("success");
                try {
                    if (contains) {
                         // findFirst returns null when no row has this id, and there is then
                         // nothing cached to update.
                         FuWuChaoshiEntity fuWuGridEntity=db.selector(FuWuChaoshiEntity.class)
                                                 .where("resourceid","=",id).findFirst();
                         if (fuWuGridEntity == null) {
                             return;
                         }
                         // The stored flag is flipped from its own saved value, not set from type:
                         // a row saved as "false" becomes "true", and any other value becomes
                         // "false".
                         if (fuWuGridEntity.getIshavesub().equals("false")){
                             fuWuGridEntity.setIshavesub("true");
                         }else {
                             fuWuGridEntity.setIshavesub("false");
                         }
                        try {
                            // Every row with this resourceid is deleted, and the one modified
                            // entity is then written back in their place.
                            db.delete(FuWuChaoshiEntity.class, WhereBuilder.b("resourceid", "=", id));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Posted on each successful toggle that found a row, before the save below
                        // runs.
                        EventBus.getDefault().post(new MessageEvent("服务订阅"));
                        db.saveOrUpdate(fuWuGridEntity);
                        Message mes = new Message();
                        // 301 reports the saved change; a DbException from the query or the save
                        // is only printed and sends no message.
                        mes.what = 301;
                        handler.sendMessage(mes);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same request and database update as requeschaoshidingyue, but it sends no Handler message on
     * success or error, so it works with the handler-less constructor.
     */
    public void requeschaoshidingyue2(String type, final String id, String loginid) {
        String url = BaseRequestUrl.getInstance().getchaoshidingyue(type,id,loginid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                boolean contains = json.contains("success");
                try {
                    if (contains) {
                         FuWuChaoshiEntity fuWuGridEntity=db.selector(FuWuChaoshiEntity.class)
                                                 .where("resourceid","=",id).findFirst();
                         if (fuWuGridEntity == null) {
                             return;
                         }
                         if (fuWuGridEntity.getIshavesub().equals("false")){
                             fuWuGridEntity.setIshavesub("true");
                         }else {
                             fuWuGridEntity.setIshavesub("false");
                         }
                        try {
                            db.delete(FuWuChaoshiEntity.class, WhereBuilder.b("resourceid", "=", id));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new MessageEvent("服务订阅"));
                        db.saveOrUpdate(fuWuGridEntity);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  取出数据
     */
    public void getfather() {
        // Each call starts a new thread for the query, and results reach the caller only through
        // the Handler.
        new Thread() {
            public void run() {
                List<FuWuChaoshiEntity> list=new ArrayList<>();
                try {
                    // "9999" is the parid ChaoshiMoreParse gives every category row, so this
                    // returns the categories, ordered by resourceid.
                    list = db.selector(FuWuChaoshiEntity.class).where("parid","=","9999").orderBy("resourceid").findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // An empty result or a DbException sends no message, so the receiver gets no reply
                // in that case.
                if (list!=null && list.size()>0){
                    Message mes = new Message();
                    mes.what = 201;
                    mes.obj = list;
                    handler.sendMessage(mes);
                }
                super.run();
            }
        }.start();
    }


    /**
     *   取出数据
     */
    public void getfatherson(final String id) {
        new Thread() {
            public void run() {
                List<FuWuChaoshiEntity> list=new ArrayList<>();
                try {
                    // id is a category's index string from the parser, for example "1" for the
                    // second entry of classes, which that category's resource rows carry as parid.
                    list = db.selector(FuWuChaoshiEntity.class).where("parid","=",id).orderBy("resourceid").findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Unlike getfather, an empty or failed read still answers, with 404 and the string
                // "false".
                if (list!=null && list.size()>0){
                    Message mes = new Message();
                    mes.what = 202;
                    mes.obj = list;
                    handler.sendMessage(mes);
                }else {
                    Message mes2 = new Message();
                    mes2.what =404;
                    mes2.obj ="false";
                    handler.sendMessage(mes2);
                }
                super.run();
            }
        }.start();
    }
}
