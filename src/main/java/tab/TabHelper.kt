package tab

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.solnevik.lovinlife.MainPageActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityMainTabItemLayoutBinding
import com.solnevik.lovinlife.guide.MainPageGuide
import com.solnevik.lovinlife.main.fragment.AccountBookFragment
import com.solnevik.lovinlife.main.fragment.CircleFragment
import com.solnevik.lovinlife.main.fragment.MainFragment
import com.solnevik.lovinlife.main.fragment.MeFragment

/**
 * The main page's bottom tabs: home (the room), account book, circle and me. Each tab shows its
 * fragment in the content layout; fragments are added on first selection and then only hidden
 * and shown, so each keeps its state.
 */
class TabHelper(private val activity: MainPageActivity) {

    private val titles = listOf("首页", "账本", "圈子", "我的")

    /** Each tab's own image, so the four tabs read apart. */
    private val titleIcons = listOf(
        R.mipmap.ic_home_tool_house, R.mipmap.ic_home_tool_account_book, R.mipmap.ic_home_tool_circle, R.mipmap.ic_default_avatar
    )

    private val fragments = arrayOfNulls<Fragment>(titles.size)

    private val items = mutableListOf<ActivityMainTabItemLayoutBinding>()

    var currentIndex = -1
        private set

    fun setup() {
        val tabLayout = activity.binding.tabLayout
        tabLayout.removeAllViews()
        items.clear()
        titles.forEachIndexed { i, tag -> fragments[i] = activity.supportFragmentManager.findFragmentByTag(tag) }
        titles.forEachIndexed { index, title ->
            val item = ActivityMainTabItemLayoutBinding.inflate(LayoutInflater.from(activity), tabLayout, false)
            item.root.contentDescription = title
            item.tabItemTitle.contentDescription = title
            item.tabItemTitle.setImageResource(titleIcons[index])
            item.root.setOnClickListener { selectTab(index) }
            tabLayout.addView(item.root, LinearLayout.LayoutParams(0, -2, 1f))
            items += item
        }
        selectTab(0)
        MainPageGuide.show(activity, tabLayout)
    }

    /** Shows the tab at index; an index out of range is ignored. */
    fun selectTab(index: Int) {
        if (index !in titles.indices) return
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i != index) f?.let { transaction.hide(it) } }
        val fragment = fragments[index] ?: createFragment(index).also {
            fragments[index] = it
            transaction.add(R.id.content_layout, it, titles[index])
        }
        transaction.show(fragment).commitNowAllowingStateLoss()
        currentIndex = index
        items.forEachIndexed { i, item ->
            item.root.isSelected = i == index
            item.tabItemIcon.setImageResource(
                if (i == index) R.mipmap.ic_main_tab_selected else R.mipmap.ic_main_tab_normal
            )
        }
    }

    private fun createFragment(index: Int): Fragment = when (index) {
        0 -> MainFragment()
        1 -> AccountBookFragment()
        2 -> CircleFragment()
        else -> MeFragment()
    }
}
