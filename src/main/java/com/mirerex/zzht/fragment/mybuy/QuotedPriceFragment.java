/*
 * Activity that lists the price quotes sellers have made on one purchase request and lets the
 * buyer chat with a seller, buy at a quote or cancel the request. initView reads demandId from the
 * launching intent, inflates a header and asks MyBuyDemandHelper for the details. The helper
 * answers through the BaseNewCallback methods: typeCode 1 delivers the ReleaseSuccessBean that
 * initData renders, and typeCode 2 confirms a cancellation. Each request is preceded by
 * onShowProdialog and each callback closes it with onDismisProDialog. A PalyEventBean on EventBus
 * finishes the screen, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyCancelActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PricesBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.zzhtpresenters.MyBuyDemandHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已接单
 */
public class QuotedPriceFragment extends BaseActivity implements BaseNewCallback {

  private Context mContext;
  private int demandId;
  private TextView textRelease, textRemarks, textSellerNum;
  private ImageView imgView;
  private BaseTopLayout topLayout;
  private ReleaseSuccessBean releaseBean;
  private MyBuyDemandHelper demandHelper;
  private ListView listView;
  private Intent intent;
  private List<PricesBean> pricesList = new ArrayList<>();
  private FrameLayout frameLayout;
  private View headView;
  private CommonAdapter adapter;
  /**
   * Static, so the last consultation JSON outlives this instance; initConsultation also stores it
   * in MySelfInfo.
   */
  public static String strJson = "";
  private JSONObject jsonObject1, jsonData;
  private BackDialog backDialog;
  private LayoutInflater inflater;
  /**
   * Reused for each purchase: cleared and refilled with one item before it is passed to
   * BuyNewOrderAcitvity.
   */
  private ArrayList<BuyListBean> mList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_quoted_price);
    EventBus.getDefault().register(this);
    mContext = this;
    demandHelper = new MyBuyDemandHelper(this, this);
    initView();
  }

  private void initView() {
    intent = getIntent();
    demandId = intent.getIntExtra("demandId", 0);
    topLayout = (BaseTopLayout) findViewById(R.id.wait_seller_toplayout);
    listView = (ListView) findViewById(R.id.quoted_listview);
    // Header views must be looked up on headView, since it is not part of the content layout until
    // initAdapter adds it to the list.
    headView = inflater.from(mContext).inflate(R.layout.my_buy_demand_top, null);
    frameLayout = (FrameLayout) headView.findViewById(R.id.my_buy_release_frameview);
    textSellerNum = (TextView) headView.findViewById(R.id.base_text_title);
    textRelease = (TextView) headView.findViewById(R.id.my_buy_release_text);
    textRemarks = (TextView) headView.findViewById(R.id.my_buy_release_text_remarks);
    imgView = (ImageView) headView.findViewById(R.id.my_buy_release_img);
    // The progress dialog shown here is closed by whichever callback answers getDemandDetails.
    onShowProdialog();
    demandHelper.getDemandDetails(demandId);
    /**
     * 取消求购
     */
    topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
      @Override
      public void onRightClick() {
        // The dialog is created once and reused; the listener is set again on every click,
        // replacing the previous one.
        if (backDialog == null) {
          backDialog = new BackDialog(mContext, R.style.host_info_dlg, 0, "您不想买了吗？",
            getString(R.string.cancel), getString(R.string.confirm));
        }
        backDialog.show();
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
          @Override
          public void onLeftClick() {
            backDialog.dismiss();
          }

          @Override
          public void onRithtClick() {
            // The dialog stays open until onSuccess with typeCode 2 dismisses it, which relies on
            // backDialog having been created here.
            onShowProdialog();
            demandHelper.getCancelDemand(demandId);
          }
        });
      }
    });
  }

  /**
   * 支付完成之后关闭页面
   *
   * @param palyEventBean 支付完成后消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setEventData(PalyEventBean palyEventBean) {
    // Any payment-finished event closes this screen, with no check of which request was paid.
    finish();
  }

  /**
   * Runs once the details arrive; the header joins the list only when the bean has prices, because
   * only then is initAdapter called.
   */
  private void initData() {
    textRelease.setText(releaseBean.getName());
    // A blank image URL hides the whole image frame instead of loading an empty picture.
    if (StringUtils.isBlank(releaseBean.getImg())) {
      frameLayout.setVisibility(View.GONE);
    } else {
      frameLayout.setVisibility(View.VISIBLE);
      GlideUtils.loadImage(mContext, releaseBean.getImg(), imgView);
    }
    if (StringUtils.isBlank(releaseBean.getRemark())) {
      textRemarks.setVisibility(View.GONE);
    } else {
      textRemarks.setVisibility(View.VISIBLE);
      textRemarks.setText(releaseBean.getRemark());
    }
    if (releaseBean.getPrices() != null) {
      pricesList = releaseBean.getPrices();
      initAdapter();
      String strNum = pricesList.size() + "个买手已报价";
      SpannableString spanString = new SpannableString(strNum);
      ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tabhost_text_color));
      // Only the first character is coloured, the leading digit of the count; for 12 quotes just
      // the "1" is highlighted.
      spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textSellerNum.setText(spanString);
    }
  }

  private void initAdapter() {
    adapter = new CommonAdapter<PricesBean>(mContext, R.layout.mybuy_quoted_list_adapter, pricesList) {
      @Override
      protected void convert(ViewHolder viewHolder, final PricesBean item, final int
        position) {
        viewHolder.setText(R.id.quoted_list_name, item.getSeller().getNickname());
        // Example: if getDoublePrice gives "12.50", strPrice is "¥12.50" (length 6) and the 35 px
        // span covers indexes 1 to 3, "12.", leaving the symbol and the last two digits at normal
        // size.
        String strPrice = "¥" + JsonRes.getDoublePrice(item.getPrice());
        SpannableString spanString = new SpannableString(strPrice);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(35);
        spanString.setSpan(span, 1, strPrice.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textPrice = viewHolder.getView(R.id.quoted_list_price);
        textPrice.setText(spanString);
        CircleImageView circleImageView = viewHolder.getView(R.id.quoted_list_img);
        GlideUtils.loadHeadImage(mContext, item.getSeller().getIcon(), circleImageView);
        viewHolder.setText(R.id.quoted_list_demand, item.getRemark());
        viewHolder.getView(R.id.quoted_list_consultation).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // position indexes pricesList directly, the list this adapter was built on.
            initConsultation(position);
          }
        });
        viewHolder.getView(R.id.quoted_list_buy).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mList.clear();
            // The chosen quote becomes a one-piece BuyListBean carrying the request's name and
            // image, the request and quote ids, and the quoted price as a float size entry.
            BuyListBean buyListBean = new BuyListBean();
            buyListBean.setName(releaseBean.getName());
            buyListBean.setNum(1);
            buyListBean.setChecknum(0);
            buyListBean.setIscheck(true);
            buyListBean.setImgurl(releaseBean.getImg());
            buyListBean.setWantId(releaseBean.getId());
            buyListBean.setWantPriceId(item.getId());
            List<GoodsSizesEntity> goodsSizesList = new ArrayList<>();
            GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
            goodsSizesEntity.setPrice((float) item.getPrice());
            goodsSizesList.add(goodsSizesEntity);
            buyListBean.setGoodsSizesEntities(goodsSizesList);
            mList.add(buyListBean);
            Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
            intent.putExtra("distinguish", "other");
            // The seller id comes from the request bean rather than from the chosen quote.
            intent.putExtra("zbId", releaseBean.getSellerId());
            intent.putExtra("strType", "wantBuy");
            intent.putExtra("liveId", 0);
            intent.putExtra("goodsList", mList);
            mContext.startActivity(intent);
          }
        });
      }
    };
    // The header is added before setAdapter so the ListView wraps the adapter with it.
    listView.addHeaderView(headView);
    listView.setAdapter(adapter);
  }

  /**
   * 跳转到咨询界面
   *
   * @param postion 点击第几行的咨询
   */
  private void initConsultation(int postion) {
    // Builds {"MsgType":"25","data":{...}}, with every id sent as a string and the quote price
    // formatted by getDoublePrice. The result is saved both as strJson and as MySelfInfo's string
    // data.
    jsonObject1 = new JSONObject();
    jsonData = new JSONObject();
    try {
      jsonObject1.put("MsgType", "25");
      jsonData.put("wantsId", "" + pricesList.get(postion).getWantsId());//求购单Id
      jsonData.put("wantPriceId", "" + pricesList.get(postion).getId());//求购报价单Id
      jsonData.put("sellerId", "" + pricesList.get(postion).getSellerId());//卖家Id
      // A blank image is sent as an empty string so the key is always present.
      if (StringUtils.isBlank(releaseBean.getImg())) {
        jsonData.put("img", "");//配图
      } else {

        jsonData.put("img", releaseBean.getImg());//配图
      }
      jsonData.put("wantName", releaseBean.getName());//求购商品名称
      jsonData.put("wantPrice", JsonRes.getDoublePrice(pricesList.get(postion).getPrice()));//预估商品金额
      jsonObject1.put("data", jsonData);
      strJson = jsonObject1.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    MySelfInfo.getInstance().setStrData(strJson);
    // Compares the logged-in user id, parsed from a string, with the quoting seller's user id; a
    // match shows a toast instead of opening a chat with oneself.
    if (Integer.parseInt(MySelfInfo.getInstance().getId()) != pricesList.get(postion).getSeller().getUserId()) {
      /**带订单信息发送消息*/
      Intent intent = new Intent(mContext, ChatActivity.class);
      intent.putExtra("intType", "25");
      intent.putExtra("identify", "" + pricesList.get(postion).getSeller().getUserId());
      intent.putExtra("type", TIMConversationType.C2C);
      intent.putExtra("leftImg", pricesList.get(postion).getSeller().getIcon());
      intent.putExtra("nickname", pricesList.get(postion).getSeller().getNickname());
      startActivity(intent);
    } else {
      ToastUtils.showShort(mContext, "不能咨询自己");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onSuccess(int typeCode, Object mag) {
    onDismisProDialog();
    switch (typeCode) {
      case 1:
        releaseBean = (ReleaseSuccessBean) mag;
        // A null bean leaves the header and list empty.
        if (releaseBean != null) {
          initData();
        }
        break;
      case 2:
        // After cancellation the screen moves to MyBuyCancelActivity with the same demandId and
        // finishes, so Back does not return here.
        backDialog.dismiss();
        intent = new Intent(mContext, MyBuyCancelActivity.class);
        intent.putExtra("demandId", demandId);
        startActivity(intent);
        finish();
        break;
    }
  }

  @Override
  public void onSuccess(int typeCode, List list) {
    onDismisProDialog();
  }

  @Override
  public void onError(int errCode, String string) {
    // Errors close the progress dialog and are logged; nothing is shown to the user.
    onDismisProDialog();
    Log.e("错误", errCode + string);
  }
}
