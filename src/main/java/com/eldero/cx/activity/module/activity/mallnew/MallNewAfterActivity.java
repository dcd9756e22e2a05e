/*
 * Runs the after-sale refund request screen for one order, whose sn arrives in the intent extra
 * written by launch. initData fires two independent requests, one for the order detail and one for
 * the reason list, and if either fails or comes back empty the screen closes. The user picks an
 * order item and a reason through dialogs that write selectedItem and selectedReason, types
 * remarks, and may attach media through the adapter, which shares the selectedMedia list. submit
 * validates these fields, checks the total attachment size, uploads the files, then sends the
 * request with the returned URLs. On success it posts a cart refresh event and closes the screen.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.MallAfterSaleReason;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.dialog.MallNewAfterGoodsDialog;
import com.eldero.cx.activity.module.dialog.MallNewAfterTypeDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 申请售后
 */
public class MallNewAfterActivity extends BaseActivity {
	@BindView(R.id.title_bar)
	public TitleBarView titleBar;
	@BindView(R.id.rl_goods)
	public RelativeLayout rlGoods;
	@BindView(R.id.iv_goods)
	public RoundedImageView ivGoods;
	@BindView(R.id.tv_name)
	public TextView tvName;
	@BindView(R.id.tv_type)
	public TextView tvType;
	@BindView(R.id.rl_goods_select)
	public RelativeLayout rlGoodsSelect;
	@BindView(R.id.tv_goods_select)
	public TextView tvGoodsSelect;
	@BindView(R.id.rl_service_type)
	public RelativeLayout rlServiceType;
	@BindView(R.id.tv_service_type_select)
	public TextView tvServiceTypeSelect;
	@BindView(R.id.tv_after_num_rmb)
	public TextView tvAfterNumRmb;
	@BindView(R.id.et_remarks)
	public EditText etRemarks;
	@BindView(R.id.rcv_attach)
	public RecyclerView rcvAttach;
	@BindView(R.id.tv_submit)
	public TextView tvSubmit;
	
	private String orderSn;
	private String remarks;
	/**
	 * Upper bound on attachments, passed to the adapter in initAdapter.
	 */
	private int maxAttachCount = 3;
	private MallNewOrderDetail orderDetail;
	private List<MallAfterSaleReason> afterSaleReasons;
	/**
	 * The adapter holds this same list instance, so onActivityResult clears and refills it in
	 * place instead of assigning a new list.
	 */
	private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
	private UpLoadAttachAdapter adapter;
	/**
	 * Starts as an empty item rather than null so submit and the goods dialog can read its ids
	 * before any choice; submit treats an empty goods id as no item picked.
	 */
	private OrderItems selectedItem = new OrderItems();
	/**
	 * Works like selectedItem: an empty reason id means no reason has been chosen yet.
	 */
	private MallAfterSaleReason selectedReason = new MallAfterSaleReason();
	
	@Override
	public int setParentView() {
		return R.layout.activity_mall_new_after;
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		resolveInputForAdjustResize();
		// The key must match the one written by launch; if the extra is missing, orderSn is null.
		orderSn = getIntent().getStringExtra("key_order_sn");
		initTitleBar();
		rlGoodsSelect.setOnClickListener(this);
		rlServiceType.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		initAdapter();
	}
	
	@Override
	public void initData() {
		// The two requests run independently, with no order between them. The click handlers check
		// orderDetail and afterSaleReasons before opening a dialog, so a tap before the data
		// arrives does nothing.
		loadOrderDetail();
		loadAfterSaleReasons();
	}
	
	@Override
	public void initListener() {
	
	}
	
	@Override
	public boolean isImmersionBarEnabled() {
		return true;
	}
	
