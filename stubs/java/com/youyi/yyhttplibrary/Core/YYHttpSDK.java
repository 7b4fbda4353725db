package com.youyi.yyhttplibrary.Core;

import android.content.Context;

/**
 * Stand-in for the maker's HTTP client (not served; its server is not rebuilt): keeps what it is set up with.
 */
public class YYHttpSDK {

    private static final YYHttpSDK instance = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mDeviceId;

    public static YYHttpSDK getInstance() {
        return instance;
    }

    public void init(Context context, String version, String deviceId) {
        mContext = context;
        mVersion = version;
        mDeviceId = deviceId;
    }
}
