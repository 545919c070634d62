/*
 * Shows one seller's live sessions from the hislives endpoint as a paged list, fetching five
 * entries at a time on a background thread and handing each parsed page to a main-thread Handler
 * that fills the adapter's list. Paging is driven by a scroll listener through the shared fields
 * startNum, isTF and isEnd, which the network callbacks set again after each response. Tapping an
 * entry either opens the bottom login dialog or, depending on the static strType2 of
 * MyZbAllLivePerActivity2, fills the static CurLiveInfo and starts a playback or live screen. The
 * login dialog offers phone registration, phone login and a WeChat path whose activity results are
 * forwarded to UMShareAPI.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.views.LiveActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity2;
import com.mirerex.zzht.adapter.HomePageLiveRecyAdapter;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.liveandpre.LiveFMListFragment;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment depends on MyZbAllLivePerActivity2 having set its static seller id, user id and
 * type before it is created, because the request URL and click routing read them directly.
 */
public class MyZbLiveFragment2 extends BaseFragment {
    public static boolean isLogTF = false;
    private String UserName;
    private SharedPreferences ZzShare;
    private HomePageLiveRecyAdapter adapter;
    private String headimgurl;
    private ImageView imgBackTop;
    private Intent intent;
    private LinearLayout linListNo;
    MyListView listview;
    private Dialog logDialog;
    private Dialog logweixinDialog;
    private LoginHelper mLoginHeloper;
    private UMShareAPI mShareAPI;
    private String name;
    private String nickname;
    private String openid;
    private XRecyclerView recyclerView;
    private String unionid;
    private View view;
    /**
     * Set before a playback or live screen is started and cleared again in onResume.
     */
    private boolean isFirstIn = false;
    /**
     * Holds only the most recently parsed page; newList below is the accumulated list the adapter
     * displays.
     */
    private List<LiveBean> mList = new ArrayList();
    private List<LiveBean> newList = new ArrayList();
    /**
     * Offset of the page being requested. The scroll listener raises it by 5 and a failed request
     * lowers it by 5, so these steps must stay equal to amountNum.
     */
    private int startNum = 0;
    private int amountNum = 5;
    /**
     * True once a response has been handled. It starts false, so a failed first page leaves scroll
     * paging switched off.
     */
    private boolean isTF = false;
    private boolean isEnd = false;
    private boolean isfirst = false;
    /**
     * Builds and sends one page request. It runs on a plain Thread, and the HTTP callbacks write
     * the shared paging fields.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            RequestParams rp = new RequestParams();
            // The login state is re-read on each request, so a login made after the fragment
            // opened changes later pages.
            MyZbLiveFragment2.this.UserName = MyZbLiveFragment2.this.ZzShare.getString("ZzUserName", "null");
            String url;
            // "null" is the default returned when no user name is stored, so it stands for "not
            // logged in", and userId is then sent empty.
            if (MyZbLiveFragment2.this.UserName.equals("null")) {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + MyZbAllLivePerActivity2.strZbId2 + "&userId=&type=0&" + SplaActivity.URL_DEVICE_INFO + "&start=" + MyZbLiveFragment2.this.startNum + "&amount=" + MyZbLiveFragment2.this.amountNum;
            } else {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + MyZbAllLivePerActivity2.strZbId2 + "&userId=" + MyZbAllLivePerActivity2.strUserId2 + "&type=0&" + SplaActivity.URL_DEVICE_INFO + "&start=" + MyZbLiveFragment2.this.startNum + "&amount=" + MyZbLiveFragment2.this.amountNum;
            }
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    // Parses the "datas" array of the JSON body into LiveBean objects. A body
                    // without that key throws JSONException, which is only printed, and nothing
                    // else changes, including isTF.
                    if (s != null) {
                        try {
                            // This clears the previous page object before mList is replaced. Its
                            // entries were already copied into newList, so the shown rows are not
                            // affected.
                            MyZbLiveFragment2.this.mList.clear();
                            JSONArray jsonArray = new JSONObject(s).getJSONArray("datas");
                            MyZbLiveFragment2.this.mList = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                            Log.i("ssssd", MyZbLiveFragment2.this.mList.size() + "------mlist.size");
                            if (MyZbLiveFragment2.this.mList.size() != 0) {
                                MyZbLiveFragment2.this.isTF = true;
                                // Offset 0 means the first page, which replaces the shown list
                                // (message 0). Any later offset appends (message 1).
                                if (MyZbLiveFragment2.this.startNum == 0) {
                                    MyZbLiveFragment2.this.handler.sendEmptyMessage(0);
                                } else {
                                    MyZbLiveFragment2.this.handler.sendEmptyMessage(1);
                                }
                            } else {
                                // An empty page marks the end. isEnd stops all further scroll
                                // fetches, and no message is sent, so the adapter is not
                                // refreshed.
                                MyZbLiveFragment2.this.isTF = true;
                                MyZbLiveFragment2.this.isEnd = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Only later pages are rolled back. At offset 0 there is nothing to undo.
                    if (MyZbLiveFragment2.this.startNum > 0) {
                        MyZbLiveFragment2.this.startNum = MyZbLiveFragment2.this.startNum - 5;
                        MyZbLiveFragment2.this.isTF = true;
                    }
                    // A short toast reports the network failure in every case, including the first
                    // page.
                    Toast.makeText(MyZbLiveFragment2.this.getActivity(), "网络不给力哦", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
    /**
     * Applies parsed pages to newList. Created without a Looper argument, it runs on the thread
     * that built the fragment, which keeps adapter updates off the network thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // newList is the same list instance the adapter was given, so it is cleared and
                // refilled in place rather than reassigned, and the adapter is then told to
                // redraw.
                MyZbLiveFragment2.this.newList.clear();
                Log.i("sssd", MyZbLiveFragment2.this.mList.size() + "sss");
                for (int i = 0; i < MyZbLiveFragment2.this.mList.size(); i++) {
                    MyZbLiveFragment2.this.newList.add(MyZbLiveFragment2.this.mList.get(i));
                }
                MyZbLiveFragment2.this.adapter.notifyDataSetChanged();
            } else if (msg.what == 1) {
                for (int i = 0; i < MyZbLiveFragment2.this.mList.size(); i++) {
                    MyZbLiveFragment2.this.newList.add(MyZbLiveFragment2.this.mList.get(i));
                }
                Log.i("sssd", "上拉" + MyZbLiveFragment2.this.newList.size());
                MyZbLiveFragment2.this.adapter.notifyDataSetChanged();
            } else if (msg.what == 5 && MyZbLiveFragment2.this.openid != null && !MyZbLiveFragment2.this.openid.equals("")) {
                MyZbLiveFragment2.this.isfirst = true;
                MyZbLiveFragment2.this.mLoginHeloper.tlsLogin("wechat", MyZbLiveFragment2.this.openid, "1");
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_my_zb_live2, container, false);
        // ZzShare must be set before the first fetch starts, because the runnable reads the stored
        // user name from it.
        this.ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        this.UserName = this.ZzShare.getString("ZzUserName", "null");
        initPhotoDialog();
        initView();
        // The first page is requested after initView, so the adapter already exists when the
        // Handler posts message 0.
        new Thread(this.runnable).start();
        return this.view;
    }

    private void initView() {
        this.linListNo = (LinearLayout) this.view.findViewById(R.id.zball2_live_list_no);
        this.recyclerView = (XRecyclerView) this.view.findViewById(R.id.zball2_live_recyclerview);
        this.imgBackTop = (ImageView) this.view.findViewById(R.id.zball2_live_backtop);
        this.imgBackTop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyZbLiveFragment2.this.recyclerView.smoothScrollToPosition(0);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so the scroll listener is the only thing that loads more entries
        // after the first page.
        this.recyclerView.setPullRefreshEnabled(false);
        this.adapter = new HomePageLiveRecyAdapter(getActivity(), this.newList);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickLitener(new HomePageLiveRecyAdapter.OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                // Login is checked at tap time. A logged-out user gets the login dialog instead of
                // any screen.
                MyZbLiveFragment2.this.UserName = MyZbLiveFragment2.this.ZzShare.getString("ZzUserName", "null");
                if (MyZbLiveFragment2.this.UserName.equals("null")) {
                    MyZbLiveFragment2.this.logDialog.show();
                } else {
                    Log.i("sssd", "my zb live:" + MyZbAllLivePerActivity2.strType2);
                    // "ygzb" opens the tapped session. "zbzb" lets only the first entry close this
                    // screen, and any other strType2 value makes a tap do nothing.
                    if (MyZbAllLivePerActivity2.strType2.equals("ygzb")) {
                        // isVod equal to 1 selects the playback screen, and any other value
                        // selects the live screen. Both paths fill CurLiveInfo the same way.
                        if (MyZbLiveFragment2.this.newList.get(position).getIsVod() == 1) {
                            Intent intent = new Intent(MyZbLiveFragment2.this.getActivity(), PlayBackActivity.class);
                            intent.putExtra("ways", "live");
                            intent.putExtra("id_status", 0);
                            MySelfInfo.getInstance().setIdStatus(0);
                            // The playback path also publishes the whole bean through a static
                            // field of LiveFMListFragment, which the live path does not do.
                            LiveFMListFragment.liveBean = MyZbLiveFragment2.this.newList.get(position);
                            // Appending "" turns these values into strings. A null username or
                            // address becomes the text "null".
                            CurLiveInfo.setHostID(MyZbLiveFragment2.this.newList.get(position).getUserDTO().getUserId() + "");
                            CurLiveInfo.setHostName(MyZbLiveFragment2.this.newList.get(position).getUserDTO().getUsername() + "");
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbLiveFragment2.this.newList.get(position).getUserDTO().getIcon());
                            CurLiveInfo.setRoomNum(MyZbLiveFragment2.this.newList.get(position).getRoomId());
                            // Member count 1 and admire count 15 are fixed values, not taken from
                            // the bean.
                            CurLiveInfo.setMembers(1);
                            CurLiveInfo.setAdmires(15);
                            CurLiveInfo.setImID(MyZbLiveFragment2.this.newList.get(position).getChatId());
                            CurLiveInfo.setAddress(MyZbLiveFragment2.this.newList.get(position).getAddress() + "");
                            CurLiveInfo.setLiveTitle(MyZbLiveFragment2.this.newList.get(position).getSubject());
                            MyZbLiveFragment2.this.isFirstIn = true;
                            MyZbLiveFragment2.this.startActivity(intent);
                            MyZbLiveFragment2.this.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            return;
                        }
                        Intent intent = new Intent(MyZbLiveFragment2.this.getActivity(), LiveActivity.class);
                        intent.putExtra("id_status", 0);
                        MySelfInfo.getInstance().setIdStatus(0);
                        CurLiveInfo.setHostID(MyZbLiveFragment2.this.newList.get(position).getUserDTO().getUserId() + "");
                        CurLiveInfo.setHostName(MyZbLiveFragment2.this.newList.get(position).getUserDTO().getUsername() + "");
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbLiveFragment2.this.newList.get(position).getUserDTO().getIcon());
                        CurLiveInfo.setRoomNum(MyZbLiveFragment2.this.newList.get(position).getRoomId());
                        CurLiveInfo.setMembers(1);
                        CurLiveInfo.setAdmires(15);
                        CurLiveInfo.setImID(MyZbLiveFragment2.this.newList.get(position).getChatId());
                        CurLiveInfo.setAddress(MyZbLiveFragment2.this.newList.get(position).getAddress() + "");
                        CurLiveInfo.setLiveTitle(MyZbLiveFragment2.this.newList.get(position).getSubject());
                        MyZbLiveFragment2.this.isFirstIn = true;
                        MyZbLiveFragment2.this.startActivity(intent);
                        MyZbLiveFragment2.this.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    } else if (MyZbAllLivePerActivity2.strType2.equals("zbzb")) {
                        // Position 0 closes the hosting activity and goes back. Any other position
                        // shows a toast and stays.
                        if (position == 0) {
                            MyZbLiveFragment2.this.getActivity().finish();
                        } else {
                            Toast.makeText(MyZbLiveFragment2.this.getActivity(), "您正在观看其他直播～", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // The same layout manager that was set above is captured so the listener can read the last
        // visible position.
        final LinearLayoutManager lm = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging trigger. isTF is cleared here and set again once a response is parsed or
                // a later page fails (its offset is rolled back), so a scroll never starts a
                // second fetch while one is pending. isEnd stops fetching after an empty page.
                // startNum is advanced by 5 before the fetch, so the request asks for the next
                // block. For example, after the first page
                // startNum becomes 5 and the request is start=5&amount=5. The next trigger comes
                // once the last visible position reaches startNum - 3, that is position 2 for
                // startNum 5.
                if (lm.findLastVisibleItemPosition() >= MyZbLiveFragment2.this.startNum - 3 && !MyZbLiveFragment2.this.isEnd && MyZbLiveFragment2.this.isTF) {
                    MyZbLiveFragment2.this.isTF = false;
                    MyZbLiveFragment2.this.startNum = MyZbLiveFragment2.this.startNum + 5;
                    new Thread(MyZbLiveFragment2.this.runnable).start();
                } else {
                    // The back-to-top button is shown only once the last visible position is past
                    // 3. The check below overrides the visibility set in this branch.
                    MyZbLiveFragment2.this.imgBackTop.setVisibility(View.GONE);
                }
                if (lm.findLastVisibleItemPosition() > 3) {
                    MyZbLiveFragment2.this.imgBackTop.setVisibility(View.VISIBLE);
                } else {
                    MyZbLiveFragment2.this.imgBackTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returning from a started screen clears isFirstIn and closes the WeChat progress dialog if
     * one was created.
     */
    public void onResume() {
        super.onResume();
        if (this.isFirstIn) {
            this.isFirstIn = false;
        }
        if (this.logweixinDialog != null) {
            this.logweixinDialog.dismiss();
        }
    }

