/*
 * Shows a bottom-anchored popup with one edit box for typing a comment and reports the outcome
 * through liveCommentResult. The inflated view, the popup and the edit box live in static fields,
 * so repeat calls before dismissal reuse one window. Dismissal clears all three, so the next call
 * inflates afresh. Pressing the keyboard's send action hands the trimmed text to onResult, and
 * dismissing the popup calls onPopubClose.
 */
package com.mirerex.zzht.utils.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ui.KeyboardUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps one comment popup and its view in static fields until it is dismissed, so calls in between
 * reuse the same window and edit box.
 */
public class PopubUtil {

    public static View commentView = null;
    public static PopupWindow commentPopup = null;

    public interface liveCommentResult {
        void onPopubClose();

        void onResult(boolean issuccess, String text);
    }

    public static EditText edit;

    /**
     * Shows the popup over mLayoutView and opens the keyboard 200 ms later. hineText replaces the
     * hint only when it is non-empty; otherwise the hint from an earlier reuse stays.
     */
    public static void liveCommentEdit(Activity mContext, View mLayoutView, final String hineText, final liveCommentResult commentResult) {
        if (commentView == null) {
            commentView = mContext.getLayoutInflater().inflate(R.layout.poup_comment, null);
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        commentPopup.setFocusable(true);// 取得焦点
        commentPopup.setOutsideTouchable(true);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it
        // and runs the dismiss listener below.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(mLayoutView, Gravity.BOTTOM, 0, 0);// 设置popupWindow从底部滑出
        edit = (EditText) commentView.findViewById(R.id.edit);
        edit.setVisibility(View.VISIBLE);
        // Clears text left from an earlier call while the same view is being reused.
        edit.setText("");
        if (!TextUtils.isEmpty(hineText))
            edit.setHint(hineText);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyboardUtil.hideKeybord(edit);
                edit.setVisibility(View.GONE);
                // Nulling the shared fields here is what makes the next call inflate a new view
                // and popup.
                commentView = null;
                commentPopup = null;
                edit = null;
                if (commentResult != null)
                    commentResult.onPopubClose();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, yet true is returned for every action, marking
                // each one as consumed. Blank or whitespace-only text reports failure with an
                // empty string; when commentResult is null nothing happens at all.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        if (commentResult != null)
                            commentResult.onResult(false, content);
                    } else if (commentResult != null) {
                        KeyboardUtil.hideKeybord(edit);
                        edit.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(hineText))
                            edit.setHint(hineText);
                        commentResult.onResult(true, content);
                    }
                }
                return true;
            }
        });
        // The delayed task keeps its own reference because dismissal may null the shared edit
        // field before the 200 ms pass.
        final EditText keyboardEdit = edit;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                KeyboardUtil.showKeybord(keyboardEdit);
            }
        }, 200);
    }
}
