/*
 * Runs the picture selector's crop and compress engines on small bitmaps written to the cache
 * directory. A headless fragment receives the crop result through onActivityResult, and the tests
 * then decode the written files to check their sizes. The first test expects a wide picture
 * cropped to its centre square; the second expects a photo with an orientation tag to come out
 * upright from both cropping and compressing.
 */
package com.solnevik.lovinlife.utils.picture_selector

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.Crop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageCropEngineTest {

    /**
     * Keeps the last result it was given; resultCode stays 0 and data null until one arrives.
     */
    class ResultFragment : Fragment() {
        var resultCode = 0
        var data: Intent? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            this.resultCode = resultCode
            this.data = data
        }
    }

    /**
     * commitNow attaches the fragment at once, so requireContext and result delivery work straight
     * after.
     */
    private fun hostedFragment(): ResultFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ResultFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "result").commitNow()
        return fragment
    }

    @Test
    fun cropsTheCentreSquareIntoTheDestinationThePickerReads() {
        val fragment = hostedFragment()
        val dir = fragment.requireContext().cacheDir
        val src = File(dir, "wide.png")
        src.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dest = File(dir, "crop/out.jpg")

        // The asserts follow at once, so the result is expected before onStartCrop returns; a 200
        // × 100 source gives a 100 × 100 centre square.
        ImageCropEngine().onStartCrop(fragment, Uri.fromFile(src), Uri.fromFile(dest), arrayListOf(src.path), Crop.REQUEST_CROP)

        assertEquals(Activity.RESULT_OK, fragment.resultCode)
        // The result names the destination file and reports the 100-pixel output width.
        assertEquals(dest.path, Crop.getOutput(fragment.data!!)?.path)
        assertEquals(100, Crop.getOutputImageWidth(fragment.data!!))
        val written = BitmapFactory.decodeFile(dest.path)
        assertEquals(100, written.width)
        assertEquals(100, written.height)
    }

    @Test
    fun aSidewaysCameraPhotoIsCroppedAndCompressedUpright() {
        val fragment = hostedFragment()
        val dir = fragment.requireContext().cacheDir
        // Stored 200 wide and 100 high, with the tag that says to show it turned a quarter (100 wide, 200 high).
        val src = File(dir, "camera.jpg")
        src.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the tag is changed; the stored pixels stay 200 × 100.
        ExifInterface(src.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        val dest = File(dir, "crop/camera.jpg")

        com.solnevik.lovinlife.scene.UCropFileEngine().onStartCrop(fragment, Uri.fromFile(src), Uri.fromFile(dest), arrayListOf(src.path), Crop.REQUEST_CROP)
        // The turned picture, 100 wide and 200 high, is written as it should be shown.
        assertEquals(100 to 200, BitmapFactory.decodeFile(dest.path).let { it.width to it.height })

        var compressed: String? = null
        // The callback hands over the compressed file's path and runs before the assert below,
        // which expects the same upright size.
        ImageCompressEngine().onStartCompress(fragment.requireContext(), arrayListOf(Uri.fromFile(src))) { _, path -> compressed = path }
        assertEquals(100 to 200, BitmapFactory.decodeFile(compressed).let { it.width to it.height })
    }
}
