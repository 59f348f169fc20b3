/*
 * Keeps the shared account-book state in one lazily created instance: the current book, the
 * category sort orders, the custom categories, and LiveData flags that screens observe. loadData
 * drives startup by loading the base categories from config and then, for a logged-in user,
 * syncing sorts, books, bills, budgets and custom categories on an IO coroutine. Where a local
 * ConfigManager cache exists, it is parsed and posted first, and a successful server reply then
 * replaces it and is written back. The category lookups merge the base categories from config with
 * the custom ones, reading the custom list only as a snapshot taken under its lock.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.toJsonString
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.db.BillMonthsDBManager
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.accountbook.model.AccountBookCoverModel
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryModel
import com.solnevik.lovinlife.page.accountbook.model.BillCategoryParentModel
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.cycleaccounts.vm.CycleAccountBillsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountBookManager {

    companion object {

        /**
         * The getter would compile to a JVM method named getInstance and clash with the function
         * below, so it is renamed.
         */
        @get:JvmName("instanceValue")
        public val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountBookManager()
        }

        // Callers use these forms too for the one instance.
        fun getInstance() = instance
        fun get() = instance
    }

    //当前账本
    var currentAccountBook: AccountBookModel? = null

    //记账类型排序，0=支出，1=收入
    var categorySorts: HashMap<Int, List<Int>>? = null

    /**
     * Holds the base categories parsed from config; it stays null until a parse yields non-empty
     * expenses, so later lookups retry the load.
     */
    private var categoryParentModel: BillCategoryParentModel? = null

    //自定义分类
    private val categories = mutableListOf<BillCategoryModel>()

    /**
     * Each of these flags is only ever posted true; it works as a change signal, and observers
     * reread the fields above.
     */
    var customCategoryLoaded = MutableLiveData<Boolean>()
    var accountBooks = MutableLiveData<List<AccountBookModel>>()
    var accountBookSelected = MutableLiveData<Boolean>()
    var budgetUpdated = MutableLiveData<Boolean>()
    var categorySortsUpdated = MutableLiveData<Boolean>()

    /**
     * The month the account book screens show; the details list posts it as it scrolls or a month
     * is picked, and the month, year and statistics screens start from it.
     */
    val currentCalendar = MutableLiveData<Calendar>()

    /**
     * 保存从服务器同步的数据
     */
    private suspend fun pullBillRecords() {
        // The last sync time lets the server return only records newer than the previous pull.
        val lastSyncTime = BillRecordDBManager.getInstance().getLastSyncTime()
        val res = pullBillRecordsResponse(lastSyncTime)
        if (!res.isSuccess) {
            return
        }
        if (res.data.isNullOrEmpty()) {
            return
        }
        // Nothing is saved when the request fails or returns no records.
        BillRecordDBManager.getInstance().saveSyncedBills(res.data!!)
    }

    /**
     * 同步月预算
     */
    private fun syncMonthBudget() {
        CoroutineScope(Dispatchers.IO).launch {
            // Fully qualified so it calls the package-level function; an unqualified call would
            // resolve to this private member and call itself.
            com.solnevik.lovinlife.page.accountbook.vm.syncMonthBudget()
        }
    }

    /**
     * 加载账本分类排序
     */
    private fun loadCategorySorts() {
        // 读取本地缓存
        val localSorts = JSON.parseArray(
            ConfigManager.getString(
                "user_category_sorts_" + AccountManager.userId,
                "[]"
            )
        )
        // The cache holds an array of objects with a type and a data string; for example
        // {"type":1,"data":"[3,1,2]"} becomes sorts[1] = [3,1,2].
        if (!localSorts.isNullOrEmpty()) {
            val sorts = HashMap<Int, List<Int>>()
            for (index in 0 until localSorts.size) {
                val item = localSorts.getJSONObject(index)
                // A missing type counts as 0, and a later entry with the same type replaces an
                // earlier one.
                val type = item?.getIntValue("type") ?: 0
                val data = JSON.parseArray(item?.getString("data"), Int::class.java)
                sorts.put(type, data)
            }
            // The whole map is replaced, not merged with entries set earlier.
            categorySorts = sorts
            categorySortsUpdated.postValue(true)
        }
        // 获取服务器数据
        CoroutineScope(Dispatchers.IO).launch {
            val res = requestCategorySorts()
            if (!res.isSuccess || res.data.isNullOrEmpty()) {
                return@launch
            }
            val sorts = HashMap<Int, List<Int>>()
            for (index in 0 until res.data!!.size) {
                val item = res.data?.getJSONObject(index)
                val type = item?.getIntValue("type") ?: 0
                val data = JSON.parseArray(item?.getString("data"), Int::class.java)
                sorts.put(type, data)
            }
            categorySorts = sorts
            // The raw server array is stored per user in the same shape the cache step above
            // parses.
            ConfigManager.put(
                "user_category_sorts_" + AccountManager.userId,
                res.data?.toJSONString()
            )
            categorySortsUpdated.postValue(true)
        }
    }

    /**
     * 初始化数据
     */
    fun loadData() {
        // Base categories load before the login check, so lookups work without an account.
        loadCategoryParent()
        if (!AccountManager.isLoggedIn) {
            return
        }
        // The suspending steps run one after another; loadCategorySorts and syncMonthBudget launch
        // their own coroutines and are not waited for. Local bills are pushed before the pull, and
        // cycle bills run only once the pull has finished.
        CoroutineScope(Dispatchers.IO).launch {
            //保存账本分类排序
            loadCategorySorts()
            //获取账本列表
            fetchAccountBooks(true)
            //提交本地数据到服务器
            pushBillRecords()
            //从服务器拉取数据
            pullBillRecords()
            //同步月预算
            syncMonthBudget()
            //获取自定义分类
            getCustomCategory()
            //从服务器拉取数据后，存在周期性数据，需要执行周期性数据的保存
            CycleAccountBillsManager.getInstanceLazy().run()
        }
    }

    /**
     * 重置
     */
    fun reset() {
        currentAccountBook = null
        // Posting signals lets observers clear what they show for the old book and sorts.
        accountBookSelected.postValue(true)
        categorySorts = null
        categorySortsUpdated.postValue(true)
    }


    /**
     * 保存账本记账类型排序
     */
    fun modifyCategorySorts(type: Int, categorySorts: List<Int>) {
        // The parameter shadows the property, hence this; the local map changes and is posted
        // before the server call, so the UI does not wait on the network.
        if (this.categorySorts == null) {
            this.categorySorts = HashMap()
        }
        this.categorySorts?.put(type, categorySorts)
        categorySortsUpdated.postValue(true)
        val params = JSONObject()
        params["Type"] = type
        // The server takes capitalised keys, with the id list sent as a JSON string. The per-user
        // sort cache is not rewritten here, only by the next successful load.
        params["Data"] = categorySorts.toJsonString()

        CoroutineScope(Dispatchers.IO).launch {
            modifyCategorySortsOnIo(params)
        }
    }

    /**
     * 保存月账单记录
     * @param accountBookId 账本ID
     * @param date 月份
     * @param budget 预算
     */
    fun modifyMonthBudget(accountBookId: String, date: String, budget: Double, callback: ((Boolean) -> Unit)? = null) {
        // budgetUpdated is posted only on a successful save, while the callback gets the result on
        // the main thread either way.
        CoroutineScope(Dispatchers.IO).launch {
            val billMonthsDBManager = BillMonthsDBManager.getInstance()
            val result = billMonthsDBManager.saveBillMonthBudget(BillMonthModel().apply {
                this.accountBookId = accountBookId
                this.date = date
                this.money = budget
            })
            if (result) {
                budgetUpdated.postValue(true)
            }
            withContext(Dispatchers.Main) {
                callback?.invoke(result)
            }
        }
    }

    /**
     * 保存本地记录到服务器
     */
    suspend fun pushBillRecords() {
        // A null list from the database ends the push before any request.
        val bills = BillRecordDBManager.getInstance().getUnsyncedBills() ?: return
        // Round-tripping through JSON gives editable JSONObjects, so each record's images value
        // can be replaced by its string form before upload.
        val uploadBills = JSON.parseArray(bills.toJsonString())
        for (index in 0 until uploadBills.size) {
            val item = uploadBills.getJSONObject(index)
            if (item.containsKey("images")) {
                item.put("images", item.getString("images"))
            }
        }
        val res = pushBillRecordsResponse(uploadBills)
        // Records are marked synced only when the server answers exactly true; any other reply
        // leaves them for the next push.
        if (!res.isSuccess || res.data != true) {
            return
        }
        BillRecordDBManager.getInstance().markAllSynced()
    }

    /**
     * 执行周期记账
     */
    fun runCycleSaveBillRecord() {
        CoroutineScope(Dispatchers.IO).launch {
            //重新拉取后台数据
            pullBillRecords()
            //生成周期性数据
            CycleAccountBillsManager.getInstanceLazy().run()
        }
    }

    /**
     * 使用账本
     * @param accountBook 账本
     */
    fun useAccountBook(accountBook: AccountBookModel) {
        currentAccountBook = accountBook
        accountBookSelected.postValue(true)
        // The saved code is what pickAccountBook looks up on later starts.
        ConfigManager.put("using_account_book_code", accountBook.code)
    }

    /**
     * 根据账本ID查找账本
     * @param code 账本ID
     */
    fun findAccountBookByCode(code: String?): AccountBookModel? {
        // This reads the value currently held, which may not yet include a list just posted from a
        // background thread.
        val books = accountBooks.value
        if (books.isNullOrEmpty()) {
            return null
        }
        for (book in books) {
            if (book.code == code) {
                return book
            }
        }
        return null
    }

    /**
     * 获取账本封面
     * @return List<AccountBookCoverModel>
     */
    fun getAccountBookCovers(): List<AccountBookCoverModel>? {
        return try {
            JSON.parseArray(
                ConfigManager.getString("public_config_acountbookcover", "[]"),
                AccountBookCoverModel::class.java
            )
        } catch (ex: Exception) {
            // A cover list that cannot be parsed gives null instead of an exception.
            null
        }
    }

    /**
     * 获取账本列表
     */
    suspend fun fetchAccountBooks(forceUsing: Boolean = false) {
        //本地
        var data: List<AccountBookModel>? = null
        try {
            data = JSON.parseArray(
                ConfigManager.getString("cache_account_book_list", "[]"),
                AccountBookModel::class.java
            )
        } catch (ex: Exception) {
        }
        // A cached list is posted and picked first, so screens have books before the network
        // replies.
        if (!data.isNullOrEmpty()) {
            accountBooks.postValue(data)
            pickAccountBook(data, forceUsing)
        }

        val res = requestAccountBooks()
        if (!res.isSuccess) {
            return
        }
        accountBooks.postValue(res.data)
        ConfigManager.put("cache_account_book_list", res.data.toJsonString())
        //选择默认账本
        pickAccountBook(res.data, forceUsing)
    }

    /**
     * 过滤账单类型
     * @param type 账单类型，0=支出，1=收入
     * @param ids 分类Id 集合，默认值=categorySorts集合中type指定的值
     * @return List<BillCategoryModel>?
     */
    fun filterBillCategories(
        type: Int = 0,
        ids: List<Int>? = categorySorts?.get(type)
    ): List<BillCategoryModel>? {
        // The default ids are read from categorySorts when the call is made. Empty ids give copies
        // of the base categories only. Otherwise custom categories of the type are added and
        // matches are copied in id order, so ids [5,2] yield category 5 and then 2, unknown ids
        // are skipped and a repeated id is copied twice.
        if (categoryParentModel == null) {
            loadCategoryParent()
        }
        val all = mutableListOf<BillCategoryModel>()
        val data = mutableListOf<BillCategoryModel>()
        // Type 0 selects expenses, and any other value selects earnings.
        if (type == 0) {
            all.addAll(categoryParentModel?.expenses ?: mutableListOf())
        } else {
            all.addAll(categoryParentModel?.earnings ?: mutableListOf())
        }
        if (all.isEmpty()) {
            // With no base categories, an empty list comes back even if custom ones exist.
            return all
        }
        if (ids.isNullOrEmpty()) {
            for (item in all) {
                data.add(item.copy())
            }
        } else {
            for (item in synchronized(categories) { categories.toList() }) {
                if (item.type == type) {
                    all.add(item)
                }
            }
            for (id in ids) {
                for (item in all) {
                    if (id == item.id) {
                        data.add(item.copy())
                    }
                }
            }
        }

        return data
    }

    /**
     * 加载账变分类
     */
    fun loadCategoryParent(): BillCategoryParentModel? {
        // The config is parsed again only while no cached value with expenses exists; a parse
        // error keeps the previous value.
        if (categoryParentModel?.expenses.isNullOrEmpty()) {
            try {
                categoryParentModel = JSON.parseObject(
                    ConfigManager.getString("public_config_acountbookcategories", "{}"),
                    BillCategoryParentModel::class.java
                )
                if (categoryParentModel?.expenses.isNullOrEmpty()) {
                    categoryParentModel = null
                }
            } catch (ex: Exception) {
            }
        }
        return categoryParentModel
    }

    /**
     * 排除账变分类
     */
    fun excludeBillCategories(
        type: Int = 0,
        ids: List<Int>? = categorySorts?.get(type)
    ): List<BillCategoryModel>? {
        // Returns copies of the merged categories minus those whose ids are listed, keeping the
        // merged order.
        if (categoryParentModel == null) {
            loadCategoryParent()
        }
        val all = mutableListOf<BillCategoryModel>()
        val data = mutableListOf<BillCategoryModel>()

        if (type == 0) {
            all.addAll(categoryParentModel?.expenses ?: mutableListOf())
        } else {
            all.addAll(categoryParentModel?.earnings ?: mutableListOf())
        }
        for (item in synchronized(categories) { categories.toList() }) {
            if (item.type == type) {
                all.add(item)
            }
        }
        if (all.isEmpty()) {
            // Null only when there are neither base nor custom categories of this type.
            return null
        }
        // With no ids, only the custom categories of this type are returned, without the base
        // categories.
        if (ids.isNullOrEmpty()) {
            return synchronized(categories) { categories.filter { it.type == type } }
        }
        for (item in all) {
            data.add(item.copy())
        }
        for (id in ids) {
            for (item in all) {
                if (id == item.id) {
                    // remove drops the first element equal to the matched category, once for each
                    // matching id.
                    data.remove(item)
                }
            }
        }
        return data
    }

    /**
     * 根据ID查找分类
     * @param type 账单类型，0=支出，1=收入
     * @param id 类型ID
     * @return BillCategoryModel?
     */

    fun findBillCategory(type: Int = 0, id: Int): BillCategoryModel? {
        // The first match wins, with base categories scanned before custom ones, so a custom
        // category sharing a base id is never found. The stored object is returned, not a copy.
        if (categoryParentModel == null) {
            loadCategoryParent()
        }
        val data = mutableListOf<BillCategoryModel>()
        if (type == 0) {
            data.addAll(categoryParentModel?.expenses ?: mutableListOf())
        } else {
            data.addAll(categoryParentModel?.earnings ?: mutableListOf())
        }
        for (category in synchronized(categories) { categories.toList() }) {
            if (category.type == type) {
                data.add(category)
            }
        }
        if (data.isEmpty()) {
            return null
        }
        for (item in data) {
            if (item.id == id) {
                return item
            }
        }
        return null
    }

    /**
     * 获取自定义分类
     */
    suspend fun getCustomCategory() {
        val res = requestCustomCategory()
        if (!res.isSuccess) {
            return
        }
        // A failed request keeps the old list, but a successful empty reply clears it; the lock
        // pairs with the snapshot copies taken by the readers.
        synchronized(categories) {
            categories.clear()
            if (!res.data.isNullOrEmpty()) {
                for (index in 0 until res.data!!.size) {
                    val item = res.data?.getJSONObject(index)
                    categories.add(BillCategoryModel.fromJson(item))
                }
            }
        }
        // Posted on every successful reply, including an empty one.
        customCategoryLoaded.postValue(true)
    }

    /**
     * 选择默认账本
     * @param books 账本列表
     * @param forceUsing 是否强制使用
     */
    fun pickAccountBook(books: List<AccountBookModel>? = null, forceUsing: Boolean = false): AccountBookModel? {
        val data = books ?: accountBooks.value
        if (data.isNullOrEmpty()) {
            return null
        }
        // An already chosen book is kept unless forceUsing is set, and then nothing is posted.
        if (currentAccountBook != null && !forceUsing) {
            return currentAccountBook
        }
        val code = ConfigManager.getString("using_account_book_code", "")
        var flag = false
        for (book in data) {
            if (book.code == code) {
                currentAccountBook = book
                flag = true
                break
            }
        }
        // With no saved code match, the first book is used and its code saved; for saved code B
        // and books [A, C], A is chosen and becomes the saved code.
        if (!flag) {
            ConfigManager.put("using_account_book_code", data[0].code)
            currentAccountBook = data[0]
        }
        accountBookSelected.postValue(true)
        return currentAccountBook
    }
}
