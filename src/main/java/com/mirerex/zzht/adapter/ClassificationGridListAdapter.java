/*
 * Renders a grid of ClassificationGridListBean products. Each cell gets a main image, the seller's
 * avatar and nickname, a country icon and name, the title, the price and a favorite marker. Images
 * go through Glide: relative paths are joined to ZzhtConstants.ZZHT_URL_TEST, and bundled
 * drawables stand in when no image is given. Two optional callbacks report taps by position: the
 * order listener on the whole cell and the item listener on the favorite marker. Each is attached
 * in getView only when already set, so both should be registered before the grid binds its cells.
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
import com.mirerex.zzht.bean.ClassificationGridListBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class ClassificationGridListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClassificationGridListBean> mList;

    /**
     * Receives taps on the cell's linGoAll container.
     */
    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }

    public void setOnItemOrderClickLitener(OnItemOrderClickLitener mOnItemOrderClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
    }

    /**
     * Receives taps on the favorite marker imgSC.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ClassificationGridListAdapter(Context context, List<ClassificationGridListBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Final so the click handlers below can reach the holder's views.
        final MyViewHolder viewHolder;
        if (view == null) {
            viewHolder = new MyViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_button_grid_xml, null);
            viewHolder.imgIcon = (ImageView) view.findViewById(R.id.home_but_grid_img_icon);
            viewHolder.imgSC = (TextView) view.findViewById(R.id.home_but_grid_img_sc);
            viewHolder.textTitle = (TextView) view.findViewById(R.id.home_but_grid_text_title);
            viewHolder.textPrice = (TextView) view.findViewById(R.id.home_but_grid_text_price);
            viewHolder.textGJName = (TextView) view.findViewById(R.id.home_but_grid_text_gj);
            viewHolder.textZBName = (TextView) view.findViewById(R.id.home_but_grid_text_zbname);
            viewHolder.gjImg = (CircleImageView) view.findViewById(R.id.home_but_grid_img_gj);
            viewHolder.zbImg = (CircleImageView) view.findViewById(R.id.home_but_grid_img_zbicon);
            viewHolder.linGoAll = (LinearLayout) view.findViewById(R.id.home_lin_goall);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) view.getTag();
        }

        // Only the first goods image is shown. The image list must be non-null, and an empty one
        // falls back to the placeholder drawable.
        if (mList.get(i).getGoodsImages().isEmpty() == true) {
            Glide.with(mContext).load(R.drawable.zhanweitu).into(viewHolder.imgIcon);
        } else {
            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(i).getGoodsImages().get(0).getImgName()).into(viewHolder.imgIcon);
        }

        // Blank means null, empty or whitespace-only text, as StringUtils.isBlank defines it; the
        // cell then shows the bundled default head image.
        if (StringUtils.isBlank(mList.get(i).getUserDTO().getIcon())) {
            viewHolder.zbImg.setImageResource(R.drawable.kefuimghead);
        } else {
            if (mList.get(i).getUserDTO().getIcon().indexOf("http://") == -1) {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(i).getUserDTO().getIcon()).into(viewHolder.zbImg);
            } else {
                Glide.with(mContext).load(mList.get(i).getUserDTO().getIcon()).into(viewHolder.zbImg);
            }
        }
        // The country icon is passed to Glide as is, with no base-URL prefix.
        Glide.with(mContext).load(mList.get(i).getCountryIcon()).into(viewHolder.gjImg);
        viewHolder.textGJName.setText(mList.get(i).getCountryName());
        viewHolder.textZBName.setText(mList.get(i).getUserDTO().getNickname());
        // Every U+FFFC object-replacement character is removed from the name before it is shown.
        String str = ("" + mList.get(i).getName()).replaceAll("\\uFFFC", "");
        viewHolder.textTitle.setText(str);
        viewHolder.textPrice.setText("" + mList.get(i).getActualPrice());

        // A favorite value of 0 picks the not-favorite background, and any other value picks the
        // favorite one. Both branches set it because cells are reused.
        if (mList.get(i).getIsFavorite() == 0) {
            viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_top_img);
        } else {
            viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_dom_img);
        }
        // Handlers are reattached on every bind, so a reused cell reports its current position i
        // rather than the one it was first created for.
        if (mOnItemOrderClickLitener != null) {
            viewHolder.linGoAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemOrderClickLitener.onItemOrderClick(viewHolder.linGoAll, i);
                }
            });
        }
        if (mOnItemClickLitener != null) {
            viewHolder.imgSC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(view, i);
                }
            });
        }
        return view;
    }

    /**
     * Holds the cell's views as the view tag, so recycled cells skip the findViewById lookups.
     */
    private class MyViewHolder {
        ImageView imgIcon;
        TextView imgSC, textTitle, textPrice, textGJName, textZBName;
        CircleImageView gjImg, zbImg;
        LinearLayout linGoAll;
    }
}
