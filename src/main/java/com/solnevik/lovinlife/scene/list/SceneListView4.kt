/*
 * Shows up to eight Article tiles in a grid with lineCount columns and keeps one reusable
 * ViewHolder per grid slot. bindArticles copies the list, binds the first tiles to holders it
 * creates as needed, attaches their roots and detaches any extra ones. onMeasure gives each child
 * one column's width and takes the first child's height as rowHeight, and onLayout then places
 * children by index in rows of that height. A tile click may start a gallery upload, a tips dialog
 * or a pay dialog before it reports to sceneListCallBack. bind reads sceneListCallBack to show the
 * selection tag, so the callback should be set before bindArticles.
 */
package com.solnevik.lovinlife.scene.list

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneWidgetSelectWidgetItemLayoutBinding
import com.solnevik.lovinlife.hand.HandEditActivity
import com.solnevik.lovinlife.net.FileUploadManager
import com.solnevik.lovinlife.scene.UCropFileEngine
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.dialog.GifTipsDialog
import com.solnevik.lovinlife.scene.dialog.VideoPayDialog
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.lovinlife.utils.RewardManager
import com.solnevik.lovinlife.utils.picture_selector.MediaSandboxFileEngine
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The nullable context is asserted non-null, so passing null throws a NullPointerException at
 * construction.
 */
