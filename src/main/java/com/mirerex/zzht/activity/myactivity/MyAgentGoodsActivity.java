/*
 * Shows the current user's agent goods as a paged, sortable list fetched from the server,
 * optionally filtered by a goods name that arrives over EventBus. Each reload or sort change
 * resets the paging fields and calls setSerData, which builds the query URL from goodsName,
 * intSort, intStart and intAmount and sends it with the user's bearer token. The reply lands in
 * dataList, entries without agent goods are dropped, and mHandler then replaces or extends mList,
 * the list the adapter shows. isClick is shared by the sort controls and the scroll listener, so
 * neither starts a request until a reply or error sets it back.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.adapter.MyAgentLiveGoodsAdapter;
import com.mirerex.zzht.bean.AgentLiveEvent;
import com.mirerex.zzht.bean.MyAgentGoodsBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的代理商品界面
 *
 */
public class MyAgentGoodsActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	private Intent intent;
	private String strHttpUrl = "";// 接口地址
	private String goodsName = "";// 名称
	private String strHttpUrlGoods = "";// 接口地址

	/**
	 * Row offset sent as start; scroll paging adds 20 to it and every reload resets it to 0.
	 */
	private int intStart = 0;// 起始条数
	private int intAmount = 20;// 请求条数
	/**
	 * Sort code sent as sort; the price control switches between 1 and 2, and search and cancel
	 * restore 3.
	 */
	private int intSort = 3;// 0 综合 1、2 价格 3 销量

	// 商品组信息
	private ImageView imgCancel, imgJG;
	private TextView textJG, textSearch;
	private LinearLayout linSearch, linJG;
	private Button butZH, butXL;

	// 商品相关的信息
	private List<MyAgentGoodsBean> dataList = new ArrayList<MyAgentGoodsBean>();
	/**
	 * mList is the list the adapter displays; dataList holds only the latest page and is replaced
	 * by a new list object on each reply.
	 */
	private List<MyAgentGoodsBean> mList = new ArrayList<MyAgentGoodsBean>();

	private List<String> gIdList = new ArrayList<String>();
	private List<String> imgList = new ArrayList<String>();

	/**
	 * isClick is false while a request started by a sort tap or by scrolling is pending; both
	 * success and error set it back to true.
	 */
	private boolean isOne = true, isClick = true;

	// 商品数据展示
	private ListView listView;
	private MyAgentLiveGoodsAdapter adapter;

	private Dialog proDialog;
	private TemplateTitle templateTitle;
	private View emptyView;//空布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_agent_goods);
		mContext = this;
		// Paired with the unregister in onDestroy, so setAgentGoods receives events only while the
		// activity exists.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.agentlive_go_search2:// 搜索
				Intent intent = new Intent(mContext, SearchBaseActivity.class);
				startActivity(intent);
				break;
			case R.id.agentlive_btn_zh2:// 综合

				// Ignored while a request is pending, so a tap cannot start a second request
				// before the reply resets isClick.
				if (isClick) {
					isClick = false;
					butZH.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
					butXL.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					imgJG.setImageResource(R.drawable.apply_mr_img);

					dataList.clear();
					adapter.notifyDataSetChanged();
					intStart = 0;
					intAmount = 20;
					intSort = 0;
					setSerData();
				}

				break;
			case R.id.agentlive_btn_xl2:// 销量

				if (isClick) {
					isClick = false;
					butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
					butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					imgJG.setImageResource(R.drawable.apply_mr_img);

					mList.clear();
					adapter.notifyDataSetChanged();
					intStart = 0;
					intAmount = 20;
					intSort = 3;

					setSerData();
				}

				break;
			case R.id.agentlive_lin_jg2:// 价格

				if (isClick) {
					isClick = false;
					butXL.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
					textJG.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));

					mList.clear();
					adapter.notifyDataSetChanged();
					intStart = 0;
					intAmount = 20;
					// Repeated taps switch the price order: from any other sort the first tap
					// gives 1 with the up arrow, the next gives 2 with the down arrow, then 1
					// again.
					if (intSort != 1) {
						intSort = 1;
						imgJG.setImageResource(R.drawable.apply_top_img);
					} else {
						intSort = 2;
						imgJG.setImageResource(R.drawable.apply_dom_img);
					}

					setSerData();
				}

				break;
			// Not guarded by isClick: drops goodsName, hides the close icon and reloads the first
			// page sorted by sales.
			case R.id.agent_live_goods_search_img_close2:// 消除

				goodsName = "";
				textSearch.setText("搜索优选商城商品");
				butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
				butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
				textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
				imgJG.setImageResource(R.drawable.apply_mr_img);

				textSearch.setText("");
				imgCancel.setVisibility(View.GONE);

				mList.clear();
				adapter.notifyDataSetChanged();
				intStart = 0;
				intSort = 3;

				setSerData();

				break;
			default:
				break;
		}
	}

	/**
	 * 更新数据
	 *
	 * @param agentGoods
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setAgentGoods(AgentLiveEvent agentGoods) {
		// Only type 2 events are handled; their goods name becomes the search term shown in the
		// bar, and the first page is reloaded sorted by sales.
		if (agentGoods.getIntType() == 2) {
			textSearch.setText(agentGoods.getGoodsName());
			goodsName = agentGoods.getGoodsName();
			butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
			butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
			textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
			imgJG.setImageResource(R.drawable.apply_mr_img);
			imgCancel.setVisibility(View.VISIBLE);

			dataList.clear();
			mList.clear();

			adapter.notifyDataSetChanged();

			intSort = 3;
			intStart = 0;
			setSerData();
		}
	}

	private void initViews() {
		// 加载数据
		proDialog = new Dialog(mContext, R.style.peogress_dialog);
		proDialog.setContentView(R.layout.progress_dialog);
		proDialog.show();
		emptyView = findViewById(R.id.emptyview);
		listView = (ListView) findViewById(R.id.agentlive_goods_listview2);
		templateTitle = (TemplateTitle) findViewById(R.id.agentlive_title2);
		linSearch = (LinearLayout) findViewById(R.id.agentlive_go_search2);
		butZH = (Button) findViewById(R.id.agentlive_btn_zh2);
		butXL = (Button) findViewById(R.id.agentlive_btn_xl2);
		textJG = (TextView) findViewById(R.id.agentlive_btn_jg2);
		textSearch = (TextView) findViewById(R.id.agent_live_goods_search_text2);
		imgJG = (ImageView) findViewById(R.id.agentlive_img_jg2);
		linJG = (LinearLayout) findViewById(R.id.agentlive_lin_jg2);
		imgCancel = (ImageView) findViewById(R.id.agent_live_goods_search_img_close2);

		imgCancel.setOnClickListener(this);
		linSearch.setOnClickListener(this);
		butZH.setOnClickListener(this);
		butXL.setOnClickListener(this);
		linJG.setOnClickListener(this);

		// The adapter is bound to mList, so rows appear only after the handler changes mList and
		// calls notifyDataSetChanged.
		adapter = new MyAgentLiveGoodsAdapter(mContext, mList);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (dataList == null) {
					return;
				}

				// Loads the next page when the last visible row is within three of the end, the
				// filtered last page had at least 20 rows, and no request is pending; e.g. 20
				// rows, first visible 10 and 8 visible gives 18 >= 17, so start becomes 20.
				if ((visibleItemCount + firstVisibleItem >= totalItemCount - 3) && dataList.size() >= 20 && isClick) {
					isClick = false;// 滑动加载的开关
					intStart = intStart + 20;
					setSerData();
				}
			}
		});

		setSerData();
	}

	/**
	 * 加载数据
	 */
	private void setSerData() {

		// goodsName is added as a query parameter only when it is non-empty; both URLs end with
		// the shared device info string.
		if (goodsName.equals("")) {

			strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/agent/queryAgentGoodsByUserId?" + "sort=" + intSort + "&start="
					+ intStart + "&amount=" + intAmount + "&" + SplaActivity.URL_DEVICE_INFO;

		} else {
			strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/agent/queryAgentGoodsByUserId?" + "sort=" + intSort + "&start=" + intStart + "&amount=" + intAmount
					+ "&goodsName=" + goodsName + "&" + SplaActivity.URL_DEVICE_INFO;
		}
		RequestParams params = new RequestParams();
		// Every request carries the current user's token as a bearer Authorization header.
		params.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
		JsonRes.getServiceData(params,strHttpUrl, new JsonCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					// If parsing throws, dataList stays the just-cleared list; if it returns null,
					// the check below puts in an empty list, so later code never sees null.
					dataList.clear();
					dataList = JSON.parseArray(result, MyAgentGoodsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dataList == null) {
					dataList = new ArrayList<MyAgentGoodsBean>();
				}

				isClick = true;
				if (proDialog != null) {
					proDialog.dismiss();
				}
				if (dataList.size() != 0) {
					// 过滤掉agentGoods为空的数据
					for (int i = dataList.size() - 1; i >= 0; i--) {
						if (dataList.get(i).getAgentGoods() == null){
							dataList.remove(i);
						}
					}
					// A zero offset means a fresh load, so 200 replaces mList; any other offset is
					// a further page, so 300 appends.
					if (intStart == 0) {
						mHandler.sendEmptyMessage(200);

					} else {
						mHandler.sendEmptyMessage(300);
					}
				} else {
					// An empty reply only attaches the empty view; mList keeps the rows it already
					// showed.
					listView.setEmptyView(emptyView);
				}
			}

			@Override
			public void onError(int code, String message) {
				if(proDialog!=null){
					proDialog.dismiss();
				}
				isClick = true;
				listView.setEmptyView(emptyView);
			}
		});
	}

	/**
	 * Created without a looper argument on the activity's thread, so messages are handled on the
	 * main thread; dataList is read when the message is handled, not when it is sent.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 200:

					// Filtering can empty a first page; then the empty view is attached and mList
					// is left as it was.
					if (dataList.isEmpty()) {
						listView.setEmptyView(emptyView);
					} else {
						mList.clear();
						mList.addAll(dataList);
						adapter.notifyDataSetChanged();
					}

					break;
				case 300:
					// Appends the new page after the rows already shown.
					mList.addAll(dataList);
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
		}

		;
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gIdList = null;
		imgList = null;
		// Removes the subscriber registered in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
