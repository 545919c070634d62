/*
 * Sends like and reply requests for video comments to the server and reports each outcome to one
 * registered listener. Each request method posts form data through JsonRes and sets its own busy
 * flag, so a second call of the same kind is dropped until the first one answers. That flag is
 * cleared in both the success and error paths. The caller's list positions and type are passed
 * back unchanged so the listener can find the affected item, and callbacks are skipped while no
 * listener is set.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.CommentBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**视频评论业务处理*/
public class VideoPlayCommentHelper {

    private Context mContext;
    private boolean isReplying;
    /**
     * isParseing guards only setPraise and isReplying guards only setReply, so a like and a reply
     * can be in flight at the same time.
     */
    private boolean isParseing;

    private ICommentCallBack mICommentCallBack;

    public VideoPlayCommentHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Posts the current user id and the comment id to the like endpoint; a call made while an
     * earlier like is still pending returns at once, sending nothing and firing no callback.
     */
    public void setPraise(String id,final int levelOnepostion,final int levelTwoPosition,final int type) {
        if (isParseing){
            return;
        }
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/addCommentLike";
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId",MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("commentsId",id);
        final String finalId = id;
        isParseing =true;
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                // The flag is cleared before parsing, so a malformed body cannot leave later likes
                // blocked.
                isParseing = false;
                try {
                    JSONObject object = new JSONObject(result);
                    int res_code = object.getInt("res_code");
                    // When res_code is anything other than 200, neither callback is invoked.
                    if (res_code==200){
                        int datas = object.getInt("datas");
                        // A datas value of 1 or 2 leads to the same pariseSucceed call, while any
                        // other value, for example 0, reports pariseError.
                        if (datas==1){
                            if (mICommentCallBack!=null)mICommentCallBack.pariseSucceed(finalId,levelOnepostion, levelTwoPosition,type);
                        }else if(datas==2){
                            if (mICommentCallBack!=null)mICommentCallBack.pariseSucceed(finalId,levelOnepostion, levelTwoPosition,type);
                        }else {
                            if (mICommentCallBack!=null)mICommentCallBack.pariseError(finalId,levelOnepostion, levelTwoPosition,type);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks res_code or datas, lands here and is
                    // reported as an error.
                    e.printStackTrace();
                    if (mICommentCallBack!=null)mICommentCallBack.pariseError(finalId,levelOnepostion, levelTwoPosition,type);
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                isParseing = false;
                if (mICommentCallBack!=null)mICommentCallBack.pariseError(finalId,levelOnepostion, levelTwoPosition,type);
            }
        });
    }

    /**
     * Posts a reply with liveId, the user id, the root comment as parentId, the direct target as
     * superiorId, its author as parentUserId and the text.
     */
    public void  setReply(String liveId,String rootBeCommentId,String beCommentId,String beCommentUser,
                          String content,final int levelOnepostion, final int levelTwoPosition,final int type) {
        if (isReplying){
            return;
        }
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/addVideoComment";
        RequestParams requestParams = new RequestParams();
        //匹配直播间id，视频间id
        requestParams.addFormDataPart("liveId",liveId);
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        //发布评论
        requestParams.addFormDataPart("parentId", rootBeCommentId);
        requestParams.addFormDataPart("superiorId", beCommentId);
        requestParams.addFormDataPart("parentUserId", beCommentUser);
        requestParams.addFormDataPart("content", content);
        // The id reported to the listener is beCommentId, the direct target, not rootBeCommentId.
        final String finalId = beCommentId;
        isReplying = true;
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                isReplying = false;
                try {
                    JSONObject object = new JSONObject(result);
                    int res_code = object.getInt("res_code");
                    if (res_code == 200) {
                        // datas is read as a string and parsed into a CommentBean; a null result
                        // is reported through replyError.
                        String strData = object.getString("datas");
                        CommentBean data = JSON.parseObject(strData, CommentBean.class);
                        if (data != null){
                            if (mICommentCallBack!=null)mICommentCallBack.replySucceed(finalId,data,levelOnepostion, levelTwoPosition,type);
                        }else {
                            if (mICommentCallBack!=null)mICommentCallBack.replyError(finalId,levelOnepostion, levelTwoPosition,type);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mICommentCallBack!=null)mICommentCallBack.replyError(finalId,levelOnepostion, levelTwoPosition,type);
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                isReplying = false;
                if (mICommentCallBack!=null)mICommentCallBack.replyError(finalId,levelOnepostion, levelTwoPosition,type);
            }
        });
    }
    /**
     * Replaces any earlier listener; passing null silences every later result.
     */
    public void setCommentCallBack(ICommentCallBack iCommentCallBack) {
        this.mICommentCallBack = iCommentCallBack;
    }

    /**
     * The int arguments are the ones given to the request method, passed back unchanged.
     */
    public interface ICommentCallBack {
        void pariseSucceed(String id,int levelOnepostion, int levelTwoPosition,int type);
        void pariseError(String id,int levelOnepostion, int levelTwoPosition,int type);
        void replySucceed(String rootBeCommentId,CommentBean data,int levelOnepostion, int levelTwoPosition,int type);
        void replyError(String rootBeCommentId,int levelOnepostion, int levelTwoPosition,int type);
    }
}
