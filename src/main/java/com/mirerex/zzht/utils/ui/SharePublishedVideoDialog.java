/*
 * Shows a dialog for sharing a published video. It builds a grid of share targets: five social
 * platforms, plus a copy-link entry when source is 6. Tapping a platform sends a web link built
 * from urls plus id, with the title, subtitle and a thumbnail, through the Umeng ShareAction. The
 * share listener maps the finished platform to a channel code, may report that channel to the
 * server, and then dismisses the dialog. The constructor inflates the layout and wires the views,
 * so showAvater and the listener setters work straight after construction; both listeners are
 * optional.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ShopEntity;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;

public class SharePublishedVideoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivAvater;
    private TextView tvName;
    private TextView tvWatchVideo;
    private ImageView ivCancelShare;
    private Activity activity;

    private String title;
    private String subtitle;
    private String urls;
    private String id;
    private String imgurl;
    private GridView gridView;
    private TextView shar_cancle;
    private SimpleAdapter sim_adapter;
    private List<Map<String, Object>> data_list;
    private ShopEntity entity;
    private SHARE_MEDIA share_media;
    private UMWeb web;
    /**
     * Parallel to mIconNameArray: getData pairs entry i of each array, so both must keep the same
     * length and order.
     */
    private int[] iconArray = {R.drawable.share_wxpyq, R.drawable.share_wx, R.drawable.share_qq, R.drawable.share_qqkj, R.drawable.share_sina};
    private String[] mIconNameArray = {"朋友圈", "微信好友", "QQ好友", "QQ空间", "新浪微博"};
    /**
     * Mirrors the grid's row order; the item click handler reads the label at the tapped position
     * to choose the platform.
     */
    private List<String> mNameArray = new ArrayList<>();
    private List<String> list_url = new ArrayList<String>();
    /**
     * When source is 6 the copy-link entry is added to the grid; when it is 0 shareService sends
     * no report.
     */
    private int source = 0;
    private String channel = "";

    private OnClickWatchListener mListener;
    private ShareWithCancelDialog.ShareClipListener mClipListener;

    public SharePublishedVideoDialog(Context context, int themeResId, Activity activity,String title, String subtitle, String urls, String id, String imgurl, int source) {
        super(context, themeResId);
        this.mContext = context;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.urls = urls;
        this.id = id;
        this.imgurl = imgurl;
        this.source = source;
        setContentView(R.layout.share_pop_with_cancel_video);
        // Runs after setContentView, because the findViewById calls inside initView need the
        // inflated layout.
        initView();
    }

    /**
     * An empty or null name leaves the name view showing the text it already has.
     */
    public void showAvater(String avaterUrl, String name) {
        GlideUtils.loadHeadImage(mContext, avaterUrl, ivAvater);
        // TextUtils.isEmpty treats null and "" alike, so neither overwrites the name view.
        if (!TextUtils.isEmpty(name))
            tvName.setText(name);
    }

    private void initView() {
        ivAvater = (ImageView) findViewById(R.id.iv_share_video_icon);
        tvName = (TextView) findViewById(R.id.tv_share_video_name);
        tvWatchVideo = (TextView) findViewById(R.id.tv_share_video_show);
        ivCancelShare = (ImageView) findViewById(R.id.iv_cancel_share);
        ivCancelShare.setOnClickListener(this);
        tvWatchVideo.setOnClickListener(this);

        gridView = ((GridView) findViewById(R.id.share_video_gview));

        shar_cancle = ((TextView) findViewById(R.id.shar_video_cancle));
        shar_cancle.setOnClickListener(this);

        data_list = new ArrayList<Map<String, Object>>();
        // Fills data_list and mNameArray in the same order; calling getData again would append
        // duplicate entries to both lists.
        getData();//将数据源放在其中

        String[] from = {"image", "text"};

        // SimpleAdapter binds the "image" key to the first id and the "text" key to the second,
        // inside each share_adapter_xml row.
        int[] to = {com.taobao.library.R.id.image, com.taobao.library.R.id.text};

        sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.share_adapter_xml, from, to);
        //配置适配器
        gridView.setAdapter(sim_adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the platform by matching the visible label. For example, with source 6,
                // position 5 is "复制链接": the dialog closes, the clip listener runs if one is set,
                // and no share starts.
                if (mNameArray.get(position).equals("朋友圈")) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (mNameArray.get(position).equals("微信好友")) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if (mNameArray.get(position).equals("QQ好友")) {
                    share_media = SHARE_MEDIA.QQ;
                } else if (mNameArray.get(position).equals("QQ空间")) {
                    share_media = SHARE_MEDIA.QZONE;
                } else if (mNameArray.get(position).equals("新浪微博")) {
                    share_media = SHARE_MEDIA.SINA;
                } else if (mNameArray.get(position).equals("复制链接")) {
                    dismiss();
                    if (mClipListener != null) {
                        mClipListener.onShare();
                    }
                    return;
                }
                getShare(share_media);
            }
        });
    }

    private void getShare(SHARE_MEDIA share_media) {
        UMImage image;
        // A blank or null imgurl falls back to the bundled app icon as the thumbnail.
        if (StringUtils.isBlank(imgurl)) {
            image = new UMImage(mContext, R.drawable.icon);
        } else {
            image = new UMImage(mContext, imgurl);
        }
        if (share_media == SHARE_MEDIA.SINA) {
            // The link is the plain concatenation of urls and id: a base of a/b/ and id 42 gives
            // a/b/42, so urls must already end with any needed separator.
            web = new UMWeb(urls + id);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(subtitle);//描述

            // ShareAction is built on the activity rather than mContext, and its outcome comes
            // back through umShareListener.
            new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        } else {
            web = new UMWeb(urls + id);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(subtitle);//描述

            new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        }
    }

    /**
     * Adds the five platform rows, then the copy-link row only when source is 6, and returns the
     * same data_list instance the adapter holds.
     */
    public List<Map<String, Object>> getData() {
        Collections.addAll(mNameArray, mIconNameArray);
        for (int i = 0; i < iconArray.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", iconArray[i]);
            map.put("text", mIconNameArray[i]);
            data_list.add(map);
        }
        if (source == 6) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", R.mipmap.copy_uri_icon);
            map.put("text", "复制链接");
            data_list.add(map);
            mNameArray.add("复制链接");
        }
        return data_list;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A platform outside the five listed keeps an empty channel string, which is still
            // passed to shareService.
            String strShare = "";
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                strShare = "pyq";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                strShare = "wxhy";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                strShare = "qqhy";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                strShare = "qqZone";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                strShare = "weibo";
            }
            // The report is sent only when ZZMainUtils.onIsLog() returns false.
            if (!ZZMainUtils.onIsLog()) {
                shareService(strShare);
            }
            // Dismisses right away whether or not a report was sent; the request callbacks dismiss
            // again on completion.
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failed share closes the dialog and shows a short toast.
            dismiss();
            ToastUtils.showShort(mContext, " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
        }
    };

    /**
     * 上传分享平台信息
     */
    private void shareService(final String channel) {
        // A report is sent only when source is non-zero, a user id is set and the host is not
        // finishing. mContext must be an Activity here, or the cast throws a ClassCastException.
        if (source != 0 && MySelfInfo.getInstance().getId() != null && !((Activity) mContext).isFinishing()) {
            RequestParams rp = new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            rp.addHeader("Content-Type", "application/json");
            JSONObject obj = new JSONObject();
            JSONObject content = new JSONObject();
            // The stored user id is parsed as an int, so a non-numeric id throws a
            // NumberFormatException before any request is sent.
            content.put("userId", Integer.valueOf(Integer.parseInt(MySelfInfo.getInstance().getId())));
            content.put("channel", channel);
            content.put("source", source);
            // The body sent is {"share":{"userId":…,"channel":…,"source":…}}, with the bearer
            // token and JSON content type set as headers.
            obj.put("share", content);
            rp.applicationJson(obj);
            //提交接口
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/share/add";
            Log.i("sssd", obj.toString());
            JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        Log.i("sssd", string + "----用户分享提交成功");
                        org.json.JSONObject jsonObject = new org.json.JSONObject(string);
                        // A res_code of 200 and any other code both dismiss the dialog; only the
                        // log line differs. If the reply cannot be parsed, the JSONException is
                        // printed and the dialog stays open.
                        if (jsonObject.optInt("res_code") == 200) {
                            dismiss();
                        } else {
                            Log.i("sssd", "分享提交 失败 != 200");
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.i("sssd", code + "--用户分享提交失败--" + msg);
                    dismiss();
                }
            });
        } else {
            Log.i("sssd", "==========--=-=-=-=-=");
        }
    }

    public void setClipListener(ShareWithCancelDialog.ShareClipListener listener) {
        this.mClipListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Handles the watch button and both cancel controls; these views get this listener in
        // initView.
        switch (v.getId()) {
            case R.id.tv_share_video_show: //观看视频
                // Without a watch listener, tapping the watch text does nothing, and the dialog
                // stays open in either case.
                if (mListener != null)
                    mListener.onClickShow();
                break;
            case R.id.shar_video_cancle:
            // The text cancel button and the close icon both just dismiss, without notifying any
            // listener.
            case R.id.iv_cancel_share:  // 取消分享
                dismiss();
                break;
        }
    }

    public void setWatchListener(OnClickWatchListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the watch-video action; register it with setWatchListener.
     */
    public interface OnClickWatchListener {
        /**
         * 立即观看
         */
        void onClickShow();
    }
}
