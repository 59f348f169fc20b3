// Stand-in for Umeng share's UMEmoji (com.umeng.socialize.media): a shared animated picture.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends UMImage {
    public UMEmoji(Context context, String url) {
        super(context, url);
    }
}
