/*
 * Each EditText gets one FieldWatcher when its row is inflated, and that watcher stays with the
 * view for its whole life. The watcher learns which row it serves from the view's tag, which bind
 * resets on every reuse. Typing therefore writes straight into the bean at that position. The
 * screen reads the beans afterwards, since the adapter has no separate save step.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.PriceNumBean;

import java.util.List;

/**
 * One row per goods size on the size-and-stock screen: the size name (typed in the grid above)
 * and its price, stock, group price, group size and member price, each written back into the
 * row's bean as it is typed. The list is shared with the size grid, so the screen refreshes both.
 */
public class StandardStockAdapter extends BaseAdapter {

    /**
     * These field codes tell a FieldWatcher which PriceNumBean setter to call.
     */
    private static final int FIELD_PRICE = 0;
    private static final int FIELD_NUM = 1;
    private static final int FIELD_PT_PRICE = 2;
    private static final int FIELD_PT_NUM = 3;
    private static final int FIELD_MEMBER_PRICE = 4;

    private List<PriceNumBean> mList;
    private Activity mContext;

    public StandardStockAdapter(List<PriceNumBean> list, Activity context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.standard_stock_item, parent, false);
            holder.textName = (TextView) convertView.findViewById(R.id.standard_stock_item_name);
            // Watchers are added only here, on inflation. Adding them on each bind would stack
            // several watchers on one reused field.
            holder.editPrice = watch((EditText) convertView.findViewById(R.id.standard_stock_item_price), FIELD_PRICE);
            holder.editNum = watch((EditText) convertView.findViewById(R.id.standard_stock_item_num), FIELD_NUM);
            holder.editPtPrice = watch((EditText) convertView.findViewById(R.id.standard_stock_item_pt_price), FIELD_PT_PRICE);
            holder.editPtNum = watch((EditText) convertView.findViewById(R.id.standard_stock_item_pt_num), FIELD_PT_NUM);
            holder.editMemberPrice = watch((EditText) convertView.findViewById(R.id.standard_stock_item_member_price), FIELD_MEMBER_PRICE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PriceNumBean bean = mList.get(position);
        holder.textName.setText(bean.getName());
        // Each field's tag names the row its watcher writes to; it is set before the text.
        bind(holder.editPrice, position, bean.getPrice());
        bind(holder.editNum, position, bean.getNum());
        bind(holder.editPtPrice, position, bean.getPtPrice());
        bind(holder.editPtNum, position, bean.getPtNum());
        bind(holder.editMemberPrice, position, bean.getMembershipPrice());
        return convertView;
    }

    /**
     * Adds the watcher and returns the same field, so each holder assignment above stays a single
     * line.
     */
    private EditText watch(EditText editText, int field) {
        editText.addTextChangedListener(new FieldWatcher(editText, field));
        return editText;
    }

    /**
     * When a recycled view is bound, its setText fires afterTextChanged. Because the new tag is
     * already in place, that write goes to the new row's bean and only stores the value just read
     * from it. Example: a view reused for row 0 gets tag 0, then setText("12") sets bean 0's price
     * to "12", its existing value. The text is only set when it differs, so an unchanged field
     * keeps its cursor and fires nothing.
     */
    private void bind(EditText editText, int position, String value) {
        editText.setTag(position);
        String text = value == null ? "" : value;
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }

    private class FieldWatcher implements TextWatcher {
        private EditText mEdit;
        private int mField;

        FieldWatcher(EditText edit, int field) {
            mEdit = edit;
            mField = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the write when the tag is not yet a row index, or when it points past the end
            // of the list, as after rows were removed before this view was rebound.
            Object tag = mEdit.getTag();
            if (!(tag instanceof Integer) || (Integer) tag >= mList.size()) {
                return;
            }
            PriceNumBean bean = mList.get((Integer) tag);
            // Values are stored as the raw typed text, empty strings included; no number parsing
            // happens here.
            String value = s.toString();
            switch (mField) {
                case FIELD_PRICE:
                    bean.setPrice(value);
                    break;
                case FIELD_NUM:
                    bean.setNum(value);
                    break;
                case FIELD_PT_PRICE:
                    bean.setPtPrice(value);
                    break;
                case FIELD_PT_NUM:
                    bean.setPtNum(value);
                    break;
                case FIELD_MEMBER_PRICE:
                    bean.setMembershipPrice(value);
                    break;
                default:
                    break;
            }
        }
    }

    private class ViewHolder {
        TextView textName;
        EditText editPrice;
        EditText editNum;
        EditText editPtPrice;
        EditText editPtNum;
        EditText editMemberPrice;
    }
}
