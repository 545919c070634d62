/*
 * Shows the current user's goods list fetched with type=3, ten rows per page, with
 * pull-to-refresh, scroll-triggered paging, and per-row edit and delete actions. getData's
 * callbacks put the latest page into list and post a message to handler, which merges it into
 * list1, the adapter's backing list. Handler then updates the footer, the empty placeholder and
 * the paging flags. Edit clicks branch on mMrginStatus, filled asynchronously by
 * getCanEditProduct. Delete goes through a confirmation dialog, then a PUT request, and handler
 * message 12 removes the row. EventBus subscriptions registered in onCreateView and removed in
 * onDestroy trigger reloads from outside.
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
import com.mirerex.zzht.adapter.MyNewCommodityAuditAdapter;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.IsRefAuditBean;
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

/**
 * 审核中商品页面
 * */

public class AuditFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    /**
     * proDialog covers page loads, deleteDialog is the delete confirmation, and de_proDialog
     * covers the delete request.
     */
    private Dialog proDialog,deleteDialog,de_proDialog;
    private View view, footView;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView, linListNo;
    /**
     * Set true whenever a load finishes: in handler cases 0 and 1, or in the failure callback.
     * onRefresh acts only while it is true, so a pull during an outstanding load is ignored.
     */
    private boolean isTF = false;
    private MyNewCommodityAuditAdapter adapter;
    private boolean onclick = false;
    private Intent intent;
    /**
     * list holds only the most recent page and is replaced on each successful load. list1
     * accumulates the rows the adapter shows, and adapter click positions index into list1.
     */
    private List<NewCommBean> list = new ArrayList<NewCommBean>();
    private List<NewCommBean> list1 = new ArrayList<NewCommBean>();
    /**
     * startNum is the request offset and amountNum the page size. Scroll paging advances startNum
     * by 10, matching amountNum.
     */
    private int startNum = 0, amountNum = 10;
    /**
     * isEnd stops further paging. isPrepared marks a scroll-triggered page request in flight.
     * reloadTF makes handler case 0 call refreshFinish.
     */
    private boolean isEnd = false, isPrepared = false, reloadTF = false;
    private Context mContext;
    /**
     * Read by the edit click: 1 opens the editor, 0 opens the deposit payment screen, and any
     * other value shows a plain toast. It stays at Java's default 0 until the first query result
     * arrives.
     */
    private int mMrginStatus;

    /**
     * Runs on the main thread when a DepositPriceBean is posted and re-queries mMrginStatus; the
     * bean's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marginSratus(DepositPriceBean depositPriceBean){
        getCanEditProduct();
    }
    //监听内容的改变，改变商品审核状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewEdit(IsRefAuditBean isRefAuditBean) {
        // A reload happens only for a non-null event whose isRefAudit is true. getData then uses
        // the current startNum, so this path does not reset paging.
        if (isRefAuditBean != null) {
            if (isRefAuditBean.isRefAudit() == true) {
                if (linListNo != null) {
                    linListNo.setVisibility(View.GONE);
                }
                getData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mContext is set before getCanEditProduct uses it.
        mContext =  getActivity();
    }

    //查看商家是否有权限对商品进行编辑
    private void getCanEditProduct(){
        JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {
            @Override
            public void onResult(int openOrNot) {
                // The callback only stores the value; nothing reacts to it until the next edit
                // click.
                mMrginStatus = openOrNot;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before initEvent looks up its children. initEvent must create
        // proDialog and the adapter before getData, whose callbacks use both.
        view = inflater.inflate(R.layout.fragment_audit, container, false);
        //判断商家是否需交纳保证金，商家交纳了保证金可对商品进行编辑。
        getCanEditProduct();
        // EventBus throws if the same subscriber registers twice, so a re-created view checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEvent();
        getData();

        return view;
    }

    private void initEvent() {
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown at once for the initial load; getData's success and failure callbacks dismiss it.
        proDialog.show();
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.audit_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.audit_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);

        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.audit_list_no);
        // Tapping the empty placeholder hides it and retries the load.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView after an adapter is set.
        listView.addFooterView(footView);
        // The adapter receives list1 itself, so changing list1 and then calling
        // notifyDataSetChanged refreshes the rows.
        adapter = new MyNewCommodityAuditAdapter(getActivity(), list1, 0);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible item is within three of the end and the last page
                // was full. Example: ten rows plus the footer give totalItemCount 11; with
                // firstVisibleItem 3 and visibleItemCount 5, 8 >= 8 triggers.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && list.size() == 10) {
                    if (isEnd == false && isPrepared == false) {
                        // isPrepared blocks repeat triggers while the request is in flight.
                        // startNum moves from 0 to 10, and the failure callback rolls it back.
                        isPrepared = true;
                        reloadTF = true;
                        startNum = startNum + 10;
                        getData();
                    }
                }
            }
        });
        //编辑商品信息
        adapter.setOnItemEditClickLitener(new MyNewCommodityAuditAdapter.OnItemEditClickLitener() {
            @Override
            public void onItemEditClick(View view, int position) {
                // Makes onResume reload from the first page when the user returns from the
                // launched screen.
                onclick = true;
                // 根据保证金状态决定能否编辑
                if (mMrginStatus == 1){
                    intent = new Intent(getActivity(),MyTwoEditCommodityActivity.class);
                    intent.putExtra("editcommodity", list1.get(position).getGoodsId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }else if (mMrginStatus == 0){
                    ToastUtils.showShort(mContext,R.string.str_charge_margin_fee_tip);
                    intent = new Intent(mContext,DepositPaymentActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }else {
                    ToastUtils.showShort(mContext);
                }
            }
        });
        //删除商品信息
        adapter.setOnItemDeleteClickLitener(new MyNewCommodityAuditAdapter.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Oper 2 is the only value that the dialog and the request callbacks handle.
                suredelete(position, 2);
            }
        });
    }

    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The bearer token goes in the header. The query string carries userId, type=3, start and
        // amount.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + MySelfInfo.getInstance().getId() + "&type=3&start=" + startNum + "&amount=" + amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", "审核中的商品数据" + s.toString());
                try {
                    // list is cleared first, so a non-200 response leaves it empty, and no handler
                    // message is sent.
                    list.clear();
                    proDialog.dismiss();
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // parseArray replaces list with a new list rather than filling the cleared
                        // one.
                        list = JSON.parseArray(ary.toString(), NewCommBean.class);
                        // Offset 0 means a fresh first page (case 0, replace). Any other offset is
                        // a later page (case 1, append).
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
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
                // Setting isTF re-enables pull-to-refresh after a failed load.
                isTF = true;
                // A failed scroll page clears isPrepared and rolls startNum back by 10, so the
                // next scroll retries the same offset. Otherwise a pending pull-to-refresh is
                // finished.
                if (isPrepared) {
                    isPrepared = false;
                    startNum = startNum - 10;
                } else if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                Log.i("sssd", "审核中的商品数据" + errorCode + msg);
                Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created as a field during construction, so it binds to the main thread's looper. 0 handles a
     * first page and 1 a later page; 10, 11 and 12 remove the list1 row at arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 replaces list1 with the page. Empty shows the placeholder and ends
                    // paging. 1–9 rows end paging and show the footer text only above four rows: 7
                    // rows show it, 3 do not. Exactly 10 rows show the footer text but leave isEnd
                    // false, so scrolling can still page.
                    isTF = true;
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    if (list1.size() == 0) {
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        linListNo.setVisibility(View.VISIBLE);
                    } else if (list.size() < 10) {
                        if (list.size() > 4) {
                            textBomVG.setText("没有更多了");
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                    } else if (list1.size() == 10) {
                        adapter.notifyDataSetChanged();
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1:
                    isTF = true;
                    // Case 1 appends the page. Under 10 rows ends paging and shows the footer:
                    // startNum 10 with 4 rows grows list1 from 10 to 14 and sets isEnd. Exactly 10
                    // rows allow another page. Both clear isPrepared.
                    if (list.size() == 0 || list.size() < 10) {
                        isPrepared = false;
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    } else if (list.size() == 10){
                        isPrepared = false;
                        isEnd = false;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case 10:
                    int pos = msg.arg1;
                    Log.i("sssd", pos + "--xiaj--");
                    // Removes the row at arg1 and shows the placeholder once list1 is empty; case
                    // 10 also posts IsRefCom(true) to other subscribers.
                    list1.remove(pos);
                    adapter.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new IsRefCom(true));
                    break;
                case 11:
                    int p = msg.arg1;
                    Log.i("sssd", p + "----");
                    list1.remove(p);
                    adapter.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    break;
                case 12:
                    int po = msg.arg1;
                    // Message 12 comes from a successful delete, with arg1 holding the list1
                    // position of the deleted goods.
                    list1.remove(po);
                    adapter.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from an edit click reloads. Paging state is reset so the response goes
        // through case 0 and replaces list1.
        if (onclick == true) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            if (list1.size() > 4) {
                linFootView.setVisibility(View.VISIBLE);
            }
            if(proDialog!=null){
                proDialog.show();
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a load is outstanding. All paging flags are reset so the response replaces
        // list1 through case 0.
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            isPrepared = false;
            if (list1.size() > 4) {
                linFootView.setVisibility(View.VISIBLE);
            }
            getData();
        }
    }

    /**
     * Left empty: loading more is driven by the scroll listener in initEvent.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * 删除清空弹出框
     * */

    private void suredelete(final int position, final int oper) {
        // A new dialog is built on every call and stored in deleteDialog.
        deleteDialog = new Dialog(getActivity(), R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);
        TextView tv_queren = (TextView) deleteDialog.findViewById(R.id.tv_queren);

        // Only oper 2 changes the label; other values keep the layout's text.
        switch (oper) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                tv_queren.setText("确认删除");
                break;
            default:
                break;
        }
        deleteDialog.show();

        // The view with id quedig_zb_back_no starts the delete, and quedig_zb_back_yes cancels it.
        Button delete_yes = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The progress dialog is created before the request and dismissed in both request
                // callbacks.
                de_proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
                de_proDialog.setContentView(R.layout.progress_dialog);
                de_proDialog.show();
                getUserDelete(position, oper);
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
     * Sends userId, goodsId and oper as form fields in a PUT to the goods path. goodsId is read
     * from list1 at pos, so pos must be valid in list1 when this runs.
     */
    public void getUserDelete(final int pos, final int oper) {

        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("goodsId", list1.get(pos).getGoodsId());
        requestParams.addFormDataPart("oper", oper);

        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + list1.get(pos).getGoodsId(), requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                Log.i("sssd", s + "商品的上架下架删除--成功");
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    // Only res_code 200 with oper 2 sends message 12 carrying pos, so the row is
                    // removed only after the server accepts the delete.
                    de_proDialog.dismiss();
                    switch (oper) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            if (res_code == 200) {
                                Message msg = new Message();
                                msg.what = 12;
                                msg.arg1 = pos;
                                handler.sendMessage(msg);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "上架、下架、删除商品失败" + msg);
                // Failures only dismiss the progress dialog; just oper 2 shows a toast, and list1
                // is left unchanged.
                de_proDialog.dismiss();
                switch (oper) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
