/*
 * Connects the comment list screen to CommentModel, LoginModel and PariseModel, and turns their
 * callbacks into View calls. Refreshing and loading more differ only in the commentid and type
 * flag passed to the model. Posting needs a logged-in user whose login id is not empty. A like
 * request keeps the list position so the view can update that row. Each RequestDataCallback has
 * two requestSuccessed overloads, and each request fills in only the one its model path calls.
 */
package com.eldero.android.product.base.comment.mvp;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.praise.PariseModel;
import com.eldero.android.product.base.praise.PariseNumEntity;
import com.eldero.android.product.base.praise.PariseRequestCallback;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.List;

public class CommentPresenter extends BasePresenterImp<CommentConstract.View>
        implements CommentConstract.Presenter {

    private CommentModel mCommentModel = new CommentModel();
    private LoginModel mUserModel = new LoginModel();
    private PariseModel mPariseModel = new PariseModel();

    @Override
    public void requestRefreshList(String titleid, String resourceid, String ctype) {

        // A refresh always starts from commentid "0" with type 0.
        mCommentModel.requestCommentList(titleid, resourceid, "0", ctype, 0, new CommentConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> list) {
                // A null or empty page calls showRefreshNoData with an empty message, while a
                // failure passes the model's error text to the same method.
                if (list != null && list.size() > 0) {
                    view.showRefreshList(list);
                } else {
                    view.showRefreshNoData("");
                }
            }

            @Override
            public void requestSuccessed(String autoaudit) {

            }

            @Override
            public void requestFailed(String msg) {
                view.showRefreshNoData(msg);
            }
        });
    }

    @Override
    public void requestMoreList(String titleid, String resourceid, String commentid, String ctype) {
        mCommentModel.requestCommentList(titleid, resourceid, commentid, ctype, 1, new CommentConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> list) {
                // The list is passed on as received, so it can be empty, or null when the body
                // could not be parsed.
                view.showMoreList(list);
            }

            @Override
            public void requestSuccessed(String autoaudit) {

            }

            @Override
            public void requestFailed(String msg) {
                view.showMoreNoData(msg);
            }
        });
    }

    @Override
    public void submitCommnet(String titleid, String resourceid, String content, String address, String ctype) {
        // With no user, a login-prompt toast is shown and nothing is sent. With an empty login id,
        // an account-binding toast is shown and nothing is sent. Otherwise the request goes out
        // with the login id as lgname.
        UserInfoEntity userInfoEntity = mUserModel.getUserInfo();
        if (userInfoEntity != null) {
            String lgname = userInfoEntity.getLoginid();
            if ("".equals(lgname)) {
                ToastUtils.showShort("此功能需绑定政务网账号");
            } else {
                mCommentModel.requestComment(titleid, resourceid, content, address, lgname, ctype, new CommentConstract.RequestDataCallback() {
                    @Override
                    public void requestSuccessed(List<CommentEntity.InfolistBean> list) {

                    }

                    @Override
                    public void requestSuccessed(String autoaudit) {
                        // Any autoaudit value other than "true" or "false", an empty string
                        // included, makes no view call.
                        if ("true".equals(autoaudit)) {
                            view.refreshComment("评论成功", true);
                        } else if ("false".equals(autoaudit)) {
                            view.refreshComment("评论成功，待审核", false);
                        }
                    }

                    @Override
                    public void requestFailed(String msg) {
                        view.showFailedToast(msg);
                    }
                });
            }
        } else {
            ToastUtils.showShort("此功能需要先登录");
        }
    }

    @Override
    public void requestParise(String titleid, String resourceid, int type, int position) {
        mPariseModel.requestParise(titleid, resourceid, type, new PariseRequestCallback() {
            @Override
            public void requestSuccessed(PariseNumEntity pariseNumEntity) {

            }

            @Override
            public void requestSuccessed() {
                // position is captured from the enclosing call, so the view refreshes the row that
                // was liked.
                view.refreshParise(position);
            }

            @Override
            public void requestFailed(String msg) {
                view.showFailedToast(msg);
            }
        });
    }
}
