/*
 * Builds one TextView row for each ChatEntity in a list the caller owns. The sender name and the
 * content get separate colors, and the content gets the gift color when its content type is
 * "largeGift". Every notifyDataSetChanged also moves the attached ListView to the last message.
 */
package com.tencent.qcloud.suixinbo.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.tencent.qcloud.suixinbo.model.ChatEntity;

import java.util.ArrayList;

/**
 * 直播间的消息列表：每行“发送者:内容”，发送者一种颜色，内容一种颜色；大礼物消息的内容另用醒目的颜色
 */
public class ChatMsgListAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    /**
     * The list is held by reference, so the caller adds messages to it and then calls
     * notifyDataSetChanged.
     */
    private final ArrayList<ChatEntity> listMessage;

    public ChatMsgListAdapter(Context context, ListView listView, ArrayList<ChatEntity> objects) {
        this.context = context;
        this.listView = listView;
        this.listMessage = objects;
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public ChatEntity getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none can be reused; the holder stored in the tag saves the
        // findViewById lookup on later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_chat_msg, parent, false);
            holder = new ViewHolder();
            holder.textItem = (TextView) convertView.findViewById(R.id.live_chat_msg_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatEntity entity = listMessage.get(position);
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        String content = entity.getContext() == null ? "" : entity.getContext();
        // The name and content are joined with nothing between them, and a null part becomes
        // empty. For example, name "Ann:" and content "hi" put the name color on characters 0 to 4
        // and the content color on 4 to 6.
        SpannableStringBuilder text = new SpannableStringBuilder(name + content);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_name)),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any other content type, including null, uses the normal content color.
        int contentColor = "largeGift".equals(entity.getContType())
                ? R.color.live_chat_gift : R.color.live_chat_content;
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(contentColor)),
                name.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.textItem.setText(text);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // 新消息出现时滚到最后一条
        if (listView != null && getCount() > 0) {
            // An empty list is skipped; with 10 messages, index 9 is selected.
            listView.setSelection(getCount() - 1);
        }
    }

    static class ViewHolder {
        TextView textItem;
    }
}
