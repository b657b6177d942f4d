package a2z.Mobile.BaseMultiEvent.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

/**
 * The text field of a form inside a TextInputLayout.
 */
public class TextInputEditTextFix extends TextInputEditText {
    public TextInputEditTextFix(Context context) {
        super(context);
    }

    public TextInputEditTextFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
