/*
 * Fills a grid of goods cards. Each card has a product image, a seller avatar and nickname, a
 * country icon and name, a title, a price, a favourite control and a tappable area. getView reuses
 * cells through a tag-stored MyViewHolder and reads every field from the HomeButBean at that
 * position. Two listeners work independently: the favourite control forwards to OnItemClickLitener
 * and the linGoAll area forwards to OnItemOrderClickLitener, each with the position. Product and
 * avatar paths are resolved against ZZHT_URL_TEST, and the favourite control is shown or hidden
 * from ZZMainUtils.onIsLog on every bind.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class PopularAdapter extends BaseAdapter {

    private List<HomeButBean> mList;

    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public PopularAdapter(Context context, List<HomeButBean> list){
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        if (convertView == null){

            viewHolder = new MyViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_button_grid_xml,null);

            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.home_but_grid_img_icon);

            viewHolder.imgSC = (TextView) convertView.findViewById(R.id.home_but_grid_img_sc);

            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.home_but_grid_text_title);

            viewHolder.textPrice = (TextView) convertView.findViewById(R.id.home_but_grid_text_price);

            viewHolder.textGJName = (TextView) convertView.findViewById(R.id.home_but_grid_text_gj);

            viewHolder.textZBName = (TextView) convertView.findViewById(R.id.home_but_grid_text_zbname);

            viewHolder.gjImg = (CircleImageView) convertView.findViewById(R.id.home_but_grid_img_gj);

            viewHolder.zbImg = (CircleImageView) convertView.findViewById(R.id.home_but_grid_img_zbicon);

            viewHolder.linGoAll = (LinearLayout) convertView.findViewById(R.id.home_lin_goall);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // Goods with no images show the local zhanweitu drawable. Otherwise the first image's name
        // is appended to ZZHT_URL_TEST, whatever the number of images.
        if (mList.get(position).getGoodsImages().isEmpty()){

            Glide.with(mContext).load(R.drawable.zhanweitu).into(viewHolder.imgIcon);

        }else {

            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST +
                    mList.get(position).getGoodsImages().get(0).getImgName())
                    .into(viewHolder.imgIcon);
        }

        if (StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())){

            viewHolder.zbImg.setImageResource(R.drawable.kefuimghead);

        }else {

            if (mList.get(position).getUserDTO().getIcon().indexOf("http://") == -1){

                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST +
                        mList.get(position).getUserDTO().getIcon())
                        .into(viewHolder.zbImg);

            }else {

                Glide.with(mContext).load(mList.get(position).getUserDTO().getIcon())
                        .into(viewHolder.zbImg);

            }
        }

        // Hidden when onIsLog returns true and shown otherwise. Both states are set on each bind
        // because the cell may be recycled from one with the other state.
        if (ZZMainUtils.onIsLog()){
            viewHolder.imgSC.setVisibility(View.GONE);
        }else {
            viewHolder.imgSC.setVisibility(View.VISIBLE);
        }

        // The country icon value goes to Glide as it is, without the ZZHT_URL_TEST prefix used for
        // the product and avatar images.
        Glide.with(mContext).load(mList.get(position).getCountryIcon())
                .into(viewHolder.gjImg);

        viewHolder.textGJName.setText(mList.get(position).getCountryName());

        viewHolder.textZBName.setText(mList.get(position).getUserDTO().getNickname());

        // The empty-string prefix gives replaceAll a non-null String even for a null name. U+FFFC
        // object replacement characters are stripped before the title is shown.
        String name = "" + mList.get(position).getName();
        String shownName = name.replaceAll("\uFFFC", "");
        viewHolder.textTitle.setText(shownName);

        viewHolder.textPrice.setText("" + mList.get(position).getActualPrice());

        // An isFavorite of 0 selects home_but_sc_top_img and any other value selects
        // home_but_sc_dom_img. For the icon to change after a tap, the bean has to be updated and
        // the adapter refreshed.
        if (mList.get(position).getIsFavorite() == 0){

            viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_top_img);

        }else {

            viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_dom_img);
        }

        // Each handler is attached only if its listener was set before this bind. A cell bound
        // while no listener was set gets no handler from that bind.
        if (mOnItemOrderClickLitener != null) {
            viewHolder.linGoAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemOrderClickLitener.onItemOrderClick(viewHolder.linGoAll, position);
                }
            });
        }

        if (mOnItemClickLitener != null) {
            viewHolder.imgSC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped view, which is viewHolder.imgSC itself, so the caller can
                    // update that control directly.
                    mOnItemClickLitener.onItemClick(view, position);
                }
            });
        }

        return convertView;
    }

    public void setOnItemOrderClickLitener(OnItemOrderClickLitener mOnItemOrderClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }
    public interface OnItemOrderClickLitener {
        public void onItemOrderClick(View view, int position);
    }

    private class MyViewHolder{
        ImageView imgIcon;
        TextView imgSC;
        TextView textTitle;
        TextView textPrice;
        CircleImageView gjImg;
        TextView textGJName;
        TextView textZBName;
        CircleImageView zbImg;

        LinearLayout linGoAll;
    }
}
