/*
 * Gets one device location fix after location permission is granted, maps its province, city and
 * district to a city code, and fetches the weather for that code. One shared instance keeps the
 * results: the code goes to cityCode, and the weather object goes to weatherData and is pushed to
 * weatherLiveData for observers. Control runs from requestPermissions to requestLocation, then
 * through the location callback into an IO coroutine for the lookup and network call, and back to
 * the main thread to publish.
 */
package com.solnevik.lovinlife.location

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ext.requestPermissions
import com.solnevik.lovinlife.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationManager {

    /**
     * Observers get a new value only after a weather request succeeds with data.
     */
    val weatherLiveData = MutableLiveData<JSONObject>()
    var weatherData: JSONObject? = null
    val currentWeather: JSONObject? get() = weatherData
    /**
     * Set before the weather request, so it keeps the resolved code even when that request fails.
     */
    var cityCode: String? = null

    companion object {
        /**
         * lazy creates the single instance on the first getInstance call, synchronized by default.
         */
        private val instanceHolder by lazy {
            LocationManager()
        }

        fun getInstance() = instanceHolder

    }


    fun requestPermissions(activity: BaseActivity<*>) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        ) { granted, denied, allGranted ->
            if (denied.isNullOrEmpty()) {
                // Location is requested only when no permission was denied; otherwise nothing is
                // loaded.
                requestLocation()
            }
        }
    }

    private fun requestLocation() {
        //声明LocationClient类
        val mLocationClient = LocationClient(BaseApp.instance)

        //配置定位SDK参数
        val option = LocationClientOption()
        option.setIsNeedAddress(true) // 需要地址信息
        option.setNeedNewVersionRgc(true)
        // A single fix is enough, because the callback below unregisters itself and stops the
        // client after the first result.
        option.setOnceLocation(true) // 单次定位
        // 设置定位模式为高精度
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        mLocationClient.locOption = option
        //注册定位监听接口
        mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) { //获取定位结果
                mLocationClient.unRegisterLocationListener(this)
                mLocationClient.stop()
                val province = location!!.province
                val city = location.city
                val district = location.district // 区域
                GlobalScope.launch(Dispatchers.IO) {
                    // This local shadows the property cityCode; the property is updated once the
                    // code is resolved.
                    var cityCode = try {
                        // Any lookup error becomes null, so the fixed fallback code below is used
                        // instead.
                        CityDao.getInstance().findCityCode(province, city, district)
                    } catch (e: Throwable) {
                        null
                    }
                    // 查不到城市编码时使用默认编码
                    cityCode = if (cityCode.isNullOrEmpty()) {
                        "101010100"
                    } else {
                        cityCode
                    }
                    if (cityCode.isNullOrEmpty()) {
                        return@launch
                    }

                    this@LocationManager.cityCode = cityCode
                    println("定位数据是啥   ${cityCode}")
                    val response = try {
                        // A network error gives a null response, which leaves weatherData and
                        // weatherLiveData as they were.
                        apiService.getWeather(cityCode)
                    } catch (e: Throwable) {
                        null
                    }
                    // Switches to the main thread before writing weatherData and posting it.
                    withContext(Dispatchers.Main) {
                        if (response != null && response.isSuccess && response.data != null) {
                            weatherData = response.data
                            weatherLiveData.postValue(currentWeather!!)
                        }
                    }
                }
            }
        })
        //开启定位
        mLocationClient.start()
    }
}
