/*
 * Lets the user pick a size and a quantity for the item at intPostion in mList. initView reads the
 * item's saved selection, or defaults to its first size, and shows that size's price, stock and
 * name. Taps on a size tag and on the plus and minus controls change only the scratch buyListBean
 * and the labels. The confirm button is the only step that writes quantity and size back into the
 * shared list entry. Closing the dialog throws away the scratch state.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格
 */

public class StandardDialog extends Dialog implements View.OnClickListener {
    private ImageView imgIcon;
    private ImageView imgClose;
    private TagFlowLayout tagFlowLayout;
    private ImageView imgJian, imgJia;
    private FrameLayout flJian, flJia;
    private EditText editText;
    private Button butYes, butJia, butJian;
    private TextView textPrice, textKC, textGG;
    private TagAdapter tagAdapter;
    private List<String> ggList = new ArrayList<>();

    /**
     * This is the caller's own list, not a copy, so the confirm button changes its entries in
     * place and the caller sees the new values after dismiss.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();
    private int intNum;
    private int intPostion;
    private Context mContext;
    /**
     * Scratch copy of the selection while the dialog is open; its values reach mList only when the
     * confirm button is tapped.
     */
    private BuyListBean buyListBean = new BuyListBean();
    private RelativeLayout relativeLayout;

    /**
     * The index must be valid for mList, and that item must have at least one size entity, because
     * initView reads get(0) without checking.
     */
    public StandardDialog(Context context, int themeResId, ArrayList<BuyListBean> mList, int intPostion) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = mList;
        this.intPostion = intPostion;

