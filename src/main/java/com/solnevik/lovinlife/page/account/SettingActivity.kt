/*
 * Runs the settings screen: sound, vibration and background-music switches, two account permission
 * switches, a background-music picker and account deletion. The local switches write straight to
 * Configure. The two permission switches send a request on the IO dispatcher and store the new
 * value in AccountManager only when the reply is successful with data true. Otherwise they flip
 * the switch back and show a toast. The music list comes from AccountViewModel.backgroundMusicList
 * and is loaded again after a login change; onStop hands the stored track to the player when the
 * adapter's listening item differs from it.
 */
package com.solnevik.lovinlife.page.account

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.hideView
import com.solnevik.core.utils.ext.showView
import com.solnevik.core.utils.key_tone.KeyToneHelper
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivitySettingBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.adapter.BackgroundMusicAdapter
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.BackgroundMusicManager
import com.solnevik.lovinlife.page.account.vm.AccountViewModel
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    private val accountViewModel: AccountViewModel by viewModels()

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    private val musicAdapter: BackgroundMusicAdapter by lazy {
        BackgroundMusicAdapter()
    }

    /**
     * The adapter's selection is re-read from Configure on every call, so callers pass only the
     * enabled flag. Disabling dims the list to 0.7 alpha and turns off enabled and clickable on
     * the RecyclerView itself.
     */
    private fun updateMusicState(isChecked: Boolean) {
        musicAdapter.selectMusic(Configure.getSelectedBackgroundMusic())
        // 1. 开关状态
        binding.switchBgMusic.isChecked = isChecked
        
        // 2. RecyclerView状态
        if (isChecked) {
            // 启用状态
            binding.rvMusic.alpha = 1f
            binding.rvMusic.isEnabled = true
            binding.rvMusic.isClickable = true
        } else {
            // 禁用状态 - 半透明
            binding.rvMusic.alpha = 0.7f
            binding.rvMusic.isEnabled = false
            binding.rvMusic.isClickable = false
        }
    }

    /**
     * The event fires only when the adapter's selected flag is set and background music is still
     * enabled; with no selected track the title falls back to an empty string.
     */
    override fun finish() {
        if (musicAdapter.selected) {
            if (Configure.isEnableBackgroundMusic()) {
                Report.reportEvent("Personal_BGM_AMT", "type" to Configure.getSelectedBackgroundMusic()?.title.orEmpty())
            }
        }
        super.finish()
    }

    /**
     * If the stored selection and the adapter's listening item differ, the stored one is passed to
     * BackgroundMusicManager.play before the activity stops.
     */
    override fun onStop() {
        val selectedBackgroundMusic = com.solnevik.lovinlife.Configure.getSelectedBackgroundMusic()
        if (selectedBackgroundMusic != musicAdapter.findListening()) {
            BackgroundMusicManager.getInstance().play(selectedBackgroundMusic)
        }
        super.onStop()
    }

    /**
     * The reload feeds backgroundMusicList, whose observer in observeLoginState refills the
     * adapter.
     */
    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        accountViewModel.loadBackgroundMusic()
    }


    override fun initView() {
        super.initView()

        // Lays the music items out in three columns.
        binding.rvMusic.layoutManager = GridLayoutManager(getContext(), 3)
        binding.rvMusic.adapter = musicAdapter

        binding.switchKeyTone.isChecked = Configure.isEnableKeyTone()
        binding.switchVibration.isChecked = Configure.isEnableVibrator()

        // A missing user gives 0, and only the value 1 turns a switch on.
        val isOpen = AccountManager.user?.isAllowHouse ?: 0
        binding.switchRoom.isChecked = isOpen == 1

        val isQuanziOpen = AccountManager.user?.isAllowQuanzi ?: 0
        binding.switchCircle.isChecked = isQuanziOpen == 1


        updateMusicState(Configure.isEnableBackgroundMusic())

        // Deletion runs only from the positive button of the confirmation dialog; the negative
        // button just closes it.
        binding.btnLogOff.clickWithTrigger {
            CommonTipsDialog.CommonTipsDialogBuilder(getContext())
                .setContent("账户注销后，您的一切数据将完全清除，且不可恢复，是否继续注销？")
                .configureNegative(
                    "放弃注销"
                ) {}.configurePositive(
                    "确定注销"
                ) {
                    accountViewModel.logoff()
                }.dialog.show()
        }

        // The click listener runs after the switch has toggled, so isChecked already holds the new
        // value. The helper is then set from the value read back from Configure.
        binding.switchKeyTone.setOnClickListener {
            KeyToneHelper.instance.playKeyTone()
            Configure.setEnableKeyTone(binding.switchKeyTone.isChecked)
            KeyToneHelper.instance.setKeyToneEnabled(Configure.isEnableKeyTone())
        }
        binding.switchVibration.setOnClickListener {
            KeyToneHelper.instance.playKeyTone()
            Configure.setEnableVibrator(binding.switchVibration.isChecked)
        }

        // The order is save the flag, then play or stop, then restyle the list, so
        // updateMusicState sees the flag just written.
        binding.switchBgMusic.setOnClickListener {
            KeyToneHelper.instance.playKeyTone()
            Configure.setEnableBackgroundMusic(binding.switchBgMusic.isChecked)
            if (binding.switchBgMusic.isChecked) {
                BackgroundMusicManager.getInstance().play(Configure.getSelectedBackgroundMusic())
            } else {
                BackgroundMusicManager.getInstance().stop()
            }
            updateMusicState(Configure.isEnableBackgroundMusic())
        }

        binding.switchRoom.setOnClickListener {
            KeyToneHelper.instance.playKeyTone()
            // The new state is captured as 1 or 0 before the coroutine starts, so the failure
            // branch can compare against it.
            val allow = if (binding.switchRoom.isChecked) 1 else 0
            lifecycleScope.launch(Dispatchers.Main) {
                val data = JSONObject()
                data["IsAllowHouse"] = allow
                // runCatching turns a thrown request error into a null response, which lands in
                // the failure branch.
                val response = withContext(Dispatchers.IO) {
                    runCatching {
                        apiService.setAllowHouse(data)
                    }.getOrNull()
                }
                //接口成功且返回 true 时保存设置
                if (response?.isSuccess == true && response.data != null && response.data == true) {
                    AccountManager.setAllowHouse(allow)
                } else {
                    // This restores the state from before the click. For example, if the user
                    // turned the switch on (allow = 1) and the request failed, the switch is set
                    // back to off.
                    binding.switchRoom.isChecked = allow == 0
                    ToastUtils.show(this@SettingActivity, "当前网络质量差，请检查网络")
                }
            }

        }

        binding.switchCircle.setOnClickListener {
            KeyToneHelper.instance.playKeyTone()
            // Same request, check and revert flow as the room switch, using the IsAllowQuanzi key
            // and AccountManager.setAllowQuanzi.
            val allow = if (binding.switchCircle.isChecked) 1 else 0
            lifecycleScope.launch(Dispatchers.Main) {
                val data = JSONObject()
                data["IsAllowQuanzi"] = allow
                val response = withContext(Dispatchers.IO) {
                    runCatching {
                        apiService.setAllowCircle(data)
                    }.getOrNull()
                }
                //接口成功且返回 true 时保存设置
                if (response?.isSuccess == true && response.data != null && response.data == true) {
                    AccountManager.setAllowQuanzi(allow)
                } else {
                    binding.switchCircle.isChecked = allow == 0
                    ToastUtils.show(this@SettingActivity, "当前网络质量差，请检查网络")
                }
            }
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()

        accountViewModel.statusLiveData.observe(this) { status ->
            when (status.status) {
                // SUCCESS and FAILED both hide the loading indicator; any other state leaves it as
                // it is.
                LoadState.SUCCESS, LoadState.FAILED -> {
                    hideLoading()
                }

                LoadState.LOADING -> {
                    showLoading()
                }

                else -> {}
            }
        }

        // A null or empty list hides the whole music section. Otherwise the adapter's items are
        // replaced wholesale rather than merged.
        accountViewModel.backgroundMusicList.observe(this) { musicList ->
            if (musicList.isNullOrEmpty()) {
                hideView(binding.ctlBgMusic)
                return@observe
            }
            showView(binding.ctlBgMusic)
            // 更新适配器数据
            musicAdapter.clear()
            musicAdapter.addItems(musicList)
        }

        // Any change to the user redraws every item without touching the list data.
        AccountManager.userLiveData.observe(this) {
            musicAdapter.notifyDataSetChanged()
        }
    }

}
