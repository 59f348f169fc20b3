// Stand-in for Umeng share's UMVideo (com.umeng.socialize.media): shared content at a URL.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
