/*
 * Binds a goods list into a RecyclerView that has one extra item at the end. Positions 0 to size-1
 * show a goods image, name and formatted price, and position size shows only a second image view.
 * Clicks on either part go to an optional OnItemClickLitener. Listeners are attached only when
 * that listener is non-null at bind time, so it has to be set before items are bound. Goods image
 * paths are prefixed with ZzhtConstants.ZZHT_URL_TEST, and prices are formatted through JsonRes.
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

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class LiveHeadRecyAdapter extends RecyclerView.Adapter<LiveHeadRecyAdapter.MyViewHolder>{

    private Context mContext;
    private List<GoodsEntity> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public LiveHeadRecyAdapter(Context context, List<GoodsEntity> list){
        mContext = context;
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public LiveHeadRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveHeadRecyAdapter.MyViewHolder holder = new LiveHeadRecyAdapter.MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.live_head_recyclerview,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       // A position equal to mList.size() is the extra item added by getItemCount. With 3 goods,
       // position 3 hides the goods layout and shows imgView2.
       if (position == mList.size()){
           holder.linView.setVisibility(View.GONE);
           holder.imgView2.setVisibility(View.VISIBLE);
       }else {
           holder.linView.setVisibility(View.VISIBLE);
           // INVISIBLE, unlike GONE, keeps imgView2's space in the layout of goods items.
           holder.imgView2.setVisibility(View.INVISIBLE);
           // Only the first image is loaded. When the image list is empty, no load starts and
           // imgView is left as it was.
           if (!mList.get(position).getGoodsImages().isEmpty()){
               Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getGoodsImages()
                       .get(0).getImgName()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                       .dontAnimate().into(holder.imgView);
           }
           holder.title.setText(mList.get(position).getName());
           float fmoney = mList.get(position).getActualPrice();
           holder.money.setText("¥ "+JsonRes.getInstance(mContext).getPrice(fmoney));
       }

        //添加点击事件
        if (mOnItemClickLitener != null) {
            holder.imgView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getLayoutPosition, so it follows
                    // any moves since binding. Both callbacks receive imgView, not the clicked
                    // view.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemImgView2(holder.imgView,pos);
                }
            });
            holder.linView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemImgView1(holder.imgView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the trailing image-only item, so an empty
        // list still yields one item.
        return mList.size()+1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgView,imgView2;
        private TextView title,money;
        private LinearLayout linView;

        public MyViewHolder(View view) {
            super(view);
            imgView = (ImageView) view.findViewById(R.id.live_head_recy_img);
            title = (TextView) view.findViewById(R.id.live_head_text_title);
            money = (TextView) view.findViewById(R.id.live_head_text_money);
            linView = (LinearLayout) view.findViewById(R.id.live_head_lin);
            imgView2 = (ImageView) view.findViewById(R.id.live_head_recy_img2);
        }
    }

    /**
     * onItemImgView1 fires for the goods layout, and onItemImgView2 fires for the trailing image.
     */
    public interface OnItemClickLitener
    {
        void onItemImgView1(View view, int position);
        void onItemImgView2(View view, int position);
    }
}
