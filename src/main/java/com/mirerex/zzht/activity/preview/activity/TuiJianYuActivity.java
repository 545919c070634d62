/*
 * Edits the recommendation text, prefilled from the intent's "content" extra, and returns it by
 * posting a TuiJianYuBean over EventBus before finishing with a slide-out animation. The done
 * button posts only non-empty trimmed text. The back dialog's "no" posts the original text, while
 * its "yes" posts the current trimmed text even when it is empty. A text watcher updates the
 * length label and deletes emoji characters as they are typed.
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

import com.blankj.utilcode.util.ToastUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.TuiJianYuBean;
import com.mirerex.zzht.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览界面---编辑抽屉---推荐语
 * 
 */

public class TuiJianYuActivity extends BaseActivity implements View.OnClickListener {
	private ImageView tuijianyu_iv_back;
	private TextView tuijianyu_tv_true;
	private EditText tuijianyu_et_content;
	private TextView new_tuijianyu_num;
	private String content;
	private Dialog is_save_dialog;
	/**
	 * Kept so that backing out without saving can post the text the screen started with.
	 */
	private String oldContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tui_jian_yu);
		oldContent = getIntent().getStringExtra("content");
		initView();
		// Prefill happens after initView, so the watcher runs on it and sets the length label; the
		// cursor is then placed at the end.
		if(oldContent.length() > 0){
			tuijianyu_et_content.setText(oldContent);
			tuijianyu_et_content.setSelection(oldContent.length());
		}
	}

	private void initView() {
		tuijianyu_iv_back = (ImageView)findViewById(R.id.tuijianyu_iv_back);
		tuijianyu_iv_back.setOnClickListener(this);
		tuijianyu_tv_true = (TextView)findViewById(R.id.tuijianyu_tv_true);
		tuijianyu_tv_true.setOnClickListener(this);
		tuijianyu_et_content = (EditText)findViewById(R.id.tuijianyu_et_content);
		new_tuijianyu_num = (TextView) findViewById(R.id.new_tuijianyu_num);
		tuijianyu_et_content.addTextChangedListener(new EditChangedListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tuijianyu_iv_back:
				//返回按钮
				is_save_dialog = new Dialog(TuiJianYuActivity.this, R.style.dialog);
				is_save_dialog.setContentView(R.layout.back_save_dialog);
				is_save_dialog.show();
				Button btn_no = (Button)is_save_dialog.findViewById(R.id.back_save_no);
				Button btn_yes = (Button)is_save_dialog.findViewById(R.id.back_save_yes);
				btn_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						is_save_dialog.dismiss();
						EventBus.getDefault().post(new TuiJianYuBean(oldContent));
						finish();
						overridePendingTransition(0,R.anim.base_slide_right_out);
					}
				});
				btn_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						is_save_dialog.dismiss();
						content = tuijianyu_et_content.getText().toString().trim();
						EventBus.getDefault().post(new TuiJianYuBean(content));
						finish();
						overridePendingTransition(0,R.anim.base_slide_right_out);
					}
				});
				break;
			case R.id.tuijianyu_tv_true:
				//完成
				getdata();
				break;
		}
	}
	private void getdata() {
		content = tuijianyu_et_content.getText().toString().trim();
		// Checks the trimmed text, so input made only of spaces counts as empty and keeps the
		// screen open.
		if(!content.equals("")){
			EventBus.getDefault().post(new TuiJianYuBean(content));
			finish();
			overridePendingTransition(0,R.anim.base_slide_right_out);
		}else{
			Toast.makeText(TuiJianYuActivity.this, "请填写推荐语！", Toast.LENGTH_LONG).show();
		}
	}

	class EditChangedListener implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			temp = s;
			new_tuijianyu_num.setText(temp.length() + "100");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// Index of the character just before the cursor; for example, with the cursor at 5 it
			// checks character 4.
			int index = tuijianyu_et_content.getSelectionStart() -1;
			if (index> 0&&TextUtil.isEmojiCharacter(s.charAt(index))){
				Editable edit = tuijianyu_et_content.getText();
				// Deletes the character just before the cursor, where the emoji was typed. The
				// count label is left unchanged in this branch.
				edit.delete(index,index+1);
				ToastUtils.showShort("不支持输入表情符号");
			}else{
				// The label shows temp's length followed by "/100".
				new_tuijianyu_num.setText(temp.length() + "/100");
			}
		}
	}
}
