/*
 * Chat input bar that switches between four modes: text with the soft keyboard, hold-to-talk
 * voice, the open more panel, and none. Every switch goes through updateView, which undoes the
 * current mode in leavingCurrentState, stores the new mode, applies its views, then decides
 * whether Send or the add button shows. Touches on the voice panel drive a press-drag-release
 * cycle. Clicks and text changes are forwarded to the attached ChatView, and every forward checks
 * for null, so before setChatView is called the bar still reacts visually but sends nothing.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.imutils.ChatView;

/**
 * 聊天输入栏：文字输入和发送、按住说话（松开发送，上滑取消）、“更多”面板（相册、拍照、文件、商品）。
 * 各种发送交给 ChatView。
 */
public class ChatInput extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * NONE means no keyboard or panel is open; it is also the starting mode.
     */
    public enum InputMode {
        TEXT,
        VOICE,
        MORE,
        NONE,
    }

    private TextView btnVoice, btnKeyboard, btnAdd;
    private TextView btnSend, voicePanel;
    private EditText editText;
    private LinearLayout morePanel;
    private ChatView chatView;
    /**
     * Current mode, which leavingCurrentState reads to know what to undo, so it should only change
     * inside updateView.
     */
    private InputMode inputMode = InputMode.NONE;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on the voice panel; updateVoiceView
     * picks the text, the pressed state and whether to start recording from it.
     */
    private boolean isHoldVoiceBtn;
    /**
     * Y of the initial press in voice-panel coordinates; an upward drag longer than the panel's
     * height counts as cancel.
     */
    private float downY;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this, true);
        initView();
    }

    private void initView() {
        btnVoice = (TextView) findViewById(R.id.chat_btn_voice);
        btnKeyboard = (TextView) findViewById(R.id.chat_btn_keyboard);
        btnAdd = (TextView) findViewById(R.id.chat_btn_add);
        btnSend = (TextView) findViewById(R.id.chat_btn_send);
        voicePanel = (TextView) findViewById(R.id.chat_voice_panel);
        editText = (EditText) findViewById(R.id.chat_input_edit);
        morePanel = (LinearLayout) findViewById(R.id.chat_more_panel);

        btnVoice.setOnClickListener(this);
        btnKeyboard.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        findViewById(R.id.chat_btn_image).setOnClickListener(this);
        findViewById(R.id.chat_btn_photo).setOnClickListener(this);
        findViewById(R.id.chat_btn_file).setOnClickListener(this);
        findViewById(R.id.chat_btn_goods).setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus switches to TEXT; losing focus, including the clearFocus in
                // leavingCurrentState, changes nothing.
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHoldVoiceBtn = true;
                        downY = event.getY();
                        updateVoiceView();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: panel 48px tall, press at y=30, finger now at y=-25;
                        // 30-(-25)=55 > 48, so the hint switches to the cancel text.
                        voicePanel.setText(downY - event.getY() > v.getHeight()
                                ? R.string.chat_up_finger : R.string.chat_release_send);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The system cancelling the gesture is handled like sliding up: the
                        // recording is discarded, not sent.
                        boolean cancel = event.getAction() == MotionEvent.ACTION_CANCEL
                                || downY - event.getY() > v.getHeight();
                        isHoldVoiceBtn = false;
                        updateVoiceView();
                        if (chatView != null) {
                            if (cancel) {
                                chatView.cancelSendVoice();
                            } else {
                                chatView.endSendVoice();
                            }
                        }
                        break;
                }
                // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
                return true;
            }
        });
        // Runs despite the mode already being NONE, because NONE always passes the guard; it sets
        // Send or add visibility from the current text.
        updateView(InputMode.NONE);
    }

    /** 关联聊天界面 */
    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /** 切换输入方式；NONE 收起键盘和面板 */
    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        // Cursor moves to the end of the new text; a null text shows as empty and needs no
        // selection.
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    private void updateView(InputMode mode) {
        // Re-entering the same mode is ignored, except NONE, which always runs.
        if (mode == inputMode && mode != InputMode.NONE) {
            return;
        }
        leavingCurrentState();
        // Set before requestFocus below, so the onFocusChange callback it fires already sees TEXT
        // and returns at the guard instead of recursing.
        inputMode = mode;
        switch (mode) {
            case MORE:
                morePanel.setVisibility(VISIBLE);
                break;
            case TEXT:
                // The keyboard is shown only if the field actually took focus.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                break;
            case VOICE:
                voicePanel.setVisibility(VISIBLE);
                editText.setVisibility(GONE);
                btnVoice.setVisibility(GONE);
                btnKeyboard.setVisibility(VISIBLE);
                break;
            case NONE:
            default:
                break;
        }
        updateSendButton();
    }

    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                // Dropping focus here lets a later tap on the field fire onFocusChange again and
                // re-enter TEXT.
                editText.clearFocus();
                break;
            case MORE:
                morePanel.setVisibility(GONE);
                break;
            // Exact inverse of the VOICE branch in updateView; the two must be kept in step.
            case VOICE:
                voicePanel.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
                btnVoice.setVisibility(VISIBLE);
                btnKeyboard.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void updateVoiceView() {
        if (isHoldVoiceBtn) {
            voicePanel.setText(R.string.chat_release_send);
            voicePanel.setPressed(true);
            if (chatView != null) {
                // Recording starts on press only; the UP/CANCEL branch ends it through
                // endSendVoice or cancelSendVoice.
                chatView.startSendVoice();
            }
        } else {
            voicePanel.setText(R.string.chat_press_talk);
            voicePanel.setPressed(false);
        }
    }

    /** 有文字时显示发送，没有时显示“更多” */
    private void updateSendButton() {
        // In VOICE the field is hidden, so any typed text is ignored and the add button shows
        // instead of Send.
        boolean hasText = !TextUtils.isEmpty(editText.getText()) && inputMode != InputMode.VOICE;
        btnSend.setVisibility(hasText ? VISIBLE : GONE);
        btnAdd.setVisibility(hasText ? GONE : VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-empty change notifies the chat view; clearing the field does not.
        if (chatView != null && s.length() > 0) {
            chatView.sending();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSendButton();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_btn_send) {
            if (chatView != null) {
                chatView.sendText();
            }
        } else if (id == R.id.chat_btn_add) {
            // The add button toggles: MORE from any other mode, NONE when the panel is already
            // open.
            updateView(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
        } else if (id == R.id.chat_btn_voice) {
            updateView(InputMode.VOICE);
        } else if (id == R.id.chat_btn_keyboard) {
            updateView(InputMode.TEXT);
        } else if (chatView != null) {
            if (id == R.id.chat_btn_image) {
                chatView.sendImage();
            } else if (id == R.id.chat_btn_photo) {
                chatView.sendPhoto();
            } else if (id == R.id.chat_btn_file) {
                chatView.sendFile();
            } else if (id == R.id.chat_btn_goods) {
                chatView.sendNewGoods();
            }
        }
    }
}
