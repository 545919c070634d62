/*
 * Binds a list of LiveBean records into rows of a ListView-style list. getView reuses inflated
 * rows through a ViewHolder kept in the view tag. On each bind it fills the host avatar and
 * nickname, a cover image whose height is the screen width, a coupon badge, the address and
 * subject, and a horizontal goods strip. It then sets a status badge chosen by the record's type
 * and attaches click handlers for whichever callbacks are registered. The Context must be an
 * Activity, because both the constructor and getView cast it. Callbacks and the order source id
 * must be set before rows are bound, since both are read only during binding.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

public class MyLiveAdapter extends BaseAdapter {

    Context mContext;
    List<LiveBean> mList;
    /**
     * Starts at 350 but the constructor replaces it with the screen width in pixels, and getView
     * uses it as the cover image height.
     */
    private int width = 350;
    /**
     * Handed to every LiveBomGoodsAdapter built in getView, so a change reaches only rows bound
     * after setOrderSourceId.
     */
    private int mOrderSourceId;
    private OnLiveAdapterClick onLiveAdapterClick;

    public void setOnLiveAdapterClick(OnLiveAdapterClick onLiveAdapterClick) {
        this.onLiveAdapterClick = onLiveAdapterClick;
    }

    /**
     * The cast to Activity throws ClassCastException for a non-Activity context, such as an
     * application context.
     */
    public MyLiveAdapter(Context context, List<LiveBean> list) {
        this.mContext = context;
        this.mList = list;
        //获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // On a 1080-pixel-wide screen width becomes 1080, so each cover image is 1080 pixels tall.
        width = metric.widthPixels;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once, and the holder is stored as the
        // tag; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_adapter, null);

            viewHolder.linView = (LinearLayout) convertView.findViewById(R.id.live_fmlist_lin);

            viewHolder.liveImgHead = (CircleImageView) convertView.findViewById(R.id.live_img_head);
            viewHolder.liveTextName = (TextView) convertView.findViewById(R.id.live_text_name);
            viewHolder.liveTextAdddress = (TextView) convertView.findViewById(R.id.live_text_address);
            viewHolder.liveImgIcon = (ImageView) convertView.findViewById(R.id.live_img_icon);

            viewHolder.liveLinBom = (LinearLayout) convertView.findViewById(R.id.live_go_details);
            viewHolder.liveLinTop = (LinearLayout) convertView.findViewById(R.id.live_lin_top);
            viewHolder.live_goods_recycleview = (RecyclerView) convertView.findViewById(R.id.live_goods_recycleview);
            viewHolder.live_text_name_title = (TextView) convertView.findViewById(R.id.live_text_name_title);
            viewHolder.be_live = (ImageView) convertView.findViewById(R.id.be_live);
            viewHolder.ll_be_live = (LinearLayout) convertView.findViewById(R.id.ll_be_live);

            viewHolder.iv_paly_live = (ImageView) convertView.findViewById(R.id.iv_paly_live);
            viewHolder.iv_play_person_ = (ImageView) convertView.findViewById(R.id.iv_play_person_);
            viewHolder.be_live_num = (TextView) convertView.findViewById(R.id.be_live_num);
            viewHolder.iv_gift_icon = (ImageView) convertView.findViewById(R.id.iv_live_item_gift_icon);
            viewHolder.iv_short_video_icon = (ImageView) convertView.findViewById(R.id.iv_short_video);
            viewHolder.ivAddr = (ImageView) convertView.findViewById(R.id.address_live);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // linView is hidden for the first row only and shown for every other row; both branches
        // are needed because rows are recycled between positions.
        if (position == 0) {
            viewHolder.linView.setVisibility(View.GONE);
        } else {
            viewHolder.linView.setVisibility(View.VISIBLE);
        }
        // Avatar and nickname are only bound while the Activity is not finishing; otherwise a
        // recycled row keeps the avatar and name from its previous item.
        if (!((Activity) mContext).isFinishing()) {
            if (null != mList.get(position).getUserDTO()) {
                // This request targets the same view as the per-item loads below; Glide replaces a
                // view's earlier request when a new one is started into it.
                GlideUtils.loadHeadImage(mContext,CurLiveInfo.getHostAvator(), viewHolder.liveImgHead);

                // Clearing before setting the default drawable cancels any pending load into this
                // recycled view, so it cannot overwrite the default later.
                if (StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())) {
                    Glide.clear(viewHolder.liveImgHead);
                    viewHolder.liveImgHead.setImageResource(R.drawable.kefuimghead);
                } else if (!mList.get(position).getUserDTO().getIcon().contains("http")) {
                    Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getUserDTO().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).override(100, 100).dontAnimate().into(viewHolder.liveImgHead);
                } else {
                    Glide.with(mContext).load(mList.get(position).getUserDTO().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).override(100, 100).dontAnimate().into(viewHolder.liveImgHead);
                }
                if (StringUtils.isBlank(mList.get(position).getUserDTO().getNickname())) {
                    viewHolder.liveTextName.setText("");
                } else {
                    viewHolder.liveTextName.setText(mList.get(position).getUserDTO().getNickname());
                }
            } else {
                // With no user record, the default head image and an empty name are set so that a
                // recycled row does not show the previous host.
                viewHolder.liveImgHead.setImageResource(R.drawable.kefuimghead);
                viewHolder.liveTextName.setText("");
            }

        }
        ViewGroup.LayoutParams para;

        // The height is changed on the existing layout params and then set back, which makes the
        // view lay out again at the new height.
        para = viewHolder.liveImgIcon.getLayoutParams();
        para.height = width;
        viewHolder.liveImgIcon.setLayoutParams(para);

        // The cover path is always prefixed with the base URL, with no "http" check, unlike the
        // avatar.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getCoverImagePath()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.liveImgIcon);
        if (mList.get(position).getIsHaveCoupon() == 1) {
            viewHolder.iv_gift_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_gift_icon.setVisibility(View.GONE);
        }

        // String concatenation turns a null address or subject into the text "null".
        viewHolder.liveTextAdddress.setText("" + mList.get(position).getAddress());
        viewHolder.live_text_name_title.setText("" + mList.get(position).getSubject());

        // The goods are copied into a fresh list, so the goods adapter never holds the bean's own
        // list.
        List<GoodsEntity> timeGoodsList = new ArrayList<>();
        if (mList.get(position).getGoods() != null) {
            int goodsNum = mList.get(position).getGoods().size();
            for (int i = 0; i < goodsNum; i++) {
                timeGoodsList.add(mList.get(position).getGoods().get(i));
            }
        }
        // A new layout manager and goods adapter are built on every bind, so a recycled row never
        // shows the goods of its previous item.
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(mContext);
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.live_goods_recycleview.setLayoutManager(evalLayoutManager);
        LiveBomGoodsAdapter liveBomGoodsAdapter = new LiveBomGoodsAdapter(mContext, timeGoodsList, 2, mList.get(position));
        liveBomGoodsAdapter.setOrderSourceId(mOrderSourceId);
        viewHolder.live_goods_recycleview.setAdapter(liveBomGoodsAdapter);

        // An empty goods list hides the strip, and a non-empty one shows it.
        if (timeGoodsList.size() <= 0) {
            viewHolder.live_goods_recycleview.setVisibility(View.GONE);
        } else {
            viewHolder.live_goods_recycleview.setVisibility(View.VISIBLE);
        }
        // Type 2 stops the animation and shows the play icon with the audience count; type 0
        // starts the be_live animation and uses the other background. Type 3 hides both badges,
        // the address and its icon, and shows the short-video icon. Any other value leaves these
        // views as the row's previous item set them.
        int type = mList.get(position).getType();
        if (type == 2) {
            // The cast requires be_live's drawable to be an AnimationDrawable; any other drawable
            // throws ClassCastException.
            AnimationDrawable mImgageDrawable = (AnimationDrawable) viewHolder.be_live.getDrawable();
            mImgageDrawable.stop();
            viewHolder.be_live.setVisibility(View.GONE);
            viewHolder.iv_paly_live.setVisibility(View.VISIBLE);
            viewHolder.be_live_num.setText("" + mList.get(position).getAudienceCount());
            viewHolder.ll_be_live.setBackgroundResource(R.drawable.img_live_touming_g);
            viewHolder.iv_short_video_icon.setVisibility(View.GONE);
            viewHolder.liveTextAdddress.setVisibility(View.VISIBLE);
            viewHolder.ivAddr.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            viewHolder.be_live.setVisibility(View.VISIBLE);
            viewHolder.iv_paly_live.setVisibility(View.GONE);
            // Type 0 shows the same audience count as type 2, but with the be_live animation and a
            // different background.
            viewHolder.be_live_num.setText("" + mList.get(position).getAudienceCount());
            viewHolder.ll_be_live.setBackgroundResource(R.drawable.img_live_tishi_g);
            viewHolder.iv_short_video_icon.setVisibility(View.GONE);

            AnimationDrawable mImgageDrawable = (AnimationDrawable) viewHolder.be_live.getDrawable();
            mImgageDrawable.start();
            viewHolder.liveTextAdddress.setVisibility(View.VISIBLE);
            viewHolder.ivAddr.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            // Type 3 does not update be_live_num, so the count view keeps its previous text.
            AnimationDrawable mImgageDrawable = (AnimationDrawable) viewHolder.be_live.getDrawable();
            mImgageDrawable.stop();
            viewHolder.be_live.setVisibility(View.GONE);
            viewHolder.iv_paly_live.setVisibility(View.GONE);
            viewHolder.iv_short_video_icon.setVisibility(View.VISIBLE);
            viewHolder.liveTextAdddress.setVisibility(View.GONE);
            viewHolder.ivAddr.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and holder, so a rebind of a recycled row
        // replaces it with one for the new position.
        if (mOnItemClickLitener != null) {
            viewHolder.liveLinTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.liveLinTop, position);
                }
            });
        }
        // Tapping liveLinBom reports its position to the callback.
        if (mOnItemButRemindClickListener != null) {
            viewHolder.liveLinBom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemButRemindClickListener.onItemButRemindClick(viewHolder.liveLinBom, position);
                }
            });
        }
        // The cover image has its own callback, separate from the row's top area.
        if (mOnImgItemClickLitener != null) {
            viewHolder.liveImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnImgItemClickLitener.onImgItemClick(viewHolder.liveImgIcon, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Call this before the list binds its rows, because it is read only inside getView.
     */
    public void setOrderSourceId(int orderSourceId) {
        mOrderSourceId = orderSourceId;
    }

    /**
     * Holds the views looked up when a row is inflated, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class ViewHolder {
        private LinearLayout linView;
        private CircleImageView liveImgHead;//头像
        private TextView liveTextName;//姓名
        private ImageView liveImgRight;
        private TextView liveTextNum;//人数
        private TextView live_country_img;
        private TextView liveTextAdddress;
        private ImageView liveImgIcon;
        private RecyclerView live_goods_recycleview;
        private TextView live_text_name_title;
        private LinearLayout liveLinBom, liveLinTop, ll_be_live;
        private ImageView be_live;
        private ImageView iv_paly_live;
        private ImageView iv_play_person_;
        private TextView be_live_num;
        private ImageView iv_gift_icon;
        private ImageView iv_short_video_icon;
        private ImageView ivAddr;
    }

    //item的点击事件接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Set through setOnItemClickLitener and read in getView, where it decides whether liveLinTop
     * gets a click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;

    }

    //item的点击事件接口
    public interface OnImgItemClickLitener {
        void onImgItemClick(View view, int position);
    }

    /**
     * When null, getView attaches no click listener to the cover image.
     */
    private OnImgItemClickLitener mOnImgItemClickLitener;

    public void setOnImgItemClickLitener(OnImgItemClickLitener mOnImgItemClickLitener) {
        this.mOnImgItemClickLitener = mOnImgItemClickLitener;

    }

    /**
     * The handler of this type is stored through setOnLiveAdapterClick; its methods take an int
     * group index rather than a view and position.
     */
    public interface OnLiveAdapterClick {
        void onToZBAllClick(int groupViewItem);

        void onToVideoClick(int groupViewItem);
    }

    //item的点击事件接口
    public interface OnItemButRemindClickListener {
        void onItemButRemindClick(View view, int position);
    }

    /**
     * Read in getView to decide whether liveLinBom gets a listener.
     */
    private OnItemButRemindClickListener mOnItemButRemindClickListener;

    public void setOnItemButRemindClickListener(OnItemButRemindClickListener mOnItemButRemindClickListener) {
        this.mOnItemButRemindClickListener = mOnItemButRemindClickListener;

    }

}
