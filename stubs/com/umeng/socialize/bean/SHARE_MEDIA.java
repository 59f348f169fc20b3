// Stand-in for Umeng share's platform list (com.umeng.socialize.bean).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA }
