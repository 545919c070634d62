/*
 * A BaseAdapter that shows ranked recommended goods from SearchCommRecommedBean items: an image, a
 * rank badge, the title, the sales text and the price. getView inflates a row only when none is
 * recycled, and keeps its views in a holder stored as the row's tag so recycled rows skip
 * findViewById. Data comes either from a caller-owned list or through resetData, which replaces
 * the contents in place and notifies. The static highlight helper does not use any adapter state.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页推荐商品Adapter
 */

public class HomeRecommedCommAdapter extends BaseAdapter {

    /**
     * The default empty list, used by the one-argument constructor. The two-argument constructor
     * replaces it with the caller's list.
     */
    private List<SearchCommRecommedBean> mList = new ArrayList<>();
    private Context mContext;

    public HomeRecommedCommAdapter(Context context){
        mContext = context;
    }

    /**
     * The adapter shows the caller's list, so the caller fills it and calls notifyDataSetChanged.
     */
    public HomeRecommedCommAdapter(Context context, List<SearchCommRecommedBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids move with the data rather than staying with an
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse. Otherwise the holder stored
        // as the row's tag is reused.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            // Inflated without a parent, so the layout_ parameters on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_reccomm_item_layout,null);
            viewHolder.search_iv_commodity = (ImageView) convertView.findViewById(R.id.home_rec_iv_commodity);
            viewHolder.imgTopLeft = (Button) convertView.findViewById(R.id.home_rec_top_but_img);
            viewHolder.search_comm_title = (TextView) convertView.findViewById(R.id.home_rec_comm_title);
            viewHolder.search_comm_price = (TextView) convertView.findViewById(R.id.home_rec_comm_price);
            viewHolder.search_comm_order = (TextView) convertView.findViewById(R.id.home_rec_comm_order);
            viewHolder.tv_buy_goods = (TextView) convertView.findViewById(R.id.tv_buy_goods);
            viewHolder.search_comm_all_linear = (LinearLayout) convertView.findViewById(R.id.home_rec_comm_all_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        SearchCommRecommedBean commRecommedBean = mList.get(position);
        // Blank image names get the app icon drawable. Names containing "http" anywhere are loaded
        // as they are, and all others get ZZHT_URL_TEST in front.
        if (StringUtils.isBlank(commRecommedBean.getGoodsImage())) {
            viewHolder.search_iv_commodity.setImageResource(R.drawable.icon);
        } else {
            if (!mList.get(position).getGoodsImage().contains("http")) {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+commRecommedBean.getGoodsImage()).into(viewHolder.search_iv_commodity);
            } else {
                Glide.with(mContext).load(commRecommedBean.getGoodsImage()).into(viewHolder.search_iv_commodity);
            }
        }
        // Positions 0 to 2 get their own badge backgrounds and empty text. From position 3 on, the
        // badge shows the 1-based rank, so position 3 shows "4". Text and background are set in
        // every branch because rows are recycled.
        if (position ==0){
            viewHolder.imgTopLeft.setBackgroundResource(R.drawable.home_hot_adapter_one_img);
            viewHolder.imgTopLeft.setText("");
        }else if (position==1){
            viewHolder.imgTopLeft.setBackgroundResource(R.drawable.home_hot_adapter_two_img);
            viewHolder.imgTopLeft.setText("");
        }else if (position ==2){
            viewHolder.imgTopLeft.setBackgroundResource(R.drawable.home_hot_adapter_three_img);
            viewHolder.imgTopLeft.setText("");
        }else{
            viewHolder.imgTopLeft.setText(String.valueOf(position+1));
            viewHolder.imgTopLeft.setBackgroundResource(R.drawable.xiajiabk);
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        String str = ""+commRecommedBean.getName();
        // Removes U+FFFC object replacement characters. Blank strings are kept as they are.
        String result =StringUtils.isBlank(str)?str:str.replaceAll("\uFFFC","");
        viewHolder.search_comm_title.setText(result);
        // Wraps the sales count in fixed text.
        viewHolder.tv_buy_goods.setText("已有"+commRecommedBean.getSales()+"人购买");
        // The price is shown with String.valueOf and has no currency prefix.
        viewHolder.search_comm_price.setText(String.valueOf(commRecommedBean.getPrice()));

        return convertView;
    }

    private class MyViewHolder {

        ImageView search_iv_commodity;
        Button imgTopLeft;
        TextView search_comm_title;
        TextView search_comm_price;
        TextView search_comm_order;
        TextView tv_buy_goods;
        LinearLayout search_comm_all_linear;
    }

    /**
     * 数据重置
     */
    public void resetData(List<SearchCommRecommedBean> datas) {
        // A null datas is ignored. Otherwise the contents are fully replaced, which also clears
        // the caller's list when that list was given to the constructor.
        if(datas!=null){
            mList.clear();
            mList.addAll(datas);
            notifyDataSetChanged();
        }

    }


    /**
     * target is compiled as a regular expression, so characters such as "." or "(" keep their
     * regex meaning. Each non-overlapping match gets its own red span; for example,
     * highlight("abcab", "ab") colours 0–2 and 3–5. EXCLUSIVE_EXCLUSIVE means text inserted at
     * either edge of a span is not coloured.
     */
    public static SpannableStringBuilder highlight(String text, String target) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Pattern p = Pattern.compile(target);
        Matcher m = p.matcher(text);
        while (m.find()) {
            CharacterStyle span = new ForegroundColorSpan(Color.RED);
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
