package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The start: runs the app as a phone would. Robolectric creates App; this launches the manifest's
 * launcher activity, follows the activities that it starts, prints the texts of the screen it
 * reaches and saves a PNG of it (-Dstart.png, target/start.png by default). The backend stand-in
 * starts first on 127.0.0.1, and lovinlife.baseUrl points the app at it.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone
class Start {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("lovinlife.baseUrl", backend.BackendServer.start(0))
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("start: ${cls.name}")
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
            if (intent?.component == null) intent = null
        }
        val root = activity!!.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("screen: ${activity.javaClass.name}")
        texts.forEach { println("  $it") }
        val w = 1080
        val h = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.png") ?: "target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved: ${out.absolutePath}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
