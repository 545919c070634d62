/*
 * Shows a list of coupon rows, each with a partly colored validity line, a detail section that
 * expands or collapses on tap, and a button that opens ApplyCouponActivity. onCreateView inflates
 * the layout, then initView fills the list with five placeholder entries and sets a CommonAdapter
 * whose convert method binds each row. The row text is fixed inside convert, so the entries only
 * decide how many rows appear.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.ApplyCouponActivity;
import com.mirerex.zzht.utils.PullableListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponValldFragment extends BaseFragment {
    private View view;
    private PullableListView listView;

    private Intent intent;

    private List<String> mList = new ArrayList<>();//适配器的数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_valld, container, false);

        initView();

        return view;
    }

    private void initView() {

        listView = (PullableListView) view.findViewById(R.id.lcoupon_valld_listview_use);

        // 设置适配器
        for (int i = 0; i < 5; i++) {
            // Five identical entries give five rows; convert does not read the item value.
            mList.add("11");
        }
        // A one-element array lets the click listener inside the adapter change the value, because
        // captured locals must be effectively final. It becomes 1 on expand and 0 on collapse, and
        // all rows share it.
        final int[] i = {0};
        // The linear interpolator gives a constant rotation speed, and setFillAfter keeps the view
        // in its end position when the animation finishes.
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);

        Animation operatingAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate2_anim);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnim.setInterpolator(lin2);
        operatingAnim.setFillAfter(true);
        Animation animTop = AnimationUtils.loadAnimation(getActivity(), R.anim.more_top);
        LinearInterpolator lin4 = new LinearInterpolator();
        animTop.setInterpolator(lin4);
        animTop.setFillAfter(true);
        Animation animDom = AnimationUtils.loadAnimation(getActivity(), R.anim.more_dom);
        LinearInterpolator lin5 = new LinearInterpolator();
        animDom.setInterpolator(lin5);
        animDom.setFillAfter(true);
        listView.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.fragment_coupon_valld_adapter, mList) {
            @Override
            protected void convert(final ViewHolder viewHolder, String item, int position) {

                /*第二行的数字颜色修改*/
                String time = "2016-07-16到期   ( 优惠券期限30天 )";

                SpannableStringBuilder style = new SpannableStringBuilder(time);
                // The color runs from the last occurrence of 优惠券 to length - 1, an exclusive end,
                // so the closing parenthesis keeps the default color.
                int textInt = time.lastIndexOf("优惠券");
                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.tabhost_text_color)), textInt, time.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView text = viewHolder.getView(R.id.coupon_valld_text_time);
                text.setText(style);

                /*点击展开,titles*/
                final LinearLayout lin = (LinearLayout) viewHolder.getView(R.id.coupon_valld_lin_tobig);
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail section's visibility is the state: when it is hidden, the tap
                        // expands the row with the large background, and when it is shown, the tap
                        // collapses it with the small one.
                        if (viewHolder.getView(R.id.coupon_valld_lin_big).getVisibility() != View.VISIBLE) {
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackground(getResources().getDrawable(R.drawable.coupon_valld_big));
                            i[0] = 1;
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.VISIBLE);
                        } else {
                            i[0] = 0;
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackground(getResources().getDrawable(R.drawable.coupon_valld_small));
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.GONE);
                        }
                    }
                });
                /*前往使用*/
                viewHolder.getView(R.id.coupon_valld_text_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reuses the intent field for each launch; every row opens the same screen
                        // with no extras.
                        intent=new Intent(getActivity(), ApplyCouponActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
    }

}
