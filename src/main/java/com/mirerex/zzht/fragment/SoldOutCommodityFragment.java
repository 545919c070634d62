/*
 * Lists the signed-in user's goods (queried with type=1) in a pull-to-refresh list, ten per page,
 * and lets the user edit, put on shelf or delete each one. getData fetches one page into list, and
 * its callback posts message 0 (first page) or 1 (later page) to the main-thread handler. The
 * handler copies that page into list1, which backs the adapter, and updates the footer and empty
 * views. Row actions go through suredelete's confirm dialog to getUserDelete, whose success posts
 * 10, 11 or 12 so the handler drops that row. Edit and shelve are gated by the margin status that
 * getCanEditProduct stores.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.activity.myactivity.MyTwoEditCommodityActivity;
import com.mirerex.zzht.adapter.MyNewSoldCommodityAdapter;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.IsReComTwo;
import com.mirerex.zzht.bean.IsRefCom;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoldOutCommodityFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{
    /**
     * Root view inflated in onCreateView; initEvent looks up every child in it, so it must be set
     * first.
     */
    private View view;
    private TextView textBomVG;
    private ProgressBar progressBar;
    /**
     * linListNo is the empty-state panel, and tapping it reloads; linFootView sits inside footView
     * and carries the end-of-list text.
     */
    private LinearLayout linListNo,linFootView;
    private PullableListView listView;
    private View footView;
    private PullToRefreshLayout refreshableView;
    private MyNewSoldCommodityAdapter adapter2;
    /**
     * proDialog is the shared list-loading spinner, and getData's callbacks dismiss it;
     * deleteDialog and de_proDialog are rebuilt for each row action.
     */
    private Dialog proDialog, deleteDialog,de_proDialog;
    private Intent intent;
    /**
     * isTF turns true once a fetch result has been handled, and onRefresh ignores pulls until
     * then; onclick is set by an edit click so onResume reloads after returning.
     */
    private boolean isTF = false,onclick=false;
    /**
     * list holds only the latest fetched page and is replaced on each success; list1 accumulates
     * pages and is the instance the adapter displays.
     */
    private List<NewCommBean> list = new ArrayList<>();
    private List<NewCommBean> list1 = new ArrayList<>();
    /**
     * Offset sent as start; it grows by 10 per load-more and resets to 0 on refresh, so the third
     * page requests start=20&amount=10.
     */
    private int startNum = 0;
    private int amountNum = 10;
    /**
     * isEnd blocks further load-more; isPrepared stops repeated scroll callbacks from starting a
     * second page request while one is in flight.
     */
    private boolean isEnd = false;
    private boolean isPrepared = false;
    /**
     * When true, message 0 also ends the pull-to-refresh animation.
     */
    private boolean reloadTF = false;
    // 标记保证证金的状态
    private int mMrginStatus;
    /**
     * Built with the thread's default Looper on the fragment's creating thread, so all changes to
     * list1 and the views happen there; network callbacks only pass data in through messages.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // First page: list1 is cleared and refilled, replacing whatever was shown.
                case 0:
                    isTF = true;
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    // An empty first page shows the empty panel and disables load-more.
                    if (list1.size() == 0) {
                        isEnd = true;//不能执行上拉加载
                        adapter2.notifyDataSetChanged();
                        linListNo.setVisibility(View.VISIBLE);
                    } else {
                        // Fewer than 10 items means this is the last page; the end text is shown
                        // only with more than 4 rows, so 7 rows shows it and 3 rows does not.
                        if (list.size() < 10) {
                            if (list.size() > 4) {
                                textBomVG.setText("没有更多了");
                                progressBar.setVisibility(View.GONE);
                                linFootView.setVisibility(View.VISIBLE);
                            }
                            adapter2.notifyDataSetChanged();
                            isEnd = true;
                        } else if (list1.size() == 10) {
                            textBomVG.setText("没有更多了");
                            progressBar.setVisibility(View.GONE);//获取更多数据后的一刻，进度条要不显示
                            adapter2.notifyDataSetChanged();
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                    // reloadTF is set by a pull refresh or a load-more trigger, so a plain first
                    // load never calls refreshFinish.
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                // Later page: items are appended to list1 instead of replacing it.
                case 1:
                    //是否刷新过
                    isTF=true;
                    // A short page, for example 6 items fetched at start=20, marks the end and
                    // shows the footer text, while a full page of 10 leaves load-more open.
                    if (list.size() == 0||list.size() < 10) {
                        isPrepared = false;
                        //说明已经没有数据了
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    } else {
                        if (list.size() == 10) {
                            isPrepared = false;
                            isEnd = false;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    adapter2.notifyDataSetChanged();
                    break;
                // arg1 is the index in list1 of the item whose shelf-off request succeeded.
                case 10:
                    int position1 = msg.arg1;
                    Log.i("sssd",position1+"---xiaj");
                    list1.remove(position1);
                    adapter2.notifyDataSetChanged();
                    // When the last row is removed, the footer is hidden and the empty panel
                    // shown.
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    break;
                // Put-on-shelf success also posts IsReComTwo(true) on EventBus for its
                // subscribers.
                case 11:
                    int position2 = msg.arg1;
                    Log.i("sssd",position2+"--shangj--");
                    list1.remove(position2);
                    adapter2.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new IsReComTwo(true));
                    break;
                // Delete success removes the row the same way, without posting an event.
                case 12:
                    int position = msg.arg1;
                    list1.remove(position);
                    adapter2.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Refetches on IsRefCom(true); linListNo is null until initEvent runs, hence the check.
     * getData keeps the current startNum, so with startNum 0 the handler replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isrecom(IsRefCom isRefCom) {
        if (isRefCom.isReCom() == true) {
            if (linListNo != null) {
                linListNo.setVisibility(View.GONE);
            }
            //调接口刷新界面
            getData();
        }
    }

    /**
     * 收到保证金事件后重新获取可编辑状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marginSratus(DepositPriceBean bean) {
        // The event's contents are not read; any DepositPriceBean triggers the query.
        getCanEditProduct();
    }

    /**
     * Set in onCreate, before onCreateView, and used for the margin query and toasts.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    /**
     * Asks JsonRes for the margin status asynchronously and stores the code; funcProduct reads
     * whatever was last stored, so a click before the reply sees the default 0.
     */
    private void getCanEditProduct() {
        JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {
            @Override
            public void onResult(int code) {
                mMrginStatus = code;
            }
        });
    }

    /**
     * Order matters: EventBus is registered and initEvent builds the adapter and dialogs before
     * getData, whose callbacks use proDialog and the handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sold_out_commodity, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getCanEditProduct();
        initEvent();
        getData();
        return view;
    }

    private void initEvent() {
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown before the first fetch; getData's success or failure dismisses it.
        proDialog.show();

        refreshableView = (PullToRefreshLayout)view. findViewById(R.id.pull_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.sold_pullablelistView);
        refreshableView.setOnRefreshListener(this);

        // Inflated with no parent; it is added with addFooterView before setAdapter, which older
        // Android ListView versions require.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar)footView. findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.delivery_list_no);

        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });

        listView.addFooterView(footView);
        // The adapter wraps list1 itself, so every mutation of list1 followed by
        // notifyDataSetChanged updates the rows.
        adapter2 = new MyNewSoldCommodityAdapter(getActivity(), list1, 1);
        listView.setAdapter(adapter2);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer: with 10 rows plus footer the total is 11, so
                // the next page is requested once firstVisibleItem + visibleItemCount reaches 8,
                // and only if the last page was full.
                if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 3)) {
                    if (list.size() == 10) {

                        if (!isEnd) {
                            if (!isPrepared) {
                                // Set before the request so further onScroll calls during loading
                                // do not advance startNum again; the handler clears it on message
                                // 1.
                                isPrepared = true;
                                reloadTF = true;
                                startNum += 10;
                                getData();
                            }
                        }
                    }
                }
            }
        });
        adapter2.setOnItemEditClickLitener(new MyNewSoldCommodityAdapter.OnItemEditClickLitener() {
            @Override
            public void onItemEditClick(View view, int position) {
                // Flags onResume to reload from offset 0 when the user comes back from the edit
                // screen.
                onclick=true;
                funcProduct(position, true);

            }
        });
        adapter2.setOnItemDeleteClickLitener(new MyNewSoldCommodityAdapter.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
              // Delete skips the margin check and goes straight to confirmation with oper 2.
              suredelete(position,2);
            }
        });
        adapter2.setOnItemPutClickLitener(new MyNewSoldCommodityAdapter.OnItemPutClickLitener() {
            @Override
            public void onItemPutClick(View view, int position) {
                funcProduct(position, false);

            }
        });

    }

    /**
     * Status 0 shows a tip and opens the deposit payment screen with a slide animation; -1 shows a
     * generic toast; any other code opens the edit screen with the goodsId extra, or for isJump
     * false asks to confirm oper 1 (put on shelf). position indexes list1.
     */
    private void funcProduct(int position, boolean isJump) {
        if (mMrginStatus == 0) {
            ToastUtils.showShort(mContext, R.string.str_charge_margin_fee_tip);
            Intent intent = new Intent(mContext, DepositPaymentActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        } else if (mMrginStatus == -1) {
            ToastUtils.showShort(mContext);
        } else {
            if(isJump){
                Intent intent = new Intent(getActivity(), MyTwoEditCommodityActivity.class);
                intent.putExtra("editcommodity", list1.get(position).getGoodsId());
                startActivity(intent);
            } else {
                suredelete(position, 1);
            }

        }
    }


    /**
     * GET with a Bearer token, the user id, type=1 and the current start and amount; the result
     * reaches the UI only through handler messages 0 or 1.
     */
    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + MySelfInfo.getInstance().getId() + "&type=1" + "&start="
                + startNum + "&amount=" + amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    list.clear();
                    // Dismissed before parsing, so a non-200 code or a JSON error still clears the
                    // spinner; JSON errors are only printed.
                    proDialog.dismiss();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // parseArray gives a new list, so list is reassigned while list1 stays the
                        // adapter's instance, which is why the handler copies items across.
                        list = JSON.parseArray(ary.toString(), NewCommBean.class);
                        // startNum 0 means a fresh load to replace the rows; any other offset
                        // appends.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            //这边需要更新也是加载
                            handler.sendEmptyMessage(1);
                        }
                    }else {
                        Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
                }
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Only runs after an edit click; it resets paging and reloads the first page so edits show
        // up.
        if(onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            // Hides the old footer during the reload; message 0 shows it again if the new page
            // calls for it.
            if (list1.size() > 4) {
                linFootView.setVisibility(View.GONE);
            }
            if(proDialog!=null) {
                proDialog.show();
            }
            getData();
        }
    }

    /**
     * Ignored until isTF is set; it resets paging so getData fetches start=0 and message 0
     * replaces the list and ends the refresh animation.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            isPrepared = false;
            if (list1.size() > 4) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    /**
     * Left empty; paging is driven by the scroll listener instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
    /**
     * @param oper 0下架，1上架，2删除
     */
    private void suredelete(final int position, final int oper){
        // A new confirm dialog is built per call, labelled for oper as shelf-off, put-on-shelf or
        // delete.
        deleteDialog=new Dialog(getActivity(),R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);
        //确认
        TextView tv_queren = (TextView) deleteDialog.findViewById(R.id.tv_queren);
        if(oper == 0){
            tv_queren.setText("确认下架");
        } else if(oper == 1){
            tv_queren.setText("确认上架");
        } else if(oper == 2){
            tv_queren.setText("确认删除");
        }
        deleteDialog.show();

        // The button with id quedig_zb_back_no confirms and the one with quedig_zb_back_yes
        // cancels.
        Button delete_yes = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the confirm dialog with a progress spinner that getUserDelete's
                // callbacks dismiss.
                deleteDialog.dismiss();
                de_proDialog=new Dialog(getActivity(),R.style.peogress_dialog);
                de_proDialog.setContentView(R.layout.progress_dialog);
                de_proDialog.show();
                getUserDelete(position,oper);
            }
        });
        Button delete_no = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_yes);
        delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();

            }
        });

    }

    /**
     * Sends a form PUT to goods/{goodsId} with userId, goodsId and oper, reading the goods id from
     * list1 at pos. On res_code 200, oper 0, 1 or 2 becomes message 10, 11 or 12 carrying pos, so
     * the handler removes that index on the main thread.
     */
    public void getUserDelete(final int pos, final int oper){
        RequestParams requestParams=new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("goodsId", list1.get(pos).getGoodsId());
        requestParams.addFormDataPart("oper", oper);

        HttpRequest.put("https://"+ZzhtConstants.ZZHTWAI+ "/zzht/v1/api/shop/goods/"+list1.get(pos).getGoodsId(),requestParams,new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                Log.i("sssd",s+"商品的上架下架删除--成功");
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    de_proDialog.dismiss();
                    if(jsonObject.getInt("res_code")==200){
                        if (oper == 0) {
                            Message msg = new Message();
                            msg.what = 10;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        } else if (oper == 1) {
                            Message msg = new Message();
                            msg.what = 11;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        } else if (oper == 2) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        }
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // No row is removed on failure; the toast names the failed action by oper.
                super.onFailure(errorCode, msg);
                Log.i("sssd",errorCode+"上架、下架、删除商品失败"+msg);
                de_proDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                switch (oper){
                    case 0:
                        Toast.makeText(getActivity(),"下架失败",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getActivity(),"上架失败",Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so EventBus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
