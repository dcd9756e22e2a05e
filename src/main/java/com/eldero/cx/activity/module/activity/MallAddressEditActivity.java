/*
 * Adds a mall delivery address or edits an existing one, depending on the "key_type" extra, with
 * the existing address passed as "key_item" when editing. initView reads the intent, loads
 * provinces, cities and areas from the province.json asset into three index-aligned lists for a
 * three-column picker, and wires the clicks; initData pre-fills the form in edit mode. Saving
 * checks the inputs in a fixed order and then calls addAddress or editAddress. A successful save
 * or delete posts RefreshEvent(true), which the address list screen uses to reload, and then
 * closes this screen. The default flag is a switch whose state is flipped by tapping its row.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.module.model.CityAddressBean;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.AssetReader;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;

import retrofit2.Response;

public class MallAddressEditActivity extends BaseActivity {

    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;

    /**
     * MODE_ADD or MODE_EDIT; it is MODE_ADD when the extra is missing.
     */
    public int mode;
    /**
     * Address being edited, read from "key_item"; it stays null in add mode, and deleteAddress and
     * the edit branch of saveAddress use its id.
     */
    public MallAddress address;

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
     * cityList, cityNames and areaNames are parallel: for province index p and city index c,
     * cityNames.get(p).get(c) is the city name and areaNames.get(p).get(c) lists its areas. The
     * picker depends on this alignment.
     */
    public ArrayList<CityAddressBean> cityList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address_edit;
    }

    @Override
    public void initData() {
        if (mode == MODE_EDIT && address != null) {
            etName.setText(!TextUtils.isEmpty(address.getReceiver()) ? address.getReceiver() : "");
            etPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
            // Builds the same "province  city  district" text, with two spaces between the parts,
            // that the picker writes, so an unchanged edit submits the same region string.
            tvAddressSelect.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getDistrict());
            tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            etDetailAddress.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
            // A server flag of 1 turns the switch on; any other value leaves it off.
            switchButton.setChecked(address.getIsDefault() == 1);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("key_type", MODE_ADD);
        // The extra is read only when it is present, so address stays null in add mode.
        if (getIntent().getSerializableExtra("key_item") != null) {
            address = (MallAddress) getIntent().getSerializableExtra("key_item");
        }
        initTitleBar();
        loadCityData();
        rlAddress.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Delete is offered only in edit mode, where address has been read from the intent.
        tvDelete.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        switchButton.setSwitchImages(R.drawable.core_btn_on, R.drawable.core_btn_off, R.drawable.core_icon_white_btn);
        switchButton.invalidate();
        // The switch is disabled, and a click on the rl_set row, handled in onClick, toggles it.
        switchButton.setEnabled(false);
        // Feeds the reported state back through updateSwitch, which sets that same state: boo true
        // gives 0, and updateSwitch(0) checks the switch.
        switchButton.setOnChangedListener((wiperSwitch, boo) -> updateSwitch(boo ? 0 : 1));
    }

    @Override
    public void initListener() {
    }

    private void initTitleBar() {
        titleBar.setTitle(mode == MODE_ADD ? "新增收货地址" : "编辑收货地址");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightText("保存");
        titleBar.setOnRightClickListener(() -> submitAddress());
    }

    private void submitAddress() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // This local is the region text from the picker, not the MallAddress field; saveAddress
        // reads the field as this.address to get the id.
        String address = tvAddressSelect.getText().toString().trim();
        String detail = etDetailAddress.getText().toString().trim();
        int isDefault = switchButton.isChecked() ? 1 : 0;
        // Checks run in this order and only the first failing one shows a toast; nothing is sent
        // until all of them pass, and network availability is checked last.
        if (TextUtils.isEmpty(name)) {
            toastIfResumed("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            toastIfResumed(getString(R.string.core_login_empty_account));
        } else if (phone.length() < 11) {
            toastIfResumed(getString(R.string.core_login_error_account));
        } else if (TextUtils.isEmpty(address)) {
            toastIfResumed("请选择收货地址");
        } else if (TextUtils.isEmpty(detail)) {
            toastIfResumed("请输入详细地址");
        } else if (!NetworkUtils.isNetworkAvailable(MallAddressEditActivity.this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
        } else {
            saveAddress(name, phone, address, detail, isDefault);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three views that initView registered with this activity as click
        // listener.
        switch (view.getId()) {
            case R.id.rl_address:
                KeyboardUtils.hideSoftInput(MallAddressEditActivity.this);
                showCityPicker();
                break;
            case R.id.rl_set:
                // Passes 1 when the switch is checked and 0 when it is not, and updateSwitch
                // checks it only on 0, so each tap flips the state: checked gives 1, which clears
                // it.
                updateSwitch(switchButton.isChecked() ? 1 : 0);
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
        }
    }

    private void showCityPicker() {
        // The callback gets one index per column. Picking 0, 0, 0 writes the picker text of
        // cityList[0], its first city and that city's first area, joined by two spaces. A city
        // with no areas has a single "" area, so its text ends in two spaces that submitAddress
        // trims away.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tvAddressSelect.setText(cityList.get(options1).getPickerViewText() + "  "
                    + cityNames.get(options1).get(option2) + "  "
                    + areaNames.get(options1).get(option2).get(options3));
            tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
        }).setTitleText("地址选择")
                .setDividerColor(getResources().getColor(R.color.core_text_color_third))
                .setTextColorCenter(getResources().getColor(R.color.mall_member_text))
                .setSubmitColor(getResources().getColor(R.color.core_text_color_primary))
                .setCancelColor(getResources().getColor(R.color.core_text_color_primary))
                .setContentTextSize(20)
                .build();

        // Uses the three nested lists from loadCityData: the second column shows the cities of the
        // selected province and the third shows the areas of the selected city.
        pvOptions.setPicker(cityList, cityNames, areaNames);
        pvOptions.show();
    }

    public static void start(Activity activity, int mode, MallAddress address) {
        Intent intent = new Intent(activity, MallAddressEditActivity.class);
        intent.putExtra("key_type", mode);
        // The item extra is added only when an address is given; MODE_ADD callers pass null.
        if (address != null) {
            intent.putExtra("key_item", address);
        }
        activity.startActivity(intent);
    }

    private void deleteAddress() {

        // Needs address to be set, which is the case in edit mode, the only mode in which the
        // delete button is visible.
        ApiClient.getInstance().deleteAddress(address.getId(), new ApiCallback<BaseResponse<String>>(MallAddressEditActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("删除收货地址成功");
                // Tells the list screen to reload rather than changing its rows directly.
                EventBus.getDefault().post(new RefreshEvent(true));
                finish();
            }

            @Override
            public void onFail(String msg, int code) {
                toastIfResumed("删除收货地址失败");
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "删除收货地址失败": msg);
            }
        });
    }

    private void loadCityData() {
        // The asset text goes straight to parseCityJson, which returns an empty list if the text
        // cannot be parsed as a JSON array, and then all three lists stay empty.
        String json = new AssetReader().readAsset(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<CityAddressBean> jsonBean = parseCityJson(json);
        cityList = jsonBean;
        // Each pass appends one entry to cityNames and one to areaNames, in the same order as
        // cityList, which keeps the three lists index-aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityNames2 = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaNames3 = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityNames2.add(cityName);//添加城市
                ArrayList<String> cityAreaNames = new ArrayList<>();//该城市的所有地区列表
                // Every city gets at least one area entry, an empty string when it has none, so
                // the third picker column is never empty and index 0 is always valid.
                if (jsonBean.get(i).getCityList().get(c).getArea() != null && jsonBean.get(i).getCityList().get(c).getArea().size() != 0) {//如果该城市的地区不为空，则获取并保存地区
                    cityAreaNames.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                } else {//如果为空，则添加空数据
                    cityAreaNames.add("");
                }
                areaNames3.add(cityAreaNames);//添加该城市的地区数据
            }
            /*
             * 添加城市数据
             */
            cityNames.add(cityNames2);

            /*
             * 添加地区数据
             */
            areaNames.add(areaNames3);
        }


    }

    /**
     * 解析省份信息
     */
    public ArrayList<CityAddressBean> parseCityJson(String josn) {
        // Each array element is turned back into a JSON string and mapped onto CityAddressBean by
        // Gson. Any exception, such as from invalid JSON or from a non-object element whose
        // optJSONObject is null, stops parsing and returns the provinces read so far.
        ArrayList<CityAddressBean> areaList = new ArrayList<CityAddressBean>();
        try {
            JSONArray areaArray = new JSONArray(josn);
            Gson jsonParse = new Gson();
            for (int i = 0; i < areaArray.length(); i++) {
                String josns = areaArray.optJSONObject(i).toString();
                CityAddressBean areaModel = jsonParse.fromJson(josns, CityAddressBean.class);
                areaList.add(areaModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaList;
    }

    /**
     * 更新开关状态
     */
    private void updateSwitch(int check) {
        // A check of 0 means on and any other value means off; updateSwitch(0) checks the switch
        // and updateSwitch(1) clears it.
        switchButton.setChecked(check == 0);
        switchButton.invalidate();
    }

    /**
     * 保存信息
     */
    private void saveAddress(String name, String phone, String address, String detail, int isDefault) {

        // 显示加载框
        LoadingDialog.show(MallAddressEditActivity.this);
        // Add mode sends no id, while edit mode sends the id of the address passed in "key_item".
        // On success the list is told to reload and the screen closes; on failure the screen stays
        // open with its inputs.
        if (mode == MODE_ADD) {
            ApiClient.getInstance().addAddress(name,phone,address, detail, isDefault,new ApiCallback<BaseResponse<String>>(MallAddressEditActivity.this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    toastIfResumed("新增收货地址成功");
                    EventBus.getDefault().post(new RefreshEvent(true));
                    finish();
                }

                @Override
                public void onFail(String msg, int code) {
                    // Server failures show fixed text; only transport errors show the received
                    // message when there is one.
                    toastIfResumed("新增收货地址失败");
                }

                @Override
                public void onError(String msg) {
                    toastIfResumed(msg == null ? "新增收货地址失败": msg);
                }
            });
        } else {
            ApiClient.getInstance().editAddress(this.address.getId(),name,phone,address, detail, isDefault,new ApiCallback<BaseResponse<String>>(MallAddressEditActivity.this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    toastIfResumed("编辑收货地址成功");
                    EventBus.getDefault().post(new RefreshEvent(true));
                    finish();
                }

                @Override
                public void onFail(String msg, int code) {
                    toastIfResumed("编辑收货地址失败");
                }

                @Override
                public void onError(String msg) {
                    toastIfResumed(msg == null ? "编辑收货地址失败": msg);
                }
            });
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
