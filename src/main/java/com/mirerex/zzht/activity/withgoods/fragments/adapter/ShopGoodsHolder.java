/*
 * Holds the views of one shop goods row and fills them from a NewCommBean: picture, title, price,
 * sales count and selection state. The picture comes from the first supplier image with a
 * non-empty thumbnail when the supplier goods id is positive and supplier images exist. Otherwise
 * it comes from the item's own first image, else from a local placeholder. A press on the row's
 * button sends the check box state and bound position to the OnItemSelectListener, which
 * ShopAdapter sets to itself.
 */
package com.mirerex.zzht.activity.withgoods.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.GlideUtils;

public class ShopGoodsHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvSales;
    private CheckBox cBox;
    private Button btRecord;
    private OnItemSelectListener mListener;
    private ShopAdapter.AllowSelectListener mListener2;

    /**
     * Child views are found once per holder, so each later bind only writes values into them.
     */
    public ShopGoodsHolder(Context c, View itemView, OnItemSelectListener listener2, ShopAdapter.AllowSelectListener listener) {
        super(itemView);
        this.mContext = c;
        this.mListener = listener2;
        this.mListener2 = listener;
        ivPic = itemView.findViewById(R.id.iv_select_goods_img);
        tvTitle = itemView.findViewById(R.id.tv_select_goods_title);
        tvPrice = itemView.findViewById(R.id.tv_select_goods_price);
        tvSales = itemView.findViewById(R.id.tv_select_goods_sales);
        cBox = itemView.findViewById(R.id.iv_select_check_box);
        btRecord = itemView.findViewById(R.id.bt_to_record);
    }

    /**
     * position is final so the click listener can capture it; it stays the index from this bind
     * until the row is bound again.
     */
    public void bindData(NewCommBean newCommBean, final int position) {
        //加载商品图片
        if (newCommBean != null) {
            if (newCommBean.getSupplierGoodsId()>0&&newCommBean.getSupplierGoodsImages() != null && newCommBean.getSupplierGoodsImages().size()>0){

                // show the first supplier image that has a thumbnail
                for (NewCommBean.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
                    // For supplier id 3 with thumbnails ["", "t.png"], the empty one is skipped
                    // and t.png is loaded. With only empty thumbnails nothing loads, and the view
                    // keeps its previous picture.
                    if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())){
                        GlideUtils.loadImage(mContext, supplierGoodsImagesBean.getThumbnail(), ivPic);
                        break;
                    }
                }

            }else {

                if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
                    GlideUtils.loadImage(mContext, newCommBean.getGoodsImages().get(0).getImgName(), ivPic);
                } else {
                    // Reached when the supplier branch does not apply and the item has no images
                    // of its own.
                    GlideUtils.loadLocalResouce(mContext, ivPic, R.drawable.zhanweitu);
                }
            }
        }
        tvTitle.setText(newCommBean.getName() + "");
        tvPrice.setText("￥" + newCommBean.getPrice());
        // The sales text uses the same prefix as the hot goods row, followed here by a space.
        tvSales.setText("销量 "+newCommBean.getSales());
        // Setting the check box from the item keeps a reused row from showing the tick of the item
        // it held before.
        cBox.setChecked(newCommBean.isSelected());//根据数据设置此状态
        // The listener is replaced on every bind, so the reported position belongs to the item now
        // shown.
        btRecord.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCheck(cBox.isChecked(), position);
                    }
                });

    }

    public interface OnItemSelectListener {
        void onCheck(boolean isChecked, int position);
    }
}
