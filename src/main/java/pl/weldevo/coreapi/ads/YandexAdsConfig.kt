/*
 * Empty marker type with no members.
 */
package pl.weldevo.coreapi.ads

interface YandexAdsConfig
