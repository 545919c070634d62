/*
 * Shows the after-sale section for the product held in the static
 * ThreeCommodityDetailsActivity.newCommBean. The bean's purchase explanation goes into one aligned
 * text view, and a fixed after-sale policy text goes into a second one. Both are filled in
 * onCreateView each time the view is built.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * 售后说明碎片类
 */
public class ThreeFragSHFragment extends BaseFragment {

    private View view;

    private AlignTextView textSM, textZY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_three_frag_sh, container, false);

        textSM = (AlignTextView) view.findViewById(R.id.three_bom_comm_text_sm);

        textZY = (AlignTextView) view.findViewById(R.id.three_bom_comm_text_zy);

        // With a null bean, textSM keeps its layout default. A blank explanation or one equal to
        // exactly "无" hides it; any other value is shown as given.
        if (ThreeCommodityDetailsActivity.newCommBean != null ){
            if (StringUtils.isBlank(ThreeCommodityDetailsActivity.newCommBean.getBuyExplain())){
                textSM.setVisibility(View.GONE);

            }else if (ThreeCommodityDetailsActivity.newCommBean.getBuyExplain().equals("无")){
                textSM.setVisibility(View.GONE);

            }else {
                textSM.setText(ThreeCommodityDetailsActivity.newCommBean.getBuyExplain());
            }
        }

        // Set whatever the bean holds: the rules on who pays return shipping, deductions when a
        // coupon no longer applies, and notes on colour difference and return packaging.
        textZY.setText("售后服务:\n因商品的质量问题、包装破损、商家错漏发货等非用户问题发生的退货，退货运费由商家承担。因用户主观意愿（如不喜欢、后悔购买）发生的退货，购买时产生的运费（无论是否支付运费）及退货运费均由用户自己承担，商品必须保证不影响第二次销售，如有影响，商家有权拒绝。因顾客不喜欢、不合适等主观意愿而产生的退货，并导致原订单无法享受优惠券的，将在退款中按比例扣除。\n" +
                "\n" +
                "注意事项:\n" +
                "（1）商家发布的图片信息仅供参照，商品将以视频直播中的实物为准。因拍摄灯光及不同显示器色差等问题可能造成商品图片与实物有一定的色差，不属于质量问题；\n" +
                "（2）请注意所需退货商品必须有良好的包裹包装（包括包裹填充物及外包装箱或外包装袋），可以重新使用商家发货时的包装材料，如包裹内部发出碰撞声或小件物品零散置于包裹中，请务必放入足够的填充物进行保护。");

        return view;
    }

    /**
     * Creates the fragment with the position stored under the argument key "p".
     */
    public static ThreeFragSHFragment getInstance(int position) {
        ThreeFragSHFragment sf = new ThreeFragSHFragment();
        Bundle args = new Bundle();
        args.putInt("p", position);
        sf.setArguments(args);
        return sf;
    }

}
