/*
 * Implements a four-level region picker built on one list. positions holds the chosen index for
 * each level, with -1 for none; level is the level on screen and current holds its options. A row
 * tap records the index, clears every deeper level, and then either moves down one level or
 * reports the result when there are no children or the street level is reached. Tapping a tab
 * jumps back to an earlier level through showLevel, which refuses any level whose parent has not
 * been chosen. Names are always looked up again by walking positions through the shared region
 * data, so positions is the only selection state.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区/街道 四级地址选择：上面一排已选的各级（点哪级回到哪级重选），下面列出当前级可选项。
 * 地区数据来自 assets/address_region.json：[{name, city:[{name, area:[{name, street:[name...]}]}]}]；
 * 区下没有街道时选到区即完成（street 为 null）。
 */
public class AddressSelectorEdit extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * These level numbers also serve as indexes into tabs and positions.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;
    private static final String REGION_ASSET = "address_region.json";

    /**
     * Holds the parsed region tree shared by all instances; it is loaded on first use and then
     * kept.
     */
    private static JSONArray sRegions;

    private final TextView[] tabs = new TextView[4];
    private View indicator;
    private ListView listView;
    private final LevelAdapter adapter = new LevelAdapter();

    private int level = PROVINCE;
    /**
     * Each entry is the chosen index within the list under the parent chosen at the level above. A
     * deeper entry is only valid while the shallower entries are unchanged.
     */
    private final int[] positions = {-1, -1, -1, -1};
    /**
     * Never null; at worst it is empty.
     */
    private JSONArray current = new JSONArray();

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;

    /**
     * These defaults apply until the color setters replace them with colors resolved from
     * resources.
     */
    private int textSelectedColor = Color.parseColor("#E74C3C");
    private int textUnSelectedColor = Color.parseColor("#333333");
    private float textSize = 14;

    public AddressSelectorEdit(Context context) {
        this(context, null);
    }

    public AddressSelectorEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.address_selector_edit, this, true);
        tabs[PROVINCE] = (TextView) findViewById(R.id.tv_selector_province);
        tabs[CITY] = (TextView) findViewById(R.id.tv_selector_city);
        tabs[COUNTY] = (TextView) findViewById(R.id.tv_selector_county);
        tabs[STREET] = (TextView) findViewById(R.id.tv_selector_street);
        indicator = findViewById(R.id.selector_indicator);
        listView = (ListView) findViewById(R.id.lv_selector);
        ImageView close = (ImageView) findViewById(R.id.iv_selector_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Starts at the province level with nothing chosen; on the first instance this also loads
        // the region data.
        showLevel(PROVINCE);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    public void setTextSize(float sizeSp) {
        this.textSize = sizeSp;
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        // Rows read textSize in getView, so the refresh applies the new size to the list items
        // too.
        adapter.notifyDataSetChanged();
    }

    /** @param colorRes 颜色资源 id */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(getResources().getColor(colorRes));
    }

    /** @param colorRes 颜色资源 id */
    public void setTextSelectedColor(int colorRes) {
        this.textSelectedColor = getResources().getColor(colorRes);
        refreshTabs();
    }

    /** @param colorRes 颜色资源 id */
    public void setTextUnSelectedColor(int colorRes) {
        this.textUnSelectedColor = getResources().getColor(colorRes);
        refreshTabs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        positions[level] = position;
        // For example, choosing a different city while a county and a street are chosen resets
        // both to -1, so earlier deeper picks never combine with the new parent.
        for (int i = level + 1; i < positions.length; i++) {
            positions[i] = -1;
        }
        JSONArray next = childrenOf(level, position);
        // A county whose street array is missing or empty finishes at that point with a null
        // street. A tap at the street level always finishes.
        if (level < STREET && next != null && next.length() > 0) {
            showLevel(level + 1);
        } else {
            // Refreshes first, so the tapped row and its tab show the final pick before the
            // listeners run.
            refreshTabs();
            adapter.notifyDataSetChanged();
            finishSelect();
        }
    }

    /** 显示某一级的可选项；前面各级必须已选 */
    private void showLevel(int newLevel) {
        // Tapping the county tab while the city is -1, for example, does nothing.
        if (newLevel > PROVINCE && positions[newLevel - 1] < 0) {
            return;
        }
        level = newLevel;
        // Province options come from the root of the tree; every other level lists the children of
        // the chosen parent.
        current = newLevel == PROVINCE ? regions(getContext()) : childrenOf(newLevel - 1, positions[newLevel - 1]);
        if (current == null) {
            current = new JSONArray();
        }
        refreshTabs();
        adapter.notifyDataSetChanged();
        // When returning to a level, the list scrolls to the earlier pick.
        if (positions[level] >= 0) {
            listView.setSelection(positions[level]);
        }
    }

    /** level 级第 position 项的下一级列表 */
    private JSONArray childrenOf(int lvl, int position) {
        // Returns null when the parent is unchosen or out of range; showLevel turns that null into
        // an empty list.
        JSONObject node = node(lvl, position);
        if (node == null) {
            return null;
        }
        switch (lvl) {
            case PROVINCE:
                return node.optJSONArray("city");
            case CITY:
                return node.optJSONArray("area");
            case COUNTY:
                return node.optJSONArray("street");
            default:
                return null;
        }
    }

    /** 按已选位置找到某一级的节点；街道是字符串，包成 {name} */
    private JSONObject node(int lvl, int position) {
        if (position < 0) {
            return null;
        }
        JSONArray list = regions(getContext());
        // Walks down from the root using the chosen index at each shallower level. For lvl COUNTY
        // with positions {3, 0, ...}, this reaches root[3].city[0].area and then takes position
        // within that list.
        for (int i = PROVINCE; i < lvl; i++) {
            JSONObject parent = list == null ? null : list.optJSONObject(positions[i]);
            if (parent == null) {
                return null;
            }
            list = i == PROVINCE ? parent.optJSONArray("city")
                    : i == CITY ? parent.optJSONArray("area") : parent.optJSONArray("street");
        }
        // A missing list or an out-of-range position gives null instead of an exception.
        if (list == null || position >= list.length()) {
            return null;
        }
        // Streets are plain strings in the data; wrapping each one lets callers read name the same
        // way at every level.
        if (lvl == STREET) {
            JSONObject street = new JSONObject();
            try {
                street.put("name", list.optString(position));
            } catch (org.json.JSONException ignored) {
            }
            return street;
        }
        return list.optJSONObject(position);
    }

    private String nameOf(int lvl) {
        JSONObject node = node(lvl, positions[lvl]);
        return node == null ? null : node.optString("name");
    }

    /**
     * The ids are list positions, not codes from the data. For example, a finished pick of {3, 0,
     * 5, -1} gives a county with id 5 and a null street.
     */
    private void finishSelect() {
        Province province = null;
        City city = null;
        County county = null;
        Street street = null;
        if (positions[PROVINCE] >= 0) {
            province = new Province();
            province.id = positions[PROVINCE];
            province.name = nameOf(PROVINCE);
        }
        if (positions[CITY] >= 0) {
            city = new City();
            city.id = positions[CITY];
            city.name = nameOf(CITY);
        }
        if (positions[COUNTY] >= 0) {
            county = new County();
            county.id = positions[COUNTY];
            county.name = nameOf(COUNTY);
        }
        if (positions[STREET] >= 0) {
            street = new Street();
            street.id = positions[STREET];
            street.name = nameOf(STREET);
        }
        // The position listener runs before the address listener.
        if (selectorAreaPositionListener != null) {
            selectorAreaPositionListener.selectorAreaPosition(positions[PROVINCE], positions[CITY],
                    positions[COUNTY], positions[STREET]);
        }
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(province, city, county, street);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            String name = positions[i] >= 0 ? nameOf(i) : null;
            // A tab other than the current one shows only when it has a pick and the level above
            // it has one as well.
            boolean reachable = i == PROVINCE || positions[i - 1] >= 0 && (i != level || current.length() > 0);
            if (i == level) {
                tabs[i].setVisibility(VISIBLE);
                // The current level's tab shows its pick, or the choose prompt when nothing is
                // picked yet.
                tabs[i].setText(name == null ? getContext().getString(R.string.address_selector_choose) : name);
                tabs[i].setTextColor(textSelectedColor);
            } else if (name != null && reachable) {
                tabs[i].setVisibility(VISIBLE);
                tabs[i].setText(name);
                tabs[i].setTextColor(textUnSelectedColor);
            } else {
                tabs[i].setVisibility(GONE);
            }
        }
    }

    /** 读入地区数据（只读一次） */
    private static synchronized JSONArray regions(Context context) {
        // Synchronized, so concurrent first calls parse the file only once. On failure an empty
        // array is returned but not cached, so the next call tries again.
        if (sRegions == null) {
            try {
                InputStream in = context.getAssets().open(REGION_ASSET);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                // The whole file is buffered and decoded as UTF-8 before parsing.
                sRegions = new JSONArray(out.toString("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONArray();
            }
        }
        return sRegions;
    }

    private class LevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return current.length();
        }

        @Override
        public Object getItem(int position) {
            return current.opt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_selector, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_address_item);
            Object item = current.opt(position);
            // Items are objects with a name field, except at the street level, where they are
            // plain strings.
            tv.setText(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Highlights the row that matches this level's pick.
            boolean selected = positions[level] == position;
            tv.setTextColor(selected ? textSelectedColor : textUnSelectedColor);
            return convertView;
        }
    }

    /** 点了关闭 */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /** 选完时各级所选的位置（未选的级为 -1） */
    public interface onSelectorAreaPositionListener {
        /**
         * Each argument is the list position chosen at that level, and -1 for levels never
         * reached.
         */
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }
}
