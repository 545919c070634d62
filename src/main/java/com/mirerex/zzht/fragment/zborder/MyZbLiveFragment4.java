/*
 * Shows one seller's history list of forecasts, playback recordings, live rooms and short videos
 * in a two-column grid, fetched ten at a time from the hislives endpoint. Network callbacks only
 * parse and store data, then post a message code to DataHandler. The handler then copies pages
 * into the adapter's list, removes deleted items, toggles the empty view, or fills the static
 * CurLiveInfo and starts the matching player screen. Delete and open actions are reached through
 * adapter item listeners and depend on the item's type field. Paging state lives in startNum and
 * amountNum, which onRefresh and onLoadMore update before each request.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.HomePageLiveRecyAdapter3;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyOrderBean;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the recycler view's load listener in initView, so the list calls onRefresh and
 * onLoadMore on this fragment.
 */
public class MyZbLiveFragment4 extends BaseFragment implements CustomeRecyclerView.OnLoadDataListener {
    private View view;
    public static boolean isLogTF = false;

    /**
     * Set to true just before a playback screen is started from the handler, and cleared again on
     * the next onResume.
     */
    private boolean isFirstIn = false;
    private Dialog proDialog;
    private HomePageLiveRecyAdapter3 adapter;
    private CustomeRecyclerView recyclerView;//内容
    private ImageView imgBackTop;//返回顶部
    private Intent intent;
    private LinearLayout linListNo;//如果list为空，点击刷新
    private Context mContext;
    private String mSellerId;
    private String mUserId;

