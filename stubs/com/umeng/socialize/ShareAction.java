// Stand-in for Umeng's ShareAction (com.umeng.socialize): share is a service not rebuilt; what is
// shared goes to Android's share sheet. A picture (bitmap, file, bytes or resource) is handed on as
// the image, through the app's FileProvider as the "more" share does; other media go as their link,
// text as text.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        Uri image = media instanceof UMImage ? imageUri((UMImage) media) : null;
        if (image != null) {
            ShareCompat.IntentBuilder sheet = new ShareCompat.IntentBuilder(activity).setType("image/*").setStream(image);
            if (media.getTitle() != null) {
                sheet.setSubject(media.getTitle());
            }
            sheet.startChooser();
            return;
        }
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

    /** The picture as a file under the app's cache that its FileProvider shares; null for a link. */
    private Uri imageUri(UMImage image) {
        Object source = image.getSource();
        Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source
                : source instanceof File ? BitmapFactory.decodeFile(((File) source).getPath())
                : source instanceof byte[] ? BitmapFactory.decodeByteArray((byte[]) source, 0, ((byte[]) source).length)
                : source instanceof Integer ? BitmapFactory.decodeResource(activity.getResources(), (Integer) source)
                : null;
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
