// Stand-in for the TopOn ad SDK (com.anythink): ads are a service not rebuilt; only reward videos "load" (see ATRewardVideoAd).
package com.anythink.core.api;

import android.content.Context;
import java.util.Map;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }
}
