/*
 * Binds PreviewBean items to RecyclerView rows inflated from preview_zball2_adapter for upcoming
 * broadcasts. Each row gets a cover loaded by Glide from ZzhtConstants.ZZHT_URL_TEST plus the
 * bean's relative path. It also shows the host nickname from getUserDTO, the address, the subject
 * and the subscriber count. A CountdownView is started with the time left until the bean's start
 * time. Row clicks go to a listener that must be set before rows are bound; the caller's list is
 * used directly, and changes to it need an adapter notification.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.Calendar;
import java.util.List;

public class HomePagePerRecyAdapter extends RecyclerView.Adapter<HomePagePerRecyAdapter.MyViewHolder>{
	private Context mContext;
	private List<PreviewBean> mList;
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;
	
	public HomePagePerRecyAdapter(Context context,List<PreviewBean> list) {
		this.mContext = context;
		this.mList = list;
        inflater = LayoutInflater.from(context);
	}

	/**
	 * preImgHead and preButRemind are looked up here, but onBindViewHolder sets no content on
	 * them.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView preImgHead;
		private TextView preTextName;
		private TextView preTextAdddress;
		private TextView preTextContent;
		private TextView preTextNum;
		private CountdownView preCountTime;
		private Button preButRemind;
		private ImageView preImgIcon;
		private LinearLayout perLin;
		public MyViewHolder(View convertView) {
            super(convertView);
            preImgHead = (CircleImageView) convertView.findViewById(R.id.pre_img_head);
            preTextName = (TextView) convertView.findViewById(R.id.pre_text_name);
            preTextAdddress = (TextView) convertView.findViewById(R.id.pre_text_address);
            preTextContent = (TextView) convertView.findViewById(R.id.pre_text_content);
            preTextNum = (TextView) convertView.findViewById(R.id.pre_text_num);
            preCountTime = (CountdownView) convertView.findViewById(R.id.pre_count_time);
            preButRemind = (Button) convertView.findViewById(R.id.pre_but_remind);
            preImgIcon = (ImageView) convertView.findViewById(R.id.pre_img_icon);
            perLin = (LinearLayout) convertView.findViewById(R.id.zball2_per_lin);
        }
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.preview_zball2_adapter, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
		// The URL is a plain concatenation, so getCoverImagePath must return a path relative to
		// that base. A null path becomes the text "null" in the URL.
		Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getCoverImagePath()).into(viewHolder.preImgIcon);
		viewHolder.preTextName.setText(mList.get(position).getUserDTO().getNickname());
		viewHolder.preTextAdddress.setText(mList.get(position).getAddress());
		viewHolder.preTextContent.setText(mList.get(position).getSubject());
		// The count is appended to the "人已预约" suffix. For example, 12 displays as "12人已预约".
		viewHolder.preTextNum.setText(mList.get(position).getSubsNumber()+"人已预约");

		Calendar cal = Calendar.getInstance();
		long sysCurrTime = cal.getTimeInMillis();
		// The countdown length is start time minus the current epoch milliseconds. For example, a
		// start 90,000 ms from now starts a 90-second countdown. The value is recomputed on every
		// bind, so a recycled row restarts from the current remaining time.
		viewHolder.preCountTime.start(mList.get(position).getStartTime()-sysCurrTime);
		// The listener is read at bind time. The handler reports the row's container view and the
		// position it was bound at.
		if (mOnItemClickLitener != null) {
			viewHolder.perLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				mOnItemClickLitener.onItemClick(viewHolder.perLin, position);
            }
        });
        }
	}

	@Override
	public int getItemCount() {
		return mList.size();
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
	
}
