/*
 * Lists every image path in the external media store, newest first, and returns the user's pick as
 * a string list in the result intent. The intent's extras choose between two modes. In single mode
 * one tap finishes at once. In multiple mode the rows can be checked up to maxCount, and a done
 * button gathers the checked rows. Both click handlers share the path list and the list view, and
 * one position indexes both because the names are built from the paths in the same order.
 */
package com.eldero.android.widget.choose_image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's gallery: one tap returns it ("select_count_mode" 0), or up to
 * "max_select_count" checked then "完成". The paths come back as the "select_result" list.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Filled once in onCreate. Row i of the list view shows the file name of paths.get(i), and
     * both click handlers depend on that match.
     */
    private final List<String> paths = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, so only an explicit 0 selects single mode.
        boolean single = getIntent().getIntExtra("select_count_mode", 1) == 0;
        int max = maxCount();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once and leaves an empty list. A query that throws is
            // caught below with the same outcome.
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
            }
        } catch (RuntimeException ignored) {
            // no gallery: nothing to pick
        }
        List<String> names = new ArrayList<>();
        for (String p : paths) {
            names.add(new File(p).getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        // In single mode rows can't be checked, so a tap is handled by the item listener alone.
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                ArrayList<String> one = new ArrayList<>();
                one.add(paths.get(position));
                finishWith(one);
            } else if (listView.getCheckedItemCount() > max) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            }
        });
        // A height of 0 with weight 1 lets the list take whatever space the done button leaves.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!single) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(v -> {
                ArrayList<String> chosen = new ArrayList<>();
                // Walks the positions in list order, so the result keeps the newest-first gallery
                // order rather than the order of the taps.
                for (int i = 0; i < paths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                finishWith(chosen);
            });
            root.addView(done);
        }
        setContentView(root);
    }

    /**
     * Defaults to 9 when the caller passes no max_select_count. It is protected so a subclass can
     * supply its own cap.
     */
    protected int maxCount() {
        return getIntent().getIntExtra("max_select_count", 9);
    }

    /**
     * Both modes end here with RESULT_OK. Pressing done with nothing checked returns an empty
     * list.
     */
    private void finishWith(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