    /**
     * Builds the login dialog once per view creation. The item click only shows or hides it, so
     * its listeners are wired here a single time.
     */
    private void initPhotoDialog() {
        this.logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        this.logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = this.logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        // The login dialog sits at the bottom of the screen and is stretched to the full display
        // width.
        dlgwin.setGravity(Gravity.BOTTOM);
        // The dialog is widened to the display width taken from the activity's window manager.
        lp.width = display.getWidth();
        this.logDialog.getWindow().setAttributes(lp);
        TextView register = (TextView) this.logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView) this.logDialog.findViewById(R.id.log_phone_loging);
        Button cancel = (Button) this.logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) this.logDialog.findViewById(R.id.weixin_log);
        // The WeChat option swaps the login dialog for a progress dialog. That dialog is kept in a
        // field so onResume can dismiss it when the user comes back.
        weixinlog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobclickAgent.onEvent(MyZbLiveFragment2.this.getActivity(), "wxlogin_btn");
                MyZbLiveFragment2.this.logDialog.dismiss();
                MyZbLiveFragment2.this.logweixinDialog = new Dialog(MyZbLiveFragment2.this.getActivity(), R.style.peogress_dialog);
                MyZbLiveFragment2.this.logweixinDialog.setContentView(R.layout.progress_dialog);
                MyZbLiveFragment2.this.logweixinDialog.show();
                MyZbLiveFragment2.this.logWeiXin();
            }
        });
        // Register and login both dismiss the dialog first and then open their own screens with
        // the same slide animation.
        register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyZbLiveFragment2.this.logDialog.dismiss();
                Intent intent = new Intent(MyZbLiveFragment2.this.getActivity(), GetAuthCodeActivity.class);
                MyZbLiveFragment2.this.startActivity(intent);
                MyZbLiveFragment2.this.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyZbLiveFragment2.this.logDialog.dismiss();
                Intent intent = new Intent(MyZbLiveFragment2.this.getActivity(), LoginActivity.class);
                MyZbLiveFragment2.this.startActivity(intent);
                MyZbLiveFragment2.this.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyZbLiveFragment2.this.logDialog.dismiss();
            }
        });
    }

    /**
     * Stores the UMShareAPI instance that onActivityResult later forwards results to.
     */
    private void logWeiXin() {
        this.mShareAPI = UMShareAPI.get(getActivity());
        final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    }

    /**
     * mShareAPI is assigned only in logWeiXin, so this forwarding relies on the WeChat option
     * having been tapped before a result arrives.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
