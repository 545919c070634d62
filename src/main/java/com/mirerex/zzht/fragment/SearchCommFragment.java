/*
 * Shows product search results for the keyword held in SearchResultShowActivity.search_keyword, in
 * two layouts chosen by how many items the first request returns. getData fetches one page and the
 * handler's case 200 routes it. With 1 to 9 items, or none, the ScrollView shows those items and
 * the hot-goods recommendations (getRecommed_comm, then case 201). With 10 or more, the
 * pull-to-refresh list takes over and runnable loads pages of 15 into list_comm_two (case 0 for
 * the first page, case 2 for later ones). list_comm always holds only the latest batch, isPrepared
 * and isEnd control paging, and onclick blocks a second navigation until onResume clears it.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.SearchCommAdapter;
import com.mirerex.zzht.adapter.SearchRecommedCommAdapter;
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the pull-to-refresh listener and the click listener for the three sort
 * controls, so onRefresh and onClick both restart the search.
 */
public class SearchCommFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,View.OnClickListener {


    private PullableListView mListView;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;



    private View view;
    /**
     * Set on the first onCreate so that the initial search request runs once per fragment
     * instance.
     */
    private boolean isOne=false;
    private TextView apply_btn_zh_search;
    private TextView apply_btn_xl_search;
    private LinearLayout apply_lin_jg_search;
    private TextView apply_btn_jg_search;
    private ImageView apply_img_jg_search;

    /**
     * Sent as the sort query parameter: 0 from the comprehensive button, 3 from the sales button,
     * and 1 or 2 alternating from the price row.
     */
    private int sort=0;//默认为综合
    private MyListView all_search_comm,recommed_comm;
    /**
     * Holds only the most recent batch from the server; the success callbacks reassign it to the
     * parsed list rather than filling it, so an adapter built in setComm sees the list as it was
     * at that moment.
     */
    private List<SearchCommBean> list_comm=new ArrayList<>();
    private List<SearchCommRecommedBean> list_recommed=new ArrayList<>();
    private int scrollY=0;
    private TextView search_comm_tv;
    private LinearLayout search_zhuanquan;

    private SearchCommAdapter mSearchCommAdapter;
    private SearchRecommedCommAdapter mSearchCommRecommedAdapter;

    private TextView search_comm_or;
    private LinearLayout search_no_data;
    private ScrollView search_scroll_view;
    private boolean isShowRecommend=false;
    private Button btn_back_top;
    private Intent intent;


    /**
     * 上拉刷新下拉加载相关
     */
    private PullToRefreshLayout refreshableView;

    /**
     * Accumulates every page shown in the paged list; mTwoSearchCommAdapter holds this same
     * reference, so it is only cleared and appended to, never reassigned, and notifyDataSetChanged
     * is enough to redraw it.
     */
    private  List<SearchCommBean> list_comm_two=new ArrayList<>();
    private boolean isfirst = false;//表示是否是第一次去登录直播

    /**
     * Page index sent as the page parameter; 0 is the first page, and runnable uses it to decide
     * between handler case 0 and case 2.
     */
    private int startNum=0;
    private int amountNum=10;
    private SearchCommAdapter mTwoSearchCommAdapter;

      /*创建弹出登录注册框*/
    private LoginHelper mLoginHeloper;
    private String UserName;
    private SharedPreferences ZzShare;
    private String headimgurl,nickname;
    private UMShareAPI mShareAPI;
    private Dialog proDialog;
    private Dialog logDialog;
    private int num=1;

    private int list_num=0;

    /**
     * True while a paged request started by onRefresh or onScroll is outstanding; handler cases 0
     * and 2 clear it, and while it is set further refresh or load-more triggers are ignored.
     */
    private boolean isPrepared = false;
    //当前是否被点击了，点击后进入等待状态
    private boolean isOnclick=false;
    /**
     * Set when an item tap starts another activity and cleared in onResume, so repeated taps
     * before the new screen appears start only one activity.
     */
    private boolean onclick=false;

    private  String openid;
    private String unionid;
    private String name;

    private int index;
    /**
     * Marks that the paged load came from pull-to-refresh or scrolling, so case 0 knows to end the
     * refresh animation.
     */
    private  boolean reloadTF=false;

    /**
     * Becomes true once a page shorter than 15 arrives, or the first page is empty; it stops
     * onScroll from requesting further pages until onRefresh resets it.
     */
    private boolean isEnd=false;


