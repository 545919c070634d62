/*
 * Shows a paged list of live and recorded broadcasts fetched over HTTP, and opens the tapped one
 * only when a user name is stored in shared preferences. Pull-to-refresh and load-more both set
 * startNum and amountNum, then run runnable on a new thread. The request callback parses the datas
 * array into mList and messages handler with what 0 to replace the list or 1 to append to it.
 * handler copies mList into newList, which is the list the adapter displays. isTF lets only one
 * load-more run at a time, and a tap with no stored user opens a bottom login dialog instead of a
 * room.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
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
import com.mirerex.zzht.adapter.MyLiveAdapter;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.MyScrollView;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveListFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,View.OnClickListener{
    private View view;
    private ListView listView;
    private PullToRefreshLayout ptrl;
    private MyLiveAdapter adapter;
    private String name;
    private LinearLayout LinliveNo;
    private Intent intent;
    private boolean isFirstIn=false;
    /**
     * Holds only the page most recently parsed by the request callback; the handler copies it into
     * newList.
     */
    private List<LiveBean> mList = new ArrayList<>();
    /**
     * The adapter is built on this exact list, so it is only cleared and appended to, never
     * reassigned; otherwise notifyDataSetChanged would not reach the adapter's data.
     */
    private List<LiveBean> newList = new ArrayList<>();
    /**
     * Offset of the next page: 0 after a refresh, and 5 higher for each load-more. For example, a
     * refresh followed by two load-mores gives 10, so the list holds up to 15 items.
     */
    private int startNum=0;
    private int amountNum=5;
    /**
     * True while a load-more request is in flight; onLoadMore ignores further pulls until it is
     * cleared.
     */
    private boolean isTF=false;
    private SharedPreferences ZzShare;
    private String UserName;
    private PullToRefreshLayout pullToRefreshLayout;
    private Dialog logDialog,logweixinDialog;
    private LoginHelper mLoginHeloper;
    private UMShareAPI mShareAPI;
    private String nickname,openid,unionid,headimgurl;
    private  boolean  isfirst =false;
    private MyScrollView my_scroll;
    /**
     * Static, so the room or playback activity opened from a tap can read the broadcast that was
     * chosen.
     */
    public static LiveBean liveBean =new LiveBean();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_list, container,false);
        // The user name defaults to the string "null" when none is stored, and the item click
        // compares against that text.
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", getActivity().MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName","null");
        initView();
        initPhotoDialog();
        return view;
    }

    /*
   获取直播列表数据
    */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            // Example: the first load-more asks for start=5&amount=5, the next 5 after the first
            // page.
            String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/lives?start="+startNum+
                    "&amount="+amountNum+"&"+SplaActivity.URL_DEVICE_INFO;

            // The parsed data is handed to handler rather than applied here, so newList and the
            // adapter are only changed from the thread that created the handler.
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {

                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    if (s!=null) {
                        try {
                            mList.clear();
                            JSONObject allJson = new JSONObject(s);
                            JSONArray allArray=allJson.getJSONArray("datas");
                            // An empty datas array only stops the spinner; handler gets no
                            // message, so newList and the empty-state view stay as they were.
                            if (allArray.length()==0) {
                                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }else {
                                mList = JSON.parseArray(allArray.toString(), LiveBean.class);
                                // startNum decides the mode: 0 means a refresh replaced the whole
                                // list, and any other value means a page to append.
                                if (startNum == 0) {
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // On failure the list is left as it is, but isTF is reset so a later pull can
                // retry.
                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    isTF=false;
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });
        }
    };

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // what 0 comes from a refresh, so the earlier rows are dropped before the new page
                // is copied in.
                newList.clear();
                Log.i("sssd",mList.size()+"sss");
                for (int i=0;i<mList.size();i++){
                    newList.add(mList.get(i));
                }
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                // newList.size() equals the page just copied, so after a refresh it is zero only
                // if the page itself was empty.
                if (newList.size()==0){
                    LinliveNo.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Clearing isTF allows the next load-more to start. It is cleared when a
                // non-empty page arrives or the request fails.
                isTF=false;
            }else if (msg.what==1){
                // what 1 appends the page after the rows already shown, with no check for
                // duplicates.
                for (int i=0;i<mList.size();i++){
                    newList.add(mList.get(i));
                }
                isTF=false;
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                adapter.notifyDataSetChanged();

            }else if (msg.what==5){
                Log.i("sssd",unionid+"----===");
                if (!openid.equals("")&&openid!=null) {
                    isfirst=true;
                    mLoginHeloper.tlsLogin("wechat", openid, "1");
                }
            }
        }
    };

    private void initView() {
        ptrl=(PullToRefreshLayout)view.findViewById(R.id.live_view);
        ptrl.setOnRefreshListener(this);
        ptrl.autoRefresh();
        listView = (ListView) view.findViewById(R.id.livelist_view);
        LinliveNo = (LinearLayout) view.findViewById(R.id.live_lin_no);
        LinliveNo.setOnClickListener(this);


        // The adapter keeps a reference to newList, so later changes to that list show up after
        // notifyDataSetChanged.
        adapter = new MyLiveAdapter(getActivity(), newList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read again on every tap because login happens in other activities
                // and updates the same preferences.
                UserName = ZzShare.getString("ZzUserName","null");
                if (UserName.equals("null")){
                    logDialog.show();
                }else if(newList.get(position).getIsVod()==1){
                    Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                    intent.putExtra("id_status", 0);
                    MySelfInfo.getInstance().setIdStatus(0);
                    liveBean=newList.get(position);
                    // The host ID and name are joined to "" so that non-string or null values
                    // become text.
                    CurLiveInfo.setHostID(""+newList.get(position).getUserDTO().getUserId());
                    CurLiveInfo.setHostName(""+newList.get(position).getUserDTO().getUsername());
                    // The icon field is stored relative to a base URL, so the base constant is put
                    // in front of it.
                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+newList.get(position).getUserDTO().getIcon());
                    CurLiveInfo.setRoomNum(newList.get(position).getRoomId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(newList.get(position).getChatId());
                    CurLiveInfo.setAddress(""+newList.get(position).getAddress());
                    CurLiveInfo.setLiveTitle(newList.get(position).getSubject());
                    isFirstIn = true;
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }else {
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    intent.putExtra("id_status", 0);
                    MySelfInfo.getInstance().setIdStatus(0);
                    liveBean=newList.get(position);
                    CurLiveInfo.setHostID(""+newList.get(position).getUserDTO().getUserId());
                    CurLiveInfo.setHostName(""+newList.get(position).getUserDTO().getUsername());
                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+newList.get(position).getUserDTO().getIcon());
                    CurLiveInfo.setRoomNum(newList.get(position).getRoomId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(newList.get(position).getChatId());
                    CurLiveInfo.setAddress(""+newList.get(position).getAddress());
                    CurLiveInfo.setLiveTitle(newList.get(position).getSubject());
                    isFirstIn = true;
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });


    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts from offset 0, which makes the callback send what 0 and
        // replace the list.
        startNum=0;
        amountNum=5;
        new Thread(runnable).start();

    }

    /**
     * If a request is already running, the pull is closed at once and no offset change happens.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!isTF){
            isTF=true;
            // The offset is moved before the request starts, so the URL asks for the next five
            // rows after those shown.
            startNum=startNum+5;
            amountNum=5;
            new Thread(runnable).start();

        }else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.live_lin_no:
                // Tapping the empty-state view asks the layout to refresh again and hides the view
                // until another empty result.
                ptrl.autoRefresh();
                LinliveNo.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Builds the login prompt once when the view is created; the item click only shows it.
     */
    private void initPhotoDialog(){
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        // Anchored to the bottom and stretched to the display width, so the dialog appears as a
        // full-width bottom sheet.
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 设置宽度

        logDialog.getWindow().setAttributes(lp);

        TextView register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView) logDialog.findViewById(R.id.log_phone_loging);
        Button cancel = (Button) logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);
        // The WeChat option logs an analytics event, swaps the prompt for a progress dialog and
        // then calls logWeiXin.
        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "wxlogin_btn");
                logDialog.dismiss();
                logweixinDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();
                logWeiXin();

            }
        });
        // Register and login each close the prompt before starting their own activity.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });

    }
    /**
     * 微信登录
     */
    private void logWeiXin(){
        mShareAPI = UMShareAPI.get(getActivity());
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The WeChat progress dialog is closed on return to this fragment, whatever the login
        // result was.
        if (logweixinDialog != null) {
            logweixinDialog.dismiss();
        }
        if (isFirstIn) {
            isFirstIn = false;

        }
    }
}
