/*
 * Fetches the goods catalog tree for the seller whose ID CurLiveInfo reports as host, and hands it
 * to the ListCallbackView given at construction. getClassflyData sends a GET request with sellerId
 * in the query. Its success handler treats every top-level key of the response object as one
 * catalog and builds a SellGoodsClassfiyBean from that catalog's id, name and subCatalogs array.
 * Each bean is appended to flyList, and that list is then passed to the view. Network errors go to
 * the view with their code and message unchanged.
 */
package com.mirerex.zzht.zzhtpresenters;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.mirerex.zzht.bean.SellGoodsClassfiyBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.zzhtpresenters.viewinface.ListCallbackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellGoodsClassflyView {
    private ListCallbackView callbackView;

    public SellGoodsClassflyView(ListCallbackView listCallbackView) {
       this.callbackView = listCallbackView;
    }

    /**
     * Collects the parsed catalogs; this same list instance is what callbackView.onSuccess
     * receives.
     */
    private List<SellGoodsClassfiyBean> flyList =new ArrayList<>();
    private SellGoodsClassfiyBean bean =null;
    private List<String> strList=null;
    public void getClassflyData(){
        RequestParams params = new RequestParams();
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/seller/goodscatalog?" +
                "sellerId=" + CurLiveInfo.getHostID();
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject= new JSONObject(string);
                    Iterator keys = jsonObject.keys();
                    while(keys.hasNext()){//通过这样一个循环  把json中的key一个一个取出来----  第一层的解析
                        String key = (String)keys.next();//取到第一层的key
                        JSONObject value_j =jsonObject.optJSONObject(key.toString());//得到 第一层key 对应的json对象

                        classfiyBean = new SellGoodsClassfiyBean();
                        classfiyBean.setId(value_j.optInt("id"));
                        classfiyBean.setName(value_j.optString("name"));
                        JSONArray jsonArray=value_j.optJSONArray("subCatalogs");
                       // Reset to a fresh empty list for every catalog, so a catalog with no
                       // subCatalogs array gets an empty list instead of the previous catalog's
                       // children.
                       subList=new ArrayList<>();
                        if(jsonArray!=null){
                            // fastjson maps each array element onto SubCatalogsEntity by property
                            // name; the array is turned back into text first because it was read
                            // with org.json.
                            subList =JSON.parseArray(jsonArray.toString(),SellGoodsClassfiyBean.SubCatalogsEntity.class);
                        }
                        classfiyBean.setSubCatalogs(subList);
                        flyList.add(classfiyBean);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; control still reaches the callback below
                    // with whatever catalogs were added before the exception.
                    e.printStackTrace();
                }

                if(flyList!=null){
                        callbackView.onSuccess(flyList);
                }else{
                    callbackView.onError(300,"Error");
                }

            }

            @Override
            public void onError(int code, String string) {
                callbackView.onError(code,string);
            }

        });
    }

    private SellGoodsClassfiyBean.SubCatalogsEntity subCatalogsEntity=null;
    private List<SellGoodsClassfiyBean.SubCatalogsEntity> subList=null;
    private SellGoodsClassfiyBean classfiyBean =null;
}
