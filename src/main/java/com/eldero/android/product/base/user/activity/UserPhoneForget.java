/*
 * Password-retrieval screen taking a phone number, a code and a new password. Tapping send asks
 * the presenter for a phone code. It also starts a background thread that posts one message per
 * second, counting 59 down to 0, to MyHandler, which relabels the send button on the main thread.
 * The confirm button calls presenter.requestRegister("1", false), and the presenter's showCode and
 * failed callbacks here only show toasts.
 */
package com.eldero.android.product.base.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserPresenter;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;

/**
 * 用户找回密码 activity
 */
public class UserPhoneForget extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {
    @ViewInject(R.id.img_user_forget_top_back)
    private ImageView im_back;
    @ViewInject(R.id.user_forget_phone)
    private EditTextWithDelete phoneEdit;
    @ViewInject(R.id.user_forget_code)
    private EditTextWithDelete confirmEdit;
    @ViewInject(R.id.user_forget_password)
    private EditTextWithDelete pwdEdit;
    @ViewInject(R.id.bt_forget_confirm)
    private Button bt_reg;
    @ViewInject(R.id.user_sendcode_btn)
    private TextView sendCodeBtn;
    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_forget;
    }

    @Override
    protected void initView() {
        // 启动计时器发送信息
        final MyHandler myHandler = new MyHandler(UserPhoneForget.this);
        //点击事件
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestPhoneCode();
                // Each pass posts the remaining seconds in arg1 and then sleeps one second, so the
                // label runs for about a minute.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 59; i >= 0; i--) {
                            // obtainMessage leaves what at 0, which is the only case handleMessage
                            // acts on.
                            Message msg = myHandler.obtainMessage();
                            msg.arg1 = i;
                            myHandler.sendMessage(msg);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        });
        bt_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestRegister("1", false);
            }
        });

    }

    private class MyHandler extends Handler {
        private final WeakReference<UserPhoneForget> weakReference;

        public MyHandler(UserPhoneForget activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            UserPhoneForget activity = weakReference.get();

            // The button is updated only while the weak reference still returns the activity.
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // E.g. arg1 59 shows "(59)秒" and blocks clicks; the final 0 shows "重新获取"
                        // and makes the button clickable for another request.
                        if (msg.arg1 == 0) {
                            sendCodeBtn.setText("重新获取");
                            sendCodeBtn.setClickable(true);
                        } else {
                            sendCodeBtn.setText("(" + msg.arg1 + ")" + "秒");
                            sendCodeBtn.setClickable(false);
                        }
                        break;

                }
            }

        }
    }
    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return pwdEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        // No nickname field on this screen, so an empty string is returned.
        return "";
    }

    @Override
    public String getCode() {
        return confirmEdit.getText().toString();
    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void showCode(String msg) {
        // Null or empty means the code went out; any other text is the error message.
        if (msg != null && !"".equals(msg)) {//发送失败
            failed(msg);
        } else {// 发送成功
            ToastUtils.showShort("发送成功");
        }
    }

    /**
     * Does nothing, so this callback does not close the screen.
     */
    @Override
    public void successed() {

    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }
}
