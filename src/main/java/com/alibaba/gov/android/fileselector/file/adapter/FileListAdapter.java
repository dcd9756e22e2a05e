/*
 * Binds EssFile entries to list rows and supports two partial refreshes. A full bind picks the row
 * background from its position and fills in the description, the checkbox and an icon chosen by
 * extension. It also dims files whose size flag is off. A folder whose child count still reads
 * "加载中" makes the bind call onLoadFileCountListener with its position. Once the caller has the
 * count, it can redraw just the text with the payload "childCountChanges". The payload
 * "checkChanged" redraws only the checkbox image.
 */
package com.alibaba.gov.android.fileselector.file.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.gov.android.fileselector.R;
import com.alibaba.gov.android.fileselector.file.bean.EssFile;
import com.alibaba.gov.android.fileselector.file.utils.FileSizeUtil;
import com.alibaba.gov.android.fileselector.file.utils.FileUtils;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * Asked to load child counts for folders still showing the placeholder; while null, no request
     * is made and such rows keep whatever description text they had.
     */
    private onLoadFileCountListener loadFileCountListener;

    public onLoadFileCountListener getLoadFileCountListener() {
        return loadFileCountListener;
    }

    public void setLoadFileCountListener(onLoadFileCountListener loadFileCountListener) {
        this.loadFileCountListener = loadFileCountListener;
    }

    public FileListAdapter(List<EssFile> data) {
        super(R.layout.file_selector_item_file_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        //根据不同的位置添加不同的背景
        if (helper.getAdapterPosition() == 0 && helper.getAdapterPosition() == getDefItemCount() - 1) {
            helper.itemView.setBackgroundResource(R.drawable.gov_foundation_shape_white_radius_8dp);
        } else if (helper.getAdapterPosition() == 0) {
            helper.itemView.setBackgroundResource(R.drawable.gov_foundation_shape_white_radius_8dp_top);
        } else if (helper.getAdapterPosition() == getDefItemCount() - 1) {
            helper.itemView.setBackgroundResource(R.drawable.gov_foundation_shape_white_radius_8dp_bottom);
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        TextView tvDesc = helper.getView(R.id.tv_item_file_list_desc);
        ImageView cbSelect = helper.getView(R.id.checkbox_item_file_list);
        // Reset first, since a recycled view may still carry the 0.5 alpha of a dimmed file.
        helper.getView(R.id.view_parent).setAlpha(1f);
        if (item.isDirectory()) {
            helper.setVisible(R.id.iv_item_file_select_right, true);
            // INVISIBLE, not GONE, keeps the space the checkbox takes in the layout.
            cbSelect.setVisibility(View.INVISIBLE);
            if (item.getChildCount().equals("加载中")) {
                if (loadFileCountListener != null) {
                    loadFileCountListener.onLoadFileCount(helper.getAdapterPosition());
                }
            } else {
                // folder_desc is filled with the date from FileUtils.getDateTime and the child
                // count.
                tvDesc.setText(String.format(getContext().getString(R.string.folder_desc), FileUtils.getDateTime(item.getAbsolutePath()), item.getChildCount()));
            }

        } else {
            helper.setVisible(R.id.iv_item_file_select_right, false);
            cbSelect.setVisibility(View.VISIBLE);

            tvDesc.setText(String.format(getContext().getString(R.string.file_desc), FileUtils.getDateTime(item.getAbsolutePath()), FileSizeUtil.getAutoFileOrFilesSize(item.getFile())));

            // Files rejected by the size check stay listed but are drawn at half opacity.
            if (!item.isFileSizeEnable()) {
                helper.getView(R.id.view_parent).setAlpha(0.5f);
            }
        }

        helper.setText(R.id.tv_item_file_list, item.getName());

        // The checked image is set for folders too, though their checkbox is hidden.
        if (item.isChecked()) {
            cbSelect.setImageResource(R.mipmap.file_selector_file_checked);
        } else {
            cbSelect.setImageResource(R.mipmap.file_selector_file_uncheck);
        }
        ImageView iv = helper.getView(R.id.iv_item_file_select_left);
        //根据不同类型加载不同的图片
        String suffix = FileUtils.getExtension(item.getName()).toLowerCase();
        switch (suffix) {
            case "docx":
                iv.setImageResource(R.mipmap.file_selector_icon_docx);
                break;
            case "doc":
                iv.setImageResource(R.mipmap.file_selector_icon_doc);
                break;
            case "xlsx":
                iv.setImageResource(R.mipmap.file_selector_icon_xlsx);
                break;
            case "xls":
                iv.setImageResource(R.mipmap.file_selector_icon_xls);
                break;
            case "pdf":
                iv.setImageResource(R.mipmap.file_selector_icon_pdf);
                break;
            case "zip":
                iv.setImageResource(R.mipmap.file_selector_icon_zip);
                break;
            case "rar":
                iv.setImageResource(R.mipmap.file_selector_icon_rar);
                break;
            case "ofd":
                iv.setImageResource(R.mipmap.file_selector_icon_ofd);
                break;
            case "jpg":
            case "bmp":
            case "png":
            case "jpeg":
                //设置内置成4dp的圆角矩形
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.file_selector_png);
                RequestOptions myOptions = RequestOptions
                        .bitmapTransform(new RoundedCorners(ScreenUtil.dp2px(4)));
                // Images show their own content through Glide, with corners rounded to 4dp
                // converted to pixels.
                Glide.with(getContext()).load(item.getAbsolutePath()).apply(myOptions).into(iv);

                break;
            case "gif":
                //设置内置成4dp的圆角矩形
                RequestOptions gifOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.file_selector_gif);
                RequestOptions myGifOptions = RequestOptions
                        .bitmapTransform(new RoundedCorners(ScreenUtil.dp2px(4)));
                Glide.with(getContext()).load(item.getAbsolutePath()).apply(myGifOptions).into(iv);
                break;
            // Reached for any extension not listed above; the folder check happens only here,
            // after the name-based cases.
            default:
                //文件夹
                if (item.isDirectory()) {
                    iv.setImageResource(R.mipmap.file_selector_icon_folder);
                } else {
                    //其他文件
                    iv.setImageResource(R.mipmap.file_selector_icon_documents);
                }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EssFile item, @NonNull List<?> payloads) {
        if (payloads.size() > 0 && payloads.get(0) == "childCountChanges") {
            // Redraws only the description, e.g. after a folder's child count has been loaded.
            TextView tvDesc = helper.getView(R.id.tv_item_file_list_desc);
            if (item.isDirectory()) {
                tvDesc.setText(String.format(getContext().getString(R.string.folder_desc), FileUtils.getDateTime(item.getAbsolutePath()), item.getChildCount()));
            } else {
                tvDesc.setText(String.format(getContext().getString(R.string.file_desc), FileUtils.getDateTime(item.getAbsolutePath()), FileSizeUtil.getAutoFileOrFilesSize(item.getFile())));
            }
        } else if (payloads.size() > 0 && payloads.get(0) == "checkChanged") {
            ImageView cbSelect = helper.getView(R.id.checkbox_item_file_list);
            // Only rows with a visible checkbox, i.e. files, get their image updated; folder rows
            // keep the checkbox hidden.
            if (cbSelect.getVisibility() == View.VISIBLE) {
                if (item.isChecked()) {
                    cbSelect.setImageResource(R.mipmap.file_selector_file_checked);
                } else {
                    cbSelect.setImageResource(R.mipmap.file_selector_file_uncheck);
                }
            }
        }

    }

    /**
     * Implemented by the list's owner to load the child count of the folder at the given adapter
     * position.
     */
    public interface onLoadFileCountListener {
        void onLoadFileCount(int position);
    }
}
