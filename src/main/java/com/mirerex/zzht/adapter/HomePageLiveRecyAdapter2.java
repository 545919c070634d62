/*
 * Binds a list of MyLiveBean items to RecyclerView rows inflated from my_zb_live_adapter_layout3.
 * Each row shows a cover image, a state label, the subject text and a start marker.
 * onBindViewHolder reads the bean at the given position and hands its cover path, two randomly
 * chosen color resources, the cover ratio and the row width to GlideUtils.displayBySize. It then
 * maps the bean's type code to a label and sets the marker's visibility. The list is kept by
 * reference, so the caller must notify the adapter after changing it. Clicks reach the caller only
 * through a listener set with setOnItemClickLitener before rows are bound.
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
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;
import java.util.Random;

public class HomePageLiveRecyAdapter2 extends RecyclerView.Adapter<HomePageLiveRecyAdapter2.MyViewHolder>{
	private Context mContext;
	private List<MyLiveBean> mList;
    private Random mRandom;
    /**
     * Read once in the constructor. Only ImageTarget uses it, to give short images a fallback
     * height.
     */
    private int mScreentWidth = 0;
    /**
     * Holds 15 color resource ids, so mRandom.nextInt(15) always yields a valid index from 0 to
     * 14. If the array length changes, the bound used in onBindViewHolder must change with it.
     */
    private int [] randomColors = new int []{R.color.random_color_0,R.color.random_color_1,R.color.random_color_2,R.color.random_color_3,
            R.color.random_color_4,R.color.random_color_5,R.color.random_color_6,R.color.random_color_7,R.color.random_color_8,
            R.color.random_color_9,R.color.random_color_10,R.color.random_color_11,R.color.random_color_12,R.color.random_color_13,R.color.random_color_15};

    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;
	
	public HomePageLiveRecyAdapter2(Context context,List<MyLiveBean> list) {
		this.mContext = context;
		this.mList = list;
        mRandom = new Random();
        mScreentWidth = DisplayUtil.getScreenWidth(context);
        inflater = LayoutInflater.from(context);
	}

	/**
	 * Looks up each child view once per inflated row, so binding a recycled row needs no further
	 * findViewById calls.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView my_liveImgIcon;/* 封面图*/
        private TextView my_live_text_content;/* 直播标题*/
        private TextView my_live_img_type;/* 直播状态：直播。回放。预告 。短视频*/
        private LinearLayout liveLin;
        private TextView my_live_img_delete;
        private TextView live_tv_start;
		public MyViewHolder(View itemView) {
            super(itemView);
            my_liveImgIcon = (ImageView) itemView.findViewById(R.id.my_live_img_icon);
            my_live_img_type = (TextView) itemView.findViewById(R.id.my_live_img_type);
            my_live_text_content = (TextView) itemView.findViewById(R.id.my_live_text_content);
            liveLin = (LinearLayout) itemView.findViewById(R.id.zb_all_live_lin);
            my_live_img_delete = (TextView) itemView.findViewById(R.id.my_live_img_delete);
            live_tv_start = (TextView) itemView.findViewById(R.id.live_tv_start);
        }
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.my_zb_live_adapter_layout3, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        MyLiveBean bean = mList.get(position);
        // The two colors are picked independently and again on every bind, so a row can get
        // different colors when it is rebound. itemView.getWidth() is 0 for a row that has not
        // been laid out yet.
        GlideUtils.displayBySize(mContext, viewHolder.my_liveImgIcon, bean.getCoverImagePath(), randomColors[mRandom.nextInt(15)],randomColors[mRandom.nextInt(15)], bean.getCoverImageRatio(),viewHolder.itemView.getWidth());
        int liveState = mList.get(position).getType();
        // Type codes follow the holder's field comment: 0 live, 1 preview, 2 replay, 3 short
        // video. Any other value sets neither the label nor the marker's visibility, so a recycled
        // row keeps whatever it showed before.
        if (liveState == 0) {
        	viewHolder.my_live_img_type.setText("直播");
        	viewHolder.live_tv_start.setVisibility(View.VISIBLE);
        }else if (liveState == 1) {
        	viewHolder.live_tv_start.setVisibility(View.GONE);
        	viewHolder.my_live_img_type.setText("预告");
        }else if (liveState == 2) {
        	viewHolder.my_live_img_type.setText("回放");
        	viewHolder.live_tv_start.setVisibility(View.VISIBLE);
        }else if (liveState == 3) {
        	viewHolder.my_live_img_type.setText("短视频");
        	viewHolder.live_tv_start.setVisibility(View.VISIBLE);
        }
        viewHolder.my_live_text_content.setText(mList.get(position).getSubject());
        // The listener is checked at bind time. Rows bound before setOnItemClickLitener was called
        // get no click handler until they are rebound. The handler reports the position the row
        // had when it was bound.
        if (mOnItemClickLitener != null) {
        	viewHolder.liveLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mOnItemClickLitener.onItemClick(viewHolder.liveLin, position);
            }
        });
        }
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	/**
	 * Glide target that sets the ImageView's layout height from the loaded drawable's intrinsic
	 * height and shows the drawable as the view's background rather than its image.
	 */
	class ImageTarget extends SimpleTarget<GlideDrawable> {
        ImageView image;
        
        ImageTarget(ImageView iv) {
            image = iv;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            int h = resource.getIntrinsicHeight();
            // Intrinsic heights under 150 px are replaced with half the screen width minus 30. For
            // example, a screen width of 1080 gives 540 - 30 = 510.
            if(h < 150){
            	h = mScreentWidth/2 - 30;
            }
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = h;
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
    
    /**
     * Callback type for the delete view. The setter below only stores the listener;
     * onBindViewHolder attaches nothing for it.
     */
    public interface OnItemDeleteClickLitener{
    	void onItemDeleteClick(View view, int position);
    }
    
    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener listener) {
        this.mOnItemDeleteClickLitener = listener;
    }
    
}
