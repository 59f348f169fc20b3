// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): a shared picture from a URL, a
// file, a resource, a bitmap or bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import java.io.File;

public class UMImage extends BaseMediaObject {
    private Object source;

    public UMImage(Context context, String url) { super(url); source = url; }
    public UMImage(Context context, File file) { super(file.toURI().toString()); source = file; }
    public UMImage(Context context, int resId) { super(null); source = resId; }
    public UMImage(Context context, Bitmap bitmap) { super(null); source = bitmap; }
    public UMImage(Context context, byte[] bytes) { super(null); source = bytes; }

    public Object getSource() { return source; }
}
