/*
 * Fetches a list of country entries from a remote endpoint and shows them as the header of a
 * pull-to-refresh list. The first entry's image goes into a single ImageView, and the remaining
 * entries go into a two-column grid whose items open NationalPavilionActivity. getNationalPavilion
 * runs from onCreate and again on a pull-down. It parses the response into list and sends message
 * 200 to the handler, which rebuilds list_show, toggles the empty view, dismisses the progress
 * dialog and refreshes both adapters. The isCarryOut flag, shared by onCreate, onRefresh, the
 * handler and the request callbacks, stops a pull-down from starting a second request while one is
 * pending.
 */
package com.mirerex.zzht.fragment.liveandpre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.NationalPavilionActivity;
import com.mirerex.zzht.adapter.MyLiveAdapter;
import com.mirerex.zzht.adapter.NationalPavilionHeadRecyAdapter;
import com.mirerex.zzht.bean.CountrysBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.SpaceItemDecoration;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NationalPavilionFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{

    private View view;
    private PullableListView listview;
    private LinearLayout linSize;
    private PullToRefreshLayout refreshableView;
    private Dialog proDialog;
    private MyLiveAdapter adapter;
    /**
     * list holds the full parsed response and is reassigned on each successful fetch, so the
     * handler always reads the latest list object.
     */
    private List<CountrysBean> list=new ArrayList<>();
    /**
     * list_show is the same object handed to headGridAdapter, so it is cleared and refilled in
     * place rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<CountrysBean> list_show=new ArrayList<>();
    private List<LiveBean> newList=new ArrayList<>();
    private RecyclerView recycler_national;
    /**
     * True from the moment a request starts until the handler or a failure callback resets it.
     */
    private boolean isCarryOut=false;
    private View headView;
    private ImageView national_pavilion_iv;
    /**
     * Remembers the image path last loaded into the header so Glide only reloads when the first
     * country's image changes; it starts empty, so the first non-empty path always triggers a
     * load.
     */
    private String url_head="";
    private View footView;
    private NationalPavilionHeadRecyAdapter headGridAdapter;

    /**
     * Factory that stores the tab id in the arguments bundle under the key "type".
     */
    public static NationalPavilionFragment newInstance(int tabId) {
        NationalPavilionFragment tabFragment = new NationalPavilionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", tabId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before the request starts, so a pull-down that arrives before the
        // response only ends the refresh animation.
        isCarryOut=true;
        getNationalPavilion();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_national_pavilion, container, false);
        initView();
        return view;
    }
    private Intent intent;
    private void initView() {
        // The progress dialog appears as soon as the view is built and is dismissed by the handler
        // on success or by the callbacks on failure.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        listview=(PullableListView)view.findViewById(R.id.live_fmlist_gridview);
        linSize=(LinearLayout)view.findViewById(R.id.live_fmlist_no);
        refreshableView=(PullToRefreshLayout)view.findViewById(R.id.live_refreshable_gridview);
        refreshableView.setOnRefreshListener(this);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.national_avilion_iv_layout,null);
        national_pavilion_iv = (ImageView) headView.findViewById(R.id.national_pavilion_iv);
        recycler_national = (RecyclerView) headView.findViewById(R.id.recycler_national);
        // On older platform versions ListView only accepts header views added before setAdapter,
        // which is why the header is attached here first.
        listview.addHeaderView(headView);
        GridLayoutManager layoutManager= new GridLayoutManager(getActivity(),2);
        recycler_national.setLayoutManager(layoutManager);
        recycler_national.addItemDecoration(new SpaceItemDecoration(20));
        headGridAdapter = new NationalPavilionHeadRecyAdapter(getActivity(),list_show);
        recycler_national.setAdapter(headGridAdapter);
        headGridAdapter.setOnItemClickLitener(new NationalPavilionHeadRecyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(getActivity(), NationalPavilionActivity.class);
                // Position indexes list_show, which is shifted by one against list: grid position
                // 0 is list index 1.
                intent.putExtra("nationalpavilion_to", (Serializable) list_show.get(position));
                startActivity(intent);
            }

        });
        // The list's own adapter is backed by newList; the handler only calls notifyDataSetChanged
        // on it.
        adapter=new MyLiveAdapter(getActivity(),newList);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pull) {
        // With no request pending, a new one starts and the handler later ends the refresh;
        // otherwise the pull ends at once as succeeded.
        if(!isCarryOut) {
            isCarryOut=true;
            getNationalPavilion();
        }else {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

    }


    @Override
    public void onLoadMore(PullToRefreshLayout pull) {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment; message
     * 200 carries no data, so the handler reads list directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 200:
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    // the first country is shown as the header image, the rest in the grid
                    list_show.clear();
                    // For example, countries A, B, C and D give a grid of B, C and D; with a
                    // single country the grid is empty and the empty view is shown.
                    for(int i=0;i<list.size();i++){
                        if(i!=0){
                            list_show.add(list.get(i));
                        }
                    }
                    if(!getActivity().isFinishing()&&linSize!=null){
                        if(linSize.getVisibility()==View.VISIBLE) {
                            linSize.setVisibility(View.GONE);
                        }
                    }
                    if(!getActivity().isFinishing()&&proDialog!=null){
                        if(proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                    }
                    if(list_show.size()>0) {
                        if(headGridAdapter!=null&&!getActivity().isFinishing()){
                            headGridAdapter.notifyDataSetChanged();
                        }

                    }else{

                        if(!getActivity().isFinishing()&&linSize!=null){
                            if(linSize.getVisibility()==View.GONE) {
                                linSize.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The header image only loads when there are at least two entries and the
                    // first entry's path differs from url_head. Glide prepends the ZZHT_URL_TEST
                    // base, scales to 200 by 200, and uses the same drawable as placeholder and
                    // error image.
                    if(list!=null&&list.size()>1&&url_head!=null&&!list.get(0).getCountryImg().equals(url_head)){
                        Log.i("sssd",url_head+"--"+list.get(0).getCountryImg());
                        url_head=list.get(0).getCountryImg();
                        if(!getActivity().isFinishing()&&national_pavilion_iv!=null){
                            Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST+list.get(0).getCountryImg()).error(R.drawable.national_pavilion_iv).dontAnimate().override(200, 200).placeholder(R.drawable.national_pavilion_iv).into(national_pavilion_iv);
                        }

                    }
                    // Reset only after the views are updated, so the next pull-down can start a
                    // new request.
                    isCarryOut=false;

                    if(!getActivity().isFinishing()&&adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }


        }
    };
   private void getNationalPavilion(){
        RequestParams rp=new RequestParams();
       // The request sends no parameters; the host comes from ZzhtConstants.ZZHTWAI.
       String url="https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/countrys";
       JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
           @Override
           public void onSuccess(String s) {
               try {
                   Log.i("sssd",s.toString()+"国家馆数据");
                   JSONObject obj_ = new JSONObject(s);
                   // Only res_code 200 counts as success; any other code resets the flag,
                   // dismisses the dialog and shows a toast.
                   if (obj_.optInt("res_code") == 200) {
                       JSONArray  ary=obj_.optJSONArray("datas");
                       list.clear();
                       // parseArray returns a new list, so the clear above only empties the
                       // previous list object before it is replaced.
                       list= JSON.parseArray(ary.toString(), CountrysBean.class);
                       // All view updates for a success are left to the handler; this callback
                       // only stores the data and signals.
                       handler.sendEmptyMessage(200);
                   }else{
                       isCarryOut=false;

                       if(!getActivity().isFinishing()&&proDialog!=null){
                           if(proDialog.isShowing()) {
                               proDialog.dismiss();
                           }
                       }
                       ToastUtils.showShort(getActivity(),"请求国家馆失败");
                   }

               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void onError(int i, String s) {
               // A failed request dismisses the dialog and resets the flag so that a later
               // pull-down can try again.
               Log.i("sssd",s.toString()+"获取国家馆error"+i);
               if(!getActivity().isFinishing()&&proDialog!=null){
                   if(proDialog.isShowing()) {
                       proDialog.dismiss();
                   }
               }
               isCarryOut=false;
               ToastUtils.showShort(getActivity());
           }
       });
    }
}
