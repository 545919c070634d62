/*
 * Model contract for the goods screens: three paged goods lists, search and recommendations, each
 * reported to a listener, plus a ksy auth check.
 */
package com.mirerex.zzht.activity.withgoods;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;

public interface RecordWithGoodsApi {

    void requestHotGoods(int start, int amount, RequestDataListener listener);

    void requestShopGoods(int startPage, int count, RequestDataListener listener);

    void requestBoughtGoods(int startPage, int count, RequestDataListener listener);

    /**
     * Search and recommendation replies use a different RequestDataListener type from the three
     * list requests.
     */
    void requestSearchData(int start, int amount, String key,
                           com.mirerex.zzht.impl.RequestDataListener listener);

    void requestRecommendData(com.mirerex.zzht.impl.RequestDataListener listener);

    void checkKsyAuth();
}
