/*
 * Feeds a RecyclerView of news rows whose layout and holder are picked by each PgcNewsBean's
 * arctype, with an optional header view at position 0. getItemViewType maps a position to an
 * arctype, and getItemLayoutId and createViewHolder turn that type into a layout and a holder.
 * onBindItem binds the bean, then casts the holder by type to set the top line, the time label and
 * click handling. Article rows (types 1 to 4) send taps to one PgcNewsItemClickListener. Ad rows
 * (77, 88, 99) get a nested two-column grid of AppAdBean items whose taps go to AdJumpUtils
 * instead.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.BasePgcNewsHolder;
import com.eldero.cx.activity.module.viewholder.PgcNewsADHolder;
import com.eldero.cx.activity.module.viewholder.PgcNewsOneHolder;
import com.eldero.cx.activity.module.viewholder.PgcNewsThreeHolder;
import com.eldero.cx.activity.module.viewholder.PgcNewsZeroHolder;

import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;

import java.util.List;

public class PgcNewsAdapter extends BaseRvAdapter<PgcNewsBean> {

    /**
     * May stay null; each click helper checks it first, so article taps are dropped until
     * setListener is called.
     */
    private PgcNewsItemClickListener listener;
    private Context mContext;
    /**
     * Both flags stay false unless a longer constructor sets them. showTopLine shows the top line
     * only on the row bound at position 0, and showTime toggles the time label on every article
     * row.
     */
    private boolean showTopLine;
    private boolean showTime;

    public PgcNewsAdapter(Context context, List<PgcNewsBean> list) {
        super(context, list);
        mContext = context;
    }

    public PgcNewsAdapter(Context context, List<PgcNewsBean> list, boolean showTopLine) {
        super(context, list);
        mContext = context;
        this.showTopLine = showTopLine;
    }

    public PgcNewsAdapter(Context context, List<PgcNewsBean> list, boolean showTopLine, boolean showTime) {
        super(context, list);
        mContext = context;
        this.showTopLine = showTopLine;
        this.showTime = showTime;
    }

    /**
     * 点击新闻
     *
     * @param pgcNewsBean 新闻实体
     * @param position    位置信息
     */
    private void onZeroItemClick(PgcNewsBean pgcNewsBean, int position, View v) {
        // The three article click handlers act the same way; the row type only decides which
        // holder's view registered them.
        if (null != listener) {
            listener.onItemClick(pgcNewsBean, position);
        }
    }

    /**
     * 点击新闻
     *
     * @param pgcNewsBean 新闻实体
     * @param position    位置信息
     */
    private void onOneItemClick(PgcNewsBean pgcNewsBean, int position, View v) {
        if (null != listener) {
            listener.onItemClick(pgcNewsBean, position);
        }
    }

    /**
     * 点击新闻
     *
     * @param pgcNewsBean 新闻实体
     * @param position    位置信息
     */
    private void onThreeItemClick(PgcNewsBean pgcNewsBean, int position, View v) {
        if (null != listener) {
            listener.onItemClick(pgcNewsBean, position);
        }
    }


    /**
     * 其他的点击事件
     *
     * @param adapter 广告适配器
     * @param v       view
     * @param pos     位置
     */
    private void onAdItemClick(PgcNewsItemADAdapter adapter, View v, int pos) {
        //点击后进行跳转
        AppAdBean appAdBean = adapter.getData().get(pos);
        // Reads the tapped ad from the nested adapter's own list at pos, then opens its jump
        // target with the last two arguments as null.
        AdJumpUtils.jump(context, appAdBean.getId(), appAdBean.getTitle(), appAdBean.getJumpType(), appAdBean.getJumpValue(), appAdBean.getJumpData(), null, null);

    }

    private void onAdItemClickWithAction(PgcNewsItemADAdapter adapter, View v, int pos) {
        //点击后进行跳转
        AppAdBean appAdBean = adapter.getData().get(pos);
        // Same jump as onAdItemClick, followed by a click report for the ad id; only type 88 rows
        // use this handler.
        AdJumpUtils.jump(context, appAdBean.getId(), appAdBean.getTitle(), appAdBean.getJumpType(), appAdBean.getJumpValue(), appAdBean.getJumpData(), null, null);
        //上报广告点击量
        AppBootStatistics.reportAdClick((Activity) context, appAdBean.getId());
    }

    private void onAdItemClickOpen(PgcNewsItemADAdapter adapter, View v, int pos) {
        //点击后进行跳转
        AppAdBean appAdBean = adapter.getData().get(pos);
        // Same jump as onAdItemClick with no report; only type 99 rows use this handler.
        AdJumpUtils.jump(context, appAdBean.getId(), appAdBean.getTitle(), appAdBean.getJumpType(), appAdBean.getJumpValue(), appAdBean.getJumpData(), null, null);

    }

    public void setListener(PgcNewsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, adapter positions match data indexes, so the bean's arctype is the
        // view type.
        if (null == getHeaderView()) {
            return getData().get(position).getArctype();
        }

        // With a header, position 0 is the header and gets type 0, which createViewHolder turns
        // into an empty holder.
        if (0 == position) {
            return 0;
        }

        // Shift by one to skip the header: position 3 reads data index 2.
        return getData().get(position - 1).getArctype();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Any type other than 0, 1, 2, 3, 4, 77, 88 or 99 leaves this null, and getItemLayoutId
        // returns 0 for it.
        RecyclerView.ViewHolder viewHolder = null;
        if (1 == viewType) {
            viewHolder = new PgcNewsZeroHolder(mContext, view);
        } else if (2 == viewType) {
            viewHolder = new PgcNewsOneHolder(mContext, view);
        } else if (3 == viewType) {
            viewHolder = new PgcNewsThreeHolder(mContext, view);
        } else if (4 == viewType) {
            // Types 3 and 4 share the same holder class and layout.
            viewHolder = new PgcNewsThreeHolder(mContext, view);
        } else if (77 == viewType) {
            // Types 77, 88 and 99 share one holder and layout; they differ only in the mode and
            // click handler chosen in onBindItem.
            viewHolder = new PgcNewsADHolder(mContext, view);
        } else if (88 == viewType) {
            viewHolder = new PgcNewsADHolder(mContext, view);
        } else if (99 == viewType) {
            viewHolder = new PgcNewsADHolder(mContext, view);
        } else if (viewType == 0) {
            // Header holder: binding is a no-op for the header row.
            viewHolder = new BasePgcNewsHolder(view) {
                @Override
                public void bindPgcNews(PgcNewsBean pgcNewsBean) {

                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean pgcNewsBean) {
        // Every holder this adapter creates extends BasePgcNewsHolder, so the shared bind runs
        // first and the type-specific setup follows.
        BasePgcNewsHolder basePgcNewsHolder = (BasePgcNewsHolder) holder;
        basePgcNewsHolder.bindPgcNews(pgcNewsBean);

        // The type is recomputed from the holder's adapter position to choose the concrete class
        // for the casts below; it has to match the type used in createViewHolder, or the cast
        // throws ClassCastException.
        int type = getItemViewType(holder.getPosition());
        if (1 == type) {
            PgcNewsZeroHolder pgcNewsZeroHolder = (PgcNewsZeroHolder) basePgcNewsHolder;
            // Top line shows only when showTopLine is set and this is position 0: position 0 with
            // showTopLine true shows it, position 1 hides it.
            pgcNewsZeroHolder.viewTopZero.setVisibility(showTopLine && 0 == position ? View.VISIBLE : View.GONE);
            pgcNewsZeroHolder.tvTimeZero.setVisibility(showTime ? View.VISIBLE : View.GONE);
            // The listener is reassigned on every bind, so a recycled holder reports the bean and
            // position of its latest bind.
            pgcNewsZeroHolder.rlItemZero.setOnClickListener(v -> onZeroItemClick(pgcNewsBean, position, v));
        } else if (2 == type) {
            PgcNewsOneHolder pgcNewsOneHolder = (PgcNewsOneHolder) basePgcNewsHolder;
            pgcNewsOneHolder.viewTopOne.setVisibility(showTopLine && 0 == position ? View.VISIBLE : View.GONE);
            pgcNewsOneHolder.tvTimeOne.setVisibility(showTime ? View.VISIBLE : View.GONE);
            pgcNewsOneHolder.rlItemOne.setOnClickListener(v -> onOneItemClick(pgcNewsBean, position, v));
        } else if (3 == type || 4 == type) {
            PgcNewsThreeHolder pgcNewsThreeHolder = (PgcNewsThreeHolder) basePgcNewsHolder;
            pgcNewsThreeHolder.viewTopThree.setVisibility(showTopLine && 0 == position ? View.VISIBLE : View.GONE);
            pgcNewsThreeHolder.tvTimeThree.setVisibility(showTime ? View.VISIBLE : View.GONE);
            pgcNewsThreeHolder.rlItemThree.setOnClickListener(v -> onThreeItemClick(pgcNewsBean, position, v));
        } else if (77 == type) {
            PgcNewsADHolder adHolder = (PgcNewsADHolder) basePgcNewsHolder;

            // A new two-column grid and nested adapter are built on every bind of an ad row,
            // replacing whatever a recycled holder held.
            adHolder.rcvAD.setLayoutManager(new GridLayoutManager(context, 2));

            // Type 77 passes mode 2; type 88 passes 0 and type 99 passes 1 below. The mode reaches
            // each nested ad holder.
            PgcNewsItemADAdapter adapter = new PgcNewsItemADAdapter(context, pgcNewsBean.getAppAdBeans(), 2);
            adHolder.rcvAD.setAdapter(adapter);
            // The lambda captures this nested adapter, so pos indexes its ad list, not the outer
            // news list.
            adapter.setOnItemClickListener((v, pos) -> onAdItemClick(adapter, v, pos));

        } else if (88 == type) {
            PgcNewsADHolder adHolder = (PgcNewsADHolder) basePgcNewsHolder;

            adHolder.rcvAD.setLayoutManager(new GridLayoutManager(context, 2));

            PgcNewsItemADAdapter adapter = new PgcNewsItemADAdapter(context, pgcNewsBean.getAppAdBeans(), 0);
            adHolder.rcvAD.setAdapter(adapter);
            // Type 88 taps jump and also report the ad click.
            adapter.setOnItemClickListener((v, pos) -> onAdItemClickWithAction(adapter, v, pos));

        } else if (99 == type) {
            PgcNewsADHolder adHolder = (PgcNewsADHolder) basePgcNewsHolder;
            adHolder.rcvAD.setLayoutManager(new GridLayoutManager(context, 2));
            PgcNewsItemADAdapter adapter = new PgcNewsItemADAdapter(context, pgcNewsBean.getAppAdBeans(), 1);
            adHolder.rcvAD.setAdapter(adapter);
            adapter.setOnItemClickListener((v, pos) -> onAdItemClickOpen(adapter, v, pos));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {

        int resId = R.layout.item_pgc_news_three;

        // Same type mapping as createViewHolder: 1 uses the zero layout, 2 the one layout, 3 and 4
        // the three layout, and 77, 88 and 99 the ad layout.
        if (viewType == 1) {
            resId = R.layout.item_pgc_news_zero;
        } else if (viewType == 2) {
            resId = R.layout.item_pgc_news_one;
        } else if (viewType == 3 || viewType == 4) {
            resId = R.layout.item_pgc_news_three;
        } else if (viewType == 77 || viewType == 88 || viewType == 99) {
            resId = R.layout.item_pgc_news_ad;
        } else {
            // Every other type, including the header type 0, gets layout id 0.
            resId = 0;
        }

        return resId;
    }

    /**
     * Receives article taps only; ad rows never call it.
     */
    public interface PgcNewsItemClickListener {
        void onItemClick(PgcNewsBean pgcNewsBean, int position);
    }
}
