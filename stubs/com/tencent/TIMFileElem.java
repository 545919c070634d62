// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMFileElem (SDK not served): a file
// element: the local path, the name shown and the size in bytes.
package com.tencent;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** Size of the file at the path, 0 when it is not there. */
    public long getFileSize() {
        return new File(path).length();
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
