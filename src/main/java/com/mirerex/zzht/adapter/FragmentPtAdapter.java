/*
 * Shows CohereBean items in a RecyclerView, one row per bean, each with up to two avatar images, a
 * remaining-count line and a remaining-time line. resetData copies a new list in and redraws every
 * row. onBindViewHolder reads the bean at each position, builds image URLs from its
 * comma-separated icon field and formats its remaining time with dateToStamp. A tap on a row
 * passes its bean to the ItemClick set through setmItemClick, if one is set.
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

public class FragmentPtAdapter extends RecyclerView.Adapter<FragmentPtAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CohereBean> list = new ArrayList<>();
    private ItemClick mItemClick;

    public interface ItemClick {
        void itemClick(CohereBean cohereBean );
    }

    public FragmentPtAdapter(Context mContext) {

        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_pt, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CohereBean cohereBean = list.get(position);
        String img1 ="";
        String img2 ="";
        if (!TextUtils.isEmpty(cohereBean.icon)){
            // With a comma, the first two parts of the trimmed split become the two URLs, so icon
            // a.png,b.png gives prefix+a.png and prefix+b.png. Without a comma the whole icon goes
            // to the first image and the second URL stays empty.
            if (cohereBean.icon.contains(",")){
                String []  str =  cohereBean.icon.trim().split(",");
                img1 = ZzhtConstants.ZZHT_URL_TEST+(str.length > 0 ? str[0] : "");
                if (str.length >= 2){
                    img2 = ZzhtConstants.ZZHT_URL_TEST+str[1];
                }
            }else {
                img1 = ZzhtConstants.ZZHT_URL_TEST+cohereBean.icon;
            }
        }
        Glide.with(mContext).load(img1).error(R.drawable.icon_pt_no_img).into(holder.img_first);
        Glide.with(mContext).load(img2).error(R.drawable.icon_pt_no_img).into(holder.img_two);
        // The arguments 2 and the digit count pick out the number after the two-character prefix:
        // remainingCount 15 gives 还差15人 with start 2 and length 2.
        holder.tv_number.setText(ColorUtil.setRedColor(mContext, "还差"+cohereBean.remainingCount+"人",2,String.valueOf(cohereBean.remainingCount).length()));
        // remainingTime is formatted as a duration in hours, minutes and seconds; hours do not
        // wrap at 24.
        holder.tv_time.setText(String.valueOf("剩余时间"+dateToStamp(cohereBean.remainingTime)));

        // The listener is set again on every bind and captures this row's bean, so a reused holder
        // reports the item it now shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick!=null){
                    mItemClick.itemClick(cohereBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder from one
        // position at another; onCreateViewHolder ignores the type and inflates the same layout
        // every time.
        return position;
    }

    /**
     * A null list is ignored and the rows stay as they were; otherwise the items are copied into
     * the adapter's own list before the full refresh.
     */
    public void resetData(List<CohereBean> datas) {
        if (datas != null) {
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.img_two)
        CircleImageView img_two;
        @BindView(R.id.img_first)
        CircleImageView img_first;
        @BindView(R.id.tv_join)
        TextView tv_join;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

        /*
     *将时间戳转换为时间
     */
        public String dateToStamp(long time){
            String res = "";
            try{
                // time is in milliseconds, so 3725000 gives 01:02:05: whole hours first, then
                // minutes and seconds each taken modulo 60.
                String date = String.format(Locale.US, "%02d:%02d:%02d",
                        time / 3600000, (time / 60000) % 60, (time / 1000) % 60);
                res = date;
            }catch (Exception e){
                e.printStackTrace();
            }
            return res;
        }
}
