/*
 * Shows CircleFragment as this activity's whole content in frame_root. initView adds it only when
 * the container is empty, so a fragment the FragmentManager restores after recreation is not added
 * twice.
 */
package com.solnevik.lovinlife.circle

import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityCircleNewBinding
import com.solnevik.lovinlife.main.fragment.CircleFragment

class CircleMainNewActivity : BaseActivity<ActivityCircleNewBinding>() {

    override fun createBinding() = ActivityCircleNewBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        if (supportFragmentManager.findFragmentById(R.id.frame_root) == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame_root, CircleFragment.newInstance("activity")).commit()
        }
    }

}
