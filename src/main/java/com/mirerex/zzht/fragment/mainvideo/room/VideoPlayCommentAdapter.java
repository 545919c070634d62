/*
 * Shows the top-level comments of a video, each with a nested VideoPlayChildCommentAdapter for its
 * replies and an expand/collapse label. A parallel statusList records whether each row's replies
 * are expanded, and it must keep the same length and order as mDatas. Likes and replies from both
 * levels reach one OnItemClickListener as a type code (1 for top level, 2 for reply) and index
 * pair. After a like succeeds elsewhere, resetPariseData updates the matching bean in place.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

public class VideoPlayCommentAdapter extends RecyclerView.Adapter<VideoPlayCommentAdapter.ViewHolder> {
    private List<CommentBean> mDatas = new ArrayList<>();
    /**
     * One flag per entry of mDatas, at the same index; true means the replies of that row are
     * expanded.
     */
    private List<Boolean> statusList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener mListener;

    public VideoPlayCommentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends, or replaces when isPull is true, and adds a collapsed flag for each new comment so
     * statusList stays the same length as mDatas.
     */
    public void  setData(List<CommentBean> list, Boolean isPull) {
        if (list != null) {
            if (isPull) {
                mDatas.clear();
                statusList.clear();
            }
            // The flags are added before the comments, but both lists grow by list.size(), so
            // their indexes still match.
            for (int i = 0; i < list.size(); i++) {
                statusList.add(false);
            }
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * A new comment goes to the top of the list, and a matching collapsed flag is inserted at
     * index 0. Without that flag, every later row would read the wrong expanded state.
     */
    public void addItemData(CommentBean data){
        if (data !=null){
            mDatas.add(0,data);
            // Inserting here moves every existing row down by one, so any index held from before
            // the insert now points one row too high.
            statusList.add(0,false);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts a new reply at the front of the reply list of the comment at position. Nothing happens
     * if position is out of range or that comment has no subComments list.
     */
    public void addSubItemData(CommentBean data,int position){
        if (data !=null&& mDatas.size()>position){
            CommentBean itemData = mDatas.get(position);
            List<CommentBean> subComments = itemData.subComments;
            // The reply is only added to an existing list; a comment whose subComments is null
            // does not get a new list here.
            if (subComments!=null){
                subComments.add(0,data);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_comment_video_play,  parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //获取数据
        final CommentBean entity = mDatas.get(position);
        if (entity.userDTO!=null){
            UserDTO userDTO =  entity.userDTO;
            GlideUtils.loadImage(mContext,userDTO.getIcon(), holder.img_header);
            holder.tv_name.setText(String.valueOf(userDTO.getNickname()));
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
        // A fresh layout manager and child adapter are built on every bind, because a recycled
        // holder may show a different comment.
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.child_recycler.setLayoutManager(mManager);
        // A missing reply list is replaced with an empty one that is not stored on the bean, so
        // replies added later through addSubItemData do not reach it.
        final List<CommentBean> subComments = entity.subComments != null ? entity.subComments : new ArrayList<CommentBean>();
        // The child gets this comment's id as its roomId, this row's index, and the row's current
        // expanded flag.
        final VideoPlayChildCommentAdapter mAdapter = new VideoPlayChildCommentAdapter(mContext,entity.id,position, subComments,statusList.get(position));
        holder.child_recycler.setAdapter(mAdapter);
        //二级回复点赞
        mAdapter.setOnItemClickListener(new VideoPlayChildCommentAdapter.OnItemClickListener() {
            @Override
            public void onPariseClick(CommentBean entity, int levelOnePosition, int position) {
                // A reply that is already liked is dropped without a toast here; the child adapter
                // has already shown one before calling this.
                if (entity.like){
                    return;
                }
                if (mListener != null) {
                    mListener.onPariseClick(entity,levelOnePosition,position,2);
                }
            }

            @Override
            public void onReplyClick(String roomId,CommentBean entity, int levelOnePosition, int position) {
                if (mListener != null) {
                    // roomId here is the top-level comment id, so the host gets the root id, the
                    // reply bean, and both indexes, with type 2.
                    mListener.onReply(roomId,entity,levelOnePosition,position,2);
                }
            }
        });
        // The label appears only when there are replies that the collapsed view hides. For
        // example, 4 replies show 1 while collapsed, and the label counts the other 3.
        if (subComments.size()>1){
            holder.tv_more_comment.setVisibility(View.VISIBLE);
            if (!statusList.get(position)){
                holder.tv_more_comment.setText(String.valueOf("查看"+(subComments.size()-1)+"条回复"));
            }else{
                holder.tv_more_comment.setText(String.valueOf("收起所有回复"));
            }
        }else {
            holder.tv_more_comment.setVisibility(View.GONE);
        }
        // The child adapter is kept on the label so the click handler can reach the adapter that
        // belongs to this particular binding.
        holder.tv_more_comment.setTag(mAdapter);
        holder.tv_more_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayChildCommentAdapter tempAdapter = (VideoPlayChildCommentAdapter) holder.tv_more_comment.getTag();
                // Flips the stored flag first so a later rebind keeps the state, then updates the
                // label text and the child adapter's row count to match.
                if (!statusList.get(position)){
                    statusList.set(position,true);
                    holder.tv_more_comment.setText(String.valueOf("收起所有回复"));
                    if (tempAdapter!=null){
                        tempAdapter.setMaxSize(true);
                    }
                }else {
                    statusList.set(position,false);
                    holder.tv_more_comment.setText(String.valueOf("查看"+(subComments.size()-1)+"条回复"));
                    if (tempAdapter!=null){
                        tempAdapter.setMaxSize(false);
                    }
                }
            }
        });
        // Own comments cannot be replied to, so the reply button is hidden for them.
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
                    // A top-level reply passes its own id as the root id and uses index 0 for the
                    // second level, with type 1.
                    mListener.onReply(entity.id,entity,position,0,1);
                }
            }
        });
        //点赞
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.like){
                    ToastUtils.showShort(mContext,"亲，暂时不能取消赞哦！");
                    return;
                }
                if (mListener != null) {
                    // Already-liked comments are stopped above with a toast, so only a first like
                    // reaches the host, with type 1 and second index 0.
                    mListener.onPariseClick(entity,position,0,1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder { private CircleImageView img_header;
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

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Applies a successful like locally: type 1 updates the top-level comment at position, type 2
     * updates reply twoPosition of that comment. Each sets like and adds one to likeCount;
     * out-of-range indexes or other types change nothing.
     */
    public void resetPariseData(int type,int position,int twoPosition){
        if (mDatas.size()>position){
            CommentBean commentBean = mDatas.get(position);
            if (type ==1){
                commentBean.like = true;
                commentBean.likeCount = commentBean.likeCount +1;
                notifyDataSetChanged();
            }else if (type==2){
                List<CommentBean> subComments = commentBean.subComments;
                // twoPosition must be inside the reply list; otherwise nothing is updated and no
                // rebind happens.
                if (subComments!=null&&subComments.size()>twoPosition){
                    CommentBean temp = subComments.get(twoPosition);
                    temp.like = true;
                    temp.likeCount = temp.likeCount +1;
                    notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * type is 1 for a top-level comment and 2 for a reply. For type 1 the second index is always
     * 0.
     */
    public interface OnItemClickListener {
        void onPariseClick(CommentBean entity, int levelOnePosition, int position, int type);

        void onReply(String rootBeCommentId,CommentBean entity, int levelOnePosition, int position, int type);
    }
}
