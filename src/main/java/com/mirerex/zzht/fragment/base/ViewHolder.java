/*
 * Wraps one inflated layout and finds its child views by id. Each lookup is cached in a
 * SparseArray, so repeated get calls skip findViewById, and the text, click and image helpers all
 * go through get.
 */
package com.mirerex.zzht.fragment.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonLogUtils;

/**
 * Description: 对Fragment的视图进行管理的类。
 */
public class ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();
    private LayoutInflater mInflater;
    private View mRootView;
    private static final String TAG = ViewHolder.class.getSimpleName();

    //构造器，给定布局文件id。
    public ViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        mInflater = inflater;
        // Passing false keeps the root detached; parent only supplies the layout params.
        mRootView = inflater.inflate(layoutId, parent, false);
    }

    public View inflate(int resId,ViewGroup parent){
        // The two-argument LayoutInflater.inflate attaches the view to parent when parent is
        // non-null, and in that case returns parent rather than the new view.
        return mInflater==null?null:mInflater.inflate(resId,parent);
    }

    public View inflate(int resId,ViewGroup parent,boolean isAttach){
        return mInflater==null?null:mInflater.inflate(resId,parent,isAttach);
    }

    //根据控件id，获取相应控件
    public <T extends View> T get(int resId) {
        View view = mViews.get(resId);
        // A missing id stores null, which reads back the same as an empty slot, so that id is
        // searched again on every call.
        if (view == null) {
            view = mRootView.findViewById(resId);
            mViews.put(resId, view);
        }
        if (view == null) {
            JsonLogUtils.e(TAG,"---- view is null");
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    /**
     * 获取某个控件视图中的子视图。parent父控件，id子控件的id
     */
    public <T extends View> T get(View parent,int id){
        return parent==null?null:parent.findViewById(id);
    }


    //获取该holder持有的布局视图
    public View getRootView() {
        return mRootView;
    }

    //更新所绑定布局中的textview显示
    public boolean setText(CharSequence text, int res_id) {
        // Any failure, such as a missing id or a view that is not a TextView, is caught and
        // reported by returning false.
        try {
            TextView tv = get(res_id);
            tv.setText(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setText(int res_id, CharSequence text) {
        return setText(text, res_id);
    }

    //给所绑布局中的视图视图添加监听器
    public void setOnClickListener(View.OnClickListener l, int... ids) {
        if (ids != null) {
            // Every id is resolved through get, so each one must exist in this layout.
            for (int i : ids) {
                get(i).setOnClickListener(l);
            }
        }
    }

    //设置imageview加载网址图片或者本地图片
    public void loadImage(Context context, String url, int res_id) {
        // The view is resolved through the cache like any other; the url and context go straight
        // to GlideUtils.displayImage.
        ImageView imageView = get(res_id);
        GlideUtils.displayImage(context, url, imageView,false);
    }

}
