package com.solnevik.webview.protocol.handler

import com.solnevik.webview.CommonWebView
import com.alibaba.fastjson.JSONObject

/** Handles the page commands it registers; handleCommand's result goes back to the page. */
abstract class AbstractCommandHandler {
    protected val commands = LinkedHashSet<String>()

    fun registeCommand(commandName: String) {
        commands.add(commandName)
    }

    abstract fun handleCommand(
        webView: CommonWebView, commandName: String, request: JSONObject, params: JSONObject
    ): Any?
}
