/*
 * Wraps a rendered template view in a new FrameLayout so it carries debug information about its
 * template. addWatermark overlays a text label with the template name, version, DX generation and
 * preset status. addDialogWatermark instead opens a dialog with the version and template URL on
 * long-press. Both methods tag the wrapped child with TAG_DXROOT_VIEW so that findDXRootView can
 * locate it later inside the returned wrapper. isV3Template decides the "dx3"/"dx2" suffix of the
 * label.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

public class DXViewUtils {
    /**
     * Tag value that both watermark methods put on the wrapped child and that findDXRootView
     * searches for.
     */
    public static final String TAG_DXROOT_VIEW = "DXRootView";
    private static final int V2_TEMPLATE = 20000;
    private static final int V3_TEMPLATE = 30000;

    /**
     * 寻找DXRootView
     *
     * @param view 视图
     * @return 模板
     */
    public static DXRootView findDXRootView(View view) {
        // Returns the view itself if it already is a DXRootView, otherwise searches it and its
        // descendants for the tagged view; the result is null when nothing carries the tag, and
        // the cast throws ClassCastException if the tagged view is not a DXRootView.
        return view instanceof DXRootView ? (DXRootView) view : (DXRootView) view.findViewWithTag(TAG_DXROOT_VIEW);
    }

    // 在模板container外面添加水印view
    public static View addWatermark(View childV, DXTemplateItem dxTemplateItem) {
        // The wrapper is what callers attach to the layout in place of childV.
        FrameLayout frameLayout = new FrameLayout(childV.getContext());
        String name = "";
        String version = "";
        if (dxTemplateItem != null) {
            name = dxTemplateItem.name;
            version = String.valueOf(dxTemplateItem.version);
        }
        TextView waterMark = new TextView(childV.getContext());
        String markText = "d: " + name + " : " + version;
        // A null item counts as not V3, so it yields "dx2"; for example name "a", version 3, a V3
        // item that is not preset gives "d: a : 3 dx3非预置模版".
        if (isV3Template(dxTemplateItem)) {
            markText += " dx3";
        } else {
            markText = markText + " dx2";
        }
        if (dxTemplateItem != null) {
            // A negative version is treated the same as an explicit preset flag.
            if (dxTemplateItem.isPreset || dxTemplateItem.version < 0) {
                markText += "预置模版";
            } else {
                markText += "非预置模版";
            }

        }
        waterMark.setText(markText);
        // ARGB value with alpha 0x33, so the label is a faint, mostly transparent grey over the
        // template.
        waterMark.setTextColor(0x33333333);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        waterMark.setLayoutParams(layoutParams);

        // A view may have only one parent, and addView would throw IllegalStateException if childV
        // were still attached elsewhere, so it is detached first.
        if (childV.getParent() != null) {
            ((ViewGroup) childV.getParent()).removeView(childV);
        }
        // The tag must be set before the view is added so that findDXRootView called on the
        // returned wrapper finds this child.
        childV.setTag(TAG_DXROOT_VIEW);
        frameLayout.addView(childV);
        frameLayout.addView(waterMark);
        return frameLayout;
    }

    public static View addDialogWatermark(final View childV, DXTemplateItem dxTemplateItem) {
        FrameLayout frameLayout = new FrameLayout(childV.getContext());
        String name = "", version = "", url = "";
        if (dxTemplateItem != null) {
            name = dxTemplateItem.name;
            version = String.valueOf(dxTemplateItem.version);
            url = dxTemplateItem.templateUrl;
        }
        final String copyUrl = url;
        // The dialog is built once, when the wrapper is created, and its URL is captured in
        // copyUrl, so later changes to the template item do not show in it.
        final AlertDialog dialog = new AlertDialog.Builder(childV.getContext()).setTitle(name)
                .setMessage("version: " + version + "\n" +
                        "url: " + url)
                .setPositiveButton("复制URL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ClipboardManager clipboardManager = (ClipboardManager) childV.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("url", copyUrl));
                        Toast.makeText(childV.getContext(), "URL已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                }).create();

        frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The dialog only opens in debug builds, but the long click is consumed by
                // returning true in every build.
                if (EnvUtil.isDebug()) {
                    dialog.show();
                }
                return true;
            }
        });


        childV.setTag(TAG_DXROOT_VIEW);
        frameLayout.addView(childV);
        return frameLayout;
    }

    /**
     * Checks run in order: a file version equal to V3_TEMPLATE or V2_TEMPLATE decides at once, and
     * the URL and version rules apply only when it is neither.
     */
    public static boolean isV3Template(DXTemplateItem dxTemplateItem) {
        if (dxTemplateItem == null) {
            return false;
        }
        if (dxTemplateItem.getFileVersion() == V3_TEMPLATE) {
            return true;
        } else if (dxTemplateItem.getFileVersion() == V2_TEMPLATE) {
            return false;
        }

        // For example, a file version of 0 with a URL ending in ".zip" returns true here.
        if (!TextUtils.isEmpty(dxTemplateItem.templateUrl) && dxTemplateItem.templateUrl.endsWith(".zip")) {
            return true;
        }
        // With no URL, the version decides: version 5 gives true, version -1 gives false, and a
        // non-empty URL that is not a zip gives false.
        return TextUtils.isEmpty(dxTemplateItem.templateUrl) && dxTemplateItem.version >= 0;
    }


}
