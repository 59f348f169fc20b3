/*
 * Holds the state behind the account screens: profile edits, the background music list and account
 * cancellation. Each network method launches a coroutine in viewModelScope on the IO dispatcher
 * and reports back through LiveData with postValue, so it can be called from any thread. Failed
 * calls show a toast. updateRegion and uploadAvatar both end in modifyUserInfo. modifyUserInfo
 * always sends the full profile and then copies the sent values into AccountManager's user.
 */
package com.solnevik.lovinlife.page.account.vm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.core.utils.ActivityManager
import com.solnevik.core.utils.ext.toast
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.location.CityDao
import com.solnevik.lovinlife.net.FileUploadManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.BackgroundMusicManager
import com.solnevik.lovinlife.page.account.model.BackGroundMusicModel
import com.solnevik.lovinlife.scene.startSceneMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class AccountViewModel : StatusViewModel() {

    /**
     * Receives true only when the server reports success and its data is true. Every other outcome
     * posts false.
     */
    var modifyResult = MutableLiveData<Boolean>()
    var backgroundMusicList = MutableLiveData<List<BackGroundMusicModel>>()

    var logoffResult = MutableLiveData<Boolean>()

    /**
     * Observers can get two emissions. The cached list comes first, and only if it is non-empty.
     * The manager's callback result follows, and it replaces the cached list.
     */
    fun loadBackgroundMusic() {
        val spList = Configure.getBackgroundMusicList()
        if (!spList.isNullOrEmpty()) {
            backgroundMusicList.postValue(spList)
        }
        BackgroundMusicManager.getInstance().asyncMusicList {
            backgroundMusicList.postValue(it)
        }
    }

    fun logoff() {
        viewModelScope.launch(Dispatchers.IO) {
            statusLiveData.postValue(LoadStatus(LoadState.LOADING))

            // The runCatching turns any thrown exception into an error result through ApiError. A
            // null response becomes a default ApiResponse, so apiResult is never null below.
            val apiResult = withContext(Dispatchers.IO) {
                runCatching {
                    apiService.logOff()
                }.getOrElse {
                    ApiError.fromThrowable(it).toResult()
                } ?: ApiResponse()
            }
            if (!apiResult.isSuccess) {
                logoffResult.postValue(false)
                statusLiveData.postValue(LoadStatus(LoadState.FAILED))
                toast(apiResult.message)
                return@launch
            }
            // A successful call can still post null or false here. Logout and navigation run only
            // when data is exactly true.
            logoffResult.postValue(apiResult.data)
            statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))

            if (apiResult.data == true) {
                // Logout and starting an activity run on the main thread. If previousActivity is
                // null, the user is logged out without any navigation.
                withContext(Dispatchers.Main) {
                    AccountManager.logout()
                    //跳转到首页
                    ActivityManager.instance.previousActivity?.let { activity ->
                        activity.startSceneMain()
                    }
                }
            }
        }
    }

    /**
     * The address collapses when province and city share a name. For example, "Beijing"/"Beijing"
     * gives "Beijing", and "Guangdong"/"Shenzhen" gives "Guangdong Shenzhen". Every other field
     * keeps the current user's value.
     */
    fun updateRegion(province: CityDao.CityInfo, city: CityDao.CityInfo) {
        modifyUserInfo(
            province = province.name,
            city = city.name,
            cityCode = city.code,
            address = when {
                TextUtils.equals(province.name, city.name) -> {
                    city.name
                }

                else -> {
                    "${province.name} ${city.name}"
                }
            }
        )
    }

    /**
     * A null upload result or an empty path stops here with a toast, and the profile is left
     * unchanged.
     */
    fun uploadAvatar(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val uploadResult = FileUploadManager.upload(path, "avatar")
            if (uploadResult?.path.isNullOrEmpty()) {
                toast("头像上传失败")
                return@launch
            }
            modifyUserInfo(icon = uploadResult?.path)
        }
    }

    /**
     * The defaults are read from the current user at call time, so callers pass only the fields
     * they change. sex falls back to -1 when there is no user.
     */
    fun modifyUserInfo(
        icon: String? = AccountManager.user?.icon,
        nickName: String? = AccountManager.user?.nickName,
        sex: Int = AccountManager.user?.sex ?: -1,
        birthday: String? = AccountManager.user?.birthDay,
        address: String? = AccountManager.user?.address,
        cityCode: String? = AccountManager.user?.cityCode,
        country: String? = AccountManager.user?.country,
        province: String? = AccountManager.user?.province,
        city: String? = AccountManager.user?.city,
        street: String? = AccountManager.user?.street,
        desc: String? = AccountManager.user?.desc
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // All eleven fields are put into the JSON body, including the null ones.
            val params = JSONObject().apply {
                put("Icon", icon)
                put("NickName", nickName)
                put("Sex", sex)
                put("BirthDay", birthday)
                put("Address", address)
                put("CityCode", cityCode)
                put("Country", country)
                put("Province", province)
                put("City", city)
                put("Street", street)
                put("Desc", desc)
            }
            val apiResult = withContext(Dispatchers.IO) {
                runCatching {
                    val body = params.toJSONString().toRequestBody()
                    apiService.modifyUserInfo(body)
                }.getOrElse { ApiError.fromThrowable(it).toResult() } ?: ApiResponse()
            }

            // The local user is changed only after a confirmed true. Saving it through setUser
            // means later default arguments reflect the new values.
            if (apiResult.isSuccess && apiResult.data == true) {
                AccountManager.user?.apply {
                    this.icon = icon
                    this.nickName = nickName
                    this.sex = sex
                    this.birthDay = birthday
                    this.address = address
                    this.cityCode = cityCode
                    this.country = country
                    this.province = province
                    this.city = city
                    this.street = street
                    this.desc = desc
                }.let {
                    AccountManager.setUser(it)
                }
                modifyResult.postValue(apiResult.data)
            } else {
                modifyResult.postValue(false)
                toast(apiResult.message)
            }

        }
    }

    /**
     * The key is appended as the last value of the URI. FLAG_ACTIVITY_NEW_TASK lets startActivity
     * work from a context that is not an activity.
     */
    fun openQqQrCode(context: Context, key: String = "YOUR_QQ_GROUP_KEY"): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            toast("检测到您未安装应用或手Q版本过低")
            false
        }
    }


}
