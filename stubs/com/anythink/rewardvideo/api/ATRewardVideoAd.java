// Stand-in for the TopOn ad SDK (com.anythink): ads are a service not rebuilt. A reward video loads
// at once and, when shown, shows nothing and reports that it was played to its end and rewarded,
// then closed, so the app's own reward path runs.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;
    private boolean loaded;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isAdReady() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        ATAdInfo info = new ATAdInfo();
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
