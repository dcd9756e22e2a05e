/*
 * Shows a two-level list screen: ChaoShiBlf loads parent entries and then the children of one
 * parent, and the results come back as messages to a Handler that refills the two adapters. The
 * message codes drive the flow: 200 reloads the parents, 201 delivers the parents and loads the
 * children of "0", 202 delivers the children, 301 reloads the children of the current parent and
 * 404 empties the child list. Tapping a parent passes its index to the parent adapter, stores its
 * id in nowstring and loads its children. A placeholder view sized to the status bar height is
 * tinted with the main color.
 */
package com.eldero.android.product.application.cxproject.fuwu;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuWuChaoshifatherAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuWuChaoshisonAdapter;
import com.eldero.android.product.application.cxproject.fuwu.base.BasemvcActivity;
import com.eldero.android.product.application.cxproject.fuwu.mvc.ChaoShiBlf;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;

import java.util.ArrayList;
import java.util.List;

public class FuWuchaoshimoreActivity extends BasemvcActivity implements View.OnClickListener {

    /**
     * Parent entries; replaced as a whole on each 201 message and indexed by click positions in
     * the parent list.
     */
    private List<FuWuChaoshiEntity> fuWuChaoshiEntitiesfather =new ArrayList<>();
    /**
     * Child entries of the selected parent; replaced on 202 and emptied on 404.
     */
    private List<FuWuChaoshiEntity> fuWuChaoshiEntitiesson =new ArrayList<>();
    private  FuWuChaoshifatherAdapter fuWuChaoshifatherAdapter;
    private  FuWuChaoshisonAdapter fuWuChaoshisonAdapter;
    private  ChaoShiBlf chaoShiBlf;
    /**
     * Id of the parent whose children are shown; it starts as "0" and is reused when a 301 message
     * asks for a reload.
     */
    private String nowstring="0";
    private ListView ls_fuwuchaoshifather,ls_fuwuchaoshison;
    private ImageView iv_back;
    private View mViewStatusBarPlace;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wuchaoshimore);
        // The views must be looked up before initData, which attaches adapters and listeners to
        // them.
        prepareParams();
        initWidget();
        initData();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        mViewStatusBarPlace = findViewById(R.id.status_view);
          ls_fuwuchaoshifather =(ListView)findViewById(R.id.ls_fuwuchaoshifather);
        ls_fuwuchaoshison =(ListView)findViewById(R.id.ls_fuwuchaoshison);
        iv_back=(ImageView)findViewById(R.id.top_fuwu_back_img);
        // The placeholder takes the status bar height so content starts below the translucent bar;
        // the check skips this when the layout has no such view.
        if (null != mViewStatusBarPlace) {
            ViewGroup.LayoutParams params = mViewStatusBarPlace.getLayoutParams();
            params.height = BarUtils.getStatusBarHeight();
            mViewStatusBarPlace.setLayoutParams(params);
        }
        // From KITKAT on, the bar is made translucent without the dark-icon mode and the main
        // color is shown behind it; older versions hide the placeholder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(false, ContextCompat.getColor(this, R.color.cx_main_color));
        } else {
            if (null != mViewStatusBarPlace) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }
    @Override
    public void initData() {

        // The no-argument Handler binds to the thread running onCreate, the main thread, so the
        // adapters are updated on the UI thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==200){
                    chaoShiBlf.getfather();
                }else  if (msg.what==201){
                    // Shows the new parents with index 0 passed to the adapter and loads the
                    // children of id "0", without changing nowstring.
                    fuWuChaoshiEntitiesfather.clear();
                    // msg.obj is cast without a check, so a 201 message must carry a
                    // List<FuWuChaoshiEntity>; a 202 message must do the same.
                    fuWuChaoshiEntitiesfather=(List<FuWuChaoshiEntity>)msg.obj;
                    fuWuChaoshifatherAdapter.notifyChanged(fuWuChaoshiEntitiesfather,0);
                    chaoShiBlf.getfatherson("0");

                }else  if (msg.what==202){
                    fuWuChaoshiEntitiesson.clear();
                    fuWuChaoshiEntitiesson=(List<FuWuChaoshiEntity>)msg.obj;
                    fuWuChaoshisonAdapter.notifyChanged(fuWuChaoshiEntitiesson);
                }else  if (msg.what==301){
                    // Reloads the children of the last clicked parent, or of "0" if no parent has
                    // been clicked yet.
                    chaoShiBlf.getfatherson(nowstring);
                }else  if (msg.what==404){
                    // Clears only the child list and refreshes its adapter; the parents stay as
                    // they are.
                    fuWuChaoshiEntitiesson.clear();
                    fuWuChaoshisonAdapter.notifyChanged(fuWuChaoshiEntitiesson);
                }
            }
        };
        // ChaoShiBlf must exist before the child adapter, which receives it, and before the click
        // listener and the loads below use it.
        chaoShiBlf=new ChaoShiBlf(this,handler);
        fuWuChaoshifatherAdapter=new FuWuChaoshifatherAdapter(this,fuWuChaoshiEntitiesfather);
        ls_fuwuchaoshifather.setAdapter(fuWuChaoshifatherAdapter);
        fuWuChaoshisonAdapter =new FuWuChaoshisonAdapter(this,fuWuChaoshiEntitiesson,chaoShiBlf);
        ls_fuwuchaoshison.setAdapter(fuWuChaoshisonAdapter);
        ls_fuwuchaoshifather.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the clicked index to the parent adapter, stores the parent id for later
                // 301 reloads and requests that parent's children.
                fuWuChaoshifatherAdapter.notifyChanged(fuWuChaoshiEntitiesfather,i);
                nowstring=fuWuChaoshiEntitiesfather.get(i).getId();
                chaoShiBlf.getfatherson(fuWuChaoshiEntitiesfather.get(i).getId());
            }
        });
       // The parent list is requested on every visit; the remaining steps need a logged-in user.
       chaoShiBlf.getfather();
        // Without user info, requeschaoshi is skipped, the back image gets no click listener and
        // super.initData is not called.
        if (new LoginModel().getUserInfo() != null) {
            chaoShiBlf.requeschaoshi(new LoginModel().getUserInfo().getLoginid());
            iv_back.setOnClickListener(this);
            super.initData();
        }
    }
    /**
     * 监听返回键
     */
  @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
          int vId = v.getId();
          switch (vId) {
              // The back image acts like the system back key.
              case R.id.top_fuwu_back_img:
                  onBackPressed();
                  break;
          }
    }

    /**
     * Returns null for any title.
     */
    public String getSourceByTitle(String title) {
        return null;
    }
    /**
     * With fontIconDark, the first matching path among MIUI, Flyme and Android M sets dark icons;
     * on other systems below M only a color of -1 becomes light gray. The placeholder is tinted in
     * every case.
     */
    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
        BarUtils.setTranslucentStatus(this);
        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                BarUtils.setStatusBarMode(this, true);
            }else{
                if (statusBarPlaceColor == -1) statusBarPlaceColor = Color.LTGRAY;
            }
        }
        setStatusBarPlaceColor(statusBarPlaceColor);
    }
    /**
     * Does nothing when the layout has no placeholder view.
     */
    private void setStatusBarPlaceColor(int statusColor) {
        if (mViewStatusBarPlace != null) mViewStatusBarPlace.setBackgroundColor(statusColor);
    }
}
