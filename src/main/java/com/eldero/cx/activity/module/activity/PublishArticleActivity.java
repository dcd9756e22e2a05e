/*
 * Rich-text editor screen that creates a new image-text article, publishes a saved draft, or edits
 * a published article, depending on which extra the launching intent carries. initView reads the
 * extras, sets up the channel label flow, the image popup and the editor, then fills in the title
 * and body, while initData supplies labels from the local cache or the server. Picked media flow
 * from onActivityResult through compressAttachments, validateAndUpload and uploadAttachments, and
 * the returned file ids are inserted as images. The title bar's right button submits through
 * editNews or addNews. Back and cancel go through confirmExit, which can keep up to three local
 * drafts.
 */
package com.eldero.cx.activity.module.activity;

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
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RichEditor;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.adapter.ClueLabelAdapter;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.ArticleEditedEvent;
import com.eldero.cx.activity.module.event.RefreshPostEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.weights.PopupWindowBuilder;
import com.eldero.cx.activity.utils.ImagePicker;
import com.eldero.cx.activity.utils.LocalCache;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.HtmlUtils;
import com.eldero.cx.activity.utils.KeyboardUtils;
import com.eldero.cx.activity.utils.FileUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
/**
 * 富文本发帖界面
 **/
public class PublishArticleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.rich_editor)
    public RichEditor richEditor;

    @BindView(R.id.edit_name)
    public EditText editName;

    @BindView(R.id.flow_layout_label)
    public FlowLayout clueLabel;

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

    /**
     * 待编辑草稿
     */
    public MyPostBean draftPost;

    /**
     * 待编辑文章
     */
    public NewsBean sourceNews;

    /**
     * 图文分类标签
     */
    public ClueLabelAdapter labelAdapter;

    /**
     * 发帖选择的分类标签Id
     */
    public long channelId;

    /**
     * Popup shown when an image in the editor is tapped; it is built once in initPopupMenu and
     * reused for every tap.
     */
    public PopupWindowBuilder popupMenu;
    /**
     * Source of the image last tapped in the editor; the popup's delete action builds the tag to
     * remove from it and then resets it to empty.
     */
    public String currentImageUrl = "";

    /** 放到界面上选择的分类标签 **/
    public List<ThemeLabel> selectedLabels = new ArrayList<>();

    /** 图文需要展示的分类标签 **/
    public List<ThemeLabel> themeLabels = new ArrayList<>();

    /**
     * 打开界面
     */
    public static void start(Activity activity) {
        // No extras are set, so draftPost and sourceNews stay null and the screen creates a new
        // article.
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 草稿开文章编辑界面
     */
    public static void startDraft(Activity activity, MyPostBean myPostBean) {
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        // The "key_post" key must match the one read in initView; a draft opened this way is
        // published through addNews and then removed from the local draft list.
        intent.putExtra("key_post", myPostBean);
        activity.startActivity(intent);
    }

    /**
     * 已发布文章打开编辑界面
     */
    public static void startEdit(Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, PublishArticleActivity.class);
        // With "key_news" set, submitArticle calls editNews with this article's id instead of
        // addNews.
        intent.putExtra("key_news", newsBean);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_publish_article;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        initTitleBar();
        draftPost = (MyPostBean) getIntent().getSerializableExtra("key_post");
        sourceNews = (NewsBean) getIntent().getSerializableExtra("key_news");
        // channelId must be set before initLabelFlow because the adapter receives it at
        // construction; drafts and new articles start at 0, which lets displayLabels pick the
        // first label.
        channelId = sourceNews != null ? sourceNews.getChannelId() : 0L;
        initLabelFlow();
        initPopupMenu();
        initRichEditor();
        // Draft content is applied first and the edited article's content second, so if both
        // extras were present the article's title and body would win.
        if (draftPost != null) {
            editName.setText(draftPost.getTitle());
            richEditor.setHtml(draftPost.getBody());
        }
        if (sourceNews != null) {
            editName.setText(sourceNews.getTitle());
            richEditor.setHtml(sourceNews.getBody());
        }
        ivImage.setOnClickListener(this);
        ivBold.setOnClickListener(this);
        ivUnderline.setOnClickListener(this);
        ivListUL.setOnClickListener(this);
        ivListOL.setOnClickListener(this);
        ivRichUndo.setOnClickListener(this);
        ivRichDo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Cached labels skip the request; otherwise loadThemeLabels fetches them and caches the
        // result for the next opening.
        if (!ListUtils.isEmpty(LocalCache.getThemeLabels())) {
            themeLabels = LocalCache.getThemeLabels();
            displayLabels();
        } else {
            loadThemeLabels();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void doOnClick(View v) {
        // Images already in the body count against a total of 99, so the picker is asked only for
        // the remainder; a body with 95 image URLs leaves 4 to pick, and 99 or more shows a toast
        // and opens no picker.
        if (v.getId() == R.id.iv_image) {
            ArrayList<String> oldPics = new ArrayList<>();
            if (!TextUtils.isEmpty(richEditor.getHtml())) {
                //之前插入过照片
                oldPics = HtmlUtils.getImageUrls(richEditor.getHtml());
                if (oldPics != null && oldPics.size() >= 99) {
                    Toast.makeText(this, "最多添加99张照片~", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 选择图片
            ImagePicker.selectPictures(this, 99 - oldPics.size(), false, true);
        } else if (v.getId() == R.id.iv_bold) {
            // Each formatting command first calls hideKeyboard, which focuses the editor, so the
            // editor holds focus when the command is applied.
            hideKeyboard();
            richEditor.setBold();
        } else if (v.getId() == R.id.iv_underline) {
            hideKeyboard();
            richEditor.setUnderline();
        } else if (v.getId() == R.id.iv_list_ul) {
            hideKeyboard();
            richEditor.setBullets();
        } else if (v.getId() == R.id.iv_list_ol) {
            hideKeyboard();
            richEditor.setNumbers();
        } else if (v.getId() == R.id.iv_rich_undo) {
            // Undo and redo go to the editor without changing focus or the keyboard.
            richEditor.undo();
        } else if (v.getId() == R.id.iv_rich_do) {
            richEditor.redo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled; each returned path becomes an
        // UploadAttach and the whole list goes to compressAttachments.
        if (resultCode == RESULT_OK && requestCode == 188) {//选择视频照片的返回
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> pictures = ImagePicker.getPicturePaths(data);
            ArrayList<UploadAttach> attachArrayList = new ArrayList<>();
            for (String picture : pictures) {
                // A path counts as a video when it contains ".mp4" anywhere in it.
                if (picture.contains(".mp4")) {
                    // The duration is read from the media item matching this video. A value under
                    // 3000 ms aborts the whole batch, so none of the pictures in it are compressed
                    // or uploaded.
                    if (localMedia.get(pictures.indexOf(picture)).getDuration() < 3000) {
                        toastIfResumed("视频长度不能低于3s");
                        return;
                    }
                    UploadAttach uploadAttach = new UploadAttach(2, picture, null);
                    attachArrayList.add(uploadAttach);
                    continue;
                }
                // Pictures are queued as type 0 attachments, videos above as type 2. Only this list
                // goes on to compression and upload.
                UploadAttach uploadAttach = new UploadAttach(0, picture);
                attachArrayList.add(uploadAttach);
            }
            compressAttachments(attachArrayList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed so the default finish does not run; confirmExit decides
            // whether to close, prompt or save.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始标签流式布局
     */
    private void initLabelFlow() {
        // The adapter receives selectedLabels itself and the current channelId; displayLabels
        // later fills this same list.
        labelAdapter = new ClueLabelAdapter(R.layout.clue_flowlayout_item_clue_theme_label, selectedLabels, channelId);
        labelAdapter.setMaxCount(20);
        clueLabel.setAdapter(labelAdapter);
        // Choosing a label only updates channelId, which submitArticle sends with the article.
        labelAdapter.setOnLabelSelectListener(label -> selectTheme(label));
    }

    /**
     * 初始化菜单视图
     */
    @SuppressLint("CheckResult")
    private void initPopupMenu() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_pop_picture, null);
        popupView.findViewById(R.id.linear_cancle).setOnClickListener(v -> popupMenu.dismiss());
        // The popup's editor option is hidden, leaving delete and cancel.
        popupView.findViewById(R.id.linear_editor).setVisibility(View.GONE);
        popupView.findViewById(R.id.linear_delete_pic).setOnClickListener(v -> {
            // Deletion targets one exact tag string: the tapped URL inside an img tag with this
            // alt text and full width, followed by a br. String.replace removes every occurrence
            // of it, and an image written in any other form stays in the body.
            String delete = "<img src=\"" + currentImageUrl + "\" alt=\"图片缺失\" width=\"100%\"><br>";
            String newHTML = richEditor.getHtml().replace(delete, "");
            currentImageUrl = "";
            richEditor.setHtml(newHTML);
            // When only blank markup remains according to HtmlUtils.isBlank, the body is set to an
            // empty string instead of the leftover markup.
            if (HtmlUtils.isBlank(richEditor.getHtml())) {
                richEditor.setHtml("");
            }
            popupMenu.dismiss();
        });
        popupMenu = new PopupWindowBuilder.Builder(this)
                .setContentView(popupView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_animation).create();
        // Editor input is re-enabled on every dismissal, whether it comes from cancel, delete or
        // an outside touch.
        popupMenu.setOnDismissListener(() -> richEditor.setInputEnabled(true));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setLeftText(getString(R.string.cancel));
        titleBar.showRightButton();
        titleBar.setOnLeftClickListener((TitleBarView.OnLeftClickListener) () -> confirmExit());
        // The title is trimmed here, so a title made only of spaces counts as empty in
        // submitArticle.
        titleBar.setOnRightClickListener((TitleBarView.OnRightClickListener) () -> submitArticle(editName.getText().toString().trim(), richEditor.getHtml()));
    }

    private void initRichEditor() {
        richEditor.setEditorFontSize(18);
        richEditor.setEditorFontColor(getResources().getColor(R.color.core_black));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请开始你的创作！~");
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String html) {
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Decoration type names are collected as strings, and each toolbar icon switches between
        // its _p and _n image. The list buttons exclude each other: types holding only ORDEREDLIST
        // set the ordered icon to _p, and the else branch of the second check leaves the unordered
        // icon on _n.
        richEditor.setOnDecorationChangeListener((text, types) -> {
            ArrayList<String> typeStr = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                typeStr.add(types.get(i).name());
            }
            if (typeStr.contains("BOLD")) {
                ivBold.setImageResource(R.mipmap.icon_publish_article_bold_p);
            } else {
                ivBold.setImageResource(R.mipmap.icon_publish_article_bold_n);
            }
            if (typeStr.contains("UNDERLINE")) {
                ivUnderline.setImageResource(R.mipmap.icon_publish_article_underline_p);
            } else {
                ivUnderline.setImageResource(R.mipmap.icon_publish_article_underline_n);
            }
            if (typeStr.contains("ORDEREDLIST")) {
                ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_n);
                ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_p);
            } else {
                ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_n);
            }
            if (typeStr.contains("UNORDEREDLIST")) {
                ivListOL.setImageResource(R.mipmap.icon_publish_article_underline_list_ol_n);
                ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_p);
            } else {
                ivListUL.setImageResource(R.mipmap.icon_publish_article_underline_list_ul_n);
            }
        });
        // Tapping an image stores its path for the delete action and shows the popup over the
        // editor with 0.5 alpha.
        richEditor.setImageClickListener(imagePath -> {
            currentImageUrl = imagePath;
            popupMenu.showWithAlpha(richEditor, 0.5f);
        });

    }

    /**
     * 文件压缩
     */
    private void compressAttachments(ArrayList<UploadAttach> attachArrayList) {
        // Every attachment is compressed inside the Observable, which emits the same list once
        // after all are done.
        Observable<ArrayList<UploadAttach>> observable = Observable.create(e -> {
            for (UploadAttach attach : attachArrayList) {
                attach.compress();
            }
            e.onNext(attachArrayList);
            e.onComplete();
        });
        // Work runs on the io scheduler and results arrive on the main thread, where
        // validateAndUpload and the toasts touch views. An exception from compress ends in the
        // error branch, which shows a toast and closes the loading dialog.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(attachments -> validateAndUpload(attachments), throwable -> {
                    toastIfResumed("上传附件失败");
                    LoadingDialog.dismissLoading();
                });
        new CompositeDisposable().add(disposable);
    }

    /**
     * 文件校验
     */
    public void validateAndUpload(ArrayList<UploadAttach> attachments) {
        // A null list does nothing, not even a toast.
        if (attachments != null) {
            long size = 0;
            for (int i = 0; i < attachments.size(); i++) {
                // A null entry stops the batch, and the message gets its position counted from 1,
                // so a null third entry gives 3.
                if (attachments.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    LoadingDialog.dismissLoading();
                    return;
                }
                // Sizes are summed over the whole batch, so the limit applies to the total and not
                // per file: files of 12, 10 and 9 MiB total 31 MiB and are rejected, though each
                // is under 30 MiB.
                size += attachments.get(i).size;
            }
            if (size > 31457280L) {
                //校验是否大于30M
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                LoadingDialog.dismissLoading();
                return;
            }
            //上传到服务器
            uploadAttachments(attachments);
        }
    }

    /**
     * 文件上传
     */
    private void uploadAttachments(ArrayList<UploadAttach> attachments) {
        // The code pairs file id i with attachment i, which is how the webp check below finds the
        // file behind each id.
        ApiManager.getInstance().uploadFiles(attachments, new ApiCallback<BaseResponse<List<String>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    List<String> fileIds = response.body().getResult();
                    hideKeyboard();
                    // Images are inserted only when the server returned no more ids than
                    // attachments sent, which keeps attachments.get(i) in range; otherwise nothing
                    // is inserted, but the keyboard and cursor steps still run.
                    if (fileIds.size() <= attachments.size()) {
                        for (int i = 0; i < fileIds.size(); i++) {
                            // WebP uploads get the format suffix appended to their URL;
                            // submitArticle strips that same suffix to recover the plain file id.
                            if (TextUtils.equals(FileUtils.getMimeType(attachments.get(i).filePath), "image/webp")) {
                                richEditor.insertImage(fileIds.get(i) + "?x-oss-process=image/format,jpg", "");
                            } else {
                                richEditor.insertImage(fileIds.get(i), "");
                            }
                        }
                    }
                    KeyboardUtils.hideSoftInput(editName, PublishArticleActivity.this);
                    // The cursor moves to the end after a 200 ms delay, and the editor field is
                    // checked for null when the runnable runs.
                    richEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (richEditor != null) {
                                richEditor.moveCursorToEnd();
                            }
                        }
                    }, 200);
                }
            }

            @Override
            public void onFail(String msg, int errors) {
                // The server message is shown when present, otherwise a generic upload failure
                // text.
                toastIfResumed(msg != null ? msg : "上传附件失败");
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg != null ? msg : "上传附件失败");
            }
        });
    }

    /**
     * 标签绑定网络请求
     */
    private void loadThemeLabels() {
        ApiManager.getInstance().getThemeLabels(new ApiCallback<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result leaves the labels unchanged and writes nothing to the cache.
                if (response.body().getResult() != null) {
                    themeLabels = response.body().getResult();
                    // The cache stores the list exactly as received, including labels with id 0
                    // that displayLabels filters out.
                    displayLabels();
                    LocalCache.saveThemeLabels(response.body().getResult());
                }
            }

            @Override
            public void onFail(String msg, int errors) {
                toastIfResumed(msg != null ? msg : "获取分类类型失败");
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg != null ? msg : "获取分类类型失败");
            }
        });
    }

    /**
     * 赋值和初始化数据
     */
    private void displayLabels() {
        // selectedLabels is cleared and refilled in place rather than replaced, because
        // initLabelFlow passed this list instance to the adapter.
        selectedLabels.clear();
        clueLabel.setVisibility(View.VISIBLE);
        for (int i = 0; i < themeLabels.size(); i++) {
            // Labels with id 0 are skipped, and each kept label is copied into a new ThemeLabel
            // carrying only its id and title.
            if (themeLabels.get(i).getId() != 0) {
                ThemeLabel temp = new ThemeLabel();
                temp.setId(themeLabels.get(i).getId());
                temp.setTitle(themeLabels.get(i).getTitle());
                selectedLabels.add(temp);
            }
        }
        // Only a new article or draft, where channelId is still 0, gets a default: the first kept
        // label is marked selected and becomes the channel. An edited article keeps its own
        // channelId.
        if (channelId == 0 && !ListUtils.isEmpty(selectedLabels)) {
            //默认选中第一个
            labelAdapter.setSelectedLabel(selectedLabels.get(0));
            channelId = selectedLabels.get(0).getId();
        }
        labelAdapter.notifyDataSetChanged();
    }

    private void selectTheme(ThemeLabel selectedLabel) {
        // The value is stored here and read only when the article is submitted.
        channelId = selectedLabel.getId();
    }

    /**
     * 确认发布步骤
     */
    private void submitArticle(String name, String body) {
        // The title is checked first, so when both title and body are empty only the title message
        // appears.
        boolean canSubmit = false;
        if (TextUtils.isEmpty(name)) {
            toastIfResumed("输入标题不能为空和空格哦！");
        } else if (!TextUtils.isEmpty(body)) {
            canSubmit = true;
        } else if (TextUtils.isEmpty(body)) {
            toastIfResumed("请输入内容！");
        }
        if (canSubmit) {
            // The editor HTML is wrapped in a single p element before sending.
            String richTxt = "<p>" + body + "</p>";
            List<String> fileId = new ArrayList<>();
            // File ids are the image URLs found in the body, with the webp format suffix removed,
            // so an image uploaded as webp is sent by its plain id.
            List<String> imageIds = HtmlUtils.getImageUrls(richEditor.getHtml());
            if (!ListUtils.isEmpty(imageIds)) {
                for (String imageTxt : imageIds) {
                    if (imageTxt.contains("?x-oss-process=image/format,jpg")) {
                        fileId.add(imageTxt.replace("?x-oss-process=image/format,jpg", ""));
                    } else {
                        fileId.add(imageTxt);
                    }
                }
            }
            // The loading dialog opens and the submit button stays unclickable until a callback
            // calls dismissDialog.
            showDialog();
            if (sourceNews != null) {
                //图文编辑接口
                call = ApiManager.getInstance().editNews(sourceNews.getId(), name, richTxt, channelId, 2, false, null, fileId, new ApiCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        toastIfResumed("编辑成功,请耐心等待后台审核");
                        dismissDialog();
                        EventBus.getDefault().post(new ArticleEditedEvent(true));
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int errors) {
                        toastIfResumed(msg != null ? msg : "编辑信息失败");
                        dismissDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        toastIfResumed(msg != null ? msg : "编辑信息失败");
                        dismissDialog();
                    }
                });
            } else {
                //新增图文接口
                call = ApiManager.getInstance().addNews(name, richTxt, channelId, 2, false, null, fileId, new ApiCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // After a draft is published, every cached draft with the same id is
                        // removed and RefreshPostEvent is posted; a new article or an empty draft
                        // cache skips this.
                        if (draftPost != null && !ListUtils.isEmpty(LocalCache.getDrafts())) {
                            //草稿发布需要去将对应id的缓存删除
                            List<MyPostBean> myPostBeans = LocalCache.getDrafts();
                            Iterator<MyPostBean> iterator = myPostBeans.iterator();
                            while (iterator.hasNext()) {
                                MyPostBean temp = iterator.next();
                                if (draftPost.getId() == temp.getId()) {
                                    iterator.remove();
                                }
                            }
                            LocalCache.saveDrafts(myPostBeans);
                            EventBus.getDefault().post(new RefreshPostEvent(true));
                        }
                        toastIfResumed("新增成功");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int errors) {
                        toastIfResumed(msg != null ? msg : "新增信息失败");
                        dismissDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        toastIfResumed(msg != null ? msg : "新增信息失败");
                        dismissDialog();
                    }
                });
            }
        }
    }

    /**
     * 弹窗提醒是否保存草稿
     */
    private void confirmExit() {
        // A blank title and empty editor HTML close the screen at once, with no prompt.
        if (TextUtils.isEmpty(editName.getText().toString().trim()) && TextUtils.isEmpty(richEditor.getHtml())) {
            finish();
        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage(getString(R.string.personal_center_black, "是否保存草稿"));
            // Declining closes the screen without touching the draft cache.
            builder.setNegativeButton("不保存", (dialog, which) -> finish());
            builder.setPositiveButton("保存", (dialog, which) -> {
                List<MyPostBean> myPostBeans = new ArrayList<>();
                if (!ListUtils.isEmpty(LocalCache.getDrafts())) {
                    myPostBeans.addAll(LocalCache.getDrafts());
                }
                // Saving an opened draft replaces it: entries with its id are removed before the
                // new one is added.
                if (draftPost != null) {
                    Iterator<MyPostBean> iterator = myPostBeans.iterator();
                    while (iterator.hasNext()) {
                        MyPostBean temp = iterator.next();
                        if (draftPost.getId() == temp.getId()) {
                            iterator.remove();
                        }
                    }
                }
                // The new draft takes the current time in milliseconds as its id and goes to the
                // front of the list.
                myPostBeans.add(0, new MyPostBean(System.currentTimeMillis(), editName.getText().toString().trim(), richEditor.getHtml(),
                        DateUtils.getCurrentTime(), 2));
                // Only the three newest drafts are kept: with three already saved, adding one
                // gives four entries, and index 3, the oldest, is dropped.
                while (myPostBeans.size() > 3) {
                    myPostBeans.remove(3);
                }
                LocalCache.saveDrafts(myPostBeans);
                EventBus.getDefault().post(new RefreshPostEvent(true));
                finish();
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.create().show();
        }
    }

    private void showDialog() {
        LoadingDialog.showLoading(this);
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        // Cancelling the loading dialog cancels the pending call and re-enables submit; when call
        // is null, nothing is done here.
        LoadingDialog.instance.setCancelListener(dialog -> {
            if (call != null) {
                call.cancel();
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        LoadingDialog.dismissLoading();
        // Reverses showDialog by closing the loading dialog and making the submit button selected
        // and clickable again.
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    private void hideKeyboard() {
        // Focus moves to the editor before the soft keyboard is hidden through the title field.
        richEditor.focusEditor();
        KeyboardUtils.hideSoftInput(editName, this);
    }

}
