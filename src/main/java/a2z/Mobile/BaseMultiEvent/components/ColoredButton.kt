/*
 * Button styled once at construction, with white text from resources and a background color read
 * from the event's ThemeColor setting.
 */
package a2z.Mobile.BaseMultiEvent.components

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings
import a2z.Mobile.Event4706.R

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

class ColoredButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        val themeColor = EventSettings.getInstance().getColor("ThemeColor")
        setTextColor(ContextCompat.getColor(context, R.color.white))
        // The color is read only here, so buttons that already exist keep it if the setting
        // changes later.
        setBackgroundColor(themeColor)
    }
}
