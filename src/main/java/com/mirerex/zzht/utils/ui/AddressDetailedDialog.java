/*
 * Shows a bottom-anchored dialog that lists nearby places (name and address) from a list the
 * caller provides. Tapping a row passes the click unchanged to the caller's listener and then
 * closes the dialog. The position passed on indexes the same poiList, so the caller looks up the
 * chosen place in its own list.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.smarttop.library.widget.UninterceptableListView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 定位附近地点的列表：点选一项交给监听（填写详细地址），然后关闭
 */
public class AddressDetailedDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null until then.
     */
    ImageView ivColse;
    UninterceptableListView listView;

    private final List<PoiInfo> poiList;
    private final AdapterView.OnItemClickListener onItemClickListener;

    public AddressDetailedDialog(@NonNull Context context, List<PoiInfo> poiList, AdapterView.OnItemClickListener listener) {
        super(context);
        this.poiList = poiList;
        this.onItemClickListener = listener;
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_address_detaile);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the full width, and its height follows its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Has to run before listView is used on the next lines.
        ButterKnife.bind(this);
        listView.setAdapter(new PoiAdapter());
        listView.setOnItemClickListener(this);
    }

    void onClick() {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional; the dialog closes either way.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }

    private class PoiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return poiList == null ? 0 : poiList.size();
        }

        @Override
        public PoiInfo getItem(int position) {
            return poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated once and then reused through convertView.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_detailed, parent, false);
            }
            PoiInfo poi = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.tv_poi_name);
            TextView address = (TextView) convertView.findViewById(R.id.tv_poi_address);
            // A missing name or address shows blank text instead of the word null.
            name.setText(poi == null || poi.name == null ? "" : poi.name);
            address.setText(poi == null || poi.address == null ? "" : poi.address);
            return convertView;
        }
    }
}