	private void loadOrderDetail() {
		LoadingHelper.show(this);
		ApiBannerClient.getInstance()
			.getOrderDetail(orderSn, new ApiCallback<BaseResponse<MallNewOrderDetail>>(this) {
				@Override
				public void onFail(String errorMsg, int errorCode) {
					ToastUtils2.show(errorMsg == null ? "获取订单详情失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onError(String errorMsg) {
					ToastUtils2.show(errorMsg == null ? "获取订单详情失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onSuccess(Response<BaseResponse<MallNewOrderDetail>> response) {
					orderDetail = response.body()
						.getResult();
					// A detail with no order or no items counts as a failure, because
					// showSelectedGoods reads the order type and the goods dialog needs items.
					if ((orderDetail == null || orderDetail.getOrder() == null) || CollectionUtils.isEmpty(orderDetail.getOrderItems())) {
						ToastUtils2.show("获取订单详情失败");
						finish();
					}
				}
			});
	}
	
	private void loadAfterSaleReasons() {
		ApiBannerClient.getInstance()
			.getAfterSaleReasons(new ApiCallback<BaseResponse<List<MallAfterSaleReason>>>(this) {
				@Override
				public void onFail(String errorMsg, int errorCode) {
					ToastUtils2.show(errorMsg == null ? "获取退款原因信息失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onError(String errorMsg) {
					ToastUtils2.show(errorMsg == null ? "获取退款原因信息失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onSuccess(Response<BaseResponse<List<MallAfterSaleReason>>> response) {
					// An empty reason list closes the screen, since no reason could be picked and
					// submit would never pass.
					if (!CollectionUtils.isEmpty(response.body()
						.getResult())) {
						afterSaleReasons = response.body()
							.getResult();
					} else {
						ToastUtils2.show("获取退款原因信息失败");
						finish();
					}
				}
			});
	}
	public static void launch(Activity activity, String orderSn) {
		Intent intent = new Intent(activity, MallNewAfterActivity.class);
		intent.putExtra("key_order_sn", orderSn);
		activity.startActivity(intent);
	}
	
	/**
	 * Checks run in a fixed order: item, remarks, reason, then network. The first failure shows a
	 * message and stops, so nothing is sent. The trimmed remarks are kept in a field because
	 * submitApplication reads them later, possibly after an upload finishes.
	 */
	private void submit() {
		remarks = etRemarks.getText()
			.toString()
			.trim();
		if (TextUtils.isEmpty(selectedItem.getGoodsId())) {
			ToastUtils2.show("请选择退款商品");
			return;
		}
		if (TextUtils.isEmpty(remarks)) {
			ToastUtils2.show("请输入退款说明");
			return;
		}
		if (TextUtils.isEmpty(selectedReason.getId())) {
			ToastUtils2.show("请选择退款原因");
			return;
		}
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
			return;
		}
		// Without attachments the request is sent directly with a null URL list; with attachments
		// it goes through the size check and the upload first.
		if (selectedMedia.size() > 0) {
			checkAttachSizeAndUpload(selectedMedia);
		} else {
			submitApplication(null);
		}
		
	}
	
	/**
	 * Adds up the size of each non-null media entry, using the compressed path if set, else the
	 * real path, else the plain path. If the sum is over the limit a message is shown and nothing
	 * is uploaded or submitted; otherwise the list goes to uploadAttachments. A null list does
	 * nothing.
	 */
	public void checkAttachSizeAndUpload(ArrayList<LocalMedia> selectedMedia) {
		if (selectedMedia != null) {
			long fileSize = 0;
			for (int i = 0; i < selectedMedia.size(); i++) {
				if (selectedMedia.get(i) != null) {
					fileSize = fileSize + AlbumPicker.getFileSize(!TextUtils.isEmpty(selectedMedia.get(i)
						.getCompressPath()) ?
						selectedMedia.get(i)
							.getCompressPath() :
						!TextUtils.isEmpty(selectedMedia.get(i)
							.getRealPath()) ? selectedMedia.get(i)
							.getRealPath() : selectedMedia.get(i)
							.getPath());
				}
			}
			// 30 MB limit
			if (fileSize > 31457280L) {
				ToastUtils2.show(getString(R.string.core_errcode_attach_overflowwer));
				return;
			} else {
				uploadAttachments(selectedMedia);
			}
		}
	}
	
	/**
	 * Uploads all selected media in one call; on success with a non-null URL list, it copies the
	 * URLs and submits the request. A null result, a failure or an error leaves the screen open
	 * with nothing submitted, so the user can tap submit again.
	 */
	private void uploadAttachments(ArrayList<LocalMedia> selectedMedia) {
		List<String> attachUrls = new ArrayList<>();
		// The pending call is kept in the inherited call field.
		call = ApiBannerClient.getInstance()
			.uploadFiles(selectedMedia, new ApiCallback<BaseResponse<List<String>>>(this, false) {
				@Override
				public void onFail(String errorMsg, int errorCode) {
					ToastUtils2.show(errorMsg == null ? "上传附件失败" : errorMsg);
				}
				
				@Override
				public void onError(String errorMsg) {
					ToastUtils2.show(errorMsg == null ? "上传附件失败" : errorMsg);
				}
				
				@Override
				public void onSuccess(Response<BaseResponse<List<String>>> response) {
					if (response.body()
						.getResult() != null) {
						attachUrls.addAll(response.body()
							.getResult());
						submitApplication(attachUrls);
					}
				}
			});
	}
	
	private void submitApplication(List<String> attachUrls) {
		// Sends the amount exactly as shown in tvAfterNumRmb, so showSelectedGoods must have
		// filled it. The reason is sent as its text, not its id, and attachUrls is null when there
		// were no attachments.
		ApiBannerClient.getInstance()
			.applyAfterSale(tvAfterNumRmb.getText()
					.toString()
					.trim(), selectedItem.getGoodsId(), attachUrls, selectedItem.getSn(), remarks, selectedReason.getReason(),
				selectedItem.getSkuId(), new ApiCallback<BaseResponse<MallNewOrder>>(this) {
					@Override
					public void onFail(String errorMsg, int errorCode) {
						ToastUtils2.show(errorMsg == null ? "申请售后失败！" : errorMsg);
					}
					
					@Override
					public void onError(String errorMsg) {
						ToastUtils2.show(errorMsg == null ? "申请售后失败！" : errorMsg);
					}
					
					@Override
					public void onSuccess(Response<BaseResponse<MallNewOrder>> response) {
						ToastUtils2.show("提交成功，请耐心等待");
						// Subscribers to CartRefreshEvent are told to refresh before the screen
						// closes.
						EventBus.getDefault()
							.post(new CartRefreshEvent(true));
						finish();
					}
				});
	}
	
	private void initAdapter() {
		// The adapter shares selectedMedia and caps it at maxAttachCount.
		adapter = new UpLoadAttachAdapter(this, true, true, rcvAttach, selectedMedia, maxAttachCount, this);
		// Lays the attachment thumbnails out three per row.
		rcvAttach.setLayoutManager(new AutoGridLayoutManager(this, 3));
		rcvAttach.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	
	private void initTitleBar() {
		titleBar.setCentreTitle("申请退款");
		titleBar.setLeftImg(R.drawable.icon_app_title_back);
		titleBar.setLeftClickListener(() -> {
			onBack();
		});
	}
	
	/**
	 * Makes the item the current selection and fills the goods card, the picker label and the
	 * amount in tvAfterNumRmb; a null item changes nothing.
	 */
	private void showSelectedGoods(OrderItems item) {
		if (item != null) {
			rlGoods.setVisibility(View.VISIBLE);
			selectedItem = item;
			ivGoods.setCornerRadii(6, 6, 6, 6);
			ImageLoader.load(this, selectedItem.getImage(), ivGoods, R.drawable.icon_mall_goods_default);
			tvName.setText(selectedItem.getGoodsName());
			tvType.setText(selectedItem.getSpecsValue() + "                x" + selectedItem.getNum());
			// For order type 1 the amount is the item's flow price scaled by the share of units
			// not yet used: a flow price of 90 with 3 units, 1 of them used, gives 90 × 2 / 3 =
			// 60. Any other order type shows the full flow price.
			if (orderDetail.getOrder()
				.getOrderType() == 1) {
				tvAfterNumRmb.setText(PriceUtils.formatPrice(PriceUtils.toPriceString(selectedItem.getFlowPrice() * (selectedItem.getNum() - selectedItem.getUsedNum()) / selectedItem.getNum())));
			} else {
				tvAfterNumRmb.setText(PriceUtils.formatPrice(String.valueOf(selectedItem.getFlowPrice())));
			}
			tvGoodsSelect.setText(selectedItem.getGoodsName());
		}
	}
	
	/**
	 * Stores the picked reason and shows its text; a null reason is ignored.
	 */
	private void setSelectedReason(MallAfterSaleReason reason) {
		if (reason != null) {
			selectedReason = reason;
			tvServiceTypeSelect.setText(reason.getReason());
		}
	}
	
	private void onBack() {
		finish();
	}
	
	@Override
	public void doOnClick(View v) {
		switch (v.getId()) {
			case R.id.rl_goods_select:
				// Before the picker opens, each item's select flag is set by comparing its id to
				// the current selection, so the dialog marks the current choice; the dialog's
				// callback feeds showSelectedGoods.
				if (orderDetail != null && !CollectionUtils.isEmpty(orderDetail.getOrderItems())) {
					for (OrderItems item : orderDetail.getOrderItems()) {
						item.setSelect(TextUtils.equals(item.getId(), selectedItem.getId()));
					}
					MallNewAfterGoodsDialog dialog = new MallNewAfterGoodsDialog(MallNewAfterActivity.this, orderDetail.getOrderItems());
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					dialog.setOnSubmitClickListener((item) -> {
						showSelectedGoods(item);
					});
					dialog.show();
				}
				break;
			case R.id.rl_service_type:
				if (!CollectionUtils.isEmpty(afterSaleReasons)) {
					// Marks the reasons the same way, comparing each id against selectedReason.
					for (MallAfterSaleReason reason : afterSaleReasons) {
						reason.setSelect(TextUtils.equals(reason.getId(), selectedReason.getId()));
					}
					MallNewAfterTypeDialog dialog = new MallNewAfterTypeDialog(MallNewAfterActivity.this, afterSaleReasons);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					dialog.setOnSubmitClickListener((reason) -> {
						setSelectedReason(reason);
					});
					dialog.show();
				}
				break;
			case R.id.tv_submit:
				submit();
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a successful result from the picture selector request; the shared list is
		// refilled in place and the adapter redrawn.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			ArrayList<LocalMedia> efficientPictures = PictureSelector.obtainSelectorList(data);
			selectedMedia.clear();
			selectedMedia.addAll(efficientPictures);
			adapter.notifyDataSetChanged();
		}
	}
}
