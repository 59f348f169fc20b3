/*
 * Lets the user write a guest-book message of up to MAX_LENGTH characters and publish it through
 * GuestBookViewModel. initView wires the input box, a live character counter and the publish
 * button. observeLoginState watches the view model: statusLiveData toggles the loading overlay,
 * and the first latestMessage emission is handed back to the caller before the screen closes.
 * Callers open it with start, so the result reaches the fragment under REQUEST_CODE.
 */
package com.solnevik.lovinlife.circle

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.circle.vm.GuestBookViewModel
import com.solnevik.lovinlife.databinding.ActivityCreateGuestBookMessageBinding

/**
 * Writes a message into a guest book. The created message goes back to the caller as the
 * "data" extra of an OK result.
 */
class CreateMessageActivity : BaseActivity<ActivityCreateGuestBookMessageBinding>() {
    private val viewModel by viewModels<GuestBookViewModel>()

    /**
     * Null or empty means the current user's own guest book.
     */
    private val toUserId: String? by lazy { intent.getStringExtra("userId") }

    override fun createBinding(): ActivityCreateGuestBookMessageBinding =
        ActivityCreateGuestBookMessageBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.stateBarName.text = "写留言"
        binding.stateBarBack.clickWithTrigger { finish() }
        // The filter stops input at MAX_LENGTH, so the counter tops out at "200/200".
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.etInput.doAfterTextChanged { updateLength() }
        // doAfterTextChanged fires only on edits, so this first call makes the counter read
        // "0/200" before any typing.
        updateLength()
        binding.btnPublish.clickWithTrigger {
            // Because of the trim, a message of only spaces is rejected below, while the counter
            // still counts those spaces.
            val content = binding.etInput.text.toString().trim()
            if (content.isEmpty()) {
                "请输入留言内容".showToast()
                return@clickWithTrigger
            }
            viewModel.createMessage(toUserId, content)
        }
    }

    private fun updateLength() {
        binding.tvLength.text = "${binding.etInput.text.length}/$MAX_LENGTH"
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.statusLiveData.observe(this) {
            when (it.status) {
                LoadState.LOADING -> showLoading()
                LoadState.SUCCESS, LoadState.FAILED -> hideLoading()
                else -> Unit
            }
        }
        viewModel.latestMessage.observe(this) {
            // Any emission ends the screen, so one successful create closes it, with the message
            // in the "data" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", it))
            finish()
        }
    }

    companion object {
        const val MAX_LENGTH = 200
        const val REQUEST_CODE = 0x6d

        @Suppress("DEPRECATION")
        fun start(fragment: Fragment, userId: String?) {
            val intent = Intent(fragment.requireContext(), CreateMessageActivity::class.java)
            intent.putExtra("userId", userId)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
