/*
 * Edits the spec/price/stock entries that arrive in the intent, showing their names in a grid and
 * their details in a list whose two adapters share the one list_pns instance. Name edits in the
 * grid go through MyTextWatcher, which writes into that shared list and posts a handler message to
 * refresh the list. Adding or deleting an entry refreshes both views, and deleted entries that
 * carry a sizeId are gathered in delete_list. The confirm button validates every entry before
 * posting a PriceNumTo with both lists over EventBus and finishing. The back button instead asks
 * whether to post the lists unchecked or leave without posting.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.StandardStockAdapter;
import com.mirerex.zzht.bean.PriceNumBean;
import com.mirerex.zzht.bean.PriceNumTo;
import com.mirerex.zzht.utils.MyGridView;
import com.mirerex.zzht.utils.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览界面----编辑抽屉 -----规格 ---库存
 */

public class StandardStockActivity extends BaseActivity implements View.OnClickListener {
	private ImageView standard_stock_iv_back;
	/**
	 * Shared by reference with both adapters, so any add, remove or edit here is what both views
	 * render on their next refresh.
	 */
	private List<PriceNumBean>list_pns = new ArrayList<>();
	/**
	 * Collects removed entries that have a non-empty sizeId; it is posted alongside list_pns and
	 * starts from the intent's "list_delete" copy.
	 */
	private List<PriceNumBean>delete_list = new ArrayList<>();
	private StandardStockAdapter standard_adapter;
	private MyListView listview;
	private MyGridView gridview;
	private SpecificationAdapter adapter;
	private TextView tv_add_standard_stock;
	private Dialog is_save_dialog;
	private List<PriceNumBean>list_old;
	private List<PriceNumBean>old_delete_list = new ArrayList<>();

