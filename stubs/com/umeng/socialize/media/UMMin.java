// Stand-in for Umeng share's UMMin (com.umeng.socialize.media): shared content at a URL.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String url) {
        super(url);
    }
}
