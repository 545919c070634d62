/*
 * Shows classification entries as tiles made of an image and a name, and can force each image to a
 * fixed square size. getView inflates and caches the tile views once, then on each call sets the
 * size, the name and the image, choosing between a placeholder, a full URL and a path under the
 * base URL. A click callback, if set before rows are bound, is attached to each tile's clickable
 * layout together with that tile's position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ClassTTAdapter extends BaseAdapter
{
    private OnItemClickLitener mOnItemClickLitener;
/**
 * Side length in pixels for the tile image; 0 keeps the size from the layout file.
 */
private int width;
    private List<FMClassificationOneBean> mList;

    private Context mContext;



    public ClassTTAdapter(Context context, List<FMClassificationOneBean> list,int width)
    {
        super();
        this.mList = list;
        this.mContext = context;
        this.width = width;
    }



    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    { 
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.classification_lump_item_layout, null);
            
            holder.classification_lump_item_tv = (TextView) convertView.findViewById(R.id.classification_lump_item_tv);
            holder.classification_lump_item_iv = (ImageView) convertView.findViewById(R.id.classification_lump_item_iv);
            holder.lump_item_click_ll  = (RelativeLayout) convertView.findViewById(R.id.lump_item_click_ll);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // A non-zero width replaces the image's layout parameters with a width-by-width square, so
        // 200 gives 200×200; the new parameters carry no rules or margins from the layout file.
        if(width!=0) {
            holder.classification_lump_item_iv.setLayoutParams(new RelativeLayout.LayoutParams
                    (width, width));
        }


        // A null name clears the text so a recycled tile does not keep the previous entry's name.
        if (mList != null && mList.get(position).getName() != null)
        {
            holder.classification_lump_item_tv.setText(""+mList.get(position).getName());
        }else
        {
            holder.classification_lump_item_tv.setText("");
        }

        if (mList != null && mList.get(position).getImg() != null)
        {
            if (StringUtils.isBlank(mList.get(position).getImg())){
                holder.classification_lump_item_iv.setBackgroundResource(R.drawable.zhanweitu);
            }else if (mList.get(position).getImg().indexOf("http://") > -1 || mList.get(position).getImg().indexOf("https://") > -1){

                GlideUtils.loadImage(mContext,mList.get(position).getImg(),holder.classification_lump_item_iv);
            }else {
                GlideUtils.loadImage(mContext,ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getImg(),holder.classification_lump_item_iv);

            }
        } else {
            holder.classification_lump_item_iv.setBackgroundResource(R.drawable.zhanweitu);
        }
        // The anonymous listener can only capture a final variable, so the non-final holder is
        // copied here.
        final ViewHolder finalViewHolder = holder;
        if (mOnItemClickLitener != null) {
            holder.lump_item_click_ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(finalViewHolder.lump_item_click_ll, position);
                }
            });

        }
        return convertView;
    }
    
    
    
    /**
     * Views looked up once per inflated tile and reused through the view tag.
     */
    public class ViewHolder
    {
        ImageView classification_lump_item_iv;
        TextView  classification_lump_item_tv;
        RelativeLayout lump_item_click_ll;

    }

    /**
     * 点击监听的接口
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * 点击监听的接口声明
     * 
     */
    public interface OnItemClickLitener
    {
        /**
         * 点击事件。
         * 
         * @param view
         *            被点击的View。
         * @param position
         *            对应ListView的位置（被点击的item的序号）。
         */
        void onItemClick(View view, int position);

    }
}
