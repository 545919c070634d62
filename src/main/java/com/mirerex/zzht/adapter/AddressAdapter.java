/*
 * Adapter for AddressActivity's address list: each row shows an AdressBean's contact, mobile
 * number and address. The highlighted row is read from the static AddressActivity.mAddressPosition
 * at bind time, so the caller must call notifyDataSetChanged after changing it for the marks to
 * move. Deleting and editing are not done here; the row's buttons only report the tapped view and
 * its position to the listeners the activity sets.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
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

/**
 * Address list of AddressActivity: contact, phone and address per row; the row at
 * AddressActivity.mAddressPosition is marked as the chosen (default) one. Each row has a delete
 * button (OnItemClickLitener) and an edit button (onItemEditListener).
 */
public class AddressAdapter extends BaseAdapter {

    private Activity mContext;
    private List<AdressBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private onItemEditListener mOnItemEditListener;

    public AddressAdapter(Activity context, List<AdressBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are only called for positions below this
        // count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row above is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated once and reused; the holder is kept in the view's tag so later binds
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.cb_checked = (ImageView) convertView.findViewById(R.id.cb_checked);
            holder.tv_defaul = (TextView) convertView.findViewById(R.id.tv_defaul);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdressBean bean = mList.get(position);
        holder.tv_name.setText(bean.getContacts());
        holder.tv_phone.setText(bean.getMobile());
        holder.tv_address.setText(bean.getAddressName());
        // Both the default label and the check mark are set in either branch, because a recycled
        // row may still show them from its earlier position.
        if (position == AddressActivity.mAddressPosition) {
            holder.tv_defaul.setVisibility(View.VISIBLE);
            holder.cb_checked.setVisibility(View.VISIBLE);
        } else {
            holder.tv_defaul.setVisibility(View.GONE);
            holder.cb_checked.setVisibility(View.GONE);
        }
        // New listeners are attached on each bind so they carry this row's position, replacing the
        // ones a reused view had before.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.tv_delete, position);
                }
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemEditListener != null) {
                    // The edit callback has the same signature as the delete one but receives the
                    // edit button as its view.
                    mOnItemEditListener.onItemClick(holder.tv_edit, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public void setOnItemEditListener(onItemEditListener onItemEditListener) {
        mOnItemEditListener = onItemEditListener;
    }

    /** Delete button of a row. */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /** Edit button of a row. */
    public interface onItemEditListener {
        void onItemClick(View view, int position);
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_delete;
        TextView tv_edit;
        ImageView cb_checked;
        TextView tv_defaul;
    }
}
