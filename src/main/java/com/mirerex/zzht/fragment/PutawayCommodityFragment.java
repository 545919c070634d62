/*
 * Shows the current user's goods as a paged list from the shop API, with pull-to-refresh, paging
 * triggered by scrolling, and per-row edit, take-down and delete actions. getData requests one
 * page at startNum/amountNum. Its callback replaces list with the parsed page and posts message 0
 * for the first page or 1 for later pages to the handler. The handler copies the rows into list1,
 * the adapter's backing list, and sets the footer, the empty view and the isEnd/isPrepared flags.
 * Row actions go through suredelete's confirm dialog to getUserDelete, whose success posts message
 * 10, 11 or 12 to remove the row; EventBus events trigger reloads or re-check edit eligibility.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.mirerex.zzht.adapter.MyNewCommodityAdapter;
import com.mirerex.zzht.bean.DepositPriceBean;
import com.mirerex.zzht.bean.IsReComTwo;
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

public class PutawayCommodityFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    private View view;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private MyNewCommodityAdapter adapter;
    /**
     * Set true once the handler has applied a fetched page; onRefresh acts only while it is true,
     * so a pull during a pending first-page load is ignored.
     */
    private boolean isTF = false;
    private Intent intent;
    /**
     * Set when the edit button is tapped, so onResume reloads from the first page on returning
     * from the edit or deposit screen.
     */
    private boolean onclick = false;
    /**
     * list holds only the most recently fetched page and is reassigned in each success callback;
     * list1 accumulates the displayed rows and is the same instance given to the adapter, so every
     * change must be followed by notifyDataSetChanged.
     */
    private List<NewCommBean> list = new ArrayList<>(), list1 = new ArrayList<>();
    /**
     * startNum is the row offset sent to the server and grows by 10 per page; amountNum is the
     * page size.
     */
    private int startNum = 0, amountNum = 10;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    /**
     * isEnd means no further page should be requested; isPrepared marks a scroll-triggered load in
     * flight so onScroll does not fire it twice; reloadTF tells message 0 to end the
     * pull-to-refresh state.
     */
    private boolean isEnd = false, isPrepared = false, reloadTF = false;
    private LinearLayout linListNo, linFootView;
    private Dialog proDialog, deleteDialog, de_proDialog;
    private Context mContext;
    /**
     * Result code from supportEditProduct: 1 allows editing, 0 sends the user to deposit payment,
     * anything else only shows a toast; it stays 0 until the first callback arrives.
     */
    private int mMrginStatus;

    /**
     * Created without a Looper argument, so it binds to the thread building the fragment; the
     * network callbacks post here so that list and view changes run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //第一次请求网络后的操作
                case 0:
                    // First page: list1 is rebuilt from scratch. Examples: 0 rows shows the empty
                    // view; 7 rows shows the end footer and sets isEnd; 3 rows sets isEnd without
                    // touching the footer.
                    isTF = true;
                    list1.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    if (list1.size() == 0) {
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        linListNo.setVisibility(View.VISIBLE);
                    } else if (list.size() < 10) {//第一次请求网络的条数少于10条
                        // The end footer is shown only when more than 4 rows came back.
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
                    // Only refreshes or scroll loads set reloadTF; the initial load leaves it
                    // false and skips finishing the refresh layout.
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                case 1: //第一次请求网络成功以后再次执行的
                    isTF = true;
                    // A short page (0 to 9 rows) ends paging; a full page of 10 leaves isEnd
                    // false. Both paths clear isPrepared so the next scroll can trigger again.
                    if (list.size() == 0 || list.size() < 10) {
                        isPrepared = false;
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    } else if (list.size() == 10) {
                        isPrepared = false;
                        isEnd = false;
                    }
                    // Later pages are appended, so list1 grows by one page per load.
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 10://下架
                    // arg1 is the list1 index captured when the confirm dialog opened; the row is
                    // removed locally instead of reloading.
                    int position1 = msg.arg1;
                    list1.remove(position1);
                    adapter.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    // Notifies other subscribers that a take-down succeeded; the put-up and delete
                    // branches post nothing.
                    EventBus.getDefault().post(new IsRefCom(true));
                    break;
                case 11://上架
                    int position2 = msg.arg1;
                    list1.remove(position2);
                    adapter.notifyDataSetChanged();
                    if (list1.size() == 0) {
                        isEnd = true;
                        linFootView.setVisibility(View.GONE);
                        linListNo.setVisibility(View.VISIBLE);
                    }
                    break;
                case 12://删除
                    int position = msg.arg1;
                    list1.remove(position);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marginSratus(DepositPriceBean bean) {
        getCanEditProduct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isre(IsReComTwo retwo) {
        //修改成功后刷新页面
        if (retwo.isReComTwo()) {
            // The null checks cover events that arrive before onCreateView has built the views and
            // dialog; the request reuses the current startNum and amountNum.
            if (linListNo != null) {
                linListNo.setVisibility(View.GONE);
            }
            if (proDialog != null) {
                proDialog.show();
            }
            getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for toasts and JsonRes calls made from asynchronous callbacks.
        mContext = getActivity();
    }

    private void getCanEditProduct() {
        // Asynchronous: mMrginStatus is updated when the callback returns and is read later by the
        // edit click handler.
        JsonRes.getInstance(mContext).supportEditProduct(new JsonRes.EditProductListener() {
            @Override
            public void onResult(int code) {
                mMrginStatus = code;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_putaway_commodity, container, false);
        // The guard stops a second registration when the view is rebuilt, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initEvent must run before getData, since the request callbacks use proDialog and the
        // handler uses the adapter and footer views it creates.
        getCanEditProduct();
        initEvent();
        getData();
        return view;
    }

    private void initEvent() {
        // Shown right away for the first load; getData's callbacks dismiss it.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.pull_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.put_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) view.findViewById(R.id.delivery_list_no);
        // Tapping the empty view hides it and retries the first-page request.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footView);
        adapter = new MyNewCommodityAdapter(getActivity(), list1, 0);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row. Example: 10 rows plus the footer gives
                // 11; with firstVisibleItem 2 and 6 visible, 8 >= 8 fires, and startNum becomes
                // 10. The list.size() == 10 check stops paging after a short page.
                if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 3) && list.size() == 10 && !isEnd && !isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum = startNum + 10;
                    getData();
                }
            }
        });
        adapter.setOnItemEditClickLitener(new MyNewCommodityAdapter.OnItemEditClickLitener() {
            @Override
            public void onItemEditClick(View view, int position) {
                onclick = true;
                // The status comes from the last getCanEditProduct result, not from a fresh query.
                if (mMrginStatus == 1) {
                    intent = new Intent(getActivity(), MyTwoEditCommodityActivity.class);
                    // The goods id is passed under the "editcommodity" extra.
                    intent.putExtra("editcommodity", list1.get(position).getGoodsId());
                    startActivity(intent);
                } else if (mMrginStatus == 0) {
                    ToastUtils.showShort(mContext, R.string.str_charge_margin_fee_tip);
                    intent = new Intent(mContext, DepositPaymentActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mContext);
                }
            }
        });
        adapter.setOnItemDeleteClickLitener(new MyNewCommodityAdapter.OnItemDeleteClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                //删除
                suredelete(position,2);
            }
        });
        adapter.setOnItemPutClickLitener(new MyNewCommodityAdapter.OnItemPutClickLitener() {
            @Override
            public void onItemPutClick(View view, int position) {
                //下架
                suredelete(position,0);
            }
        });
    }

    //获取商品列表
    private void getData() {
        RequestParams rparams = new RequestParams();
        // Every request carries the stored token as a Bearer Authorization header.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // type and sort are fixed at 0; only start and amount vary, taken from the fields at call
        // time.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/user/goods?userId=" + MySelfInfo.getInstance().getId() + "&type=0&start=" + startNum + "&amount=" + amountNum + "&sort=" + 0, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // If res_code is not 200, list stays empty and no handler message is posted,
                    // so list1 and the paging flags keep their old values.
                    list.clear();
                    proDialog.dismiss();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson returns a new list, so list now refers to a different instance
                        // than the one cleared above.
                        list = JSON.parseArray(ary.toString(), NewCommBean.class);
                        // The offset decides the handling: 0 rebuilds list1, anything else appends
                        // to it.
                        if (startNum == 0) {
                            //第一次请求网络
                            handler.sendEmptyMessage(0);
                        } else {
                            //第一次请求网络后再次执行的
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; no handler message follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging to the first page, but only after an edit tap; isPrepared is left
        // unchanged here.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;    //每次请求条数
            isEnd = false;
            if (list1.size() > 4) {
                linFootView.setVisibility(View.VISIBLE);
            }
            if (proDialog != null) {
                proDialog.show();
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The pull is dropped unless the previous page was applied; isTF is cleared before the
        // request so overlapping pulls cannot start a second load.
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

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * A new confirm dialog is built on each call, with its title chosen by oper: 0 take down, 1
     * put up, 2 delete.
     */
    private void suredelete(final int position, final int oper) {
        deleteDialog = new Dialog(getActivity(), R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);

        TextView tv_queren = (TextView) deleteDialog.findViewById(R.id.tv_queren);
        if (oper == 0) {//下架
            tv_queren.setText("确认下架");
        } else if (oper == 1) {//上架
            tv_queren.setText("确认上架");
        } else if (oper == 2) {
            tv_queren.setText("确认删除");
        }

        deleteDialog.show();
        // The confirming button is the one with id quedig_zb_back_no; the quedig_zb_back_yes
        // button cancels.
        Button delete_yes = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // A separate progress dialog is created per action and dismissed in
                // getUserDelete's callbacks.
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
     * Sends a form-encoded PUT to the goods path with userId, goodsId and oper; pos is resolved
     * against list1 when the request is sent.
     */
    public void getUserDelete(final int pos, final int oper) {
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("goodsId", list1.get(pos).getGoodsId());
        params.addFormDataPart("oper", oper);
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + list1.get(pos).getGoodsId(), params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                try {
                    // The progress dialog is dismissed only after res_code has been parsed.
                    int intCode = new JSONObject(s).getInt("res_code");
                    de_proDialog.dismiss();
                    // Any other code produces no message and no toast, so the row stays in place.
                    if (intCode == 200) {
                        if (oper == 0) {//下架
                            Message msg = new Message();
                            msg.what = 10;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        } else if (oper == 1) {//上架
                            Message msg = new Message();
                            msg.what = 11;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        } else if (oper == 2) {//删除
                            Message msg = new Message();
                            msg.what = 12;
                            msg.arg1 = pos;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                de_proDialog.dismiss();
                // After detachment the dialog is still dismissed, but no toast is attempted.
                if (getActivity() == null) {
                    return;
                }
                switch (oper) {
                    case 0://下架
                        Toast.makeText(getActivity(), "下架失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 1://上架
                        Toast.makeText(getActivity(), "上架失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2://删除
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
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
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    //重新编辑过后的刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewEdit(IsRefAuditBean bean) {
        // Passes null because onRefresh never reads its parameter; the reload still obeys
        // onRefresh's isTF guard.
        if (bean != null && bean.isRefAudit()) {
            onRefresh(null);
        }
    }
}
