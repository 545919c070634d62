/*
 * Links one live room's IM group to the LiveView. initTIMListener binds the group conversation and
 * registers for incoming messages. The send methods wrap commands as JSON custom elements through
 * cmdMessage, while text messages are sent as they are. onNewMessages passes received text to the
 * view and hands commands to handleCustomMsg. mGroupId and mGroupConversation are shared by
 * sending and receiving. perpareQuitRoom should come last, because it unregisters the listener
 * once the exit command has been sent or has failed.
 */
package com.tencent.qcloud.suixinbo.presenters;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LiveView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 直播间里的 IM：收发群文字消息（内容是 JSON，由界面解析），收发命令消息（进房、退房、点赞、取消连麦），
 * 收到的交给 LiveView。命令消息是自定义消息，数据为 {"userAction": 命令, "actionParam": 参数}。
 */
public class LiveHelper implements TIMMessageListener {

    private static final String TAG = "LiveHelper";
    /**
     * The same charset encodes outgoing command JSON and decodes incoming command data, so both
     * sides read the bytes the same way.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String CMD_KEY = "userAction";
    public static final String CMD_PARAM = "actionParam";

    public static final int AVIMCMD_ENTERLIVE = 1;    // 进入直播间
    public static final int AVIMCMD_EXITLIVE = 2;     // 退出直播间
    public static final int AVIMCMD_PRAISE = 3;       // 点赞
    public static final int AVIMCMD_CANCEL_INVITE = 2057; // 取消连麦邀请，参数为被邀请者

    private final Context mContext;
    /**
     * May be null; every path that calls into the view checks this first, and handleCustomMsg is
     * reached only after onNewMessages has checked it.
     */
    private LiveView mLiveView;
    /**
     * Set by initTIMListener, or looked up on first send if sending happens before
     * initTIMListener.
     */
    private TIMConversation mGroupConversation;
    /**
     * Incoming group messages are accepted only from this peer; while it is null, no group message
     * matches.
     */
    private String mGroupId;

    public LiveHelper(Context context, LiveView liveview) {
        mContext = context;
        mLiveView = liveview;
    }

