/*
 * Shows a read-only preview of the scene for a fixed date, loading its data off the main thread.
 * Tapping the cover view builds the privacy agreement dialog. Only on agreement does the screen
 * record consent, run deferred initialisation and scene setup, refresh the account and move on to
 * the main scene screen before closing itself.
 */
package com.solnevik.lovinlife.scene

import android.view.View
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding

import androidx.lifecycle.lifecycleScope

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.databinding.ActivityMainSceneViewPreviewBinding
import com.solnevik.lovinlife.init.InitHelper
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.launch.dialog.PrivacyAgreementDialog


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneMainPreviewActivity : BaseActivity<ActivityMainSceneViewPreviewBinding>() {

    /**
     * This fixed date is used both to load the preview data and to label it in the scene view.
     */
    val date = "1900-01-01"

    override fun createBinding(): ActivityMainSceneViewPreviewBinding =
        ActivityMainSceneViewPreviewBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.sceneView.setDrag(binding.dragLayout)
        // Data is read on the IO dispatcher and passed to the scene view back on Main; a failed
        // load reaches setData as null.
        lifecycleScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                loadPreviewData(date)
            }
            binding.sceneView.setData(date, data)
        }
        // Preview mode shows the view-all and create entries and hides the back and edit controls.
        binding.lookAll.visibility = View.VISIBLE
        binding.createDay.visibility = View.VISIBLE
        binding.backView.visibility = View.GONE
        binding.startEdit.visibility = View.GONE
        binding.clickView.click {
            showProtocolDialog()
        }
        binding.topFunctionBar.applyMode(4)
        binding.backGroup.addNavigationBarBottomPadding()

    }

    /**
     * Finishes this screen after starting the main scene, so back does not return to the preview.
     */
    private fun launchMain() {
        InitHelper.initScene()
        // The refresh is launched in lifecycleScope and not awaited before navigating.
        lifecycleScope.launch { AccountManager.refresh() }
        startSceneMain()

        finish()
    }


    private fun showProtocolDialog() {
        // The negative callback does nothing, which leaves the user on the preview.
        PrivacyAgreementDialog(getContext())
            .setCallbacks(
                negativeCallback = {},
                positiveCallback = {
                    Configure.setAgreeProtocol(true)
                    InitHelper.initLater()
                    launchMain()
                }
            )
    }
}
