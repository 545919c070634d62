/*
 * Binds four views of UnReadPariseListActivity by id into its fields, and clears them again on
 * unbind. The one-argument constructor uses the activity's window decor view as the root for every
 * lookup. unbind may run only once: it nulls target, so a second call finds null and throws.
 */
package com.mirerex.zzht.activity.imactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.smssdk.gui.R;

import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

public class UnReadPariseListActivity_ViewBinding implements Unbinder {
    private UnReadPariseListActivity target;

    @UiThread
    public UnReadPariseListActivity_ViewBinding(UnReadPariseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnReadPariseListActivity_ViewBinding(UnReadPariseListActivity target, View source) {
        this.target = target;

        // tv_title's id comes from cn.smssdk.gui.R, while the other three ids come from the app's
        // own R class. Butterknife's findRequiredViewAsType throws if a view is missing or has
        // another type, so a layout change surfaces here at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_back = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.img_back, "field 'img_back'", ImageView.class);
        target.mRecyclerVIew = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.rcv_first_list, "field 'mRecyclerVIew'", CustomeRecyclerView.class);
        target.mError = Utils.findRequiredViewAsType(source, com.lorvitro.zhenzhenhaitao.R.id.vb_error_layout_stub, "field 'mError'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnReadPariseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img_back = null;
        target.mRecyclerVIew = null;
        target.mError = null;
    }
}
