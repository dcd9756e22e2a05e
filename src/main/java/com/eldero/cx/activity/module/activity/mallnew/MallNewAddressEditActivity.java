/*
 * Screen for creating or editing a shipping address. A caller launches it through start, which
 * puts a mode and an optional existing address into the intent. initView reads them back, loads a
 * three-level region tree from a bundled JSON asset into parallel lists, and wires the clicks.
 * initData fills the form when editing. The save action validates the form and sends an add or
 * edit request, and the delete action sends a delete request. Each successful request posts an
 * AddressChangedEvent and closes the screen.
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

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.CityAddressBean;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;

import com.eldero.cx.activity.module.event.AddressChangedEvent;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.GetJsonDataUtil;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Response;

/**
 * 功能：新增/编辑收货地址
 */
public class MallNewAddressEditActivity extends BaseActivity {
    
    /**
     * Mode values carried under the "key_type" extra; TYPE_ADD is also the fallback when that
     * extra is absent.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;
    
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
    @BindView(R.id.rl_set)
    public RelativeLayout rlSet;
    @BindView(R.id.switch_button)
    public WiperSwitch switchButton;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    
    /**
     * Three parallel lists for the region picker: cities.get(i) and districts.get(i) belong to
     * provinces.get(i), and districts.get(i).get(j) belongs to cities.get(i).get(j).
     * onAddressPicked relies on this alignment when it indexes all three with the same picker
     * positions.
     */
    private ArrayList<CityAddressBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Mode read from the intent; it decides the title, whether delete is shown, whether initData
     * fills the form and which request saveAddress sends.
     */
    private int addressType;
    /**
     * Existing address passed in for editing, whose id the edit and delete requests send; it stays
     * null when the intent carried no "key_item".
     */
    private MallMemberAddress address;
    
    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_address_edit;
    }
    
    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
    
    @Override
    public void initListener() {
    }
    
    /**
     * 提交数据
     */
    private void submit() {
        // Every value is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The region is read back from the label that onAddressPicked or initData filled in, not
        // from the picker lists.
        String address = tvAddressSelect.getText().toString().trim();
        String detailAddress = etDetailAddress.getText().toString().trim();
        // 是否为默认地址
        boolean defaultAddressFlag = switchButton.isChecked();
        // Checks run in order and stop at the first failure with a toast, so only one problem is
        // reported per tap. The network check comes last, after the form is known to be complete.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(getString(R.string.core_login_empty_account));
            return;
        }
        // Only a lower bound is checked: a 10-character number is rejected, while 11 or more
        // characters pass.
        if (phone.length() < 11) {
            ToastUtils2.show(getString(R.string.core_login_error_account));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils2.show("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils2.show("请输入详细地址");
            return;
        }
        if (!NetworkUtils2.isConnected(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        saveAddress(address, detailAddress, defaultAddressFlag, phone, name);
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        // These keys must match the ones written by start.
        addressType = getIntent().getIntExtra("key_type", TYPE_ADD);
        if (getIntent().getSerializableExtra("key_item") != null) {
            address = (MallMemberAddress) getIntent().getSerializableExtra("key_item");
        }
        initTitleBar();
        loadAreaData();
        rlAddress.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Delete acts on an existing item's id, so it is shown only in edit mode.
        tvDelete.setVisibility(addressType == TYPE_EDIT ? View.VISIBLE : View.GONE);
        switchButton.loadBitmaps(R.drawable.core_btn_on, R.drawable.core_btn_off, R.drawable.core_icon_white_btn);
        switchButton.invalidate();
        switchButton.setEnabled(false);//默认不可开启
        // The reported open value goes through setSwitchState, which leaves the checked state
        // equal to open: open true gives state 0, which means checked, and open false gives state
        // 1, which means unchecked.
        switchButton.setOnChangedListener((switchView, open) -> {
            onSwitchChanged(switchView, open);
        });
    }
    
    @Override
    public void initData() {
        // Fills the form only when editing an item that was passed in; null or empty fields become
        // empty text. The region label also takes the primary text color, as onAddressPicked sets
        // it after a pick.
        if (addressType == TYPE_EDIT && address != null) {
            etName.setText(!TextUtils.isEmpty(address.getName()) ? address.getName() : "");
            etPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
            tvAddressSelect.setText(!TextUtils.isEmpty(address.getConsigneeAddressPath()) ? address.getConsigneeAddressPath() : "");
            tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            etDetailAddress.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
            switchButton.setChecked(address.isDefault());
        }
    }
    
    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                KeyboardUtils.hideSoftInput(MallNewAddressEditActivity.this);
                showAreaPicker();
                break;
            case R.id.rl_set:
                // Tapping the row inverts the switch: a checked switch maps to state 1, which
                // setSwitchState turns into unchecked, and an unchecked one maps to 0, which turns
                // into checked.
                setSwitchState(switchButton.isChecked() ? 1 : 0);
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
            default:
                break;
        }
    }
    
    /**
     * 标题初始化及监听
     */
    private void initTitleBar() {
        titleBar.setCentreTitle(addressType == TYPE_ADD ? "新增收货地址" : "编辑收货地址");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // Back only closes the screen without saving; the right-hand text is the save action that
        // runs submit.
        titleBar.setLeftClickListener(this::goBack);
        titleBar.setRightText("保存");
        titleBar.setRightTextClickListener(this::onSaveClick);
    }
    
    private void goBack() {
        finish();
    }
    
    private void onSaveClick() {
        submit();
    }
    
    private void onSwitchChanged(WiperSwitch view, boolean open) {
        setSwitchState(!open ? 1 : 0);
    }
    
    /**
     * 地址选择器
     */
    private void showAreaPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            onAddressPicked(options1, option2, options3, v);
        }).setTitleText("地址选择")
                .setDividerColor(getResources().getColor(R.color.core_text_color_third))
                .setTextColorCenter(getResources().getColor(R.color.mall_member_text))
                .setSubmitColor(getResources().getColor(R.color.core_text_color_primary))
                .setCancelColor(getResources().getColor(R.color.core_text_color_primary))
                .setContentTextSize(20)
                .build();
        // The lists from loadAreaData feed the province, city and district columns; if the JSON
        // could not be parsed they are empty.
        pvNoLinkOptions.setPicker(provinces, cities, districts);//三级选择器
        pvNoLinkOptions.show();
    }
    
    
    private void onAddressPicked(int options1, int option2, int options3, View v) {
        // The chosen names are joined with no separator, so province "A", city "B" and district
        // "C" give "ABC". For a city whose area list was replaced by the single empty placeholder,
        // the result is just "AB".
        String tx = provinces.get(options1).getPickerViewText()
                + cities.get(options1).get(option2)
                + districts.get(options1).get(option2).get(options3);
        tvAddressSelect.setText(tx);
        tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
    }
    
    
    /**
     * 切换按钮动态设置
     */
    private void setSwitchState(int state) {
        // State 0 means checked and any other value means unchecked; invalidate asks the custom
        // switch to redraw in its new state.
        switchButton.setChecked(state == 0 ? true : false);
        switchButton.invalidate();
    }
    
    /**
     * Static launcher. The item is attached only when non-null, which matches the null check in
     * initView. An edit-mode save and a delete both read the item's id.
     */
    public static void start(Activity mContext, int addressType, MallMemberAddress item) {
        Intent intent = new Intent(mContext, MallNewAddressEditActivity.class);
        intent.putExtra("key_type", addressType);
        if (item != null) {
            intent.putExtra("key_item", item);
        }
        mContext.startActivity(intent);
    }
    
    /**
     * 保存收货地址
     */
    private void saveAddress(String address, String detailAddress, boolean defaultAddressFlag, String phone, String name) {
        // The loading indicator is shown before the add or edit request is chosen by mode.
        LoadingHelper.show(this);
        if (addressType == TYPE_ADD) {
            ApiClient.getInstance().addAddress(address, detailAddress, defaultAddressFlag, phone, name, new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onFail(String msg, int code) {
                    ToastUtils2.show("新增收货地址失败");
                }
                
                @Override
                public void onError(String msg) {
                    // Falls back to the fixed failure message when the error carries no text.
                    ToastUtils2.show(msg != null ? msg : "新增收货地址失败");
                }
                
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastUtils2.show("新增收货地址成功");
                    // On success, AddressChangedEvent subscribers are told before the screen
                    // closes. Failures only show a toast and leave the screen open with the form
                    // intact.
                    EventBus.getDefault().post(new AddressChangedEvent(true));
                    MallNewAddressEditActivity.this.finish();
                }
            });
        } else {
            // The parameter named address holds the region text and shadows the field, so
            // this.address is needed to reach the stored item and its id.
            ApiClient.getInstance().editAddress(this.address.getId(), address, detailAddress, defaultAddressFlag, phone, name, new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onFail(String msg, int code) {
                    ToastUtils2.show("编辑收货地址失败");
                }
                
                @Override
                public void onError(String msg) {
                    ToastUtils2.show(msg != null ? msg : "编辑收货地址失败");
                }
                
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastUtils2.show("编辑收货地址成功");
                    EventBus.getDefault().post(new AddressChangedEvent(true));
                    MallNewAddressEditActivity.this.finish();
                }
            });
        }
        
    }
    
    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        LoadingHelper.show(this);
        // Sends the id of the item passed in through the intent.
        ApiClient.getInstance().deleteAddress(address.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils2.show("删除收货地址失败");
            }
            
            @Override
            public void onError(String msg) {
                ToastUtils2.show(msg != null ? msg : "删除收货地址失败");
            }
            
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("删除收货地址成功");
                EventBus.getDefault().post(new AddressChangedEvent(true));
                MallNewAddressEditActivity.this.finish();
            }
        });
        
    }
    
    /**
     * Builds the parallel picker lists: provinces is replaced by the parsed list, while cities and
     * districts are appended to, one entry per province, in the same order.
     */
    private void loadAreaData() {
        String json = new GetJsonDataUtil().getJson(this, "province.json");
        provinces = parseAddressJson(json);
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> city = new ArrayList<>();//该省城市列表（第二级）
            ArrayList<ArrayList<String>> areas = new ArrayList<>();//该省的所有区县列表(第三极)
            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {//遍历该省的城市
                String cityName = provinces.get(i).getCityList().get(j).getName();
                city.add(cityName);//添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with a null or empty area list gets one empty string, so
                // districts.get(i).get(j).get(0) exists when onAddressPicked reads it.
                if (provinces.get(i).getCityList().get(j).getArea() == null
                        || provinces.get(i).getCityList().get(j).getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(provinces.get(i).getCityList().get(j).getArea());
                }
                areas.add(cityAreaList);//添加该省所有地区数据
            }
            cities.add(city);//添加城市数据
            districts.add(areas);// 添加地区数据
        }
    }
    
    /**
     * Parses a JSON array whose elements are province objects, turning each one into a
     * CityAddressBean with Gson.
     */
    public ArrayList<CityAddressBean> parseAddressJson(String json) {
        ArrayList<CityAddressBean> provinceList = new ArrayList<>();
        // Any failure is caught, such as malformed JSON or an element that is not an object
        // (optJSONObject then gives null and toString throws). The entries parsed before the
        // failure are returned, or an empty list if there were none.
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityAddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityAddressBean.class);
                provinceList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceList;
    }
    
}
