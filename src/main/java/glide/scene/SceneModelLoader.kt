package glide.scene

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.utils.DateUtils
import java.util.GregorianCalendar

/**
 * 加载场景图
 */
class SceneModelLoader : ModelLoader<String, Bitmap> {

    override fun handles(model: String): Boolean {
        return model.startsWith("date://") || model.startsWith("template://") || model.startsWith("templateall://")
    }



    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? {
        if (model.isEmpty()) {
            return null
        }
        if (model.startsWith("date://")) {
            val uuId = model.replace("date://", "")
                .substring(0, 10)
            // Only the part between the first and second "@" is used; without "@" the template is
            // empty.
            val template =
                model.split("@")
                    .run {
                        if (size > 1) {
                            this[1]
                        } else {
                            ""
                        }
                    }

            // The JSON found here becomes the fetcher's template, so a null or empty result makes
            // the load fail.
            val find = SceneDataManager.instance.getSceneJson(uuId, template)

            return ModelLoader.LoadData<Bitmap>(ObjectKey(model), SceneBitmapFetcher(uuId, find, false))
        }
        if (model.startsWith("template://")) {
            var path = model.replace("template://", "")
            var isUseDate =false
            if(path.startsWith("date://")){
                isUseDate=true
                // 去掉 "date://" 及其后的 10 个字符
                path = path.substring(17, path.length)
            }
            val date = GregorianCalendar.getInstance()
            val timeFormat = DateUtils.formatDate(date, "yyyy-MM-dd")

            // Putting today's date in the cache key makes each day produce a new bitmap instead of
            // reusing yesterday's cached one.
            return ModelLoader.LoadData<Bitmap>(
                ObjectKey("$model|$timeFormat"),
                SceneBitmapFetcher(timeFormat, path, isUseDate)
            )
        }
        if (model.startsWith("templateall://")) {
            var path = model.replace("templateall://", "")
            var useDate=false
            if(path.startsWith("date://")){
                useDate=true
                // 去掉 "date://" 及其后的 10 个字符
                path = path.substring(17, path.length)
            }
            val date = GregorianCalendar.getInstance()
            val timeFormat = DateUtils.formatDate(date, "yyyy-MM-dd")

            return ModelLoader.LoadData<Bitmap>(
                ObjectKey("$model|$timeFormat"),
                SceneBitmapFetcher(timeFormat, path, useDate,true)
            )
        }

        // Models with none of the prefixes get a fetcher with null key and template, which always
        // reports failure.
        return ModelLoader.LoadData<Bitmap>(
            ObjectKey(model),
            SceneBitmapFetcher(null, null)
        )
    }

}
