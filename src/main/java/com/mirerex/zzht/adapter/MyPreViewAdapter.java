/*
 * Binds a list of PreviewBean items into the rows of a ListView-style adapter. Each row shows the
 * host avatar, the cover image, the nickname, the address, the subject, the subscription count, a
 * countdown to the start time, a subscribe button and a horizontal strip of goods. Row views are
 * looked up once and cached in a ViewHolder stored as the row's tag, so every bind must reset each
 * view for the current item. Taps on the subscribe button, the top bar and the cover go to three
 * separately registered callbacks with the row position. A tap reported by the nested goods
 * adapter's second image opens PreViewDetailsActivity directly.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.fragment.liveandpre.PreFMListFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPreViewAdapter extends BaseAdapter {


    Context mContext;
    /**
     * Held by reference, so getCount and getView always read the caller's current list; after
     * changing it the caller needs notifyDataSetChanged for the rows to refresh.
     */
    List<PreviewBean> mList;

    public MyPreViewAdapter(Context context, List<PreviewBean> list) {
        mContext = context;
        mList = list;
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
    public long getItemId(int i) {
        // The id is just the position, so an id does not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied; the new view and its holder are then reused for later positions through the
            // tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.preview_adapter, null);
            holder.topLin = (LinearLayout) convertView.findViewById(R.id.pre_listfm_top_lin);
            holder.preImgHead = (CircleImageView) convertView.findViewById(R.id.pre_img_head);
            holder.preTextName = (TextView) convertView.findViewById(R.id.pre_text_name);
            holder.preTextAdddress = (TextView) convertView.findViewById(R.id.pre_text_address);
            holder.preTextContent = (TextView) convertView.findViewById(R.id.pre_text_content);
            holder.preTextNum = (TextView) convertView.findViewById(R.id.pre_text_num);
            holder.preCountTime = (CountdownView) convertView.findViewById(R.id.pre_count_time);
            holder.preButRemind = (Button) convertView.findViewById(R.id.pre_but_remind);
            holder.preImgIcon = (ImageView) convertView.findViewById(R.id.pre_img_icon);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.pre_goods_recycleview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row hides the top bar; both branches are needed because a recycled row
        // may arrive in either state.
        if (position == 0) {
            holder.topLin.setVisibility(View.GONE);
        } else {
            holder.topLin.setVisibility(View.VISIBLE);
        }
        //主播头像
        if (!((Activity) mContext).isFinishing()) {
            if (mList.get(position).getUserDTO() != null) {
                if (StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())) {
                    Glide.with(mContext).load(R.drawable.kefuimghead).into(holder.preImgHead);
                } else {
                    if (mList.get(position).getUserDTO().getIcon().contains("http://")) {
                        Log.i("sssd", mList.get(position).getUserDTO().getIcon() + "-----");
                        Glide.with(mContext).load(mList.get(position).getUserDTO().getIcon())
                                .error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(holder.preImgHead);
                    } else {
                        Glide.with(mContext).load
                                (ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getUserDTO().getIcon()).error(R.drawable.zhanweitu)
                                .placeholder(R.drawable.zhanweitu).dontAnimate().into(holder.preImgHead);
                    }
                }
            }
        }
        //主播直播间背景图
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getCoverImagePath()).into(holder.preImgIcon);
        //主播昵称
        if (mList.get(position).getUserDTO() != null) {
            holder.preTextName.setText(mList.get(position).getUserDTO().getNickname());
        } else {
            // Clearing the text matters because the TextView may still hold the previous item's
            // nickname.
            holder.preTextName.setText("");
        }

        //地点
        holder.preTextAdddress.setText(mList.get(position).getAddress());

        //直播间标题
        holder.preTextContent.setText(mList.get(position).getSubject());

        //人数
        holder.preTextNum.setText(mList.get(position).getSubsNumber() + "人已预约");

        //时间
        long timein = Calendar.getInstance().getTimeInMillis();

        //商品
        LinearLayoutManager evalLmg = new LinearLayoutManager(mContext);
        // A fresh horizontal layout manager and a fresh goods adapter are attached on every bind,
        // replacing those left from the item this recycled row showed before.
        evalLmg.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(evalLmg);
        // Goods are copied into a new list so the nested adapter never holds the bean's own list;
        // a null goods list leaves it empty and the strip is hidden below.
        List<GoodsEntity> goList = new ArrayList<>();
        if (mList.get(position).getGoods() != null) {
            int len = mList.get(position).getGoods().size();
            for (int i = 0; i < len; i++) {
                goList.add(mList.get(position).getGoods().get(i));
            }
        }

        LiveBomGoodsAdapter liveBomGoodsAdapter = new LiveBomGoodsAdapter(mContext, goList, 3, new LiveBean());
        holder.recyclerView.setAdapter(liveBomGoodsAdapter);
        if (goList.size() <= 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        liveBomGoodsAdapter.setOnItemClickLitener(new LiveBomGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemImgView1(View view, int pos) {

            }

            @Override
            public void onItemImgView2(View view, int pos) {
                // The details screen receives the row position as "preId", the fixed type "yg" and
                // the live id turned into a String; PreFMListFragment.isOnclick is set to true
                // just before the screen starts.
                Intent intent = new Intent(mContext, PreViewDetailsActivity.class);
                PreFMListFragment.isOnclick = true;
                intent.putExtra("preId", position);
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", mList.get(position).getLiveId() + "");
                mContext.startActivity(intent);
            }
        });
        //预约状态
        if (mList.get(position).getIsSubscribe() == 1) {
            holder.preButRemind.setText("已预约");
            holder.preButRemind.setBackgroundResource(R.drawable.textview_biankuang_hui);
        } else if (mList.get(position).getIsSubscribe() == 0) {
            holder.preButRemind.setText("直播提醒");
            holder.preButRemind.setBackgroundResource(R.drawable.textview_biankuang_fen);
        }

        //时间
        holder.preCountTime.start(mList.get(position).getStartTime() - timein);


        // Listeners are set again on each bind so the captured position matches the item now
        // shown. The button and top-bar callbacks are called without a null check, so both must be
        // registered before the list can be tapped.
        holder.preButRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.preButRemind, position);

            }
        });

        holder.topLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItempreClickLitener.onItemClick(holder.topLin, position);
            }
        });
        holder.preImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two callbacks, the cover callback is optional, and a tap is
                // ignored when none is set.
                if (onItemIVClickListener != null) {
                    onItemIVClickListener.onItemIVClick(holder.preImgIcon, position);
                }
            }
        });

        return convertView;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the subscribe button and the position of the row it belongs to.
         */
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Receives taps on a row's top bar; the first row's bar is hidden, so that row never fires it.
     */
    public interface OnItempreClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItempreClickLitener mOnItempreClickLitener;

    public void setOnItempreClickLitener(OnItempreClickLitener mOnItempreClickLitener) {
        this.mOnItempreClickLitener = mOnItempreClickLitener;
    }

    //点击预览卡片
    public interface onItemIVClickListener {
        /**
         * Called with the cover ImageView and its row position.
         */
        void onItemIVClick(View view, int position);

    }

    private onItemIVClickListener onItemIVClickListener;

    public void setOnItemIVClickListener(MyPreViewAdapter.onItemIVClickListener onItemIVClickListener) {
        this.onItemIVClickListener = onItemIVClickListener;
    }

    /**
     * Cached child views of one inflated row, filled once in getView and read back from the view
     * tag on reuse.
     */
    public class ViewHolder {
        private LinearLayout topLin;
        private CircleImageView preImgHead;//主播头像
        private TextView preTextName;//主播昵称
        private TextView preTextAdddress;//主播地点
        private TextView preTextContent;//主播标题s
        private TextView preTextNum;//约购人数
        private CountdownView preCountTime;//直播时间
        private Button preButRemind;//直播提醒
        private ImageView preImgIcon;//直播封面
        private CircleImageView preContryIcon;//国家logo
        private RecyclerView recyclerView;
    }
}
