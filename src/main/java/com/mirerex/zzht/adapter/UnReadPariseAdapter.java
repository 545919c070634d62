package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.UnReadPariseBean;
import com.mirerex.zzht.bean.selectgoods.UserDTO;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows unread likes as a list; each row shows the liker, whether a video or a comment was liked,
 * the time, and the video cover.
 */
public class UnReadPariseAdapter extends RecyclerView.Adapter<UnReadPariseAdapter.RecommendHolder> {
    private Context mContext;
    private List<UnReadPariseBean> list = new ArrayList<>();

    public UnReadPariseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_unread_parise, null);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        // The holder is reused, so a row whose userDTO or live is null keeps the name, avatar and
        // cover of the row it last showed.
        final UnReadPariseBean itemBean = list.get(position);
        UserDTO userDTO = itemBean.userDTO;
        if (userDTO != null) {
            // 头像
            GlideUtils.loadHeadImage(mContext, userDTO.getIcon(), holder.img_head);
            // 昵称
            holder.tv_name.setText(String.valueOf(userDTO.getNickname()));
        }
        //内容(0是视频 其他是评论)
        if (itemBean.type == 0) {
            // Type 0 means a video was liked; every other value is treated as a comment.
            holder.tv_content.setText(String.valueOf("我的视频"));
        } else {
            holder.tv_content.setText(String.valueOf("我的评论"));
        }
        //时间
        holder.tv_time.setText(String.valueOf(DateUtil.timeToStringDesc(itemBean.remainderTime, itemBean.logTime)));
        //视频
        final LiveBean live = itemBean.live;
        if (live != null) {
            // The cover path is relative and is always prefixed with ZZHT_URL_TEST, both here and
            // in the click callback.
            GlideUtils.loadHeadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + live.getCoverImagePath(), holder.img_live);
        }
        //条目点击  回调视频信息
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a live bean, or a click before any listener is set, is ignored.
                if (live != null && mItemClickListener != null) {
                    // Passes the bean, the full cover URL, and ZZHTWAI joined with the vod file
                    // name, in that order.
                    mItemClickListener.onClickVideo(live, ZzhtConstants.ZZHT_URL_TEST + live.getCoverImagePath(), ZzhtConstants.ZZHTWAI + live.getVodFileName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<UnReadPariseBean> getList() {
        return list;
    }

    /**
     * A null list changes nothing. Refresh replaces the rows; otherwise the new rows are appended,
     * as in paging.
     */
    public void resetData(List<UnReadPariseBean> resetList, boolean isRefresh) {
        if (resetList != null) {
            if (isRefresh) {
                list.clear();
            }
            list.addAll(resetList);
            notifyDataSetChanged();
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.img_head)
        CircleImageView img_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_comment_status)
        TextView tv_comment_status;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.img_live)
        ImageView img_live;

        RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onClickVideo(LiveBean liveId, String img, String lived);
    }

    /**
     * Stays null until setItemClickListener is called; clicks do nothing until then.
     */
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }
}
