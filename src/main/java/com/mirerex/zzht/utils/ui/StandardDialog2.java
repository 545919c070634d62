/*
 * A dialog for choosing a specification and quantity for one item of a goods list, which then
 * either opens the order screen or posts the item to the cart endpoint. The constructors store the
 * list, the item index and the buy parameters, then call initView. initView fills the price, stock
 * and chosen-spec labels from the item's size entries or, when buyType is 1001, from its buy-time
 * entries, and wires every listener. A scratch BuyListBean holds the pending selection while the
 * user taps tags and the +/- controls; only the confirm button copies it onto the list item, which
 * initDatas and the order screen then read.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class StandardDialog2 extends Dialog implements View.OnClickListener {
    private ImageView imgIcon,ivCohereNum;
    private TextView textPrice,tvCohereNum, textKC, textGG;
    /**
     * Tag labels, one per size or buy-time entry, filled once in initView in the entries' own
     * order, so a tag position is also an index into those entries.
     */
    private List<String> ggList = new ArrayList<>();
    private TagFlowLayout tagFlowLayout;
    private ImageView imgClose, imgJian, imgJia;
    private Button butYes, butJia, butJian;
    private TagAdapter tagAdapter;
    private EditText editText;
    private FrameLayout flJian, flJia;
    /**
     * intNum is the quantity read from the edit text by the +/- handler just before it changes
     * that quantity.
     */
    private int intNum, intXJNum = 0;
    private RelativeLayout relativeLayout;
    /**
     * Null until initDatas runs; it then holds the cart request body as an object with a single
     * "cart" key.
     */
    private JSONObject jsonCartObj = null;
    private Context mContext;
    private int intPostion;
    /**
     * Holds the caller's list by reference, so the quantity and selection written back on confirm
     * are visible to the caller, and the whole list is passed to the order screen.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();
    private int zbId, liveId;
    private String strType;
    /**
     * Pending selection (entry index, entry name, entry id, quantity, checked flag) that tag taps
     * and the +/- controls update; it is copied onto the list item only when the confirm checks
     * pass.
     */
    private BuyListBean buyListBean = new BuyListBean();
    /**
     * 1001 reads buy-time entries instead of size entries; 2 shows the cohere price and count and
     * sends ispt=1; 0 and 2 open the order screen, and every other value posts to the cart.
     */
    private int buyType = 0;
    /**
     * limitBuyNum caps the typed quantity on confirm, but only when limitBuy is 1.
     */
    private int limitBuy = 0, limitBuyNum = 0;
    /**
     * Only the first constructor leaves this false; it affects the default buy type only, where a
     * positive membership price replaces the normal price.
     */
    private boolean isVip;
    /**
     * setContentView must come before initView, because initView looks up every child view from
     * this layout.
     */
    public StandardDialog2(Context context, int theme, ArrayList<BuyListBean> goodsList, int position, int zb_id, int live_id, String type, int buy_type, int limit_buy, int limit_buy_num) {
        super(context, theme);
        mContext = context;
        mList = goodsList;
        intPostion = position;
        zbId = zb_id;
        liveId = live_id;
        strType = type;
        buyType = buy_type;
        limitBuy = limit_buy;
        limitBuyNum = limit_buy_num;
        setContentView(R.layout.standard_gg_dialog_layout2);
        initView();
    }

    /**
     * Same as the constructor above, plus the membership flag that picks the membership price when
     * one is set.
     */
    public StandardDialog2(Context context, int theme, ArrayList<BuyListBean> goodsList, int position, int zb_id, int live_id, String type, int buy_type, int limit_buy, int limit_buy_num,boolean vip) {
        super(context, theme);
        mContext = context;
        mList = goodsList;
        intPostion = position;
        zbId = zb_id;
        liveId = live_id;
        strType = type;
        buyType = buy_type;
        limitBuy = limit_buy;
        limitBuyNum = limit_buy_num;
        isVip = vip;
        setContentView(R.layout.standard_gg_dialog_layout2);
        initView();
    }

    /**
     * Looks up the views, derives the initial selection and labels from the list item at
     * intPostion, builds the tag labels and adapter, and attaches the keyboard, tag, close and
     * confirm listeners. It indexes entry 0 directly, so the chosen entry list must be non-empty.
     */
    private void initView() {
        imgIcon = (ImageView) findViewById(R.id.standard_img_icon2);
        ivCohereNum= (ImageView) findViewById(R.id.iv_cohere_num);
        textPrice = (TextView) findViewById(R.id.standard_text_price2);
        tvCohereNum = (TextView) findViewById(R.id.tv_cohere_num);
        textKC = (TextView) findViewById(R.id.standard_text_kucun2);
        textGG = (TextView) findViewById(R.id.standard_text_yxgg2);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.standard_flowlayout2);
        imgClose = (ImageView) findViewById(R.id.standard_img_close2);
        imgJian = (ImageView) findViewById(R.id.standard_img_jian2);
        flJia = (FrameLayout) findViewById(R.id.standard_frame_jia2);
        flJian = (FrameLayout) findViewById(R.id.standard_frame_jian2);
        editText = (EditText) findViewById(R.id.standard_edittext2);
        butYes = (Button) findViewById(R.id.standard_but_yes2);
        relativeLayout = (RelativeLayout) findViewById(R.id.standard_relative2);
        imgJian = (ImageView) findViewById(R.id.standard_img_jian2);
        imgJia = (ImageView) findViewById(R.id.standard_img_jia2);
        butJia = (Button) findViewById(R.id.standard_but_jia2);
        butJian = (Button) findViewById(R.id.standard_but_jian2);
        imgJian.setOnClickListener(this);
        imgJia.setOnClickListener(this);
        butJia.setOnClickListener(this);
        butJian.setOnClickListener(this);
        flJia.setOnClickListener(this);
        flJian.setOnClickListener(this);
        // Each image, price, stock and spec value below is read from the item at intPostion.
        GlideUtils.loadImage(mContext, mList.get(intPostion).getImgurl(), imgIcon);
        // A blank checksize means no spec was picked before, so the default is the first entry;
        // otherwise the entry at the item's saved checknum is used.
        if (StringUtils.isBlank(mList.get(intPostion).getChecksize())) {
            if (buyType == 1001) {
                buyListBean.setChecksize(mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
            } else {
                buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
            }
        } else {
            if (buyType == 1001) {
                buyListBean.setChecksize(mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeSpecifications());
            } else {
                buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
            }
        }

        // The cohere icon and count start hidden; only buy type 2 shows them again, here and in
        // the tag click handler.
        ivCohereNum.setVisibility(View.GONE);
        tvCohereNum.setVisibility(View.GONE);
        // A quantity of 0 marks an item the dialog has not yet configured: the field and pending
        // bean start at 1 and the first entry's id is taken. Otherwise the saved values are
        // restored.
        if (mList.get(intPostion).getNum() == 0) {
            editText.setText("1");
            buyListBean.setNum(1);
            if (buyType == 1001) {
                buyListBean.setChecksizeid(mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeId());
            } else {
                buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(0).getSizeId());
            }
            // Type 2 shows the cohere price and appends the entry's cohere count to the count
            // label.
            if (buyType ==2) {
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(0).getCoherePrice());
                textGG.setText(mContext.getString(R.string.str_yixuan) +  mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsSizesEntities().get(0).getInventory());
                ivCohereNum.setVisibility(View.VISIBLE);
                tvCohereNum.setVisibility(View.VISIBLE);
                tvCohereNum.setText(mList.get(intPostion).getGoodsSizesEntities().get(0).getCohereNum()+"人拼");
            } else if (buyType == 1001) {
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeMoney());
                textGG.setText(mContext.getString(R.string.str_yixuan) +  mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeInventory());
            } else {
                textGG.setText(mContext.getString(R.string.str_yixuan) +  mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsSizesEntities().get(0).getInventory());
                // The membership price is shown only when the user is a member and that price is
                // positive; for example isVip true with membership price 0 still shows the normal
                // price.
                if (isVip&&mList.get(intPostion).getGoodsSizesEntities().get(0).getMembershipPrice()>0) {
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(0).getMembershipPrice());
                }else {
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(0).getPrice());
                }

            }
        } else {
            // Restores an item configured before: the labels follow the saved checknum, and the
            // item's saved quantity, spec, id and checked flag are copied into the pending bean.
            editText.setText("" + mList.get(intPostion).getNum());
            if (buyType == 2) {
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getCoherePrice());
                textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                ivCohereNum.setVisibility(View.VISIBLE);
                tvCohereNum.setVisibility(View.VISIBLE);
                tvCohereNum.setText(mList.get(intPostion).getGoodsSizesEntities().get(0).getCohereNum()+"人拼");
            } else if (buyType == 1001) {
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeMoney());
                textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeSpecifications());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory());
            } else {
                textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
                textKC.setText(mContext.getString(R.string.str_kucun) + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                if (isVip&&mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getMembershipPrice()>0) {
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getMembershipPrice());
                }else {
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getPrice());
                }
            }
            buyListBean.setChecknum(mList.get(intPostion).getChecknum());
            buyListBean.setNum(mList.get(intPostion).getNum());
            buyListBean.setChecksize(mList.get(intPostion).getChecksize());
            buyListBean.setChecksizeid(mList.get(intPostion).getChecksizeid());
            buyListBean.setIscheck(mList.get(intPostion).ischeck());
        }
        // Moves the cursor to the end of the quantity so typing appends to it.
        editText.setSelection(editText.getText().length());
        // Labels are added in entry order, so a tag position given to onTagClick indexes the same
        // entry list.
        if (buyType == 1001) {
            for (int i = 0; i < mList.get(intPostion).getGoodsBuytime().size(); i++) {
                ggList.add(mList.get(intPostion).getGoodsBuytime().get(i).getGoodsBuytimeSpecifications());
            }
        } else {
            for (int i = 0; i < mList.get(intPostion).getGoodsSizesEntities().size(); i++) {
                ggList.add(mList.get(intPostion).getGoodsSizesEntities().get(i).getName());
            }
        }
        // The adapter shows each label in a TextView inflated from the tv layout, and setSelected
        // decides which tag starts highlighted.
        tagAdapter = new TagAdapter<String>(ggList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(o);
                return tv;
            }

            // When the first entry's name is not blank, the tag whose text equals the pending
            // checksize is highlighted. notifyDataChanged after a tap runs this check again, so
            // the highlight follows the new choice. A blank first name makes it compare against a
            // fixed literal instead.
            @Override
            public boolean setSelected(int position, String s) {
                String zbid;
                if (buyType == 1001) {
                    zbid = mList.get(intPostion).getGoodsBuytime().get(0).getGoodsBuytimeSpecifications();
                } else {
                    zbid = mList.get(intPostion).getGoodsSizesEntities().get(0).getName();
                }
                if (StringUtils.isBlank(zbid)) {
                    return s.equals("json...");
                } else {
                    return s.equals(buyListBean.getChecksize());
                }
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Tapping the root layout hides the soft keyboard, but only when the input method is
        // active and the focused view has a window token.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // A tag tap hides the keyboard, stores the tapped position, label, typed quantity and
        // entry id in the pending bean, and redraws the price, spec and stock labels for that
        // entry. Returning true marks the tap as handled.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                ivCohereNum.setVisibility(View.GONE);
                tvCohereNum.setVisibility(View.GONE);
                buyListBean.setChecknum(position);
                buyListBean.setChecksize(ggList.get(position));
                // getEditNum yields 0 for an empty field, so an empty field is stored here as 0
                // until confirm replaces it.
                buyListBean.setNum(getEditNum());
                if (buyType == 1001) {
                    buyListBean.setChecksizeid(mList.get(intPostion).getGoodsBuytime().get(position).getGoodsBuytimeId());
                } else {
                    buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(position).getSizeId());
                }
                buyListBean.setIscheck(true);
                if (buyType == 2) {
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(position).getCoherePrice());
                    textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsSizesEntities().get(position).getName());
                    textKC.setText(mContext.getString(R.string.str_kucun)+ mList.get(intPostion).getGoodsSizesEntities().get(position).getInventory());
                    ivCohereNum.setVisibility(View.VISIBLE);
                    tvCohereNum.setVisibility(View.VISIBLE);
                    tvCohereNum.setText(mList.get(intPostion).getGoodsSizesEntities().get(position).getCohereNum()+"人拼");
                } else if(buyType==1001){
                    textPrice.setText("¥ " + mList.get(intPostion).getGoodsBuytime().get(position).getGoodsBuytimeMoney());
                    textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsBuytime().get(position).getGoodsBuytimeSpecifications());
                    textKC.setText(mContext.getString(R.string.str_kucun)+ mList.get(intPostion).getGoodsBuytime().get(position).getGoodsBuytimeInventory());
                }else{
                    if (isVip&&mList.get(intPostion).getGoodsSizesEntities().get(position).getMembershipPrice()>0) {
                        textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(position).getMembershipPrice());
                    }else {
                        textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(position).getPrice());
                    }
                    textGG.setText(mContext.getString(R.string.str_yixuan) +mList.get(intPostion).getGoodsSizesEntities().get(position).getName());
                    textKC.setText(mContext.getString(R.string.str_kucun)+ mList.get(intPostion).getGoodsSizesEntities().get(position).getInventory());
                }
                // Re-runs setSelected for every tag so the highlighted tag matches the new pending
                // checksize.
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StandardDialog2.this.dismiss();
            }
        });
        // Confirm runs its checks in order: login, item status, empty quantity, purchase limit,
        // zero stock of the selected entry. It then writes the selection back and, by buy type,
        // opens the order screen or posts to the cart. Each failed check shows a message and
        // leaves the dialog open.
        butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean istimme = true;
                // When ZZMainUtils.onIsLog() returns true the login screen opens with an upward
                // slide, and nothing is bought.
                if (ZZMainUtils.onIsLog()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, 0);
                } else {
                    // A non-zero status shows the off-shelf message and stops here.
                    if (mList.get(intPostion).getStatus() != 0) {
                        onCZReq(mContext.getString(R.string.str_goods_xiajia));
                    } else {
                        if (!editText.getText().toString().equals("")) {

                            // For example, with limitBuy 1 and limitBuyNum 3, a typed 5 shows the
                            // limit message; a typed 3 passes.
                            if (limitBuy == 1 && limitBuyNum < Integer.parseInt(editText.getText().toString())) {
                                onCZReq("此商品为限购商品，限购数量为" + limitBuyNum + "件");

                            } else {
                                // istimme becomes false only when the selected entry's stock is
                                // exactly 0; the entry is found by the pending checknum.
                                if (buyType == 1001) {
                                    if (mList.get(intPostion).getGoodsBuytime().get(buyListBean.getChecknum()).getGoodsBuytimeInventory() != 0) {
                                        istimme = true;
                                    } else {
                                        istimme = false;
                                    }
                                } else {
                                    if (mList.get(intPostion).getGoodsSizesEntities().get(buyListBean.getChecknum()).getInventory() != 0) {
                                        istimme = true;
                                    } else {
                                        istimme = false;
                                    }
                                }
                                if (istimme) {
                                    // A typed 0 is stored as quantity 1.
                                    if (!editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) != 0) {
                                        mList.get(intPostion).setNum(Integer.parseInt(editText.getText().toString()));
                                    } else {
                                        mList.get(intPostion).setNum(1);
                                    }

                                    // The selection must be on the list item before the next step,
                                    // because the inventory check, initDatas and the order screen
                                    // all read it from mList.
                                    mList.get(intPostion).setChecknum(buyListBean.getChecknum());
                                    mList.get(intPostion).setChecksize(buyListBean.getChecksize());
                                    mList.get(intPostion).setChecksizeid(buyListBean.getChecksizeid());
                                    mList.get(intPostion).setIscheck(true);
                                    // The quantity is compared with the selected entry's stock.
                                    // For example, with quantity 5 and stock 3, a message is
                                    // shown, the field and the item are set to 3, and the dialog
                                    // stays open so the user can confirm again.
                                    if (buyType == 0 || buyType == 2) {
                                        if (mList.get(intPostion).getNum() <= mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory()) {
                                            dismiss();
                                            MobclickAgent.onEvent(mContext, "live_buy_btn");
                                            Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                                            intent.putExtra("distinguish", "other");
                                            intent.putExtra("zbId", zbId);
                                            intent.putExtra("strType", strType);
                                            intent.putExtra("liveId", liveId);
                                            intent.putExtra("goodsList", mList);
                                            // ispt is 1 only for buy type 2; mCohereBean is null
                                            // unless setPtData was called first.
                                            intent.putExtra("ispt", buyType == 2 ? 1 : 0);
                                            intent.putExtra("cohereId", mCohereBean);
                                            mContext.startActivity(intent);
                                        } else {
                                            onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                                            editText.setText("" + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                                            editText.setSelection(editText.getText().length());
                                            mList.get(intPostion).setNum(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                                        }
                                    } else if (buyType == 1001) {
                                        if (mList.get(intPostion).getNum() <= mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory()) {
                                            dismiss();
                                            MobclickAgent.onEvent(mContext, "live_buy_btn");
                                            Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                                            intent.putExtra("distinguish", "other");
                                            intent.putExtra("zbId", zbId);
                                            intent.putExtra("strType", strType);
                                            intent.putExtra("liveId", liveId);
                                            intent.putExtra("goodsList", mList);
                                            intent.putExtra("ispt", buyType == 2 ? 1 : 0);
                                            intent.putExtra("cohereId", mCohereBean);
                                            // The buy-time path adds an isTime flag; its other
                                            // extras match the branch above.
                                            intent.putExtra("isTime", true);
                                            mContext.startActivity(intent);
                                        } else {
                                            onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                                            editText.setText("" + mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory());
                                            editText.setSelection(editText.getText().length());
                                            mList.get(intPostion).setNum(mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory());
                                        }
                                    } else {
                                        // Any other buy type adds the goods to the shopping cart
                                        if (mList.get(intPostion).getNum() <= mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory()) {
                                            // The progress dialog is closed in both callbacks
                                            // below, before any other handling.
                                            final Dialog proDialog = new Dialog(mContext, R.style.peogress_dialog);
                                            proDialog.setContentView(R.layout.progress_dialog);
                                            proDialog.show();
                                            // initDatas must run after the write-back above,
                                            // because it builds the request body from the list
                                            // item.
                                            initDatas();
                                            final RequestParams req = new RequestParams();
                                            // The cart endpoint combines the host constant with
                                            // the device-info query string; the user token goes in
                                            // a Bearer Authorization header and the body is sent
                                            // as JSON.
                                            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/cart?" + SplaActivity.URL_DEVICE_INFO;
                                            req.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
                                            req.applicationJson(jsonCartObj);
                                            JsonRes.getInstance(mContext).postServiceRes(req, url, new JsonCallback() {
                                                @Override
                                                public void onSuccess(String json) {
                                                    proDialog.dismiss();
                                                    try {
                                                        org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                                                        int code = jsonObject.getInt("res_code");
                                                        // On res_code 200 the stored cart count grows by
                                                        // this quantity (for example 5 plus 2 gives 7), a
                                                        // BuyCarEvents with the added count is posted on the
                                                        // default EventBus, and the dialog closes.
                                                        if (code == 200) {
                                                            onCZReq(mContext.getString(R.string.str_add_buycar_success));
                                                            MySelfInfo.getInstance().setBuyCarNum(mList.get(intPostion).getNum() + MySelfInfo.getInstance().getBuyCarNum());
                                                            BuyCarEvents buyCarEvents = new BuyCarEvents();
                                                            buyCarEvents.setAddGoodsNum(mList.get(intPostion).getNum());
                                                            EventBus.getDefault().post(buyCarEvents);
                                                            dismiss();
                                                        } else if (code == 207002) {
                                                            onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                                                            dismiss();
                                                        } else if (code == 207000) {
                                                            onCZReq(mContext.getString(R.string.str_buycar_full));
                                                            dismiss();
                                                        } else if (code == 207005) {
                                                            onCZReq(mContext.getString(R.string.str_goods_xiajia));
                                                            dismiss();
                                                        } else if (code == 207004) {
                                                            onCZReq(mContext.getString(R.string.str_buycar_full));
                                                            dismiss();
                                                        } else {
                                                            ToastUtils.showShort(mContext);
                                                            dismiss();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String message) {
                                                    proDialog.dismiss();
                                                    dismiss();
                                                }
                                            });
                                        } else {
                                            // Not enough stock for the cart path: the message is
                                            // shown, and the field and the item quantity are reset
                                            // to the selected entry's stock so the user can
                                            // confirm again.
                                            onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                                            if (buyType == 1001) {
                                                editText.setText(mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory());
                                            } else {
                                                editText.setText("" + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                                            }
                                            editText.setSelection(editText.getText().length());
                                            if (buyType == 1001) {
                                                mList.get(intPostion).setNum(mList.get(intPostion).getGoodsBuytime().get(mList.get(intPostion).getChecknum()).getGoodsBuytimeInventory());
                                            } else {
                                                mList.get(intPostion).setNum(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                                            }
                                        }
                                    }
                                } else {
                                    // Reached when the selected entry's stock is 0; the message is
                                    // shown and nothing is written back.
                                    onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                                }
                            }
                        } else {
                            onCZReq("请添加商品数量");
                        }
                    }

                }
            }
        });
    }

    /**
     * Set only through setPtData and passed as the cohereId extra to the order screen; it stays
     * null when the caller never sets it.
     */
    private CohereBean mCohereBean;

    /**
     * Must be called before the user confirms, so that the cohere bean goes with the order intent.
     */
    public void setPtData(CohereBean cohereBean) {
        mCohereBean = cohereBean;
    }
    /**
     * Shows strCZ in a ChongZhiDialog that is as wide as the display and centered. mContext is
     * cast to Activity here, so the dialog needs an Activity context, and the message is shown
     * only while that activity is not finishing.
     */
    private void onCZReq(String strCZ) {
        final ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, strCZ);
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            chongZhiDialog.show();
        }
    }

    /**
     * Handles the minus and plus controls; each has a frame, a button and an image that all share
     * one case. Both update the pending quantity and entry id, and no stock limit is checked until
     * confirm.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.standard_frame_jian2:
            case R.id.standard_but_jian2:
            case R.id.standard_img_jian2:
                intNum = getEditNum();
                // Minus stops at 1: with the field at "1", or empty (read as 0), nothing changes.
                if (intNum > 1) {
                    buyListBean.setNum(intNum - 1);
                    editText.setText("" + (intNum - 1));
                    // The entry id is taken again from the pending checknum, so it always matches
                    // the highlighted tag.
                    if (buyType == 1001) {
                        buyListBean.setChecksizeid(mList.get(intPostion).getGoodsBuytime().get(buyListBean.getChecknum()).getGoodsBuytimeId());
                    } else {
                        buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(buyListBean.getChecknum()).getSizeId());
                    }
                    editText.setSelection(editText.getText().length());
                }
                break;
            case R.id.standard_frame_jia2:
            case R.id.standard_but_jia2:
            case R.id.standard_img_jia2:
                // Plus counts an empty field as 0, so the first tap shows 1; there is no upper
                // bound here.
                intNum = getEditNum();
                buyListBean.setNum(intNum + 1);
                editText.setText("" + (intNum + 1));
                editText.setSelection(editText.getText().length());
                if (buyType == 1001) {
                    buyListBean.setChecksizeid(mList.get(intPostion).getGoodsBuytime().get(buyListBean.getChecknum()).getGoodsBuytimeId());
                } else {
                    buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(buyListBean.getChecknum()).getSizeId());
                }
                break;
        }
    }

    /**
     * Reads the quantity field as an int and returns 0 when it is empty.
     */
    private int getEditNum() {
        String text = editText.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * Builds jsonCartObj as {"cart": {...}} from the user id, seller id, seller icon and name, and
     * the list item's goods id, quantity, size id, size name and image. It must run after confirm
     * has written the selection onto the item.
     */
    public void initDatas() {
        jsonCartObj = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("userId", "" + MySelfInfo.getInstance().getId());
        json.put("sellerId", zbId);
        json.put("sellerIcon", mList.get(intPostion).getZbIcon());
        json.put("sellerNickname", mList.get(intPostion).getZbName());
        json.put("goodsId", mList.get(intPostion).getGoodsid());
        json.put("goodsNum", mList.get(intPostion).getNum());
        json.put("sizeId", mList.get(intPostion).getChecksizeid());
        json.put("sizeName", mList.get(intPostion).getChecksize());
        json.put("goodsImage", mList.get(intPostion).getImgurl());
        // Order-source info is read from the "order_source_name" preferences; source_type defaults
        // to the home-page constant.
        SharedPreferences sharedPreferences = ZZSharePreferencesUtils.getSP(mContext, "order_source_name");
        int sourceType = sharedPreferences.getInt("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
        String sourceId = sharedPreferences.getString("source_id", "");
        // The source fields are added only when source_id is non-empty. An all-digit id is sent as
        // the integer sourceId (for example "123" gives 123), and any other text is sent as
        // searchWord with the same sourceType.
        if (!TextUtils.isEmpty(sourceId)) {
            json.put("sourceType", sourceType);
            if (TextUtils.isDigitsOnly(sourceId)) {
                json.put("sourceId", Integer.valueOf(sourceId));
            } else {
                json.put("searchWord", sourceId);
            }
        }
        // Wraps the fields under "cart", which is the body shape the cart request sends through
        // applicationJson.
        jsonCartObj.put("cart", json);
    }
}
