/*
 * Switches a menu button between its highlighted and plain look by setting text colour, icon tint,
 * background, text size and weight together.
 */
package pl.weldevo.pianos.playlist

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import pl.weldevo.pianos.R

fun TextView.setMenuButtonStyle(isActive: Boolean) {
    val color = resources.getColor(R.color.goldMenu)
    if (isActive) {
        setTextColor(color)
        // Tinting the compound drawables with the text colour keeps the icons the same gold as the
        // label.
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
        setBackgroundResource(R.drawable.menu_btns_bg_active)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        // Typeface.create derives from the current typeface, so only the weight changes and the
        // family is kept; the else branch resets it to NORMAL.
        typeface = Typeface.create(typeface, Typeface.BOLD)
    } else {
        setTextColor(Color.WHITE)
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(Color.WHITE))
        setBackgroundResource(R.drawable.menu_btns_bg)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        typeface = Typeface.create(typeface, Typeface.NORMAL)
    }
}
