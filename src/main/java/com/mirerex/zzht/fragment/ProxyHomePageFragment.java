/*
 * Shows the signed-in seller's live broadcasts and previews in a two-column grid, loaded five at a
 * time from the agentHislives endpoint, and lets the user open or delete entries. Network
 * callbacks post numbered messages to the handler, which is the only place that changes newList
 * and notifies the adapter. Message 0 replaces the list, 1 appends a page, 200 and 201 remove a
 * deleted entry, and 55 and 56 open the playback or live screen. Paging state (startNum, isTF,
 * isEnd, isOne) is shared by the scroll listener, the loading runnable and the handler. Item taps
 * are gated by the static isOnClick flag, which onResume clears.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.ProxyHomePageActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.adapter.HomePageLiveRecyAdapter3;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.MyOrderBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyHomePageFragment extends BaseFragment {


    private View view;
    private ImageView imgBackTop;
    /**
     * Preferences file "ZzhtShare". Its "ZzUserName" key is read with the literal string "null" as
     * default, and every login check in this class compares against that string.
     */
    private SharedPreferences ZzShare;
    private String UserName;
    /**
     * Set just before starting a playback or live screen and cleared in onResume; nothing else in
     * this class reads it.
     */
    private boolean isFirstIn = false;

    /**
     * Detail record of the last tapped broadcast. getLiveDe's callback fills it, and the handler
     * puts it into the intent for messages 55 and 56.
     */
    private LiveBean bean;


    MyListView listview;


    private HomePageLiveRecyAdapter3 adapter;
    private Dialog proDialog;
    private Dialog deleteDialog;
    /**
     * Holds only the most recently fetched page. The runnable's callback replaces it, and the
     * handler copies it into newList.
     */
    private List<MyLiveBean> mList = new ArrayList<MyLiveBean>();
    /**
     * Backing list of the adapter, so its indices are the positions the item and delete listeners
     * receive. Change it only on the handler's thread, then notify the adapter.
     */
    private List<MyLiveBean> newList = new ArrayList<MyLiveBean>();
    /**
     * Empty-state view. Tapping it hides it, shows the progress dialog and retries the load at the
     * current startNum.
     */
    private LinearLayout linListNo;

    private Intent intent;
    /**
     * Offset of the page to request. The scroll listener advances it by 5, matching amountNum, so
     * pages are requested at 0, 5, 10 and so on.
     */
    private int startNum = 0;
    private int amountNum = 5;

    /**
     * True when no page request is in flight. It is cleared before a page load starts and set
     * again in the load callback, so one burst of scroll events starts at most one request.
     */
    private boolean isTF = false;
    /**
     * Set once the server returns an empty page, which stops further paging; message 0 resets it.
     */
    private boolean isEnd = false;
    private XRecyclerView recyclerView;
    private boolean isfirst = false;
    /**
     * Remembers that some page returned data. A later empty page then only ends paging instead of
     * showing the empty-state view.
     */
    private boolean isOne = false;
    public static boolean isLogTF = false;
    /**
     * Static, so it blocks repeated item taps across instances until a detail request fails or
     * onResume runs.
     */
    public static boolean isOnClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_proxy_home_page, container, false);
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // The default "null" is the sentinel for no stored user; the runnable and the listeners
        // test against it.
        UserName = ZzShare.getString("ZzUserName", "null");
        initView();
        // The first page load starts at once with startNum 0; its result arrives as message 0.
        new Thread(runnable).start();
        return view;
    }

    private void initView() {


        // Progress dialog, dismissed by the handler on every message and by the load failure path.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        linListNo = (LinearLayout) view.findViewById(R.id.zball2_live_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();
            }
        });

        recyclerView = (XRecyclerView) view.findViewById(R.id.zball2_live_recyclerview);
        imgBackTop = (ImageView) view.findViewById(R.id.zball2_live_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is disabled. New data comes only from scroll paging and the empty-view
        // retry.
        recyclerView.setPullRefreshEnabled(false);
        // The adapter is given newList itself, so calling notifyDataSetChanged after changing
        // newList is enough to redraw.
        adapter = new HomePageLiveRecyAdapter3(getActivity(), newList);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemDeleteClickLitener(new HomePageLiveRecyAdapter3.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // The user name is reread on each tap, so a login or logout since the view was
                // created is respected.
                UserName = ZzShare.getString("ZzUserName", "null");
                if (!UserName.equals("null")) {
                    deleteDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                    deleteDialog.setContentView(R.layout.progress_dialog);

                    // Type 0 entries are playback recordings and can be deleted only when getIsVod
                    // is 1. Type 1 entries are previews, and other types do nothing. The dialog is
                    // shown before the request and dismissed in its callback.
                    if (newList.get(position).getType() == 0) {
                        //回放
                        if (newList.get(position).getIsVod() == 1) {
                            deleteDialog.show();
                            deleteVod(newList.get(position).getLiveId(), position);
                        }
                    } else if (newList.get(position).getType() == 1) {
                        //预览
                        deleteDialog.show();
                        deletePre(newList.get(position).getLiveId(), position);
                    }

                }
            }
        });


        adapter.setOnItemClickLitener(new HomePageLiveRecyAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {


                // The flag is set before the detail request, so a second tap during the network
                // round trip is ignored.
                if (!ProxyHomePageFragment.isOnClick) {
                    UserName = ZzShare.getString("ZzUserName", "null");
                    if (!UserName.equals("null")) {

                    Log.i("sssd", "my zb live:" + ProxyHomePageActivity.strType2 + "-----" + newList.get(position).getType() + "-----" + newList.get(position).getIsVod());
                    ProxyHomePageFragment.isOnClick = true;
                    // When strType2 is "zbgozb", the host activity is finished and a toast says
                    // another live stream is being watched. In that case isOnClick stays true
                    // until onResume.
                    if (!ProxyHomePageActivity.strType2.equals("zbgozb")) {

                        if (newList.get(position).getType() == 0) {//直播

                            // IsVod 1 asks for playback detail (types 0, message 55); any other
                            // value asks for live detail (types 1, message 56).
                            if (newList.get(position).getIsVod() == 1) {
                                getLiveDe(newList.get(position).getLiveId(), position, 0);
                            } else {
                                getLiveDe(newList.get(position).getLiveId(), position, 1);
                            }
                        } else {
                            // Previews go straight to the details screen without a detail request.
                            // The order singleton receives the live id, the user's id as seller
                            // id, the subject, and the first goods item's details or an empty
                            // string.
                            intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                            intent.putExtra("ygId", "" + newList.get(position).getLiveId());
                            intent.putExtra("typeYG", "banner");
                            MyOrderBean.getInstance().setOrderIiveId(newList.get(position).getLiveId());
                            MyOrderBean.getInstance().setOrderMaiJiaId(Integer.parseInt(MySelfInfo.getInstance().getId()));
                            MyOrderBean.getInstance().setOrderTitle(newList.get(position).getSubject());
                            if (newList.get(position).getGoods() != null && newList.get(position).getGoods().size() > 0 && newList.get(position).getGoods().get(0).getDetails() != null) {

                                MyOrderBean.getInstance().setOrderContent(newList.get(position).getGoods().get(0).getDetails());
                            } else {
                                MyOrderBean.getInstance().setOrderContent("");
                            }
                            startActivity(intent);
                            //进入预览详情
                        }
                    } else if (ProxyHomePageActivity.strType2.equals("zbgozb")) {
                        getActivity().finish();
                        Toast.makeText(getActivity(), "您正在观看其他直播～", Toast.LENGTH_SHORT).show();
                    }

                    }
                }
            }
        });

        final GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        //绑定监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取到最后一个可见的ItemPosition

                Log.i("sssd", "onScrollStateChanged" + lm.findLastVisibleItemPosition());
                // Loads the next page when the last visible position reaches three below startNum,
                // no end has been seen and no load is in flight. For example, with startNum 5 any
                // position of 2 or more qualifies; startNum becomes 10 and the runnable requests
                // start=10. isTF is cleared first so later scroll events don't start another
                // request.
                if (lm.findLastVisibleItemPosition() >= startNum - 3 && !isEnd && isTF) {
                    isTF = false;
                    startNum = startNum + 5;
                    new Thread(runnable).start();
                } else {

                    imgBackTop.setVisibility(View.GONE);
                }

                // This check runs last, so it alone decides the back-to-top button's visibility:
                // the button is shown once the last visible position passes 3.
                if (lm.findLastVisibleItemPosition() > 3) {
                    imgBackTop.setVisibility(View.VISIBLE);
                } else {
                    imgBackTop.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Fetches the detail of one live entry and hands it to the handler. The parsed bean is stored
     * in the field, and types 0 or 1 picks message 55 (playback) or 56 (live), with the tapped
     * position in arg1. Every path that posts no message clears isOnClick so the list accepts taps
     * again.
     */
    private void getLiveDe(int liveId, final int position, final int types) {


        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + liveId + "?&" + SplaActivity.URL_DEVICE_INFO;
        HttpRequest.get(url, rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);
                        int res_code = jsonObject.getInt("res_code");
                        if (res_code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("datas");

                            bean = JSON.parseObject(obj.toString(), LiveBean.class);


                            Message msg = new Message();
                            if (types == 0) {
                                msg.what = 55;
                            } else if (types == 1) {
                                msg.what = 56;
                            }
                            msg.arg1 = position;
                            handler.sendMessage(msg);
                            // Returns here so isOnClick stays set while the handler opens the next
                            // screen.
                            return;
                        }
                    }
                    ProxyHomePageFragment.isOnClick = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProxyHomePageFragment.isOnClick = false;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProxyHomePageFragment.isOnClick = false;
                Log.i("sssd", "livefmlistfragment is failure");
            }
        });
    }

    /**
     * Deletes a playback recording with an authorized form POST of userId and liveId. On res_code
     * 200, message 201 removes the entry at the given position; any other code or a network
     * failure shows a "delete failed" toast.
     */
    private void deleteVod(int liveId, final int position) {


        RequestParams params = new RequestParams();
        // The bearer token and user id come from the MySelfInfo singleton, so the user must be
        // signed in there before deleting.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());

        params.addFormDataPart("liveId", liveId);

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
                        handler.sendMessage(msg);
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
                deleteDialog.dismiss();
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes a preview by PUT to the forecast endpoint for liveId, sending userId as form data.
     * On res_code 200 it posts message 200 with the position; otherwise it shows the same failure
     * toast as deleteVod.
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
                        Message msg = new Message();
                        msg.what = 200;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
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
                deleteDialog.dismiss();
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests the page at startNum with amountNum entries, using the stored user's id as both
     * seller id and user id. The URL is built only when a user name is stored. The thread only
     * starts the asynchronous request, and the results return through the callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();

            String url = "";

            UserName = ZzShare.getString("ZzUserName", "null");
            if (!UserName.equals("null")) {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/agentHislives?sellerId=" + MySelfInfo.getInstance().getId() + "&userId=" + MySelfInfo.getInstance().getId() + "&type=0&" + SplaActivity.URL_DEVICE_INFO + "&start=" + startNum + "&amount=" + amountNum;
            }
            Log.i("sssd", url + "--");

            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);

                    if (s != null) {
                        try {
                            mList.clear();
                            JSONObject jsonobject = new JSONObject(s);
                            JSONArray jsonArray = jsonobject.getJSONArray("datas");
                            // parseArray replaces mList with a new list, so the clear above only
                            // empties the old one.
                            mList = JSON.parseArray(jsonArray.toString(), MyLiveBean.class);

                            // A non-empty page sends message 0 when startNum is 0 (replace the
                            // list) and message 1 otherwise (append). An empty page after earlier
                            // data only marks the end. An empty first result shows the empty-state
                            // view and closes the progress dialog here, because no message is
                            // posted.
                            if (mList.size() != 0) {
                                isTF = true;
                                isOne = true;
                                if (startNum == 0) {
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            } else if (mList.size() == 0 && isOne) {
                                isTF = true;
                                isEnd = true;
                            } else {
                                isTF = true;
                                isEnd = true;
                                if (linListNo != null) {
                                    linListNo.setVisibility(View.VISIBLE);
                                }

                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // The failure toast asks the user to retry later. isTF is not set again on
                    // this path.
                    proDialog.dismiss();

                    Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Clears the tap gate when the user returns from a launched screen, so items can be tapped
        // again.
        isOnClick = false;
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the progress dialog, even when no load was pending.
            proDialog.dismiss();
            if (msg.what == 0) {
                // First page: newList is rebuilt from mList and isEnd is reset, so a retry from
                // the empty view starts paging anew.
                newList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    newList.add(mList.get(i));
                }
                if (newList.size() == 0) {
                    linListNo.setVisibility(View.VISIBLE);
                } else {
                    linListNo.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
                isEnd = false;
            } else if (msg.what == 1) {
                // The next page is appended after the current entries, and isTF is set again here
                // as well as in the callback.
                for (int i = 0; i < mList.size(); i++) {
                    newList.add(mList.get(i));
                }
                isTF = true;
                Log.i("sssd", "上拉" + newList.size());
                adapter.notifyDataSetChanged();

            } else if (msg.what == 200) {// 删除预览视频

                int posi = msg.arg1;
                // arg1 is the position captured when delete was tapped. Removing by index shifts
                // later entries up, and the empty-state view appears when the last entry goes.
                newList.remove(posi);
                adapter.notifyDataSetChanged();
                if (newList.size() == 0) {
                    linListNo.setVisibility(View.VISIBLE);
                }
                //删除直播
            } else if (msg.what == 201) {
                int tion = msg.arg1;
                newList.remove(tion);
                adapter.notifyDataSetChanged();
                if (newList.size() == 0) {
                    linListNo.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 55) {

                int positon = msg.arg1;

                // Playback: the intent carries the fetched bean and the live id. The CurLiveInfo
                // statics are filled from the tapped entry, with the signed-in user set as host,
                // and are read by the next screen.
                Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                intent.putExtra("id_status", 0);
                MySelfInfo.getInstance().setIdStatus(0);
                //直播对象
                intent.putExtra("liveBean2", bean);
                intent.putExtra("ways", "receiver_back_live");
                //直播id
                intent.putExtra("liveId", "" + newList.get(positon).getLiveId());

                //观看直播要传递的参数
                CurLiveInfo.setLiveId("" + newList.get(positon).getLiveId());
                //当前直播主播的id
                CurLiveInfo.setHostID("" + MySelfInfo.getInstance().getId());
                //主播姓名
                CurLiveInfo.setHostName(MySelfInfo.getInstance().getNickName());
                //获得主播卖了多少件商品,在房间里显示的
                CurLiveInfo.setYishou("" + newList.get(positon).getOrderQuantity());
                //设置主播头像
                if (StringUtils.isBlank(ProxyHomePageActivity.icon_to_live)) {
                    // A blank avatar value falls back to a fixed default icon URL.
                    CurLiveInfo.setHostAvator("http://avatar-cdn.example/default_icon.png");
                } else {
                    if (ProxyHomePageActivity.icon_to_live.indexOf("http://") == -1) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + ProxyHomePageActivity.icon_to_live);
                    } else {
                        CurLiveInfo.setHostAvator(ProxyHomePageActivity.icon_to_live);
                    }
                }
                //回放播放链接
                CurLiveInfo.setPlayUrl(newList.get(positon).getStream().getPlayBackUrl());
                //设置直播号
                CurLiveInfo.setRoomNum(newList.get(positon).getLiveId());
                //上线人数
                CurLiveInfo.setMembers(1);
                //房内点赞数量
                CurLiveInfo.setAdmires(15);
                //设置ImId
                CurLiveInfo.setImID(newList.get(positon).getChatId());
                //地址
                CurLiveInfo.setAddress("" + newList.get(positon).getAddress());
                //直播标题
                CurLiveInfo.setLiveTitle(newList.get(positon).getSubject());
                //直播封面图片的地址
                CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + newList.get(positon).getCoverImagePath());
                isFirstIn = true;

                startActivity(intent);

                // The new screen slides in from the right while this one stays in place.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            } else if (msg.what == 56) {

                int posi = msg.arg1;
                // Live: unlike playback, the avatar is always prefixed with ZZHT_URL_TEST, no play
                // URL or cover image is set, and the live id goes into CurLiveInfo rather than
                // into the intent.
                Intent intent = new Intent(getActivity(), LiveTwoPlayActivity.class);
                intent.putExtra("id_status", 0);
                MySelfInfo.getInstance().setIdStatus(0);

                //观看直播要传递的参数
                CurLiveInfo.setHostID("" + MySelfInfo.getInstance().getId());
                //主播姓名
                CurLiveInfo.setHostName(MySelfInfo.getInstance().getNickName());
                //设置主播头像
                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + ProxyHomePageActivity.icon_to_live);
                //设置直播号
                CurLiveInfo.setRoomNum(newList.get(posi).getLiveId());
                CurLiveInfo.setLiveId("" + newList.get(posi).getLiveId());
                //上线人数
                CurLiveInfo.setMembers(1);
                //房内点赞数量
                CurLiveInfo.setAdmires(15);
                //设置ImId
                CurLiveInfo.setImID(newList.get(posi).getChatId());
                //地址
                CurLiveInfo.setAddress("" + newList.get(posi).getAddress());
                //直播标题
                CurLiveInfo.setLiveTitle(newList.get(posi).getSubject());
                isFirstIn = true;

                //直播对象
                intent.putExtra("liveBean2", bean);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

}
