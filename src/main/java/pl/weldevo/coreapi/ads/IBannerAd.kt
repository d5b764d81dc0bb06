/*
 * Marker for banner ads; it adds nothing to IAd.
 */
package pl.weldevo.coreapi.ads

interface IBannerAd : IAd
