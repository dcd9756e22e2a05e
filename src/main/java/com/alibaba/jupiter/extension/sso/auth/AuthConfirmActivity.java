/*
 * Shows an authorization consent screen. On confirm it runs one of three verification paths chosen
 * from the intent extras. The default path first asks the backend which verification types apply.
 * Another path verifies by ID card and name. A legal-person path, for account type 2, first
 * prepares the login and may let the user pick a company account. Outcomes go through
 * onAuthSuccess, onAuthFailed and onAuthCancel, which report to the auth callback held by the SSO
 * service manager; success and cancel close the screen, while failure shows a toast and leaves it
 * open.
 */
package com.alibaba.jupiter.extension.sso.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.provider.MultiportVerifyAPI;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.sso.api.AuthCheckApi;
import com.alibaba.jupiter.extension.sso.legal.ChooseCompanyDialog;
import com.alibaba.jupiter.extension.sso.legal.LegalController;
import com.alibaba.jupiter.extension.sso.legal.api.LegalVerifyApi;
import com.alibaba.jupiter.extension.sso.legal.model.LoginPrepareResult;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the intent extra keys read in initData, and a caller starting this screen must use
     * them for the mode, identity and account type to arrive.
     */
    public static final String MODE_KEY = "auth_mode";
    public static final String IDCARD_KEY = "auth_idcard";
    public static final String NAME_KEY = "auth_name";
    public static final String PUBLICKEY_KEY = "auth_publickey";
    public static final String ACCOUNT_TYPE = "account_type";
    /**
     * These are the values of the mode extra. Any mode other than MODE_ID_AND_NAME, including a
     * missing one, takes the default path.
     */
    public static final String MODE_DEFAULT = "1";
    public static final String MODE_ID_AND_NAME = "2";
    private String mode; //权限操作模式：1：默认权限校验，2：通过身份证和姓名做授权
    private String idCard;
    private String name;
    private String publicKey;
    /**
     * This is read with a default of 1, so a missing extra never selects the legal-person path,
     * which needs 2.
     */
    private int accountType;
    RelativeLayout rlGoBack;
    TextView tvConfirm;
    TextView tvReject;
    TextView tvTitle;
    TextView tvAgreement;
    private LegalController legalController;

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mode = intent.getStringExtra(MODE_KEY);
        idCard = intent.getStringExtra(IDCARD_KEY);
        name = intent.getStringExtra(NAME_KEY);
        publicKey = intent.getStringExtra(PUBLICKEY_KEY);
        accountType = intent.getIntExtra(ACCOUNT_TYPE,1);
        legalController = new LegalController();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_confirm;
    }

    @Override
    protected void findViews() {
        rlGoBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvReject = (TextView) findViewById(R.id.tv_reject);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initViews() {
        rlGoBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvTitle.setText("申请授权");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_back == v.getId() || R.id.tv_reject == v.getId()) {
            onAuthCancel();
        } else if (R.id.tv_confirm == v.getId()) {
            // For example, mode "2" with account type 2 goes to legalAuth, and mode "2" with type
            // 1 goes to authViaIDAndName. Mode "1" or null goes to authDefault.
            if(TextUtils.equals(mode, MODE_ID_AND_NAME)){ //中台授权
                if(accountType ==2){ //法人授权
                    legalAuth();
                }else {
                    authViaIDAndName();
                }
            }else {
                authDefault();//默认授权
            }
        } else if (R.id.tv_agreement == v.getId()) {
            openAgreementPage();
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported before the default back handling closes the screen.
        onAuthCancel();
        super.onBackPressed();
    }

    private void openAgreementPage(){
        // This assumes the app config holds a "Jupiter" object. Only privacyUrl is read from it,
        // and a built-in page is used when that key is empty or absent.
        JSONObject jupiterConfig = (JSONObject) AppConfig.getConfig("Jupiter");
        String privacyUrl = jupiterConfig.getString("privacyUrl");
        if(TextUtils.isEmpty(privacyUrl)){
            privacyUrl = "https://privacy.example/portal/page/athena-view.html?pageId=14621&_tesseract_=true";
        }
        // Without a router service, the tap does nothing.
        IRouterService mService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if(mService!=null){
            mService.goToUri(this,privacyUrl);
        }

    }

    private void authViaIDAndName() {
        // Both identity values are required, and without them the failure is reported before any
        // service is looked up.
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            onAuthFailed("param is null");
            return;
        }
        IThirdPartVerifyService mService = (IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        if (mService == null) {
            onAuthFailed("service is null");
            return;
        }
        // The MultiportVerifyAPI built from the same name, ID card and public key is passed
        // alongside them. The service's callback feeds straight into the shared success and
        // failure handlers.
        mService.verify(this, idCard, name, publicKey, new MultiportVerifyAPI(name, idCard, publicKey), new IThirdPartVerifyCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onAuthSuccess(jsonObject);
            }

            @Override
            public void onError(String code, String message) {
                onAuthFailed("授权失败，code:" + code + ", msg:" + message);
            }
        });
    }

    /**
     * This works in two steps: the AuthCheckApi request fetches the allowed verification types,
     * then doAuthVerify hands them to the verify service.
     */
    private void authDefault() {
        IZWHttpService mService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (mService == null) {
            onAuthFailed("服务获取失败");
            return;
        }
        // The request runs on the io scheduler; the service's execute already delivers on the main
        // thread, so the callbacks, including the toasts and finish, run there.
        mService.execute(new AuthCheckApi())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> o) throws Exception {
                        try {
                            // A false success flag is reported here. A missing flag throws when
                            // unboxed and, like a parse error, is reported by the catch as a
                            // network error.
                            JSONObject result = JSON.parseObject((String) o.getResult());
                            if (result == null || !result.getBoolean("success")) {
                                onAuthFailed("授权失败");
                                return;
                            }
                            // The data array lists the verification types the backend allows, and
                            // getAuthParam turns it into the service's parameter object.
                            doAuthVerify(result.getJSONArray("data"));
                        } catch (Exception e) {
                            onAuthFailed("网络错误：" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onAuthFailed("网络错误：" + throwable.getMessage());
                        GLog.e("Auth", throwable.getMessage(), throwable);
                    }
                });
    }

    private void doAuthVerify(JSONArray data) {
        IThirdPartVerifyService mService = (IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
        // If the verify service is missing, nothing is reported and the screen stays open.
        if (mService == null) {
            return;
        }
        JSONObject param = getAuthParam(data);
        mService.verify(this, param, new IThirdPartVerifyCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onAuthSuccess(jsonObject);
            }

            @Override
            public void onError(String code, String message) {
                onAuthFailed("授权失败，code:" + code + ", msg:" + message);
            }
        });
    }

    /**
     * Collects each entry's loginType into supportTypes as {verifyType: type} and skips entries
     * without one. A faceLogin entry also sets identityId from accountLabel and sets bizKey, and
     * if there are several, the last one wins. For example, [{loginType:faceLogin, accountLabel:A,
     * bizKey:K}, {loginType:""}] gives {identityId:A, bizKey:K,
     * supportTypes:[{verifyType:faceLogin}]}, and an empty array gives only an empty supportTypes.
     */
    private JSONObject getAuthParam(JSONArray data) {
        JSONObject result = new JSONObject();
        JSONArray arrays = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            String type = data.getJSONObject(i).getString("loginType");
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            JSONObject verifyItem = new JSONObject();
            verifyItem.put("verifyType", type);
            arrays.add(verifyItem);
            if ("faceLogin".equals(type)) {
                result.put("identityId", data.getJSONObject(i).getString("accountLabel"));
                result.put("bizKey", data.getJSONObject(i).getString("bizKey"));
            }
        }
        result.put("supportTypes", arrays);
        return result;
    }

    /**
     * The callback is read from the shared SSO service manager on each call, and the screen
     * finishes even when no callback is registered.
     */
    private void onAuthSuccess(JSONObject result){
        if(SSOServiceManager.getInstance().getAuthCallback()!=null){
            SSOServiceManager.getInstance().getAuthCallback().onSuccess(result);
        }
        finish();
    }
    /**
     * Code 1001 marks a failure. Unlike success and cancel, the screen is not finished, and the
     * toast is shown even when no callback is registered.
     */
    private void onAuthFailed(String message){
        ToastUtil.showToast(message);
        if(SSOServiceManager.getInstance().getAuthCallback()!=null){
            SSOServiceManager.getInstance().getAuthCallback().onFail(1001,message);
        }
    }
    /**
     * Code 1002 marks a user cancel. The callback still runs here after finish has been requested.
     */
    private void onAuthCancel() {
        finish();
        if (SSOServiceManager.getInstance().getAuthCallback() != null) {
            SSOServiceManager.getInstance().getAuthCallback().onFail(1002, "用户取消授权");
        }
    }

    private void legalAuth() {
        // The prepare call asks for face login keyed by the ID card, and the name is not sent in
        // this step.
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", "face");
        params.put("identifier", this.idCard);

        legalController.loginPrepare(params, new LegalController.IResultCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The data object is read before the success flag is checked. A missing flag
                    // or a missing extData throws, and the catch shows it as a toast. Errors on
                    // this path only show a toast and never call the auth callback.
                    JSONObject object = JSONObject.parseObject(data);

                    JSONObject objectData = object.getJSONObject("data");
                    if (object.getBoolean("success")) {

                        LoginPrepareResult result = JSON.parseObject(objectData.getJSONObject("extData").toJSONString(), LoginPrepareResult.class);
                        doPrepare(result);
                    } else {
                        ToastUtil.showToast(object.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Turns the prepare result into the next step. No account, or account type "3", is reported as
     * a failure. More than one account opens a picker, and a single account goes straight to
     * verification. A null result or a null list does nothing.
     */
    private void doPrepare(LoginPrepareResult data) {
        if (data != null) {

            if (data.noAccount) {
                GLog.e("AuthConfirmActivity", "无法人账号");
                onAuthFailed("无法人账号");
            } else {
                // Account type "3" is rejected as a failure.
                if ("3".equals(data.accountType)) {
                    GLog.e("AuthConfirmActivity", "不支持法人账号密码登录");
                    onAuthFailed("不支持法人账号密码登录");
                    return;
                }

                if (data.infoList != null && data.infoList.size() > 1) {//用户选择法人账号
                    showChooseDialog(data.infoList);
                } else {
                    if (data.infoList != null) {
                        goToLegalAuth(data.infoList.get(0));
                    }
                }
            }
        }
    }

    /**
     * Verifies with the stored ID card, name and public key. The request object is a
     * LegalVerifyApi carrying the ID card and the chosen account's userId. A null info does
     * nothing.
     */
    private void goToLegalAuth(LoginPrepareResult.AccountInfo info) {
        if (info != null) {
            IThirdPartVerifyService mService = (IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName());
            mService.verify(this, this.idCard, this.name, this.publicKey, new LegalVerifyApi(this.idCard, info.userId), new IThirdPartVerifyCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    onAuthSuccess(jsonObject);
                }

                @Override
                public void onError(String code, String message) {
                    onAuthFailed("授权失败，code:" + code + ", msg:" + message);
                }
            });
        }
    }

    private void showChooseDialog(List<LoginPrepareResult.AccountInfo> accountInfos) {
        ChooseCompanyDialog dialog = new ChooseCompanyDialog(this, accountInfos);
        // Picking a company runs the same verification as the single-account case.
        dialog.setOnItemClickListener(new ChooseCompanyDialog.DialogItemClickListener() {
            @Override
            public void onItemSelect(LoginPrepareResult.AccountInfo accountInfo) {
                goToLegalAuth(accountInfo);
            }
        });
        dialog.show();
    }
}
