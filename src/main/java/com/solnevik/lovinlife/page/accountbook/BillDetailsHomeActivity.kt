/*
 * Hosts the account-book bill screens in a ViewPager2 that holds three fragments: details,
 * statistics and year overview. Pages change only through the bottom nav buttons, because swiping
 * is turned off. showPage stores the chosen month, updates the month label and posts a page name
 * on pageName. The account book title is read from AccountBookManager when the screen opens and
 * again whenever its accountBookSelected LiveData emits. switchTab keeps the pager position and
 * the three button selection states in step, whether a button or the pager callback calls it.
 */
package com.solnevik.lovinlife.page.accountbook

import android.content.Intent
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.bindFragments
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.textString
import com.solnevik.lovinlife.databinding.ActivityBillDetailsHomeBinding
import com.solnevik.lovinlife.page.accountbook.fragment.BillYearFragment
import com.solnevik.lovinlife.page.accountbook.fragment.details.BillDetailsParentFragment
import com.solnevik.lovinlife.page.accountbook.fragment.statistics.BillStatisticsParentFragment
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.lovinlife.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class BillDetailsHomeActivity : BaseActivity<ActivityBillDetailsHomeBinding>() {
    /**
     * Month currently shown; showPage replaces it, and the date picker uses it as its default.
     */
    var calendar: Calendar = Calendar.getInstance()

    /**
     * Filled with postValue, so showPage may be called from any thread; observers receive only the
     * latest value.
     */
    var pageName = MutableLiveData<String>()
    /**
     * The order matters: indexes 0, 1 and 2 match btnDetails, btnStatistics and btnBillOverview in
     * switchTab.
     */
    private val fragments: List<Fragment> = listOf(
        BillDetailsParentFragment.newInstance(),
        BillStatisticsParentFragment.newInstance(),
        BillYearFragment.newInstance(),
    )


    override fun createBinding(): ActivityBillDetailsHomeBinding {
        return ActivityBillDetailsHomeBinding.inflate(layoutInflater)
    }

    fun showPage(page: String = "main", calendar: Calendar) {
        this.calendar = calendar
        // The pattern yyyy/MM gives a four-digit year, a slash and a two-digit month.
        binding.tvMonthCurr.text = DateUtils.formatDate(this.calendar, "yyyy/MM")
        pageName.postValue(page)


    }

    override fun initView() {
        super.initView()
        val accountBook = AccountBookManager.getInstance().currentAccountBook
        binding.tvAccountBookCurr.text = accountBook?.title
        binding.tvMonthCurr.text = DateUtils.formatDate(calendar, "yyyy/MM")

        //0. 新手引导处理
        val step = GuideStep.currentStep()
        GuideStep.showGuide(step, binding.tvMonthCurr, "")


        //1.数据处理
        if (binding.tvAccountBookCurr.textString().isEmpty()) {
            // Runs only when no title is known yet; the title itself is refreshed only through the
            // accountBookSelected observer.
            lifecycleScope.launch(Dispatchers.IO) {
                AccountBookManager.getInstance().fetchAccountBooks()
            }
        }

        //2.绑定Viewpager
        binding.viewPager.bindFragments(supportFragmentManager, lifecycle, fragments)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Here position already equals currentItem, so switchTab only updates the buttons
                // and does not scroll again.
                switchTab(position)
            }
        })
        // Swiping is disabled, so only the nav buttons move between pages.
        binding.viewPager.isUserInputEnabled = false


        //3.交互事件
        binding.tvAccountBookCurr.clickWithTrigger {
            val intent = Intent(this, AccountBookListActivity::class.java)
            startActivity(intent)
        }

        binding.tvMonthCurr.clickWithTrigger {
            DatePickerDialog(
                getContext()
            )
                .setDisplayType(intArrayOf(0, 1))
                .setMaxCalendar(Calendar.getInstance())
                .setDefaultCalendar(calendar)
                .setMinCalendar(DateUtils.parseCalendar("2000-01-01", "yyyy-MM-dd"))
                .setOnSelectListener { cal ->
                    showPage("main", cal.clone() as Calendar)

                }
                .show()
        }

        //4.导航Bar
        buildNavBar()
    }

    private fun buildNavBar() {
        // Called before the click listeners are set, so the details button starts selected.
        switchTab(0)
        binding.flNavbar.addNavigationBarBottomPadding()
        binding.btnDetails.clickWithTrigger { switchTab(0) }
        binding.btnStatistics.clickWithTrigger { switchTab(1) }
        binding.btnBillOverview.clickWithTrigger { switchTab(2) }

    }

    private fun switchTab(page: Int) {
        // Ignores indexes past the end of the list; negative values are not checked.
        if (page >= fragments.size) {
            return
        }
        // Skipped when the page is already current, which avoids a redundant animated scroll.
        if (page != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(page, true)
        }
        binding.btnDetails.isSelected = page == 0
        binding.btnStatistics.isSelected = page == 1
        binding.btnBillOverview.isSelected = page == 2
    }

    override fun observeLoginState() {
        super.observeLoginState()
        AccountBookManager.getInstance().accountBookSelected.observe(this) { result ->
            onAccountBookChanged(result)
        }
    }

    /**
     * The Boolean result is ignored; the title is re-read from the manager, and a null book leaves
     * the text null.
     */
    private fun onAccountBookChanged(result: Boolean?) {
        val accountBook = AccountBookManager.getInstance().currentAccountBook
        binding.tvAccountBookCurr.text = accountBook?.title

    }
}
