/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists cancellation reasons.
 * The reasons' names feed an ArrayAdapter, and tapping a row records that reason's code. The
 * confirm text refuses to act until a row is chosen; once one is, it dismisses and passes the code
 * to the listener. The other text only dismisses.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvNoCancel;
    private TextView tvRealCancel;
    private ListView mListView;
    private List<String> datas;
    private ArrayAdapter<String> mAdapter;
    /**
     * -100 means no reason chosen yet; confirm refuses while this value holds.
     */
    private int mCode = -100;
    private List<MyOrderAllBean2.OrderCancelReason> mReasonList;

    public CancelOrderDialog(@NonNull Context context, @StyleRes int themeResId, List<MyOrderAllBean2.OrderCancelReason> arrayList) {
        super(context, themeResId);
        mContext = context;
        mReasonList = arrayList;
        Window window = getWindow();
        // Removing the decor padding together with the MATCH_PARENT width lets the dialog span the
        // full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        setContentView(R.layout.dialog_cancel_reason);
        initView();
        // initView must run first so mListView exists. initData needs mReasonList, which the
        // constructor has just set.
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_wait_pay_dialog, R.id.tv_cancel_reason_item, initData());
        mListView.setAdapter(mAdapter);
        setCanceledOnTouchOutside(true);
    }

    private List<String> initData() {
        // Names are added in list order, so row positions match indexes in mReasonList.
        int size = mReasonList.size();
        datas = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            datas.add(mReasonList.get(i).getName());
        }
        return datas;
    }

    private void initView() {
        tvNoCancel = (TextView) findViewById(R.id.tv_cancel_to_pay);
        tvRealCancel = (TextView) findViewById(R.id.tv_cancel_reason_select);
        mListView = (ListView) findViewById(R.id.listview_cancel_reason_dialog);
        tvNoCancel.setOnClickListener(this);
        tvRealCancel.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the position directly as an index, which relies on datas being built in the
                // same order. A later tap replaces the earlier code.
                mCode = mReasonList.get(position).code;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_to_pay:
                dismiss();
                break;
            case R.id.tv_cancel_reason_select:
                // The toast and early return keep the dialog open until a reason is picked.
                if (mCode == -100) {
                    ToastUtils.showShort(mContext, "请选择取消原因");
                    return;
                }
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                if (mListener != null) mListener.onSelect(mCode);
                break;
        }
    }


    public interface OnItemSelectListener {
        void onSelect(int code);
    }

    /**
     * Public field, so it can also be assigned directly instead of through the setter.
     */
    public OnItemSelectListener mListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

}
