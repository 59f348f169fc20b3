/*
 * Centered XPopup prompt for a template name: show stores an optional starting name and a
 * callback, then onCreate prefills the field with that name, puts the cursor at its end and wires
 * okay to hand the typed text to the callback.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogSceneEditLayoutBinding
import com.solnevik.util.ToastUtils

class EditDialog(context: Context) : CenterPopupView(context) {

    val binding: DialogSceneEditLayoutBinding by lazy {
        DialogSceneEditLayoutBinding.bind(popupImplView)
    }

    var name: String? = null
    var callback: ((String) -> Unit)? = null


    override fun onCreate() {
        super.onCreate()
        binding.cancel.click {
            dismiss()
        }


        binding.okay.click {
            // Empty input shows a toast and keeps the dialog open; text made only of spaces is not
            // empty and is passed on.
            if (binding.inputText.text.toString().isEmpty()) {
                ToastUtils.show(context, "请输入模板名")
                return@click
            }
            callback?.invoke(binding.inputText.text.toString())
            dismiss()
        }

        // Uses the name that show stored before the popup was created; a null or empty name leaves
        // the field blank.
        if (!name.isNullOrEmpty()) {
            binding.inputText.setText(this.name)
            binding.inputText.setSelection(this.name!!.length)
        }
    }

    fun show(name: String?, callback: (String) -> Unit) {
        this.name = name
        this.callback = callback
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(352))
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scene_edit_layout
    }
}
