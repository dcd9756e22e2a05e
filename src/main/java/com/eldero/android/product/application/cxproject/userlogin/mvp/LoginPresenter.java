/*
 * Drives login by chaining model requests and reporting the outcome to the attached view. The
 * ticket is first exchanged through requestToken. On success the flow either binds the stored
 * third-party id, or tries a portal login and, if that fails, a portal registration with the same
 * data. Either of those last two saves the returned user info when it succeeds. Every callback
 * checks view for null, so a result that arrives with no view attached is dropped.
 */
package com.eldero.android.product.application.cxproject.userlogin.mvp;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

/**
 * <p>
 * P层 处理model层以及界面之间的申请业务
 *
 */

public class LoginPresenter extends BasePresenterImp<LoginConstract.View> implements LoginConstract.Presenter {
    /**
     * Shared by every request chain this presenter starts.
     */
    private LoginModel loginModel = new LoginModel();

    @Override
    public void requestLogin(String ticket, final boolean isBindAccount) {
        loginModel.requestToken(ticket, new LoginConstract.RequestCallback() {
            @Override
            public void requestSuccessed(final String usserinfostr, final UserInfoEntity userInfoEntitys) {
                userInfoEntitys.getLoginid();
                if (isBindAccount) {
                    // The type code of the stored user info picks which third-party id to bind. If
                    // getIdByType finds none, no bind request is sent and only a toast is shown.
                    String type = loginModel.getUserInfo().getType();
                    final String thirdId = getIdByType(type);
                    if (!"".equals(thirdId)) {
                        // The bind sends the raw user-info string from the token step, not the
                        // parsed entity.
                        loginModel.thirdBindProvinceUser(loginModel.getUserInfo().getType(), thirdId, usserinfostr, new LoginConstract.RequestBindAccountCallback() {
                            @Override
                            public void requestSuccessed(UserInfoEntity entity) {
                                if (view != null) {
                                    view.successed();
                                }
                            }

                            // A failed bind reports failure to the view, so any waiting state
                            // there is cleared.
                            @Override
                            public void requestFailed() {
                                if (view != null) {
                                    view.failed();
                                }
                            }
                        });

                    } else {
                        ToastUtils.showShort("绑定失败");
                    }

                } else {
                //将三方用户信息存入DB
                loginModel.requestJmportalLogin(usserinfostr, userInfoEntitys, "0", new LoginConstract.RequestCallback() {
                    @Override
                    public void requestSuccessed(String userinfoss, UserInfoEntity userInfoEntity) {
                        // The entity returned by the login is saved before the view is told.
                        loginModel.saveUserInfo(userInfoEntity);

                        if (view != null) {
                            view.successed();
                        }

                    }

                    @Override
                    public void requestFailed() {
                        // A failed login falls back to registration, reusing the string and entity
                        // captured from the token step and the same "0" argument.
                        loginModel.requestJmportalRegister(usserinfostr, userInfoEntitys, "0", new LoginConstract.RequestCallback() {
                            @Override
                            public void requestSuccessed(String userinfo, UserInfoEntity userInfoEntity) {
                                loginModel.saveUserInfo(userInfoEntity);

                                if (view != null) {
                                    view.successed();
                                }
                            }

                            @Override
                            public void requestFailed() {
                                if (view != null) {
                                    view.failed();
                                }
                            }
                        });
                    }


                });
                }
            }

            @Override
            public void requestFailed() {
                // If the token request fails the chain ends here, and no bind, login or
                // registration is tried.
                if (view != null) {
                    view.failed();
                }
            }
        });
    }

    /**
     * Maps the type code to an id field: "1" gives getWxid, "2" getQqid, "3" getWbid. Any other
     * code returns the empty string, which requestLogin treats as no id. type must be non-null,
     * since a switch on a null String throws NullPointerException.
     */
    public String getIdByType(String type) {
        UserInfoEntity userInfoEntity = new LoginModel().getUserInfo();

        String id = "";
        switch (type) {
            case "1":
                id = userInfoEntity.getWxid();
                break;
            case "2":
                id = userInfoEntity.getQqid();
                break;
            case "3":
                id = userInfoEntity.getWbid();
                break;
        }

        return id;
    }
}
