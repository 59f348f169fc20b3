/*
 * Displays a screen that reports its launch to analytics and hosts one NormalFragment in the frame
 * container, configured through a load_type argument.
 */
package com.solnevik.lovinlife.page.account

import android.os.Bundle
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.fragment.NormalFragment
import com.solnevik.lovinlife.circle.fragment.FragmentLoadType
import com.solnevik.lovinlife.databinding.ActivityMyFocusBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class MyFocusActivity : BaseActivity<ActivityMyFocusBinding>() {

    override fun createBinding(): ActivityMyFocusBinding {
        return ActivityMyFocusBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("我的关注")

        // The null check stops a recreated activity from adding a second fragment, because the
        // fragment manager has already restored the earlier one into R.id.frame.
        if (supportFragmentManager.findFragmentById(R.id.frame) == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frame, NormalFragment().apply {
                arguments = Bundle().apply {
                    putInt("load_type", FragmentLoadType.code())
                }
            })
        }.commit()
    }
}
