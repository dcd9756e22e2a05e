/*
 * Keeps H5 cache bookkeeping in a SQLCipher database opened through a helper that is built with a
 * three-table schema: key/value config rows, one version row per block, and one resource row per
 * URL tagged with a block id. The version and resource writers each replace a block's rows inside
 * one transaction, so a failed write leaves the old rows in place. Every public method after the
 * constructor catches and logs its own exceptions instead of throwing. Readers then return their
 * starting value or whatever they gathered before the failure. The offline version is stored in
 * the config table under an MD5-hashed key, with the value wrapped in JSON.
 */
package com.brinevik.mobile.h5core.h5cache;

import android.content.ContentValues;
import android.content.Context;

import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.component.spstore.configdb.YTSQLiteOpenHelper;
import com.brinevik.mobile.h5core.h5cache.bean.H5CacheResourceVo;
import com.brinevik.mobile.h5core.h5cache.bean.H5CacheVersionVo;
import com.brinevik.mobile.h5core.h5cache.utils.H5CacheLog;
import com.brinevik.mobile.security.codec.Md5Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

public class H5CacheDbMgr {
    //db相关
    private YTSQLiteOpenHelper dbHelper;

    public H5CacheDbMgr(Context context) {
        dbHelper = new YTSQLiteOpenHelper(context, "YTPLH5Cache.db", 1, buildSchemaSql());
    }

    //创建数据库
    private String buildSchemaSql() {
        // Joins the three CREATE TABLE statements into one string separated by semicolons, and the
        // last statement has no trailing semicolon.
        String sqls = "";
        //创建缓存配置表
        sqls += "CREATE TABLE " + "TH5CacheConfig" + "(";
        sqls += "KEY" + " TEXT PRIMARY KEY,";
        sqls += "VALUE" + " TEXT";
        sqls += ")";
        sqls += ";";
        //创建缓存版本信息表
        sqls += "CREATE TABLE " + "TH5CacheVersion" + "(";
        // BLOCK_ID is the primary key, so each block has at most one version row.
        sqls += "BLOCK_ID" + " INTEGER PRIMARY KEY,";
        sqls += "VERSION" + " TEXT,";
        sqls += "STATUS" + " INTEGER";
        sqls += ")";
        sqls += ";";
        //创建缓存资源表
        sqls += "CREATE TABLE " + "TH5CacheResource" + "(";
        // URL is the primary key, so each URL belongs to only one block, and inserting a URL
        // already stored under another block makes that whole resource update roll back.
        sqls += "URL" + " TEXT PRIMARY KEY,";
        sqls += "FILE_MD5" + " TEXT,";
        sqls += "IN_BLOCK_ID" + " INTEGER";
        sqls += ")";

        return sqls;
    }

