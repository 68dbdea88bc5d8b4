// Stand-in for Google Mobile Ads, an ad service not rebuilt here: it shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /**
     * Runs the listener at once with no InitializationStatus, which the real listener receives.
     */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

// A plain empty view where the banner would be.
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

open class AdError

class LoadAdError : AdError()

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
