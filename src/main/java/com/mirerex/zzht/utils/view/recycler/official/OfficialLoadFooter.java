/*
 * Implements BaseLoadFooter as a centred row with a progress spinner and status text, ready to be
 * placed as a RecyclerView item. setState picks the spinner visibility, the message and whether
 * the whole footer is shown. setVisiable passes visibility straight through.
 */
package com.mirerex.zzht.utils.view.recycler.official;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.recycler.base.BaseLoadFooter;

public class OfficialLoadFooter extends LinearLayout implements BaseLoadFooter
{

    private TextView mStateTv;
    private ProgressBar mProgressBar;

    private View mFooter;

    public OfficialLoadFooter(Context context)
    {
        this(context, null);
    }

    public OfficialLoadFooter(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        setGravity(Gravity.CENTER);
        // Attaching to this layout makes inflate return this view itself, so mFooter and this are
        // the same object.
        mFooter = LayoutInflater.from(context).inflate(R.layout.official_recycler_footer, this, true);
        mStateTv = (TextView) mFooter.findViewById(R.id.tv_recycler_footer_state);
        mProgressBar = (ProgressBar) mFooter.findViewById(R.id.pullup_to_load_progress);

        // RecyclerView layout params let the footer be returned as an item view that fills the
        // width.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setState(int state)
    {
        // Unknown state values fall through the switch and leave the footer unchanged.
        switch (state)
        {
            case STATE_NO_MORE:
                mProgressBar.setVisibility(GONE);
                mStateTv.setText(R.string.str_load_no_more);
                setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mStateTv.setText(R.string.str_load_ing);
                setVisibility(VISIBLE);
                break;
            case STATE_LOAD_COMPLETE:
                mProgressBar.setVisibility(GONE);
                mStateTv.setText(R.string.str_load_complete);
                // Load complete hides the whole footer, not just the spinner, so it takes no room
                // once all items are shown.
                setVisibility(GONE);//子条目 全部数据填充时 隐藏该条目 （重要）
                break;
        }
    }

    @Override
    public void setVisiable(int visiable)
    {
        setVisibility(visiable);
    }

    @Override
    public View getView()
    {
        return this;
    }


}
