/*
 * Shows search results as list rows in a classic ListView adapter. getView inflates a row once,
 * caches its views in a holder kept in the view's tag, and refills them on each call. For each
 * bean it picks a product image, highlights the search keyword in the name and shows the price.
 * The keyword comes from a static field on the search activity, so that field must hold the
 * current query before rows are drawn. Two click-callback setters are exposed alongside the row
 * logic.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.MyZBSearchGoodsAcativity;
import com.mirerex.zzht.bean.ZBSearchGoodsBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * effect 搜索结果展示
 */

public class SearchZBGoodsAdapter extends BaseAdapter {
    /**
     * Used for inflating rows and loading images, and cast to Activity in getView, so it must be
     * an Activity.
     */
    private Context mContext;
    //商品列表
    private List<ZBSearchGoodsBean> mList;

    /**
     * The list is kept by reference, so later changes to it show up after notifyDataSetChanged.
     */
    public SearchZBGoodsAdapter(Context context, List<ZBSearchGoodsBean> searchGoodsBeans) {
        mContext = context;
        mList = searchGoodsBeans;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A position at or past the end is clamped to the last element; with three items, position 5
     * returns index 2.
     */
    @Override
    public ZBSearchGoodsBean getItem(int position) {

        if (position >= mList.size()) {
            return mList.get(mList.size() - 1);
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled: a new row is inflated only when convertView is null, otherwise its cached
     * holder is reused and every shown field is overwritten.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        ZBSearchGoodsBean bean = getItem(position);
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_comm_item_layout, null);
            holder.search_iv_commodity = (ImageView) convertView.findViewById(R.id.search_iv_commodity);
            holder.search_comm_xiajia = (Button) convertView.findViewById(R.id.search_comm_xiajia);
            holder.search_comm_title = (TextView) convertView.findViewById(R.id.search_comm_title);
            holder.search_comm_price = (TextView) convertView.findViewById(R.id.search_comm_price);
            holder.search_comm_order = (TextView)  convertView.findViewById(R.id.search_comm_order);
            holder.search_comm_all_linear = (LinearLayout) convertView.findViewById(R.id.search_comm_all_linear);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Only the first image of the bean is used; a missing or empty image list falls through to
        // the placeholder.
        if (bean.getGoodsImages() != null && bean.getGoodsImages().size() > 0) {
            // A blank name sets the placeholder, but only while the hosting activity is not
            // finishing.
            if (StringUtils.isBlank(bean.getGoodsImages().get(0).getImgName())){
                if (!((Activity)mContext).isFinishing()) {
                    holder.search_iv_commodity.setImageResource(R.drawable.zhanweitu);
                }
            } else if (!bean.getGoodsImages().get(0).getImgName().contains("http")) {
                // A name without "http" is treated as a relative path and prefixed with the base
                // URL; "a/b.jpg" becomes ZZHT_URL_TEST + "a/b.jpg". Any name containing "http" is
                // loaded unchanged.
                GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + bean.getGoodsImages().get(0).getImgName(), holder.search_iv_commodity);
            } else {
                GlideUtils.loadImage(mContext, bean.getGoodsImages().get(0).getImgName(), holder.search_iv_commodity);
            }
        } else {
            holder.search_iv_commodity.setImageResource(R.drawable.zhanweitu);
        }

        // Appending "" turns a null name into the text "null" rather than failing.
        String text = bean.getName() + "";
        //去掉对象替换字符
        text = text.replaceAll("\uFFFC", "");
        //高亮商品名称关键字
        holder.search_comm_title.setText(JsonRes.highlight(text, MyZBSearchGoodsAcativity.goodsName));
        holder.search_comm_price.setText(""+JsonRes.getPrice(bean.getPrice()));
        return convertView;
    }
    /**
     * 事件
     */
    //点击事件
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the row click callback, replacing any earlier one.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }

    /**
     * Stores the order click callback, replacing any earlier one.
     */
    public void setOnItemOrderClickLitener(OnItemOrderClickLitener mOnItemOrderClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
    }

    /**
     * Holds one row's views so findViewById runs only when the row is first inflated.
     */
    private class MyViewHolder {
        ImageView search_iv_commodity;
        Button search_comm_xiajia;
        TextView search_comm_title;
        TextView search_comm_price;
        TextView search_comm_order;
        LinearLayout search_comm_all_linear;
    }
}
