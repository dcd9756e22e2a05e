/*
 * Shows a bottom-anchored dialog that fetches exactly three recommended services for a service id
 * and displays an icon, name and open button for each. onCreate styles the window, binds the
 * views, then starts the request. A successful response fills the three slots; a false success
 * flag, a wrong item count, a parse error or a request error each go through backClick, which
 * notifies the listener and dismisses. Each open button carries its target url as a view tag,
 * written by refreshView and read by openUrl, which routes to it before notifying the listener and
 * dismissing.
 */
package com.ali.zw.jupiter.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.jupiter.R;
import com.ali.zw.jupiter.api.RecommendListApi;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class RecommendListDialog extends Dialog {
    private String serviceId;
    private ImageView ivIcon1;
    private TextView TvServiceName1;
    private ImageView ivIcon2;
    private TextView TvServiceName2;
    private ImageView ivIcon3;
    private TextView TvServiceName3;
    private View openButton1;
    private View openButton2;
    private View openButton3;
    private View continueButton;
    private DialogClickListener dialogClickListener;
    private IPictureLoaderService loaderService;

    public RecommendListDialog(Context context, String serviceId) {
        super(context);
        this.serviceId = serviceId;
        // The picture loader is resolved once here and later used by refreshView to load the three
        // icons.
        loaderService = ((IPictureLoaderService)ServiceManager.getInstance().getService(IPictureLoaderService.class.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero decor padding plus a match-parent width lets the background drawable span the full
        // screen width at the bottom edge, with the height wrapping the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundResource(R.drawable.recommend_list_dialog_bg);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_list_dialog, null);
        setContentView(view);
        initView(view);
        // The request starts only after initView, so the view fields are bound before any response
        // can call refreshView.
        getRecommendList();
    }

    private void initView(View rootView) {
        ivIcon1 = rootView.findViewById(R.id.iv_icon1);
        TvServiceName1 = rootView.findViewById(R.id.tv_service_name1);
        openButton1 = rootView.findViewById(R.id.tv_open_url1);
        // All three open buttons share openUrl and are told apart only by their tags; clicked
        // before data arrives, the tag is null, so the click just notifies and dismisses.
        openButton1.setOnClickListener(v -> openUrl(v));

        ivIcon2 = rootView.findViewById(R.id.iv_icon2);
        TvServiceName2 = rootView.findViewById(R.id.tv_service_name2);
        openButton2 = rootView.findViewById(R.id.tv_open_url2);
        openButton2.setOnClickListener(v -> openUrl(v));

        ivIcon3 = rootView.findViewById(R.id.iv_icon3);
        TvServiceName3 = rootView.findViewById(R.id.tv_service_name3);
        openButton3 = rootView.findViewById(R.id.tv_open_url3);
        openButton3.setOnClickListener(v -> openUrl(v));

        continueButton = rootView.findViewById(R.id.tv_continue_finish);
        continueButton.setOnClickListener(v -> backClick());
    }

    /**
     * Expects at least three entries; index 0, 1 and 2 map in order to the first, second and third
     * slot.
     */
    private void refreshView(JSONArray array) {
        JSONObject jsonObject1 = array.getJSONObject(0);
        loaderService.load(getContext(), jsonObject1.getString("picUrl")).into(ivIcon1);
        TvServiceName1.setText(jsonObject1.getString("entityName"));
        // The url is kept as the button's tag for openUrl; if the entry has no "url" key, the tag
        // is null and no routing happens.
        openButton1.setTag(jsonObject1.getString("url"));

        JSONObject jsonObject2 = array.getJSONObject(1);
        loaderService.load(getContext(), jsonObject2.getString("picUrl")).into(ivIcon2);
        TvServiceName2.setText(jsonObject2.getString("entityName"));
        openButton2.setTag(jsonObject2.getString("url"));

        JSONObject jsonObject3 = array.getJSONObject(2);
        loaderService.load(getContext(), jsonObject3.getString("picUrl")).into(ivIcon3);
        TvServiceName3.setText(jsonObject3.getString("entityName"));
        openButton3.setTag(jsonObject3.getString("url"));
    }

    private void openUrl(View view) {
        Object tag = view.getTag();
        // Only a String tag is routed, and a missing router service skips navigation silently, but
        // the listener and dismiss below still run in every case.
        if (tag != null && tag instanceof String) {
            IRouterService routerService =  ((IRouterService)ServiceManager.getInstance().getService(IRouterService.class.getName()));
            if (routerService != null) {
                routerService.goToUri(getContext(), tag.toString());
            }
        }
        if (dialogClickListener != null) {
            dialogClickListener.onOpenClick();
        }
        dismiss();
    }

    /**
     * Serves both the continue button and every failure path of getRecommendList, so onBackClick
     * fires for a user exit and for a list that could not be shown.
     */
    private void backClick() {
        if (dialogClickListener != null) {
            dialogClickListener.onBackClick();
        }
        dismiss();
    }

    private void getRecommendList() {
        IZWHttpService httpService = ((IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName()));
        // When no HTTP service is registered, no request is made and the dialog stays open with
        // empty slots.
        if (httpService != null) {
            httpService.execute(new RecommendListApi(serviceId))
                    .subscribe(new Consumer<ZWResponse<?>>() {
                                   @Override
                                   public void accept(ZWResponse<?> response) throws Exception {
                                       try {
                                           // The result must be a JSON string; any other type
                                           // throws ClassCastException, which the catch below
                                           // turns into backClick.
                                           JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                                           // getBoolean returns a Boolean, so a missing "success"
                                           // key unboxes null into a NullPointerException, which
                                           // is also caught and closes the dialog.
                                           if (jsonObject != null && jsonObject.getBoolean("success")) {
                                               JSONArray recommendArray = jsonObject.getJSONArray("data");
                                               // Exactly three items are required; two or four
                                               // items close the dialog instead of being shown.
                                               if (recommendArray != null && recommendArray.size() == 3) {
                                                   refreshView(recommendArray);
                                               } else {
                                                   backClick();
                                               }
                                           } else {
                                               backClick();
                                           }
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                           backClick();
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                           @Override
                                           public void accept(Throwable throwable) throws Exception {
                                               // Transport or stream errors are logged under the
                                               // "recommend" tag, then the dialog closes through
                                               // the same back path.
                                               GLog.e("recommend",throwable.getMessage(),throwable);
                                               backClick();
                                           }
                                       });
        }

    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * onOpenClick fires after an open button is clicked and any routing is done; onBackClick fires
     * on continue or when loading fails.
     */
    public interface DialogClickListener {
        void onOpenClick();

        void onBackClick();
    }
}