    /**
     * mList holds only the most recently parsed page, while newList is the list the adapter was
     * built with and shows; the handler copies mList into newList.
     */
    private List<MyLiveBean> mList = new ArrayList<>();
    private List<MyLiveBean> newList = new ArrayList<>();
    /**
     * startNum is the server offset and amountNum the page size, so the first page asks for
     * start=0&amount=10 and two load-mores then ask for start=20&amount=10.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private boolean isTF = false;

    private LiveBean bean;

    private boolean isEnd = false;
    /**
     * Every list change and screen launch runs through this handler, so it happens on the thread
     * that owns the handler after the network callback has finished.
     */
    private DataHandler mHandler = new DataHandler(this);
    private Dialog deleteDialog;
    private boolean isOnRefresh = false;
    /**
     * Reset on each response; when false, the handler gets -1 and isTF and isEnd are set to true.
     */
    private boolean mRequestSuccess = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle arguments = getArguments();
        mSellerId = arguments.getString("sellerId");
        mUserId = arguments.getString("userId");
    }

    /**
     * The two ids go into the argument bundle instead of fields, so onCreate can read them back
     * whenever the fragment is created.
     */
    public static MyZbLiveFragment4 getInstance(String sellerId, String userId) {
        MyZbLiveFragment4 trueB = new MyZbLiveFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("sellerId", sellerId);
        bundle.putString("userId", userId);
        trueB.setArguments(bundle);
        return trueB;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zb_live3, container, false);
        initView();
        requestData();
        return view;
    }

    /**
     * Builds the progress dialog, the empty-state retry, the back-to-top button, the grid and the
     * adapter's delete and click listeners.
     */
    private void initView() {
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        linListNo = (LinearLayout) view.findViewById(R.id.zball2_live_list_no);
        // The retry button hides the empty view, shows the progress dialog and requests again with
        // the current startNum; the handler dismisses the dialog on whatever message comes back.
        view.findViewById(R.id.iv_empty_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                requestData();
            }
        });
        recyclerView = (CustomeRecyclerView) view.findViewById(R.id.zball2_live_recyclerview);
        imgBackTop = (ImageView) view.findViewById(R.id.zball2_live_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // Two columns laid out vertically. Pull-to-refresh is switched off below, so new pages
        // come only through load-more.
        StaggeredGridLayoutManager staggerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggerManager);
        recyclerView.setEnableLoadMore(true);
        recyclerView.setEnableRefresh(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setLoadListener(this);
        // The adapter keeps a reference to newList, so every handler change to newList must be
        // followed by notifyDataSetChanged.
        adapter = new HomePageLiveRecyAdapter3(getActivity(), newList);
        // The viewed seller's id is handed to the adapter along with the list.
        adapter.setLookedUserId(mSellerId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDeleteClickLitener(new HomePageLiveRecyAdapter3.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // When onIsLog returns true, the user is sent to login and nothing is deleted.
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    // A new dialog is made for each delete; it is dismissed in that request's
                    // callbacks.
                    deleteDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                    deleteDialog.setContentView(R.layout.progress_dialog);
                    // The item type chooses the endpoint: 1 is a forecast (PUT), 2 a recording
                    // (POST) and 3 a short video. Any other type shows no dialog and sends no
                    // request.
                    int type = newList.get(position).getType();
                    if (type == 1) {
                        deleteDialog.show();
                        deletePre(newList.get(position).getLiveId(), position);
                    } else if (type == 2) {
                        deleteDialog.show();
                        deleteVod(newList.get(position).getLiveId(), position);
                    } else if (type == 3) {
                        deleteDialog.show();
                        int liveId = newList.get(position).getLiveId();
                        deleteSVideo(position, liveId);
                    }
                }
            }
        });
        adapter.setOnItemClickLitener(new HomePageLiveRecyAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // isOnClick is static and is only cleared in onResume, so after one accepted tap
                // every item tap is ignored until a screen returns to this fragment.
                if (isOnClick) {
                    return;
                }
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    Log.i("sssd", "my zb live:" + MyZbAllLivePerActivity3.strType2 + "-----" + newList.get(position).getType() + "-----" + newList.get(position).getIsVod());
                    isOnClick = true;
                    // A second debounce; when it rejects a tap, isOnClick has already been set to
                    // true.
                    if (ToolFunUtil.NoDoubleClick()) {
                        int type = newList.get(position).getType();
                        if (type == 1) {
                            intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                            intent.putExtra("ygId", "" + newList.get(position).getLiveId());
                            intent.putExtra("typeYG", "banner");
                            // Fills the shared order bean for the preview screen. The seller id is
                            // parsed with Integer.parseInt, so a non-numeric MySelfInfo id throws
                            // NumberFormatException.
                            MyOrderBean.getInstance().setOrderIiveId(newList.get(position).getLiveId());
                            MyOrderBean.getInstance().setOrderMaiJiaId(Integer.parseInt(MySelfInfo.getInstance().getId()));
                            MyOrderBean.getInstance().setOrderTitle(newList.get(position).getSubject());
                            // The first goods item's details become the order content; a missing,
                            // empty or detail-less goods list gives an empty string.
                            if (newList.get(position).getGoods() != null && newList.get(position).getGoods().size() > 0 && newList.get(position).getGoods().get(0).getDetails() != null) {
                                MyOrderBean.getInstance().setOrderContent(newList.get(position).getGoods().get(0).getDetails());
                            } else {
                                MyOrderBean.getInstance().setOrderContent("");
                            }
                            startActivity(intent);
                        } else {
                            // Non-forecast items are launched by the handler: type 2 posts code
                            // 55, and any other type posts 56 with the type in arg2. arg1 carries
                            // the list position.
                            Message msg = Message.obtain();
                            if (type == 2) {
                                msg.what = 55;
                            } else {
                                msg.what = 56;
                                msg.arg2 = type;
                            }
                            msg.arg1 = position;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes a recording for the current user. On res_code 200 it posts 201 so the handler
     * removes the row at position; any other code only shows a failure toast.
     */
    private void deleteVod(int liveId, final int position) {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("liveId", liveId);
        // The body is form-encoded with a bearer token from MySelfInfo; the host comes from
        // ZZHTWAI over https.
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/recorder/delete", params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    int res_code = new JSONObject(s).getInt("res_code");
                    deleteDialog.dismiss();
                    if (res_code == 200) {
                        Message msg = new Message();
                        msg.what = 201;
                        msg.arg1 = position;
                        mHandler.sendMessage(msg);
                    } else {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---删除回放失败信息---" + msg.toString());
                deleteDialog.dismiss();
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Deletes a forecast through a PUT to forecast/{liveId}, sending only userId in the body. On
     * res_code 200 it posts 200 to remove the row.
     */
    private void deletePre(int liveId, final int position) {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecast/" + liveId, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    int res_code = new JSONObject(s).getInt("res_code");
                    deleteDialog.dismiss();
                    if (res_code == 200) {
                        Message msg = Message.obtain();
                        msg.what = 200;
                        msg.arg1 = position;
                        mHandler.sendMessage(msg);
                    } else {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---删除预告失败信息---" + msg.toString());
                deleteDialog.dismiss();
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //删除短视频
    private void deleteSVideo(final int position, int videoId) {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/video/delete";
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("videoId", videoId);
        JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                deleteDialog.dismiss();
                ToastUtils.showShort(mContext, "删除成功");
                Message msg = Message.obtain();
                msg.what = 202;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String string) {
                ToastUtils.showShort(mContext, "删除失败");
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Static and holding only a SoftReference, so queued messages do not keep a strong reference
     * to the fragment.
     */
    static class DataHandler extends android.os.Handler {
        SoftReference<MyZbLiveFragment4> sofs;

        DataHandler(MyZbLiveFragment4 fragment) {
            sofs = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyZbLiveFragment4 fragment4 = sofs.get();
            // Messages that arrive after the fragment is gone, detached, or its activity is
            // finishing are dropped.
            if (fragment4 != null && !fragment4.isDetached() && fragment4.getActivity() != null && !fragment4.getActivity().isFinishing()) {
                // The progress dialog is dismissed for every message code, including the delete
                // and launch codes.
                fragment4.proDialog.dismiss();
                // Code 0 is a first page. newList is replaced by mList, the empty view follows the
                // new size, and isEnd is reset.
                if (msg.what == 0) {
                    fragment4.newList.clear();
                    int size = fragment4.mList.size();
                    for (int i = 0; i < size; i++) {
                        fragment4.newList.add(fragment4.mList.get(i));
                    }
                    if (fragment4.newList.size() == 0) {
                        fragment4.linListNo.setVisibility(View.VISIBLE);
                    } else
                        fragment4.linListNo.setVisibility(View.GONE);
                    fragment4.adapter.notifyDataSetChanged();
                    fragment4.isEnd = false;
                } else if (msg.what == 1) {
                    int size = fragment4.mList.size();
                    for (int i = 0; i < size; i++) {
                        fragment4.newList.add(fragment4.mList.get(i));
                    }
                    fragment4.isTF = true;
                    fragment4.adapter.notifyDataSetChanged();
                } else if (msg.what == 200) {
                    int posi = msg.arg1;
                    fragment4.newList.remove(posi);
                    fragment4.adapter.notifyDataSetChanged();
                    if (fragment4.newList.isEmpty()) {
                        fragment4.linListNo.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 201) {
                    int tion = msg.arg1;
                    fragment4.newList.remove(tion);
                    fragment4.adapter.notifyDataSetChanged();
                    if (fragment4.newList.isEmpty()) {
                        fragment4.linListNo.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 55) {
                    // Code 55 opens a recording's playback. In "zbgozb" mode a VideoFinishBean is
                    // posted first, and the host activity is finished after launch.
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        EventBus.getDefault().post(new VideoFinishBean());
                    }
                    int positon = msg.arg1;
                    CurLiveInfo.setHostID(MyZbAllLivePerActivity3.strZbId2 + "");
                    CurLiveInfo.setHostName(MyZbAllLivePerActivity3.nickname_to_live);
                    CurLiveInfo.setYishou(fragment4.newList.get(positon).getOrderQuantity() + "");
                    CurLiveInfo.setLiveId(fragment4.newList.get(positon).getLiveId() + "");
                    Intent intent = new Intent(fragment4.getActivity(), PlayBackActivity.class);
                    intent.putExtra("id_status", 0);
                    MySelfInfo.getInstance().setIdStatus(0);
                    intent.putExtra("liveBean2", fragment4.bean);
                    intent.putExtra("ways", "receiver_back_live");
                    intent.putExtra("liveId", fragment4.newList.get(positon).getLiveId() + "");
                    if (StringUtils.isBlank(MyZbAllLivePerActivity3.icon_to_live)) {
                        CurLiveInfo.setHostAvator("http://images.example/default_icon.png");
                    } else if (!MyZbAllLivePerActivity3.icon_to_live.contains("http://")) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbAllLivePerActivity3.icon_to_live);
                    } else {
                        CurLiveInfo.setHostAvator(MyZbAllLivePerActivity3.icon_to_live);
                    }
                    // The playback URL is set only when the item has a stream; otherwise
                    // CurLiveInfo keeps its earlier value.
                    if (fragment4.newList.get(positon).getStream() != null) {
                        CurLiveInfo.setPlayUrl(fragment4.newList.get(positon).getStream().getPlayBackUrl());
                    }
                    CurLiveInfo.setRoomNum(fragment4.newList.get(positon).getLiveId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(fragment4.newList.get(positon).getChatId());
                    CurLiveInfo.setAddress(fragment4.newList.get(positon).getAddress() + "");
                    CurLiveInfo.setLiveTitle(fragment4.newList.get(positon).getSubject());
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + fragment4.newList.get(positon).getCoverImagePath());
                    fragment4.isFirstIn = true;
                    fragment4.startActivity(intent);
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        fragment4.getActivity().finish();
                    }
                    fragment4.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (msg.what == 202) {
                    int position = msg.arg1;
                    fragment4.newList.remove(position);
                    fragment4.adapter.notifyDataSetChanged();
                    if (fragment4.newList.isEmpty()) {
                        fragment4.linListNo.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 56) {
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        EventBus.getDefault().post(new VideoFinishBean());
                    }
                    int positon = msg.arg1;
                    int type = msg.arg2;
                    CurLiveInfo.setHostID(MyZbAllLivePerActivity3.strZbId2 + "");
                    CurLiveInfo.setHostName(MyZbAllLivePerActivity3.nickname_to_live);
                    CurLiveInfo.setYishou(fragment4.newList.get(positon).getOrderQuantity() + "");
                    CurLiveInfo.setLiveId(fragment4.newList.get(positon).getLiveId() + "");
                    if (StringUtils.isBlank(MyZbAllLivePerActivity3.icon_to_live)) {
                        CurLiveInfo.setHostAvator("http://images.example/default_icon.png");
                    } else if (!MyZbAllLivePerActivity3.icon_to_live.contains("http://")) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbAllLivePerActivity3.icon_to_live);
                    } else {
                        CurLiveInfo.setHostAvator(MyZbAllLivePerActivity3.icon_to_live);
                    }
                    CurLiveInfo.setRoomNum(fragment4.newList.get(positon).getLiveId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(fragment4.newList.get(positon).getChatId());
                    CurLiveInfo.setAddress(fragment4.newList.get(positon).getAddress() + "");
                    CurLiveInfo.setLiveTitle(fragment4.newList.get(positon).getSubject());
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + fragment4.newList.get(positon).getCoverImagePath());
                    // Type 0 plays the RTMP URL in the live player and always finishes the host
                    // activity. getStream() is called here with no null check.
                    if (type == 0) {
                        CurLiveInfo.setPlayUrl(fragment4.newList.get(positon).getStream().getRtmpPlayhUrl());
                        Intent intent = new Intent(fragment4.getActivity(), LiveTwoPlayActivity.class);
                        intent.putExtra("id_status", 0);
                        intent.putExtra("liveId", fragment4.newList.get(positon).getLiveId() + "");
                        fragment4.getActivity().startActivity(intent);

                        fragment4.getActivity().finish();
                        fragment4.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (type == 3) {
                        CurLiveInfo.setPlayUrl(fragment4.newList.get(positon).getStream().getPlayBackUrl());
                        Intent intentv = new Intent(fragment4.getActivity(), ShortVideoPlayerActivity.class);
                        fragment4.dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, fragment4.newList.get(positon).getLiveId());
                        fragment4.getActivity().startActivity(intentv);
                        if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                            fragment4.getActivity().finish();
                        }
                        fragment4.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                } else if (msg.what == -1) {
                    if (fragment4.startNum == 0 || fragment4.newList == null || fragment4.newList.isEmpty()) {
                        fragment4.linListNo.setVisibility(View.VISIBLE);
                    }

                }
                super.handleMessage(msg);
            }

        }
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isOnRefresh = true;
            startNum = 0;
            requestData();
        }
        stopLoading();
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isOnRefresh = false;
            startNum += amountNum;
            requestData();
        }
        stopLoading();
    }

    /**
     * Ends both the load-more and the refresh indicator, so it fits either trigger.
     */
    private void stopLoading() {
        recyclerView.loadComplete();
        recyclerView.refreshComplete();
    }

    /**
     * Puts the source type and id on the intent and also saves them through ToolFunUtil, so the
     * player screen gets them either way.
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type, id);
    }

    /**
     * Fetches one page at startNum. On success the page is stored in mList and code 0 or 1 is
     * posted; otherwise code -1 is posted.
     */
    private void requestData() {
        boolean needLogin = ZZMainUtils.onIsLog();
        // When onIsLog returns true, userId is sent as "0" and overwrites mUserId for all later
        // requests.
        if (needLogin) {
            mUserId = "0";
        }
        // type=0 and the shared device-info query from SplaActivity are always sent. Only start
        // changes between pages.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + mSellerId + "&userId=" + mUserId + "&type=0&" + SplaActivity.URL_DEVICE_INFO + "&start=" + startNum + "&amount=" + amountNum;
        JsonRes.getInstance(mContext).getServiceRes(null, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (mHandler != null) {
                    JSONObject resultObj = JsonHelper.loadJSON(string);
                    if (resultObj != null) {
                        if (JsonHelper.getInt(resultObj, "res_code") == 200) {
                            JSONArray resultArray = JsonHelper.getJSONArray(resultObj, "datas");
                            // An empty or missing datas array counts as a failure and also tells
                            // the list there are no more pages.
                            if (resultArray != null && resultArray.length() > 0) {
                                mRequestSuccess = true;
                                mList.clear();
                                // mList is replaced by the parsed list. Clearing the old list
                                // first is safe because the handler has already copied its items
                                // into newList.
                                mList = JSON.parseArray(resultArray.toString(), MyLiveBean.class);
                                isTF = true;
                                // startNum 0 means the page replaces the list (code 0); any other
                                // offset means the page is appended (code 1).
                                if (startNum == 0) {
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            } else {
                                mRequestSuccess = false;
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            mRequestSuccess = false;
                        }
                    } else {
                        mRequestSuccess = false;
                    }
                    if (!mRequestSuccess) {
                        isTF = true;
                        isEnd = true;
                        mHandler.sendEmptyMessage(-1);
                    }
                    stopLoading();

                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && !isDetached()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-1);
                    }
                    stopLoading();
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-1);
                    }
                    stopLoading();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Returning to this fragment re-enables item taps that were blocked by the static
        // isOnClick flag.
        super.onResume();
        isOnClick = false;
        if (isFirstIn) {
            isFirstIn = false;
        }

    }

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    public static boolean isOnClick = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued messages, so no list update or screen launch runs after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
