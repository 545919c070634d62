/*
 * Lets the user pick a place for a video by searching points of interest near a city and returns
 * the choice to the activity that started it. The caller passes a city name, a coordinate and an
 * initial result list, which onCreate reads before building the list, because the adapter needs
 * them. Typed text triggers a Baidu city search, and results replace the adapter's rows in
 * onGetPoiResult. Tapping a row, or the switch button, finishes with result code 200 and the place
 * name and coordinates as extras.
 */
package com.mirerex.zzht.activity.video.editer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class EditVideoLocationActivity extends BaseAPPCompatActivity implements OnGetPoiSearchResultListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PositionAdapter adapter;

    /**
     * Holds the caller's city name at first, then the most recently typed search text.
     */
    private String citystr;
    /**
     * Default point that initData overwrites with the "latLng" extra.
     */
    LatLng latLng = new LatLng(39.92235, 116.380338);
    int radius = 100000;

    private PoiSearch mPoiSearch;

    private ArrayList<PoiInfo> mList;

    /**
     * Starts this screen with request code 100; the caller should read result code 200 in
     * onActivityResult.
     */
    public static void actionPositionActivity(Activity context, String cityName, LatLng latLng, ArrayList<PoiInfo> mList) {
        Intent sIntent = new Intent(context, EditVideoLocationActivity.class);
        sIntent.putExtra("citystr", cityName);
        sIntent.putExtra("latLng", latLng);
        sIntent.putParcelableArrayListExtra("poiList"
                , mList);
        context.startActivityForResult(sIntent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_location);
        ButterKnife.bind(this);
        // initData must run first, because initView hands mList and latLng to the adapter.
        initData();
        initView();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        Log.i("--->>", "onGetPoiResult: " + poiResult);
        // A null result and a not-found error both end with the same toast, and the current rows
        // are kept.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort(EditVideoLocationActivity.this, "未找到结果");
            return;
        } else {
            if (poiResult.getAllPoi() == null) {
                ToastUtils.showShort(EditVideoLocationActivity.this, "未找到结果");
            } else {
                // The new page of results replaces the old rows in place, inside the adapter's own
                // list.
                adapter.getDatas().clear();
                adapter.getDatas().addAll(poiResult.getAllPoi());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    public void searchButtonProcess() {
        Log.i("--->>", "searchButtonProcess: " + latLng.toString() + "\n" + citystr);
        // The typed text is used as the keyword within the caller's city, and only the first page
        // of results is asked for.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(getIntent().getStringExtra("citystr"))
                .keyword(citystr)
                .pageNum(0));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The launching intent is reused as the result, so the caller's original extras come back
        // alongside the choice.
        Intent intent = getIntent();
        PoiInfo info = adapter.getDatas().get(position);
        intent.putExtra("city", info.name);
        // Coordinates are added only when the place has a location; otherwise the result carries
        // just the name.
        if (info.location != null) {
            intent.putExtra("latitude", info.location.latitude);
            intent.putExtra("longitude", info.location.longitude);
        }
        setResult(200, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    private void initView() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without an initial list, the adapter starts empty.
        adapter = new PositionAdapter(this, mList == null ? new ArrayList<PoiInfo>() : mList);
        adapter.setOnItemClickListener(this);
        adapter.setLatLng(latLng);
        recyclerView.setAdapter(adapter);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; any other
                // action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Concatenation turns the editable text into a String, so empty input becomes
                    // an empty keyword.
                    citystr = "" + editSearch.getText();
                    searchButtonProcess();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        citystr = getIntent().getStringExtra("citystr");
        latLng = getIntent().getParcelableExtra("latLng");
        mList = getIntent().getParcelableArrayListExtra("poiList");
    }

    @OnClick({R.id.tv_search, R.id.tv_location_switch,R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                citystr = "" + editSearch.getText();
                searchButtonProcess();
                break;

            // Clears the chosen place by returning an empty name and zero coordinates through the
            // same result code.
            case R.id.tv_location_switch:
                Intent intent = getIntent();
                intent.putExtra("city", "");
                intent.putExtra("latitude", 0);
                intent.putExtra("longitude", 0);
                setResult(200, intent);
                finish();
                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search instance created in initView.
        mPoiSearch.destroy();
        super.onDestroy();
    }
}
