/*
 * Logging wrappers that print only when ZzhtConstants.DEBUG is true, plus a helper that shows a
 * message in a ChongZhiDialog.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;

/**
 * 输出日志
 */
public class JsonLogUtils {
	//输出信息,如果DEBUG = false则不执行输出
	public static void i(String strTag, String strInfo){
		if( ZzhtConstants.DEBUG)
			Log.i(strTag,  strInfo);
	}
	public static void e(String strTag, String strInfo){
		if( ZzhtConstants.DEBUG)
			Log.e(strTag, strInfo);
	}
	public static void d(String strTag, String strInfo){
		if( ZzhtConstants.DEBUG)
			Log.d(strTag, strInfo);
	}

	//弹出提示Dialog
	public static void onToastDialog(Context context,String strMsg){
		// The null check runs before the cast, and a finishing Activity gets no dialog. A
		// non-Activity context would fail the cast.
		if(context != null && !((Activity)context).isFinishing()) {
			ChongZhiDialog chongZhiDialog = new ChongZhiDialog(context,
					R.style.zbdialog, strMsg);

			chongZhiDialog.show();
		}
	}
}
