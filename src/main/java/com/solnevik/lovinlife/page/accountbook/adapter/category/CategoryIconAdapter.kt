/*
 * Splits all default categories, expenses first and then earnings, into pages of up to 16. Each
 * page is shown as a 4-column grid through its own nested CategoryIconItemAdapter. The selected
 * model is held here rather than per page. A click in any page stores it and redraws all pages,
 * and each page's rebind passes the model down, so the highlight follows the latest click across
 * pages.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.databinding.ItemCategoryIconParentBinding
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager

/**
 *
 * @Description: 系统默认二级分类操作器
 *
 *
 */
class CategoryIconAdapter : BaseRecyclerAdapter<List<BillCategoryModel>>() {
    private var selectedModel: BillCategoryModel? = null

    init {
        val accountBookManager = AccountBookManager.getInstance()
        //加载一级分类
        val categoryParent = accountBookManager.loadCategoryParent()
        val categoryList = mutableListOf<BillCategoryModel>()
        // A null parent or an empty list adds nothing here.
        categoryParent?.expenses?.let {
            if (it.isNotEmpty()) {
                categoryList.addAll(it)
            }
        }
        categoryParent?.earnings?.let {
            if (it.isNotEmpty()) {
                categoryList.addAll(it)
            }
        }
        val itemList = mutableListOf<MutableList<BillCategoryModel>>()
        var subList = mutableListOf<BillCategoryModel>()
        // Fills a page until it holds 16, then copies it out and starts a new page with the
        // current model; e.g. 35 categories give pages of 16, 16 and 3.
        categoryList.forEach { model ->
            if (subList.size < 16) {
                subList.add(model)
            } else {
                itemList.add(mutableListOf<BillCategoryModel>().apply {
                    addAll(subList)
                })
                subList = mutableListOf()
                subList.add(model)
            }
        }
        // The last page, which may be partly filled, is added here; with no categories at all this
        // is a single empty page.
        itemList.add(subList)
        addItems(itemList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(parent)
    }

    fun getSelectedModel() = selectedModel

    inner class ItemHolder (parent: ViewGroup) : PositionViewHolder<List<BillCategoryModel>, ItemCategoryIconParentBinding>(
        ItemCategoryIconParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))  {
        /**
         * One inner adapter per holder, reused whenever the holder is rebound to another page.
         */
        private val innerAdapter by lazy {
            CategoryIconItemAdapter()
        }

        init {
            binding.root.apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = innerAdapter
                // Turned off so that redrawing every icon on each selection does not play change
                // animations.
                itemAnimator=null
            }
            innerAdapter.setItemListener { holder, type, data ->
                selectedModel = data
                //通知其他分类更新选中
                notifyItemRangeChanged(0, itemCount)
            }
        }
        override fun bindPosition(position: Int) {
            val data = (bindingAdapter as CategoryIconAdapter).getData(position)
            // The selection is pushed before the items so that the new page's icons bind against
            // the current choice.
            innerAdapter.setSelectedModel(selectedModel)
            innerAdapter.setItems(data)
        }
    }
}
