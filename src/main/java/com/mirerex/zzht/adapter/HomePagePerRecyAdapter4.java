/*
 * Binds NewCommBean goods into RecyclerView rows that show an image, a name, a price and a delete
 * control. The delete control is visible only when the current user's id from MySelfInfo equals
 * the id passed to setmLookedUserId. Data comes either from the caller's list given to the
 * two-argument constructor or through resetData, which replaces or appends and then notifies. The
 * image is the first non-empty supplier thumbnail, then the first goods image, then a local
 * placeholder, all loaded through GlideUtils. Row taps and delete taps go to two separate listener
 * interfaces, each attached during binding with the position at bind time.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagePerRecyAdapter4 extends RecyclerView.Adapter<HomePagePerRecyAdapter4.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty adapter-owned list so the one-argument constructor works with resetData.
     * The two-argument constructor replaces it with the caller's list, which resetData then
     * changes in place.
     */
    private List<NewCommBean> mList =new ArrayList<>();
    /**
     * Compared against the current user's id on every bind. While this is null it cannot equal
     * that id, so the delete control stays hidden.
     */
    private String mLookedUserId;

    public HomePagePerRecyAdapter4(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public HomePagePerRecyAdapter4(Context context, List<NewCommBean> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their delete visibility
     * until they are bound again.
     */
    public void setmLookedUserId(String userId){
        this.mLookedUserId = userId;
    }

    @Override
    public HomePagePerRecyAdapter4.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.preview_zball2_adapter4, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HomePagePerRecyAdapter4.MyViewHolder holder, final int position) {
        final MyViewHolder holder1 = holder;
        //设置商品图片
        NewCommBean mNewCommBean = mList.get(position);
        // Image selection runs only when the entry is non-null.
        if (mNewCommBean != null){
            // Supplier images are used only when getSupplierGoodsId is positive and the supplier
            // image list is non-null and non-empty. An entry with id 0 falls through to the goods
            // images even if it has supplier images.
            if (mNewCommBean.getSupplierGoodsId()>0&&mNewCommBean.getSupplierGoodsImages()!=null
                    && mNewCommBean.getSupplierGoodsImages().size()>0){
                // Loads the first image that has a non-empty thumbnail and then stops. If every
                // thumbnail is empty, no load is issued for this row.
                for (NewCommBean.SupplierGoodsImagesBean  mImagesBean: mNewCommBean.getSupplierGoodsImages()) {
                    if (!TextUtils.isEmpty(mImagesBean.getThumbnail())){
                        GlideUtils.loadImage(mContext,mImagesBean.getThumbnail(),holder.my_good_img_icon);
                        break;
                    }
                }
            } else if (mNewCommBean.getGoodsImages()!=null && !mNewCommBean.getGoodsImages().isEmpty()) {
                GlideUtils.loadImage(mContext,mNewCommBean.getGoodsImages().get(0).getImgName(),holder.my_good_img_icon);
            } else {
                GlideUtils.loadLocalResouce(mContext,holder.my_good_img_icon,R.drawable.zhanweitu);
            }
        }
        //设置商品名称
        holder.my_good_text_title.setText(mList.get(position).getName());
        //设置商品价格
        holder.my_good_text_price.setText("￥" + mList.get(position).getPrice());

        if (mOnItemClickLitener != null) {
            holder.zb_all_good_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder1.zb_all_good_lin, position);
                }
            });
        }

        // GONE hides the control and also removes the space it takes in the layout.
        if (MySelfInfo.getInstance().getId().equals(mLookedUserId)){
            holder.my_good_img_delete.setVisibility(View.VISIBLE);
        }else{
            holder.my_good_img_delete.setVisibility(View.GONE);
        }
        // Attached at bind time only when a delete listener is set. The listener receives the
        // delete view and the position at bind time.
        if (mOnItemDeleteClickLitener !=null){
            holder.my_good_img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemDeleteClickLitener.onItemDeleteClick(holder1.my_good_img_delete,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView my_good_img_icon;
        TextView my_good_text_title;
        TextView my_good_text_price;
        LinearLayout zb_all_good_lin;
        TextView my_good_img_delete;

        public MyViewHolder(View view) {
            super(view);
            my_good_img_icon = (ImageView) view.findViewById(R.id.my_good_img_icon);
            my_good_text_title = (TextView) view.findViewById(R.id.my_good_text_title);
            my_good_text_price = (TextView) view.findViewById(R.id.my_good_text_price);
            zb_all_good_lin = (LinearLayout) view.findViewById(R.id.zb_all_good_lin);
            my_good_img_delete = (TextView)view.findViewById(R.id.my_good_img_delete);
        }
    }

    /**
     * 数据重置
     */
    public void resetData(List<NewCommBean> datas, boolean refresh) {
        // A null datas is ignored and nothing is notified. With refresh true the list is cleared
        // first; with refresh false the new items are appended, so 10 items plus 5 gives 15.
        if(datas != null){
            // Clears the adapter's current list, which is the caller's own list when the
            // two-argument constructor was used.
            if(refresh) mList.clear();
            mList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 定义一个接口，实现RecyclerView的点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 删除商品接口事件
     */
    public interface OnItemDeleteClickLitener { //我的商品接口事件
        void onItemDeleteClick(View view, int pos);
    }

    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) { //我的商品
        // Replaces any earlier delete listener. Rows that are already bound keep the one from
        // their last bind.
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }
}
