/*
 * Checks that apiCallToResponse turns a thrown exception into a failed response rather than
 * rethrowing it. A timeout maps to TIMEOUT_ERROR with the default message, a JSONException maps to
 * PARSE_ERROR, and any other exception maps to UNKNOWN_ERROR with an empty message.
 */
package app.net

import com.alibaba.fastjson.JSONObject
import com.solnevik.net.helper.apiCallToResponse
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ApiCallErrorsTest {

    @Test
    fun failedCallsBecomeErrorResponses() = runBlocking {
        val timeout = apiCallToResponse<JSONObject> { throw SocketTimeoutException() }
        assertEquals(ApiError.TIMEOUT_ERROR, timeout.statusCode)
        assertEquals(ApiError.defaultMessage, timeout.message)
        assertFalse(timeout.isSuccess)
        val parse = apiCallToResponse<JSONObject> { throw com.alibaba.fastjson.JSONException("bad") }
        assertEquals(ApiError.PARSE_ERROR, parse.status)
        val other = apiCallToResponse<JSONObject> { throw IllegalStateException() }
        assertEquals(ApiError.UNKNOWN_ERROR, other.status)
        assertEquals("", other.message)
    }
}
