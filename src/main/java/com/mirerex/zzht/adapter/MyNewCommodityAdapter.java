/*
 * Binds NewCommBean product records into list rows that reuse inflated views through a holder kept
 * in the view tag. Each row shows one image chosen from the bean's image lists, the name, and the
 * actual price as two decimals with the last two digits drawn smaller. A toggle whose icon and
 * label depend on the constructor's type_way is also shown. The edit, toggle and delete areas
 * forward taps with the row position to callbacks registered before binding.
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

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.utils.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyNewCommodityAdapter extends BaseAdapter {

    private Context context;
    private List<NewCommBean> list;
    /**
     * Fixed for the adapter's lifetime: 0 selects the xiajia icon and the 下架 label for every row,
     * and any other value selects shangjia and 上架.
     */
    private int type_way;

    public MyNewCommodityAdapter(Context context, List<NewCommBean> list, int type_way) {
        this.context = context;
        this.list = list;
        this.type_way = type_way;
    }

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
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final MyViewHolder viewHolder;
        // A null convertView is inflated and its views are cached in a new holder stored as the
        // tag; a recycled view gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_new_t_commodity_item, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.my_new_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.my_new_tv_title);
            viewHolder.jiage_z = (TextView) convertView.findViewById(R.id.tv_qian_zheng);
            viewHolder.jiage_x = (TextView) convertView.findViewById(R.id.tv_qian_xiaoshu);
            viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_my_new_edit);
            viewHolder.ll_shangjia = (LinearLayout) convertView.findViewById(R.id.ll_my_new_shangjia);
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_my_new_delete);
            viewHolder.shangjia_tu = (TextView) convertView.findViewById(R.id.shangjia_tu);
            viewHolder.shangjia_zi = (TextView) convertView.findViewById(R.id.shangjia_zi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Both branches set the icon and label on each bind, so recycled rows always match
        // type_way.
        if (type_way == 0) {
            viewHolder.shangjia_tu.setBackgroundResource(R.drawable.xiajia_img_t);
            viewHolder.shangjia_zi.setText("下架");
        } else {
            viewHolder.shangjia_tu.setBackgroundResource(R.drawable.shangjia_img_t);
            viewHolder.shangjia_zi.setText("上架");
        }
        if (list.get(position) != null) {
            // Supplier images take priority only when the supplier goods id is positive and the
            // supplier image list is non-empty. The first image with a non-empty thumbnail is
            // loaded and the loop stops. If every thumbnail is empty, nothing is loaded and the
            // view keeps its previous image.
            if (list.get(position).getSupplierGoodsId() > 0 && list.get(position).getSupplierGoodsImages() != null &&  list.get(position).getSupplierGoodsImages().size() >0) {
                for (NewCommBean.SupplierGoodsImagesBean supplierGoodsImage : list.get(position).getSupplierGoodsImages()) {
                    if (!TextUtils.isEmpty(supplierGoodsImage.getThumbnail())) {
                        GlideUtils.loadImage(context, supplierGoodsImage.getThumbnail(), viewHolder.iv);
                        break;
                    }
                }
            } else if (list.get(position).getGoodsImages() != null && !list.get(position).getGoodsImages().isEmpty()) {
                GlideUtils.loadImage(context,list.get(position).getGoodsImages().get(0).getImgName(),viewHolder.iv);
            } else {
                GlideUtils.loadLocalResouce(context, viewHolder.iv, R.drawable.zhanweitu);
            }
        }
        // With the "0.00" pattern there are always exactly two fraction digits and no grouping;
        // for example 12.5 becomes "12.50" and 1234.567 becomes "1234.57", using DecimalFormat's
        // default half-even rounding.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String num = df.format((list.get(position).getActualPrice()));//返回的是String类型
        SpannableString spanString = new SpannableString(num);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        // The span covers the last two characters of the formatted price, which are the fraction
        // digits, and draws them at 0.7 times the text size; for "12.50" it covers "50".
        spanString.setSpan(span, num.length() - 2, num.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Concatenation shows the text "null" when the name is null.
        viewHolder.title.setText("" + list.get(position).getName());
        viewHolder.jiage_z.setText(spanString);
        //处理点击事件
        // Click handlers are set only if the matching callback was registered before binding.
        if (mOnItemEditClickLitener != null) {
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position of this bind; rebinding a recycled row
                    // sets a new listener with the new position.
                    mOnItemEditClickLitener.onItemEditClick(viewHolder.ll_edit, position);
                }
            });
        }
        if (mOnItemPutClickLitener != null) {
            viewHolder.ll_shangjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the toggle area reports the position; the caller decides what the
                    // toggle does.
                    mOnItemPutClickLitener.onItemPutClick(viewHolder.ll_shangjia, position);
                }
            });
        }
        if (mOnItemDeleteClickLitener != null) {
            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the delete area reports the position, and the adapter itself does
                    // not remove the item.
                    mOnItemDeleteClickLitener.onItemDeleteClick(viewHolder.ll_delete, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views looked up on inflation, so binding a recycled row does no further lookups.
     */
    private class MyViewHolder {
        ImageView iv;
        TextView title;
        TextView jiage_z;
        TextView jiage_x;
        LinearLayout ll_edit;
        LinearLayout ll_shangjia;
        LinearLayout ll_delete;
        TextView shangjia_tu;
        TextView shangjia_zi;
    }

    /**
     * Takes effect only for rows bound after the call, because listeners are attached inside
     * getView.
     */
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
     * A null callback means getView attaches no listener to the matching area.
     */
    private OnItemEditClickLitener mOnItemEditClickLitener;
    private OnItemPutClickLitener mOnItemPutClickLitener;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public interface OnItemEditClickLitener {
        void onItemEditClick(View view, int position);
    }

    public interface OnItemPutClickLitener {
        void onItemPutClick(View view, int position);
    }

    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int position);
    }

}
