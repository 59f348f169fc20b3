/*
 * Serializable background entry for the hand editor; haved decides from the isShiping flag, VIP
 * status and ownership whether the current account may use it.
 */
package com.solnevik.lovinlife.hand.data

import com.solnevik.lovinlife.page.account.manager.AccountManager
import java.io.Serializable

class HandBackground:Serializable {
    var code:String? = null
    var underImage:String? = null//底部图片
    var upperImage:String? = null//顶部图片
    var color:String? = null//颜色
    var icon:String? = null
    var title:String? = null
    var id:Int = 0
    var cate:Int=0
    private var isShiping:Int?=0
    var hasOwn:Boolean?=false
    fun isShiping():Int?{
        return isShiping;
    }
    fun haved(): Boolean {
        // Only isShiping equal to 1 restricts use: a non-VIP account with hasOwn null gets false,
        // and any other isShiping value gives true.
        if(isShiping?.equals(1) == true){
            return if(AccountManager.isVip){
                true
            }else{
                hasOwn?:false
            }
        }
        return true
    }
    fun setShiping(p:Int?){
        isShiping=p
    }
}
