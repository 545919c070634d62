/*
 * Holds the views of one selectable goods row and fills them from a NewCommBean: picture, title
 * and price. The picture comes from the supplier's images when the item has a positive supplier
 * goods id and at least one supplier image. Otherwise it comes from the item's own first image,
 * else from a local placeholder drawable. Pressing the row's button reports the check box state
 * and the bound position to the OnItemSelectListener, which BoughtAdapter sets to itself.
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

public class BoughtHolder extends RecyclerView.ViewHolder{

    private Context mContext;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvSales;
    private CheckBox cBox;
    private Button btRecord;
    private OnItemSelectListener mListener;
    private BoughtAdapter.AllowSelectListener mListener2;

    /**
     * Every child view is looked up once here, so bindData, which runs on each reuse of the row,
     * only sets values.
     */
    public BoughtHolder(Context c, View itemView, OnItemSelectListener listener2, BoughtAdapter.AllowSelectListener listener) {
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
     * position is final so the click listener can capture it; a press reports the index this row
     * had when it was last bound.
     */
    public void bindData(NewCommBean newCommBean, final int position){
            //加载商品图片
           if (newCommBean!=null) {
               //携带供应商商品id
               if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null && newCommBean.getSupplierGoodsImages().size() > 0) {

                   // show the first supplier image that has a thumbnail
                   for (NewCommBean.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
                       // With supplier id 8 and thumbnails ["", "s.jpg"], the loop skips the empty
                       // one and loads s.jpg. If every thumbnail is empty, nothing is loaded and
                       // the reused view keeps its earlier picture.
                       if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())){
                           GlideUtils.loadImage(mContext, supplierGoodsImagesBean.getThumbnail(), ivPic);
                           break;
                       }
                   }

               }else {
                   if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
                       GlideUtils.loadImage(mContext, newCommBean.getGoodsImages().get(0).getImgName(), ivPic);
                   } else {
                       // Reached when the supplier branch does not apply and the item has no own
                       // images, e.g. supplier id 0 and an empty goods image list.
                       GlideUtils.loadLocalResouce(mContext, ivPic, R.drawable.zhanweitu);
                   }
               }
           }
            // Appending an empty string turns a null name into the text null instead of throwing.
            tvTitle.setText(newCommBean.getName()+"");
            tvPrice.setText("￥"+newCommBean.getPrice());
            // A new listener replaces the previous one on every bind, so a reused row reports the
            // position of the item it now shows.
            btRecord.setOnClickListener(
                    new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onCheck(cBox.isChecked(), position);

                }
            });

    }

    public interface OnItemSelectListener{
        void onCheck(boolean isChecked, int position);
    }
}
