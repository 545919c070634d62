/*
 * Shows the sub-categories of one parent category in a ListView, with a header image that opens
 * another screen when tapped. onCreate reads the parent id and checks the network once. initView
 * then shows the offline panel or calls getListData. getListData sends the HTTP request, parses
 * the "datas" reply into the shared bean field and posts message 200 to handler. On that message,
 * handler copies the sub-catalogs into list, loads the header image and sets the adapter. A header
 * tap passes the parent catalog's goUrl JSON to setjump, which builds an Intent based on type and
 * href, gated by the static isClick flag that onResume clears.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.adapter.ClassificationContentAdapter;
import com.mirerex.zzht.bean.ClassificationTwoThreeBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：分类 内容
 */

public class ClassificationContentFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * Parent catalog id, read from the "type" argument and sent as the parentId query parameter.
     */
    private int index;
    private ListView listView;
    private ClassificationContentAdapter adapter;
    private Button again_req_btn_content_classification;
    private LinearLayout lin_nointermet_content_classification;
    private LinearLayout content_lump_head;
    private LinearLayout live_fmlist_no;
    private Dialog proDialog;
    /**
     * Network availability, checked in onCreate and checked again only by the retry button.
     */
    private boolean isNet;
    private View footView;
    /**
     * Replaced by each successful parse; handler and the header click listener read it later, not
     * at request time.
     */
    private ClassificationTwoThreeBean bean = new ClassificationTwoThreeBean();
    /**
     * Handler appends each reply's sub-catalogs here, and the adapter is built on this same list.
     */
    private List<ClassificationTwoThreeBean.SubCatalogsBean> list = new ArrayList<>();
    private View headView;
    private ImageView classification_content_iv;
    /**
     * Static, so every instance shares it; setjump and goToGridOrList set it when they build a
     * jump Intent, and onResume clears it.
     */
    public static boolean isClick = false;
    private Intent intent;
    private boolean isFirst = false;


    /**
     * Stores the id under the "type" key, which onCreate reads back into index.
     */
    public static ClassificationContentFragment newInstance(int type) {
        ClassificationContentFragment tabFragment = new ClassificationContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("type");
        // Clears Glide's in-memory image cache each time a fragment of this type is created.
        Glide.get(getActivity()).clearMemory();
        // Checked once here; initView uses it to choose between the offline panel and an immediate
        // load.
        isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classification_content, container, false);
        Log.i("sssd", "进来了"+index);
        initView();
        return view;
    }


    private void initView() {
        // Created before any load so getListData finds a dialog to show.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        listView = (ListView) view.findViewById(R.id.classification_fmlist_listview);
        live_fmlist_no = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        // Tapping the empty-data panel hides it and sends the same request again.
        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live_fmlist_no.getVisibility() == View.VISIBLE)
                    live_fmlist_no.setVisibility(View.GONE);
                getListData(index);
            }
        });
        lin_nointermet_content_classification = (LinearLayout) view.findViewById(R.id.lin_nointermet_content_classification);
        again_req_btn_content_classification = (Button) view.findViewById(R.id.again_req_btn_content_classification);
        // The retry button checks the network again; if still offline, the panel stays and no
        // request is sent.
        again_req_btn_content_classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新请求网络
                isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
                if (isNet) {
                    lin_nointermet_content_classification.setVisibility(View.GONE);
                    getListData(index);
                }
            }
        });
        if (!isNet) {
            lin_nointermet_content_classification.setVisibility(View.VISIBLE);
        } else {
            getListData(index);
        }


        // Added with addHeaderView, so the header scrolls with the rows and sits before the
        // adapter's first item.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.classification_content_iv_layout, null);
        content_lump_head = (LinearLayout) headView.findViewById(R.id.content_lump_head);
        classification_content_iv = (ImageView) headView.findViewById(R.id.classification_content_iv);
        listView.addHeaderView(headView);
    }

    @Override
    public void onClick(View v) {
    }
    /*
      得到网络数据
   */
    private void getListData(int index) {
        // If the dialog exists and is hidden it is reused; if it is null or already showing, a new
        // dialog is created and shown.
        if (proDialog != null && !proDialog.isShowing()) {
            proDialog.show();
        } else {
            proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        }
        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodsCatalog/list?parentId=" + index;
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("sss", "获取23分类类别success ：" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int res_code = obj.optInt("res_code");
                    // Dismissed before res_code is tested, so any reply that parses as JSON closes
                    // the spinner whatever its code.
                    if (proDialog != null && proDialog.isShowing())
                        proDialog.dismiss();
                    if (res_code == 200) {
                        String datas_obj = obj.optString("datas");
                        // optString returns "" when "datas" is absent; then nothing is parsed, no
                        // message is sent and the list stays as it was.
                        if (datas_obj != null && !datas_obj.equals("")) {
                            bean = JSON.parseObject(datas_obj, ClassificationTwoThreeBean.class);
                            // UI work is handed to handler through message 200 instead of being
                            // done in this callback.
                            handler.sendEmptyMessage(200);
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.i("sssd", code + "--获取23分类类别 fail--" + message);
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                ToastUtils.showShort(getActivity());
            }
        });


    }
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    for (int i = 0; i < bean.getSubCatalogs().size(); i++) {
                        list.add(bean.getSubCatalogs().get(i));
                    }
                    // An empty reply shows the no-data panel and sets no adapter.
                    if (list == null || list.size() <= 0) {
                        live_fmlist_no.setVisibility(View.VISIBLE);
                    } else {
                        if (bean.getParentCatalog() != null && bean.getParentCatalog().getImg() != null && !bean.getParentCatalog().getImg().equals("")) {
                            if (bean.getParentCatalog().getImg().contains("http://")) {
                                GlideUtils.loadImage(getActivity(), bean.getParentCatalog().getImg(), classification_content_iv);
                            } else {
                                GlideUtils.loadImage(getActivity(), ZzhtConstants.ZZHT_URL_TEST + bean.getParentCatalog().getImg(), classification_content_iv);
                            }
                            // The listener reads bean when the image is tapped, so it uses
                            // whichever reply was parsed last.
                            classification_content_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (bean.getParentCatalog().getGoUrl() != null && !bean.getParentCatalog().getGoUrl().equals(""))
                                        setjump("" + bean.getParentCatalog().getGoUrl());
                                }
                            });

                        } else {
                            // With no header image the ImageView is hidden, but the header view
                            // itself stays in the list.
                            classification_content_iv.setVisibility(View.GONE);
                        }
                        // A new adapter is created on every successful load rather than the old
                        // one being refreshed.
                        adapter = new ClassificationContentAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag on return lets the header start a jump again.
        if (isClick) {
            isClick = false;
        }
        if (isFirst) {
            isFirst = false;

        }
    }

    /*头部图片点击*/
    private void setjump(String goUrl) {
        Log.i("sssd", goUrl.toString() + "----分类头部跳转数据");
        try {
            // goUrl must be a JSON object string; optString gives "" for any missing key, so the
            // comparisons below never see null.
            JSONObject obj = new JSONObject(goUrl);
            String id = obj.optString("id");
            String name = obj.optString("name");
            String type = obj.optString("type");
            String href = obj.optString("href");
            String dataSrc = obj.optString("dataSrc");
            String layout = obj.optString("layout");
            String bannerImg = obj.optString("bannerImg");
            // Only an exact "webview" type goes to ADShowActivity, along with the user token, the
            // title and the url.
            if (type.equals("webview")) {// type为webview的时候
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(getActivity(), ADShowActivity.class);
                    intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                    intent.putExtra("title", "" + name);
                    intent.putExtra("url", "" + href);
                }
            } else {
                // The href tests are substring matches checked in order, so the first match wins;
                // for example "livenew" contains "live" and goes to playback, not to the "new"
                // section.
                if (href.indexOf("live") > -1) { // type为live
                    intent = new Intent(getActivity(), PlayBackActivity.class);
                    intent.putExtra("ways", "banner");// 跳转到直播映界面
                    // The live id is everything after the first 8 characters; a 10-character href
                    // gives a 2-character id, and one shorter than 8 returns without starting
                    // anything.
                    if (href.length() < 8) {
                        return;
                    }
                    if (!isClick) {
                        isClick = true;
                        String strLiveId = href.substring(8, href.length());
                        intent.putExtra("zbId", id);
                        intent.putExtra("liveId", strLiveId);
                    }

                } else if (href.indexOf("goods") > -1) { // type为goods
                    // The goods id is the third "_"-separated part; "a_b_123" gives "123", and an
                    // href with fewer than three parts returns.
                    String[] ss = href.split("_");
                    if (ss.length <= 2)
                        return;
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");// 不是预览界面  不用预览图片
                        intent.putExtra("strType", "yg");
                        intent.putExtra("goodsId", ""+ss[2]);// 商品id
                        intent.putExtra("liveId", 0);// 直播id
                    }

                } else if (href.indexOf("forecast") > -1) { // type为预告
                    intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                    // The preview id is everything from the thirteenth character on; an href
                    // shorter than 12 returns.
                    if (href.length() < 12) {
                        return;
                    }
                    if (!isClick) {
                        isClick = true;
                        String strGoodsId = href.substring(12, href.length());
                        intent.putExtra("typeYG", "yg");
                        intent.putExtra("ygId", strGoodsId);
                    }
                } else if (href.indexOf("popular") > -1 || href.indexOf("new") > -1 || href.indexOf("favorable") > -1 || href.indexOf("berserk") > -1 || href.indexOf("timelimit") > -1 || href.indexOf("active") > -1) {
                    // 板块的跳转
                    goToGridOrList(layout, bannerImg, dataSrc, name);

                } else if (href.indexOf("hot") > -1) { //type为推荐
                    // The recommendation screen needs both bannerImg and name; if either is empty,
                    // a not-supported toast is shown.
                    if (bannerImg.equals("") || name.equals("")) {
                        ToastUtils.showShort(getActivity(), R.string.str_not_support);
                        return;
                    }
                    //推荐关注跳转
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(getActivity(), RecommendActivity.class);
                        intent.putExtra("url", "" + bannerImg);
                        intent.putExtra("title", "" + name);
                    }

                } else if (href.indexOf("task") > -1) { //tasks 心愿单
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                        intent.putExtra("title", "" + name);
                    }

                } else if (href.indexOf("fc") > -1) { //type为预告
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(getActivity(), NewForShowActivity.class);
                    }
                } else if (href.indexOf("invite") > -1) { //type为邀请
                    if (!isClick) {
                        isClick = true;
                        intent = new Intent(getActivity(), NewGiftShareActivity.class);
                    }
                } else {
                    // Any href that matches none of the keywords shows the not-supported toast and
                    // starts nothing.
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                    return;
                }
            }
            // intent is a field, so when a branch skips building one because isClick is already
            // set, the Intent built by an earlier jump is started, or nothing if none was ever
            // built.
            if (intent != null) {
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*头部的点击事件的跳转*/
    private void goToGridOrList(String layout, String bannerImg, String dataSrc, String name) {
        // Builds the section Intent without starting it; setjump starts it afterwards through the
        // shared intent field.
        if (!isClick) {
            isClick = true;
            // A layout containing "grid" opens PopularActivity, and any other layout opens
            // TimeBuyActivity; both get the same url, type and title extras.
            if (layout.indexOf("grid") > -1) { //大宽图
                intent = new Intent(getActivity(), PopularActivity.class);
            } else {//小宽图
                intent = new Intent(getActivity(), TimeBuyActivity.class);
            }
            intent.putExtra("url", "" + bannerImg);
            intent.putExtra("type", "" + dataSrc);
            intent.putExtra("title", "" + name);//title
        }
    }
}
