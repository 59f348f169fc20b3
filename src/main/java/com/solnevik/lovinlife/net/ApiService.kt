/*
 * Declares the app's Retrofit endpoints, one suspend method per HTTP request, so callers await
 * each result inside a coroutine. Most methods wrap their payload in ApiResponse and decode it
 * either into a model class or into fastjson JSONObject and JSONArray values that callers read by
 * key. Request data goes out as a JSON body, as a raw okhttp RequestBody, or as query parameters,
 * and a few endpoints take both a body and a query. Paths without a leading slash resolve relative
 * to the base URL, paths with one resolve from the host root, and the two full URLs ignore the
 * base URL entirely.
 */
package com.solnevik.lovinlife.net

import app.net.ApiResponse
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.agenda.model.RemindCharacter
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.circle.mode.GuestBookModel
import com.solnevik.lovinlife.hand.data.HandBackground
import com.solnevik.lovinlife.hand.data.HandStyle
import com.solnevik.lovinlife.hand.data.TextStyle
import com.solnevik.lovinlife.page.account.model.BackGroundMusicModel
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.accountbook.model.BillMonthModel
import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.coins.model.CoinRecordModel
import com.solnevik.lovinlife.page.cycleaccounts.model.AccountBillTimerModel
import com.solnevik.lovinlife.page.manga_house.model.MangaHouseModel
import com.solnevik.lovinlife.pay.model.LovinProductResult
import com.solnevik.lovinlife.scene.data.SceneData
import com.solnevik.lovinlife.task.TaskResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from these annotations; the HTTP verb and path
 * come only from each annotation, and the Kotlin method name has no effect on the request.
 */
interface ApiService {
    @GET("api/User/GetCfg")
    suspend fun getConfig(): ApiResponse<JSONArray>

    /**
     * A RequestBody parameter is sent unchanged, without passing through a converter, so its
     * content type and encoding are whatever the caller built.
     */
    @POST("api/User/Login")
    suspend fun login(@Body json: RequestBody): ApiResponse<UserInfoModel>

    @POST("api/User/UserInfo")
    suspend fun getUserInfo(): ApiResponse<JSONObject>

    @POST("api/User/ModifyUserInfo")
    suspend fun modifyUserInfo(@Body jsonObject: RequestBody): ApiResponse<Boolean>

    /**
     * Omitting type still sends type=0, because a Kotlin default is a real value and Retrofit
     * leaves out a query parameter only when its value is null.
     */
    @GET("api/User/GoodsLstNew")
    suspend fun getProductList(@Query("type") type: Int = 0): ApiResponse<LovinProductResult>

    /**
     * With the defaults the request carries pageIndex=1, pageSize=15 and opt=0, so callers usually
     * pass only the page number to move forward.
     */
    @GET("api/User/FlowerLst")
    suspend fun getCoinRecordList(
        @Query("pageIndex") pageIndex: Int = 1,
        @Query("pageSize") pageSize: Int = 15,
        @Query("opt") opt: Int = 0
    ): ApiResponse<List<CoinRecordModel>>

    @GET("api/User/GetBgmLst")
    suspend fun getBgmList(): ApiResponse<List<BackGroundMusicModel>>

    @GET("api/User/GetGiftCfg")
    suspend fun getGiftConfig(): ApiResponse<JSONArray>

    @GET("api/User/GetAlipaySign")
    suspend fun getAlipaySign(): ApiResponse<JSONObject>

    @GET("api/User/LogOff")
    suspend fun logOff(): ApiResponse<Boolean>

    /**
     * The payload type is Any, so the compiler knows nothing about its shape and callers must
     * check its type before using it.
     */
    @GET("api/User/DoGiftCode")
    suspend fun redeemGiftCode(@Query("code") code: String): ApiResponse<Any>

    /**
     * Unlike the RequestBody methods above, a JSONObject body is serialized by the converter
     * configured on the Retrofit instance.
     */
    @POST("api/User/OneKeyPhoneBind")
    suspend fun oneKeyPhoneBind(@Body jsonObject: JSONObject): ApiResponse<Boolean>

    @POST("api/User/PostAuthInfo")
    suspend fun postAuthInfo(@Body jsonObject: JSONObject): ApiResponse<Boolean>

    @GET("api/Room/GetUserArticleList")
    suspend fun getUserArticleList(): ApiResponse<JSONArray>

    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped, unlike the api/... paths that lack the slash.
     */
    @GET("/api/Room/GetNoteBackground")
    suspend fun getNoteBackgrounds(): ApiResponse<ArrayList<HandBackground>>

    @GET("/api/Room/GetNoteStyle")
    suspend fun getNoteStyles(): ApiResponse<ArrayList<HandStyle>>

    @GET("/api/Room/GetNoteFonts")
    suspend fun getNoteFonts(): ApiResponse<ArrayList<TextStyle>>

    @GET("api/Room/GetUserRoomTempletList")
    suspend fun getRoomTempletList(): ApiResponse<JSONArray>

