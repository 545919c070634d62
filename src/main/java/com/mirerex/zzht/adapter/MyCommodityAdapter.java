/*
 * Shows selectable goods rows from the commodity_adapter layout, each with an image, price, title
 * and checkbox. Data comes from one of two lists: the GoodLyEntityBean wrappers in lists when it
 * is non-empty, otherwise the NewCommBean items in mList. Selection state lives in the static
 * isSelected map keyed by row position. The constructor builds it from each wrapper's ischecked()
 * or, when lists is empty, sets every mList position to false. The map is static, so each
 * constructor call replaces the map seen by all instances and by callers of getIsSelected and
 * setIsSelected.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;

import java.util.HashMap;
import java.util.List;

public class MyCommodityAdapter extends BaseAdapter {
    /**
     * Static map from row position to checked state, shared by every instance of this class.
     */
    private static HashMap<Integer, Boolean> isSelected;
    Context mContext;
    List<NewCommBean> mList;
    private List<GoodLyEntityBean> lists;
    private boolean ischecked=false;
    /**
     * lists must be non-null here, since its size is read before anything else.
     */
    public MyCommodityAdapter(Context context, List<NewCommBean> list,List<GoodLyEntityBean> lists) {
        this.mContext = context;
        this.mList = list;
        this.lists=lists;
        isSelected = new HashMap<Integer, Boolean>();

        final int dataSize = lists.size();
        if (dataSize == 0) {
            initDate();
        } else {
            for (int i = 0; i < dataSize; i++) {
                // Positions become keys in order; e.g. three wrappers whose ischecked() gives
                // true, false, true produce {0=true, 1=false, 2=true}.
                getIsSelected().put(i, lists.get(i).ischecked());
            }
        }

    }
    // 初始化isSelected的数据
    private void initDate() {
        // Every mList position starts unchecked, so getView's mList branch always finds a value to
        // unbox for its position.
        int dataSize = mList.size();
        for (int i = 0; i < dataSize; i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replacing the static map changes what every instance reads through getIsSelected.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MyCommodityAdapter.isSelected = isSelected;
    }
    @Override
    public int getCount() {
        // The row count follows lists only, and is 0 when lists is null.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same source-selection rule as getView: mList only when the wrapper list is
        // empty.
        if (lists.size()==0) {
            return mList.get(position);
        }else {
            return lists.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only without a recycled view is the layout inflated and its four views looked up.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.commodity_adapter, null);
            viewHolder.iv_commodity = (ImageView) convertView.findViewById(R.id.iv_commodity);
            viewHolder.cb_pitch_on = (CheckBox) convertView.findViewById(R.id.cb_pitch_on);
            viewHolder.tv_commodity_title = (TextView) convertView.findViewById(R.id.tv_commodity_title);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty wrapper list switches every row to the plain mList items and the isSelected
        // map.
        if (lists.size()==0) {

            NewCommBean item = mList.get(position);
            String icon = "";
            if (item != null) {
                // For supplier goods (id above 0 with supplier images) the first non-empty
                // thumbnail wins; e.g. thumbnails "", "t2", "t3" give "t2". If all are empty, icon
                // keeps its initial value, with no fall-back to goods images.
                if (item.getSupplierGoodsId() > 0 && item.getSupplierGoodsImages() != null && item.getSupplierGoodsImages().size() > 0) {
                    for (NewCommBean.SupplierGoodsImagesBean imagesBean : item.getSupplierGoodsImages()) {
                        if (!TextUtils.isEmpty(imagesBean.getThumbnail())) {
                            icon = imagesBean.getThumbnail();
                            break;
                        }
                    }
                } else {
                    // Other goods use the name of their first goods image, when one exists.
                    if (item.getGoodsImages() != null && !item.getGoodsImages().isEmpty()) {
                        icon = item.getGoodsImages().get(0).getImgName();
                    }
                }
            }

            GlideUtils.loadImage(mContext, icon, viewHolder.iv_commodity);
            viewHolder.tv_price.setText("￥" + JsonRes.getInstance(mContext).getPrice(mList.get(position).getActualPrice()));
            viewHolder.tv_commodity_title.setText(mList.get(position).getName());
            // In this branch the checkbox state comes from the static isSelected map.
            viewHolder.cb_pitch_on.setChecked(getIsSelected().get(position));

        }else{
            String icon = "";

            GoodLyEntityBean bean = lists.get(position);
            // A null wrapper or entity skips the image load, so a recycled row keeps its previous
            // picture.
            if (bean != null && bean.getEntity() != null) {
                NewCommBean item = bean.getEntity();
                if (item != null) {
                    if (item.getSupplierGoodsId() > 0 && item.getSupplierGoodsImages() != null && item.getSupplierGoodsImages().size() > 0) {
                        for (NewCommBean.SupplierGoodsImagesBean imagesBean : item.getSupplierGoodsImages()) {
                            if (!TextUtils.isEmpty(imagesBean.getThumbnail())) {
                                icon = imagesBean.getThumbnail();
                                break;
                            }
                        }
                    } else {
                        if (item.getGoodsImages() != null && !item.getGoodsImages().isEmpty()) {
                            icon = item.getGoodsImages().get(0).getImgName();
                        }
                    }
                }
                GlideUtils.loadImage(mContext, icon, viewHolder.iv_commodity);
            }

            // The price and title are read from the entity of this row.
            NewCommBean entity = bean != null ? bean.getEntity() : null;
            // Without an entity, price and title are set to empty text so a recycled row does not
            // show the previous item's values.
            viewHolder.tv_price.setText(entity != null ? "￥" + JsonRes.getInstance(mContext).getPrice(entity.getActualPrice()) : "");
            viewHolder.tv_commodity_title.setText(entity != null ? entity.getName() : "");

            // In this branch the checkbox follows the wrapper's own ischecked() rather than the
            // isSelected map, so later changes to the map do not show here.
            viewHolder.cb_pitch_on.setChecked(lists.get(position).ischecked());

        }
        return convertView;
    }



    /**
     * Views of one inflated row, kept in the row's tag for reuse.
     */
    public class ViewHolder{
        public CheckBox cb_pitch_on;
        public ImageView iv_commodity;
        public TextView tv_commodity_title , tv_price;
    }

}
