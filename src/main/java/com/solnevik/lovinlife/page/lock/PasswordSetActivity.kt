/*
 * Two-entry password setup built on LockInputView. The first six digits are held in password, and
 * the prompt asks for them again. A matching second entry is saved under "app_lock_password", the
 * key AppLockOpenActivity checks, and the page closes.
 */
package com.solnevik.lovinlife.page.lock

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.databinding.ActivityPasswordLockLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class PasswordSetActivity : BaseActivity<ActivityPasswordLockLayoutBinding>() {
    override fun createBinding(): ActivityPasswordLockLayoutBinding {
        return ActivityPasswordLockLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Holds the first entry. The listener's parameter shadows it, hence the
     * this@PasswordSetActivity qualifier.
     */
    var password: String? = null

    override fun initView() {
        super.initView()
        binding.lockInputView.listener = object : LockResultListener {
            override fun onResult(password: String) {
                if (this@PasswordSetActivity.password.isNullOrEmpty()) {
                    this@PasswordSetActivity.password = password
                    binding.passwordSetType.text = "请再次输入密码"
                    return
                }
                if (this@PasswordSetActivity.password!!.equals(password, true)) {
                    //两次密码一致
                    ConfigManager.put("app_lock_password", password)
                    finish()
                } else {
                    binding.lockInputView.showMessage("两次密码不一致")
                    "两次密码不一致".showToast()
                }
            }
        }
        binding.actionBack.click { finish() }
        TDAnalyticsManager.trackUILaunch("设置密码页")
    }
}
