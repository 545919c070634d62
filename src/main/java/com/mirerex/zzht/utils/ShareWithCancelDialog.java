/*
 * Shows a grid of share targets with a cancel button. When a target is tapped, it shares a web
 * link built from urls plus id through the Umeng ShareAction. The grid rows come from getData, and
 * a tap is mapped back to a platform through mNameArray, so the two lists must stay in the same
 * order. Results arrive in umShareListener, which toggles a progress dialog for the WeChat
 * targets. When ZZMainUtils.onIsLog returns false, it also reports a successful share to the
 * server through shareService and forwards the result to an optional IShareCallback. A source of 6
 * adds a copy-link entry that is handed to ShareClipListener instead of sharing.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;

public class ShareWithCancelDialog extends Dialog {

    /**
     * Labels in the same order as the data_list rows; onItemClick looks up the tapped position
     * here to pick the platform.
     */
    private List<String> mNameArray = new ArrayList<>();
    private List<String> list_url = new ArrayList<>();

    private GridView gridView;
    private TextView shar_cancle;

    private Context mContext;

    private SimpleAdapter sim_adapter;

    private List<Map<String, Object>> data_list;

    private SHARE_MEDIA share_media;

    private ShopEntity entity;

    /**
     * Icons and labels are paired by index. getData walks iconArray and reads mIconNameArray at
     * each index, so both arrays must keep the same length and order.
     */
    private int[] iconArray = {R.drawable.share_wxpyq, R.drawable.share_wx, R.drawable.share_qq,
            R.drawable.share_qqkj, R.drawable.share_sina};
    private String[] mIconNameArray = {"朋友圈", "微信好友", "QQ好友", "QQ空间","新浪微博"};


    private Activity activity;
    private String urls, title, subtitle, id,imgurl;
    private UMWeb web;

    private Dialog mProDialog;//加载进度框
    /**
     * Share origin code. A value of 0 skips the server report, and 6 adds the copy-link entry.
     */
    private int source = 0;  //分享来源
    private String channel = "";


    /**
     * Set together with mResId by isShowLoading and read only when showLoading builds the progress
     * dialog.
     */
    private boolean isShowLoading = true;

    private int mResId = 0;

    private ShareClipListener mClipListener;

    public void setClipListener(ShareClipListener clipListener) {
        mClipListener = clipListener;
    }

    /**
     * The layout is set and the grid filled right away, so source must be known here. Setters
     * called later do not change the grid.
     */
    public ShareWithCancelDialog(Context mContext, int theme, Activity activity, String title, String subtitle,
                                 String urls,
                                 String id, String imgurl, int source) {
        super(mContext, theme);
        this.mContext = mContext;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.urls = urls;
        this.id = id;
        this.imgurl = imgurl;
        this.source = source;
        setContentView(R.layout.share_pop_with_cancel_xml);
        initView();
    }

    private void initView() {

        gridView = (GridView) findViewById(R.id.share_gview);
        shar_cancle = (TextView) findViewById(R.id.shar_cancle);
        shar_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // data_list must exist before getData appends to it.
        data_list = new ArrayList<Map<String, Object>>();


        getData();
        String [] from={"image","text"};
        // Views with these ids inside share_adapter_xml receive each row's image and text values
        // in turn.
        int [] to={com.taobao.library.R.id.image,com.taobao.library.R.id.text};
        sim_adapter = new SimpleAdapter(mContext, data_list, R.layout.share_adapter_xml, from, to);
        gridView.setAdapter(sim_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels are matched as text, so each label here must equal one in mIconNameArray.
                // An unmatched label leaves share_media at its previous value.
                if(mNameArray.get(position).equals("朋友圈")){
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }else if(mNameArray.get(position).equals("微信好友")){
                    share_media = SHARE_MEDIA.WEIXIN;
                }else if(mNameArray.get(position).equals("QQ好友")){
                    share_media = SHARE_MEDIA.QQ;
                }else if(mNameArray.get(position).equals("QQ空间")){
                    share_media = SHARE_MEDIA.QZONE;
                }else if(mNameArray.get(position).equals("新浪微博")){
                    share_media = SHARE_MEDIA.SINA;
                }else if(mNameArray.get(position).equals("复制链接")){
                    if (mClipListener != null) {
                        mClipListener.onShare();
                    }
                    // Copy link returns early, keeping the dialog open and skipping getShare.
                    return;
                }
                // The dialog is dismissed before the share starts; the share callbacks then manage
                // only the loading dialog, the report and the callbacks.
                dismiss();
                getShare(share_media);
            }
        });

    }

    //分享成功或失败统计
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only the two WeChat targets show the loading dialog while the share starts.
            if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                showLoading();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // This local variable shadows the channel field. Each platform maps to a short code,
            // for example WEIXIN_CIRCLE gives pyq, and an unlisted platform sends an empty string.
            String channel = "";
            if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                channel = "pyq";
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                channel = "wxhy";
            }else if(platform.equals(SHARE_MEDIA.QQ)){
                channel = "qqhy";
            }else if(platform.equals(SHARE_MEDIA.QZONE)){
                channel = "qqZone";
            }else if(platform.equals(SHARE_MEDIA.SINA)){
                channel = "weibo";
            }
            hideLoading();

            // The server report and the success callback run only when ZZMainUtils.onIsLog returns
            // false. Otherwise the success only dismisses the dialog.
            if (!ZZMainUtils.onIsLog()){
                shareService(channel);

                if (mIShareCallback != null) {
                    mIShareCallback.onShareSucceed(platform, source);
                }
            }
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismiss();
            hideLoading();
            ToastUtils.showShort(mContext, " 分享失败啦");
            if (mIShareCallback != null) {
                mIShareCallback.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
            hideLoading();
        }
    };

    /**
     * Uses the remote image when imgurl has text, otherwise the bundled icon. It then shares a
     * UMWeb whose link is urls followed directly by id; for example, urls ending in ?id= with id
     * 42 gives ?id=42.
     */
    private void getShare(SHARE_MEDIA share_media) {
        UMImage image;
            if(StringUtils.isBlank(imgurl)){
                image = new UMImage(mContext,R.drawable.icon);//资源文件
            }else{
                image = new UMImage(mContext,imgurl);
            }

        // The SINA branch builds the same web media and the same ShareAction as the general path
        // below.
        if (share_media==SHARE_MEDIA.SINA){
            web = new UMWeb(urls + id);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(subtitle);//描述

            new ShareAction(activity)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
            return;
        }


        web = new UMWeb(urls + id);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(subtitle);//描述

        new ShareAction(activity)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();

    }

    /**
     * Appends to the existing lists rather than replacing them, so each further call adds
     * duplicate rows and labels. initView calls it once during construction.
     */
    public List<Map<String, Object>> getData() {
        //cion和iconName的长度是相同的，这里任选其一都可以
        //生成动态数组，加入数据
        Collections.addAll(mNameArray, mIconNameArray);

        for (int i = 0; i < iconArray.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", iconArray[i]);
            map.put("text", mIconNameArray[i]);
            data_list.add(map);
        }
        //source == 6 时加入复制链接
        if (source == 6) {
            // The copy-link row goes last in both data_list and mNameArray, keeping positions
            // aligned.
            Map<String, Object> map = new HashMap<>();
            map.put("image", R.mipmap.copy_uri_icon);
            map.put("text", "复制链接");
            data_list.add(map);
            mNameArray.add("复制链接");
        }

        return data_list;
    }

    /**
     * 向服务器提交分享记录
     */
    private void shareService(String channel) {

        // Skips the report when source is 0, when no user id is stored, or when the context is
        // finishing. The context must be an Activity for this cast.
        if (source == 0 || MySelfInfo.getInstance().getId() == null || ((Activity) mContext).isFinishing()) {
            Log.i("sssd", "==========--=-=-=-=-=");
            return;
        }
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/json");
        JSONObject obj = new JSONObject();
        JSONObject content = new JSONObject();
        // The stored id is a string parsed to int; a non-numeric id throws NumberFormatException
        // here.
        content.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));

        content.put("channel", channel);
        content.put("source", source);

        // The body nests the fields under a share key. For example, user 7 sharing to WeChat
        // friends from source 3 sends userId 7, channel wxhy and source 3.
        obj.put("share", content);
        rp.applicationJson(obj);

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/share/add";
        Log.i("sssd", obj.toString());
        // Every outcome dismisses the dialog except a success response that fails to parse as
        // JSON, which is only printed.
        JsonRes.getInstance(mContext).postServiceRes(rp, url, new JsonCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    Log.i("sssd", response + "----用户分享提交成功");
                    org.json.JSONObject reso = new org.json.JSONObject(response);
                    if (reso.optInt("res_code") == 200) {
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
            public void onError(int code, String response) {
                Log.i("sssd", code + "--用户分享提交失败--" + response);
                dismiss();
            }
        });

    }

    /**
     * Any earlier progress dialog is dismissed first. When loading is turned off, nothing new is
     * shown; otherwise mResId picks the layout by being zero or not.
     */
    private void showLoading() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
        if (isShowLoading) {
            mProDialog = new Dialog(mContext, R.style.peogress_dialog);
            mProDialog.setContentView(mResId == 0 ? R.layout.progress_dialog : R.layout.share_loading_layout);
            mProDialog.show();
        }
    }

    //隐藏加载
    private void hideLoading() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
    }

    /**
     * Takes effect only if called before a WeChat share starts. Any non-zero resId selects
     * share_loading_layout.
     */
    public void isShowLoading(boolean isShow, int resId) {
        isShowLoading = isShow;
        mResId = resId;
    }

    private IShareCallback mIShareCallback;

    public void setShareCallbackListener(IShareCallback iShareCallback) {
        mIShareCallback = iShareCallback;
    }

    /**
     * Optional, and skipped when null. onShareSucceed fires only when ZZMainUtils.onIsLog returned
     * false.
     */
    public interface IShareCallback {
        void onShareSucceed(SHARE_MEDIA media, int source);

        void onError(SHARE_MEDIA media, Throwable throwable);
    }

    /**
     * Called when the copy-link entry is tapped. The dialog stays open, so the listener decides
     * whether to dismiss it.
     */
    public interface ShareClipListener {
        void onShare();
    }
}
