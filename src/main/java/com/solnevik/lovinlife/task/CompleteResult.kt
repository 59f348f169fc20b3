package com.solnevik.lovinlife.task

/**
 * @param success Boolean 成功标志
 * @param message String 提示信息
 * @param resultCode Int 结果码
 * */
data class CompleteResult(
    var success : Boolean = false,
    var message : String? = "",
    var resultCode : Int = 0
){
    /**
     * resultCode is printed under the label "r".
     */
    override fun toString(): String {
        return "CompleteResult(success=$success, message=$message, r=$resultCode)"
    }
}