    /** 开始收 groupId 群里的消息 */
    public void initTIMListener(String groupId) {
        mGroupId = groupId;
        mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // Removing before adding means a repeated call does not leave this object registered
        // twice.
        TIMManager.getInstance().removeMessageListener(this);
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * 退出房间前：发出退出命令，停止收消息；bPurpose 为 true 时告诉界面可以退出了
     */
    public void perpareQuitRoom(final boolean bPurpose) {
        // The exit command has an empty param, and quitting goes on whether the send succeeds or
        // fails, so a network error does not hold the user in the room.
        sendGroupMessage(AVIMCMD_EXITLIVE, "", new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                finishQuit(bPurpose);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                finishQuit(bPurpose);
            }
        });
    }

    private void finishQuit(boolean bPurpose) {
        // Message delivery stops before the view is told to quit.
        TIMManager.getInstance().removeMessageListener(this);
        if (bPurpose && mLiveView != null) {
            mLiveView.readyToQuit();
        }
    }

    /** 发群命令消息 */
    public void sendGroupMessage(int cmd, String param) {
        sendGroupMessage(cmd, param, null);
    }

    private void sendGroupMessage(int cmd, String param, TIMValueCallBack<TIMMessage> callBack) {
        // Falls back to CurLiveInfo's IM id when initTIMListener has not set mGroupId.
        if (mGroupConversation == null) {
            mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,
                    mGroupId != null ? mGroupId : CurLiveInfo.getImID());
        }
        TIMMessage msg = cmdMessage(cmd, param);
        // A command that could not be built is dropped, and the given callback is not invoked in
        // that case.
        if (msg == null) {
            return;
        }
        mGroupConversation.sendMessage(msg, callBack != null ? callBack : new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.w(TAG, "send group cmd failed: " + i + " " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /** 给 destId 发单聊命令消息（如给主播点赞） */
    public void sendC2CMessage(int cmd, String param, String destId) {
        TIMMessage msg = cmdMessage(cmd, param);
        // A null destId drops the command without sending.
        if (msg == null || destId == null) {
            return;
        }
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, destId)
                .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        Log.w(TAG, "send c2c cmd failed: " + i + " " + s);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
    }

    /** 发群文字消息；发出后自己的消息也显示到界面上 */
    public void sendGroupText(final TIMMessage msg) {
        if (mGroupConversation == null) {
            mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,
                    mGroupId != null ? mGroupId : CurLiveInfo.getImID());
        }
        mGroupConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.w(TAG, "send group text failed: " + i + " " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Own messages are skipped in onNewMessages, so a sent text is shown here with the
                // user's own nickname.
                if (mLiveView == null) {
                    return;
                }
                for (int i = 0; i < timMessage.getElementCount(); i++) {
                    TIMElem elem = timMessage.getElement(i);
                    if (elem.getType() == TIMElemType.Text) {
                        mLiveView.refreshText(((TIMTextElem) elem).getText(), MySelfInfo.getInstance().getNickName());
                    }
                }
            }
        });
    }

    /**
     * For example, cmd 3 with a null param gives one custom element whose data is the UTF-8 JSON
     * with userAction 3 and actionParam "".
     */
    private static TIMMessage cmdMessage(int cmd, String param) {
        JSONObject json = new JSONObject();
        try {
            json.put(CMD_KEY, cmd);
            // A null param is stored as "", so receivers always find a string.
            json.put(CMD_PARAM, param == null ? "" : param);
        } catch (JSONException e) {
            return null;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(UTF8));
        elem.setDesc("");
        TIMMessage msg = new TIMMessage();
        // addElement must return 0 for the message to be used; any other result yields null.
        return msg.addElement(elem) == 0 ? msg : null;
    }

    /** 收消息：本群的文字和命令，以及发给自己的单聊命令（点赞） */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        if (mLiveView == null) {
            return false;
        }
        for (TIMMessage msg : list) {
            if (msg.isSelf()) {
                continue; // 自己发的在发送成功时已处理
            }
            TIMConversation conv = msg.getConversation();
            // A group message counts only if its peer equals mGroupId, while any C2C message is
            // accepted whatever its peer.
            boolean inGroup = conv != null && conv.getType() == TIMConversationType.Group
                    && conv.getPeer().equals(mGroupId);
            boolean c2c = conv != null && conv.getType() == TIMConversationType.C2C;
            if (!inGroup && !c2c) {
                continue;
            }
            String sender = msg.getSender();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                // Text is shown only from the room's group, and text arriving in C2C is ignored;
                // custom commands are handled from both.
                if (elem.getType() == TIMElemType.Text && inGroup) {
                    mLiveView.refreshText(((TIMTextElem) elem).getText(), sender);
                } else if (elem.getType() == TIMElemType.Custom) {
                    handleCustomMsg(((TIMCustomElem) elem).getData(), sender, inGroup);
                }
            }
        }
        return false;
    }

    private void handleCustomMsg(byte[] data, String sender, boolean inGroup) {
        int action;
        String param;
        try {
            JSONObject json = new JSONObject(new String(data, UTF8));
            // Custom data without userAction is ignored, and data that is not JSON is caught
            // below.
            if (!json.has(CMD_KEY)) {
                return; // 不是直播命令（如聊天的商品卡片）
            }
            action = json.getInt(CMD_KEY);
            // optString gives "" when actionParam is missing, so param is never null in the
            // switch.
            param = json.optString(CMD_PARAM);
        } catch (JSONException e) {
            return;
        }
        switch (action) {
            case AVIMCMD_ENTERLIVE:
                if (inGroup) {
                    // Enter and exit commands count only from the group; the sender id is passed
                    // as both id and name.
                    mLiveView.memberJoin(sender, sender);
                }
                break;
            case AVIMCMD_EXITLIVE:
                if (inGroup) {
                    mLiveView.memberQuit(sender, sender);
                }
                break;
            case AVIMCMD_PRAISE:
                // Praise is honoured from the group or from a direct C2C message.
                mLiveView.refreshThumbUp();
                break;
            case AVIMCMD_CANCEL_INVITE:
                // If the cancelled invitee is this user, the invite dialog closes; otherwise that
                // member's view is removed, e.g. param "m" with own id "m" hides the dialog.
                if (param.equals(MySelfInfo.getInstance().getId())) {
                    mLiveView.hideInviteDialog();
                } else {
                    mLiveView.cancelMemberView(param);
                }
                break;
            default:
                break;
        }
    }
}
