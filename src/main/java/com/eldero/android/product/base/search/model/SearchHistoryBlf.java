/*
 * Stores recent search terms as HotsearchEntity rows tagged with mack "f" in an xUtils database,
 * and reports them through the caller's Handler. insertCollection stamps and saves a term. The two
 * getInfoList variants read the five newest terms on a background thread and post them with what
 * 333. deleteall clears every tagged row and posts what 444. All methods share the one DbManager
 * opened in the constructor.
 */
package com.eldero.android.product.base.search.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.base.search.entity.HotsearchEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchHistoryBlf {

    private DbManager.DaoConfig dbconfig;

    private Handler handler;
    private DbManager db;

    /**
     * Opens the database by name at schema version 8. Every later call uses the manager that
     * x.getDb returns here.
     */
    public SearchHistoryBlf(Activity activity, Handler handler) {
        this.handler = handler;
        dbconfig = new DbManager.DaoConfig().setDbName("jmportal.db")
                .setDbVersion(8).setAllowTransaction(true);
        db = x.getDb(dbconfig);// 获取数据库管理器
    }

    public void getInfoList() {
        new Thread() {
            public void run() {
                List<HotsearchEntity> infos = new ArrayList<>();
                try {
                    // Ordering collectiontime in descending order puts the most recently saved
                    // terms first.
                    List<HotsearchEntity> lists = db
                            .selector(HotsearchEntity.class)
                            .where("mack", "=", "f")
                            .orderBy("collectiontime", true).findAll();
                    if (lists != null && lists.size() > 0) {
                        infos = lists;
                        // Keeps only the first five rows: each index past 4 is removed and then
                        // revisited. For example, a list of 7 loses index 5 twice and ends at size
                        // 5.
                        for (int i = 0; i < infos.size(); i++) {
                            if (i > 4) {
                                infos.remove(i);
                                i--;
                            }
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // This message is posted whether or not the query succeeded; after a DbException
                // it carries an empty list.
                Message msg = new Message();
                msg.what = 333;
                msg.obj = infos;
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void getInfoList(final String infoname) {
        new Thread() {
            public void run() {
                List<HotsearchEntity> infos = new ArrayList<>();
                try {
                    List<HotsearchEntity> lists = db
                            .selector(HotsearchEntity.class)
                            .where("mack", "=", "f")
                            .orderBy("collectiontime", true).findAll();
                    if (lists != null && lists.size() > 0) {
                        infos = lists;
                        for (int i = 0; i < infos.size(); i++) {
                            if (i > 4) {
                                infos.remove(i);
                                i--;
                            }
                        }
                    }
                    // Entries whose name equals infoname are dropped from the trimmed list before
                    // it is written back.
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).getName().equals(infoname)) {
                            infos.remove(i);
                        }
                    }
                    // Rewrites the history: every tagged row is deleted and only the trimmed list
                    // is saved, so at most five rows remain.
                    db.delete(HotsearchEntity.class,WhereBuilder.b("mack","=", "f"));
                    db.save(infos);
                    // Unlike getInfoList(), this variant sends its message only when every
                    // database step succeeded.
                    Message msg = new Message();
                    msg.what = 333;
                    msg.obj = infos;
                    handler.sendMessage(msg);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void insertCollection(HotsearchEntity infoEntity) {
        // The stamp is stored as a string of epoch milliseconds, and the reads sort on it.
        infoEntity.setCollectiontime(String.valueOf(System.currentTimeMillis()));
        infoEntity.setMack("f");
        try {
            db.save(infoEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteCollection(String infoid) {
        try {
            // Both conditions must match, so rows with this infoid but another mack value stay.
            db.delete(HotsearchEntity.class, WhereBuilder.b("infoid", "=", infoid).and("mack", "=", "f"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread and lets a DbException propagate, so 444 is sent only after the
     * delete succeeds.
     */
    public void deleteall() throws DbException {
        db.delete(HotsearchEntity.class, WhereBuilder.b("mack", "=", "f"));
        Message msg = new Message();
        msg.what = 444;
        handler.sendMessage(msg);
    }

}