    @GET("api/Room/GetRoomTempletHot")
    suspend fun getRoomTempletHot(): ApiResponse<JSONArray>

    @GET("/api/Room/RemindCharacter")
    suspend fun getRemindCharacters(): ApiResponse<ArrayList<RemindCharacter>>

    /**
     * This call reads data but is still a POST, so its filter goes in a JSON body instead of the
     * query string.
     */
    @POST("/api/Room/GetUserNotesList")
    suspend fun getUserNotesList(@Body json: JSONObject): ApiResponse<JSONObject>

    @POST("api/Room/UserNotes")
    suspend fun postUserNotes(@Body json: JSONObject): ApiResponse<String>

    @POST("/api/Room/GetMaterialData")
    suspend fun getMaterialData(@Body json: JSONObject): ApiResponse<JSONObject>

    /**
     * The extra value is URL-encoded by Retrofit and appended as a query parameter.
     */
    @GET("api/Room/PayCenterShiping")
    suspend fun payCenterShipping(@Query("extra") extra: String): ApiResponse<JSONObject>

    /**
     * The payload is a Long, while the delete and update calls that follow return a String.
     */
    @POST("api/Room/InsertUserRoomTemplet")
    suspend fun insertUserRoomTemplet(@Body json: JSONObject): ApiResponse<Long>

    @POST("api/Room/DeleteUserRoomTemplet")
    suspend fun deleteUserRoomTemplet(@Body json: JSONObject): ApiResponse<String>

    @POST("api/Room/UpdateUserRoomTemplet")
    suspend fun updateUserRoomTemplet(@Body json: JSONObject): ApiResponse<String>

    /**
     * A single POST carries both the JSON body and the extra query parameter.
     */
    @POST("api/Room/ShipingExchange")
    suspend fun exchangeShipping(@Body json: JSONObject, @Query("extra") extra: String): ApiResponse<Boolean>

    @POST("api/Room/GetShipingConfig")
    suspend fun getShippingConfig(@Body json: JSONObject): ApiResponse<JSONObject>

    @GET("api/Room/Lottery")
    suspend fun getLottery(@Query("extra") extra: String): ApiResponse<JSONObject>

    @GET("api/Room/TodayLotteryCount")
    suspend fun getTodayLotteryCount(): ApiResponse<JSONObject>

    @POST("api/Room/ReceiveGift")
    suspend fun receiveGift(@Body json: JSONObject?): ApiResponse<Boolean>

    /**
     * A null extra drops the parameter from the URL altogether instead of sending an empty value.
     */
    @GET("api/Room/ReceiveBenefitsV2")
    suspend fun receiveBenefitsV2(@Query("extra") extra: String?): ApiResponse<String>

    @GET("api/Room/ReceiveBenefits")
    suspend fun receiveBenefits(): ApiResponse<String>

    @GET("api/Room/GetArticle")
    suspend fun getArticle(): ApiResponse<SceneData>

    @GET("api/Room/GetWeather")
    suspend fun getWeather(@Query("citycode") citycode: String): ApiResponse<JSONObject>

    @POST("api/Room/SetUserPeriod")
    suspend fun setUserPeriod(@Body json: RequestBody?): ApiResponse<Boolean>


    @GET("api/UBC/GetList")
    suspend fun getUbcList(): ApiResponse<JSONArray>

    @POST("api/UBC/Modify")
    suspend fun modifyUbc(@Body json: JSONObject): ApiResponse<Boolean>

    @GET("api/Room/GetBenefitsConfig")
    suspend fun getBenefitsConfig(): ApiResponse<JSONObject>

    @GET("api/Room/GetUserPeriod")
    suspend fun getUserPeriod(): ApiResponse<JSONObject>

    /**
     * Despite its name, this issues a GET to MissionsState; a null extra or state leaves that
     * parameter out, while GiveType is always sent and defaults to 0.
     */
    @GET("api/Missions/MissionsState")
    suspend fun completeTask(
        @Query("extra") extra: String?,
        @Query("State") state: Int?,
        @Query("GiveType") giveType: Int = 0
    ): ApiResponse<JSONObject>

    @GET("api/Missions/GetMissions")
    suspend fun getMissions(): ApiResponse<TaskResult>

    @POST("/api/Room/ModifyRoom")
    suspend fun modifyRoom(@Body json: JSONObject): ApiResponse<String>

    /**
     * A full URL overrides the base URL here, and the return type is a bare JSONObject instead of
     * ApiResponse, so callers read this host's own response fields directly.
     */
    @POST("https://data.example/api/DataAttribution/GetQiniuTokenNew")
    suspend fun getQiniuToken(@Body body: RequestBody?): JSONObject

    /**
     * It uses the same host and the same unwrapped JSONObject reply as getQiniuToken.
     */
    @POST("https://data.example/api/DataAttribution/Check")
    suspend fun checkDataAttribution(@Body json: JSONObject): JSONObject

    @GET("api/Call/GetCallInfo")
    suspend fun getCallInfo(): ApiResponse<JSONObject>

