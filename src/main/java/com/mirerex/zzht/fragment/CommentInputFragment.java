/*
 * Shows a dialog anchored to the bottom at full width, whose window opens the keyboard and resizes
 * above it. The input field is bound with ButterKnife, and the keyboard's send action is routed
 * through send(). onDestroyView hides the keyboard before unbinding, because the field is still
 * needed for its window token.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A one-line comment box that slides up at the bottom of the screen with the keyboard open. The
 * keyboard's send key hands the text to OnCommentInputListener and closes the box; an empty text
 * is not sent.
 */
public class CommentInputFragment extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind, so it is null outside the
     * view's lifetime.
     */
    @BindView(R.id.et_put_identify)
    EditText mEdittext;

    private Unbinder mUnbinder;
    /**
     * Optional; with no listener set, send still clears the field and closes the dialog.
     */
    private OnCommentInputListener mListener;

    public static CommentInputFragment newInstance() {
        return new CommentInputFragment();
    }

    public void setOnCommentInputListener(OnCommentInputListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // requestFeature only works before the dialog's content view is set, and onCreateView
            // runs before that happens.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View view = inflater.inflate(R.layout.fragment_comment_imput, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; any other action returns false, so the
                // system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        mEdittext.requestFocus();
        return view;
    }

    private void send() {
        // The text is trimmed first, so input made only of spaces counts as empty and is ignored,
        // and the box stays open.
        String text = mEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mListener != null) {
            mListener.onCommentInput(text);
        }
        mEdittext.setText("");
        // The state-loss variant avoids an exception when the send arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (mEdittext != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEdittext.getWindowToken(), 0);
            }
        }
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface OnCommentInputListener {
        void onCommentInput(String text);
    }
}
