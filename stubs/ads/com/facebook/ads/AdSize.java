// Stand-in for the Audience Network ad service, which is not rebuilt here: only the members the app
// calls. No network: an AdView is a plain placeholder and loadAd reports an error to its listener.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
