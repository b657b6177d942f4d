package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.Event4706.R
import android.content.Context
import android.view.Gravity
import android.widget.TextView

/**
 * What a list shows while it has no rows.
 */
class EmptyStateView(context: Context?) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        // 32dp in pixels; for example 64 on a density-2 screen.
        val padding = (32 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setText(R.string.empty_list)
    }
}
