/*
 * Edits the purchase description text: onCreate fills the editor with the content extra, and every
 * exit posts a BuyStateBean on the default EventBus for subscribers to receive. Confirm posts the
 * trimmed text only when it is non-empty. Back asks in a dialog whether to save, then posts either
 * the edited text or the original. A TextWatcher updates the character counter on each edit.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.BuyStateBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买说明编辑页面
 */
public class BuyStateActivity extends BaseActivity implements View.OnClickListener {

	private ImageView buystate_iv_back;
	private TextView buystate_tv_true, new_buystate_num;
	private EditText buystate_et_content;
	/**
	 * content is the last text read from the editor; oldContent is the text passed in, which is
	 * posted again when the user declines to save.
	 */
	private String content, oldContent;

	private Dialog is_save_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_state);

		oldContent = getIntent().getStringExtra("content");

		initView();

		// Only non-empty text is prefilled, and the cursor is placed at its end.
		if (oldContent.length() > 0) {
			buystate_et_content.setText(oldContent);
			buystate_et_content.setSelection(oldContent.length());
		}
	}

	private void initView() {
		buystate_iv_back = (ImageView) findViewById(R.id.buystate_iv_back);
		buystate_iv_back.setOnClickListener(this);
		buystate_tv_true = (TextView) findViewById(R.id.buystate_tv_true);
		buystate_tv_true.setOnClickListener(this);
		buystate_et_content = (EditText) findViewById(R.id.buystate_et_content);
		new_buystate_num = (TextView) findViewById(R.id.new_buystate_num);
		buystate_et_content.addTextChangedListener(new EditChangedListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buystate_iv_back:

			// A new dialog is built on every back press; its two buttons decide which text is
			// posted before the activity finishes.
			is_save_dialog = new Dialog(BuyStateActivity.this, R.style.dialog);
			is_save_dialog.setContentView(R.layout.back_save_dialog);
			is_save_dialog.show();

			Button btn_no = (Button) is_save_dialog.findViewById(R.id.back_save_no);
			Button btn_yes = (Button) is_save_dialog.findViewById(R.id.back_save_yes);
			btn_no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					is_save_dialog.dismiss();
					// Declining to save still posts an event, with the original text, so the
					// receiver always gets a value.
					EventBus.getDefault().post(new BuyStateBean(oldContent));
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			});

			btn_yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					is_save_dialog.dismiss();
					// Saving from the dialog does not make the emptiness check that getdata makes,
					// so an empty string can be posted here.
					content = buystate_et_content.getText().toString().trim();
					EventBus.getDefault().post(new BuyStateBean(content));
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			});

			break;
		case R.id.buystate_tv_true:
			getdata();
			break;
		}
	}

	private void getdata() {
		content = buystate_et_content.getText().toString().trim();
		// Input made only of whitespace trims to empty; it is refused with a toast and the
		// activity stays open.
		if (!(content.equals(""))) {
			EventBus.getDefault().post(new BuyStateBean(content));
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
		} else {
			Toast.makeText(BuyStateActivity.this, "请填写购买说明！", Toast.LENGTH_LONG).show();
		}

	}


	// 输入框字数统计
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
			
			new_buystate_num.setText(temp.length()+"500");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The counter shows the length of the text held in temp followed by /500; e.g. a
			// length of 12 reads 12/500.
			new_buystate_num.setText(temp.length()+"/500");

		}

	}
}
