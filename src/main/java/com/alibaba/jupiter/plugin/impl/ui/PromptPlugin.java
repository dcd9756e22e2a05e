/*
 * Shows a text-input alert with cancel and confirm buttons and returns both the tapped position
 * and the typed text to the page. The input field is inflated from alertext_form and configured by
 * inputType, then attached to an AlertView built with the two buttons. The reply is sent from the
 * click listener, which reads the field at that moment.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.tools.JsonTools;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class PromptPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, final IJSCallback callback) {
        try {
            String message = jsonObject.getString("message");
            String title = jsonObject.getString("title");
            // Each lookup passes a fallback: an empty placeholder, text input, and the labels 取消
            // and 确定.
            String placeholder = JsonTools.getStringValue(jsonObject,"placeholder","");
            String inputType = JsonTools.getStringValue(jsonObject,"inputType","text");
            String cancelButton = JsonTools.getStringValue(jsonObject,"cancelButton","取消");
            String confirmButton = JsonTools.getStringValue(jsonObject,"confirmButton","确定");
            ViewGroup group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null);
            final EditText editText = (EditText) group.findViewById(R.id.etName);
            editText.setHint(placeholder);
            // A String switch compares with equals, so matching is case-sensitive; e.g. PASSWORD
            // falls to the default branch.
            switch (inputType) {
                case "password":
                    // Only masks the characters; the input type stays whatever the layout set.
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                case "text":
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "number":
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Limits typing to digits and the dot, so 12.5 can be entered but a minus sign
                    // cannot.
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    break;
                    default:
                        // Unknown types fail before any dialog is built, using the message-only
                        // failure form.
                        callback.onFailure("inputType 参数格式错误");
                        return;
            }
            AlertView alertViewExt = new AlertView.Builder()
                    .setContext(mContext)
                    .setTitle(title)
                    .setMessage(message)
                    .setStyle(AlertView.Style.Alert)
                    .setOthers(new String[]{cancelButton, confirmButton})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            JSONObject jo = new JSONObject();
                            jo.put("buttonIndex", position);
                            // value is read when a button is tapped, so it holds the text at that
                            // moment, for either button.
                            jo.put("value", editText.getText().toString());
                            callback.onSuccess(jo);
                        }
                    }).build();
            // Attaches the inflated form to the built dialog before it is shown.
            alertViewExt.addExtView(group);
            alertViewExt.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading arguments or building the dialog reports code 1 with its
            // message.
            callback.onFailure(1, e.getMessage());
        }
    }
}
