// Stand-in for the Getui push SDK's PushConsts (com.igexin.sdk): the result code that setTag
// gives when it takes the tags, the one value the app reads.
package com.igexin.sdk;

public class PushConsts {
    public static final int SETTAG_SUCCESS = 0;
}
