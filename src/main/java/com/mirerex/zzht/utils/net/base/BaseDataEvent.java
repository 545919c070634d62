/*
 * Event that can pull the datas part out of a JSON response body held in t.
 */
package com.mirerex.zzht.utils.net.base;

import com.alibaba.fastjson.JSON;
import com.mirerex.zzht.bean.BaseBean;

public class BaseDataEvent extends BaseEvent {

    public BaseDataEvent(String eventId) {
        super(eventId);
    }

    public BaseDataEvent(String eventId, Integer errorCode, Object o) {
        super(eventId, errorCode, o);
    }

    /**
     * Returns null unless t is set, isOk() is true and the parsed BaseBean has non-null datas;
     * otherwise returns datas re-serialized as JSON text.
     */
    public String getDealData(){
        String reStr=null;
        if(t!=null&&isOk()){
            String data= (String) t;
            BaseBean baseBean= JSON.parseObject(data,BaseBean.class);
            if(isOk()&&baseBean.getDatas()!=null){
                reStr=JSON.toJSONString(baseBean.getDatas());
            }
        }
        return reStr;
    }
}
