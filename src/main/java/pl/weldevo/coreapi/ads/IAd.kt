/*
 * Describes one ad unit: an on/off flag, its ad id and its Yandex id.
 */
package pl.weldevo.coreapi.ads

interface IAd {
    fun enableYandex()

    var enabled: Boolean

    fun getAdId(): String

    fun getYandexAdId(): String
}
