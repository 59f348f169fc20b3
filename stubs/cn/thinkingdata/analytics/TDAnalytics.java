// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.analytics): analytics is a service
// not rebuilt. It keeps the ids and properties it is given and sends nothing.
package cn.thinkingdata.analytics;

import android.content.Context;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class TDAnalytics {
    /** The SDK instances by app id; init adds one. */
    public static final Map<String, TDAnalytics> sInstances = new ConcurrentHashMap<>();
    private static final String deviceId = UUID.randomUUID().toString();
    private static String accountId;
    private static JSONObject superProperties = new JSONObject();

    public static void init(Context context, String appId, String serverUrl) {
        sInstances.put(appId == null ? "" : appId, new TDAnalytics());
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /** The account id once logged in, else the device id. */
    public static String getDistinctId() {
        return accountId != null ? accountId : deviceId;
    }

    public static void login(String id) {
        accountId = id;
    }

    public static void logout() {
        accountId = null;
    }

    public static void track(String eventName) {
    }

    public static void track(String eventName, JSONObject properties) {
    }

    public static void userSet(JSONObject properties) {
    }

    public static void userSetOnce(JSONObject properties) {
    }

    public static void setSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public static void enableAutoTrack(int types) {
    }
}
