/*
 * Runs the text-entry overlay of the hand edit screen. bindModel loads a HandModel's content,
 * font, color and size into the input field and opens the overlay, and the save button writes the
 * edited values back into that model and passes it to handView. The font and color panels open
 * only while the input holds text, and only 200 ms after the keyboard has been asked to hide.
 * Fonts come from a style list that HandHelper may load on an IO coroutine; a font without a local
 * file is downloaded before it is applied, and a locked style goes through a reward dialog first.
 * selectedTextStyle, textSize, fontPath and handModel are shared by the helper and both adapters.
 */
package com.solnevik.lovinlife.hand.select

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.clickNormal
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityHandEditLayoutBinding
import com.solnevik.lovinlife.databinding.DialogHandTextColorItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogHandTextStyleItemLayoutBinding
import com.solnevik.lovinlife.hand.HandEditActivity
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.hand.data.TextColorModel
import com.solnevik.lovinlife.hand.data.TextStyle
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.dialog.VideoPayDialog
import com.solnevik.lovinlife.utils.RewardManager
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ScreenUtils
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextInputHelper(
    val activity: HandEditActivity,
    val binding: ActivityHandEditLayoutBinding
) {
    /**
     * Set by bindModel and applyTextStyle, read by save and by each style cell to decide whether
     * its check mark shows.
     */
    var selectedTextStyle: TextStyle? = null // 用户选择的样式

    /**
     * Stays null until bindModel runs; while it is null, save only clears the input and passes
     * null to selectModel.
     */
    var handModel: HandModel? = null

    val styleAdapter = TextStyleAdapter()
    private val colorAdapter by lazy { TextColorAdapter() }

    /**
     * 字体大小
     */
    var textSize: Int = 18
    /**
     * Tracks the font currently on the input so applyTextStyle can skip reloading the same
     * typeface; paths are compared ignoring case.
     */
    var fontPath: String? = "font/FZSEK.TTF"
    /**
     * A snapshot of AccountManager.isVip that refreshMemberState compares against.
     */
    var isMember = false
    /**
     * Backing list of styleAdapter; refreshStyleList fills it and it is never emptied afterwards
     * except to be refilled.
     */
    val textStyleList = arrayListOf<TextStyle>()


    init {
        // Save hides the overlay and reads the text before clearing the input, and an empty text
        // returns before anything is written, so the model and handView stay untouched.
        binding.textOkay.click {
            hideTextInput()
            Report.reportEvent("Journal_Edit_Text_CK",
                "type" to "保存"
            )
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【保存】按钮")
            val content = binding.textInput.text.toString()
            binding.textInput.setText("")
            if (content.isEmpty()){
                return@click
            }
            handModel?.let {
                it.content = content
                it.textStyle = selectedTextStyle
                it.textSize = this@TextInputHelper.textSize
                // The adapter has items only after the color panel has been opened once; until
                // then the model keeps the color that applyTextColor wrote in bindModel.
                if (colorAdapter.itemCount > 0) {
                    it.textColor = colorAdapter.getCheckedColor().color
                }
            }
            // Called even when handModel is null.
            binding.handView.selectModel(handModel)
        }

        binding.textStyleSwitch.click {
            // The font and color buttons act only while the input group is showing.
            if(binding.textInputGroup.visibility == View.VISIBLE){
                showStylePanel()
            }
            Report.reportEvent("Journal_Edit_Text_CK",
                "type" to "字体"
            )
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【字体】按钮")
        }

        binding.textInputSwitch.click {
            ScreenUtils.showKeyboard(binding.textInput, binding.root.context)
        }
        binding.textCancel.click {
            hideTextInput()
            Report.reportEvent("Journal_Edit_Text_CK",
                "type" to "取消"
            )
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【取消】按钮")
        }
        binding.textGroup.click {
            hideTextInput()
        }
        // Touching the input closes both panels; returning false leaves the touch to the EditText
        // so the cursor and keyboard still work.
        binding.textInput.setOnTouchListener { v, event ->
            hideStyleGroup()
            hideColorGroup()
            return@setOnTouchListener false
        }
        // There is no upper limit on the size, only the lower one in the minus handler.
        binding.textSizeAdd.clickNormal {
            textSize++
            updateTextSize(textSize)
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【字号加减】按钮")
        }
        binding.textSizeMinus.clickNormal {
            // 5 is the smallest size: at 6 a press gives 5, and at 5 a press does nothing and is
            // not tracked.
            if (textSize <= 5) {
                return@clickNormal
            }
            textSize--
            updateTextSize(textSize)
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【字号加减】按钮")
        }
        binding.textColorSwitch.clickWithEffect {
            TDAnalyticsManager.trackUIClick("手帐添加文本界面 — 【颜色】按钮")
            if(binding.textInputGroup.visibility == View.VISIBLE){
                showColorPanel()
            }

        }

        // The overlay starts closed; showTextInput and hideTextInput switch this flag together
        // with its visibility.
        binding.textGroup.isClickable = false

        // Five columns for both grids; ItemHolder reads the color grid's spanCount to size its
        // cells.
        binding.rvTextStyle.layoutManager = GridLayoutManager(binding.root.context, 5)
        binding.rvTextStyle.adapter = styleAdapter
        binding.rvTextStyle.itemAnimator = null

        //字体颜色
        binding.rvTextColor.layoutManager = GridLayoutManager(binding.root.context, 5)
        binding.rvTextColor.adapter = colorAdapter
        binding.rvTextColor.itemAnimator = null

        isMember = AccountManager.isVip


    }

    //显示color颜色的Group
    private fun showColorPanel() {

        // 如果内容为空，不应该打开 showColorPanel 和恢复键盘
        val text = binding.textInput.text
        // With no text the panel stays closed and the keyboard is left as it is.
        if(text.isNullOrEmpty()){
            ToastUtils.show(binding.root.context, "请输入文字")
            return
        }

        ScreenUtils.hideKeyboard(binding.textInput, binding.root.context)
        // The panel is shown 200 ms after hideKeyboard is requested, not straight away.
        binding.textInput.postDelayed({ showColorGroup() }, 200)
    }

    //显示字体样式的Group
    private fun showStylePanel() {

        // 如果内容为空，不应该打开 showStylePanel 和恢复键盘
        val text = binding.textInput.text
        if(text.isNullOrEmpty()){
            ToastUtils.show(binding.root.context, "请输入文字")
            return
        }

        ScreenUtils.hideKeyboard(binding.textInput, binding.root.context)
        binding.textInput.postDelayed({ showStyleGroup() }, 200)
    }

    //显示字体样式
    private fun showStyleGroup() {
        binding.textStyleSelectGroup.visibility = View.VISIBLE
        // The panel becomes visible first, because the style list may still be loading in the
        // background.
        refreshStyleList() // 刷新样式
        Report.reportEvent("Journal_Edit_Text_Font_IM",)
        TDAnalyticsManager.trackUILaunch("手帐添加文本字体选择界面")
    }

    //显示颜色
    private fun showColorGroup() {
        TDAnalyticsManager.trackUILaunch("手帐添加文本颜色选择界面")
        binding.textColorSelectGroup.visibility = View.VISIBLE
        // On the first open this also fills the color adapter.
        selectCurrentColor()
    }

    //隐藏整个页面
    fun hideTextInput() {
        // Only the outer group is hidden; the panels keep their state until showTextInput closes
        // them on the next open.
        ScreenUtils.hideKeyboard(binding.textInput, binding.root.context)
        binding.textGroup.visibility = View.GONE
        binding.textGroup.isClickable = false
    }

    private fun hideColorGroup() {
        binding.textColorSelectGroup.visibility = View.GONE
    }

    //隐藏样式
    private fun hideStyleGroup() {
        binding.textStyleSelectGroup.visibility = View.GONE
    }

    //显示输入页面
    private fun showTextInput() {
        binding.textGroup.visibility = View.VISIBLE
        binding.textInputGroup.visibility = View.VISIBLE
        binding.textGroup.isClickable = true
        hideStyleGroup()
        hideColorGroup()
        binding.textInput.requestFocus()
        ScreenUtils.showKeyboard(binding.textInput, binding.root.context)
    }

    //点击返回键时调用
    fun onBackPressed(): Boolean {
        // The back press is consumed only while the overlay is open; false lets the activity
        // handle it.
        if (binding.textGroup.visibility == View.VISIBLE) {
            hideTextInput()
            return true
        }
        return false
    }

    //绑定model
    fun bindModel(model: HandModel) {
        // textSize is copied so the plus and minus buttons count from the model's size.
        handModel = model
        selectedTextStyle = model.textStyle
        textSize = model.textSize
        binding.textInput.setText(model.content)
        //1.字体
        applyTextStyle(model.textStyle)
        //2.颜色
        val color = TextColorModel(model.textColor)
        applyTextColor(color)

        showTextInput()
        //字号
        updateTextSize(model.textSize)

        if (!model.content.isNullOrEmpty()) {
            // Puts the cursor after the last character.
            binding.textInput.setSelection(model.content!!.length)
        }
        Report.reportEvent("Journal_Edit_Text_IM",)
    }

    //刷新会员状态
    fun refreshMemberState() {
        val currentValue = AccountManager.isVip
        // Rebinds the style cells only when the VIP state has changed since the last check.
        if (isMember == currentValue) {
            return
        }
        isMember = currentValue
        //刷新标签显示
        styleAdapter.notifyDataSetChanged()
    }

    private fun selectCurrentColor() {
        // Once the adapter has items it only re-checks the model's color; a null or empty color
        // leaves the earlier check in place.
        if (colorAdapter.itemCount > 0) {
            colorAdapter.checkColor(handModel?.textColor)
        } else {
            val data = HandHelper.getInstance().textColors
            // An empty or missing list from HandHelper falls back to TextColorModel's default
            // list.
            if (data.isNullOrEmpty()) {
                //使用默认的
                colorAdapter.addItems(TextColorModel.createDefaultList())
                colorAdapter.checkColor(handModel?.textColor)
            } else {
                colorAdapter.setItems(data)
                colorAdapter.checkColor(handModel?.textColor)
            }
        }
    }

    //刷新样式
    private fun refreshStyleList() {
        // Three cases: the list is already filled, so it is just rebound; HandHelper already holds
        // styles, so they are copied; otherwise they are loaded on IO and copied back on the main
        // thread, with a toast if none arrived.
        if (textStyleList.isNotEmpty()) {
            styleAdapter.notifyDataSetChanged()
        } else {
            val data = HandHelper.getInstance().textStyles
            if (!data.isNullOrEmpty()) {
                textStyleList.addAll(data)
                styleAdapter.notifyDataSetChanged()
            } else {
                (binding.root.context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
                    //加载数据
                    withContext(Dispatchers.IO){
                        HandHelper.getInstance().loadTextStyle()
                    }
                    val data1 = HandHelper.getInstance().textStyles
                    if (data1.isNullOrEmpty()) {
                        ToastUtils.show(binding.root.context, "当前网络质量差，请检查网络")
                    }else{
                        // Clearing first keeps the list from doubling if it was filled while the
                        // load ran.
                        textStyleList.clear()
                        textStyleList.addAll(data1)
                        styleAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    //应用文本颜色
    private fun applyTextColor(data: TextColorModel?) {
        // A null color changes nothing.
        data ?: return
        handModel?.textColor = data.color
        binding.textInput.setTextColor(Color.parseColor(data.color))
    }

    //更新字体大小
    private fun updateTextSize(size: Int) {
        // The number is used as the EditText's textSize, which is read in scaled pixels.
        binding.textInput.textSize = size.toFloat()
        binding.textSizeValue.text = "$size"
    }

    //应用文本样式
    private fun applyTextStyle(style: TextStyle?, isSelect: Boolean = true) {
        // isSelect is false only when a style cell is tapped, so only user picks are reported.
        if (!isSelect) {
            Report.reportEvent("Journal_Edit_Text_Font_AMT",
                "type" to (style?.title ?: "")
            )
        }
        // A null style or a style without a path restores the bundled default font;
        // selectedTextStyle is still set, and may become null.
        if (style?.path.isNullOrEmpty()) {
            //恢复默认字体
            selectedTextStyle = style
            styleAdapter.notifyDataSetChanged()
            // Skips reloading when the default font is already on the input.
            if(!fontPath.isNullOrEmpty() && fontPath.equals("font/FZSEK.TTF",true)){
                return
            }
            fontPath = "font/FZSEK.TTF"
            // Typeface loading failures are caught and dropped, so the input keeps its previous
            // typeface.
            runCatching {
                binding.textInput.typeface = Typeface.createFromAsset(activity.assets, "font/FZSEK.TTF")
            }
        } else {
            val localPath = HandHelper.getInstance().getLocalPath(style!!.path!!)
            // With no local copy the font is downloaded behind a loading dialog that back cannot
            // dismiss; any download exception becomes null and shows a network toast.
            if (localPath.isNullOrEmpty()) {
                activity.showLoading(dismissOnBack = false)
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    //下载字体
                    val file = withContext(Dispatchers.IO){
                        runCatching {
                            HandHelper.getInstance().downloadFile(style!!.path!!)
                        }.getOrNull()
                    }
                    activity.hideLoading()
                    if (file.isNullOrEmpty()) {
                        ToastUtils.show(activity, "当前网络质量差，请检查网络")
                    } else {
                        // The style counts as selected only after a successful download.
                        selectedTextStyle = style
                        if(!fontPath.isNullOrEmpty() && fontPath.equals(file,true)){
                            return@launch
                        }
                        fontPath = file
                        runCatching {
                            binding.textInput.typeface = Typeface.createFromFile(file)
                        }
                        styleAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                // A local copy exists, so the style is applied at once without a download.
                selectedTextStyle = style
                if(!fontPath.isNullOrEmpty() && fontPath.equals(localPath,true)){
                    return
                }
                fontPath = localPath
                runCatching {
                    binding.textInput.typeface = Typeface.createFromFile(fontPath)
                }
                styleAdapter.notifyDataSetChanged()
            }
        }
    }

    //样式的RecyclerView的Adapter
    inner class TextStyleAdapter : RecyclerView.Adapter<TextStyleHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextStyleHolder {
            return TextStyleHolder(parent)
        }

        override fun getItemCount(): Int {
            return textStyleList.size
        }

        override fun onBindViewHolder(holder: TextStyleHolder, position: Int) {
            holder.bindStyle(textStyleList[position])
        }
    }

    //样式的RecyclerView的Holder
    inner class TextStyleHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_hand_text_style_item_layout, parent, false)
    ) {

        val binding = DialogHandTextStyleItemLayoutBinding.bind(itemView)
        var style: TextStyle? = null //当前绑定的样式

        init {
            binding.root.setOnClickListener {

                val textStyle = style ?: return@setOnClickListener
                // A style is applied directly when isMember is 1 or it is already owned; otherwise
                // the reward dialog must finish first, and its callback marks the style owned
                // before applying it.
                if(textStyle.isMember == 1 || textStyle.haved()){

                    applyTextStyle(style, false)

                    return@setOnClickListener

                }

                VideoPayDialog(parent.context).showDialog(RewardManager.typeFour, "", textStyle.code, textStyle.title, "Notefont_ad_member"){
                    style?.hasOwn = true
                    //正式应用
                    applyTextStyle(style, false)
                }
            }
        }

        //绑定视图
        fun bindStyle(style: TextStyle) {
            this.style = style
            Glide.with(itemView)
                .load(style.icon)
                .into(binding.itemImage)

            // The check mark shows only when a selected code exists and equals this cell's code
            // ignoring case.
            if (!selectedTextStyle?.code.isNullOrEmpty()) {
                binding.itemSelect.visibility = if (selectedTextStyle?.code.equals(style.code,true)) View.VISIBLE else View.GONE
            } else {
                binding.itemSelect.visibility = View.GONE
            }

            binding.itemTitle.text = style.title
            // Tag rule: isMember 1 shows the member tag, an owned style shows none, and any other
            // style shows the video icon.
            if(style.isMember == 1){
                binding.memberTag.visibility = View.VISIBLE
                binding.memberTag.setImageResource(R.mipmap.ic_scene_select_member_tag)
            }else{
                if(style.haved()){
                    binding.memberTag.visibility = View.GONE
                } else {
                    binding.memberTag.visibility = View.VISIBLE
                    binding.memberTag.setImageResource(R.mipmap.ic_scene_gif_video_icon)
                }
            }

        }
    }

    //颜色的RecyclerView的Adapter
    inner class TextColorAdapter : BaseRecyclerAdapter<TextColorModel>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder as ItemHolder).bindItem(getData(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        //颜色的RecyclerView的Holder
        inner class ItemHolder(parent: ViewGroup) :
            BaseRecyclerAdapter.BindingViewHolder<TextColorModel, DialogHandTextColorItemLayoutBinding>(
                DialogHandTextColorItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ) {

            init {
                val colorList = this@TextInputHelper.binding.rvTextColor
                // Square cells: the screen width minus the list padding and every cell's side
                // margins, split across the span; for example 1080 wide, padding 20 and 20,
                // margins 10 and 10, span 5 gives (1080 - 40 - 50 - 50) / 5 = 188.
                val span = (colorList.layoutManager as GridLayoutManager).spanCount
                val width =
                    (getScreenWidth() - colorList.paddingStart - colorList.paddingEnd - binding.root.marginStart * span - binding.root.marginEnd * span) / span
                itemView.setViewSize(width, width)

            }

            override fun bindItem(data: TextColorModel) {
                binding.viewColorBg.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(data.color))

                binding.viewColor.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(data.color))

                // The faded ring is visible only on the checked color.
                binding.viewColorBg.alpha = 0.6f
                if (data.checked) {
                    binding.viewColorBg.visible()
                } else {
                    binding.viewColorBg.gone()
                }

                // The listener is set again on every bind so it applies this cell's current data.
                binding.root.clickNormal {
                    checkItem(bindingAdapterPosition)
                    applyTextColor(data)
                }
            }

        }


        //选中某一个
        fun checkItem(position: Int) {
            // Leaves exactly the tapped item checked; a position of -1 (RecyclerView.NO_POSITION)
            // leaves none checked.
            for (index in 0 until itemCount) {
                getData(index).checked = index == position
            }
            notifyDataSetChanged()
        }

        //选择
        fun checkColor(color: String?) {
            // Null or empty keeps the current checks; otherwise the match is an exact string
            // compare, so a color that differs only in case, or one that is not in the list,
            // unchecks every item.
            if (color.isNullOrEmpty()) {
                return
            }
            for (index in 0 until itemCount) {
                getData(index).checked = getData(index).color == color
            }
            notifyDataSetChanged()
        }

        //获取当前选中的color
        fun getCheckedColor(): TextColorModel {
            // With no colors loaded this gives #333333, but saving then keeps the model's own
            // color. With none checked, it falls back to the first color.
            if (itemCount == 0) {
                return TextColorModel("#333333")
            }

            // When several items are checked, the first one in list order is returned.
            for (index in 0 until itemCount) {
                if (getData(index).checked) {
                    return getData(index)
                }
            }
            return getData(0)
        }

    }
}
