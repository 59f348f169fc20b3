package com.solnevik.lovinlife.page.accountbook.dialog

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.getScreenHeight
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogAccountBookListBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.AddAccountBookActivity
import com.solnevik.lovinlife.page.accountbook.adapter.AccountBookListAdapter
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the account books; picking one hands it to the listener.
 */
class AccountBookListDialog(context: Context) : BottomPopupView(context) {

    /**
     * Lazy so binding happens on first use in onCreate, once popupImplView holds the inflated
     * layout.
     */
    private val binding: DialogAccountBookListBinding by lazy {
        DialogAccountBookListBinding.bind(popupImplView)
    }

    private val adapter:AccountBookListAdapter by lazy { AccountBookListAdapter(true) }

    private var selectListener:((accountBook:AccountBookModel)->Unit)? = null

    override fun onCreate() {
        super.onCreate()
        TDAnalyticsManager.trackUILaunchOnce("添加记账 — 账本集弹窗")
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addItemDecoration(AccountBookListAdapter.BottomSpaceDecoration())
        binding.rvList.adapter = adapter

        binding.btnAdd.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("账本集弹窗 — 右上角添加按钮")
            // Creating a book is VIP-only; other users get the upsell tip instead.
            if (AccountManager.isVip==false) {
                CommonTipsDialog.CommonTipsDialogBuilder(context)
                    .setContent("此为 VIP 专属权益，开通VIP 还可享受多种高达数十项专属权益")
                    .configureNegative(visible = false)
                    .configurePositive("去查看") {
                      VipCenterActivity.startVipCenter(context, posId = "createbook")
                    }
                    .getDialog().show()
            } else {
                context.startActivity(Intent(context, AddAccountBookActivity::class.java))
            }
        }

        adapter.setItemListener { _, _, data ->
            selectListener?.invoke(data)
            // The listener runs before the dismiss. With no listener, a pick just closes the
            // sheet.
            dismiss()
        }

        // The result is not used here; it reaches the adapter only through the observer below.
        lifecycleScope.launch(Dispatchers.IO) {
            AccountBookManager.getInstance().fetchAccountBooks()
        }

        // Each emission replaces the whole list, so the sheet always shows only the latest books.
        // This also receives a value the fetch posted before observing began.
        AccountBookManager.getInstance().accountBooks.observe(this, {
            adapter.clear()
            adapter.addItems(it)
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_account_book_list
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at two thirds of the screen, e.g. 2400 px gives 1600.
        return (getScreenHeight() / 1.5).toInt();
    }

    fun showWithListener(listener:((accountBook:AccountBookModel)->Unit)?){
        selectListener = listener
        XPopup.Builder(context).maxWidth(-1).asCustom(this).show()
    }
}
