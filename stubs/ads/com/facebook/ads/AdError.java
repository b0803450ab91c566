// Stand-in for the Audience Network ad service, which is not rebuilt here: only the members the app
// calls. No network: an AdView is a plain placeholder and loadAd reports an error to its listener.
package com.facebook.ads;

public class AdError {
}
