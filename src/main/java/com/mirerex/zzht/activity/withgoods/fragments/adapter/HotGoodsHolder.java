/*
 * Fills one goods row from a HotGooodsItemBean, showing its image, name, price, sales count and
 * selection state. Its button press reads the check box and sends that state, with the bound
 * position, to the OnItemSelectListener. HotGoodsAdapter sets itself as that listener so it can
 * update mList.
 */
package com.mirerex.zzht.activity.withgoods.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HotGooodsItemBean;
import com.mirerex.zzht.utils.GlideUtils;

public class HotGoodsHolder extends RecyclerView.ViewHolder{

    private Context mContext;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvSales;
    private CheckBox cBox;
    private Button btRecord;
    private OnItemSelectListener mListener;
    private HotGoodsAdapter.AllowSelectListener mListener2;

    /**
     * Child views are found once per holder. The AllowSelectListener is stored alongside them.
     */
    public HotGoodsHolder(Context c, View itemView, OnItemSelectListener listener2, HotGoodsAdapter.AllowSelectListener listener) {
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
     * The image comes straight from getGoodsImage, with no supplier or placeholder choice as in
     * the NewCommBean rows.
     */
    public void bindData(HotGooodsItemBean multipleDataOne, final int position){
        //加载商品图片
        GlideUtils.loadImage(mContext, multipleDataOne.getGoodsImage(), ivPic);
        tvTitle.setText(multipleDataOne.getName()+"");
        tvPrice.setText("￥"+multipleDataOne.getPrice());
        tvSales.setText("销量" + multipleDataOne.getSales());
        // Restoring the check box from isSelected keeps a reused row from showing the tick of the
        // item it held before.
        cBox.setChecked(multipleDataOne.isSelected());//根据数据设置此状态
        // The listener is replaced on every bind, so the captured position matches the item
        // currently shown.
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
