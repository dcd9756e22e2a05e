/*
 * Builds its whole UI in code: a bar with mode, text, voice, more and send buttons, above a hidden
 * panel with album and camera buttons. Each user action fans out to up to three independent
 * listener types, any of which may be unset, so every call site checks each one for null.
 * bindInputLayout (or its aliases) supplies the activity used for permission requests and the
 * RecyclerView that gates scroll callbacks. Recording follows the touch gesture: down starts a
 * MediaRecorder, move tracks a slide-up cancel, and up or cancel stops it and delivers the file or
 * an error.
 */
package com.eldero.cx.activity.weights;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Chat input bar: a text box with a send button, a hold-to-talk voice button, and a "+" panel
 * holding the album and camera entries. Whatever the user does is handed to the listener of the
 * screen that holds it.
 */
public class ChatInputLayout extends LinearLayout {

    /**
     * Recordings shorter than this are discarded: a 700 ms hold deletes the file and reports an
     * error instead of sending.
     */
    private static final long MIN_RECORD_MILLIS = 1000;

    /**
     * Used only to request the microphone permission; while it is null, the tip still shows but no
     * request is made.
     */
    private Activity activity;
    /**
     * Only checked for null: without it scrollToBottom sends nothing, and the listeners do the
     * actual scrolling.
     */
    private RecyclerView recyclerView;
    /**
     * One slot per listener interface, each filled by its own setLayoutListener overload; each can
     * be set, replaced or left null on its own, and every set one is called.
     */
    private OnInputLayoutListener inputLayoutListener;
    private LayoutListener layoutListener;
    private ChatInputListener chatInputListener;

