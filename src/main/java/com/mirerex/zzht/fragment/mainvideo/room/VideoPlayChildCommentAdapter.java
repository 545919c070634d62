/*
 * Shows the replies under one top-level video comment as rows in a nested list, using the same row
 * layout as the top-level list. The parent adapter creates one instance per top-level row and
 * passes in that row's index and an expanded flag. While collapsed, only the first reply is shown.
 * Reply and like taps are passed out through OnItemClickListener, tagged with the parent row index
 * and the reply's own index, so the parent can find the reply inside its subComments list.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CommentBean;
import com.mirerex.zzht.bean.selectgoods.UserDTO;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DateUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayChildCommentAdapter extends RecyclerView.Adapter<VideoPlayChildCommentAdapter.ViewHolder> {
    /**
     * Holds its own copy of the reply list, so later changes to the caller's list only show up
     * after setData is called.
     */
    private List<CommentBean> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener mListener;
    /**
     * When true, every reply is shown; when false, at most the first one is.
     */
    private boolean mIsTrue;
    /**
     * Passed back unchanged in onReplyClick; VideoPlayCommentAdapter fills it with the top-level
     * comment's id.
     */
    private String mRoomId;
    /**
     * Index of the owning row in the top-level adapter, passed back with every click so that row
     * can be found again.
     */
    private int levelOnePosition;

    /**
     * The list must not be null, because addAll is called on it directly.
     */
    public VideoPlayChildCommentAdapter(Context mContext, String roomId, int levelOnePosition, List<CommentBean> list,boolean mIsTrue) {
        this.mContext = mContext;
        this.mIsTrue = mIsTrue;
        this.mRoomId = roomId;
        this.mInflater = LayoutInflater.from(mContext);
        this.levelOnePosition = levelOnePosition;
        mDatas.clear();
        mDatas.addAll(list);
    }

    /**
     * A null list is ignored. isPull replaces the current replies; otherwise the new ones are
     * appended. A null isPull throws when it is unboxed.
     */
    public void setData(List<CommentBean> list, Boolean isPull) {
        if (list != null) {
            if (isPull) {
                mDatas.clear();
            }
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_comment_video_play,  parent, false));
    }

    /**
     * Binds one reply. The reply row's own nested list and "more" label are always hidden, because
     * replies are never nested a second level.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //获取数据
        final CommentBean entity = mDatas.get(position);
        if (entity.userDTO!=null){
            UserDTO userDTO =  entity.userDTO;
            GlideUtils.loadImage(mContext,userDTO.getIcon(), holder.img_header);
            UserDTO parentUserDTO = entity.parentUserDTO;
            // When parentUserDTO is set, the name line shows "author  ->  replied-to user" instead
            // of just the author.
            if (parentUserDTO!=null){
                holder.tv_name.setText(String.valueOf(userDTO.getNickname() + "  ->  " + parentUserDTO.getNickname()));
            }else {
                holder.tv_name.setText(String.valueOf(userDTO.getNickname()));
            }
        }
        holder.tv_content.setText(String.valueOf(entity.content));
        holder.tv_time.setText(DateUtil.timeToStringDesc(entity.remainderTime,entity.createTime));
        holder.tv_like_num.setText(String.valueOf(entity.likeCount));
        if (entity.like){
            holder.img_like.setImageResource(R.drawable.icon_comment_support);
            holder.tv_like_num.setTextColor(ContextCompat.getColor(mContext,R.color.btn_red));
        }else {
            holder.img_like.setImageResource(R.drawable.icon_comment_support_normal);
            holder.tv_like_num.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextG2));
        }
        holder.child_recycler.setVisibility(View.GONE);
        holder.tv_more_comment.setVisibility(View.GONE);
        // The reply button is hidden on the signed-in user's own replies.
        if (MySelfInfo.getInstance().getId().equals(entity.userId)){
            holder.tv_reply.setVisibility(View.GONE);
        }else {
            holder.tv_reply.setVisibility(View.VISIBLE);
        }
        //回复
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // position is the index inside this reply list; levelOnePosition locates the
                    // top-level row it belongs to.
                    mListener.onReplyClick(mRoomId,entity,levelOnePosition, position);
                }
            }
        });
        //点赞
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like that is already set cannot be undone: a toast is shown and the listener
                // is not called.
                if (entity.like){
                    ToastUtils.showShort(mContext,"亲，暂时不能取消赞哦！");
                    return;
                }
                if (mListener != null) {
                    mListener.onPariseClick(entity,levelOnePosition,position);
                }
            }
        });
    }

    /**
     * The count is read again on every layout, so toggling mIsTrue through setMaxSize changes how
     * many rows are drawn without touching mDatas.
     */
    @Override
    public int getItemCount() {
        int size;
        if (mIsTrue) {
            size = mDatas.size();
        } else {
            // Collapsed view: 3 replies give a count of 1, and 0 replies give 0.
            size = mDatas.size()<1 ? 0 : 1;
        }
        return size;
    }

    /**
     * Finds every view in item_comment_video_play, including the nested list and "more" label that
     * onBindViewHolder hides.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_header;
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_reply;
        private LinearLayout ll_like;
        private ImageView img_like;
        private TextView tv_like_num;
        private RecyclerView child_recycler;
        private TextView  tv_more_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            img_header = (CircleImageView) itemView.findViewById(R.id.img_header);
            tv_name = (TextView) itemView.findViewById(cn.smssdk.gui.R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            ll_like = (LinearLayout) itemView.findViewById(R.id.ll_like);
            img_like = (ImageView) itemView.findViewById(R.id.img_like);
            tv_like_num = (TextView) itemView.findViewById(R.id.tv_like_num);
            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            tv_more_comment = (TextView) itemView.findViewById(R.id.tv_more_comment);
        }
    }

    /**
     * Called by the parent's expand/collapse label to switch between showing every reply and
     * showing the first one, then forces a full rebind.
     */
    public void setMaxSize(boolean isTrue) {
        this.mIsTrue = isTrue;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Both callbacks carry levelOnePosition (top-level row) and position (index in that row's
     * replies).
     */
    public interface OnItemClickListener {
        void onPariseClick(CommentBean entity, int levelOnePosition, int position);

        void onReplyClick(String roomId,CommentBean entity, int levelOnePosition, int position);
    }
}
