/*
 * Shows a size-and-quantity picker for one item of a goods list and turns the choice into either a
 * direct order or a shopping-cart entry. The constructor binds every view and listener at once,
 * and the choices made in the dialog collect in `buyListBean`. They are copied into the list item
 * only when one of the two action buttons is pressed. "Buy" checks stock locally and opens the
 * order screen. "Add to cart" first fetches the seller's nickname and icon, then posts the cart
 * entry, and on success raises the shared cart count and redraws the badge through `handler`.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.ResetDataBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格页
 */

public class NewStandardDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView imgClose, imgIcon, imgJia, imgJian;
    private FrameLayout flJia, flJian;
    private Button butJia, butJian;
    private TextView textPrice, textKC, tv_live_num_g;   //tv_live_num_g   购物车数量小红点
    private TagFlowLayout tagFlowLayout;
    private List<String> ggList = new ArrayList<>();
    private TagAdapter tagAdapter;
    private EditText editText;
    private RelativeLayout relativeLayout;    //空白区域，点击收键盘
    private Button butYes, standard_but_jiarugouwuche_g;     //确认、加入购物车
    private ImageView iv_buycar_num_g;
    private TextView standard_tv_title_g;

    /**
     * Scratch value for the plus and minus buttons, read again from the text field on every press.
     */
    private int intNum;   //设置数量
    /**
     * Assigned the same list object as `mList` in the constructor, so any change made through
     * `mList` is also seen here.
     */
    private ArrayList<BuyListBean> mOldList = new ArrayList<>();
    /**
     * Goods list passed in by the caller; only the element at `intPostion` is read or written, and
     * the dialog writes the selection back into that element.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();
    /**
     * Holds exactly one item (the edited list element) just before it is sent to the order screen.
     */
    private ArrayList<BuyListBean> mListBuy = new ArrayList<>();
    /**
     * Working copy of the user's size and quantity choice, so the list element keeps its old
     * values until an action button commits them.
     */
    private BuyListBean buyListBean = new BuyListBean();
    /**
     * `intPostion` must be a valid index into `mList`, and `zbId` is the seller id used both for
     * the order extras and for the seller lookup.
     */
    private int intPostion, zbId = 0;
    private String strType = "";
    private int liveId = 0;
    private String nick_name = "";
    private String icon = "";
    /**
     * Only the value 1 shows the cart icon and its count badge; any other value hides both.
     */
    private int isShow = 0;
    /**
     * Created on first use in `addtocar` and reused after that.
     */
    private Dialog proDialog;

    /**
     * The context must be an Activity, because `onCZReq`, `setNum` and the cart-icon click cast it
     * to one.
     */
    public NewStandardDialog(Context context, int theme, ArrayList<BuyListBean> list, int intPos,
                             int zbId, String strType, int liveId, String nick_name, String icon, int isShow) {
        super(context, theme);
        this.mContext = context;
        this.mList = list;
        // This copies the reference, not the elements.
        this.mOldList = list;  //原始数据
        this.intPostion = intPos;
        this.zbId = zbId;
        this.strType = strType;
        this.liveId = liveId;
        this.nick_name = nick_name;
        this.icon = icon;
        this.isShow = isShow;
        // The layout must be set before `initView`, which looks up every view by id.
        setContentView(R.layout.new_standard_gg_dialog_layout);

        initView();

    }

    /**
     * Fills the views from the item at `intPostion` and wires every listener. The item must have
     * at least one size entry, and its `getChecknum()` must index into that size list whenever the
     * item already has a quantity or a size name.
     */
    private void initView() {
        Log.i("sssd", mList.toString() + "----NewStandard mlist" + MySelfInfo.getInstance().getBuyCarNum());
        tv_live_num_g = (TextView) findViewById(R.id.tv_live_num_g);
        // The badge shows counts from 1 to 99 as digits, shows "99+" above that (for example, 120
        // shows "99+"), and is hidden for 0 or less.
        if (MySelfInfo.getInstance().getBuyCarNum() != 0 && MySelfInfo.getInstance().getBuyCarNum() <= 99) {
            tv_live_num_g.setVisibility(View.VISIBLE);
            tv_live_num_g.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
        } else if (MySelfInfo.getInstance().getBuyCarNum() > 99) {
            tv_live_num_g.setVisibility(View.VISIBLE);
            tv_live_num_g.setText("99+");
        } else {
            tv_live_num_g.setVisibility(View.GONE);
        }

        iv_buycar_num_g = (ImageView) findViewById(R.id.iv_buycar_num_g);
        // When the cart entry is hidden, the badge is hidden as well, even if the count is above
        // zero.
        if (isShow == 1) {
            iv_buycar_num_g.setVisibility(View.VISIBLE);
            iv_buycar_num_g.setOnClickListener(this);
        } else {
            iv_buycar_num_g.setVisibility(View.GONE);
            tv_live_num_g.setVisibility(View.GONE);
        }

        imgIcon = (ImageView) findViewById(R.id.standard_img_icon_new);   //商品图
        standard_tv_title_g = (TextView) findViewById(R.id.standard_tv_title_g);
        textPrice = (TextView) findViewById(R.id.standard_text_price_new);
        textKC = (TextView) findViewById(R.id.standard_text_kucun_new);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.standard_flowlayout_new);
        imgClose = (ImageView) findViewById(R.id.standard_img_close_new);
        imgJian = (ImageView) findViewById(R.id.standard_img_jian_new);
        flJia = (FrameLayout) findViewById(R.id.standard_frame_jia_new);
        flJian = (FrameLayout) findViewById(R.id.standard_frame_jian_new);
        editText = (EditText) findViewById(R.id.standard_edittext_new);
        butYes = (Button) findViewById(R.id.standard_but_yes_new);    //立即购买
        standard_but_jiarugouwuche_g = (Button) findViewById(R.id.standard_but_jiarugouwuche_g);  //  加入购物车
        relativeLayout = (RelativeLayout) findViewById(R.id.standard_relative_new);    //点击空白区域，隐藏软键盘

        imgJian = (ImageView) findViewById(R.id.standard_img_jian_new);
        imgJia = (ImageView) findViewById(R.id.standard_img_jia_new);
        butJia = (Button) findViewById(R.id.standard_but_jia_new);
        butJian = (Button) findViewById(R.id.standard_but_jian_new);

        imgJian.setOnClickListener(this);
        imgJia.setOnClickListener(this);
        butJia.setOnClickListener(this);
        butJian.setOnClickListener(this);
        flJia.setOnClickListener(this);
        flJian.setOnClickListener(this);

        String str = mList.get(intPostion).getName();
        // Removes every U+FFFC object replacement character from the name before it is shown as
        // the title.
        String newStr = str.replaceAll("\uFFFC", "");
        standard_tv_title_g.setText("" + newStr);

        // The image path stored on the item is relative and is joined to the base URL constant;
        // the placeholder also serves as the error image.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(intPostion).getImgurl())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .into(imgIcon);

        //初始化数据，默认选择规格一  start
        if (StringUtils.isBlank(mList.get(intPostion).getChecksize())) {
            // With no size chosen yet, the first size's name is preselected so that a tag is
            // highlighted on first display.
            buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
        } else {
            // A size chosen earlier is restored through the stored index `getChecknum()`, not
            // through the stored name.
            buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
        }


        //初始化默认选择    start
        if (mList.get(intPostion).getNum() == 0) {
            // A quantity of 0 means the item was never configured, so it starts at 1 and shows the
            // first size's price and stock.
            editText.setText("1");
            buyListBean.setNum(1);
            buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(0).getSizeId());   //选择规格的id

            textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(0).getPrice());  //默认价格第一组规格的价格
            textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(0).getInventory());  //默认第一组库存
        } else {
            // The item was configured before, so its quantity, size index, name, id and check flag
            // are loaded into the working copy, and the price and stock shown are those of the
            // saved size.
            editText.setText(mList.get(intPostion).getNum() + "");
            textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getPrice());  //已选规格的价格
            textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());  //已选规格的库存
            buyListBean.setChecknum(mList.get(intPostion).getChecknum());
            buyListBean.setNum(mList.get(intPostion).getNum());
            buyListBean.setChecksize(mList.get(intPostion).getChecksize());
            buyListBean.setChecksizeid(mList.get(intPostion).getChecksizeid());
            buyListBean.setIscheck(mList.get(intPostion).ischeck());
        }
        //光标在最后
        editText.setSelection(editText.getText().length());
        //初始化默认选择    end
        //初始化数据，默认选择规格一  end

        //产品规格
        for (int i = 0; i < mList.get(intPostion).getGoodsSizesEntities().size(); i++) {
            // Tag labels follow the order of the item's size list, so a tag position is also an
            // index into that list.
            ggList.add(mList.get(intPostion).getGoodsSizesEntities().get(i).getName());
        }

        //商品规格    start
        tagAdapter = new TagAdapter<String>(ggList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            // The flow layout asks for each tag's start state; a tag is highlighted when its label
            // equals the working copy's size name. When the first size has a blank name, a fixed
            // literal is compared instead.
            @Override
            public boolean setSelected(int position, String s) {
                // Only the first size entry's name decides which branch is used for every tag.
                if (StringUtils.isBlank(mList.get(intPostion).getGoodsSizesEntities().get(0).getName())) {
                    return s.equals("json...");
                } else {
                    return s.equals(buyListBean.getChecksize());
                }
            }
        };
        //商品规格    end

        tagFlowLayout.setAdapter(tagAdapter);

        //点击空白收键盘
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the empty area only hide the soft keyboard, and only when a focused view
                // with a window token exists.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                if (imm.isActive()) {
                    //如果开启
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        //关闭软键盘
                    }
                }
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                if (imm.isActive()) {
                    //如果开启
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        //关闭软键盘
                    }
                }

                // The tapped position is used both as the index into `ggList` for the name and as
                // the index into the size list for id, price and stock, which relies on both lists
                // having the same order.
                buyListBean.setChecknum(position);     //点击的是第几个，
                buyListBean.setChecksize(ggList.get(position));
                // The current quantity is kept alongside the new size; an empty field counts as 1.
                buyListBean.setNum(getEditNum());
                buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(position).getSizeId());
                buyListBean.setIscheck(true);
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(position).getPrice());  //价格
                textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(position).getInventory());  //库存
                // Re-runs `setSelected` for every tag, so the highlight moves to the tag whose
                // label now matches the working copy.
                tagAdapter.notifyDataChanged();
                return true;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击直接下单
                if (mList.get(intPostion).getStatus() == 0) {
                    // An empty field or a value of 0 commits a quantity of 1; any other text goes
                    // through `Integer.parseInt`, for example "3" commits 3.
                    if (!editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) != 0) {
                        mList.get(intPostion).setNum(Integer.parseInt(editText.getText().toString()));
                    } else {
                        mList.get(intPostion).setNum(1);
                    }
                    // Commits the working size choice to the list element before the stock check,
                    // so the check below uses the newly chosen size.
                    mList.get(intPostion).setChecknum(buyListBean.getChecknum());
                    mList.get(intPostion).setChecksize(buyListBean.getChecksize());
                    mList.get(intPostion).setChecksizeid(buyListBean.getChecksizeid());
                    mList.get(intPostion).setIscheck(true);

                    if (mList.get(intPostion).getNum() != 0) {
                        // Requested quantity is compared with the stock of the chosen size; for
                        // example, 5 against a stock of 3 fails and takes the else branch.
                        if (mList.get(intPostion).getNum() <= mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory()) {
                            MobclickAgent.onEvent(mContext, "live_buy_btn");
                            // The list is cleared first so that only this one element is passed as
                            // `goodsList`.
                            mListBuy.clear();
                            mListBuy.add(mList.get(intPostion));
                            //直接下单       start
                            Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                            intent.putExtra("distinguish", "other");
                            intent.putExtra("zbId", zbId);   //主播id
                            intent.putExtra("strType", strType);
                            intent.putExtra("liveId", liveId);   //直播id
                            intent.putExtra("goodsList", mListBuy);
                            mContext.startActivity(intent);
                            // Listeners of `ResetDataBean` are notified after the order screen is
                            // started, and the dialog then closes.
                            EventBus.getDefault().post(new ResetDataBean());
                            dismiss();
                        } else {
                            // On too little stock, both the text field and the committed quantity
                            // are lowered to the available stock; in the example above both become
                            // 3 and the dialog stays open.
                            onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                            editText.setText(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory() + "");
                            editText.setSelection(editText.getText().length());
                            mList.get(intPostion).setNum(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                        }
                    }
                    //直接下单       end
                } else {
                    onCZReq(mContext.getString(R.string.str_goods_xiajia));
                }
            }
        });

        //加入购物车
        standard_but_jiarugouwuche_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(intPostion).getStatus() == 0) {
                    // Same quantity rule as the buy button (empty or 0 becomes 1), but the size
                    // choice is not copied to the element here; `addtocar` copies it later.
                    if (!editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) != 0) {
                        mList.get(intPostion).setNum(Integer.parseInt(editText.getText().toString()));
                    } else {
                        mList.get(intPostion).setNum(1);
                    }

                    // This check reads the size index stored on the list element.
                    if (mList.get(intPostion).getNum() <= mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory()) {

                        // The cart request itself is made only after the seller lookup succeeds,
                        // inside `reqSellerInfo`.
                        reqSellerInfo(zbId);
                    } else {
                        onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                        editText.setText(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory() + "");
                        editText.setSelection(editText.getText().length());
                        mList.get(intPostion).setNum(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
                    }
                } else {
                    onCZReq(mContext.getString(R.string.str_goods_xiajia));
                }

            }
        });

    }


    /**
     * Handles the three minus views, the three plus views and the cart icon, each group sharing
     * one case so a tap on any part of the control acts the same.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.standard_frame_jian_new:
            case R.id.standard_but_jian_new:
            case R.id.standard_img_jian_new:
                intNum = getEditNum();
                // Minus stops at 1, so the field never goes below 1 through this button; for
                // example, 2 becomes 1 and 1 stays 1.
                if (intNum > 1) {
                    buyListBean.setNum(intNum - 1);
                    editText.setText((intNum - 1) + "");
                    editText.setSelection(editText.getText().length());
                }
                break;

            case R.id.standard_frame_jia_new:
            case R.id.standard_but_jia_new:
            case R.id.standard_img_jia_new:
                intNum = getEditNum();
                // Plus has no upper limit here; stock is checked only when an action button is
                // pressed.
                buyListBean.setNum(intNum + 1);
                editText.setText((intNum + 1) + "");
                editText.setSelection(editText.getText().length());
                break;
            // Opens the cart screen with a slide-in transition, which needs the context to be an
            // Activity.
            case R.id.iv_buycar_num_g:
                //购物车
                Intent intent = new Intent(mContext, BuyCarActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    /**
     * Reads the quantity field, treating blank text as 1 and trimming spaces otherwise, for
     * example " 4 " gives 4.
     */
    private int getEditNum() {
        String text = editText.getText().toString();
        return StringUtils.isBlank(text) ? 1 : Integer.parseInt(text.trim());
    }

    //根据主播id获取主播相关信息
    private void reqSellerInfo(int sellerId) {
        // Without a network connection, only a toast is shown and no request is made.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext, R.string.str_qqsb);
        } else {
            // GET on the seller's homepage path, with the current user's id appended after "?".
            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/users/homepage/" + sellerId
                    + "?" + MySelfInfo.getInstance().getId();
            JsonRes.getInstance(mContext).getServiceRes(null, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    JSONObject resultObj = JsonHelper.loadJSON(string);
                    // Only res_code 200 goes on to the cart post, using the nickname and icon from
                    // the `datas` object; any other code or a transport error ends with a failure
                    // toast.
                    if (JsonHelper.getInt(resultObj, "res_code") == 200) {
                        JSONObject datasObj = JsonHelper.getJSONObject(resultObj, "datas");
                        String nickname = JsonHelper.getString(datasObj, "nickname");
                        String icon = JsonHelper.getString(datasObj, "icon");
                        addtocar(nickname, icon);

                    } else {
                        ToastUtils.showShort(mContext, "添加购物车失败");
                    }
                }

                @Override
                public void onError(int code, String string) {
                    ToastUtils.showShort(mContext, "添加购物车失败");
                }
            });
        }
    }

    //添加购物车
    private void addtocar(String nickname, String icon) {

        // The progress dialog is shown before the request and closed in both callbacks once a
        // response or error arrives.
        if (proDialog != null) {
            proDialog.show();
        } else {
            proDialog = new Dialog(mContext, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
        }

        // Re-reads the field, so a change made while the seller lookup ran is still picked up;
        // empty or 0 is committed as 1, and the field is reset to "1".
        if (!editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) != 0) {
            mList.get(intPostion).setNum(Integer.parseInt(editText.getText().toString()));
        } else {
            mList.get(intPostion).setNum(1);
            editText.setText("1");
        }
        mList.get(intPostion).setChecknum(buyListBean.getChecknum());
        mList.get(intPostion).setChecksize(buyListBean.getChecksize());
        mList.get(intPostion).setChecksizeid(buyListBean.getChecksizeid());
        mList.get(intPostion).setIscheck(true);

        // The request body is `{"cart": {...}}`, with the seller, goods, quantity and size taken
        // from the element just committed.
        com.alibaba.fastjson.JSONObject obj_data = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        obj.put("userId", MySelfInfo.getInstance().getId());
        obj.put("sellerId", zbId);
        obj.put("sellerNickname", "" + nickname);
        obj.put("sellerIcon", "" + icon);
        obj.put("goodsId", mList.get(intPostion).getGoodsid());
        obj.put("goodsImage", "" + mList.get(intPostion).getImgurl());
        obj.put("goodsNum", mList.get(intPostion).getNum());
        obj.put("sizeId", mList.get(intPostion).getChecksizeid());
        obj.put("sizeName", "" + mList.get(intPostion).getChecksize());

        // 传入来源
        SharedPreferences sp = ZZSharePreferencesUtils.getSP(mContext, "order_source_name");
        // Order source comes from the "order_source_name" preferences; the type defaults to the
        // home-page constant when it is not stored.
        int sourceType = sp.getInt("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
        String sourceId = sp.getString("source_id", "");
        // Source fields are sent only when a source id is stored; with an empty id neither the
        // type nor the id is added.
        if (!TextUtils.isEmpty(sourceId)) {
            obj.put("sourceType", sourceType);
            // An all-digit id such as "123" is sent as the number `sourceId`, while any other
            // text, such as "shoes", is sent as `searchWord`.
            if (TextUtils.isDigitsOnly(sourceId)) {// 判断字符串是否只包含数字
                obj.put("sourceId", Integer.valueOf(sourceId));
            } else {
                obj.put("searchWord", sourceId);
            }

        }

        // Nested under "cart" after all item and source fields have been added.
        obj_data.put("cart", obj);

        Log.i("sssd", obj_data.toString() + "----加入购物车数据");

        RequestParams rp = new RequestParams();
        // Authenticated with the current user's token as a Bearer header, and posted as a JSON
        // body to the HTTPS cart endpoint.
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.applicationJson(obj_data);
        String url = "https://" +  ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/cart";
        JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd", string + "--加入购物车成功--");

                try {
                    JSONObject obj = new JSONObject(string);
                    // The progress dialog is closed once the response parses, before any result
                    // code is handled.
                    if (proDialog!=null&&proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    int res_code = obj.optInt("res_code");
                    // Code 200 closes this dialog, tells subscribers through `BuyCarEvents`, adds
                    // the committed quantity to the shared cart count and asks `handler` to redraw
                    // the badge; for example, a count of 98 plus 3 becomes 101 and shows "99+".
                    if (res_code == 200) {
                        onCZReq(mContext.getString(R.string.str_add_buycar_success));
                        dismiss();
                        EventBus.getDefault().post(new BuyCarEvents());
                        //赋值购物车总数量
                        MySelfInfo.getInstance().setBuyCarNum(MySelfInfo.getInstance().getBuyCarNum() + mList.get(intPostion).getNum());
                        handler.sendEmptyMessage(200);
                    } else if (res_code == 207002) {
                        onCZReq(mContext.getString(R.string.str_insufficient_inventory));
                        dismiss();
                    } else if (res_code == 207000) {
                        onCZReq(mContext.getString(R.string.str_buycar_full));
                        dismiss();
                    } else if (res_code == 207005) {
                        onCZReq(mContext.getString(R.string.str_goods_xiajia));
                        dismiss();
                    } else if (res_code == 207004) {
                        onCZReq(mContext.getString(R.string.str_buycar_full));
                        dismiss();
                    } else {
                        // Any other code shows a generic toast and leaves the dialog open.
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", string + "--加入购物车失败--");
                // Transport errors close the progress dialog and show the generic toast, and the
                // picker stays open for another try.
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                ToastUtils.showShort(mContext);
            }
        });

    }

    //提示信息弹框
    private void onCZReq(String strCZ) {
        // Shows a message in a `ChongZhiDialog`; the context must be an Activity, since it is cast
        // for the window manager and the finishing check.
        ChongZhiDialog chongZhiDialog = new ChongZhiDialog(mContext, R.style.zbdialog, strCZ);
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = chongZhiDialog.getWindow().getAttributes();
        // Sets the width to the full display width on the attributes object taken from the
        // dialog's window.
        lp.width = display.getWidth();
        chongZhiDialog.getWindow().setGravity(Gravity.CENTER);
        // The message is skipped when the Activity is finishing, because a dialog cannot be shown
        // on a window that is closing.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            chongZhiDialog.show();
        }

    }


    /**
     * Created with the no-argument constructor, so messages run on the thread that built the
     * dialog; this is how badge redraws requested from callbacks reach the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Message 200 redraws the badge with the same limits as `initView`, and only
                    // when the cart entry is visible.
                    if (isShow == 1) {
                        Log.i("sssd", MySelfInfo.getInstance().getBuyCarNum() + "---购物车数量-");
                        if (MySelfInfo.getInstance().getBuyCarNum() != 0 && MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                            tv_live_num_g.setVisibility(View.VISIBLE);
                            tv_live_num_g.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
                        } else if (MySelfInfo.getInstance().getBuyCarNum() > 99) {
                            tv_live_num_g.setVisibility(View.VISIBLE);
                            tv_live_num_g.setText("99+");
                        } else {
                            tv_live_num_g.setVisibility(View.GONE);
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Lets the host ask for a badge redraw after the shared cart count has changed elsewhere.
     */
    public void setNum() {
        // Nothing is posted once the Activity is finishing or before the badge view has been
        // bound.
        if (!((Activity) mContext).isFinishing()) {
            if (tv_live_num_g != null) {
                handler.sendEmptyMessage(200);

            }
        }

    }

}
