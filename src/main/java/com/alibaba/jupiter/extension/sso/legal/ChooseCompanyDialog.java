/*
 * Shows a non-cancelable bottom sheet with one tappable row per account, each labelled with its
 * company name. Tapping a row highlights it, passes that account to the registered listener and
 * closes the sheet. The close button closes the sheet without telling anyone. The listener is read
 * at click time, so it can be set after construction as long as that happens before the user taps.
 */
package com.alibaba.jupiter.extension.sso.legal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.sso.legal.model.LoginPrepareResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class ChooseCompanyDialog extends BottomSheetDialog {
    private LinearLayout container;
    private DialogItemClickListener dialogItemClickListener;

    public ChooseCompanyDialog(Context context, List<LoginPrepareResult.AccountInfo> accountInfoList) {
        super(context, R.style.BottomSheetDialog);
        init(accountInfoList);
    }

    private void init(List<LoginPrepareResult.AccountInfo> accountInfoList){
        setContentView(R.layout.choose_company_layout);
        container = findViewById(R.id.company_choose_lly_container);
        // An empty list gives a sheet with no rows, so only the close button is left.
        for(int i = 0; i < accountInfoList.size(); i++){
            LoginPrepareResult.AccountInfo accountInfo = accountInfoList.get(i);
            // The row is inflated without a parent; addView at the end of the loop is what
            // attaches it to the container.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_company_layout, null, false);
            TextView leftDescTv = itemView.findViewById(R.id.left_desc);
            leftDescTv.setText(accountInfo.companyName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row goes back to the default color first, so only the tapped row keeps
                    // the highlight color.
                    int itemCount = container.getChildCount();
                    for(int i = 0; i < itemCount; i++){
                        TextView childTv = container.getChildAt(i).findViewById(R.id.left_desc);
                        childTv.setTextColor(Color.parseColor("#404956"));
                    }
                    leftDescTv.setTextColor(Color.parseColor("#255BDA"));
                    if(dialogItemClickListener != null){
                        dialogItemClickListener.onItemSelect(accountInfo);
                    }
                    dismiss();
                }
            });
            container.addView(itemView);
        }
        findViewById(R.id.company_choose_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With both settings off, back presses and outside taps do nothing, so only a row or the
        // close button dismisses the sheet.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnItemClickListener(DialogItemClickListener listener) {
        this.dialogItemClickListener = listener;
    }

    public interface DialogItemClickListener{
        void onItemSelect(LoginPrepareResult.AccountInfo accountInfo);
    }
}
