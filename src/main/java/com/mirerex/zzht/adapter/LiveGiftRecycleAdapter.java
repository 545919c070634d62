/*
 * Declares a RecyclerView adapter for gift items, whose view holder looks up a name text, a price
 * text and an image by id in the item view it is given.
 */
package com.mirerex.zzht.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class LiveGiftRecycleAdapter extends RecyclerView.Adapter<LiveGiftRecycleAdapter.LiveGiftViewHolder>{
    @Override
    public LiveGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(LiveGiftViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Finds the three child views once, when the holder is built, and keeps them in private
     * fields. If the item view lacks one of these ids, findViewById returns null and that field
     * stays null.
     */
    public class LiveGiftViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private TextView price;
        private ImageView iv;

        public LiveGiftViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.gift_name);
            price = (TextView) itemView.findViewById(R.id.gift_price);
            iv = (ImageView) itemView.findViewById(R.id.gift_img);
        }
    }
}
