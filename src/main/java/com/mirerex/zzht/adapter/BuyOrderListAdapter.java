/*
 * Lists the goods of an order, one row per goods entry, each showing its first image, name, price
 * and count. getView inflates the row layout once, keeps its views in a ViewHolder tag and rebinds
 * every field on each call.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class BuyOrderListAdapter extends BaseAdapter {

    private List<GoodsEntity> mList;

    private Context context;

    public BuyOrderListAdapter(Context context, List<GoodsEntity> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.buy_order_list_adapter, null);
            viewHolder.imgPhoto = (ImageView) convertView.findViewById(R.id.buy_order_commodity_img);
            viewHolder.textTitle = (AlignTextView) convertView.findViewById(R.id.buy_order_text_commodity_title);
            viewHolder.textPrice = (TextView) convertView.findViewById(R.id.buy_order_text_commodity_price);
            viewHolder.textNum = (TextView) convertView.findViewById(R.id.buy_order_text_commodity_num);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Logs the entry's tf flag under the tag sssd each time a row is bound.
        Log.i("sssd", mList.get(i).istf() + "这是tf");
        // Only the first image is shown, so each entry needs at least one image or get(0) throws;
        // the image name is appended to the base URL.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(i).getGoodsImages().get(0).getImgName()).into(viewHolder.imgPhoto);
        viewHolder.textTitle.setText(mList.get(i).getName());
        // Price and count are shown as the entry holds them, prefixed with ¥ and × respectively.
        viewHolder.textPrice.setText("¥ " + mList.get(i).getPrice());
        viewHolder.textNum.setText("×" + mList.get(i).getNum());

        return convertView;
    }


    /**
     * Cached row views; textTitle is an AlignTextView, so the layout must use that class for the
     * title id or the cast fails.
     */
    private class ViewHolder {
        private ImageView imgPhoto;
        //商品标题
        private AlignTextView textTitle;
        //商品金额
        private TextView textPrice;
        //商品数量
        private TextView textNum;

    }
}