    /**
     * Receives the results of the network callbacks by message code: 200 after getData, 201 after
     * recommendations, 0 for the first paged batch, 2 for later batches, and 5 to start a WeChat
     * login.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 200://商品数据适配

                    // A short first result, for example 7 items, is shown in the ScrollView with
                    // the recommendation list under it instead of switching to the paged list.
                    if(list_comm.size()<10&&list_comm.size()>0){
                        refreshableView.setVisibility(View.GONE);
                        search_scroll_view.setVisibility(View.VISIBLE);
                        isShowRecommend=true;
                        getRecommed_comm();
                    }

                    else if(list_comm.size()>=10){
                        // Ten or more items means more may exist, so the batch is discarded and
                        // runnable refetches with size=15. With startNum still 0, the reply
                        // arrives as case 0, which makes the paged list visible.
                        list_comm.clear();
                        search_scroll_view.setVisibility(View.GONE);
                        new Thread(runnable).start();
                    }

                    else if(list_comm.size()==0){
                        refreshableView.setVisibility(View.GONE);
                        search_comm_or.setVisibility(View.VISIBLE);
                        search_comm_or.setText(R.string.str_no_comm);
                        search_scroll_view.setVisibility(View.VISIBLE);
                        getRecommed_comm();
                    }
                    break;

                case 201://获取推荐

                    // The search items are bound only when there are some; recommendations are
                    // bound in both cases, and setReommed handles both lists being empty.
                    if(list_comm.size()>0){
                        setComm();
                    }

                    setReommed();

                    break;

                // First paged batch, from the initial switch or from onRefresh. It replaces
                // list_comm_two with the new items and sets the footer from the count. With 0
                // items the no-data view appears; with 12 the footer reads "no more" and isEnd is
                // set; with 5 the list updates and isEnd is set without footer text; with exactly
                // 15 the footer stays in loading form and scrolling may fetch the next page.
                case 0:
                    search_scroll_view.setVisibility(View.GONE);
                    refreshableView.setVisibility(View.VISIBLE);
                    list_comm_two.clear();
                    num++;

                    search_zhuanquan.setVisibility(View.GONE);
                    for (int i=0;i<list_comm.size();i++){
                        list_comm_two.add(list_comm.get(i));
                    }
                    list_num=list_comm.size();

                    isPrepared=false;
                    if(list_comm_two.size()==0){//第一次集合没有数据
                        isEnd=true;
                        mTwoSearchCommAdapter.notifyDataSetChanged();
                        search_no_data.setVisibility(View.VISIBLE);
                    }else if(list_comm_two.size()<15){//第一次数据量不够
                        if(list_comm_two.size()>=10){
                            textBomVG.setText(R.string.str_no_more);
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                        }
                        mTwoSearchCommAdapter.notifyDataSetChanged();

                        isEnd=true;
                    }else if(list_comm_two.size()==15){
                        mTwoSearchCommAdapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }

                    // Only a load started by refresh or scrolling has a refresh animation to end;
                    // the initial switch from case 200 leaves reloadTF false.
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                    break;
                // A later page is appended to list_comm_two. A batch under 15 ends paging, so
                // pages of 15, 15 and 8 give 38 rows, a "no more" footer and isEnd true.
                case 2:

                    search_zhuanquan.setVisibility(View.GONE);

                    if(list_comm.size()==0||list_comm.size()<15){
                        isPrepared=false;
                        textBomVG.setText(R.string.str_no_more);
                        isEnd=true;
                        progressBar.setVisibility(View.GONE);
                    }

                    for (int i=0;i<list_comm.size();i++){
                        list_comm_two.add(list_comm.get(i));
                    }

                    isPrepared=false;

                    mTwoSearchCommAdapter.notifyDataSetChanged();

                    break;


                // When an openid is present, records that this is the first live-streaming login
                // and exchanges the WeChat openid through LoginHelper's TLS login.
                case 5://登录置换第三方令牌
                    if(openid!=null&&!openid.equals("")){
                        isfirst = true;
                        mLoginHeloper.tlsLogin("wechat", openid, "1");
                    }

                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Builds the paged list: the footer view with its text and progress bar, the adapter over
     * list_comm_two, item and booking taps, and the load-more scroll trigger.
     */
    private void initView2() {


        //找到控件
        mListView  = (PullableListView) view.findViewById(R.id.all_search_comm2);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.pre_refreshable_view);
        refreshableView.setOnRefreshListener(this);


