/*
 * Shows group-buy entries (CohereBean) in a RecyclerView. Each row gets up to two avatar images
 * built from the bean's comma-separated icon paths, a remaining-member count, a remaining time in
 * HH:mm:ss and a join button that hands the bean to an ItemClick listener. resetData replaces the
 * adapter's own list and refreshes every row. The listener is looked up when the button is tapped,
 * so it may be set before or after rows are bound.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ColorUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情 开奖详情 成团
 */
public class GoodsDetailPtAdapter extends RecyclerView.Adapter<GoodsDetailPtAdapter.ViewHolder> {

    /**
     * Holds the adapter's own copy of the rows; resetData copies entries into it, so later changes
     * to the caller's list are not seen.
     */
    private ArrayList<CohereBean> list = new ArrayList<>();
    private Context mContext;

    public GoodsDetailPtAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public GoodsDetailPtAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_pt, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GoodsDetailPtAdapter.ViewHolder holder, int position) {
        final CohereBean bean = this.list.get(position);
        String pictureImg1 = "";
        String pictureImg2 = "";
        String pictureImg = null;
        // A null or empty icon leaves both URLs as empty strings. A value with a comma is trimmed
        // and split below into two paths, and a value without one is taken as a single path.
        if (!TextUtils.isEmpty(bean.icon)) {
            if(bean.icon.contains(",")){
                pictureImg = bean.icon.trim();
            }else{
                pictureImg1 = ZzhtConstants.ZZHT_URL_TEST+bean.icon;
            }
        }
        if(pictureImg != null){
            // Example: "a.jpg,b.jpg" gives ZZHT_URL_TEST+a.jpg and ZZHT_URL_TEST+b.jpg. The string
            // "," splits to an empty array, so the length check keeps index 0 from failing and
            // pictureImg1 becomes the base address alone.
            String[] pictureImgs = pictureImg.split(",");
            pictureImg1 = ZzhtConstants.ZZHT_URL_TEST + (pictureImgs.length > 0 ? pictureImgs[0] : "");
            if(pictureImgs.length >= 2){
                pictureImg2 = ZzhtConstants.ZZHT_URL_TEST + pictureImgs[1];
            }
        }


        // 用户头像
        Glide.with(mContext)
                .load(pictureImg1)
                .error(R.drawable.icon_pt_no_img)
                .into(holder.img_first);

        Glide.with(mContext)
                .load(pictureImg2)
                .error(R.drawable.icon_pt_no_img)
                .into(holder.img_two);
        String str = "还差" + bean.remainingCount + "人";
        // 2 is the length of the prefix 还差, so the count starts at index 2, and the last argument
        // is the count's digit count: for a count of 12 the text is 还差12人 and the range is 2
        // characters from index 2.
        holder.tv_number.setText(ColorUtil.setRedColor(mContext, str, 2, String.valueOf(bean.remainingCount).length()));
        // remainingTime is formatted as a duration, independent of the time zone.
        holder.tv_time.setText(String.valueOf("剩余时间" + dateToStamp(bean.remainingTime)));


        // The bean is captured when the row is bound, so a tap reports the entry shown on this
        // row.
        holder.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClick != null) {
                    mItemClick.itemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void resetData(List<CohereBean> list) {
        // A null list is ignored and the current rows stay.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_first)
        CircleImageView img_first;
        @BindView(R.id.img_two)
        CircleImageView img_two;
        @BindView(R.id.tv_join)
        TextView tv_join;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.rl)
        RelativeLayout rl;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private ItemClick mItemClick;

    public void setmItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    public interface ItemClick {
        void itemClick(CohereBean bean);
    }

    /**
     * Formats a duration in milliseconds as HH:mm:ss; on any exception it returns an empty string.
     */
    public String dateToStamp(long time) {
        String res = "";
        try {
            // Integer division drops leftover milliseconds, and hours are not wrapped: 3,725,000
            // ms gives 3725 s and 01:02:05, while 90,000,000 ms gives 25:00:00.
            long seconds = time / 1000;
            res = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
