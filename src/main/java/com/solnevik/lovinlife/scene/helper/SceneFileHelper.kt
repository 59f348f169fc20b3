/*
 * Renders scene layouts into bitmaps without showing them, and saves scaled PNG snapshots for
 * queued date keys under the app's files directory. addDate queues a key in dates and calls
 * startTask, which submits the shared task runnable unless running is set. The task takes one key
 * at a time and passes it to saveItemImage until the queue is empty. The companion's
 * createLayoutBitmap and createViewBitmap build bitmaps on demand from JSON and fall back to
 * getDefaultModels when parsing fails.
 */
package com.solnevik.lovinlife.scene.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.alibaba.fastjson.JSON
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneBitmapAllLayoutBinding
import com.solnevik.lovinlife.scene.SceneView
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.util.ScreenUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SceneFileHelper {

    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its core size, so
     * submitted tasks run one after another on a single thread.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(1, 5, 0L, TimeUnit.SECONDS, LinkedBlockingQueue())
    /**
     * Pending keys, oldest first. The list is also the lock that guards running checks and
     * submission. A key is removed when it is taken, so the same date can be queued again after it
     * has been processed.
     */
    private val dates = arrayListOf<String>()

    /**
     * Set true when the task starts and false, under the dates lock, when the task finds the queue
     * empty.
     */
    private var running = false

    /**
     * Null or empty keys are ignored, and so is a key that is already pending. startTask runs
     * while the lock is still held, which works because Kotlin's synchronized is reentrant.
     */
    fun addDate(date: String?) {
        if (null == date || date.isEmpty()) let {
            return
        }
        synchronized(dates) {
            if (dates.contains(date)) let {
                return
            }
            dates.add(date)
            startTask()
        }
    }

    /**
     * Returns the live queue itself, not a copy.
     */
    fun getDates(): ArrayList<String> {
        return dates
    }

    fun getExecutor(): ExecutorService {
        return executor
    }

    /**
     * The same Runnable instance that startTask submits.
     */
    fun getTask(): Runnable {
        return task
    }

    fun isRunning(): Boolean {
        return running
    }

    /**
     * Changing this flag decides whether the next startTask submits the task again.
     */
    fun setRunning(value: Boolean) {
        running = value
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private val task = Runnable {
        running = true
        val paint = Paint()
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val bg: Drawable? = BaseApp.instance.getDrawable(R.mipmap.ic_scene_default_bg)
        while (true) {
            // Clearing running in the same lock that finds the queue empty means a concurrent
            // addDate either has its key taken by this loop or sees running as false and submits
            // again.
            val t = synchronized(dates) {
                if (dates.isEmpty()) {
                    running = false
                    null
                } else dates.removeAt(0)
            } ?: break
            // Any failure on one key is dropped so the loop moves on to the next key.
            try {
                saveItemImage(t, bg, paint)
            } catch (e: Throwable) {
            }
        }
    }

    fun startTask() {
        synchronized(dates) {
            if (running) return
            executor.execute(task)
        }
    }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so only one helper is created.
         */
        private val instance: Lazy<SceneFileHelper> = lazy { SceneFileHelper() }

        fun getInstance() = instance.value

        /**
         * Returns null when date or json is null or empty. The mask paint built below is not used
         * in this path.
         */
        fun createLayoutBitmap(date: String?, json: String?, isOtherRoom: Boolean = false): Bitmap? {
            if (json == null || json.isEmpty() || date == null || date.isEmpty()) let {
                return null
            }

            val paint = Paint()
            paint.isAntiAlias = true
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            var models: List<SceneModel>? = null
            try {
                models = JSON.parseArray(json, SceneModel::class.java)
            } catch (e: Throwable) {
            }
            try {
                // Unparsable JSON leaves models null, so the default layout is used instead. Every
                // model then goes through handVerForData before it is displayed.
                if (models == null) models = getDefaultModels()
                models?.forEach {
                    it.handVerForData()
                }
                val context = BaseApp.instance
                val binding = SceneBitmapAllLayoutBinding.inflate(LayoutInflater.from(context))
                binding.sceneView.otherRoom = isOtherRoom
                binding.sceneView.roomBgView = binding.bg
                binding.sceneView.setData(date, models)
                // The bitmap width is twice the screen width, for example 1080 px gives 2160.
                val w = (ScreenUtils.getScreenWidth(context) * 2f).toInt()

                // Height keeps SceneHelper's height-to-width ratio. For example, a width of 2160
                // and a 1000 by 1500 design gives 3240.
                val h = (w * SceneHelper.getHeight() / SceneHelper.getWidth()).toInt()

                // The view is never attached to a window, so it has to be measured and laid out by
                // hand. If this step were skipped, measured sizes would stay 0 and createBitmap
                // would throw, which the catch turns into null.
                binding.root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
                binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)

                val bitmap = Bitmap.createBitmap(binding.root.measuredWidth, binding.root.measuredHeight, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                binding.root.draw(canvas)

                return bitmap
            } catch (e: Throwable) {
            }
            return null
        }

        /**
         * Crops only the room area out of a full SceneView, then masks the crop with the default
         * background.
         */
        fun createViewBitmap(date: String?, json: String?, isOtherRoom: Boolean = false): Bitmap? {
            if (json == null || json.isEmpty() || date == null || date.isEmpty()) let {
                return null
            }

            val paint = Paint()
            paint.isAntiAlias = true
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            val bg: Drawable? = BaseApp.instance.getDrawable(R.mipmap.ic_scene_default_bg)


            var models: List<SceneModel>? = null
            try {
                models = JSON.parseArray(json, SceneModel::class.java)
            } catch (e: Throwable) {
            }
            try {
                if (models == null) models = getDefaultModels()
                models?.forEach {
                    it.handVerForData()
                }
                val context = BaseApp.instance
                val sceneView = SceneView(context, null)
                sceneView.otherRoom = isOtherRoom
                sceneView.setData(date, models)
                val w = (ScreenUtils.getScreenWidth(context) * 2f).toInt()
                // The height is left UNSPECIFIED so the scene view picks its own height for the
                // given width.
                sceneView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                sceneView.layout(0, 0, sceneView.measuredWidth, sceneView.measuredHeight)

                // 按设计宽度缩放，只截取房间区域
                val scale = w * 1f / SceneHelper.getWidth()
                // The crop starts half a room width in from the left and one room height down. For
                // example, with a scale of 2 and a room width of 600, tx is 600 and the crop is
                // 1200 wide.
                val tx = (SceneHelper.getRoomWidth() * scale / 2f).toInt()
                val ty = (SceneHelper.getRoomHeight() * scale).toInt()
                val width = (SceneHelper.getRoomWidth() * scale).toInt()
                val height = (SceneHelper.getRoomHeight() * scale).toInt()


                // The bitmap is two pixels taller than the scaled room height.
                val bitmap = Bitmap.createBitmap(width, height + 2, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                canvas.save()

                canvas.translate(-tx.toFloat(), -ty.toFloat())
                sceneView.draw(canvas)
                // Translating back before the mask is drawn places it over the whole bitmap
                // starting at the origin. restore then resets the canvas state.
                canvas.translate(tx.toFloat(), ty.toFloat())
                if (null != bg) {
                    // 标记绘制区域
                    val bgDrawable = bg.mutate()
                    val bgBmp = bgDrawable.toBitmap(bitmap.width, bitmap.height)
                    canvas.drawBitmap(bgBmp, Rect(0, 0, bgBmp.width, bgBmp.height), Rect(0, 0, bitmap.width, bitmap.height), paint)
                }

                canvas.restore()
                return bitmap
            } catch (e: Throwable) {
            }
            return null
        }


        @JvmStatic
        fun saveItemImage(item: String, bg: Drawable?, paint: Paint) {
            val models2 = SceneDataManager.instance.loadScenes(item)

            val layouts = if (models2 == null) getDefaultModels() else models2

            val context = BaseApp.instance
            val sceneView = SceneView(context, null)
            sceneView.setData(item, layouts)
            sceneView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            sceneView.layout(0, 0, sceneView.measuredWidth, sceneView.measuredHeight)
            val bitmap = Bitmap.createBitmap(sceneView.measuredWidth, sceneView.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.save()
            sceneView.draw(canvas)
            if (null != bg) {
                // 标记绘制区域
                val bgDrawable = bg.mutate()
                val bgBmp = bgDrawable.toBitmap(bitmap.width, bitmap.height)
                canvas.drawBitmap(bgBmp, Rect(0, 0, bgBmp.width, bgBmp.height), Rect(0, 0, bitmap.width, bitmap.height), paint)
            }
            canvas.restore()
            val scale = 3
            val scaleBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / scale, bitmap.height / scale, true)
            try {
                // The PNG is written to a temporary path first and then renamed to
                // default_file/<item>, so the final path is not used while the stream is being
                // written.
                val tempFile = File(context.filesDir.absolutePath + "/default_file_temp/$item")
                if (!tempFile.parentFile!!.exists()) tempFile.parentFile!!.mkdirs()
                if (tempFile.exists()) tempFile.delete()
                FileOutputStream(tempFile).use { fos ->
                    scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                val file = File(context.filesDir.absolutePath + "/default_file/$item")
                if (!file.parentFile!!.exists()) file.parentFile!!.mkdirs()
                tempFile.renameTo(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveDefaultItemImage(item: String) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            saveItemImage(item, BaseApp.instance.getDrawable(R.mipmap.ic_scene_default_bg), paint)
        }


        @JvmStatic
        fun getDefaultModels(): List<SceneModel>? {
            return try {
                JSON.parseArray("[{\"direction\":0,\"h\":957,\"selectFile\":\"ic_scene_default_bg\",\"type\":6,\"w\":1127,\"x\":0,\"y\":0},{\"direction\":1,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"type\":0,\"w\":427,\"x\":18,\"y\":247},{\"direction\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"type\":7,\"w\":228,\"x\":22,\"y\":314},{\"direction\":1,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"type\":8,\"w\":167,\"x\":267,\"y\":295},{\"direction\":0,\"h\":160,\"type\":5,\"w\":129,\"x\":179,\"y\":463},{\"direction\":0,\"h\":160,\"type\":2,\"w\":129,\"x\":38,\"y\":520}]", SceneModel::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }

}
