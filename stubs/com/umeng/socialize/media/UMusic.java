// Stand-in for Umeng share's UMusic (com.umeng.socialize.media): shared content at a URL.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }
}
