package com.youyi.yyviewsdklibrary;

import android.content.Context;

/**
 * Stand-in for the maker's view library (not served): keeps the application context for its toasts.
 */
public class YYSDK {

    private static final YYSDK instance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
