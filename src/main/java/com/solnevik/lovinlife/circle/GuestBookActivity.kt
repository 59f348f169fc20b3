/*
 * Shows one user's guest book by hosting a GuestBookFragment, with the user id read from the
 * launch intent; a null id means the viewer's own book.
 */
package com.solnevik.lovinlife.circle

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityGuestBookParentBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.messagecenter.GuestBookFragment

class GuestBookActivity : BaseActivity<ActivityGuestBookParentBinding>() {
    private val userId: String? by lazy { intent.getStringExtra("userId") }

    override fun initView() {
        super.initView()
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.parent) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.parent, GuestBookFragment.newInstance(userId, true))
                .commit()
        }
    }

    override fun observeLoginState() {
        super.observeLoginState()
    }

    override fun createBinding(): ActivityGuestBookParentBinding {
        return ActivityGuestBookParentBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        // An id that is null, empty or equal to the signed-in user's id counts as the own guest
        // book for analytics naming.
        return if (userId.isNullOrEmpty() || TextUtils.equals(AccountManager.userId, userId)
        ) {
            "留言界面 — 自己留言簿"
        } else {
            "留言界面 — 他人留言簿"

        }
    }

    companion object Launcher {
        /**
         * @param userId null 表示用户自己的留言簿
         */
        fun start(context: Context, userId: String? = null) {
            val intent = Intent(context, GuestBookActivity::class.java)
            // The extra is put even when null, and getStringExtra then reads it back as null,
            // which selects the own book.
            intent.putExtra("userId", userId)
            context.startActivity(intent)

        }
    }

}
