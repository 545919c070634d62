/*
 * Binds each Imginfo to a grid cell, loading its url through GlideUtils into the icon and showing
 * its title as the label. Cells are recycled through a ViewHolder in the view tag, and the held
 * list is the caller's own, not a copy.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * The icon row above the home lists ("goods-nav" entries of the app configuration): icon and
 * name per entry; the grid's item click (HeadGridOnClick) follows the entry's link.
 */
public class HomeLiveHeadGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<Imginfo> mList;

    public HomeLiveHeadGridAdapter(Context context, List<Imginfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_live_head_grid_item, parent, false);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.home_head_grid_img);
            holder.textName = (TextView) convertView.findViewById(R.id.home_head_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Imginfo info = mList.get(position);
        // Each bind starts a load into the reused ImageView, so a recycled cell switches to its
        // new entry's icon.
        GlideUtils.loadImage(mContext, info.getUrl(), holder.imgIcon);
        // TextView shows empty text for a null title, so a missing title leaves the label blank
        // instead of failing.
        holder.textName.setText(info.getTitle());
        return convertView;
    }

    private class ViewHolder {
        ImageView imgIcon;
        TextView textName;
    }
}
