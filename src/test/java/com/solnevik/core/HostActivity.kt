package com.solnevik.core

import com.solnevik.lovinlife.databinding.ActivityPasswordLockViewLayoutBinding

/** A plain page of the app for tests whose dialogs and logins any page may start. */
class HostActivity : BaseActivity<ActivityPasswordLockViewLayoutBinding>() {
    override fun createBinding() = ActivityPasswordLockViewLayoutBinding.inflate(layoutInflater)
}
