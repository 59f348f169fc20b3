/*
 * An activity built on BaseActivity that inflates ActivityTestBinding, with overrides that only
 * call the base versions.
 */
package com.solnevik.lovinlife.test

import android.os.Bundle
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.databinding.ActivityTestBinding

class Test :
	BaseActivity<ActivityTestBinding>() {
	override fun createBinding(): ActivityTestBinding = ActivityTestBinding.inflate(layoutInflater)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

	}


	override fun initView() {
		super.initView()
	}
}