        setContentView(R.layout.standard_gg_dialog_layout);
        initView();
    }

    private void initView() {
        imgIcon = ((ImageView) findViewById(R.id.standard_img_icon));
        textPrice = ((TextView) findViewById(R.id.standard_text_price));
        textKC = ((TextView) findViewById(R.id.standard_text_kucun));
        textGG = ((TextView) findViewById(R.id.standard_text_yxgg));
        tagFlowLayout = ((TagFlowLayout) findViewById(R.id.standard_flowlayout));
        imgClose = ((ImageView) findViewById(R.id.standard_img_close));
        imgJian = ((ImageView) findViewById(R.id.standard_img_jian));
        flJia = ((FrameLayout) findViewById(R.id.standard_frame_jia));
        flJian = ((FrameLayout) findViewById(R.id.standard_frame_jian));
        editText = ((EditText) findViewById(R.id.standard_edittext));
        butYes = ((Button) findViewById(R.id.standard_but_yes));
        relativeLayout = ((RelativeLayout) findViewById(R.id.standard_relative));
        imgJian = ((ImageView) findViewById(R.id.standard_img_jian));
        imgJia = ((ImageView) findViewById(R.id.standard_img_jia));
        butJia = ((Button) findViewById(R.id.standard_but_jia));
        butJian = ((Button) findViewById(R.id.standard_but_jian));
        imgJian.setOnClickListener(this);
        imgJia.setOnClickListener(this);
        butJia.setOnClickListener(this);
        butJian.setOnClickListener(this);
        flJia.setOnClickListener(this);
        flJian.setOnClickListener(this);

        // The image address is ZzhtConstants.ZZHT_URL_TEST followed by the item's relative imgurl,
        // and zhanweitu is shown both while loading and on error.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(intPostion).getImgurl()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgIcon);
        // A blank saved size name falls back to the first entity's name; otherwise the name at the
        // saved checknum is used. The else branch below may overwrite this with the saved name.
        if (StringUtils.isBlank(mList.get(intPostion).getChecksize())) {
            buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
        } else {
            buyListBean.setChecksize(mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
        }
        //如果是第一次加载，那么默认从第一个开始选
        if (mList.get(intPostion).getNum() == 0) {
            editText.setText("1");
            buyListBean.setNum(1);
            buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(0).getSizeId());
            textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(0).getPrice());
            textGG.setText("已选 " + mList.get(intPostion).getGoodsSizesEntities().get(0).getName());
            textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(0).getInventory());
        } else {
            //如果不是第一次加载，那么应该从checknum开始选
            editText.setText(mList.get(intPostion).getNum() + "");
            textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getPrice());
            textGG.setText("已选 " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getName());
            textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(mList.get(intPostion).getChecknum()).getInventory());
            buyListBean.setChecknum(mList.get(intPostion).getChecknum());
            buyListBean.setNum(mList.get(intPostion).getNum());
            buyListBean.setChecksize(mList.get(intPostion).getChecksize());
            buyListBean.setChecksizeid(mList.get(intPostion).getChecksizeid());
            buyListBean.setIscheck(mList.get(intPostion).ischeck());
        }
        // Places the cursor after the quantity text so that typing adds to the end.
        editText.setSelection(editText.getText().length());

        //遍历出当前商品的规格信息，比如多少码，多少个尺寸
        for (int i = 0; i < mList.get(intPostion).getGoodsSizesEntities().size(); i++) {
            ggList.add(mList.get(intPostion).getGoodsSizesEntities().get(i).getName());
        }
        tagAdapter = new TagAdapter<String>(ggList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                if (StringUtils.isBlank(mList.get(intPostion).getGoodsSizesEntities().get(0).getName())) {
                    return s.equals("json...");
                }
                return s.equals(buyListBean.getChecksize());
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        // Tapping the background hides the soft keyboard, but only when a view has focus and that
        // view has a window token.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //解决隐藏键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        //给可选类型中的标签设置点击
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //默认让键盘收起，解决在点击过输入框后，点击其他选择按钮后键盘不收起的问题
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Records the tapped size by position and reads the quantity currently typed, so a
                // typed value is not lost. It then refreshes the three labels, and
                // notifyDataChanged re-runs setSelected to move the highlight. Returning true
                // marks the tap as handled.
                buyListBean.setChecknum(position);
                buyListBean.setChecksize(ggList.get(position));
                buyListBean.setNum(getEditNum());
                buyListBean.setChecksizeid(mList.get(intPostion).getGoodsSizesEntities().get(position).getSizeId());
                buyListBean.setIscheck(true);

                //选中后给选项还有库存还有下面的已选进行修改
                textPrice.setText("¥ " + mList.get(intPostion).getGoodsSizesEntities().get(position).getPrice());
                textKC.setText("库存 " + mList.get(intPostion).getGoodsSizesEntities().get(position).getInventory());
                textGG.setText("已选 " + mList.get(intPostion).getGoodsSizesEntities().get(position).getName());

                //选中后局部刷新之前的选择
                tagAdapter.notifyDataChanged();

                return true;
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StandardDialog.this.dismiss();
            }
        });

        butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or "0" quantity is saved as 1, and any other value is saved as parsed,
                // so "3" is stored as 3.
                if (editText.getText().toString().equals("") || Integer.parseInt(editText.getText().toString()) == 0) {
                    mList.get(intPostion).setNum(1);
                } else {
                    mList.get(intPostion).setNum(Integer.parseInt(editText.getText().toString()));
                }
                //不管选了没选，一定要更新
                mList.get(intPostion).setChecknum(buyListBean.getChecknum());
                mList.get(intPostion).setChecksize(buyListBean.getChecksize());
                mList.get(intPostion).setChecksizeid(buyListBean.getChecksizeid());
                mList.get(intPostion).setIscheck(true);
                dismiss();
            }
        });


    }

    /**
     * Three views share each action. Minus never goes below 1, so 2 becomes 1 and 1 stays 1. Plus
     * adds one per tap, so 3 becomes 4. Both update the scratch bean and keep the cursor at the
     * end.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.standard_but_jian:    //减少数量
            case R.id.standard_frame_jian:    //减少数量
            case R.id.standard_img_jian:    //减少数量
                intNum = getEditNum();
                if (intNum > 1) {
                    buyListBean.setNum(intNum - 1);
                    editText.setText((intNum - 1) + "");
                    editText.setSelection(editText.getText().length());
                }
                break;
            case R.id.standard_but_jia:     //增加数量
            case R.id.standard_frame_jia:     //增加数量
            case R.id.standard_img_jia:     //增加数量
                intNum = getEditNum();
                buyListBean.setNum(intNum + 1);
                editText.setText((intNum + 1) + "");
                editText.setSelection(editText.getText().length());
                break;
        }
    }

    /**
     * Blank text counts as 1, and any other text is trimmed and parsed, so " 5 " gives 5.
     */
    private int getEditNum() {
        String text = editText.getText().toString();
        return StringUtils.isBlank(text) ? 1 : Integer.parseInt(text.trim());
    }
}
