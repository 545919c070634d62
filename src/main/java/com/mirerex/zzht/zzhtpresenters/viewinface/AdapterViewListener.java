/*
 * Callback that reports a click on an item, passing the clicked view and its position.
 */
package com.mirerex.zzht.zzhtpresenters.viewinface;

import android.view.View;

public interface AdapterViewListener {
    void onItemClick(View v, int position);
}
