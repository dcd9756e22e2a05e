/*
 * Shows one product-detail section whose title and HTML body depend on the comment's type. Type 2
 * gives the purchase-notes title and the defaults text. Any other type gives the product-details
 * title and the intro text. Each bind sets up the web view again through WebViewUtils before
 * loading the formatted HTML.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.weights.LollipopFixedWebView;

import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.weights.WebViewUtils;

//商品详情 购买须知 商品详情
public class MallDetailPurchaseHolder extends BaseMallDetailCommentHolder {

  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.wv_content)
  public LollipopFixedWebView wvContent;

  private Context context;
  private FragmentManager fragmentManager;

  public MallDetailPurchaseHolder(Context context, FragmentManager fragmentManager,@NonNull View itemView) {
    super(itemView);
    this.context=context;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void bindComment(MallDetailComment comment) {
    // Type 2 gives "购买须知" (purchase notes). Any other type, for example 1 or 3, gives "商品详情"
    // (product details).
    tvTitle.setText(comment.getType()==2?"购买须知":"商品详情");
    wvContent.setVerticalScrollBarEnabled(false);
    // The web view is set up with the context and fragment manager on every bind, before any
    // content is loaded into it.
    WebViewUtils.initWebView(context, fragmentManager, wvContent);
    // The content choice mirrors the title test: type 2 loads getDefaults() and other types load
    // getIntro(). Either one goes through PriceUtils.formatContent first.
    WebViewUtils.loadHtml(wvContent, PriceUtils.formatContent(comment.getType()==2?comment.getDefaults():comment.getIntro()));
  }
}
