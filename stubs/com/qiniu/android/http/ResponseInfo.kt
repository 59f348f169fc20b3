// Stand-in for Qiniu's upload answer (com.qiniu.android.http): the HTTP status and body.
package com.qiniu.android.http

class ResponseInfo(val statusCode: Int, val body: String?, val error: String?) {
    val isOK: Boolean get() = statusCode == 200 && error == null
}
