// Stand-in for Umeng share's UMQQMini (com.umeng.socialize.media): shared content at a URL.
package com.umeng.socialize.media;

public class UMQQMini extends BaseMediaObject {
    public UMQQMini(String url) {
        super(url);
    }
}
