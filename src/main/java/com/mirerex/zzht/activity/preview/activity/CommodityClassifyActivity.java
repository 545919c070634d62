/*
 * Shows the top-level goods catalog. onCreate shows a progress dialog and starts an HTTPS request.
 * The callback parses the response's "datas" array into mList, then posts message 200 to the
 * handler, which builds the adapter on the main thread. A transport failure posts 400, and the
 * handler re-requests until three attempts have failed. Tapping a row opens the second-level
 * classify screen with that entry's catalog id and name.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.ClassifyAdapter;
import com.mirerex.zzht.bean.CatalogBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类页面
 */
public class CommodityClassifyActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Holds the most recently created instance and is assigned in onCreate.
	 */
	public static CommodityClassifyActivity Classify_one;

	private TextView new_commodity_classify_back;

	private ListView commodity_classify_list;
	private Intent intent;
	private ClassifyAdapter adapter;
	private List<CatalogBean> mList = new ArrayList<CatalogBean>();
	private Dialog loadDialog;
	/**
	 * Counts failed requests and is compared against 3 in the 400 branch.
	 */
	private int index_num = 0;
	/**
	 * Read from the launching intent's "authority" extra, defaulting to 0, and forwarded unchanged
	 * to the next screen.
	 */
	private int authority = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_classify);
		AppManager.getAppManager().addActivity(this);
		authority = getIntent().getIntExtra("authority", 0);
		Classify_one = this;
		loadDialog = new Dialog(CommodityClassifyActivity.this, R.style.peogress_dialog);
		loadDialog.setContentView(R.layout.progress_dialog);
		loadDialog.show();
		getData();
		initView();

	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// Each success replaces the adapter, so list rows always match the current mList.
			case 200:
				loadDialog.dismiss();
				adapter = new ClassifyAdapter(CommodityClassifyActivity.this, mList);
				commodity_classify_list.setAdapter(adapter);
				break;
			case 400:
				// 请求失败时最多重试，共请求三次
				index_num++;
				// Trace: the first failure makes index_num 1 and retries, and the second makes it
				// 2 and retries. The third makes it 3, so the dialog closes and a toast shows,
				// giving three requests in total.
				if (index_num < 3) {
					getData();
				} else {
					loadDialog.dismiss();
					Toast.makeText(CommodityClassifyActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	private void getData() {

		RequestParams rparams = new RequestParams();
		HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodscatalog", rparams,
				new StringHttpRequestCallback() {

					@Override
					protected void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject obj = new JSONObject(s);
							int res_code = obj.getInt("res_code");
							if (res_code == 200) {
								JSONArray ary = obj.getJSONArray("datas");
								// Replaces mList with a new list, and the click listener reads
								// positions from this same list.
								mList = JSON.parseArray(ary.toString(), CatalogBean.class);
								handler.sendEmptyMessage(200);
							} else {
								// A server-side error code closes the dialog and shows a toast
								// without retrying, unlike a transport failure.
								loadDialog.dismiss();
								Toast.makeText(CommodityClassifyActivity.this, "获取分类失败！",
										Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						super.onFailure(errorCode, msg);
						// Routes network-level failures to the handler's retry branch.
						handler.sendEmptyMessage(400);
					}
				});

	}

	private void initView() {
		new_commodity_classify_back = (TextView) findViewById(R.id.new_commodity_classify_back);
		new_commodity_classify_back.setOnClickListener(this);
		commodity_classify_list = (ListView) findViewById(R.id.commodity_classify_list);
		commodity_classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(CommodityClassifyActivity.this, CommodityClassifyTwoActivity.class);
				// Passes the tapped entry's catalog id under "classify_two" and its name under
				// "catalogname".
				intent.putExtra("classify_two", mList.get(position).getCatalogId());
				intent.putExtra("catalogname", mList.get(position).getName() + "");
				intent.putExtra("authority", authority);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_commodity_classify_back:
			finish();
			// 0 means no enter animation for the screen being revealed, while this one slides out
			// to the right.
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}

}
