package com.unity3d.ads.metadata;

import android.content.Context;

/**
 * Stand-in for the Unity Ads SDK's PlayerMetaData, which is not served here.
 */
public class PlayerMetaData {
    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
    }

    /**
     * Stores nothing, unlike the SDK's commit.
     */
    public void commit() {
    }
}
