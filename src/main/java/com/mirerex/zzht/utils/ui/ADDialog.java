/*
 * Shows a rounded advert image loaded from a URL with Glide and reports to a JsonCallback once the
 * image is on screen. The close text just dismisses the dialog. Tapping the image reads the first
 * imginfo entry of the WLPZBean and turns its link type, name, type and layout into an Intent for
 * one of several activities. It then dismisses the dialog and starts that activity with a slide
 * transition. The context is cast to Activity in several places, so it must be an Activity. The
 * constructor inflates the layout before initView looks up the views.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.ToastUtils;

public class ADDialog extends Dialog{


    /**
     * Kept as a field because the click handler uses it to build Intents, show toasts and start
     * activities.
     */
    private Context mContext;
    private String url="";
    private RoundedImageView imageView;
    private  TextView textClose;
    private JsonCallback callback;
    /**
     * Assigned by the matching branch of the click handler and read after the branch chain. It
     * stays null until some branch assigns it.
     */
    private Intent intent;
    private  WLPZBean wlpz_bean;
    /**
     * themeResId styles the Dialog. The callback receives onSuccess("") when the image finishes
     * loading.
     */
    public ADDialog(Context context, int themeResId, String url, WLPZBean wlpz_bean, JsonCallback callback) {

        super(context, themeResId);
        this.mContext=context;
        this.url=url;
        this.wlpz_bean=wlpz_bean;
        this.callback=callback;

        // Must run before initView, because initView finds its views by id inside this layout.
        setContentView(R.layout.display_page_layout);
        initView();

    }

    private void initView() {
        imageView = (RoundedImageView) findViewById(R.id.display_page_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Fixes the image at 280 by 335 dp, converted to pixels by DisplayUtil.dip2px for the
        // current screen.
        layoutParams.width= DisplayUtil.dip2px(mContext,280);
        layoutParams.height= DisplayUtil.dip2px(mContext,335);
        imageView.setLayoutParams(layoutParams);


        // The cast runs before the null check, so a null or non-Activity context fails here. If
        // the Activity is finishing, no image is loaded and the callback is never called.
        if (!((Activity) mContext).isFinishing() && mContext != null) {
            Glide.with(mContext).load(url)
                    .into(new GlideDrawableImageViewTarget(imageView){
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            // The super call puts the drawable into the view first, so the
                            // callback fires only once the advert is visible.
                            super.onResourceReady(resource, animation);
                            callback.onSuccess("");
                        }
                    });
        }
        textClose=(TextView) findViewById(R.id.display_page_close);
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the first imginfo entry matters. If the list is null or empty, a tap does nothing
        // and the dialog stays open.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (wlpz_bean.getImginfo() != null && wlpz_bean.getImginfo().size() > 0) {

                    // A link type containing "app-inner" picks an in-app screen by name. Any other
                    // link type falls to the last else, which opens SpecialActivity with the
                    // entry's link.
                    if (wlpz_bean.getImginfo().get(0).getLinkType().indexOf(
                            "app-inner") > -1) {

                        // Names are matched by substring in branch order, so the first keyword
                        // found wins. For example, "popular_goods" matches this group and never
                        // reaches the "goods" branch below.
                        if (wlpz_bean.getImginfo().get(0).getName().indexOf(
                                "popular") > -1
                                || wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("new") > -1
                                || wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("favorable") > -1
                                || wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("berserk") > -1
                                || wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("timelimit") > -1) {

                            // This group needs a type containing "goods". A layout containing
                            // "grid" opens PopularActivity and any other layout opens
                            // TimeBuyActivity.
                            if (wlpz_bean.getImginfo().get(0).getType().indexOf(
                                    "goods") > -1) {

                                if (wlpz_bean.getImginfo().get(0).getLayout()
                                        .indexOf("grid") > -1) {
                                    intent=new Intent(mContext,PopularActivity.class);
                                } else {
                                    intent=new Intent(mContext,TimeBuyActivity.class);
                                }
                                // Joining with "" makes each value a String, so a null getter
                                // result is sent as the text "null".
                                intent.putExtra(
                                        "url",
                                        wlpz_bean.getImginfo()
                                                .get(0).getBannerImg()
                                                + "");
                                intent.putExtra(
                                        "type",
                                        wlpz_bean.getImginfo()
                                                .get(0).getType()
                                                + "");
                                intent.putExtra(
                                        "title",
                                        wlpz_bean.getImginfo()
                                                .get(0).getTitle()
                                                + "");

                            } else {
                                // Returning here skips the dismiss below, so the dialog stays open
                                // after the toast.
                                ToastUtils.showShort(mContext,mContext.getString(R.string.str_not_support));
                                return;

                            }

                        } else if (wlpz_bean.getImginfo().get(0)
                                .getName().indexOf("hot") > -1) {
                            // "hot" entries open RecommendActivity only when their type contains
                            // "nav"; any other type shows the not-supported toast.
                            if (wlpz_bean.getImginfo().get(0).getType()
                                    .indexOf("nav") > -1) {
                                intent=new Intent(mContext,RecommendActivity.class);
                                intent.putExtra(
                                        "url",
                                        wlpz_bean.getImginfo()
                                                .get(0).getBannerImg()
                                                + "");
                                intent.putExtra(
                                        "title",
                                        wlpz_bean.getImginfo()
                                                .get(0).getTitle()
                                                + "");
                            } else {
                                ToastUtils.showShort(mContext,mContext.getString(R.string.str_not_support));
                                return;

                            }

                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("task") > -1) {
                            // Only the entry's title is passed to FriendSendGiftActivity.
                            intent=new Intent(mContext,FriendSendGiftActivity.class);
                            intent.putExtra(
                                    "title",
                                    wlpz_bean
                                            .getImginfo().get(0)
                                            .getTitle()
                                            + "");

                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("fc") > -1) {
                            // Opens NewForShowActivity with no extras.
                            intent=new Intent(mContext,NewForShowActivity.class);
                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("invite") > -1) {
                            intent=new Intent(mContext,NewGiftShareActivity.class);
                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("goods") > -1) {
                            // The goods id is the third "_"-separated part of the name. For
                            // example, "goods_x_42" gives "42". A name with fewer than two
                            // underscores makes split[2] throw ArrayIndexOutOfBoundsException.
                            String[] split = wlpz_bean.getImginfo().get(
                                    0).getName().split("_");
                            intent=new Intent(mContext,ThreeCommodityDetailsActivity.class);
                            intent.putExtra("type_way", "noyulan");
                            intent.putExtra("liveId", 0);
                            // v is the tapped advert view. Its current drawable is turned into
                            // bytes by FileUtil.bitmap2Bytes and sent as "goodsImage", next to the
                            // goods id.
                            ImageView goodsImg = (ImageView)v;
                            Drawable drawable = null;
                            if(goodsImg!=null) {
                                drawable = goodsImg.getDrawable();
                                byte[] bytes = FileUtil
                                        .bitmap2Bytes(drawable);
                                intent.putExtra("goodsImage",
                                        bytes);
                            }
                            intent.putExtra("goodsId",
                                    split[2]);
                            intent.putExtra("strType", "yg");

                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("forecast") > -1) {
                            intent=new Intent(mContext,PreViewDetailsActivity.class);
                            String name = wlpz_bean.getImginfo().get(
                                    0).getName();
                            // Drops the first 12 characters and sends the rest as ygId. For
                            // example, a 20-character name yields its last 8 characters. A name
                            // shorter than 12 characters throws StringIndexOutOfBoundsException.
                            name = name.substring(12,
                                    name.length());
                            intent.putExtra("typeYG", "yg");
                            intent.putExtra("ygId", name);

                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("live") > -1) {
                            intent=new Intent(mContext,PlayBackActivity.class);

                            intent.putExtra("ways", "banner");

                            String name = wlpz_bean.getImginfo().get(
                                    0).getName();
                            // Drops the first 8 characters to form the liveId extra. A name
                            // shorter than 8 characters throws StringIndexOutOfBoundsException.
                            name = name.substring(8, name.length());
                            intent.putExtra("liveId", name);
                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("home") > -1) {
                            // This branch only closes the dialog and assigns no new Intent.
                            dismiss();
                        } else if (wlpz_bean.getImginfo().get(0).getName()
                                .indexOf("active") > -1) {
                            // Passes the user token from MySelfInfo with the entry's link, title
                            // and an image URL to SpecialActivity.
                            intent=new Intent(mContext,SpecialActivity.class);
                            intent.putExtra(
                                    "token",
                                    MySelfInfo.getInstance().getToken()
                                            + "");
                            intent.putExtra(
                                    "url",
                                    wlpz_bean
                                            .getImginfo().get(0)
                                            .getLink()
                                            + "");
                            intent.putExtra(
                                    "title",
                                    wlpz_bean
                                            .getImginfo().get(0)
                                            .getTitle()
                                            + "");

                            // The image URL is the banner image, or the entry's url when the
                            // banner image is blank by StringUtils.isBlank.
                            if (StringUtils.isBlank(
                                    wlpz_bean
                                            .getImginfo().get(0)
                                            .getBannerImg())) {
                                intent.putExtra(
                                        "imgurl",
                                        wlpz_bean
                                                .getImginfo().get(0)
                                                .getUrl() + "");
                            } else {
                                intent.putExtra(
                                        "imgurl",
                                        wlpz_bean
                                                .getImginfo().get(0)
                                                .getBannerImg()
                                                + "");
                            }

                        } else {

                            // An in-app name matching no keyword shows the not-supported toast,
                            // closes the dialog and starts nothing.
                            ToastUtils.showShort(mContext,mContext.getString(R.string.str_not_support));
                            dismiss();
                            return;
                        }

                    } else {
                        // Non-in-app links take the same extras as the "active" branch: token,
                        // link, title, and the banner image or url as fallback.
                        intent=new Intent(mContext,SpecialActivity.class);
                        intent.putExtra(
                                "token",
                                MySelfInfo.getInstance().getToken() + "");
                        intent.putExtra("url",
                                wlpz_bean.getImginfo()
                                        .get(0).getLink()
                                        + "");
                        intent.putExtra("title",
                                wlpz_bean.getImginfo()
                                        .get(0).getTitle()
                                        + "");
                        if (StringUtils.isBlank(
                                wlpz_bean.getImginfo()
                                        .get(0).getBannerImg())) {
                            intent.putExtra("imgurl",
                                    wlpz_bean.getImginfo()
                                            .get(0).getUrl()
                                            + "");
                        } else {
                            intent.putExtra("imgurl",
                                    wlpz_bean.getImginfo()
                                            .get(0).getBannerImg()
                                            + "");
                        }

                    }
                    // The dialog closes before navigating. The start is guarded against a null
                    // intent, and the transition override again needs the context to be an
                    // Activity.
                    dismiss();
                    if(intent!=null){
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                    }
                }


            }
        });
    }


}
