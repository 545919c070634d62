// Stand-in for AndroidPicker's SinglePicker (cn.qqtheme.framework:WheelPicker, not served): a
// dialog at the bottom of the screen with a cancel and a submit button over a list of the items
// (their toString()); a tap selects an item, submit hands the selected index and item to the
// OnItemPickListener and closes, cancel just closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {
    private static final int VISIBLE_ROWS = 5;

    private final Activity activity;
    private final List<T> items = new ArrayList<>();
    private final Dialog dialog;
    private final TextView cancelButton;
    private final TextView submitButton;
    private final View topLine;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private int selectedIndex;
    private int textColor = Color.BLACK;
    private int selectedTextColor = 0xFF0288CE;
    private int dividerColor = 0xFFEEEEEE;
    private float dividerRatio;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        if (items != null) {
            this.items.addAll(items);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout top = new RelativeLayout(activity);
        cancelButton = new TextView(activity);
        cancelButton.setText("取消");
        cancelButton.setPadding(pad, pad, pad, pad);
        cancelButton.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        top.addView(cancelButton, cancelLp);
        submitButton = new TextView(activity);
        submitButton.setText("确定");
        submitButton.setPadding(pad, pad, pad, pad);
        submitButton.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.addView(submitButton, submitLp);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topLine = new View(activity);
        topLine.setBackgroundColor(dividerColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        listView = new ListView(activity);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(position == selectedIndex ? selectedTextColor : textColor);
                return tv;
            }
        };
        for (T item : this.items) {
            adapter.add(String.valueOf(item));
        }
        listView.setAdapter(adapter);
        // Only a tap changes the selection here, and scrolling the list does not; in
        // AndroidPicker's wheel, the item scrolled to the centre is the selection.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
            }
        });
        int rowHeight = (int) (48 * density);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * Math.min(VISIBLE_ROWS, Math.max(1, this.items.size()))));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemPickListener != null && selectedIndex >= 0 && selectedIndex < SinglePicker.this.items.size()) {
                    onItemPickListener.onItemPicked(selectedIndex, SinglePicker.this.items.get(selectedIndex));
                }
            }
        });
        applyDivider();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTextColor(int color) {
        textColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        applyDivider();
    }

    /** The share of the row's width left blank by the divider, half on each side (0: full width). */
    public void setDividerRatio(float ratio) {
        dividerRatio = Math.max(0f, Math.min(1f, ratio));
        applyDivider();
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            listView.setSelection(index);
            adapter.notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public T getSelectedItem() {
        return items.get(selectedIndex);
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void applyDivider() {
        final int color = dividerColor;
        final float ratio = dividerRatio;
        listView.setDivider(new ColorDrawable(color) {
            @Override
            public void setBounds(int left, int top, int right, int bottom) {
                int inset = (int) ((right - left) * ratio / 2);
                super.setBounds(left + inset, top, right - inset, bottom);
            }
        });
        listView.setDividerHeight(1);
    }
}
