/*
 * Holds one list row: language code, display name, selection flag.
 */
package pl.weldevo.core.newlanguage

data class LanguageModelDisplayable(
    val id: Int,
    var code: String = "",
    var language: String = "",
    var isSelected: Boolean = false
)
