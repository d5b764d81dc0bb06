package pl.weldevo.coreapi.ads

interface IOpenAppAd: OnSplashAd, IAd {
    // An open-app ad counts as active once it has an ad id configured
    fun getActive(): Boolean = getAdId().length > 0
    fun isLoadedAndValid(): Boolean

    /**
     * Open-app ads have no Yandex variant unless an implementer overrides these.
     */
    override fun enableYandex() {}

    override fun getYandexAdId(): String = ""
}
