/*
 * Turns a list of image path strings into rows of the icon_recycler_item layout, each a
 * CircleImageView filled by Glide. Rows are recycled through a ViewHolder kept in the view's tag.
 * A blank entry loads a fixed default icon address. Other entries are loaded as given when they
 * contain "http" anywhere; otherwise ZzhtConstants.ZZHT_URL_TEST is prepended first.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveTopIconAdapter extends BaseAdapter {
    Context mContext;
    List<String> mList;
    private LiveTopIconAdapter.OnItemClickLitener mOnItemClickLitener;

    public LiveTopIconAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;


    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveTopIconAdapter.ViewHolder holder = null;
        // Only when there is no recycled view is the row inflated and its circular image view
        // looked up.
        if (convertView == null) {
            holder = new LiveTopIconAdapter.ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.icon_recycler_item, null);


            holder.icon_view = (CircleImageView) convertView.findViewById(R.id.head_icon_recycler_item);


            convertView.setTag(holder);
        } else {
            holder = (LiveTopIconAdapter.ViewHolder) convertView.getTag();
        }

        // Blank entries, as judged by StringUtils.isBlank, get the default icon instead of a
        // path-based load.
        if (StringUtils.isBlank(mList.get(position))) {

            // This branch sets no placeholder or error drawable, unlike the two branches below.
            Glide.with(mContext).load("http://cdn.example/default_icon.png").dontAnimate().into(holder.icon_view);

        } else {
            // A substring check: "a/http1.png" counts as a full URL and is loaded without the
            // prefix.
            if (mList.get(position).indexOf("http") == -1) {

                // Relative paths get the prefix; zhanweitu is shown both while loading and if the
                // load fails.
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position)).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(holder.icon_view);

            } else {
                // Full URLs are loaded unchanged, with zhanweitu as both the loading and the
                // failure image.
                Glide.with(mContext).load(mList.get(position) + "").error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(holder.icon_view);
            }
        }
        return convertView;
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the callback in this adapter's field.
     */
    public void setOnItemClickLitener(LiveTopIconAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }




    /**
     * Holds the one circular image view of a row.
     */
    private class ViewHolder {
        private CircleImageView icon_view;
    }
}
