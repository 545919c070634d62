/*
 * Fills each point-of-interest row with the place name and a distance in metres. If the item's
 * detail field is non-zero, that value is shown as the distance. Otherwise the distance is
 * computed from latLng, which the activity sets before attaching the adapter.
 */
package com.mirerex.zzht.activity.video.editer;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorvitro.zhenzhenhaitao.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 文件名: PositionAdapter
 **/
public class PositionAdapter extends CommonAdapter<PoiInfo> {

    /**
     * Reference point for computed distances; it must be set before rows are bound.
     */
    LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public PositionAdapter(Context context, List<PoiInfo> datas) {
        super(context, R.layout.item_location_search, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final PoiInfo item, final int position) {
        if (item != null) {
            Log.i("--->>", "convert: " + item.detail);
            holder.setText(R.id.tv_location, item.name);
            // A non-zero detail value is shown directly with "米" appended.
            if (item.detail != 0) {
                holder.setText(R.id.tv_distance, item.detail + "米");
            } else {
                // The straight-line distance is truncated to whole metres, so 1234.7 is shown as
                // "1234米".
                int distance = (int) DistanceUtil.getDistance(latLng, item.location);
                holder.setText(R.id.tv_distance, String.valueOf(distance) + "米");
            }
        }
    }
}
