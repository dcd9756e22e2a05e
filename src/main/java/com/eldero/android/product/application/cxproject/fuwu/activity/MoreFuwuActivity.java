/*
 * Shows a two-pane "more services" screen: a left list and a right list that both show one
 * filtered list of entries. A caller starts it through intent(), which packs the column entity and
 * a start position into a bundle. initView reads that bundle and wires both adapters, and initData
 * asks the presenter for the columns under the entity's cateid. The presenter answers through
 * showColumnList, which keeps only entries whose spec is "302" and hands them to both adapters.
 * The static currentPos holds the selected left row and sets where the right list is scrolled.
 */
package com.eldero.android.product.application.cxproject.fuwu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuwuMoreLeftAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuwuMoreRightAdapter;
import com.eldero.android.product.application.cxproject.fuwu.mvp.MoreFuwuConstract;
import com.eldero.android.product.application.cxproject.fuwu.mvp.MoreFuwuPresenter;
import com.eldero.android.product.application.view.myview.WrapContentListView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class MoreFuwuActivity extends BaseActivity<MoreFuwuConstract.Presenter> implements MoreFuwuConstract.View {

    public static final String BUNDLE_COLUMN_FUWU = "BUNDLE_COLUMN";
    public static final String COLUMN_ENTITY_FUWU = "COLUMN_ENTITY";

    @ViewInject(R.id.infolist_left)
    private WrapContentListView infolist_left;

    @ViewInject(R.id.infolist_right)
    private SingleLayoutListView infolist_right;

    /**
     * Static, so it is shared by every instance and outlives the activity; initView resets it from
     * the intent and each left-row tap overwrites it.
     */
    public static int currentPos = 0;
    private Bundle columnBundle;

    @ViewInject(R.id.top_title_tv)
    private TextView title;

    @ViewInject(R.id.general_toolbar)
    private Toolbar toolbar;

    private FuwuMoreLeftAdapter fuwuMoreLeftAdapter;
    private FuwuMoreRightAdapter fuwuMoreRightAdapter;

    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_fuwu_more;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the screen with position 0 as the starting selection.
     */
    public static void intent(Activity activity, ColumnEntity.ResourceEntity columnEntity) {
        intent(activity, columnEntity, 0);
    }

    /**
     * The entity and the position travel inside one nested bundle under BUNDLE_COLUMN_FUWU.
     * initView and initData read them back from there, so any other way of starting this activity
     * must supply the same bundle.
     */
    public static void intent(Activity activity, ColumnEntity.ResourceEntity columnEntity, int position) {
        Bundle columnBundle = new Bundle();
        columnBundle.putParcelable(COLUMN_ENTITY_FUWU, columnEntity);
        columnBundle.putInt("CUR_POS", position);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN_FUWU, columnBundle);
        intent.setClass(activity, MoreFuwuActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The right list is a fixed view of the fetched data, with pull-to-refresh and load-more
        // both turned off.
        infolist_right.setCanRefresh(false);
        infolist_right.setCanLoadMore(false);

        // Kept in a field because initData also reads the column entity from this bundle.
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN_FUWU);
        currentPos = columnBundle.getInt("CUR_POS", 0);
        title.setTypeface(BaseConfig.TYPEFACE);
        title.setText("更多服务");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fuwuMoreLeftAdapter = new FuwuMoreLeftAdapter(MoreFuwuActivity.this);
        fuwuMoreRightAdapter = new FuwuMoreRightAdapter(MoreFuwuActivity.this);
        infolist_left.setAdapter(fuwuMoreLeftAdapter);
        infolist_right.setAdapter(fuwuMoreRightAdapter);

        infolist_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both adapters are told to redraw after currentPos changes. The right list then
                // scrolls one row past the tapped index: tapping left row 2 selects right row 3.
                currentPos = position;
                fuwuMoreLeftAdapter.notifyDataSetChanged();
                fuwuMoreRightAdapter.notifyDataSetChanged();
                infolist_right.setSelection(position+1);

            }
        });

    }

    @Override
    protected void initData() {
        ColumnEntity.ResourceEntity classifyEntity = columnBundle.getParcelable(COLUMN_ENTITY_FUWU);
        // The request is keyed by the passed entity's cateid; the answer arrives later in
        // showColumnList.
        presenter.requestColUrl(classifyEntity.getCateid());
    }

    @Override
    public void setPresenter() {
        presenter = new MoreFuwuPresenter();
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> mList) {
        // The same list object is reused for every answer: it is cleared and refilled, and both
        // adapters receive it each time.
        if (this.list != null) {
            this.list.clear();
        }
        if (mList != null && mList.size() >= 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Only entries whose spec equals "302" are kept, in the order the presenter
                // returned them.
                if (mList.get(i).getSpec().equals("302")) {
                    this.list.add(mList.get(i));
                }
            }
        }
        if (this.list != null && this.list.size() >= 0) {
            // The scroll uses the same one-row offset as a left tap, so a start position of 0
            // selects right row 1.
            int currentPos = MoreFuwuActivity.currentPos;
            fuwuMoreLeftAdapter.notifyChange(this.list);
            fuwuMoreRightAdapter.notifyChange(this.list);
            infolist_right.setSelection(currentPos+1);
        } else {
            ToastUtils.showShort("暂无更多服务");
        }
    }

    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {

    }

}
