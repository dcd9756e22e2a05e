/*
 * Bottom sheet for picking one product spec and a quantity, then passing both to a listener for
 * add-to-cart or buy-now. setData must run before the dialog is used: it picks the starting spec,
 * reads the start and per-order limits, sets the quantity to the start limit and draws everything
 * through initData. The quantity mNum is shared by the plus and minus buttons, the text watcher on
 * the number field and spec switches from the label adapter. Each of these paths fits it against
 * stock, mPerLimit and mStartLimit and then calls initStockData to redraw the buttons and the
 * field. Confirm checks quantity and stock again before calling the listener and closing.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.FlowLabelMallSKUAdapter;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallSpecValues;
import com.eldero.cx.activity.module.model.MallSpecs;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

/**
 * 选择规格的Dialog
 */
public class MallNewSelectSPUDialog extends Dialog implements View.OnClickListener {

    /**
     * Modes passed to setData and handed back to the listener; SHOPPING picks the confirm text and
     * SECKILL picks the starting spec by skuId.
     */
    public static final int KEY_TYPE_DIALOG_SUP_SHOPPING = 1;
    public static final int KEY_TYPE_DIALOG_SUP_PURCHASE = 2;
    public static final int KEY_TYPE_DIALOG_SUP_SECKILL = 3;
    private int mType;
    private Context mContext;
    private MallDetailBean mMallDetailBean;
    private MallSpecs mSelectMallSpecs;
    /**
     * Quantity shown in tvNum; setData resets it to mStartLimit, and it becomes 0 when the field
     * is cleared or holds zero or less.
     */
    private int mNum = 1;
    /**
     * -1 means no per-order cap; any other value caps both the plus button and typed amounts.
     */
    private int mPerLimit = -1;
    /**
     * Minimum order count: the minus button stops here, and typed values below it are raised to it
     * when stock allows.
     */
    private int mStartLimit = 1;
    private OnSubmitClickListener mSubmitClickListener;
    private RoundedImageView ivPurchase;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvStock;
    private FlowLayout flowLayoutLabel;
    private ImageView ivReduce;
    private ImageView ivAdd;
    private EditText tvNum;
    private TextView tvOk;
    private FlowLabelMallSKUAdapter mFlowLabelMallSKUAdapter;

