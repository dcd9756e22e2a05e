/*
 * Binds the views of the article-publishing page into its activity's fields and clears them again
 * on unbind. Each view is looked up by id under a root view and cast to the field's type. A
 * missing view or a view of the wrong type makes the lookup throw, with the quoted field name in
 * the message. After unbind the binding can't be used again, and a second unbind throws.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RichEditor;
import com.eldero.cx.activity.weights.TitleBarView;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null marks the binding as cleared.
   */
  public PublishArticleActivity target;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // With no source view given, the window's decor view becomes the root, so every id is searched
    // across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target, View source) {
    this.target = target;

    // The lookups run in this order. The first missing id throws and leaves the fields after it
    // unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivBold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'ivBold'", ImageView.class);
    target.ivUnderline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'ivUnderline'", ImageView.class);
    target.ivListUL = Utils.findRequiredViewAsType(source, R.id.iv_list_ul, "field 'ivListUL'", ImageView.class);
    target.ivListOL = Utils.findRequiredViewAsType(source, R.id.iv_list_ol, "field 'ivListOL'", ImageView.class);
    target.ivRichUndo = Utils.findRequiredViewAsType(source, R.id.iv_rich_undo, "field 'ivRichUndo'", ImageView.class);
    target.ivRichDo = Utils.findRequiredViewAsType(source, R.id.iv_rich_do, "field 'ivRichDo'", ImageView.class);
    // The ivRichLink field takes its view from the iv_list_link id.
    target.ivRichLink = Utils.findRequiredViewAsType(source, R.id.iv_list_link, "field 'ivRichLink'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.tvTopicAdd = Utils.findRequiredViewAsType(source, R.id.tv_topic_add, "field 'tvTopicAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // target is cleared just below, so a repeat call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, since the clearing below goes through the local copy.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.titleBar = null;
    target.richEditor = null;
    target.ivImage = null;
    target.ivBold = null;
    target.ivUnderline = null;
    target.ivListUL = null;
    target.ivListOL = null;
    target.ivRichUndo = null;
    target.ivRichDo = null;
    target.ivRichLink = null;
    target.editName = null;
    target.flowLayoutLabel = null;
    target.tvTopicAdd = null;
  }
}
