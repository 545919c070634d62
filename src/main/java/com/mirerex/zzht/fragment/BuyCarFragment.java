/*
 * Shows the shopping cart as one list row per seller, each holding that seller's items with its
 * own select-all icon, subtotal and checkout button. Every server call goes through BuyCarHelper
 * with a request code (1 list, 2 quantity, 3 delete, 4 check status); the reply comes back to
 * onSuccess, which hands the raw JSON to mHandler under that same code. The handler then updates
 * mDtas and the adapter. Click listeners store the target row and item in goodPos and goodI, and
 * the request body in jsonCartObj, before each call, and the handler reads those same fields when
 * the reply arrives. EventBus events and pull-to-refresh trigger a full reload.
 */
package com.mirerex.zzht.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.imactivity.ChatListActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyCarListBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.LogToMainBean;
import com.mirerex.zzht.bean.NewUnReadMsgBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.imbean.UnRedBean;
import com.mirerex.zzht.utils.BuyCarToOrderDatas;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullToRefreshLayout3;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.BuyCarChoiceView;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.zzhtpresenters.BuyCarHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.OnBuyCarReqListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCarFragment extends BaseFragment implements View.OnClickListener, OnBuyCarReqListener,
        PullToRefreshLayout3.OnRefreshListener {
    /**
     * Root view inflated in onCreateView; initView looks up every widget from it.
     */
    private View view;
    private TextView textEdit, butToHome;
    private Button butMessNum;
    private PullableListView listView;
    /**
     * Rebuilt by initSetAdapter after each successful non-empty list load, so any old instance is
     * dropped.
     */
    private CommonAdapter adapter;
    private BuyCarHelper buyCarHelper;
    /**
     * One entry per seller, each with its cart items; every position and index held in goodPos,
     * goodI or the row listeners points into this list.
     */
    private List<BuyCarListBean> mDtas = new ArrayList<>();
    /**
     * goodPos and goodI name the seller row and the item within it that the pending request
     * changes; goodsNum is the item count to store on a quantity success; reviGoodsNum is the +1
     * or -1 delta added to the global cart count.
     */
    private int goodPos = 0, goodI = 0, goodsNum = 0, reviGoodsNum = 0;
    /**
     * Request body for the next helper call: {"cart": object} for quantity and delete, {"cart":
     * array} for check-status changes.
     */
    private com.alibaba.fastjson.JSONObject jsonCartObj = null;
    /**
     * Shown before requests and dismissed in both onSuccess and onError, so every reply closes it
     * whatever its code.
     */
    private Dialog proDialog;
    /**
     * This cart's edit/normal mode, kept until onDestroyView or onHiddenChanged resets it to 0. 0
     * shows title and hides delete/quantity controls, 1 is edit mode.
     */
    public int type = 0;
    private String url = "";
    /**
     * Passed to BuyCarHelper and echoed back as typeCode; mHandler has cases for 1 to 3, so a code
     * 4 reply only closes the progress dialog.
     */
    private int LISTGOODS = 1, REVIGOODSNUM = 2, DELETEGOODS = 3,
            CHECKSTATUS = 4;
    /**
     * Single confirm dialog for every delete button; each click installs a fresh listener, so
     * confirming always acts on the item clicked last.
     */
    private BackDialog deleteDialog;
    private FrameLayout frameGoMess;
    /**
     * reloadTF becomes true on the first pull-to-refresh and is never reset, so from then on every
     * successful non-empty load calls refreshFinish; isVip is re-read from preferences on each row
     * bind.
     */
    private boolean reloadTF = false, isOne = false, isVip;

    /**
     * Rebuilt on each checkout click from the tapped seller row.
     */
    private ArrayList<BuyListBean> buyList;
    private LinearLayout linToHome;
    private PullToRefreshLayout3 refreshableView;
    private SPUtils sp;
    /**
     * Read from the fragment arguments in onCreate; 1 shows the back arrow and also finishes the
     * activity when the empty-cart button is used.
     */
    private int type_channl = 0;
    //购物车的来源：0表示tab切换，1表示单独打开
    private ImageView imageBack;

    /**
     * Stores the mode in the arguments Bundle rather than a field, so onCreate can read it again
     * when the framework recreates the fragment.
     */
    public static BuyCarFragment newInstance(int type_channl) {
        BuyCarFragment tabFragment = new BuyCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_channl", type_channl);//0表示tab 1表示单独打开
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the mode stays 0, the tab behaviour.
        if (null != args) {
            type_channl = args.getInt("type_channl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_buy_car, container, false);
        // Passes this fragment as the listener, so every reply ends up in onSuccess or onError.
        buyCarHelper = new BuyCarHelper(getActivity(), this);
        // Registered here and unregistered only in onDestroy. If the view is recreated while the
        // fragment lives, the subscriber is already registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Named preference store whose "vip" flag decides whether rows show the membership price.
        sp = SPUtils.getInstance("ZzhtShare");
        initView();

        return view;
    }

    private void initView() {

        // Built once per view and reused for every delete; its button texts ask the user to
        // confirm removal or keep the item.
        deleteDialog = new BackDialog(getActivity(), R.style.dialog, 3,
                "很抢手哦~下次不一定能买到\n确认要删除我吗", "狠心删除","留在购物车");

        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown at once because initView starts the first list request below; the reply to that
        // request dismisses it.
        proDialog.show();

        refreshableView = (PullToRefreshLayout3) view.findViewById(R.id.buycar_refreshable_view);
        refreshableView.setOnRefreshListener(this);

        textEdit = (TextView) view.findViewById(R.id.buycar_frag_text_edit);

        frameGoMess = (FrameLayout) view.findViewById(R.id.buycar_message1);

        butMessNum = (Button) view.findViewById(R.id.buycar_frag_but_msgnum);

        butToHome = (TextView) view.findViewById(R.id.buycar_list_no);
        butToHome.setOnClickListener(this);

        linToHome = (LinearLayout) view.findViewById(R.id.buycar_to_be_paid_no);
        linToHome.setOnClickListener(this);

        // Initial badge comes from MainActivity's static count and shows the raw number; later
        // updates arrive through getUnRedNum.
        if (MainActivity.WDXXNUM <= 0) {
            butMessNum.setVisibility(View.GONE);
            butMessNum.setText(MainActivity.WDXXNUM + "");
        } else {
            butMessNum.setVisibility(View.VISIBLE);
            butMessNum.setText(MainActivity.WDXXNUM + "");
        }
        frameGoMess.setOnClickListener(this);
        butMessNum.setOnClickListener(this);

        textEdit.setOnClickListener(this);

        listView = (PullableListView) view.findViewById(R.id.buycar_frag_listview);
        imageBack = (ImageView) view.findViewById(R.id.buycar_iv_back);
        imageBack.setOnClickListener(this);
        // Only a standalone cart gets a back arrow; as a tab it has none.
        if (type_channl == 1) {
            imageBack.setVisibility(View.VISIBLE);
        } else {
            imageBack.setVisibility(View.GONE);
        }
        // Starts the first load; its reply is handled as case 1 in mHandler.
        isOne = true;
        buyCarHelper.reqDataList(LISTGOODS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnRedNum(UnRedBean unRedBean) {
        if (unRedBean.getUnNum() <= 0) {
            butMessNum.setVisibility(View.GONE);
        } else {
            butMessNum.setVisibility(View.VISIBLE);
            if (unRedBean.getUnNum() > 99) {
                butMessNum.setText("···");
            } else {
                butMessNum.setText("" + unRedBean.getUnNum());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReviGoodsNum(BuyCarEvents events) {
        if (mDtas != null) {
            mDtas.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (buyCarHelper != null) {
            buyCarHelper.reqDataList(LISTGOODS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBack(PalyEventBean bean) {
        if (mDtas != null) {
            mDtas.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (buyCarHelper != null) {
            buyCarHelper.reqDataList(LISTGOODS);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buycar_iv_back://购物车返回
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.buycar_frag_text_edit://编辑
                // Edit mode only toggles when there are rows; the redraw makes every row re-read
                // type and swap the title for the delete and quantity controls.
                if (mDtas.size() != 0) {
                    refreshableView.setRelease();
                    if (type == 0) {
                        type = 1;
                        textEdit.setText(getString(R.string.str_complete));
                    } else {
                        type = 0;
                        textEdit.setText(getString(R.string.str_edit));
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.buycar_message1:
            case R.id.buycar_frag_but_msgnum:
                // Both the message frame and its badge open the chat list.
                Intent intent = new Intent(getActivity(), ChatListActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.buycar_list_no:
                EventBus.getDefault().post(new LogToMainBean(0));
                // In tab mode only the event is posted; a standalone cart also closes its own
                // activity.
                if (type_channl == 1) {//单独打开时需要关闭当前页面
                    getActivity().finish();
                }
                break;
        }
    }

    // 删除购物车中的商品
    private void onDeleteBuyCar() {
        // Relies on the delete confirm listener having filled jsonCartObj and set goodPos and
        // goodI just before this call.
        buyCarHelper.onDeleteGoods(jsonCartObj, DELETEGOODS);
    }

    // 修改购物车商品的选中状态
    private void onCheckStatus() {
        // The reply arrives with code 4; onSuccess dismisses the dialog shown here.
        if (proDialog != null) {
            proDialog.show();
        }
        buyCarHelper.onCheckStatus(jsonCartObj, CHECKSTATUS);
    }

    // 修改购物车商品的数量
    private void reviGoodsNum(int reviNum) {
        // Callers must set goodPos, goodI and goodsNum first. For example, adding to item 2 of row
        // 0 with count 3 sends diffGoodsNum 1, and a code 2 reply then stores goodsNum 4.
        // Integer.parseInt throws NumberFormatException if any id is not a plain integer.
        reviGoodsNum = reviNum;
        jsonCartObj = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        object.put("sellerId", Integer.parseInt("" + mDtas.get(goodPos).getSellerId()));
        object.put("goodsId", Integer.parseInt("" + mDtas.get(goodPos).getCarts().get(goodI).getGoodsId()));
        object.put("sizeId", Integer.parseInt("" + mDtas.get(goodPos).getCarts().get(goodI).getSizeId()));
        object.put("diffGoodsNum", reviNum);
        jsonCartObj.put("cart", object);
        buyCarHelper.onReviGoodsNum(jsonCartObj, REVIGOODSNUM);
    }

    /**
     * 获取数据成功
     */
    @Override
    public void onSuccess(String string, int typeCode) {
        // The dialog is closed before the reply is queued; the message carries the request code
        // and the raw JSON text for mHandler.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        Message message = new Message();
        message.what = typeCode;
        message.obj = string;
        // Sent through the Handler so that reply processing and view updates run on the looper of
        // the thread that created the fragment.
        mHandler.sendMessage(message);
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onError() {
        // A failure only stops the progress and pull indicators; mDtas and the rows stay as they
        // were, and the indicator still reports SUCCEED.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        if (refreshableView != null) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 请求购物清单数据
                    try {
                        // The body is parsed twice: fastjson's BaseBean supplies res_code and the
                        // null check on datas, and org.json reads the fields inside datas.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        BaseBean baseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                        if (baseBean.getRes_code() == 200) {
                            // With no datas, mDtas keeps its previous content, so the emptiness
                            // check below decides what is finally shown.
                            if (baseBean.getDatas() == null) {
                                linToHome.setVisibility(View.VISIBLE);
                            } else {
                                JSONObject jsonDatas = jsonObject.getJSONObject("datas");

                                // optInt yields 0 when goodsCount is missing, and that 0 is both
                                // stored and broadcast as the cart count.
                                MySelfInfo.getInstance().setBuyCarNum(jsonDatas.optInt("goodsCount"));
                                EventBus.getDefault().post(new NewUnReadMsgBean(jsonDatas.optInt
                                        ("goodsCount")));
                                JSONArray jsonCarts = jsonDatas.optJSONArray("cart");
                                mDtas.clear();
                                // mDtas is replaced by a new list here, so the adapter built
                                // earlier still holds the old list until initSetAdapter creates a
                                // new one. A missing "cart" array gives an empty list.
                                mDtas = jsonCarts == null ? new ArrayList<BuyCarListBean>()
                                        : JSON.parseArray(jsonCarts.toString(), BuyCarListBean.class);
                            }
                            // Empty cart: list hidden, placeholder shown; a redraw is still issued
                            // so an existing adapter drops its rows.
                            if (mDtas == null || mDtas.isEmpty()) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                listView.setVisibility(View.GONE);
                                linToHome.setVisibility(View.VISIBLE);
                                if (refreshableView != null) {
                                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                                }
                            } else {
                                linToHome.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                textEdit.setVisibility(View.VISIBLE);
                                // Only after a pull does the layout need finishing here; the first
                                // automatic load never set it refreshing.
                                if (reloadTF) {
                                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                                }
                                // Iterates backwards so a removal does not shift rows not yet
                                // visited; with [A(2 items), B(0), C(0)], i=2 removes C, i=1
                                // removes B, and A stays.
                                for (int i = mDtas.size() - 1; i >= 0; i--) {
                                    if (mDtas.get(i).getCarts() == null || mDtas.get(i).getCarts().isEmpty()) {
                                        mDtas.remove(i);
                                    }
                                }
                                // A new adapter over the new mDtas list, since the old adapter
                                // still references the replaced list.
                                initSetAdapter();
                            }
                        } else {
                            ToastUtils.showShort(getActivity());
                            if (refreshableView != null) {
                                refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // On success the item takes the new count and is marked checked, and the global
                // count moves by the delta; for example 10 becomes 11 after a +1. A non-200 reply
                // changes nothing.
                case 2:// 修改商品数量
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("res_code");
                        if (code == 200) {
                            mDtas.get(goodPos).getCarts().get(goodI).setGoodsNum(goodsNum);
                            MySelfInfo.getInstance().setBuyCarNum(MySelfInfo.getInstance().getBuyCarNum() + reviGoodsNum);
                            EventBus.getDefault().post(new NewUnReadMsgBean(MySelfInfo.getInstance().getBuyCarNum()));
                            mDtas.get(goodPos).getCarts().get(goodI).setIsCheck(1);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Subtracts the item's whole quantity from the global count before removing it, so
                // 10 with an item of 3 becomes 7. A row whose only item is deleted is removed
                // entirely, which keeps empty rows out of the list.
                case 3:// 删除
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("res_code");
                        if (code == 200) {
                            if (mDtas.get(goodPos).getCarts().size() == 1) {
                                MySelfInfo.getInstance().setBuyCarNum(MySelfInfo.getInstance().getBuyCarNum() - mDtas.get
                                        (goodPos).getCarts().get(goodI).getGoodsNum());
                                mDtas.remove(goodPos);
                            } else {
                                MySelfInfo.getInstance().setBuyCarNum(MySelfInfo.getInstance().getBuyCarNum() - mDtas
                                        .get(goodPos).getCarts().get(goodI).getGoodsNum());
                                mDtas.get(goodPos).getCarts().remove(goodI);
                            }
                            adapter.notifyDataSetChanged();
                            // When the last row goes, the placeholder shows and the header label
                            // returns to its edit text.
                            if (mDtas.size() != 0) {
                                linToHome.setVisibility(View.GONE);
                            } else {
                                linToHome.setVisibility(View.VISIBLE);
                                textEdit.setText(getString(R.string.str_edit));
                            }
                            EventBus.getDefault().post(new NewUnReadMsgBean(MySelfInfo.getInstance().getBuyCarNum()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows a centred prompt as wide as the screen; checkout uses it when nothing in a row is
     * selected.
     */
    private void onCZReq(String strCZ) {
        ChongZhiDialog chongZhiDialog = new ChongZhiDialog(getActivity(), R.style.zbdialog, strCZ);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        // Skipped once the activity is finishing, since showing a dialog on a closing window
        // fails.
        if (getActivity() != null && !getActivity().isFinishing()) {
            chongZhiDialog.show();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout3 pullToRefreshLayout) {
        reloadTF = true;
        buyCarHelper.reqDataList(LISTGOODS);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout3 pullToRefreshLayout) {

    }

    /**
     * Binds each seller row by rebuilding one child view per cart item inside buycar_add_lin; the
     * listeners close over the row position and item index and read mDtas again when clicked.
     */
    private void initSetAdapter() {
        adapter = new CommonAdapter<BuyCarListBean>(getActivity(), R.layout.buycar_item, mDtas) {
            @Override
            protected void convert(ViewHolder viewHolder, BuyCarListBean item, final int position) {
                viewHolder.setText(R.id.buycar_text_name, item.getSellerName());
                CircleImageView headImg = (CircleImageView) viewHolder.getView(R.id.buycar_img_head);
                if (StringUtils.isBlank(item.getSellerIcon())) {
                    GlideUtils.loadImage(getActivity(), ZzhtConstants.DEFAULT_ICON, headImg);
                } else if (!item.getSellerIcon().contains("http://")) {
                    GlideUtils.loadHeadImage(getActivity(), ZzhtConstants.ZZHT_URL_TEST + item.getSellerIcon(), headImg);
                } else {
                    GlideUtils.loadHeadImage(getActivity(), item.getSellerIcon(), headImg);
                }

                final ImageView itemAllCB = (ImageView) viewHolder.getView(R.id.buycar_chckbox);
                // Only checked items (isCheck not 0) count toward the subtotal, using goodsNum
                // times goodsPrice even when the row shows a membership price. For example, 2 ×
                // 9.5 checked and 1 × 20 unchecked give ¥19.0, checkout (1) and an unselected
                // group icon.
                int goodCheck = 0;
                float goodsAllPrice = 0;
                for (int f = 0, size = mDtas.get(position).getCarts().size(); f < size; f++) {
                    if (mDtas.get(position).getCarts().get(f).getIsCheck() == 0) {
                        itemAllCB.setImageResource(R.drawable.ic_new_list_unselect2);
                        // Binding also syncs the row's notify flag and each item's checked flag to
                        // isCheck; the select-all listener later reads notify.
                        mDtas.get(position).setNotify(false);
                        mDtas.get(position).getCarts().get(f).setChecked(false);
                    } else {
                        goodCheck++;
                        mDtas.get(position).getCarts().get(f).setChecked(true);
                        float goodsPrice = mDtas.get(position).getCarts().get(f).getGoodsPrice();
                        goodsAllPrice = goodsAllPrice + mDtas.get(position).getCarts().get(f).getGoodsNum() * goodsPrice;
                    }
                }
                viewHolder.setText(R.id.buycar_price, "¥" + JsonRes.getPrice(goodsAllPrice));
                viewHolder.setText(R.id.buycar_but_settlement, getString(R.string.str_checkout) + "("
                        + goodCheck + ")");
                // The group icon is marked selected only when every item is checked.
                if (goodCheck == mDtas.get(position).getCarts().size()) {
                    itemAllCB.setImageResource(R.drawable.ic_new_list_select2);
                    mDtas.get(position).setNotify(true);
                }
                LinearLayout addLin = (LinearLayout) viewHolder.getView(R.id.buycar_add_lin);
                // Rows are recycled, so the old item views are removed before new ones are added
                // for this seller.
                addLin.removeAllViews();

                // Read on every bind, so a change to the vip preference shows at the next redraw.
                isVip = sp.getBoolean("vip", false);
                for (int i = 0, size = mDtas.get(position).getCarts().size(); i < size; i++) {
                    View addItemView = getActivity().getLayoutInflater().inflate(R.layout.
                            buycar_add_item, addLin, false);
                    final LinearLayout linCB = (LinearLayout) addItemView.findViewById(R.id.
                            buycar_add_lin_item_chckbox);

                    final LinearLayout linDelete = (LinearLayout) addItemView.findViewById(R.id.
                            buycar_add_item_lin_delete);//删除按钮

                    final BuyCarChoiceView butCarChoiceView = (BuyCarChoiceView) addItemView.findViewById(R.id.
                            buycar_add_item_choiceview);

                    final ImageView addItemCB = (ImageView) addItemView.findViewById(R.id.
                            buycar_add_item_chckbox);//checkbox
                    final TextView textTitle = (TextView) addItemView.findViewById(R.id.
                            buycar_add_item_text_title);//商品名称
                    final View viewDom = addItemView.findViewById(R.id.buy_add_item_xian);
                    final ImageView goodsImage = (ImageView) addItemView.findViewById(R.id.
                            buycar_add_item_comm_img);//商品图片
                    final TextView textGG = (TextView) addItemView.findViewById(R.id.
                            buycar_add_item_text_gg);//商品规格
                    final TextView textPrice = (TextView) addItemView.findViewById(R.id.
                            buycar_add_item_text_price);//商品价格
                    final TextView textNum = (TextView) addItemView.findViewById(R.id.
                            buycar_add_item_text_num);//商品数量
                    final Button butXJ = (Button) addItemView.findViewById(R.id.
                            buycar_add_item_but_xiajia);//下架标识
                    // Any nonzero goodsStatus shows the badge; the checkbox listener below also
                    // ignores such items.
                    if (mDtas.get(position).getCarts().get(i).getGoodsStatus() == 0) {
                        butXJ.setVisibility(View.GONE);
                    } else {
                        butXJ.setVisibility(View.VISIBLE);
                    }
                    String str = mDtas.get(position).getCarts().get(i).getGoodsName();
                    str = str.replaceAll("￼", "");
                    textTitle.setText(str);
                    textGG.setText(getString(R.string.str_guige) + " " + mDtas.get(position).getCarts().get(i).getSizeName());
                    String strPrice = JsonRes.getPrice(mDtas.get(position).getCarts().get(i).getGoodsPrice());
                    // Membership price is shown only to VIP users and only when it is above 0;
                    // otherwise the normal price is shown.
                    if (isVip && mDtas.get(position).getCarts().get(i).getMembershipPrice() > 0) {
                        textPrice.setText("¥" + JsonRes.getPrice(mDtas.get(position).getCarts().get(i).getMembershipPrice
                                ()));
                    } else {
                        textPrice.setText("¥" + strPrice);
                    }
                    textNum.setText("" + mDtas.get(position).getCarts().get(i).getGoodsNum());
                    GlideUtils.loadImage(getActivity(), mDtas.get(position).
                            getCarts().get(i).getGoodsImage(), goodsImage);
                    // The quantity control gets the current count and the stock.
                    butCarChoiceView.setBuyNum(mDtas.get(position).
                            getCarts().get(i).getGoodsNum(), mDtas.get(position).
                            getCarts().get(i).getGoodsStock());
                    if (mDtas.get(position).getCarts().get(i).getIsCheck() == 1) {
                        addItemCB.setImageResource(R.drawable.ic_new_list_select2);
                    } else {
                        addItemCB.setImageResource(R.drawable.ic_new_list_unselect2);
                    }

                    // Copies the loop index so the anonymous listeners can capture it; they look
                    // the item up in mDtas at click time.
                    final int finalI = i;
                    // 商品增减数量按钮
                    butCarChoiceView.setOnAmountChangeListener(new BuyCarChoiceView.OnAmountChangeListener() {

                        @Override
                        public void onAddChange(View view, int amount) {
                            // An increase is sent only while the stored count is below stock; with
                            // 5 of 5 in stock nothing is sent and no dialog appears, although
                            // goodPos is still updated.
                            goodPos = position;
                            if (mDtas.get(goodPos).getCarts().get(finalI).getGoodsNum() < mDtas.get
                                    (goodPos).getCarts().get(finalI).getGoodsStock()) {
                                proDialog.show();
                                goodPos = position;
                                goodI = finalI;
                                goodsNum = amount;
                                reviGoodsNum(1);
                            }
                        }

                        @Override
                        public void onRemoveChange(View view, int amount) {
                            proDialog.show();
                            goodPos = position;
                            goodI = finalI;
                            goodsNum = amount;
                            reviGoodsNum(-1);
                        }
                    });

                    // 删除购物车中的商品
                    linDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Shown before the listener is replaced; the replacement binds
                            // confirmation to this row and item.
                            deleteDialog.show();
                            deleteDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                                @Override
                                public void onLeftClick() {
                                    // goodPos and goodI are set here so that the code 3 reply
                                    // removes this same item.
                                    proDialog.show();
                                    goodPos = position;
                                    goodI = finalI;
                                    jsonCartObj = new com.alibaba.fastjson.JSONObject();
                                    com.alibaba.fastjson.JSONObject object1 = new com.alibaba.fastjson
                                            .JSONObject();
                                    object1.put("userId", Integer.parseInt(
                                            MySelfInfo.getInstance().getId()));
                                    object1.put("sellerId", Integer.parseInt("" + mDtas.get(position).getSellerId()));
                                    object1.put("goodsId", Integer.parseInt("" + mDtas.get(position).
                                            getCarts().get(finalI).getGoodsId()));
                                    object1.put("sizeId", Integer.parseInt("" + mDtas.get(position).
                                            getCarts().get(finalI).getSizeId()));
                                    jsonCartObj.put("cart", object1);
                                    onDeleteBuyCar();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onRithtClick() {
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                    });

                    // Hides the divider under the last item of a seller.
                    if (i == mDtas.get(position).getCarts().size() - 1) {
                        viewDom.setVisibility(View.GONE);
                    }

                    // Edit mode (type 1) swaps the title for the delete button and the quantity
                    // control.
                    if (type == 0) {
                        linDelete.setVisibility(View.GONE);
                        textTitle.setVisibility(View.VISIBLE);
                        butCarChoiceView.setVisibility(View.GONE);
                    } else {
                        linDelete.setVisibility(View.VISIBLE);
                        textTitle.setVisibility(View.GONE);
                        butCarChoiceView.setVisibility(View.VISIBLE);
                    }


                    // Holds the same index as finalI; the listener body uses both.
                    final int finalI1 = i;
                    linCB.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Items with nonzero goodsStatus ignore checkbox taps.
                            if (mDtas.get(position).getCarts().get(finalI1).getGoodsStatus() == 0) {
                                int isT = 0;
                                // Flips the item's check locally first, then sends the new state
                                // as a one-entry array and updates this row's totals in place
                                // without rebinding the list.
                                if (mDtas.get(position).getCarts().get(finalI1).getIsCheck() == 0) {
                                    mDtas.get(position).getCarts().get(finalI1).setIsCheck(1);
                                    addItemCB.setImageResource(R.drawable.ic_new_list_select2);
                                } else {
                                    mDtas.get(position).getCarts().get(finalI1).setIsCheck(0);
                                    addItemCB.setImageResource(R.drawable.ic_new_list_unselect2);
                                }

                                jsonCartObj = new com.alibaba.fastjson.JSONObject();
                                com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                                com.alibaba.fastjson.JSONObject object1 = new com.alibaba.fastjson
                                        .JSONObject();
                                object1.put("userId", Integer.parseInt(
                                        MySelfInfo.getInstance().getId()));
                                object1
                                        .put("sellerId", Integer.parseInt("" + mDtas.get(position).getSellerId()));
                                object1.put("goodsId", Integer.parseInt("" + mDtas.get(position).
                                        getCarts().get(finalI).getGoodsId()));
                                object1.put("sizeId", Integer.parseInt("" + mDtas.get(position).
                                        getCarts().get(finalI).getSizeId()));
                                if (mDtas.get(position).getCarts().get(finalI1).getIsCheck() == 1) {
                                    object1.put("isCheck", 1);
                                } else {
                                    object1.put("isCheck", 0);
                                }
                                jsonArray.add(object1);
                                jsonCartObj.put("cart", jsonArray);
                                onCheckStatus();
                                float goodsAllPrice = 0;
                                // Same subtotal and count rule as in the bind pass above, applied
                                // directly to this row's views.
                                for (int g = 0, size = mDtas.get(position).getCarts().size(); g < size;
                                     g++) {
                                    if (mDtas.get(position).getCarts().get(g).getIsCheck() == 0) {
                                        mDtas.get(position).setNotify(false);
                                        mDtas.get(position).getCarts().get(g).setIsCheck(0);
                                        itemAllCB.setImageResource(R.drawable.ic_new_list_unselect2);
                                    } else {
                                        isT++;
                                        mDtas.get(position).getCarts().get(g).setIsCheck(1);
                                        float goodsPrice = mDtas.get(position).getCarts().get(g).getGoodsPrice();
                                        goodsAllPrice = goodsAllPrice + mDtas.get(position).getCarts().get(g).getGoodsNum() * goodsPrice;
                                    }
                                }
                                viewHolder.setText(R.id.buycar_price, "¥" + JsonRes.getPrice(goodsAllPrice));
                                viewHolder.setText(R.id.buycar_but_settlement, getString(R.string.str_checkout)
                                        + "(" + isT + ")");
                                // Selecting the last unchecked item also marks the group icon and
                                // notify flag selected.
                                if (isT == mDtas.get(position).getCarts().size()) {
                                    itemAllCB.setImageResource(R.drawable.ic_new_list_select2);
                                    mDtas.get(position).setNotify(true);
                                }
                            }
                        }
                    });
                    // Tapping an item opens its details only in normal mode; in edit mode the tap
                    // does nothing.
                    addItemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (type == 0) {
                                Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                                goodPos = position;
                                goodI = finalI;
                                intent.putExtra("type_way", "noyulan");
                                intent.putExtra("strType", "buycar");
                                intent.putExtra("goodsId", "" + mDtas.get(position).getCarts().get(finalI).getGoodsId
                                        ());
                                intent.putExtra("liveId", 0);
                                startActivity(intent);
                            }

                        }
                    });
                    addLin.addView(addItemView);
                }

                // Flips the row's notify flag and applies it to every item, including items the
                // single checkbox ignores. One array entry per item goes in a single request, and
                // the whole list redraws first so the icons match.
                itemAllCB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        jsonCartObj = new com.alibaba.fastjson.JSONObject();
                        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                        mDtas.get(position).setNotify(!mDtas.get(position).isNotify());
                        for (int g = 0, size = mDtas.get(position).getCarts().size(); g < size; g++) {
                            mDtas.get(position).getCarts().get(g).setChecked(mDtas.get(position).isNotify());
                            if (mDtas.get(position).isNotify()) {
                                mDtas.get(position).getCarts().get(g).setIsCheck(1);
                            } else {
                                mDtas.get(position).getCarts().get(g).setIsCheck(0);
                            }
                            com.alibaba.fastjson.JSONObject object1 = new com.alibaba.fastjson.
                                    JSONObject();
                            object1.put("userId", Integer.parseInt(
                                    MySelfInfo.getInstance().getId()));
                            object1.put("sellerId", Integer.parseInt("" + mDtas.get(position).getSellerId()));
                            object1.put("goodsId", Integer.parseInt("" + mDtas.get(position).getCarts().get(g).getGoodsId()));
                            object1.put("sizeId", Integer.parseInt("" + mDtas.get(position).getCarts().get(g).getSizeId()));
                            if (mDtas.get(position).isNotify()) {
                                object1.put("isCheck", 1);
                            } else {
                                object1.put("isCheck", 0);
                            }
                            jsonArray.add(object1);
                        }
                        jsonCartObj.put("cart", jsonArray);
                        adapter.notifyDataSetChanged();
                        onCheckStatus();
                    }
                });


                // BuyCarToOrderDatas builds the order lines for this seller row only. An empty
                // result shows the prompt dialog instead of opening the order screen; the seller
                // id is passed as zbId.
                viewHolder.getView(R.id.buycar_but_settlement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyList = new ArrayList<BuyListBean>();
                        buyList = BuyCarToOrderDatas.getInstance().buyListBeen(mDtas, position);
                        if (buyList.size() != 0) {
                            MobclickAgent.onEvent(getActivity(),"live_buy_btn");
                            Intent intent = new Intent(getActivity(), BuyNewOrderAcitvity.class);
                            intent.putExtra("zbId", mDtas.get(position).getSellerId());
                            intent.putExtra("distinguish", "other");
                            intent.putExtra("strType", "yg");
                            intent.putExtra("liveId", 0);
                            intent.putExtra("goodsList", buyList);
                            getActivity().startActivity(intent);
                        } else {
                            onCZReq(getString(R.string.str_xz_goods));
                        }

                    }
                });

            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the mode so a recreated view starts in normal mode.
        type = 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (buyCarHelper != null) {
                if (linToHome != null && linToHome.getVisibility() == View.VISIBLE) {
                    type = 0;
                    if (proDialog != null && !proDialog.isShowing()) {
                        proDialog.show();
                    }
                    linToHome.setVisibility(View.GONE);
                    buyCarHelper.reqDataList(LISTGOODS);
                }
            }
        }
    }

}
