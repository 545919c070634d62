/*
 * Binds one HomeButBean per row and derives the bar, the label and the button state from its sales
 * and inventory at bind time. Nothing is computed ahead, so a refresh after new counts arrive
 * redraws all three together. One listener made per bind serves both the row and its buy button,
 * so both routes reach the same callback with the same arguments.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * Flash-sale list: goods picture, title, sale price, struck-through original price, and how much
 * of the stock is sold (bar and "sold/total"). The buy button, like a tap on the row, hands the row
 * view and its position to OnItemOrderClickLitener, which opens the goods with its picture.
 */
public class TimeBuyAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeButBean> mList;
    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public TimeBuyAdapter(Context context, List<HomeButBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_but_listview_pg, parent, false);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.home_but_list_img_icon);
            holder.textTitle = (TextView) convertView.findViewById(R.id.home_but_list_text_title);
            holder.textPrice = (TextView) convertView.findViewById(R.id.home_but_list_text_price);
            holder.textOutPrice = (TextView) convertView.findViewById(R.id.home_but_list_text_outprice);
            holder.textPg = (TextView) convertView.findViewById(R.id.home_but_list_prbar_text);
            holder.proBar = (MagicProgressBar) convertView.findViewById(R.id.home_but_list_prbar);
            holder.butBuy = (Button) convertView.findViewById(R.id.home_but_list_but_buy);
            // Set once at inflation because the paint flags stay on the reused view. setFlags
            // replaces all paint flags with these two, which keeps anti-aliasing on.
            holder.textOutPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        HomeButBean bean = mList.get(position);
        // Only the first picture is used; goods with no pictures show the placeholder.
        if (bean.getGoodsImages() == null || bean.getGoodsImages().isEmpty()) {
            holder.imgIcon.setImageResource(R.drawable.zhanweitu);
        } else {
            GlideUtils.loadImage(mContext, bean.getGoodsImages().get(0).getImgName(), holder.imgIcon);
        }
        String title = bean.getName() == null ? "" : bean.getName();
        holder.textTitle.setText(title.replaceAll("\uFFFC", ""));
        // Concatenating turns the prices into text, so a numeric price never reaches the setText
        // overload that takes a resource id.
        holder.textPrice.setText("" + bean.getActualPrice());
        holder.textOutPrice.setText("" + bean.getPrice());

        // Sold share of all the stock there was: sales / (sales + what is left).
        int total = bean.getSales() + bean.getInventory();
        // Example: sales 30 and inventory 70 give a total of 100, a bar at 0.3 and the label
        // "30/100". A total of 0 or less sets the bar to 0 instead of dividing by zero. The float
        // cast keeps the fraction, where int division would give 0.
        holder.proBar.setSmoothPercent(total <= 0 ? 0f : (float) bean.getSales() / total);
        holder.textPg.setText(bean.getSales() + "/" + total);
        // With no stock left the button is disabled and reads sold out, but the row click set
        // below still reaches the callback.
        holder.butBuy.setEnabled(bean.getInventory() > 0);
        holder.butBuy.setText(bean.getInventory() > 0 ? R.string.str_adp_rush_buy : R.string.str_adp_sold_out);

        // The listener reports the whole row view, not the button, so either tap gives the
        // callback the same view.
        final View row = convertView;
        View.OnClickListener orderClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOrderClickLitener != null) {
                    mOnItemOrderClickLitener.onItemOrderClick(row, position);
                }
            }
        };
        holder.butBuy.setOnClickListener(orderClick);
        convertView.setOnClickListener(orderClick);
        return convertView;
    }

    public void setOnItemOrderClickLitener(OnItemOrderClickLitener onItemOrderClickLitener) {
        mOnItemOrderClickLitener = onItemOrderClickLitener;
    }

    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }

    private class MyViewHolder {
        ImageView imgIcon;
        TextView textTitle;
        TextView textPrice;
        TextView textOutPrice;
        TextView textPg;
        MagicProgressBar proBar;
        Button butBuy;
    }
}
