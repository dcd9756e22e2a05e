/*
 * Lists search result rows in a SearchNewsHolder and accepts either SearchNewsBean or PgcNewsBean
 * items through the type parameter. The keyword from setKeyword goes into each bind, and the
 * constructor's source goes into each holder. A header view, when set, takes position 0.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.viewholder.SearchNewsHolder;

import java.util.List;

/**
 * 搜索更多文章
 */
public class SearchNewsAdapter<T> extends BaseRvAdapter<T> {

    //region 字段
    private String keyword;
    /**
     * Given to every holder at creation; the two-argument constructor leaves it null.
     */
    private String source;

    //endregion

    /**
     * The old search page's form: SearchNewsBean rows (services and articles).
     */
    public SearchNewsAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public SearchNewsAdapter(Context context, List<T> list,String source) {
        super(context, list);
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a data row; type 0 is the header, and only at position 0.
        if(null == getHeaderView()){
            //无头部
            return 1;
        }else{
            //有头部
            if(0 == position){
                return 0;
            }else{
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == 1){
            viewHolder = new SearchNewsHolder(view,source);
        }else if(viewType == 0){
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {

                }
            };
        }

        return viewHolder;

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
        // After binding, the divider is hidden only when position equals the last data index: with
        // 5 items, position 4 hides it.
        SearchNewsHolder searchNewsHolder = (SearchNewsHolder) holder;
        // Items must be SearchNewsBean or PgcNewsBean; any other type reaches the PgcNewsBean cast
        // and throws ClassCastException.
        if (item instanceof SearchNewsBean) {
            searchNewsHolder.bindNews((SearchNewsBean) item, keyword, context);
        } else {
            searchNewsHolder.bindNews((PgcNewsBean) item,keyword,context);
        }
        //判断是否需要显示分割线
        searchNewsHolder.viewDivider.setVisibility((getData().size() - 1 == position)?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_news;
    }

    /**
     * 设置关键字
     * @param keyword keyword
     */
    public void setKeyword(String keyword) {
        // Read only at bind time, so rows already bound keep the old keyword until they are
        // rebound, for example after notifyDataSetChanged.
        this.keyword = keyword;
    }
}
