package pl.weldevo.coreapi.ads

interface OnSplashAd {
    /**
     * onFinished always runs, with true when an ad was shown, so callers can go on from it.
     */
    fun showIfCanBeShowed(force: Boolean = false, onFinished: (Boolean) -> Unit)
}
