/*
 * Binds a list of NewCommBean goods to rows that show an image, a name, a price with its two
 * decimal digits drawn smaller, and a status label. Clicks on each row's edit and delete areas go
 * to callbacks set by the host. getView reuses rows through a holder kept in the view tag, so a
 * row's subviews are looked up only once, when it is inflated. The callbacks must be set before
 * rows are bound, because getView attaches click handlers only when the matching callback field is
 * non-null at that moment.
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
import java.util.Iterator;
import java.util.List;

/**
 *  会员中心商家上架商品审核界面
 */
public class MyNewCommodityAuditAdapter extends BaseAdapter {
    //上下文
    private Context context;
    //商品列表数据
    private List<NewCommBean> list;
    private int type_way;
    /**
     * Read on every getView call, so a listener set after rows are drawn reaches those rows only
     * when they are bound again.
     */
    private OnItemEditClickLitener mOnItemEditClickLitener;
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public MyNewCommodityAuditAdapter(Context context,List<NewCommBean> list,int type_way){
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
        // Row ids are plain positions, so an item's id shifts when entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_new_t_commodity_audit_item,null);
            //获取商品的图片
            viewHolder.iv = (ImageView)convertView.findViewById(R.id.my_new_iv);
            //获取商品的标题
            viewHolder.title = (TextView)convertView.findViewById(R.id.my_new_tv_title);
            //获取商品价格整数部分
            viewHolder.jiage_z = (TextView)convertView.findViewById(R.id.tv_qian_zheng);
            //获取商品价格小数部分
            viewHolder.jiage_x = (TextView)convertView.findViewById(R.id.tv_qian_xiaoshu);
            //编辑按钮
            viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_my_new_edit);
            //商品上架按钮
            viewHolder.ll_shangjia = (LinearLayout) convertView.findViewById(R.id.ll_my_new_audit);
            //商品删除按钮
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_my_new_delete);
            //获取状态图标
            viewHolder.shangjia_tu = (TextView) convertView.findViewById(R.id.audit_tu);
            //获取状态文字
            viewHolder.shangjia_zi = (TextView) convertView.findViewById(R.id.audit_zi);
            // The holder is stored in the row's tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (MyViewHolder)convertView.getTag();
        }
        // Only statuses 3 and 4 write the label, 3 with the in-review text and 4 with the rejected
        // text; any other value leaves the label's current text unchanged.
        if(list.get(position).getStatus() == 3){
            viewHolder.shangjia_zi.setText("审核中");
        } else if(list.get(position).getStatus() == 4){
            viewHolder.shangjia_zi.setText("未通过");
        }

        /** 加载图片
         * */
        NewCommBean newCommBean = list.get(position);
        if(null!=newCommBean){
            // Supplier goods (id above zero) with a non-empty image list show the first image
            // whose thumbnail is non-empty; if every thumbnail is empty, no load is started for
            // this row.
            if(newCommBean.getSupplierGoodsId()>0 && newCommBean.getSupplierGoodsImages() != null && newCommBean.getSupplierGoodsImages().size()>0){
                for(NewCommBean.SupplierGoodsImagesBean image : newCommBean.getSupplierGoodsImages()){
                    if(!TextUtils.isEmpty(image.getThumbnail())){
                        GlideUtils.loadImage(context,image.getThumbnail(),viewHolder.iv);
                        break;
                    }
                }
            }else{
                //图片列表不为空时加载第一张,反之加载占位图
                if(newCommBean.getGoodsImages()!=null && !newCommBean.getGoodsImages().isEmpty()){
                    // Otherwise the first entry of the goods' own image list is loaded;
                    // list.get(position) here is the same bean as newCommBean.
                    GlideUtils.loadImage(context,list.get(position).getGoodsImages().get(0).getImgName(),viewHolder.iv);
                }else{
                    GlideUtils.loadLocalResouce(context,viewHolder.iv,R.drawable.zhanweitu);
                }
            }
        }
        // The pattern 0.00 always yields exactly two fraction digits, e.g. 12.5 becomes 12.50 and
        // 3 becomes 3.00, so the last two characters are always the decimals.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String str = df.format(list.get(position).getActualPrice()).toString();
        SpannableString spanString = new SpannableString(str);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);  //0.7f表示默认字体大小的七成
        // The span covers only the last two characters, so for 12.50 the digits 50 are drawn at
        // 70% size while 12. stays full size.
        spanString.setSpan(span, str.length() - 2, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Concatenating with an empty string turns a null name into the text null instead of
        // passing null to setText.
        viewHolder.title.setText( "" + list.get(position).getName());
        //价格处理    最后两位小数缩小显示
        viewHolder.jiage_z.setText(spanString);


        // Handlers are set again on every bind so that a recycled row reports its current
        // position, not the one it showed first.
        if (mOnItemEditClickLitener != null) {
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemEditClickLitener.onItemEditClick(viewHolder.ll_edit, position);
                }
            });
        }

        if (mOnItemDeleteClickLitener != null) {
            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemDeleteClickLitener.onItemDeleteClick(viewHolder.ll_delete, position);
                }
            });
        }
        return convertView;
    }


    /**
     * Caches one row's subviews so getView can fill them without searching the layout again.
     */
    private class MyViewHolder {
        ImageView iv;
        TextView title, jiage_z, jiage_x, shangjia_tu, shangjia_zi;
        LinearLayout ll_edit, ll_shangjia, ll_delete;
    }


    /**
     * 设置编辑按钮的点击监听
     */
    public void setOnItemEditClickLitener(OnItemEditClickLitener mOnItemEditClickLitener) {
        this.mOnItemEditClickLitener = mOnItemEditClickLitener;
    }

    /**
     * 编辑按钮点击回调
     */
    public interface OnItemEditClickLitener {
        /**
         * Receives the tapped edit view and the list position of its row.
         */
        void onItemEditClick(View view, int posotion);
    }

    /**
     * 设置删除按钮的点击监听
     */
    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    /**
     * 删除按钮点击回调
     */
    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int posotion);

    }
}
