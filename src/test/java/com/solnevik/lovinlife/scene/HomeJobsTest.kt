/*
 * Drives the home's screens as real activities under Robolectric and checks what each tap shows or
 * starts. Every activity is built through open, which records its controller in opened; after each
 * test closeActivities pauses, stops and destroys them, the newest first. Before each test the
 * user has agreed to the protocol and is signed in as u1. Asynchronous loads such as the database,
 * the backend, pictures and the weather are waited on with idleUntil and idleFind, which run the
 * main looper repeatedly. RecyclerViews get a fixed 1080-wide layout through laidOut before any
 * view holder is looked up by position.
 */
package com.solnevik.lovinlife.scene

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.location.LocationManager
import com.solnevik.lovinlife.page.account.SettingActivity
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.MainPageActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaListActivity
import com.solnevik.lovinlife.main.fragment.CircleFragment
import com.solnevik.lovinlife.main.fragment.MainFragment
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.imprint.ImprintPageActivity
import com.solnevik.lovinlife.page.main.MainActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.holder.AccountBookHolder
import com.solnevik.lovinlife.scene.holder.AlarmHolder
import com.solnevik.lovinlife.scene.holder.AuntHolder
import com.solnevik.lovinlife.scene.holder.ImageHolder
import com.solnevik.lovinlife.scene.holder.MusicHolder
import com.solnevik.lovinlife.scene.holder.WeatherHolder
import com.solnevik.lovinlife.scene.holder.WebHolder
import com.solnevik.lovinlife.scene.holder.RecHolder
import com.solnevik.lovinlife.scene.holder.RecommendHolder
import com.solnevik.lovinlife.scene.holder.SceneHolder
import com.solnevik.lovinlife.scene.holder.DateHolder
import com.solnevik.lovinlife.scene.holder.YiHolder
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.social.SocialTestUser.allViews
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Calendar

