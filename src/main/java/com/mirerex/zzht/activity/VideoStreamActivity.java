/*
 * Hosts a single VideoPageFragment in the R.id.fl container. Four launch-Intent extras are copied
 * into fields in onCreate: a serialized list of LiveBean, a starting position, a current url and a
 * big-list flag. These values are passed unchanged to VideoPageFragment.getInstance, which builds
 * the page that actually plays the stream.
 */
package com.mirerex.zzht.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.mainvideo.pagevideo.VideoPageFragment;

import java.util.List;

public class VideoStreamActivity extends BaseAPPCompatActivity {

    /**
     * Copied from the "live_bean_list_big" extra; false when the extra is absent.
     */
    private  boolean isBigList;
    private String currentUrl;
    private  int currentPos;
    private List<LiveBean> lists;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_stream);
        if(getIntent()!=null){
            // Unchecked cast; the sender must have put a Serializable List of LiveBean under this
            // key, and when the key is missing lists stays null and is passed on as null.
            lists= (List<LiveBean>) getIntent().getSerializableExtra("live_bean_list");
            // Defaults to 0, the first item, when no position extra was sent.
            currentPos=getIntent().getIntExtra("live_bean_current_postion",0);
            currentUrl= getIntent().getStringExtra("live_bean_current_url");
            isBigList= getIntent().getBooleanExtra("live_bean_list_big",false);
        }
        if(savedInstanceState==null){
            initView();
        }
    }

    private void initView() {
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        // The fragment receives the values exactly as read from the Intent, with no range check of
        // currentPos against the list size.
        VideoPageFragment fragment=VideoPageFragment.getInstance(lists,currentPos,currentUrl,isBigList);
        // A new fragment is added only on a fresh onCreate; after recreation the restored one is kept.
        ft.add(R.id.fl,fragment).show(fragment);
        ft.commit();
    }

}
