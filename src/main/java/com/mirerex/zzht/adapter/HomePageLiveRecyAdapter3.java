/*
 * Binds MyLiveBean items to RecyclerView rows inflated from my_zb_live_adapter_layout4. Each row
 * shows a cover, a state label with a state-specific background, the subject, a start marker and a
 * delete view. The delete view is visible only when the logged-in user's id from MySelfInfo equals
 * the id passed to setLookedUserId. Binding reads the bean at the position, loads the cover
 * through GlideUtils.displayBySize with two random placeholder colors, then applies the type code.
 * Both setLookedUserId and the listener setters affect only rows bound after they are called. The
 * caller owns the list and must notify the adapter when it changes.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;
import java.util.Random;

public class HomePageLiveRecyAdapter3 extends RecyclerView.Adapter<HomePageLiveRecyAdapter3.MyViewHolder>{
	private Context mContext;
	private List<MyLiveBean> mList;
    private Random mRandom;
    /**
     * Compared with the current user's id on every bind. While it is null, the delete view stays
     * hidden.
     */
    private String mLookedUserId;// 被浏览的用户信息
    private int mScreentWidth = 0;
    /**
     * Holds 15 ids, which matches the nextInt(15) bound in onBindViewHolder, so the random index
     * stays between 0 and 14.
     */
    private int [] randomColors = new int []{R.color.random_color_0,R.color.random_color_1,R.color.random_color_2,R.color.random_color_3,
            R.color.random_color_4,R.color.random_color_5,R.color.random_color_6,R.color.random_color_7,R.color.random_color_8,
            R.color.random_color_9,R.color.random_color_10,R.color.random_color_11,R.color.random_color_12,R.color.random_color_13,R.color.random_color_15};

    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;
	
	public HomePageLiveRecyAdapter3(Context context,List<MyLiveBean> list) {
		this.mContext = context;
		this.mList = list;
        mRandom = new Random();
        mScreentWidth = DisplayUtil.getScreenWidth(context);
        inflater = LayoutInflater.from(context);
	}

	/**
	 * Visibility is decided in onBindViewHolder, so rows that are already bound keep their old
	 * delete state until the adapter is notified.
	 */
	public void setLookedUserId(String userId) {
        mLookedUserId = userId;
    }
	
	class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView my_liveImgIcon;/* 封面图*/
        private TextView my_live_text_content;/* 直播标题*/
        private TextView my_live_img_type;/* 直播状态：直播。回放。预告 。短视频*/
        private LinearLayout liveLin;
        private TextView my_live_img_delete;
        private TextView tv_live_start;
		public MyViewHolder(View itemView) {
            super(itemView);
            my_liveImgIcon = (ImageView) itemView.findViewById(R.id.my_live_img_icon);
            my_live_img_type = (TextView) itemView.findViewById(R.id.my_live_img_type);
            my_live_text_content = (TextView) itemView.findViewById(R.id.my_live_text_content);
            liveLin = (LinearLayout) itemView.findViewById(R.id.zb_all_live_lin);
            my_live_img_delete = (TextView) itemView.findViewById(R.id.my_live_img_delete);
            tv_live_start = (TextView) itemView.findViewById(R.id.tv_live_start);
        }
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.my_zb_live_adapter_layout4, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
		MyLiveBean bean = mList.get(position);
        GlideUtils.displayBySize(mContext, viewHolder.my_liveImgIcon, bean.getCoverImagePath(), randomColors[mRandom.nextInt(15)],randomColors[mRandom.nextInt(15)], bean.getCoverImageRatio(),viewHolder.itemView.getWidth());
        int liveState = bean.getType();
        // Only type 0 gets the img_live_tishi_g background; every other code, including unknown
        // ones, gets textview_biankuang_hui2_yuan3.
        viewHolder.my_live_img_type.setBackgroundResource((liveState == 0)?R.drawable.img_live_tishi_g:R.drawable.textview_biankuang_hui2_yuan3);
        // For codes other than 0 to 3 only the background above changes; the label text and marker
        // visibility stay as the recycled row had them.
        if (liveState == 0) {
        	viewHolder.my_live_img_type.setText("• 直播中");
        	viewHolder.tv_live_start.setVisibility(View.VISIBLE);
        }else if (liveState == 1) {
        	// Only the preview branch hides tv_live_start; the other types set it visible on
        	// every bind.
        	viewHolder.tv_live_start.setVisibility(View.GONE);
        	viewHolder.my_live_img_type.setText("预告");
        }else if (liveState == 2) {
        	viewHolder.tv_live_start.setVisibility(View.VISIBLE);
        	viewHolder.my_live_img_type.setText("回放");
        }else if (liveState == 3) {
        	viewHolder.tv_live_start.setVisibility(View.VISIBLE);
        	viewHolder.my_live_img_type.setText("短视频");
        }
        viewHolder.my_live_text_content.setText(mList.get(position).getSubject());
 
        if (mOnItemClickLitener != null) {
        	viewHolder.liveLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mOnItemClickLitener.onItemClick(viewHolder.liveLin, position);
            }
        });
        }
        // String.equals returns false for a null argument, so an unset mLookedUserId hides the
        // delete view for every row.
        if (MySelfInfo.getInstance().getId().equals(mLookedUserId)) {
        	viewHolder.my_live_img_delete.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.my_live_img_delete.setVisibility(View.GONE);
        }
        // Attached only if a delete listener exists at bind time. It reports the delete view and
        // the position captured when the row was bound.
        if (mOnItemDeleteClickLitener != null) {
        	viewHolder.my_live_img_delete.setOnClickListener(new View.OnClickListener() {
        		@Override
            	public void onClick(View v) {
        			mOnItemDeleteClickLitener.onItemDeleteClick(viewHolder.my_live_img_delete, position);
        		}
        	});
        }
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	/**
	 * Glide target that sizes the ImageView's height from the drawable's intrinsic size, scaled by
	 * its own aspect ratio, and sets the drawable as the background.
	 */
	class ImageTarget extends SimpleTarget<GlideDrawable> {
        ImageView image;
        
        ImageTarget(ImageView iv) {
            image = iv;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            int h = resource.getIntrinsicHeight();
            int w = resource.getIntrinsicWidth();
            // The fallback replaces only the height; w stays the drawable's intrinsic width. For
            // example, on a 1080 px screen h becomes 510.
            if(h < 150){
            	h = mScreentWidth/2 - 30;
            }
            // Float division, so the ratio is fractional. With h = 400 and w = 300 the ratio is
            // about 1.333. If w is 0 the result is Infinity, which the cap below turns into 1.25.
            float ratio = (float) h/w;
            // Tall images are clamped. For example, h = 510 and w = 200 gives 2.55, which becomes
            // 1.25.
            if (ratio >= 2.0f ){
            	ratio = 1.25f;
            }
            // The height is scaled by the ratio, not set to it. For 400x300 this gives (int)(400 *
            // 1.333) = 533. For the clamped case it gives 510 * 1.25 = 637.
            int height = (int)(h*ratio);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height =height;
            image.setLayoutParams(params);
            image.setBackground(resource);
        }
    }
	
	/**
     * 对外暴露的监听器
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }
    
    public interface OnItemDeleteClickLitener{
    	void onItemDeleteClick(View view, int position);
    }
    
    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener listener) {
        this.mOnItemDeleteClickLitener = listener;
    }
    
}
