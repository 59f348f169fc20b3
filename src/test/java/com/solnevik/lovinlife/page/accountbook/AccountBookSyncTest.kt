/*
 * Exercises the account-book screens and managers against a backend server started in-process,
 * whose address goes into the lovinlife.baseUrl property. Before each test a user logs in with a
 * fixed exID over plain HTTP and becomes AccountManager's user. The categories config is then
 * refreshed and a book is fetched and picked. call talks to the backend with that user's token to
 * set up or check data. open records every controller for teardown in closeActivities, settles,
 * and lays the window out at 1080x1920 so taps and visibility checks see real sizes.
 */
package com.solnevik.lovinlife.page.accountbook

import com.solnevik.lovinlife.UserTap
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.cycleaccounts.vm.CycleAccountBillsManager
import com.solnevik.lovinlife.utils.DateUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Account-book jobs that talk to the backend stand-in: books, budget, custom categories, recurring bills, sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AccountBookSyncTest {
    companion object {
        lateinit var url: String

        @JvmStatic
        @BeforeClass
        fun backend() {
            // Port 0 lets the server choose a free port. The returned URL is the base for call,
            // and the app reads it from the system property.
            url = backend.BackendServer.start(0)
            System.setProperty("lovinlife.baseUrl", url)
        }
    }

    private val http = OkHttpClient()
    private lateinit var token: String
    /**
     * A getter, so each use reads whatever AccountBookManager.instance returns at that moment.
     */
    private val manager get() = AccountBookManager.instance
    private lateinit var book: AccountBookModel

    @Before
    fun login() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication())
        // A value posted by an earlier test whose main-loop task Robolectric dropped blocks later posts: start fresh.
        manager.accountBooks = androidx.lifecycle.MutableLiveData()
        val data = JSON.parseObject(call("api/User/Login", """{"opType":"1","exID":"abc"}""")).getJSONObject("data")
        token = data.getString("authToken")
        // settle(1) lets the user change that was posted to the main thread arrive before the
        // config refresh and the book fetch.
        com.solnevik.lovinlife.page.account.manager.AccountManager.setUser(data.toJavaObject(com.solnevik.lovinlife.page.account.model.UserInfoModel::class.java)); settle(1)
        com.solnevik.lovinlife.social.SocialTestUser.refreshConfig("acountbookcategories")
        runBlocking { manager.fetchAccountBooks(true) }; settle()
        // Every test starts with a non-null current book, which this assertion ensures.
        book = manager.pickAccountBook(forceUsing = true)!!
    }

    private fun call(path: String, body: String? = null): String {
        // Before login has set the token, the header is sent empty.
        val req = Request.Builder().url(url + path).header("token", if (::token.isInitialized) token else "")
        if (body != null) req.post(body.toRequestBody("application/json".toMediaType()))
        // Blocks the test thread and returns the body text whatever the HTTP status is.
        return http.newCall(req.build()).execute().body!!.string()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get().also { settle(); lay(it) }

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun lay(a: Activity) {
        val r = a.window.decorView
        // Measures and lays out the whole window at exactly 1080x1920 px, so views get the sizes
        // and positions that tap checks.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 1920); settle()
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        // Collects non-blank texts depth first. A view that is not VISIBLE hides its whole
        // subtree.
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Taps [v] as a finger would: it must show inside the 1080x1920 screen with a size. */
    private fun tap(v: View) {
        UserTap.assertOnScreen(v)
        v.performClick(); settle()
    }

    /**
     * Each round runs posted main tasks, sleeps 60 ms of real time for background threads, then
     * advances the main looper by 400 ms to run delayed posts. The default 10 rounds take at least
     * 600 ms.
     */
    private fun settle(n: Int = 10) = repeat(n) {
        ShadowLooper.idleMainLooper(); Thread.sleep(60); ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    /**
     * Current month as yyyy-MM, the key under which budgets are stored.
     */
    private fun month() = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM")

    @Test
    fun bookAddedOnItsScreenIsListedAndChosenFromTheList() {
        val add = open(AddAccountBookActivity::class.java)
        add.binding.etName.setText("旅行")
        add.binding.btnConfirm.performClick(); settle()
        assertTrue(add.isFinishing)
        // Uses the backend's list text as the failure message.
        assertTrue(call("api/UserAccountBook/GetList"), call("api/UserAccountBook/GetList").contains("旅行"))
        // Refetches so the list screen includes the new book.
        runBlocking { manager.fetchAccountBooks(true) }; settle()
        val list = open(AccountBookListActivity::class.java)
        assertTrue(texts(list.window.decorView).contains("旅行"))
        val current = manager.currentAccountBook?.title
        // Picks the first laid-out row that does not show the current book's title, so clicking it
        // must switch the current book.
        val row = (0 until list.binding.rvList.childCount).map { list.binding.rvList.getChildAt(it) }
            .first { !texts(it).contains(current) }
        row.performClick(); settle()
        assertNotEquals(current, manager.currentAccountBook?.title)
    }

    @Test
    fun localBillsArePushedToTheServer() {
        BillRecordDBManager.getInstance().saveBill(BillRecordModel().apply {
            accountBookId = book.code!!; amount = 8.0; categoryId = 1; date = System.currentTimeMillis(); createTime = date; remark = "推送"
        })
        runBlocking { manager.pushBillRecords() }
        // A bill saved locally counts as unsynced until pushed. After the push none remain, and
        // the backend's full list (LastUpdate=0) contains it.
        assertEquals(0, runBlocking { BillRecordDBManager.getInstance().getUnsyncedBills()?.size ?: 0 })
        assertTrue(call("api/UserAccountBill/GetList?LastUpdate=0").contains("推送"))
    }

    @Test
    fun serverBillsArePulledWhenTheBookLoads() {
        val id = java.util.UUID.randomUUID().toString(); val now = System.currentTimeMillis()
        // The bill is created only at the backend, with lastUpdate one ms after its createTime.
        call("api/UserAccountBill/Modify", """{"Data":[{"billId":"$id","accountBookId":"${book.code}","categoryId":1,"state":1,"type":0,"date":$now,"amount":6,"remark":"拉取","createTime":$now,"lastUpdate":${now + 1}}]}""")
        manager.loadData()
        // Polls for up to 60 single settle rounds, stopping once the bill appears in the local
        // database.
        for (i in 0 until 60) { settle(1); if (BillRecordDBManager.getInstance().getBillById(id) != null) break }
        assertEquals("拉取", BillRecordDBManager.getInstance().getBillById(id)?.remark)
    }

    @Test
    fun monthBudgetIsStoredAndItsRestShownOnTheMonthView() {
        var ok: Boolean? = null
        // The callback reports whether the budget was accepted, after which the month row holds
        // 500.
        manager.modifyMonthBudget(book.code!!, month(), 500.0) { ok = it }; settle()
        assertEquals(true, ok)
        assertEquals(500.0, BillMonthsDBManager.getInstance().findBillMonth(month())!!.money, 0.0)
        val summary = BillRecordDBManager.getInstance().getMonthSummary(Calendar.getInstance())
        val edit = open(EditMonthBudgetActivity::class.java, Intent().putExtra("date", month()).putExtra("month", summary))
        // Expected rest is the budget minus the month's expenses, formatted as the screen does:
        // with 120 spent, 剩余 followed by format(380.0).
        val left = "剩余" + formatter.AmountFormatter.format(500.0 - summary.expenses)
        assertTrue(texts(edit.window.decorView).toString(), texts(edit.window.decorView).contains(left))

        // Removing it: 取消 keeps the budget, 确定 removes it and closes the screen.
        fun remove(button: Int) {
            // Delete opens a confirm dialog, and the given button in it is then clicked.
            edit.binding.btnDelete.performClick(); settle(1)
            edit.window.decorView.findViewById<View>(button)!!.performClick(); settle()
        }
        remove(com.solnevik.lovinlife.R.id.btn_negative)
        assertEquals(500.0, BillMonthsDBManager.getInstance().findBillMonth(month())!!.money, 0.0)
        assertFalse(edit.isFinishing)
        remove(com.solnevik.lovinlife.R.id.btn_positive)
        // Confirming sets the month's money to 0 rather than deleting the row, and closes the
        // screen.
        assertEquals(0.0, BillMonthsDBManager.getInstance().findBillMonth(month())!!.money, 0.0)
        assertTrue(edit.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun budgetSetOnTheMonthDetailsOpensItsScreen() {
        // Marks the guide as already shown so it does not cover the controls.
        ConfigManager.put("guide_page_account_book_shown", true)
        // Sets the budget to 0 first so the month details offer to set one.
        manager.modifyMonthBudget(book.code!!, month(), 0.0); settle()
        val home = open(BillDetailsHomeActivity::class.java)
        tap(UserTap.control(home.window.decorView, "月历"))
        // The month fragment sits inside the home screen's fragments, so it is searched among
        // their child fragments.
        val details = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is com.solnevik.lovinlife.page.accountbook.fragment.details.BillMonthFragment }.requireView()
        tap(UserTap.control(details, "设置本月预算"))
        // The budget dialog is taken as the last child added to the decor view.
        val dialog = (home.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        dialog.findViewById<TextView>(com.solnevik.lovinlife.R.id.et_budget)!!.text = "800"
        tap(UserTap.control(dialog, "确定"))
        val budget = details.findViewById<View>(com.solnevik.lovinlife.R.id.ll_budget)!!
        // Lays out again on each of up to 40 rounds until the budget row is shown, so tap sees its
        // size.
        for (i in 0 until 40) { settle(1); lay(home); if (budget.isShown) break }
        tap(budget)
        val edit = open(EditMonthBudgetActivity::class.java, shadowOf(home).nextStartedActivity)
        val spent = BillRecordDBManager.getInstance().getMonthSummary(Calendar.getInstance()).expenses
        // The month screen opened from the details must show 800 minus this month's expenses as
        // the rest.
        assertTrue(texts(edit.window.decorView).toString(), texts(edit.window.decorView).contains("剩余" + formatter.AmountFormatter.format(800.0 - spent)))
    }

    @Test
    fun customCategoryAddedOnItsScreenCanBeUsed() {
        val add = open(AddCustomCategoryActivity::class.java)
        add.binding.etName.setText("宠物")
        // Returns the first RecyclerView found depth first, skipping rvCoins itself.
        fun inner(v: View): RecyclerView? {
            if (v is RecyclerView && v !== add.binding.rvCoins) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) inner(v.getChildAt(i))?.let { return it }
            return null
        }
        // Clicks the second item of the list nested in rvCoins' first row.
        inner(add.binding.rvCoins.getChildAt(0))!!.getChildAt(1).performClick(); settle()
        // 20 rounds give the save more time to reach the backend and close the screen.
        add.binding.btnSave.performClick(); settle(20)
        assertTrue(add.isFinishing)
        val order = open(ModifyCategoryActivity::class.java)
        assertTrue(texts(order.window.decorView).toString(), texts(order.window.decorView).contains("宠物"))
        // An expense category is not offered among the earnings ones.
        val earnings = open(ModifyCategoryActivity::class.java, Intent().putExtra("type", 1))
        assertFalse(texts(earnings.window.decorView).toString(), texts(earnings.window.decorView).contains("宠物"))
    }

    @Test
    fun dueRecurringBillIsMadeAndTheCycleListed() {
        val begin = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        // ActionOpt 0 creates the timer at the backend, with its begin time two days in the past.
        call("api/UserAccountBillTimer/Modify", """{"ActionOpt":0,"AccountBookId":"${book.code}","Type":1,"BillType":0,"Amount":5,"LastAddTime":"","BeginTime":"${DateUtils.formatDate(begin, "yyyy-MM-dd HH:mm:ss")}","RepeatType":1,"Remark":"地铁循环"}""")
        // The run works in the background, so the loop below polls this month's local bills.
        CycleAccountBillsManager.getInstanceLazy().run()
        var made = 0
        for (i in 0 until 60) {
            settle(1)
            made = runBlocking { BillRecordDBManager.getInstance().getMonthBills(Calendar.getInstance()) }?.count { it.remark == "地铁循环" } ?: 0
            if (made > 0) break
        }
        assertTrue(made > 0)
        // The booking's last time is kept with the timer once its bills are saved, so the next run
        // starts from today.
        fun timer() = JSON.parseObject(call("api/UserAccountBillTimer/GetList")).getJSONArray("data")
            .map { it as com.alibaba.fastjson.JSONObject }.single { it.getString("remark") == "地铁循环" }
        val today = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd")
        // The kept time is compared only by its yyyy-MM-dd prefix, since the time of day varies.
        for (i in 0 until 60) { if (timer().getString("lastAddTime").startsWith(today)) break; settle(1) }
        assertTrue(timer().toString(), timer().getString("lastAddTime").startsWith(today))
        val list = open(com.solnevik.lovinlife.page.cycleaccounts.CycleAccountsActivity::class.java)
        assertTrue(texts(list.window.decorView).toString(), texts(list.window.decorView).any { it.contains("地铁循环") })
    }

    @Test
    fun monthlyRecurringBillIsNotBookedAgainForTheMonthBeforeItsLastRun() {
        // Day 1 is set before adding months so the shift cannot overflow a shorter month: from the
        // 31st, adding one month could skip a month.
        fun day(months: Int, day: Int) = DateUtils.formatDate(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, months); set(Calendar.DAY_OF_MONTH, day) }, "yyyy-MM-dd 00:00:00")
        fun timer(remark: String, begin: String, lastAdd: String) = call("api/UserAccountBillTimer/Modify", """{"ActionOpt":0,"AccountBookId":"${book.code}","Type":1,"BillType":0,"Amount":5,"LastAddTime":"$lastAdd","BeginTime":"$begin","RepeatType":4,"Remark":"$remark"}""")
        fun timers() = JSON.parseObject(call("api/UserAccountBillTimer/GetList")).getJSONArray("data")
            .map { it as com.alibaba.fastjson.JSONObject }.filter { it.getString("remark") in listOf("房租循环", "会费循环") }
        // One booked on the 1st since three months ago and last run this month; one moved to start this month after a run last month.
        timer("房租循环", day(-3, 1), day(0, 1))
        timer("会费循环", day(0, 1), day(-1, 20))
        // The finally block deletes both timers (ActionOpt 2), so later tests' runs do not book
        // them.
        try {
            CycleAccountBillsManager.getInstanceLazy().run()
            // The run ends by keeping today as each timer's last run.
            val today = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd")
            for (i in 0 until 60) { if (timers().all { it.getString("lastAddTime").startsWith(today) }) break; settle(1) }
            fun booked(months: Int) = runBlocking { BillRecordDBManager.getInstance().getMonthBills(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, months) }) }!!
                .mapNotNull { it.remark }.filter { it == "房租循环" || it == "会费循环" }
            // Each timer books exactly once this month, and nothing is booked for last month.
            assertEquals(listOf("会费循环", "房租循环"), booked(0).sorted())
            assertEquals(emptyList<String>(), booked(-1))
        } finally {
            timers().forEach { call("api/UserAccountBillTimer/Modify", """{"ActionOpt":2,"id":"${it.getString("id")}"}""") }
        }
    }

    @Test
    fun existingBookIsDeletedFromItsEditScreen() {
        // The book is made directly at the backend, then fetched so the manager holds it with its
        // id.
        call("api/UserAccountBook/Modify", """{"title":"删除本","icon":"","status":1}""")
        runBlocking { manager.fetchAccountBooks(true) }; settle()
        val saved = manager.accountBooks.value!!.single { it.title == "删除本" }
        val edit = open(AddAccountBookActivity::class.java, Intent().putExtra("account_book", saved))
        tap(edit.binding.btnDelete)
        // Confirms the delete dialog.
        edit.window.decorView.findViewById<View>(com.solnevik.lovinlife.R.id.btn_positive)!!.performClick(); settle()
        assertTrue(edit.isFinishing)
        assertFalse(call("api/UserAccountBook/GetList"), call("api/UserAccountBook/GetList").contains("删除本"))
    }

    @Test
    fun bookCoverChosenOnAddIsSavedAndChosenAgainOnEdit() {
        // Puts two covers in the config, and the test clicks the second one, trip.
        ConfigManager.put("public_config_acountbookcover", """[{"id":1,"name":"日常","cover":"daily"},{"id":2,"name":"出行","cover":"trip"}]""")
        val add = open(AddAccountBookActivity::class.java)
        add.binding.etName.setText("封面本")
        add.binding.rvCover.getChildAt(1).performClick(); settle()
        add.binding.btnConfirm.performClick(); settle()
        fun saved() = JSON.parseObject(call("api/UserAccountBook/GetList")).getJSONArray("data")
            .map { it as com.alibaba.fastjson.JSONObject }.filter { it.getString("title").startsWith("封面本") }
        assertEquals("trip", saved().single().getString("icon"))
        val edit = open(AddAccountBookActivity::class.java, Intent().putExtra("account_book", saved().single().toJavaObject(AccountBookModel::class.java)))
        // The edit screen preselects the cover that was saved.
        assertEquals("trip", (edit.binding.rvCover.adapter as com.solnevik.lovinlife.page.accountbook.adapter.AccountBookCoverAdapter).getSelected()?.cover)
        edit.binding.etName.setText("封面本改"); edit.binding.btnConfirm.performClick(); settle()
        // Renaming keeps the single saved book's cover.
        assertEquals("封面本改" to "trip", saved().single().let { it.getString("title") to it.getString("icon") })
    }

    @Test
    fun categoryOrderAndUsedSetAreSavedWhenTheScreenCloses() {
        val screen = open(ModifyCategoryActivity::class.java)
        val using = screen.binding.rvUsing.adapter as com.solnevik.lovinlife.page.accountbook.adapter.category.BillCategoryUsingAdapter
        using.moveItem(0, 1)
        // Position of 购物 after the move.
        val traffic = (0 until using.itemCount).first { using.getData(it).name == "购物" }
        // Laid out again so that a view holder exists for that position.
        lay(screen)
        // The handle moves 购物 out of the used set, as the last assertion shows.
        screen.binding.rvUsing.findViewHolderForAdapterPosition(traffic)!!.itemView.findViewById<View>(com.solnevik.lovinlife.R.id.btn_handle)!!.performClick()
        screen.finish(); settle()
        // The backend must hold the ids in the adapter's order, compared as the list's text with
        // spaces removed, e.g. [3, 1] becomes [3,1].
        assertTrue(call("api/UserABCData/GetList"), call("api/UserABCData/GetList").contains(using.getCategoryIds().toString().replace(" ", "")))
        assertEquals(using.getCategoryIds(), manager.filterBillCategories(0)!!.map { it.id })
        assertTrue(manager.filterBillCategories(0)!!.none { it.name == "购物" } && manager.excludeBillCategories(0)!!.any { it.name == "购物" })
    }

    @Test
    fun cycleAddedEditedAndRemovedThroughItsScreens() {
        fun timers() = call("api/UserAccountBillTimer/GetList")
        fun list() = open(com.solnevik.lovinlife.page.cycleaccounts.CycleAccountsActivity::class.java)
        // The first row in rv_list whose texts contain the given text.
        fun row(a: Activity, text: String) = (a.findViewById<RecyclerView>(com.solnevik.lovinlife.R.id.rv_list)!!).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
        }
        val home = list()
        tap(home.findViewById<View>(com.solnevik.lovinlife.R.id.btn_add)!!)
        val add = open(com.solnevik.lovinlife.page.cycleaccounts.ModifyCycleAccountsActivity::class.java, shadowOf(home).nextStartedActivity)
        tap(add.binding.tvType)
        val asked = shadowOf(add).nextStartedActivityForResult.intent
        val choose = open(com.solnevik.lovinlife.page.cycleaccounts.ChooseBillCategoryActivity::class.java, asked)
        var name: View = choose.window.decorView
        // Walks down from the decor view, each step into the first child whose texts contain 购物,
        // until it reaches the TextView that shows it.
        while (name !is TextView || name.text != "购物") name = (name as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { texts(it).contains("购物") } }
        var cell: View = name
        // Climbs to the nearest ancestor with a click listener, the cell a user would tap.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        tap(cell)
        // Hands the choice screen's result back to the add screen by hand.
        shadowOf(add).receiveResult(asked, shadowOf(choose).resultCode, shadowOf(choose).resultIntent); settle()
        tap(add.binding.tvAmount)
        add.window.decorView.findViewById<TextView>(com.solnevik.lovinlife.R.id.et_budget)!!.text = "8"
        tap(add.window.decorView.findViewById<View>(com.solnevik.lovinlife.R.id.btn_okay)!!)
        tap(add.binding.tvTime)
        add.window.decorView.findViewById<View>(com.solnevik.lovinlife.R.id.btn_positive)!!.performClick(); settle()
        add.binding.etRemark.setText("停车循环")
        tap(add.binding.btnFinish)
        assertTrue(add.isFinishing)
        // The saved timer must carry type 2, matched on the lowercased reply so the key's case
        // does not matter.
        assertTrue(timers(), timers().contains("停车循环") && timers().lowercase().contains("\"type\":2"))
        val shown = list()
        tap(row(shown, "停车循环").findViewById<View>(com.solnevik.lovinlife.R.id.ll_view)!!)
        val edit = open(com.solnevik.lovinlife.page.cycleaccounts.ModifyCycleAccountsActivity::class.java, shadowOf(shown).nextStartedActivity)
        edit.binding.etRemark.setText("停车改"); tap(edit.binding.btnFinish)
        assertTrue(timers(), timers().contains("停车改") && !timers().contains("停车循环"))
        val again = list()
        // The row's delete button shows once the row is swiped to the left.
        val tool = row(again, "停车改").findViewById<View>(com.solnevik.lovinlife.R.id.agenda_tool)!!
        val y = tool.height / 2f
        for ((action, x) in listOf(android.view.MotionEvent.ACTION_DOWN to 900f, android.view.MotionEvent.ACTION_MOVE to 700f, android.view.MotionEvent.ACTION_MOVE to 500f, android.view.MotionEvent.ACTION_UP to 500f))
            // A drag from x 900 to 500 at mid-height, in two moves, swipes the row to the left.
            // All the events share time 0.
            tool.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
        // Settles so the swipe finishes and the delete button is laid out before tap checks it.
        settle()
        tap(tool.findViewById<View>(com.solnevik.lovinlife.R.id.btn_delete)!!)
        assertTrue(timers(), !timers().contains("停车改"))
    }
}
