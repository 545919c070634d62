/*
 * Binds a list of NewCommBean products to rows showing an image, a name, a price and three action
 * buttons: edit, shelve or unshelve, and delete. The constructor fixes the list and a type_way
 * mode; getView reads both on every bind. type_way decides whether the shelf button says 下架 or 上架,
 * and it is the same for all rows. Button clicks go to listener objects that callers register
 * through the setters. Each click passes the row's position, and the caller resolves that position
 * against the same list.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.DecimalFormat;
import java.util.List;

public class MyNewSoldCommodityAdapter extends BaseAdapter {
    private Context context;
    private List<NewCommBean> list;
    /**
     * Set once in the constructor and never changed. 0 means the list holds products already on
     * sale, so each row offers 下架; any other value makes each row offer 上架.
     */
    private int type_way;


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;

        // Inflates and looks up child views only for a fresh row. Recycled rows get their cached
        // holder back from the tag, so the tag must be set before the view is returned.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_new_t_commodity_item, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.my_new_iv);//商品图片
            viewHolder.title = (TextView) convertView.findViewById(R.id.my_new_tv_title);//标题
            viewHolder.jiage_z = (TextView) convertView.findViewById(R.id.tv_qian_zheng);//价格整数
            viewHolder.jiage_x = (TextView) convertView.findViewById(R.id.tv_qian_xiaoshu);//价格小数
            viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_my_new_edit);//点击编辑
            viewHolder.ll_shangjia = (LinearLayout) convertView.findViewById(R.id.ll_my_new_shangjia);//上架
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_my_new_delete);//删除
            viewHolder.shangjia_tu = (TextView) convertView.findViewById(R.id.shangjia_tu);//下架+上架的图
            viewHolder.shangjia_zi = (TextView) convertView.findViewById(R.id.shangjia_zi);//下架+上架的字
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // This is set on every bind, not only at inflation, so a recycled row cannot keep a label
        // from another mode.
        if (type_way == 0) {//上下架的类型,为0表示已上架,否则表示待上架
            viewHolder.shangjia_tu.setBackgroundResource(R.drawable.xiajia_img_t);
            viewHolder.shangjia_zi.setText("下架");
        } else {
            viewHolder.shangjia_tu.setBackgroundResource(R.drawable.shangjia_img_t);
            viewHolder.shangjia_zi.setText("上架");
        }
        //设置图片
        NewCommBean newCommBean = list.get(position);
        if (newCommBean != null) {
            // Supplier goods need both a positive supplier id and a non-empty image list.
            // Otherwise the row falls through to the plain goods images or the placeholder.
            if (newCommBean.getSupplierGoodsId() > 0 && newCommBean.getSupplierGoodsImages() != null && newCommBean.getSupplierGoodsImages().size() > 0) {//供应商商品
                // Loads the first image whose thumbnail is non-empty and stops there. If every
                // thumbnail is empty, this loop starts no load.
                for (NewCommBean.SupplierGoodsImagesBean image : newCommBean.getSupplierGoodsImages()) {
                    if (!TextUtils.isEmpty(image.getThumbnail())) {
                        GlideUtils.loadImage(context, image.getThumbnail(), viewHolder.iv);
                        break;
                    }
                }
            } else if (list.get(position).getGoodsImages() != null && list.get(position).getGoodsImages().size() > 0) {
                if (!list.get(position).getGoodsImages().get(0).getImgName().contains("http://")) {
                    // Both Glide caches are off, so each bind fetches the image again. The
                    // placeholder shows while it loads and if loading fails.
                    Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getGoodsImages().get(0).getImgName()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.iv);
                } else {
                    Glide.with(context).load(list.get(position).getGoodsImages().get(0).getImgName()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.iv);
                }
            } else {
                // Used when the product has neither supplier images nor goods images.
                GlideUtils.loadLocalResouce(context, viewHolder.iv, R.drawable.zhanweitu);
            }
        }

        // The pattern always yields two decimals. For example, 12.5 becomes "12.50" and 8 becomes
        // "8.00". This guarantees that the last two characters are the fraction digits.
        DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
        String price = df.format(list.get(position).getActualPrice());// 返回的是String类型
        SpannableString spanString = new SpannableString(price);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        // For "12.50" (length 5) the span covers indexes 3 to 5, the "50". Those digits are drawn
        // at 0.7 times the size of the rest, and the decimal point keeps full size.
        spanString.setSpan(span, price.length() - 2, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        viewHolder.title.setText("" + list.get(position).getName());//商品名称
        viewHolder.jiage_z.setText(spanString);//商品价格

        // A listener is attached only if one is registered when this row is bound. The click
        // reports the position captured for this bind, and a recycled row gets a fresh click
        // listener on its next bind.
        if (mOnItemEditClickLitener != null) {//编辑按钮被点击
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemEditClickLitener.onItemEditClick(viewHolder.ll_edit, position);
                }
            });
        }
        if (mOnItemPutClickLitener != null) {//上架下架按钮被点击
            viewHolder.ll_shangjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemPutClickLitener.onItemPutClick(viewHolder.ll_shangjia, position);
                }
            });
        }
        if (mOnItemDeleteClickLitener != null) {//删除按钮被点击
            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemDeleteClickLitener.onItemDeleteClick(viewHolder.ll_delete, position);
                }
            });
        }

        return convertView;
    }


    private OnItemEditClickLitener mOnItemEditClickLitener;

    public interface OnItemEditClickLitener {
        void onItemEditClick(View view, int position);
    }

    private OnItemPutClickLitener mOnItemPutClickLitener;

    public interface OnItemPutClickLitener {
        void onItemPutClick(View view, int position);
    }

    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int position);
    }

    public void setOnItemEditClickLitener(OnItemEditClickLitener mOnItemEditClickLitener) {
        this.mOnItemEditClickLitener = mOnItemEditClickLitener;
    }

    public void setOnItemPutClickLitener(OnItemPutClickLitener mOnItemPutClickLitener) {
        this.mOnItemPutClickLitener = mOnItemPutClickLitener;
    }

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    /**
     * Keeps references to the caller's context and list, and getCount and getView read the list
     * directly. Any change the caller makes to the list shows up once the adapter is told to
     * redraw.
     */
    public MyNewSoldCommodityAdapter(Context context, List<NewCommBean> list, int type_way) {
        this.context = context;
        this.list = list;
        this.type_way = type_way;
    }

    /**
     * Caches child-view lookups per inflated row. jiage_x is found at inflation, but getView never
     * writes to it.
     */
    private class MyViewHolder {
        ImageView iv;
        TextView title, shangjia_tu, shangjia_zi;
        TextView jiage_z, jiage_x;
        LinearLayout ll_edit, ll_shangjia, ll_delete;
    }

}
