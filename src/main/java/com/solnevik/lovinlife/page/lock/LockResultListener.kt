/*
 * Declares one callback that receives a result as a string.
 */
package com.solnevik.lovinlife.page.lock

interface LockResultListener {

    fun onResult(result: String)

}
