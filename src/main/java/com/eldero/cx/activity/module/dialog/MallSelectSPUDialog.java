/*
 * Lets the user pick specification values and a quantity for one product in a bottom sheet, then
 * reports a submit type, SKU id, prices, stock and the chosen specs. setGoodsData must run after
 * construction and before any click. It stores the goods detail, mode and spike flag that the
 * click handler, applySelection and updateButtons all read. Only the spec group whose id equals
 * the item's main SPU id sets the SKU, prices, spike status and stock; taps on other groups can
 * only change the selectedSpecs map. Each spec tap also calls the listener with type 0 so the
 * caller can mirror the choice. The shopping, purchase and confirm buttons send a final type and
 * dismiss.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.MallSelectSPUAdapter;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallSKUBean;
import com.eldero.cx.activity.module.model.MallSPUBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * desc: 选择商品SPU dialog页面
 */
public class MallSelectSPUDialog extends Dialog implements View.OnClickListener {
    //提交类型：0 选择规格，1 tv_shopping按钮，2 tv_purchase按钮
    public static final int  TYPE_SELECT = 0, TYPE_SHOPPING = 1,TYPE_PURCHASE = 2;
    /**
     * One of the TYPE_* constants, set by setGoodsData and updateButtons. It decides which buttons
     * show and what type the confirm button submits.
     */
    public int mode;
    public int stock;
    public Context context;
    public RoundedImageView image;
    public TextView nameText,priceText,priceDecimalText,stockText;
    public RecyclerView recyclerView;
    public ImageView reduceButton,addButton;
    public TextView numText,shoppingButton,purchaseButton,okButton;
    public MallGoodsDetailBean goodsDetail;
    public MallSelectSPUAdapter adapter;
    public OnSubmitClickListener listener;
    /**
     * changeQuantity keeps this between 1 and stock. Selection changes reset it to 1 during an
     * active spike or when stock is 0, and otherwise clamp it down to stock.
     */
    public int quantity=1; //购买数量
    public boolean isSpikeMode; //是否处于秒杀期间
    /**
     * Set only when a SKU of the main spec group matches the chosen value. If none matches, it
     * keeps its previous value.
     */
    public String skuId; //最终购买商品SKUID
    public double normalPrice;//商品价格
    public double spikePrice;//秒杀价格
    public int spikeStatus;//秒杀状态
    /**
     * Maps a spec group name to its chosen value. setGoodsData replaces it with the caller's map,
     * and taps then put values into that same map object.
     */
    public Map<String,String> selectedSpecs=new HashMap<>();
    public MallSelectSPUDialog(Context context) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_mall_select_spu);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f; // 设置透明度
            layoutParams.dimAmount = 0.6f; // 设置窗口外黑暗度
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        image=((RoundedImageView) findViewById(R.id.iv_purchase));
        nameText=((TextView) findViewById(R.id.tv_name));
        priceText=((TextView) findViewById(R.id.tv_present_price));
        priceDecimalText=((TextView) findViewById(R.id.tv_present_price_decimal));
        stockText=((TextView) findViewById(R.id.tv_stock));
        recyclerView=((RecyclerView) findViewById(R.id.rcv_list));
        reduceButton=((ImageView) findViewById(R.id.iv_reduce));
        addButton=((ImageView) findViewById(R.id.iv_add));
        numText=((TextView) findViewById(R.id.tv_num));
        shoppingButton=((TextView) findViewById(R.id.tv_shopping));
        purchaseButton=((TextView) findViewById(R.id.tv_purchase));
        okButton=((TextView) findViewById(R.id.tv_ok));
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        shoppingButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_reduce: {
                changeQuantity(-1);
                break;
            }
            case R.id.iv_add: {
                changeQuantity(1);
                break;
            }
            // The quantity is sent as the text shown in numText, which updatePriceAndStock and
            // changeQuantity keep equal to quantity.
            case R.id.tv_shopping:{
                if (listener != null) {
                    listener.onSubmit(MallSelectSPUDialog.TYPE_SHOPPING,spikeStatus,numText.getText().toString(),skuId,selectedSpecs,normalPrice,spikePrice,stock);
                }
                dismiss();
                break;
            }
            case R.id.tv_purchase:{
                if (listener != null) {
                    listener.onSubmit(MallSelectSPUDialog.TYPE_PURCHASE,spikeStatus,numText.getText().toString(),skuId,selectedSpecs,normalPrice,spikePrice,stock);
                }
                dismiss();
                break;
            }
            case R.id.tv_ok: {
                // Confirm is refused unless the sell status is "0"; in that state updateButtons
                // has already labelled this button as off the shelf.
                if (!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")){
                    ToastUtil.toast("该商品已下架");
                    return;
                }
                if (listener != null) {
                    // A SKU with spike status 0 submits the dialog's mode. Any other status
                    // submits TYPE_PURCHASE, even outside the spike period.
                    listener.onSubmit(spikeStatus==0?mode:TYPE_PURCHASE,spikeStatus,numText.getText().toString(),skuId,selectedSpecs,normalPrice,spikePrice,stock);
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Fills the header and resolves the SKU from the main group's chosen value. It then fixes
     * quantity, refreshes price, stock and buttons, and builds a new adapter on every call.
     */
    private void applySelection(Map<String,String>selectedSpecs) {
        image.setCornerRadii(6,6,6,6);
        ImageLoader.loadImage(context, goodsDetail.getItemInfo().getMainImage(), image, R.drawable.icon_mall_goods_default);
        nameText.setText(TextUtils.isEmpty(goodsDetail.getItemInfo().getName())?"":goodsDetail.getItemInfo().getName());
        this.selectedSpecs=selectedSpecs;
        // Resetting stock means that when no SKU matches, stock stays 0. The code below then
        // forces quantity to 1 and updatePriceAndStock dims the plus icon, while the price and
        // spike fields keep their earlier values.
        stock=0;
        for (MallSPUBean mallSPUBean : goodsDetail.getSpuList()) {
            String selectedSpecValue = null;
            if (TextUtils.equals(goodsDetail.getItemInfo().getMainSpuId(),mallSPUBean.getId())){
                if (selectedSpecs != null) {
                    // The chosen value is looked up by the group's name. If the map lacks that
                    // name, the value stays null, and TextUtils.equals then matches a SKU whose
                    // value is also null.
                    for (Map.Entry<String, String> specEntry : selectedSpecs.entrySet()) {
                        if (TextUtils.equals(mallSPUBean.getName(), specEntry.getKey())) {
                            selectedSpecValue = specEntry.getValue();
                            break;
                        }
                    }
                }
                // There is no break, so if several SKUs share the chosen value, the last one sets
                // the fields.
                for (MallSKUBean skuBean : mallSPUBean.getSkuList()) {
                    if (TextUtils.equals(skuBean.getValue(),selectedSpecValue)){
                        skuId=skuBean.getId();
                        normalPrice=skuBean.getNormalPrice();
                        spikePrice=skuBean.getSpikePrice();
                        spikeStatus=skuBean.getIsSpike();
                        // Spike stock applies only when the SKU's spike status is 1 and spike mode
                        // is on. For example, status 1 with spike mode off uses the regular stock.
                        stock=spikeStatus==1&&isSpikeMode?skuBean.getSpikeStock():skuBean.getStock();
                    }
                }
            }
        }
        // && binds tighter than ||. So an active spike or zero stock forces 1; otherwise a larger
        // quantity is cut to stock, for example quantity 5 with stock 3 becomes 3.
        if (spikeStatus==1&&isSpikeMode||stock==0){
            quantity=1;
        }else if (quantity>stock){
            quantity=stock;
        }
        updatePriceAndStock();
        updateButtons(spikeStatus,mode);

        adapter=new MallSelectSPUAdapter(context,goodsDetail.getSpuList(), selectedSpecs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A value is stored only for names already present as keys, so groups missing from the
        // initial map are never recorded. Taps on the main group repeat the SKU resolution from
        // applySelection. The listener call reads numText, which holds the new clamped quantity
        // only when the main group changed.
        adapter.setOnAdapterClick((spuBean, skuBean) -> {
            if (this.selectedSpecs.containsKey(spuBean.getName())) {
                this.selectedSpecs.put(spuBean.getName(), skuBean.getValue());
            }
            if (TextUtils.equals(goodsDetail.getItemInfo().getMainSpuId(),spuBean.getId())){
                skuId=skuBean.getId();
                normalPrice=skuBean.getNormalPrice();
                spikePrice=skuBean.getSpikePrice();
                spikeStatus=skuBean.getIsSpike();
                stock=spikeStatus==1&&isSpikeMode?skuBean.getSpikeStock():skuBean.getStock();
                if (spikeStatus==1&&isSpikeMode||stock==0){
                    quantity=1;
                }else {
                    //已选数量不超过库存
                    if (quantity>=stock){
                        quantity=stock;
                    }
                }
                updatePriceAndStock();
                updateButtons(spikeStatus,mode);
            }
            if (listener != null) {
                listener.onSubmit(0,spikeStatus,numText.getText().toString(),skuId,this.selectedSpecs,normalPrice,spikePrice,stock);
            }

        });
    }
    private void updatePriceAndStock() {
        // The spike price is shown only when the SKU's spike status is 1 and spike mode is on;
        // otherwise the normal price is shown. StringUtils splits the price into integer and
        // decimal parts for two text views.
        priceText.setText(StringUtils.getPriceInteger(spikeStatus==1&&isSpikeMode?spikePrice:normalPrice));
        priceDecimalText.setText(StringUtils.getPriceDecimal(spikeStatus==1&&isSpikeMode?spikePrice:normalPrice));
        stockText.setText("库存"+stock+"件");

        // Minus is dimmed at 1. Plus is dimmed during an active spike, at the stock limit, or when
        // stock is 0.
        reduceButton.setImageResource(quantity==1?R.drawable.icon_mall_minus_n:R.drawable.icon_mall_minus_p);
        addButton.setImageResource(spikeStatus==1&&isSpikeMode?R.drawable.icon_mall_plus_n:quantity==stock||stock==0?R.drawable.icon_mall_plus_n:R.drawable.icon_mall_plus_p);
        numText.setText(String.valueOf(quantity));
    }

    /**
     * Limits are checked against the text in numText rather than the quantity field. For example,
     * with stock 3 and "3" shown, +1 is ignored, and with "1" shown, -1 is ignored. During an
     * active spike the quantity is locked.
     */
    private void changeQuantity(int num) {
        if (spikeStatus==1&&isSpikeMode){
            return;
        }
        if (num > 0 && Integer.parseInt(numText.getText().toString().trim()) >= stock) {
            return;
        }
        if (num < 0 && Integer.parseInt(numText.getText().toString().trim()) <= 1) {
            return;
        }
        quantity += num;
        numText.setText(String.valueOf(quantity));
        reduceButton.setImageResource(quantity==1?R.drawable.icon_mall_minus_n:R.drawable.icon_mall_minus_p);
        addButton.setImageResource(quantity==stock?R.drawable.icon_mall_plus_n:R.drawable.icon_mall_plus_p);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }
    /**
     * Must be called before the dialog is used, because applySelection and the click handlers
     * dereference goodsDetail.
     */
    public void setGoodsData(int mode,MallGoodsDetailBean mallGoodsDetailBean,Map<String,String> matchStatus,boolean isSpikeMode) {
        this.mode=mode;
        this.goodsDetail=mallGoodsDetailBean;
        this.isSpikeMode=isSpikeMode;
        applySelection(matchStatus);
    }
    /**
     * When the sell status is not "0", the shopping and purchase buttons are hidden and only a
     * grey "商品已下架" confirm shows. An active spike hides both and labels confirm "立即秒杀".
     * TYPE_SELECT with spike status 0, or 1 outside spike mode, shows shopping and purchase and
     * hides confirm. In the remaining cases confirm is visible, labelled "确定" in TYPE_SHOPPING and
     * "立即购买" otherwise.
     */
    public void updateButtons(int spikeStatus, int mode) {
        this.spikeStatus=spikeStatus;
        this.mode=mode;
        shoppingButton.setVisibility(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")?View.GONE:spikeStatus==1&&isSpikeMode?View.GONE:this.mode==TYPE_SELECT?View.VISIBLE:View.GONE);
        purchaseButton.setVisibility(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")?View.GONE:spikeStatus==1&&isSpikeMode?View.GONE:this.mode==TYPE_SELECT?View.VISIBLE:View.GONE);
        okButton.setVisibility(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")?View.VISIBLE:spikeStatus==0&&this.mode==TYPE_SELECT||spikeStatus==1&&!isSpikeMode&&this.mode==TYPE_SELECT?View.GONE:View.VISIBLE);
        okButton.setText(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")?"商品已下架":spikeStatus==1&&isSpikeMode?"立即秒杀":this.mode==TYPE_SHOPPING?"确定":"立即购买");
        okButton.setBackgroundResource(!TextUtils.equals(goodsDetail.getItemInfo().getSellStatus(),"0")?R.drawable.shape_bg_solid_grey_btn:R.drawable.shape_bg_solid_mall_gradients);

    }
    /**
     * type is 0 for live spec taps, or a TYPE_* value from the buttons. selectSkuName is the
     * dialog's live selectedSpecs map.
     */
    public interface OnSubmitClickListener {
        void onSubmit(int type,int spikeStatus,String num,String skuId,Map<String,String> selectSkuName,double normalPrice,double spikePrice,int stock);
    }
}