    /**
     * Only the page index goes into the query; no page size is sent.
     */
    @GET("api/Yingji/ComicHouseList")
    suspend fun getComicHouseList(@Query("pageIndex") pageIndex: Int): ApiResponse<List<MangaHouseModel>>

    @POST("api/Yingji/GetComicHouse")
    suspend fun getComicHouse(@Body json: JSONObject): ApiResponse<MangaHouseModel>

    @GET("api/Room/GyReport")
    suspend fun getGyReport(): ApiResponse<JSONObject>

    @POST("api/Yingji/GetRoomDate")
    suspend fun getRoomDate(@Body json: JSONObject): ApiResponse<CircleMode>

    @POST("api/Yingji/Zan")
    suspend fun zan(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/Yingji/ZanInfos")
    suspend fun getZanInfos(@Body json: JSONObject): ApiResponse<JSONObject>

    @POST("api/Yingji/Accusation")
    suspend fun reportAccusation(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/Yingji/Follow")
    suspend fun followCircle(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/Yingji/SearchQuanzi")
    suspend fun searchCircle(@Body json: JSONObject): ApiResponse<List<CircleMode>>

    @POST("api/Yingji/SetAllowHouse")
    suspend fun setAllowHouse(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/Yingji/SetAllowQuanzi")
    suspend fun setAllowCircle(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/UserAccountBill/Modify")
    suspend fun modifyAccountBill(@Body json: JSONObject): ApiResponse<Boolean>

    /**
     * Unlike the other GetList calls in this group, this one sends a LastUpdate value as a query
     * parameter.
     */
    @GET("api/UserAccountBill/GetList")
    suspend fun getAccountBillList(@Query("LastUpdate") lastUpdate: Long): ApiResponse<List<BillRecordModel>>

    @GET("api/UserAccountBillTimer/GetList")
    suspend fun getAccountBillTimerList(): ApiResponse<List<AccountBillTimerModel>>

    @POST("api/UserAccountBillTimer/Modify")
    suspend fun modifyAccountBillTimer(@Body json: JSONObject): ApiResponse<Boolean>

    @GET("api/UserAccountBook/GetList")
    suspend fun getAccountBookList(): ApiResponse<List<AccountBookModel>>

    /**
     * This returns the saved AccountBookModel, whereas the other Modify calls in this group return
     * a Boolean.
     */
    @POST("api/UserAccountBook/Modify")
    suspend fun modifyAccountBook(@Body json: JSONObject): ApiResponse<AccountBookModel>

    @GET("api/UserABBudgetConfig/GetList")
    suspend fun getBudgetConfigList(): ApiResponse<List<BillMonthModel>>

    @POST("api/UserABBudgetConfig/Modify")
    suspend fun modifyBudgetConfig(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/UserABCData/Modify")
    suspend fun modifyAbData(@Body json: JSONObject): ApiResponse<Boolean>

    @GET("api/UserABCData/GetList")
    suspend fun getAbDataList(): ApiResponse<JSONArray>

    @POST("api/GuestBook/DoLeaveMessage")
    suspend fun doLeaveMessage(@Body json: JSONObject): ApiResponse<JSONObject>

    /**
     * Each map entry becomes its own query parameter, with the value converted to text (toString
     * by default), so the caller chooses every parameter name and value.
     */
    @GET("api/GuestBook/GetList")
    suspend fun getGuestBookList(@QueryMap params: HashMap<String, Any>?): ApiResponse<GuestBookModel>

    @POST("api/GuestBook/DelMessage")
    suspend fun deleteGuestBookMessage(@Body json: JSONObject): ApiResponse<Boolean>

    @POST("api/GuestBook/SelectRedPoint")
    suspend fun selectGuestBookRedPoint(@Body json: JSONObject): ApiResponse<JSONObject>

    @POST("api/Order/GetOrderId")
    suspend fun getOrderId(@Body json: RequestBody): ApiResponse<JSONObject>

    /**
     * The payload is a bare number, decoded as a Double, not an object.
     */
    @POST("/api/Room/ExchangeArticle")
    suspend fun exchangeArticle(@Body json: JSONObject): ApiResponse<Double>

    @POST("/api/Room/GetUserRemind")
    suspend fun getUserRemind(@Body json: JSONObject): ApiResponse<JSONObject>

    @POST("/api/Room/SetUserRemind")
    suspend fun setUserRemind(@Body json: JSONObject): ApiResponse<String>

    @POST("/api/Room/GetUserCountdownDay")
    suspend fun getUserCountdownDay(@Body json: JSONObject): ApiResponse<JSONObject>

    @POST("/api/Room/SetUserCountdownDay")
    suspend fun setUserCountdownDay(@Body json: JSONObject): ApiResponse<String>

    /**
     * As with the other leading-slash Room calls, this resolves from the host root; the list
     * arrives inside a JSONObject, so callers pull the entries out by key.
     */
    @POST("/api/Room/GetRoomDatasList")
    suspend fun getRoomDataList(@Body json: JSONObject): ApiResponse<JSONObject>

}
