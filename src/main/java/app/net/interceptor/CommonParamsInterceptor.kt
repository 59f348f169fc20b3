/*
 * Appends a fixed set of device, app and timing query parameters to every outgoing request URL and
 * forwards the rewritten request down the chain.
 */
package app.net.interceptor

import android.os.Build
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.DeviceIdManager
import com.solnevik.core.utils.NetworkMonitor
import com.solnevik.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CommonParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.url.newBuilder()
        // One clock read feeds both "t" in milliseconds and "signtimestamp" in whole seconds, so
        // the two always describe the same instant; for example 1234567 ms gives t=1234567 and
        // signtimestamp=1234.
        val currentTimeMillis = System.currentTimeMillis()

        // addQueryParameter appends rather than replaces, so a name already on the URL ends up
        // twice; "bd" carries the same package-name value as "pkname", and "oaid" falls back to an
        // empty value when the config key is unset.
        val builder1 = builder.addQueryParameter("cid", "Example_Android")
            .addQueryParameter("av", DeviceUtils.getAppVersion(BaseApp.instance))
            .addQueryParameter("did", DeviceIdManager.getDeviceId())
            .addQueryParameter("androidId", DeviceUtils.getAndroidId(BaseApp.instance))
            .addQueryParameter("imei", DeviceUtils.getImei(BaseApp.instance))
            .addQueryParameter("pkname", DeviceUtils.getPackageName(BaseApp.instance))
            .addQueryParameter("t", currentTimeMillis.toString())
            .addQueryParameter("bd", DeviceUtils.getPackageName(BaseApp.instance))
            .addQueryParameter("oaid", ConfigManager.getString("lovin_oaid", ""))
            .addQueryParameter("signtimestamp", (currentTimeMillis / 1000).toString())
            .addQueryParameter("nt", NetworkMonitor.getNetworkType().toString())
            .addQueryParameter("model", Build.MODEL)
        val newUrl = builder1.build()
        val newRequest = request.newBuilder().url(newUrl).build()
        return chain.proceed(newRequest)
    }

}
