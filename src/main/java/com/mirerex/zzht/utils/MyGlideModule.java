/*
 * Configures Glide at startup. It sizes the memory cache and bitmap pool 20% above the defaults
 * computed by MemorySizeCalculator, and decodes images as RGB_565. It also puts a 100 MiB disk
 * cache under FileUtil's cache path and logs the chosen figures. registerComponents adds nothing.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
    private static final String TAG = MyGlideModule.class.getSimpleName();
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cast truncates Runtime's long value to int. The result is used only in the log line.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);

        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        int defMemoryCacheSize1 = calculator.getMemoryCacheSize();
        // Scales the defaults up by 1.2 and truncates. For example, a default of 8,000,000 bytes
        // becomes 9,600,000.
        int customeBitmapPoolSize = (int) (defaultBitmapPoolSize * 1.2);
        int customeMemaryCacheSize = (int) (defMemoryCacheSize1 * 1.2);

        builder.setMemoryCache(new LruResourceCache
                (customeMemaryCacheSize));

        builder.setBitmapPool(new LruBitmapPool(
                customeBitmapPoolSize));

        // RGB_565 uses 2 bytes per pixel instead of the 4 bytes of ARGB_8888, but it drops alpha.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

        String cachePath = FileUtil.getCachePath(context);
        // 100 × 1024 × 1024 = 104,857,600 bytes.
        int diskCacheSize = 100* 1024 * 1024;
        builder.setDiskCache(new DiskLruCacheFactory(cachePath, diskCacheSize));

        Log.i(TAG, "defMemoryCacheSize1----:" + defMemoryCacheSize1 + " defaultBitmapPoolSize:" + defaultBitmapPoolSize + " maxMemory:"
                + maxMemory + "cachePath:" + cachePath);

    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
