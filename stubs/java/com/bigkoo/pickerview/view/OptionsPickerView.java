/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves. A dialog with up
 * to three linked wheels (android.widget.NumberPicker): the second and third follow the choice above
 * them, and the submit button hands the three indexes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    /**
     * The library draws its own WheelView wheels; here they are platform NumberPickers, and of the
     * builder's styling only the title and the cancel and submit colours are used.
     */
    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(options.context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(options.context);
        submit.setText(android.R.string.ok);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(this::submit);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fill(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2));
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Each call shows every wheel at its first item; this stub has no setSelectOptions, so the
     * picker cannot start on other indexes.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0);
    }

    private void fill(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<?> list = null;
            int first = wheels[0].getValue();
            if (i == 0) {
                list = items1;
            } else if (i == 1 && items2 != null && first < items2.size()) {
                list = items2.get(first);
            } else if (i == 2 && items3 != null && first < items3.size() && wheels[1].getValue() < items3.get(first).size()) {
                list = items3.get(first).get(wheels[1].getValue());
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            if (list == null || list.isEmpty()) {
                wheel.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                wheel.setMinValue(0);
                wheel.setMaxValue(0);
                continue;
            }
            String[] names = new String[list.size()];
            for (int k = 0; k < names.length; k++) {
                Object item = list.get(k);
                names[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setVisibility(View.VISIBLE);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
        }
    }

    private void submit(View v) {
        dialog.dismiss();
        if (options.listener != null) {
            options.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        }
    }

    public void show() {
        dialog.show();
    }
}
