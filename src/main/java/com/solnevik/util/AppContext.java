package com.solnevik.util;

import android.content.Context;

/**
 * Holds the application context for static access.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Context getContext(){
        // Returns null until setContext is first called.
        return context;
    }
}
