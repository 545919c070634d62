/*
 * Builds a dialog with the progress style and layout but does not show it, so the caller calls
 * show() and dismiss() on the result.
 */
package com.mirerex.zzht.utils;

import android.app.Dialog;
import android.content.Context;

import com.lorvitro.zhenzhenhaitao.R;

public class ProDialog {

    public static Dialog myProDia(Context context){
        Dialog myProDia = new Dialog(context ,R.style.peogress_dialog);
        myProDia.setContentView(R.layout.progress_dialog);
        return myProDia;
    }
}
