/*
 * Runs the first phone-registration screen, binding the phone, password and code fields and the
 * back, send-code and register buttons. Tapping send-code asks the presenter for a code and starts
 * a worker thread. That thread posts one countdown message per second to MyHandler, which relabels
 * the send button and locks it until the count reaches zero. The presenter's replies come back
 * through showCode and failed, which show toasts.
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
 * the first page of phone registration
 */
public class UserPhoneRegisterOne extends BaseActivity<UserConstract.Presenter> implements UserConstract.View {

    @ViewInject(R.id.user_reg_phone) //phone
    private EditTextWithDelete phoneEdit;

    @ViewInject(R.id.user_reg_password) //password
    private EditTextWithDelete pwdEdit;

    @ViewInject(R.id.user_reg_code) //confirm code
    private EditTextWithDelete confirmEdit;

    @ViewInject(R.id.user_sendcode_btn) //获取验证码按钮
    private TextView sendCodeBtn;

    @ViewInject(R.id.img_user_reg_top_back)
    private ImageView im_back;

    @ViewInject(R.id.bt_reg_confirm)
    private Button bt_reg;

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_register_writephone;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Created here, so it binds to the looper of the thread running initView. The worker
        // thread below only posts messages, and every button change happens on this handler's
        // thread.
        MyHandler myHandler = new MyHandler(this);

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取验证码按钮点击事件
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestPhoneCode();

                // 60 second countdown, one message per second
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends 60 messages, with arg1 counting from 59 down to 0, about one
                        // second apart. The message's what is left at its default 0, so
                        // handleMessage takes its case 0 branch.
                        for (int i=59; i>=0; i--) {
                            Message msg = myHandler.obtainMessage();
                            msg.arg1 = i;
                            myHandler.sendMessage(msg);
                            try {
                                // The sleep spaces the messages apart. An interrupt is only
                                // printed, and the loop goes on with the next value.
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
                presenter.requestRegister("1", true);
            }
        });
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
        // Always empty, since this screen has no nickname field.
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
    public void showCode(String status) {
        //发送验证码之后的UI处理
        if (status != null && !"".equals(status)) {
            failed(status);
        } else {
            ToastUtils.showShort("发送成功");
        }
    }

    @Override
    public void successed() {
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    private class MyHandler extends Handler {
        private final WeakReference<UserPhoneRegisterOne> weakReference;
        public MyHandler(UserPhoneRegisterOne activity) {
            weakReference = new WeakReference<UserPhoneRegisterOne>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is only reached through the weak reference, so a message that arrives
            // after the activity has been collected is dropped.
            UserPhoneRegisterOne activity = weakReference.get();
            if(activity != null){
                switch (msg.what) {
                    case 0:
                        // Example: arg1 59 shows "(59)秒" and locks the button. arg1 0, the last
                        // message, restores the "重新获取" label and lets the button be tapped again.
                        if (msg.arg1 == 0) {
                            sendCodeBtn.setText("重新获取");
                            sendCodeBtn.setClickable(true);
                        } else {
                            sendCodeBtn.setText("(" + msg.arg1 + ")秒");
                            sendCodeBtn.setClickable(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
