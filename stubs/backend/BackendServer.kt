// Stand-in for the app's backend (ApiService at OkHttpFactory's base URL, the upload-token and
// attribution host, and the file upload that the com.qiniu stand-in posts): a small HTTP server on
// 127.0.0.1 that keeps what the app sends, per user, and answers from it.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/** A refusal: answered in the envelope with this status and message. */
private class Fail(val status: Int, message: String, val code: Int = status) : Exception(message)

private class Call(val ex: HttpExchange, val query: Map<String, String>, val body: JsonObject, val raw: ByteArray) {
    var user: JsonObject? = null
    fun q(name: String) = query.entries.firstOrNull { it.key.equals(name, true) }?.value
    fun b(name: String): JsonElement? =
        (body.get(name) ?: body.entrySet().firstOrNull { it.key.equals(name, true) }?.value)?.takeIf { !it.isJsonNull }
    fun str(name: String) = b(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: q(name)
    fun int(name: String, def: Int = 0) = str(name)?.toDoubleOrNull()?.toInt() ?: def
    fun me(): JsonObject = user ?: throw Fail(401, "not logged in")
}

object BackendServer {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var state = JsonObject()
    private var stateFile: File? = null
    private var dataDir = File(System.getProperty("lovinlife.backendData") ?: "stubs/backend/data")
    private lateinit var filesDir: File
    private val routes = HashMap<String, (Call) -> Any?>()
    private val raw = HashSet<String>()

    /** Base URL of the running server, ending in "/". */
    var url: String = ""
        private set

    /** Starts on 127.0.0.1 at [port] (0 = any free port) and returns the bound URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, stateFile: File? = null): String {
        // A running server keeps its port, since the app's API client keeps the first base URL it
        // is given; only its state starts afresh.
        val running = server?.takeIf { port == 0 || port == it.address.port }
        if (running == null) stop()
        this.stateFile = stateFile
        state = stateFile?.takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()
        filesDir = stateFile?.let { File(it.absoluteFile.parentFile, it.name + ".files") }
            ?: File(System.getProperty("java.io.tmpdir"), "lovinlife-backend-" + UUID.randomUUID())
        filesDir.mkdirs()
        if (running != null) return url
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        url = "http://127.0.0.1:${s.address.port}/"
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: 0
        val bound = start(port, args.getOrNull(1)?.let { File(it) })
        println("backend listening at $bound (-Dlovinlife.baseUrl=$bound)")
    }

    // ---- plumbing ----

    private fun handle(ex: HttpExchange) {
        var out: Any?
        var code = 200
        try {
            val path = ex.requestURI.rawPath.trimStart('/')
            if (ex.requestMethod == "GET" && path.startsWith("files/")) return serveFile(ex, path.removePrefix("files/"))
            val bytes = ex.requestBody.readBytes()
            val query = parseQuery(ex.requestURI.rawQuery)
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val body = if (type.startsWith("multipart")) JsonObject() else parseBody(String(bytes, Charsets.UTF_8))
            val call = Call(ex, query, body, bytes)
            val route = routes[path.lowercase()] ?: throw Fail(404, "no such endpoint: $path")
            synchronized(this) {
                call.user = findUser(ex, call)
                val data = route(call)
                out = if (path.lowercase() in raw) data else envelope(200, "success", data)
                save()
            }
        } catch (f: Fail) {
            out = envelope(f.status, f.message, null, f.code)
        } catch (e: Exception) {
            code = 500
            out = envelope(500, e.toString(), null)
        }
        val bytes = gson.toJson(out).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The envelope that app.net.ApiResponse reads: status 200 with code 0 is success, msg, data. */
    private fun envelope(status: Int, msg: String?, data: Any?, code: Int = status) = JsonObject().apply {
        addProperty("status", status)
        addProperty("code", if (status == 200) 0 else code)
        addProperty("msg", msg)
        add("data", json(data))
    }

    private fun json(v: Any?): JsonElement = when (v) {
        null, Unit -> JsonNull.INSTANCE
        is JsonElement -> v
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is String -> JsonPrimitive(v)
        else -> gson.toJsonTree(v)
    }

    private fun parseQuery(q: String?): Map<String, String> = q.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        URLDecoder.decode(k, "UTF-8") to (if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
    }

    /** A JSON object body, its keys with a lower first letter ("NickName" is kept as "nickName"). */
    private fun parseBody(text: String): JsonObject {
        val el = runCatching { JsonParser.parseString(text) }.getOrNull()
        return if (el != null && el.isJsonObject) lowerKeys(el.asJsonObject) else JsonObject()
    }

    private fun lowerKeys(o: JsonObject): JsonObject = JsonObject().also { n ->
        o.entrySet().forEach { (k, v) -> n.add(k.replaceFirstChar { it.lowercase() }, v) }
    }

    private fun save() {
        stateFile?.writeText(gson.toJson(state))
    }

    private fun obj(parent: JsonObject, name: String): JsonObject =
        parent.getAsJsonObject(name) ?: JsonObject().also { parent.add(name, it) }

    private fun nextId(): Long {
        val n = (state.get("seq")?.asLong ?: 10000000L) + 1
        state.addProperty("seq", n)
        return n
    }

    private fun now() = System.currentTimeMillis()
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())
    private fun timeText() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** A data file; "{url}" in it stands for this server's base URL (files it serves from data/). */
    private fun data(name: String): JsonElement =
        JsonParser.parseString(File(dataDir, "$name.json").readText(Charsets.UTF_8).replace("{url}", url))

