/*
 * Shows a ranked list of circle items on top of CircleBaseFragment: the first three positions use
 * one layout, every later position a second layout, stacked vertically. Each HotItemHolder keeps
 * the CircleMode it was last bound to, so the click handlers set once in init act on whatever item
 * the holder shows now. A row tap stores that item as pendingMode, passes the loader's type, page,
 * search key and list to SceneLookDataHelper, and then opens the scene view at the item's index.
 * Like-icon taps forward to the count view, which calls like; refresh redraws only the like views
 * from the stored model.
 */
package com.solnevik.lovinlife.circle.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.openSceneLook
import com.solnevik.lovinlife.circle.helper.SceneLookDataHelper
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.databinding.ActivityCircleMainFragmentHotItemLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import format.CountFormatter

class HotFragment : CircleBaseFragment() {

    override fun createItemHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHolder {
        return HotItemHolder(
            parent, if (viewType == 0) {
                R.layout.activity_circle_main_fragment_hot_item_layout
            } else {
                R.layout.activity_circle_main_fragment_hot_item_layout2
            }
        )
    }

    /**
     * Positions 0, 1 and 2 map to type 0 and every later one to type 1; for example position 3
     * gets the second layout. The model is not consulted.
     */
    override fun resolveItemViewType(position: Int, model: CircleMode): Int {
        if (position > 2) {
            return 1
        }
        return 0
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)

    }

    inner class HotItemHolder(parent: ViewGroup, layout: Int) :
        CircleBaseFragment.ItemHolder(parent, layout) {

        /**
         * Both layouts are bound with the first layout's binding class, so the second layout must
         * contain every view that binding requires, or bind throws.
         */
        val itemBinding = ActivityCircleMainFragmentHotItemLayoutBinding.bind(itemView)

        /**
         * Stays null until the first bind; root taps are ignored until then.
         */
        var currentMode: CircleMode? = null

        init {
            itemBinding.root.click {
                if (currentMode == null) {
                    return@click
                }
                pendingMode = currentMode
                // The scene data is handed over before openSceneLook is called.
                SceneLookDataHelper.setSceneData(type, loadHelper.page, loadHelper.searchKey, loadHelper.dataList)
                itemBinding.root.context.openSceneLook(currentMode?.user?.userId,
                    dataList.indexOf(currentMode),
                    currentMode
                )
                TDAnalyticsManager.trackUILaunchOnce("圈子界面 — 各条内容")
            }
            itemBinding.zanIcon.click {
                // Icon taps reuse itemZan's handler, so there is a single path into like.
                itemBinding.itemZan.performClick()
            }
            itemBinding.itemZan.click {
                like(currentMode)
            }
        }

        override fun bind(mode: CircleMode, position: Int, date: String) {
            currentMode = mode
            itemBinding.itemUser.text = mode.user?.nickName
            itemBinding.itemDesc.text = randomDescription(mode.user)
            // With no user, the count shows the formatted value of 0, and the icon below is
            // unselected.
            itemBinding.itemZan.text = CountFormatter.format((mode.user?.zanCount ?: 0))
            itemBinding.zanIcon.isSelected = mode.user?.isZan ?: false
            Glide.with(itemView)
                .load(mode.user?.icon ?: "")
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .into(itemBinding.itemHead)

            val loader = Glide.with(itemView)

            // The image source joins the date passed to bind with the room contents under the
            // templateall scheme, so the same contents on a different date form a different load
            // string.
            loader
                .load("templateall://date://${date}${mode.room?.contents}")
                .into(
                    itemBinding.itemImage
                )

            // The top three ranks get their own backgrounds and a badge image with empty text.
            // From position 3 on, a shared style shows the 1-based rank, for example "4" at
            // position 3. The text is cleared in the top branches because a recycled holder may
            // still carry a number.
            when (position) {
                0 -> {
                    itemBinding.itemBottomContent.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_bottom_01)
                    itemBinding.itemTopLine.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_01)
                    itemBinding.itemNumber.text = ""
                    itemBinding.itemNumber.setBackgroundResource(R.mipmap.ic_circle_hot_n1)
                }
                1 -> {
                    itemBinding.itemBottomContent.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_bottom_02)
                    itemBinding.itemTopLine.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_02)
                    itemBinding.itemNumber.text = ""
                    itemBinding.itemNumber.setBackgroundResource(R.mipmap.ic_circle_hot_n2)
                }
                2 -> {
                    itemBinding.itemBottomContent.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_bottom_03)
                    itemBinding.itemTopLine.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_03)
                    itemBinding.itemNumber.text = ""
                    itemBinding.itemNumber.setBackgroundResource(R.mipmap.ic_circle_hot_n3)
                }
                else -> {
                    itemBinding.itemBottomContent.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_bottom_04)
                    itemBinding.itemTopLine.setBackgroundResource(R.drawable.ic_circle_hot_item_bg_04)
                    itemBinding.itemNumber.text = "${position + 1}"
                    itemBinding.itemNumber.setBackgroundResource(R.mipmap.ic_circle_hot_n4)
                }
            }
        }

        override fun refresh() {
            // Reads from currentMode instead of rebinding, so it reflects changes made to that
            // model's user since bind while leaving the image, name and rank views untouched.
            itemBinding.itemZan.text = CountFormatter.format(currentMode?.user?.zanCount ?: 0)
            itemBinding.zanIcon.isSelected = currentMode?.user?.isZan ?: false
        }
    }

}
