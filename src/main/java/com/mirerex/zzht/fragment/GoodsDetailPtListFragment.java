/*
 * Shows, in a dialog, the first ten group-buy entries for one goods id and hands the entry the
 * user taps back to the host. The goods id comes from the newInstance argument and is read in
 * onCreate; onCreateView binds the views, and init wires the adapter and starts getData. The
 * response is parsed into cohereList, then a message to the static CustomHandler calls
 * setMainData, which fills the adapter; errors become a toast. A tap closes the dialog and then
 * passes the bean to the listener set with setmItemClick.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.FragmentPtAdapter;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.bean.CohereListBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页拼团
 */
public class GoodsDetailPtListFragment extends DialogFragment {
    public static final String TAG = "GoodsDetailPtListFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final int MAIN_DATA_SUCCESS = 1000;
    private static final int MAIN_DATA_ERROR = 1001;
    private String goodsId;
    /**
     * Created together with the fragment, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private CustomHandler mHandler = new CustomHandler(this);
    private View view;
    private FragmentPtAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.img_close)
    ImageView img_close;
    private Dialog proDialog;
    private List<CohereBean> cohereList;
    private ItemClick mItemClick;

    public GoodsDetailPtListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment GoodsDetailPtListFragment.
     */
    public static GoodsDetailPtListFragment newInstance(String param1) {
        GoodsDetailPtListFragment fragment = new GoodsDetailPtListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // goodsId stays null when there are no arguments, and the request URL then carries the
            // text null.
            goodsId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_pt_more, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(mLayoutManager);
        mAdapter = new FragmentPtAdapter(getContext());
        recycler.setAdapter(mAdapter);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAdapter.setmItemClick(new FragmentPtAdapter.ItemClick() {
            @Override
            public void itemClick(CohereBean bean) {
                // Taps are ignored until a response has set cohereList. The dialog closes before
                // the listener runs, and the listener is optional.
                if (cohereList != null) {
                    dismiss();
                    if (mItemClick != null)
                        mItemClick.itemClick(bean);
                }
            }
        });
        getData();
    }

    /**
     * Closing any progress dialog still showing before creating a new one stops repeated getData
     * calls from stacking dialogs.
     */
    public void onShowProdialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
    }

    public void onDismisProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    public void getData() {
        onShowProdialog();
        final RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Only the first page is requested: start is fixed at 0 and amount at 10.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/getCohereList?goodsId=" + goodsId + "&start=0&amount=10";
        JsonRes.getInstance(getActivity()).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    onDismisProDialog();
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("res_code") == 200) {
                        String datas = jsonObject.getString("datas");
                        CohereListBean bean = JSON.parseObject(datas, CohereListBean.class);
                        // Kept on the fragment so that setMainData, run later through the handler,
                        // can read it.
                        cohereList = bean.cohereList;
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MAIN_DATA_SUCCESS);
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                }
            }
        });
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so queued messages do not keep
     * a closed fragment in memory.
     */
    private static class CustomHandler extends Handler {
        WeakReference<GoodsDetailPtListFragment> wrfs = null;

        CustomHandler(GoodsDetailPtListFragment f) {
            wrfs = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodsDetailPtListFragment mFragment = wrfs.get();
            // Messages that arrive after the fragment has been collected or detached are dropped,
            // so nothing touches its adapter or activity.
            if (mFragment == null || mFragment.isDetached()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MAIN_DATA_SUCCESS:
                    mFragment.setMainData();
                    break;
                case MAIN_DATA_ERROR:
                    ToastUtils.showShort(mFragment.getActivity(), "网络异常，请稍后重试");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets the adapter only when both the data and the adapter exist.
     */
    private void setMainData() {
        if (cohereList != null && mAdapter != null) {
            mAdapter.resetData(cohereList);
        }
    }

    /**
     * Optional; with no listener set, a tap only closes the dialog.
     */
    public void setmItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface ItemClick {
        void itemClick(CohereBean bean);
    }
}