    /** The user named by the token or user id that the app sends in its headers or parameters. */
    private fun findUser(ex: HttpExchange, call: Call): JsonObject? {
        val tokens = obj(state, "tokens")
        val users = obj(state, "users")
        for (name in listOf("Authorization", "authToken", "token", "auth-token", "usertoken")) {
            val t = ex.requestHeaders.getFirst(name) ?: call.q(name) ?: continue
            val id = tokens.get(t.removePrefix("Bearer ").trim())?.asString ?: continue
            return users.getAsJsonObject(id)
        }
        for (name in listOf("userId", "uid")) {
            val id = ex.requestHeaders.getFirst(name) ?: call.q(name) ?: continue
            users.getAsJsonObject(id)?.let { return it }
        }
        return null
    }

    private fun uid(c: Call) = c.me().get("userId").asString

    /** A named table of the current user: key -> item. */
    private fun table(c: Call, name: String) = obj(obj(obj(state, "data"), uid(c)), name)

    /** The items a Modify or Set call sends: its "data" array (or JSON text of one), else the body itself. */
    private fun items(c: Call): List<JsonObject> {
        val d = c.b("data") ?: return listOf(c.body)
        val arr = if (d.isJsonPrimitive) JsonParser.parseString(d.asString) else d
        return when {
            arr.isJsonArray -> arr.asJsonArray.filter { it.isJsonObject }.map { lowerKeys(it.asJsonObject) }
            arr.isJsonObject -> listOf(lowerKeys(arr.asJsonObject))
            else -> emptyList()
        }
    }

