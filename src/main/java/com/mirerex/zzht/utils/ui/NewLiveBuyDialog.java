/*
 * Shows a bottom purchase sheet for a video's goods, with a product list driven by
 * NewLiveJsDiaAdapter, an optional horizontal strip of claimable coupons used as a list header,
 * and a cart badge. The constructor stores its arguments, sets the layout and calls initView,
 * which binds the views, wires the adapter callbacks and totals the checked rows. Tapping a
 * product image or title opens ThreeCommodityDetailsActivity tagged with an order source picked
 * from mVideoType, so setIsLive should be called before the user taps. Ticking a row opens
 * NewStandardDialog over the same list. Closing it, or calling setstandnum, posts message 200 so
 * the handler redraws the badge from MySelfInfo. The context is cast to Activity in several
 * places, so it must be one.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.LiveBuyDialogCouponAdapter;
import com.mirerex.zzht.adapter.NewLiveJsDiaAdapter;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.AdapterViewListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewLiveBuyDialog extends Dialog implements View.OnClickListener {
    private String TAG = NewLiveBuyDialog.class.getSimpleName();
    private Activity activity;
    private Context context;
    private ListView listView;
    private LinearLayout llRoot;//根布局
    private NewLiveJsDiaAdapter adapter;
    private LiveBuyDialogCouponAdapter couponAdapter;//直播优惠券
    private TextView tvProductDesc;//商品描述
    private ImageView imgClose;

    private View popView;
    /**
     * The same list reference is handed to NewLiveJsDiaAdapter and to every NewStandardDialog
     * opened from this sheet.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();
    private List<String> ggList = new ArrayList<>();
    /**
     * Accumulated once in initView from the checked rows; nothing here recomputes it later.
     */
    private float gjPrice;//总价
    private int spNum = 0;//商品数量
    private BigDecimal b;
    private int zbId;// 主播ID
    private int liveId;
    /**
     * Defaults to 0, so if setIsLive is never called, product taps are tagged as a live source.
     */
    private int mVideoType;
    private Intent intent;
    private String strType;
    private NewStandardDialog standardDialog = null;
    private String nick_name = "";
    private String icon = "";
    private boolean isClick1 = true;
    private boolean isClick2 = true;
    private ImageView iv_buycar_num_gg;
    private TextView tv_live_num_gg;
    /**
     * Only 1 shows the cart icon and badge; any other value hides both.
     */
    private int isShow = 0;
    /**
     * Replaced only when the constructor gets a non-null list; an empty list means no coupon
     * header is built.
     */
    private List<LiveStartCouponBean> couList = new ArrayList<>();
    private AdapterViewListener onItemListener;
    private RecyclerView recyclerView;
    private View headView;

    /**
     * Message 200 is the only code handled, and it re-reads the cart count from MySelfInfo to
     * redraw the badge.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // The badge is left untouched when the cart icon is hidden, so it cannot
                    // reappear after initView hid it.
                    if (isShow == 1) {
                        // The count is shown as-is from 1 to 99, above 99 as "99+" (for example
                        // 150 gives "99+"), and hidden for 0 or below.
                        if (MySelfInfo.getInstance().getBuyCarNum() != 0
                                && MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                            tv_live_num_gg.setVisibility(View.VISIBLE);
                            tv_live_num_gg.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
                        } else if (MySelfInfo.getInstance().getBuyCarNum() > 99) {
                            tv_live_num_gg.setVisibility(View.VISIBLE);
                            tv_live_num_gg.setText("99+");
                        } else {
                            tv_live_num_gg.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /*
     * @param context 上下文
     * @param style 对话框主题
     * @param buyList 当前商品的集合,用于显示在listview中用于最后一起购买的
     * @param activity 当前的activity
     * @param liveId  当前视频的id
     * @param zbId    主播的id
     * @param strType
     * @param isShow  是否显示购物车 1为显示,0为隐藏
     * */
    public NewLiveBuyDialog(Context context, int style, ArrayList<BuyListBean> buyList, Activity activity, int liveId, int zbId, String strType, String nick_name, String icon, int isShow, List<LiveStartCouponBean> coupon_list) {
        // The layout must be set before initView, because its findViewById calls resolve against
        // this content view.
        super(context, style);
        this.context = context;
        this.mList = buyList;
        this.activity = activity;
        this.liveId = liveId;
        this.zbId = zbId;
        if (coupon_list != null) {
            couList = coupon_list;
        }
        this.strType = strType;
        this.nick_name = nick_name;
        this.icon = icon;
        this.isShow = isShow;
        setContentView(R.layout.live_rightdom_listview3);
        popView = LayoutInflater.from(context).inflate(R.layout.live_js_dg_pop_size, null);
        initView();
    }

    //0代表直播，2代表点播，3代表短视频
    public void setIsLive(int videoType) {
        this.mVideoType = videoType;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        //自定义的包含购物商品数量的图片
        iv_buycar_num_gg = (ImageView) findViewById(R.id.iv_buycar_num_gg);
        tv_live_num_gg = (TextView) findViewById(R.id.tv_live_num_gg);
        tvProductDesc = (TextView) findViewById(R.id.tv_video_product);
        llRoot = (LinearLayout) findViewById(R.id.ll_buy_cart_root);
        // Sets the first badge state with the same 1–99 / "99+" / hidden rule that the handler
        // uses.
        if (MySelfInfo.getInstance().getBuyCarNum() != 0 && MySelfInfo.getInstance().getBuyCarNum() <= 99) {
            tv_live_num_gg.setVisibility(View.VISIBLE);
            tv_live_num_gg.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
        } else if (MySelfInfo.getInstance().getBuyCarNum() > 99) {
            tv_live_num_gg.setVisibility(View.VISIBLE);
            tv_live_num_gg.setText("99+");
        } else {
            tv_live_num_gg.setVisibility(View.GONE);
        }
        // Runs after the badge setup, so a hidden cart also forces the badge to GONE whatever the
        // count is.
        if (isShow == 1) {
            iv_buycar_num_gg.setVisibility(View.VISIBLE);
            iv_buycar_num_gg.setOnClickListener(this);
        } else {
            iv_buycar_num_gg.setVisibility(View.GONE);
            tv_live_num_gg.setVisibility(View.GONE);
        }
        listView = (ListView) findViewById(R.id.live_paydia_listview3);
        LinearLayout error_layout = (LinearLayout) findViewById(R.id.ll_error_layout_rrot);
        imgClose = (ImageView) findViewById(R.id.live_rddg_img_close3);
        //优惠券判断点击事件
        if (couList.size() != 0) {
            headView = LayoutInflater.from(context).inflate(R.layout.live_buydialog_head, null);//头布局
            listView.addHeaderView(headView);
            recyclerView = (RecyclerView) headView.findViewById(R.id.live_buydialog_head_recycle);//优惠券
            LinearLayoutManager evalLayoutManager = new LinearLayoutManager(context);//优惠券
            evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//优惠券
            recyclerView.setLayoutManager(evalLayoutManager);//优惠券
            onItemListener = new AdapterViewListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The success callback removes the entry by its coupon id, so a second tap
                    // before the reply comes back does not change which goes.
                    initPostCoupon(couList.get(position).getCoupon_id());
                }
            };//优惠券
            couponAdapter = new LiveBuyDialogCouponAdapter(context, couList, onItemListener);//优惠券
            recyclerView.setAdapter(couponAdapter);//优惠券
        }
        // The error layout is shown in place of the list while the adapter has no rows.
        listView.setEmptyView(error_layout);
        adapter = new NewLiveJsDiaAdapter(context, mList);
        listView.setAdapter(adapter);
        adapter.setmOnImgTitleClickLitener(new NewLiveJsDiaAdapter.OnImgTitleClickLitener() {
            @Override
            public void onImgClick(View view, int postion) {
                // Passes the bytes of the drawable currently shown in the tapped image as
                // goodsImage, with the goods id and the live id as source_id.
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                ImageView goodsImg = (ImageView) view;
                Drawable drawable = goodsImg.getDrawable();
                byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                intent.putExtra("goodsImage", bytes);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", "" + mList.get(postion).getGoodsid());
                intent.putExtra("source_id", liveId);
                // mVideoType 0 maps to the live source, 2 to on-demand play, 3 to short video, and
                // anything else to the home page. Each choice is both put in the intent and saved
                // through ToolFunUtil.saveSourceData.
                if (mVideoType == 0) {
                    //直播
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_LIVE);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_LIVE, liveId);
                } else if (mVideoType == 2) {
                    //点播
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_PLAY);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_PLAY, liveId);
                } else if (mVideoType == 3) {
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveId);
                } else {
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, liveId);
                }
                context.startActivity(intent);
            }

            @Override
            public void onTitleClick(View view, int postion) {
                // Builds the same details intent as an image tap but without image bytes; in its
                // last branch the home page source goes only into the intent.
                intent = new Intent(context, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "zbgozb");
                intent.putExtra("goodsId", "" + mList.get(postion).getGoodsid());
                intent.putExtra("source_id", liveId);
                if (mVideoType == 0) {
                    //直播
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_LIVE);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_LIVE, liveId);
                } else if (mVideoType == 2) {
                    //点播
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_PLAY);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_PLAY, liveId);
                } else if (mVideoType == 3) {
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO);
                    ToolFunUtil.saveSourceData(context, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveId);
                } else {
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
                }
                context.startActivity(intent);
            }
        });
        // For each checked row, the quantity is added to spNum and quantity × price of the
        // selected size (getChecknum indexes getGoodsSizesEntities) to gjPrice. For example, num 2
        // at price 9.5 adds 2 and 19.0. getChecknum must be a valid index for that row's size
        // list.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).ischeck()) {
                spNum += mList.get(i).getNum();
                gjPrice += mList.get(i).getNum() * mList.get(i).getGoodsSizesEntities().get(mList.get(i).getChecknum()).getPrice();
            }
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewLiveBuyDialog.this.dismiss();
            }
        });
        // Ticking a row opens the size dialog for that row's position instead of changing the
        // selection here.
        adapter.setmOnCheckBoxClickLitener(new NewLiveJsDiaAdapter.mOnCheckBoxClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                onStandDialog(position);
            }
        });
    }

    /**
     * tvProductDesc is bound in initView, so this works any time after construction.
     */
    public void setProductDesc(String desc) {
        tvProductDesc.setText(desc);
    }

    /**
     * 设置宽高
     *
     * @param width
     * @param height
     */
    public Window setSizeParams(int width, int height, int gravity) {
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = width;
            if (height != 0) {
                params.height = height;
                ViewGroup.LayoutParams p = llRoot.getLayoutParams();
                p.height = height;
                llRoot.setLayoutParams(p);
            }

            win.setGravity(gravity);
        }
        return win;
    }

    /**
     * The style is applied only when the dialog has a window.
     */
    public void setAnimation(int styleid) {
        Window win = getWindow();
        if (win != null) {
            win.setWindowAnimations(styleid);
        }
    }

    /*
     * 规格对话框
     * */
    private void onStandDialog(int adapposition) {
        standardDialog = new NewStandardDialog(context, R.style.host_info_dlg, mList, adapposition, zbId, strType, liveId, nick_name, icon, isShow);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = standardDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth();
        Window window = standardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        standardDialog.show();
        // The listener is attached after show() and still fires on the later dismiss. It resets
        // both click flags and posts 200 so the badge shows the cart count after the size dialog
        // closes.
        standardDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                isClick1 = true;
                isClick2 = true;
                handler.sendEmptyMessage(200);
            }
        });
    }

    /**
     * While the size dialog is open, the update is delegated to its setNum. Otherwise message 200
     * refreshes this sheet's badge. Both paths are skipped once the Activity is finishing.
     */
    public void setstandnum() {
        if (!((Activity) context).isFinishing() && standardDialog != null && standardDialog.isShowing()) {
            standardDialog.setNum();
        } else {
            if (!((Activity) context).isFinishing()) {
                handler.sendEmptyMessage(200);
            }
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_buycar_num_gg:
                Intent intent = new Intent(context, BuyCarActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }


    //初始优惠券请求
    private void initPostCoupon(final int couponId) {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/coupon/gainCoupon";
        params.addFormDataPart("couponId", couponId);
        JsonRes.getInstance(context).postServiceRes(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // On success the claimed coupon is removed. When no coupons remain, the header is
                // taken out instead of showing an empty strip. Errors are ignored, so the coupon
                // stays.
                for (int i = 0; i < couList.size(); i++) {
                    if (couList.get(i).getCoupon_id() == couponId) {
                        couList.remove(i);
                        break;
                    }
                }
                ToastUtils.showShort(context, context.getString(R.string.str_coupon_success));
                if (couList.size() == 0) {
                    //优惠券
                    listView.removeHeaderView(headView);
                } else {
                    couponAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int errorNo, String strError) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