	/**
	 * Created on the main thread, so it runs the adapter refreshes on the UI thread: 44 follows an
	 * add, 45 a delete (both views), and 46 a name edit (list only).
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 这个 handleMessage放在主线程运行
			super.handleMessage(msg);
			switch (msg.what) {
				case 44:
					adapter.notifyDataSetInvalidated();
					standard_adapter.notifyDataSetInvalidated();
					break;
				case 45:
					adapter.notifyDataSetInvalidated();
					standard_adapter.notifyDataSetInvalidated();
					Log.i("sssd","删除item 刷新成功");
					break;
				case 46:
					standard_adapter.notifyDataSetInvalidated();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_stock);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Both extras are read without a null check, so the caller must always send "list_pn" and
		// "list_delete".
		list_old = (List<PriceNumBean>)getIntent().getSerializableExtra("list_pn");
		old_delete_list =  (List<PriceNumBean>)getIntent().getSerializableExtra("list_delete");
		if(old_delete_list.size()>0){
			delete_list.clear();
			for(int i=0;i<old_delete_list.size();i++){
				delete_list.add(old_delete_list.get(i));
			}
		}
		if(list_old.size()>0){
			list_pns.clear();
			// Copies the element references into list_pns rather than adopting list_old itself, so
			// later adds and removes do not change list_old, though edits to a shared entry show
			// in both.
			for(int i=0;i<list_old.size();i++){
				list_pns.add(list_old.get(i));
			}
		}
		initView();
	}

	private void initView() {
		standard_stock_iv_back = (ImageView)findViewById(R.id.standard_stock_iv_back);
		standard_stock_iv_back.setOnClickListener(this);
		tv_add_standard_stock = (TextView)findViewById(R.id.tv_add_standard_stock);
		tv_add_standard_stock.setOnClickListener(this);
		listview = (MyListView)findViewById(R.id.listview);
		standard_adapter = new StandardStockAdapter(list_pns,StandardStockActivity.this);
		listview.setAdapter(standard_adapter);

		gridview = (MyGridView)findViewById(R.id.newtwolive_gridview);
		adapter = new SpecificationAdapter(list_pns,StandardStockActivity.this,handler);
		gridview.setAdapter(adapter);
		// The grid has one more cell than entries, and the cell at index list_pns.size() is the
		// add-custom-spec cell.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//最后一个为设置自定义规格
				if (list_pns.size() == position){
					if(list_pns.size()==0){
						list_pns.add(new PriceNumBean("","",""));
						handler.sendEmptyMessage(44);
					}else if(list_pns.size()>0) {
						// A new blank entry is added only when the previous entry has a name,
						// price and stock; for example, with 2 entries, tapping position 2 checks
						// entry 1.
						if (!(list_pns.get(position - 1).getNum().equals("") || list_pns.get(position - 1).getPrice().equals("") || list_pns.get(position - 1).getName().equals(""))) {
							list_pns.add(new PriceNumBean("","",""));
							handler.sendEmptyMessage(44);
						} else {
							Toast.makeText(StandardStockActivity.this, "请填写价格和库存", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// Must be registered before any delete button is tapped, because SpecificationAdapter
		// calls this listener without a null check.
		adapter.setOnItemClickLitener(new SpecificationAdapter.OnItemClickLitener
				() {
			@Override
			public void onItemClick ( View view,int position){
				//每个item单独的删除
				if (position != list_pns.size() + 1) {
					// An entry without a sizeId is simply dropped; one with a sizeId is also
					// queued in delete_list so the receiver of PriceNumTo can see it was removed.
					if(list_pns.get(position).getSizeId()!= null&&!list_pns.get(position).getSizeId().equals("")){
						delete_list.add(list_pns.get(position));
					}
					// Clears num and price on the object itself before removing it, so any other
					// list still holding the same entry sees it emptied.
					list_pns.get(position).setNum("");
					list_pns.get(position).setPrice("");
					list_pns.remove(position);
					Log.i("sssd", "删除了" + position);
					handler.sendEmptyMessage(45);

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.standard_stock_iv_back:
				//返回按钮
				is_save_dialog = new Dialog(StandardStockActivity.this, R.style.dialog);
				is_save_dialog.setContentView(R.layout.back_save_dialog);
				is_save_dialog.show();
				Button btn_no = (Button)is_save_dialog.findViewById(R.id.back_save_no);
				Button btn_yes = (Button)is_save_dialog.findViewById(R.id.back_save_yes);
				btn_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						is_save_dialog.dismiss();
						finish();
						overridePendingTransition(0,R.anim.base_slide_right_out);
					}
				});
				btn_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						is_save_dialog.dismiss();
						EventBus.getDefault().post(new PriceNumTo(list_pns,delete_list));
						finish();
						overridePendingTransition(0,R.anim.base_slide_right_out);
					}
				});
				break;
			case R.id.tv_add_standard_stock:
				//确定
				makeSure();
				break;
		}
	}

	private void makeSure() {
		//保存
		if(list_pns!=null&&list_pns.size()>0){
			// Entries are checked in order and each rule stops at the first failure with a toast,
			// so nothing is posted until every entry passes.
			for(int i=0;i<list_pns.size();i++){
				PriceNumBean priceNumBean = list_pns.get(i);

				if(TextUtils.isEmpty(priceNumBean.getName())){
					Toast.makeText(StandardStockActivity.this, "请输入规格名称", Toast.LENGTH_SHORT).show();
					return;
				}

				if(TextUtils.isEmpty(priceNumBean.getNum())||TextUtils.isEmpty(priceNumBean.getPrice())){
					Toast.makeText(StandardStockActivity.this, "请输入商品价格、数量", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(priceNumBean.getPtPrice())||TextUtils.isEmpty(priceNumBean.getPtNum())){
					Toast.makeText(StandardStockActivity.this, "请输入商品拼团价格和拼团人数", Toast.LENGTH_SHORT).show();
					return;
				}

				if(TextUtils.isEmpty(priceNumBean.getMembershipPrice())){
					Toast.makeText(StandardStockActivity.this, "请输入商品的会员价", Toast.LENGTH_SHORT).show();
					return;
				}

				// A value that does not parse as a number shows a toast and stops, so nothing is
				// posted.
				try {
					// Prices parse as floats and the group size as an int; for example price "10"
					// with group price "12" fails because 12 > 10, while equal values pass since
					// the test is strict.
					float priceTemp = Float.parseFloat(priceNumBean.getPrice());
					float vipPrice = Float.parseFloat(priceNumBean.getMembershipPrice());
					float ptPriceTemp = Float.parseFloat(priceNumBean.getPtPrice());
					if(ptPriceTemp > priceTemp){
						Toast.makeText(this, "拼团价格必须小于原价", Toast.LENGTH_SHORT).show();
						return;
					}

					if(vipPrice > priceTemp){
						Toast.makeText(this, "会员价格不能大于原价", Toast.LENGTH_SHORT).show();
						return;
					}

					// A group size of "1" is rejected and "2" passes; a non-integer such as "2.5"
					// throws and reaches the catch below.
					if(Integer.parseInt(priceNumBean.getPtNum()) <= 1){
						Toast.makeText(this, "拼团人数必须大于1", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					Toast.makeText(this, "请输入正确的价格和拼团人数", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// Posts the same list_pns instance the adapters use, not a copy.
			EventBus.getDefault().post(new PriceNumTo(list_pns,delete_list));
			finish();
			overridePendingTransition(0,R.anim.base_slide_right_out);

		}else{
			// Reached when there are no entries at all.
			Toast.makeText(StandardStockActivity.this, "请输入商品价格、规格", Toast.LENGTH_SHORT).show();
		}
	}

	public List<PriceNumBean> getList_pns() {
		return list_pns;
	}

	/**
	 * Replaces only the activity's field; both adapters keep the list they were constructed with.
	 */
	public void setList_pns(List<PriceNumBean> list_pns) {
		this.list_pns = list_pns;
	}