    private EditText etInput;
    private Button btnVoice;
    private LinearLayout llOverView;
    /**
     * Non-null only while recording; stopRecord returns early on null, e.g. after a down that was
     * refused for lack of permission.
     */
    private MediaRecorder recorder;
    /**
     * These three hold per-recording state, written by startRecord and read by stopRecord.
     */
    private File audioFile;
    private long recordStart;
    private boolean recordCancelled;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initViews(context);
    }

    private void initViews(Context context) {
        LinearLayout llBar = new LinearLayout(context);
        Button btnMode = new Button(context);
        btnMode.setText("语音");
        etInput = new EditText(context);
        btnVoice = new Button(context);
        btnVoice.setText("按住 说话");
        btnVoice.setVisibility(GONE);
        Button btnMore = new Button(context);
        btnMore.setText("+");
        Button btnSend = new Button(context);
        btnSend.setText("发送");
        llBar.addView(btnMode);
        // The text box and voice button share the same weighted slot; btnMode keeps only one of
        // them visible.
        llBar.addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llBar.addView(btnVoice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llBar.addView(btnMore);
        llBar.addView(btnSend);
        addView(llBar);

        llOverView = new LinearLayout(context);
        llOverView.setVisibility(GONE);
        Button btnPhoto = new Button(context);
        btnPhoto.setText("相册");
        Button btnCamera = new Button(context);
        btnCamera.setText("拍照");
        llOverView.addView(btnPhoto);
        llOverView.addView(btnCamera);
        addView(llOverView);

        btnMode.setOnClickListener(v -> {
            // Switching to voice hides the text box and the keyboard; switching back shows them.
            boolean toVoice = etInput.getVisibility() == VISIBLE;
            etInput.setVisibility(toVoice ? GONE : VISIBLE);
            btnVoice.setVisibility(toVoice ? VISIBLE : GONE);
            btnMode.setText(toVoice ? "键盘" : "语音");
            // Closes the "+" panel too, whichever way the mode switched.
            hideOverView();
        });
        btnMore.setOnClickListener(v -> {
            if (llOverView.getVisibility() == VISIBLE) {
                llOverView.setVisibility(GONE);
            } else {
                // The keyboard goes down before the panel opens so the two are not shown together;
                // closing the panel with a second tap does not bring the keyboard back.
                hideSoftInput();
                llOverView.setVisibility(VISIBLE);
                onOverViewShown();
            }
        });
        btnSend.setOnClickListener(v -> {
            // Blank text is not sent and stays in the box.
            String text = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The box is cleared before the listeners run, and they get the trimmed text: "  hi "
            // is sent as "hi".
            etInput.setText("");
            if (inputLayoutListener != null) inputLayoutListener.sendBtnClick(text);
            if (layoutListener != null) layoutListener.onSendText(text);
            if (chatInputListener != null) chatInputListener.onSendText(text);
        });
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the text box closes the panel, so the keyboard and the panel are never open
            // together.
            if (hasFocus) {
                llOverView.setVisibility(GONE);
                scrollToBottom();
            }
        });
        btnPhoto.setOnClickListener(v -> {
            if (inputLayoutListener != null) inputLayoutListener.photoBtnClick();
            if (layoutListener != null) layoutListener.onChoosePhoto();
            if (chatInputListener != null) chatInputListener.onPhotoClick();
        });
        btnCamera.setOnClickListener(v -> {
            if (inputLayoutListener != null) inputLayoutListener.cameraBtnClick();
            if (layoutListener != null) layoutListener.onTakePhoto();
            if (chatInputListener != null) chatInputListener.onCameraClick();
        });
        // onVoiceTouch returns true for every event, so the button receives the whole gesture,
        // including move and up.
        btnVoice.setOnTouchListener(this::onVoiceTouch);
    }

    public void setLayoutListener(OnInputLayoutListener listener) {
        this.inputLayoutListener = listener;
    }

    public void setLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    public void setLayoutListener(ChatInputListener listener) {
        this.chatInputListener = listener;
    }

    public void bindInputLayout(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Same as bindInputLayout.
     */
    public void init(Activity activity, RecyclerView recyclerView) {
        bindInputLayout(activity, recyclerView);
    }

    public void bindContentView(Activity activity, RecyclerView recyclerView) {
        bindInputLayout(activity, recyclerView);
    }

    /**
     * Closes the keyboard and the "+" panel, e.g. when the message list is touched.
     */
    public void hideOverView() {
        hideSoftInput();
        llOverView.setVisibility(GONE);
    }

    public void hideInputPanel() {
        hideOverView();
    }

    public void hideKeyboard() {
        hideOverView();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text box's window token, then clears its focus so that a later tap changes
        // focus again and fires the focus listener.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        etInput.clearFocus();
    }

    private void onOverViewShown() {
        // Only OnInputLayoutListener has a panel-shown callback; the other two hear of it only
        // through the scroll call.
        if (inputLayoutListener != null) inputLayoutListener.exLayoutShow();
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        // OnInputLayoutListener has no scroll callback, so only the other two listeners are told.
        if (layoutListener != null) layoutListener.onScrollToBottom();
        if (chatInputListener != null) chatInputListener.onListScrollToBottom();
    }

    private void showTips(String tips, boolean isVisible) {
        // ChatInputListener has no tips callback, so only the other two hear permission tips.
        if (inputLayoutListener != null) inputLayoutListener.showPermissionText(tips, isVisible);
        if (layoutListener != null) layoutListener.onShowTips(tips, isVisible);
    }

    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the microphone permission it is asked for and nothing is recorded.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    showTips("录音需要麦克风权限", true);
                    if (activity != null) {
                        // Request code 0; the answer goes to the activity's
                        // onRequestPermissionsResult, and the user must press again after
                        // granting.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                    }
                    return true;
                }
                // Clears any permission tip left from an earlier attempt before recording.
                showTips("", false);
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding up out of the button cancels the recording on release.
                recordCancelled = event.getY() < 0;
                // The flag is recomputed on every move, so sliding back down before release undoes
                // the cancel.
                btnVoice.setText(recordCancelled ? "松开 取消" : "松开 发送");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL, e.g. a parent taking over the gesture, always discards the clip,
                // just as a slide-up does.
                stopRecord(recordCancelled || event.getAction() == MotionEvent.ACTION_CANCEL);
                break;
        }
        return true;
    }

    private void startRecord() {
        // Resets the slide-up flag so an earlier gesture's cancel does not carry over.
        recordCancelled = false;
        btnVoice.setText("松开 发送");
        // A new file for each recording in the app cache dir, named by the current time in ms.
        audioFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs its setters in this order: source, format, encoder, output file,
            // then prepare and start; out of order it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The start time is taken only once start has succeeded, so the duration counts actual
            // recording.
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            // Releasing leaves recorder null, so the up event that follows only resets the label
            // in stopRecord.
            releaseRecorder();
            recordError(e.getMessage());
        }
    }

    private void stopRecord(boolean cancel) {
        // The label is reset first, even when nothing was recording.
        btnVoice.setText("按住 说话");
        if (recorder == null) {
            return;
        }
        // Wall-clock ms taken before stop: pressed at t and released at t+2300 gives 2300.
        long duration = System.currentTimeMillis() - recordStart;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, often
            // after a very short press; that case is handled like a too-short clip.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released on every path before the file is handled, so the microphone is freed on cancel
        // too.
        releaseRecorder();
        if (cancel) {
            // A cancel deletes the file with no error callback.
            audioFile.delete();
        } else if (!stopped || duration < MIN_RECORD_MILLIS) {
            // A failed stop or a clip under MIN_RECORD_MILLIS is deleted and reported as too
            // short: 999 ms is rejected, 1000 ms is sent.
            audioFile.delete();
            recordError("录音时间太短");
        } else {
            // The file stays in the cache dir and goes out by path with its duration in ms;
            // nothing here deletes it afterwards.
            String path = audioFile.getAbsolutePath();
            if (inputLayoutListener != null) inputLayoutListener.audioRecordFinish(path, duration);
            if (layoutListener != null) layoutListener.onRecordComplete(path, duration);
            if (chatInputListener != null) chatInputListener.onVoiceSend(path, duration);
        }
    }

    private void releaseRecorder() {
        // The null check lets both a failed start and stopRecord call this without releasing
        // twice.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void recordError(String msg) {
        // The message is the exception text on a failed start, or the too-short text from
        // stopRecord.
        if (inputLayoutListener != null) inputLayoutListener.audioRecordError(msg);
        if (layoutListener != null) layoutListener.onRecordError(msg);
        if (chatInputListener != null) chatInputListener.onRecordError(msg);
    }

    /**
     * The only interface that hears exLayoutShow; showPermissionText passes the tip and whether to
     * show it.
     */
    public interface OnInputLayoutListener {
        void sendBtnClick(String msg);

        void photoBtnClick();

        void cameraBtnClick();

        void showPermissionText(String text, boolean isShow);

        void audioRecordFinish(String audioPath, long time);

        void audioRecordError(String message);

        void exLayoutShow();
    }

    /**
     * Gets tips, scroll requests and every action; onRecordComplete receives the file path and the
     * duration in ms.
     */
    public interface LayoutListener {
        void onShowTips(String tips, boolean isVisible);

        void onSendText(String text);

        void onTakePhoto();

        void onChoosePhoto();

        void onScrollToBottom();

        void onRecordError(String result);

        void onRecordComplete(String audioFile, long timeMillis);
    }

    /**
     * Has no tips or panel-shown callback; onListScrollToBottom fires only while a RecyclerView is
     * bound.
     */
    public interface ChatInputListener {
        void onVoiceSend(String filePath, long duration);

        void onSendText(String text);

        void onPhotoClick();

        void onCameraClick();

        void onListScrollToBottom();

        void onRecordError(String msg);
    }
}
