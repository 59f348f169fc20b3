/*
 * Signs in through a third-party platform using UMShareAPI. login checks that the platform app is
 * installed, and shows a toast with its display name if not; otherwise it requests the user's
 * profile. ThirdLoginAuthListener turns the returned map into a ThirdLoginParam tagged with a
 * platform code. It reports null on empty data, exceptions, errors or cancellation. After each
 * completed request the platform authorisation is deleted, so the next login asks for it again.
 */
package com.solnevik.lovinlife.page.login.manager

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.toast

object ThirdLoginManager {
    var sampleLoginJson =
        "{\"Icon\":\"http:\\/\\/thirdqq.qlogo.cn\\/g?b=oidb&k=EXAMPLEKEY&kti=EXAMPLEKTI&s=100&t=0\",\"NickName\":\"SampleUser\",\"OpType\":3,\"Sex\":1,\"exID\":\"00000000000000000000000000000000\"}"

    /**
     * 获取应用名称
     */
    private fun mediaName(flat: SHARE_MEDIA): String {
        // Platforms other than these three get a generic label in the toast.
        return when (flat) {
            SHARE_MEDIA.WEIXIN -> "微信"
            SHARE_MEDIA.QQ -> "QQ"
            SHARE_MEDIA.SINA -> "新浪微博"
            else -> "应用"
        }
    }

    /**
     * 三方登录
     * @param flatform 需要第三方进行登录操作
     * @param activity 需要在activity中进行
     * @param callback 第三方调用结果回调
     */
    fun login(
        activity: BaseActivity<*>,
        flatform: SHARE_MEDIA,
        callback: ((ThirdLoginParam?) -> Unit)? = null
    ) {
        if (UMShareAPI.get(activity).isInstall(activity, flatform).not()) {
            toast("需要先安装${mediaName(flatform)}噢~")
            return
        }
        UMShareAPI.get(activity)
            .getPlatformInfo(activity, flatform, ThirdLoginAuthListener(flatform, callback, activity))
    }

    internal class ThirdLoginAuthListener(
        private val flatform: SHARE_MEDIA,
        private val callback: ((ThirdLoginParam?) -> Unit)?,
        private val activity: BaseActivity<*>
    ) : UMAuthListener {
        override fun onStart(media: SHARE_MEDIA?) {
        }

        override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            try {
                // Reads the uid, name, iconurl and gender keys. Only QQ and WEIXIN set platform,
                // so any other platform keeps the default 0, which equals ThirdLoginParam.GT.
                if (data.isNullOrEmpty().not()) {
                    val result = ThirdLoginParam()
                    data?.let {
                        result.uid = data["uid"]
                        result.name = data["name"]
                        result.iconurl = data["iconurl"]
                        result.gender = data["gender"]
                    }
                    when (flatform) {
                        SHARE_MEDIA.QQ -> result.platform =
                            ThirdLoginParam.QQ
                        SHARE_MEDIA.WEIXIN -> result.platform =
                            ThirdLoginParam.WECHAT
                        else -> {}
                    }
                    callback?.invoke(result)
                } else {
                    callback?.invoke(null)
                }
            } catch (e: Exception) {
                callback?.invoke(null)
            }
            // Runs after every completion, successful or not, because the callback is invoked
            // first and any exception is caught above.
            UMShareAPI.get(activity).deleteOauth(activity, flatform, null)
        }

        override fun onError(media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            throwable?.printStackTrace()
            callback?.invoke(null)
        }

        /**
         * Cancellation is reported to the caller the same way as a failure: null.
         */
        override fun onCancel(media: SHARE_MEDIA?, action: Int) {
            callback?.invoke(null)
        }
    }
}
