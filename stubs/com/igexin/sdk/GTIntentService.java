// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk): the service that push
// callbacks are delivered to. No push server runs here, so nothing calls them but a test.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmd) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }
}
