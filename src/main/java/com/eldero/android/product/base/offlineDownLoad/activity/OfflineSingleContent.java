/*
 * Builds the offline article page in code from the entity passed in. The page shows the title, the
 * source with its time, an optional photo link and the HTML content in a WebView. Picture paths
 * come from json.txt in the article's folder. The article is marked read and handed back as the
 * result as soon as the page is created.
 */
package com.eldero.android.product.base.offlineDownLoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.product.base.offlineDownLoad.model.OfflineFileUtils;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A downloaded article: its title, source and content (pictures from its own folder). The
 * "pics" of its json.txt open in OfflinePhoto. Leaving it reports the article as read
 * (result 33, "readok").
 */
public class OfflineSingleContent extends AppCompatActivity {
    private OfflineInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (OfflineInfoEntity) getIntent().getSerializableExtra("listEntity");
        String cateid = getIntent().getStringExtra("cateid");
        // The folder nests the column id twice, e.g. column 12 and article 7 give res12/12/info7
        // under the download root.
        File dir = new File(BaseConfig.OFFLINE_FILEDOWNLOAD + "res" + cateid + "/" + cateid + "/info" + entity.getI_id());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(entity.getTitle());
        root.addView(title);
        TextView source = new TextView(this);
        source.setText(entity.getSource() + "  " + entity.getTime());
        root.addView(source);
        ArrayList<String> pics = new ArrayList<>();
        try {
            // A missing or unreadable json.txt, or one that is not JSON, is caught below and only
            // leaves the photo link out.
            JSONArray array = new JSONObject(OfflineFileUtils.readTxtFile(new File(dir, "json.txt").getPath())).optJSONArray("pics");
            for (int i = 0; array != null && i < array.length(); i++) {
                // Each name is resolved inside the article folder, so the viewer gets full file
                // paths.
                pics.add(new File(dir, array.getString(i)).getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!pics.isEmpty()) {
            TextView photos = new TextView(this);
            photos.setText("查看图片（" + pics.size() + "）");
            photos.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(OfflinePhoto.PICS, pics);
                bundle.putInt(OfflinePhoto.CUR_POSITION, 0);
                bundle.putString(OfflinePhoto.PICTITLE, entity.getTitle());
                bundle.putString(OfflinePhoto.PICTTEXT, entity.getSource());
                startActivity(new Intent(this, OfflinePhoto.class).putExtra("bundle", bundle));
            });
            root.addView(photos);
        }
        WebView content = new WebView(this);
        // Using the article folder as base URL lets relative image paths in the HTML load from
        // local files.
        content.loadDataWithBaseURL(dir.toURI().toString(), entity.getContent(), "text/html", "utf-8", null);
        // Height 0 with weight 1 gives the WebView all the space left under the header views.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        entity.setReaded(true);
        // Set at creation, after the read flag, so the caller receives the updated entity with
        // result 33 however the page is left.
        setResult(33, new Intent().putExtra("result", "readok").putExtra("listEntity", entity));
    }
}
