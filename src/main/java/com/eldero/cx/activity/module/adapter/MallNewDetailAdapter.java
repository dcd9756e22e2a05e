/*
 * Builds the mall detail list from MallDetailComment rows, where each row's own type picks the
 * head, purchase or comment layout and holder, and an optional header view at position 0 gets type
 * 0. Binding hands the row to its holder, then sets comment-row visibility from the position and
 * from itemCount, which the caller supplies through setItemCount. Head and comment clicks go to
 * one OnDetailActionListener that is read at click time, with itemCount passed along for two of
 * them.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.module.viewholder.BaseMallDetailCommentHolder;
import com.eldero.cx.activity.module.viewholder.MallDetailCommentHolder;
import com.eldero.cx.activity.module.viewholder.MallDetailHeadHolder;
import com.eldero.cx.activity.module.viewholder.MallDetailPurchaseHolder;

import java.util.List;

public class MallNewDetailAdapter extends BaseRvAdapter<MallDetailComment> {

  private Context context;
  private FragmentManager fragmentManager;

  private OnDetailActionListener listener;
  /**
   * Comment count supplied by the caller, not the adapter's row count; rows already bound keep
   * their old visibility until they are bound again after it changes.
   */
  private int itemCount;

  public MallNewDetailAdapter(Context context, FragmentManager fragmentManager,
      List<MallDetailComment> list) {
    super(context, list);
    this.context = context;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public int getItemViewType(int position) {
    // With a header, position 0 is the header and every later position maps to the data row one
    // before it, so position 3 reads data index 2.
    if (getHeaderView() == null) {
      return getData().get(position).getType();
    } else {
      if (position == 0) {
        return 0;
      }
      return getData().get(position - 1).getType();
    }
  }

  @Override
  public int getItemLayoutId(int viewType) {
    // Types 2 and 3 share the purchase layout here and the purchase holder in createViewHolder.
    if (viewType == -1) {  //评价
      return R.layout.item_mall_detail_comment;
    } else if (viewType == 1) { //详情
      return R.layout.item_mall_detail_head;
    } else if (viewType == 2) {
      return R.layout.item_mall_detail_purchase;
    } else if (viewType == 3) {
      return R.layout.item_mall_detail_purchase;
    }
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == -1) {
      return new MallDetailCommentHolder(context, view);
    } else if (viewType == 1) {
      return new MallDetailHeadHolder(context, view);
    } else if (viewType == 2) {
      return new MallDetailPurchaseHolder(context, fragmentManager, view);
    } else if (viewType == 3) {
      return new MallDetailPurchaseHolder(context, fragmentManager, view);
    } else if (viewType == 0) {
      // The header gets a comment holder whose bind does nothing, so the cast to
      // BaseMallDetailCommentHolder and the bindComment call in onBindItem hold for it too.
      return new BaseMallDetailCommentHolder(view) {
        @Override
        public void bindComment(MallDetailComment comment) {

        }
      };
    }
    return null;
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position, MallDetailComment comment) {
    ((BaseMallDetailCommentHolder) holder).bindComment(comment);
    int type = getItemViewType(holder.getPosition());
    if (type == -1) {
      MallDetailCommentHolder mallDetailCommentHolder = (MallDetailCommentHolder) holder;
      // With no comments, only the empty-state view is shown, and the title, both edges and the
      // comment body are hidden.
      if (comment.isCommentNo()) {
        mallDetailCommentHolder.rlTitle.setVisibility(View.GONE);
        mallDetailCommentHolder.viewTop.setVisibility(View.GONE);
        mallDetailCommentHolder.viewBottom.setVisibility(View.GONE);
        mallDetailCommentHolder.rlCommentData.setVisibility(View.GONE);
        mallDetailCommentHolder.viewCommentDataNo.setVisibility(View.VISIBLE);
      } else {
        // Title and top edge appear only at position 1, so they head the first comment.
        mallDetailCommentHolder.rlTitle.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mallDetailCommentHolder.viewTop.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // With itemCount 2, position 1 shows the title, top edge and divider, and position 2
        // closes with the bottom edge; with itemCount 1, position 1 carries both edges and no
        // divider.
        if (itemCount > 1) {
          mallDetailCommentHolder.viewBottom
              .setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        } else {
          mallDetailCommentHolder.viewBottom
              .setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }
        mallDetailCommentHolder.rlCommentData.setVisibility(View.VISIBLE);
        mallDetailCommentHolder.viewDivider
            .setVisibility(itemCount > 1 && position == 1 ? View.VISIBLE : View.GONE);
        mallDetailCommentHolder.viewCommentDataNo.setVisibility(View.GONE);
      }

      mallDetailCommentHolder.tvClickMore.setOnClickListener(v -> onMoreClick(v));
    } else if (type == 1) {
      MallDetailHeadHolder headHolder = (MallDetailHeadHolder) holder;
      // rlNotes forwards to onDetailSelectClick and rlDetail to onDetailNotesClick, each with
      // itemCount.
      headHolder.rlNotes.setOnClickListener(v -> onNotesClick(v));
      headHolder.rlDetail.setOnClickListener(v -> onDetailClick(v));
      headHolder.rlEvaluate.setOnClickListener(v -> onEvaluateClick(v));
    }
  }

  private void onMoreClick(View view) {
    if (listener != null) {
      listener.onMoreClick();
    }
  }

  private void onNotesClick(View view) {
    if (listener != null) {
      listener.onDetailSelectClick(itemCount);
    }
  }

  private void onDetailClick(View view) {
    if (listener != null) {
      listener.onDetailNotesClick(itemCount);
    }
  }

  private void onEvaluateClick(View view) {
    if (listener != null) {
      listener.onEvaluateClick();
    }
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public void setListener(OnDetailActionListener listener) {
    this.listener = listener;
  }

  public interface OnDetailActionListener {

    void onDetailNotesClick(int itemCount);

    void onMoreClick();

    void onDetailSelectClick(int itemCount);

    void onEvaluateClick();

  }
}
