/*
 * Binds NewCommBean goods into RecyclerView rows, each showing the first goods image, the name and
 * a price prefixed with a currency sign. The constructor keeps the caller's list itself, so
 * changes to that list appear only after the caller notifies the adapter. During binding, a click
 * listener set through setOnItemClickLitener is attached to each row and reports the row's root
 * layout and its position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * desc：${我的商品展示}
 */

public class HomePagePerRecyAdapter3 extends RecyclerView.Adapter<HomePagePerRecyAdapter3.MyViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied. getItemCount and every bind read this list directly.
     */
    private List<NewCommBean> mList;

    public HomePagePerRecyAdapter3(Context context, List<NewCommBean> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomePagePerRecyAdapter3.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.preview_zball2_adapter3, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HomePagePerRecyAdapter3.MyViewHolder holder, final int position) {
        Log.i("sssd","HomePagePerRecyAdapter3:"+mList.size());
        Log.i("sssd","HomePagePerRecyAdapter3:"+mList.size());
        if(mList.size()==0){

        }else {
            // The holder is held in a final local so the anonymous click listener below can refer
            // to it.
            final HomePagePerRecyAdapter3.MyViewHolder holder1 = holder;
            //设置商品图片
            if (!mList.get(position).getGoodsImages().isEmpty()) {
                if (mList.get(position).getGoodsImages().get(0).getImgName().indexOf("http://") != -1) {
                    Glide.with(mContext).load(mList.get(position).getGoodsImages().get(0).getImgName()).into(holder.my_good_img_icon);
                } else {
                    Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoodsImages().get(0).getImgName()).into(holder.my_good_img_icon);
                }
            } else {
                Glide.with(mContext).load(R.drawable.zhanweitu).into(holder.my_good_img_icon);
            }
            //设置商品名称
            holder.my_good_text_title.setText(mList.get(position).getName());
            //设置商品价格
            holder.my_good_text_price.setText("￥"+mList.get(position).getPrice());

            // The listener is checked at bind time, so a listener set later reaches only rows that
            // are bound after that.
            if (mOnItemClickLitener != null) {
                holder.zb_all_good_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position that was captured when this row was last bound.
                        mOnItemClickLitener.onItemClick(holder1.zb_all_good_lin, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Looks up the four row views once per inflated layout, so every later bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView my_good_img_icon;
        TextView my_good_text_title;
        TextView my_good_text_price;
        LinearLayout zb_all_good_lin;

        public MyViewHolder(View view) {
            super(view);
            my_good_img_icon=(ImageView) view.findViewById(R.id.my_good_img_icon);
            my_good_text_title=(TextView) view.findViewById(R.id.my_good_text_title);
            my_good_text_price=(TextView) view.findViewById(R.id.my_good_text_price);
            zb_all_good_lin=(LinearLayout)view.findViewById(R.id.zb_all_good_lin);
        }
    }
    /**
     * 定义一个接口，实现RecyclerView的点击事件
     *
     */
    public interface  OnItemClickLitener {
        /**
         * view is the row's root LinearLayout and pos is its position at bind time.
         */
        void onItemClick(View view, int pos);
    }
    private  OnItemClickLitener mOnItemClickLitener;

    public  void  setOnItemClickLitener(OnItemClickLitener  mOnItemClickLitener) {
        // Replaces any earlier listener. Rows that are already bound keep whatever they received
        // at their last bind.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
