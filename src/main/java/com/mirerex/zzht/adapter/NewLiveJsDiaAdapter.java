/*
 * Lists BuyListBean goods in a ListView adapter. Each row shows a 1-based number, the image, the
 * name, the price of the chosen size, and a button that is visible only for a non-zero status.
 * Taps on the check view go to one callback, while taps on the image or the title go to a second
 * callback through separate methods, each with the row position. Views are cached in a ViewHolder
 * stored as the row's tag.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * 带货
 */

public class NewLiveJsDiaAdapter extends BaseAdapter {
    public NewLiveJsDiaAdapter(Context context, List<BuyListBean> list) {
        this.context = context;
        this.list = list;
    }

    private Context context;
    /**
     * Held by reference; getCount and getView read its current contents on each call.
     */
    private List<BuyListBean> list;
    private PopupWindow popupWindow;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_js_dg_adapter2, null);
            holder.checkBox = (TextView) convertView.findViewById(R.id.live_js_dg_cb2);
            holder.imgPhoto = (ImageView) convertView.findViewById(R.id.live_js_img_photo2);
            holder.textTitle = (TextView) convertView.findViewById(R.id.live_js_dg_text_title2);
            holder.textPrice = (TextView) convertView.findViewById(R.id.live_js_dg_text_price2);
            holder.home_rec_top_but_img = (Button) convertView.findViewById(R.id.home_rec_top_but_img2);
            holder.butXJ = (Button) convertView.findViewById(R.id.live_js_xiajia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are numbered from one, so position 0 shows "1".
        holder.home_rec_top_but_img.setText((position + 1) + "");
        GlideUtils.loadImage(context, list.get(position).getImgurl(), holder.imgPhoto);
        // The given character is removed from the name before it is shown, and getName must not
        // return null.
        String name = list.get(position).getName().replaceAll("￼", "");
        holder.textTitle.setText("" + name);
        // The price comes from the size at index getChecknum, so a checknum of 1 shows the second
        // size's price; the index must be within getGoodsSizesEntities.
        holder.textPrice.setText("¥ " + list.get(position).getGoodsSizesEntities().get(list.get(position).getChecknum()).getPrice());
        // A status of 0 hides the button and any other value shows it; both branches are set
        // because the row may be recycled.
        if (list.get(position).getStatus() != 0) {
            holder.butXJ.setVisibility(View.VISIBLE);
        } else {
            holder.butXJ.setVisibility(View.GONE);
        }
        // None of the three taps checks its callback for null, so both listeners must be
        // registered before rows can be tapped.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCheckBoxClickLitener.onItemClick(v, position);
            }
        });
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击图片
                mOnImgTitleClickLitener.onImgClick(v, position);
            }
        });
        holder.textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击标题
                mOnImgTitleClickLitener.onTitleClick(v, position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private Button home_rec_top_but_img;
        private TextView checkBox;
        private ImageView imgPhoto;
        private TextView textTitle;
        private TextView textPrice;
        private Button butXJ;
    }


    private OnImgTitleClickLitener mOnImgTitleClickLitener;

    public void setmOnImgTitleClickLitener(OnImgTitleClickLitener mOnImgTitleClickLitener) {
        this.mOnImgTitleClickLitener = mOnImgTitleClickLitener;
    }

    /**
     * One listener serves both image and title taps and tells them apart by the method called.
     */
    public interface OnImgTitleClickLitener {
        void onImgClick(View view, int position);

        void onTitleClick(View view, int position);
    }

    private mOnCheckBoxClickLitener mOnCheckBoxClickLitener;

    public void setmOnCheckBoxClickLitener(NewLiveJsDiaAdapter.mOnCheckBoxClickLitener mOnCheckBoxClickLitener) {
        this.mOnCheckBoxClickLitener = mOnCheckBoxClickLitener;
    }

    public interface mOnCheckBoxClickLitener {
        void onItemClick(View view, int position);
    }


}
