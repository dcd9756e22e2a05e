/*
 * Shows a full-width input sheet at the bottom of the screen for writing a comment, opens the soft
 * keyboard, and hands the typed text to a registered OnClickListener when the submit icon is
 * tapped. onCreate sets up the window and then calls initView, which binds the views and attaches
 * a TextWatcher. The watcher's three callbacks share the isEmoji flag and the tmp snapshot, so an
 * edit that adds emoji can be rolled back. The cancel icon only dismisses, and submit does not
 * dismiss, so the listener decides when to close.
 */
package com.eldero.android.product.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

public class CommentDialog extends AlertDialog
{
    private EditText contentEdit;
    private TextView change_text_num;
    private Context mContext;
    
    /**
     * Text as it was before the latest accepted edit; it is put back when an insertion turns out
     * to contain emoji.
     */
    private String tmp;
    
    
    private OnClickListener mListener;
    
    public CommentDialog(@NonNull Context context)
    {
        super(context);
        mContext = context;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog receive the
            // soft keyboard, and SOFT_INPUT_ADJUST_RESIZE resizes the window so the sheet stays
            // above the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);//显示虚拟键盘
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
            // Views are bound only when a window exists; with a null window the fields stay null
            // and the watcher is never attached.
            initView();
        }
        
        
    }
    
    private void initView()
    {
        ImageView cancle = findViewById(R.id.cancle);
        ImageView send = findViewById(R.id.submit);
        contentEdit = findViewById(R.id.comment_edit);
        change_text_num = findViewById(R.id.change_text_num);
        contentEdit.setTypeface(BaseConfig.TYPEFACE);
        change_text_num.setTypeface(BaseConfig.TYPEFACE);
        contentEdit.addTextChangedListener(coontentTextWatcher);
        assert cancle != null;
        cancle.setOnClickListener(v -> dismiss());
        assert send != null;
        send.setOnClickListener(v -> {
            // The raw text is passed on, even when it is empty, and with no listener set the tap
            // does nothing.
            if(mListener!=null){
                mListener.onSubmitClick(contentEdit.getText().toString());
            }
        });
    }
    
    /**
     * Set in onTextChanged and read by afterTextChanged and by the next beforeTextChanged, so the
     * verdict carries across the callbacks of one edit and into the next edit.
     */
    private boolean isEmoji = false;
    
    private TextWatcher coontentTextWatcher = new TextWatcher()
    {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            //s为输入字符 start为字符你开始位置 before为被改变的字符数(删除) count增加字符数(增加)
            if (before == 0) {
                // 说明是输入新的字符，而不是删除
                // 只验证字符增加的部分
                CharSequence input = s.subSequence(start, s.length());
                // Only additions are checked, and the check covers everything from the change
                // start to the end of the text, not just the count inserted characters; any
                // deletion clears the flag.
                isEmoji = StringUtils.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // While the flag is set the snapshot is not overwritten, so a rejected edit cannot
            // replace the last good text.
            if (!isEmoji)
            {
                tmp = s.toString();
            }
        }
    
        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                // Putting tmp back re-runs this watcher, and the caret is then moved to the end of
                // the restored text.
                contentEdit.setText(tmp);
                contentEdit.setSelection(tmp.length());
                contentEdit.invalidate();
                ToastUtils.showShort("不支持表情输入");
            }else{
                int num = s.length();
                // The counter shows 140 minus the length, so 25 characters gives 115; above 140
                // the label keeps whatever it showed last.
                if(num<=140){
                    num = 140 - num;
                    change_text_num.setText("还可以输入"+num+"字");
                    change_text_num.setTextColor(Color.BLACK);
                }
            }
        }
    };
    
    
    public void setListener(OnClickListener listener)
    {
        mListener = listener;
    }
    
    public interface OnClickListener
    {
        void
        onSubmitClick(String content);
    }
}
