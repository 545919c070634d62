/*
 * Binds a list of GoodEntity items into RecyclerView rows built from the play_top_adapter layout.
 * Each row shows a price, a title with one character code removed, a Glide-loaded image, and a
 * button that is visible only when the item's status type is non-zero. onCreateViewHolder inflates
 * a row, and MyViewHolder looks up its four views once; onBindViewHolder then fills those views
 * for a position. The click listener from setOnItemClickLitener is attached during binding, so
 * rows bound before it is set carry no click handling from this adapter.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveTopCommodityRecyAdapter extends RecyclerView.Adapter<LiveTopCommodityRecyAdapter.MyViewHolder> {
    /**
     * The list is held by reference, so getItemCount and every bind read its current contents.
     */
    private Context mContext;
    private List<GoodEntity> mList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Besides storing its arguments, the constructor initialises the shared ImageLoader singleton
     * with a default configuration built from this context.
     */
    public LiveTopCommodityRecyAdapter(Context context, List<GoodEntity> list) {
        this.mContext = context;
        this.mList = list;
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public LiveTopCommodityRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        final LiveTopCommodityRecyAdapter.MyViewHolder holder = new LiveTopCommodityRecyAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.
                layout.play_top_adapter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final LiveTopCommodityRecyAdapter.MyViewHolder holder, final int position) {

        // The price follows the yuan sign and two spaces, e.g. a price of 25 shows as "¥  25".
        holder.textPrice.setText("¥  " + mList.get(position).getPrice());

        // Every character with code 65532 is stripped from the title; as a one-character regex it
        // matches only itself.
        String str = mList.get(position).getTitle().replaceAll(String.valueOf((char) 65532), "");

        // Concatenating with the empty string turns the cleaned title into the text set on the
        // view.
        holder.textName.setText("" + str);

        Log.i("sssd",mList.get(position).getPrice()+"这是adapter进来的价格");

        // The image path is prefixed with ZZHT_URL_TEST, except full "http" URLs, which are kept
        // as they are, like the list adapters do.
        String imgUrl = mList.get(position).getImgurl();
        // A null path also takes this branch, so the string handed to Glide is the prefix followed
        // by "null".
        if (imgUrl == null || !imgUrl.startsWith("http")) {
            imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
        }
        // The zhanweitu drawable shows until the image arrives, and dontAnimate drops Glide's
        // transition so recycled rows swap images without a fade.
        Glide.with(mContext).load(imgUrl).
                placeholder(R.drawable.zhanweitu).dontAnimate().into(holder.imageHead);

        // Both branches are needed because a recycled holder keeps the visibility from its
        // previous item; GONE also removes the button's space from the row.
        if (mList.get(position).getStatusType() == 0) {

            holder.topXiaJia.setVisibility(View.GONE);

        } else {
            holder.topXiaJia.setVisibility(View.VISIBLE);
        }
        // When no listener is set, a recycled holder keeps any click listener an earlier bind gave
        // it.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the index follows the row if it moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }
    }

    // 数据量
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textName, textPrice;
        ImageView imageHead;
        Button topXiaJia;

        public MyViewHolder(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.paly_recy_text_title);
            textPrice = (TextView) view.findViewById(R.id.paly_recy_text_price);
            imageHead = (ImageView) view.findViewById(R.id.paly_recy_img);
            topXiaJia = (Button) view.findViewById(R.id.paly_top_xiajia);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
