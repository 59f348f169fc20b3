package com.solnevik.lovinlife.hand

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseApp
import com.solnevik.core.HostActivity
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.UserTap.tap
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.hand.data.TextStyle
import com.solnevik.lovinlife.hand.db.HandDataManager
import com.solnevik.lovinlife.hand.db.HandDatabaseHelper
import com.solnevik.lovinlife.hand.dialog.HandBackgroundDialog
import com.solnevik.lovinlife.hand.dialog.HandDetailDialog
import com.solnevik.lovinlife.hand.dialog.HandPreviewDialog
import com.solnevik.lovinlife.hand.dialog.HandStyleDialog
import com.solnevik.lovinlife.hand.image.FileSelectActivity
import com.solnevik.lovinlife.hand.select.HandDragView
import com.solnevik.lovinlife.hand.image.ImageMode
import com.solnevik.lovinlife.hand.select.setScaledTextSize
import com.solnevik.lovinlife.hand.upload.HandUploadHelper
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.list.SceneListView4
import com.solnevik.lovinlife.social.SocialTestUser
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

/** The journal: a page started from a style, edited, saved, listed and synced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = UserTap.QUALIFIERS)
class HandJobsTest {

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    @Before
    fun login() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        BackendUser.login()
        // What the app loads at start: the styles offered by the backend.
        runBlocking { HandHelper.instance.loadHandStyle() }
    }

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /** Opens the style dialog over a screen and taps the style at [index]. */
    private fun pickStyle(index: Int): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened.add(it) }
            .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        HandStyleDialog(host).showForDate(null)
        ShadowLooper.idleMainLooper()
        val grid = host.window.decorView.findViewById<RecyclerView>(R.id.recycler_view)!!
        UserTap.layOut(grid)
        grid.getChildAt(index).performClick()
        return host
    }

    /** The editor that the first (free) style opens. */
    private fun openEditor(): HandEditActivity {
        val intent = shadowOf(pickStyle(0)).nextStartedActivity
        assertEquals(HandEditActivity::class.java.name, intent.component?.className)
        val edit = open(HandEditActivity::class.java, intent)
        UserTap.layOut(edit.window.decorView)
        waitUntil { edit.binding.handView.handData.date != null }
        return edit
    }

    @Test
    fun pageFromAStyleWithTextIsSavedListedAndSynced() {
        val edit = openEditor()

        tap(edit.binding.selectText)
        edit.binding.textInput.setText("Dear diary")
        tap(edit.binding.textOkay)
        assertEquals("Dear diary", edit.binding.handView.getItemList().single().content)
        // The text stands on the page, in the part of it on the screen.
        UserTap.assertOnScreen(edit.binding.handView.getChildAt(0))

        tap(edit.binding.save)
        waitUntil { edit.isFinishing }
        val saved = HandDataManager.instance.getAll()!!.single()
        assertEquals("Dear diary", saved.items!!.single().content)
        assertEquals("Classic", saved.styleModel?.title)

        // The page went to the backend on save; a clean phone loads it back.
        HandDataManager.instance.dbHelper.writableDatabase.delete(HandDatabaseHelper.TABLE_NAME, null, null)
        HandUploadHelper.uploadAll(false, true)
        waitUntil { HandDataManager.instance.getAll()?.singleOrNull()?.items?.singleOrNull()?.content == "Dear diary" }
    }

    @Test
    fun picturesPickedInTheFilePickerArePlacedOnThePage() {
        val edit = openEditor()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        edit.binding.selectImage.performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(FileSelectActivity::class.java.name, pick.intent.component?.className)
        assertEquals(5, pick.intent.getIntExtra("max_count", 0))
        val picked = """[{"path":"/sdcard/DCIM/a.jpg","width":800,"height":600}]"""
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", picked))
        val item = edit.binding.handView.getItemList().single()
        assertEquals(101, item.type)
        assertEquals("/sdcard/DCIM/a.jpg", item.selectFile)
        assertEquals(item.w * 600 / 800, item.h, 0.01f)
        // Half the page wide, in the page's own units, whatever the screen's pixels.
        assertEquals(SceneHelper.canvasWidth / 2, item.w, 0.01f)
    }

    /** The journal list (the home's journal tab opens it) over a screen, and the saved page of [date] tapped in its first row. */
    private fun openSavedPage(date: String?): Pair<HostActivity, HandDetailDialog> {
        val host = open(HostActivity::class.java)
        val dialog = HandDetailDialog(host).also { it.showPopup() }
        waitUntil { dialog.binding.allList.adapter?.itemCount ?: 0 > 0 }
        UserTap.layOut(host.window.decorView)
        val row = dialog.binding.allList.findViewHolderForAdapterPosition(0) as HandDetailDialog.AllItemHolder
        tap(listOf(row.hand0 to row.binding.itemGroup0, row.hand1 to row.binding.itemGroup1, row.hand2 to row.binding.itemGroup2)
            .first { it.first?.date == date }.second)
        return host to dialog
    }

    /** A saved page of [date] with one line of text, as the editor saves it. */
    private fun saveTextPage(date: String, text: HandModel.() -> Unit) {
        HandDataManager.instance.dbHelper.writableDatabase.delete(HandDatabaseHelper.TABLE_NAME, null, null)
        HandDataManager.instance.upsert(date, Hand().apply { this.date = date; items = arrayListOf(HandModel().apply {
            id = 1; type = 100; content = "Hello"; x = 300f; y = 300f; w = 300f; h = 80f; text() }) })
    }

    @Test
    fun savedPageInAFontTheBackendNoLongerHasIsNotShownAndTheFontNotKept() {
        val font = BackendUser.baseUrl + "files/fonts/gone.ttf"
        saveTextPage("2026-12-02") { textStyle = TextStyle().apply { code = "gone"; path = font } }
        val dialog = openSavedPage("2026-12-02").second
        waitUntil { ShadowToast.getTextOfLatestToast() != null || dialog.binding.handView.childCount > 0 }
        assertEquals("下载资源失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertNull(HandHelper.instance.getLocalPath(font))
    }

    @Test
    fun savedTextEditedWithoutTheColourPanelKeepsItsColour() {
        val colour = Configure.getThemeColors()[2]
        saveTextPage("2026-12-03") { textColor = colour }
        // The journal list's edit button opens the page in the editor.
        val (host, dialog) = openSavedPage("2026-12-03")
        waitUntil { dialog.binding.handView.childCount == 1 }
        tap(dialog.binding.edit)
        val edit = open(HandEditActivity::class.java, shadowOf(host).nextStartedActivity)
        val b = edit.binding
        UserTap.layOut(edit.window.decorView)
        waitUntil { b.handView.childCount == 1 }
        // The text tapped, its words changed and confirmed, the page saved.
        b.handView.getChildAt(0).performClick()
        b.selectText.performClick()
        b.textInput.setText("Hello again")
        b.textOkay.performClick()
        b.save.performClick()
        waitUntil { edit.isFinishing }
        val saved = HandDataManager.instance.getAll()!!.single().items!!.single()
        assertEquals(listOf("Hello again", colour), listOf(saved.content, saved.textColor))
    }

    @Test
    fun savedPageIsOpenedFromTheListPreviewedAndDeleted() {
        // A page as a save leaves it: its picture already uploaded.
        val picture = "http://127.0.0.1:1/a.jpg"
        val hand = Hand().apply { date = "2026-12-01"; items = arrayListOf(HandModel().apply {
            id = 1; type = 101; selectFile = picture; x = 100f; y = 100f; w = 100f; h = 100f }) }
        HandDataManager.instance.upsert(hand.date, hand)

        // The journal list, the saved page with its picture, the picture full screen.
        val (host, dialog) = openSavedPage(hand.date)
        waitUntil { dialog.binding.handView.childCount == 1 }
        val picture0 = dialog.binding.handView.getChildAt(0)
        UserTap.assertOnScreen(picture0)
        tap(picture0)
        val decor = host.window.decorView as ViewGroup
        var preview: HandPreviewDialog? = null
        waitUntil {
            preview = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<HandPreviewDialog>().firstOrNull()
            preview?.photoList == listOf(picture)
        }
        // A tap on the picture closes it; the page's delete button takes the page away.
        tap(preview!!.findViewById<View>(R.id.zoom_image_view)!!)
        waitUntil { preview!!.parent == null }
        tap(dialog.binding.delete)
        waitUntil { host.window.decorView.findViewById<View>(R.id.okay) != null }
        tap(host.window.decorView.findViewById<View>(R.id.okay)!!)
        waitUntil { HandDataManager.instance.getAll().isNullOrEmpty() }
    }

    /** Adds a sticker from the sticker panel, as the panel's tap on one hands it on. */
    private fun addSticker(edit: HandEditActivity, code: Int) {
        edit.binding.selectScene.performClick()
        edit.binding.handSelectView.selectCallBack!!.onSelected(Article().apply { id = 7; jumpCode = code; width = 200; height = 100 })
        UserTap.layOut(edit.window.decorView)
    }

    @Test
    fun stickerIsAddedAndTheFrameDeletesIt() {
        val edit = openEditor()
        val page = edit.binding.handView
        // Only cards (jump code 1) go on a journal page.
        addSticker(edit, 3)
        assertEquals("该组件不支持添加", ShadowToast.getTextOfLatestToast())
        addSticker(edit, 1)
        assertEquals(1, page.getItemList().single().type)
        // Tapped, it gets the edit frame; the frame's delete button takes it off the page.
        page.getChildAt(page.childCount - 1).performClick()
        edit.binding.handDrag.dragButton.itemDelete.performClick()
        page.saveCurrentEdit()
        assertTrue(page.getItemList().isEmpty())
    }

    @Test
    fun theFrameMovesAnItem() {
        val edit = openEditor()
        val page = edit.binding.handView
        val drag = edit.binding.handDrag
        addSticker(edit, 1)
        val item = page.getItemList().single()
        val (x0, w0) = item.x to item.w

        fun touch(action: Int, x: Float, y: Float) =
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Tapped, it gets the edit frame; a finger on its content drags it 200 px to the right.
        page.getChildAt(page.childCount - 1).performClick()
        UserTap.layOut(edit.window.decorView)
        val c = drag.dragButton.content
        val at = IntArray(2).also { c.getLocationInWindow(it) }
        val base = IntArray(2).also { drag.getLocationInWindow(it) }
        val (cx, cy) = (at[0] - base[0] + c.width / 2f) to (at[1] - base[1] + c.height / 2f)
        assertTrue("no hit at $cx,$cy", touch(MotionEvent.ACTION_DOWN, cx, cy))
        touch(MotionEvent.ACTION_MOVE, cx + 100, cy)
        touch(MotionEvent.ACTION_MOVE, cx + 200, cy)
        touch(MotionEvent.ACTION_UP, cx + 200, cy)
        page.saveCurrentEdit()
        assertTrue("x $x0 -> ${item.x}", item.x > x0)
        assertEquals(w0, item.w, 1f)
    }

    /** Where [v] sits in the frame layer, by its centre. */
    private fun centre(drag: HandDragView, v: View): Pair<Float, Float> {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val base = IntArray(2).also { drag.getLocationInWindow(it) }
        return (at[0] - base[0] + v.width / 2f) to (at[1] - base[1] + v.height / 2f)
    }

    /** A finger put down at [from] and moved in two steps to [to]. */
    private fun swipe(drag: HandDragView, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        fun touch(action: Int, x: Float, y: Float) =
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, from.first, from.second)
        touch(MotionEvent.ACTION_MOVE, (from.first + to.first) / 2, (from.second + to.second) / 2)
        touch(MotionEvent.ACTION_MOVE, to.first, to.second)
        touch(MotionEvent.ACTION_UP, to.first, to.second)
    }

    @Test
    fun theFrameScalesAStickerAndWidensAText() {
        val edit = openEditor()
        val page = edit.binding.handView
        val drag = edit.binding.handDrag
        addSticker(edit, 1)
        val toUnits = SceneHelper.canvasWidth / page.width
        val sticker = page.getItemList().single()
        val w0 = sticker.w
        page.getChildAt(page.childCount - 1).performClick()
        UserTap.layOut(edit.window.decorView)

        // The rotate-and-scale handle dragged straight away from the frame's centre to twice the
        // distance: the frame doubles, unturned.
        val (hx, hy) = centre(drag, drag.dragButton.itemRotation)
        val (cx, cy) = centre(drag, drag.dragButton.root)
        val frame0 = drag.dragButtonParams.width
        val margins = frame0 - w0 / toUnits
        swipe(drag, hx to hy, (cx + (hx - cx) * 2) to (cy + (hy - cy) * 2))
        assertEquals(frame0 * 2f, drag.dragButtonParams.width.toFloat(), 2f)
        // Once laid out, a tap on the page (as the save button's first step) writes the frame's
        // size, less its margins, into the item.
        UserTap.layOut(edit.window.decorView)
        page.performClick()
        assertEquals((drag.dragButtonParams.width - margins) * toUnits, sticker.w, 2f)
        assertEquals((drag.dragButtonParams.height - margins) * toUnits, sticker.h, 2f)
        assertEquals(0f, sticker.rotate, 0.5f)

        // A text's own handle widens it by the finger's way, its letters unscaled.
        edit.binding.selectText.performClick()
        edit.binding.textInput.setText("Hi")
        edit.binding.textOkay.performClick()
        UserTap.layOut(edit.window.decorView)
        val text = page.getItemList().last()
        val t0 = text.w
        page.getChildAt(page.childCount - 1).performClick()
        UserTap.layOut(edit.window.decorView)
        val (sx, sy) = centre(drag, drag.dragButton.itemScale)
        swipe(drag, sx to sy, (sx + 200) to sy)
        UserTap.layOut(edit.window.decorView)
        page.performClick()
        assertEquals(t0 + 200 * toUnits, text.w, 2f)
        assertEquals(18, text.textSize)
    }

    @Test
    fun textTakesSizeColourAndAMemberFontThatSavingRefusesWithoutVip() {
        HandDataManager.instance.dbHelper.writableDatabase.delete(HandDatabaseHelper.TABLE_NAME, null, null)
        val edit = openEditor()
        val b = edit.binding
        b.selectText.performClick()
        b.textInput.setText("Hello")
        b.textSizeAdd.performClick()
        b.textSizeAdd.performClick()
        // The colour panel, then the third colour of the palette.
        b.textColorSwitch.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        UserTap.layOut(b.rvTextColor)
        b.rvTextColor.getChildAt(2).performClick()
        // The font panel lists the backend's fonts; the member font is fetched onto the phone.
        b.textStyleSwitch.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        waitUntil { b.rvTextStyle.adapter!!.itemCount == 2 }
        UserTap.layOut(b.rvTextStyle)
        b.rvTextStyle.getChildAt(1).performClick()
        waitUntil { edit.textHelper.selectedTextStyle?.code == "round" }
        assertTrue(HandHelper.instance.getLocalPath(edit.textHelper.selectedTextStyle!!.path) != null)
        b.textOkay.performClick()

        val item = b.handView.getItemList().single()
        val colour = Configure.getThemeColors()[2]
        assertEquals(listOf("Hello", 20, colour, "round"), listOf(item.content, item.textSize, item.textColor, item.textStyle?.code))
        UserTap.layOut(edit.window.decorView)
        val shown = b.handView.getChildAt(b.handView.childCount - 1).findViewById<TextView>(R.id.text_content)!!
        assertEquals(Color.parseColor(colour), shown.currentTextColor)
        assertEquals(TextView(edit).apply { setScaledTextSize(20, b.handView.width) }.textSize, shown.textSize, 0.01f)

        // Saving with a member font is refused for a user who is not VIP.
        b.save.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "如需专属字体，请开通会员" }
        assertTrue(HandDataManager.instance.getAll().isNullOrEmpty())

        // The text tapped and set back to the default font, the page saves.
        Thread.sleep(350) // each button takes one tap per 300 ms
        b.handView.getChildAt(b.handView.childCount - 1).performClick()
        b.selectText.performClick()
        b.textStyleSwitch.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        UserTap.layOut(b.rvTextStyle)
        b.rvTextStyle.getChildAt(0).performClick()
        b.textOkay.performClick()
        b.save.performClick()
        waitUntil { HandDataManager.instance.getAll()?.size == 1 }
        assertEquals("default", b.handView.getItemList().single().textStyle?.code)
    }

    @Test
    fun photoFromTheCameraIsAddedToThePickerAndPicked() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(FileSelectActivity::class.java,
            Intent(app, FileSelectActivity::class.java).putExtra("max_count", 5)).setup().get()
        val grid = picker.binding.photoRecycler
        fun shoot(result: Int): Uri {
            UserTap.layOut(grid)
            // The first tile is the camera.
            (grid.findViewHolderForAdapterPosition(0) as FileSelectActivity.ImageViewHolder).binding.itemImage.performClick()
            val shot = shadowOf(picker).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
            val uri = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The device camera writes its photo to the given place.
            val jpeg = ByteArrayOutputStream().also {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(jpeg.toByteArray()))
            shadowOf(picker).receiveResult(shot, result, null)
            return uri
        }
        // A cancelled shot adds nothing and drops its place in the gallery.
        val cancelled = shoot(Activity.RESULT_CANCELED)
        assertTrue(shadowOf(app.contentResolver).deletedUris.contains(cancelled))
        assertEquals(0, picker.allImages.size)

        val taken = shoot(Activity.RESULT_OK)
        waitUntil { picker.allImages.isNotEmpty() }
        waitUntil { shadowOf(app.contentResolver).deletedUris.contains(taken) }
        UserTap.layOut(grid)
        (grid.findViewHolderForAdapterPosition(1) as FileSelectActivity.ImageViewHolder).binding.itemSelect.performClick()
        picker.binding.complete.performClick()
        val json = shadowOf(picker).resultIntent.getStringExtra("data")
        val photo = com.alibaba.fastjson.JSON.parseArray(json, ImageMode::class.java).single()
        assertEquals(40 to 30, photo.width to photo.height)
        assertTrue(File(photo.path!!).isFile)
    }

    /** The colours of the rectangles that [drag]'s parent paints as the screen draws it (a view that draws nothing is skipped). */
    private fun paintedRects(drag: HandDragView): List<Int> {
        UserTap.assertOnScreen(drag)
        val colours = ArrayList<Int>()
        (drag.parent as View).draw(object : android.graphics.Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: android.graphics.Paint) { colours.add(paint.color) }
        })
        return colours
    }

    @Test
    fun backgroundFromTheBackendIsAppliedToThePage() {
        val edit = openEditor()
        edit.binding.selectBackground.performClick()
        var dialog: HandBackgroundDialog? = null
        waitUntil {
            val decor = edit.window.decorView as ViewGroup
            dialog = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<HandBackgroundDialog>().firstOrNull()
            dialog != null
        }
        val grid = dialog!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        UserTap.layOut(grid)
        grid.getChildAt(1).performClick()
        assertEquals("grid", edit.binding.handView.handData.background?.code)
        // A plain-colour background (cate 1) is painted under the page.
        assertEquals(1, edit.binding.handDrag.style)
        assertEquals(Color.parseColor("#EAF4FF"), edit.binding.handDrag.paint.color)
        assertTrue(paintedRects(edit.binding.handDrag).contains(Color.parseColor("#EAF4FF")))

        // Saved with a line of text, the page shows its background in the journal's detail too.
        val date = edit.binding.handView.handData.date
        tap(dialog!!.findViewById(R.id.save)!!)
        waitUntil { dialog!!.parent == null }
        tap(edit.binding.selectText)
        edit.binding.textInput.setText("Grid day")
        tap(edit.binding.textOkay)
        tap(edit.binding.save)
        waitUntil { edit.isFinishing }
        val detail = openSavedPage(date).second
        waitUntil { detail.binding.handDrag.style == 1 }
        assertTrue(paintedRects(detail.binding.handDrag).contains(Color.parseColor("#EAF4FF")))
    }

    @Test
    fun stickerTappedInThePanelShowsOnThePage() {
        // As the start of a fresh install does: the catalogue of articles and its package of images.
        com.solnevik.core.utils.ConfigManager.remove("check_upload_scene_tag")
        SceneDataHelper.instance.loadData()
        waitUntil { SceneDataHelper.instance.getArticleById(201) != null && File(SceneHelper.imagePath, "star.png").isFile }
        val edit = openEditor()
        edit.binding.selectScene.performClick()
        UserTap.layOut(edit.window.decorView)
        var star: SceneListView4.ViewHolder? = null
        waitUntil {
            star = SocialTestUser.views<SceneListView4>(edit.binding.handSelectView).flatMap { it.mHolders }.firstOrNull { it.article?.id == 201 }
            star != null
        }
        star!!.binding.root.performClick()
        val page = edit.binding.handView
        assertEquals(201, page.getItemList().single().id)
        UserTap.layOut(edit.window.decorView)
        val image = SocialTestUser.views<android.widget.ImageView>(page.getChildAt(page.childCount - 1))
        waitUntil { image.any { it.drawable != null } }
    }

    @Test
    fun memberStyleStaysLockedForAUserWhoIsNotVip() {
        val host = pickStyle(1)
        assertEquals("如需会员手帐本样式，请开通会员", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
