/*
 * Lists the seller's offers in pages of five, loaded through SellerGrodHelper, and opens an order
 * or demand screen when a row is tapped. initView shows a progress dialog and asks for the first
 * page. Results come back through onSuccess with type code 3, which stores them in mList and, when
 * the page is not empty, posts to the Handler. The Handler appends mList to demandList, the
 * adapter's backing list, and sets the isEnd and isRequest flags. The scroll listener checks those
 * flags before asking for the next page at offset intStart.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.SellerAccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity2;
import com.mirerex.zzht.bean.SellerOfferItemBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.zzhtpresenters.SellerGrodHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SellerOfferListActivity extends BaseActivity implements BaseNewCallback{
    private Context mContext;
    private ListView listView;
    private LinearLayout listEmpty;
    private SellerGrodHelper helper;
    private CommonAdapter adapter;
    /**
     * Backing list of the adapter; it grows by one page per response and is cleared only when a
     * response for offset 0 is applied.
     */
    private List<SellerOfferItemBean> demandList = new ArrayList<>();
    /**
     * Holds the most recent page as delivered to onSuccess; the Handler copies its elements into
     * demandList.
     */
    private List<SellerOfferItemBean> mList = new ArrayList<>();
    /**
     * Set true once a page has been applied and false when the next page is requested, so the
     * scroll listener has at most one page request pending.
     */
    private boolean isRequest;
    /**
     * Offset of the last requested page; it advances by intAmount per request, e.g. 0, then 5,
     * then 10.
     */
    private int intStart = 0;
    private int intAmount = 5;
    /**
     * Starts true so no scroll-driven request can fire before the first page has been applied.
     */
    private boolean isEnd = true;
    //订单的时间
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_offer_list);
        mContext = this;
        helper = new SellerGrodHelper(this, this);
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.seller_offer_listview);
        listEmpty = findViewById(R.id.seller_offer_listview_empty);
            // The first page is requested before the adapter is built; the Handler also builds the
            // adapter itself if it is still null when data arrives.
            onShowProdialog();
            helper.getOfferOrderList(intStart, intAmount);
            initDemandAdapter();

    }


    private void initDemandAdapter() {
        //适配器
        adapter = new CommonAdapter<SellerOfferItemBean>(mContext, R.layout.mybuy_demand_list_adapter, demandList) {
            @Override
            protected void convert(ViewHolder holder, SellerOfferItemBean sellerOrderItemBeen, int position) {
                //图片部分
                CircleImageView headImg = holder.getView(R.id.demand_list_img);
                GlideUtils.loadHeadImage(mContext, sellerOrderItemBeen.getWant().getBuyer().getIcon(), headImg);
                //买家名
                holder.setText(R.id.demand_list_name, sellerOrderItemBeen.getWant().getBuyer().getNickname());
                //需求标题
                holder.setText(R.id.demand_list_demand, sellerOrderItemBeen.getWant().getName());
                // Statuses 8 and 10 share one label; a status other than the five listed sets no
                // status text.
                switch (sellerOrderItemBeen.getStatus()) {
                    case 8:
                    case 10:
                        holder.setText(R.id.demand_list_status, "已关闭");
                        break;
                    case 2:
                        holder.setText(R.id.demand_list_status, "已成交");
                        break;
                    case 1:
                        holder.setText(R.id.demand_list_status, "已报价");
                        break;
                    case 9:
                        holder.setText(R.id.demand_list_status, "已取消");
                        break;
                }
                //时间
                holder.setText(R.id.demand_list_time, format.format(sellerOrderItemBeen.getCreateTime()));


            }
        };
        listView.setAdapter(adapter);
        //滑到底部
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within three of the end: with rows 7 to 11
                // visible out of 14, 7+5=12 >= 14-3=11. It also requires that the last page was
                // full (isEnd false) and that no request is pending (isRequest true).
                if (demandList != null && firstVisibleItem + visibleItemCount >= totalItemCount - 3 && !isEnd && isRequest) {
                    // Cleared before the call so further scroll events during the request are
                    // ignored.
                    isRequest = false;
                    intStart += intAmount;
                    helper.getOfferOrderList(intStart, intAmount);
                }
            }
        });
        //跳转到订单或需求的详情页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An offer with status 2 opens a seller order screen chosen by the demand's order
                // status: 1 or 2 go to the wait-post screen, 3 goes to the completed screen, and
                // any other value opens nothing. Every other offer status opens the offer detail,
                // passing the demand id and this offer's id as strings.
                switch (demandList.get(position).getStatus()) {
                    case 2:
                        if (demandList.get(position).getWant().getOrderStatus()==1||demandList.get(position).getWant().getOrderStatus()==2){
                            Intent intent = new Intent(mContext, SellerWaitPostActivity2.class);
                            intent.putExtra("sellerwaitorder", demandList.get(position).getWant().getOrderId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }else if (demandList.get(position).getWant().getOrderStatus()==3){
                            Intent intent = new Intent(mContext, SellerAccomplisthActivity2.class);
                            intent.putExtra("selleraccomplisth", demandList.get(position).getWant().getOrderId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                        break;

                    default:
                        Intent intent = new Intent(mContext, SellerOfferDemandActivity.class);
                        intent.putExtra("wantId", demandList.get(position).getWantsId() + "");
                        intent.putExtra("strPriceId", demandList.get(position).getId() + "");
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public void onSuccess(int typeCode, Object msg) {

    }

    @Override
    public void onSuccess(int typeCode, List list) {
        switch (typeCode) {
            case 3:
                onDismisProDialog();
                // Clears the previous page's list object before replacing it; demandList received
                // those elements through addAll, so no rows disappear.
                mList.clear();
                mList = list;
                // An empty page skips the Handler, so isRequest stays false and scrolling requests
                // no further pages. The empty view shows only while the adapter has no rows.
                if (!mList.isEmpty()) {
                    hanler.sendEmptyMessage(0);
                } else {
                    listView.setEmptyView(listEmpty);
                }
                break;

        }
    }

    Handler hanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A page shorter than intAmount marks the end, e.g. 3 items when 5 were asked for
            // stops further paging.
            if (mList.size() < intAmount) {
                isEnd = true;
            } else {
                isEnd = false;
            }
            isRequest = true;
            // Offset 0 means a fresh first page, so earlier rows are dropped instead of
            // duplicated.
            if (intStart == 0) {
                demandList.clear();
            }
            demandList.addAll(mList);
            if (adapter == null) {
                initDemandAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }


    };

    @Override
    public void onError(int errCode, String errMsg) {
        // Only the dialog is dismissed; isRequest is not reset, so after a failed page request
        // scrolling asks for no more pages.
        onDismisProDialog();


    }
}
