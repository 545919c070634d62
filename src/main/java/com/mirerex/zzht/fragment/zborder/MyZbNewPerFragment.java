/*
 * Shows a seller's goods in a two-column grid that loads five items at a time and grows as the
 * user scrolls. A background runnable builds a paged URL from the current live host and the
 * signed-in user, then sends two requests whose success callbacks parse a page into previewList2.
 * They post a message to the handler, which replaces or extends the shared zbpreviewList2 that the
 * adapter draws. The flags isTF and isEnd make the scroll listener wait for one page to settle
 * before asking for the next, and stop it once a later page comes back empty.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.HomePagePerRecyAdapter3;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyZbNewPerFragment extends BaseFragment implements View.OnClickListener {
    private XRecyclerView recyclerView;
    /**
     * Holds only the most recent page parsed from a response; it is replaced on each success and
     * read by the handler when it merges.
     */
    private List<NewCommBean> previewList2=new ArrayList<>();
    /**
     * The list the adapter displays. It is static, so every instance and any other class share it,
     * and it is only cleared and added to in place, never reassigned, so the adapter keeps seeing
     * the same instance.
     */
    public static List<NewCommBean> zbpreviewList2=new ArrayList<>();
    public static boolean isLogTF=false;
    private HomePagePerRecyAdapter3 adapter;
    /**
     * startNum is the offset sent as "start" and amountNum the page size sent as "amount"; the
     * scroll listener and the failure rollback both step the offset by 5.
     */
    private int startNum=0,amountNum=5;
    /**
     * isTF is true once a page has been handled and the next may load, isOnclick blocks a second
     * item tap until onResume, and isEnd stops paging after an empty later page.
     */
    private boolean isTF=false,isOnclick=false,isEnd=false;
    private ImageView imgBackTop,imageClose;
    private Dialog proDialog;
    private int intSort=1;
    private Intent intent;
    private LinearLayout myzb_pre_list_no;
    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zb_per3, container, false);
        if(intSort!=1){
            intSort=0;
        }
        initView();
        // The first page (startNum 0) is fetched off the main thread as soon as the view exists.
        new Thread(runnable).start();
        return view;
    }

    private void initView() {
        imageClose= (ImageView) view.findViewById(R.id.my_zb_goods_search_img_close2);
        imageClose.setOnClickListener(this);
        proDialog=new Dialog(getActivity(),R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        imgBackTop=(ImageView) view.findViewById(R.id.zball2_per_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        myzb_pre_list_no=(LinearLayout) view.findViewById(R.id.zball2_per_list_no);
        recyclerView = (XRecyclerView) view.findViewById(R.id.zball2_per_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        // Refresh by pulling is off; more pages come only from the scroll listener below.
        recyclerView.setPullRefreshEnabled(false);


        // The adapter receives the static list itself, so the handler's in-place changes followed
        // by notifyDataSetChanged are all it needs.
        adapter = new HomePagePerRecyAdapter3(getActivity(), zbpreviewList2);
        recyclerView.setAdapter(adapter);

        // The empty view doubles as a retry button: it hides itself, shows the progress dialog and
        // reruns the request at the current offset.
        myzb_pre_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myzb_pre_list_no.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();
            }
        });
        adapter.setOnItemClickLitener(new HomePagePerRecyAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without this guard a fast double tap would open the detail screen twice;
                // onResume clears it.
                if(!isOnclick){
                    isOnclick=true;
                    intent=new Intent(getActivity(),ThreeCommodityDetailsActivity.class);
                    ImageView imageHead=(ImageView)view.findViewById(R.id.my_good_img_icon);
                    if(imageHead!=null){
                        Drawable drawable=imageHead.getDrawable();
                        // The thumbnail already drawn in the cell is sent as bytes so the detail
                        // screen can show it at once.
                        byte[] bytes= FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("type_way","noyulan");
                    intent.putExtra("from_seller",true);
                    intent.putExtra("strType", MyZbAllLivePerActivity3.strType2);
                    intent.putExtra("goodsId",""+ zbpreviewList2.get(position).getGoodsId());
                    intent.putExtra("source_type",ZzhtConstants.ORDER_SOURCE_SHOP);
                    intent.putExtra("source_id",zbpreviewList2.get(position).getUserId());
                    // The order source is stored before the detail screen starts, using the same
                    // shop constant and seller id put in the extras.
                    ToolFunUtil.saveSourceData(getActivity(),ZzhtConstants.ORDER_SOURCE_SHOP,zbpreviewList2.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        // The cast holds because GridLayoutManager is a subclass of LinearLayoutManager.
        LinearLayoutManager lm= (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: after the first page startNum is 0, so the threshold is -3 and the
                // first scroll-state change loads the page at 5; with startNum 5 the next load
                // waits until the last visible position reaches 2, then 7 for startNum 10. Setting
                // isTF false first stops a second load until the handler sets it back.
                if(lm.findLastVisibleItemPosition()>=startNum-3&&!isEnd&&isTF){
                    isTF=false;
                    startNum=startNum+5;
                    new Thread(runnable).start();
                    //加载更多操作
                }else{//到低按钮
                    imgBackTop.setVisibility(View.GONE);
                }
                // The back-to-top button shows only once the last visible position is past 3.
                if (lm.findLastVisibleItemPosition()>3) {
                    imgBackTop.setVisibility(View.VISIBLE);
                }else{
                    imgBackTop.setVisibility(View.GONE);
                }
            }
        });
    }


    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            // Sort is fixed at 0; the seller comes from CurLiveInfo and the user from MySelfInfo.
            String url=ZzhtConstants.ZZHTHTTP +"/zzht/v1/api/shop/goods/seller?sellerId="+ CurLiveInfo.getHostID()+"&userId="+ MySelfInfo.getInstance().getId()+"&sort=0&start="+startNum+"&amount="+amountNum;
            JsonRes.getServiceData(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        // The list is cleared and then swapped for the parsed page, so the handler
                        // always merges just this response's items.
                        previewList2.clear();
                        JSONObject jsonObject=new JSONObject(string);
                        JSONArray jsonArray=jsonObject.getJSONArray("goodsList");
                        previewList2= JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                        // Offset 0 means a fresh first page, which message 0 uses to replace the
                        // grid; a later non-empty page is appended through message 2, and an empty
                        // one marks the end without touching the list.
                        if(startNum==0){
                            isTF=true;
                            handler.sendEmptyMessage(0);//重新刷新数据
                        }else {
                            if(previewList2.size()!=0){
                                handler.sendEmptyMessage(2);
                            }else {
                                isTF=true;
                                isEnd=true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(int i, String s) {
                }
            });
            // The second request hits the same URL but reads the items from "datas" instead of
            // "goodsList", and only its callbacks handle failure.
            HttpRequest.get(url, rp, new StringHttpRequestCallback() {
                @Override protected void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        previewList2.clear();
                        JSONObject jsonObject=new JSONObject(s);
                        JSONArray jsonArray=jsonObject.getJSONArray("datas");
                        previewList2= JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                        if(startNum==0){
                            isTF=true;
                            handler.sendEmptyMessage(0);//重新刷新数据
                        }else {
                            if(previewList2.size()!=0){
                                handler.sendEmptyMessage(2);
                            }else {
                                isTF=true;
                                isEnd=true;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    proDialog.dismiss();
                    // With nothing shown, the retry view appears; otherwise the offset is rolled
                    // back below and paging is re-armed.
                    if(zbpreviewList2.size()==0){
                        myzb_pre_list_no.setVisibility(View.VISIBLE);
                    }else{
                        // The failed page's offset is rolled back, so the next scroll asks for it
                        // again.
                        startNum=startNum-5;
                        isTF=true;
                    }
                    Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * The handler is created with the fragment, so its messages run on the looper of that thread;
     * each message dismisses the progress dialog before updating the list.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            proDialog.dismiss();
            if(msg.what==0){
                // Message 0 replaces the shared list with the first page; an empty first page
                // shows the retry view.
                zbpreviewList2.clear();
                for(int i=0;i<previewList2.size();i++){
                    zbpreviewList2.add(previewList2.get(i));
                }
                if(zbpreviewList2.size()==0){
                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                }
                Log.i("sssd",previewList2.size()+"=======");
                adapter.notifyDataSetChanged();
                // A fresh first page re-enables paging after an earlier end was reached.
                isEnd=false;
            }else if(msg.what==2){
                int size=previewList2.size();
                for(int i=0;i<size;i++){
                    zbpreviewList2.add(previewList2.get(i));

                }
                // Re-arms the scroll listener only after the appended items are in the list.
                isTF=true;
                adapter.notifyDataSetChanged();

            }else if(msg.what==5){
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the detail screen allows taps again and redraws the grid.
        if(isOnclick){
            isOnclick=false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
