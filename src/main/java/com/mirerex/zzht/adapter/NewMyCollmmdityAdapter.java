/*
 * Shows the user's saved goods as list rows, each with an image, title, price and a delete
 * control. getView inflates a row only when no recycled view is given, keeps its child views in a
 * ViewHolder stored as the view tag, and then fills them from the CollBean at that position.
 * Delete taps are not handled here. They go, with the row position, to the listener set through
 * setOnItemClickLitener. The list given to the constructor is read on every call, so counts and
 * rows follow its current contents.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CollBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * Describe: 我的收藏
 */
public class NewMyCollmmdityAdapter extends BaseAdapter {

        Context mContext;
        List<CollBean> mList;

        private OnItemClickLitener mOnItemClickLitener;

        public NewMyCollmmdityAdapter(Context mContext, List<CollBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A null convertView means there is no recycled row, so the layout is inflated and its
            // children are looked up once; reused rows get the same holder back through the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.myzb_collmmdityaa_adapter_layout, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.myzb_img_commodity);
                viewHolder.title = (TextView) convertView.findViewById(R.id.myzb_text_commodity_title);
                viewHolder.price = (TextView) convertView.findViewById(R.id.myzb_text_price);
                viewHolder.delete = (TextView) convertView.findViewById(R.id.myzb_text_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (!mList.get(position).getGoods().getGoodsImages().isEmpty()) {
                // Picks the second image when the goods have more than one, and the first
                // otherwise: three images give index 1 and a single image gives index 0. With an
                // empty image list no load is issued for this row.
                int imgIndex = mList.get(position).getGoods().getGoodsImages().size() > 1 ? 1 : 0;
                if (StringUtils.isBlank(mList.get(position).getGoods().getGoodsImages().get(imgIndex).getImgName())) {
                    Glide.with(mContext).load(R.drawable.zhanweitu).into(viewHolder.img);
                } else {
                    // A non-blank image name is treated as a path under ZZHT_URL_TEST; memory and
                    // disk caching are both off, so each bind fetches the image again.
                    Glide.with(mContext)
                            .load(ZzhtConstants.ZZHT_URL_TEST
                                    + mList.get(position).getGoods().getGoodsImages().get(imgIndex).getImgName())
                            .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.img);
                }
            }
            // The empty-string prefix makes name a non-null String even when getName returns null,
            // so replaceAll cannot throw; U+FFFC object replacement characters are then stripped
            // from the title.
            String name = "" + mList.get(position).getGoods().getName();
            String shownName = name.replaceAll("\uFFFC", "");
            viewHolder.title.setText("" + shownName);
            viewHolder.price.setText("¥  " + mList.get(position).getGoods().getActualPrice());
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards straight to the registered listener, so setOnItemClickLitener is
                    // expected to run before any delete tap; position is the final value this row
                    // was bound with.
                    mOnItemClickLitener.onItemClick(viewHolder.delete, position);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView img;
            public TextView title;
            public TextView price;
            public TextView delete;
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        public interface OnItemClickLitener {
            public void onItemClick(View view, int position);
        }
    }
