/*
 * Handles a DinamicX event by showing a list in a PopupWindow placed under the widget that fired
 * it. handleEvent first posts a hide broadcast over EventBus, then reads a notify flag from
 * args[1] and a JSON array of item definitions from args[2]. It turns each entry into an adapter
 * item and hands the list to showPopwindow. showPopwindow builds a RecyclerView with dark dividers
 * and shows the window right-aligned below the anchor. Any exception along the way is logged by
 * message and no popup appears.
 */
package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DXZwPopupWindowEventHandler extends DXAbsEventHandler {


    public static final long DX_EVENT_ZWPOPUPWINDOW = 6199677203176551818L;

    public DXZwPopupWindowEventHandler() {

    }

    @Override
    public void prepareBindEventWithArgs(Object[] objArr, DXRuntimeContext dxUserContext) {
        super.prepareBindEventWithArgs(objArr, dxUserContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext context) {

        if (args == null || context == null) {
            return;
        }
        //页面上的其他蹊跷功能浮窗先保持关闭状态
        postHiddenEvent();
        try {
            // The anchor comes from the reference node's weak view reference; if it has been
            // cleared, the null view fails later in showPopwindow and lands in the catch below.
            View anchorView = (View) context.getWidgetNode().getReferenceNode().getWRView().get();
            boolean notify = false;
            // Only a String argument counts, and Boolean.parseBoolean yields true just for "true"
            // in any letter case, so a Boolean object or other text leaves notify false.
            if (args[1] instanceof String) {
                notify = Boolean.parseBoolean((String) args[1]);
            }
            JSONArray arr = (JSONArray) args[2];
            List<PopupWindowAdapter.ItemBean> items = new ArrayList<>();
            for (int i = 0; i < arr.size(); i++) {
                PopupWindowAdapter.ItemBean item = new PopupWindowAdapter.ItemBean(arr.getJSONObject(i));
                // An item is flagged only when notify is on and its gotoUrl starts with the given
                // URL prefix; every other item keeps the flag the ItemBean constructor set.
                if (notify && !TextUtils.isEmpty(item.gotoUrl)
                        && item.gotoUrl.startsWith("zwfw://messageCenter?tabIndex=0")) {
                    item.notify = true;
                }
                items.add(item);
            }
            showPopwindow(context.getContext(), anchorView, items);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    private void showPopwindow(Context context, View parent, List<PopupWindowAdapter.ItemBean> items) {
        View popupWindow = LayoutInflater.from(context).inflate(R.layout.popop_window, null);
        RecyclerView recyclerView = popupWindow.findViewById(R.id.popup_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#363845")));
        recyclerView.addItemDecoration(dividerItemDecoration);

        PopupWindow popWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //要为popWindow设置一个背景才有效
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        PopupWindowAdapter popupWindowAdapter = new PopupWindowAdapter(context);
        popupWindowAdapter.setData(items);
        recyclerView.setAdapter(popupWindowAdapter);
        // Measuring with UNSPECIFIED specs gives the content's natural size, which the offset
        // below needs; an unmeasured view would report width 0.
        popupWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //计算xoff
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // Right-aligns the popup with the anchor and places it just below it: an anchor at x=600,
        // width 80, y=100, height 50 with a 300-wide popup gives xoff=380, yoff=150.
        int xoff = location[0] + parent.getWidth() - popupWindow.getMeasuredWidth();
        int yoff = location[1] + parent.getHeight();
        popWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xoff, yoff);
    }

    private void postHiddenEvent() {
        // Posts a CommonEvent named "HiddenRobot" with no payload on the default EventBus; what
        // gets hidden is up to its subscribers.
        CommonEvent event = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(event);
    }

}
