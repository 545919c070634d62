/*
 * Lets the user pick a region in two levels from a JSON asset and sends the pick out over
 * EventBus. onCreate parses the whole asset once into provinces, and then one ListView and one
 * adapter show either the provinces or the cities of one province. The province field alone
 * records which level is on screen. Tapping a province that has cities opens its city level;
 * tapping a city, or a province with no cities, calls choose, which posts a Citybean and closes
 * the page.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.Citybean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地区（新增 / 编辑收货地址用）：先选省，再选市。
 * 选好后把 Citybean（name 省名，district_name 市名，code 地区编码）发到 EventBus，
 * 地址页据此拼出“省-市”和完整地址，本页关闭。
 * 地区数据与地址选择器共用 assets/address_region.json：[{name, code?, city:[{name, code?, ...}]}]。
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String REGION_ASSET = "address_region.json";

    private TextView tvTitle;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * This is the adapter's backing list. fill clears and refills this same instance, so the
     * adapter never needs replacing.
     */
    private final List<String> names = new ArrayList<String>();

    /**
     * Stays an empty array when loading the asset fails, so the page opens with nothing to pick
     * instead of crashing.
     */
    private JSONArray provinces = new JSONArray();
    /** 当前选中的省；为 null 时列表显示省份 */
    private JSONObject province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        tvTitle = (TextView) findViewById(R.id.city_tv_title);
        ImageView back = (ImageView) findViewById(R.id.city_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = (ListView) findViewById(R.id.city_listview);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The asset is read and parsed synchronously on the main thread before the first list is
        // shown.
        provinces = loadRegions(this);
        showProvinces();
    }

    private void showProvinces() {
        province = null;
        tvTitle.setText(R.string.str_city_choose_province);
        fill(provinces);
    }

    private void showCities(JSONObject p) {
        province = p;
        tvTitle.setText(p.optString("name"));
        JSONArray cities = p.optJSONArray("city");
        fill(cities == null ? new JSONArray() : cities);
    }

    private void fill(JSONArray list) {
        names.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null) {
                names.add(o.optString("name"));
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top, so going from a long province list to a city list doesn't keep
        // the old scroll offset.
        listView.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the index into provinces or into the current
        // province's city array.
        if (province == null) {
            JSONObject p = provinces.optJSONObject(position);
            if (p == null) {
                return;
            }
            JSONArray cities = p.optJSONArray("city");
            // For example, a province whose "city" is missing or [] is chosen at once with no
            // city: district_name ends up empty and the code is the province's own.
            if (cities == null || cities.length() == 0) {
                choose(p, null);
            } else {
                showCities(p);
            }
        } else {
            JSONArray cities = province.optJSONArray("city");
            JSONObject city = cities == null ? null : cities.optJSONObject(position);
            if (city != null) {
                choose(province, city);
            }
        }
    }

    private void choose(JSONObject p, JSONObject city) {
        Citybean bean = new Citybean();
        bean.setName(p.optString("name"));
        bean.setDistrict_name(city == null ? "" : city.optString("name"));
        // When a city was tapped, its code is used; otherwise the province code is used. optString
        // yields an empty string for a missing key.
        String code = city == null ? p.optString("code") : city.optString("code");
        bean.setCode(code == null ? "" : code);
        // Whoever is registered on EventBus for Citybean receives the result; this page keeps no
        // result of its own.
        EventBus.getDefault().post(bean);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    public void onBackPressed() {
        // From the city level, back returns to the province list instead of closing the page.
        if (province != null) {
            showProvinces();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads the whole asset into memory in 8 KB chunks and decodes it as UTF-8. A missing file or
     * malformed JSON is logged and yields an empty array.
     */
    private static JSONArray loadRegions(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(REGION_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        } finally {
            // The stream is closed on every path, including after a parse failure; an error from
            // close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
