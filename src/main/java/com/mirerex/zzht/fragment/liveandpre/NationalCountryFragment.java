/*
 * Shows a grid of countries from the server. onCreate starts the request, and a successful parse
 * stores the result in list and sends message 200 to handler. handleMessage copies every element
 * but the first into list_show, which backs the two-column grid, and loads the first element's
 * image into the header. Tapping a grid item opens NationalPavilionActivity with the chosen
 * CountrysBean. isClick blocks further taps until onResume. An empty result or a failed request
 * shows live_fmlist_no, which retries on tap.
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
import android.widget.ScrollView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.NationalPavilionActivity;
import com.mirerex.zzht.adapter.NationalPavilionHeadRecyAdapter;
import com.mirerex.zzht.bean.CountrysBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.SpaceItemDecoration;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NationalCountryFragment extends BaseFragment {
    private View view;
    private ScrollView national_country_scroll;
    private ImageView national_pavilion_iv;
    private RecyclerView recycler_national;
    private NationalPavilionHeadRecyAdapter headGridAdapter;
    /**
     * The full response. Element 0 is used only for the header image.
     */
    private List<CountrysBean> list = new ArrayList<>();
    /**
     * The same instance is handed to the grid adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<CountrysBean> list_show = new ArrayList<>();
    private Dialog proDialog;
    private LinearLayout linSize;
    private Intent intent;
    /**
     * Set on the first grid tap and cleared in onResume, so a quick double tap starts only one
     * activity.
     */
    private boolean isClick = false;

    /**
     * Stores the page index in the arguments under "type".
     */
    public static NationalCountryFragment newInstance(int type) {
        NationalCountryFragment tabFragment = new NationalCountryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * A Handler made with no arguments is bound to the looper of the thread that creates the
     * fragment, so message 200 is handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取国家馆数据的回调
                case 200:
                    list_show.clear();
                    // Skips index 0. Example: a list of 4 countries gives list_show 3 items.
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            list_show.add(list.get(i));
                        }
                    }
                    // An empty response shows the retry panel. A one-element response leaves
                    // list_show empty, and the else branch below shows the panel.
                    if (list.size() == 0) {
                        linSize.setVisibility(View.VISIBLE);
                    } else {
                        if (!getActivity().isFinishing() && linSize != null && linSize.getVisibility() == View.VISIBLE)
                            linSize.setVisibility(View.GONE);
                    }
                    if (!getActivity().isFinishing() && proDialog != null && proDialog.isShowing())
                        proDialog.dismiss();
                    if (list_show.size() > 0) {
                        if (headGridAdapter != null) {
                            if (!getActivity().isFinishing())
                                headGridAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (!getActivity().isFinishing() && linSize != null && linSize.getVisibility() == View.GONE)
                            linSize.setVisibility(View.VISIBLE);
                    }

                    // The header image loads only with at least two countries, from ZZHT_URL_TEST
                    // plus the first country's countryImg. Otherwise the header keeps its layout
                    // image.
                    if (list != null && list.size() > 1) {
                        if (!getActivity().isFinishing() && national_pavilion_iv != null) {
                            Glide.with(getActivity()).load(ZzhtConstants.ZZHT_URL_TEST + list.get(0).getCountryImg()).error(R.drawable.national_pavilion_iv).dontAnimate().override(200, 200).placeholder(R.drawable.national_pavilion_iv).into(national_pavilion_iv);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts before the view exists, and the results reach the views through the handler.
        getNationalPavilion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_national_country, container, false);
        initView();
        return view;
    }

    private void initView() {
        // Shown with the view so it covers the request started in onCreate. All three result paths
        // dismiss it.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        national_country_scroll = (ScrollView) view.findViewById(R.id.national_country_scroll);
        linSize = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳出来progressDialog
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                linSize.setVisibility(View.GONE);
                getNationalPavilion();
            }
        });
        national_pavilion_iv = (ImageView) view.findViewById(R.id.national_pavilion_iv);
        recycler_national = (RecyclerView) view.findViewById(R.id.recycler_national);
        //创建两列且不可纵向滚动的网格LayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_national.setLayoutManager(layoutManager);
        recycler_national.addItemDecoration(new SpaceItemDecoration(20));
        headGridAdapter = new NationalPavilionHeadRecyAdapter(getActivity(), list_show);
        recycler_national.setAdapter(headGridAdapter);
        headGridAdapter.setOnItemClickLitener(new NationalPavilionHeadRecyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), NationalPavilionActivity.class);
                    // The cast to Serializable throws at run time unless CountrysBean implements
                    // it.
                    intent.putExtra("nationalpavilion_to", (Serializable) list_show.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    //获取国家馆数据
    private void getNationalPavilion() {
        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/countrys";
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    Log.i("sssd", s.toString() + "国家馆数据");
                    JSONObject obj_ = new JSONObject(s);
                    if (obj_.optInt("res_code") == 200) {
                        JSONArray ary = obj_.optJSONArray("datas");
                        list.clear();
                        // Reassigns list to the new parsed list. list_show keeps its identity, so
                        // the adapter still holds it.
                        list = JSON.parseArray(ary.toString(), CountrysBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        if (!getActivity().isFinishing() && proDialog != null && proDialog.isShowing())
                            proDialog.dismiss();
                        ToastUtils.showShort(getActivity(), "请求国家馆失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.i("sssd", msg.toString() + "获取国家馆error" + code);
                if (!getActivity().isFinishing() && proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                linSize.setVisibility(View.VISIBLE);
                ToastUtils.showShort(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables grid taps when returning from the launched activity.
        if (isClick) {
            isClick = false;
        }
    }
}
