/*
 * Binds one product's data to the upper detail page of a snap layout and handles its taps. The
 * constructor stores the product, page type, user name and purchase list, reads the image-config
 * list from MySelfInfo, and calls initView. initView finds the widgets, makes the banner a square
 * of screen width and picks three dialog image URLs from the config. It then calls initData, which
 * fills the banner, price, texts, seller block and a fixed four-item service grid. Taps open
 * bottom dialogs, the purchase dialog, the seller's page or a chat. Scroll offsets go to the
 * hosting ThreeCommodityDetailsActivity, and isAtBottom reports when the scroll view has reached
 * its end.
 */
package com.mirerex.zzht.utils.commuttils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.ThreeGridContentAdapter;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.ThreeCommContentBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.MyGridView;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.LiveBuyDialog2;
import com.mirerex.zzht.utils.ui.ThreeClickDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//商品详情内页
public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage, BGABanner.OnItemClickListener, BGABanner.Adapter, View.OnClickListener, McoyScrollView.OnJDScrollListener {
    private Context context;
    private View rootView = null;
    private McoyScrollView mcoyScrollView = null;
    private BGABanner bgaBanner;
    /**
     * Banner image URLs: only product images whose name contains "-list", each prefixed with the
     * base URL.
     */
    private List<String> banrViews = new ArrayList<>();
    /**
     * strList and intList are parallel lists of titles and drawable ids; initData pairs them index
     * by index into gridList.
     */
    private List<String> strList = new ArrayList<>();
    private List<Object> intList = new ArrayList<>();
    private List<ThreeCommContentBean> gridList = new ArrayList<>();
    private ThreeCommContentBean threeCommContentBean = null;
 private    NewCommBean newCommBean;
    private TextView textPrice, textTitle, textCoent, textCouName, textFHAdd, textDay;
    private MyGridView gridView;
    private ThreeGridContentAdapter gridAdapter;
    private CircleImageView imgHead;
    private RelativeLayout relatCoom, relZBFans;
    private ImageView imgNatFiag;
    private LinearLayout linSX, linZY, linZBClick, linFH, linSJ, linFW, linBuy;
    private TextView textZBName,textZBAdd, textZBQm, textZBFans, textZBCommNum;
    //zb为直播的 直播
    private int zbId, liveId;
    /**
     * The three dialog image URLs for arrival time, taxes and service stay null when the config
     * has no matching entry. strType "gr" makes seller taps close the screen. strZBIcon stays null
     * when the seller has no icon.
     */
    private String strSJimgUrl, strSFimgUrl, strFUimgUrl, strType, strZBIcon;
    private ThreeClickDialog clickDialog;
    private Intent intent;
    private List<WLPZBean> pzList = null;
    private List<BuyListBean> buyList = null;
    /**
     * context must be an Activity, because initView and the dialogs cast it. The fields are
     * assigned before initView because initView and initData read them.
     */
    public McoyProductDetailInfoPage(Context cx, View view, NewCommBean newCommBean, String strType,
                                     String userName, List<BuyListBean> buyList) {
        super();
        this.context = cx;
        this.rootView = view;
       this.newCommBean=newCommBean;
       this.strType=strType;
       this.userName=userName;
       this.buyList=buyList;
        // Read before initView, which scans this list for the dialog image URLs; it may be null,
        // and that case is checked there.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        initView();
    }
/**
 * A value of "nullJson" marks a user who is not logged in; see the private-message case in
 * onClick.
 */
private String userName;
    private void initView() {
        mcoyScrollView = (McoyScrollView) rootView.findViewById(R.id.product_scrollview);
        mcoyScrollView.setOnJDScrollListener(this);
        bgaBanner = (BGABanner) rootView.findViewById(R.id.three_top_banner);
        bgaBanner.setOnItemClickListener(this);
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) bgaBanner.getLayoutParams(); //取控件当前的布局参数
        // Example: a 1080 px wide screen gives a 1080 by 1080 banner.
        linearParams.height = width;// 控件的高设成屏幕宽度
        bgaBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        textPrice = (TextView) rootView.findViewById(R.id.three_top_price);
        textTitle = (TextView) rootView.findViewById(R.id.three_top_title);
        textCoent = (TextView) rootView.findViewById(R.id.three_top_content);
        textCouName = (TextView) rootView.findViewById(R.id.three_top_couname);
        textFHAdd = (TextView) rootView.findViewById(R.id.three_top_text_fhaddress);
        textDay = (TextView) rootView.findViewById(R.id.three_top_arrivalday);
        textZBName = (TextView) rootView.findViewById(R.id.three_top_zb_name);
        textZBAdd= (TextView) rootView.findViewById(R.id.three_top_zb_address);
        textZBQm = (TextView) rootView.findViewById(R.id.three_top_zb_qm);
        textZBFans = (TextView) rootView.findViewById(R.id.three_top_zb_fsnum);
        textZBCommNum = (TextView) rootView.findViewById(R.id.three_top_zb_commnum);
        relatCoom = (RelativeLayout) rootView.findViewById(R.id.three_top_zb_shangpin);
        relatCoom.setOnClickListener(this);
        gridView = (MyGridView) rootView.findViewById(R.id.three_top_gridview);
        imgHead = (CircleImageView) rootView.findViewById(R.id.three_top_zb_img);
        linSX = (LinearLayout) rootView.findViewById(R.id.three_top_zbsx);
        linZY = (LinearLayout) rootView.findViewById(R.id.three_top_zbzy);
        linZBClick = (LinearLayout) rootView.findViewById(R.id.three_top_all_ll);
        linFH = (LinearLayout) rootView.findViewById(R.id.three_top_lin_fahou);
        linFH.setOnClickListener(this);
        linSJ = (LinearLayout) rootView.findViewById(R.id.three_top_lin_time);
        linSJ.setOnClickListener(this);
        linFW = (LinearLayout) rootView.findViewById(R.id.three_top_lin_fuwu);
        linFW.setOnClickListener(this);
        relZBFans = (RelativeLayout) rootView.findViewById(R.id.three_top_relative_fans);
        linBuy = (LinearLayout) rootView.findViewById(R.id.three_top_lin_buy);
        linBuy.setOnClickListener(this);
        linSX.setOnClickListener(this);
        linZY.setOnClickListener(this);
        linZBClick.setOnClickListener(this);
        relZBFans.setOnClickListener(this);
        imgNatFiag = (ImageView) rootView.findViewById(R.id.three_top_img_counticon);
        // Only the entry named "goods-info" is used. Its image names "arrival", "service" and
        // "taxes" map to the three URLs, a later match overwrites an earlier one, and any other
        // name is ignored.
        if (pzList != null) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("goods-info")) {
                    for (int f = 0; f < pzList.get(i).getImginfo().size(); f++) {
                        if (pzList.get(i).getImginfo().get(f).getName().equals("arrival")) {
                            strSJimgUrl = pzList.get(i).getImginfo().get(f).getUrl();
                        } else if (pzList.get(i).getImginfo().get(f).getName().equals("service")) {
                            strFUimgUrl = pzList.get(i).getImginfo().get(f).getUrl();
                            Log.i("sssd", strFUimgUrl + "sds");
                        } else if (pzList.get(i).getImginfo().get(f).getName().equals("taxes")) {
                            strSFimgUrl = pzList.get(i).getImginfo().get(f).getUrl();
                        }
                    }
                }
            }
        }
        //捕捉页面信息
        initData();
    }

    private void initData() {
        // Keeps images by name; for example, "x-list1.jpg" is kept and "x.jpg" is skipped. If none
        // match, the banner gets an empty list.
        if (!newCommBean.getGoodsImages().isEmpty()) {
            for (int b = 0; b < newCommBean.getGoodsImages().size(); b++) {
                if (newCommBean.getGoodsImages().get(b).getImgName().indexOf("-list") > -1) {
                    banrViews.add(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(b).getImgName());
                }
            }
        }
        zbId = newCommBean.getUserDTO().getUserId();
        // This page is the banner adapter, so fillBannerItem loads each URL from banrViews into
        // its view.
        bgaBanner.setAdapter(this);
        bgaBanner.setData(banrViews, null);
        String strPrice = null;
        // Pads the first size's price to two decimals. For example, 12.5 has scale 1 and becomes
        // "12.50", while 12.55 is kept as it is. Any other scale is rounded to two decimals. An
        // empty size list throws here.
        BigDecimal bd = new BigDecimal(String.valueOf("" + newCommBean.getGoodsSizes().get(0).getPrice()));
        if (bd.scale() == 1) {
            strPrice = newCommBean.getGoodsSizes().get(0).getPrice() + "0";
        } else if (bd.scale() == 2) {
            strPrice = "" + newCommBean.getGoodsSizes().get(0).getPrice();
        } else {
            strPrice = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        // Enlarges the last two characters, the cents, to 40 px (AbsoluteSizeSpan counts pixels
        // here). For "12.50" the span covers "50".
        SpannableString spanString = new SpannableString(strPrice);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
        spanString.setSpan(span, strPrice.length()-2, strPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textPrice.setText(spanString);
        textTitle.setText(newCommBean.getName());
        // The recommendation line is hidden when it is blank or exactly "无"; otherwise its text is
        // shown.
        if (StringUtils.isBlank(newCommBean.getRecommend())) {
            textCoent.setVisibility(View.GONE);
        } else {
            if (newCommBean.getRecommend().equals("无")) {
                textCoent.setVisibility(View.GONE);
            } else {
                textCoent.setText(newCommBean.getRecommend());
            }
        }

        // A blank country hides the whole linFH row, which is also the tap target for the taxes
        // dialog, and clears the country name.
        if (StringUtils.isBlank(newCommBean.getCountryName())) {
            //隐藏国家logo
            linFH.setVisibility(View.GONE);
            textCouName.setText("");
        } else {
            textCouName.setText(newCommBean.getCountryName() + "品牌");
        }
        if (StringUtils.isBlank(newCommBean.getAddress())) {
            textFHAdd.setText(" ");
        } else {
            textFHAdd.setText("发货地 " + newCommBean.getAddress());
        }
        // A value of 0 falls back to a shown estimate of 14 days.
        if (newCommBean.getArrivalDays() == 0) {
            textDay.setText(" 付款后，预计14日内送达");
        } else {
            textDay.setText(" 付款后，预计" + newCommBean.getArrivalDays() + "日内送达");
        }
        textZBName.setText(newCommBean.getUserDTO().getNickname());
        if (StringUtils.isBlank(newCommBean.getAddress() + "")) {
           textZBAdd.setVisibility(View.GONE);
        } else {
            textZBAdd.setText(newCommBean.getUserDTO().getAddress());
        }
        // A blank signature leaves the view's existing text unchanged.
        if (!StringUtils.isBlank((newCommBean.getUserDTO().getSignature()))) {
            textZBQm.setText(newCommBean.getUserDTO().getSignature());
        }
        //用户头像显示
        if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
            Glide.with(context).load(R.drawable.kefuimghead).into(imgHead);
        } else {
            if (newCommBean.getUserDTO().getIcon().indexOf("http://") == -1) {
                strZBIcon =ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon();
                Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon()).into(imgHead);

            } else {
                strZBIcon=newCommBean.getUserDTO().getIcon();
                Glide.with(context).load(newCommBean.getUserDTO().getIcon()).into(imgHead);
            }
        }
        // Concatenating with "" turns the counts into text, so setText shows the number instead of
        // treating an int as a resource id.
        textZBFans.setText("" + newCommBean.getUserDTO().getFans_count());
        textZBCommNum.setText("" + newCommBean.getUserDTO().getGoods_number());
        if (StringUtils.isBlank(newCommBean.getCountryIcon())) {
            Glide.with(context).load(R.drawable.kefuimghead).into(imgNatFiag);
        } else {
            Glide.with(context).load(newCommBean.getCountryIcon()).into(imgNatFiag);
        }
        // Four fixed service items with the same dot icon; the loop bound 4 matches the size of
        // both lists.
        strList.add(" 100%正品");
        strList.add(" 海外认证");
        strList.add(" 极速物流");
        strList.add(" 赔付保障");
        intList.add(R.drawable.xiaoyuandian_img);
        intList.add(R.drawable.xiaoyuandian_img);
        intList.add(R.drawable.xiaoyuandian_img);
        intList.add(R.drawable.xiaoyuandian_img);
        for (int i = 0; i < 4; i++) {
            threeCommContentBean = new ThreeCommContentBean();
            threeCommContentBean.setTitle(strList.get(i));
            threeCommContentBean.setImgurl("");
            // The element is stored as an Object, so the cast unboxes it to the drawable id.
            threeCommContentBean.setDrid((int) intList.get(i));
            gridList.add(threeCommContentBean);
        }
        gridAdapter = new ThreeGridContentAdapter(context, gridList);
        gridView.setAdapter(gridAdapter);
        //保证显示详情
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickDiaLog("服务保障", strFUimgUrl);
            }
        });
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        // model is a URL string from banrViews. The placeholder shows while the image loads and
        // also replaces an image that fails to load.
        if (context != null) {
            Glide.with(context)
                    .load(model)
                    .placeholder(R.drawable.banner_img2)//加载占位图
                    .error(R.drawable.banner_img2)//加载失败占位图
                    .into((ImageView) view);
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Always true; only isAtBottom depends on the scroll position.
     */
    @Override
    public boolean isAtTop() {
        return true;
    }

    @Override
    public boolean isAtBottom() {
        // Bottom is reached when the visible bottom edge meets the content height. Example:
        // scrollY 1200 plus height 800 against a child height of 2000 gives true.
        int scrollY = mcoyScrollView.getScrollY();
        int height = mcoyScrollView.getHeight();
        int scrollViewMeasuredHeight = mcoyScrollView.getChildAt(0).getMeasuredHeight();
        return (scrollY + height) >= scrollViewMeasuredHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.three_top_lin_fahou:
                onClickDiaLog("税费详情", strSFimgUrl);
                break;
            case R.id.three_top_lin_time:
                onClickDiaLog("送达时间", strSJimgUrl);
                break;
            case R.id.three_top_lin_fuwu:
                onClickDiaLog("服务保障", strFUimgUrl);
                break;
            case R.id.three_top_lin_buy:
                // The purchase dialog opens only when the product status is 0; other statuses
                // ignore the tap.
                if(newCommBean.getStatus()==0){
                    payDialog();
                }
                break;
            case R.id.three_top_all_ll:
            case R.id.three_top_zb_shangpin:
            case  R.id.three_top_zbzy:
                // For type "gr" the current Activity is finished. Otherwise the seller's id, name
                // and avatar are written to the static CurLiveInfo before the seller page starts,
                // so those values are in place when that screen opens.
                if (strType.equals("gr")) {
                    ((Activity) context).finish();
                } else {
                    intent = new Intent(context, MyZbAllLivePerActivity3.class);
                    CurLiveInfo.setHostID(newCommBean.getUserDTO().getUserId() + "");
                    CurLiveInfo.setHostName(newCommBean.getUserDTO().getNickname());

                    if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                        CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                    } else {
                        if (newCommBean.getUserDTO().getIcon().indexOf("http://") == -1) {
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                        } else {
                            CurLiveInfo.setHostAvator(newCommBean.getUserDTO().getIcon());
                        }
                    }
                    intent.putExtra("strZBType", strType);
                    context.startActivity(intent);
                }
                break;
            case R.id.three_top_zbsx:
                // Not logged in shows a toast. Tapping on one's own product does nothing.
                // Integer.parseInt throws NumberFormatException if MySelfInfo's id is not a
                // decimal integer.
                if(userName.equals("nullJson")){
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                }else if(newCommBean.getUserDTO().getUserId()==Integer.parseInt(MySelfInfo.getInstance().getId())){

                }else {
                    // Opens a one-to-one chat keyed by the seller id as a string. strZBIcon is
                    // passed as the left avatar and is null when the seller has no icon.
                    intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("identify", "" + newCommBean.getUserDTO().getUserId());
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("leftImg", strZBIcon);
                    intent.putExtra("nickname", newCommBean.getUserDTO().getNickname());
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a dialog showing the given title and image URL, anchored to the bottom of the screen,
     * with the width attribute set to the display width.
     */
    private void onClickDiaLog(String typeStr, String imgurlStr) {
        clickDialog = new ThreeClickDialog(context, R.style.floag_dialog, typeStr, imgurlStr);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        final Window dlgwin = clickDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);//在底部岀现
        lp.width = display.getWidth(); // 设置宽度
        clickDialog.show();
    }
//支付列表
    private void payDialog() {
        // The purchase dialog receives the size list, the Activity, a fixed 0, the seller id and
        // the page type.
        LiveBuyDialog2 liveBuyDialog = new LiveBuyDialog2(context, R.style.comm_info_dlg, buyList, (Activity) context, 0, zbId, strType);
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = liveBuyDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        liveBuyDialog.getWindow().setGravity(Gravity.BOTTOM);
        liveBuyDialog.show();

    }

    /**
     * Passes the new vertical offset t to the host activity; context must be a
     * ThreeCommodityDetailsActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        ((ThreeCommodityDetailsActivity)context).getTop(t);
    }


}
