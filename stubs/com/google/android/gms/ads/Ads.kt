// Stand-in for Google Mobile Ads (not served with this API): the called members only. It serves no ads.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    fun initialize(context: Context) {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class AdListener {
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdLoaded() {}
    open fun onAdLeftApplication() {}
    open fun onAdClicked() {}
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    /**
     * Never true here, unlike a loaded real InterstitialAd.
     */
    val isLoaded = false
    fun loadAd(request: AdRequest) {}
    fun show() {}
    fun setAdListener(listener: AdListener) {}
}
