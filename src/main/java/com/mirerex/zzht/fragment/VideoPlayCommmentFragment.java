/*
 * Shows the comment list for one live id and lets the user post comments, reply to comments and
 * praise them. Comments load from an HTTP endpoint in pages of 20, using the size of the local
 * list as the start offset. The network and helper callbacks never touch the views directly: they
 * store results or pack them into a Message for mHandler, and handleMessage updates the adapter. A
 * request sequence counter and the isRequest flag together let resetData switch to another live id
 * and drop any response still in flight. Reply state is captured in onReply and read later by
 * toComment when the user presses send.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.CommentBean;
import com.mirerex.zzht.fragment.mainvideo.room.VideoPlayCommentAdapter;
import com.mirerex.zzht.fragment.mainvideo.room.VideoPlayCommentHelper;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.SoftKeyBoardListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.event.CommentEvent;
import com.mirerex.zzht.utils.ui.KeyboardUtil;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论Fragment
 */
public class VideoPlayCommmentFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; every view lookup in initView goes through it.
     */
    private View mConvertView;
    private CustomeRecyclerView mRecyclerView;

    private VideoPlayCommentAdapter mAdapter;
    private Context mContext;

    private ViewStub mErrorStub;
    private LinearLayoutManager mManager;

    /**
     * Mirror of all comments loaded so far. Its size is the start offset of the next page, and it
     * decides whether a page replaces or extends the adapter data and whether the progress dialog
     * is shown.
     */
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Latest parsed page. The network callback sets it and setNewData applies it on the handler;
     * null means there is nothing to apply.
     */
    private List<CommentBean> newList;

    private String mLiveId;

    /**
     * Message codes for mHandler. Each callback posts one of them so the matching UI work runs in
     * handleMessage.
     */
    private static final int LOAD_SUCCEED_CODE = 100;
    private static final int LOAD_ERROR_CODE = 101;

    private static final int PARISE_SUCCEED_CODE = 102;
    private static final int PARISE_ERROR_CODE = 103;
    private static final int REPLY_SUCCEED_CODE = 104;
    private static final int REPLY_ERROR_CODE = 105;


    private VideoPlayCommentHelper mHelper;
    private Dialog proDialog;

    /**
     * The reply target fields below are filled in onReply and read only by toComment.
     */
    private String mParentId;
    private CommentBean mCommentBean;

    private int mPosition;
    private int mChildPosition;

    private RelativeLayout search_layout;
    private EditText et;
    private TextView tvSend;

    /**
     * 0 posts a top-level comment to the live room, 1 replies to a first-level comment, 2 replies
     * to a second-level comment. It goes back to 0 whenever the keyboard hides.
     */
    private int mType;

    /**
     * The id is stored under "liveId"; onCreateView reads it back with getString under the same
     * key.
     */
    public static VideoPlayCommmentFragment newInstance(String liveId) {

        Bundle args = new Bundle();

        VideoPlayCommmentFragment tabFragment = new VideoPlayCommmentFragment();

        args.putSerializable("liveId", liveId);

        tabFragment.setArguments(args);

        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hosting activity; it is later cast to Activity for SoftKeyBoardListener and also
        // used for the adapter, helper and toasts.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mConvertView = inflater.inflate(R.layout.fragment_video_play_comment, container, false);

        mHelper = new VideoPlayCommentHelper(mContext);

        // Without arguments mLiveId stays null until resetData sets it.
        if (getArguments() != null) {

            mLiveId = getArguments().getString("liveId");

        }

        initView();

        return mConvertView;
    }

    @Override
    public void onShowProdialog() {
        // Dismisses any earlier dialog first, so repeated calls do not leave an unreferenced
        // dialog on screen.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        proDialog.show();
    }

    @Override
    public void onDismisProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }


    /**
     * Wires the views, the adapter, the paging listener, the praise and reply clicks, the helper
     * callbacks, the send paths and the keyboard listener, then starts the first page load.
     */
    private void initView() {
        mRecyclerView = (CustomeRecyclerView) mConvertView.findViewById(R.id.recycler);

        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_error_layout_stub);

        search_layout = (RelativeLayout) mConvertView.findViewById(R.id.search_layout);
        et = (EditText) mConvertView.findViewById(R.id.et);
        tvSend = (TextView) mConvertView.findViewById(R.id.tv_send);

        mManager = new LinearLayoutManager(mContext);

        mManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mManager);

        mAdapter = new VideoPlayCommentAdapter(mContext);

        mRecyclerView.setAdapter(mAdapter);



        mRecyclerView.setEnableRefresh(false);

        mRecyclerView.setLoadListener(new CustomeRecyclerView.OnLoadDataListener() {
            @Override
            public void onRefresh() {

                // Clearing the list sets the start offset back to 0, so the next response is the
                // first page and replaces the adapter data.
                list.clear();

                newList = null;

                getCommentData();
            }

            @Override
            public void onLoadMore() {

                // The list is kept, so the offset continues from the current size: after 40
                // comments the next request asks for start=40.
                newList = null;

                getCommentData();
            }
        });



        mAdapter.setOnItemClickListener(new VideoPlayCommentAdapter.OnItemClickListener() {
            @Override
            public void onPariseClick(CommentBean entity, int position, int twoPosition, int type) {
                if (entity != null) {
                    mHelper.setPraise(entity.id, position, twoPosition, type);
                }
            }

            @Override
            public void onReply(String parentId, CommentBean entity, int position, int twoPositon, int type) {
                // Only stores the target and opens the keyboard; nothing is sent until the user
                // presses send.
                if (entity != null) {
                    //回复的父评论id
                    mParentId = parentId;
                    mCommentBean = entity;

                    mPosition = position;
                    mChildPosition = twoPositon;

                    //回复的类型：当前用于一二级
                    mType = type;

                    et.setHint("回复@" + entity.userDTO.getNickname());
                    KeyboardUtil.showKeybord(et);
                }

            }
        });

        mHelper = new VideoPlayCommentHelper(mContext);

        mHelper.setCommentCallBack(new VideoPlayCommentHelper.ICommentCallBack() {

            @Override
            public void pariseSucceed(String id, int postion, int twoPosition, int type) {
                //1.点赞成功
                Message message = Message.obtain();

                Bundle bundle = new Bundle();

                bundle.putInt("arg1", type);
                bundle.putInt("arg2", postion);
                bundle.putInt("arg3", twoPosition);

                message.setData(bundle);
                message.what = PARISE_SUCCEED_CODE;

                mHandler.sendMessage(message);
            }

            @Override
            public void pariseError(String id, int postion, int twoPosition, int type) {
                //2.点赞失败
                mHandler.sendEmptyMessage(PARISE_ERROR_CODE);
            }

            @Override
            public void replySucceed(String id, CommentBean commentBean, int postion, int twoPosiiton, int type) {
                //3.回复成功
                Message message = Message.obtain();

                Bundle bundle = new Bundle();
                bundle.putSerializable("commentBean", commentBean);

                bundle.putInt("type", type);
                bundle.putInt("position", postion);
               message.setData(bundle);
               message.what = REPLY_SUCCEED_CODE;

               mHandler.sendMessage(message);
            }

            @Override
            public void replyError(String id, int postion, int twoPosiiton, int type) {
              //4.回复失败
                mHandler.sendEmptyMessage(REPLY_ERROR_CODE);
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // the toast.
                String content = et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(mContext, "回复不能为空!");
                } else {
                    KeyboardUtil.hideKeybord(et);
                    // The field is cleared after the content is captured, so toComment still gets
                    // the text.
                    et.setText("");

                    toComment(content);
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the field holds text.
                if (s != null && !TextUtils.isEmpty(s)) {
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.GONE);
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = et.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(mContext, "回复不能为空!");
                    } else {
                        KeyboardUtil.hideKeybord(et);
                        et.setText("");
                        toComment(content);
                    }

                }
                // Returns true for every action id, so the editor action is consumed even when it
                // is not IME_ACTION_SEND.
                return true;
            }
        });

        //判断键盘的状态
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                //还原数据
                mType = 0;

                et.setText("");
                et.setHint("回复多多，有惊喜，点赞也可以...");

            }
        });

        getCommentData();
    }

    /**
     * Type 0 sends empty ids and zero positions; type 1 sends the parent position with child
     * position 0; type 2 sends both positions. Any other mType sends nothing.
     */
    private void toComment(String content) {
        if (mType == 0) {
            //回复的和id为空，parentId为0 ，type为0
            mHelper.setReply(mLiveId, "", "", "", content, 0,0, 0);

        } else if (mType == 1) {
            mHelper.setReply(mLiveId, mParentId, mCommentBean.id, mCommentBean.userId, content, mPosition, 0,1);

        } else if (mType == 2) {
            mHelper.setReply(mLiveId, mParentId, mCommentBean.id, mCommentBean.userId, content, mPosition, mChildPosition,2);

        }


    }

    /**
     * Bumping mRequestSeq makes a response still in flight for the old id return early: a request
     * captured with 3 sees 4 and is ignored. Clearing isRequest lets the new request start at
     * once, and removing queued LOAD_SUCCEED messages stops an old page already parsed from being
     * appended.
     */
    public void resetData(String liveId){
        this.mLiveId = liveId;

        mRequestSeq++;
        isRequest = false;
        newList = null;
        mHandler.removeMessages(LOAD_SUCCEED_CODE);

        list.clear();

        getCommentData();

    }


    /**
     * The first page (list empty) goes to the adapter with true and later pages with false. The
     * page is then appended to list, and the empty stub is shown only if the total is still 0. For
     * example, 20 then 5 items end with a list size of 25.
     */
    private void setNewData() {
        if (newList != null) {

            if (list.size() == 0) {
                mAdapter.setData(newList, true);


            } else {
                mAdapter.setData(newList, false);

            }

            list.addAll(newList);

            if (list.size() == 0) {
                mErrorStub.setVisibility(View.VISIBLE);
            } else {
                mErrorStub.setVisibility(View.GONE);
            }

        }

    }

    //点赞数改变
    private void setPariseData(int type, int position, int twoPosition) {
        if (mAdapter != null) {
            mAdapter.resetPariseData(type, position, twoPosition);
        }
    }

    //评论回复的刷新
    //type: 0为回复直播间，1为回复一级评论，2为回复二级评论
    public void setReplyData(Bundle replyData) {
        if (replyData != null) {

            CommentBean tempBean = (CommentBean) replyData.getSerializable("commentBean");


            int tempType = replyData.getInt("type");
            int tempPosition = replyData.getInt("position");
            if (tempBean != null) {
                EventBus.getDefault().post(new CommentEvent(tempBean.liveId));

                if (tempType == 0) {
                  if(mErrorStub.getVisibility() == View.VISIBLE){
                      mErrorStub.setVisibility(View.GONE);
                  }
                    //顶级评论的添加
                    list.add(0,tempBean);

                    mAdapter.addItemData(tempBean);

                } else if (tempType == 1 || tempType == 2) {
                    //二级评论/多级评论
                    mAdapter.addSubItemData(tempBean,tempPosition);
                }

            }
        }
    }



    /**
     * Set before a request starts and cleared only by callbacks whose sequence still matches, so a
     * second call while a request is pending does nothing.
     */
    private boolean isRequest;

    /**
     * Incremented by resetData; each request captures its value to detect that it has gone stale.
     */
    private int mRequestSeq;

    /**
     * 获取评论页面评论数据
     */
    public void getCommentData() {
        //防止还没请求完的时候，又在请求
        if (!isRequest) {
            // The progress dialog is shown only for the first page; later pages rely on the list's
            // load-more indicator.
            if(list.size() == 0){
                onShowProdialog();
            }
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/video?userId=" + MySelfInfo.getInstance().getId() + "&liveId=" + mLiveId + "&start=" + list.size() + "&amount=" + 20;

            isRequest = true;

            // Captured so the callbacks can compare it with the current counter.
            final int requestSeq = mRequestSeq;

            JsonRes.getInstance(mContext).getServiceRes(new RequestParams(), url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    isRequest = false;

                    // The dialog and the refresh and load indicators are closed before parsing, so
                    // they stop whatever the parse outcome.
                    onDismisProDialog();

                    mRecyclerView.refreshComplete();

                    mRecyclerView.loadComplete();

                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // Only res_code 200 is parsed and applied; any other code posts no message
                        // and shows no toast.
                        if (jsonObject.getInt("res_code") == 200) {
                            String datas = jsonObject.getString("datas");

                            //解析json数据
                            newList = JSON.parseArray(datas, CommentBean.class);

                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(LOAD_SUCCEED_CODE);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        // Malformed JSON is reported with the same network-error toast as a failed
                        // request.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(LOAD_ERROR_CODE);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    isRequest = false;
                    onDismisProDialog();

                    mRecyclerView.refreshComplete();

                    mRecyclerView.loadComplete();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(LOAD_ERROR_CODE);
                    }
                }
            });
        }
    }


    /**
     * Created in the field initializer without a Looper argument, so it is bound to the Looper of
     * the thread that constructs the fragment.
     */
    private RefreshHandler mHandler = new RefreshHandler(this);

    private static class RefreshHandler extends Handler {
        //弱引用持有Fragment，避免内存泄露
        WeakReference<VideoPlayCommmentFragment> wrf;

        RefreshHandler(VideoPlayCommmentFragment fragment) {
            this.wrf = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPlayCommmentFragment fragment = wrf.get();
            // Messages are dropped if the fragment has been collected or detached.
            if (fragment != null) {
                if (!fragment.isDetached()) {
                    switch (msg.what) {

                        case LOAD_SUCCEED_CODE:
                            fragment.setNewData();

                            break;
                        case PARISE_SUCCEED_CODE:
                            Bundle data = msg.getData();

                            fragment.setPariseData(data.getInt("arg1"), data.getInt("arg2"), data.getInt("arg3"));

                            break;
                        // Praise, load and reply errors fall through to the same network-error
                        // toast.
                        case PARISE_ERROR_CODE:

                        case LOAD_ERROR_CODE:
                        case REPLY_ERROR_CODE:
                            ToastUtils.showShort(fragment.mContext, "网络异常,请稍后重试");
                            break;
                        case REPLY_SUCCEED_CODE:
                            fragment.setReplyData(msg.getData());

                            break;
                    }
                }
            }
        }
    }
}
