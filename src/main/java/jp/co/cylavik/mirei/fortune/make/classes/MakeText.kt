/*
 * Builds the menu rows in code: a TextView from text, size in sp and colour, and a dp-to-pixel
 * conversion.
 */
package jp.co.cylavik.mirei.fortune.make.classes

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

fun makeText(context: Context, text: String, sizeSp: Float, color: Int): TextView {
    val tv = TextView(context)
    tv.text = text
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    tv.setTextColor(color)
    return tv
}

fun convertDpToPixel(context: Context, dp: Float): Int {
    // toInt truncates: 10 dp at density 2.625 gives 26.
    return (dp * context.resources.displayMetrics.density).toInt()
}
