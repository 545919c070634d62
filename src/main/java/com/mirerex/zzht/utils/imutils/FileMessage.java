package com.mirerex.zzht.utils.imutils;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.QavsdkApplication;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.imbean.Message;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件消息：气泡里显示文件名和大小，保存时复制到下载目录
 */
public class FileMessage extends Message {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param filePath 要发送的文件路径
     */
    public FileMessage(String filePath) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        elem.setFileName(new File(filePath).getName());
        message.addElement(elem);
    }

    private TIMFileElem getElem() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.File) {
                return (TIMFileElem) elem;
            }
        }
        return new TIMFileElem();
    }

    @Override
    public String getSummary() {
        return QavsdkApplication.getContext().getString(R.string.im_summary_file);
    }

    /** 复制到公共下载目录 */
    @Override
    public void save() {
        Context context = QavsdkApplication.getContext();
        TIMFileElem elem = getElem();
        File src = new File(elem.getPath());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = new File(elem.getFileName().isEmpty() ? src.getName() : elem.getFileName()).getName();
        boolean ok = src.isFile() && (dir.isDirectory() || dir.mkdirs()) && copy(src, new File(dir, name));
        Toast.makeText(context, context.getString(ok ? R.string.im_file_save_succ : R.string.im_save_fail),
                Toast.LENGTH_SHORT).show();
    }

    private static boolean copy(File src, File dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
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
        TIMFileElem elem = getElem();
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(R.color.im_text_dark));
        tv.setCompoundDrawablePadding(8);
        tv.setText(context.getString(R.string.im_file_desc, elem.getFileName(), formatSize(elem.getFileSize())));
        return tv;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
