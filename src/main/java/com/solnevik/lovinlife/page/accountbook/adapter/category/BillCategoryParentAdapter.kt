/*
 * Shows two pages of bill categories, whose data items are the values 0 and 1, and builds a nested
 * four-column grid for each page. Each grid gets the categories that AccountBookManager filters
 * for the page's value, plus a trailing "设置" entry with id -1. updateSelection stores a wanted id
 * and rebinds one page, so bindItem can select that category and report it through modelListener.
 * Tapping a category selects and reports it, then scrolls to it. Tapping the id -1 entry opens
 * ModifyCategoryActivity for that page's type.
 */
package com.solnevik.lovinlife.page.accountbook.adapter.category

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.ItemAccountBookCategoryParentBinding
import com.solnevik.lovinlife.page.accountbook.ModifyCategoryActivity
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recyclerext.RecyclerViewCallbacks

class BillCategoryParentAdapter(private val type: Int = 0) :
    BaseRecyclerAdapter<Int>() {
    var modelListener: ((BillCategoryModel) -> Unit)? = null
    var positionListener: ((Int) -> Unit)? = null
    /**
     * bindItem compares this value with category ids, so it holds an id, not an adapter position;
     * -1 means no category was requested.
     */
    var selectedPosition: Int = -1

    /**
     * The adapter always starts with exactly these two values, and bindItem passes each one as the
     * category type for its page.
     */
    init {
        clear()
        addItem(0)
        addItem(1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemHolder) {
            holder.bindItem(getData(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemAccountBookCategoryParentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    //记录要选中的分类，并刷新 index 对应的条目
    fun updateSelection(selected: Int, index: Int) {
        if(index>1) return //只有两个元素
        selectedPosition = selected
        notifyItemChanged(index)
    }

    inner class ItemHolder(binding: ItemAccountBookCategoryParentBinding) :
        BaseRecyclerAdapter.BindingViewHolder<Int, ItemAccountBookCategoryParentBinding>(binding) {
        /**
         * The grid adapter is created once per holder and reused on every rebind.
         */
        val adapter: BillCategorySelectAdapter by lazy {
            return@lazy BillCategorySelectAdapter(binding.root)
        }

        init {
            kotlin.with(binding.root) {
                itemAnimator = null
                layoutManager = GridLayoutManager(context, 4)
                adapter = this@ItemHolder.adapter
                addItemDecoration(ItemOffsetDecoration())
            }
            // Positions that RecyclerViewCallbacks reports for this grid are passed on unchanged
            // to positionListener.
            RecyclerViewCallbacks.setPositionCallback(binding.root) {
                positionListener?.invoke(it)
            }
        }

        override fun bindItem(type: Int) {
            // Holders are recycled, so the grid is emptied before it is refilled for the new type;
            // otherwise the previous page's categories would remain.
            adapter.clear()
            adapter.addItems(AccountBookManager.instance.filterBillCategories(type))
            BillCategoryModel().apply {
                this.name = "设置"
                this.id = -1
            }.let { adapter.addItem(it) }

            // The check reads the adapter's constructor type, not the bindItem parameter, so
            // auto-selection only happens when that type is 0 and nothing is selected yet.
            if (adapter.getSelectedModel() == null && this@BillCategoryParentAdapter.type == 0) {
                if (selectedPosition != -1) {
                    // Only the page that holds a category with that id selects it and reports it.
                    if (adapter.data.any { it.id == selectedPosition }) {
                        adapter.selectById(selectedPosition)
                        // The !! holds because the any check just confirmed that selectById had a
                        // matching id to select.
                        modelListener?.invoke(adapter.getSelectedModel()!!)
                    }
                } else if (type == 0) {
                    //没有指定选中项时默认选中第一个分类
                    adapter.selectModel(adapter.getData(0))
                    modelListener?.invoke(adapter.getData(0))
                }
            }

            // The listener is replaced on each bind so that it captures the current page's type.
            adapter.setItemListener { item, position, model ->
                if (model.id == -1) {
                    (binding as ItemAccountBookCategoryParentBinding).root.context.let {
                        it.startActivity(Intent(it, ModifyCategoryActivity::class.java).apply {
                            // ModifyCategoryActivity receives the page's type, 0 or 1, as the
                            // "type" extra.
                            putExtra("type", type)
                        })
                    }
                } else {
                    adapter.selectModel(model)
                    modelListener?.invoke(model)
                    // The scroll waits 500 ms off the main thread and then runs on Main, because
                    // views may only be touched there.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            (binding as ItemAccountBookCategoryParentBinding).root.smoothScrollToPosition(position)
                        }
                    }
                }
            }
        }

        /**
         * Applies a 20dp top gap to every cell and adds bottom room only under the last grid row.
         */
        inner class ItemOffsetDecoration() : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)

                // 设置自定义间距
                outRect.top = 20.dpToPxInt()
                try {
                    // 判断是否为最后一行
                    if (itemPosition / 4 == (adapter.itemCount - 1) / 4) {
                        // The navigation bar height is added so the last row is not covered by the
                        // system navigation bar.
                        outRect.bottom =
                            20.dpToPxInt() + navigationBarHeight
                    } else {
                        outRect.bottom = 0
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}