class SceneListView4(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    // 每行的高度
    private var rowHeight = 0

    private var needsRelayout = false

    /**
     * Answers checkSceneId for the selection tag and receives every article click, including the
     * ones that follow an upload or a pay dialog.
     */
    var sceneListCallBack:SceneListCallback?=null
    var tabTitle:String? = null

    /**
     * Caps the visible tiles. With the default lineCount of 4, that is two rows.
     */
    private val maxCount = 8

    /**
     * Holds the whole list passed to bindArticles, which may be longer than maxCount. Only the
     * first maxCount entries are bound.
     */
    var mTools = arrayListOf<Article>()

    /**
     * An inner class, so it reads the outer view's context, tabTitle and sceneListCallBack when a
     * click happens. It is reused for the same grid slot on every bindArticles call.
     */
    inner class ViewHolder {

        // bind sets these fields, and the click handlers read them when the click happens rather
        // than when they are registered.
        var article:Article? = null
        var position = 0

        // Inflated without a parent. bindArticles attaches the root to this grid.
        val binding:SceneWidgetSelectWidgetItemLayoutBinding = SceneWidgetSelectWidgetItemLayoutBinding.inflate(LayoutInflater.from(context))

        init {
            // This button always opens the upload flow and skips the checks made by the tile
            // click.
            binding.itemSwitchPic.click {
                TDAnalyticsManager.track("编辑模式 — 背景图【更换】按钮")
                clickUploadPic()
            }

            // The checks run in order: the owner's jumpCode 9 tile with no listShowFile starts an
            // upload; otherwise the click is tracked; a jumpCode of Int.MAX_VALUE opens
            // GifTipsDialog; a video item that fails havedAndMember opens VideoPayDialog; any
            // other tile is reported to the callback.
            binding.root.click {
                // 自定义按钮功能
                val article = this@ViewHolder.article
                // This check reads listShowFile, while bind reads listShowFileReal to choose
                // between itemOwner and itemSwitchPic.
                if (article != null && article.jumpCode == 9 && article.isOwner()
                    && article.listShowFile.isNullOrEmpty()
                ){
                    TDAnalyticsManager.track("编辑模式 — 背景图【上传】按钮")
                    clickUploadPic()
                    return@click
                }

                TDAnalyticsManager.track("template_detail_click") {
                    this.put("template_type", tabTitle)
                    this.put("template_title", this@ViewHolder.article?.title)
                    this.put("template_vip", if (this@ViewHolder.article?.isMember == 1) "会员" else "非会员")
                }

                // Int.MAX_VALUE marks the free tile, which bind also draws with the free icon. The
                // dialog is passed 1 inside HandEditActivity and 0 anywhere else.
                if (article?.jumpCode == Int.MAX_VALUE) {
                    if(context is HandEditActivity) {
                        GifTipsDialog(context).show(1)
                    } else {
                        GifTipsDialog(context).show(0)
                    }
                    return@click
                }
                val scene = article
                if(scene != null && scene.isShiping == 1){
                    if(!scene.havedAndMember()){
                        // The last lambda stores the article id as a favorite, or -1 if the id is
                        // null. It then rebinds the tile and reports the click. The rebind passes
                        // isLastItem as false, so the guide is shown again only for position 2.
                        VideoPayDialog(context).showDialog(
                            RewardManager.typeThree,
                            scene.id?.toString(),
                            "",
                            scene.title,
                            if(context is HandEditActivity) "Notedress_ad_member" else "Dress_ad_member"
                        ) {
                            SceneDataHelper.instance.addFavoriteId(this@ViewHolder.article?.id ?: -1)
                            bind(this@ViewHolder.article,position,false)
                            sceneListCallBack?.onArticleClick(this@ViewHolder.article)
                        }
                        return@click
                    }
                }

                sceneListCallBack?.onArticleClick(article)
                // The tag is refreshed after the callback so it shows whatever selection the
                // callback has just made.
                binding.itemSelectTag.visibility = if (sceneListCallBack?.checkSceneId(this@ViewHolder.article?.id) == true) VISIBLE else GONE
            }
        }

        // With null data, the article and position are still stored, but the views keep showing
        // the previous article.
        fun bind(data: Article?, position: Int,isLastItem:Boolean) {
            this@ViewHolder.article = data
            this.position = position
            if (data ==null) {
                return
            }

            // Both slots ask GuideStep for STEP_FOUR. With two items, only index 1 qualifies. With
            // five items, both index 2 and index 4 make the call.
            if (position == 2 || isLastItem) {
                val guideStep = GuideStep.STEP_FOUR
                GuideStep.showGuide(
                    guideStep,
                    binding.root,
                    "点击任意装扮道具，即可在房间中进行搭配",
                    top = true,
                    needClick = false
                )
            }

            binding.itemTitle.text = data.title

            binding.memberTag.visibility = if (data.isMember == 1) VISIBLE else GONE

            val vipFree = data.havedAndMember()

            // isMember is checked first, so a member item that is also a video shows the VIP icon
            // and never the video icon.
            when {
                data.isMember == 1 -> {
                    // 显示 VIP 标识
                    binding.memberTag.visibility = VISIBLE
                    binding.memberTag.setImageResource(R.mipmap.ic_scene_select_member_tag)
                }

                data.isShiping == 1 -> {
                    if (vipFree) {
                        binding.memberTag.visibility = GONE
                    } else {
                        binding.memberTag.visibility = VISIBLE
                        binding.memberTag.setImageResource(R.mipmap.ic_scene_gif_video_icon)
                    }
                }
                else -> {
                    // 非会员且不是视频广告，也不显示 VIP 标识
                    binding.memberTag.visibility = GONE
                }
            }

            when {
                // Precedence is owner, then video, then haved, then price. For a video item that
                // fails havedAndMember and has a null flowerCoin, the coin counts as 0, so the
                // tile shows "免费".
                data.isOwner() -> {
                    binding.itemCoinGroup.visibility = GONE
                    binding.itemHavedTag.visibility = VISIBLE
                    binding.itemHavedTag.text = "免费"
                }

                data.isShiping == 1 -> {
                    if (vipFree) {
                        // 显示“已拥有”
                        binding.itemCoinGroup.visibility = GONE
                        binding.itemHavedTag.visibility = VISIBLE
                        binding.itemHavedTag.text = "已拥有"

                        // The coin text is filled even while its group is hidden.
                        binding.itemCoin.text = data.flowerCoin?.toString()
                    } else if ((data.flowerCoin ?: 0) <= 0) {
                        // 显示“免费”
                        binding.itemCoinGroup.visibility = GONE
                        binding.itemHavedTag.visibility = VISIBLE
                        binding.itemHavedTag.text = "免费"

                        binding.itemCoin.text = data.flowerCoin?.toString()
                    } else {
                        // 展示价格
                        binding.itemCoinGroup.visibility = VISIBLE
                        binding.itemHavedTag.visibility = GONE

                        binding.itemCoin.text = data.flowerCoin?.toString()
                    }
                }

                data.haved() -> {
                    // 展示“已拥有”
                    binding.itemCoinGroup.visibility = GONE
                    binding.itemHavedTag.visibility = VISIBLE
                    binding.itemHavedTag.text = "已拥有"

                    binding.itemCoin.text = data.flowerCoin?.toString()
                }

                else -> {
                    // 展示价格
                    binding.itemCoinGroup.visibility = VISIBLE
                    binding.itemHavedTag.visibility = GONE

                    binding.itemCoin.text = data.flowerCoin?.toString()
                }
            }

            binding.itemSelectTag.visibility = if (sceneListCallBack?.checkSceneId(data.id) == true) VISIBLE else GONE
            if (data.jumpCode == Int.MAX_VALUE) {
                // Loading an empty string makes Glide show the error drawable, so the free icon
                // always appears.
                Glide.with(binding.root.context).load("").error(R.mipmap.ic_scene_free_big_icon).placeholder(R.mipmap.ic_scene_free_big_icon).into(binding.itemImage)
                binding.freeTag.visibility = VISIBLE
                binding.itemContentBottomGroup.visibility = GONE
            } else {
                Glide.with(binding.root.context).load(data.listShowFileReal).into(binding.itemImage)
                binding.freeTag.visibility = GONE
                binding.itemContentBottomGroup.visibility = VISIBLE
            }

            // Both are reset first because holders are reused. An owner item then shows itemOwner
            // when it has no image and itemSwitchPic when it does.
            binding.itemOwner.visibility = GONE
            binding.itemSwitchPic.visibility = GONE
            if (data.isOwner()) {
                if(data.listShowFileReal.isNullOrEmpty()){
                    binding.itemOwner.visibility = VISIBLE
                }else{
                    binding.itemSwitchPic.visibility = VISIBLE
                }
            }

        }

        /**
         * 打开图库
         */
        fun clickUploadPic() {
            // The gallery only opens when the host is a BaseActivity. In any other host, the click
            // does nothing.
            if(context is BaseActivity<*>){
                PictureSelector.create(context)
                    .openSystemGallery(SelectMimeType.ofImage())
                    .setCropEngine(UCropFileEngine())
                    .setSandboxFileEngine(MediaSandboxFileEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                            // Only the first selected item is used. An empty or null result
                            // returns before the loading dialog appears.
                            val path: String = result?.get(0)?.availablePath ?: return
                            (context as BaseActivity<*>).showLoading(dismissOnTouchOutside = false)
                            (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
                                // Any exception thrown by the upload becomes null, which leads to
                                // the failure toast. The local file is deleted only when the
                                // upload call returns without throwing.
                                val uploadUrl: String? = kotlin.runCatching {
                                    val fileResponse = FileUploadManager.upload(path)
                                    val tempFile = File(path)
                                    if (tempFile.exists()) {
                                        tempFile.delete()
                                    }
                                    return@runCatching fileResponse?.path
                                }.getOrNull()

                                withContext(Dispatchers.Main) {
                                    (context as BaseActivity<*>).hideLoading()
                                    if (uploadUrl.isNullOrEmpty()) {
                                        ToastUtils.show(context, "上传图片失败")
                                    } else {
                                        // The URL is stored under a config key. The tile then
                                        // reloads from article.listShowFileReal, not from
                                        // uploadUrl.
                                        ConfigManager.put("room_background_image", uploadUrl)
                                        Glide.with(binding.root.context).load(article?.listShowFileReal)
                                            .into(binding.itemImage)
                                        binding.itemOwner.visibility = GONE
                                        binding.itemSwitchPic.visibility = VISIBLE

                                        // After a successful upload, the same tracking, callback
                                        // and tag refresh run as for a normal tile click.
                                        TDAnalyticsManager.track("template_detail_click") {
                                            this.put("template_type", tabTitle)
                                            this.put("template_title", article?.title)
                                            this.put("template_vip", if (article?.isMember == 1) "会员" else "非会员")
                                        }

                                        sceneListCallBack?.onArticleClick(article)

                                        binding.itemSelectTag.visibility = if (sceneListCallBack?.checkSceneId(article?.id) == true) VISIBLE else GONE
                                    }
                                }
                            }
                        }

                        override fun onCancel() {}
                    })
            }
        }
    }

    /**
     * Index i belongs to grid slot i. The list grows as needed and never shrinks.
     */
    var mHolders: MutableList<ViewHolder> = mutableListOf()

    /**
     * bindArticles asks for positions in ascending order starting at 0, so a new holder is always
     * appended at index position.
     */
    private fun getOrCreateViewHolder(position: Int): ViewHolder {
        if (position < mHolders.size) {
            return mHolders[position]
        } else {
            val holder = ViewHolder()
            mHolders.add(holder)
            return holder
        }
    }

    /**
     * Used by onMeasure and onLayout for the column count and the column width.
     */
    var lineCount = 4
    /**
     * The width is exact and the height unspecified, so each tile reports its natural height for
     * one column.
     */
    private fun measureWithWidth(view: View, width: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
    }

    /**
     * A null or empty list hides the grid and returns early, which leaves the already attached
     * tiles in place.
     */
    fun bindArticles(articles:List<Article>?,tabTitle: String?){
        this.tabTitle = tabTitle
        this.mTools.clear()
        articles?.let {
            this.mTools.addAll(articles)
        }

        if(mTools.isEmpty()){
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // With 11 articles, count is 8 and index 7 is bound as the last item.
        val count = if(mTools.size > maxCount) maxCount else mTools.size
        for (index in 0 until count){
            val viewHolder = getOrCreateViewHolder(index)
            viewHolder.bind(mTools[index],index,index == (count -1))
            // Roots are only ever removed from the end, so re-added roots come after the ones
            // still attached. Child index therefore matches holder index, which onLayout relies
            // on.
            if(viewHolder.binding.root.parent == null){
                addView(viewHolder.binding.root)
            }
        }

        // Detaches the tiles past count but keeps their holders for later reuse.
        for (index2 in count until mHolders.size){
            if(mHolders[index2].binding.root.parent != null){
                removeView(mHolders[index2].binding.root)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = this.childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            // This reduces to i / lineCount. For example, with lineCount 4, child 5 goes to row 1
            // at top = rowHeight.
            val viewTop = (((i / lineCount ) + 1) - 1) * rowHeight
            // Integer division leaves any remainder of width unused at the right edge. Child 5
            // gets left = width / 4.
            val viewLeft = (i % lineCount) * (width / lineCount)
            val viewRight = viewLeft + (width / lineCount)
            val viewBottom = viewTop + rowHeight
            child.layout(viewLeft, viewTop, viewRight, viewBottom)
        }
    }

    /**
     * With no children, the view simply takes the size from each spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val childCount = childCount
        if (childCount == 0) {
            setMeasuredDimension(desiredWidth, MeasureSpec.getSize(heightMeasureSpec))
            return
        }

        // 每个item的宽度（每行固定数量）
        val itemWidth = desiredWidth / lineCount

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            measureWithWidth(child, itemWidth)
            // Only the first child sets the row height. onLayout forces each later child into a
            // slot of that height.
            if (i == 0) {
                rowHeight = child.measuredHeight
            }
        }

        // 宽度填满父容器
        setMeasuredDimension(desiredWidth, View.resolveSize(((childCount + lineCount - 1) / lineCount) * rowHeight, heightMeasureSpec))
    }

}
