/*
 * Binds one GoodsEntity per cell and re-sets the favourite icon and its tap handler on every bind.
 * A caller that changes isFavorite on the entity and refreshes the adapter therefore sees the new
 * icon. The adapter reads the list it was given and never copies or changes it.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * Goods grid of a live's or a trailer's details (same cell as the home goods grid): goods
 * picture, anchor avatar and name, country flag, title, price and a favourite button, whose click
 * hands its position to OnItemClickLitener (add or remove the favourite, or sign in first).
 */
public class PreViewDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsEntity> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public PreViewDetailsAdapter(Context context, List<GoodsEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than failing.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_button_grid_xml, parent, false);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.home_but_grid_img_icon);
            holder.imgSC = (TextView) convertView.findViewById(R.id.home_but_grid_img_sc);
            holder.textTitle = (TextView) convertView.findViewById(R.id.home_but_grid_text_title);
            holder.textPrice = (TextView) convertView.findViewById(R.id.home_but_grid_text_price);
            holder.textZBName = (TextView) convertView.findViewById(R.id.home_but_grid_text_zbname);
            holder.gjImg = (CircleImageView) convertView.findViewById(R.id.home_but_grid_img_gj);
            holder.zbImg = (CircleImageView) convertView.findViewById(R.id.home_but_grid_img_zbicon);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        GoodsEntity goods = mList.get(position);
        // Only the first goods picture is shown. With no pictures the placeholder drawable is set,
        // so a reused cell does not keep the previous goods' image.
        if (goods.getGoodsImages() == null || goods.getGoodsImages().isEmpty()) {
            holder.imgIcon.setImageResource(R.drawable.zhanweitu);
        } else {
            GlideUtils.loadImage(mContext, goods.getGoodsImages().get(0).getImgName(), holder.imgIcon);
        }
        UserDTOEntity user = goods.getUserDTOEntity();
        // A goods without an anchor gets the default head image and a blank name, so a recycled
        // cell is still fully overwritten.
        if (user != null) {
            GlideUtils.loadHeadImage(mContext, user.getIcon(), holder.zbImg);
            holder.textZBName.setText(user.getNickname() == null ? "" : user.getNickname());
        } else {
            holder.zbImg.setImageResource(R.drawable.kefuimghead);
            holder.textZBName.setText("");
        }
        GlideUtils.loadImage(mContext, goods.getCountryIcon(), holder.gjImg);
        // A null name becomes "" before replaceAll, which would otherwise throw on null. Every
        // U+FFFC object replacement character is then removed from the title.
        String title = goods.getName() == null ? "" : goods.getName();
        holder.textTitle.setText(title.replaceAll("\uFFFC", ""));
        // Concatenating with "" turns the price into text, so a numeric price never reaches the
        // setText overload that takes a string resource id.
        holder.textPrice.setText("" + goods.getActualPrice());

        // Shown signed in or not: the screens send a signed-out tap to the login screen.
        // isFavorite 0 = not a favourite.
        if (goods.getIsFavorite() == 0) {
            holder.imgSC.setBackgroundResource(R.drawable.home_but_sc_top_img);
        } else {
            // Any non-zero isFavorite shows the favourite drawable.
            holder.imgSC.setBackgroundResource(R.drawable.home_but_sc_dom_img);
        }
        // The listener passes the tapped favourite view itself and the position captured in this
        // bind. With no listener set, taps do nothing.
        holder.imgSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * The holder is kept in the view's tag so a recycled cell skips the findViewById lookups.
     */
    private class MyViewHolder {
        ImageView imgIcon;
        TextView imgSC;
        TextView textTitle;
        TextView textPrice;
        TextView textZBName;
        CircleImageView gjImg;
        CircleImageView zbImg;
    }
}
