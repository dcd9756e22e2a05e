/*
 * Shows a form for adding a takeaway delivery address or editing an existing one, chosen by the
 * type given to start. initView reads the type and the optional address from the intent, and
 * initData then fills the form from that address in edit mode. Tapping the address row opens a
 * location picker, and its result replaces the selected address text and coordinates. Saving
 * checks the inputs in a fixed order and sends an add or update request. On success it posts an
 * EventAddress refresh event and closes the screen.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.PublishSelectAddressActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventAddress;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.weights.TitleBarView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 外卖地址编辑页
 */
public class TakeawayAddressEditActivity extends BaseActivity {

    /**
     * Values passed as "key_type". Only TYPE_ADD selects the add request and title; any other
     * value takes the edit path.
     */
    public static final int TYPE_EDIT = 1;//编辑地址
    public static final int TYPE_ADD = 0;//新增地址

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_address_select)
    public TextView tvAddressSelect;
    @BindView(R.id.et_detail_address)
    public EditText etDetailAddress;

    /**
     * Set from the intent in initView and read by initData, initTitleBar and saveAddress.
     */
    public int addressType;
    public MallMemberAddress address;
    /**
     * Filled either from the edited address or from the picker result. submitForm requires
     * selectedAddress, but latitude and longitude are sent without any check.
     */
    public String selectedAddress;
    public String latitude;
    public String longitude;

    @Override
    public int setParentView() {
        return R.layout.activity_takeaway_address_edit;
    }

    @Override
    public void initData() {
        if (addressType == TYPE_EDIT) {
            if (address != null) {
                // A null or empty path becomes "", so submitForm still reports that no address has
                // been chosen.
                selectedAddress = !TextUtils.isEmpty(address.getConsigneeAddressPath()) ? address.getConsigneeAddressPath() : "";
                latitude = address.getLat();
                longitude = address.getLon();
                tvAddressSelect.setText(selectedAddress);
                // The same colour is applied after a picker result, so both ways of setting an
                // address look alike.
                tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
                etDetailAddress.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
                etName.setText(!TextUtils.isEmpty(address.getName()) ? address.getName() : "");
                etPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is missing, the screen opens in add mode.
        addressType = getIntent().getIntExtra("key_type", TYPE_ADD);
        // address is assigned only when the extra is present; otherwise it stays null.
        if (getIntent().getSerializableExtra("key_item") != null) {
            address = (MallMemberAddress) getIntent().getSerializableExtra("key_item");
        }
        initTitleBar();
        // The activity itself is the click listener; onClick sends taps on the address row to the
        // picker.
        rlAddress.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // result of the address picker
            if (requestCode == 11002) {
                // The parts are joined with no separator: a location "A" with tiny part "B" gives
                // "AB". If the tiny part is empty, the result is just the location.
                selectedAddress = !TextUtils.isEmpty(data.getStringExtra("tag_location_tiny"))
                        ? data.getStringExtra("tag_location") + data.getStringExtra("tag_location_tiny") : data.getStringExtra("tag_location");
                latitude = data.getStringExtra("tag_location_lat");
                longitude = data.getStringExtra("tag_location_lon");
                tvAddressSelect.setText(selectedAddress);
                tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                PublishSelectAddressActivity.start(this);
                break;
        }
    }

    /**
     * Nothing to register here, because initView and initTitleBar already set every listener.
     */
    @Override
    public void initListener() {

    }

    /**
     * Pass null for address when adding. It is then left out of the intent, and initView keeps the
     * field null.
     */
    public static void start(Activity activity, int type, MallMemberAddress address) {
        Intent intent = new Intent(activity, TakeawayAddressEditActivity.class);
        intent.putExtra("key_type", type);
        if (address != null) {
            intent.putExtra("key_item", address);
        }
        activity.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(addressType == TYPE_ADD ? "新增收货地址" : "编辑收货地址");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("保存");
        titleBar.setRightTextClickListener(() -> {
            submitForm();
        });
    }

    //提交表单
    private void submitForm() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detailAddress = etDetailAddress.getText().toString().trim();
        // The checks run in this order, and the first failing one shows its message and stops. For
        // example, an empty name with no chosen address reports only the missing address.
        if (TextUtils.isEmpty(selectedAddress)) {
            toastIfResumed("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            toastIfResumed("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toastIfResumed(getString(R.string.core_login_empty_account));
            return;
        }
        // This is only a lower bound: a 10-character phone number is rejected, while 11 or more
        // characters pass.
        if (phone.length() < 11) {
            toastIfResumed(getString(R.string.core_login_error_account));
            return;
        }
        // Connectivity is checked last, so no request is sent and no dialog is shown while
        // offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        saveAddress(detailAddress, phone, name);
    }

    private void saveAddress(String detailAddress, String phone, String name) {
        // A progress dialog is shown before either request starts.
        TqProgressDialog.showDialog(this);
        if (addressType == TYPE_ADD) {
            FastNetWorkTakeaway.getInstance().addTakeawayAddress(selectedAddress, detailAddress, phone, name,
                    latitude, longitude, new ResponseCallBack<BaseResponse<String>>(this) {
                        @Override
                        public void onSucceed(Response<BaseResponse<String>> response) {
                            toastIfResumed("新增收货地址成功");
                            // TakeawayAddressListActivity subscribes to this event and reloads its
                            // list when refresh is true.
                            EventBus.getDefault().post(new EventAddress(true));
                            TakeawayAddressEditActivity.this.finish();
                        }

                        @Override
                        public void onFailed(String response, int errCode) {
                            toastIfResumed("新增收货地址失败");
                        }

                        @Override
                        public void onNetworkError(String throwable) {
                            // Shows the error text when there is one, otherwise a fixed failure
                            // message.
                            toastIfResumed(throwable == null ? "新增收货地址失败" : throwable);
                        }
                    });
        } else {
            // The edit path reads the id of the address passed in through the intent, so an
            // address must have been supplied.
            FastNetWorkTakeaway.getInstance().updateTakeawayAddress(address.getId(), selectedAddress, detailAddress, phone, name,
                    latitude, longitude, new ResponseCallBack<BaseResponse<String>>(this) {
                        @Override
                        public void onSucceed(Response<BaseResponse<String>> response) {
                            toastIfResumed("编辑收货地址成功");
                            EventBus.getDefault().post(new EventAddress(true));
                            TakeawayAddressEditActivity.this.finish();
                        }

                        @Override
                        public void onFailed(String response, int errCode) {
                            // Unlike onNetworkError, this ignores the server's response text and
                            // always shows the fixed message.
                            toastIfResumed("编辑收货地址失败");
                        }

                        @Override
                        public void onNetworkError(String throwable) {
                            toastIfResumed(throwable == null ? "编辑收货地址失败" : throwable);
                        }
                    });
        }
    }
}
