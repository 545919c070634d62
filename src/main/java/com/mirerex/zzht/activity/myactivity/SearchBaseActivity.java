/*
 * Shows a search screen whose outcome is handed back through EventBus as an AgentLiveEvent with
 * code 2: cancelling posts an empty string, while the keyboard's search action posts the typed
 * text, and either way the screen then closes. A Timer opens the soft keyboard half a second after
 * creation, and the keyboard is hidden on the way out.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.AgentLiveEvent;
import com.mirerex.zzht.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SearchBaseActivity extends BaseActivity {

    private TextView textView;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_base);
        textView = (TextView) findViewById(R.id.search_base_cancel);
        editText = (EditText) findViewById(R.id.search_base_edit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when it is attached to the search field; focus moves
                // to the cancel text first because the window token is taken from whichever view
                // currently has focus.
                if (imm2.isActive(editText)) {
                    textView.requestFocus();
                    imm2.hideSoftInputFromWindow(SearchBaseActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Cancelling posts the same event code as a search but with an empty string, so a
                // subscriber tells the two apart only by the text.
                EventBus.getDefault().post(new AgentLiveEvent(2, ""));
                finish();
            }
        });

        // Open the keyboard shortly after the screen is shown
        Timer timer2 = new Timer();
        // The task runs once, 500 ms later, on the Timer's own background thread rather than the
        // UI thread.
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(editText, 0);
            }
        }, 500L);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key always hides the keyboard first; text that is empty after
                // trimming only shows a toast and falls through to return false, so the screen
                // stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchBaseActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (editText.getText().toString().trim().length() != 0) {
                        // The untrimmed text is posted, e.g. " shoes " passes the trimmed check
                        // and is sent with its spaces.
                        EventBus.getDefault().post(new AgentLiveEvent(2, editText.getText().toString()));
                        finish();
                        return true;
                    } else {
                        ToastUtils.showShort(SearchBaseActivity.this, R.string.str_no_sermsg);
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NONE) {
                    ToastUtils.showShort(SearchBaseActivity.this, R.string.str_no_sermsg);
                }

                // Every path except a successful search returns false, leaving the editor action
                // unconsumed.
                return false;
            }
        });
    }
}
