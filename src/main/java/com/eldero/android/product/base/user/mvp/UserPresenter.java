/*
 * Validates input from the login/register view, forwards it to UserModel, and turns callback
 * outcomes into view updates. Account format depends on type: "0" must be an email and "1" an
 * exact mobile number, while other types skip the check. A successful normal registration or
 * password update chains into requestLogin using the same view fields. A social registration
 * instead saves the authorized entity and finishes directly. The static doLogin flag is set true
 * when a login or a social registration succeeds.
 */
package com.eldero.android.product.base.user.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.R;

public class UserPresenter extends BasePresenterImp<UserConstract.View> implements UserConstract.Presenter {

    /**
     * Static and only ever set to true in this class, so once set it stays true for the process
     * across presenter instances.
     */
    public static boolean doLogin = false;
    private UserModel mUserModel;

    public UserPresenter() {
        mUserModel = new UserModel();
    }

    @Override
    public void requestLogin(final String type) {
        // The view must be attached, because both getters are read before any validation.
        String account = view.getAccount();
        String password = view.getPassword();

        if ("0".equals(type) && !StringUtils.isEmail(account)) {
            view.showInputError();
        } else if ("1".equals(type) && !StringUtils.isMobileExact(account)) {
            view.showInputError();
        } else {
            mUserModel.requestLogin(account, password, type, new UserConstract.RequestCallback() {

                @Override
                public void requestSuccessed(UserInfoEntity userInfoEntity) {
                    doLogin = true;
                    view.successed();
                }

                @Override
                public void requestFailed(String msg) {
                    view.failed(msg);
                }
            });
        }
    }

    @Override
    public void requestRegister(final String type, final boolean isRegister) {
        String account = view.getAccount();
        String password = view.getPassword();
        String nickname = view.getNickname();
        String code = view.getCode();

        if ("0".equals(type) && !StringUtils.isEmail(account)) {
            view.showInputError();
        } else if ("1".equals(type) && !StringUtils.isMobileExact(account)) {
            view.showInputError();
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
        } else {
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setType(type);
            userInfoEntity.setLoginid(account);
            userInfoEntity.setPassword(password);
            userInfoEntity.setName(nickname);
            // Email is set to the account for every type, including mobile-number accounts.
            userInfoEntity.setEmail(account);
            userInfoEntity.setCode(code);
            // isSocial false sends success down the toast-then-login branch.
            requestRegister(userInfoEntity, type, isRegister, false);
        }
    }

    @Override
    public void requestRegister(final UserInfoEntity userInfo, final String type, final boolean isRegister, final boolean isSocial) {
        mUserModel.requestRegister(userInfo, isRegister, new UserConstract.RequestCallback() {
            @Override
            public void requestSuccessed(UserInfoEntity userInfoEntity) {
                // The model passes null on success, so the entity saved here is the one captured
                // from authorization in userInfo.
                if (isSocial) {
                    doLogin = true;
                    mUserModel.saveUserInfo(userInfo);
                    view.successed();
                } else {
                    if (isRegister) {
                        ToastUtils.showShort(R.string.user_register_success);
                    } else {
                        ToastUtils.showShort(R.string.user_updatepass_success);
                    }
                    // Re-reads the account and password from the view, so the user is logged in
                    // with what they just typed. If that validation fails, showInputError is shown
                    // instead.
                    requestLogin(type);// 登录
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (isRegister) {
                    view.failed(msg);
                } else {
                    // Update failures replace the server message with a fixed string.
                    view.failed(UtilsInit.getContext().getString(R.string.user_updatepass_fail));
                }
            }
        });
    }

    @Override
    public void requestEmailCode() {
        // Unlike the phone path, the email address is not format-checked before the request.
        String emailStr = view.getAccount();
        mUserModel.requestMailCode(emailStr, new UserConstract.RequestCallback() {
            @Override
            public void requestSuccessed(UserInfoEntity userInfoEntity) {
                // An empty string tells showCode the request succeeded; a non-empty one carries
                // the failure text.
                view.showCode("");
            }

            @Override
            public void requestFailed(String msg) {
                view.showCode(msg);
            }
        });
    }

    @Override
    public void requestPhoneCode() {
        String phoneStr = view.getAccount();

        if (!StringUtils.isMobileExact(phoneStr)) {
            view.showInputError();
        } else {
            mUserModel.requestPhoneCode(phoneStr, new UserConstract.RequestCallback() {
                @Override
                public void requestSuccessed(UserInfoEntity userInfoEntity) {
                    view.showCode("");
                }

                @Override
                public void requestFailed(String msg) {
                    view.showCode(msg);
                }
            });
        }
    }

    @Override
    public void authorPlatform(String weiboName, final String type) {
        mUserModel.authorPlatform(weiboName, type, new UserConstract.RequestCallback() {
            @Override
            public void requestSuccessed(UserInfoEntity userInfoEntity) {
                // Authorized users are always sent to the register endpoint with isSocial true, so
                // success saves them and sets doLogin without a password login.
                requestRegister(userInfoEntity, type, true, true);
            }

            @Override
            public void requestFailed(String msg) {
                view.failed(msg);
            }
        });
    }
}
