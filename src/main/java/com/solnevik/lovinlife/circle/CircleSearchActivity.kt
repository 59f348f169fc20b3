/*
 * Provides a circle search screen. A keyword typed, sent from the keyboard or tapped in the
 * history chips goes to one NormalFragment, which is shown in frame_content only while a keyword
 * is active. Submitted keywords are kept newest first, at most ten, and saved as a JSON array
 * under "circle_search_history" in ConfigManager. Emptying the text field, by typing or with the
 * clear button, passes null to the fragment, hides the results and closes the keyboard.
 */
package com.solnevik.lovinlife.circle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.invisible
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.util.ScreenUtils
import com.solnevik.core.utils.ext.textString
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.core.utils.ext.toast
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.fragment.NormalFragment
import com.solnevik.lovinlife.circle.fragment.searchLoadType
import com.solnevik.lovinlife.databinding.ActivityCircleSearchBinding
import com.solnevik.lovinlife.databinding.ItemCircleSearchHistoryBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class CircleSearchActivity : BaseActivity<ActivityCircleSearchBinding>() {

    /**
     * Newest keyword first. The list is replaced on load and when trimmed, so the adapter is given
     * the current list after each change.
     */
    private var historyList: MutableList<String> = mutableListOf()

    private val historyAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter() }

    /**
     * This is created once, or taken from the container when restored, so search, clearInput and
     * the transaction all use the same fragment instance.
     */
    private val normalFragment: NormalFragment by lazy {
        val restored = supportFragmentManager.findFragmentById(R.id.frame_content) as? NormalFragment
        if (restored != null) return@lazy restored
        val fragment = NormalFragment()
        val arguments = Bundle()
        arguments.putInt("load_type", searchLoadType())
        fragment.arguments = arguments
        fragment
    }

    override fun createBinding() = ActivityCircleSearchBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // Reads the saved JSON array. With nothing saved, the default empty array gives an empty
        // list.
        historyList = JSON.parseArray(ConfigManager.getString("circle_search_history", "[]"), String::class.java)

        // The lazy property may return a fragment that was restored into frame_content. A fragment
        // that is already added cannot be added again, so only a new instance is added.
        if (!normalFragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.frame_content, normalFragment).commit()
        }
        TDAnalyticsManager.track("邻居搜索页面")

        binding.run {
            // Lays history chips out in rows that wrap, starting from the left.
            val layoutManager = FlexboxLayoutManager(getContext())
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.STRETCH
            layoutManager.justifyContent = JustifyContent.FLEX_START
            rvHistory.setLayoutManager(layoutManager)
            rvHistory.setAdapter(historyAdapter)

            btnSearch.clickWithTrigger {
                performSearch(etContent.textString())
            }

            btnEditClear.clickWithTrigger {
                clearInput()
            }

            // Treats the keyboard's search action like btnSearch. Other actions return false, so
            // their default handling still runs.
            etContent.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(etContent.textString())
                    return@setOnEditorActionListener true
                } else {
                    return@setOnEditorActionListener false
                }
            }

            // From here on every text change goes through the watcher, including the setText calls
            // in performSearch and clearInput.
            etContent.addTextChangedListener(SearchTextWatcher(this, this@CircleSearchActivity))
            ScreenUtils.showKeyboard(etContent, getContext())

            //显示历史记录
            historyAdapter.setItems(historyList)
            // Hides the history section when nothing is saved. performSearch shows it once the
            // first keyword is stored.
            if (historyList.isEmpty()) {
                llHistory.gone()
            } else {
                llHistory.visible()
            }

            // Tapping a chip searches for that keyword, which also copies it into the input field.
            historyAdapter.setItemListener { _, _, data ->
                performSearch(data)
            }
        }
    }

    private class SearchTextWatcher(private val binding: ActivityCircleSearchBinding, private val activity: CircleSearchActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * When the field becomes empty, the clear button is hidden and clearInput resets the
         * results.
         */
        override fun afterTextChanged(s: Editable?) {
            if (binding.etContent.textString().isEmpty()) {
                binding.btnEditClear.invisible()
                activity.clearInput()
            } else {
                binding.btnEditClear.visible()
            }
        }
    }

    /**
     * Reached from the clear button and from the watcher, so it must tolerate being called while
     * the field is already empty.
     */
    private fun clearInput() {
        normalFragment.updateKeyword(null)
        binding.frameContent.gone()
        // setText("") fires the watcher, which calls clearInput again. On that second call the
        // field is empty, so setText is skipped and the recursion ends after one round.
        if (binding.etContent.textString().isNotEmpty()) {
            binding.etContent.setText("")
        }

        ScreenUtils.hideKeyboard(binding.etContent, getContext())
    }

    private fun performSearch(content: String?) {
        if (content.isNullOrEmpty()) {
            toast("请输入搜索内容")
            return
        }

        // Syncs the field when the keyword came from a chip and moves the cursor to its end. The
        // watcher then sees non-empty text and only shows the clear button.
        if (binding.etContent.textString() != content) {
            binding.etContent.setText(content)
            binding.etContent.setSelection(content.length)
        }

        binding.frameContent.visible()
        normalFragment.updateKeyword(content)
        // A keyword already in history keeps its position, and nothing is saved.
        if (!historyList.contains(content)) {
            historyList.add(0, content)
            // Example: ten saved keywords plus a new one make eleven, and subList(0, 10) keeps the
            // newest ten and drops the oldest.
            if (historyList.size > 10) {
                historyList = historyList.subList(0, 10)
            }
            historyAdapter.setItems(historyList)
            binding.llHistory.visible()
            // Saves the whole list as JSON, which initView reads the next time the screen opens.
            ConfigManager.put("circle_search_history", historyList.toJsonString())
        }
    }


    /**
     * Binds each history keyword to one chip view. The items and the tap listener come through
     * BaseRecyclerAdapter's setItems and setItemListener.
     */
    inner class SearchHistoryAdapter : BaseRecyclerAdapter<String>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder is HistoryViewHolder) {
                holder.bindItem(getData(position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HistoryViewHolder(ItemCircleSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        inner class HistoryViewHolder(binding: ItemCircleSearchHistoryBinding) : BaseRecyclerAdapter.BindingViewHolder<String, ItemCircleSearchHistoryBinding>(binding) {

            override fun bindItem(data: String) {
                binding.tvText.text = data
            }
        }
    }

}
