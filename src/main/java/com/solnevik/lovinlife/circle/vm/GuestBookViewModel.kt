/*
 * Backs a guest book screen. Each public call builds a JSON or map request, runs it through
 * apiService on the IO dispatcher, turns a thrown or missing reply into an ApiResponse, and
 * publishes results through LiveData. statusLiveData, from StatusViewModel, goes to LOADING before
 * a request and to FAILED or SUCCESS after, except in deleteMessage, which posts no status. Loaded
 * pages go to messageList and commendList, and a new message goes to latestMessage. First-page
 * timestamps are saved in ConfigManager under the companion keys, and every value is set with
 * postValue because the work runs off the main thread.
 */
package com.solnevik.lovinlife.circle.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.LoadState
import com.solnevik.core.LoadStatus
import com.solnevik.core.StatusViewModel
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.circle.mode.GuestBookItemModel
import com.solnevik.lovinlife.circle.mode.GuestBookModel
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.messagecenter.model.CircleCommendModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuestBookViewModel : StatusViewModel() {


  var messageList = MutableLiveData<List<GuestBookItemModel>>()
  var commendList = MutableLiveData<List<CircleCommendModel>>()
  var latestMessage = MutableLiveData<GuestBookItemModel>()
  /**
   * A null or empty toUserid leaves the message for the signed-in user, whose id is taken from
   * AccountManager.
   */
  fun createMessage(toUserid: String?, content: String) {
    statusLiveData.postValue(LoadStatus(LoadState.LOADING))
    viewModelScope.launch(Dispatchers.IO) {

      val response = withContext(Dispatchers.IO) {
        // A thrown call becomes an error response, a missing one an empty response
        val result = runCatching {
          val json = JSONObject().apply {
            put("toUserid", if (toUserid.isNullOrEmpty()) AccountManager.userId else toUserid)
            put("content", content)
          }
          apiService.doLeaveMessage(json)
        }
        val apiResponse: ApiResponse<JSONObject>? = if (result.isSuccess) result.getOrNull()
        else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
        apiResponse ?: ApiResponse()
      }
      // A failed reply sets FAILED and shows the reply's message as a toast. getCommendList and
      // getList set FAILED without a toast.
      if (!response.isSuccess) {
        statusLiveData.postValue(LoadStatus(LoadState.FAILED))
        response.message.showToast()
        return@launch
      }
      // The new message is read from the reply's "entity" object. If it is missing and the parse
      // yields null, latestMessage is left unchanged, yet the status still becomes SUCCESS.
      val item = JSON.parseObject(
        response.data?.getJSONObject("entity")?.toJSONString(), GuestBookItemModel::class.java
      )
      // The new item is given the current user's icon and display name, and isDoDel is set true,
      // before it is posted.
      item?.apply {
        userIcon = AccountManager.user?.icon
        nickName = AccountManager.user?.showNickName
        isDoDel = true
        latestMessage.postValue(this)
      }
      statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
    }
  }

  fun deleteMessage(id: String?) {
    // A null or empty id returns at once, with no request and no status change.
    if (id.isNullOrEmpty()) return
    viewModelScope.launch(Dispatchers.IO) {
      withContext(Dispatchers.IO) {
        val result = runCatching {
          val json = JSONObject().apply { put("id", id) }
          apiService.deleteGuestBookMessage(json)
        }
        val apiResponse: ApiResponse<Boolean>? = if (result.isSuccess) result.getOrNull()
        else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
        apiResponse ?: ApiResponse()
      }
    }
  }

  fun getCommendList(pageIndex: Int) {
    statusLiveData.postValue(LoadStatus(LoadState.LOADING))
    viewModelScope.launch(Dispatchers.IO) {
      val response = withContext(Dispatchers.IO) {
        val result = runCatching {
          val json = JSONObject().apply {
            put("pageindex", pageIndex)
            put("pagesize", 10)
          }
          apiService.getZanInfos(json)
        }
        val apiResponse: ApiResponse<JSONObject>? = if (result.isSuccess) result.getOrNull()
        else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
        apiResponse ?: ApiResponse()
      }
      if (!response.isSuccess) {
        statusLiveData.postValue(LoadStatus(LoadState.FAILED))
        return@launch
      }
      // Likers are read from the "users" array of the reply, and the requested page size is fixed
      // at 10.
      val userList = JSON.parseArray(
        response.data?.getJSONArray("users")?.toJSONString(), CircleCommendModel::class.java
      )
      commendList.postValue(userList)
      statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
      // Only page 1 stores the server "time" value. Any exception while reading or saving it is
      // swallowed, so it cannot change the SUCCESS already posted.
      try {
        val timeLong = response.data?.getLongValue("time")
        if (pageIndex == 1) ConfigManager.put(circleCommendLastTimeKey, timeLong)
      } catch (ex: Exception) {
      }

    }
  }

  fun getList(toUserId: String?, pageIndex: Int) {
    statusLiveData.postValue(LoadStatus(LoadState.LOADING))
    // A null or empty toUserId, or the user's own id, gives true; any other id gives false.
    val isSelf = toUserId.isNullOrEmpty() || toUserId == AccountManager.userId
    viewModelScope.launch(Dispatchers.IO) {
      val response = withContext(Dispatchers.IO) {
        val result = runCatching {
          val json = hashMapOf<String, Any>(
            "PageIndex" to pageIndex,
            "PageSize" to 10,
            "IsSelf" to isSelf,
            "ToUserId" to if (toUserId.isNullOrEmpty()) AccountManager.userId else toUserId
          )
          apiService.getGuestBookList(json)
        }
        val apiResponse: ApiResponse<GuestBookModel>? = if (result.isSuccess) result.getOrNull()
        else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
        apiResponse ?: ApiResponse()
      }
      if (!response.isSuccess) {
        statusLiveData.postValue(LoadStatus(LoadState.FAILED))
        return@launch
      }

      val entity = response.data
      messageList.postValue(entity?.lst)
      statusLiveData.postValue(LoadStatus(LoadState.SUCCESS))
      try {
        // On an empty list, get(0) throws and the empty catch absorbs it, so nothing is saved.
        // Otherwise the first item's createTimeLong is stored, but only for page 1 of the user's
        // own guest book.
        val last = response.data?.lst?.get(0)
        if (pageIndex == 1 && last != null && isSelf) {
          ConfigManager.put(guestBookLastTimeKey, last.createTimeLong)
        }
      } catch (ex: Exception) {
      }
    }
  }

  /**
   * ConfigManager keys for the last-seen times of guest book messages and of likes.
   */
  companion object {
    const val guestBookLastTimeKey = "guest_book_last_message_time"
    const val circleCommendLastTimeKey = "circle_commend_last_message_time"
  }
}
