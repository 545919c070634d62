/*
 * Wires a GoodsDetailPtAdapter.ViewHolder to its row layout: the constructor looks up six views by
 * id in the given source view, casts each to its field's type and stores it on the holder. unbind
 * later sets those same fields back to null. ButterKnife.bind in the holder's constructor creates
 * this object, so the lookups run once per inflated row.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class GoodsDetailPtAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsDetailPtAdapter.ViewHolder target;

    @UiThread
    public GoodsDetailPtAdapter$ViewHolder_ViewBinding(GoodsDetailPtAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted
        // text, when the id is missing from the layout or the view has another type.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.img_two = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'img_two'", CircleImageView.class);
        target.img_first = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'img_first'", CircleImageView.class);
        target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailPtAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
        target.img_two = null;
        target.img_first = null;
        target.tv_join = null;
        target.tv_number = null;
        target.tv_time = null;
    }
}
