/*
 * Runs the login flow for this screen, where third-party login and one-key login both end in one
 * server login request. Each public entry point gets a ThirdLoginParam from a callback-based
 * manager and passes it to performLogin. performLogin calls the login API on the IO dispatcher and
 * publishes the outcome through loginSuccess and the inherited statusLiveData. On success it
 * stores the user, reports analytics, then starts refresh and data loads.
 */
package com.solnevik.lovinlife.page.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.lovinlife.lottery.LotteryManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.login.manager.GeTuiAuthenticateManager
import com.solnevik.lovinlife.page.login.manager.GyPreLoginInfo
import com.solnevik.lovinlife.page.login.manager.ThirdLoginManager
import com.solnevik.lovinlife.page.login.manager.ThirdLoginParam
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel : StatusViewModel() {
    /**
     * Gets false on every failure path and true once the user is stored; it is set with postValue
     * because callbacks and IO coroutines write it.
     */
    var loginSuccess = MutableLiveData<Boolean>()

    /**
     * 执行登录
     * @param param ThirdLoginParam
     * 用于第三方登录
     * 也可以用于一键登录接入业务服务器登录，构造param参数即可
     */
    private fun performLogin(param: ThirdLoginParam) {
        // LOADING is posted before the coroutine starts, so progress shows while the request runs.
        statusLiveData.postValue(LoadStatus(status = LoadState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            val resp = withContext(Dispatchers.IO) {
                // A thrown exception becomes an error result via ApiError, and a null response
                // becomes a default ApiResponse, so resp is never null and one isSuccess check
                // covers every failure.
                runCatching {
                    apiService.login(
                        param.toLoginJsonParam().toJSONString().toRequestBody()
                    )
                }.getOrElse { ApiError.fromThrowable(it).toResult() } ?: ApiResponse()
            }
            // return@launch skips storing the user, analytics and every follow-up load.
            if (!resp.isSuccess) {
                statusLiveData.postValue(LoadStatus(status = LoadState.FAILED))
                loginSuccess.postValue(false)
                //登陆失败

                return@launch
            }
            //设置用户信息
            //埋点：登录成功，基础信息
            AccountManager.setUser(resp.data)
            TDAnalyticsManager.login(resp.data)
            //登录成功，分类埋点上报
            Report.reportEvent("Login_Method_AMT", "type" to param.getReportPlatformName())
            // A null data or a null or false isNewUser counts as a returning user, so a response
            // without data reports "老用户登录".
            TDAnalyticsManager.trackLogin(if (resp.data?.isNewUser == true) "新建登录" else "老用户登录", param.getReportPlatformName())
            //登陆成功
            loginSuccess.postValue(true)
            // The refresh and the three loadData calls below start only after setUser has stored
            // the returned user.
            statusLiveData.postValue(LoadStatus(status = LoadState.SUCCESS))
            //刷新用户信息
            AccountManager.refreshAsync()
            //同步数据
            SceneDataHelper.instance.loadData()
            //加载抽签数据
            LotteryManager.instance.loadData()
            //加载账本数据
            AccountBookManager.getInstance().loadData()
        }
    }

    /**
     * 三方登录
     * @param activity BaseActivity<*>
     * @param media SHARE_MEDIA
     */
    fun startThirdPartyLogin(activity: BaseActivity<*>, media: SHARE_MEDIA) {
        ThirdLoginManager.login(activity, media) { param ->
            if (param == null) {
                // A null param means no credentials were obtained; only loginSuccess is posted,
                // with no status change.
                loginSuccess.postValue(false)
            } else {
                performLogin(param)
            }
        }
    }

    /**
     * 一键登录
     * @param info 一键登录数据
     */
    fun loginByOneKey(info: GyPreLoginInfo?) {
        // Posted before authentication starts; performLogin posts LOADING again on the success
        // path.
        statusLiveData.postValue(LoadStatus(status = LoadState.LOADING))
        GeTuiAuthenticateManager.login { uid, token, error ->
            if (token.isNullOrEmpty() || info == null) {
                statusLiveData.postValue(LoadStatus(status = LoadState.FAILED))
                loginSuccess.postValue(false)
                return@login
            }
            val param = ThirdLoginParam()
            // Per the performLogin note, one-key login reuses the third-party request, built from
            // the uid and token returned by login.
            param.platform = 0
            param.token = token
            param.uid = uid
            performLogin(param)
        }
    }
}
