/*
 * Hosts a four-page circle screen: a ViewPager2 whose pages come from the inner adapter, four tabs
 * with a sliding indicator, a search panel and a like counter. Tab clicks and page swipes both go
 * through moveTabIndicator, so the pager and the indicator stay in step whichever one moves first.
 * RoomHelper.instance.circleMode is shared state. It is cleared when the screen starts and when it
 * is destroyed. On each resume it is offered first to the search panel, then to the current page's
 * fragment, and then cleared so it is applied once.
 */
package com.solnevik.lovinlife.circle

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.fragment.CircleBaseFragment
import com.solnevik.lovinlife.circle.fragment.CircleViewType
import com.solnevik.lovinlife.circle.fragment.HotFragment
import com.solnevik.lovinlife.circle.fragment.NormalFragment
import com.solnevik.lovinlife.circle.helper.RoomHelper
import com.solnevik.lovinlife.circle.helper.SearchHelper
import com.solnevik.lovinlife.databinding.ActivityCircleMainLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import format.CountFormatter

class CircleMainActivity : BaseActivity<ActivityCircleMainLayoutBinding>() {
    /**
     * Page load types in page order; the list size sets the page count, and the entry at each
     * position is passed to that page as "load_type".
     */
    val types = arrayListOf(
        CircleViewType.typeZero,
        CircleViewType.typeOne,
        CircleViewType.typeTwo,
        CircleViewType.typeThree
    )

    /**
     * Tab views in page order, so tabs[position] is the tab for that page index.
     */
    val tabs: ArrayList<TextView> by lazy {
        arrayListOf(
            binding.tab01,
            binding.tab02,
            binding.tab03,
            binding.tab04
        )
    }

    val searchHelper: SearchHelper by lazy {
        SearchHelper(
            R.id.search_content,
            binding.searchContentGroup,
            this
        )
    }
    val adapter: CirclePagerAdapter by lazy {
        CirclePagerAdapter()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Selects page index and slides the indicator to centre under target, e.g. left 100, width 80
     * and indicator width 20 give x = 100 + 30 = 130. Before layout the tab width is 0, so nothing
     * can be measured; only the first tab then gets a fixed 18dp offset, and other calls skip the
     * move.
     */
    private fun moveTabIndicator(index: Int, target: View) {
        binding.viewPager.setCurrentItem(index)
        if (target.width == 0) {
            if (index == 0) {
                //first init
                binding.tabTag.translationX = 18.dpToPxInt().toFloat()
            }
            return
        }

        val x = target.left + (target.width - binding.tabTag.width) / 2
        binding.tabTag.animate().translationX(x.toFloat()).setDuration(150).start()
    }


    override fun createBinding(): ActivityCircleMainLayoutBinding {
        return ActivityCircleMainLayoutBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Back first closes the search panel when hide reports it was open; only otherwise does
        // the activity close.
        if (searchHelper.hide()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the shared mode so it does not outlive this screen.
        RoomHelper.instance.circleMode = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // A mode taken by the search panel is cleared and not passed to any page.
            if (searchHelper.filter(RoomHelper.instance.circleMode)) {
                RoomHelper.instance.circleMode = null
                return
            }
            // The fragment is looked up by the current page index; if that page has no entry, the
            // mode is dropped. Either way it is cleared, and any exception here is ignored.
            adapter.fragments[binding.viewPager.currentItem.toLong()]
                ?.applyModeUpdate(RoomHelper.instance.circleMode)
            RoomHelper.instance.circleMode = null
        } catch (e: Throwable) {
        }
    }

    override fun initView() {
        super.initView()

        // Drops any mode left over from before this screen opened.
        RoomHelper.instance.circleMode = null
        val binding = binding
        binding.viewPager.widenPagerTouchSlop()
        //问号按钮
        binding.circleQuestion.click {
            CommonTipsDialog.CommonTipsDialogBuilder(this@CircleMainActivity)
                .setTitle("说明")
                .setContent("官方会定期清空点赞数量，确保所有玩家都有上榜的机会")
                .configureNegative(showNegative = false)
                .configurePositive("确定")
                .dialog.show()
        }
        // Selects the first page at start; the tabs are not laid out yet, so this takes the 18dp
        // branch.
        moveTabIndicator(0, binding.tab01)
        binding.tab01.click {
            moveTabIndicator(0, binding.tab01)
        }
        binding.tab02.click {
            moveTabIndicator(1, binding.tab02)
        }
        binding.tab03.click {
            moveTabIndicator(2, binding.tab03)
        }
        binding.tab04.click {
            moveTabIndicator(3, binding.tab04)
        }
        binding.viewPager.adapter = adapter
        // Swipes move the indicator too, mapping the page index to its tab.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                moveTabIndicator(position, tabs[position])
            }
        })

        binding.searchClick.click {
            TDAnalyticsManager.trackUIClick("圈子界面 — 搜索框")
            searchHelper.show()
        }
        // The back button in the bar follows the same rule as the system back key.
        binding.barBack.click {
            if (searchHelper.hide()) {
                return@click
            }
            finish()
        }
        // Shows the cached user's like count at once, or 0 with no user; the observer below
        // updates it and refreshAsync asks for fresh data.
        binding.zanView.setText(
            CountFormatter.format(
                AccountManager.user?.zanCount ?: 0L
            )
        )
        AccountManager
            .userLiveData
            .observe(this, Observer {
                binding.zanView
                    .setText(
                        CountFormatter.format(
                            it?.zanCount ?: 0L
                        )
                    )
            })
        AccountManager.refreshAsync()
    }

    /**
     * Creates each page on demand and records it by position so onResume can reach the current
     * page's fragment.
     */
    inner class CirclePagerAdapter : FragmentStateAdapter(this@CircleMainActivity) {
        val fragments = LongSparseArray<CircleBaseFragment>()
        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment? = null
            // Page 0 is a HotFragment and every other page a NormalFragment; the cast below needs
            // both to be CircleBaseFragment.
            fragment = if (position == 0) {
                HotFragment()
            } else {
                NormalFragment()
            }

            val bundle = Bundle()
            bundle.putInt("load_type", types[position])
            fragment.arguments = bundle

            fragments.put(position.toLong(), fragment as CircleBaseFragment)
            return fragment

        }

        override fun getItemCount(): Int {
            return types.size
        }

    }
}
