/*
 * Lists the folder names under the offline download directory and opens one as an offline column
 * when it is tapped. The view is built in code: a plain text line when there is nothing to show,
 * otherwise a ListView whose rows are the folder names in listFiles order.
 */
package com.eldero.android.product.base.offlineDownLoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineSelectEntity;

import java.io.File;

/**
 * Offline reading: the packages downloaded for reading without a network
 * (MyApplication.OFFLINE_FILEDOWNLOAD, a folder res&lt;column id&gt; each), or a line saying there are
 * none. A package opens in OfflineInfolist.
 */
public class OfflineMyList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listFiles returns null when the path is not a readable directory, so a missing folder
        // and an empty one both show the empty line.
        File[] files = MyApplication.OFFLINE_FILEDOWNLOAD == null ? null : new File(MyApplication.OFFLINE_FILEDOWNLOAD).listFiles();
        if (files == null || files.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("暂无离线内容");
            setContentView(empty);
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (File f : files) {
            adapter.add(f.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            OfflineSelectEntity entity = new OfflineSelectEntity();
            // The column id is the name without a leading res, e.g. res12 gives 12; other names
            // pass through unchanged.
            entity.setCateId(files[position].getName().replaceFirst("^res", ""));
            entity.setCateName(files[position].getName());
            startActivity(new Intent(this, OfflineInfolist.class).putExtra("offlineSelectEntity", entity));
        });
        setContentView(list);
    }
}
