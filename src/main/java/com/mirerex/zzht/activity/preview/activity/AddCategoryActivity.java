/*
 * Lets the user pick one live-stream category from a list fetched from the server, and hands the
 * choice back over EventBus. onCreate reads the current choice and a type string from the intent,
 * shows a progress dialog and requests the list. The success callback parses the list and signals
 * the main-thread handler, which builds a four-column grid and decides which cell starts
 * highlighted. The highlighted position lives in the static index field, which the adapter reads
 * while binding, and the chosen bean lives in create_classify. Tapping Save posts that bean and
 * closes the screen.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.LiveTypeBaen;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择分类
 */

public class AddCategoryActivity extends BaseActivity implements View.OnClickListener {

    private Button add_category_back;
    private TextView add_category_save;
    private RecyclerView add_category_rv;

    private RecyclerCategoryAdapter adapter;

    private List<LiveTypeBaen.DatasBean> mList = new ArrayList<>();

    /**
     * Currently chosen category. It starts as the bean passed in under the "create_classify"
     * extra, is replaced on each tap, and is what Save posts.
     */
    private LiveTypeBaen.DatasBean create_classify = null;

    private Dialog proDialog;
    /**
     * Position of the highlighted cell. Because it is static, every instance of this activity
     * shares it, and the static adapter class reads it directly instead of having it passed in.
     */
    private static int index = 0;
    /**
     * Category type from the intent extra. It is appended to the list URL so the server returns
     * categories of that type.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);

        create_classify = (LiveTypeBaen.DatasBean) getIntent().getSerializableExtra("create_classify");
        type = getIntent().getStringExtra("type");
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The dialog is shown before the request starts and is dismissed by whichever callback
        // arrives.
        proDialog.show();
        getCategoryDate();
        initView();
        initEvent();

    }

    private void initView() {
        add_category_back = (Button) findViewById(R.id.add_category_back);
        add_category_save = (TextView) findViewById(R.id.add_category_save);
        add_category_rv = (RecyclerView) findViewById(R.id.add_category_rv);
    }

    private void initEvent() {
        add_category_back.setOnClickListener(this);
        add_category_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_category_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.add_category_save:
                // Save only succeeds when the category has a name; an empty name counts as no
                // selection, and a toast asks the user to choose one.
                if (create_classify != null && !create_classify.getName().equals("")) {
                    // Every subscriber registered on the default EventBus for DatasBean receives
                    // the chosen category, and the screen closes right after posting.
                    EventBus.getDefault().post(create_classify);

                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    ToastUtils.showShort(this, "请选择分类");
                }
                break;
        }
    }

    private void getCategoryDate() {
        RequestParams rp = new RequestParams();
        // The type string is concatenated directly onto the base URL, so a type of "1" requests
        // LIVE_TYPE_DATA followed by "1".
        String url = ZzhtConstants.LIVE_TYPE_DATA + type;
        JsonRes.getInstance(this).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    Log.i("sssd","获取分类success ："+string.toString());
                    // This empties the old list object. The list parsed below replaces the
                    // reference, and the adapter is later built with that new list.
                    mList.clear();
                    JSONObject obj_ = new JSONObject(string);
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Only res_code 200 fills the grid. Any other code shows a failure toast and
                    // leaves the grid without an adapter.
                    if (obj_.optInt("res_code") == 200) {
                        JSONArray obj = obj_.optJSONArray("datas");
                        mList = JSON.parseArray(obj.toString(),LiveTypeBaen.DatasBean.class);
                        // Message 200 hands the parsed list to the handler, which sets up the
                        // adapter and the selection.
                        handler.sendEmptyMessage(200);
                    } else {
                        ToastUtils.showShort(AddCategoryActivity.this,"请求分类数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd",code+"--获取分类error"+"AddCategoryActivity--"+string.toString());
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(AddCategoryActivity.this);
            }
        });
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch the RecyclerView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    GridLayoutManager layoutManager = new GridLayoutManager(AddCategoryActivity.this, 4);
                    add_category_rv.setLayoutManager(layoutManager);
                    adapter = new RecyclerCategoryAdapter(AddCategoryActivity.this, mList);
                    // With no preselected name, the first category becomes both the highlighted
                    // cell and the saved choice. An empty list leaves both unchanged.
                    if (TextUtils.isEmpty(create_classify.getName())) {

                        if (mList.size() > 0) {
                            create_classify = mList.get(0);
                            index = 0;
                        }
                    } else {
                        // Otherwise the cell whose name equals the preselected name is
                        // highlighted. If several match, the last one wins; with no match, index
                        // keeps whatever value it already held.
                        for (int i = 0; i < mList.size(); i++) {
                            if(create_classify.getName().equals(mList.get(i).getName())){
                                index = i;
                            }
                        }
                    }

                    add_category_rv.setAdapter(adapter);

                    adapter.setOnItemClickLitener(new RecyclerCategoryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap moves the highlight and the saved choice together.
                            // notifyDataSetChanged rebinds every cell so the old highlight is
                            // cleared.
                            index = position;
                            create_classify = mList.get(position);

                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Grid adapter that shows category names. It keeps the list reference given at construction
     * and reads the activity's static index to pick each cell's background.
     */
    public static class RecyclerCategoryAdapter extends RecyclerView.Adapter<RecyclerCategoryAdapter.MyViewHolder> {

        private Context mContext;
        private List<LiveTypeBaen.DatasBean> mList;


        public RecyclerCategoryAdapter(Context mContext, List<LiveTypeBaen.DatasBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public RecyclerCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_all_layout, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerCategoryAdapter.MyViewHolder holder, final int position) {
            holder.tv_search_all.setText(mList.get(position).getName() + "");

            // The selected cell gets the red-bordered background. Every other cell is reset
            // explicitly, because recycled views keep the background they last had.
            if (index == position) {
                holder.tv_search_all.setBackgroundResource(R.drawable.textview_biankuang_bai_ban_hong);
            } else {
                holder.tv_search_all.setBackgroundResource(R.drawable.textview_biankuang_bai_ban);
            }

            // The click listener is attached only if one was set before binding. The activity sets
            // it in the same handler call as setAdapter.
            if (mOnItemClickLitener != null) {
                holder.tv_search_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the reported position
                        // follows the holder even after rebinding.
                        mOnItemClickLitener.onItemClick(holder.tv_search_all, holder.getLayoutPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_search_all;

            public MyViewHolder(View view) {
                super(view);
                tv_search_all = (TextView) view.findViewById(R.id.search_all_item);
            }
        }

        // 定义接口
        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

    }

}
