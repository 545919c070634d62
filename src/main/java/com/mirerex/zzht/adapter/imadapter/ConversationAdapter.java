package com.mirerex.zzht.adapter.imadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.bean.imbean.Conversation;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.imutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private int resourceId;

	private View view;

	private Context context;

	private List<String> strIdList;
    
	public ConversationAdapter(Context context, int textViewResourceId, List<Conversation> objects, List<String> strIdList) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.context = context;
		this.strIdList = strIdList;
    }
    
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		final String[] strLeftImg = {null};
		ViewHolder viewHolder=null;
        final Conversation data = getItem(position);//获取当前项的会话

		if(null!=convertView){
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}else{
			//避免多次重复映射对象ID，需使用ViewHolder类，然后将ViewHolder类的tag设置到convertView上面
			view = LayoutInflater.from(getContext()).inflate(resourceId,null);
			viewHolder = new ViewHolder();//创建ViewHolder对象

			viewHolder.tvName = (TextView) view.findViewById(R.id.chat_list_name);//缓存相应的控件

			viewHolder.avatar = (CircleImageView) view.findViewById(R.id.chat_list_avatar);
			
			viewHolder.lastMessage = (TextView) view.findViewById(R.id.chat_list_last_message);
			
			viewHolder.time = (TextView) view.findViewById(R.id.chat_list_message_time);
			
			viewHolder.unread = (TextView) view.findViewById(R.id.chat_list_unread_num);

			viewHolder.itemView = (LinearLayout) view.findViewById(R.id.chat_list_adapter_lin);
			
			view.setTag(viewHolder);//缓存对象
		}
       final ViewHolder finalViewHolder = viewHolder;
       List<String> users = new ArrayList<>();
		users.add("" + data.getIdentify());
       //加载用户资料
		TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
			@Override
			public void onError(int code, String desc) {
			}

			@Override
			@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
			public void onSuccess(List<TIMUserProfile> result) {
				//获取用户资料成功
				for(TIMUserProfile res : result) {
					String msgData = data.getLastMessageSummary();
					if (msgData.contains("&%&!2%&#~(&=3^#%4#$#2=&^%$$%$#$#_#")) {
						int index = msgData.indexOf("&%&!2%&#~(&=3^#%4#$#2=&^%$$%$#$#_#");
						String tempStr = msgData.substring(index, msgData.length());
						msgData = msgData.replace(tempStr, "");
					}
					finalViewHolder.lastMessage.setText(msgData);//会话最新一条摘要    
					finalViewHolder.time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));//会话里最后一条消息的时间

					strLeftImg[0] = res.getFaceUrl();//用户头像地址
					finalViewHolder.tvName.setText(res.getNickName());//用户昵称
					if (null != context && !((Activity) context).isFinishing()) {
						ChatListActivity.mConversationList.get(position).setName(res.getNickName());
						if (!res.getFaceUrl().contains("http://")) {
							ChatListActivity.mConversationList.get(position).setAvatar(ZzhtConstants.ZZHT_URL_TEST + res.getFaceUrl());
							Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + res.getFaceUrl()).placeholder(R.drawable.kefuimghead).error(R.drawable.kefuimghead).dontAnimate().into(finalViewHolder.avatar);//获取者的对话头像
						} else {
							ChatListActivity.mConversationList.get(position).setAvatar(res.getFaceUrl());
							if (null != context && !((Activity) context).isFinishing()) {
								Glide.with(context).load(res.getFaceUrl()).error(R.drawable.kefuimghead).placeholder(R.drawable.kefuimghead).error(R.drawable.kefuimghead).dontAnimate().into(finalViewHolder.avatar);//获取者的对话头像
							}
						}
					}
					long unRead = data.getUnreadNum();
					if (unRead <= 0){
						finalViewHolder.unread.setVisibility(View.INVISIBLE);
					}
					else {
						finalViewHolder.unread.setVisibility(View.VISIBLE);
						String unReadStr = String.valueOf(unRead);
						if (unRead < 10){
							finalViewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point1));
						}
						else{
							finalViewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point2));
							if (unRead > 99) unReadStr = getContext().getResources().getString(R.string.time_more);
						}
						finalViewHolder.unread.setText(unReadStr);
					}
				}
			}
		});
        
        return view;
    }

	public class ViewHolder {
		public TextView tvName;

		public CircleImageView avatar;
		
		public TextView lastMessage;
		
		public TextView time;
		
		public TextView unread;

		public LinearLayout itemView;
	}
	
}
