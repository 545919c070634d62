/*
 * Lists top-level goods catalogs, each with a grid of its sub catalogs, and opens
 * SellClassflyGoodsActivity scoped to what was tapped. Loading is requested in initView through
 * SellGoodsClassflyView; onSuccess stores the rows and builds the adapter, and Handler message 200
 * attaches it and closes the progress dialog. The header row opens everything with isAll 1, a
 * catalog's "all" view sends isAll 2 with its id and its comma-joined sub catalog ids, and a grid
 * cell sends isAll 3 with that sub catalog's id. onError shows a dialog that closes the screen
 * once confirmed.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.SellGoodsClassflyGridAdapter;
import com.mirerex.zzht.bean.SellGoodsClassfiyBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.zzhtpresenters.SellGoodsClassflyView;
import com.mirerex.zzht.zzhtpresenters.viewinface.ListCallbackView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SellGoodsClassflyActivity extends BaseActivity implements ListCallbackView {
    private Context mContenxt;
    private SellGoodsClassflyView sellView;
    private ListView listView;
    private View headView;
    private List<SellGoodsClassfiyBean> flyList = new ArrayList<SellGoodsClassfiyBean>();
    private CommonAdapter adapter;
    private ToastDialog toastDialog;
    /**
     * Shared scratch buffer for the joined ids, reset to length 0 before each use.
     */
    private StringBuffer catalogIdBufs = new StringBuffer();
    private String catalogIds = "";
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_goods_classfly);
        mContenxt = this;
        initView();
    }


    private void initView() {
        sellView = new SellGoodsClassflyView(this);
        // The request goes out before the list and header exist; the adapter is created only
        // later, in onSuccess.
        sellView.getClassflyData();
        onShowProdialog();
        listView = (ListView) findViewById(R.id.sell_goodsclassfiy_listview);
        headView = LayoutInflater.from(mContenxt).inflate(R.layout.sell_goodclassfly_head, null);
        TextView headText = (TextView) headView.findViewById(R.id.sell_goodsclassfiy_listview_head);
        headText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContenxt, SellClassflyGoodsActivity.class);
                // isAll 1 sends no catalog ids, so the goods screen keeps its empty id defaults.
                intent.putExtra("isAll", 1);
                intent.putExtra("name", "全部商品");
                startActivity(intent);
            }
        });
        // The header is added here, well before setAdapter, which runs only from the handler.
        listView.addHeaderView(headView);
    }


    private void initData() {
        // position counts data rows only, since the ListView header sits outside the adapter, so
        // it indexes flyList directly.
        adapter = new CommonAdapter<SellGoodsClassfiyBean>(mContenxt, R.layout.sell_goodsclassfly_adapter, flyList) {
            @Override
            public void convert(ViewHolder holder, SellGoodsClassfiyBean classfiyBean, final int position) {
                holder.setText(R.id.sell_gf_adap_top_list, classfiyBean.getName());
                holder.getView(R.id.sell_gf_adap_top_list_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Join all sub catalog ids with commas
                        catalogIdBufs.setLength(0);
                        // Builds "id1,id2,...,"; the trailing comma is cut off below. An empty sub
                        // catalog list gives an empty id string.
                        for (int i = 0; i < flyList.get(position).getSubCatalogs().size(); i++) {
                            catalogIdBufs.append(flyList.get(position).getSubCatalogs().get(i).getId() + ",");
                        }
                        // For example, sub ids 5 and 9 build "5,9," and the substring leaves
                        // "5,9".
                        catalogIds = catalogIdBufs.length() > 0 ? catalogIdBufs.toString().substring(0, catalogIdBufs.toString().length() - 1) : "";
                        intent = new Intent(mContenxt, SellClassflyGoodsActivity.class);
                        intent.putExtra("isAll", 2);
                        // Appending "" makes the id a String, which is the type the goods screen
                        // reads back with getStringExtra.
                        intent.putExtra("catalogId", flyList.get(position).getId() + "");
                        intent.putExtra("catalogIds", catalogIds);
                        intent.putExtra("name", flyList.get(position).getName() + "");
                        startActivity(intent);
                    }
                });
                GridView gridView = (GridView) holder.getView(R.id.sell_gf_adap_top_grid);
                // A new grid adapter is made each time a row is bound, holding that row's sub
                // catalog list.
                SellGoodsClassflyGridAdapter gridAdapter = new SellGoodsClassflyGridAdapter(mContext, classfiyBean.getSubCatalogs());
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                        intent = new Intent(mContenxt, SellClassflyGoodsActivity.class);
                        intent.putExtra("isAll", 3);
                        intent.putExtra("catalogId", flyList.get(position).getSubCatalogs().get(p).getId() + "");
                        intent.putExtra("name", flyList.get(position).getSubCatalogs().get(p).getName() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        // The Handler belongs to the thread that created the activity, so setAdapter and the
        // dialog dismissal run there even if onSuccess is called from another thread.
        handler.sendEmptyMessage(200);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    onDismisProDialog();
                    listView.setAdapter(adapter);
                    break;
            }
        }
    };


    @Override
    public void onSuccess(List mList) {
        // Appends to flyList, which the adapter built next uses as its data.
        flyList.addAll(mList);
        initData();
    }


    @Override
    public void onError(int code, String errStr) {
        onDismisProDialog();
        String strMsg = "";
        // strMsg is set only for a blank errStr or the exact text "Error"; any other errStr leaves
        // the dialog with an empty message.
        if (StringUtils.isBlank(errStr) || errStr.equals("Error")) {
            strMsg = getString(R.string.str_qqsb);
        }
        toastDialog = new ToastDialog(mContenxt, R.style.toastDialog, strMsg, new JsonCallback() {
            @Override
            public void onSuccess(String str) {
                // Confirming dismisses the dialog and closes the screen; the dialog's onError
                // callback does nothing.
                toastDialog.dismiss();
                finish();
            }

            @Override
            public void onError(int toatId, String errStr) {

            }
        });
        toastDialog.show();
    }
}
