/*
 * Records speech while the microphone image is held down and returns the recognized text to the
 * calling screen as an activity result. A press checks the record-audio permission, starts three
 * staggered expanding waves, applies the recognizer parameters and starts listening. Releasing
 * stops recording. The recognizer listener clears the waves on a result, at end of speech or on an
 * error. printResult joins the first candidate of each word and, when the text is non-empty,
 * finishes the activity. The isdown flag is shared between the touch handler and handleMessage, so
 * the delayed second and third waves start only while it is set.
 */
package com.eldero.android.product.application.cxproject.yuyin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.R;
import com.eldero.android.product.base.search.activity.SearchInfoActivity;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.speech_activity)
public class SpeechActivity extends MYBaseActivity implements View.OnClickListener{

    /**
     * Set true by a granted press and false on release, before recording stops; handleMessage
     * reads it so wave messages still queued after a release start nothing.
     */
    private boolean isdown = false;

    /**
     * Message codes that showWaveAnimation posts with a delay and handleMessage consumes, one per
     * delayed wave.
     */
    private static final int MSG_WAVE2_ANIMATION = 0x2;
    private static final int MSG_WAVE3_ANIMATION = 0x3;
    /**
     * One set per wave image so each view runs its own animation object; initAnimationSet builds
     * all three the same way.
     */
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    /**
     * In milliseconds: wave2 starts 600 ms and wave3 1200 ms after wave1.
     */
    private static final int OFFSET = 600;// 动画时间间隔

    @ViewInject(R.id.wave1)
    private ImageView mWave1;
    @ViewInject(R.id.wave2)
    private ImageView mWave2;
    @ViewInject(R.id.wave3)
    private ImageView mWave3;
    @ViewInject(R.id.normal)
    private ImageView mNormal;

    @ViewInject(R.id.rl_left_back_btn)
    private RelativeLayout rl_left_back_btn;

    @ViewInject(R.id.top_title)
    private TextView top_title;

    @ViewInject(R.id.txt01)
    private TextView txt01;

    /**
     * Stays null if creation in initWidget fails, which is why both the press and the release
     * branches check it before use.
     */
    private SpeechRecognizer mIat;
    private String mEngineType = "cloud";// 引擎类型
    private String astring;
    /**
     * Never null: prepareParams replaces a missing or empty extra with an empty string.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        // Creates the speech utility that SpeechRecognizer.createRecognizer in initWidget depends
        // on.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        from = StringUtil.isEmpty(getIntent().getStringExtra("from")) ? "" : getIntent().getStringExtra("from");
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initWidget() {
        super.initWidget();
        top_title.setText("语音听写");
        rl_left_back_btn.setOnClickListener(this);
        // 初始化动画
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();

        // mInitListener is a field initializer, so it already exists here, and it reports any
        // non-zero init code as a toast.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // 设置听写引擎
        mEngineType = "cloud";
        // Every branch returns true, consuming the gesture so this view keeps receiving the move,
        // cancel and up events of the same touch.
        mNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 这个是判断手机是否可去检测语音权限
                        if (mIat == null) {
                            // 未初始化，不显示听写界面
                            showTip("初始化失败");
                            return true;
                        }
                        boolean permission = false;
                        PackageManager pm = getPackageManager();
                        // Checked on every press, so a permission revoked in settings is noticed
                        // on the next press.
                        if (pm.checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                            permission = true;
                        }
                        if (!permission) {// 无权限
                            // The request is asynchronous and onSucceed is empty, so even after a
                            // grant nothing records on this press; the user must press again.
                            SpeechPermission();
                        } else {// 有权限
                            // The flag is set before showWaveAnimation queues its delayed
                            // messages, so handleMessage sees it when they arrive.
                            isdown = true;
                            showWaveAnimation();
                            FlowerCollector.onEvent(SpeechActivity.this, "iat_recognize");
                            txt01.setText("正在聆听···");
                            // Parameters are reapplied before every session because setParam first
                            // clears them with "params" set to null.
                            setParam();
                            mIat.startListening(mRecoListener);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:// 当手指移动到View外面，会cancel
                        isdown = true;
                        clearWaveAnimation();
                        break;
                    case MotionEvent.ACTION_UP:// 当手指放开时
                        // Cleared before stopping so wave messages still queued are ignored by
                        // handleMessage.
                        isdown = false;
                        clearWaveAnimation();
                        if (mIat == null) {
                            // 未初始化，不显示听写界面
                            showTip("初始化失败");
                            return true;
                        }
                        // 停止录音
                        mIat.stopListening();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    // 申请录音权限
    public void SpeechPermission(){
        // Request code 200 is the value onFailed compares against before showing the denial toast.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.RECORD_AUDIO)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(SpeechActivity.this, rationale).show();
                    }
                })
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(requestCode == 200){
                            Toast.makeText(SpeechActivity.this, "您已拒绝了我们的权限申请，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .start();
    }

    // 初始化参数
    public void setParam() {

// 清空参数
        mIat.setParameter("params", null);

// 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
// 设置返回结果格式
        mIat.setParameter("result_type", "json");

// 设置语言
        mIat.setParameter("language", "zh_cn");
// 设置语言区域
        mIat.setParameter("accent", "mandarin ");
// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "2000");
// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "500");
// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // The path is the external storage root's string plus the suffix, e.g. a root of /sdcard
        // gives /sdcard/msc/iat.wav.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() +"/msc/iat.wav");

    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Zero means success and shows nothing; any other code is shown in a toast with the
            // number appended.
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        //听写结果返回接口
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is not checked: the first call whose parsed text is non-empty finishes the
            // activity, and calls with empty text leave it open.
            clearWaveAnimation();
            printResult(results);
        }

        //停止录音回调。
        @Override
        public void onEndOfSpeech() {
            clearWaveAnimation();
        }

        // 开始录音
        @Override
        public void onBeginOfSpeech() {
        }

        /**
         * 会话发生错误回调接口
         * @param error 错误信息
         */
        @Override
        public void onError(SpeechError error) {
            // 错误码10118：没有说话
            txt01.setText("请说话···");
            clearWaveAnimation();
            // Every code other than 10118 gets the same microphone-permission hint.
            if (error.getErrorCode() == 10118){
                showTip("说话内容不能为空");
            }else {
                showTip("录音失败，请检查你的麦克风权限");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        /**
         * 会话音量回调方法。
         * @param volume
         * 音量
         * @param data
         * 语音数据packet
         */
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }
    };

