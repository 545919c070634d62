/*
 * Shows a local image picked for a chat message, scaled down to screen size, and lets the user
 * choose whether to send the original. The "path" extra drives both the preview and the file size
 * shown beside the original checkbox. The send button hands the same path and the checkbox state
 * back to the caller. The back button returns a cancelled result.
 */
package com.mirerex.zzht.activity.imactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;

import java.io.File;

/**
 * 聊天里发图片前的预览（ChatActivity 以 IMAGE_PREVIEW 打开，extra "path" 为本地图片路径）。
 * 可勾选“原图”（显示文件大小）；点发送以 RESULT_OK 返回 "path" 和 "isOri"，返回键取消。
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private CheckBox checkOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");

        ImageView imageView = (ImageView) findViewById(R.id.image_preview_img);
        checkOri = (CheckBox) findViewById(R.id.image_preview_ori);
        findViewById(R.id.image_preview_back).setOnClickListener(this);
        findViewById(R.id.image_preview_send).setOnClickListener(this);

        if (path != null) {
            // Skipped when no path arrived, which leaves the image view empty while the checkbox
            // and buttons still work.
            imageView.setImageBitmap(decodeForScreen(path));
        }
        // The listener captures this File once, so its length is read again each time the box is
        // checked.
        final File file = new File(path == null ? "" : path);
        checkOri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkOri.setText(getString(R.string.screensc_image_ori_size, sizeText(file.length())));
                } else {
                    checkOri.setText(R.string.screensc_image_ori);
                }
            }
        });
    }

    /** 文件大小的文字，如 "850K"、"2.3M" */
    private static String sizeText(long bytes) {
        if (bytes < 1024 * 1024) {
            // Below 1 MiB the size is shown in whole KiB, truncated, with a floor of 1 so a tiny
            // file reads "1K" and not "0K". For example, 870400 bytes gives "850K".
            return Math.max(1, bytes / 1024) + "K";
        }
        // Locale.US keeps the decimal separator a dot. For example, 2411724 / 1048576 ≈ 2.2999,
        // which is formatted as "2.3M".
        return String.format(java.util.Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }

    /** 按屏幕大小缩小后解码，避免大图占满内存 */
    private Bitmap decodeForScreen(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only outWidth and outHeight and does not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles the power-of-two sample while halving once more would still leave a side at
        // least as long as the screen's longer side. On a 1920x1080 screen a 4000x3000 image gives
        // 4000/2=2000≥1920, so sample becomes 2. Then 4000/4=1000 and 3000/4=750 are both below
        // 1920, so the image decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // This flag must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_preview_send:
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", checkOri.isChecked());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.image_preview_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
