/*
 * Lists pick-up addresses on the goods pick-up page, handing each MallPickAddressInfoVO and the
 * context to MallNewPickUpGoodsHolder.bindPickUpAddress with no click handling. Without a header
 * view every row is type 1; with one, position 0 is type 0 and gets a holder whose onRecycle does
 * nothing, and both types inflate the same layout.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallPickAddressInfoVO;
import com.eldero.cx.activity.module.viewholder.MallNewPickUpGoodsHolder;

import java.util.List;

/**
 * 商品提货页
 */
public class MallNewPickUpGoodsAdapter extends BaseRvAdapter<MallPickAddressInfoVO> {

  public MallNewPickUpGoodsAdapter(Context context,
      List<MallPickAddressInfoVO> list) {
    super(context, list);
  }

  @Override
  public int getItemViewType(int position) {
    if (getHeaderView() == null) {
      return 1;
    }
    if (position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_mall_new_pick_up_goods;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1) {
      return new MallNewPickUpGoodsHolder(view);
    } else if (viewType == 0) {
      return new BaseViewHolder(view) {
        @Override
        public void onRecycle() {

        }
      };
    }
    return null;
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position,
      MallPickAddressInfoVO pickAddressInfoVO) {
    MallNewPickUpGoodsHolder pickUpGoodsHolder = (MallNewPickUpGoodsHolder) holder;
    // The holder fills every field; the adapter adds no changes based on position.
    pickUpGoodsHolder.bindPickUpAddress(pickAddressInfoVO, context);
  }

}
