// Stand-in for Umeng share's UMWeb (com.umeng.socialize.media): shared content at a URL.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
