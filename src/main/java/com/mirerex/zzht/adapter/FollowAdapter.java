/*
 * Binds each FollowBean's followed user to a row, loading the round avatar through GlideUtils and
 * formatting the fans count from a string resource. The follow button's label and selected state
 * mirror isFollow, and its click goes to the listener with the row position. The adapter only
 * displays state: a tap changes nothing here, so the button changes only after the bean's isFollow
 * changes and the row is bound again.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.FollowBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * The users I follow: avatar, nickname, address and fans count per row, and a follow button
 * showing the current state (isFollow 1 = followed); the button hands its position to
 * OnItemClickLitener, which follows or unfollows.
 */
public class FollowAdapter extends BaseAdapter {

    private Activity mContext;
    private List<FollowBean> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public FollowAdapter(Activity context, List<FollowBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.follow_item_layout, parent, false);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.follow_item_img_head);
            holder.textName = (TextView) convertView.findViewById(R.id.follow_item_text_name);
            holder.textAddress = (TextView) convertView.findViewById(R.id.follow_item_text_address);
            holder.textFans = (TextView) convertView.findViewById(R.id.follow_item_text_fans);
            holder.butFollow = (Button) convertView.findViewById(R.id.follow_item_but_follow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the followed entity is null, the avatar, texts and button are left untouched by
        // this bind.
        FollowBean.FollowedEntity followed = mList.get(position).getFollowed();
        if (followed != null) {
            GlideUtils.loadHeadImage(mContext, followed.getIcon(), holder.imgHead);
            holder.textName.setText(followed.getNickname() == null ? "" : followed.getNickname());
            holder.textAddress.setText(followed.getAddress() == null ? "" : followed.getAddress());
            // The count is passed to the str_adp_fans_count format as it comes from the entity.
            holder.textFans.setText(mContext.getString(R.string.str_adp_fans_count, followed.getFans_count()));
            // Only the value 1 counts as followed; any other value, such as 0, shows the
            // add-follow label.
            if (followed.getIsFollow() == 1) {
                holder.butFollow.setText(R.string.str_adp_followed);
                // The selected state follows the same flag as the label, so the button's two looks
                // can differ through its state.
                holder.butFollow.setSelected(true);
            } else {
                holder.butFollow.setText(R.string.str_adp_add_follow);
                holder.butFollow.setSelected(false);
            }
        }
        // The click listener is set even when the entity is null, and it is replaced on every bind
        // so the position it reports is the row currently shown.
        holder.butFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.butFollow, position);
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

    private class ViewHolder {
        CircleImageView imgHead;
        TextView textName;
        TextView textAddress;
        TextView textFans;
        Button butFollow;
    }
}
