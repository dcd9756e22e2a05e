/*
 * RecyclerView adapter listing the verification choices. Each VerifyType row shows an icon, title
 * and description picked by its typeInt, and a tap hands that VerifyType to the registered
 * OnItemClick listener. Rows are only appended through addData; the list starts null and counts as
 * empty.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;

import java.util.ArrayList;
import java.util.List;

public class VerifyTypeAdapter extends RecyclerView.Adapter {

    public List<VerifyTypeResult.VerifyType> mList;

    public void addData(List<VerifyTypeResult.VerifyType> data) {
        if (mList == null) {
            mList = new ArrayList<VerifyTypeResult.VerifyType>();
        }
        // Appending after the current size lets the adapter notify just the new rows: with 2 rows
        // and 3 added, this notifies positions 2 to 4. data must not be null.
        int start = mList.size();
        mList.addAll(data);
        this.notifyItemRangeInserted(start, data.size());
    }


    public interface OnItemClick {
        void onItemClick(VerifyTypeResult.VerifyType data);
    }

    public OnItemClick onItemClick;

    public void setListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verify_type, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder damageHolder = (ViewHolder) holder;
        final VerifyTypeResult.VerifyType verifyType = mList.get(position);
        // 1 is face verification and 2 is SMS code verification; any other value leaves the icon
        // and texts untouched.
        switch (verifyType.typeInt) {
            case 1:
                damageHolder.typeImage.setImageResource(R.drawable.icon_type_face);
                damageHolder.name.setText("刷脸认证");
                damageHolder.description.setText("通过人脸比对的方式完成认证");
                break;
            case 2:
                damageHolder.typeImage.setImageResource(R.drawable.icon_type_phone);
                damageHolder.name.setText("手机短信认证");
                damageHolder.description.setText("通过验证码的方式完成认证");
                break;
            default:
                break;
        }
        // The listener is read at tap time, so setting it after binding still works; without one,
        // taps do nothing.
        damageHolder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(verifyType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the three views looked up once per inflated item_verify_type row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView typeImage;
        TextView name;
        TextView description;

        public ViewHolder(View view) {
            super(view);
            typeImage = view.findViewById(R.id.type_icon);
            name = view.findViewById(R.id.type_name);
            description = view.findViewById(R.id.type_desc);
        }
    }
}
