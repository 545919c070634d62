/*
 * Model contract for two paged invitee lists, class A and class B. Each takes a start index and
 * page size and answers through a RequestDataListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.api;

import android.content.Context;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;

public interface IModelPeople {

    void requestClassA(Context context, int startIndex,int pageSize,RequestDataListener listener);

    void requestClassB(Context context, int startIndex, int pageSize, RequestDataListener listener);

}