    // 解析结果
    private void printResult(RecognizerResult results) {
        astring = parseIatResult(results.getResultString());

        if(!TextUtils.isEmpty(astring)){
            Intent intent =new Intent();
            intent.putExtra("speech", astring);
            intent.setClass(SpeechActivity.this, SearchInfoActivity.class);
            // The caller must read result code 33 and the extra "speech"; with empty text nothing
            // is returned and the user can press again.
            setResult(33, intent);
            finish();
        }
    }

    /**
     * Expects JSON shaped like {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}, which yields "你好".
     * Any exception, such as malformed JSON, a missing key or an empty cw array, is caught and
     * printed. The text appended before the failure is still returned, so bad input gives a
     * partial or empty string, never null.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each word is used; the others are ignored.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void showTip(String str) {
        Toast.makeText(SpeechActivity.this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_left_back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Receives the delayed messages that showWaveAnimation sends through the inherited
        // handler.
        switch (msg.what) {
            case MSG_WAVE2_ANIMATION:
                if (isdown) {
                    mWave2.startAnimation(mAnimationSet2);
                }
                break;
            case MSG_WAVE3_ANIMATION:
                if (isdown) {
                    mWave3.startAnimation(mAnimationSet3);
                }
                break;
        }
    }
    /**
     *
     * @return 波动动画的集合
     */
    private AnimationSet initAnimationSet() {
        // true makes the scale and fade share one interpolator, so they progress together.
        AnimationSet as = new AnimationSet(true);
        // Grows from 1.0 to 2.3 times the view's size, pivoting on its centre (0.5, 0.5 relative
        // to itself).
        ScaleAnimation sa = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        sa.setDuration(1800);
        // -1 repeats without end, so the wave runs until clearWaveAnimation clears it.
        sa.setRepeatCount(-1);

        // Fades from opaque to 0.1 over the same 1800 ms, so each ring is faintest at its largest.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
        aa.setDuration(1800);
        aa.setRepeatCount(-1);

        as.addAnimation(sa);
        as.addAnimation(aa);
        return as;
    }

    /**
     * Wave1 starts now, wave2 at 600 ms and wave3 at 1200 ms; with an 1800 ms cycle the three
     * rings stay a third of a cycle apart.
     */
    private void showWaveAnimation() {
        mWave1.startAnimation(mAnimationSet1);
        handler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET);
        handler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 2);
    }

    /**
     * Clears only the running animations; delayed messages still queued are filtered by isdown in
     * handleMessage.
     */
    private void clearWaveAnimation() {
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
    }
}
