/* Stand-in for the Umeng share SDK: the platforms Zua shares to or logs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
