/*
 * Loads the background music list, picks which track to flag or play, and drives one looping
 * AsyncPlayer from the selection stored in Configure. asyncMusicList requests the list on the IO
 * dispatcher and falls back to the list cached in Configure on a failed request, empty data or an
 * exception; otherwise it caches and returns the fresh list. play downloads the track file, stops
 * the current sound at once, waits 300 ms and starts looping playback, while stop queues a stop
 * after an optional 300 ms wait. registerLifecycleObserver ties stop and play to the app process
 * going to background and foreground. Every play and stop call returns before its coroutine has
 * done its work.
 */
package com.solnevik.lovinlife.page.account.manager

import android.media.AsyncPlayer
import android.media.AudioAttributes
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.net.ApiError
import app.net.ApiResponse
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.net.FileDownloader
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.model.BackGroundMusicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 背景音乐管理器（单例）
 * 用于管理APP背景音乐的加载、播放和生命周期
 */
class BackgroundMusicManager {

    /**
     * Created on first use and shared by every play and stop call, so one looping track sounds at
     * a time.
     */
    private val asyncPlayer by lazy { AsyncPlayer("background_music") }

    /**
     * 加载背景音乐列表，并尝试恢复上次选择的音乐
     */
    fun asyncMusicList(callback: ((List<BackGroundMusicModel>?) -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                // 请求异常时转换为错误响应，结果为空时使用默认响应
                val result = runCatching { apiService.getBgmList() }
                // runCatching turns a thrown request into an ApiError result, and a null
                // successful result becomes an empty ApiResponse on the next line.
                val apiResponse = if (result.isSuccess) result.getOrNull() else ApiError.fromThrowable(result.exceptionOrNull()).toResult()
                apiResponse ?: ApiResponse()
            }
            // On a failed response or an empty list, the callback gets the list Configure already
            // holds, which may come from an earlier load.
            if (!response.isSuccess) {
                callback?.invoke(Configure.getBackgroundMusicList())
                return@launch
            }
            val musicList = response.data
            if (musicList.isNullOrEmpty()) {
                callback?.invoke(Configure.getBackgroundMusicList())
                return@launch
            }
            try {
                val configureMusic = Configure.getSelectedBackgroundMusic()
                // The saved choice is kept if it is not VIP, or if the account is VIP. Matching
                // uses ==, so it relies on BackGroundMusicModel's equals. This branch only sets
                // the flags and does not start playback.
                if (configureMusic != null && (!configureMusic.vip() || (configureMusic.vip() && AccountManager.isVip))) {
                    val model = musicList.firstOrNull {
                        it == configureMusic
                    }
                    model?.apply {
                        isCheck = true
                    }
                    model?.apply {
                        isListening = true
                    }
                } else {
                    // 没有可用的免费音乐时，仍按已选音乐处理
                    val model = musicList.firstOrNull {
                        !it.vip()
                    }?.apply {
                        isCheck = true
                    }?.apply {
                        isListening = true
                    } ?: configureMusic
                    play(model)
                }
                // The fresh list is cached with its flags before the callback runs, so later
                // fallbacks return it.
                Configure.setBackgroundMusicList(musicList)
                callback?.invoke(musicList)
            } catch (e: Exception) {
                callback?.invoke(Configure.getBackgroundMusicList())
            }
        }
    }

    fun playCurrent(){
        play(Configure.getSelectedBackgroundMusic())
    }

    /**
     * Starts the saved track from the cache at once, then refreshes the list. The refresh may
     * switch to a free track if the saved one is no longer allowed.
     */
    fun playCurrentAndLoad(){
        play(Configure.getSelectedBackgroundMusic())
        asyncMusicList()
    }

    fun play(music:BackGroundMusicModel?){
        // A null track or a disabled music setting turns this call into a stop.
        if(music == null||!Configure.isEnableBackgroundMusic()){
            stop()
            return
        }
        GlobalScope.launch(Dispatchers.IO){
            // If the download yields no file, the coroutine ends before stop(false), so the
            // current track keeps playing.
            val file = FileDownloader.downloadFile(music.url, "background_music", music.getFileName()) ?: return@launch
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            // The old track stops without a wait, and the new one starts 300 ms later. The true
            // argument makes the file loop.
            stop(false)
            delay(300)
            asyncPlayer.play(BaseApp.instance, Uri.fromFile(file), true, audioAttributes)
        }
    }

    /**
     * 注册生命周期观察者
     * 用于在APP前后台切换时自动停止/恢复音乐
     */
    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : androidx.lifecycle.LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
                stop()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
                play(Configure.getSelectedBackgroundMusic())
            }
        })
    }

    /**
     * By default the stop waits 300 ms. play passes false because it already waits 300 ms before
     * starting the next track.
     */
    fun stop(delay:Boolean = true) {
        GlobalScope.launch(Dispatchers.IO){
            if(delay){
                delay(300)
            }
            asyncPlayer.stop()
        }
    }

    /**
     * getInstance returns one lazily created manager for the whole process.
     */
    companion object {
        private val instanceHolder by lazy { BackgroundMusicManager() }
        fun getInstance() = instanceHolder
    }
}
