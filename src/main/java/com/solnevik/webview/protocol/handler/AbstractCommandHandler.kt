/*
 * A handler adds names with registeCommand. CommonWebView asks handles, which matches the name
 * case-insensitively, then calls handleCommand with the parsed request and its params.
 */
package com.solnevik.webview.protocol.handler

import com.solnevik.webview.CommonWebView
import com.alibaba.fastjson.JSONObject

/** Handles the page commands it registers (CommonWebView.send). */
abstract class AbstractCommandHandler {
    protected val commands = LinkedHashSet<String>()

    fun registeCommand(commandName: String) {
        commands.add(commandName)
    }

    fun handles(commandName: String) = commands.any { it.equals(commandName, true) }

    abstract fun handleCommand(
        webView: CommonWebView, commandName: String, request: JSONObject, params: JSONObject
    ): Any?
}
