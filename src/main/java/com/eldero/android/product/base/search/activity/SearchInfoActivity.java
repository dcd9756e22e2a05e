package com.eldero.android.product.base.search.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.search.entity.HotsearchEntity;
import com.eldero.android.product.base.search.model.SearchHistoryBlf;
import com.eldero.android.product.base.search.model.SearchService;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * Search of the articles (of the column "resourceid" when given): the last words searched, a word
 * typed or picked from them, and the articles found, a page at a time.
 */
public class SearchInfoActivity extends BaseActivity<BasePresenter> {
    @ViewInject(R.id.search_et)
    private EditText searchEt;
    @ViewInject(R.id.search_btn)
    private TextView searchBtn;
    @ViewInject(R.id.search_history_lv)
    private ListView historyLv;
    @ViewInject(R.id.search_result_lv)
    private SingleLayoutListView resultLv;

    private String resourceid;
    private String keyword;
    private int page = 1;
    private ArrayAdapter<String> historyAdapter;
    private InfoListAdapter resultAdapter;
    private SearchService searchService;
    private SearchHistoryBlf historyBlf;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 333) {
                historyAdapter.clear();
                for (HotsearchEntity h : (List<HotsearchEntity>) msg.obj) {
                    historyAdapter.add(h.getName());
                }
            } else if (msg.what == SearchService.INFO_LIST) {
                showResult((List<InfoListEntity.InfoEntity>) msg.obj);
            } else {
                resultLv.onLoadMoreComplete();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.search_info_activity;
    }

    @Override
    protected void initView() {
        topTitleTv.setText(R.string.search);
        resourceid = getIntent().getStringExtra("resourceid");
        if (resourceid == null) {
            resourceid = "";
        }
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        historyLv.setAdapter(historyAdapter);
        historyLv.setOnItemClickListener((parent, view, position, id) -> {
            searchEt.setText(historyAdapter.getItem(position));
            search();
        });
        resultAdapter = new InfoListAdapter(this);
        resultLv.setAdapter(resultAdapter);
        resultLv.setCanLoadMore(true);
        resultLv.setOnLoadListener(() -> searchService.requestInfoList(keyword, resourceid, ++page));
        resultLv.setOnItemClickListener((parent, view, position, id) ->
                ListIntentMethod.intentActivity(this, resultAdapter.getList().get(position - 1), ""));
        searchBtn.setOnClickListener(v -> search());
    }

    @Override
    protected void initData() {
        searchService = new SearchService(this, handler);
        historyBlf = new SearchHistoryBlf(this, handler);
        historyBlf.getInfoList();
    }

    private void search() {
        String text = searchEt.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(R.string.search_empty);
            return;
        }
        keyword = text;
        page = 1;
        HotsearchEntity history = new HotsearchEntity();
        history.setName(text);
        historyBlf.getInfoList(text);
        historyBlf.insertCollection(history);
        searchService.requestInfoList(keyword, resourceid, page);
    }

    private void showResult(List<InfoListEntity.InfoEntity> list) {
        resultLv.onLoadMoreComplete();
        if (page == 1) {
            resultAdapter.notifyRefresh(list);
            historyLv.setVisibility(View.GONE);
            resultLv.setVisibility(View.VISIBLE);
            if (list.isEmpty()) {
                ToastUtils.showShort(R.string.search_nodata);
            }
        } else {
            resultAdapter.notifyMore(list);
        }
        resultLv.setLoadFailed(list.isEmpty());
    }

    @Override
    public void setPresenter() {
    }
}
