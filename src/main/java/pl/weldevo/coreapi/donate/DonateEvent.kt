/*
 * Models messages from the donate page as events and turns a raw JSON string into one of them by
 * keyword.
 */
package pl.weldevo.coreapi.donate

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

sealed class DonateEvent {

    abstract val action: String

    data class Unknown(override val action: String = "") : DonateEvent()

    data class Exit(override val action: String = "EXIT") : DonateEvent()

    data class DonateClick(override val action: String, val productIndex: Int) : DonateEvent()

    companion object {
        // Picks the event type by the action keyword found in the raw JSON message
        fun parseMessage(message: String): DonateEvent {
            // Checks run in order, so a message containing both EXIT and DONATE becomes Exit. A
            // message with neither becomes Unknown with an empty action, and malformed JSON makes
            // Gson throw.
            return when {
                message.contains("EXIT") -> Gson().fromJson<Exit>(message, object : TypeToken<Exit>() {}.type)
                message.contains("DONATE") -> Gson().fromJson<DonateClick>(message, object : TypeToken<DonateClick>() {}.type)
                else -> Unknown()
            }
        }
    }
}
