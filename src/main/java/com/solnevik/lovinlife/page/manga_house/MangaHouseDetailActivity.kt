/*
 * Shows the images of one manga in a vertical list, titled with the name passed by the list
 * screen. The id and name come from intent extras, and the detail request is sent from
 * onLoginStateChanged with that id. Detail and status LiveData are subscribed in
 * observeLoginState. They replace the adapter's images and show or hide the loading overlay while
 * the request runs.
 */
package com.solnevik.lovinlife.page.manga_house

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.core.BaseActivity
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.lovinlife.databinding.ActivityMangaDetailBinding
import com.solnevik.lovinlife.page.manga_house.model.MangaHouseModel
import com.solnevik.lovinlife.page.manga_house.vm.MangaHouseViewModel
import adapters.MangaImageAdapter

class MangaHouseDetailActivity : BaseActivity<ActivityMangaDetailBinding>() {

    private val adapter by lazy { MangaImageAdapter() }
    private val viewModel: MangaHouseViewModel by viewModels()
    /**
     * Read lazily from the intent, so it is null when the starting intent carried no "id" extra.
     */
    private val mangaId by lazy { intent.getStringExtra("id") }
    private val mangaName by lazy { intent.getStringExtra("name") }

    /**
     * Clearing first keeps images from an earlier reply from piling up when the detail is
     * delivered again.
     */
    private fun onDetailChanged(model: MangaHouseModel?) {
        adapter.clear()
        adapter.addItems(model?.images)
    }

    private fun onLoadStateChanged(g: LoadStatus) {
        when (g.status) {
            LoadState.LOADING -> showLoading()

            LoadState.SUCCESS -> hideLoading()
            LoadState.FAILED -> hideLoading()

            else -> Unit
        }
    }

    override fun createBinding(): ActivityMangaDetailBinding {
        return ActivityMangaDetailBinding.inflate(layoutInflater)
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        // The detail is fetched again each time the login state changes, not only once in
        // initView.
        viewModel.getDetail(mangaId)
    }

    override fun initView() {
        super.initView()
        binding.rvImages.adapter = adapter
        binding.rvImages.layoutManager = LinearLayoutManager(binding.rvImages.context)
        binding.stateBarName.text = mangaName
    }

    override fun observeLoginState() {
        super.observeLoginState()
        viewModel.detailData.observe(this) {
            onDetailChanged(it)
        }
        viewModel.statusLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

}
