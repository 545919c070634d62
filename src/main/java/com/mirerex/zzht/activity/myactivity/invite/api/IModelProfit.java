/*
 * Model contract for the invite earnings balance and a paged earnings list, both answered through
 * a RequestDataListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.api;

import android.content.Context;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;

public interface IModelProfit {

    void requestProfitBalance(Context context, RequestDataListener listener);

    void requestProfits(Context context, int startIndex, int pageSize, RequestDataListener listener);


}
