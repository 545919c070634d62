/*
 * Binds a HomeClassGoodsAdapter.ViewHolder to its row layout: the constructor finds nine views by
 * id in source, casts each to its field's type and stores it on the holder. unbind clears all nine
 * fields and drops its own reference to the holder. ButterKnife.bind in the holder's constructor
 * creates this object once per inflated row.
 */
package com.mirerex.zzht.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class HomeClassGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeClassGoodsAdapter.ViewHolder target;

    @UiThread
    public HomeClassGoodsAdapter$ViewHolder_ViewBinding(HomeClassGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws IllegalStateException, naming the field in the
        // quoted text, if the id is absent from the layout or the view cannot be cast to the
        // requested class. A failure stops the remaining lookups.
        target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
        target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.ll_store_info = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'll_store_info'", LinearLayout.class);
        target.home_but_grid_img_gj = Utils.findRequiredViewAsType(source, R.id.home_but_grid_img_gj, "field 'home_but_grid_img_gj'", CircleImageView.class);
        target.home_but_grid_text_gj = Utils.findRequiredViewAsType(source, R.id.home_but_grid_text_gj, "field 'home_but_grid_text_gj'", TextView.class);
        target.home_but_grid_img_zbicon = Utils.findRequiredViewAsType(source, R.id.home_but_grid_img_zbicon, "field 'home_but_grid_img_zbicon'", CircleImageView.class);
        target.home_but_grid_text_zbname = Utils.findRequiredViewAsType(source, R.id.home_but_grid_text_zbname, "field 'home_but_grid_text_zbname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeClassGoodsAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_goods = null;
        target.img_goods = null;
        target.tv_name = null;
        target.tv_price = null;
        target.ll_store_info = null;
        target.home_but_grid_img_gj = null;
        target.home_but_grid_text_gj = null;
        target.home_but_grid_img_zbicon = null;
        target.home_but_grid_text_zbname = null;
    }
}
