/*
 * Lists saved addresses, each row showing the contact name, phone and address text, with a delete
 * control. getView reuses rows through a tag-stored ViewHolder. The row whose index equals the
 * static AddressActivity.mAddressPosition gets both the default label and the check image. Delete
 * taps go to the listener set through setOnItemClickLitener, along with the row position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.AddressActivity;
import com.mirerex.zzht.bean.AdressBean;

import java.util.List;

public class PhotoIntentAdapter extends BaseAdapter {
    Context mContext;
    List<AdressBean> mList;

    private OnItemClickLitener mOnItemClickLitener;

    public PhotoIntentAdapter(Context mContext, List<AdressBean> mList) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
            // The name and phone ids are resolved through the cn.smssdk.gui R class, while the
            // other ids come from the app's R class. The address_item layout needs views with
            // those ids for the setText calls below to work.
            holder.tv_name = (TextView) convertView.findViewById(cn.smssdk.gui.R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(cn.smssdk.gui.R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.cb_checked = (ImageView) convertView.findViewById(R.id.cb_checked);
            holder.tv_defaul = (TextView) convertView.findViewById(R.id.tv_defaul);
            // 标签
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mList.get(position).getContacts());
        holder.tv_phone.setText(mList.get(position).getMobile());
        holder.tv_address.setText(mList.get(position).getAddressName());
        // The marker is read from a static field of AddressActivity at bind time. After that field
        // changes, the adapter has to be redrawn, for example with notifyDataSetChanged, for the
        // marker to move. Both branches set visibility because recycled rows keep whatever state
        // they last showed.
        if (position == AddressActivity.mAddressPosition) {
            holder.tv_defaul.setVisibility(View.VISIBLE);
            holder.cb_checked.setVisibility(View.VISIBLE);
        } else {
            holder.tv_defaul.setVisibility(View.GONE);
            holder.cb_checked.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = holder;
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards directly to the registered listener, so a listener is expected to be
                // set before any delete tap; position is the value this row was bound with.
                mOnItemClickLitener.onItemClick(finalViewHolder.tv_delete, position);
            }
        });
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_address;
        private TextView tv_delete;
        private ImageView cb_checked;
        private TextView tv_defaul;
    }
}
