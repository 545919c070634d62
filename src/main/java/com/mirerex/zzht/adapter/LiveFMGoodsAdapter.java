/*
 * Fills a BaseAdapter-backed list with the goods of one live broadcast, each row showing a
 * thumbnail, a name and a price. It always adds one footer row that shows only an image button.
 * Rows reuse their views through a ViewHolder stored as the view tag. In mode 2 a footer tap fills
 * the shared CurLiveInfo state from the LiveBean and opens the live details screen. This is
 * guarded by LiveFMListFragment.isClick so that repeated taps do not launch it twice. Goods taps
 * outside mode 1 open the goods details screen.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.LiveDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.liveandpre.LiveFMListFragment;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * FM推荐栏商品适配器
 */

public class LiveFMGoodsAdapter extends BaseAdapter {
    Context mContext;
    List<GoodsEntity> mList;
    private Intent intent;
    private int type;
    private LiveBean liveBean;

    //定义接口的方法 分别为调用外接实列的两个按钮点击方法
    public interface OnItemClickLitener {
        void onItemImgView1(View view, int position);

        void onItemImgView2(View view, int position);
    }

    /**
     * Unlike the RecyclerView version, this only stores its inputs and needs no Activity until a
     * footer tap casts the context.
     */
    public LiveFMGoodsAdapter(Context context, List<GoodsEntity> palydata, int tp, LiveBean liveBean) {
        this.mContext = context;
        this.mList = palydata;
        this.type = tp;
        this.liveBean = liveBean;
    }

    @Override
    public int getCount() {
        // Always one more than the goods list, so an empty list still shows the footer row alone,
        // and 3 goods give 4 rows with position 3 as the footer.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its children are looked up only when no view is passed in for
        // reuse; otherwise the holder is read back from the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.live_bom_goods_adap, null);
            holder.imgView = (ImageView) view
                    .findViewById(R.id.live_bom_img);
            holder.title = (TextView) view
                    .findViewById(R.id.live_bom_title);
            holder.money = (TextView) view
                    .findViewById(R.id.live_bom_money);
            holder.linView = (FrameLayout) view
                    .findViewById(R.id.live_bom_lin);
            holder.imgView2 = (ImageView) view
                    .findViewById(R.id.live_bom_recy_img2);
            holder.line = view.findViewById(R.id.line);
            holder.line1 = view.findViewById(com.taobao.library.R.id.line1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set visibility because a reused row view would otherwise keep the divider
        // state of the row it last showed.
        if (position == 0) {
            holder.line.setVisibility(view.VISIBLE);
        } else {
            holder.line.setVisibility(view.GONE);
        }
        // The last position is the footer: it hides the goods cell and its lower divider and shows
        // only the image button.
        if (position == mList.size()) {
            holder.linView.setVisibility(view.GONE);
            holder.imgView2.setVisibility(view.VISIBLE);
            holder.line1.setVisibility(view.GONE);
        } else {
            holder.line1.setVisibility(view.VISIBLE);
            holder.linView.setVisibility(view.VISIBLE);
            holder.imgView2.setVisibility(view.INVISIBLE);
            // When the goods has no images, the image view is cleared and shows the placeholder.
            if (!mList.get(position).getGoodsImages().isEmpty()) {
                // The image name is relative and is prefixed with ZZHT_URL_TEST; the load is sized
                // to 200 by 200, center-cropped and not animated, with the same drawable shown
                // while loading and on error.
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoodsImages().get(0).getImgName())
                        .placeholder(R.drawable.zhanweitu)
                        .error(R.drawable.zhanweitu)
                        .override(200, 200)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgView);
            } else {
                // Clearing first cancels any load still pending from the row this view showed
                // before, so it cannot overwrite the placeholder.
                Glide.clear(holder.imgView);
                holder.imgView.setImageResource(R.drawable.zhanweitu);
            }
            // "" + name turns a null name into the text "null", and replaceAll strips every U+FFFC
            // object replacement character from the title.
            String name = ("" + (mList.get(position).getName())).replaceAll("\ufffc", "");
            holder.title.setText(name);
            float fmoney = mList.get(position).getActualPrice();
            holder.money.setText("¥ " + JsonRes.getInstance(mContext).getPrice(fmoney));
        }
        // Listeners are set on every call because row views are reused; each call replaces the
        // previous listener.
        holder.imgView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 2) {
                    // isClick is a static flag shared with LiveFMListFragment; it is set before
                    // launching, and while it stays true, further footer taps do nothing.
                    if (!LiveFMListFragment.isClick) {
                        LiveFMListFragment.isClick = true;
                        intent = new Intent(mContext, LiveDetailsActivity.class);
                        // getIsVod 1 puts preId 1 and uses the playback URL; any other value puts
                        // preId 0 and uses the RTMP URL.
                        if (liveBean.getIsVod() == 1) {
                            intent.putExtra("preId", 1);
                            if (liveBean.getStream() != null) {
                                CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());//直播地址
                            }
                        } else {
                            intent.putExtra("preId", 0);
                            if (liveBean.getStream() != null) {
                                CurLiveInfo.setPlayUrl(liveBean.getStream().getRtmpPlayhUrl());//直播地址
                            }
                        }
                        MySelfInfo.getInstance().setIdStatus(0);
                        intent.putExtra("ygId", (liveBean.getLiveId()) + "");
                        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath());
                        intent.putExtra("strZBType", "yg");
                        // getUserDTO is used without a null check, so the LiveBean must carry a
                        // user in mode 2.
                        CurLiveInfo.setHostName(liveBean.getUserDTO().getNickname() + "");
                        CurLiveInfo.setRoomNum(liveBean.getRoomId());
                        CurLiveInfo.setImID(liveBean.getChatId());
                        CurLiveInfo.setAddress(liveBean.getAddress() + "");
                        if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
                            CurLiveInfo.setHostAvator("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
                        } else {
                            if (liveBean.getUserDTO().getIcon().indexOf("http://") == -1) {
                                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
                            } else {
                                CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
                            }
                        }
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
            }
        });

        holder.linView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 has no branch here, so in that mode tapping a goods row does nothing.
                if (type != 1) {//不等于1
                    intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");
                    // Uses the position captured when this row was last bound, which the reused
                    // view keeps until the next getView call.
                    intent.putExtra("goodsId", mList.get(position).getGoodsId() + "");
                    intent.putExtra("liveId", 0);
                    mContext.startActivity(intent);
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        private ImageView imgView;
        private TextView title, money;
        private FrameLayout linView;
        private ImageView imgView2;
        private View line, line1;
    }
}
