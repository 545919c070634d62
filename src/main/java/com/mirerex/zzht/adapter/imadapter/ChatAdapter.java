/*
 * Each row is inflated from the layout id given to the constructor, which must contain every view
 * id the holder looks up. On every bind the adapter asks the Message for its time, kind and
 * content view. It then shows exactly one of the three panels and empties all of them first, so a
 * recycled row never keeps another message's content. Avatars come from the two URLs fixed at
 * construction. setIdentify may be called later, because the peer avatar's tap handler reads the
 * field only when tapped.
 */
package com.mirerex.zzht.adapter.imadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.bean.imbean.Message;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.imutils.TimeUtil;

import java.util.List;

/**
 * Rows of a chat: a time line above a message when Message.hasTime(); a system tip centred with
 * no avatar or bubble; otherwise the peer's messages on the left (peer avatar) and mine on the
 * right (my avatar, sending spinner, failed mark, and the note under it, e.g. a refused word).
 * The bubble holds the message's own content view.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Holds the layout id passed to the constructor, which getView inflates for each new row.
     */
    private int resourceId;
    private String leftImg;
    private String rightImg;
    /**
     * When null or empty, a tap on the peer's avatar does nothing.
     */
    private String identify;

    /**
     * @param leftImg  avatar URL of the peer
     * @param rightImg avatar URL of the signed-in user
     */
    public ChatAdapter(Context context, int resource, List<Message> objects, String leftImg, String rightImg) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
    }

    /** The peer's IM id: a tap on the peer's avatar opens the peer's shop page. */
    public void setIdentify(String identify) {
        this.identify = identify;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.textTime = (TextView) convertView.findViewById(R.id.chat_item_time);
            holder.systemPanel = (FrameLayout) convertView.findViewById(R.id.chat_item_system_panel);
            holder.leftPanel = (LinearLayout) convertView.findViewById(R.id.chat_item_left_panel);
            holder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.chat_item_left_avatar);
            holder.leftMessage = (FrameLayout) convertView.findViewById(R.id.chat_item_left_message);
            holder.rightPanel = (LinearLayout) convertView.findViewById(R.id.chat_item_right_panel);
            holder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.chat_item_right_avatar);
            holder.rightMessage = (FrameLayout) convertView.findViewById(R.id.chat_item_right_message);
            holder.sending = (ProgressBar) convertView.findViewById(R.id.chat_item_sending);
            holder.sendError = (ImageView) convertView.findViewById(R.id.chat_item_send_error);
            holder.rightDesc = (TextView) convertView.findViewById(R.id.chat_item_right_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Message message = getItem(position);
        // A null entry leaves the row exactly as it is and returns it.
        if (message == null) {
            return convertView;
        }

        // hasTime decides whether this message gets a time line; TimeUtil formats getTime for
        // display.
        if (message.hasTime()) {
            holder.textTime.setVisibility(View.VISIBLE);
            holder.textTime.setText(TimeUtil.getTimeStr(message.getTime()));
        } else {
            holder.textTime.setVisibility(View.GONE);
        }

        // Content views from the message last shown in this row are dropped first, then only the
        // chosen panel gets the new content.
        holder.systemPanel.removeAllViews();
        holder.leftMessage.removeAllViews();
        holder.rightMessage.removeAllViews();

        if (message.isSystem()) {
            holder.systemPanel.setVisibility(View.VISIBLE);
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            addContent(holder.systemPanel, message.getContentView(getContext()));
        } else if (message.isSelf()) {
            holder.systemPanel.setVisibility(View.GONE);
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadImage(getContext(), rightImg, holder.rightAvatar);
            addContent(holder.rightMessage, message.getContentView(getContext()));
            // The sending and failure marks are set on every self bind, and both are hidden once
            // the message is sent.
            holder.sending.setVisibility(message.isSending() ? View.VISIBLE : View.GONE);
            holder.sendError.setVisibility(message.isSendFail() ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(message.getDesc())) {
                holder.rightDesc.setVisibility(View.GONE);
            } else {
                holder.rightDesc.setVisibility(View.VISIBLE);
                holder.rightDesc.setText(message.getDesc());
            }
        } else {
            holder.systemPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.leftPanel.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadImage(getContext(), leftImg, holder.leftAvatar);
            addContent(holder.leftMessage, message.getContentView(getContext()));
            // A new listener is made on each bind, and it reads identify at tap time, so calling
            // setIdentify after the list is shown still works. Only the peer's avatar gets a
            // listener.
            holder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(identify)) {
                        Intent intent = new Intent(getContext(), UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", identify);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * A view can have only one parent, and addView throws IllegalStateException if the content
     * view is still attached to another row, so it is detached first. A null content view leaves
     * the container empty.
     */
    private void addContent(ViewGroup container, View content) {
        if (content == null) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.addView(content);
    }

    /**
     * Kept in the row's tag so a recycled row skips its eleven findViewById lookups.
     */
    private static class ViewHolder {
        TextView textTime;
        FrameLayout systemPanel;
        LinearLayout leftPanel;
        CircleImageView leftAvatar;
        FrameLayout leftMessage;
        LinearLayout rightPanel;
        CircleImageView rightAvatar;
        FrameLayout rightMessage;
        ProgressBar sending;
        ImageView sendError;
        TextView rightDesc;
    }
}
