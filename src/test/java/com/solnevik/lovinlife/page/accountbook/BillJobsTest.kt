/*
 * Robolectric tests that drive the account-book screens through their views and check the results
 * in the bill database. Before each test, book() resets shared LiveData, gives the database
 * manager a new helper, loads categories and one cached book, and stores that book's code in book.
 * Tests seed records with bill(), build screens with open(), read visible text with texts() and
 * drain posted work with settle(). Most tests check money by comparing this month's totals before
 * and after an action, so records left by earlier tests do not change the result. Every activity
 * controller goes into opened and is torn down in closeActivities.
 */
package com.solnevik.lovinlife.page.accountbook

import com.solnevik.lovinlife.UserTap
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.billconduct.ExportBillActivity
import com.solnevik.lovinlife.page.billconduct.ImportBillRecordActivity
import com.solnevik.core.event.LoginStateEvent
import formatter.format
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Account-book jobs that run on the phone (with the backend's categories): add, details, detail/delete, search, statistics, year and month views, CSV import. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BillJobsTest {
    companion object {
        // The categories come with the remote config from the backend.
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    /**
     * Code of the current account book. It is set in book() and set again by the export tests
     * after they log a user in. bill() and expenses() both use it.
     */
    private lateinit var book: String
    /**
     * A getter, so each access calls getInstance again instead of holding one instance.
     */
    private val db get() = BillRecordDBManager.getInstance()
    /**
     * This month's expense total for book. Tests assert on the change in this value, never on its
     * absolute size.
     */
    private fun expenses() = db.getMonthSummary(Calendar.getInstance(), book).expenses

    @Before
    fun book() {
        // MMKV is initialized against this test's application before any stored value is read or
        // written below.
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication())
        // Logs out, then drains one settle round so observers of the user change run before the
        // books are rebuilt.
        AccountManager.setUser(null); settle(1)
        // A value posted by an earlier test whose main-loop task Robolectric dropped blocks later posts: start fresh.
        db.dataChanged = androidx.lifecycle.MutableLiveData(); AccountBookManager.instance.accountBookSelected = androidx.lifecycle.MutableLiveData()
        AccountBookManager.instance.accountBooks = androidx.lifecycle.MutableLiveData()
        // Screens and the exporter open this test's database; the app-wide manager may still hold an earlier test's.
        BillRecordDBManager::class.java.getDeclaredField("dbHelper").apply { isAccessible = true }
            .set(db, com.solnevik.lovinlife.page.accountbook.db.AccountBookDatabaseHelper(RuntimeEnvironment.getApplication()))
        // Categories are fetched before the book list, so findBillCategory can resolve them later.
        SocialTestUser.refreshConfig("acountbookcategories")
        // Seeds the cached book list with one active book before fetchAccountBooks runs.
        ConfigManager.put("cache_account_book_list", """[{"code":"b1","title":"日常","status":1}]""")
        runBlocking { AccountBookManager.instance.fetchAccountBooks(true) }
        // Sets the selected month to now, matching the Calendar.getInstance() that expenses() and
        // the screens use.
        AccountBookManager.instance.currentCalendar.value = Calendar.getInstance()
        // The !! calls throw if no book was loaded, so setup fails before any test body runs.
        book = AccountBookManager.instance.currentAccountBook!!.code!!
    }

    /**
     * Saves a category-1 record dated now straight into the database, without going through any
     * screen. The record is returned so tests can read its billId, or change it and save it again.
     */
    private fun bill(amount: Double, remark: String) = BillRecordModel().apply {
        accountBookId = book; this.amount = amount; categoryId = 1; date = System.currentTimeMillis(); createTime = date; this.remark = remark
    }.also { db.saveBill(it) }

    /**
     * Every controller built in a test, including ones built without open(), so each one is
     * destroyed afterwards.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume. settle() then lets posted work
     * finish before the test reads any views.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get().also { settle() }

    /**
     * Reversed, so screens opened from earlier screens are torn down first.
     */
    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Lays out the whole window and returns its visible, non-blank texts in depth-first order.
     */
    private fun texts(a: Activity): List<String> {
        val r = a.window.decorView
        // Measures the decor view at exactly 1080x1920 so views get real sizes before their text
        // is read and tap() checks them.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 1920); settle()
        return collect(r)
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped together with all its children, so a
     * GONE container hides every label inside it.
     */
    private fun collect(v: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
        return out
    }

    /**
     * Returns the first TextView, depth-first, whose text equals t exactly, or null if there is
     * none. Unlike collect, it does not check visibility.
     */
    private fun find(v: View, t: String): View? {
        if (v is TextView && v.text.toString() == t) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), t)?.let { return it }
        return null
    }

    /** Taps [v] as a finger would: it must show inside the 1080x1920 screen with a size. */
    private fun tap(v: View) {
        // The on-screen check runs before the click, so a view that is hidden or has no size fails
        // the test instead of being clicked.
        UserTap.assertOnScreen(v)
        v.performClick(); settle()
    }

    /**
     * Each round idles the main looper, sleeps 50 ms of real time so background threads can post,
     * then idles again while advancing the looper clock by 400 ms. With the default of 8 rounds,
     * that is about 0.4 s of real time and 3.2 s of looper time.
     */
    private fun settle(n: Int = 8) = repeat(n) {
        ShadowLooper.idleMainLooper(); Thread.sleep(50); ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun billTypedOnTheKeyboardIsSavedAndShownWithTheDayAndMonthTotals() {
        val before = expenses()
        val add = open(AddBillRecordActivity::class.java)
        val kb = add.binding.numericKeypad
        // The keys 1, 2, ., 5 enter 12.5, and 完成 submits it. performClick is used instead of tap,
        // so these keys are not checked for being on screen.
        for (k in listOf("1", "2", ".", "5", "完成")) find(kb, k)!!.performClick()
        settle()
        assertTrue(add.isFinishing)
        // Exactly 12.5 must be added to this month's expenses.
        assertEquals(12.5, expenses() - before, 0.001)
        val shown = texts(open(BillDetailsHomeActivity::class.java))
        assertTrue(shown.toString(), shown.any { it.contains("12.5") })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun billAddedUnderTheEarningsTabIsSavedAsEarnings() {
        // Marks the account-book guide as already shown before the home screen opens.
        ConfigManager.put("guide_page_account_book_shown", true)
        val earnings = { db.getMonthSummary(Calendar.getInstance(), book).earnings }
        val before = earnings()
        val home = open(BillDetailsHomeActivity::class.java).also { texts(it) }
        tap(home.findViewById<View>(com.solnevik.lovinlife.R.id.btn_add)!!)
        // Opens the add screen with the exact intent that home started, extras included.
        val add = open(AddBillRecordActivity::class.java, org.robolectric.Shadows.shadowOf(home).nextStartedActivity)
        texts(add)
        // Each texts() call re-lays out the window, so the views tapped next have current
        // positions and sizes.
        tap(UserTap.control(add.window.decorView, "收入"))
        texts(add)
        tap(UserTap.control(add.window.decorView, "工资"))
        for (k in listOf("5", "0", "完成")) tap(UserTap.control(add.binding.numericKeypad, k))
        assertTrue(add.isFinishing)
        assertEquals(50.0, earnings() - before, 0.001)
    }

    @Test
    fun emptyAmountIsRefused() {
        val before = expenses()
        val add = open(AddBillRecordActivity::class.java)
        find(add.binding.numericKeypad, "完成")!!.performClick(); settle()
        // Pressing 完成 with no amount must leave the total exactly unchanged (delta 0.0).
        assertEquals(before, expenses(), 0.0)
    }

    @Test
    fun recordDetailShowsTheBillAndDeleteRemovesIt() {
        // A distinctive remark lets texts() find this record on the detail screen.
        val b = bill(9.0, "咖啡删")
        val before = expenses()
        val d = open(BillRecordDetailActivity::class.java, Intent().putExtra("billId", b.billId))
        assertTrue(texts(d).contains("咖啡删"))
        d.binding.btnDelete.performClick(); settle()
        // 确定 is expected on the confirmation that appears after btnDelete.
        find(d.window.decorView, "确定")!!.performClick(); settle()
        assertEquals(9.0, before - expenses(), 0.001)
        assertTrue(d.isFinishing)
    }

    @Test
    fun editFromTheDetailChangesTheSameRecord() {
        // Starting from the saved 9, 删除 then 5 should leave 5. A new 5 bill instead of an edit
        // would make before minus expenses equal -5, not 4.
        val b = bill(9.0, "改账")
        val before = expenses()
        val d = open(BillRecordDetailActivity::class.java, Intent().putExtra("billId", b.billId))
        d.binding.btnEdit.performClick()
        val edit = open(AddBillRecordActivity::class.java, org.robolectric.Shadows.shadowOf(d).nextStartedActivity)
        for (k in listOf("删除", "5", "完成")) find(edit.binding.numericKeypad, k)!!.performClick()
        settle()
        assertEquals(5.0, db.getBillById(b.billId)!!.amount, 0.0)
        assertEquals(4.0, before - expenses(), 0.001)
    }

    @Test
    fun searchShowsOnlyTheMatchingBills() {
        // Two bills with distinct remarks. Searching for one must list it and leave out the other.
        bill(30.0, "午饭搜"); bill(7.0, "地铁搜")
        val s = open(BillsSearchActivity::class.java)
        s.binding.etContent.setText("地铁搜"); s.binding.btnSearch.performClick(); settle()
        val shown = texts(s)
        assertTrue(shown.toString(), shown.contains("地铁搜") && !shown.contains("午饭搜"))
    }

    @Test
    fun statisticsShowTheRankingsAndTheirDetailScreens() {
        bill(31.0, "统计")
        // Name of category 1, the category bill() uses, looked up as findBillCategory(0, 1).
        val food = AccountBookManager.instance.findBillCategory(0, 1)!!.name
        // The rankings are read off the main thread: wait until a screen shows [text].
        fun shows(a: Activity, text: String) = (0 until 40).any { texts(a).contains(text) }
        val stats = open(BillStatisticsActivity::class.java)
        assertTrue(texts(stats).toString(), shows(stats, food) && texts(stats).containsAll(listOf("支出明细排行", "支出类目排行")))
        // The time extra is now, so both detail screens open on the period that holds the 31.0
        // bill.
        val now = Intent().putExtra("time", System.currentTimeMillis())
        assertTrue(shows(open(RankAmountDetailsActivity::class.java, now), "31"))
        assertTrue(shows(open(RankCateGoryDetailsActivity::class.java, now), food))
    }

    @Test
    fun statisticsPieDrawsItsPercentLabelsUnderACommaDecimalLocale() {
        val old = java.util.Locale.getDefault()
        try {
            // German formats decimals with a comma. With a single bill filling the pie, its label
            // must still read "<name> 100%".
            java.util.Locale.setDefault(java.util.Locale.GERMANY)
            bill(31.0, "德国")
            val pie = open(BillStatisticsActivity::class.java).binding.pieChart
            // Waits up to 40 single rounds for the chart to receive its data before drawing.
            for (i in 0 until 40) { if (pie.data != null) break; settle(1) }
            val drawn = mutableListOf<String>()
            // This Canvas records every drawText string instead of drawing, so the pie labels can
            // be compared as text.
            pie.draw(object : android.graphics.Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { drawn.add(text) }
            })
            assertTrue(drawn.toString(), drawn.contains("${AccountBookManager.instance.findBillCategory(0, 1)!!.name} 100%"))
        } finally {
            // Restores the default locale so later tests format numbers as before.
            java.util.Locale.setDefault(old)
        }
    }

    @Test
    fun yearViewListsTheMonthsAndTheMonthCalendarTheDays() {
        val b = bill(4.0, "月历")
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3 and the year view must list 3月.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        assertTrue(texts(open(BillYearActivity::class.java)).contains("${month}月"))
        val cal = texts(open(BillMonthViewActivity::class.java))
        // Day 28 exists in every month, so the month calendar must show it along with the bill's
        // remark.
        assertTrue(cal.toString(), cal.contains("月历") && cal.contains("28"))
    }

    @Test
    fun yearViewKeepsLastYearsBillOutOfThisYearsMonth() {
        bill(4.0, "今年")
        // The second bill is moved back one year and saved again. Its 100 must not appear in this
        // year's total.
        bill(100.0, "去年").also { it.date = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis; db.saveBill(it) }
        val year = open(BillYearActivity::class.java)
        // Polls up to 40 rounds until the expenses label shows 4.0 in the app's own format.
        for (i in 0 until 40) { if (year.binding.tvExpenses.text.toString() == 4.0.format()) break; settle(1) }
        assertEquals(4.0.format(), year.binding.tvExpenses.text.toString())
    }

    /** Opens the import screen on [f], picks [source] as its origin and confirms. */
    private fun importFile(f: File, source: String) =
        confirmImport(open(ImportBillRecordActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(f))), source)

    /**
     * Opens the origin picker, taps the option labelled source, confirms, then settles 20 rounds
     * so the import can finish.
     */
    private fun confirmImport(imp: ImportBillRecordActivity, source: String) {
        imp.binding.llFileFrom.performClick(); settle()
        find(imp.window.decorView, source)!!.performClick(); settle()
        imp.binding.btnConfirm.performClick(); settle(20)
    }

    @Test
    fun importedWechatCsvAddsItsBills() {
        // Today's date, so the imported row falls in the month that expenses() reads.
        val day = com.solnevik.lovinlife.utils.DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd")
        val f = File(RuntimeEnvironment.getApplication().cacheDir, "wx.csv")
        // A header plus one expense row of ¥12.00 with remark 面包.
        f.writeText("交易时间,交易类型,交易对方,商品,收/支,金额(元),支付方式\n$day 10:00:00,商户消费,店,面包,支出,¥12.00,零钱\n")
        val before = expenses()
        importFile(f, "微信")
        assertEquals(12.0, expenses() - before, 0.001)
        // getMonthBills is read without a book filter. The imported record is found by its remark.
        val imported = runBlocking { db.getMonthBills(Calendar.getInstance()) }!!.first { it.remark == "面包" }
        val detail = open(BillRecordDetailActivity::class.java, Intent().putExtra("billId", imported.billId))
        // The imported bill is expected to land in category 其他.
        assertTrue(texts(detail).toString(), texts(detail).contains("其他"))
    }

    @Test
    fun importReadsTheFileOfTheLatestOpenEvenAfterALoginChangeAndShowsItsName() {
        val day = com.solnevik.lovinlife.utils.DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd")
        fun csv(name: String, remark: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)
            .apply { writeText("交易时间,交易类型,交易对方,商品,收/支,金额(元),支付方式\n$day 10:00:00,商户消费,店,$remark,支出,¥5.00,零钱\n") }
        // Built directly so the same instance can receive a new intent. It is still added to
        // opened for teardown.
        val controller = Robolectric.buildActivity(ImportBillRecordActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(csv("old.csv", "旧单"))))
            .also { opened.add(it) }.setup()
        // The name contains + and %, which Uri.fromFile percent-encodes. The screen must show it
        // exactly as written.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(csv("wx+100%.csv", "新单")))); settle()
        assertEquals("wx+100%.csv", controller.get().binding.tvFileName.text.toString())
        // A login change is posted before confirming. The import must still read the latest file,
        // not the first one.
        com.jeremyliao.liveeventbus.LiveEventBus.get(LoginStateEvent::class.java).post(LoginStateEvent(true)); settle()
        confirmImport(controller.get(), "微信")
        val remarks = runBlocking { db.getMonthBills(Calendar.getInstance()) }!!.map { it.remark }
        assertTrue(remarks.toString(), "新单" in remarks && "旧单" !in remarks)
    }

    @Test
    fun importedSharkCsvInGbkIsDetectedAndAddsItsBills() {
        val day = com.solnevik.lovinlife.utils.DateUtils.formatDate(Calendar.getInstance(), "yyyy年MM月dd日")
        val f = File(RuntimeEnvironment.getApplication().cacheDir, "shark.csv")
        // The header and date style (yyyy年MM月dd日) follow this source's format. The bytes are GBK,
        // so the importer has to detect the encoding.
        f.writeBytes("日期,收支类型,类别,金额,备注\n$day,支出,其他,12,面包\n".toByteArray(charset("GBK")))
        val before = expenses()
        importFile(f, "鲨鱼记账")
        assertEquals(12.0, expenses() - before, 0.001)
    }

    @Test
    fun exportIsForVipOnlyAndSavesTheBookBillsAsCsv() {
        // On a phone Downloads lies under the external storage that the app's file provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        // A logged-in non-VIP user. The books are fetched again and book is reset to the current
        // book for that user.
        AccountManager.setUser(UserInfoModel().apply { userId = "export-user" }); settle()
        runBlocking { AccountBookManager.instance.fetchAccountBooks(true) }
        book = AccountBookManager.instance.currentAccountBook!!.code!!
        bill(23.0, "导出账")
        val e = open(ExportBillActivity::class.java)
        e.binding.btnConfirm.performClick(); settle()
        // Without VIP, confirming shows 去查看 and no 保存到本地 option.
        assertTrue(texts(e).contains("去查看"))
        assertEquals(null, find(e.window.decorView, "保存到本地"))
        // The same user, now marked VIP, so confirming again should offer saving.
        AccountManager.setUser(UserInfoModel().apply { userId = "export-user"; isVip = true })
        e.binding.btnConfirm.performClick(); settle()
        (find(e.window.decorView, "保存到本地")!!.parent as View).performClick(); settle(20)
        // The file is exported under Downloads/LovinHouse. The newest file there is read.
        val dir = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "LovinHouse")
        val csv = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!.readText()
        // The file must start with the header row and contain a 支出 row with category 1's name and
        // the amount 23.
        assertTrue(csv, csv.startsWith("日期,收支类型,类别,金额,备注") && csv.contains("支出,${AccountBookManager.instance.findBillCategory(0, 1)!!.name},23") && csv.contains("导出账"))
    }

    @Test
    fun exportMakesNoFileForAnEmptyRangeAndKeepsRemarksInTheirColumn() {
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        AccountManager.setUser(UserInfoModel().apply { userId = "export-user"; isVip = true }); settle()
        runBlocking { AccountBookManager.instance.fetchAccountBooks(true) }
        book = AccountBookManager.instance.currentAccountBook!!.code!!
        // Picks the end date first, then the start. Each pick opens a picker, sets its time and
        // confirms with btn_positive. A null date skips its pick and keeps the screen's default.
        fun save(from: String? = null, to: String? = null) {
            val e = open(ExportBillActivity::class.java)
            for ((view, day) in listOf(e.binding.tvEndTime to to, e.binding.tvStartTime to from)) if (day != null) {
                view.performClick(); settle()
                e.window.decorView.findViewById<com.loper7.date_time_picker.DateTimePicker>(com.solnevik.lovinlife.R.id.datePicker)!!
                    .setDefaultMillisecond(com.solnevik.lovinlife.utils.DateUtils.parseCalendar(day).timeInMillis)
                e.window.decorView.findViewById<View>(com.solnevik.lovinlife.R.id.btn_positive)!!.performClick(); settle()
            }
            e.binding.btnConfirm.performClick(); settle()
            (find(e.window.decorView, "保存到本地")!!.parent as View).performClick(); settle(20)
        }
        save()
        // With no bills, the default range yields the empty-range failure toast.
        assertEquals("导出账单失败，请确认选择时间内有账单记录", ShadowToast.getTextOfLatestToast())
        // A picked year across a 29 February (366 days) is not too long to export.
        save("2023-12-01", "2024-12-01")
        // The toast must still be the empty-range one, not a rejection of the range's length.
        assertEquals("导出账单失败，请确认选择时间内有账单记录", ShadowToast.getTextOfLatestToast())
        // One remark contains a comma, and the other record's remark is set to null and saved
        // again.
        bill(8.0, "午饭,同事"); bill(3.0, "").also { it.remark = null; db.saveBill(it) }
        save()
        val dir = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "LovinHouse")
        val rows = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!.readLines()
        // The comma remark must be quoted so it stays in one column, and the null remark leaves an
        // empty last field.
        assertTrue(rows.toString(), rows.any { it.endsWith(",8,\"午饭,同事\"") } && rows.any { it.endsWith(",3,") })
    }
}
