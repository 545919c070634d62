/*
 * Feeds a grid with one thumbnail cell per ImageInfo, loading each cell's thumbnail URL through
 * GlideUtils. A recycled cell keeps its ImageView in its tag, so binding only swaps the image
 * source.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirerex.zzht.photo.ImageInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Grid of a goods comment's pictures (thumbnails); the grid's own item click opens the preview.
 */
public class CommEvaluateImgAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ImageInfo> mList;

    public CommEvaluateImgAdapter(Context context, ArrayList<ImageInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid rather than an exception.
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
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_img2, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.comment_img_item);
            // The ImageView itself is the tag, with no holder class, because the cell has only one
            // view to look up.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // Every bind starts a new load into the reused ImageView, so a recycled cell shows the
        // thumbnail for its new position.
        GlideUtils.loadImage(mContext, mList.get(position).getThumbnailUrl(), imageView);
        return convertView;
    }
}
