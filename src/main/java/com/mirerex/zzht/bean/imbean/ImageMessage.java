/*
 * Wraps an IM message whose image element gives the image path. A received message is wrapped as
 * is, while an outgoing one is built from a local path as a single image element. getPath finds
 * the first image element, and its result feeds both the copy made in save and the thumbnail that
 * getContentView loads with Glide.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片消息。
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param path  图片路径
     * @param isOri 是否发送原图
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    /** 消息里图片的路径，没有图片时为 "" */
    public String getPath() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Image) {
                return ((TIMImageElem) elem).getPath();
            }
        }
        // With no image element the path is "". save then finds no file and reports failure, and
        // the view falls back to the placeholder drawable.
        return "";
    }

    @Override
    public String getSummary() {
        return QavsdkApplication.getContext().getString(R.string.im_summary_image);
    }

    /**
     * 把图片复制到公共的图片目录。
     */
    @Override
    public void save() {
        Context context = QavsdkApplication.getContext();
        File src = new File(getPath());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The && chain stops at the first failing step. A missing source file skips creating the
        // folder, and a folder that neither exists nor can be made skips the copy. The success
        // toast shows only when all three steps succeed. A same-named file in the folder is
        // overwritten, because FileOutputStream truncates an existing file.
        boolean ok = src.isFile() && (dir.isDirectory() || dir.mkdirs())
                && copy(src, new File(dir, src.getName()));
        Toast.makeText(context, context.getString(ok ? R.string.im_save_succ : R.string.im_save_fail), Toast.LENGTH_SHORT).show();
    }

    static boolean copy(File src, File dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. A 20000-byte file is copied
            // in three passes of 8192, 8192 and 3616 bytes.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public View getContentView(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.im_image_size);
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(new File(getPath()))
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(iv);
        return iv;
    }
}
