/*
 * Shows a seller's scheduled live previews in a pull-to-refresh list, fetched page by page over
 * HTTP, and lets the user subscribe to or unsubscribe from an entry or open its detail screen.
 * onCreateView reads the saved user name, builds the login dialog and the views, then starts a
 * thread that runs runnable. The runnable's async GET callback parses the "datas" array into
 * previewList2. An empty page is handled right there; otherwise it posts message 0 (replace rows)
 * or 2 (append rows) to handler, which copies the rows into the static zbpreviewList that the
 * adapter draws from. startNum, amountNum and isTF are shared by the refresh, load-more and
 * failure paths to keep paging in step.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity;
import com.mirerex.zzht.activity.myactivity.PreViewDetailsActivity2;
import com.mirerex.zzht.adapter.MyNewPreViewAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.MyOrderBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh listener of its own PullToRefreshLayout, so pull-down lands in onRefresh and
 * pull-up lands in onLoadMore.
 */
public class MyZbPerFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{
    private View view;
    private boolean isFirstIn=true;
    private SharedPreferences ZzShare;
    //获取用户名
    private String UserName;
    //没登陆时的对话框、
    private Dialog logDialog;
    //预约直播数据源
    private List<PreviewBean> previewList2=new ArrayList<>();
    //预约直播信息集合
    public static List<PreviewBean> zbpreviewList=new ArrayList<>();
    //预约直播播客适配器
    private MyNewPreViewAdapter adapter;
    //下拉刷新
    private PullToRefreshLayout ptrl;
    //预约直播listview
    private PullableListView listView;
    //数量
    private int startNum=0,amountNum=5;
    //没有数据时背景
    private LinearLayout myzb_pre_list_no;
    //预约直播传参对象
    private PreviewBean previewBean=new PreviewBean();
    //跳转值
    private Intent intent;
    //圆形对话框
    private Dialog proDialog;
    //是否正在加载或暂停加载更多
    private boolean isTF=false;
    //是否点击了listview
    private boolean isOnclick=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to the framework, which
        // attaches it to the container itself.
        view=inflater.inflate(R.layout.fragment_my_zb_per,container,false);
        //获取文件传参对象
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        /*获取保存的用户名*/
        UserName = ZzShare.getString("ZzUserName", "null");
        //弹出对话框
        initPhotoDialog();
        // Must run before the fetch thread starts, because the request callbacks dismiss proDialog
        // and touch ptrl, adapter and myzb_pre_list_no.
        initView();
        //获取直播数据
        new Thread(runnable).start();
        return view;
    }
    //控件初始化
    private void initView(){
        //圆形进度条实例化
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        // The spinner is not shown on the first load; it is only shown when the user taps the
        // empty placeholder to retry.
        proDialog.setContentView(R.layout.progress_dialog);

        //下拉刷新实例化
        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.myzb_per_refresh_view));
        //设置刷新的监听
        ptrl.setOnRefreshListener(this);
        //listview实例化
        listView = (PullableListView)view.findViewById(R.id.myzb_content_view);
        //播客适配器绑定
        adapter = new MyNewPreViewAdapter(getActivity(),zbpreviewList);
        //显示适配器
        listView.setAdapter(adapter);
        //当数据为空的时候布局
        myzb_pre_list_no=(LinearLayout)view.findViewById(R.id.myzb_pre_list_no);
        // Tapping the empty-state layout hides it and reruns the same request with the current
        // startNum and amountNum.
        myzb_pre_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myzb_pre_list_no.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();
            }
        });
        //预约.适配器点击事件
        adapter.setOnItemClickLitener(new MyNewPreViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
               //进行预约和取消预约
                dialog = new SpotsDialog(getActivity());
                dialog.show();
                butYY(position);
            }});

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取用户名
                UserName = ZzShare.getString("ZzUserName", "null");
                // The name is read again on every tap, so a login made after the fragment was
                // created is picked up without rebuilding it.
                if(UserName.equals("null")){
                    //对话框
                    logDialog.show();
                }else{//根据下标代表的数据源获取播客点击所有信息
                    // The position indexes zbpreviewList directly, so the list must still hold the
                    // rows the adapter is drawing.
                    previewBean=zbpreviewList.get(position);
                    //直播预览界面
                    intent=new Intent(getActivity(),PreViewDetailsActivity2.class);
                    //点击事件改变标识
                    isOnclick=true;
                    //存储预约直播集对象
                    intent.putExtra("preBean",previewBean);
                    //将当前item的id当作预约直播排列集合的id
                    intent.putExtra("preId",position);
                    //保存订单信息
                    //获取订单中所需的直播id
                    MyOrderBean.getInstance().setOrderIiveId(previewBean.getLiveId());
                    //获取订单中所需的卖家id
                    MyOrderBean.getInstance().setOrderMaiJiaId(previewBean.getUserDTO().getUserId());
                    //获取订单中所需的标题
                    MyOrderBean.getInstance().setOrderTitle(previewBean.getSubject());
                    //获取订单中所需的内容
                    MyOrderBean.getInstance().setOrderContent(((GoodsEntity) previewBean.getGoods().get(0)).getDetails());
                    // The MyOrderBean singleton is filled before the detail screen opens; the
                    // content comes from the first goods entry, so the preview is expected to
                    // carry at least one goods item.
                    startActivity(intent);
                }
            }
        });
        }
    //请求到数据
    Handler handler=new Handler(){
        // A Handler made with no arguments is bound to the Looper of the thread that builds the
        // fragment, so this code runs there and not on the fetch thread.
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            //关闭进度条
            proDialog.dismiss();
            // Code 0 is a first page and replaces every shown row; code 2 is a later page and
            // appends rows after the ones already shown.
            if (msg.what==0){
                //清空集合
                zbpreviewList.clear();
                //将现有的数据放进集合中
                for (int i=0;i<previewList2.size();i++){
                    // Rows are copied into the existing list instead of swapping the reference,
                    // because the adapter keeps the zbpreviewList instance it was given.
                    zbpreviewList.add(previewList2.get(i));
                }
                //判断数据为空
                if (zbpreviewList.size()==0){
                    //显示
                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                }
                //关闭刷新的动画
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                //显示数据信息
                adapter.notifyDataSetChanged();
                //允许继续加载更多
                isTF=false;
            } else if (msg.what==2){
                //将现有的数据放进集合中
                for (int i=0;i<previewList2.size();i++){
                    zbpreviewList.add(previewList2.get(i));
                }
                //允许继续加载更多
                isTF=false;
                //关闭刷新的动画
                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                //显示数据信息
                adapter.notifyDataSetChanged();
                // Scrolls to the first appended row; for example, after loading the second page
                // startNum is 5, so row index 5 is selected.
                listView.setSelection(startNum);
            }
        }
    };

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            //进行网络加载
            RequestParams rp=new RequestParams();
        // start and amount follow the paging fields; the first call sends start=0&amount=5 and one
        // load-more sends start=5&amount=10.
        String  urlPath=  "https://"+ZzhtConstants.ZZHTWAI+ "/zzht/v1/api/live/hislives?sellerId="+MyZbAllLivePerActivity.strZbId+"&userId="+MyZbAllLivePerActivity.strUserId+"&type=1&"+SplaActivity.URL_DEVICE_INFO+"&start=" +
         startNum+"&amount="+amountNum ;
            // HttpRequest.get only queues the request, so the thread that runs this ends almost at
            // once and the results arrive in the callback.
            HttpRequest.get(urlPath,rp,new StringHttpRequestCallback(){
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        //清空集合
                        previewList2.clear();
                        JSONObject jsonObject=new JSONObject(s);
                        //将返回值解析成json数组
                        JSONArray jsonArray=jsonObject.getJSONArray("datas");
                        //将数组转成javabean
                        previewList2= JSON.parseArray(jsonArray.toString(), PreviewBean.class);
                        if (previewList2.size()==0) {
                            //关闭进度条
                            proDialog.dismiss();
                            // An empty first page also clears the shown rows. An empty later page
                            // leaves them, and isTF stays true from onLoadMore, so more pulls only
                            // end the animation until a refresh resets paging.
                            if (startNum==0){
                                zbpreviewList.clear();
                                adapter.notifyDataSetChanged();
                                isTF=false;
                            }
                            if (previewList2.size()==0&&zbpreviewList.size()==0){
                                //显示
                                myzb_pre_list_no.setVisibility(View.VISIBLE);
                            }
                            //关闭刷新的动画
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }else if (startNum==0){
                            //发送消息
                            handler.sendEmptyMessage(0);
                        }else if (previewList2.size()!=0){
                            if (previewList2.size()<5){
                                isTF=true;
                            }
                            handler.sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    //关闭进度条
                    proDialog.dismiss();
                    //判断数据为空
                    if (zbpreviewList.size()==0){
                        //显示
                        myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }
                    // A failed later page rolls the offsets back so the next load-more asks for
                    // the same page again; for example, 10/15 becomes 5/10.
                    if (startNum>0){
                        startNum=startNum-5;
                        amountNum=amountNum-5;
                    }
                    // Cleared so the user can pull again to retry after a failure.
                    isTF=false;
                    //关闭刷新的动画
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    Toast.makeText(getActivity(),"网络不给力哦",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private AlertDialog dialog;
    /**
     * Posts the subscription request for the row at pos, using the current user's token, id and
     * phone. On success it toggles the row locally instead of reloading the list.
     */
    public void butYY( final  int pos) {
        RequestParams requestParams = new RequestParams();
        // The bearer token from MySelfInfo is sent as the Authorization header; the form fields
        // identify the user, the live and the device.
        requestParams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("liveId", zbpreviewList.get(pos).getLiveId());
        requestParams.addFormDataPart("userIcon", "");
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("phoneNumber", MySelfInfo.getInstance().getPhone());
        final String urlPath = "https://"+ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/subscribers";

        HttpRequest.post(urlPath, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // The body is parsed only to confirm it is JSON; none of its fields are read.
                    JSONObject jsonObject=new JSONObject(s);
                    Log.i("sssd",s);
                    dialog.dismiss();
                    // Only the values 1 and 0 are toggled; for example, isSubscribe 0 with
                    // subsNumber 12 becomes 1 with 13, and any other value leaves the row
                    // unchanged.
                    if (zbpreviewList.get(pos).getIsSubscribe()==1) {
                        zbpreviewList.get(pos).setIsSubscribe(0);
                        zbpreviewList.get(pos).setSubsNumber(zbpreviewList.get(pos).getSubsNumber()-1);
                    }else if (zbpreviewList.get(pos).getIsSubscribe()==0){
                        zbpreviewList.get(pos).setIsSubscribe(1);
                        zbpreviewList.get(pos).setSubsNumber(zbpreviewList.get(pos).getSubsNumber()+1);
                    }
                    if(zbpreviewList.size()==0){
                        myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }else{
                        myzb_pre_list_no.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                dialog.dismiss();
                myzb_pre_list_no.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(),"网络不给力哦",Toast.LENGTH_SHORT).show();
                Log.i("sssd",msg+"这是预约返回");
            }
        });
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Setting isTF blocks load-more while the refresh is in flight; handler message 0 clears
        // it once the first page arrives.
        isTF=true;
            // Paging restarts at the first page of five rows.
            startNum=0;
            amountNum=5;
            new Thread(runnable).start();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Stops overlapping load-more requests: a pull while one is in flight, or after the last
        // page, just ends the animation.
        if (isTF==false){
            isTF=true;
            //加载更多
            startNum=startNum+5;
            amountNum=amountNum+5;
            new Thread(runnable).start();
        }else{
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows only when returning from the detail screen opened by an item tap; other
        // resumes skip this.
        if (isOnclick){
            isOnclick=false;
            adapter.notifyDataSetChanged();
        }
    }

    //登陆对话框
    private void initPhotoDialog() {
        logDialog = new Dialog(getActivity(), R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        // Pins the login dialog to the bottom of the screen and stretches it to the full display
        // width.
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 设置宽度
        logDialog.getWindow().setAttributes(lp);

        TextView register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        TextView login=(TextView)logDialog.findViewById(R.id.log_phone_loging);
        Button cancel=(Button)logDialog.findViewById(R.id.no_log_diass);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the dialog before it starts the next screen.
                logDialog.dismiss();
                //注册
                Intent intent=new Intent(getActivity(),GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
                //登陆
                Intent intent=new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }
        });
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });
    }
}
