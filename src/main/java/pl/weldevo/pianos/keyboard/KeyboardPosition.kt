/*
 * Horizontal keyboard offset counted in white keys, starting at zero.
 */
package pl.weldevo.pianos.keyboard

data class KeyboardPosition(val xInWhiteKeys: Float = 0f)
