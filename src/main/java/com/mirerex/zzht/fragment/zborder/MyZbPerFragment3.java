/*
 * Shows the current live host's goods in a two-column grid and loads more of them page by page as
 * the user scrolls. Each request runs from `runnable` on a new thread. Its JSON callback parses
 * one page into previewList2 and then signals the handler. The handler either replaces the shown
 * list (message 0, first page) or appends to it (message 2, later pages). The static
 * zbpreviewList2 backs the adapter, so every instance of this class shares it. isTF keeps a second
 * page request from starting while one is pending, and isEnd stops requests once a later page
 * comes back empty.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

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

public class MyZbPerFragment3 extends BaseFragment implements View.OnClickListener {

    private Dialog proDialog;
    private ImageView imgBackTop;
    private Intent intent;
    private XRecyclerView recyclerView;
    private HomePagePerRecyAdapter3 adapter;
    private LinearLayout myzb_pre_list_no;
    /**
     * Because this list is static, every instance of this fragment and its adapter read and write
     * the same list; it holds every page shown so far, in the order received.
     */
    public static List<NewCommBean> zbpreviewList2 = new ArrayList<>();
    /**
     * Holds only the most recently fetched page until the handler copies it into zbpreviewList2.
     */
    private List<NewCommBean> previewList2 = new ArrayList<>();
    private View view;
    /**
     * The scroll listener sets this to the number of items shown before each further request, so
     * the next page starts right after the last item shown.
     */
    private int startNum = 0;    //开始标记位
    private int amountNum = 20;      //每次获取多少条数据

    private ImageView imageClose;
    /**
     * True when another page may be requested; it is cleared when a scroll starts a request and
     * set again when a page or an error comes back.
     */
    private boolean isTF = false;
    /**
     * Blocks further item clicks from opening another details screen until onResume clears it.
     */
    private boolean isOnclick = false;
    private boolean isEnd = false;
    private int intSort = 1;
    public static boolean isLogTF = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zb_per3, container, false);
        if (intSort != 1) {
            intSort = 0;
        }
        initView();
        // startNum is still 0 here, so the response is handled as the first page and replaces the
        // list.
        new Thread(runnable).start();
        return view;
    }


    private void initView() {
        imageClose = (ImageView) view.findViewById(R.id.my_zb_goods_search_img_close2);
        imageClose.setOnClickListener(this);

        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        imgBackTop = (ImageView) view.findViewById(R.id.zball2_per_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        myzb_pre_list_no = (LinearLayout) view.findViewById(R.id.zball2_per_list_no);
        recyclerView = (XRecyclerView) view.findViewById(R.id.zball2_per_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPullRefreshEnabled(false);
        adapter = new HomePagePerRecyAdapter3(getActivity(), zbpreviewList2);
        recyclerView.setAdapter(adapter);
        // The empty view doubles as a retry button: it hides itself, shows the progress dialog and
        // runs the same request again.
        myzb_pre_list_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myzb_pre_list_no.setVisibility(View.GONE);
                proDialog.show();
                new Thread(runnable).start();
            }
        });
        adapter.setOnItemClickLitener(new HomePagePerRecyAdapter3.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isOnclick) {
                    isOnclick = true;
                    intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    // When the cell has the icon view, its current drawable is sent as bytes under
                    // goodsImage; cells without that view send no image.
                    ImageView imageHead = (ImageView) view.findViewById(R.id.my_good_img_icon);
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("strType", MyZbAllLivePerActivity3.strType2);
                    intent.putExtra("goodsId", zbpreviewList2.get(position).getGoodsId() + "");
                    intent.putExtra("from_seller", true);
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_SHOP);
                    intent.putExtra("source_id", zbpreviewList2.get(position).getUserId());
                    // The item's userId is recorded as the shop source, both in the extras and in
                    // the data saved through ToolFunUtil.
                    ToolFunUtil.saveSourceData(getActivity(), ZzhtConstants.ORDER_SOURCE_SHOP, zbpreviewList2.get(position).getUserId());
                    startActivity(intent);
                }

            }
        });

        // This cast holds because GridLayoutManager extends LinearLayoutManager.
        final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This requests the next page when the last visible position is within three of
                // the end. Example: with 20 items shown, startNum becomes 20, and a last visible
                // position of 17 or more requests start=20, amount=20, provided isTF is set and
                // isEnd is not.
                startNum = zbpreviewList2.size();
                if (lm.findLastVisibleItemPosition() >= startNum - 3 && !isEnd && isTF) {
                    isTF = false;
                    new Thread(runnable).start();
                } else {
                    imgBackTop.setVisibility(View.GONE);
                }
                // The back-to-top button appears once the last visible position passes 3; this
                // check runs after the branch above, so it overrides the GONE set there.
                if (lm.findLastVisibleItemPosition() > 3) {
                    imgBackTop.setVisibility(View.VISIBLE);
                } else {
                    imgBackTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 商品列表数据
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams rp = new RequestParams();
            // sort is always sent as 1; the seller is the current live host and userId is the
            // signed-in user.
            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/goods/seller?sellerId=" + CurLiveInfo.getHostID() + "&userId="
                    + MySelfInfo.getInstance().getId()
                    + "&sort=" + 1
                    + "&start=" + startNum
                    + "&amount=" + amountNum;
            JsonRes.getServiceData(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        previewList2.clear();
                        JSONObject jsonObject = new JSONObject(string);
                        JSONArray jsonArray = jsonObject.getJSONArray("goodsList");
                        previewList2 = JSON.parseArray(jsonArray.toString(), NewCommBean.class);
                        // A response for start 0 always counts as the first page, even when it is
                        // empty; in that case the handler shows the empty view.
                        if (startNum == 0) {
                            isTF = true;
                            handler.sendEmptyMessage(0);
                        } else {
                            if (previewList2.size() != 0) {
                                handler.sendEmptyMessage(2);
                            } else {
                                // An empty later page ends paging: isEnd keeps the scroll listener
                                // from requesting again, and no handler message is sent.
                                isTF = true;
                                isEnd = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String string) {
                    proDialog.dismiss();
                    // With nothing shown, the retry view appears; otherwise isTF is set again so
                    // the next scroll asks for the same page.
                    if (zbpreviewList2.size() == 0) {
                        myzb_pre_list_no.setVisibility(View.VISIBLE);
                    } else {
                        isTF = true;
                    }

                }
            });
        }
    };
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Every message closes the progress dialog first, whichever branch follows.
            proDialog.dismiss();
            if (msg.what == 0x0) {
                // Message 0 replaces the whole list with the first page and resets isEnd so that
                // paging can resume.
                zbpreviewList2.clear();
                int size = previewList2.size();
                for (int i = 0; i < size; i++) {
                    zbpreviewList2.add(previewList2.get(i));
                }
                if (zbpreviewList2.size() == 0) {
                    myzb_pre_list_no.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                isEnd = false;
            } else if (msg.what == 0x2) {
                // Message 2 appends the later page and lets scrolling request the next one.
                for (int i = 0; i < previewList2.size(); i++) {
                    zbpreviewList2.add(previewList2.get(i));
                }
                isTF = true;
                adapter.notifyDataSetChanged();
            } else if (msg.what == 0x5) {


            }

        }
    };


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果已经进入过商品后的详情界面就刷新数据
        if (isOnclick) {
            // Clearing the flag lets the next item click open a details screen again.
            isOnclick = false;
            adapter.notifyDataSetChanged();
        }
    }
}
