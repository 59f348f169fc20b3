/*
 * Shows the about screen. It fills in the app version and opens the user agreement and privacy
 * pages in WebActivity. Five taps on the title flip the debug flag held in Configure and relabel
 * the title to match.
 */
package com.solnevik.lovinlife.page.account

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickContinuous
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityAboutBinding
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.util.DeviceUtils

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    /**
     * This override and observeLoginState only delegate to BaseActivity, so the screen adds
     * nothing of its own when the login state changes.
     */
    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
    }

    override fun initView() {
        super.initView()

        // The label is the device-reported version name with a "v" prefix, e.g. "1.2.0" becomes
        // "v1.2.0".
        binding.tvVersion.text = "v${DeviceUtils.getVersionName(getContext())}"

        binding.btnUserAgreement.clickWithTrigger{
            WebActivity.launch(getContext(), "用户协议", "https://docs.example/service_agreement.html")
        }

        binding.btnUserPrivacy.clickWithTrigger{
            WebActivity.launch(getContext(), "隐私政策", "https://docs.example/privacy_policy.html")
        }

        // The title is set here from Configure.isDebug() so the debug suffix shows before any tap.
        binding.tvTitle.text = if (Configure.isDebug()) "关于我们(debug)" else "关于我们"

        // Tapping the title five times toggles debug mode
        binding.tvTitle.clickContinuous(5) {
            // The current flag is inverted each time clickContinuous fires.
            Configure.setDebug(!Configure.isDebug())
            // The title is refreshed after each toggle so its label always matches
            // Configure.isDebug().
            binding.tvTitle.text = if (Configure.isDebug()) "关于我们(debug)" else "关于我们"
        }

    }

    override fun observeLoginState() {
        super.observeLoginState()
    }
}
