/*
 * Holds the views of one recommended-goods row and fills them from a SearchCommRecommedBean. Each
 * bind loads the image through GlideUtils, sets the title and a ￥-prefixed price, and replaces the
 * record button's click listener. The new listener reports the checkbox state and the bound
 * position to the OnItemSelectListener, which RecommendAdapter supplies as itself.
 */
package com.mirerex.zzht.activity.withgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.GlideUtils;

public class RecommendHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView ivPic;
    private TextView tvTitle;
    private CheckBox cBox;
    private TextView tvPrice;
    private TextView tvSales;
    private RecommendAdapter.onSelectListener mListener1;
    private OnItemSelectListener mListener2;
    private final Button btRecord;

    /**
     * Each view id must exist in the inflated layout. findViewById returns null for a missing id,
     * and the later setText or setOnClickListener on it would then throw.
     */
    public RecommendHolder(Context c, View itemView, RecommendAdapter.onSelectListener listener1, OnItemSelectListener listener2) {
        super(itemView);
        mContext = c;
        mListener1 = listener1;
        mListener2 = listener2;
        ivPic = (ImageView) itemView.findViewById(R.id.iv_select_goods_img);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_select_goods_title);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_select_goods_price);
        tvSales = (TextView) itemView.findViewById(R.id.tv_select_goods_sales);
        cBox = (CheckBox) itemView.findViewById(R.id.iv_select_check_box);
        btRecord = (Button) itemView.findViewById(R.id.bt_to_record);

    }

    /**
     * A null bean leaves the row as the last bind set it, click listener included. The position is
     * captured at bind time, so a click reports the index from the latest bind.
     */
    public void bindData(final SearchCommRecommedBean bean,final int position) {
        if (bean != null) {
            GlideUtils.displayImage(mContext,bean.getGoodsImage(),ivPic,false);
            tvTitle.setText(bean.getName());
            tvPrice.setText("￥" + bean.getPrice());
            btRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener2.onCheck(cBox.isChecked(),position);
                }
            });
        }
    }
    public interface OnItemSelectListener{
        void onCheck(boolean isCheck,int position);
    }
}
