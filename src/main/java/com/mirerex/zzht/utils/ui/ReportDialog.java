/*
 * A themed Dialog that only keeps its context; it sets no content view or listeners.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;

public class ReportDialog extends Dialog {
    private Context context;

    public ReportDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
}
