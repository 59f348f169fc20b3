/*
 * Lets the user edit their profile description. The input field starts with the current user's
 * desc from AccountManager. Each edit refreshes an "n/50" counter and enables the save button only
 * while the text is non-empty. Saving sends the trimmed text to AccountViewModel.modifyUserInfo.
 * The activity observes modifyResult, and a true result shows a toast and closes the screen.
 */
package com.solnevik.lovinlife.page.account

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.foregroundColor
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityEditProfileBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.vm.AccountViewModel

class EditProfileActivity : BaseActivity<ActivityEditProfileBinding>() {

    private val viewModel by viewModels<AccountViewModel>()

    override fun createBinding(): ActivityEditProfileBinding {
        return ActivityEditProfileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val currentDesc = AccountManager.user?.desc.orEmpty()

        binding.etInput.setText(currentDesc)
        // The TextWatcher is attached only after setText, so this explicit call sets the counter
        // and button for the prefilled text.
        updateCountAndSaveButton()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateCountAndSaveButton()
            }
        })

        binding.btnSave.clickWithEffect {
            // The enabled check uses untrimmed text, so input of only spaces reaches here and is
            // sent as an empty string.
            viewModel.modifyUserInfo(
                desc = binding.etInput.textString().trim().toString()
            )
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.modifyResult.observe(this) {
            handleSaveResult(it)
        }
    }

    private fun updateCountAndSaveButton() {
        val text = binding.etInput.textString()
        // For example, 12 characters give "12/50", and the highlight range becomes 0..2. The 50 is
        // only displayed here and is not enforced.
        val lengthText = "${text.length}/50"
        // Highlight the current-count digits in front of the "/50" suffix
        binding.tvLength.text = lengthText.foregroundColor(0 .. text.length.toString().length, Color.parseColor("#D5D4F7"))

        val isEmpty = text.isEmpty()
        binding.btnSave.setBackgroundResource(if (isEmpty) R.mipmap.ic_scene_dialog_cancel_bg else R.mipmap.ic_scene_dialog_okay_bg)
        binding.btnSave.isEnabled = !isEmpty
    }

    private fun handleSaveResult(isSuccess: Boolean) {
        // A false result does nothing, so the screen stays open with the edited text.
        if (isSuccess) {
            "已保存".showToast()
            finish()
        }
    }
}
