/*
 * Interstitial ads that can also be shown through OnSplashAd.
 */
package pl.weldevo.coreapi.ads

interface IInterstitialAd : IAd, OnSplashAd
