/*
 * Shows picked media as a grid of tiles in a RecyclerView, with an optional trailing add tile that
 * opens the album picker. getItemCount decides whether the add tile exists. onBindViewHolder maps
 * each row to a data entry, or to null for the add tile, and onBindItem draws the tile and wires
 * its tap, delete and long-press handlers. The whole list counts as video when its first entry is
 * a video: then there is no add tile, tapping plays the video and delete clears every entry after
 * a confirmation. Each deletion calls notifyDataSetChanged and then the DataChangeListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.viewholder.UpLoadAttachHolder;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.AlbumPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadAttachAdapter extends BaseRvAdapter<LocalMedia> {

    //是否可增加
    private boolean showAddButton;
    //是否可多选
    private boolean allowMultiple;

    //最大图片数
    private int maxCount;
    //选择图片的宿主
    private Object host;
    //是否只展示，不显示添加按钮
    private boolean readOnly;
    /**
     * Passed unchanged to AddClickListener.onAddClick when the add tile is tapped; the
     * constructors without this parameter give 0.
     */
    private int requestCode;
    /**
     * Used only as the anchor view for the image preview opened when an image tile is tapped.
     */
    private RecyclerView recyclerView;

    private Context mContext;

    private ItemLongClickListener longClickListener;
    private AddClickListener addClickListener;

    /**
     * Gives no add tile on an empty list, no multiple choice, editable tiles and request code 0;
     * every constructor ends in the last one, which stores all settings.
     */
    public UpLoadAttachAdapter(Context context, RecyclerView recyclerView, List<LocalMedia> beans, int maxCount, Object host) {
        this(context, false, false, recyclerView, beans, maxCount, host, false,0);
    }

    public UpLoadAttachAdapter(Context context, boolean showAddButton, boolean allowMultiple, RecyclerView recyclerView, List<LocalMedia> beans,
                               int maxCount, Object host) {
        this(context, showAddButton, allowMultiple, recyclerView, beans, maxCount, host, false,0);
    }

    public UpLoadAttachAdapter(Context context, boolean showAddButton, boolean allowMultiple, RecyclerView recyclerView, List<LocalMedia> beans,
                               int maxCount, Object host,int requestCode) {
        this(context, showAddButton, allowMultiple, recyclerView, beans, maxCount, host, false,requestCode);
    }

    public UpLoadAttachAdapter(Context context, boolean showAddButton, boolean allowMultiple, RecyclerView recyclerView, List<LocalMedia> beans,
                               int maxCount, Object host, boolean readOnly,int requestCode) {
        super(context, beans);
        this.showAddButton = showAddButton;
        this.allowMultiple = allowMultiple;
        this.maxCount = maxCount;
        this.host = host;
        this.readOnly = readOnly;
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.requestCode = requestCode;

    }

    /**
     * Returns false, so the long press is reported to the listener but not consumed.
     */
    private boolean onItemLongClick(RecyclerView.ViewHolder vh,View view){
        if (longClickListener != null) {
            longClickListener.onItemLongClick(vh);
        }
        return false;
    }

    /**
     * Runs after notifyDataSetChanged in both delete paths, so the listener sees the list already
     * changed.
     */
    private void dispatchDataChanged() {
       if(dataChangeListener!=null){
           dataChangeListener.onDataChanged();
       }
    }


    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private DataChangeListener dataChangeListener;
    public interface DataChangeListener{
        void onDataChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public interface ItemLongClickListener {
         void onItemLongClick(RecyclerView.ViewHolder vh);
    }

    public interface AddClickListener{
        void onAddClick(int requestCode);
    }

    @Override
    public int getItemCount() {
        // In read-only mode only the entries are counted, never an add tile.
        if (readOnly) {
            return  CollectionUtils.isEmpty(getData()) ? 0 : getData().size();
        }
        int count;
        // Example with maxCount 9: an empty list gives 1 when showAddButton is set, else 0; three
        // images give min(9, 4) = 4, the last row being the add tile; nine images give 9 and no
        // add tile; one video gives min(9, 1) = 1, as a video list never gets an add tile. A
        // non-empty image list gets the add tile whether or not showAddButton is set.
        if (CollectionUtils.isEmpty(getData())) {
            count = showAddButton ? 1 : 0;
        } else {
            count = hasVideo() ? Math.min(maxCount , getData().size())
                    : Math.min(maxCount, getData().size() + 1) ;
        }
        return count;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.core_recycler_item_image_view;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header row, which exists only when the base class has a header view;
        // every other row is type 1.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Type 1 gets an image tile holder and type 0 an empty header holder; any other type
        // yields null.
        if (viewType == 1) {
            return new UpLoadAttachHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {

                }
            };
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        // The header row has no data to bind.
        if (getItemViewType(position1) == 0) {
            return;
        }
        // The index comes from the base class's getRealPosition; an index equal to the data size
        // is the add tile and is bound with a null item.
        int position = getRealPosition(holder);
        onBindItem(holder, position, position < getData().size()
                ? getData().get(position) : null);
    }

    /**
     * Only the first entry's MIME type is checked, so a list counts as video when it starts with
     * one.
     */
    public boolean hasVideo(){
        return !CollectionUtils.isEmpty(getData())
                && PictureMimeType.isHasVideo(getData().get(0).getMimeType());
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, LocalMedia item) {
        UpLoadAttachHolder vh = (UpLoadAttachHolder) holder;
        vh.bindData(item, context);
        // The add tile is the row one past the last entry; for a video list getItemCount never
        // counts that row.
        if (position == getData().size() && !hasVideo()) {
            vh.remoteImageView.setImageResource(R.drawable.core_icon_add_photo);
            vh.delete.setVisibility(View.GONE); // 设置隐藏图片的删除按钮
            vh.ivPlay.setVisibility(View.GONE);
        } else {
            // 视频显示
            if(hasVideo()){
                vh.ivPlay.setVisibility(View.VISIBLE);
            } else {
                vh.ivPlay.setVisibility(View.GONE);
            }
            // 图片显示
            String path ;
            // Prefers the compressed file, then the real path, then the plain path, so a
            // compressed copy is shown when one exists.
            if(!TextUtils.isEmpty(item.getCompressPath())){
                path = item.getCompressPath();
            } else if (!TextUtils.isEmpty(item.getRealPath())){
                path = item.getRealPath();
            } else{
                path = item.getPath();
            }
            ImageLoader.with(mContext)
                    .load(path)
                    .centerCrop()
                    .placeholder(R.drawable.app_icon_default)
                    .error(R.drawable.app_icon_default)
                    .dontAnimate()
                    .into(vh.remoteImageView);

            vh.delete.setVisibility(View.VISIBLE); // 图片删除按钮
        }
        vh.remoteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add tile first tells the listener with the request code and then still opens
                // the picker itself, passing host, maxCount and the current list.
                if (position == getData().size()) {
                    // 这里是【添加】图片或者视频
                    if (addClickListener != null){
                        addClickListener.onAddClick(requestCode);
                    }
                    AlbumPicker.openGallery(host, maxCount,
                            false, getData());
                } else if(!CollectionUtils.isEmpty(getData())) {
                    // 视频直接播放
                    if(PictureMimeType.isHasVideo(getData().get(0).getMimeType())){
                        // A video list is played as a whole, whichever of its tiles was tapped.
                        AlbumPicker.playVideo(host,getData());
                    } else {
                        // 图片查看
                        ArrayList<ImageInfo> imgList = new ArrayList<>();
                        // Stays 0 when no entry matches the tapped one, so the preview then opens
                        // at the first image.
                        int currentPos = 0;
                        // 第一步 构建图片数据模型对象
                        for (int i = 0; i < getData().size(); i++) {
                            LocalMedia media = getData().get(i);
                            // An entry is added only while the list's first entry is an image;
                            // thumbnail and full image both use a file URI from the real path, or
                            // from the plain path when that is empty, and never from the
                            // compressed path.
                            if (PictureMimeType.isHasImage(getData().get(0).getMimeType()))
                            {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailImgUrl(Uri.fromFile(new File(!TextUtils.isEmpty(media.getRealPath())
                                        ? media.getRealPath() : media.getPath())).toString());
                                info.setPhysicsFullFileName(Uri.fromFile(new File(!TextUtils.isEmpty(media.getRealPath())
                                        ? media.getRealPath() : media.getPath())).toString());
                                imgList.add(info);
                            }

                            // The row's real path, or its path when that is empty, is compared
                            // with each media's path chosen the same way to find the start page of the preview.
                            if (TextUtils.equals(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath(), !TextUtils.isEmpty(item.getRealPath())
                                    ? item.getRealPath() : item.getPath())){
                                // Example: tapping the second of three images sets currentPos to
                                // 1; a later entry with the same path would overwrite it.
                                currentPos = i;
                            }
                        }
                        // 第二步，传到图片显示
                        BaseNineGridViewClickAdapter.showImagePreview(context, recyclerView, currentPos, imgList);
                    }
                }
            }
        });
        // 删除按钮(视频直接全部清空)
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a video list, delete asks first and then empties the whole list; an image is
                // removed without asking.
                if(hasVideo()){
                    new CommonDialog.AlertBuilder(context).setMessage("确定要删除该视频吗?").setCancelable(false).
                            setMessageTextSize(18).setMessageColor(context.getResources().getColor(R.color.core_text_color_primary)).setCanceledOnTouchOutside(false).
                            setPositiveButton("确定", (dialog, which) -> {
                                getData().clear();
                                notifyDataSetChanged();
                                dispatchDataChanged();
                            }).setNegativeButton("取消", null).create().show();
                } else {
                    // Removes the first entry equal to the bound item. The full refresh rebinds
                    // every tile, so the positions captured by the click handlers match the
                    // shrunken list.
                    getData().remove(item);
                    notifyDataSetChanged();
                    dispatchDataChanged();
                }
            }
        });
        // Long press is wired on every tile, the add tile included.
        vh.remoteImageView.setOnLongClickListener(v->this.onItemLongClick(holder,v));
    }
}
