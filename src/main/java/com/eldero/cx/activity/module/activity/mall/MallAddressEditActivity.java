/*
 * Screen for creating or editing a mall delivery address. The start helper packs a mode (TYPE_ADD
 * or TYPE_EDIT) and an optional MallAddress into the intent, initView reads them and builds the
 * province, city and district lists from province.json, and initData fills the form in edit mode.
 * The region picker writes its choice into tvAddressSelect as three names joined by two spaces,
 * and that text is what validateAndSave checks and submitAddress sends as the address. Saving,
 * deleting and the default switch all run from clicks, and each successful request posts
 * EventAddress(true) and closes the screen.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventAddress;
import com.eldero.cx.activity.module.model.CityAddressBean;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.GetJsonDataUtil;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Response;

/**
 * 新增/编辑收货地址页
 */
public class MallAddressEditActivity extends BaseActivity {

    /**
     * Mode values sent as the key_type extra; TYPE_ADD is also the default when the extra is
     * missing, so a bare intent opens an empty add form.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;

    /**
     * These public fields are filled by MallAddressEditActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.title_bar) public TitleBarView titleBar;
    @BindView(R.id.et_name) public EditText etName;
    @BindView(R.id.et_phone) public EditText etPhone;
    @BindView(R.id.rl_address) public RelativeLayout rlAddress;
    @BindView(R.id.tv_address_select) public TextView tvAddressSelect;
    @BindView(R.id.et_detail_address) public EditText etDetailAddress;
    @BindView(R.id.rl_set) public RelativeLayout rlSet;
    @BindView(R.id.switch_button) public WiperSwitch switchButton;
    @BindView(R.id.tv_delete) public TextView tvDelete;

    /**
     * Chosen mode; it decides the title text, delete-button visibility, whether initData
     * pre-fills, and whether submitAddress adds or edits.
     */
    public int type;
    /**
     * Address being edited, read from the key_item extra; it stays null when start was given no
     * item, and its id is used by the delete and edit requests.
     */
    public MallAddress address;

    // 省市区数据
    public ArrayList<CityAddressBean> cityAddressList = new ArrayList<>();
    /**
     * cityNames.get(p) holds the city names of province p, in the same order as
     * cityAddressList.get(p).getCityList().
     */
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * areaNames.get(p).get(c) holds the district names of city c in province p; it is never empty,
     * because initCityData puts "" for a city without districts.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("key_type", TYPE_ADD);
        if (getIntent().getSerializableExtra("key_item") != null) {
            address = (MallAddress) getIntent().getSerializableExtra("key_item");
        }

        initTitleBar();
        // Must run only once per screen: it appends to cityNames and areaNames without clearing
        // them, so a second call would double every province's entries.
        initCityData();

        rlAddress.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        // Delete applies only to an existing address, so it is hidden in add mode.
        tvDelete.setVisibility(type == TYPE_EDIT ? View.VISIBLE : View.GONE);

