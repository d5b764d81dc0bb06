package pl.weldevo.coreapi.survey

import com.google.gson.Gson

sealed class SurveyEvent {

    abstract val action: String

    data class Unknown(override val action: String = "") : SurveyEvent()

    data class ExitEvent(override val action: String = "EXIT") : SurveyEvent()

    companion object {
        // Picks the event type by the action keyword found in the page's raw JSON message
        fun parseMessage(message: String): SurveyEvent {
            return when {
                message.contains("EXIT") -> Gson().fromJson(message, ExitEvent::class.java)
                else -> Unknown()
            }
        }
    }
}