        //刷新设置
        footView= LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview,null);
        // 获取控件对象
        textBomVG= (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // This progress bar id comes from the xrecyclerview library's resource class, not the
        // app's own R.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView =(LinearLayout)footView.findViewById(R.id.listview_foot_lin);

        //创建适配器
        mTwoSearchCommAdapter = new SearchCommAdapter(getActivity(),list_comm_two);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView on a ListView that already has an adapter.
        mListView.addFooterView(footView);
        //设置Adapter到控件中
        mListView.setAdapter(mTwoSearchCommAdapter);




        //设置商品条目的监听
        mTwoSearchCommAdapter.setOnItemClickLitener(new SearchCommAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while a previous tap's activity launch is still pending; onResume
                // resets the flag.
                if(!onclick){
                    onclick = true;
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way","noyulan");
                    intent.putExtra("strType","yg");
                    //把图片转换为二进制数组进行传值
                    ImageView imageHead = (ImageView) view.findViewById(R.id.search_iv_commodity);
                    // The item's current image is converted to bytes and passed along only when
                    // the row has that ImageView.
                    if (imageHead !=null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage",bytes);
                    }
                    intent.putExtra("goodsId", list_comm_two.get(position).getGoodsId()+"");
                    intent.putExtra("liveId",0);
                    // Adds the search source and keyword to the intent and records them for
                    // order-source statistics.
                    dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });

        //设置商品预约监听

        mTwoSearchCommAdapter.setOnItemOrderClickLitener(new SearchCommAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                //获取用户的名字
                UserName = ZzShare.getString("ZzUserName", "null");
                // A user name that was never stored reads back as the literal "null" default and
                // is treated as logged out, so the login dialog opens instead of the booking
                // screen.
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if(!onclick){
                        onclick = true;
                        intent = new Intent(getActivity(), BuyNewOrderAcitvity.class);

                        intent.putExtra("distinguish", "other");
                        intent.putExtra("goodsId", list_comm_two.get(position).getGoodsId()+"");
                        intent.putExtra("strType", "yugao");
                        dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
            }
        });

        /**
         * 监听ListView是否到底部了
         */

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Requests the next page when the visible rows reach within 3 of the end (the
                // count includes the footer), the last batch was a full 15, and paging has not
                // ended. For example, 15 rows plus the footer give a total of 16, so rows 3 to 12
                // being visible gives 3+10=13 ≥ 13 and triggers a load.
                if (firstVisibleItem + visibleItemCount >= totalItemCount-3 && list_comm.size()==15&&!isEnd) {
                    if (!isPrepared) {
                        isPrepared = true;
                        //设置加载标志
                        reloadTF=true;
                        // The page number is advanced before the request, so runnable sees
                        // startNum > 0 and its reply goes to case 2 for appending.
                        startNum=startNum+1;
                        new Thread(runnable).start();
                        //加载更多
                    }
                }
            }
        });
    }



    /**
     * Pull-to-refresh restarts paging at page 0 and clears isEnd; the reply goes to case 0, which
     * rebuilds list_comm_two and, because reloadTF is set, ends the refresh animation.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //刷新监听
        if (!isPrepared) {
            isPrepared = true;
            reloadTF=true;
            //当前是刷新数据
            startNum=0;
            isEnd=false;
            new Thread(runnable).start();
        }
    }

    /**
     * Left empty; further pages are loaded from the ListView scroll listener instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        //加载监听
    }

    /**
     * Binds the short result list (under 10 items) in the ScrollView, with the same detail and
     * booking navigation as the paged list but indexing list_comm.
     */
    private void setComm() {

        //设置适配器
        mSearchCommAdapter = new SearchCommAdapter(getActivity(), list_comm);
        all_search_comm.setAdapter(mSearchCommAdapter);

        mSearchCommAdapter.setOnItemClickLitener(new SearchCommAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                if(!onclick){
                    onclick = true;
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    //把图片转换为二进制数组进行传值
                    ImageView imageHead = (ImageView) view.findViewById(R.id.search_iv_commodity);
                    if (imageHead !=null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage",bytes);
                    }
                    intent.putExtra("type_way","noyulan");
                    intent.putExtra("strType","yg");
                    intent.putExtra("goodsId", list_comm.get(position).getGoodsId()+"");
                    intent.putExtra("liveId",0);

                    dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });

        //设置商品预约监听

        mSearchCommAdapter.setOnItemOrderClickLitener(new SearchCommAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                //获取用户的名字
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if(!onclick){
                        onclick = true;
                        intent = new Intent(getActivity(), BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish", "other");
                        intent.putExtra("goodsId",list_comm.get(position).getGoodsId()+"");
                        intent.putExtra("strType", "yugao");
                        dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
            }
        });
    }

    /**
     * Hides the spinner and either shows the tappable no-data view, when both the search results
     * and the recommendations are empty, or binds the recommendation list with its own detail and
     * booking taps.
     */
    private void setReommed() {

        search_zhuanquan.setVisibility(View.GONE);
        if(list_comm.size()==0&&list_recommed.size()==0){//说明没得到数据
            search_no_data.setVisibility(View.VISIBLE);


        }else{

            search_comm_tv.setVisibility(View.VISIBLE);
            recommed_comm.setVisibility(View.VISIBLE);
            //设置适配器
            mSearchCommRecommedAdapter = new SearchRecommedCommAdapter(getActivity(), list_recommed);
            recommed_comm.setAdapter(mSearchCommRecommedAdapter);

            //设置监听
            mSearchCommRecommedAdapter.setOnItemClickLitener(new SearchRecommedCommAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {

                    if(!onclick){
                        onclick = true;
                        intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                        //把图片转换为二进制数组进行传值
                        ImageView imageHead = (ImageView) view.findViewById(R.id.search_iv_commodity);
                        if (imageHead !=null) {
                            Drawable drawable = imageHead.getDrawable();
                            byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                            intent.putExtra("goodsImage",bytes);
                        }
                        intent.putExtra("type_way","noyulan");
                        intent.putExtra("strType","yg");
                        intent.putExtra("goodsId", list_recommed.get(position).getGoodsId()+"");
                        intent.putExtra("liveId",0);
                        dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
            });

            //设置商品预约监听

            mSearchCommRecommedAdapter.setOnItemOrderClickLitener(new SearchRecommedCommAdapter.OnItemOrderClickLitener() {
                @Override
                public void onItemOrderClick(View view, int position) {
                    //获取用户的名字
                    UserName = ZzShare.getString("ZzUserName", "null");
                    if (UserName.equals("null")) {
                        logDialog.show();
                    } else {

                        if(!onclick){
                            onclick = true;
                            intent = new Intent(getActivity(), BuyNewOrderAcitvity.class);
                            intent.putExtra("distinguish", "other");
                            intent.putExtra("goodsId", list_recommed.get(position).getGoodsId()+"");
                            intent.putExtra("strType", "yugao");
                            dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SEARCH, SearchResultShowActivity.search_keyword);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    }
                }
            });
        }
    }

    /**
     * The first search starts here, before onCreateView has created any views, which is why
     * getData checks search_zhuanquan for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!isOne){
            isOne=true;
            //初次加载
            getData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The preferences are read here because the booking taps check the stored user name.
        view= inflater.inflate(R.layout.fragment_search_comm,container,false);
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen height in pixels; doOnBorderListener only toggles the back-to-top button when the
        // ScrollView content is at least this tall.
        height = metric.heightPixels;

        initView();
        initView2();

        return view;
    }



    /**
     * Each sort control updates sort and the highlight colours, then the search restarts from page
     * 0 through getData, so the result is routed again by case 200.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.apply_btn_zh_search:
                   sort=0;
                apply_btn_zh_search.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                apply_btn_xl_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_btn_jg_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_img_jg_search.setImageResource(R.drawable.apply_mr_img);
                break;

            case R.id.apply_btn_xl_search:
                sort=3;
                apply_btn_zh_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_btn_xl_search.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                apply_btn_jg_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_img_jg_search.setImageResource(R.drawable.apply_mr_img);
                break;

            case R.id.apply_lin_jg_search:


                apply_btn_zh_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_btn_xl_search.setTextColor(getResources().getColor(R.color.liuliu));
                apply_btn_jg_search.setTextColor(getResources().getColor(R.color.tabhost_text_color));

                // The price control alternates direction. From any other sort, a tap gives 1 (up
                // arrow), and later taps swap between 2 (down arrow) and 1, so 0 → 1 → 2 → 1.
                if(sort!=1&&sort!=2){
                    sort=1;
                    apply_img_jg_search.setImageResource(R.drawable.apply_top_img);
                }else if(sort==1){
                    sort=2;
                    apply_img_jg_search.setImageResource(R.drawable.apply_dom_img);
                }else if(sort==2){
                    sort=1;
                    apply_img_jg_search.setImageResource(R.drawable.apply_top_img);
                }
                break;

            default:
                break;
        }
        // Runs for every click, so even an unmatched view id restarts the search at page 0.
        startNum=0;
        getData();

    }

    private void initView() {

        apply_btn_zh_search= (TextView) view.findViewById(R.id.apply_btn_zh_search);
        apply_btn_xl_search= (TextView) view.findViewById(R.id.apply_btn_xl_search);
        apply_lin_jg_search= (LinearLayout) view.findViewById(R.id.apply_lin_jg_search);
        apply_btn_jg_search= (TextView) view.findViewById(R.id.apply_btn_jg_search);
        apply_img_jg_search= (ImageView) view.findViewById(R.id.apply_img_jg_search);

        apply_btn_zh_search.setOnClickListener(this);
        apply_btn_xl_search.setOnClickListener(this);
        apply_lin_jg_search.setOnClickListener(this);


        all_search_comm= (MyListView) view.findViewById(R.id.all_search_comm);
        search_comm_tv= (TextView) view.findViewById(R.id.search_comm_tv);
        recommed_comm= (MyListView) view.findViewById(R.id.recommed_comm);
        search_comm_or= (TextView) view.findViewById(R.id.search_comm_or);
        search_zhuanquan= (LinearLayout) view.findViewById(R.id.search_zhuanquan);
        search_no_data= (LinearLayout) view.findViewById(R.id.search_no_data);

        // Tapping the no-data view retries the first-stage search with the spinner showing.
        search_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_no_data.setVisibility(View.GONE);
                search_zhuanquan.setVisibility(View.VISIBLE);
                getData();
            }
        });


        search_scroll_view= (ScrollView) view.findViewById(R.id.search_scroll_view);


        // The ScrollView's single child, whose measured height doOnBorderListener compares with
        // the scroll position to detect the bottom.
        if (contentView==null) {
            contentView = search_scroll_view.getChildAt(0);
        }




        //滚动监听
        search_scroll_view.setOnTouchListener(new View.OnTouchListener() {

            private int lastY = 0;
            // Used only as the message code that this listener's private handler recognises as its
            // own scroll check.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            // Called once the offset has stopped changing; it stores the final offset and updates
            // the back-to-top button.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY=scroller.getScrollY();
                doOnBorderListener();
            }
        });

        btn_back_top= (Button) view.findViewById(R.id.btn_back_top);
        btn_back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll to top is posted so that it runs after pending layout work on the
                // ScrollView.
                search_scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        search_scroll_view.fullScroll(ScrollView.FOCUS_UP);

                    }
                });

                btn_back_top.setVisibility(View.GONE);

            }
        });

    }


    /**
     * First-stage search for page startNum with no size parameter. It shows the spinner if the
     * views exist, and any reply with a code other than 200 becomes an empty list so that case 200
     * shows the no-products layout. If the body is not valid JSON, no message is sent and the
     * spinner stays. A network error hides the spinner and shows the retry view.
     */
    private void getData() {

        if(search_zhuanquan!=null){
            search_zhuanquan.setVisibility(View.VISIBLE);
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());

        // The keyword is URL-encoded so that spaces and non-ASCII characters survive the query
        // string.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/goods?name="+ encodeQueryValue(SearchResultShowActivity.search_keyword)+"&page="+startNum+"&sort="+sort;

        JsonRes.getInstance(getActivity()).getServiceRes(mRequestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        list_comm.clear();
                        String strData = jsonObject.getString("datas");
                        // fastjson returns a new list, so list_comm now refers to a different
                        // object than before this reply.
                        list_comm = JSON.parseArray(strData, SearchCommBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        list_comm=new ArrayList<>();
                        handler.sendEmptyMessage(200);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", string + code + "搜索商品错误返回");

                if(search_zhuanquan!=null){
                    search_zhuanquan.setVisibility(View.GONE);
                }

                if(search_no_data!=null){
                    search_no_data.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * 获取推荐商品
     */


    private void getRecommed_comm() {

        // Requests the hot-goods list with the same bearer token as the search. Success reaches
        // the handler as 201; a code other than 200 hides the spinner and shows a request-failed
        // toast without showing recommendations.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotgoods";

        JsonRes.getInstance(getActivity()).getServiceRes(mRequestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        list_recommed.clear();
                        String strData = jsonObject.getString("datas");
                        list_recommed = JSON.parseArray(strData, SearchCommRecommedBean.class);
                        handler.sendEmptyMessage(201);
                    } else {
                        search_zhuanquan.setVisibility(View.GONE);
                        ToastUtils.showShort(getActivity(), R.string.str_qqsb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                search_zhuanquan.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Returns text with every match of target coloured red. target is compiled as a regular
     * expression, so characters such as "." or "(" keep their regex meaning, and an invalid
     * pattern throws PatternSyntaxException. For example, highlight("abcab", "ab") colours ranges
     * 0–2 and 3–5.
     */
    public static SpannableStringBuilder highlight(String text, String target) {

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        Pattern p = Pattern.compile(target);

        Matcher m = p.matcher(text);

        while (m.find()) {

            // A fresh span is created for each match because setting the same span object again
            // would move it rather than add a second highlight.
            CharacterStyle span = new ForegroundColorSpan(Color.RED);//需要重复！

            spannable.setSpan(span, m.start(), m.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spannable;

    }

    /**
     * Paged search request started on a new Thread, asking for 15 items per page plus the
     * device-information parameters. On code 200 it replaces list_comm and sends case 0 for page 0
     * or case 2 for later pages; other codes hide the spinner and show a toast.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.addHeader("Authorization","Bearer " + MySelfInfo.getInstance().getToken());

            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/goods"+"?name="+encodeQueryValue(SearchResultShowActivity.search_keyword)+"&sort="+sort+"&page="+startNum+"&size=15&" + SplaActivity.URL_DEVICE_INFO;

            JsonRes.getInstance(getActivity()).getServiceRes(mRequestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int resCode = jsonObject.getInt("res_code");
                        if (resCode == 200) {
                            list_comm.clear();
                            String strData = jsonObject.getString("datas");
                            list_comm = JSON.parseArray(strData, SearchCommBean.class);

                            // startNum is read when the reply arrives, so it must not change
                            // between starting the request and receiving it; isPrepared keeps new
                            // loads from starting in the meantime.
                            if(startNum==0){
                                handler.sendEmptyMessage(0);
                            }else{
                                handler.sendEmptyMessage(2);
                            }

                        } else {
                            search_zhuanquan.setVisibility(View.GONE);
                            ToastUtils.showShort(getActivity(), R.string.str_qqsb);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String string) {
                    Log.i("sssd", string + code + "搜索商品错误返回");
                    search_zhuanquan.setVisibility(View.GONE);
                }
            });
        }
    };


    /**
     * 滚动监听
     */
    private View contentView;
    private int height;



    /**
     * Only when the content is at least a screen tall: reaching the bottom or scrolling past 30 px
     * shows the back-to-top button, and being within 5 px of the top hides it. Offsets between 5
     * and 30 px, such as 20, leave the button as it was.
     */
    private void doOnBorderListener() {
        if (contentView.getMeasuredHeight() >= height) {
            if (contentView != null && contentView.getMeasuredHeight() <= search_scroll_view.getScrollY() + search_scroll_view.getHeight()) {

                btn_back_top.setVisibility(View.VISIBLE);

            } else if (search_scroll_view.getScrollY() < 5) {
                btn_back_top.setVisibility(View.GONE);

            } else if (search_scroll_view.getScrollY() > 30) {
                btn_back_top.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Coming back from a detail or booking screen clears the tap guard so that items respond
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(onclick){
            onclick = false;
        }
    }

    /**
     * Encodes a query value as UTF-8 form data, for example "red shoe" becomes "red+shoe". A null
     * value becomes the text "null". The catch branch returns the raw value, though every Java
     * platform is required to support UTF-8.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Puts the order source type and search keyword into the intent as source_type and source_id,
     * and saves the same pair through ToolFunUtil for order statistics.
     */
    private void dealOrderSouce(Intent intent, int buySourceTypeOrder, String searchKeyword) {
        //统计下单来源信息开始
        intent.putExtra("source_type", buySourceTypeOrder);
        intent.putExtra("source_id", searchKeyword);
        ToolFunUtil.saveSourceData(getActivity(), buySourceTypeOrder, searchKeyword);
        //统计下单来源信息结束
    }
}
