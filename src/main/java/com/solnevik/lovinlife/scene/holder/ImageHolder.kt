/*
 * Shows the image named by the model's selectFile through SceneHolder.loadImage and shows or hides
 * an edit badge. The badge follows the editable flag. That flag is applied on every bindModel and
 * again whenever setEditable is called. refresh rebinds the same model, so the image and badge are
 * reloaded after the article's file is resolved.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solnevik.lovinlife.databinding.SceneViewImageLayoutBinding
import com.solnevik.lovinlife.scene.model.SceneModel

/**
 * 图片来源：后台下发文件路径
 */
open class ImageHolder(context: Context):SceneHolder(context) {
    private val binding = SceneViewImageLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.tag = this
    }

    override fun bindModel(model: SceneModel) {
        super.bindModel(model)
        loadImage(binding.itemIamge, model.selectFile)
        // Rebinding applies the current flag, including a flag set earlier through
        // setEditableState, which does not touch the view itself.
        binding.editTag.visibility = if (isEditableInternal()) View.VISIBLE else View.GONE
    }

    override fun getView() = binding.root

    override fun setEditable(value:Boolean){
        super.setEditable(value)
        // The badge is updated here right away, so no rebind is needed after an edit-mode change.
        binding.editTag.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun refresh() {
        model?.let {
            // Swaps in the article's file for the current selection and rebinds to reload the
            // image; without an article, selectFile is kept.
            it.selectFile = getArticle()?.getFileName(it.selectFile) ?: it.selectFile
            bindModel(it)
        }
    }
}
