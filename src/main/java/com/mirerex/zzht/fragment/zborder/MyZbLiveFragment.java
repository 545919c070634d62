/*
 * Shows a list of live sessions fetched from the hislives endpoint for the seller and user ids
 * held in static fields of MyZbAllLivePerActivity. It supports pull-to-refresh and load-more.
 * runnable starts the HTTP request from a new thread, using startNum and amountNum. Its success
 * callback parses "datas" into mList and posts message 0 (first page, replace) or 1 (later page,
 * append) to handler, which fills newList, the list backing the adapter. An empty result shows the
 * empty view directly from the callback. A row tap needs a stored username; otherwise the login
 * dialog appears. With one, the static strType decides whether to fill CurLiveInfo and open a
 * playback or live screen, go to MainActivity, or close the host activity.
 */
package com.mirerex.zzht.fragment.zborder;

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
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LiveActivity;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity;
import com.mirerex.zzht.adapter.MyNewLiveAdapter;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.liveandpre.LiveFMListFragment;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyZbLiveFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{

    private View view;
    private boolean isFirstIn=false;
    /**
     * liveBean is public and static and is set to the tapped row, so other screens can read the
     * chosen session.
     */
    public static LiveBean liveBean=new LiveBean();
    /**
     * The username is read from the "ZzhtShare" preferences. The literal string "null" is the
     * default and means no user is stored.
     */
    private String UserName;
    private SharedPreferences ZzShare;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * mList holds the latest parsed page. The HTTP callback writes it and handler reads it.
     */
    private List<LiveBean> mList=new ArrayList<>();
    /**
     * newList backs the adapter, and only handler adds to it.
     */
    private List<LiveBean> newList=new ArrayList<>();
    private Dialog proDialog;
    private MyNewLiveAdapter adapter;
    private ListView listView;
    private Dialog logDialog;
    private PullToRefreshLayout ptrl;
    private LinearLayout linListNo;
    /**
     * startNum and amountNum are sent as start and amount. Both reset to 0 and 5 on refresh.
     */
    private int startNum=0;
    private int amountNum=5;
    /**
     * isTF is true while a load is in flight or after the list stays under 5 rows. While it is
     * true, onLoadMore sends nothing.
     */
    private boolean isTF=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_my_zb_live, container, false);
        ZzShare= this.getActivity().getSharedPreferences("ZzhtShare",getActivity().MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");
        // logDialog is built before any row can be clicked, because the click listener shows it.
        initPhotoDialog();
        initView();
        // The first load does not show proDialog; only a retry from the empty view shows it before
        // loading.
        new Thread(runnable).start();
        return view;
    }

    private void initView() {
        // proDialog is dismissed by handler and by the empty and failure paths of the request
        // callback.
        proDialog=new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        ptrl = (PullToRefreshLayout)view.findViewById(R.id.my_zb_live_view);
        ptrl.setOnRefreshListener(this);
        listView = (ListView)view.findViewById(R.id.my_zb_livelist_view);
        adapter = new MyNewLiveAdapter(getActivity(),newList);
        listView.setAdapter(adapter);
        linListNo = (LinearLayout)view.findViewById(R.id.myzb_live_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view hides it and repeats the request with the current
                // startNum and amountNum.
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) {
                // The username is read again at tap time, so a login made after the view was
                // created is picked up.
                UserName= ZzShare.getString("ZzUserName", "null");
                if(UserName.equals("null")){
                    logDialog.show();
                }else{
                    // strType is a static field of MyZbAllLivePerActivity, and its value selects
                    // one of the three branches below.
                    if(MyZbAllLivePerActivity.strType.equals("ygzb")){
                        // Rows with isVod equal to 1 open PlayBackActivity. This branch also sets
                        // LiveFMListFragment.liveBean; the live branch does not.
                        if(newList.get(i).getIsVod()==1){
                            Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                            intent.putExtra("id_status", 0);
                            MySelfInfo.getInstance().setIdStatus(0);
                            liveBean=newList.get(i);
                            LiveFMListFragment.liveBean=newList.get(i);
                            // CurLiveInfo is filled through static setters before the screen
                            // starts. Concatenating with "" turns ids into strings, and the avatar
                            // URL is ZZHT_URL_TEST followed by the icon path.
                            CurLiveInfo.setHostID(""+ newList.get(i).getUserDTO().getUserId());
                            CurLiveInfo.setHostName(""+newList.get(i).getUserDTO().getUsername());
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+newList.get(i).getUserDTO().getIcon());
                            CurLiveInfo.setRoomNum(newList.get(i).getRoomId());
                            CurLiveInfo.setMembers(1);
                            CurLiveInfo.setAdmires(15);
                            CurLiveInfo.setImID(newList.get(i).getChatId());
                            CurLiveInfo.setAddress(""+newList.get(i).getAddress());
                            CurLiveInfo.setLiveTitle(newList.get(i).getSubject());
                            isFirstIn=true;
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                        }else{
                            // Other rows open LiveActivity after the same CurLiveInfo setup.
                            Intent intent = new Intent(getActivity(), LiveActivity.class);
                            intent.putExtra("id_status", 0);
                            MySelfInfo.getInstance().setIdStatus(0);
                            liveBean=newList.get(i);
                            CurLiveInfo.setHostID(""+ newList.get(i).getUserDTO().getUserId());
                            CurLiveInfo.setHostName(""+newList.get(i).getUserDTO().getUsername());
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+newList.get(i).getUserDTO().getIcon());
                            CurLiveInfo.setRoomNum(newList.get(i).getRoomId());
                            CurLiveInfo.setMembers(1);
                            CurLiveInfo.setAdmires(15);
                            CurLiveInfo.setImID(newList.get(i).getChatId());
                            CurLiveInfo.setAddress(""+newList.get(i).getAddress());
                            CurLiveInfo.setLiveTitle(newList.get(i).getSubject());
                            isFirstIn=true;
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }

                    }else if(MyZbAllLivePerActivity.strType.equals("search")){
                        // For "search" the app returns to MainActivity with logType "log". Any
                        // other strType finishes the host activity.
                        Intent intent=new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("logType","log");
                        startActivity(intent);
                    }else{
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Setting isTF blocks load-more while the first page is fetched again at start 0, amount
        // 5.
        isTF=true;
        startNum=0;
        amountNum=5;
        new Thread(runnable).start();
    }

    /**
     * 准备数据
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            RequestParams rp = new RequestParams();
            // The request takes ids from static fields and appends SplaActivity.URL_DEVICE_INFO.
            // For example, after one load-more it sends start=5 and amount=10.
            String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/hislives?sellerId="+ MyZbAllLivePerActivity.strZbId+"&userId="+ MyZbAllLivePerActivity.strUserId+"&type=0&"+ SplaActivity.URL_DEVICE_INFO+"&start="+startNum+"&amount="+amountNum;
            HttpRequest.get(url, rp, new StringHttpRequestCallback(){
                @Override
                protected void onSuccess(String Json) {
                    super.onSuccess(Json);
                    if(Json!=null){
                        try {
                            mList.clear();
                            JSONObject jsonObject = new JSONObject(Json);
                            // If "datas" is missing, getJSONArray throws a JSONException, which is
                            // caught below, and no handler message is sent.
                            JSONArray jsonArray = jsonObject.getJSONArray("datas");
                            mList = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                            Log.i("ssssd",mList.size()+"------mlist.size");
                            if(mList.size()!=0){
                                // A non-empty result at startNum 0 replaces the list (message 0);
                                // any other start appends (message 1).
                                if(startNum==0){
                                    handler.sendEmptyMessage(0);
                                }else{
                                    handler.sendEmptyMessage(1);
                                }
                            }else{
                                if(mList.size()==0){
                                    // The empty view appears only when nothing is shown yet, so an
                                    // empty later page keeps the existing rows.
                                    if(newList.size()==0) {
                                        // This view change and refreshFinish run inside the
                                        // callback rather than through the handler. The progress
                                        // dialog is dismissed below on this empty path.
                                        linListNo.setVisibility(View.VISIBLE);
                                    }
                                }
                                proDialog.dismiss();
                                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Failure clears isTF so load-more can retry, then shows the empty view and a
                    // toast.
                    proDialog.dismiss();
                    isTF=false;
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    linListNo.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(),"网络不给力哦",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };



    /**
     * Created during fragment construction, this Handler runs on that thread's Looper. Every
     * message dismisses proDialog first.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            proDialog.dismiss();
            if(msg.what==0){
                newList.clear();
                Log.i("sssd",mList.size()+"sss");
                // Message 0 copies every row of the page into newList after clearing it.
                for(int i=0;i<mList.size();i++){
                    newList.add(mList.get(i));
                }
                if(newList.size()==0){
                    linListNo.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                isTF=false;
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
            }else if(msg.what==1){
                // Appended pages skip rows whose isVod is 1, while the first page keeps all rows.
                for(int i=0;i<mList.size();i++){
                    if(mList.get(i).getIsVod()!=1){
                        newList.add(mList.get(i));
                    }
                }
                isTF=false;
                // The check counts all of newList, not just the page. For example, 3 rows in total
                // sets isTF and stops further load-more.
                if(newList.size()<5){
                    isTF=true;
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // isFirstIn is set just before a screen is started from a row and cleared here on return.
        if(isFirstIn){
            isFirstIn=false;
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // If no load is running, isTF is set and both startNum and amountNum grow by 5, e.g. 0/5
        // to 5/10 to 10/15.
        if(!isTF){
            isTF=true;
            startNum=startNum+5;
            amountNum=amountNum+5;
            new Thread(runnable).start();
        }
        // isTF is always true by this point, so the load-more footer is finished right away rather
        // than waiting for the response.
        if(isTF){
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    private void initPhotoDialog() {
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The login dialog window is anchored to the bottom and set to the full display width.
        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 宽度
        logDialog.getWindow().setAttributes(lp);
        TextView register = (TextView)logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView)logDialog.findViewById(R.id.log_phone_loging);
        Button cancel = (Button)logDialog.findViewById(R.id.no_log_diass);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button dismisses the dialog before starting its screen, so the dialog is
                // not left open behind it.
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
            public void onClick(View view) {
                logDialog.dismiss();
            }
        });
    }
}
