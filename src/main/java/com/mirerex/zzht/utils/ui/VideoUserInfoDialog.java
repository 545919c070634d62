/*
 * Shows a user's profile card and lets the viewer follow or unfollow, open a one-to-one chat, or
 * open the user's page. The constructor inflates the layout and registers with EventBus. setData
 * fills the views and attaches the follow, message and homepage listeners, so those buttons do
 * nothing until it is called with non-null data. Follow clicks go to MultiApi, and when a
 * FollowEvent arrives, onFollow updates the label, the stored flag and the shared follow count.
 * setSourceType supplies the source values passed on to the chat and homepage screens.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.net.api.MultiApi;
import com.mirerex.zzht.utils.net.event.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoUserInfoDialog extends Dialog implements View.OnClickListener {
    private TextView textZBClose, textZBName, textZBLocation, textZBContent, textZBId, textZBReport, textZBYishou,
            textZBFollow, textZBDm, textZBHomepage;
    private UserDTOEntity mData;
    private CircleImageView circleImageView;
    private Context mContext;
    private MultiApi mMultiApi;
    /**
     * Both source fields stay 0 unless setSourceType runs before a chat or homepage click.
     */
    private int mSourceId;
    private int mSourceType;

    /**
     * Runs on each FollowEvent posted to the default bus while this dialog is registered. On
     * success it changes MySelfInfo's follow count by one (for example, 5 becomes 6 on follow) and
     * relays the result as a FollowEventBean for other subscribers.
     */
    @Subscribe
    public void onFollow(final FollowEvent event) {
        if (event.isOk()) {
            boolean isFollow = event.isFollow();
            // After a follow the count goes up and the label reads as followed.
            if (isFollow) {
                MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count() + 1);
                textZBFollow.setText("已关注");
                // Keeping mData's flag in step makes the next click choose unfollow instead of
                // follow.
                mData.setIsFollow(1);
            } else {
                MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count() - 1);
                textZBFollow.setText("关注");
                mData.setIsFollow(0);
            }
            EventBus.getDefault().post(new FollowEventBean(String.valueOf(event.getFolloweredId()), isFollow));
        } else {
            ToastUtils.showLong(mContext, "操作失败");
        }
    }

    public VideoUserInfoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        Window window = getWindow();
        // 去掉Dialog的默认背景颜色
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.liveuser_content_xml);
        mMultiApi = new MultiApi();
        // This registration is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        textZBReport = findViewById(R.id.live_headdog_text_report);
        textZBClose = findViewById(R.id.live_headdog_text_close);
        textZBName = findViewById(R.id.live_headdog_text_name);
        textZBLocation = findViewById(R.id.live_headdog_text_location);
        textZBContent = findViewById(R.id.live_headdog_text_content);
        textZBId = findViewById(R.id.live_headdog_text_userid);
        textZBYishou = findViewById(R.id.live_headdog_text_yihsou);
        textZBFollow = findViewById(R.id.live_headdog_text_follow);
        textZBDm = findViewById(R.id.live_headdog_text_dm);
        textZBHomepage = findViewById(R.id.live_headdog_text_homepage);
        circleImageView = findViewById(R.id.live_headdog_headimg);
        // Only the close listener is set here; the others are attached in setData.
        textZBClose.setOnClickListener(this);
    }


    public void setData(UserDTOEntity data) {
        if (data != null) {
            this.mData = data;
            textZBName.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
            textZBLocation.setText(TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
            // Concatenating with an empty string turns the int id into text for setText.
            textZBId.setText("" + data.getUserId());
            textZBYishou.setText("");
            // An isFollow of 0 means not followed; any other value shows the followed label.
            textZBFollow.setText(data.getIsFollow() == 0 ? "关注" : "已关注");
            if (TextUtils.isEmpty(data.getSignature())) {
                textZBContent.setVisibility(View.GONE);
            } else {
                textZBContent.setText("" + data.getSignature());
            }
            GlideUtils.loadHeadImage(mContext, data.getIcon(), circleImageView);
            textZBDm.setOnClickListener(this);
            textZBHomepage.setOnClickListener(this);
            textZBFollow.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_headdog_text_close:
                dismiss();
                break;
            case R.id.live_headdog_text_follow://关注,取消关注
                // The self check compares the current user's string id with the shown user's int
                // id as text, so id "42" matches userId 42.
                if (MySelfInfo.getInstance().getId().equals("" + mData.getUserId())) {
                    ToastUtils.showShort(mContext, "您不能关注自己");
                    break;
                }
                if (mData != null) {
                    int followId = mData.getUserId();
                    String id = MySelfInfo.getInstance().getId();
                    // The stored flag picks the call: 0 sends follow, and anything else sends
                    // unfollow.
                    if (mData.getIsFollow() == 0) {
                        mMultiApi.follow("" + id, "" + followId);
                    } else {
                        mMultiApi.unfollow("" + id, "" + followId);
                    }
                }
                break;
            case R.id.live_headdog_text_dm:
                    if (MySelfInfo.getInstance().getId().equals("" + mData.getUserId())) {
                        ToastUtils.showShort(mContext, "您不能私信自己");
                        break;
                    }
                    Intent chatIntent = new Intent(mContext, ChatActivity.class);
                    // The chat screen gets a one-to-one conversation type, the peer id as a
                    // string, and the peer's icon and nickname.
                    chatIntent.putExtra("type", TIMConversationType.C2C);
                    chatIntent.putExtra("identify", "" + mData.getUserId());
                    chatIntent.putExtra("leftImg", mData.getIcon());
                    chatIntent.putExtra("nickname", mData.getNickname());
                    chatIntent.putExtra("source_type", mSourceType);
                    chatIntent.putExtra("source_id", mSourceId);
                        // Source values are saved through ToolFunUtil before the screen starts, as
                        // well as being sent as extras.
                        ToolFunUtil.saveSourceData(mContext, mSourceType, mSourceId);
                    mContext.startActivity(chatIntent);
                break;
            case R.id.live_headdog_text_homepage:
                Intent home=new Intent(mContext, UserLookMerchantsActivity.class);
                // The homepage screen gets the user id as a string under lookUserId, plus the same
                // source extras as chat.
                home.putExtra("lookUserId",String.valueOf(mData.getUserId()));
                home.putExtra("source_type", mSourceType);
                home.putExtra("source_id", mSourceId);
                    ToolFunUtil.saveSourceData(mContext, mSourceType, mSourceId);

                mContext.startActivity(home);
                break;

        }
    }

    /**
     * The parameters shadow the fields, so this. is needed to assign them.
     */
    public void setSourceType(int mSourceType, int mSourceId) {
        this.mSourceType = mSourceType;
        this.mSourceId = mSourceId;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from delivering follow events to a dialog that is
        // no longer shown.
        EventBus.getDefault().unregister(this);
    }
}
