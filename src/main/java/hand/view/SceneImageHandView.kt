/*
 * Image renderer for scene art, loading files under SceneHelper.scenePath. The article for the
 * bound model is looked up once by model id and kept until the next bind. On release, selectFile
 * is replaced through the article and the image is loaded again.
 */
package hand.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.databinding.HandViewImageSceneLayoutBinding
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper

class SceneImageHandView(
    context: Context,
) : HandViewRenderer(context) {
    private val binding: HandViewImageSceneLayoutBinding =
        HandViewImageSceneLayoutBinding.inflate(LayoutInflater.from(context))
            .apply {
                root.tag = this@SceneImageHandView
            }

    /**
     * Cache for getArticle; bind resets it so a new model never uses the previous model's article.
     */
    private var article: Article? = null

    override fun getView(): View {
        return binding.root
    }

    fun getArticle(): Article? {
        // A null lookup is not cached, so each later call repeats the lookup.
        if (article == null) {
            article = SceneDataHelper.instance.getArticleById(model?.id)
        }
        return article
    }

    override fun bind(model: HandModel) {
        super.bind(model)
        this.article = null

        Glide.with(context)
            .load(SceneHelper.scenePath + model.selectFile)
            .override(model.w.toInt(), model.h.toInt())
            .into(binding.itemIamge)

    }

    override fun onRelease() {
        if (this.model == null) {
            return
        }
        // Replaces selectFile with the article's file name. With no article, selectFile is
        // kept.
        model?.selectFile = getArticle()
            ?.getFileName(model?.selectFile) ?: model?.selectFile

        loadImage()
    }

    fun loadImage() {
        // Copying to a local makes the null check hold for the Glide calls below.
        val current = model

        if (current == null) {
            return
        }
        Glide.with(context)
            .load(SceneHelper.scenePath + current.selectFile)
            .override(current.w.toInt(), current.h.toInt())
            .into(binding.itemIamge)
    }

}
