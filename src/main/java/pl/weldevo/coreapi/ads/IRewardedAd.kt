package pl.weldevo.coreapi.ads

interface IRewardedAd : IAd {
    val isLoaded: Boolean

    /**
     * onResult gets true when the user earned the reward.
     */
    fun showRewardedAd(onResult: (Boolean) -> Unit)
}