	/**
	 * Renders one editable name row per entry plus a trailing add cell; when a name changes it
	 * writes straight into mList and asks the handler to refresh the list view.
	 */
	public static class SpecificationAdapter extends BaseAdapter {

		private List<PriceNumBean> mList;
		private StandardStockAdapter adapter;
		private Handler handler;
		/**
		 * Row whose name field was last touched; it starts at 0, so until a touch the first name
		 * row is the one that requests focus.
		 */
		private int index;

		public SpecificationAdapter(List<PriceNumBean> mList, Context mContext,Handler h) {
			super();
			this.mList = mList;
			this.mContext = mContext;
			this.handler = h;
		}

		private Context mContext;

		@Override
		public int getCount() {
			// The extra item is the add-custom-spec cell, matching the activity's position == size
			// check.
			return mList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.specification_item, null);
				viewHolder.et_name = (EditText) convertView.findViewById(R.id.ibtn_item_img);
				// The position tag is refreshed on every bind, so the single watcher added at
				// inflation always writes to the row currently shown by this recycled view.
				viewHolder.et_name.setTag(position);
				//名称变化时更新数据
				viewHolder.et_name.addTextChangedListener(new MyTextWatcher(viewHolder));
				viewHolder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
				viewHolder.specification_add = (TextView) convertView.findViewById(R.id.specification_add);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				viewHolder.et_name.setTag(position);
			}

			// The add cell hides the name field and delete button and shows only the add label.
			if (position == mList.size()) {
				//最后一个item为增加规格
				viewHolder.btnDelete.setVisibility(View.GONE);
				viewHolder.et_name.clearFocus();
				viewHolder.et_name.setVisibility(View.GONE);
				viewHolder.specification_add.setVisibility(View.VISIBLE);
				viewHolder.specification_add.setText("自定义规格");
				Log.i("sssd", "=====");
			} else {
				//不是最后一个
				viewHolder.et_name.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							// Recorded on finger-up so the next getView call can restore focus and
							// the cursor to this row after a refresh.
							SpecificationAdapter.this.index = position;
						}
						return false;
					}
				});
				viewHolder.et_name.clearFocus();
				final ViewHolder holder1 = viewHolder;
				viewHolder.et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							holder1.et_name.requestFocus();
							holder1.et_name.setCursorVisible(true);
						} else {
							holder1.et_name.clearFocus();
							holder1.et_name.setCursorVisible(false);
						}
					}
				});

				// Moves the cursor to the end of the text so typing continues after a rebind
				// instead of jumping to the start.
				if (index != -1 && index == position) {
					viewHolder.et_name.requestFocus();
					viewHolder.et_name.setSelection(viewHolder.et_name.getText().length());
				}


				viewHolder.btnDelete.setVisibility(View.VISIBLE);
				viewHolder.et_name.setVisibility(View.VISIBLE);
				viewHolder.specification_add.setVisibility(View.GONE);
				// Calling setText fires MyTextWatcher, but the watcher skips writing and messaging
				// when the text already equals the stored name, so rebinding does not loop
				// refreshes.
				viewHolder.et_name.setText(mList.get(position).getName());

			}
			final ViewHolder finalViewHolder = viewHolder;
			// Set for every row, including the add cell where the button is hidden; it forwards
			// the row position to the activity's delete handler.
			viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//设置监听删除item
					mOnItemClickLitener.onItemClick(finalViewHolder.btnDelete, position);
				}
			});

			return convertView;
		}

		public class ViewHolder {
			EditText et_name;
			Button btnDelete;
			TextView specification_add;
		}

		private class MyTextWatcher implements TextWatcher {
			private ViewHolder mHolder;

			public MyTextWatcher(ViewHolder holder) {
				mHolder = holder;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clamps the tag to the last entry index; for example, with 3 entries a tag of 3
				// (the add cell) becomes 2, while tags 0 and 1 stay unchanged.
				int position = (int) mHolder.et_name.getTag();
				if(position>=mList.size()-1){
					position = mList.size()-1;
				}else{
					position = (int) mHolder.et_name.getTag();
				}
				Log.i("sssd",position+"：afterTextchanged："+mList.size()+"----"+(int)mHolder.et_name.getTag());

				//名称变化的时候通过Handle更新ListView控件
				if (s != null && !(mList.get(position).getName()).equals((s.toString()))) {
					// The write uses the same clamped position as the check.
					mList.get(position).setName(s.toString());
					// Refreshes only the list view, leaving the grid's EditText and its focus
					// untouched while the user types.
					handler.sendEmptyMessage(46);
				}
			}
		}

		/**
		 * item点击事件
		 *
		 */

		public interface OnItemClickLitener {
			void onItemClick(View view, int position);
		}

		private OnItemClickLitener mOnItemClickLitener;

		public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
			this.mOnItemClickLitener = mOnItemClickLitener;
		}
	}
}
