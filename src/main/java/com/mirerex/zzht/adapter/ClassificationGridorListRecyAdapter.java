/*
 * Binds HomeButBean products into a RecyclerView as either grid cells or list rows, chosen for the
 * whole list by the type field: 0 means grid, any other value means list. getItemViewType returns
 * type for every position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * casts the holder according to the current type, so after setType the adapter must be refreshed
 * so that holders of the new kind exist before any bind. Three optional listeners report taps by
 * position; each is attached only if set before binding.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * 描  述:分类 分类点击跳转 的适配器，网格布局 和 列表布局
 */

public class ClassificationGridorListRecyAdapter extends RecyclerView.Adapter<ClassificationGridorListRecyAdapter.BaseViewHolder> {

    private Context mContext;
    private List<HomeButBean> mList;
    /**
     * Layout mode for every row: 0 selects the grid cell, and anything else selects the list row.
     */
    private int type = 0;
    private LayoutInflater inflater;

    public ClassificationGridorListRecyAdapter(Context context, List<HomeButBean> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // viewType is whatever getItemViewType returned, which is the type field at the moment the
        // holder was made.
        if (viewType == 0) {
            View rootView = inflater.inflate(R.layout.home_button_grid_xml, parent,
                    false);
            viewHolder = new MyViewHolder(rootView);
        } else {
            View rootView = inflater.inflate(R.layout.search_comm_item_layout, parent,
                    false);
            viewHolder = new MyListViewHolder(rootView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolderIn, final int i) {
        // The branch follows the type field, not the holder's own view type, so the cast below
        // holds only while type has not changed since this holder was created.
        if (type == 0) {
            final MyViewHolder viewHolder = (MyViewHolder) viewHolderIn;
            // Any non-zero status shows search_comm_xiajia_grid, and 0 hides it. Both branches set
            // it because holders are reused.
            if (mList.get(i).getStatus() != 0) {
                viewHolder.search_comm_xiajia_grid.setVisibility(View.VISIBLE);
            } else {
                viewHolder.search_comm_xiajia_grid.setVisibility(View.GONE);
            }
            final HomeButBean homeButBean = mList.get(i);
            if (homeButBean != null) {
                // Image choice: a product with a positive supplierGoodsId and supplier images uses
                // the first of those images that has a non-empty thumbnail. Otherwise the first
                // goods image is used, and failing that the placeholder. For example, thumbnails
                // ["", "a.jpg"] load a.jpg. If no supplier image has a thumbnail, nothing is
                // loaded and the view keeps its previous image.
                if (homeButBean.getSupplierGoodsId() > 0 && homeButBean.getSupplierGoodsImages() != null
                        && homeButBean.getSupplierGoodsImages().size() > 0) {
                    for (HomeButBean.SupplierGoodsImagesBean supplierGoodsImagesBean : homeButBean.getSupplierGoodsImages()) {
                        if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                            GlideUtils.loadImage(mContext, supplierGoodsImagesBean.getThumbnail(),
                                    viewHolder.imgIcon);
                            break;
                        }
                    }
                } else if (null != homeButBean.getGoodsImages() && !homeButBean.getGoodsImages().isEmpty()) {
                    GlideUtils.loadImage(mContext, homeButBean.getGoodsImages().get(0).getImgName(),
                            viewHolder.imgIcon);
                } else {
                    GlideUtils.loadLocalResouce(mContext, viewHolder.imgIcon, R.drawable.zhanweitu);
                }
            }
            // With no user, the avatar is loaded from an empty path and the nickname is cleared,
            // so a reused cell does not show the previous seller.
            if (mList.get(i).getUserDTO() != null) {
                GlideUtils.loadImage(mContext, mList.get(i).getUserDTO().getIcon(), viewHolder.zbImg);
                viewHolder.textZBName.setText(mList.get(i).getUserDTO().getNickname());
            } else {
                GlideUtils.loadImage(mContext, "", viewHolder.zbImg);
                viewHolder.textZBName.setText("");
            }
            // Unlike the other images here, the country icon goes straight to Glide rather than
            // through GlideUtils.
            Glide.with(mContext).load(mList.get(i).getCountryIcon()).into(viewHolder.gjImg);

            // Only a recommend value of exactly 1 shows the badge.
            viewHolder.imgRecommed.setVisibility(mList.get(i).getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.textGJName.setText(mList.get(i).getCountryName());
            // Strips every U+FFFC object-replacement character from the name.
            String str = ("" + mList.get(i).getName()).replaceAll("\\uFFFC", "");
            viewHolder.textTitle.setText(str);
            viewHolder.textPrice.setText("" + mList.get(i).getActualPrice());

            if (mList.get(i).getIsFavorite() == 0) {
                viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_top_img);
            } else {
                viewHolder.imgSC.setBackgroundResource(R.drawable.home_but_sc_dom_img);
            }
            // Each handler captures the bind position i, and each is attached only if its listener
            // was set before this bind.
            if (mOnItemOrderClickLitener != null) {
                viewHolder.linGoAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the clicked linGoAll view itself to the callback.
                        mOnItemOrderClickLitener.onItemOrderClick(v, i);
                    }
                });
            }
            if (mOnItemClickLitener != null) {
                viewHolder.imgSC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickLitener.onItemClick(view, i);
                    }
                });
            }

            // search_to_live forwards to the same lump callback that list rows use for the whole
            // row.
            if (mOnLumpClickListener != null) {
                viewHolder.search_to_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLumpClickListener.onLumpClick(v, i);
                    }
                });
            }
        } else {
            // This holder is the list-row layout, used when type is not 0.
            final MyListViewHolder listViewHolder = (MyListViewHolder) viewHolderIn;
            // Applies the same status and recommend rules as the grid branch, but to the list
            // row's own views.
            listViewHolder.search_comm_xiajia.setVisibility(mList.get(i).getStatus() != 0 ? View.VISIBLE : View.GONE);
            listViewHolder.imgTypeRec.setVisibility(mList.get(i).getIsRecommend() == 1 ? View.VISIBLE : View.GONE);

            // Repeats the grid branch's image choice, this time targeting search_iv_commodity.
            final HomeButBean homeButBean = mList.get(i);
            if (homeButBean != null) {
                if (homeButBean.getSupplierGoodsId() > 0 && homeButBean.getSupplierGoodsImages() != null
                        && homeButBean.getSupplierGoodsImages().size() > 0) {
                    for (HomeButBean.SupplierGoodsImagesBean supplierGoodsImagesBean : homeButBean.getSupplierGoodsImages()) {
                        if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                            GlideUtils.loadImage(mContext, supplierGoodsImagesBean.getThumbnail(),
                                    listViewHolder.search_iv_commodity);
                            break;
                        }
                    }
                } else if (null != homeButBean.getGoodsImages() && !homeButBean.getGoodsImages().isEmpty()) {
                    GlideUtils.loadImage(mContext, homeButBean.getGoodsImages().get(0).getImgName(),
                            listViewHolder.search_iv_commodity);
                } else {
                    GlideUtils.loadLocalResouce(mContext, listViewHolder.search_iv_commodity, R.drawable.zhanweitu);
                }
            }

            String str = ("" + mList.get(i).getName()).replaceAll("\\uFFFC", "");
            listViewHolder.search_comm_title.setText("" + str);
            listViewHolder.search_comm_price.setText("" + mList.get(i).getActualPrice());
            // List rows wire only the lump listener, on the whole row; the order and favorite
            // callbacks are not attached in this mode.
            if (mOnLumpClickListener != null) {
                listViewHolder.search_comm_all_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnLumpClickListener.onLumpClick(view, i);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Every position gets the same type, so the list never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    /**
     * Changing the mode redraws nothing by itself; the caller must refresh the adapter so that
     * holders are created for the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Common supertype that lets one adapter carry both holder kinds.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of a grid cell, inflated from home_button_grid_xml.
     */
    class MyViewHolder extends BaseViewHolder {
        ImageView imgIcon, imgRecommed;
        TextView imgSC, textTitle, textPrice, textGJName, textZBName;
        CircleImageView gjImg, zbImg;
        LinearLayout linGoAll, search_to_live;
        Button search_comm_xiajia_grid;

        public MyViewHolder(View view) {
            super(view);
            imgRecommed = (ImageView) view.findViewById(R.id.calss_recommed_img);
            imgIcon = (ImageView) view.findViewById(R.id.home_but_grid_img_icon);
            imgSC = (TextView) view.findViewById(R.id.home_but_grid_img_sc);
            textTitle = (TextView) view.findViewById(R.id.home_but_grid_text_title);
            textPrice = (TextView) view.findViewById(R.id.home_but_grid_text_price);
            textGJName = (TextView) view.findViewById(R.id.home_but_grid_text_gj);
            textZBName = (TextView) view.findViewById(R.id.home_but_grid_text_zbname);
            gjImg = (CircleImageView) view.findViewById(R.id.home_but_grid_img_gj);
            zbImg = (CircleImageView) view.findViewById(R.id.home_but_grid_img_zbicon);
            linGoAll = (LinearLayout) view.findViewById(R.id.home_lin_goall);
            search_to_live = (LinearLayout) view.findViewById(R.id.search_to_live);

            search_comm_xiajia_grid = (Button) view.findViewById(R.id.search_comm_xiajia_grid);
        }
    }

    /**
     * Views of a list row, inflated from search_comm_item_layout.
     */
    class MyListViewHolder extends BaseViewHolder {
        ImageView imgTypeRec;
        ImageView search_iv_commodity;
        Button search_comm_xiajia;
        TextView search_comm_title, search_comm_price, search_comm_order;
        LinearLayout search_comm_all_linear;

        public MyListViewHolder(View convertView) {
            super(convertView);
            imgTypeRec = (ImageView) convertView.findViewById(R.id.search_recommed_img);
            search_iv_commodity = (ImageView) convertView.findViewById(R.id.search_iv_commodity);
            search_comm_xiajia = (Button) convertView.findViewById(R.id.search_comm_xiajia);
            search_comm_title = (TextView) convertView.findViewById(R.id.search_comm_title);
            search_comm_price = (TextView) convertView.findViewById(R.id.search_comm_price);
            search_comm_order = (TextView) convertView.findViewById(R.id.search_comm_order);
            search_comm_all_linear = (LinearLayout) convertView.findViewById(R.id.search_comm_all_linear);
        }
    }

    /**
     * Called with the position when a grid cell's linGoAll is tapped.
     */
    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }

    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public void setOnItemOrderClickLitener(OnItemOrderClickLitener mOnItemOrderClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
    }

    /**
     * Called with the position when a grid cell's favorite marker imgSC is tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Called with the position from search_to_live in grid cells, and from the whole row in list
     * mode.
     */
    public interface OnLumpClickListener {
        void onLumpClick(View view, int position);
    }

    private OnLumpClickListener mOnLumpClickListener;

    public void setOnLumpClickListener(OnLumpClickListener mOnLumpClickListener) {
        this.mOnLumpClickListener = mOnLumpClickListener;
    }
}
