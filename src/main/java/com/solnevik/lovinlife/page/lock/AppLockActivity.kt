/*
 * Settings screen for the app lock: a lock switch, a fingerprint switch, a password editor entry
 * and a two-way mode choice, all persisted in ConfigManager under app_lock_password,
 * fingerprint_open and app_lock_mode. Whether the lock is on depends on whether a password is
 * stored, and refreshLockState rebuilds both switches and the mode icons from storage in initView
 * and again in onResume. Turning the lock on only opens PasswordSetActivity, so if no password is
 * saved there, the next onResume turns the switch back off. Fingerprint is recorded as open only
 * after FingerprintHelper reports a successful authentication.
 */
package com.solnevik.lovinlife.page.lock

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityAppLockLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

class AppLockActivity : BaseActivity<ActivityAppLockLayoutBinding>(), FingerprintHelper.FingerAuthCallback {

    private val fingerHelper by lazy { FingerprintHelper(this, this, null) }

    override fun createBinding(): ActivityAppLockLayoutBinding {
        return ActivityAppLockLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // Runs before the listeners are attached, so restoring the saved state here does not
        // trigger onAppLockChanged or onFingerprintChanged.
        refreshLockState()

        binding.appLock.setOnCheckedChangeListener { buttonView, isChecked ->
            onAppLockChanged(buttonView, isChecked)
        }

        binding.actionBack.click {
            finish()
        }

        binding.fingerprint.setOnCheckedChangeListener { buttonView, isChecked ->
            onFingerprintChanged(buttonView, isChecked)
        }

        binding.editPassword.click {
            if (!binding.appLock.isChecked) {
                ToastUtils.show(this@AppLockActivity, "请先开启应用锁")
            } else {
                startActivity(Intent(this@AppLockActivity, PasswordSetActivity::class.java))
            }
        }

        if (!fingerHelper.isFingerprintAvailable()) {
            binding.fingerprintGroup.visibility = View.GONE
        }

        binding.highMode.setOnClickListener { onHighModeClick(it) }
        binding.normalMode.setOnClickListener { onNormalModeClick(it) }

        TDAnalyticsManager.trackUILaunchOnce("应用锁")
    }

    private fun onAppLockChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Turning the lock off clears the password and the fingerprint flag; unchecking
        // fingerprint here also re-enters onFingerprintChanged, which removes fingerprint_open
        // again.
        if (!isChecked) {
            ConfigManager.remove("app_lock_password")
            ConfigManager.remove("fingerprint_open")
            binding.fingerprint.isChecked = false
        } else {
            startActivity(Intent(this@AppLockActivity, PasswordSetActivity::class.java))
        }
    }

    private fun onFingerprintChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!binding.appLock.isChecked) {
                ToastUtils.show(this@AppLockActivity, "请先开启应用锁")
                binding.fingerprint.isChecked = false
            } else {
                // The switch stays on while the prompt runs; onAuthSucceeded stores the flag and
                // onAuthError switches it back off.
                fingerHelper.authenticateIfAvailable()
            }
        } else {
            ConfigManager.remove("fingerprint_open")
        }
    }


    override fun onAuthSucceeded() {
        ConfigManager.put("fingerprint_open", true)
        binding.fingerprint.isChecked = true
    }

    override fun onAuthFailed() {
        // 可选：你可以在此处提示认证失败
    }

    /**
     * Unchecking here calls onFingerprintChanged with false, which removes fingerprint_open.
     */
    override fun onAuthError(errorCode: Int, errString: String?) {
        // 指纹认证出错时，关闭开关
        binding.fingerprint.isChecked = false
    }

    override fun onAuthDismissed() {
        // 用户主动取消指纹认证，不需要特殊处理
    }

    private fun onHighModeClick(view: View) {
        ConfigManager.put("app_lock_mode",0)
        binding.highIcon.setImageResource(R.mipmap.ic_radio_select)
        binding.normalIcon.setImageResource(R.mipmap.ic_radio_normal)
    }

    private fun onNormalModeClick(view: View) {
        ConfigManager.put("app_lock_mode",1)
        binding.highIcon.setImageResource(R.mipmap.ic_radio_normal)
        binding.normalIcon.setImageResource(R.mipmap.ic_radio_select)
    }

    override fun onDestroy() {
        // Reports the chosen mode only while the lock is on: mode 1, written by normalMode, gets
        // the first label, and any other value, including the default 0, gets the second.
        if(binding.appLock.isChecked) {
            val mode = ConfigManager.getInt("app_lock_mode",0)
            TDAnalyticsManager.track("lock_mode") {
                put("type",if(mode == 1) {
                    "安全模式"
                } else {
                    "高效模式"
                })
            }
        }
        super.onDestroy()
    }
    private fun refreshLockState() {
        val hasPassword = !ConfigManager.getString("app_lock_password", null).isNullOrEmpty()
        if (!hasPassword) {
            binding.appLock.isChecked = false
            binding.fingerprint.isChecked = false
        } else {
            val fingerOpen = ConfigManager.getBoolean("fingerprint_open", false)
            binding.fingerprint.isChecked = fingerOpen
            binding.appLock.isChecked = true
        }

        val mode = ConfigManager.getInt("app_lock_mode",0)
        if (mode == 1) {
            binding.highIcon.setImageResource(R.mipmap.ic_radio_normal)
            binding.normalIcon.setImageResource(R.mipmap.ic_radio_select)
        } else{
            binding.highIcon.setImageResource(R.mipmap.ic_radio_select)
            binding.normalIcon.setImageResource(R.mipmap.ic_radio_normal)
        }
    }

    /**
     * Runs after returning from PasswordSetActivity; since the listeners are attached by now, a
     * switch that changes here also fires its listener, for example the lock going off when no
     * password was saved.
     */
    override fun onResume() {
        super.onResume()
        refreshLockState()
    }
}
