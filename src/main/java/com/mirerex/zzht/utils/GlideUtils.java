/*
 * Wraps Glide image-loading chains for ImageViews. Each static method turns a server image path
 * into a full URL and picks the placeholder, error image, size, disk caching and crop, rounding or
 * circle transform. A path without the substring "http" is treated as relative and prefixed with
 * ZzhtConstants.ZZHT_URL_TEST, so "img/a.jpg" becomes that base followed by "img/a.jpg";
 * inspectImgUrl returns the same conversion as a string. The methods that cast the context to
 * Activity need an Activity context and skip loading while it is finishing. No state is shared
 * between calls; each builds and submits its own request.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.qcloud.suixinbo.utils.GlideCircleTransform;
import com.lorvitro.zhenzhenhaitao.R;

/**
 * Glide图片加载管理
 *
 * 图片加载
 */
public class GlideUtils {

    private static final String TAG = GlideUtils.class.getSimpleName();

    /**
     * A blank url (null, empty or whitespace per StringUtils.isBlank) shows the zhanweitu drawable
     * directly. Otherwise the url is made absolute and zhanweitu serves as both placeholder and
     * error image. RESULT disk caching stores only the cropped output, not the downloaded source.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            if (StringUtils.isBlank(imgUrl)) {
                Glide.with(context).load(R.drawable.zhanweitu).skipMemoryCache
                        (false).diskCacheStrategy
                        (DiskCacheStrategy.RESULT).dontAnimate().centerCrop().into(imageView);
            } else {
                if (imgUrl.contains("http")) {
                } else {
                    imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
                }
                Glide.with(context).load(imgUrl).skipMemoryCache
                        (false).diskCacheStrategy
                        (DiskCacheStrategy.RESULT).error(R.drawable.zhanweitu).placeholder(R.drawable
                        .zhanweitu).dontAnimate().centerCrop
                        ().into(imageView);
            }

        }
    }

    // 圆角
    public static void loadImageRound(Context context, String imgUrl, ImageView imageView, int
            radiusDp) {
        if (!((Activity) context).isFinishing()) {
            if (StringUtils.isBlank(imgUrl)) {
                Glide.with(context).load(R.drawable.zhanweitu).skipMemoryCache
                        (false).diskCacheStrategy
                        (DiskCacheStrategy.RESULT).dontAnimate().centerCrop().transform(new
                        GlideRoundTransform(context, radiusDp)).into(imageView);
            } else {
                if (imgUrl.contains("http")) {
                } else {
                    imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
                }
                // CenterCrop is passed in the same transform call as the rounding because
                // transform replaces any earlier transformation, including the one set by
                // centerCrop(). Listing both applies the crop first and then GlideRoundTransform
                // with radiusDp.
                Glide.with(context).load(imgUrl).skipMemoryCache
                        (false).diskCacheStrategy
                        (DiskCacheStrategy.RESULT).error(R.drawable.zhanweitu).placeholder(R.drawable
                        .zhanweitu).dontAnimate().centerCrop
                        ().transform(new CenterCrop(context), new GlideRoundTransform(context,
                        radiusDp)).into(imageView);
            }

        }
    }

    /**
     * 加载图片
     */
    public static void displayImage(final Context context, String url, ImageView iv, boolean isFade) {
        // The url is loaded as given, without the relative-path prefix the other methods add.
        if (isFade) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade() //动画渐变
                    .error(R.drawable.zhanweitu)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .centerCrop() //centerCrop 会把图片居中显示并截取图片，得到的ImageView的大小和我们设置的ImageView大小都一样
                    .dontTransform()
                    .placeholder(R.drawable.zhanweitu)// 占位图
                    .into(iv);
        } else {
            // ALL disk caching stores both the downloaded source and the transformed result, so
            // the same url shown at another size need not be downloaded again.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    // 没下载图片
                    .error
                            (R.drawable.zhanweitu)
                    .skipMemoryCache
                            (false)
                    .dontAnimate ().centerCrop ().crossFade ().placeholder
                            (R.drawable
                                    .zhanweitu).into(iv);
        }

    }

    /**
     * @param c           上下文
     * @param iv          图片展示控件
     * @param url         图片url
     * @param imgDefault  默认展示图片
     * @param imgError    如果加载失败,展示图片
     * @param rato        图片宽高比例
     * @param sourceWidth 原始图片宽度
     */
    public static void displayBySize(Context c,
                                     ImageView iv,
                                     String url,
                                     int imgDefault,
                                     int imgError,
                                     float rato,
                                     int sourceWidth) {

        // Empty or null urls are not prefixed, so no request goes to the base URL alone.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + url;
        }
        // Widths under 150 are replaced by half of getScreenWidth minus 30; a width of 1080 gives
        // 510.
        if (sourceWidth < 150) {
            sourceWidth = com.mirerex.zzht.utils.DisplayUtil.getScreenWidth(c) / 2 - 30;
        }
        // The negated test also catches NaN, since NaN > 0 is false. Zero, negative and NaN ratios
        // all fall back to 1.2.
        if (!(rato > 0)) {
            rato = 1.2f;
        }
        // Height is the width times the ratio, truncated: 510 × 1.2 = 612. The view's layout
        // params, which must already exist, get this height so the cell is sized before the image
        // arrives, and override decodes at exactly 510×612.
        int height = (int) (sourceWidth * rato);
        android.view.ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.height = height;
        iv.setLayoutParams(lp);

        Glide.with(c)
                .load(url)
                .override(sourceWidth, height)
                .placeholder(imgDefault)
                .error(imgError)
                .into(iv);

    }

    /**
     * 加载图片
     */
    public static void displayImage(final Context context, String url, int error,
                                    int placeholder, ImageView iv) {
        // url must not be null, since contains is called on it without a check. error and
        // placeholder are drawable resource ids chosen by the caller.
        if (!url.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + url;
        }

        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate() //去除动画
                .error(error) //设置错误图片
                .placeholder(placeholder) //设置占位图
                .into(iv);
    }

    /**
     * 加载图片-不设置
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void displayImageNOp(final Context context, String url, ImageView iv) {
        // Loads with no placeholder, error image or transform, so the view's own scale type
        // decides the fit. url must not be null.
        if (!url.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + url;
        }

        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate() //去除动画
                .into(iv);
    }

    /**
     * 显示指定宽高的图片
     *
     * @param reqW   width dp
     * @param reqH   height dp
     */
    public static void displayOverrideImg(Context context, String url,
                                          ImageView imgView, int reqW, int reqH) {

        // reqW and reqH are dp values converted to pixels with dip2px before override, so the
        // decoded bitmap matches the on-screen size on any screen density.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + url;
        }

        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.zhanweitu) //设置错误图片
                .skipMemoryCache(false)
                .dontAnimate() //去除动画
                .override(DisplayUtil.dip2px(context, reqW), DisplayUtil.dip2px(context, reqH)) //设置请求图片的尺寸
                .centerCrop()
                .crossFade() //设置动画过渡
                .placeholder(R.drawable.zhanweitu) //占位图
                .into(imgView);
    }

    /**
     * 显示圆形指定宽高的图片
     *
     * @param reqW   width dp
     * @param reqH   height dp
     */
    public static void displayCricleOverrideImage(Context context, String url,
                                                  ImageView imgView, int reqW, int reqH) {

        // Same as displayOverrideImg, except that GlideCircleTransform takes the place of
        // centerCrop.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + url;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.zhanweitu) //设置错误图片
                .skipMemoryCache(false)
                .dontAnimate() //去除动画
                .override(DisplayUtil.dip2px(context, reqW), DisplayUtil.dip2px(context, reqH)) //设置请求图片的尺寸
                .transform(new GlideCircleTransform(context))
                .crossFade() //设置动画过渡
                .placeholder(R.drawable.zhanweitu) //占位图
                .into(imgView);
    }

    /**
     * Blank urls load ZzhtConstants.DEFAULT_ICON instead of a drawable. Real urls use kefuimghead
     * as placeholder and error image and are decoded at 100×100 px regardless of the view's size.
     */
    public static void loadHeadImage(Context context, String imgUrl, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            if (StringUtils.isBlank(imgUrl)) {
                Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).dontAnimate().centerCrop().into(imageView);
            } else {
                if (imgUrl.contains("http")) {
                } else {
                    imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
                }
                Glide.with(context).load(imgUrl).error(R.drawable.kefuimghead)
                        .placeholder(R.drawable.kefuimghead)
                        .override(100, 100)
                        .dontAnimate().centerCrop().into(imageView);
            }

        }
    }

    /**
     * Works like loadHeadImage, but non-blank urls get the circle transform instead of centerCrop;
     * the blank case still center-crops DEFAULT_ICON.
     */
    public static void displayCricleImage(final Context context, String imgUrl, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            if (StringUtils.isBlank(imgUrl)) {
                Glide.with(context).load(ZzhtConstants.DEFAULT_ICON).dontAnimate().centerCrop().into(imageView);
            } else {
                if (imgUrl.contains("http")) {
                } else {
                    imgUrl = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
                }
                Glide.with(context).load(imgUrl)
                        .error(R.drawable.kefuimghead)
                        .placeholder(R.drawable.kefuimghead)
                        .override(100, 100)
                        .dontAnimate()
                        .transform(new GlideCircleTransform(context))
                        .into(imageView);
            }
        }
    }


    /**
     * 加载本地图片
     *
     * @param context
     * @param iv
     * @param resouce
     */
    public static void loadLocalResouce(Context context, ImageView iv, int resouce) {
        // Loads a drawable resource id with Glide's defaults, adding no placeholder, error image
        // or caching options.
        Glide.with(context).load(resouce).into(iv);
    }

    /**
     * 加载gif图片
     *
     * @param context
     */
    public static void loadGifResouce(Context context, ImageView view, int gifId) {
        // asGif makes Glide decode the resource as an animated GIF rather than a static bitmap.
        Glide.with(context).load(gifId).asGif().into(view);
    }

    /**
     * 加载Uri图片
     */
    public static void loadUriImg(Context context, Uri uri, ImageView imageView) {
        // The Uri goes straight to Glide with zhanweitu as the only error image; no url prefixing
        // applies.
        Glide.with(context).load(uri).error(R.drawable.zhanweitu).into(imageView);
    }

    /**
     * 返回完整的图片地址
     */
    public static String inspectImgUrl(String imgUrl) {
        // The empty initial value is always overwritten by one of the two branches. imgUrl must
        // not be null.
        String url = "";
        if (!imgUrl.contains("http")) {
            url = ZzhtConstants.ZZHT_URL_TEST + imgUrl;
        } else {
            url = imgUrl;
        }
        return url;
    }


}
