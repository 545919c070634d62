// Stand-in for OkHttpFinal's (cn.finalteam:okhttpfinal, pengjianbo) HttpCycleContext: a screen
// whose HTTP tasks are grouped under one key (BaseActivity, BaseFragment ... implement it).
package cn.finalteam.okhttpfinal;

public interface HttpCycleContext {
    String getHttpTaskKey();
}
