/*
 * Shows a single-column picker over the given items, with black text and light grey lines. It
 * reports the chosen index and item through ISinglePicker.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.graphics.Color;

import cn.qqtheme.framework.picker.SinglePicker;

import java.util.List;

public class PickerUtil {

    public static void onSinglePicker(Activity activity, List<Object> areaMapList, final ISinglePicker instance) {
        final SinglePicker<Object> picker = new SinglePicker<>(activity, areaMapList);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextColor(Color.parseColor("#000000"));
        picker.setDividerColor(Color.parseColor("#eeeeee"));
        // The first item starts selected.
        picker.setSelectedIndex(0);
        picker.setTopLineColor(Color.parseColor("#eeeeee"));
        picker.setDividerRatio(0f);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<Object>() {
            @Override
            public void onItemPicked(int index, Object item) {
                // A null callback lets the picker be shown with no action on selection.
                if (instance != null) {
                    instance.selectItem(index, item);
                }
            }
        });
        picker.show();
        picker.getCancelButton().setTextColor(Color.parseColor("#000000"));
        picker.getSubmitButton().setTextColor(Color.parseColor("#000000"));
    }
    public interface ISinglePicker {
        void selectItem(int index, Object item);
    }
}