    /** The first of [names] that the item holds; an id of 0 stands for none. */
    private fun keyOf(item: JsonObject, vararg names: String): String? =
        names.firstNotNullOfOrNull { n -> item.get(n)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() && !(n == "id" && it == "0") } }

    /** Stores each item under its key, stamped with [stampField]; a keyless item gets a new key in [keyField]. */
    private fun upsert(c: Call, name: String, list: List<JsonObject>, keyField: String, stampField: String = "updateDate"): List<JsonObject> {
        val t = table(c, name)
        return list.map { item ->
            val key = keyOf(item, keyField) ?: nextId().also { item.addProperty(keyField, it) }.toString()
            val merged = t.getAsJsonObject(key) ?: JsonObject()
            item.entrySet().forEach { (k, v) -> merged.add(k, v) }
            if (stampField != "lastUpdate" || !merged.has(stampField) || merged.get(stampField).asLong == 0L) merged.addProperty(stampField, now())
            t.add(key, merged)
            merged
        }
    }

    /** Items keyed by uniqueId, taken from another id field they hold, else new. */
    private fun keyed(list: List<JsonObject>, vararg more: String) = list.onEach {
        it.addProperty("uniqueId", keyOf(it, "uniqueId", "uuid", "id", *more) ?: UUID.randomUUID().toString())
    }

    private fun since(c: Call, name: String, stampField: String, after: Long): JsonArray =
        JsonArray().also { a -> table(c, name).entrySet().map { it.value.asJsonObject }.filter { (it.get(stampField)?.asLong ?: 0) > after }.forEach(a::add) }

    private fun all(c: Call, name: String) = JsonArray().also { a -> table(c, name).entrySet().forEach { a.add(it.value) } }

    /** The "Get…" answer of a Set/Get pair: the items changed after updateDate, and the newest stamp. */
    private fun changes(c: Call, name: String, listName: String = "datas") = JsonObject().apply {
        val after = c.str("updateDate")?.toLongOrNull() ?: 0L
        val list = since(c, name, "updateDate", after)
        add(listName, list)
        addProperty("updateDate", list.maxOfOrNull { it.asJsonObject.get("updateDate").asLong } ?: after)
    }

    private fun page(list: List<JsonElement>, index: Int, size: Int) = JsonArray().also { a ->
        list.drop((index.coerceAtLeast(1) - 1) * size).take(size).forEach(a::add)
    }

    private fun coins(u: JsonObject) = u.get("flowerCoin")?.asDouble ?: 0.0

    /** Adds (or takes) coins that the app earns or spends in it, never for money, with a record. */
    private fun addCoins(c: Call, num: Double, title: String): Double {
        val u = c.me()
        if (coins(u) + num < 0) throw Fail(402, "not enough coins")
        u.addProperty("flowerCoin", coins(u) + num)
        val rec = JsonObject().apply {
            addProperty("num", num.toLong().toString()); addProperty("opt", if (num >= 0) "1" else "2")
            addProperty("title", title); addProperty("createTime", timeText()); addProperty("orderId", "")
        }
        upsert(c, "coinRecords", listOf(rec), "id")
        return coins(u)
    }

    private fun route(vararg paths: String, isRaw: Boolean = false, f: (Call) -> Any?) = paths.forEach {
        routes[it.lowercase()] = f
        if (isRaw) raw.add(it.lowercase())
    }

    init {
        user(); accountBook(); room(); circle(); upload()
    }

    // ---- user, config, products, coins ----

    /** The phone number that a one-key token stands for, as the com.g.gysdk stand-in issues it ("gy1." and the number in URL-safe Base64). */
    private fun phoneOf(token: String?): String? = token?.takeIf { it.startsWith("gy1.") }
        ?.let { runCatching { String(java.util.Base64.getUrlDecoder().decode(it.removePrefix("gy1."))) }.getOrNull() }
        ?.takeIf { it.isNotEmpty() && it.all { ch -> ch.isDigit() || ch == '+' } }

    private fun userInfo(u: JsonObject) = JsonObject().apply {
        add("userinfo", u)
        addProperty("isUseGiftCode", u.has("giftCode"))
        add("vip", JsonObject().apply {
            addProperty("isVip", u.get("isVip")?.asBoolean ?: false)
            addProperty("endTime", u.get("vipEndTime")?.asString ?: "")
            addProperty("memberType", u.get("vipType")?.asInt ?: 0)
        })
    }

    private fun user() {
        // The app stores each entry's "config" as the decoded form of Base64 text (ConfigValueDecoder);
        // a JSON value in config.json is sent as its JSON text.
        route("api/User/GetCfg") {
            JsonArray().also { a -> data("config").asJsonArray.forEach { e -> a.add(e.asJsonObject.deepCopy().apply {
                val text = get("config").let { if (it.isJsonPrimitive) it.asString else gson.toJson(it) }
                addProperty("config", java.util.Base64.getEncoder().encodeToString(text.toByteArray())) }) } }
        }
        route("api/User/Login") { c ->
            val op = c.str("opType") ?: ""
            // One-key login (OpType 0) signs in the phone number that its token stands for.
            val ex = (if (op == "0") phoneOf(c.str("loginToken")) else c.str("exID") ?: c.str("loginToken")) ?: throw Fail(400, "exID or loginToken required")
            val logins = obj(state, "logins")
            val users = obj(state, "users")
            val known = logins.get("$op:$ex")?.asString
            val u = known?.let { users.getAsJsonObject(it) } ?: JsonObject().apply {
                val id = nextId().toString()
                addProperty("id", UUID.randomUUID().toString()); addProperty("userId", id)
                addProperty("regType", op.toIntOrNull() ?: 0); addProperty("threeId", ex); addProperty("status", 1)
                addProperty("createTime", timeText()); addProperty("flowerCoin", 0.0); addProperty("isVip", false)
                addProperty("vipType", 0); addProperty("phone", if (op == "0") ex else ""); addProperty("isAllowHouse", 1); addProperty("isAllowQuanzi", 1)
                listOf("icon", "nickName", "sex", "age", "address", "birthDay").forEach { k -> c.b(k)?.let { add(k, it) } }
                users.add(id, this); logins.addProperty("$op:$ex", id)
            }
            val token = UUID.randomUUID().toString().replace("-", "")
            obj(state, "tokens").addProperty(token, u.get("userId").asString)
            u.addProperty("authToken", token)
            u.deepCopy().apply { addProperty("isNewUser", known == null) }
        }
        route("api/User/UserInfo") { c -> userInfo(c.me()) }
        route("api/User/ModifyUserInfo") { c ->
            val u = c.me()
            listOf("icon", "nickName", "sex", "birthDay", "address", "cityCode", "country", "province", "city", "street", "desc")
                .forEach { k -> c.b(k)?.let { u.add(k, it) } }
            true
        }
        route("api/User/LogOff") { c ->
            val id = uid(c)
            obj(state, "users").remove(id); obj(state, "data").remove(id)
            listOf("tokens", "logins").forEach { n -> val o = obj(state, n); o.entrySet().filter { it.value.asString == id }.map { it.key }.forEach(o::remove) }
            true
        }
        route("api/User/DoGiftCode") { c ->
            val u = c.me()
            val code = c.q("code")?.trim().orEmpty()
            if (code.isEmpty() || code == u.get("userId").asString) throw Fail(400, "invalid code")
            if (u.has("giftCode")) throw Fail(400, "a code was used already")
            u.addProperty("giftCode", code)
            code
        }
        // Binds the number that the one-key token stands for; one-key login then signs this user in.
        route("api/User/OneKeyPhoneBind") { c ->
            val u = c.me()
            val phone = phoneOf(c.str("loginToken")) ?: throw Fail(400, "invalid one-key token")
            val logins = obj(state, "logins")
            if (logins.get("0:$phone")?.asString.let { it != null && it != uid(c) }) throw Fail(400, "this number is bound to another account")
            u.get("phone")?.asString?.takeIf { it.isNotEmpty() }?.let { logins.remove("0:$it") }
            u.addProperty("phone", phone)
            logins.addProperty("0:$phone", uid(c))
            true
        }
        // The account-binding request that the Alipay sign-in stand-in is handed: its parameters for this user
        // and their signature (SHA-256 here, no key).
        route("api/User/GetAlipaySign") { c ->
            val param = "apiname=com.alipay.account.auth&app_id=lovinlife&method=alipay.open.auth.sdk.code.get&target_id=${uid(c)}"
            JsonObject().apply {
                addProperty("clientParam", param)
                addProperty("serverSignParam", MessageDigest.getInstance("SHA-256").digest(param.toByteArray()).joinToString("") { "%02x".format(it) })
            }
        }
        route("api/User/PostAuthInfo") { c -> c.me().add("authInfo", c.body); true }
        route("api/User/GoodsLstNew") { c ->
            val d = data("products").asJsonObject
            val type = c.int("type")
            JsonObject().apply {
                add("shipingData", d.get("shipingData"))
                add("goods", JsonArray().also { a -> d.getAsJsonArray("goods").filter { type == 0 || it.asJsonObject.get("flowerNum").asString != "0" }.forEach(a::add) })
            }
        }
        route("api/Order/GetOrderId") { c ->
            c.me()
            val goods = data("products").asJsonObject.getAsJsonArray("goods").map { it.asJsonObject }
                .firstOrNull { it.get("goodsId").asString == c.str("goodsid") } ?: throw Fail(400, "unknown goods")
            val order = JsonObject().apply {
                addProperty("orderId", "LL" + nextId()); addProperty("goodsId", goods.get("goodsId").asString)
                addProperty("price", goods.get("price").asString); addProperty("payType", c.str("payType")); addProperty("state", "unpaid")
            }
            upsert(c, "orders", listOf(order), "orderId")
            order
        }
        // The pay platform's pre-order (SDKPayActivity): an order of its own for the app's order
        // (ExtraData), with the text that the pay SDK is handed. Nothing is ever paid here.
        route("api/paypreorder/getsignstr") { c ->
            c.user = obj(state, "users").getAsJsonObject(c.q("WnlUserId") ?: "") ?: throw Fail(401, "unknown user")
            val order = table(c, "orders").getAsJsonObject(c.q("ExtraData") ?: "") ?: throw Fail(400, "unknown order")
            if (order.get("goodsId").asString != c.q("goodsid")) throw Fail(400, "goods differ from the order's")
            val payOrder = "PO" + nextId()
            val amount = "%.2f".format((order.get("price").asString.toDouble()) / 100)
            upsert(c, "payOrders", listOf(JsonObject().apply {
                addProperty("orderId", payOrder); add("appOrderId", order.get("orderId")); addProperty("payType", c.q("payType")); addProperty("state", "unpaid")
            }), "orderId")
            JsonObject().apply {
                addProperty("orderId", payOrder)
                addProperty("data", if (c.q("payType") == "1") listOf("appid=wxlovinlife", "partnerid=lovinlife", "prepayid=$payOrder", "package=Sign_WNL_WXPay",
                    "noncestr=${UUID.randomUUID().toString().replace("-", "")}", "timestamp=${now() / 1000}").joinToString("<br>")
                else "app_id=lovinlife&out_trade_no=$payOrder&total_amount=$amount&subject=${order.get("goodsId").asString}")
            }
        }
        route("api/User/FlowerLst") { c ->
            // opt 0 lists recharges (records with an order id: none, as nothing is paid here), others all records.
            val opt = c.int("opt")
            val list = all(c, "coinRecords").filter { opt != 0 || it.asJsonObject.get("orderId").asString.isNotEmpty() }.reversed()
            page(list, c.int("pageIndex", 1), c.int("pageSize", 15))
        }
        route("api/User/GetBgmLst") { data("bgm") }
        route("api/User/GetGiftCfg") { data("gifts") }
        route("api/Call/GetCallInfo") { c -> table(c, "callInfo").get("info") ?: JsonObject().apply { addProperty("status", 0); addProperty("cashType", 0) } }
        route("api/Room/GyReport") { c ->
            val reports = obj(state, "installs")
            val did = c.q("did") ?: throw Fail(400, "did required")
            val first = !reports.has(did)
            if (first) reports.add(did, JsonObject().apply { addProperty("did", did); addProperty("time", now()); addProperty("channel", c.q("cid")) })
            reports.getAsJsonObject(did).deepCopy().apply { addProperty("isNew", first) }
        }
        route("api/Room/GetWeather") { c ->
            val code = c.q("citycode") ?: throw Fail(400, "citycode required")
            data("weather").asJsonArray.firstOrNull { it.asJsonObject.get("cityCode").asString == code } ?: throw Fail(404, "no weather for $code")
        }
    }

    // ---- account book ----

    private fun accountBook() {
        route("api/UserAccountBill/Modify") { c ->
            val list = items(c)
            // A bill the app syncs for the first time does today's "tobook" mission.
            if (list.any { keyOf(it, "billId")?.let { id -> !table(c, "bills").has(id) } != false }) missionDone(c, "tobook")
            upsert(c, "bills", list, "billId", "lastUpdate"); true
        }
        route("api/UserAccountBill/GetList") { c -> since(c, "bills", "lastUpdate", c.q("LastUpdate")?.toLongOrNull() ?: 0L) }
        route("api/UserAccountBillTimer/GetList") { c -> all(c, "billTimers").filter { it.asJsonObject.get("actionOpt")?.asInt != 2 } }
        route("api/UserAccountBillTimer/Modify") { c ->
            val opt = c.int("actionOpt")
            val item = c.body.deepCopy()
            // A booking run (CycleAccountBillsManager.update) sends no id: its timer is the one with the
            // same book, category, amount, start, repetition and remark.
            val id = c.str("id") ?: table(c, "billTimers").entrySet().firstOrNull { (_, t) ->
                val timer = t.asJsonObject
                timer.get("actionOpt")?.asInt != 2 && listOf("accountBookId", "type", "beginTime", "repeatType", "remark").all { timer.get(it)?.asString == item.get(it)?.asString } &&
                    timer.get("amount")?.asDouble == item.get("amount")?.asDouble
            }?.key
            if (opt != 0 && (id == null || !table(c, "billTimers").has(id))) throw Fail(404, "no such timer")
            if (opt == 0) { item.addProperty("id", UUID.randomUUID().toString()); item.addProperty("createTime", timeText()) } else item.addProperty("id", id)
            upsert(c, "billTimers", listOf(item), "id")
            true
        }
        route("api/UserAccountBook/GetList") { c ->
            // A user's first list holds one default book, so that bills have a book to go in;
            // deleted books (status 0) are left out.
            if (table(c, "books").size() == 0) upsert(c, "books", listOf(JsonObject().apply {
                addProperty("code", UUID.randomUUID().toString()); addProperty("title", "默认账本")
                addProperty("icon", ""); addProperty("status", 1)
            }), "code")
            all(c, "books").filter { it.asJsonObject.get("status")?.asInt != 0 }
        }
        route("api/UserAccountBook/Modify") { c ->
            val item = c.body.deepCopy()
            if (keyOf(item, "code") == null) item.addProperty("code", UUID.randomUUID().toString())
            upsert(c, "books", listOf(item), "code").first()
        }
        route("api/UserABBudgetConfig/GetList") { c ->
            all(c, "budgets").map { it.asJsonObject }.map { b ->
                JsonObject().apply {
                    add("id", b.get("id")); add("accountBookId", b.get("accountBookId"))
                    addProperty("date", b.get("date").asString); add("money", b.get("money"))
                }
            }
        }
        route("api/UserABBudgetConfig/Modify") { c ->
            val item = c.body.deepCopy()
            item.addProperty("id", "${c.str("accountBookId")}:${c.str("date")}")
            upsert(c, "budgets", listOf(item), "id")
            true
        }
        route("api/UBC/GetList") { c -> all(c, "categories").filter { it.asJsonObject.get("opt")?.asString != "Del" } }
        route("api/UBC/Modify") { c ->
            val item = c.body.deepCopy()
            if (item.get("opt")?.asString != "Add" && keyOf(item, "id") == null) throw Fail(400, "id required")
            upsert(c, "categories", listOf(item), "id")
            true
        }
        route("api/UserABCData/Modify") { c -> upsert(c, "categorySorts", listOf(c.body.deepCopy()), "type"); true }
        route("api/UserABCData/GetList") { c -> all(c, "categorySorts") }
    }

    // ---- rooms, notes, reminders, countdowns, rewards ----

    private fun room() {
        route("api/Room/GetUserRemind") { c -> changes(c, "reminds") }
        route("api/Room/SetUserRemind") { c -> upsert(c, "reminds", keyed(items(c)), "uniqueId").size.toString() }
        route("api/Room/GetUserCountdownDay") { c -> changes(c, "countdowns") }
        route("api/Room/SetUserCountdownDay") { c -> upsert(c, "countdowns", keyed(items(c)), "uniqueId").size.toString() }
        route("api/Room/GetRoomDatasList") { c -> changes(c, "roomData", "roomDatas") }
        route("api/Room/ModifyRoom") { c ->
            upsert(c, "roomData", keyed(items(c), "code", "type"), "uniqueId").size.toString()
        }
        // The material package (a zip of the catalogue's article images), when newer than the app's updateDate.
        route("api/Room/GetMaterialData") { c ->
            val m = data("materials").asJsonObject
            if ((c.str("updateDate")?.toLongOrNull() ?: 0L) < m.get("updateDate").asLong) m else m.apply { add("datas", JsonArray()) }
        }
        route("api/Room/UserNotes") { c ->
            val d = c.str("d") ?: throw Fail(400, "d required")
            if (c.str("contents").isNullOrEmpty()) { table(c, "notes").remove(d); return@route d }
            // The app reads a listed page's day back under "date".
            upsert(c, "notes", listOf(c.body.deepCopy().apply { addProperty("date", d) }), "d")
            d
        }
        route("api/Room/GetUserNotesList") { c -> changes(c, "notes") }
        route("api/Room/GetUserRoomTempletList") { c -> all(c, "templates") }
        route("api/Room/GetRoomTempletHot") { data("templates") }
        route("api/Room/InsertUserRoomTemplet") { c ->
            val item = c.body.deepCopy().apply { addProperty("id", nextId()); addProperty("createTime", timeText()) }
            upsert(c, "templates", listOf(item), "id")
            item.get("id").asLong
        }
        route("api/Room/UpdateUserRoomTemplet") { c ->
            val id = c.str("id") ?: throw Fail(400, "id required")
            if (!table(c, "templates").has(id)) throw Fail(404, "no such template")
            upsert(c, "templates", listOf(c.body.deepCopy()), "id"); id
        }
        route("api/Room/DeleteUserRoomTemplet") { c ->
            val id = c.str("id") ?: throw Fail(400, "id required")
            table(c, "templates").remove(id) ?: throw Fail(404, "no such template"); id
        }
        route("api/Room/GetUserArticleList") { c -> JsonArray().also { a -> table(c, "articles").keySet().forEach { a.add(it.toLong()) } } }
        route("api/Room/GetArticle") { data("articles") }
        route("api/Room/ExchangeArticle") { c ->
            val wanted = c.b("articles")?.let { if (it.isJsonArray) it.asJsonArray.map { e -> e.asString } else it.asString.split(',') } ?: emptyList()
            val articles = data("articles").asJsonObject.getAsJsonArray("article").map { it.asJsonObject }
            val picked = articles.filter { it.get("id").asString in wanted && !table(c, "articles").has(it.get("id").asString) }
            if (picked.isEmpty()) throw Fail(400, "nothing to exchange")
            val left = addCoins(c, -picked.sumOf { it.get("flowerCoin")?.asDouble ?: 0.0 }, "exchange")
            picked.forEach { table(c, "articles").addProperty(it.get("id").asString, now()) }
            left
        }
        route("api/Room/GetNoteBackground") { c -> owned(c, data("note_backgrounds"), "3", "code") }
        route("api/Room/GetNoteStyle") { data("note_styles") }
        route("api/Room/GetNoteFonts") { c -> owned(c, data("note_fonts"), "2", "code") }
        route("api/Room/RemindCharacter") { data("remind_characters") }
        route("api/Room/SetUserPeriod") { c -> table(c, "period").add("period", c.body); true }
        route("api/Room/GetUserPeriod") { c ->
            val p = table(c, "period").getAsJsonObject("period")?.deepCopy() ?: JsonObject()
            p.get("contents")?.takeIf { it.isJsonPrimitive }?.let { t -> runCatching { JsonParser.parseString(t.asString) }.getOrNull()?.let { p.add("contents", it) } }
            p
        }
        // Rewards for watched videos. The coin video pays the coins of products.json's shipingData,
        // perDay times a day; "count" is what is left today.
        route("api/Room/PayCenterShiping") { c ->
            val video = data("products").asJsonObject.getAsJsonObject("shipingData")
            val day = obj(table(c, "videoCoins"), today())
            val left = video.get("perDay").asInt - (day.get("count")?.asInt ?: 0)
            if (left <= 0) throw Fail(400, "no coin videos left today")
            day.addProperty("count", (day.get("count")?.asInt ?: 0) + 1)
            val coins = video.get("coin").asInt
            JsonObject().apply {
                addProperty("coins", coins); addProperty("flowerCoin", addCoins(c, coins.toDouble(), "coin video")); addProperty("count", left - 1)
            }
        }
        // A watched video gets one item: Types 1 an article (Id), 2 a journal font (Code), 3 a journal background (Code).
        route("api/Room/ShipingExchange") { c ->
            val key = when (c.int("types")) {
                1 -> c.str("id")?.also { id ->
                    if (data("articles").asJsonObject.getAsJsonArray("article").none { it.asJsonObject.get("id").asString == id }) throw Fail(404, "no such article")
                    table(c, "articles").addProperty(id, now())
                }
                2 -> c.str("code")
                3 -> c.str("code") ?: c.str("id")
                else -> null
            } ?: throw Fail(400, "nothing to exchange")
            table(c, "exchanged").addProperty("${c.int("types")}:$key", now())
            true
        }
        route("api/Room/GetShipingConfig") { c -> JsonObject().apply { addProperty("locId", c.str("locId")); addProperty("adid", "reward_" + c.str("locId")) } }
        route("api/Room/TodayLotteryCount") { c -> lottery(c, false) }
        route("api/Room/Lottery") { c -> lottery(c, true) }
        route("api/Room/GetBenefitsConfig") { c ->
            val cfg = data("benefits").asJsonObject.deepCopy()
            cfg.addProperty("hasReceived", c.user?.let { table(c, "benefits").has(today()) } ?: false)
            cfg
        }
        route("api/Room/ReceiveBenefitsV2", "api/Room/ReceiveBenefits") { c ->
            if (table(c, "benefits").has(today())) throw Fail(400, "already received today")
            val coin = data("benefits").asJsonObject.get("coin").asDouble
            table(c, "benefits").addProperty(today(), now())
            addCoins(c, coin, "daily gift")
            coin.toLong().toString()
        }
        route("api/Room/ReceiveGift") { c ->
            if (table(c, "gifts").has(today())) false else {
                table(c, "gifts").addProperty(today(), now())
                c.b("articleIds")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { table(c, "articles").addProperty(it.asString, now()) }
                true
            }
        }
        route("api/Missions/GetMissions") { c ->
            val m = data("missions").asJsonObject.deepCopy()
            val done = c.user?.let { table(c, "missions").getAsJsonObject(today()) }
            m.getAsJsonArray("missionsDatas").forEach { cate ->
                cate.asJsonObject.getAsJsonArray("datas").forEach { t ->
                    val o = t.asJsonObject
                    o.addProperty("missionState", done?.get(o.get("code").asString)?.asInt ?: 0)
                }
            }
            m
        }
        route("api/Missions/MissionsState") { c ->
            val code = c.q("extra") ?: throw Fail(400, "extra required")
            val task = data("missions").asJsonObject.getAsJsonArray("missionsDatas").flatMap { it.asJsonObject.getAsJsonArray("datas") }
                .map { it.asJsonObject }.firstOrNull { it.get("code").asString.equals(code, true) } ?: throw Fail(404, "no such mission")
            val day = obj(table(c, "missions"), today())
            val old = day.get(task.get("code").asString)?.asInt ?: 0
            val wanted = c.int("State", old + 1)
            val update = wanted > old && wanted <= 2
            if (update) {
                day.addProperty(task.get("code").asString, wanted)
                // GiveType 1 doubles the reward after a watched video; 2, a VIP's claim, gives four times.
                val times = when (c.int("GiveType")) { 1 -> 2; 2 -> if (c.me().get("isVip")?.asBoolean == true) 4 else 1; else -> 1 }
                if (wanted == 2) addCoins(c, (task.get("coin")?.asDouble ?: 0.0) * times, task.get("title").asString)
            }
            JsonObject().apply { addProperty("state", day.get(task.get("code").asString)?.asInt ?: 0); addProperty("isUpdate", update); addProperty("coins", coins(c.me())) }
        }
    }

    /** The catalogue [list] with "hasOwn" set on the items that the user got for a video (exchange type [types]). */
    private fun owned(c: Call, list: JsonElement, types: String, vararg keys: String): JsonElement = list.deepCopy().also { l ->
        val got = c.user?.let { table(c, "exchanged") } ?: return@also
        l.asJsonArray.forEach { item ->
            val o = item.asJsonObject
            if ((keys.toList() + "id").any { k -> o.get(k)?.let { got.has("$types:${it.asString}") } == true }) o.addProperty("hasOwn", true)
        }
    }

    /** Marks today's mission [code] done (state 1) when it was not yet, as the backend does for what it sees the app do. */
    private fun missionDone(c: Call, code: String) {
        val day = obj(table(c, "missions"), today())
        if ((day.get(code)?.asInt ?: 0) == 0) day.addProperty(code, 1)
    }

    private fun lottery(c: Call, draw: Boolean): JsonObject {
        val cfg = data("lottery").asJsonObject
        val day = obj(table(c, "lottery"), today())
        var count = day.get("count")?.asInt ?: cfg.get("perDay").asInt
        val out = JsonObject()
        if (draw) {
            if (count <= 0) throw Fail(400, "no draws left today", -121)
            // The draw picks one of the catalogue's lottery articles; one that the user already has turns into coins.
            val pick = MessageDigest.getInstance("MD5").digest((c.q("extra") ?: "$count").toByteArray())[0].toInt() and 0xff
            val article = data("articles").asJsonObject.getAsJsonArray("article").map { it.asJsonObject }
                .filter { it.get("isLottery")?.asInt == 1 }.let { it[pick % it.size] }
            val id = article.get("id").asString
            count -= 1
            day.addProperty("count", count)
            out.addProperty("articleId", id.toInt())
            if (article.get("defaultHave")?.asInt == 1 || table(c, "articles").has(id)) {
                val prizes = cfg.getAsJsonArray("coins").map { it.asInt }
                val won = prizes[pick % prizes.size]
                out.addProperty("coins", won)
                out.addProperty("flowerCoin", addCoins(c, won.toDouble(), "lottery"))
            } else table(c, "articles").addProperty(id, now())
        }
        out.addProperty("count", count)
        out.add("shipingData", cfg.get("shipingData"))
        return out
    }

    // ---- circle, guest book ----

    private fun circle() {
        route("api/Yingji/ComicHouseList") { c -> page(data("comic_houses").asJsonArray.toList(), c.int("pageIndex", 1), 10) }
        route("api/Yingji/GetComicHouse") { c ->
            data("comic_houses").asJsonArray.firstOrNull { it.asJsonObject.get("id").asString == c.str("id") } ?: throw Fail(404, "no such comic house")
        }
        route("api/Yingji/SetAllowHouse") { c -> c.me().addProperty("isAllowHouse", c.int("isAllowHouse")); true }
        route("api/Yingji/SetAllowQuanzi") { c -> c.me().addProperty("isAllowQuanzi", c.int("isAllowQuanzi")); true }
        route("api/Yingji/GetRoomDate") { c -> circleMode(c, other(c.str("toUid"))) }
        route("api/Yingji/Follow") { c ->
            val to = other(c.str("toUid")).get("userId").asString
            if (c.int("isFollow") == 1) table(c, "follows").addProperty(to, now()) else table(c, "follows").remove(to)
            true
        }
        route("api/Yingji/Zan") { c ->
            val to = other(c.str("toUid"))
            val likes = obj(obj(state, "likes"), to.get("userId").asString)
            if (likes.has(uid(c))) likes.remove(uid(c)) else likes.addProperty(uid(c), now())
            to.addProperty("zanCount", likes.size().toLong())
            true
        }
        route("api/Yingji/ZanInfos") { c ->
            val likes = obj(obj(state, "likes"), uid(c)).entrySet().sortedByDescending { it.value.asLong }
            val users = obj(state, "users")
            JsonObject().apply {
                add("users", page(likes.mapNotNull { e -> users.getAsJsonObject(e.key)?.let { publicUser(it).apply { addProperty("zanTime", e.value.asLong) } } },
                    c.int("pageindex", 1), c.int("pagesize", 10)))
                addProperty("time", likes.firstOrNull()?.value?.asLong ?: 0L)
            }
        }
        route("api/Yingji/Accusation") { c ->
            val to = other(c.str("toUid")).get("userId").asString
            upsert(c, "reports", listOf(c.body.deepCopy().apply { addProperty("toUid", to) }), "id"); true
        }
        route("api/Yingji/SearchQuanzi") { c ->
            val key = c.str("searchKey").orEmpty()
            val list = obj(state, "users").entrySet().map { it.value.asJsonObject }
                .filter { it.get("isAllowQuanzi")?.asInt != 0 && (key.isEmpty() || (it.get("nickName")?.asString ?: "").contains(key) || it.get("userId").asString == key) }
                .filter { c.int("types") != 2 || table(c, "follows").has(it.get("userId").asString) }
                .map { circleMode(c, it) }
            page(list, c.int("pageindex", 1), c.int("pagesize", 10))
        }
        route("api/GuestBook/DoLeaveMessage") { c ->
            val me = c.me()
            val to = other(c.str("toUserid")).get("userId").asString
            val msg = JsonObject().apply {
                addProperty("id", nextId().toString()); addProperty("content", c.str("content") ?: throw Fail(400, "content required"))
                add("userId", me.get("userId")); add("nickName", me.get("nickName")); add("userIcon", me.get("icon")); add("sex", me.get("sex"))
                addProperty("toUserId", to); addProperty("status", 1); addProperty("createTime", timeText()); addProperty("createTimeLong", now())
            }
            obj(obj(state, "guestBooks"), to).add(msg.get("id").asString, msg)
            JsonObject().apply { add("entity", msg) }
        }
        route("api/GuestBook/GetList") { c ->
            val to = other(c.q("ToUserId")).get("userId").asString
            val me = c.user?.get("userId")?.asString
            val list = obj(obj(state, "guestBooks"), to).entrySet().map { it.value.asJsonObject.deepCopy() }.sortedByDescending { it.get("createTimeLong").asLong }
                .onEach { it.addProperty("isSelf", it.get("userId").asString == me); it.addProperty("isDoDel", me == to || it.get("userId").asString == me) }
            JsonObject().apply {
                add("lst", page(list, c.int("PageIndex", 1), c.int("PageSize", 10)))
                add("lastInfo", list.firstOrNull())
            }
        }
        route("api/GuestBook/DelMessage") { c ->
            val id = c.str("id") ?: throw Fail(400, "id required")
            val book = obj(state, "guestBooks").entrySet().firstOrNull { it.value.asJsonObject.has(id) } ?: throw Fail(404, "no such message")
            val msg = book.value.asJsonObject.getAsJsonObject(id)
            if (book.key != uid(c) && msg.get("userId").asString != uid(c)) throw Fail(403, "not your message")
            book.value.asJsonObject.remove(id); true
        }
        route("api/GuestBook/SelectRedPoint") { c ->
            val msgs = obj(obj(state, "guestBooks"), uid(c)).entrySet().map { it.value.asJsonObject }
            val likes = obj(obj(state, "likes"), uid(c)).entrySet()
            JsonObject().apply {
                addProperty("msgRed", msgs.any { it.get("createTimeLong").asLong > (c.str("createTimeLong")?.toLongOrNull() ?: 0) && it.get("userId").asString != uid(c) })
                addProperty("zanRed", likes.any { it.value.asLong > (c.str("userZanTime")?.toLongOrNull() ?: 0) })
            }
        }
    }

    private fun other(id: String?): JsonObject =
        id?.let { obj(state, "users").getAsJsonObject(it) } ?: throw Fail(404, "no such user")

    private fun publicUser(u: JsonObject) = JsonObject().apply {
        listOf("userId", "nickName", "icon", "sex", "city", "province", "desc", "status", "isAllowHouse", "isAllowQuanzi", "zanCount", "isVip").forEach { k -> u.get(k)?.let { add(k, it) } }
    }

    private fun circleMode(c: Call, u: JsonObject) = JsonObject().apply {
        val id = u.get("userId").asString
        add("user", publicUser(u).apply { addProperty("isZan", c.user?.let { obj(obj(state, "likes"), id).has(uid(c)) } ?: false) })
        val rooms = obj(obj(obj(state, "data"), id), "roomData").entrySet()
        add("room", if (u.get("isAllowHouse")?.asInt == 0) null else JsonObject().apply {
            addProperty("id", id); addProperty("uid", id)
            addProperty("contents", gson.toJson(JsonArray().also { a -> rooms.forEach { a.add(it.value) } }))
        })
        // 0 none, 1 each other, 2 I follow them, 3 they follow me.
        val mine = c.user != null && table(c, "follows").has(id)
        val theirs = c.user != null && obj(obj(obj(state, "data"), id), "follows").has(uid(c))
        addProperty("followState", if (mine && theirs) 1 else if (mine) 2 else if (theirs) 3 else 0)
    }

    // ---- upload token, attribution check, file upload ----

    private fun upload() {
        route("api/DataAttribution/GetQiniuTokenNew", isRaw = true) { c ->
            val bucket = c.str("bucket") ?: "wnlimage"
            val policy = JsonObject().apply {
                addProperty("scope", bucket); addProperty("deadline", now() / 1000 + 3600); addProperty("upUrl", url + "upload")
            }
            val encoded = java.util.Base64.getUrlEncoder().encodeToString(gson.toJson(policy).toByteArray())
            // In this stub the token carries no signature and is checked only by looking it up in
            // the stored state. Qiniu upload tokens, by contrast, are the access key, an HMAC-SHA1
            // signature and the encoded put policy joined by colons, and they are verified with
            // the secret key.
            val token = "backend:" + UUID.randomUUID().toString().replace("-", "") + ":" + encoded
            obj(state, "uploadTokens").add(token, policy)
            JsonObject().apply {
                addProperty("status", 200); addProperty("msg", "success")
                add("data", JsonObject().apply { addProperty("tk", token); addProperty("domain", url + "files/"); addProperty("upUrl", url + "upload") })
            }
        }
        route("api/DataAttribution/Check", isRaw = true) { c ->
            val path = c.str("path") ?: ""
            val key = path.substringAfter(url + "files/", "")
            val stored = key.isNotEmpty() && File(filesDir, key).isFile
            JsonObject().apply {
                addProperty("status", if (stored) 200 else 404); addProperty("path", path)
                addProperty("suggestion", if (stored) "pass" else "block"); addProperty("msg", if (stored) "success" else "no such file")
            }
        }
        route("upload", isRaw = true) { c -> receiveUpload(c) }
    }

    /** A multipart form with token, key and file, as the upload client posts it; keeps the file. */
    private fun receiveUpload(c: Call): JsonObject {
        val type = c.ex.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = ("--" + type.substringAfter("boundary=", "").trim('"')).toByteArray(Charsets.ISO_8859_1)
        if (boundary.size <= 2) throw Fail(400, "multipart form expected")
        val parts = HashMap<String, ByteArray>()
        val text = String(c.raw, Charsets.ISO_8859_1)
        text.split(String(boundary, Charsets.ISO_8859_1)).forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            parts[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        val token = parts["token"]?.toString(Charsets.UTF_8) ?: throw Fail(401, "token required")
        val policy = obj(state, "uploadTokens").getAsJsonObject(token) ?: throw Fail(401, "unknown token")
        if (policy.get("deadline").asLong < now() / 1000) throw Fail(401, "token expired")
        val file = parts["file"] ?: throw Fail(400, "file required")
        // Without a key part, this stub stores the file under "upload/" and a random UUID. A Qiniu
        // form upload without a key instead names the file by the policy's saveKey, or else by the
        // file's hash.
        val key = parts["key"]?.toString(Charsets.UTF_8) ?: ("upload/" + UUID.randomUUID())
        if (key.contains("..")) throw Fail(400, "bad key")
        File(filesDir, key).apply { parentFile.mkdirs(); writeBytes(file) }
        // This stub answers with the plain hex SHA-1 of the bytes. Qiniu instead answers with its
        // etag, a URL-safe Base64 value built from SHA-1 digests of 4 MB blocks.
        val hash = MessageDigest.getInstance("SHA-1").digest(file).joinToString("") { "%02x".format(it) }
        return JsonObject().apply {
            addProperty("key", key); addProperty("hash", hash); addProperty("bucket", policy.get("scope").asString)
            addProperty("url", url + "files/" + key)
        }
    }

    private fun serveFile(ex: HttpExchange, key: String) {
        val f = File(filesDir, URLDecoder.decode(key, "UTF-8")).takeIf { it.isFile } ?: File(dataDir, URLDecoder.decode(key, "UTF-8"))
        if (key.contains("..") || !f.isFile) {
            ex.sendResponseHeaders(404, -1); ex.close(); return
        }
        val bytes = f.readBytes()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
