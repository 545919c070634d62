/*
 * Singleton entry point that turns a URL, optional RequestParams and an event into an okhttpfinal
 * GET, POST or DELETE, each wrapped in a BaseCallback built around the event. The short overloads
 * only fill in null for params and event.
 */
package com.mirerex.zzht.utils.net;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.mirerex.zzht.utils.net.base.BaseCallback;
import com.mirerex.zzht.utils.net.base.BaseDataEvent;
import com.mirerex.zzht.utils.net.base.BaseEvent;

public class NetApi {

    private NetApi(){

    }

    /**
     * Returns the one instance held by NetApiHolder; the JVM initializes that holder class on
     * first access, so the instance is created lazily and only once.
     */
    public static NetApi getInstance(){

        return NetApiHolder.INSTANCE;
    }



    public void requestGet(String url){
        requestGet(url, null,null);
    }
    public void requestGet(String url,BaseEvent event){
        requestGet(url, null,event);
    }
    public void requestGet(String url,RequestParams params,BaseEvent event){
        HttpRequest.get(url,params,new BaseCallback(event));
    }

    public void reqGetData(String url,RequestParams params,BaseDataEvent event){
        HttpRequest.get(url,params,new BaseCallback(event));
    }

    public void requestPost(String url){
        requestPost(url, null,null);
    }
    public void requestPost(String url,BaseEvent event){
        requestPost(url, null,event);
    }
    public void requestPost(String url,RequestParams params,BaseEvent event){
        HttpRequest.post(url,params,new BaseCallback(event));
    }


    public void requestDelete(String url,RequestParams params,BaseEvent event){
        HttpRequest.delete(url,params,new BaseCallback(event));
    }


    private static class NetApiHolder{
        private static final NetApi INSTANCE=new NetApi();
    }
}
