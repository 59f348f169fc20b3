/*
 * Handles the "payali" and "paywechat" commands sent from web page script by decoding the
 * URL-encoded argString parameter and starting the payment through PayLauncher. The result comes
 * back later: the callback calls the page's payResult function with 1 for success or 2 for
 * failure, then reports to the web view's interceptor through notifyPayFinish. A decoding or
 * parsing error reports 2 at once.
 */
package com.solnevik.webpay;

import com.alibaba.fastjson.JSONObject;
import com.solnevik.webview.CommonWebView;
import com.solnevik.webview.protocol.handler.AbstractCommandHandler;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayCommandHandler extends AbstractCommandHandler {

    public static final String COMMAND_PAY_WECHAT = "paywechat";

    public static final String COMMAND_PAY_ALI = "payali";


    public PayCommandHandler(){
        registeCommand(COMMAND_PAY_WECHAT);
        registeCommand(COMMAND_PAY_ALI);
    }

    /**
     * JS处理命令
     */
    @Override
    public Object handleCommand(CommonWebView webView, String commandName, JSONObject request, JSONObject params) {
        if(COMMAND_PAY_ALI.equalsIgnoreCase(commandName)){
            payAli(webView,commandName,request,params);
        }else if(COMMAND_PAY_WECHAT.equalsIgnoreCase(commandName)){
            payWechat(webView,commandName,request,params);
        }
        return null;
    }

    private void payWechat(final CommonWebView webView, final String commandName, final JSONObject request, final JSONObject params) {
        String argString = params.getString("argString");
        try {
            argString = URLDecoder.decode(argString,"utf-8");
            String extraInfo = "";
            String[] args = null;
            // Text after a "<p>" marker is extra data handed back with the result. When nothing
            // follows the marker, split yields one element and argString keeps the marker.
            if(argString.contains("<p>")){
                args = argString.split("<p>");
                if(args.length >= 2) {
                    argString = args[0];
                    extraInfo = args[1];
                }
            }
            // Example: "appid=a<br>package=x_WNL_y" gives {appid=a, package=x_WNL_y}. A piece
            // without exactly one "=" is dropped, so an "=" inside a value must travel as "_WNL_",
            // which PayLauncher turns back into "=".
            args = argString.split("<br>");
            Map<String,String> map = new HashMap<String, String>();
            for(int i = 0; i < args.length; i++) {
                String[] pair = args[i].split("=");
                if(pair.length == 2)
                    map.put(pair[0], pair[1]);
            }
            PayLauncher.payWechat(
                    webView.getWebViewInterceptor().getActivity(), map, extraInfo, new PayCallback() {
                        @Override
                        public void onPayResult(int code, PayResult result, Object extra) {
                            // The page's flag comes from result.getStatusFlag(), not from code.
                            webView.evaluateJs("payResult(" + result.getStatusFlag() + ")");
                            notifyPayFinish(webView,code,result,String.valueOf(extra));
                        }
                    });
        } catch (Exception e) {
            // A null argString or a bad encoding throws before any payment starts, and the page
            // gets failure flag 2.
            e.printStackTrace();
            webView.evaluateJs("payResult(2)");
        }
    }

    public void payAli(final CommonWebView webView,String commandName, JSONObject request, JSONObject params){
        String argString = params.getString("argString");
        try {
            argString = URLDecoder.decode(argString,"utf-8");
            // Unlike payWechat the default is null, so String.valueOf hands notifyPayFinish the
            // string "null" when no extra was sent.
            String extraInfo = null;
            String[] args = null;
            if(argString.contains("<p>")){
                args = argString.split("<p>");
                if(args.length >= 2) {
                    argString = args[0];
                    extraInfo = args[1];
                }
            }
            PayLauncher.payAlipay(webView.getWebViewInterceptor().getActivity(), argString, extraInfo, new PayCallback() {
                @Override
                public void onPayResult(int code, PayResult result, Object extra) {
                    webView.evaluateJs("payResult(" + result.getStatusFlag() + ")");
                    notifyPayFinish(webView, code, result, String.valueOf(extra));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            webView.evaluateJs("payResult(2)");
        }
    }

    /**
     * Passes the memo, or "" when there is no result, and the success flag to the interceptor;
     * nothing happens when the web view has no interceptor.
     */
    public void notifyPayFinish(CommonWebView webView, int code, PayResult result, String extra){
        if (webView.getWebViewInterceptor() != null) {
            webView.getWebViewInterceptor().onPayFinish(code,
                    result==null?"":result.memo,
                    result!=null&&result.isSuccess(), extra);
        }
    }

}
