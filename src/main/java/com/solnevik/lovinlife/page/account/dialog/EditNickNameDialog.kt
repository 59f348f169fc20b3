/*
 * Centered popup for editing a nickname. The show method stores the current name and callback and
 * then displays the popup. The onCreate method prefills the field and wires both buttons.
 * Confirming with text passes it to the callback and closes the dialog. Empty text shows a toast
 * and leaves the dialog open.
 */
package com.solnevik.lovinlife.page.account.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogEditNicknameBinding
import com.solnevik.util.ToastUtils

class EditNickNameDialog(context: Context) : CenterPopupView(context) {

    var name: String? = null
    var callback: ((name: String) -> Unit)? = null

    val binding by lazy { DialogEditNicknameBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.btnCancel.click { dismiss() }
        binding.btnOkay.click {
            val newName = binding.etNickname.text.toString()
            // Only an empty field is rejected; text made only of spaces is still passed on as a
            // name.
            if (newName.isNullOrEmpty()) {
                ToastUtils.show(context, "总得填点什么吧~")
                return@click
            }
            callback?.invoke(newName)
            dismiss()
        }

        // With no current name the field stays empty and keeps its layout hint.
        if (!name.isNullOrEmpty()) {
            binding.etNickname.setText(name)
            binding.etNickname.hint = name
            // Places the cursor after the prefilled name.
            binding.etNickname.setSelection(binding.etNickname.text.length)
        }
    }


    fun show(name: String?, callback: (name: String) -> Unit) {
        this.name = name
        this.callback = callback
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(352))
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_nickname
    }
}
