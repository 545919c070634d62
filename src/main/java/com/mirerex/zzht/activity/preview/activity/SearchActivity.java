/*
 * Runs the search entry screen, which shows hot search words, saved search history and live
 * suggestions for the typed text, then opens SearchResultShowActivity with the chosen keyword and
 * the selected category. Hot words appear at once from a comma-joined string cached in
 * SharedPreferences. They are then replaced by the server list, which is parsed in a network
 * callback and applied through the handler's message 4. History is kept as a comma-terminated
 * string under "history_shar", appended on keyboard search and reloaded into history_list on every
 * onResume. Every selection path (hot word, history row, suggestion or typed text) ends in
 * setIntent.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.HistorySearchAdapter;
import com.mirerex.zzht.adapter.RecyclerSearchAdapter;
import com.mirerex.zzht.bean.SearchVagueBean;
import com.mirerex.zzht.bean.SeekBean;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击搜索框时的搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, typed as Activity so network callbacks can check isFinishing and show
     * toasts.
     */
    private Activity mContext;
    private TextView search_back, search_tv_history;
    private EditText et_put_identify;
    private ImageView iv_clear;
    private Button empty_history_search;
    /**
     * hotsearch holds the cached hot words as read in onCreate, or the literal "null" when none
     * were cached; it is never reassigned, so later checks still reflect the startup state.
     * default_search may be null and is forwarded to the result screen.
     */
    private String hotsearch, default_search;
    /**
     * Backs the hot-word grid adapter; item clicks index straight into it, so it must stay in step
     * with what the adapter shows.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Replaced wholesale by each successful hot-word response and read by the handler when message
     * 4 arrives.
     */
    private List<SeekBean> mList_seeks = new ArrayList<>();
    /**
     * Backs mHistoryAdapter; refilled from preferences in onResume and appended on keyboard
     * search.
     */
    private List<String> history_list = new ArrayList<>();
    private RecyclerView all_search, history_search;
    private TextView search_comm_tv, search_buyer_tv, search_live_tv;
    private LinearLayout xml_ll_comm, xml_ll_buyer, xml_ll_live;
    /**
     * Sent to the result screen as the "position" extra; changed only by showComm, showBuyer and
     * showLive.
     */
    private int position = 0;  // 0码商，1买手,2直播
    private SharedPreferences ZzShare;
    private Dialog proDialog1, proDialog, deleteDialog;
    private InputMethodManager inputMethodManager;
    private ListView listView;
    private CommonAdapter vagueAdapter;
    /**
     * The reference is replaced on each successful suggestion response, which is why
     * initVagueAdapter builds a new adapter rather than notifying the old one.
     */
    private List<SearchVagueBean> mVagueList = new ArrayList<>();
    private HistorySearchAdapter mHistoryAdapter;
    private RecyclerSearchAdapter mSearchAdapter;
    private String history_shar;
    private boolean mPendingState;

    /**
     * Points to the most recently created instance, set in onCreate.
     */
    public static SearchActivity mSearchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchActivity = this;
        mContext = this;
        default_search = getIntent().getStringExtra("default_search");
        ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        // The literal string "null" is the sentinel for "nothing cached", used throughout instead
        // of a real null.
        hotsearch = ZzShare.getString("hotsearch", "null");
        initView();
        initEvent();
        String channel =IntentUtil.getChannel(this);
        // In pending state the live category tab is hidden, so position can only become 0 or 1
        // through the tabs.
        mPendingState = MySelfInfo.getInstance().getPendingState(channel,this);
        if (mPendingState) {
            xml_ll_live.setVisibility(View.GONE);
        }
        if (!hotsearch.equals("null")) {
            // The cache is comma-terminated, e.g. "shoes,bag," splits to ["shoes","bag"] because
            // String.split drops trailing empty strings.
            String[] hots = hotsearch.split(",");
            Collections.addAll(mList, hots);
            GridLayoutManager layoutManager = new GridLayoutManager(SearchActivity.this, 4);
            all_search.setLayoutManager(layoutManager);
            mSearchAdapter = new RecyclerSearchAdapter(SearchActivity.this, mList);
            all_search.setAdapter(mSearchAdapter);
            mSearchAdapter.setOnItemClickLitener(new RecyclerSearchAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    setIntent(mList.get(position));
                }
            });
        }
        // Always requested, so cached words are shown first and then swapped for the server list
        // when message 4 arrives.
        getSearchData();

        et_put_identify.requestFocus();
        KeyBoardUtils.openKeybord(et_put_identify, this);

    }

    private void initView() {
        listView = (ListView) findViewById(R.id.search_vague_list);
        all_search = (RecyclerView) findViewById(R.id.all_search);
        history_search = (RecyclerView) findViewById(R.id.history_search);
        search_back = (TextView) findViewById(R.id.search_back);
        et_put_identify = (EditText) findViewById(cn.smssdk.gui.R.id.et_put_identify);
        // A caller-supplied default term wins as the hint; otherwise the hint text depends on
        // mPendingState.
        if (default_search != null && !default_search.equals("")) {
            et_put_identify.setHint("" + default_search);
        } else {
            if (mPendingState) {
                et_put_identify.setHint(R.string.str_desc_search_pending);
            } else {
                et_put_identify.setHint(R.string.str_desc_search_unpend);
            }
        }
        iv_clear = (ImageView) findViewById(cn.smssdk.gui.R.id.iv_clear);
        empty_history_search = (Button) findViewById(R.id.empty_history_search);
        search_tv_history = (TextView) findViewById(R.id.search_tv_history);
        xml_ll_comm = (LinearLayout) findViewById(R.id.xml_ll_comm);
        xml_ll_buyer = (LinearLayout) findViewById(R.id.xml_ll_buyer);
        xml_ll_live = (LinearLayout) findViewById(R.id.xml_ll_live);
        search_comm_tv = (TextView) findViewById(R.id.search_comm_tv);
        search_buyer_tv = (TextView) findViewById(R.id.search_buyer_tv);
        search_live_tv = (TextView) findViewById(R.id.search_live_tv);
    }

    private void initEvent() {
        search_back.setOnClickListener(this);
        xml_ll_comm.setOnClickListener(this);
        xml_ll_buyer.setOnClickListener(this);
        xml_ll_live.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        empty_history_search.setOnClickListener(this);
        et_put_identify.addTextChangedListener(new EditChangedListener());
        et_put_identify.setOnEditorActionListener(new TextView.OnEditorActionListener() {//输入法点击搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; the typed text is trimmed
                // before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) et_put_identify.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of whichever view currently has
                    // focus.
                    inputMethodManager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (et_put_identify.getText().toString().trim().length() != 0) {
                        history_shar = ZzShare.getString("history_shar", "null");
                        // The sentinel means no history yet, so this branch builds the history
                        // adapter and its click handler itself before showing the section.
                        if (history_shar.equals("null")) {//首次保存历史搜索内容
                            history_list.add(et_put_identify.getText().toString().trim());
                            search_tv_history.setVisibility(View.VISIBLE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
                            mHistoryAdapter = new HistorySearchAdapter(SearchActivity.this, history_list);
                            history_search.setAdapter(mHistoryAdapter);
                            history_search.setLayoutManager(linearLayoutManager);
                            mHistoryAdapter.setOnItemClickLitener(new HistorySearchAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    setIntent(history_list.get(position));
                                }
                            });
                            empty_history_search.setVisibility(View.VISIBLE);
                            SharedPreferences.Editor editor = ZzShare.edit();
                            // Entries are stored with a trailing comma, so a first search for
                            // "shoes" saves "shoes,".
                            editor.putString("history_shar", et_put_identify.getText().toString().trim() + ",");
                            editor.apply();
                        } else if (!("," + history_shar).contains("," + et_put_identify.getText().toString().trim() + ",")) {//找出不重复的取前10个
                            // History is capped at 10 entries; beyond that a new term is neither
                            // shown nor stored, but the search below still runs.
                            if (history_list.size() < 10) {
                                history_list.add(et_put_identify.getText().toString().trim());
                                // Reaching this branch means the stored string is not "null", so
                                // onResume or the first-save branch has already built
                                // mHistoryAdapter over history_list.
                                mHistoryAdapter.notifyDataSetChanged();
                                SharedPreferences.Editor editor = ZzShare.edit();
                                editor.putString("history_shar", history_shar + et_put_identify.getText().toString().trim() + ",");
                                editor.apply();
                            }
                        }
                        // Runs for new, duplicate and over-limit terms alike; only empty input
                        // skips the search.
                        setIntent(et_put_identify.getText().toString().trim());
                        return true;
                    } else {
                        ToastUtils.showShort(mContext, R.string.str_no_sermsg);
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NONE) {
                    ToastUtils.showShort(SearchActivity.this, R.string.str_no_sermsg);
                }
                // Returned for empty input and other actions, so the editor's default handling
                // still applies.
                return false;
            }
        });
    }

    /**
     * Field handler created on the UI thread; it receives message 4, which is sent only by
     * getSearchData after the hot-word list has been parsed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // mList is emptied here, right before the parsed words are added, so cached
                    // words are replaced by the server list, not merged with it.
                    mList.clear();
                    // Rebuilds the cache in the same comma-terminated form that onCreate splits,
                    // e.g. words A and B become "A,B,".
                    StringBuffer strBuffer = new StringBuffer();
                    for (int i = 0; i < mList_seeks.size(); i++) {
                        mList.add(mList_seeks.get(i).getSeekName());
                        strBuffer.append(mList_seeks.get(i).getSeekName() + ",");
                    }
                    SharedPreferences.Editor editor = ZzShare.edit();
                    editor.putString("hotsearch", strBuffer.toString());
                    editor.apply();
                    // The adapter is built here only when no cache existed at startup. Otherwise
                    // onCreate already built it over the same mList, which is told of the new words.
                    if (hotsearch.equals("null")) {
                        GridLayoutManager layoutManager = new GridLayoutManager(SearchActivity.this, 4);
                        all_search.setLayoutManager(layoutManager);
                        mSearchAdapter = new RecyclerSearchAdapter(SearchActivity.this, mList);
                        all_search.setAdapter(mSearchAdapter);
                        mSearchAdapter.setOnItemClickLitener(new RecyclerSearchAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                setIntent(mList.get(position));
                            }
                        });
                    } else if (mSearchAdapter != null) mSearchAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Expects a JSON object whose res_code is 200 and whose "datas" array holds the hot words;
     * parsed beans go to mList_seeks for the handler.
     */
    private void getSearchData() {
        RequestParams rparams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotwords";
        JsonRes jsonRes = JsonRes.getInstance(mContext);
        jsonRes.getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        mList_seeks = JSON.parseArray(ary.toString(), SeekBean.class);
                        // onDestroy nulls the handler, so this check stops a late response from
                        // posting to a torn-down screen.
                        if (handler != null && !mContext.isFinishing()) {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        // Failure toasts appear only when there is no cache; with cached words the
                        // screen stays as is without notice.
                        if (hotsearch.equals("null")) {
                            ToastUtils.showShort(mContext, R.string.str_qqsb);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, which leaves the cached words on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (hotsearch.equals("null")) {
                    ToastUtils.showShort(mContext, R.string.str_qqsb);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.smssdk.gui.R.id.iv_clear://清空按钮
                // Setting empty text fires the text watcher, which also sends a suggestion request
                // for the empty string.
                et_put_identify.setText("");
                iv_clear.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
            case R.id.search_back: //返回键
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed only while the search field is attached to the input
                // method, and focus is moved to the back button first.
                if (inputMethodManager.isActive(et_put_identify)) {
                    search_back.requestFocus();
                    //收起键盘
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    KeyBoardUtils.closeKeybord(et_put_identify, this);
                }
                finish();
                // Replaces the default exit animation with a slide to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.xml_ll_comm://码商
                showComm();
                break;
            case R.id.xml_ll_buyer://买手
                showBuyer();
                break;
            case R.id.xml_ll_live://直播
                showLive();
                break;
            case R.id.empty_history_search://带确认的删除对话框
                suredelete();
                break;
        }
    }

    private void showLive() {
        // Each of the three tab methods sets position and gives only its own label the highlight
        // color, leaving the other two in the normal text color.
        position = 2;
        search_comm_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        search_buyer_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        search_live_tv.setTextColor(getResources().getColor(R.color.tabhost_text_color));
    }

    private void showBuyer() {
        position = 1;
        search_comm_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        search_buyer_tv.setTextColor(getResources().getColor(R.color.tabhost_text_color));
        search_live_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void showComm() {
        position = 0;
        search_comm_tv.setTextColor(getResources().getColor(R.color.tabhost_text_color));
        search_buyer_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        search_live_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void getVagueList(String strNmae) {
        // The typed text is appended directly to the SEARCH_VAGUE prefix to form the request URL.
        String url = ZzhtConstants.SEARCH_VAGUE + strNmae;
        // Old suggestions are cleared and the visible list refreshed before the request, so stale
        // entries do not show while waiting.
        mVagueList.clear();
        if (vagueAdapter != null) vagueAdapter.notifyDataSetChanged();
        RequestParams params = new RequestParams();
        // Sends the current user's token as a Bearer Authorization header.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // The response body is parsed as a bare JSON array of SearchVagueBean; a null or
                // empty result hides the list.
                mVagueList = JSON.parseArray(string, SearchVagueBean.class);
                if (mVagueList == null || mVagueList.isEmpty()) {
                    listView.setVisibility(View.GONE);
                } else {
                    initVagueAdapter();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    private void initVagueAdapter() {
        // A new adapter is needed because mVagueList now points to a different list than any
        // earlier adapter holds.
        vagueAdapter = null;
        vagueAdapter = new CommonAdapter<SearchVagueBean>(mContext, R.layout.search_vague_layout, mVagueList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchVagueBean item, int position) {
                viewHolder.setText(R.id.search_vague_list_text, "" + item.getSuggestion());
            }
        };
        listView.setAdapter(vagueAdapter);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the current mVagueList, which is the same list this adapter displays.
                setIntent(mVagueList.get(i).getSuggestion());
            }
        });
    }

    /**
     * 删除历史搜索记录的对话框
     **/
    private void suredelete() {
        deleteDialog = new Dialog(this, R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);
        deleteDialog.show();
        // The button with id quedig_zb_back_no performs the clearing; the one with id
        // quedig_zb_back_yes below only cancels the dialog.
        Button delete_yes = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The progress dialog is shown and dismissed within the same click handler, around
                // synchronous work.
                proDialog = new Dialog(SearchActivity.this, R.style.peogress_dialog);
                proDialog.setContentView(R.layout.progress_dialog);
                proDialog.show();
                history_list.clear();
                mHistoryAdapter.notifyDataSetChanged();
                SharedPreferences.Editor editor = ZzShare.edit();
                // Writing the sentinel back makes onResume hide the history section and sends the
                // next search through the first-save branch.
                editor.putString("history_shar", "null");
                editor.apply();
                search_tv_history.setVisibility(View.GONE);
                empty_history_search.setVisibility(View.GONE);
                proDialog.dismiss();
            }
        });
        Button delete_no = (Button) deleteDialog.findViewById(R.id.quedig_zb_back_yes);
        delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        });
    }

    /**
     * Shared by every selection path; it passes the keyword, the caller's default_search and the
     * current category to the result screen.
     */
    private void setIntent(final String keyword) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive(et_put_identify)) {
            et_put_identify.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Restarting input on the field after hiding makes the input method drop its current
            // session for it.
            inputMethodManager.restartInput(et_put_identify);
        }
        // A local handler, separate from the field one, so onDestroy's cleanup does not cancel
        // this launch.
        android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent(SearchActivity.this, SearchResultShowActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("default_search", default_search);
                intent.putExtra("position", position);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        };
        // Starts the result screen 90 ms later, giving the keyboard time to close first.
        handler.sendEmptyMessageDelayed(0, 90);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so entries saved during a search show up after returning from
        // the result screen.
        history_shar = ZzShare.getString("history_shar", "null");
        if (!history_shar.equals("null")) {
            String[] histories = history_shar.split(",");
            // Cleared before refilling so repeated resumes do not duplicate entries; "a,b,"
            // refills it as ["a","b"].
            history_list.clear();
            for (int i = 0; i < histories.length; i++) {
                history_list.add(histories[i]);
            }
            search_tv_history.setVisibility(View.VISIBLE);
            empty_history_search.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // A fresh adapter is built on each resume, and history clicks resolve against the
            // refilled history_list.
            mHistoryAdapter = new HistorySearchAdapter(this, history_list);
            history_search.setAdapter(mHistoryAdapter);
            history_search.setLayoutManager(linearLayoutManager);
            mHistoryAdapter.setOnItemClickLitener(new HistorySearchAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    setIntent(history_list.get(position));
                }
            });
        } else {
            search_tv_history.setVisibility(View.GONE);
            empty_history_search.setVisibility(View.GONE);
        }
    }

    /**
     * Drives both suggestions and the clear button from edits in the search field.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps a reference to the field's text for the emptiness check in afterTextChanged.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires a suggestion request on every change, including deletions and programmatic
            // clears.
            getVagueList(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty result hides both the suggestion list and the clear button; any other text
            // shows the button.
            if (temp.length() == 0) {
                listView.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
            } else {
                iv_clear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 4 and nulls the field so the hot-word callback's null check
        // skips posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