/** The home's other screens: the tool menu, the main page's tabs, the house list, the imprint page with its mark, and the preview. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        /**
         * Reads BackendUser.baseUrl once before any test runs, so whatever that property's first
         * access sets up is in place before an activity starts.
         */
        @JvmStatic @org.junit.BeforeClass
        fun backend() { BackendUser.baseUrl }
    }


    /**
     * Holds every controller built by open, so the After method can shut each one down even when a
     * test fails partway through.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume and makes it visible. A null
     * intent makes Robolectric start the activity with a default intent for cls.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    @Before
    fun signedIn() {
        // Every test starts as an agreed and signed-in user; a test that needs otherwise changes
        // this itself, as the preview test does.
        Configure.setAgreeProtocol(true)
        AccountManager.setUser(UserInfoModel().apply { userId = "u1"; status = 1 })
    }

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Runs all pending main-looper tasks, then checks done, up to 200 rounds. The 20 ms sleep
     * between rounds gives background threads real time to post their results. If done never
     * holds, it throws "timed out" after about 4 s plus the idle time.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * A RecyclerView creates view holders only when it is laid out, so
     * findViewHolderForAdapterPosition returns null on a view that has not been measured and laid
     * out. The view gets exactly 1080 px of width and at most 1920 px of height.
     */
    private fun <T : View> laidOut(view: T): T = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * Today's date in the yyyy-MM-dd form that the "data_time" extras are compared with.
     */
    private fun today() = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd")

    @Test
    fun toolItemOpensItsMenuWhoseToolsOpenTheirScreens() {
        val room = open(SceneMainActivity::class.java)
        // The tool item's position in the configured bar. If the configuration has no tool item
        // this is -1, and the !! on the view holder then fails the test.
        val tool = Configure.getNavigationItems()!!.indexOfFirst { it.code == LovinNavigationItem.TYPE_TOOL }
        laidOut(room.binding.navigationBar).findViewHolderForAdapterPosition(tool)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tool menu's list is found by id anywhere under the window's decor view, because the
        // menu is not part of the activity's own content view.
        val menu = allViews(room.window.decorView).first { it.id == R.id.rv_content } as RecyclerView
        assertEquals("暖心提醒", allViews(menu).filterIsInstance<TextView>().first().text.toString())
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the recorded intent and consumes it, so each started screen
        // can be checked once.
        assertEquals(AgendaListActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }

    @Test
    fun articleTappedInThePickerIsAddedToTheRoom() {
        BackendUser.login()
        // As the start of a fresh install does: the catalogue of articles and its package of images.
        ConfigManager.remove("check_upload_scene_tag")
        // Starts the catalogue load. The wait below ends only when article 101 is known and
        // sofa.png is on disk, so both the catalogue and its image package have arrived.
        com.solnevik.lovinlife.scene.data.SceneDataHelper.instance.loadData()
        idleUntil { com.solnevik.lovinlife.scene.data.SceneDataHelper.instance.getArticleById(101) != null && java.io.File(com.solnevik.lovinlife.scene.helper.SceneHelper.imagePath, "sofa.png").isFile }
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        val house = Configure.getNavigationItems()!!.indexOfFirst { it.code == LovinNavigationItem.TYPE_HOUSE }
        laidOut(room.binding.navigationBar).findViewHolderForAdapterPosition(house)!!.itemView.performClick()
        // The house item puts the room into edit mode, which shows the picker of articles.
        idleUntil { room.binding.sceneView.editMode }
        // The whole window is laid out at exactly 1080x1920, so that the picker's lists place
        // their items and isShown reflects what is on screen.
        room.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Searches every SceneListView4 page of the picker for the holder of article 101 that is
        // currently shown.
        val sofa = idleFind {
            allViews(room.binding.sceneSelectView).filterIsInstance<com.solnevik.lovinlife.scene.list.SceneListView4>().flatMap { it.mHolders }.firstOrNull { it.article?.id == 101 && it.binding.root.isShown }
        }
        // Waits for the picker item's picture before the tap.
        idleUntil { sofa.binding.itemImage.drawable != null }
        sofa.binding.root.performClick()
        // The tap must add article 101 to the room's scene list at once; no idling is needed
        // before this check.
        assertTrue(room.binding.sceneView.scenes.any { it.id == 101 })
        // viewMap can hold holders whose views are detached, so only the one whose view has a
        // parent is the item shown in the room. Its picture must then load.
        val shown = room.binding.sceneView.viewMap.values.flatten().first { it.model?.id == 101 && it.getView().parent != null }
        idleUntil { shown.getView().findViewById<ImageView>(R.id.item_iamge)!!.drawable != null }
    }

    @Test
    fun mainPageShowsTheFragmentOfEachTab() {
        val page = open(MainPageActivity::class.java)
        val tabs = page.findViewById<ViewGroup>(R.id.tab_layout)!!
        // The page has four tabs; the child at index 2 must open the CircleFragment.
        assertEquals(4, tabs.childCount)
        tabs.getChildAt(2).performClick()
        // Only fragments that are visible count, so single() fails if the home fragment stays
        // visible beside the circle one.
        val shown = page.supportFragmentManager.fragments.filter { it.isVisible }
        assertTrue(shown.single() is CircleFragment)
        assertTrue(tabs.getChildAt(2).isSelected)
        assertFalse(tabs.getChildAt(0).isSelected)
    }

    @Test
    fun recreatedMainPageShowsOnlyTheHomeTab() {
        open(MainPageActivity::class.java).findViewById<ViewGroup>(R.id.tab_layout)!!.getChildAt(2).performClick()
        // recreate() destroys the activity and rebuilds it from its saved state, as happens after
        // a configuration change.
        val page = opened.last().recreate().get() as MainPageActivity
        val fragments = page.supportFragmentManager.fragments
        // Exactly one fragment tagged "首页" may exist after the rebuild, so a restored one and a
        // newly added one cannot both be present. Only MainFragment may be visible, even though
        // the circle tab was selected before the rebuild.
        assertEquals(1, fragments.count { it.tag == "首页" })
        assertTrue(fragments.filter { it.isVisible }.single() is MainFragment)
    }

    @Test
    fun houseListFocusesTodayAndOpensItsRoom() {
        val home = open(MainActivity::class.java)
        // Advances the looper clock by 1100 ms, so tasks posted with a delay up to that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val list = laidOut(home.findViewById<RecyclerView>(R.id.rv_content)!!)
        // getDayOffset gives today's adapter position. idleFind repeats the lookup until the list
        // has scrolled to and bound that position.
        val todayHolder = idleFind { list.findViewHolderForAdapterPosition(list.adapter!!.let { (it as com.solnevik.lovinlife.page.main.adapter.HousePreviewAdapter).getDayOffset(Calendar.getInstance()) }) }
        todayHolder.itemView.findViewById<View>(R.id.iv_cover)!!.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SceneMainActivity::class.java.name, next.component!!.className)
        // The room is opened for today's date, passed as "data_time".
        assertEquals(today(), next.getStringExtra("data_time"))
    }

    @Test
    fun houseListMarksTheComingReminderOnItsOwnDay() {
        // A reminder two days ahead; the house list must select that day's position once its data
        // is loaded.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        com.solnevik.lovinlife.agenda.db.AgendaDataManager.getInstance()
            .saveAgenda(com.solnevik.lovinlife.agenda.model.Agenda().apply { data = "Dentist"; date = day.timeInMillis })
        val home = open(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val adapter = home.findViewById<RecyclerView>(R.id.rv_content)!!.adapter as com.solnevik.lovinlife.page.main.adapter.HousePreviewAdapter
        idleUntil { adapter.selectedPosition == adapter.getDayOffset(day) }
    }

    /**
     * Keeps the last result of find and returns it once it is non-null. find may run up to 200
     * times, and the call fails through idleUntil's AssertionError if no result ever appears.
     */
    private fun <T> idleFind(find: () -> T?): T {
        var found: T? = null
        idleUntil { find().also { found = it } != null }
        return found!!
    }

    @Test
    fun imprintPageMarksTheRoomOnTodayThenOpensThatMark() {
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        // The create_day button starts the imprint page; Robolectric only records that start, so
        // the page is opened by hand with the recorded intent.
        room.findViewById<View>(R.id.create_day)!!.performClick()
        val intent = shadowOf(room).nextStartedActivity
        assertEquals(ImprintPageActivity::class.java.name, intent.component!!.className)
        val imprint = open(ImprintPageActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val list = laidOut(imprint.findViewById<RecyclerView>(R.id.rv_all)!!)
        // The imprint page uses its own HousePreviewAdapter, whose getDayIndex gives today's
        // position.
        val position = (list.adapter as com.solnevik.lovinlife.page.imprint.adapter.HousePreviewAdapter).getDayIndex(Calendar.getInstance())
        val cover = idleFind { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.iv_cover)!!
        cover.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first tap on today's cover must store a scene for today's date.
        assertTrue(SceneDataManager.instance.hasScene(today()))

        Thread.sleep(350) // one tap per 300 ms
        // A second tap on the same cover now opens the marked room for today instead.
        cover.performClick()
        val mark = shadowOf(imprint).nextStartedActivity
        assertEquals(SceneMainMarkActivity::class.java.name, mark.component!!.className)
        assertEquals(today(), mark.getStringExtra("data_time"))
        val marked = open(SceneMainMarkActivity::class.java, mark)
        idleUntil { marked.binding.sceneView.scenes.isNotEmpty() }
    }

    @Test
    fun previewShowsARoomAndATapAsksForTheAgreement() {
        // Overrides the agreement set in @Before, so a tap in the preview must ask for it.
        Configure.setAgreeProtocol(false)
        val preview = open(SceneMainPreviewActivity::class.java)
        idleUntil { preview.binding.sceneView.scenes.isNotEmpty() }
        preview.binding.clickView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The agreement request is found by its positive button being shown anywhere in the
        // window.
        assertTrue(allViews(preview.window.decorView).any { it.id == R.id.btn_positive && it.isShown })
    }

    @Test
    fun dateAlmanacAndReminderWidgetsShowTodayAndItsAgenda() {
        val agenda = Agenda().apply {
            data = "喝水"
            // At 23:59:59 the reminder still lies later than the current time whenever the test
            // runs before that second.
            date = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }.timeInMillis
        }
        AgendaDataManager.getInstanceLazy().saveAgenda(agenda)
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        val holders = room.binding.sceneView.viewMap.values.flatten()
        val date = holders.filterIsInstance<DateHolder>().first().getView()
        // The date widget shows today as MM/dd.
        assertEquals(DateUtils.formatDate(Calendar.getInstance(), "MM/dd"), date.findViewById<TextView>(R.id.item_date)!!.text.toString())
        // The expected almanac entry is read from the app's own yiji.json. The entry's index is
        // the number of days since a fixed start date, modulo the array's length. For example, a
        // day count of 400 with 365 entries selects entry 35.
        val almanac = com.alibaba.fastjson.JSON.parseArray(room.assets.open("yiji.json").reader().readText())
        val day = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2023, 1, 1), java.time.LocalDate.now())
        val yi = holders.filterIsInstance<YiHolder>().first().getView()
        assertTrue(allViews(yi).any { it is TextView && it.text.toString() == almanac.getJSONObject((day % almanac.size).toInt()).getString("content") })
        val alarm = holders.filterIsInstance<AlarmHolder>().first()
        // The alarm widget loads its agenda asynchronously; the agenda it finds must be the one
        // saved above.
        idleUntil { alarm.agenda != null }
        assertEquals(agenda.id, alarm.agenda!!.id)
        alarm.onClick()
        val next = shadowOf(room).nextStartedActivity
        assertEquals(AgendaNotifyActivity::class.java.name, next.component!!.className)
        // Tapping the alarm widget opens the notification screen with the agenda's id in
        // "agenda_id".
        assertEquals(agenda.id, next.getStringExtra("agenda_id"))
        AgendaDataManager.getInstanceLazy().delete(agenda)
    }

    /** Adds a widget as the scene edit's picker does and returns the holder that shows it. */
    private inline fun <reified T : SceneHolder> add(room: SceneMainActivity, article: Article): T {
        room.binding.sceneView.addArticle(article)
        // addArticle builds the holder synchronously. Only a holder whose view is attached counts,
        // because viewMap may also hold detached ones.
        return room.binding.sceneView.viewMap.values.flatten().filterIsInstance<T>().first { it.model?.id == article.id && it.getView().parent != null }
    }

    /**
     * The resource id that the widget's picture was loaded from, according to Robolectric's shadow
     * drawable. It is compared with R.mipmap ids.
     */
    private fun icon(holder: SceneHolder) = shadowOf(holder.getView().findViewById<ImageView>(R.id.item_iamge)!!.drawable).createdFromResId

    /**
     * The texts of every TextView under v, in the order allViews visits them.
     */
    private fun texts(v: View) = allViews(v).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun accountBookCountdownAndPeriodWidgetsShowTheirStores() {
        // Loads the "acountbookcategories" config, so that loadCategoryParent below has expense
        // categories.
        com.solnevik.lovinlife.social.SocialTestUser.refreshConfig("acountbookcategories")
        ConfigManager.put("cache_account_book_list", """[{"code":"b1","title":"日常","status":1}]""")
        kotlinx.coroutines.runBlocking { AccountBookManager.instance.fetchAccountBooks(true) } // this user's book, not an earlier test's
        // The first expense category; the account book screen must later show its name.
        val category = AccountBookManager.instance.loadCategoryParent()!!.expenses!!.first()
        BillRecordDBManager.getInstance().saveBill(BillRecordModel().apply {
            // A 12.5 bill dated now, in the current book's code "b1" taken from the cached list
            // above.
            accountBookId = AccountBookManager.instance.currentAccountBook!!.code!!; amount = 12.5; categoryId = category.id
            date = System.currentTimeMillis(); createTime = date
        })
        // A countdown record dated ten days ahead; the countdown widget must show "10".
        // setShownRecord makes it the record that the widgets display.
        val rec = RecModel().apply { title = "生日"; date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }.timeInMillis }
        RecDataManager.getInstance().upsert(rec)
        RecDataManager.getInstance().setShownRecord(rec.id)
        // Allows the period widget in the room and saves a record dated today.
        Configure.setMenstruationCanShowInRoom(true)
        MenstruationManager.instance.saveRecord(Calendar.getInstance(), 28, 5)

        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        // The widget type follows jumpCode, as these typed lookups show: 3 gives RecHolder, 4
        // gives AuntHolder, 13 gives AccountBookHolder, and 3 with style "1" gives
        // RecommendHolder.
        val countdown = add<RecHolder>(room, Article().apply { id = 9003; jumpCode = 3 })
        val period = add<AuntHolder>(room, Article().apply { id = 9004; jumpCode = 4 })
        idleUntil { "距生日" in texts(countdown.getView()) && "姨妈期" in texts(period.getView()) }
        assertTrue("10" in texts(countdown.getView()))
        val recommend = add<RecommendHolder>(room, Article().apply { id = 9103; jumpCode = 3; style = "1" })
        idleUntil { "距生日" in texts(recommend.getView()) }

        // Tapping the account book widget must show a screen in the same window that lists the
        // bill's category and an amount that starts with "12.5".
        add<AccountBookHolder>(room, Article().apply { id = 9013; jumpCode = 13 }).onClick()
        idleUntil { category.name in texts(room.window.decorView) }
        assertTrue(texts(room.window.decorView).any { it.startsWith("12.5") })
        RecDataManager.getInstance().delete(rec)
    }

    @Test
    fun weatherWidgetShowsTheWeatherFetchedOnEnteringTodaysRoomFromTheHouseList() {
        // Grants both location permissions, so that the weather fetch can use the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // A value posted by an earlier test whose main-loop task Robolectric dropped blocks later posts: start fresh.
        LocationManager::class.java.getDeclaredField("weatherLiveData").apply { isAccessible = true }.set(LocationManager.getInstance(), MutableLiveData<JSONObject>())
        val home = open(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val house = Configure.getNavigationItems()!!.indexOfFirst { it.code == LovinNavigationItem.TYPE_HOUSE }
        laidOut(home.binding.navigationBar).findViewHolderForAdapterPosition(house)!!.itemView.performClick()
        // The house item tapped on the house list starts the room; that recorded intent is used to
        // open it.
        val room = open(SceneMainActivity::class.java, shadowOf(home).nextStartedActivity)
        idleUntil { room.binding.sceneView.editMode }
        // Cancelling leaves edit mode, so the room shows its widgets with the weather fetched on
        // entry.
        room.binding.sceneSelectView.binding.cancel.performClick()
        // The weather widget must end up with the tianqi_qing icon, which is the weather the test
        // backend reports.
        idleUntil { room.binding.sceneView.viewMap.values.flatten().any { it is WeatherHolder && it.getView().parent != null && icon(it) == R.mipmap.tianqi_qing } }
    }

    @Test
    fun imageMusicAndWebWidgetsShowTheirArticlesPictureAndOpenTheirPages() {
        val room = open(SceneMainActivity::class.java)
        idleUntil { room.binding.sceneView.scenes.isNotEmpty() }
        // An image widget's picture comes from the mipmap named by frontName.
        val image = add<ImageHolder>(room, Article().apply { id = 9001; jumpCode = 1; frontName = "ic_scene_shouzhang" })
        assertEquals(R.mipmap.ic_scene_shouzhang, icon(image))
        val web = add<WebHolder>(room, Article().apply { id = 9012; jumpCode = 12; frontName = "ic_scene_date_bg"; url = "https://example.org/page" })
        assertEquals(R.mipmap.ic_scene_date_bg, icon(web))
        web.onClick()
        // The web widget passes its article's url as "extra_url".
        assertEquals("https://example.org/page", shadowOf(room).nextStartedActivity.getStringExtra("extra_url"))
        add<MusicHolder>(room, Article().apply { id = 9011; jumpCode = 11 }).onClick()
        // The music widget opens SettingActivity.
        assertEquals(SettingActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }

    @Test
    fun navigationBarIsBuiltFromTheConfigThatTheBackendRefreshes() {
        // Removes the stored 300 config and refreshes from the backend, then waits until the
        // refresh has stored it again.
        ConfigManager.remove(Configure.PUBLIC_CONFIG_PREFIX + "300")
        Configure.updateConfig()
        idleUntil { Configure.isConfig300Enabled() }

        val key = Configure.PUBLIC_CONFIG_PREFIX + "107"
        // Config 107 defines the bar's items. With only house and vip items, the bar has two
        // entries, and entry 1 opens the VIP centre. The finally block removes the key so that
        // later tests get the default bar.
        ConfigManager.put(key, """[{"code":"house","title":"小屋"},{"code":"vip","title":"会员"}]""")
        try {
            val room = open(SceneMainActivity::class.java)
            val bar = laidOut(room.binding.navigationBar)
            assertEquals(2, bar.adapter!!.itemCount)
            bar.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals(VipCenterActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        } finally {
            ConfigManager.remove(key)
        }
    }
}
