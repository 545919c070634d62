/*
 * Runs a one-to-one (C2C) instant-messaging screen. onCreate reads preferences and intent extras
 * and takes the peer id from CurLiveInfo for notification launches or from the intent otherwise.
 * dealService may then switch the peer to the official service account. The adapter and
 * ChatPresenter are built after that switch, and the presenter calls back into the ChatView
 * methods to add history, incoming and sent messages to the shared messageList. Each send action
 * from the input panel goes through getSend, which asks the server for a mute flag and then lets
 * sendMes dispatch on a numeric code. initView must run before dealService and getRemindInfo
 * because both write to views it looks up.
 */
package com.mirerex.zzht.activity.imactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.QavsdkApplication;
import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.adapter.imadapter.ChatAdapter;
import com.mirerex.zzht.bean.ServiceTimeBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomMessage;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.bean.imbean.ImageMessage;
import com.mirerex.zzht.bean.imbean.Message;
import com.mirerex.zzht.bean.imbean.MessageFactory;
import com.mirerex.zzht.bean.imbean.TextMessage;
import com.mirerex.zzht.bean.imbean.VoiceMessage;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.DBUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.imutils.ChatPresenter;
import com.mirerex.zzht.utils.imutils.ChatView;
import com.mirerex.zzht.utils.imutils.FileMessage;
import com.mirerex.zzht.utils.imutils.FileUtil;
import com.mirerex.zzht.utils.imutils.MediaUtil;
import com.mirerex.zzht.utils.imutils.RecorderUtil;
import com.mirerex.zzht.utils.ui.ChatInput;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.utils.ui.VoiceSendingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements ChatView, View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100; //调用相机
    private static final int IMAGE_STORE = 200; //本地图片
    private static final int FILE_CODE = 300; //文件
    private static final int IMAGE_PREVIEW = 400; // 预览
    /**
     * Shared with the adapter, which is built on this same list. Older history pages are inserted
     * at index 0 and new messages are appended, so index 0 is the oldest loaded message.
     */
    private List<Message> messageList = new ArrayList<>();
    private TIMConversationType type;
    private String identify="";
    private ListView listView;
    private ChatInput input;

    private ChatAdapter adapter;
    private ChatPresenter presenter;
    private Context mContext;

    private RecorderUtil recorder = new RecorderUtil();
    private BaseTopLayout title;
    private String strName, strRightImg, strLeftImg;
    private String strType = "";
    private Intent intent = null;
    /**
     * Unread count of this conversation at open, subtracted from the stored ZzWDNum total.
     */
    private long num = 0; //表示未读消息数
    private int ZzWDNum = 0;
    private RelativeLayout imTopView;//在线客服状态+顾客维权

    /**
     * Static, so it is shared by every instance. onDestroy sets it to null.
     */
    public static String intentType = "";
    private SharedPreferences ZzShare;
    private SharedPreferences.Editor editor;
    private int obj_data = 0;
    private TIMConversation conversation;
    private Message message;

    /**
     * Keeps 10 unless the notification path copies a value from CurLiveInfo; onDestroy relaunches
     * SplaActivity only when it is 0.
     */
    private int isIntent = 10;
    /**
     * Static warning text filled by setSensitiveMsg and shown when a text matches a sensitive
     * pattern; when blank, a fixed default text is shown instead.
     */
    public static String userMsg = "";
    public static String sellerMsg = "";
    private String sendType = "";
    private TextView tvRemind;//提醒
    private boolean isRemind;

    private VoiceSendingView voiceSendingView;
    private String strAutoTime = "";
    private long outTime = 0;
    /**
     * Limits sendMes case 7 to one automatic message per activity instance.
     */
    private boolean isBooSend = false;//判断本地是否发送过自动消息
    /**
     * Set in sendMes case 4 before the camera starts and read back when
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE returns.
     */
    private Uri fileUri;
    private List<String> strMsgList = new ArrayList<>();
    /**
     * Set by sendText before the asynchronous mute check, then read and cleared by sendMes case 6
     * to choose the clipboard card over the stored goods data.
     */
    private boolean hasClipData;// 用于判断剪切板是否有数据传入（用于自动发送商品卡片消息）

    // 官方客服
    private ImageView ivOfficial;
    private boolean isServiceOn = true;// 是否开启客服功能
    private String mServiceId;
    private String mSellerId = "";// 卖家id
    private String mUserId;
    /**
     * Counts hits on the two config keys in dealService. A key that appears twice also reaches 2
     * and ends the callback's search.
     */
    private int mHitCount = 0;// 用于判断是否同时拿到官方提示文字和客服办公时间
    private String mWarningTitle;// 注意事项提示文字
    private String mWarningSubtitle;
    private String mServiceAvater;
    // 来源
    private int mSourceType;
    private int mSourceId;

    /**
     * One-shot flag: addWarningMsg clears it after inserting the warning once.
     */
    private boolean mIsAutoWarning;// 是否自动添加注意事项消息
    /**
     * When true, dealService keeps the original peer and sendMes adds no service marker.
     */
    private boolean mUseSecond;// 为true时不切换到官方客服
    private UserCenterInfoBean mBean;
    private ToastDialog toastDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        QavsdkApplication.addActivity(this);

        ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        String onOff = ZzShare.getString("service_switch", "1");//客服功能开关
        mServiceId = ZzShare.getString("service_id", "12073");// 官方客服id
        // Keeps only the first id. For example, "a,b" becomes "a". A lone "," splits into an empty
        // array, so the length check leaves the value unchanged.
        if(mServiceId.contains(",")){       // 多个id以逗号隔开时取第一个
            String[] strings = mServiceId.split(",");
            if(strings.length > 0){
                mServiceId = strings[0];
            }
        }
        mServiceAvater = ZzShare.getString("service_header", "");// 官方客服头像

        mContext = this;
        type = TIMConversationType.C2C;
        // String concatenation turns a null id into the text "null" rather than throwing.
        mUserId = MySelfInfo.getInstance().getId() + "";
        intent = getIntent();
        // Appending "" turns a missing extra into "null", so the equals checks on strType cannot
        // throw.
        strType = intent.getStringExtra("logType") + "";
        // A non-null value sends a goods card automatically once the activity opens (getSend(6)
        // below).
        sendType = intent.getStringExtra("intType");
        intentType = intent.getStringExtra("intentType");
        // 获取从哪买的
        mSourceType = intent.getIntExtra("source_type", -1);
        mSourceId = intent.getIntExtra("source_id", -1);
        mUseSecond = intent.getBooleanExtra("useSecond", false);
        mIsAutoWarning = intent.getBooleanExtra("is_auto_warn", true);

        if (intentType == null) {
            intentType = "";
        }

        initView();

        ZzWDNum = ZzShare.getInt("ZzWDNum", 0);
        editor = ZzShare.edit();

        strAutoTime = ZzShare.getString("autoTime", "null");
        setSensitiveMsg();

        //来源不同，界面设置参数不同：1.通知栏（identify等无法从Intent中获得） 2.其它入口
        if (strType.equals(getString(R.string.str_notification_bar))) { // 通知栏来源
            identify = CurLiveInfo.getHostID();// 初始化对方id
            strLeftImg = CurLiveInfo.getImgurl();
            strName = CurLiveInfo.getHostName();
            isIntent = CurLiveInfo.getIsIntent();
        } else {
            identify = getIntent().getStringExtra("identify");
            strLeftImg = getIntent().getStringExtra("leftImg");
            strName = getIntent().getStringExtra("nickname");
        }
        // Captured before dealService can replace identify with the service id. The reminder
        // requests, the seller-info request and the service marker all use this original peer id.
        mSellerId = identify;

        // The switch counts as on only for the exact string "1", which is also the default when
        // the preference is absent.
        dealService(onOff.equals("1"));
        getRemindInfo();

        if (sendType != null) {
            getSend(6);
        }

        // Stores the final identify, which may already be the service id.
        CurLiveInfo.setHostID("" + identify);
        messageList.clear();

        // Must be built after dealService so that the presenter, adapter and conversation all use
        // the same final identify. onRemCrate calls presenter.start(), so the presenter has to
        // exist before that call.
        presenter = new ChatPresenter(this, identify, type);
        onRemCrate();
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,identify);
        num = conversation.getUnreadMessageNum();// 获取此会话的未读消息数

        // 设为已读
        conversation.setReadMessage();

        //已读减少未读
        editor.putInt("ZzWDNum", (int)(ZzWDNum - num));
        editor.apply();

        // 官方客服会话中隐藏官方客服入口
        if(!TextUtils.isEmpty(mServiceId) && mServiceId.equals(identify)){
            ivOfficial.setVisibility(View.GONE);
        }
        //获取敏感词库
        if (MySelfInfo.getInstance().getWlpzBeanList() != null) {
            strMsgList = ZZMainUtils.getStrMsg(MySelfInfo.getInstance().getWlpzBeanList());
        }
    }

    /**
     * 添加注意事项消息。
     */
    @Override
    public void addWarningMsg() {
        // Adds the warning only to the local list, without sending it or notifying the adapter,
        // and at most once per instance.
        if (mIsAutoWarning) {
            Message msg = new CustomMessage(CustomMessage.Type.SYS_WARNING, generateWarningMsg().toString());
            messageList.add(msg);
            mIsAutoWarning = false;
        }
    }

    /**
     * Builds {"MsgType":"27","data":{"newsStr":...}}. Role 0 gets mWarningSubtitle and every other
     * role gets mWarningTitle. Both are null unless dealService found "message_tips". In that case
     * the Android JSONObject.put call with a null value leaves newsStr out.
     */
    private JSONObject generateWarningMsg() {
        int role = MySelfInfo.getInstance().getRole();
        JSONObject warnObj = new JSONObject();
        JSONObject warnData = new JSONObject();
        try {
            warnObj.put("MsgType", "27"); // 小tips类型27
            warnData.put("newsStr", role == 0 ? mWarningSubtitle : mWarningTitle);
            warnObj.put("data", warnData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return warnObj;
    }

    /**
     * 客服功能：读取客服在线时间和注意事项文字；开启时切换到官方客服会话。
     */
    private void dealService(boolean isOn) {
        // 设置客服介绍内容
        String userId = MySelfInfo.getInstance().getId();
        isServiceOn = isOn;
        // The callback returns true once mHitCount reaches 2, meaning both wanted keys have been
        // seen.
        ToolFunUtil.loopWlpsKeys(new ToolFunUtil.onLoopListener() {
            @Override
            public boolean onLoop(String name, String src, String onOff, WLPZBean bean) {
                if ("seller_online_time".equals(name)) {
                    mHitCount++;
                    // The online-time subtitle is shown only when that entry's own switch is "1".
                    // getRemindInfo may later replace it with the seller's own service hours.
                    if(onOff.equals("1"))
                        title.setSubtitle("北京时间:" + bean.getTitle());
                }
                if ("message_tips".equals(name)) {
                    mHitCount++;
                    mWarningTitle = bean.getTitle();
                    mWarningSubtitle = bean.getSubtitle();
                }
                return mHitCount >= 2;
            }
        });

        // Switches to the service account only when the user id is known, the feature is on, the
        // user is not the service account and the caller did not ask for useSecond. The avatar
        // changes only if a service avatar is configured.
        if (!TextUtils.isEmpty(userId) && isOn && !userId.equals(mServiceId) && !mUseSecond) {
            strName = "示例官方";
            identify = mServiceId;
            title.setTextTitle(strName);
            if (!TextUtils.isEmpty(mServiceAvater)) {
                strLeftImg = mServiceAvater;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Source data (-1 means absent) is saved again on each resume, not only on the first one.
        if (mSourceType != -1) {
            ToolFunUtil.saveSourceData(mContext, mSourceType, mSourceId);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        imTopView = (RelativeLayout) findViewById(R.id.im_top_lin);
        tvRemind = (TextView) findViewById(R.id.tv_remind);
        title = (BaseTopLayout) findViewById(R.id.chat_title);
        input = (ChatInput) findViewById(R.id.input_panel);
        listView = (ListView) findViewById(R.id.list);
        ivOfficial = (ImageView) findViewById(R.id.civ_chat_official_service);
        ivOfficial.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
    }

    /**
     * 初始化其它控件和 发消息入口（现在只有用到即时聊天）
     */
    private void onRemCrate() {
        //表示自己的头像
        if (StringUtils.isBlank(MySelfInfo.getInstance().getIcon() + "")) {
            strRightImg = ZzhtConstants.DEFAULT_ICON;
        } else {
            if (MySelfInfo.getInstance().getIcon() != null && !MySelfInfo.getInstance().getIcon().contains("http://")) {
                strRightImg = ZzhtConstants.ZZHT_URL_TEST + MySelfInfo.getInstance().getIcon();
            } else {
                strRightImg = MySelfInfo.getInstance().getIcon() + "";
            }
        }
        // Records the current chat partner; onDestroy clears it to "".
        MySelfInfo.getInstance().setIMuserId("" + identify);
        title.setTextTitle(strName);
        title.setFakeBoldText(true);

        input.setChatView(this);

        // Set before any send so that outgoing messages can carry the peer avatar.
        CurLiveInfo.setHostAvator(strLeftImg);//发送消息需要设置头像
        adapter = new ChatAdapter(this, R.layout.item_message, messageList, strLeftImg, strRightImg);
        adapter.setIdentify(identify);
        listView.setAdapter(adapter);
        // In this mode the list follows new items only while the last row is already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Returns false so the list still scrolls; a touch only collapses the input panel.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        input.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Holds the last first-visible position reported by onScroll, because
            // onScrollStateChanged does not receive it.
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at the top, history before the oldest loaded message is
                // requested, or the latest page if the list is empty. The results arrive through
                // showMessage(List).
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstItem == 0) {
                    // 滑到顶部时加载第一条之前的消息
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
        // The menu items built in onCreateContextMenu use ListView positions as indexes into
        // messageList.
        registerForContextMenu(listView);

        imTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(ChatActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", ZzhtConstants.CHATTOPURL);
                intent.putExtra("token", MySelfInfo.getInstance().getToken() + "");
                intent.putExtra("title", getString(R.string.str_chat_topright));
                startActivity(intent);
            }
        });

        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);

        // Runs last because presenter callbacks touch adapter, listView and messageList.
        presenter.start();
    }

    // 获取提醒回复状态和卖家服务时间
    private void getRemindInfo() {
        // 提醒回复
        tvRemind.setVisibility(View.GONE);
        String url =  ZzhtConstants.USER_MESSAGE_REMINDING + "sendUserId="+MySelfInfo.getInstance().getId()+"&receiveUserId="+mSellerId;
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        JsonRes.getServiceData(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (tvRemind != null) {
                    // 返回1表示已提醒
                    tvRemind.setVisibility(View.VISIBLE);
                    // Only the exact reply "1" means already reminded: the label reads "已提醒" and
                    // the view is not selected. Any other reply shows "提醒回复" as selected.
                    if(!TextUtils.isEmpty(string) && string.equals("1")){
                        tvRemind.setSelected(false);
                        tvRemind.setText("已提醒");
                    }else{
                        tvRemind.setSelected(true);
                        tvRemind.setText("提醒回复");
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                if (tvRemind != null) {
                    tvRemind.setVisibility(View.GONE);
                }
            }
        });

        // 请求卖家服务时间
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // Loads the seller's profile to show its daily service hours in the subtitle.
        String urlInfo = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/userinfo/" + mSellerId + "?userId=" + MySelfInfo.getInstance().getId();
        HttpRequest.get(urlInfo, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        mBean = JSON.parseObject(strData, UserCenterInfoBean.class);
                        ServiceTimeBean mServiceTimeBean = mBean.user.getServiceTime();
                        // Profiles without a service time keep whatever subtitle dealService set.
                        if (mServiceTimeBean == null) return; // 买家等没有服务时间的用户
                        int startHour = mServiceTimeBean.startHour;
                        int startMinute = mServiceTimeBean.startMinute;
                        int endHour = mServiceTimeBean.endHour;
                        int endMinute = mServiceTimeBean.endMinute;
                        // Pads each part to two digits; for example, 9 and 5 become "09" and "05"
                        // before being passed to R.string.service_time.
                        String sHour = startHour < 10 ? ("0" + startHour) : ("" + startHour);
                        String sMinute = startMinute < 10 ? ("0" + startMinute) : ("" + startMinute);
                        String eHour = endHour < 10 ? ("0" + endHour) : ("" + endHour);
                        String eMinute = endMinute < 10 ? ("0" + endMinute) : ("" + endMinute);
                        title.setSubtitle("北京时间:" + getString(R.string.service_time,sHour,sMinute,eHour,eMinute));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    // 提醒回复点击
    private void postRemind(){
        // isRemind blocks a second post while one is in flight; both callbacks reset it.
        if(!isRemind) {
            isRemind = true;
            String url = ZzhtConstants.MESSAGE_REMINDING;
            RequestParams rparams = new RequestParams();
            rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            rparams.addFormDataPart("sendUserId", MySelfInfo.getInstance().getId());
            rparams.addFormDataPart("receiveUserId", mSellerId);

            JsonRes.getInstance(mContext).postServiceRes(rparams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    isRemind = false;
                    if (tvRemind != null) {
                        ToastUtils.showShort(mContext, "提醒成功");
                        tvRemind.setSelected(false);
                        tvRemind.setText("已提醒");
                    }
                }

                @Override
                public void onError(int code, String string) {
                    isRemind = false;
                    ToastUtils.showShort(mContext, "提醒失败");
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the messages read and stops any media playback from MediaUtil when the screen
        // loses focus.
        presenter.readMessages();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static intentType for any later reader.
        intentType = null;
        presenter.stop();
        MySelfInfo.getInstance().setIMuserId("");

        QavsdkApplication.removeActivity(this);

        conversation.setReadMessage();

        // Only notification launches with isIntent 0 reopen SplaActivity, passing intType 1.
        if (isIntent == 0 && strType.equals(getString(R.string.str_notification_bar))) {
            intent = new Intent(mContext, SplaActivity.class);
            intent.putExtra("intType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the list, for example after a status change.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            // Skips: messages the factory cannot map; AUTOMATIC custom messages when the role is
            // not 0; every TYPING message; and SYS_WARNING messages not sent by this user. Java
            // precedence groups the last two as TYPING || (SYS_WARNING && !isSelf).
            if (mMessage == null || (MySelfInfo.getInstance().getRole() != 0 && mMessage instanceof CustomMessage && ((CustomMessage) mMessage).getType() == CustomMessage.Type.AUTOMATIC) ||
                    (mMessage instanceof CustomMessage && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING || ((CustomMessage) mMessage).getType() == CustomMessage.Type.SYS_WARNING && !mMessage.getMessage().isSelf()))) {
                return;
            }
            //判断是否和上条在同一秒。
            if (messageList.size() == 0) {
                // setHasTime receives the previous message, or null for the first one, so the
                // adapter can decide whether to show a time label.
                mMessage.setHasTime(null);
            } else {
                mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
            }
            messageList.add(mMessage);
            adapter.notifyDataSetChanged();
            // Scrolls to the newly appended last item.
            listView.setSelection(adapter.getCount() - 1);
        }

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        // Must run first: it strips warning messages out of the caller's list, so the index-based
        // loop below never sees them.
        filterData(messages);
        int newMsgNum = 0;
        // Each kept item is inserted at index 0, which reverses the batch: a batch [c, b, a] ends
        // up as a, b, c at the top of the list. setHasTime compares each item with the next batch
        // element, the one shown just above it.
        for (int i = 0, size = messages.size(); i < size; ++i) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted ||
                    (mMessage instanceof CustomMessage && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING || ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID) ||
                            mMessage instanceof CustomMessage && (((CustomMessage) mMessage).getType() == CustomMessage.Type.SYS_WARNING && !mMessage.getMessage().isSelf()))) {
                continue;
            } else {
                newMsgNum++;
            }
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
            }
            messageList.add(0, mMessage);
        }
        adapter.notifyDataSetChanged();
        // newMsgNum items were prepended, so this position is the row that was on top before,
        // which keeps the view steady. For example, with 3 new rows it selects index 3.
        listView.setSelection(newMsgNum);
    }

    // 从列表中移除并删除注意事项消息
    private void filterData(List<TIMMessage> list) {
        // Walks backwards so that removing index i does not shift entries not yet visited. It
        // changes the caller's list and calls remove() on every SYS_WARNING wrapper.
        if (list == null || list.isEmpty()) return;
        TIMMessage message;
        for (int i = list.size() - 1; i >= 0; i--) {
            message = list.get(i);
            Message msg = MessageFactory.getMessage(message);
            if (msg instanceof CustomMessage && ((CustomMessage) msg).getType() == CustomMessage.Type.SYS_WARNING) {
                list.remove(i);
                msg.remove();

            }
        }
    }

    @Override
    public void clearAllMessage() {
        // Clears the list without notifying the adapter; a later showMessage call refreshes it.
        messageList.clear();
    }

    @Override
    public void refreshReadStatue() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // Finds the failed message by unique id. Only code 80001 is handled, by setting the
        // str_sensitive_msg description; other codes leave the message as it is.
        long id = message.getMsgUniqueId();
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        msg.setDesc(getString(R.string.str_sensitive_msg));
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void sendImage() {
        // Every input action goes through getSend's mute check. The codes are 2 album, 4 camera, 6
        // goods card, 1 text, 3 start voice and 5 end voice.
        getSend(2);
    }

    @Override
    public void sendPhoto() {
        getSend(4);
    }

    @Override
    public void sendNewGoods() {
        getSend(6);
    }

    @Override
    public void sendText() {
        // 以商品分享前缀开头时按商品卡片发送
        String content = input.getText().toString().trim();
        // Text that starts with the share prefix is sent as a goods card built from the clipboard,
        // not as plain text. hasClipData must be set before getSend because the card choice is
        // made in the asynchronous reply.
        if (content.startsWith("**分享示例商品**")){
            hasClipData = true;
            getSend(6);
        }  else if (!TextUtils.isEmpty(content) && !content.equals(" ")) {
            getSend(1);
            // Runs right after the request is queued, before sendMes executes.
            hasClipData = false;
        } else {
            ToastUtils.showShort(mContext,"请输入内容");
        }
    }

    @Override
    public void sendFile() {
        // Any file type may be chosen; the result returns under FILE_CODE.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        startActivityForResult(intent, FILE_CODE);
    }

    @Override
    public void startSendVoice() {
        getSend(3);
    }

    @Override
    public void endSendVoice() {
        getSend(5);

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sendVideo(String fileName) {

    }

    @Override
    public void sending() {
        // type is only ever set to C2C in onCreate, so each call sends a TYPING online message to
        // the peer.
        if (type == TIMConversationType.C2C) {
            Message message = new CustomMessage(CustomMessage.Type.TYPING);
            presenter.sendOnlineMessage(message.getMessage());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids: 1 delete; 2 resend, only for failed sends; 3 save, only for image and file
        // messages.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(info.position);
        menu.add(0, 1, 0,  getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (message instanceof ImageMessage || message instanceof FileMessage) {
            menu.add(0, 3, 0, getString(R.string.chat_save));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(info.position);
        switch (item.getItemId()) {
            case 1:
                message.remove();
                // Deletes the stored message through remove(), then drops the row and refreshes.
                messageList.remove(info.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The old row is removed without refreshing the adapter; a successful resend comes
                // back through onSendMessageSuccess and is appended at the end.
                messageList.remove(message);
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                message.save();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera returns no data Intent, so the photo is found through the fileUri saved
        // before launch.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 拍照后返回
            if (resultCode == RESULT_OK) {
                if (fileUri != null) {
                    showImagePreview(fileUri.getPath());
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            // 相册选择图片后返回
            if (data != null) {
                // Gallery results are checked only for a non-null Intent, not for resultCode; a
                // path that cannot be resolved shows no preview.
                String path = UIUtils.getPath(this, data.getData());
                if (path != null) {
                    showImagePreview(path);
                }
            }
        } else if (requestCode == FILE_CODE) {
            // 选择并获取文件后返回
            if (resultCode == RESULT_OK) {
                // A null path from FileUtil is ignored inside sendFile.
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                // 选择预览图片后返回
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                // An empty file is treated the same as a missing one. The size limit is 10 MiB,
                // that is 10,485,760 bytes, the same as in sendFile.
                if (!file.exists() || file.length() <= 0) {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                } else if (file.length() > 1024 * 1024 * 10) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                } else {
                    Message message = new ImageMessage(path, isOri);
                    presenter.sendMessage(message.getMessage());
                    queryIsService(strName);
                }
            }
        }


    }

    /**
     * 显示预览图片
     *
     * @param path 图片路径
     */
    private void showImagePreview(String path) {
        // Every image, from the camera or the gallery, passes through ImagePreviewActivity, and
        // sending happens only when it returns under IMAGE_PREVIEW.
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * 发送文件
     *
     * @param path 文件路径
     */
    private void sendFile(String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.exists()) {
            // Files over 10 MiB are refused with a toast.
            if (file.length() > 1024 * 1024 * 10) {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                Message message = new FileMessage(path);
                presenter.sendMessage(message.getMessage());

            }
        } else {
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isSend is the mute flag from getSend: 0 allows the action, and any other value shows
     * str_is_gag for codes 1 to 4. Code 5 does nothing when muted, and codes 6, 7 and 8 ignore the
     * flag.
     */
    private void sendMes(int sendID, int isSend) {
        switch (sendID) {
            case 1:
                if (isSend == 0) {
                    // A full match against any sensitive pattern shows a dialog instead of
                    // sending. The input is kept so the user can edit it.
                    if (queryMsg(input.getText().toString())) {
                        if (StringUtils.isBlank(userMsg)) {
                            toastDialog = new ToastDialog(mContext, R.style.toastDialog, "请不要使用平台以外的环境进行交易,以免造成您的经济损失！", new JsonCallback() {
                                @Override
                                public void onSuccess(String string) {
                                    toastDialog.dismiss();
                                }

                                @Override
                                public void onError(int code, String string) {
                                }
                            });
                            toastDialog.show();

                        } else {
                            toastDialog = new ToastDialog(mContext, R.style.toastDialog, userMsg, new JsonCallback() {
                                @Override
                                public void onSuccess(String string) {
                                    toastDialog.dismiss();
                                }

                                @Override
                                public void onError(int code, String string) {
                                }
                            });
                            toastDialog.show();
                        }
                    } else {
                        String msg = input.getText().toString();
                        // 与官方客服会话时附带标记串和商家id
                        if(isServiceOn && !mUseSecond && !mUserId.equals(mServiceId) && identify.equals(mServiceId)){
                            String tempMsg = "&%&!2%&#~(&=3^#%4#$#2=&^%$$%$#$#_#";
                            tempMsg = msg + "\n" + tempMsg +"商家id" + ":" + mSellerId;
                            msg = tempMsg;
                        }
                        // 发送消息
                        Message message = new TextMessage(msg);
                        presenter.sendMessage(message.getMessage());
                        // 处理消息显示
                        input.setText("");
                        queryIsService(strName);
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.str_is_gag));
                }
                break;
            case 2:
                if (isSend == 0) {
                    // 发送相册图片
                    Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                    intent_album.setType("image/*");
                    startActivityForResult(intent_album, IMAGE_STORE);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.str_is_gag));
                }
                break;
            case 3:
                // Shows the recording overlay and starts the recorder; case 5 hides the overlay
                // and ends the recording.
                if (isSend == 0) {
                    voiceSendingView.setVisibility(View.VISIBLE);
                    voiceSendingView.showRecording();
                    recorder.startRecording();
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.str_is_gag));
                }
                break;
            case 4:
                if (isSend == 0) {
                    //启动相机程序
                    Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starts only if some app can handle the capture intent. The photo is written
                    // to the temp file behind fileUri.
                    if (intent_photo.resolveActivity(getPackageManager()) != null) {
                        File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
                        if (tempFile != null) {
                            fileUri = Uri.fromFile(tempFile);
                        }
                        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.str_is_gag));
                }
                break;
            case 5:
                if (isSend == 0) {
                    voiceSendingView.release();
                    voiceSendingView.setVisibility(View.GONE);
                    recorder.stopRecording();
                    // Recordings with an interval under 1, as reported by the recorder, are
                    // dropped with a toast after stopping, so nothing is sent.
                    if (recorder.getTimeInterval() < 1) {
                        Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
                    presenter.sendMessage(message.getMessage());
                    queryIsService(strName);
                }
                break;
            case 6:
                // Clipboard branch: transform may return null when the text lacks the labels. The
                // flag is cleared so the next card uses the stored goods data again.
                if (hasClipData) {
                    String transform = transform(ToolFunUtil.getClipBoardData(mContext));
                    message = new CustomMessage(CustomMessage.Type.COPY_GOODS_INFO,transform);
                    hasClipData = false;
                    presenter.sendMessage(message.getMessage());
                    input.setText("");
                } else {
                    message = new CustomMessage(CustomMessage.Type.GOODS, MySelfInfo.getInstance().getStrData());
                    presenter.sendMessage(message.getMessage());
                }
                // The clipboard is cleared in both branches so the same card is not sent twice.
                ToolFunUtil.clearClipBoard(mContext);
                break;
            case 7:
                // Sends one AUTOMATIC message with MsgType "24" per activity instance. showMessage
                // hides such messages from users whose role is not 0.
                if (!isBooSend) {
                    isBooSend = true;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("MsgType", "24");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Message message = new CustomMessage(CustomMessage.Type.AUTOMATIC, jsonObject.toString());
                    presenter.sendMessage(message.getMessage());
                }
                break;
            case 8:
                // Unlike addWarningMsg, this sends the warning through the presenter instead of
                // only adding it locally.
                JSONObject warningMsg = generateWarningMsg();
                Message  msg = new CustomMessage(CustomMessage.Type.SYS_WARNING, warningMsg.toString());
                presenter.sendMessage(msg.getMessage());
                break;
        }
    }

    /**
     * 将剪贴板中的商品分享文本转为商品卡片消息内容。
     *
     * @param data 剪贴板文本
     * @return 消息JSON，文本为空或缺少字段标记时返回null
     */
    private String transform(String data) {
        // The four labels must appear in the order name, price, link, image; otherwise null is
        // returned. Each label is 5 characters long, which is why every index is advanced by 5.
        if (TextUtils.isEmpty(data)) return null;
        int nameIndex = data.indexOf("商品名称:");
        int priceIndex = data.indexOf("商品价格:");
        int goodIndex = data.indexOf("商品链接:");
        int imgIndex = data.indexOf("商品图片:");
        if (nameIndex < 0 || priceIndex < nameIndex || goodIndex < priceIndex || imgIndex < goodIndex) return null;
        String name = data.substring(nameIndex + 5, priceIndex);
        String price = data.substring(priceIndex + 5, goodIndex);
        String goodLink = data.substring(goodIndex + 5, imgIndex);
        String img = data.substring(imgIndex + 5);

        // Takes everything after "goods_id=". Newlines are then removed from name, price, image
        // and id, but not from goodLink. For example,
        // "商品名称:Tea\n商品价格:9.9\n商品链接:...?goods_id=7\n商品图片:i.png" gives "Tea", "9.9", id "7" and
        // "i.png".
        String goodId = goodLink.substring((goodLink.indexOf("goods_id=")+"goods_id=".length()));
        name = name.replace("\n", "");
        price = price.replace("\n", "");
        img = img.replace("\n", "");
        goodId = goodId.replace("\n", "");
        Map<String,String> map = new HashMap<>();
        map.put("goodIcon",img);
        map.put("goodPrice",price);
        map.put("goodTitle",name);
        map.put("goodLink",goodLink);
        map.put("goodId",goodId);

        Map<String,Object> map2 = new HashMap<>();
        map2.put("data",map);
        map2.put("MsgType","26");
        // Gson writes {"data":{...},"MsgType":"26"}; the key order follows HashMap iteration.
        String s = new GsonBuilder().create().toJson(map2);
        return s;
    }

    private void queryIsService(String quName) {
        IMListNewBean mIMListNewBean = MySelfInfo.getInstance().mIMListNewBean;
        if (mIMListNewBean != null) {
            if (mIMListNewBean.getCustomerService() != null && mIMListNewBean.getCustomerService().size() != 0) {
                int size = mIMListNewBean.getCustomerService().size();
                for (int i = 0; i < size; i++) {
                    //判断是否是客服个人用户时
                    if (identify.equals(mIMListNewBean.getCustomerService().get(i).getUserId() + "")) {
                    }
                }
            }
        }
    }

    /**
     * Each entry is compiled as a regex. matches() requires the whole text to match, so a pattern
     * "abc" does not flag "xabc". An invalid entry makes Pattern.compile throw
     * PatternSyntaxException, which is not caught here. An empty list returns false.
     */
    private boolean queryMsg(String name) {
        //敏感词查询
        boolean bMsg = false;
        if (!strMsgList.isEmpty()) {
            for (int i = 0, size = strMsgList.size(); i < size; i++) {
                Pattern p = Pattern.compile(strMsgList.get(i));
                Matcher m = p.matcher(name);
                if (m.matches()) {
                    bMsg = true;
                    break;
                } else {
                    bMsg = false;
                }
            }
        } else {
            bMsg = false;
        }
        return bMsg;
    }

    /**
     * outTime caches the last automatic-message time. A failed database read shows a toast and
     * leaves outTime at 0, which is then handled as a first visit.
     */
    private void queryByName(String name) {
        if (outTime == 0) {
            try {
                outTime = DBUtils.queryMsg("" + identify);
            } catch (Exception e) {
                ToastUtils.showShort(mContext, "没有权限");
            }
            // 0 means no record yet: a row is added and one automatic message is sent.
            if (outTime == 0) {
                // 首次提交进来,增加时间.
                DBUtils.addMsg(strName, System.currentTimeMillis(), identify);
                sendMes(7, 0);
            } else {
                // 第二次之后的时间
                long hour = JsonRes.getInstance(mContext).getHour(outTime, System.currentTimeMillis());
                // Sends again only when getHour reports more than 12 between the stored time and
                // now; for example, 13 triggers a send and updates the record, while 12 does not.
                if (hour > 12) {
                    sendMes(7, 0);
                    DBUtils.updateMsg(strName, System.currentTimeMillis(), identify);
                }
            }
        } else {
            // 当系统有时间时
            long hour = JsonRes.getInstance(mContext).getHour(outTime, System.currentTimeMillis());
            if (hour > 12) {
                sendMes(7, 0);
                DBUtils.updateMsg(strName, System.currentTimeMillis(), identify);
            }
        }
    }

    private void setSensitiveMsg() {
        if (MySelfInfo.getInstance().getWlpzBeanList() != null) {
            for (int i = 0, size = MySelfInfo.getInstance().getWlpzBeanList().size(); i < size; i++) {
                // Any entry whose name contains "sensitive-words" qualifies, and the last one
                // found wins. Role 3 gets the subtitle and every other role gets the title.
                if (MySelfInfo.getInstance().getWlpzBeanList().get(i).getName().contains("sensitive-words")) {
                    if (MySelfInfo.getInstance().getRole() == 3) {
                        userMsg = MySelfInfo.getInstance().getWlpzBeanList().get(i).getSubtitle();
                    } else {
                        userMsg = MySelfInfo.getInstance().getWlpzBeanList().get(i).getTitle();
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether this user is muted before any send action, so every action waits for
     * one network round trip.
     */
    public void getSend(final int sendId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("imei", SplaActivity.strImei);

        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/shutup", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    // With res_code 200, "datas" becomes the mute flag unless strImei is null, in
                    // which case 0 is used. Any other res_code also passes 0.
                    if (obj.getInt("res_code") == 200) {
                        obj_data = obj.optInt("datas");
                        if (SplaActivity.strImei == null) {
                            sendMes(sendId, 0);
                        } else {
                            sendMes(sendId, obj_data);
                        }
                    } else {
                        sendMes(sendId, 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure is treated as not muted, so the action still runs.
                sendMes(sendId, 0);
            }
        });
    }

    /**
     * 点击：提醒回复、官方客服
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_remind:    // 提醒回复
                postRemind();
                break;
            case R.id.civ_chat_official_service:    // 官方客服
                // Opens a new chat with the service account, passing its id, the display name and
                // the configured avatar.
                Intent i = new Intent(mContext, ChatActivity.class);
                i.putExtra("identify", "" + mServiceId);
                i.putExtra("nickname", "示例官方");
                i.putExtra("leftImg", "" + mServiceAvater);
                startActivity(i);
                break;
        }
    }
}
