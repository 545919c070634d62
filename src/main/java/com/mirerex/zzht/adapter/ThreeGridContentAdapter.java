/*
 * Binds each ThreeCommContentBean into an icon-and-title cell, reusing a holder from the view's
 * tag. The adapter only reads the list. A bean may carry a picture URL, a drawable id, or both,
 * and getView decides which one is shown.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ThreeCommContentBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * The service-promise grid of a goods page (e.g. genuine goods, direct mail): a small icon and a
 * title per cell. The icon is the bean's picture URL when it has one, else its drawable id.
 */
public class ThreeGridContentAdapter extends BaseAdapter {

    private Context mContext;
    private List<ThreeCommContentBean> mList;

    public ThreeGridContentAdapter(Context context, List<ThreeCommContentBean> list) {
        mContext = context;
        mList = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.three_grid_content_item, parent, false);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.three_grid_item_img);
            holder.textTitle = (TextView) convertView.findViewById(R.id.three_grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ThreeCommContentBean bean = mList.get(position);
        // A null or empty URL falls back to getDrid, which is then taken as a drawable resource
        // id. When both are set, the URL wins.
        if (TextUtils.isEmpty(bean.getImgurl())) {
            holder.imgIcon.setImageResource(bean.getDrid());
        } else {
            GlideUtils.loadImage(mContext, bean.getImgurl(), holder.imgIcon);
        }
        // The title is set on every bind, so a reused cell never shows an earlier title.
        holder.textTitle.setText(bean.getTitle());
        return convertView;
    }

    private class ViewHolder {
        ImageView imgIcon;
        TextView textTitle;
    }
}
