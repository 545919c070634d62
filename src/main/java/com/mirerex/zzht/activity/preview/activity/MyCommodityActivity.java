/*
 * Shows the user's goods in a pull-to-refresh list where each row can be checked, and hands the
 * checked state back when the screen is destroyed. Goods come from a serialized list in the intent
 * or from a paged GET request started on a new thread. Results land in mList, and the handler
 * builds list, a parallel list of GoodLyEntityBean wrappers whose ischecked flag carries the
 * selection. Message 0 handles a first page and message 20 appends a later page; both recreate the
 * adapter from the two lists, which must stay index-aligned for clicks and marking. On destroy,
 * list is posted on EventBus, directly for "live" or wrapped in a HeraldBean for "herald".
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.MyCommodityAdapter;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.HeraldBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商品界面
 */

public class MyCommodityActivity extends AppCompatActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private TextView tv_back;//返回
    private TextView tv_more;//更多
    private TextView tv_title;

    private Button btn_place_order;//添加商品

    private PullToRefreshLayout ptrl;

    private PullableListView listView;//列表

    private MyCommodityAdapter adapter;//adapter

    /**
     * Raw goods from the server or the intent, in display order; the first page replaces it and
     * later pages extend it.
     */
    private List<NewCommBean> mList=new ArrayList<>();

    /**
     * startNum is sent as start and amountNum as amount; a refresh resets them to 0 and 10, and
     * each load-more adds 10 to both, so the first load-more asks for start=10, amount=20.
     */
    private int startNum=0;//起始位置
    private int amountNum=10;//数量

    private int checkNum;

    /**
     * Set when the add-goods screen is opened, so that onResume reloads on return.
     */
    private boolean olick=false;
    /**
     * Blocks further load-more requests once a non-empty page arrives with a count other than 10;
     * a refresh clears it.
     */
    private boolean loadF=false;
    /**
     * Marks that the current first-page load came from a refresh, letting message 0 rebuild the
     * wrappers when the first goods id changed.
     */
    private boolean isOlick =false;

    /**
     * Selection wrappers, one per mList entry at the same index; this is the list posted from
     * onDestroy.
     */
    private List<GoodLyEntityBean> list=new ArrayList<>();

    private String issue;
    private  int goodsid_one;
    /**
     * Source mode from the intent, default 11: 11 fetches, 12 uses intent data, 13 and 14 fetch
     * only once per the flags on NewLiveActivity.
     */
    private int num=11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_commodity);


        issue = getIntent().getStringExtra("issue");
        num = getIntent().getIntExtra("num", 11);
        //从网络加载商品列表
        if (num==11){
            Log.i("sssd",""+num+"===============num");
            new Thread(runnable).start();
        }else if (num==12){
            //使用传入的商品列表
            Log.i("sssd",""+num+"-------------num");

            // Mode 12 takes the caller's wrappers as they are, keeping their checked flags, and
            // makes no request.
            list = (List<GoodLyEntityBean>) this.getIntent().getSerializableExtra("data");
            //直播商品，仅首次进入时加载
        }else if (num==13){
            // Clearing the static flag before the thread starts means a later opening in this mode
            // skips the request.
            if (NewLiveActivity.zbisOne==true){
                Log.i("sssd",""+num+"-------------num");

                NewLiveActivity.zbisOne=false;
                new Thread(runnable).start();
            }
            //预告商品，仅首次进入时加载
        }else if (num==14){
            if (NewLiveActivity.ygisOne==true){
                Log.i("sssd",""+num+"-------------num");

                NewLiveActivity.ygisOne=false;
                new Thread(runnable).start();
            }
        }

        initView();
        // When wrappers were supplied, their entities are copied into mList so both lists start
        // aligned; the queued message 0 runs after onCreate returns, when listView exists.
        if  (list.size()>0){
            int size = list.size();
            for (int i=0;i<size;i++){
                mList.add(list.get(i).getEntity());
            }
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * 初始化布局及监听
     *
     */
    private void initView() {
        tv_back = (TextView) findViewById(R.id.menu_return);
        tv_back.setOnClickListener(this);
        tv_more = (TextView) findViewById(R.id.menu_more);
        tv_more.setText("完成");
        tv_more.setOnClickListener(this);
        tv_title = (TextView) findViewById(com.taobao.library.R.id.title);
        tv_title.setText("我的商品");

        btn_place_order = (Button) findViewById(R.id.btn_place_order);
        btn_place_order.setOnClickListener(this);

        ptrl= (PullToRefreshLayout) findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(this);
        listView= (PullableListView) findViewById(R.id.content_view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新选中状态
                MyCommodityAdapter.ViewHolder holder = (MyCommodityAdapter.ViewHolder) view.getTag();
                // The row's ViewHolder tag holds the checkbox; its new state is recorded by
                // position in the adapter's static map.
                holder.cb_pitch_on.toggle();
                MyCommodityAdapter.getIsSelected().put(position, holder.cb_pitch_on.isChecked());

                //存储点击过
                if (holder.cb_pitch_on.isChecked()==true){
                    // The flag is also written to list at the same position, because list, not the
                    // adapter map, is what onDestroy posts.
                    list.get(position).setIschecked(true);
                }else {
                    list.get(position).setIschecked(false);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_place_order:
                // Setting olick makes onResume refresh the list when this screen comes back.
                Intent intent=new Intent(this, NewTwoCommodityActivity.class);
                olick=true;
                startActivity(intent);
                break;
            case R.id.menu_return:
                //选中的商品在onDestroy中发送
                finish();
                break;
            // The more button, labelled 完成 in initView, also only finishes.
            case R.id.menu_more:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //点击具体的商品界面时
        if (issue.equals("live")) {
            // The whole wrapper list is posted, unchecked items included, so subscribers read each
            // ischecked flag.
            EventBus.getDefault().post(list);
            finish();
            //点击预告时演讲者商品界面
        }else if (issue.equals("herald")) {
            // For "herald" the same list goes out inside a HeraldBean built with 1.
            HeraldBean herald=new HeraldBean(list,1);
            EventBus.getDefault().post(herald);
            finish();

        }

    }

    /**
     * Created on the main thread with no Looper argument, so handleMessage runs on the UI thread,
     * where the adapter and list view can be changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what==0){
                // Message 0 is only sent when mList is non-empty, so index 0 exists.
                goodsid_one = mList.get(0).getGoodsId();

                // After a refresh in modes 11 and 12, a different first goods id means the first
                // page differs, so every wrapper is recreated unchecked and old selections are
                // dropped.
                if (isOlick && !list.isEmpty()
                        && (goodsid_one != list.get(0).getEntity().getGoodsId())
                        &&(num!=13)&&(num!=14)){
                    list.clear();
                    int size = mList.size();
                    for (int i=0;i<size;i++){
                        list.add(new GoodLyEntityBean(mList.get(i),false));
                    }
                }else if ((mList.size()-list.size()!=0)&&(num!=13)&&(num!=14)){
                    list.clear();
                    int size = mList.size();
                    for (int i=0;i<size;i++){
                        list.add(new GoodLyEntityBean(mList.get(i),false));
                    }
                }else if (num==13){
                    Log.i("sssd","这是"+num+ NewLiveActivity.goodList.size()+"数量");
                    if (mList.size()-list.size()!=0){
                        int size = mList.size();
                        for (int i=0;i<size;i++){
                            list.add(new GoodLyEntityBean(mList.get(i),false));
                        }
                    }
                    for (int i=0;i<mList.size();i++){
                        int size = NewLiveActivity.goodList.size();
                        for (int j=0;j<size;j++){
                            int goodsId = mList.get(i).getGoodsId();
                            int i1 = Integer.parseInt(NewLiveActivity.goodList.get(j).getGoodsId());
                            if (goodsId==i1){
                                list.get(i).setIschecked(true);
                            }
                        }
                    }

                }else if (num==14){
                    // Same appending and matching against NewLiveActivity.goodList as mode 13.
                    Log.i("sssd","这是"+num+ NewLiveActivity.goodList.size()+"数量");
                    if (mList.size()-list.size()!=0){
                        int size = mList.size();
                        for (int i=0;i<size;i++){
                            list.add(new GoodLyEntityBean(mList.get(i),false));
                        }
                    }
                    for (int i=0;i<mList.size();i++){
                        int size = NewLiveActivity.goodList.size();
                        for (int j=0;j<size;j++){
                            int goodsId = mList.get(i).getGoodsId();
                            int i1 = Integer.parseInt(NewLiveActivity.goodList.get(j).getGoodsId());
                            if (goodsId==i1){
                                list.get(i).setIschecked(true);
                            }
                        }
                    }

                }



                Log.i("sssd",mList.size()+"-------mlist.size"+list.size()+"-----");
                // A new adapter is built over both lists each time rather than updating the old
                // one.
                adapter = new MyCommodityAdapter(MyCommodityActivity.this, mList,list);
                listView.setAdapter(adapter);

            }else if(msg.what==1){
                Toast.makeText(MyCommodityActivity.this,"sss",Toast.LENGTH_SHORT).show();

            }else if (msg.what==20){
                // Only entries past list's current size are wrapped, unchecked, so earlier flags
                // stay; e.g. list 10 and mList 25 adds indices 10 to 24.
                int size = mList.size();
                for (int i=list.size();i<size;i++){
                    list.add(new GoodLyEntityBean(mList.get(i),false));
                }

                adapter = new MyCommodityAdapter(MyCommodityActivity.this, mList,list);
                listView.setAdapter(adapter);
                // Scrolls to startNum, the first row of the newly loaded page, since the list was
                // just given a new adapter.
                listView.setSelection(startNum);
            }
        }

    };
    Runnable runnable=new Runnable() {
        @Override
        public void run() {




            // Each load runs this on its own new thread; the request carries the user's bearer
            // token, and the user id is parsed as an int, so a non-numeric id throws here.
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            final int s = Integer.parseInt(MySelfInfo.getInstance().getId());
            // The URL takes startNum and amountNum as they are when this line runs.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + s + "&"
                    + "start=" +startNum + "&amount=" + amountNum;
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String data) {
                    super.onSuccess(data);

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray json=jsonObject.getJSONArray("datas");
                        List<NewCommBean> page = JSON.parseArray(json.toString(), NewCommBean.class);
                        // A zero offset means a first load or refresh: the page replaces mList,
                        // and an empty page posts nothing, leaving the current adapter in place.
                        if (startNum==0){
                            mList.clear();
                            mList = page;

                            if (mList.size()!=0){
                                handler.sendEmptyMessage(0);
                            }
                        }else {
                            // A non-empty page whose count differs from 10 sets loadF, while an
                            // empty page posts nothing and leaves loadF unchanged.
                            mList.addAll(page);

                            if (page.size()!=0){
                                if (page.size()!=10){
                                    loadF=true;
                                }

                                handler.sendEmptyMessage(20);
                            }
                        }


                    } catch (JSONException e) {
                        // A malformed response is only printed; the lists stay as they were.
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);

                    Toast.makeText(MyCommodityActivity.this,"网络不给力哦",Toast.LENGTH_SHORT).show();

                }
            });


        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Tells message 0 that this first-page load is a refresh.
        isOlick =true;

        loadF=false;
        startNum=0;
        amountNum=10;
        new Thread(runnable).start();



        // The layout is told the refresh succeeded at once, without waiting for the request.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);



    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Once loadF is set, pulling up only closes the footer without a request.
        if (!loadF){
            startNum+=10;
            amountNum+=10;
            new Thread(runnable).start();

        }


        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add-goods screen starts the layout's refresh, and isOlick lets
        // message 0 replace selections if the first goods changed.
        if (olick){
            olick=false;
            isOlick =true;

            ptrl.autoRefresh();
        }

    }
}
