/*
 * Drives an editable list of CommodityIntroduceBean rows. getView binds each recycled row view to
 * a position, and a single NameWatcher per row view copies edits into the bean at the position
 * stored in the EditText's tag. Because row views are reused for other positions, that tag is the
 * only link between the view and its bean, so every bind must refresh it before setting any text.
 * Picture taps go through the listener set by setOnItemClickLitener.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CommodityIntroduceBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

/**
 * Rows of a goods description being edited: a paragraph of text (written back into the row's
 * bean as it is typed) and, when the row has one, a picture. Tapping the picture hands the row to
 * OnItemClickLitener (replace or delete). The list is the caller's own list; getmList returns it.
 */
public class CommIntroduceAdapter2 extends BaseAdapter {

    private List<CommodityIntroduceBean> mList;
    private Activity mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public CommIntroduceAdapter2(List<CommodityIntroduceBean> list, Activity context) {
        mList = list;
        mContext = context;
    }

    /**
     * Because the watcher writes every edit straight into the beans, the returned list already
     * holds the text as currently typed.
     */
    public List<CommodityIntroduceBean> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.commodity_introduce_item, parent, false);
            holder.editName = (EditText) convertView.findViewById(R.id.commodity_introduce_item_edit);
            holder.imgPic = (ImageView) convertView.findViewById(R.id.commodity_introduce_item_img);
            // The watcher is added only when the row view is created. Adding it on every bind
            // would stack watchers on a recycled EditText, and each stacked watcher would write
            // the same text again.
            holder.editName.addTextChangedListener(new NameWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The watcher writes to the row in the tag, so the tag is set before the text: setText
        // then writes the same text back into the same row.
        holder.editName.setTag(position);
        CommodityIntroduceBean bean = mList.get(position);
        // A null name becomes empty text, so a recycled EditText never keeps the previous row's
        // paragraph.
        holder.editName.setText(bean.getName() == null ? "" : bean.getName());

        String img = bean.getImg();
        // With no picture, the view is hidden and its click listener dropped, because a recycled
        // row may still carry a listener for another position.
        if (TextUtils.isEmpty(img)) {
            holder.imgPic.setVisibility(View.GONE);
            holder.imgPic.setOnClickListener(null);
        } else {
            holder.imgPic.setVisibility(View.VISIBLE);
            // Local files picked on this screen load as they are; names from the server get its
            // image host in front.
            String url = (img.startsWith("/") || img.startsWith("http")) ? img : ZzhtConstants.ZZHT_URL_TEST + img;
            // Disk caching is off, so each bind fetches the picture again rather than reading a
            // disk copy; the placeholder shows while loading and on failure.
            Glide.with(mContext).load(url).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imgPic);
            // The listener is replaced on every bind, so position is always the row this view
            // currently shows.
            holder.imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.imgPic, position);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private class NameWatcher implements TextWatcher {
        private ViewHolder mHolder;

        NameWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Object tag = mHolder.editName.getTag();
            // The tag must be an Integer inside the list. Text changes that occur before the first
            // bind (tag still null) or after the list has shrunk are dropped instead of throwing.
            if (tag instanceof Integer && (Integer) tag < mList.size()) {
                mList.get((Integer) tag).setName(s.toString());
            }
        }
    }

    private class ViewHolder {
        EditText editName;
        ImageView imgPic;
    }
}
