/*
 * Binds limited-time sale goods into list rows for two layouts: a full sale item and a compact
 * home-page item. The full item shows either a reminder toggle (status 1) or a buy button with
 * sold progress (status 2), then falls through to the name, price and image binding it shares with
 * the home layout. The caller sets startTime, endTime and goodsBuytimeTimeId on the adapter; every
 * row shares them, copies them into its reminder record and uses them to time the alarm. Toggling
 * a reminder writes the local database through dao, posts a count change to the server, and then
 * sets or cancels one alarm keyed by goodsBuytimeTimeId.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.LimitedTimeDBEntity;
import com.mirerex.zzht.utils.AlarmManagerUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.LimitedTimeDaoUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LimitedTimePurchaseAdapter extends CommonAdapter<LimitedTimeBean.DatasBean> {

    private int layoutId;
    /**
     * Selects the row mode for the full item layout: 1 shows the reminder toggle, 2 shows the buy
     * button, and any other value leaves the button as inflated.
     */
    private int status;
    private LimitedTimeDaoUtils dao;
    private boolean isDao;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis; it is unboxed on a reminder
     * click, so it must be set before then.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Identifies the sale time slot; it is stored in each reminder record, used to count that
     * slot's reminders and used as the alarm's id.
     */
    private int goodsBuytimeTimeId;

    public int getGoodsBuytimeTimeId() {
        return goodsBuytimeTimeId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setGoodsBuytimeTimeId(int goodsBuytimeTimeId) {
        this.goodsBuytimeTimeId = goodsBuytimeTimeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The layout id is kept because convert switches on it to choose which views exist and get
     * bound.
     */
    public LimitedTimePurchaseAdapter(Context context, int layoutId, List<LimitedTimeBean.DatasBean> datas) {
        super(context, layoutId, datas);
        this.layoutId = layoutId;
        dao = new LimitedTimeDaoUtils(mContext);
    }


    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override
    protected void convert(final ViewHolder holder, LimitedTimeBean.DatasBean datasBean, int position) {

        final int goodsId = datasBean.getGoodsId();
        final ImageView imageView = holder.getView(R.id.iv_image);

        switch (layoutId){
            case R.layout.item_limited_time_goods: //限时抢购商品
                int inventory = datasBean.getInventory();
                int totalInventory = datasBean.getTotalInventory();
                final TextView mBuy = holder.getView(R.id.tv_remind_buy);
                // Only the full item layout has the buy button and progress views, so status is
                // read only here.
                switch (status){
                    case 1: //预览
                        initRemindBuy(holder, datasBean, mBuy);
                        holder.setVisible(R.id.progress, false);
                        holder.setText(R.id.tv_prompt, mContext.getString(R.string.time_hint, datasBean.getRemindCount()));
                        break;
                    // Buying mode: the button and the whole row both open the same details screen.
                    case 2:
                        mBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Drawable drawable = imageView.getDrawable();
                                byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                                ThreeCommodityDetailsActivity.actionActivity(mContext, "noyulan", goodsId, "yg", true,bytes);
                            }
                        });
                        mBuy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_buyremind_selector));
                        // Stock left decides label, text colour and selected state together, so
                        // the selector background matches the text.
                        mBuy.setText(inventory > 0 ? "去抢购" : "已抢完");
                        mBuy.setTextColor(inventory > 0 ? mContext.getResources().getColor(R.color.white): Color.parseColor("#FF0000"));
                        mBuy.setSelected(inventory > 0);
                        if (inventory > 0){
                            // Multiplying before dividing keeps integer precision, e.g. total 200,
                            // left 50 gives 150*100/200 = 75 percent sold.
                            int progress = (totalInventory - inventory) * 100 / totalInventory;
                            holder.setText(R.id.tv_prompt, "已售"+progress+"%");
                            holder.setProgress(R.id.progress, progress);
                            holder.setVisible(R.id.progress, true);
                        }else{
                            holder.setVisible(R.id.progress, false);
                            holder.setText(R.id.tv_prompt, totalInventory+"件抢光了");
                        }
                        break;
                }
                // Type 1 and type 2 get their own labels; any other value, including 0, gets the
                // third label.
                int distributionType = datasBean.getDistributionType();
                holder.setText(R.id.tv_purchase_address, distributionType == 1 ? "海外直邮" : (distributionType == 2 ? "拼邮" : "国内现货"));
                // 继续显示名称、价格和图片
            case R.layout.item_home_time: //首页限时
                // Both layouts run from here: the full item has no break above, so it falls
                // through to add title, prices and image.
                holder.setText(R.id.tv_title,datasBean.getName());
                List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> mGoodsBuytimes = datasBean.getGoodsBuytime();
                List<LimitedTimeBean.DatasBean.GoodsImagesBean> mGoodsImages = datasBean.getGoodsImages();
                // Only the first sale-time entry is used; with no entries the price views keep
                // their previous text.
                if (mGoodsBuytimes != null && mGoodsBuytimes.size() > 0){
                    holder.setText(R.id.tv_limitedtime_price,"¥"+JsonRes.getPrice(mGoodsBuytimes.get(0).getGoodsBuytimeMoney()));
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    // setFlags replaces all paint flags, so anti-alias is listed again next to
                    // strike-through for the original price.
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPrice.setText("¥"+JsonRes.getPrice(mGoodsBuytimes.get(0).getGoodsMoney()));
                }
                if (mGoodsImages != null && mGoodsImages.size() > 0){
                    LimitedTimeBean.DatasBean.GoodsImagesBean mImagesBean = mGoodsImages.get(0);
                    // The image URL is the constant prefix plus the first image's name; rows
                    // without images keep whatever the view held before.
                    GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+mImagesBean.getImgName(),(ImageView) holder.getView(R.id.iv_image));
                }
                break;
        }

        // Passes the drawable shown in the row at click time, as bytes, to the details screen.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = imageView.getDrawable();
                byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                ThreeCommodityDetailsActivity.actionActivity(mContext,"noyulan",goodsId,"yg",true,bytes);
            }
        });
    }

    /**
     * Builds the reminder record for this row from the goods data and the adapter's shared slot
     * fields, tags it on the button, and reads the database to show whether a reminder already
     * exists.
     */
    private void initRemindBuy(final ViewHolder holder, final LimitedTimeBean.DatasBean datasBean, final TextView mRemindBuy) {

        mRemindBuy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_buyremind_hint_selector));
        if (datasBean.getGoodsBuytime() != null && datasBean.getGoodsBuytime().size() > 0){
            final LimitedTimeDBEntity entity = new LimitedTimeDBEntity();
            entity.setGoodsId(datasBean.getGoodsId());
            // The record id equals the goods id, so each goods has at most one reminder record.
            entity.setId(datasBean.getGoodsId());
            entity.setGoodsBuytimeTimeId(goodsBuytimeTimeId);
            entity.setStartTime(startTime);
            entity.setEndTime(endTime);
            entity.setGoodsBuytimeId(datasBean.getGoodsBuytime().get(0).getGoodsBuytimeId());
            entity.setCreateTime(datasBean.getGoodsBuytime().get(0).getCreateTime());
            mRemindBuy.setTag(entity);
            // Any stored record for this goods counts as an active reminder.
            boolean isDB = dao.queryGoodsID(datasBean.getGoodsId()) > 0;
            mRemindBuy.setText(isDB?"取消提醒":"提醒我");
            mRemindBuy.setSelected(isDB);
            entity.setIsDB(isDB);

            mRemindBuy.setTextColor(isDB ? mContext.getResources().getColor(R.color.white):Color.parseColor("#52b948"));
            final TextView mPrompt = holder.getView(R.id.tv_prompt);

            // The shown count always starts from this bound server value: cancelling shows it
            // unchanged and setting shows it plus one.
            final int remindCount = datasBean.getRemindCount();
            mRemindBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 3*60*1000 = 180000 ms; with a 10:00 start, any click after 9:57 only shows a
                    // toast and changes nothing.
                    if (System.currentTimeMillis() > (startTime - (3 * 60 * 1000))) { //距开始不足3分钟
                        ToastUtils.showShort(mContext, "秒杀即将开始~");
                        return;
                    }
                    TextView mBuy = (TextView)view;
                    // The state before the toggle decides the action: selected means a reminder
                    // exists and is being cancelled.
                    boolean selected = mBuy.isSelected();
                    mBuy.setSelected(!selected);
                    mBuy.setTextColor(selected ? Color.parseColor("#52b948"):mContext.getResources().getColor(R.color.white));

                    boolean isSucceed = false;
                    Object tag = view.getTag();
                    // The tag is the record built in initRemindBuy; it carries the slot id and
                    // times used below.
                    if (tag instanceof LimitedTimeDBEntity){
                        LimitedTimeDBEntity mEntity = (LimitedTimeDBEntity)tag;
                        if (selected){ //取消提醒
                            if (dao.deleteLimitedTime(mEntity)){
                                mBuy.setText("提醒我");
                                isSucceed = true;
                                isDao = true;
                                ToastUtils.showShort(mContext, "秒杀提醒已取消，可能抢不到呦~");
                                mPrompt.setText(mContext.getString(R.string.time_hint, remindCount));
                                // Type 1 asks the server to decrement the reminder count.
                                initRemindCount(mEntity.getGoodsId(), 1);
                            }
                        }else { //设置提醒
                            if (dao.insertOrReplaceLimitedTime(mEntity)){
                                mBuy.setText("取消提醒");
                                isSucceed = true;
                                mPrompt.setText(mContext.getString(R.string.time_hint, remindCount+1));
                                ToastUtils.showShort(mContext, "将在开始前3分钟提醒");
                                // Type 0 asks the server to increment the reminder count.
                                initRemindCount(mEntity.getGoodsId(), 0);
                            }
                        }
                        if (isSucceed){
                            // One alarm serves the whole slot: when no reminders are left it is
                            // cancelled, otherwise it is set again with the current count.
                            long count = dao.queryGoodsBuytimeId(mEntity.getGoodsBuytimeTimeId()).size();
                            Log.i("--->>", "onClick: "+count+"  goodsBuytimeTimeId:"+mEntity.getGoodsBuytimeTimeId());
                            if (count <= 0){ //取消提醒
                                AlarmManagerUtil.cancelAlarm(mContext, "com.mirerex.zzht.alarm.clock", goodsBuytimeTimeId);
                            }else { //设置提醒
                                Log.i("--->>", "onClick: startTime "+(startTime - (3 * 60 * 1000))+"\n  System.currentTimeMillis():"+System.currentTimeMillis()+"\n"+(System.currentTimeMillis() - (startTime - (3*60*100))));
                                // The alarm fires 3 minutes before start and is set only if that
                                // moment has not passed yet.
                                if ((startTime - (3 * 60 * 1000)) >= System.currentTimeMillis()){
                                    AlarmManagerUtil.setAlarm(mContext, startTime - (3 * 60 * 1000), goodsBuytimeTimeId, String.valueOf(count), 0);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the count change without waiting; the row text is already updated, and both success
     * and error are only logged.
     */
    private void initRemindCount(int goodsId, int type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("goodsId", goodsId);
        params.addFormDataPart("type", type); //0:加一  1:减一
        JsonRes.getInstance(mContext).postServiceRes(params, ZzhtConstants.LIMITED_TIME_PURCHASES_REMIND, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("--->>", "onSuccess: "+string);

            }
            @Override
            public void onError(int code, String errorMsg) {
                Log.i("--->>", "onSuccess: "+code+errorMsg);
            }
        });
    }
}
