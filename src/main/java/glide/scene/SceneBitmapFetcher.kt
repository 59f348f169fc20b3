/*
 * Glide DataFetcher that builds a Bitmap from a key and a template through SceneFileHelper, using
 * createLayoutBitmap when useLocal is set and createViewBitmap otherwise. The result goes to the
 * Glide callback: onDataReady for a bitmap, onLoadFailed for null.
 */
package glide.scene

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.solnevik.lovinlife.scene.helper.SceneFileHelper

class SceneBitmapFetcher(val key: String?, val template: String?, val useDate: Boolean = false,val useLocal:Boolean=false) : DataFetcher<Bitmap> {


    private var cancelled = false
    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
    }

    override fun cancel() {
        cancelled = true
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        // A null or empty key or template fails at once, without calling the helper.
        if (!key.isNullOrEmpty() && !template.isNullOrEmpty()) {
            val bitmap = if(useLocal){
                SceneFileHelper.createLayoutBitmap(key, template, useDate)
            }else{
                SceneFileHelper.createViewBitmap(key, template, useDate)
            }
            if (bitmap == null) {
                callback.onLoadFailed(Exception("no null"))
            } else {
                callback.onDataReady(bitmap)
            }
        } else {
            callback.onLoadFailed(Exception("no null"))
        }
    }

    override fun getDataSource(): DataSource {
        // Reported as LOCAL because the bitmap is built on the device, not downloaded.
        return DataSource.LOCAL
    }
}
