/*
 * A LinearLayout that works as a checkable toggle. It inflates a layout with a text view and an
 * image, tints the text with the theme color and flips its state on each click. The state picks
 * which of two drawable ids the image shows. Clicks report the new state to an optional listener.
 * Child views are found once by id and then kept in a map.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.Event4706.R
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import java.util.HashMap

class CompoundButton : LinearLayout,Checkable {
    private var checked: Boolean = false
    /**
     * Changing either id does not redraw the image until the next toggle or setChecked.
     */
    var checkedImgResId = R.drawable.ic_arrow_up
    var uncheckedImgResId = R.drawable.ic_arrow_down
    var checkChangedListener: ((Boolean)->Unit)? = null

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context){
        // All three constructors do the same setup, and the layout must contain btnText and btnImg
        // or the casts throw.
        inflate(getContext(), R.layout.component_compound_button, this)
        (this.findCachedView(R.id.btnText) as TextView).setTextColor(Injection.provideThemeColor())
        setOnClickListener { toggle() }
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        inflate(getContext(), R.layout.component_compound_button, this)
        (this.findCachedView(R.id.btnText) as TextView).setTextColor(Injection.provideThemeColor())
        setOnClickListener { toggle() }
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ){
        inflate(getContext(), R.layout.component_compound_button, this)
        (this.findCachedView(R.id.btnText) as TextView).setTextColor(Injection.provideThemeColor())
        setOnClickListener { toggle() }
    }

    fun setText(newText: String) {
        (this.findCachedView(R.id.btnText) as TextView).text = newText
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        checked = !checked
        updateImage()
        notifyCheckChanged()
    }

    /**
     * Unlike toggle, this sets the state and image without calling checkChangedListener, so code
     * can restore a state without firing the listener.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        updateImage()
    }

    private fun updateImage() {
        (this.findCachedView(R.id.btnImg) as AppCompatImageView).setImageResource(if(checked) checkedImgResId else uncheckedImgResId)
    }

    private fun notifyCheckChanged() {
        checkChangedListener?.invoke(checked)
    }


    /**
     * Finds a child by id once and caches it. A null result is stored too, but a null entry counts
     * as a miss, so the lookup is tried again on the next call.
     */
    fun findCachedView(i: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap<Int, View?>()
        }
        var view = this.viewCache!![Integer.valueOf(i)]
        if (view == null) {
            view = findViewById(i)
            this.viewCache!![Integer.valueOf(i)] = view
        }
        return view
    }

}
