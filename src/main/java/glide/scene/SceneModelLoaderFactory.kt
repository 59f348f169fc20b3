/*
 * Registers SceneModelLoader with Glide; each build returns a new loader, and since the loader
 * holds no fields, teardown has nothing to release.
 */
package glide.scene

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class SceneModelLoaderFactory :
    ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return SceneModelLoader()
    }

    override fun teardown() {

    }
}
