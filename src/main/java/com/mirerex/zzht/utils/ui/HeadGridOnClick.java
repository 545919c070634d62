/*
 * Turns a tap on a grid cell into a screen launch. The click handler takes the Imginfo at the
 * tapped position and matches its name against a fixed series of substrings. It then builds an
 * Intent whose target and extras depend on the entry's link type, type and layout strings. Entries
 * whose link type is not "app-inner" open ADShowActivity with the user token and link, and
 * dealOrderSource adds a source type and id to the intent and saves them. Unsupported combinations
 * show a short toast and return before anything is launched.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Meant to be registered as a GridView item click listener; the adapter's positions must line up
 * with the list given to the constructor, because each click indexes that list directly by
 * position.
 */
public class HeadGridOnClick implements AdapterView.OnItemClickListener {
    private GridView mGridView;
    private Context mContext;
    /**
     * The empty list created here is replaced by the constructor argument, so the handler always
     * reads the caller's list.
     */
    private List<Imginfo> imgList = new ArrayList<>();
    /**
     * Shared across clicks; every branch that reaches the launch at the end of onItemClick assigns
     * a fresh Intent first, so a previous click's intent is never reused.
     */
    private Intent intent;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list are
     * seen on the next click.
     */
    public HeadGridOnClick(Context context, List<Imginfo> list) {
        super();
        mContext = context;
        imgList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
        // Names are matched with contains and the first matching branch wins. For example, a name
        // "newtask" contains "new" and is handled by the new-goods branch, never the task branch.
        // Reordering these checks changes routing.
        if (imgList.get(postion).getName().contains("hot")){//热卖频道 "hot"
            // The analytics event is sent before the link checks, so it is counted even when the
            // toast below rejects the entry.
            MobclickAgent.onEvent(mContext, "hot_btn");
            // Exact, case-sensitive comparison; any other value, including null-free variants like
            // "App-Inner", falls to the external-link branch.
            if (imgList.get(postion).getLinkType().equals("app-inner")) {
                // In this branch only "nav" types are accepted, the opposite of the
                // popular/new/berserk/timelimit branches, which reject "nav".
                if (imgList.get(postion).getType().contains("nav")) {//都是走类目的
                    intent = new Intent(mContext, RecommendActivity.class);
                    // Concatenating with "" makes each extra a String, and a null value becomes
                    // the text "null" rather than a missing extra.
                    intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                    intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    // Only this app-inner route and the external-link routes record a source; the
                    // goods routes in the other branches leave out source_type and source_id.
                    dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
                } else {
                    // Returning here skips the startActivity call at the end, so nothing opens.
                    Toast.makeText(mContext, "暂不支持此功能", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // External route: the web display screen receives the current user's token, the
                // entry's link and its title.
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }

        }else if (imgList.get(postion).getName().contains("favorable")){//每日特价 "favorable"
            MobclickAgent.onEvent(mContext, "discount_btn");
            // Here an app-inner entry needs a type containing both "nav" and "goods"; missing
            // either gives the toast.
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                if (imgList.get(postion).getType().contains("nav")){//都是走类目的
                    if (imgList.get(postion).getType().contains("goods")){
                        // Layout picks the list screen: a layout containing "grid" opens
                        // PopularActivity, any other opens TimeBuyActivity, and both get the same
                        // three extras.
                        if (imgList.get(postion).getLayout().contains("grid")){
                            intent = new Intent(mContext,PopularActivity.class);
                        }else{
                            intent = new Intent(mContext,TimeBuyActivity.class);
                        }
                        intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                        // The raw type string is passed on, so the target screen receives the full
                        // value, for example "nav-goods".
                        intent.putExtra("type", "" + imgList.get(postion).getType());
                        intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    }else{
                        ToastUtils.showShort(mContext,"暂不支持此功能");
                        return;
                    }
                }else{
                    ToastUtils.showShort(mContext,"暂不支持此功能");
                    return;
                }
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("popular")){//超级星推荐 "popular"
            MobclickAgent.onEvent(mContext, "recommend_btn");
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                // For popular entries a "nav" type is rejected outright, and only non-nav types
                // containing "goods" are launched.
                if (imgList.get(postion).getType().contains("nav")){//都是走类目的
                    ToastUtils.showShort(mContext,"暂不支持此功能");
                    return;
                }else{
                    // Same grid/list choice as the other goods branches: type "goods" with layout
                    // "grid" opens PopularActivity.
                    if (imgList.get(postion).getType().contains("goods")){
                        if (imgList.get(postion).getLayout().contains("grid")){
                            intent = new Intent(mContext,PopularActivity.class);
                        }else{
                            intent = new Intent(mContext,TimeBuyActivity.class);
                        }
                        intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                        intent.putExtra("type", "" + imgList.get(postion).getType());
                        intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    }else{
                        ToastUtils.showShort(mContext,"暂不支持此功能");
                        return;
                    }
                }
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("new")){//新品发布 "new"
            // Handled exactly like the popular branch apart from the analytics event name.
            MobclickAgent.onEvent(mContext, "new_goods_btn");
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                if (imgList.get(postion).getType().contains("nav")){//都是走类目的
                    ToastUtils.showShort(mContext,"暂不支持此功能");
                    return;
                }else{
                    if (imgList.get(postion).getType().contains("goods")){
                        if (imgList.get(postion).getLayout().contains("grid")){
                            intent = new Intent(mContext,PopularActivity.class);
                        }else{
                            intent = new Intent(mContext,TimeBuyActivity.class);
                        }
                        intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                        intent.putExtra("type", "" + imgList.get(postion).getType());
                        intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    }else{
                        ToastUtils.showShort(mContext,"暂不支持此功能");
                        return;
                    }
                }
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("berserk")){//天天疯抢 "berserk"
            // Unlike the branches above, berserk and timelimit entries send no analytics event.
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                if (imgList.get(postion).getType().contains("nav")){//都是走类目的
                    ToastUtils.showShort(mContext,"暂不支持此功能");
                    return;
                }else{
                    if (imgList.get(postion).getType().contains("goods")){
                        if (imgList.get(postion).getLayout().contains("grid")){
                            intent = new Intent(mContext,PopularActivity.class);
                        }else{
                            intent = new Intent(mContext,TimeBuyActivity.class);
                        }
                        intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                        intent.putExtra("type", "" + imgList.get(postion).getType());
                        intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    }else{
                        ToastUtils.showShort(mContext,"暂不支持此功能");
                        return;
                    }
                }
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("timelimit")){//限时购 "timelimit"
            // Same checks as berserk: app-inner needs a non-nav type containing "goods".
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                if (imgList.get(postion).getType().contains("nav")){//都是走类目的
                    ToastUtils.showShort(mContext,"暂不支持此功能");
                    return;
                }else{
                    if (imgList.get(postion).getType().contains("goods")){
                        if (imgList.get(postion).getLayout().contains("grid")){
                            intent = new Intent(mContext,PopularActivity.class);
                        }else{
                            intent = new Intent(mContext,TimeBuyActivity.class);
                        }
                        intent.putExtra("url", "" + imgList.get(postion).getBannerImg());
                        intent.putExtra("type", "" + imgList.get(postion).getType());
                        intent.putExtra("title", "" + imgList.get(postion).getTitle());
                    }else{
                        ToastUtils.showShort(mContext,"暂不支持此功能");
                        return;
                    }
                }
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("task")){//赠礼任务 "task"
            // Task entries need no type or layout check; an app-inner task always opens the
            // gift-sending screen with just the title.
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                intent = new Intent(mContext, FriendSendGiftActivity.class);
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if(imgList.get(postion).getName().contains("fc")){//粉尘 "fc"
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                // This screen is started with no extras at all.
                intent = new Intent(mContext, NewForShowActivity.class);
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if (imgList.get(postion).getName().contains("invite")){//邀请 "invite"
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                // Invite entries open the share screen with no extras when app-inner.
                intent = new Intent(mContext, NewGiftShareActivity.class);
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        }else if(imgList.get(postion).getName().contains("active")) {//广告测试
            // Entries named "active" can only open external links; an app-inner one is rejected.
            if (imgList.get(postion).getLinkType().equals("app-inner")){
                ToastUtils.showShort(mContext,"暂不支持此功能");
                return;
            }else{
                intent = new Intent(mContext, ADShowActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + imgList.get(postion).getLink());
                intent.putExtra("title", "" + imgList.get(postion).getTitle());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SPECIAL_TOPIC, imgList.get(postion).getNavId());
            }
        } else{
            // Fallback for names containing none of the keys above.
            Toast.makeText(mContext, "暂不支持此功能", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after some branch assigned intent, since every rejecting path returns
        // first.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * 记录跳转页面携带的参数
     */
    private void dealOrderSource(Intent intent, int sourceType, int sourceId) {
        // The extras let the opened screen read the source type and id, and the same pair is
        // passed to ToolFunUtil.saveSourceData to store the jump record.
        intent.putExtra("source_type", sourceType);
        intent.putExtra("source_id", sourceId);
        ToolFunUtil.saveSourceData(mContext, sourceType, sourceId);//保存类目跳转记录
    }
}
