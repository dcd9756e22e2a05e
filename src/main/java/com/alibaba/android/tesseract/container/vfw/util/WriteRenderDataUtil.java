/*
 * Dumps every rendered component of a DataSource as one JSON object into a text file on external
 * storage. writeRenderFile turns each DMComponent in the data source into JSON, keyed by its key
 * or, when the key is null, by its type. It then hands the serialized string to writeDataToFile,
 * which deletes any previous file and writes a new one. On Android 6 and later, nothing is written
 * until the write permission is granted, so a call made before the grant produces no file.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMComponent;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WriteRenderDataUtil {
    public static void writeRenderFile(DataSource dataSource, Context context) {
        if (dataSource == null) {
            return;
        }
        List<IDMComponent> renderDatas = dataSource.getAllList();
        JSONObject renderDatasStr = new JSONObject();
        // Components that are not DMComponent instances are skipped, and a component whose key or
        // type repeats an earlier one replaces that earlier entry.
        for (IDMComponent component : renderDatas) {
            if (component instanceof DMComponent) {
                JSONObject jsonObject = ((DMComponent) component).toJsonInfo();
                renderDatasStr.put(component.getKey() != null ? component.getKey() : component.getType(), jsonObject);
            }
        }
        try {
            writeDataToFile("ultronRenderData.txt", renderDatasStr.toJSONString(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeDataToFile(String fileName, String fileContent, Context context) throws IOException {
        if (fileName == null || fileContent == null) {
            return;
        } else {
            // Runtime permissions apply from API 23, so earlier versions go straight to writing.
            if (Build.VERSION.SDK_INT >= 23) {
                int checkPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    // Without permission, an Activity context gets a request with code 101 and any
                    // other context gets nothing; in both cases this call returns without writing,
                    // and the caller has to call again once the permission is granted.
                    if (context instanceof Activity) {
                        ((Activity) context).requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 101);
                    }
                    return;
                }
            }

            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            // The old file is deleted and a new one created, so each dump fully replaces the last
            // one rather than appending to it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The string is encoded with the platform default charset, and the stream is closed
            // only when the write succeeds.
            fileOutputStream.write(fileContent.getBytes());
            fileOutputStream.close();
        }
    }
}
