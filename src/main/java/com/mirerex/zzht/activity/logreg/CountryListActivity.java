/*
 * Lets the user pick a country or region from a string-array resource and returns its dialing code
 * to the caller. Each entry is split on a comma into a name and a code. The list shows both, and a
 * second list keeps the codes in the same order, so a clicked row's position maps straight to its
 * code.
 */
package com.mirerex.zzht.activity.logreg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区：返回所选的区号（extra "countrycode"，如 "86"）
 */
public class CountryListActivity extends BaseAPPCompatActivity {

    /**
     * Parallel to the adapter's rows: index i holds the code of row i.
     */
    private final List<String> mCodes = new ArrayList<>();

    public static Intent makeIntent(Context context) {
        return new Intent(context, CountryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        List<String> names = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.country_code_list)) {
            // Each entry must have the form name,code. For example, "X,86" shows as "X  +86" and
            // stores "86".
            String[] parts = item.split(",");
            names.add(parts[0] + "  +" + parts[1]);
            mCodes.add(parts[1]);
        }
        ListView listView = (ListView) findViewById(R.id.lv_country);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position indexes mCodes directly because both lists were filled in the same
                // loop.
                data.putExtra("countrycode", mCodes.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