        switchButton.loadBitmaps(R.drawable.core_btn_on, R.drawable.core_btn_off, R.drawable.core_icon_white_btn);
        switchButton.invalidate();
        // With the switch disabled, the default flag is toggled through the rl_set row click in
        // onClick.
        switchButton.setEnabled(false);
        // setSwitchChecked inverts its argument, so this leaves the switch in checkState: false
        // gives 1, which gives setChecked(false).
        switchButton.setOnChangedListener((wiperSwitch, checkState) ->
                setSwitchChecked(!checkState ? 1 : 0));
    }

    @Override
    public void initData() {
        // Relies on address read from the intent in initView; an empty receiver, mobile or detail
        // becomes an empty field, and isDefault 1 turns the switch on.
        if (type == TYPE_EDIT && address != null) {
            etName.setText(!TextUtils.isEmpty(address.getReceiver()) ? address.getReceiver() : "");
            etPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
            // Uses the same two-space joined format the picker writes, so a stored address reads
            // as if it had just been picked.
            tvAddressSelect.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getDistrict());
            tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            etDetailAddress.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
            switchButton.setChecked(address.getIsDefault() == 1);
        }
    }

    @Override
    public void initListener() {
        // 点击事件已在 initView 中通过 setOnClickListener 设置
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                KeyboardUtils.hideSoftInput(this);
                showAddressPicker();
                break;
            case R.id.rl_set:
                // Toggles the switch: a checked switch passes 1, which setSwitchChecked turns into
                // setChecked(false), and an unchecked one passes 0 and becomes checked.
                setSwitchChecked(switchButton.isChecked() ? 1 : 0);
                break;
            case R.id.tv_delete:
                deleteAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * type should be TYPE_ADD or TYPE_EDIT; a null item is left out of the intent, which leaves
     * address null on the new screen.
     */
    public static void start(Activity activity, int type, MallAddress item) {
        Intent intent = new Intent(activity, MallAddressEditActivity.class);
        intent.putExtra("key_type", type);
        if (item != null) {
            intent.putExtra("key_item", item);
        }
        activity.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(type == TYPE_ADD ? "新增收货地址" : "编辑收货地址");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("保存");
        // The save text is the only path into validateAndSave and so into submitAddress.
        titleBar.setRightTextClickListener(this::validateAndSave);
    }

    /**
     * Checks the fields from top to bottom and toasts only the first problem. Every value is
     * trimmed, so whitespace-only input counts as empty, and the network check comes last, after
     * the form is valid.
     */
    private void validateAndSave() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = tvAddressSelect.getText().toString().trim();
        String detailAddress = etDetailAddress.getText().toString().trim();
        // The default flag is sent as 1 when the switch is on and 0 when it is off.
        int isDefaultState = switchButton.isChecked() ? 1 : 0;

        if (TextUtils.isEmpty(name)) {
            toastIfResumed("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            toastIfResumed(getString(R.string.core_login_empty_account));
        } else if (phone.length() < 11) {
            toastIfResumed(getString(R.string.core_login_error_account));
        } else if (TextUtils.isEmpty(address)) {
            toastIfResumed("请选择收货地址");
        } else if (TextUtils.isEmpty(detailAddress)) {
            toastIfResumed("请输入详细地址");
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
        } else {
            submitAddress(name, phone, address, detailAddress, isDefaultState);
        }
    }

    /**
     * The argument is inverted: 0 checks the switch and any other value unchecks it; invalidate
     * then redraws it.
     */
    private void setSwitchChecked(int isDefault) {
        switchButton.setChecked(isDefault == 0);
        switchButton.invalidate();
    }

    private void showAddressPicker() {
        // The callback gets three indexes and looks each one up in the parallel lists; for example
        // (2, 0, 1) takes province 2, its first city, and that city's second district.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                String opt1tx = cityAddressList.get(options1).getPickerViewText();
                String opt2tx = cityNames.get(options1).get(options2);
                String opt3tx = areaNames.get(options1).get(options2).get(options3);
                tvAddressSelect.setText(opt1tx + "  " + opt2tx + "  " + opt3tx);
                tvAddressSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
        }).setTitleText("地址选择")
          .setDividerColor(getResources().getColor(R.color.core_text_color_third))
          .setTextColorCenter(getResources().getColor(R.color.mall_member_text))
          .setSubmitColor(getResources().getColor(R.color.core_text_color_primary))
          .setCancelColor(getResources().getColor(R.color.core_text_color_primary))
          .setContentTextSize(20)
          .build();

        // The three lists must stay aligned by province and city, as initCityData builds them, for
        // the linked columns to match.
        pvOptions.setPicker(cityAddressList, cityNames, areaNames);
        pvOptions.show();
    }

    private void initCityData() {
        // The asset text is read through GetJsonDataUtil, and parseCityList turns it into one
        // CityAddressBean per array element.
        String addressJsonData = new GetJsonDataUtil().getJson(this, "province.json");
        cityAddressList = parseCityList(addressJsonData);

        for (int i = 0; i < cityAddressList.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();

            for (int j = 0; j < cityAddressList.get(i).getCityList().size(); j++) {
                cityList.add(cityAddressList.get(i).getCityList().get(j).getName());

                ArrayList<String> area = new ArrayList<>();
                // A city with a null or empty area list gets one "" entry, so the third column
                // always has an item for get(options3). For example, a province with city A
                // (districts x, y) and city B (none) adds [[x, y], [""]] to areaNames.
                if (cityAddressList.get(i).getCityList().get(j).getArea() == null ||
                        cityAddressList.get(i).getCityList().get(j).getArea().size() == 0) {
                    area.add("");
                } else {
                    area.addAll(cityAddressList.get(i).getCityList().get(j).getArea());
                }
                areaList.add(area);
            }

            cityNames.add(cityList);
            areaNames.add(areaList);
        }
    }

    /**
     * Converts each element of a JSON array with Gson. Bad JSON, or an element that is not an
     * object, is printed and ends the loop, so the entries parsed so far are returned, possibly
     * none.
     */
    public ArrayList<CityAddressBean> parseCityList(String result) {
        ArrayList<CityAddressBean> detail = new ArrayList<>();
        try {
            JSONArray cityAddressArray = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < cityAddressArray.length(); i++) {
                CityAddressBean entity = gson.fromJson(cityAddressArray.optJSONObject(i).toString(), CityAddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Deletes by the id of address, so address must be set; this is reached only from tvDelete,
     * which is shown only in edit mode. Failures only toast, and the screen stays open.
     */
    private void deleteAddress() {
        FastNetWorkMall.getInstance().deleteAddress(String.valueOf(address.getId()), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastDeleteSuccess(MallAddressEditActivity.this, "删除收货地址成功");
                EventBus.getDefault().post(new EventAddress(true));
                MallAddressEditActivity.this.finish();
            }

            @Override
            public void onFailed(String s, int code) {
                toastDeleteFailure(MallAddressEditActivity.this, "删除收货地址失败");
            }

            @Override
            public void onNetworkError(String message) {
                toastDeleteError(MallAddressEditActivity.this, message != null ? message : "删除收货地址失败");
            }
        });
    }

    private void submitAddress(String name, String phone, String address, String detailAddress, int isDefaultState) {
        // A progress dialog is shown before either request is sent.
        TqProgressDialog.showDialog(this);
        if (type == TYPE_ADD) {
            // An add request carries no id; the region goes as the single joined string from
            // tvAddressSelect.
            FastNetWorkMall.getInstance().addAddress(name, phone, address, detailAddress, isDefaultState,
                    new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastAddSuccess(MallAddressEditActivity.this, "新增收货地址成功");
                    // Tells listeners that the address list changed, before this screen closes.
                    EventBus.getDefault().post(new EventAddress(true));
                    MallAddressEditActivity.this.finish();
                }

                @Override
                public void onFailed(String s, int code) {
                    toastAddFailure(MallAddressEditActivity.this, "新增收货地址失败");
                }

                @Override
                public void onNetworkError(String message) {
                    toastAddError(MallAddressEditActivity.this, message != null ? message : "新增收货地址失败");
                }
            });
        } else {
            // this.address is the MallAddress field; the parameter named address is the joined
            // region text, so the qualifier is needed here.
            FastNetWorkMall.getInstance().editAddress(String.valueOf(this.address.getId()), name, phone, address, detailAddress, isDefaultState,
                    new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastEditSuccess(MallAddressEditActivity.this, "编辑收货地址成功");
                    EventBus.getDefault().post(new EventAddress(true));
                    MallAddressEditActivity.this.finish();
                }

                @Override
                public void onFailed(String s, int code) {
                    toastEditFailure(MallAddressEditActivity.this, "编辑收货地址失败");
                }

                @Override
                public void onNetworkError(String message) {
                    toastEditError(MallAddressEditActivity.this, message != null ? message : "编辑收货地址失败");
                }
            });
        }
    }

    /**
     * Each toast helper below forwards the message to the given activity's toastIfResumed; they
     * differ only by name, one for each outcome of add, edit and delete.
     */
    public static void toastAddSuccess(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastAddFailure(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastAddError(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastEditSuccess(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastEditFailure(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastEditError(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastDeleteSuccess(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastDeleteFailure(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }

    public static void toastDeleteError(MallAddressEditActivity activity, String message) {
        activity.toastIfResumed(message);
    }
}
