/*
 * Starts activity T for a logged-in user and sends anyone else to LoginActivity. On both paths the
 * target Intent is built first and handed to action. When logged out, it is attached to the login
 * Intent as the whenLaunchIntent extra. The Activity version can add a shared-element scene
 * transition, while the Context version starts the Intent with no options.
 */
package com.solnevik.lovinlife.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import kotlin.Pair

/**
 * 判断用户是否登录，用户登录成功跳转指定页面
 * */
inline fun<reified T : Activity> Activity.launchWhenLogged(
    sharedElements:Array<Pair<View,String>> = arrayOf(),
    action:(Intent)->Unit = {}){
    if (!AccountManager.isLoggedIn){
        val newIntent = Intent(this,T::class.java)
        action(newIntent)
        val login = Intent(this, LoginActivity::class.java)
        // Shared elements are not used on this path; only the target intent and its extras are
        // passed along.
        login.putExtra("whenLaunchIntent", newIntent)
        startActivity(login)
        return
    }
    val tlz = sharedElements.copyOf()
    val newIntent = Intent(this,T::class.java)
    action(newIntent)
    if (tlz.isNotEmpty()){
        // Kotlin Pairs are converted to androidx Pairs, which makeSceneTransitionAnimation
        // expects; for example, one (imageView, "cover") entry becomes a single shared element.
        val sharedState = tlz.map { androidx.core.util.Pair.create(it.first,it.second) }
        val op = ActivityOptionsCompat.makeSceneTransitionAnimation(this,*sharedState.toTypedArray())
        startActivity(newIntent,op.toBundle())
    } else {
        startActivity(newIntent)
    }
}


/**
 * 判断用户是否登录，用户登录成功跳转指定页面
 * */
inline fun<reified T : Activity>  Context.launchWhenLogged(
    action:(Intent)->Unit = {}){
    if (!AccountManager.isLoggedIn){
        val newIntent = Intent(this,T::class.java)
        action(newIntent)
        val login = Intent(this,LoginActivity::class.java)
        // Unlike the Activity version, this one takes no shared elements, so the target is always
        // started without transition options.
        login.putExtra("whenLaunchIntent", newIntent)
        startActivity(login)
        return
    }
    val newIntent = Intent(this,T::class.java)
    action(newIntent)
    startActivity(newIntent)
}
