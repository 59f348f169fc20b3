/*
 * Full-screen lock gate that stays open until the user proves identity. A six-digit entry from
 * LockInputView is checked against the password stored under "app_lock_password". When
 * "fingerprint_open" is set, a FingerprintHelper also runs and closes the page through
 * onAuthSucceeded. Both paths end in finish(). The helper is created in initView and cancelled in
 * onDestroy.
 */
package com.solnevik.lovinlife.page.lock

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ActivityAppLockOpenLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class AppLockOpenActivity : BaseActivity<ActivityAppLockOpenLayoutBinding>(),
    FingerprintHelper.FingerAuthCallback {

    /**
     * Stays null unless fingerprint unlock is enabled, so each use goes through ?.
     */
    private var helper: FingerprintHelper? = null

    override fun createBinding(): ActivityAppLockOpenLayoutBinding {
        return ActivityAppLockOpenLayoutBinding.inflate(layoutInflater)
    }

    override fun onAuthSucceeded() {
        finish()
    }

    override fun onAuthFailed() {

    }

    override fun onAuthError(errorCode: Int, errString: String?) {

    }

    override fun onAuthDismissed() {

    }


    override fun onDestroy() {
        // Cancelling before super.onDestroy keeps an authentication in progress from outliving the
        // page.
        helper?.cancelAuthentication()
        super.onDestroy()
    }

    override fun onBackPressed() {
        //禁止返回
    }

    override fun initView() {
        super.initView()
        binding.lockInputView.listener = object : LockResultListener {
            override fun onResult(password: String) {
                val pass = password
                val pwd = ConfigManager.getString("app_lock_password", null)
                // With no stored password there is nothing to check, so the page unlocks at once.
                if (pwd.isNullOrEmpty()) {
                    finish()
                    return
                }
                // The comparison ignores case, but the input is digits only, so it acts as an
                // exact match.
                if (pwd.equals(pass, true)) {
                    finish()
                    return
                }
                binding.lockInputView.showMessage("密码错误")
                "密码错误".showToast()
            }
        }
        if (ConfigManager.getBoolean("fingerprint_open", false)){
            helper = FingerprintHelper(this, this, FingerAuthPop(this))
            helper?.authenticateIfAvailable()
        }

        TDAnalyticsManager.trackUILaunch("解锁页")
    }
}
