/*
 * Compound input field built from an inflated layout that holds a label, an edit field and an
 * error text, with colors that follow focus and validation state. The component registers itself
 * as the edit field's focus and text listener. Losing focus runs validate, gaining focus redraws
 * the current error state, and typing re-validates only while an error is showing. validate asks
 * the optional Validator and passes the outcome to showError, which writes the error text and
 * tints the label and underline in the error, theme or default color.
 */
package a2z.Mobile.BaseMultiEvent.components

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings
import a2z.Mobile.Event4706.R

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.component_text_input.view.*

/**
 * Custom View that resembles input with material design.
 * - label text (TextView)
 * - input field (EditText)
 * - error text (TextView)
 *
 * To use it in xml, provide label and input type attributes.
 */
class TextInputComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

    // The label's text color as inflated, captured before any tinting, and used whenever the field
    // has no error and no focus.
    val defaultColor: Int
    val activeColor: Int
    val errorColor: Int
    var validator: Validator? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    var validateOnUnFocus = true

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.component_text_input, this, true)

        defaultColor = labelTv.currentTextColor
        activeColor = EventSettings.getInstance().getColor("ThemeColor")
        errorColor = ContextCompat.getColor(context, R.color.red_400)

        inputEt.onFocusChangeListener = this
        inputEt.addTextChangedListener(this)

        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.StyleIds.TextInputComponent, 0, 0)
            labelTv.text = typedArray.getString(1)
            // The text class bit is always ORed in, so the attribute only adds flags to plain
            // text. Without the attribute, the field defaults to normal text.
            inputEt.inputType = typedArray.getInt(0, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL) or InputType.TYPE_CLASS_TEXT
        }

    }

    val text: String
        get() = inputEt.text.toString()

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(v, hasFocus)

        if (!hasFocus && validateOnUnFocus) {
            // focus lost
            validate()
        } else {
            // Covers gaining focus, and also losing it when validateOnUnFocus is false. It
            // re-applies the current error so the colors switch between the active and default
            // colors.
            showError(errorTv.text.toString())
        }
    }

    // Stores the listener instead of attaching it to the layout, so outside code hears the edit
    // field's focus changes, forwarded from onFocusChange before the component's own handling.
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusChangeListener = listener
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val error = errorTv.text
        if (error != null && !error.isBlank()) {
            // An error is already shown and user is typing again. Validate again.
            validate()
        }
    }

    fun showError(error: String?) {
        errorTv.text = error
        if (error.isNullOrBlank()) {
            // With no error, the underline and label take the theme color while focused and the
            // original label color otherwise.
            inputEt.backgroundTintList = ColorStateList.valueOf(if (inputEt.hasFocus()) activeColor else defaultColor)
            labelTv.setTextColor(if (inputEt.hasFocus()) activeColor else defaultColor)
        } else {
            inputEt.backgroundTintList = ColorStateList.valueOf(errorColor)
            labelTv.setTextColor(errorColor)
        }
    }

    fun setLabel(label: String) {
        labelTv.text = label
    }

    fun setInputType(inputType: Int) {
        // Always keep the text class bit set
        inputEt.inputType = inputType or InputType.TYPE_CLASS_TEXT
    }

    fun validate(): Boolean {
        val text = inputEt.text.toString()
        validator?.let {
            if (it.isValid(text)) showError(null) else showError(it.getErrorText())
        }

        // Calls isValid a second time rather than reusing the result from the block above.
        return validator?.isValid(text) != false // valid if no validator is attached
    }
}
