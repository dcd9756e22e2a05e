/*
 * Stand-in for Matisse (com.zhihu.matisse), the media picker, which no registry serves: the members
 * the older shell calls. It hands the choice to the system picker of the chosen media type.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    private final Activity activity;
    private String type = "*/*";
    private int max = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> types) {
        type = types.iterator().next().type;
        return this;
    }

    public Matisse theme(int theme) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse maxSelectable(int max) {
        this.max = max;
        return this;
    }

    public Matisse imageEngine(PicassoEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Paths of what was picked (file Uris give their path, others their text). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            paths.add(uri.getPath() != null && "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
