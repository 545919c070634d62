/*
 * Shows a dialog with no title bar that lists WithdrawalsChannelBean entries as rows, each row
 * showing the channel name. The type argument picks the heading: 0 for withdrawal and 1 for
 * payment. Type 1 also loads each channel's icon with Glide. The constructor sets the layout and
 * builds the adapter, so the list passed in is what appears. A tapped row's position goes to the
 * listener registered with setOnDiaBackItemClickLitener.
 */
package com.mirerex.zzht.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ListDialog extends Dialog {
    private TextView textTitle;
    private int intType = 0;
    private TextView tixian_card;
    private TextView tixian_wx;
    private ListView listView;
    private Context mContext;
    private CommonAdapter mAdapter;
    private List<WithdrawalsChannelBean> mList;

    public ListDialog(Context context, int theme, List<WithdrawalsChannelBean> mList, int type) {
        super(context, theme);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.mList = mList;
        this.intType = type;
        setContentView(R.layout.list_dialog);
        initView();
    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.list_dialog_tilte);
        // Any type other than 0 or 1 leaves the title text the layout defines.
        if (intType == 0) {
            textTitle.setText(R.string.str_choice_withdrawals);
        } else if (intType == 1) {
            textTitle.setText(R.string.str_choice_pay);
        }
        listView = (ListView) findViewById(R.id.withdrawal_listview);
        mAdapter = new CommonAdapter<WithdrawalsChannelBean>(mContext, R.layout.withdraw_adapter, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, WithdrawalsChannelBean item, int position) {
                // Any channel whose name contains this substring is shown under one fixed label,
                // which ends with a full-width space. Other channels show their name unchanged.
                if (item.getChannelName().contains("支付宝")) {
                    viewHolder.setText(R.id.withdrawal_adapter_text, "支付宝　");
                } else {
                    viewHolder.setText(R.id.withdrawal_adapter_text, item.getChannelName());
                }
                // Only type 1 makes the icon visible and loads it. The same drawable is shown
                // while loading and if loading fails.
                if (intType==1) {
                    ImageView imageView = viewHolder.getView(R.id.withdrawal_adapter_img);
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getChannelIcon())
                            .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imageView);


                }
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before a listener is set, or after it is cleared to null, are ignored. The
                // position passed on is the adapter position, which matches the index in mList.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onClickListener(position);
                }
            }


        });

    }

    /**
     * Read at click time rather than at construction, so the listener can be set or replaced after
     * the dialog is built.
     */
    private ListDialog.OnDiaBackItemClickLitener mOnItemClickLitener;

    public void setOnDiaBackItemClickLitener(ListDialog.OnDiaBackItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public interface OnDiaBackItemClickLitener {
        void onClickListener(int position);
    }
}
