/*
 * Shows a paged gift picker in a dialog: the gift list is split into pages of eight, each page a
 * GridView with its own LiveGiftGridViewAdapter, and the pages go into a ViewPager with a row of
 * dots when there is more than one page. Tapping a cell stores the list index in giftPos and the
 * gift id in the static checkGiftId. The send button compares the balance in MySelfInfo with the
 * gift's price; if it is enough, the dialog closes and setGiftService posts the gift, otherwise a
 * recharge prompt opens. A successful post updates the balance in MySelfInfo and announces the
 * gift on the default EventBus.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.LiveGiftGridViewAdapter;
import com.mirerex.zzht.adapter.ViewPagerAdapter;
import com.mirerex.zzht.bean.BaseDataBean;
import com.mirerex.zzht.bean.GiftEventBus;
import com.mirerex.zzht.bean.LiveGiftBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveGiftDialog extends Dialog {

    private ViewPager viewPager;
    // 每页显示的个数
    private int pageSize = 8;
    // GridView作为一个View对象添加到ViewPager集合中
    private List<View> mPagerList;
    // 总页数
    private int pageCount;
    // 当前页的索引
    private int curIndex = 0;

    private List<LiveGiftBean> liveGiftBeanList;

    private LinearLayout linerDot;
    private LayoutInflater inflater;
    private LiveGiftGridViewAdapter adapter;

    private TextView textPrice, textSend;
    /**
     * Index into liveGiftBeanList of the selected gift; it starts at 0, so the first gift is used
     * for the price check until a cell is tapped.
     */
    private int giftPos = 0;
    /**
     * Static, so one value is shared by every instance of this dialog and outlives it;
     * setGiftService sends it as giftId.
     */
    public static int checkGiftId = 0;
    private Context mContext;

    /**
     * The layout and all pages are built inside the constructor, so liveGiftBeanList must be
     * non-null and fully loaded before the dialog is created.
     */
    public LiveGiftDialog(Context context, int themeResId,List<LiveGiftBean> liveGiftBeanList) {
        super(context, themeResId);
        this.mContext = context;
        this.liveGiftBeanList = liveGiftBeanList;
        setContentView(R.layout.live_gift_dialog);
        initVew();
    }

    private void initVew() {
        viewPager = (ViewPager) findViewById(R.id.livegift_viewpager);
        linerDot = (LinearLayout) findViewById(R.id.livegift_ll_dot);

        textPrice = (TextView) findViewById(R.id.livegift_myprice);
        textSend = (TextView) findViewById(R.id.livegift_btn_send);
        textSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An equal balance and price counts as enough.
                if (MySelfInfo.getInstance().getPrice()>=liveGiftBeanList.get(giftPos).getMoney()){
                    dismiss();
                    setGiftService();
                }else{
                    // Shortfall shown in the prompt, e.g. a balance of 5 and a price of 12 leave 7
                    // still to recharge.
                    double cha=liveGiftBeanList.get(giftPos).getMoney()-MySelfInfo.getInstance().getPrice();
                    String conet=  "您的真真账户余额"+JsonRes.getInstance(mContext).getDoublePrice(MySelfInfo.getInstance().getPrice())+"元，还需充值"+JsonRes.getInstance(mContext).getDoublePrice(cha)+"元";

                    // The target activity is passed by its class name string, and the prompt opens
                    // over this dialog without dismissing it.
                    GoInatentDialog chongZhiDialog = new GoInatentDialog(mContext, R.style.host_info_dlg, conet,
                            mContext.getString(R.string.str_recharge1), mContext.getString(R.string.str_cancel), "com.mirerex.zzht.activity.myactivity.RechargeActivity");
                    chongZhiDialog.show();
                }
            }
        });
        textPrice.setText(""+JsonRes.getInstance(mContext).getDoublePrice(MySelfInfo.getInstance().getCash()));

        inflater = LayoutInflater.from(mContext);//獲得Activity布局管理器
        //总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(liveGiftBeanList.size()*1.0 / pageSize);

        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, viewPager,false);
            // Each adapter gets the whole list plus its page number and page size, so it picks out
            // its own slice.
            adapter = new LiveGiftGridViewAdapter(mContext,liveGiftBeanList,i,pageSize);
            gridView.setAdapter(adapter);
            mPagerList.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Converts a cell position on the visible page into a list index, e.g. cell 3
                    // on page 2 is 3 + 2 * 8 = 19; this relies on curIndex tracking the visible
                    // page.
                    int pos = position + curIndex * pageSize;
                    giftPos=pos;
                    checkGiftId=liveGiftBeanList.get(pos).getId();
                    // Every page's adapter is refreshed, not only this one, so cells on other
                    // pages also rebind after the selection moves.
                    for (View page : mPagerList) {
                        ((LiveGiftGridViewAdapter) ((GridView) page).getAdapter()).notifyDataSetChanged();
                    }
                }
            });
        }

        viewPager.setAdapter(new ViewPagerAdapter(mPagerList));
        // More than eight gifts means more than one page, so only then are the dots and the page
        // listener that updates curIndex installed; with a single page curIndex stays 0.
        if (liveGiftBeanList.size()>8){
            setOvalLayout();
        }else{
            linerDot.setVisibility(View.GONE);
        }
    }

    /**
     *  * 设置圆点  
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            linerDot.addView(inflater.inflate(R.layout.dot, null));
        }

        // 将特征图对应的点初始化
        linerDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);

        // This listener is the only place curIndex changes, and both the dot highlight and the
        // item-click index math depend on it.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // 取消上一个特征图的的背景色
                linerDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 设置当前特征图点的背景色
                linerDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);

                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }
    private void setGiftService() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type","application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", " Bearer " + MySelfInfo.getInstance().getToken());
        // The gift id comes from the static checkGiftId, not from giftPos, and the quantity is
        // always one.
        requestParams.addFormDataPart("giftId",checkGiftId);
        requestParams.addFormDataPart("num",1);
        requestParams.addFormDataPart("liveId",CurLiveInfo.getLiveId());
        final String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/cash/red_envelopes";
        JsonRes.getInstance(mContext).postServiceRes(requestParams,url,new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                BaseDataBean bean = JSON.parseObject(result,BaseDataBean.class);
                // On 200 the returned datas value becomes the new balance, stored as both cash and
                // price.
                if (bean.getRes_code() == 200){
                    MySelfInfo.getInstance().setCash(bean.getDatas());
                    MySelfInfo.getInstance().setPrice(bean.getDatas());
                    // Subscribers receive the name and animation name of the gift at giftPos.
                    EventBus.getDefault().post(new GiftEventBus(liveGiftBeanList.get(giftPos).getGiftName(), liveGiftBeanList.get(giftPos).getAnimationName()));
                    textPrice.setText(""+bean.getDatas());
                }else{
                    ToastUtils.showShort(mContext,"发送红包失败");
                }
            }
            // Transport errors are ignored, so the balance label stays as it was.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

}
