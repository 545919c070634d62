/*
 * Shows the images picked for a new live broadcast in a RecyclerView, followed by one trailing add
 * tile. Image rows are loaded by Glide with a placeholder and show a delete button. The tile at
 * position mList.size() shows the add-image drawable with no delete button. Clicks on an image or
 * on its delete button go to an OnItemClickLitener, which must be set before binding for the
 * listeners to be attached.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/*
    发布直播  图片recyclerView适配器
 */
public class CreateLiveRecyAdapter extends RecyclerView.Adapter<CreateLiveRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The list is kept by reference; the caller changes it and then notifies the adapter.
     */
    public CreateLiveRecyAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Also called for the add tile, whose position equals the list size, so the receiver can
         * tell it apart by that value.
         */
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item2, parent
                , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position after the last image is the add tile; with 2 images it is position 2.
        if (position == mList.size()) {
            holder.btnDelete.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.imgView.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                    .newtwolive_addimg_img));
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
            // Entries without "http" are treated as server paths and prefixed with
            // ZzhtConstants.ZZHT_URL_TEST, so "img/a.jpg" becomes that base followed by
            // "img/a.jpg". Other entries load as given.
            if (!mList.get(position).contains("http")) {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position)).placeholder(R.drawable
                        .zhanweitu).error(R.drawable.zhanweitu).into(holder.imgView);
            }else {
                Glide.with(mContext).load(mList.get(position)).placeholder(R.drawable
                        .zhanweitu).error(R.drawable.zhanweitu).into(holder.imgView);
            }


        }
        //为imgView设置点击事件
        if (mOnItemClickLitener != null) {
            holder.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so after items are removed the
                    // callback gets the holder's current position rather than the one from
                    // binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.imgView, pos);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onDeleteClick(holder.btnDelete, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the image count, to make room for the add tile.
        return mList.size() + 1;
    }

    /**
     * 自定义RecyclerView的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgView;
        private Button btnDelete;
        private FrameLayout frameLayout;

        public MyViewHolder(View view) {
            super(view);
            imgView = (ImageView) view.findViewById(R.id.ibtn_item_img2);
            btnDelete = (Button) view.findViewById(R.id.btn_delete2);
            frameLayout = (FrameLayout) view.findViewById(R.id.ibtn_fram);
        }
    }
}
