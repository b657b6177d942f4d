/*
 * Kotlin extension helpers for lifecycle-bound observing, reading fragment arguments and activity
 * extras, showing and hiding views, page changes, and app-wide toasts and dialogs.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * Observes the values that are not null, for as long as the owner lives.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer { value -> value?.let(observer) })
}

fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

/**
 * The cast is unchecked: a stored value of another type fails only where the caller uses it as T,
 * not here. A missing key, or no arguments at all, gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.getArgument(key: String): T? = arguments?.get(key) as T?

@Suppress("UNCHECKED_CAST")
fun <T> Activity.getExtra(key: String): T? = intent?.extras?.get(key) as T?

fun TextView.setTextOrHide(value: String?) {
    text = value
    // Blank text, such as spaces only, also hides the view, though the text is still set.
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False maps to GONE, so the view gives up its layout space. The getter returns false for
        // INVISIBLE as well.
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * A null receiver gives false instead of throwing.
 */
fun String?.containsIgnoreCase(other: String): Boolean = this?.contains(other, ignoreCase = true) ?: false

fun ViewPager.addPageSelectedListener(listener: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = listener(position)
    })
}

fun showToast(message: String) {
    // The application context lets these toasts come from code that holds no activity. The two
    // differ only in how long the toast stays.
    Toast.makeText(A2zApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
}

fun showSuccessToast(message: String) {
    Toast.makeText(A2zApplication.getInstance(), message, Toast.LENGTH_LONG).show()
}

fun Activity.showDialog(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

fun Activity.showDialogRes(messageId: Int) = showDialog(getString(messageId))
