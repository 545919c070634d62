package com.mirerex.zzht.utils.commuttils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 商品详情的上下两页布局；每一页实现 McoySnapPage，告诉布局它的内容是否已滚到顶/底
 */
public class McoySnapPageLayout extends FrameLayout {

    public McoySnapPageLayout(Context context) {
        super(context);
    }

    public McoySnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface McoySnapPage {
        /** 页面的根视图 */
        android.view.View getRootView();

        /** 内容已在顶部，向下拉可回到上一页 */
        boolean isAtTop();

        /** 内容已在底部，向上拉可进入下一页 */
        boolean isAtBottom();
    }
}