    /**
     * Lays the window full width along the bottom with a 0.6 dim, binds the views and wires the
     * clicks and the quantity watcher; no product data is shown until setData is called.
     */
    public MallNewSelectSPUDialog(Context context) {
        super(context, R.style.TianqueAlertDialog);
        mContext = context;
        setContentView(R.layout.dialog_mall_new_select_spu);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            params.dimAmount = 0.6f;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        ivPurchase = findViewById(R.id.iv_purchase);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvStock = findViewById(R.id.tv_stock);
        flowLayoutLabel = findViewById(R.id.flow_layout_label);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        tvNum = findViewById(R.id.tv_num);
        tvOk = findViewById(R.id.tv_ok);

        //减
        ivReduce.setOnClickListener(this);

        //加
        ivAdd.setOnClickListener(this);

        //确定
        tvOk.setOnClickListener(this);

        //关闭
        findViewById(R.id.iv_close).setOnClickListener(this);

        // Checks every edit of the quantity field, including the ones initStockData makes itself,
        // so a corrected value passes through here again.
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = tvNum.getText().toString().trim();
                // An empty or non-positive entry only sets mNum to 0 and redraws the buttons,
                // leaving the text as typed; confirm then rejects the zero.
                if (TextUtils.isEmpty(trim) || Integer.parseInt(trim) <= 0) {
                    mNum = 0;
                    ivReduce.setImageResource(mNum > mStartLimit ? R.drawable.icon_mall_minus_p : R.drawable.icon_mall_minus_n);
                    if (mPerLimit == -1) {
                        ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
                    } else {
                        ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 || mNum >= mPerLimit ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
                    }
                } else {
                    // Out-of-range values are replaced one bound at a time: with stock 10, cap 5
                    // and 20 typed, mNum becomes 10 and the field is rewritten. That rewrite fires
                    // the watcher, which then cuts 10 to the cap of 5, and the third pass accepts
                    // 5.
                    if (Integer.parseInt(trim) > mSelectMallSpecs.getQuantity()) {
                        ToastUtil.toast("已售罄");
                        mNum = mSelectMallSpecs.getQuantity();
                        initStockData();
                    } else if (mPerLimit != -1 && Integer.parseInt(trim) > mPerLimit) {
                        ToastUtil.toast("该商品的单次购买数量为：" + mPerLimit);
                        mNum = mPerLimit;
                        initStockData();
                    } else if (Integer.parseInt(trim) < mStartLimit && mStartLimit <= mSelectMallSpecs.getQuantity()) {
                        ToastUtil.toast("该商品的起售数量为：" + mStartLimit);
                        mNum = mStartLimit;
                        initStockData();
                    } else {
                        mNum = Integer.parseInt(trim);
                        ivReduce.setImageResource(mNum > mStartLimit ? R.drawable.icon_mall_minus_p : R.drawable.icon_mall_minus_n);
                        if (mPerLimit == -1) {
                            ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
                        } else {
                            ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 || mNum >= mPerLimit ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
                        }
                    }
                }
            }
        });
    }

    /**
     * mType is one of the KEY_TYPE constants, and skuId is read only in seckill mode.
     * getGoodsSkuShowVo() must not be null, and in seckill mode getSpecs() must not be null
     * either.
     */
    public void setData(MallDetailBean mallDetailBean, int mType, String skuId) {
        mMallDetailBean = mallDetailBean;
        this.mType = mType;
        //秒杀时按skuId选中规格
        if (mType == KEY_TYPE_DIALOG_SUP_SECKILL) {
            // If no spec matches skuId, the selection keeps whatever it held before, and initData
            // replaces a null with an empty spec.
            for (MallSpecs mallSpecs : mallDetailBean.getSpecs()) {
                if (TextUtils.equals(skuId, mallSpecs.getSkuId())) {
                    mSelectMallSpecs = mallSpecs;
                    break;
                }
            }
        } else {
            //默认选中第一个规格
            if (!CollectionUtils.isEmpty(mallDetailBean.getSpecs())) {
                mSelectMallSpecs = mallDetailBean.getSpecs().get(0);
            }
        }
        mStartLimit = mMallDetailBean.getGoodsSkuShowVo().getStartLimit();
        mPerLimit = mMallDetailBean.getGoodsSkuShowVo().getPerLimit();
        // The quantity starts at the start limit even when stock is lower; confirm then rejects
        // the spec as sold out.
        mNum = mStartLimit;
        initData();
    }

    private void initData() {
        ivPurchase.setCornerRadii(6, 6, 6, 6);
        if (mSelectMallSpecs != null) {
            // The picture falls back from the spec's own image to the first gallery image, and
            // otherwise null is passed with icon_mall_goods_default as the default.
            ImageLoader.loadDefaultImage(mContext, !TextUtils.isEmpty(mSelectMallSpecs.getPic()) ? mSelectMallSpecs.getPic() :
                    !CollectionUtils.isEmpty(mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList()) ?
                            mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList().get(0) : null, ivPurchase, R.drawable.icon_mall_goods_default);
            // Only the first spec value is used as the name.
            tvName.setText(!CollectionUtils.isEmpty(mSelectMallSpecs.getSpecValues()) ? mSelectMallSpecs.getSpecValues().get(0).getSpecValue() : "");
            tvPrice.setText("¥ " + StringUtils.replaceStr(String.valueOf(mSelectMallSpecs.getPrice())));
            tvStock.setText("库存： " + mSelectMallSpecs.getQuantity());
        } else {
            ImageLoader.loadDefaultImage(mContext, !CollectionUtils.isEmpty(mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList()) ?
                    mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList().get(0) : null, ivPurchase, R.drawable.icon_mall_goods_default);
        }
        // With no spec chosen (none matches the seckill skuId, or there are none), an empty spec
        // stands in from here on: it has no stock, so the dialog opens as for a sold-out spec.
        if (mSelectMallSpecs == null) {
            mSelectMallSpecs = new MallSpecs();
        }
        mFlowLabelMallSKUAdapter = new FlowLabelMallSKUAdapter(R.layout.item_flowlayout_mall_sku, mMallDetailBean.getSpecs(), mSelectMallSpecs.getSkuId());
        flowLayoutLabel.setAdapter(mFlowLabelMallSKUAdapter);
        // Every selection change the adapter reports goes through setLabelSelected, which swaps
        // the spec and refits the quantity.
        mFlowLabelMallSKUAdapter.setOnSelectedChangedListener(selectMallSpecs -> setLabelSelected(selectMallSpecs));

        //按钮文案
        tvOk.setText(mType == KEY_TYPE_DIALOG_SUP_SHOPPING ? "加入购物车" : "立即购买");

        //加减状态
        initStockData();
    }

    //库存状态
    private void initStockData() {
        // Minus is active only above mStartLimit. Plus is greyed at or above stock, at zero stock,
        // or at or above mPerLimit when a cap is set.
        ivReduce.setImageResource(mNum > mStartLimit ? R.drawable.icon_mall_minus_p : R.drawable.icon_mall_minus_n);
        if (mPerLimit == -1) {
            ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
        } else {
            ivAdd.setImageResource(mNum >= mSelectMallSpecs.getQuantity() || mSelectMallSpecs.getQuantity() == 0 || mNum >= mPerLimit ? R.drawable.icon_mall_plus_n : R.drawable.icon_mall_plus_p);
        }
        // Writing the text fires the watcher, which re-checks the value; the selection then moves
        // the cursor to the end.
        tvNum.setText(String.valueOf(mNum));
        tvNum.setSelection(String.valueOf(mNum).length());
    }

    /**
     * Redraws the header for the spec picked in the label list, then fits mNum to that spec's
     * stock and the per-order cap.
     */
    private void setLabelSelected(MallSpecs selectMallSpecs) {
        mSelectMallSpecs = selectMallSpecs;
        ImageLoader.loadDefaultImage(mContext, !TextUtils.isEmpty(mSelectMallSpecs.getPic()) ? mSelectMallSpecs.getPic() :
                !CollectionUtils.isEmpty(mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList()) ?
                        mMallDetailBean.getGoodsSkuShowVo().getGoodsGalleryList().get(0) : null, ivPurchase, R.drawable.icon_mall_goods_default);
        tvName.setText(!CollectionUtils.isEmpty(mSelectMallSpecs.getSpecValues()) ? mSelectMallSpecs.getSpecValues().get(0).getSpecValue() : "");
        tvPrice.setText("¥ " + StringUtils.replaceStr(String.valueOf(mSelectMallSpecs.getPrice())));
        tvStock.setText("库存： " + mSelectMallSpecs.getQuantity());
        //当商品无库存时，数量重置为1，点击确定时再判断库存
        if (mSelectMallSpecs.getQuantity() == 0) {
            mNum = 1;
        } else {
            // The quantity is only lowered here. With a cap, the smaller of cap and stock bounds
            // it: stock 8, cap 5 and mNum 7 give 5, while stock 3, cap 5 and mNum 4 give 3. A
            // value under mStartLimit is raised by the watcher once initStockData rewrites the
            // field.
            if (mPerLimit == -1) {
                if (mNum >= mSelectMallSpecs.getQuantity()) {
                    mNum = mSelectMallSpecs.getQuantity();
                }
            } else {
                if (mPerLimit <= mSelectMallSpecs.getQuantity()) {
                    if (mNum >= mPerLimit) {
                        mNum = mPerLimit;
                    }
                } else {
                    if (mNum >= mSelectMallSpecs.getQuantity()) {
                        mNum = mSelectMallSpecs.getQuantity();
                    }
                }
            }
         }
        initStockData();
    }

    //选择商品数量
    private void initSelectNumView(int num) {
        // Steps the quantity by num (+1 or -1), but first refuses the step if the value in the
        // field is already at stock, at the cap or at the start limit. These checks read the field
        // text, not mNum.
        if (num > 0 && Integer.parseInt(tvNum.getText().toString().trim()) >= mSelectMallSpecs.getQuantity()) {
            ToastUtil.toast("已售罄");
            return;
        }

        if (mPerLimit != -1 && num > 0 && Integer.parseInt(tvNum.getText().toString().trim()) >= mPerLimit) {
            ToastUtil.toast("该商品的单次购买数量为：" + mPerLimit);
            return;
        }

        if (num < 0 && Integer.parseInt(tvNum.getText().toString().trim()) <= mStartLimit) {
            ToastUtil.toast("该商品的起售数量为：" + mStartLimit);
            return;
        }

        // initStockData rewrites the field after the step, so the watcher validates the new value
        // too.
        mNum += num;
        initStockData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reduce:
                initSelectNumView(-1);
                break;
            case R.id.iv_add:
                initSelectNumView(1);
                break;
            case R.id.tv_ok:
                // mNum is 0 here only after the field was cleared or set to a non-positive number.
                if (mNum <= 0) {
                    ToastUtil.toast("数量不能为零");
                } else {
                    if (mSelectMallSpecs.getQuantity() <= 0 ||
                            (mSelectMallSpecs.getQuantity() < mStartLimit)) {
                        ToastUtil.toast("已售罄");
                        return;
                    }
                    if (mSubmitClickListener != null) {
                        mSubmitClickListener.onSubmitClick(mType, mNum, mSelectMallSpecs);
                    }
                    // The dialog closes after a valid confirm even when no listener is set.
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mSubmitClickListener = listener;
    }

    /**
     * type is the mode given to setData, num is the confirmed quantity and selectMallSpecs is the
     * spec selected at confirm time.
     */
    public interface OnSubmitClickListener {
        void onSubmitClick(int type, int num, MallSpecs selectMallSpecs);
    }

}
