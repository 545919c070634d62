/*
 * Shows the goods of one live broadcast in a RecyclerView, each cell with a rounded thumbnail, a
 * name and a price. Once there are eight or more goods, it adds one extra footer cell that shows
 * only an image button. The mode value given to the constructor decides what taps do. In mode 2 a
 * footer tap fills the shared CurLiveInfo state from the LiveBean and opens the live details
 * screen. A goods tap outside mode 1 opens the goods details screen, and the remaining cases go to
 * the OnItemClickLitener callback. Call setOrderSourceId before taps so the source id written to
 * intents and saved through ToolFunUtil is set.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.LiveDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.Iterator;
import java.util.List;

public class LiveBomGoodsAdapter extends RecyclerView.Adapter<LiveBomGoodsAdapter.MyViewHolder> {
    private Context mContext;
    private List<GoodsEntity> mList;//是通过接口得到的数据是一个类似集合或数组的对象
    private Intent intent;//相当于一个信使，把这些数据传给相关的组建
    private int type;//定义个int类型的数据 作为判断条件
    /**
     * Stays 0, the int default, until setOrderSourceId is called, so taps before that send and
     * save a source id of 0.
     */
    private int mOrderSourceId;//定义订单的来源的Id
    /**
     * These start at 510 but the constructor replaces all three with values derived from the
     * screen width.
     */
    private int width = 510;//宽度
    private int width1 = 510;//宽度
    private int width2 = 510;//宽度
    private LiveBean liveBean;//liveBean类

    public void setOrderSourceId(int orderSourceId) {
        this.mOrderSourceId = orderSourceId;
    }

    //定义接口做回调用做传值用
    public interface OnItemClickLitener {
        void onItemImgView1(View view, int position);

        void onItemImgView2(View view, int position);
    }

    /**
     * Null until setOnItemClickLitener is called; every call site checks for null, so taps routed
     * to the callback do nothing before then.
     */
    private OnItemClickLitener mOnItemClickLitener;//定义上面接口的全局量

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    //定义视频的三种状态值
    private static final int VIDEO_TYPE_LIVE_CODE = 0;
    private static final int VIDEO_TYPE_PLAY_CODE = 2;
    private static final int VIDEO_TYPE_SHORT_VIDEO_CODE = 3;

    //保存传入的数据并根据屏幕宽度计算尺寸
    public LiveBomGoodsAdapter(Context context, List<GoodsEntity> palydata, int tp, LiveBean liveBean) {
        this.mContext = context; //赋值上下文对象
        this.mList = palydata; //赋值商品list
        this.type = tp; //赋值int
        this.liveBean = liveBean; //赋值liveBean类
        // Casts the context to Activity to read display metrics, so the adapter must be built with
        // an Activity. For a 1080-pixel-wide screen, width2 becomes 720 and width1 becomes
        // 1080*11/24 = 495 after integer division.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        width2 = width * 2 / 3;
        width1 = width * 11 / 24;
    }

    //此方法也是Adapter里面的常用方法  创建了viewHolder返回出去
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false so the cell gets the parent's layout
        // params, while RecyclerView adds the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.live_bom_goods_adap, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are reused, so both branches must set visibility; otherwise a recycled first
        // cell would keep its top divider at a later position.
        if (position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // This index exists only when getItemCount adds the footer, e.g. 8 goods give a count of 9
        // and position 8 is the footer; with 5 goods the count is 5 and this branch is never
        // reached.
        if (position == mList.size()) {//如果位置是与商品的集合长度一样
            //隐藏标记的商品视图
            holder.linView.setVisibility(View.GONE);
            //显示最后一项的图片按钮
            holder.imgView2.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.GONE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.linView.setVisibility(View.VISIBLE);
            holder.imgView2.setVisibility(View.INVISIBLE);
            //赋值url
            String url = "";
            //如果供应商商品id大于0、供应商商品图片不为null且数量大于0
            if (mList.get(position).getSupplierGoodsId() > 0 && mList.get(position).getSupplierGoodsImages() != null && mList.get(position).getSupplierGoodsImages().size() > 0) {
                //获得标记图片的集合迭代器
                Iterator iterator = mList.get(position).getSupplierGoodsImages().iterator();
                //循环 如果缩略图不为空 ，url赋值给图片链接，并跳出循环
                loop1:
                while (iterator.hasNext()) {
                    GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBeen = (GoodsEntity.SupplierGoodsImagesBean) iterator.next();
                    // If every thumbnail is empty, url keeps its initial value and that is what
                    // gets passed to the image loader.
                    if (!TextUtils.isEmpty(supplierGoodsImagesBeen.getThumbnail())) {
                        url = supplierGoodsImagesBeen.getThumbnail();
                        break loop1;
                    }
                }

            } else {//否则如果商品图片不为空就获得链接
                // getGoodsImages is called without a null check here, so each goods must carry a
                // non-null image list when it has no supplier images.
                if (!mList.get(position).getGoodsImages().isEmpty()) {
                    url = mList.get(position).getGoodsImages().get(0).getImgName();
                }

            }
            //进行异步加载图片
            GlideUtils.loadImageRound(mContext,url,holder.imgView,10);
            //字符串的标题替换原有字符串的&OBJ;
            String name = ("" + (mList.get(position).getName())).replaceAll("\ufffc", "");
            //同时也赋值给显示
            holder.title.setText(name);
            //赋值价格
            float fmoney = mList.get(position).getActualPrice();
            //显示价格内容
            holder.money.setText("¥ " + JsonRes.getPrice(fmoney));
        }
        // The listener is set on every bind because the holder is recycled; each bind replaces the
        // listener left by the previous item.
        holder.imgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 opens the live details screen; mode 3 and any other mode both report the
                // tap through onItemImgView2.
                if (type == 2) {
                    intent = new Intent(mContext, LiveDetailsActivity.class);
                    //判断视频类型预告类型
                    int videoType = liveBean.getType();
                    // Video type 0 puts preId 0, type 2 puts preId 2 and type 3 puts preId 3; any
                    // other type puts no preId on the intent.
                    if (videoType == VIDEO_TYPE_LIVE_CODE) {
                        //直播
                        intent.putExtra("preId", 0);
                        if (liveBean.getStream() != null) {
                            CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());//直播地址
                        }
                    } else if (videoType == VIDEO_TYPE_PLAY_CODE) {
                        //录播
                        intent.putExtra("preId", 2);
                        if (liveBean.getStream() != null) {
                            CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());//直播地址
                        }
                    } else if (videoType == VIDEO_TYPE_SHORT_VIDEO_CODE) {
                        //短视频
                        intent.putExtra("preId", 3);
                        if (liveBean.getStream() != null) {
                            CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());//直播地址
                        }
                    }
                    // CurLiveInfo and MySelfInfo are shared state, so they are filled in here
                    // before startActivity so that the opened screen finds them already set.
                    MySelfInfo.getInstance().setIdStatus(0);
                    intent.putExtra("ygId", (liveBean.getLiveId()) + "");
                    // The cover path from the LiveBean is relative, so it is prefixed with
                    // ZZHT_URL_TEST.
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath());
                    CurLiveInfo.setLiveId((liveBean.getLiveId()) + "");
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
                    intent.putExtra("source_id", mOrderSourceId);
                    // The source type and mOrderSourceId are both put on the intent and saved
                    // through ToolFunUtil, so the next screen can read either.
                    ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, mOrderSourceId);
                    intent.putExtra("strZBType", "yg");
                    if (liveBean.getStream() != null) {
                        CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                    }
                    // getUserDTO is used without a null check, so the LiveBean must carry a user
                    // in mode 2; a null nickname becomes the text "null" through the
                    // concatenation.
                    CurLiveInfo.setHostName(liveBean.getUserDTO().getNickname() + "");
                    CurLiveInfo.setRoomNum(liveBean.getRoomId());
                    CurLiveInfo.setImID(liveBean.getChatId());
                    CurLiveInfo.setAddress(liveBean.getAddress() + "");
                    //判断头像地址头部有无http
                    if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
                        CurLiveInfo.setHostAvator("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
                    } else {
                        if (!liveBean.getUserDTO().getIcon().contains("http://")) {
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
                        } else {
                            CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
                        }
                    }
                    // The slide animation is overridden right after startActivity, which again
                    // needs the context to be an Activity.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (type == 3) {
                    // Passes the thumbnail view (imgView) rather than the tapped footer button,
                    // and reads the holder's current layout position.
                    int pos = holder.getLayoutPosition();
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemImgView2(holder.imgView, pos);
                    }
                } else {
                    int pos = holder.getLayoutPosition();
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemImgView2(holder.imgView, pos);
                    }
                }
            }
        });

        holder.linView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the tap happens, so it only matters for the callback branch below.
                int pos = holder.getLayoutPosition();
                if (type != 1) {
                    intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                    //把当前显示的图片转成字节数组传递
                    Drawable drawable = holder.imgView.getDrawable();
                    byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                    intent.putExtra("goodsImage", bytes);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");
                    // The goods id comes from the position captured at bind time, while the
                    // callback branch uses the holder's layout position read at tap time.
                    intent.putExtra("goodsId", mList.get(position).getGoodsId() + "");
                    intent.putExtra("liveId", 0);
                    intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_HOME_PAGE);
                    intent.putExtra("source_id", mOrderSourceId);
                    ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, mOrderSourceId);
                    mContext.startActivity(intent);
                } else {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemImgView1(holder.imgView, pos);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Below 8 goods the count is the list size; at 8 or more it adds one footer cell, so 8
        // goods give 9 cells.
        if (mList.size() < 8) {
            return mList.size();
        } else if (mList.size() >= 8) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    /**
     * 直播底部商品布局
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgView;
        private TextView title, money;
        private FrameLayout linView;
        private ImageView imgView2;
        private View line, line1;

        /**
         * Looks up each child view once per holder, so binding does not repeat findViewById on
         * every scroll.
         */
        public MyViewHolder(View view) {
            super(view);
            imgView = (ImageView) view
                    .findViewById(R.id.live_bom_img);
            title = (TextView) view
                    .findViewById(R.id.live_bom_title);
            money = (TextView) view
                    .findViewById(R.id.live_bom_money);
            linView = (FrameLayout) view
                    .findViewById(R.id.live_bom_lin);
            imgView2 = (ImageView) view
                    .findViewById(R.id.live_bom_recy_img2);
            line = view.findViewById(R.id.line);
            line1 = view.findViewById(com.taobao.library.R.id.line1);
        }
    }
}
