/*
 * Wires the article-publishing screen's views into PublishArticleActivity fields and clears them
 * again. Construction looks up each view by its resource id under a root view and casts it to the
 * field's type. unbind reverses that by nulling each field the constructor set, so the two lists
 * must stay matched. A binding serves one activity instance and can be unbound once.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RichEditor;
import com.eldero.cx.activity.weights.TitleBarView;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  public PublishArticleActivity target;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the named class; the
    // quoted field text only feeds that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.clueLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'clueLabel'", FlowLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivBold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'ivBold'", ImageView.class);
    target.ivUnderline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'ivUnderline'", ImageView.class);
    target.ivListUL = Utils.findRequiredViewAsType(source, R.id.iv_list_ul, "field 'ivListUL'", ImageView.class);
    target.ivListOL = Utils.findRequiredViewAsType(source, R.id.iv_list_ol, "field 'ivListOL'", ImageView.class);
    target.ivRichUndo = Utils.findRequiredViewAsType(source, R.id.iv_rich_undo, "field 'ivRichUndo'", ImageView.class);
    target.ivRichDo = Utils.findRequiredViewAsType(source, R.id.iv_rich_do, "field 'ivRichDo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // The target doubles as the bound flag: a second unbind finds it null and throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.clueLabel = null;
    target.editName = null;
    target.richEditor = null;
    target.ivImage = null;
    target.ivBold = null;
    target.ivUnderline = null;
    target.ivListUL = null;
    target.ivListOL = null;
    target.ivRichUndo = null;
    target.ivRichDo = null;
  }
}
