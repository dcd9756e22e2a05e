/*
 * Shows a tipping dialog with six preset amount tiles, one action view and a close view, keeping
 * one tile highlighted. initView runs from onCreate, finds the views, preselects the first tile
 * and sizes the window to three quarters of the screen width. Each tile tap goes through onClick
 * to updateSelection with its index from 0 to 5, which stores the index, writes the matching
 * amount into the action view's text and recolors all six tiles. The view fields are null until
 * the dialog is created, so updateSelection can only run after initView has found them.
 */
package com.eldero.cx.activity.module.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.CircleImageView;

public class RewardDialog extends Dialog implements View.OnClickListener {

    public TextView topOneView, topTwoView, topThreeView, bottomOneView, bottomTwoView, bottomThreeView, rewardView;
    public Context context;
    /**
     * Index of the highlighted tile: 0 to 2 for the tiles named top one to three, then 3 to 5 for
     * bottom one to three. It is 0 both before the dialog is created and right after initView.
     */
    public int selectedIndex;

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_reward, null);
        setContentView(view);
        CircleImageView head = view.findViewById(R.id.civ_head);// 头像
        TextView name = view.findViewById(R.id.tv_name);// 昵称
        topOneView = view.findViewById(R.id.tv_top_one);
        topTwoView = view.findViewById(R.id.tv_top_two);
        topThreeView = view.findViewById(R.id.tv_top_three);
        bottomOneView = view.findViewById(R.id.tv_bottom_one);
        bottomTwoView = view.findViewById(R.id.tv_bottom_two);
        bottomThreeView = view.findViewById(R.id.tv_bottom_three);
        rewardView = view.findViewById(R.id.tv_reward);
        RecyclerView rl_list = view.findViewById(R.id.rl_list);

        name.setText("张三");
        // This call must come after all seven text views are found, because updateSelection writes
        // to each of them, and it makes the 5 amount the default.
        updateSelection(0);
        topOneView.setOnClickListener(this);
        topTwoView.setOnClickListener(this);
        topThreeView.setOnClickListener(this);

        bottomOneView.setOnClickListener(this);
        bottomTwoView.setOnClickListener(this);
        bottomThreeView.setOnClickListener(this);
        rewardView.setOnClickListener(this);

        view.findViewById(R.id.view_close).setOnClickListener(this);

        Window window = this.getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is a fraction of the display width in pixels, cast down to int, so on a
            // 1080-pixel-wide screen the dialog is 810 pixels wide. The height is not changed
            // here.
            layoutParams.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.75);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_one:
                updateSelection(0);
                break;
            case R.id.tv_top_two:
                updateSelection(1);
                break;
            case R.id.tv_top_three:
                updateSelection(2);
                break;
            case R.id.tv_bottom_one:
                updateSelection(3);
                break;
            case R.id.tv_bottom_two:
                updateSelection(4);
                break;
            case R.id.tv_bottom_three:
                updateSelection(5);
                break;
            // The action view shows a toast and leaves the dialog open.
            case R.id.tv_reward:
                ToastUtil.toast("打赏");
                break;
            case R.id.view_close:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Maps the index to an amount of 5, 10, 20, 50, 100 or 200, and any other index to 0, then
     * sets the label to include it. For index 3 the label carries 50 and bottomOneView is
     * highlighted.
     */
    private void updateSelection(int index) {
        selectedIndex = index;
        int money;
        if(selectedIndex == 0) {
            money = 5;
        } else if(selectedIndex == 1) {
            money = 10;
        } else if(selectedIndex == 2) {
            money = 20;
        } else if(selectedIndex == 3) {
            money = 50;
        } else if(selectedIndex == 4) {
            money = 100;
        } else if(selectedIndex == 5) {
            money = 200;
        } else {
            money = 0;
        }
        rewardView.setText("打赏" + money + "元");
        // Each tile compares its own fixed index with selectedIndex. The match gets the reward_bg
        // background and app_top_bg text color, and every other tile gets a white background and
        // reward_text color, so an out-of-range index leaves all six unhighlighted.
        topOneView.setBackgroundColor(selectedIndex == 0 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        topOneView.setTextColor(selectedIndex == 0 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
        topTwoView.setBackgroundColor(selectedIndex == 1 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        topTwoView.setTextColor(selectedIndex == 1 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
        topThreeView.setBackgroundColor(selectedIndex == 2 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        topThreeView.setTextColor(selectedIndex == 2 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
        bottomOneView.setBackgroundColor(selectedIndex == 3 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        bottomOneView.setTextColor(selectedIndex == 3 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
        bottomTwoView.setBackgroundColor(selectedIndex == 4 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        bottomTwoView.setTextColor(selectedIndex == 4 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
        bottomThreeView.setBackgroundColor(selectedIndex == 5 ? context.getResources().getColor(R.color.reward_bg) : context.getResources().getColor(R.color.white));
        bottomThreeView.setTextColor(selectedIndex == 5 ? context.getResources().getColor(R.color.app_top_bg) : context.getResources().getColor(R.color.reward_text));
    }

}
