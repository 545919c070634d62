/*
 * Lists agent goods with sales figures in rows of the agent_live_goods_adap2 layout, showing name,
 * price, commission, first image, units sold and amount earned. getView recycles rows through a
 * ViewHolder kept in the view's tag. It fills a row only when the bean's getAgentGoods() is
 * non-null; otherwise a recycled row keeps whatever it showed before, and a fresh row keeps the
 * layout's own content. Price and commission are formatted by JsonRes.getPrice, and the earned
 * amount by getPrice called on JsonRes.getInstance.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyAgentGoodsBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class MyAgentLiveGoodsAdapter extends BaseAdapter {


    private Context mContext;

    private List<MyAgentGoodsBean> mList;

    public MyAgentLiveGoodsAdapter(Context context, List<MyAgentGoodsBean> list) {
        this.mContext = context;
        this.mList = list;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated and its six views looked up only when no recycled view is passed
        // in.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.agent_live_goods_adap2, null);

            holder.title = (TextView) convertView.findViewById(R.id.agent_comm_title2);

            holder.price = (TextView) convertView.findViewById(R.id.agent_comm_price2);

            holder.tc = (TextView) convertView.findViewById(R.id.agent_comm_tc2);

            holder.imgIcon = (ImageView) convertView.findViewById(R.id.agent_iv_commodity2);

            holder.btnAmount = (Button) convertView.findViewById(R.id.agent_bom_btn_amount);

            holder.btnMoney = (Button) convertView.findViewById(R.id.agent_bom_btn_money);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field of the row is written only inside this check, so nothing is reset for a bean
        // without agent goods.
        if (mList.get(position).getAgentGoods() != null) {

            holder.title.setText(mList.get(position).getAgentGoods().getAgencyGoodsName());

            // The price is formatted by JsonRes.getPrice and shown after the full-width yuan sign.
            holder.price.setText("￥" + JsonRes.getPrice(mList.get(position).getAgentGoods().getAgencyGoodsPrice()));

            // The commission is formatted the same way and labelled with the 提成 prefix.
            holder.tc.setText("提成" + JsonRes.getPrice(mList.get(position).getAgentGoods().getCommission()));

            // A null or empty image list is skipped; the image view then keeps any recycled
            // picture.
            if (mList.get(position).getAgentGoods().getGoodsImages() != null && !mList.get(position).getAgentGoods().getGoodsImages().isEmpty()) {

                // Only the first image is used, and "http" anywhere in its name marks it as a full
                // URL.
                if (!mList.get(position).getAgentGoods().getGoodsImages().get(0).getImgName().contains("http")) {

                    // Relative image names are turned into full addresses by prepending
                    // ZZHT_URL_TEST.
                    GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getAgentGoods().getGoodsImages().get(0).getImgName(), holder.imgIcon);

                } else {

                    GlideUtils.loadImage(mContext, mList.get(position).getAgentGoods().getGoodsImages().get(0).getImgName(), holder.imgIcon);


                }
            }

            // A sales volume of 12 shows as "卖了(12)件".
            holder.btnAmount.setText("卖了(" + mList.get(position).getSalesVolume() + ")件");

            // The earned amount is formatted through the JsonRes instance and shown after "赚¥".
            holder.btnMoney.setText("赚¥" + JsonRes.getInstance(mContext).getPrice(mList.get(position).getSalesAmount()));
        }
        return convertView;
    }

    /**
     * Views of one inflated row, kept in the row's tag for reuse.
     */
    private class ViewHolder {
        private TextView title, price, tc;

        private ImageView imgIcon;

        private Button btnAmount, btnMoney;
    }
}
