/*
 * Holds the views of one search-result row and fills them from a SearchCommBean: the image through
 * GlideUtils, the title, a ￥-prefixed price, and the checkbox set from the bean's selected flag.
 * Clicking the record button reports the checkbox state and the bound position to the
 * OnItemSelectListener, which SearchSelectAdapter passes as itself.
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
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.utils.GlideUtils;

public class SearchHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView ivPic;
    private TextView tvTitle;
    private CheckBox cBox;
    private TextView tvPrice;
    private TextView tvSales;
    private SearchSelectAdapter.onSelectListener mListener2;
    private OnItemSelectListener mListener;
    private Button btRecord;

    /**
     * The listener order here is item listener first and select listener second, the reverse of
     * RecommendHolder's constructor.
     */
    public SearchHolder(Context c, View itemView, OnItemSelectListener listener, SearchSelectAdapter.onSelectListener listener2) {
        super(itemView);
        mContext = c;
        mListener = listener;
        mListener2 = listener2;
        ivPic = (ImageView) itemView.findViewById(R.id.iv_select_goods_img);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_select_goods_title);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_select_goods_price);
        tvSales = (TextView) itemView.findViewById(R.id.tv_select_goods_sales);
        cBox = (CheckBox) itemView.findViewById(R.id.iv_select_check_box);
        btRecord = (Button) itemView.findViewById(R.id.bt_to_record);

    }

    /**
     * A null bean skips all of this and leaves the row's previous contents.
     */
    public void bindData(final SearchCommBean bean,final int position) {
        if (bean != null) {
            GlideUtils.displayImage(mContext,bean.getGoodsImage(),ivPic,false);
            tvTitle.setText(bean.getName());
            tvPrice.setText("￥" + bean.getPrice());
            // The checkbox is set on every bind because holders are recycled. Without this a row
            // would show the previous item's check state.
            cBox.setChecked(bean.isSelected());
            btRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCheck(cBox.isChecked(),position);
                }
            });
        }
    }
    public interface OnItemSelectListener{
        void onCheck(boolean isCheck,int position);
    }
}
