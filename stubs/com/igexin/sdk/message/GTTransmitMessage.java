// Stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message): a pass-through
// push message with its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String taskId, messageId, payloadId, appid, pkgName, clientId;
    private byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String appid, String pkgName, String clientId, String payloadId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.appid = appid;
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getTaskId() { return taskId; }
    public String getMessageId() { return messageId; }
    public String getPayloadId() { return payloadId; }
    public String getAppid() { return appid; }
    public String getPkgName() { return pkgName; }
    public String getClientId() { return clientId; }
    public byte[] getPayload() { return payload; }
}
