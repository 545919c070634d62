/*
 * Lists catalog entries, each row showing the entry's name above a nested grid of its
 * sub-catalogs. The constructor derives one grid-cell width from the screen width. Every getView
 * call hands that width, with a fresh copy of the row's sub-catalogs, to a new ClassTTAdapter for
 * the row's MyGridView. Tapping a grid cell opens ClassificationGridListActivity with the tapped
 * sub-catalog. The launch is gated by the static flag ClassificationListFragment.isClick, so only
 * one launch happens while that flag stays true.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.ClassificationGridListActivity;
import com.mirerex.zzht.bean.ClassificationTwoThreeBean;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.fragment.ClassificationListFragment;
import com.mirerex.zzht.utils.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassificationContentAdapter extends BaseAdapter {
    private List<ClassificationTwoThreeBean.SubCatalogsBean> mList;
    private Context mContext;
    private int width;

    private AccomplishAdapter2.OnItemClickLitener mOnItemClickLitener;

    public ClassificationContentAdapter(Context context, List<ClassificationTwoThreeBean.SubCatalogsBean> list) {
        mContext = context;
        mList = list;
        // The context must be an Activity: it is cast to one here to read the display size, and
        // again when a cell tap starts the next screen.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        // Cell width is 76/300 of the screen width, truncated by integer division, plus one pixel;
        // on a 1080-pixel screen that is 1080*76/300 = 273, so 274.
        width = (width * 76) / 300 + 1;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Built anew on every call, so each inner adapter owns its own list and a recycled row
        // never shares items with the row it showed before.
        final List<FMClassificationOneBean> list_lump = new ArrayList<>();
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classification_content_lump_layout, null);
            viewHolder.content_title_classification = (TextView) convertView.findViewById(R.id.content_title_classification);
            viewHolder.content_grid_view2 = (MyGridView) convertView.findViewById(R.id.content_grid_view2);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // A null name still sets the title, to empty text, so a recycled row does not keep the
        // previous row's title.
        if (mList != null && mList.size() > 0 && mList.get(position).getName() != null)
            viewHolder.content_title_classification.setText("" + mList.get(position).getName());
        else
            viewHolder.content_title_classification.setText("");

        // Only rows that have sub-catalogs get a new inner adapter; a recycled row with none has
        // its grid adapter cleared.
        if (mList != null && mList.size() > 0 && mList.get(position).getSubCatalogs() != null && mList.get(position).getSubCatalogs().size() > 0) {
            list_lump.clear();
            for (int i = 0;i < mList.get(position).getSubCatalogs().size(); i++) {
                list_lump.add(mList.get(position).getSubCatalogs().get(i));
            }
            ClassTTAdapter classTTAdapter = new ClassTTAdapter(mContext, list_lump, width);
            viewHolder.content_grid_view2.setAdapter(classTTAdapter);

            classTTAdapter.setOnItemClickLitener(new ClassTTAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position2) {
                    // The shared flag is checked and set before the activity starts, so further
                    // taps are ignored for as long as the flag stays true.
                    if (!ClassificationListFragment.isClick) {
                        ClassificationListFragment.isClick = true;
                        Intent intent = new Intent(mContext, ClassificationGridListActivity.class);
                        // Both the outer position and the tapped index are captured when the row
                        // is bound. The sub-catalog is read again from mList rather than from
                        // list_lump, and it is cast to Serializable to travel as the chnnal_data
                        // extra.
                        intent.putExtra("chnnal_data", (Serializable) mList.get(position).getSubCatalogs().get(position2));
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                    }
                }
            });

        } else {
            viewHolder.content_grid_view2.setAdapter(null);
        }

        return convertView;
    }

    /**
     * Caches the row's title and grid on the view tag, so a recycled convertView skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        TextView content_title_classification;
        MyGridView content_grid_view2;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(AccomplishAdapter2.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
