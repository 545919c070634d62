/*
 * Shows a two-level product category screen: a narrow left RecyclerView of top-level categories
 * and a ListView of their sub-categories with an optional header banner image. onCreate fetches
 * the top-level list, whose callback posts message 200 to the handler; the handler then builds the
 * left adapter and requests the first category's children, whose callback posts message 204 to
 * fill the right list. Tapping a left row sets the shared static index, requests that row's
 * children and locks further taps until a 500 ms TimeCount clears isClick. The banner's tap target
 * is a JSON string that setjump parses to choose and start an Activity. EventBus events and retry
 * buttons re-enter the same request methods when the network is missing or a login result arrives.
 */
package com.mirerex.zzht.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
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
import com.mirerex.zzht.adapter.RecyclerSearchAdapter;
import com.mirerex.zzht.bean.AgainEventBusBean;
import com.mirerex.zzht.bean.ClassificationTwoThreeBean;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.bean.LogErrorEventBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.autotextviewutils.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificationListFragment extends BaseFragment {
    private View view;
    private RecyclerView classification_recycler_list;
    private Dialog proDialog;
    private LinearLayout linNoIntermet;
    private Button butAgain;
    private LinearLayout lin_nointermet_content_classification;
    private Button again_req_btn_content_classification;
    private boolean isNet;
    /**
     * Rebuilt in handler case 200 each time the top-level list arrives, because getListData
     * replaces the list reference.
     */
    private RecyclerClassificationAdapter adapter;//一级分类的适配器
    /**
     * Reassigned, not refilled, by the top-level request callback, so earlier adapters keep
     * pointing at the old list.
     */
    private List<FMClassificationOneBean> list = new ArrayList<>();
    /**
     * Static so that the static nested adapter can read it to highlight the selected row; it is
     * set on every left-row tap, before the network check, and reset to 0 in onDestroyView.
     */
    private static int index = 0;
    /**
     * Position last acted on. It starts at 0, so tapping row 0 right after the first load is
     * ignored, since that row's children are already requested by case 200.
     */
    private int isClick_index = 0;
    /**
     * Set true when a left-row tap starts a request and cleared by TimeCount.onFinish or onResume;
     * while true, further taps are ignored.
     */
    public static boolean isClick = false;//限制点击状态
    private TimeCount time;
    /**
     * Screen width in pixels, taken in onCreate; initView overwrites it with 24 percent of that
     * value.
     */
    private int width = 0;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private PullableListView listView;
    private View headView;
    private View footView;
    private ClassificationContentAdapter adapter_;
    private LinearLayout live_fmlist_no1;
    /**
     * Parsed response of the sub-category request; read by handler case 204 and by the banner
     * click listener.
     */
    private ClassificationTwoThreeBean bean = new ClassificationTwoThreeBean();//二三级分类的数据
    /**
     * Same list instance that adapter_ holds, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<ClassificationTwoThreeBean.SubCatalogsBean> list_ = new ArrayList<>();
    private boolean isFirstLoad = false;
    private ImageView classification_content_iv;
    private LinearLayout content_lump_head;
    private boolean isT = false;
    private Intent intent;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the top-level error callback can show a toast even if getActivity() has become
        // null.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onNoInterMet receive LogErrorEventBean posts; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels; //屏幕宽度（像素）
        // Network state is sampled once here; initView uses it to choose between the no-network
        // layout and the progress dialog.
        isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        // Request starts before the view exists; its result is applied through the handler, which
        // only touches views after the Activity check.
        getListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classification_one, container, false);
        initView();
        return view;
    }

    /**
     * Runs on the main thread. Log type 1 reloads the top-level categories; any other type shows
     * the full-screen no-network layout and hides the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInterMet(LogErrorEventBean eventBean) {
        if (eventBean.getLogType() == 1) {
            getListData();
        } else {
            // Null check covers events that arrive after onCreate but before onCreateView has
            // inflated the layout.
            if (linNoIntermet != null && linNoIntermet.getVisibility() == View.GONE) {
                linNoIntermet.setVisibility(View.VISIBLE);
            }
            if (proDialog != null)
                proDialog.dismiss();
        }
    }

    private void initView() {

        // The dialog is shown at once so the user sees progress while the top-level request
        // started in onCreate is still running.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        linNoIntermet = (LinearLayout) view.findViewById(R.id.lin_nointermet_classification);
        butAgain = (Button) view.findViewById(R.id.again_req_btn_classification);
        butAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry for the whole screen: re-checks the network, then either reloads directly
                // when logged in or posts AgainEventBusBean for another subscriber to handle;
                // nothing happens while still offline.
                isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
                if (isNet) {
                    if (proDialog != null) {
                        proDialog.show();
                    }

                    if (MySelfInfo.getInstance().isLog()) {
                        getListData();
                    } else {
                        AgainEventBusBean aga = new AgainEventBusBean();
                        EventBus.getDefault().post(aga);
                    }
                    linNoIntermet.setVisibility(View.GONE);
                }
            }
        });
        lin_nointermet_content_classification = (LinearLayout) view.findViewById(R.id.lin_nointermet_content_classification);
        again_req_btn_content_classification = (Button) view.findViewById(R.id.again_req_btn_content_classification);
        again_req_btn_content_classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry for the right pane only; it refetches the children of the currently
                // selected top-level row, guarded so that index is inside the list.
                isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
                if (isNet) {
                    if (list != null && list.size() > 0 && list.size() > index) {
                        lin_nointermet_content_classification.setVisibility(View.GONE);
                        getListData(list.get(index).getId());
                    }
                }
            }
        });
        if (!isNet) {
            linNoIntermet.setVisibility(View.VISIBLE);
        } else {
            if (proDialog != null) {
                proDialog.show();
            }
        }
        classification_recycler_list = (RecyclerView) view.findViewById(R.id.classification_recycler_list);
        if (width != 0) {
            // Integer arithmetic; for example 1080 px wide gives 1080 * 24 / 100 = 259 px for the
            // left column.
            width = width * 24 / 100;//根据屏幕宽度（像素）得到自适应的比例宽度
            ViewGroup.LayoutParams layoutParams = classification_recycler_list.getLayoutParams();//修改分类一级的父布局的宽度
            layoutParams.width = width;
            classification_recycler_list.setLayoutParams(layoutParams);
        }
        listView = (PullableListView) view.findViewById(R.id.classification_fmlist_listview);
        // Inflated with a null parent and added as a ListView header, so the banner scrolls with
        // the sub-category rows.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.classification_content_iv_layout, null);
        content_lump_head = (LinearLayout) headView.findViewById(R.id.content_lump_head);
        classification_content_iv = (ImageView) headView.findViewById(R.id.classification_content_iv);
        listView.addHeaderView(headView);
        classification_content_iv.setVisibility(View.GONE);

        adapter_ = new ClassificationContentAdapter(getActivity(), list_);
        listView.setAdapter(adapter_);
        live_fmlist_no1 = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        //点击空数据布局重新请求网络数据
        live_fmlist_no1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 0 && list.size() > index) {
                    if (live_fmlist_no1.getVisibility() == View.VISIBLE) {
                        live_fmlist_no1.setVisibility(View.GONE);
                    }
                    getListData(list.get(index).getId());
                }
            }
        });
    }

    /**
     * Receives message 200 after the top-level list is parsed and 204 after sub-categories are
     * parsed; nothing is done once the host Activity is gone or finishing, and onDestroy removes
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null && !getActivity().isFinishing()) {
                switch (msg.what) {
                    case 200:
                        // A new layout manager and adapter are created because list now refers to
                        // a freshly parsed object.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        classification_recycler_list.setLayoutManager(layoutManager);
                        adapter = new RecyclerClassificationAdapter(getActivity(), list);
                        classification_recycler_list.setAdapter(adapter);
                        // The first row is loaded automatically, matching index and isClick_index,
                        // which both start at 0.
                        if (list != null && list.size() > 0)
                            getListData(list.get(0).getId());
                        adapter.setOnItemClickLitener(new RecyclerSearchAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // index is updated even when offline, so the highlight follows the
                                // tap on the next redraw.
                                index = position;
                                isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
                                if (isNet) {
                                    if (!isClick) {
                                        if (isClick_index != position) {
                                            isClick_index = position;
                                            isClick = true;
                                            // Redraws rows so onBindViewHolder applies the
                                            // highlight colours to the new index.
                                            adapter.notifyDataSetChanged();
                                            if (live_fmlist_no1 != null && live_fmlist_no1.getVisibility() == View.VISIBLE) {
                                                live_fmlist_no1.setVisibility(View.GONE);
                                            }
                                            getListData(list.get(position).getId());
                                            if (time == null) {
                                                // 500 ms total with a 1000 ms tick interval, so
                                                // onTick never matters and onFinish clears isClick
                                                // after about half a second.
                                                time = new TimeCount(500, 1000);
                                            }
                                            time.start();
                                        }
                                    }
                                } else {
                                    if (lin_nointermet_content_classification != null) {
                                        lin_nointermet_content_classification.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        break;
                    case 204:
                        // Refills list_ in place so adapter_, which holds the same list, sees the
                        // new rows on notifyDataSetChanged.
                        list_.clear();
                        for (int i = 0; i < bean.getSubCatalogs().size(); i++) {
                            list_.add(bean.getSubCatalogs().get(i));
                        }
                        if (list_ != null && list_.size() > 0) {
                            // The banner is shown only when the parent catalogue has a non-empty
                            // image path; otherwise it is hidden.
                            if (bean.getParentCatalog() != null && bean.getParentCatalog().getImg() != null && !bean.getParentCatalog().getImg().equals("")) {
                                classification_content_iv.setVisibility(View.VISIBLE);
                                if (bean.getParentCatalog().getImg().contains("http://")) {
                                    GlideUtils.loadImage(getActivity(), bean.getParentCatalog().getImg(), classification_content_iv);
                                } else {
                                    GlideUtils.loadImage(getActivity(), ZzhtConstants.ZZHT_URL_TEST + bean.getParentCatalog().getImg(), classification_content_iv);
                                }

                                classification_content_iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The jump target is read at tap time from bean, so it
                                        // reflects the most recently loaded category.
                                        if (bean.getParentCatalog().getGoUrl() != null && !bean.getParentCatalog().getGoUrl().equals("")) {
                                            setjump("" + bean.getParentCatalog().getGoUrl());
                                        }

                                    }
                                });
                            } else {
                                classification_content_iv.setVisibility(View.GONE);
                            }
                            adapter_.notifyDataSetChanged();
                            if (list.size() > 0) {
                                // Scrolls back to the top so a newly selected category does not
                                // open at the previous scroll offset.
                                listView.setSelection(0);
                            }

                        } else {
                            // An empty sub-category result shows the empty layout, whose click
                            // listener retries the request.
                            live_fmlist_no1.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Requests the top-level categories with the user's token as a Bearer header; on res_code 200
     * the datas.catalogs array replaces list and message 200 is posted.
     */
    private void getListData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodsCatalog/list";
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    // The dialog is dismissed before the code is checked, so it closes on every
                    // parsed response, including non-200 ones.
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        JSONObject obj_obj = obj.optJSONObject("datas");
                        // A non-200 code or a missing datas or catalogs field leaves list
                        // unchanged and posts nothing.
                        if (obj_obj != null && !obj_obj.equals("")) {
                            String ary = obj_obj.optString("catalogs");
                            if (ary != null && !ary.equals("")) {
                                list = JSON.parseArray(ary, FMClassificationOneBean.class);
                                handler.sendEmptyMessage(200);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (mContext != null)
                    ToastUtils.showShort(mContext);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing queued handler messages stops callbacks from reaching a
        // destroyed fragment; cancelling the timer stops onFinish from running later.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared selection so the next view created starts highlighting and loading the
        // first row.
        index = 0;
    }

    /**
     * One-shot timer used only to release the left-row tap lock; onTick is left empty.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);              //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            isClick = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }

    /**
     * The parameter is a top-level catalogue id sent as parentId, not a list position. On res_code
     * 200 the datas object replaces bean and message 204 is posted; other codes and transport
     * errors show a short toast.
     */
    private void getListData(int index) {
        // A dialog that exists but is hidden is shown again; in the other case, a null or
        // already-showing dialog, a new one is built and stored.
        if (proDialog != null && !proDialog.isShowing()) {
            proDialog.show();
        } else {
            proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        }
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodsCatalog/list?parentId=" + index;
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.optInt("res_code");
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (res_code == 200) {
                        String datas_obj = obj.optString("datas");
                        if (datas_obj != null && !datas_obj.equals("")) {
                            // bean is replaced only when datas is non-empty, so an empty datas
                            // leaves the previous category's data in place and posts nothing.
                            bean = JSON.parseObject(datas_obj, ClassificationTwoThreeBean.class);
                            handler.sendEmptyMessage(204);
                        }
                    } else {
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                ToastUtils.showShort(getActivity());
            }
        });
    }

    /**
     * 所有模块集合跳转方法
     */
    private void setjump(String goUrl) {

        try {
            JSONObject obj = new JSONObject(goUrl);
            String id = obj.optString("id");
            String name = obj.optString("name");
            String type = obj.optString("type");
            String href = obj.optString("href");
            String dataSrc = obj.optString("dataSrc");
            String layout = obj.optString("layout");
            String bannerImg = obj.optString("bannerImg");
            // type "webview" takes priority over every href check and opens the page with the
            // token, name as title and href as url.
            if (type.equals("webview")) {
                intent = new Intent(getActivity(), ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("title", "" + name);
                intent.putExtra("url", "" + href);
            } else if (href.indexOf("live") > -1) {//播放直播
                intent = new Intent(getActivity(), PlayBackActivity.class);
                intent.putExtra("ways", "banner");
                // Hrefs of fewer than eight characters are ignored; otherwise everything from the
                // ninth character on becomes liveId.
                if (href.length() < 8) {
                    return;
                }
                String strLiveId = href.substring(8, href.length());
                intent.putExtra("zbId", id);
                intent.putExtra("liveId", strLiveId);
            } else if (href.indexOf("goods") > -1) {
                // The goods id is the third piece after splitting on underscores; for example
                // "a_b_123" gives ss[2] = "123", while "a_b" has only two pieces and is ignored.
                String[] ss = href.split("_");
                if (ss.length <= 2) {
                    return;
                }
                intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", "" + ss[2]);
                intent.putExtra("liveId", 0);
            } else if (href.indexOf("forecast") > -1) {
                intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                // Forecast hrefs need at least twelve characters; the remainder after the first
                // twelve is passed as ygId.
                if (href.length() < 12) {
                    return;
                }
                String strGoodsId = href.substring(12, href.length());
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", strGoodsId);

            } else if (href.indexOf("popular") > -1 || href.indexOf("new") > -1 || href.indexOf("favorable") > -1 || href.indexOf("berserk") > -1 || href.indexOf("timelimit") > -1 || href.indexOf("active") > -1) {
                // goToGridOrList only fills the shared intent field; the startActivity call below
                // launches it.
                goToGridOrList(layout, bannerImg, dataSrc, name);
            } else if (href.indexOf("hot") > -1) {
                // Both bannerImg and name are required; either being empty shows the not-supported
                // toast and stops.
                if (bannerImg.equals("") || name.equals("")) {
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                    return;
                }
                intent = new Intent(getActivity(), RecommendActivity.class);
                intent.putExtra("url", "" + bannerImg);
                intent.putExtra("title", "" + name);
            } else if (href.indexOf("task") > -1) {
                intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                intent.putExtra("title", "" + name);
            } else if (href.indexOf("fc") > -1) {
                intent = new Intent(getActivity(), NewForShowActivity.class);
            } else if (href.indexOf("invite") > -1) {
                intent = new Intent(getActivity(), NewGiftShareActivity.class);
            } else {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                return;
            }
            // The intent field is reused between taps; every branch that reaches this point has
            // just assigned it.
            if (intent != null) {
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A layout containing "grid" opens PopularActivity and any other layout opens TimeBuyActivity;
     * both receive bannerImg as url, dataSrc as type and name as title.
     */
    private void goToGridOrList(String layout, String bannerImg, String dataSrc, String name) {
        if (layout.indexOf("grid") > -1) {
            intent = new Intent(getActivity(), PopularActivity.class);
        } else {
            intent = new Intent(getActivity(), TimeBuyActivity.class);
        }
        intent.putExtra("url", "" + bannerImg);
        intent.putExtra("type", "" + dataSrc);
        intent.putExtra("title", "" + name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a tap lock that may still be set after a pause, so the left list is tappable
        // again when the screen returns.
        if (isClick) {
            isClick = false;
        }
    }

    /**
     * Static nested adapter for the left column; it highlights the row whose position equals the
     * outer class's static index and forwards taps to the listener set by handler case 200.
     */
    public static class RecyclerClassificationAdapter extends RecyclerView.Adapter<RecyclerClassificationAdapter.MyViewHolder> {

        private Context mContext;
        private List<FMClassificationOneBean> mList;
        private RecyclerSearchAdapter.OnItemClickLitener mOnItemClickLitener;

        public RecyclerClassificationAdapter(Context context, List<FMClassificationOneBean> list) {
            this.mContext = context;
            // Keeps the caller's list reference, so it shows whatever that list holds until a new
            // adapter replaces it.
            this.mList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.classification_list_layout, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.classification_list_tv.setText("" + mList.get(position).getName());
            // Every row is recoloured on each bind because views are recycled and may still carry
            // a previous row's highlight.
            if (index == position) {
                holder.classification_list_tv.setBackgroundColor(mContext.getResources().getColor(R.color.hong));
                holder.classification_list_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.classification_list_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.classification_list_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            //如果设置了监听器，设置点击监听事件
            if (mOnItemClickLitener != null) {
                holder.list_left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the position reported
                        // matches the row's current place in the layout rather than the position
                        // captured when it was bound.
                        mOnItemClickLitener.onItemClick(holder.list_left_ll, holder.getLayoutPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        public void setOnItemClickLitener(RecyclerSearchAdapter.OnItemClickLitener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            AutofitTextView classification_list_tv;
            LinearLayout list_left_ll;

            public MyViewHolder(View view) {
                super(view);
                classification_list_tv = (AutofitTextView) view.findViewById(R.id.classification_list_tv);
                list_left_ll = (LinearLayout) view.findViewById(R.id.list_left_ll);
            }
        }
    }

}