    /**
     * 更新block版本信息
     */
    public void updateLocalVersion(H5CacheVersionVo vo) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // The delete and the insert share one transaction, so an exception between them cannot
            // leave the block without its old row.
            db.beginTransaction();
            // 删除原记录
            db.delete("TH5CacheVersion", "BLOCK_ID" + "=?",
                    new String[]{vo.getBlockId() + ""});
            // 生成新记录
            ContentValues values = new ContentValues();
            values.put("BLOCK_ID", vo.getBlockId());
            values.put("VERSION", vo.getVersion());
            values.put("STATUS", vo.getStatus());
            // 添加新记录
            db.insert("TH5CacheVersion", null, values);
            // Without this mark, endTransaction in the finally block rolls back both the delete
            // and the insert.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are only logged and the method returns normally, so callers cannot tell
            // that the version was not replaced.
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 更新本地缓存版本失败(blockid:%d)，错误原因:%s",
                    vo.getBlockId(), e.getMessage()));
        } finally {
            if (db != null) {
                // Commits if the transaction was marked successful and otherwise rolls back, and
                // this runs on both the normal and the exception path.
                db.endTransaction();
            }
        }
    }

    /**
     * 更新block对应的资源信息
     */
    public boolean updateLocalResource(int bid, List<H5CacheResourceVo> resources) {
        // Set to true only after every row was inserted and the transaction was marked successful.
        // An empty list still gives true, after simply deleting the block's rows.
        boolean execed = false;
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // 删除原有的缓存数据
            db.delete("TH5CacheResource", "IN_BLOCK_ID" + "=?",
                    new String[]{bid + ""});
            // 数据插入数据库
            String sql = String.format("INSERT INTO %s (URL, FILE_MD5, IN_BLOCK_ID) VALUES (?, ?, ?)", "TH5CacheResource");
            // One compiled statement is reused for every item and rebound with three parameters
            // each time.
            stmt = db.compileStatement(sql);

            for (int index = 0; index < resources.size(); index++) {
                H5CacheResourceVo vo = resources.get(index);
                stmt.bindString(1, vo.getUrl());
                stmt.bindString(2, vo.getFileMd5());
                // The block column takes each item's own block id rather than bid, so the delete
                // above removes a row only on a call whose bid equals that stored id.
                stmt.bindLong(3, vo.getInBlockId());
                H5CacheLog.d("H5CacheLog", String.format("[update-database 更新数据 %s--%s", vo.getUrl(), vo.getFileMd5()));
                stmt.execute();
                // Clears the bound values so nothing from one row carries into the next execution.
                stmt.clearBindings();
            }
            db.setTransactionSuccessful();
            execed = true;
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 更新本地缓存资源失败(blockid:%d)，错误原因:%s",
                    bid, e.getMessage()));
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return execed;
    }

    /**
     * 取得当前离线包版本
     */
    public String getOfflineVersion() {
        // Stays empty when no config row exists, when the stored JSON cannot be parsed or lacks
        // VALUE, or when the query fails.
        String version = "";
        Cursor cur = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cur = db.rawQuery(
                    String.format("select * from %s where KEY = ?", "TH5CacheConfig"),
                    new String[]{Md5Util.encode("H5CACHE_OFFLINE_VERSION")});
            if (cur.moveToFirst()) {
                // The stored text is a JSON object such as
                // {"KEY":"H5CACHE_OFFLINE_VERSION","VALUE":"3"}, and only its VALUE field is
                // returned, here "3".
                String jsonString = cur.getString(cur.getColumnIndex("VALUE"));
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    version = obj.getString("VALUE");
                } catch (JSONException e) {
                    // A JSON error is logged on its own and is not rethrown, so the method still
                    // returns the empty string.
                    Logs.e("Exception", e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 获取当前离线包版本失败，错误原因：%s",
                    e.getMessage()));
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return version;

    }

    /**
     * 设置当前离线包版本
     */
    public void setOfflineVersion(String offlineVersion) {
        Cursor cur = null;
        try {
            // The JSON keeps the plain key name, while the table's KEY column gets the hashed
            // form.
            JSONObject versionObject = new JSONObject();
            versionObject.put("KEY", "H5CACHE_OFFLINE_VERSION");
            versionObject.put("VALUE", offlineVersion);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The cursor serves only to count matching rows and choose between update and insert,
            // and its contents are never read.
            cur = db.rawQuery(String.format("select * from %s where KEY = ?", "TH5CacheConfig"),
                    new String[]{Md5Util.encode("H5CACHE_OFFLINE_VERSION")});
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                db.execSQL(String.format("update %s set VALUE = ? where KEY = ?", "TH5CacheConfig"), new Object[]{
                        versionObject.toString(), Md5Util.encode("H5CACHE_OFFLINE_VERSION")
                });
            } else {
                // With no existing row, a new one is inserted under the hashed key. The check and
                // the write run without a transaction.
                db.execSQL(String.format("insert into %s(KEY, VALUE) values(?, ?)", "TH5CacheConfig"), new Object[]{
                        Md5Util.encode("H5CACHE_OFFLINE_VERSION"), versionObject.toString()
                });
            }
        } catch (Exception e) {
            // Errors are only logged, so callers get no sign that the version was not saved.
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 设置当前离线包版本失败，错误原因：%s",
                    e.getMessage()));
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * 查找指定URL的信息
     */
    public H5CacheResourceVo findResources(String url) {
        Cursor cur = null;
        H5CacheResourceVo res = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cur = db.rawQuery(
                    String.format("select * from %s where %s = ?", "TH5CacheResource", "URL"),
                    new String[]{url});
            // URL is unique, so at most one row can match and the loop stops after the first
            // anyway. The result stays null when no row matches or the query fails.
            while (cur != null && cur.moveToNext()) {
                String curFileUrl = cur.getString(cur.getColumnIndex("URL"));
                String curFileMd5 = cur.getString(cur.getColumnIndex("FILE_MD5"));
                int curFileInBid = cur.getInt(cur.getColumnIndex("IN_BLOCK_ID"));
                res = new H5CacheResourceVo(curFileUrl, curFileMd5, curFileInBid);
                break;
            }
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 查找缓存文件失败，错误原因:%s",
                    e.getMessage()));
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return res;
    }

    /**
     * 查找全部缓存资源信息
     */
    public Queue<H5CacheResourceVo> findAllResources() {
        // Rows are added in cursor order to a first-in-first-out queue, and a failure partway
        // through returns the entries read so far.
        Queue<H5CacheResourceVo> res = new LinkedList<H5CacheResourceVo>();
        Cursor cur = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The query has no ORDER BY, so the order of the queue is not guaranteed by this code.
            cur = db.rawQuery(String.format("select * from %s", "TH5CacheResource"), null);
            while (cur != null && cur.moveToNext()) {
                String curFileUrl = cur.getString(cur.getColumnIndex("URL"));
                String curFileMd5 = cur.getString(cur.getColumnIndex("FILE_MD5"));
                int curFileInBid = cur.getInt(cur.getColumnIndex("IN_BLOCK_ID"));
                res.add(new H5CacheResourceVo(curFileUrl, curFileMd5, curFileInBid));
            }
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 获取全部缓存信息失败，错误原因:%s",
                    e.getMessage()));
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return res;
    }

    /**
     * 查找当前缓存的版本信息
     */
    public List<H5CacheVersionVo> findLocalVersion() {
        Cursor cur = null;
        // Comes back empty when the table has no rows or the query fails.
        List<H5CacheVersionVo> vers = new ArrayList<H5CacheVersionVo>();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Sorted by block id ascending, so rows stored for blocks 3, 1 and 2 come back as 1,
            // 2, 3.
            cur = db.rawQuery(
                    String.format("select * from %s order by BLOCK_ID ASC", "TH5CacheVersion"), null);
            while (cur != null && cur.moveToNext()) {
                int bid = cur.getInt(cur.getColumnIndex("BLOCK_ID"));
                String version = cur.getString(cur.getColumnIndex("VERSION"));
                int status = cur.getInt(cur.getColumnIndex("STATUS"));
                vers.add(new H5CacheVersionVo(bid, version, status));
            }
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog",
                    String.format("[dbmgr] 查找本地缓存版本信息失败，错误原因：%s",
                            e.getMessage()));
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return vers;
    }

    /**
     * 清空所有缓存文件信息
     */
    public boolean clean() {
        // Starts as true and becomes false only when an exception is caught.
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // Both tables are cleared in one transaction, so either both are emptied or neither
            // is. The config table, which holds the offline version, is left unchanged.
            db.delete("TH5CacheVersion", null, null);
            db.delete("TH5CacheResource", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            H5CacheLog.e("H5CacheLog", String.format("[dbmgr] 清空缓存文件失败，错误原因:%s",
                    e.getMessage()));
            ret = false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return ret;
    }
}
