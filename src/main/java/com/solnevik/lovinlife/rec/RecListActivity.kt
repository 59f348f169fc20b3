/*
 * Shows the countdown list screen. Records come from RecDataManager on the IO dispatcher and are
 * copied into the shared recModels list, which RecAdapter and each RecItemHolder read and change.
 * The inner adapter and holder classes use that list directly, so a delete edits it in place and a
 * show-in-room action reloads it all. A tag taken from RecHelper is kept so that onResume reloads
 * only when RecHelper no longer reports that tag as current.
 */
package com.solnevik.lovinlife.rec

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityRecListItemLayoutBinding
import com.solnevik.lovinlife.databinding.ActivityRecListLayoutBinding
import com.solnevik.lovinlife.databinding.ActivityRecToolItemLayoutBinding
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecListActivity : BaseActivity<ActivityRecListLayoutBinding>() {
    val adapter = RecAdapter()
    /**
     * Backing list for the adapter. updateData replaces its contents and the delete action removes
     * from it, so it is the only source of rows.
     */
    private val recModels = ArrayList<RecModel>()
    /**
     * Captured when the activity is built, so the first onResume after initView normally finds it
     * current and does not load a second time.
     */
    var currentTag: String = RecHelper.instance.uuid
    /**
     * Loaded on first use, which is the startAnimation call in initView.
     */
    val rotateAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this@RecListActivity, R.anim.rotate_anim)
    }

    override fun createBinding(): ActivityRecListLayoutBinding =
        ActivityRecListLayoutBinding.inflate(layoutInflater)

    /**
     * Fetches off the main thread, then hands the list to the adapter on Main. Running in
     * lifecycleScope, the job is cancelled if the activity is destroyed before the fetch returns.
     */
    private fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                RecDataManager.getInstance().getVisibleList()
            }
            adapter.updateData(data)
        }
    }

    override fun initView() {
        super.initView()
        binding.pagView.loadPag("assets://pag/rec_bg.pag")
        val drawAnimation = binding.recDog.drawable as AnimationDrawable
        drawAnimation.start()
        binding.titleGroup.onBackClick = {
            TDAnalyticsManager.trackUIClick("倒数日列表 — 【返回】按钮")
            finish()
        }
        binding.addRec.clickWithTrigger {
            Report.reportEvent(
                "Countdown_List_CK", "type" to "添加"
            )
            TDAnalyticsManager.trackUIClick("倒数日列表 — 【添加】按钮")
            // Closes any open swipe menu before leaving, so a row is not still showing its tools
            // on return.
            binding.recyclerView.closeMenu()
            startActivity(Intent(this, RecEditActivity::class.java))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recBg.startAnimation(rotateAnim)
        loadData()
        Report.reportEvent("Countdown_List_IM")
        TDAnalyticsManager.trackUILaunch("倒数日列表")
    }

    override fun isImmersive(): Boolean = false

    override fun onResume() {
        super.onResume()
        // A tag that is still current means nothing changed while away, so the reload is skipped.
        // Otherwise the list reloads and the new tag is stored for the next check.
        if (RecHelper.instance.isCurrentUuid(currentTag)) {
            return
        }
        loadData()
        currentTag = RecHelper.instance.uuid
    }

    override fun onDestroy() {
        // Reports the list click event with its type before the activity is torn down.
        Report.reportEvent(
            "Countdown_List_CK", "type" to "返回"
        )
        super.onDestroy()
    }

    inner class RecAdapter : RecyclerView.Adapter<RecItemHolder>() {

        override fun onBindViewHolder(holder: RecItemHolder, position: Int) {
            holder.bindModel(recModels[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecItemHolder {
            return RecItemHolder(parent)
        }

        /**
         * A null list leaves recModels empty, which also shows the empty view. The whole list is
         * redrawn, not just the changed rows.
         */
        fun updateData(list: List<RecModel>?) {
            recModels.clear()
            list?.run {
                recModels.addAll(this)
            }
            notifyDataSetChanged()
            binding.emptyView.isVisible = recModels.isEmpty()
        }

        override fun getItemCount(): Int = recModels.size
    }


    /**
     * The row layout is attached to the parent. The tool layout is inflated on its own and handed
     * to agendaTool.
     */
    inner class RecItemHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.activity_rec_list_item_layout, parent, false)
        ) {
        private val itemBinding: ActivityRecListItemLayoutBinding = ActivityRecListItemLayoutBinding.bind(itemView)
        private val toolBinding: ActivityRecToolItemLayoutBinding = ActivityRecToolItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        var currentModel: RecModel? = null

        init {
            // Passes the RecyclerView as the scroll parent that agendaTool works against.
            itemBinding.agendaTool.parentScrollView = parent
            itemBinding.agendaTool.bringToolToFront(toolBinding.root)
            toolBinding.roomShow.clickWithTrigger {
                // Ignored until bindModel has set a model. The write to RecDataManager runs on the
                // main thread before the reload starts.
                currentModel?.run {
                    Report.reportEvent("Countdown_List_CK", "type" to "屋内展示")
                    TDAnalyticsManager.trackUIClick("倒数日列表 — 【屋内展示】按钮")
                    RecDataManager.getInstance().setShownRecord(id)
                    loadData()
                    // Resets the tag and stores the new one, so the reload here is not repeated by
                    // the next onResume.
                    RecHelper.instance.resetUuid()
                    currentTag = RecHelper.instance.uuid
                }
            }
            toolBinding.delete.clickWithTrigger {
                TDAnalyticsManager.trackUIClick("倒数日列表 — 【删除】按钮")
                val tip = TipsDialog(this@RecListActivity)
                tip.content("是否确认删除？")
                    .cancel("取消")
                    .okay("删除") {
                        Report.reportEvent(
                            "Countdown_List_CK", "type" to "删除"
                        )
                        // Deletes from storage, then removes the same object from recModels.
                        // Remove matches by equality, so only the first equal entry is dropped.
                        RecDataManager.getInstance().delete(currentModel)
                        recModels.remove(currentModel)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.isVisible = recModels.isEmpty()
                    }
                    .show()
            }
            itemBinding.rootData.click {
                Report.reportEvent("Countdown_List_CK", "type" to "点击各条内容")
                TDAnalyticsManager.trackUIClick("倒数日列表 — 【点击各条内容】按钮")
                val intent = Intent(this@RecListActivity, RecDetailActivity::class.java)
                // The id may be null if no model has been bound yet.
                intent.putExtra("rec_id", currentModel?.id)
                startActivity(intent)
            }
        }

        /**
         * 绑定数据
         */
        fun bindModel(mode: RecModel, position: Int) {
            currentModel = mode
            itemBinding.itemTitle.text = mode.title
            itemBinding.itemContent.text = mode.desc
            // The room tag shows only for showRoom 1 at position 0. For example, showRoom 1 at
            // position 2 falls into this branch and the tag is hidden.
            if (mode.showRoom != 1 || position != 0) {
                itemBinding.roomShowTag.visibility = View.GONE
                itemBinding.itemTime.bind(mode,false)
            } else {
                itemBinding.roomShowTag.visibility = View.VISIBLE
                itemBinding.itemTime.bind(mode,true)
            }

        }

    }


}
