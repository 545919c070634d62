/*
 * Shows a closed or cancelled notice for a buy request. setReleaseBean must be called before the
 * view is created, because initView reads the bean only once. Status 9 shows the cancelled text
 * and image; status 10 or 8, or an elapsed time beyond the want-time limit, shows closed. Any
 * other state leaves the layout's defaults.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.ZZMainUtils;

public class CloseAndCancelFragment extends BaseFragment {
    private ImageView imageView;
    private TextView textView;
    private ReleaseSuccessBean releaseBean;
    private long intWantTime;
    private View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_close_and_cancel, container, false);
        // The limit is read again on each view creation and compared with the bean's elapsed time.
        intWantTime = ZZMainUtils.getWantTime();
        initView();
        return view;
    }

    private void initView() {
        textView = (TextView) view.findViewById(R.id.my_buy_close_text);
        imageView = (ImageView)view.findViewById(R.id.my_buy_close_img);
        // Without a bean, the views keep their layout defaults.
        if (releaseBean == null) {
            return;
        }
        if (releaseBean.getStatus() == 9) {//订单取消
            textView.setText(R.string.str_order_cancel);
            imageView.setBackgroundResource(R.drawable.my_buy_cancel_img);
        } else if (releaseBean.getStatus() == 10 || releaseBean.getStatus() == 8 || releaseBean.getElapseTime() > intWantTime) {
            textView.setText(R.string.str_order_close);
            imageView.setBackgroundResource(R.drawable.my_buy_close_img);
        }
    }

    public void setReleaseBean(ReleaseSuccessBean mReleaseBean) {
        releaseBean = mReleaseBean;
    }

}
