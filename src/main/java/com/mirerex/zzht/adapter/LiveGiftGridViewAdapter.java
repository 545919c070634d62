/*
 * Feeds one page of a gift list to a grid. The adapter gets the whole list plus a page index and
 * page size, and maps each grid position to a list index by adding curIndex*pageSize. getView
 * inflates or reuses an item and highlights the gift whose id equals the static
 * LiveGiftDialog.checkGiftId. That id is read only at bind time, so the grid must be redrawn
 * before a new selection shows. Each item's image is loaded with Glide.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveGiftBean;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.LiveGiftDialog;

import java.util.List;

public class LiveGiftGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LiveGiftBean> mDatas;
    private Context mContext;
    private int curIndex;// 当前页数
    private int pageSize;// 每页显示多少项
    public LiveGiftGridViewAdapter(Context context, List<LiveGiftBean> mDatas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * Returns pageSize when more items lie beyond this page, and otherwise the remainder. Example
     * with 10 gifts and pageSize 8: page 0 gives 8, and page 1 gives 10 - 8 = 2. With 16 gifts on
     * page 1, 16 is not greater than 16, so it returns 16 - 8 = 8.
     */
    @Override
    public int getCount() {
        // 判断说剩下的数目够不够一页
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        // Uses the same page offset as getItemId and getView, so all three agree on which gift a
        // position means.
        return mDatas.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.livegift_item_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.gift_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.gift_price);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.gift_img);
            viewHolder.linAll = (LinearLayout) convertView.findViewById(R.id.gift_lin);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Converts the grid position to a list index. For example, page 1 with size 8 and position
        // 2 reads element 10.
        int pos = position +curIndex*pageSize;
        // Both branches set a background, so a reused item view never keeps the highlight of the
        // gift it showed before.
        if (mDatas.get(pos).getId() == LiveGiftDialog.checkGiftId){
            viewHolder.linAll.setBackground(mContext.getResources().getDrawable(R.drawable.gift_gridview_shape));
        }else {
            viewHolder.linAll.setBackground(mContext.getResources().getDrawable(R.drawable.gridview_shape));
        }

        viewHolder.tv.setText(mDatas.get(pos).getGiftName());
        viewHolder.price.setText(mDatas.get(pos).getMoney()+"元");
        // 显示图片
        if(mDatas.get(pos).getGiftImgUrl().indexOf("http") == -1){//不包含http
            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mDatas.get(pos).getGiftImgUrl()).placeholder(R.drawable.zhanweitu).into(viewHolder.iv);
        }else {
            Glide.with(mContext).load(mDatas.get(pos).getGiftImgUrl()).placeholder(R.drawable.zhanweitu).into(viewHolder.iv);
        }
        return convertView;
    }

    /**
     * Holds the four child views, looked up once per inflated item and kept in the item's tag.
     */
    class ViewHolder {// 自定义控件集合
        private LinearLayout linAll;
        private TextView tv;
        private TextView price;
        private ImageView iv;
    }
}
