/*
 * Shows the signed-in user's profile and lets them edit it. bindUserInfo copies
 * AccountManager.user into the views. It runs on login-state changes and on every
 * AccountManager.userLiveData emission, while a second observer refreshes only the phone row. Each
 * edit button opens a dialog, picker or screen and passes the chosen value to AccountViewModel.
 * Title taps are counted in lastTapTime and tapCount to flip ConfigManager.isInitialized.
 */
package com.solnevik.lovinlife.page.account

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import clipboard.ClipboardUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityUserInfoBinding
import com.solnevik.lovinlife.page.account.dialog.CityPickerDialog
import com.solnevik.lovinlife.page.account.dialog.EditNickNameDialog
import com.solnevik.lovinlife.page.account.dialog.GenderPickerDialog
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.account.vm.AccountViewModel
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.page.login.BindPhoneActivity
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.picture_selector.ImageCompressEngine
import com.solnevik.lovinlife.utils.picture_selector.ImageCropEngine
import com.solnevik.lovinlife.utils.picture_selector.SandboxFileEngine
import com.solnevik.util.ToastUtils
import com.bumptech.glide.Glide
import java.util.Calendar

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>() {

    /**
     * -1 marks that no title tap has been seen yet, so the first tap always counts instead of
     * being compared with a real time.
     */
    var lastTapTime = -1L
    /**
     * Number of consecutive quick title taps; set to 1 after a slow tap and to 0 after the fifth.
     */
    var tapCount = 0

    private fun bindUserInfo() {
        // With no stored user nothing is bound, so the views keep whatever they showed before.
        val userModel = AccountManager.user ?: return
        // The default avatar is shown while the icon loads and if loading fails.
        Glide.with(getContext())
            .load(userModel.icon)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.ivAvatar)

        binding.tvNickname.text = userModel.showNickName
        // Other fields fall back to the placeholder when null or empty, but gender only checks
        // null, so an empty gender is shown as an empty label.
        binding.tvGender.text = userModel.showGender ?: "未填写"
        binding.tvBirthday.text = userModel.showBirthday.takeIf { !it.isNullOrEmpty() } ?: "未填写"
        binding.tvLocation.text = userModel.showAddress.takeIf { !it.isNullOrEmpty() } ?: "未填写"

        // The copy button copies this whole label, prefix included.
        binding.tvUserId.text = "UID：${userModel.userId.orEmpty()}"

        binding.tvDesc.text = userModel.desc.takeIf { !it.isNullOrEmpty() } ?: "填写有助于别人快速认识你"

        binding.tvPhone.text = userModel.phone.takeIf { !it.isNullOrEmpty() }
            ?: "绑定手机号"
    }

    private val viewModel: AccountViewModel by viewModels()

    override fun createBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    // Five quick taps on the title (less than 400 ms apart) toggle the test mode
    private fun onTitleClick(view: View) {
        val now = System.currentTimeMillis()
        // Example: taps at 0, 300, 600, 900 and 1200 ms give counts 1 to 5; a 500 ms gap instead
        // restarts the count at 1.
        if (lastTapTime == -1L || now - lastTapTime < 400) {
            tapCount++
        } else {
            tapCount = 1
        }
        lastTapTime = now

        // Resetting to 0 means another five quick taps are needed to flip the flag back.
        if (tapCount == 5) {
            ConfigManager.isInitialized = !ConfigManager.isInitialized
            ToastUtils.show(
                this,
                if (ConfigManager.isInitialized) "测试" else "取消测试"
            )
            tapCount = 0
        }
    }

    /**
     * The emitted model is ignored; the phone is read from AccountManager.user instead.
     */
    private fun onPhoneChanged(it: UserInfoModel?) {
        binding.tvPhone.text = AccountManager.user?.phone.takeIf { !it.isNullOrEmpty() }
            ?: "绑定手机号"
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        bindUserInfo()
    }

    override fun initView() {
        super.initView()
        // Updates only the phone row; full rebinding is done by the observer added in
        // observeLoginState.
        AccountManager.userLiveData.observe(this) {
            onPhoneChanged(it)
        }


        binding.btnCopyUserId.clickWithTrigger {
            ClipboardUtil.copy(binding.tvUserId.text.toString())
            "已将内容复制到粘贴板".showToast()
        }

        binding.btnNickname.clickWithTrigger {
            EditNickNameDialog(getContext()).show(
                AccountManager.nickName
            ) { newNickName ->
                viewModel.modifyUserInfo(
                    nickName = newNickName
                )
            }
        }
        binding.btnBirthday.clickWithTrigger {

            // Preselects the stored birthday and limits choices to 1970-01-01 through the current
            // date.
            DatePickerDialog(getContext()).setDefaultCalendar(
                AccountManager.user?.birthdayCalendar,
            )
                .setMinCalendar(DateUtils.parseCalendar("1970-01-01"))
                .setMaxCalendar(Calendar.getInstance()).setOnSelectListener {
                    // The date is sent with a time part, in yyyy-MM-dd HH:mm:ss form.
                    viewModel.modifyUserInfo(
                        birthday = DateUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss")
                    )
                }.show()

        }
        binding.btnGender.clickWithTrigger {
            GenderPickerDialog(getContext()).show(
                AccountManager.user?.sex,
            ) {
                viewModel.modifyUserInfo(
                    sex = it
                )
            }
        }
        binding.btnPhone.clickWithTrigger {
            startActivity(Intent(this, BindPhoneActivity::class.java))

        }

        binding.btnAvatar.clickWithTrigger {
            // Single-image pick from the system gallery, configured with crop, sandbox-file and
            // compress engines.
            PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage())
                .setCropEngine(ImageCropEngine()).setSandboxFileEngine(SandboxFileEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(ImageCompressEngine())
                .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(list: ArrayList<LocalMedia>?) {
                        // Only the first selected item is used; a null list or null path ends
                        // here.
                        val avatarPath = list?.get(0)?.availablePath ?: return
                        // The result can arrive after the screen is closed, when the views must
                        // not be touched.
                        if (isDestroyed) {
                            return
                        }
                        // Shows the local file at once as a preview while the upload runs.
                        Glide.with(binding.ivAvatar).load(avatarPath).into(binding.ivAvatar)
                        viewModel.uploadAvatar(avatarPath)
                    }

                    // Cancelling leaves the current avatar unchanged.
                    override fun onCancel() {

                    }

                })

        }

        binding.btnLocation.clickWithTrigger {
            CityPickerDialog(getContext()).setOnConfirm { province, city ->
                viewModel.updateRegion(province, city)
            }.show()
        }
        binding.llUserDesc.clickWithTrigger {
            // 编辑个人描述
            startActivity(
                Intent(
                    this@UserInfoActivity,
                    EditProfileActivity::class.java
                )
            )
        }

        // Sets the phone row right away so it has text before the first LiveData emission.
        binding.tvPhone.text = AccountManager.user?.phone.takeIf { !it.isNullOrEmpty() }
            ?: "绑定手机号"
        // Reports the editUser task as completed each time this screen sets up its views.
        TaskHelper.getInstance().completeTask("editUser")

        setupTitleClick()
    }

    override fun observeLoginState() {
        super.observeLoginState()
        AccountManager.userLiveData.observe(this) {
            onAccountChanged(it)
        }
    }

    /**
     * The argument is ignored; bindUserInfo reads AccountManager.user directly.
     */
    private fun onAccountChanged(userModel: UserInfoModel?) {
        bindUserInfo()
    }

    fun setupTitleClick() {
        // A plain click listener, so every tap reaches onTitleClick to be counted.
        binding.userTitle.setOnClickListener {
            onTitleClick(it)
        }

    }
}
