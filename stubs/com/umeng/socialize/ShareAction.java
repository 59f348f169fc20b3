// Stand-in for Umeng's ShareAction (com.umeng.socialize): share is a service not rebuilt; the text
// or the media's link is handed to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String body = text != null ? text : media != null ? media.toUrl() : null;
        if (body != null) {
            send.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (media != null && media.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
