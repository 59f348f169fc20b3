// Stand-in for the Pangle ad SDK's portrait ad activity (com.bytedance.sdk.openadsdk): ads are a
// service not rebuilt, and this screen is never started.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
