/*
 * Draws a list of BuyListBean items as rows, each with a check box, photo, title, the price of the
 * chosen size, a size button and add/reduce quantity buttons. getView only reflects bean state:
 * the check flag, chosen size index, chosen size text and quantity. It never changes the beans
 * itself. Every click goes, with the row index, to one of five listener interfaces, so the
 * listener owner must update the list and refresh the adapter. Each handler calls its listener
 * directly, so all five should be set before rows can be clicked.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveJsDiaAdapter extends BaseAdapter {

    private List<BuyListBean> list;
    private Context context;
    private PopupWindow popupWindow;
    private mOnButGGClickLitener mOnButGGClickLitener;
    private mOnCheckBoxClickLitener mOnCheckBoxClickLitener;
    private mOnAddClickLitener mOnAddClickLitener;
    private mOnReduceClickLitener mOnReduceClickLitener;
    private OnImgTitleClickLitener mOnImgTitleClickLitener;

    public LiveJsDiaAdapter(Context context,List<BuyListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_js_dg_adapter, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.live_js_dg_cb);
            viewHolder.imgPhoto = (ImageView) convertView.findViewById(R.id.live_js_img_photo);
            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.live_js_dg_text_title);
            viewHolder.textPrice = (TextView) convertView.findViewById(R.id.live_js_dg_text_price);
            viewHolder.textNum = (TextView) convertView.findViewById(R.id.live_js_dg_text_gj);
            viewHolder.butGG = (Button) convertView.findViewById(R.id.live_js_dg_but_gg);
            viewHolder.butReduce = (Button) convertView.findViewById(R.id.live_js_dg_but_jian);
            viewHolder.butAdd = (Button) convertView.findViewById(R.id.live_js_dg_but_jia);
            viewHolder.linGG = (LinearLayout) convertView.findViewById(R.id.lin_js_dg_but_gg);
            viewHolder.imgJiao = (ImageView) convertView.findViewById(R.id.live_js_da_but_img_jiao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(i).getImgurl()).placeholder(R.drawable.zhanweitu)
                .into(viewHolder.imgPhoto);
        viewHolder.textTitle.setText("    " + list.get(i).getName());
        // Price comes from the size entry at index getChecknum(), so that value must be a valid
        // index into getGoodsSizesEntities(). For example, checknum 1 shows the second size's
        // price.
        viewHolder.textPrice.setText("¥ " + list.get(i).getGoodsSizesEntities().get(list.get(i).getChecknum()).getPrice());
        // A checked item shows imgJiao only when it has more than one size, while an unchecked
        // item always shows it. Every branch sets both views, so a recycled row carries no state
        // over.
        if (list.get(i).ischeck()) {
            viewHolder.checkBox.setChecked(true);
            if (list.get(i).getGoodsSizesEntities().size()>1){
                viewHolder.imgJiao.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imgJiao.setVisibility(View.GONE);
            }

        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.imgJiao.setVisibility(View.VISIBLE);
        }
        // A zero quantity uses the greyed minus drawable, and any other count uses the normal one.
        if (list.get(i).getNum() == 0) {
            viewHolder.butReduce.setBackgroundResource(R.drawable.minus_unclick);
        } else {
            viewHolder.butReduce.setBackgroundResource(R.drawable.minus_img);
        }
        // A blank chosen size, or one equal to the placeholder "规格", shows the placeholder in
        // black on the grey border. Any other value shows the chosen size in the tab colour on the
        // other border.
        if (StringUtils.isBlank(list.get(i).getChecksize())||list.get(i).getChecksize().equals("规格")) {
            viewHolder.butGG.setText("规格");
            viewHolder.butGG.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.linGG.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
        } else {
            viewHolder.butGG.setText(list.get(i).getChecksize());
            viewHolder.butGG.setTextColor(context.getResources().getColor(R.color.tabhost_text_color));
            viewHolder.linGG.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
        }

        // A zero quantity shows "0" and dims the reduce button's text, while a positive count
        // shows the number in the darker colour.
        if (StringUtils.isBlank(String.valueOf(list.get(i).getNum())) || list.get(i).getNum() == 0) {
            viewHolder.butReduce.setTextColor(context.getResources().getColor(R.color.liujiu));
            viewHolder.textNum.setText("0");
        } else {
            viewHolder.butReduce.setTextColor(context.getResources().getColor(R.color.liusan));
            viewHolder.textNum.setText(list.get(i).getNum() + "");
        }
        // checkBox单选框
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCheckBoxClickLitener.onItemClick(v, i);
            }
        });

        //更改规格
        viewHolder.butGG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButGGClickLitener.onItemClick(v, i);
            }
        });

        // 添加
        viewHolder.butAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddClickLitener.onItemClick(v, i);
            }
        });

        // 减少
        viewHolder.butReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnReduceClickLitener.onItemClick(v, i);
            }
        });
        // Photo and title clicks go to the same listener, split into onImgClick and onTitleClick.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnImgTitleClickLitener.onImgClick(v,i);
            }
        });
        viewHolder.textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnImgTitleClickLitener.onTitleClick(v,i);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views, found once per inflated row and stored in the row's tag.
     */
    private class ViewHolder {
        private CheckBox checkBox;
        private ImageView imgPhoto,imgJiao;
        private TextView textTitle;
        private TextView textPrice;
        private TextView textNum;
        private Button butGG, butAdd, butReduce;
        private LinearLayout linGG;
    }

    public void setmOnImgTitleClickLitener(OnImgTitleClickLitener onImgTitleClickLitener){
        mOnImgTitleClickLitener = onImgTitleClickLitener;
    }

    /**
     * Stores the listener that the butGG click handler calls.
     */
    public void mOnButGGClickLitener(mOnButGGClickLitener onButGGClickLitener){
        mOnButGGClickLitener = onButGGClickLitener;
    }
    public void setmOnCheckBoxClickLitener(mOnCheckBoxClickLitener onCheckBoxClickLitener){
        mOnCheckBoxClickLitener = onCheckBoxClickLitener;
    }
    public void setmOnAddClickLitener(mOnAddClickLitener onAddClickLitener){
        mOnAddClickLitener = onAddClickLitener;
    }
    public void setmOnReduceClickLitener(mOnReduceClickLitener onReduceClickLitener){
        mOnReduceClickLitener = onReduceClickLitener;
    }

    /**
     * Each of these single-method interfaces receives the clicked view and the row's index in
     * list.
     */
    public interface mOnReduceClickLitener
    {
        void onItemClick(View view, int position);
    }

    public interface mOnAddClickLitener
    {
        void onItemClick(View view, int position);
    }

    public interface mOnCheckBoxClickLitener
    {
        void onItemClick(View view, int position);
    }

    public interface mOnButGGClickLitener
    {
        void onItemClick(View view, int position);
    }
    public interface OnImgTitleClickLitener
    {
        void onImgClick(View view, int position);
        void onTitleClick(View view, int position);
    }
}
