package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CountrysBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class NationalPavilionHeadRecyAdapter extends RecyclerView.Adapter<NationalPavilionHeadRecyAdapter.MyViewHolder> {
    private List<CountrysBean> mList;
    private Context mContext;

    public NationalPavilionHeadRecyAdapter(Context context, List<CountrysBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the cell's layout params and
        // leaves attachment to the RecyclerView.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.nationalpavilion_gridview, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A blank path sets the drawable directly, without going through Glide.
        if (StringUtils.isBlank(mList.get(position).getCountryImg())) {
            holder.order_item_layout_duo.setImageResource(R.drawable.national_pavilion_iv);
        } else {
            if (mList.get(position).getCountryImg().indexOf("http://") > -1) {
                // override(200, 200) makes Glide decode the picture at 200 by 200 pixels, and the
                // same drawable covers both loading and failure.
                Glide.with(mContext).load(mList.get(position).getCountryImg())
                        .error(R.drawable.national_pavilion_iv).dontAnimate().override(200, 200)
                        .placeholder(R.drawable.national_pavilion_iv)
                        .into(holder.order_item_layout_duo);
            } else {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getCountryImg())
                        .error(R.drawable.national_pavilion_iv).dontAnimate().override(200, 200)
                        .placeholder(R.drawable.national_pavilion_iv)
                        .into(holder.order_item_layout_duo);
            }
        }
        // The listener is checked at bind time, so cells bound before setOnItemClickLitener get no
        // click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.order_item_layout_duo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position follows the
                    // cell's current place rather than the position captured when it was bound.
                    mOnItemClickLitener.onItemClick(holder.order_item_layout_duo, holder.getLayoutPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 创建ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView order_item_layout_duo;
        public MyViewHolder(View view) {
            super(view);
            order_item_layout_duo = (ImageView) view.findViewById(R.id.home_headview_but_grid_img1);
        }
    }
    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
