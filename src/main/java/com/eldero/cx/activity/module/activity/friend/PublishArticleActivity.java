/*
 * Lets a user write an article in a rich-text editor with a title, inline images or videos, links
 * and topic labels, then either create it or modify an existing one through FastNetWork. initView
 * fills the title, HTML body and topics from an optional draft or an optional existing item passed
 * as intent extras. Picked media go from onActivityResult through compressAttachments on an io
 * thread, then validateAttachments (size limit), then uploadAttachments, which inserts the
 * returned URLs as images. Submitting calls modifyReport when an existing item was passed and
 * increaseReport otherwise. Leaving with content offers to save a draft into SPUtil's draft list,
 * which keeps at most three entries.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.FlowLabelFriendAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.PublishArticleLinkDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventEditArticle;
import com.eldero.cx.activity.module.eventbus.EventPublishDraft;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.popup.CommonPopupWindow;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.KeyBoardUtils;
import com.eldero.cx.activity.utils.FileUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.RichUtils;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RichEditor;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PublishArticleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rich_editor)
    public RichEditor richEditor;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_bold)
    public ImageView ivBold;
    @BindView(R.id.iv_underline)
    public ImageView ivUnderline;
    @BindView(R.id.iv_list_ul)
    public ImageView ivListUL;
    @BindView(R.id.iv_list_ol)
    public ImageView ivListOL;
    @BindView(R.id.iv_rich_undo)
    public ImageView ivRichUndo;
    @BindView(R.id.iv_rich_do)
    public ImageView ivRichDo;
    @BindView(R.id.iv_list_link)
    public ImageView ivRichLink;
    @BindView(R.id.edit_name)
    public EditText editName;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.tv_topic_add)
    public TextView tvTopicAdd;
    
    /**
     * URL of the image the user last tapped in the editor. The image click listener sets it, the
     * popup's delete action reads it to rebuild the img tag, and deletion resets it to empty.
     */
    public String imageUrl="";
    /**
     * Id of the channel label whose title equals the fixed title checked in initView. It stays
     * null when no channel matches, and it is sent unchanged with every submit.
     */
    public String themeLabelId;
    /**
     * Draft passed under "key_post". When set, saving a draft replaces the stored draft with the
     * same id, and a successful create removes that draft.
     */
    public MyPostBean post;
    /**
     * Existing item passed under "key_news". Its presence alone makes submitArticle call
     * modifyReport instead of increaseReport.
     */
    public NewsBean news;
    public CommonPopupWindow popupWindow;
    /**
     * Currently selected topics. Intent data or the topic picker result replace this list, its ids
     * are sent on submit, and the same list is stored in a saved draft.
     */
    public List<FriendTopic> topics=new ArrayList<>();
    public FlowLabelFriendAdapter labelAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_publish_article;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        setupTitleBar();
        post = (MyPostBean) getIntent().getSerializableExtra("key_post");
        news = (NewsBean) getIntent().getSerializableExtra("key_news");

        // Scans every stored channel without breaking, so if several labels have the matching
        // title, the last one's id wins.
        if (!CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            for (ThemeLabel label : SPUtil.getReportChannel()) {
                if(TextUtils.equals("舞文弄墨",label.getTitle())){
                    themeLabelId=label.getId();
                }
            }
        }
        setupPopupWindow();
        setupRichEditor();
        // Topics are replaced only when the draft has a non-empty list, so an empty or missing
        // list keeps the default empty ArrayList.
        if (post != null) {
            editName.setText(post.getTitle());
            richEditor.setHtml(post.getBody());
            if (!CollectionUtils.isEmpty(post.getTopics())) {
                topics = post.getTopics();
            }
        }
        
        // Runs after the draft block, so if both extras are present, the title, body and topics of
        // the existing item overwrite the draft's.
        if (news!=null) {
            editName.setText(news.getTitle());
            richEditor.setHtml(news.getBody());
            if (!CollectionUtils.isEmpty(news.getTopics())) {
                topics = news.getTopics();
            }
        }
        // Must run after topics has its final value, because the adapter is built around the list
        // referenced at this moment.
        setupLabels();
        // The activity itself is the listener for all toolbar icons. doOnClick below dispatches
        // these clicks by view id.
        tvTopicAdd.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        ivBold.setOnClickListener(this);
        ivUnderline.setOnClickListener(this);
        ivListUL.setOnClickListener(this);
        ivListOL.setOnClickListener(this);
        ivRichUndo.setOnClickListener(this);
        ivRichDo.setOnClickListener(this);
        ivRichLink.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * The left small title runs confirmExit. The right button submits the trimmed title together
     * with the editor's raw HTML, which is not trimmed.
     */
    private void setupTitleBar() {
        titleBar.setLeftSmallTitle(getString(R.string.cancel));
        titleBar.showRightBtn();
        titleBar.setLeftSmallClickListener(this::confirmExit);
        titleBar.setRightBtnClickListener(() -> submitArticle(editName.getText().toString().trim(),richEditor.getHtml()));
    }

    private void setupRichEditor() {
        richEditor.setEditorFontSize(18);
        richEditor.setEditorFontColor(getResources().getColor(R.color.core_black));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);

        richEditor.setPlaceholder("请开始你的创作！~");
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Converts the decoration enum values to their names and sets each toolbar icon to pressed
        // or normal. The unordered-list check runs last. So for types [BOLD, UNORDEREDLIST], bold
        // ends pressed, underline normal, the ordered icon normal and the unordered icon pressed.
        richEditor.setOnDecorationChangeListener(
                (text, types) -> {
                    List<String> typeArray = new ArrayList<>();
                    for (int i = 0; i < types.size(); i++) {
                        typeArray.add(types.get(i).name());
                    }
                    if (typeArray.contains("BOLD")) {
                        ivBold.setImageResource(R.mipmap.icon_publish_article_bold_p);
                    } else {
                        ivBold.setImageResource(R.mipmap.icon_publish_article_bold_n);
                    }
                    if (typeArray.contains("UNDERLINE")) {
                        ivUnderline.setImageResource(R.mipmap.icon_publish_article_underline_p);
                    } else {
                        ivUnderline.setImageResource(R.mipmap.icon_publish_article_underline_n);
                    }
                    if(typeArray.contains("ORDEREDLIST")){
                        ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_n);
                        ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_p);
                    }else {
                        ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_n);
                    }
                    if(typeArray.contains("UNORDEREDLIST")){
                        ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_n);
                        ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_p);
                    }else {
                        ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_n);
                    }
                }
        );
        // Records which image was tapped before showing the popup at half background alpha, so the
        // delete action knows which tag to remove.
        richEditor.setImageClickListener(url -> {
            imageUrl=url;
            popupWindow.showWithBackgroundAlpha(richEditor, 0.5f);
        });
    }

    /**
     * Builds the image action popup from layout_pop_picture with its editor entry hidden, so only
     * cancel and delete are offered.
     */
    @SuppressLint("CheckResult")
    private void setupPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_picture, null);
        view.findViewById(R.id.linear_cancle).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.linear_editor).setVisibility(View.GONE);
        // String.replace removes every occurrence of exactly this tag: the src, the fixed alt
        // text, width 100% and a trailing br. If the editor's HTML for the image differs in any
        // attribute, nothing is removed.
        view.findViewById(R.id.linear_delete_pic).setOnClickListener(v -> {
            String imgString = "<img src=\"" + imageUrl + "\" alt=\"图片缺失\" width=\"100%\"><br>";
            String html = richEditor.getHtml();
            html = html.replace(imgString, "");
            imageUrl="";
            richEditor.setHtml(html);
            // When only empty markup remains by RichUtils' test, the body is reset to a truly
            // empty string.
            if (RichUtils.isEmpty(richEditor.getHtml())) {
                richEditor.setHtml("");
            }
            popupWindow.dismiss();
        });

        popupWindow = new CommonPopupWindow.Builder(this)
                .setContentView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setAnimationStyle(R.style.pop_animation)
                .create();
        // 弹窗消失后恢复编辑器输入
        popupWindow.setOnDismissListener(() -> richEditor.setInputEnabled(true));
    }

    /**
     * Hides the flow layout when there are no topics. The adapter receives the topics list itself,
     * so later changes go through labelAdapter.themeLabelList.
     */
    private void setupLabels() {
        flowLayoutLabel.setVisibility(!CollectionUtils.isEmpty(topics) ? View.VISIBLE : View.GONE);
        labelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, topics);
        labelAdapter.setMaxNum(3);
        flowLayoutLabel.setAdapter(labelAdapter);
    }

    @Override
    @SuppressLint("CheckResult")
    public void doOnClick(View view) {
        // Counts the images already in the HTML and refuses at 99 or more. Otherwise the picker is
        // limited to the remainder; with 95 images it allows 4. With empty HTML, Paths stays an
        // empty list and the limit is 99.
        if (view.getId() == R.id.iv_image) {
            ArrayList<String> Paths = new ArrayList<>();
            if (!TextUtils.isEmpty(richEditor.getHtml())) {
                Paths = RichUtils.extractImageUrls(richEditor.getHtml());
                if (Paths != null && Paths.size() >= 99) {
                    Toast.makeText(this, "最多添加99张照片~", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            PhotoPickerUtils.pickerSelectImage(this, 99 - Paths.size(), false);
        } else if (view.getId() == R.id.iv_bold) {
            // Each formatting toggle first clears editor focus and closes the keyboard. Undo and
            // redo below skip this step.
            hideKeyboard();
            richEditor.toggleBold();
        } else if (view.getId() == R.id.iv_underline) {
            hideKeyboard();
            richEditor.toggleUnderline();
        } else if (view.getId() == R.id.iv_list_ul) {
            hideKeyboard();
            richEditor.toggleBullets();
        } else if (view.getId() == R.id.iv_list_ol) {
            hideKeyboard();
            richEditor.toggleNumbers();
        } else if (view.getId() == R.id.iv_rich_undo) {
            richEditor.undo();
        } else if (view.getId() == R.id.iv_rich_do) {
            richEditor.redo();
        } else if (view.getId() == R.id.tv_topic_add) {
            // Passes the current topics to the picker. A result with request code 13001 in
            // onActivityResult then replaces them.
            FriendTopicSquareActivity.start(this,topics);
        }else if (view.getId() == R.id.iv_list_link) {
            PublishArticleLinkDialog linkDialog = new PublishArticleLinkDialog(this);
            linkDialog.setCancelable(true);
            linkDialog.setCanceledOnTouchOutside(true);
            // Focus is cleared before the link is inserted with the URL first and the title
            // second.
            linkDialog.setOnConfirmClickListener((title, url) -> {
                richEditor.clearEditorFocus();
                richEditor.insertLink(url,title);
            });
            linkDialog.show();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Disables the right title button while a request is pending, so a second tap cannot send
     * again. Cancelling the progress dialog cancels the pending call and re-enables the button,
     * but only when call is non-null.
     */
    private void showDialog() {
        TqProgressDialog.showDialog(this);
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        TqProgressDialog.waitingDialog.setCancellable(dialog -> {
            if (call != null) {
                call.cancel();
                dismissDialog();
            }
        });
    }

    private void hideKeyboard() {
        richEditor.clearEditorFocus();
        KeyBoardUtils.closeKeybord(editName, PublishArticleActivity.this);
    }

    /**
     * The caller already trimmed the title, so a blank title fails here. The body is raw HTML and
     * is checked only for emptiness.
     */
    private void submitArticle(String title,String body) {
        if (TextUtils.isEmpty(title)) {
            toastIfResumed( "输入标题不能为空和空格哦！");
            return;
        }
        if (TextUtils.isEmpty(body)) {
            toastIfResumed( "请输入内容！");
            return;
        }
        // The whole editor HTML is wrapped in one extra paragraph before sending.
        String describe = "<p>" + body + "</p>";
        List<String> imageUrlList = new ArrayList<>();
        // Removes the query suffix that uploadAttachments appends to webp images, so the server
        // gets the stored URL. For example, "a.webp?x-oss-process=image/format,jpg" becomes
        // "a.webp".
        List<String> images = RichUtils.extractImageUrls(richEditor.getHtml());
        if (!CollectionUtils.isEmpty(images)) {
            for (String s : images) {
                if (s.contains("?x-oss-process=image/format,jpg")) {
                    imageUrlList.add(s.replace("?x-oss-process=image/format,jpg", ""));
                } else {
                    imageUrlList.add(s);
                }
            }

        }
        // The progress dialog appears only after validation passes, so the early returns above
        // leave the submit button usable.
        showDialog();
        // Topic ids are sent in the same order as the topics list.
        List<String> labelIds = new ArrayList<>();
        for (FriendTopic label : topics) {
            labelIds.add(label.getId());
        }
        // Edit path. Success posts EventEditArticle and closes the screen. Either failure callback
        // only toasts and re-enables the button, so the user can retry.
        if (news != null) {
            call = FastNetWork.getInstance().modifyReport(news.getId(), title, describe, themeLabelId, labelIds, 2, imageUrlList, null, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastIfResumed("编辑成功,请耐心等待后台审核");
                    dismissDialog();
                    EventBus.getDefault().post(new EventEditArticle(true));
                    finish();
                }

                @Override
                public void onFailed(String errorMsg, int errorCode) {
                    toastIfResumed(errorMsg == null ? "编辑信息失败" : errorMsg);
                    dismissDialog();
                }

                @Override
                public void onNetworkError(String error) {
                    toastIfResumed(error == null ? "编辑信息失败" : error);
                    dismissDialog();
                }
            });
        } else {
            // Create path. Its failure handling matches the edit path.
            call = FastNetWork.getInstance().increaseReport(title, describe, themeLabelId, labelIds, 2, imageUrlList, null, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    // Only when the screen was opened from a draft: drafts with the same id are
                    // removed and the list is saved back, then EventPublishDraft is posted so
                    // observers can refresh.
                    if (post != null&&!CollectionUtils.isEmpty(SPUtil.getPublishDraft()) ) {
                        List<MyPostBean> drafts = SPUtil.getPublishDraft();
                        Iterator<MyPostBean> iterator = drafts.iterator();
                        while (iterator.hasNext()) {
                            MyPostBean draft = iterator.next();
                            if (TextUtils.equals(post.getId(), draft.getId())) {
                                iterator.remove();
                            }
                        }
                        SPUtil.setPublishDraft(drafts);
                        EventBus.getDefault().post(new EventPublishDraft(true));
                    }
                    toastIfResumed("新增成功" );
                    dismissDialog();
                    finish();
                }

                @Override
                public void onFailed(String errorMsg, int errorCode) {
                    toastIfResumed(errorMsg == null ? "新增信息失败" : errorMsg);
                    dismissDialog();
                }

                @Override
                public void onNetworkError(String error) {
                    toastIfResumed(error == null ? "新增信息失败" : error);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Reverses showDialog: hides the progress dialog and makes the submit button selectable and
     * clickable again.
     */
    private void dismissDialog() {
        TqProgressDialog.dismissDialog();
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    private void confirmExit() {
        // Asks about saving only when the trimmed title or the HTML is non-empty. Otherwise the
        // screen closes at once.
        if (!TextUtils.isEmpty(editName.getText().toString().trim()) || !TextUtils.isEmpty(richEditor.getHtml())) {
            BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(PublishArticleActivity.this);
            builder.setMessage(getString(R.string.personal_center_black, "是否保存草稿"));
            builder.setNegativeButton("不保存", (dialog, which) -> {
                finish();
            });

            builder.setPositiveButton("保存", (dialog, which) -> {
                // Starts from a copy of the stored drafts, so the list SPUtil returns is not
                // changed before setPublishDraft.
                List<MyPostBean> drafts = new ArrayList<>();
                if (!CollectionUtils.isEmpty(SPUtil.getPublishDraft())) {
                    drafts.addAll(SPUtil.getPublishDraft());
                }
                // When editing a draft, its old entry is removed first, so saving replaces it
                // instead of adding a duplicate.
                if (post != null) {
                    Iterator<MyPostBean> iterator = drafts.iterator();
                    while (iterator.hasNext()) {
                        MyPostBean next = iterator.next();
                        if (TextUtils.equals(post.getId(), next.getId())) {
                            iterator.remove();
                        }
                    }
                }
                // The new draft gets a fresh id from the current millisecond time, so an edited
                // draft is saved under a different id from the one it had.
                MyPostBean newPost = new MyPostBean(String.valueOf(System.currentTimeMillis()), editName.getText().toString().trim(), richEditor.getHtml(), TimeUtils.getNowTime(), 2, topics);
                // The newest draft goes to index 0. Trimming from the end keeps the three newest;
                // with four drafts, index 3 is removed.
                drafts.add(0, newPost);
                if (drafts.size() > 3) {
                    for (int i = drafts.size() - 1; i > 2; i--) {
                        drafts.remove(i);
                    }
                }
                SPUtil.setPublishDraft(drafts);
                EventBus.getDefault().post(new EventPublishDraft(true));
                finish();
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            BaseAlertDialog dialog = builder.create();
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * The back key goes through confirmExit and is consumed. Every other key keeps the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择成功的回调
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                // The paths and the LocalMedia list come from the same result intent. The duration
                // check below pairs them by position.
                ArrayList<String> selImageList = PhotoPickerUtils.getResultPaths(data);
                ArrayList<UploadAttach> attachments = new ArrayList<>();
                // A path is treated as a video when ".mp4" appears anywhere in it. Every other
                // path is treated as an image.
                for (String path : selImageList) {
                    if (path.contains(".mp4")) {
                        // The duration check reads the selected item at the video path's own
                        // position, and one short video aborts the whole batch before anything is
                        // compressed.
                        if (localMedia.get(selImageList.indexOf(path)).getDuration() < 3000) {
                            toastIfResumed("视频长度不能低于3s");
                            return;
                        }
                        attachments.add(new UploadAttach(2, path, null));
                    } else {
                        attachments.add(new UploadAttach(0, path));
                    }
                }
                // Images and videos are compressed off the main thread, then summed and uploaded; an empty
                // list still goes through compression, validation and upload.
                compressAttachments(attachments);
            } else if (requestCode == 13001) {
                topics.clear();
                // The picker's "key_topics" list becomes the new field value. The adapter's list
                // field is pointed at the same object before the refresh, and the flow layout is
                // hidden when the list is empty.
                topics = (List<FriendTopic>) data.getSerializableExtra("key_topics");
                flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(topics) ? View.GONE : View.VISIBLE);
                labelAdapter.themeLabelList = topics;
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compresses each attachment in place on an io thread, then passes the same list once to
     * validateAttachments on the main thread. Any exception thrown during compression shows a
     * toast and closes the progress dialog.
     */
    private void compressAttachments(ArrayList<UploadAttach> list) {
        Disposable subscribe = Observable.create((ObservableOnSubscribe<ArrayList<UploadAttach>>) e -> {
            for (int i = 0; i < list.size(); i++) {
                UploadAttach attach = list.get(i);
                attach.compress();

            }
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(this::validateAttachments, throwable -> {
                    toastIfResumed("上传附件失败");
                    TqProgressDialog.dismissDialog();
                });
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(subscribe);
    }


    /**
     * A null list does nothing. A null element stops the process with a toast naming its 1-based
     * position. Otherwise the sizes are summed and the total must not exceed 30 MiB (31,457,280
     * bytes); for example, files of 20 MiB and 11 MiB total 31 MiB and are rejected.
     */
    public void validateAttachments(ArrayList<UploadAttach> attachments) {
        if (attachments != null) {
            long attachSize = 0;
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    TqProgressDialog.dismissDialog();
                    return;
                }
                attachSize += attachments.get(i).size;
            }

            if (attachSize > 1024 * 1024 * 30) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                TqProgressDialog.dismissDialog();
                return;
            }

            uploadAttachments(attachments);
        }
    }

    /**
     * Pairs each returned URL with the attachment at the same index to decide on the webp suffix,
     * then inserts the images in order. If the server returns more URLs than were sent, nothing is
     * inserted, but the keyboard still closes and focus still moves.
     */
    private void uploadAttachments(ArrayList<UploadAttach> attachments) {
        FastNetWork.getInstance().uploadFiles(attachments, new ResponseCallBack<BaseResponse<List<String>>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    List<String> result = response.body().getResult();
                    hideKeyboard();
                    if (result.size() <= attachments.size()) {
                        //这种添加方式是，点击添加照片按钮的时候添加
                        //上传照片添加图片
                        for (int i = 0; i < result.size(); i++) {
                            if (TextUtils.equals(FileUtils.getMimeType(attachments.get(i).filePath), "image/webp")) {
                                richEditor.insertImage(result.get(i) + "?x-oss-process=image/format,jpg", "");
                            } else {
                                richEditor.insertImage(result.get(i), "");
                            }
                        }
                        
                    }
                    KeyBoardUtils.closeKeybord(editName,PublishArticleActivity.this);

                    // Moves the cursor to the end after a 200 ms delay. The null check guards
                    // against the view no longer being there when the delay ends.
                    richEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (richEditor != null) {
                                richEditor.focusEnd();
                            }
                        }
                    }, 200);
                }

            }

            // Upload failures only show a toast. The editor content is left as it was.
            @Override
            public void onFailed(String errorMsg, int errorCode) {
                toastIfResumed(errorMsg == null ? "上传附件失败" : errorMsg);
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "上传附件失败" : error);
            }
        });
    }

    /**
     * Starts with no extras, which means a blank new article on the create path.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens a draft for editing. Submitting still creates a new article, and a successful create
     * removes the draft.
     */
    public static void startWithPost(Activity activity, MyPostBean entity) {
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        intent.putExtra("key_post", entity);
        activity.startActivity(intent);
    }

    /**
     * Opens an existing item, so submitting modifies it through modifyReport.
     */
    public static void startWithNews(Activity activity, NewsBean entity) {
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        intent.putExtra("key_news", entity);
        activity.startActivity(intent);
    }
}
