package com.eldero.android.product.base.offlineDownLoad.model.blf;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.product.base.offlineDownLoad.dao.OfflineInfoData;
import com.eldero.android.product.base.offlineDownLoad.model.OfflineFileUtils;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Reads a downloaded column package: its articles are the folders
 * OFFLINE_FILEDOWNLOAD/res&lt;resid&gt;/&lt;resid&gt;/info&lt;id&gt;, each with a json.txt
 * (titleid, title, source, time, content). A page of them goes to the handler as message 123.
 */
public class OfflineDownloadService {
    private final Handler handler;
    private final OfflineInfoData offlineInfoData;

    public OfflineDownloadService(Context context, Handler handler) {
        this.handler = handler;
        offlineInfoData = new OfflineInfoData(context);
    }

    /** Page {@code page} (from 1) of {@code num} articles of the column, newest folder first. */
    public void getInfoList(final String resid, final int num, final int page) {
        new Thread(() -> {
            ArrayList<OfflineInfoEntity> list = new ArrayList<>();
            File dir = new File(BaseConfig.OFFLINE_FILEDOWNLOAD + "res" + resid + "/" + resid);
            File[] infos = dir.listFiles(f -> f.isDirectory() && f.getName().startsWith("info"));
            if (infos != null) {
                Arrays.sort(infos, (a, b) -> b.getName().compareTo(a.getName()));
                for (int i = (page - 1) * num; i < infos.length && i < page * num; i++) {
                    String json = OfflineFileUtils.readTxtFile(new File(infos[i], "json.txt").getPath());
                    try {
                        JSONObject o = new JSONObject(json);
                        OfflineInfoEntity entity = new OfflineInfoEntity();
                        entity.setI_id(infos[i].getName().substring(4));
                        entity.setTitle(o.optString("title"));
                        entity.setSource(o.optString("source"));
                        entity.setTime(o.optString("time"));
                        entity.setContent(o.optString("content"));
                        entity.setReaded(offlineInfoData.hasReaded(entity.getI_id()));
                        list.add(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            handler.obtainMessage(123, list).sendToTarget();
        }).start();
    }
}
