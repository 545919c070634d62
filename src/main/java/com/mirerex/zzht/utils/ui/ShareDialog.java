/*
 * Shows a grid of five share targets and, when one is tapped, shares a web link with a thumbnail
 * through the UMeng ShareAction API. initView fills the label array before getData pairs it with
 * the icon array into SimpleAdapter rows. A tap maps the label back to a SHARE_MEDIA value for
 * getShare. A share result, error or cancel closes the dialog.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ShopEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends Dialog {

    private Context mContext;
    private GridView gridView;
    //图片  绑定
    private int[] icon = {R.drawable.share_wxpyq, R.drawable.share_wx, R.drawable.share_qq, R.drawable.share_qqkj, R.drawable.share_sina};
    private String[] iconName;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;
    private SHARE_MEDIA share_media;
    private UMWeb web;
    private Activity activity;
    private List<String> list_url = new ArrayList<>();
    private ShopEntity entity;
    private String title, subtitle, urls, imgurl, id;

    /**
     * context is used for strings, images and toasts while activity drives ShareAction; imgurl
     * must be non-null, since getShare calls equals on it.
     */
    public ShareDialog(Context context, int themeResId, Activity activity, String title, String subtitle, String urls, String strId, String imgurl) {
        super(context, themeResId);
        mContext = context;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.urls = urls;
        id = strId;
        this.imgurl = imgurl;
        setContentView(R.layout.share_pop_xml);
        initView();
    }

    private void initView() {
        // Must be set before getData runs, since getData reads iconName for each row's text.
        iconName = new String[]{mContext.getString(R.string.str_circle_of_friends), mContext.getString(R.string.str_wxfriends), mContext.getString(R.string.str_qq_friends),
                mContext.getString(R.string.str_qq_space), mContext.getString(R.string.str_sina)
        };
        gridView = (GridView) findViewById(R.id.share_gview);
        data_list = new ArrayList<Map<String, Object>>();
        getData();
        String[] from = {"image", "text"};
        // The adapter layout's views are bound through ids from com.taobao.library.R, matched to
        // the "image" and "text" keys in from.
        int[] to = {com.taobao.library.R.id.image, com.taobao.library.R.id.text};
        sim_adapter = new SimpleAdapter(mContext, data_list,
                R.layout.share_adapter_xml, from, to);
        //配置适配器
        gridView.setAdapter(sim_adapter);
        //gridView设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped label is compared with each string resource; position 0, for example,
                // matches the circle-of-friends label and picks WEIXIN_CIRCLE.
                if (iconName[position].equals(mContext.getString(R.string.str_circle_of_friends))) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (iconName[position].equals(mContext.getString(R.string.str_wxfriends))) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if (iconName[position].equals(mContext.getString(R.string.str_qq_friends))) {
                    share_media = SHARE_MEDIA.QQ;
                } else if (iconName[position].equals(mContext.getString(R.string.str_qq_space))) {
                    share_media = SHARE_MEDIA.QZONE;
                } else if (iconName[position].equals(mContext.getString(R.string.str_sina))) {
                    share_media = SHARE_MEDIA.SINA;
                }
                getShare(share_media);
            }
        });
    }

    /**
     * onStart does nothing; the other three callbacks dismiss the dialog, and only success and
     * error show a toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareDialog.this.dismiss();
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShareDialog.this.dismiss();
            Toast.makeText(mContext, R.string.str_share_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShareDialog.this.dismiss();
        }
    };

    public void getShare(SHARE_MEDIA share_media) {
        UMImage image;
        // An empty imgurl falls back to the bundled icon drawable as the thumbnail.
        if (imgurl.equals("")) {
            image = new UMImage(mContext, R.drawable.icon);
        } else {
            image = new UMImage(mContext, imgurl);
        }
        // Sina gets title as the link title and no description; other platforms get subtitle as
        // the title and title as the description.
        if (share_media == SHARE_MEDIA.SINA) {
            // The link is urls with id appended, e.g. "abc/" and "42" give "abc/42".
            web = new UMWeb(urls + id);
            web.setTitle(title);
            web.setThumb(image);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            web = new UMWeb(urls + id);
            web.setTitle(subtitle);
            web.setThumb(image);
            web.setDescription(title);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * Appends to data_list rather than building a new list, so each call adds five more rows;
     * initView calls it once before creating the adapter.
     */
    public List<Map<String, Object>> getData() {
        //icon和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }

        return data_list;
    }
}
