/*
 * Builds the share data for a live room from the "live-share" config entry. The link is the
 * entry's first URL followed by the live id. In the subtitle, {nickname}, {address} and {title}
 * are replaced with the current user's nickname, ZzhtConstants.ADDRESS and the current live title.
 * If no entry matches, an empty bean comes back; if several match, the last one wins.
 */
package com.mirerex.zzht.utils;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZZShareBean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ZZShareUtils {

    public static ZZShareBean onShareLive(int liveId,List<WLPZBean> wlpzBeanList){
        ZZShareBean shareBean=new ZZShareBean();
        for(int i = 0; i < wlpzBeanList.size(); i++) {
            if (wlpzBeanList.get(i).getName().equals("live-share")) {
                String strTitle = wlpzBeanList.get(i).getTitle();
                String strTitleBuff = wlpzBeanList.get(i).getSubtitle();
                // For example, a first URL ending in "?id=" and liveId 42 give a link ending in
                // "?id=42"; an entry with no URLs throws here.
                String strUrl = wlpzBeanList.get(i).getUrls().get(0) + liveId;

                if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.indexOf("{nickname}") != -1) {
                    // The "" + concatenation writes a null nickname as the text "null" rather than
                    // failing.
                    strTitleBuff = strTitleBuff.replace("{nickname}", "" + MySelfInfo.getInstance().getNickName());
                }
                if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.indexOf("{address}") != -1) {
                    strTitleBuff = strTitleBuff.replace("{address}", "" + ZzhtConstants.ADDRESS);
                }

                if (!StringUtils.isBlank(strTitleBuff) && strTitleBuff.indexOf("{title}") != -1) {
                    strTitleBuff = strTitleBuff.replace("{title}", "" + CurLiveInfo.getTitle());
                }
                shareBean.setStrTitle(strTitle);
                shareBean.setStrUrl(strUrl);
                shareBean.setStrTitleBuff(strTitleBuff);
            }
        }
        return  shareBean;
    }
}
