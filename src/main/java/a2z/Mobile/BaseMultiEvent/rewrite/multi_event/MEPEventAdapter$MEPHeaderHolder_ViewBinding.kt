/*
 * Binds the header row's single text view to its holder on construction and clears it on unbind,
 * which may run only once; a missing or wrongly typed view throws during the lookup.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.Event4706.R

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

class `MEPEventAdapter$MEPHeaderHolder_ViewBinding`(target: MEPEventAdapter.MEPHeaderHolder, source: View) : Unbinder {
  private var holder: MEPEventAdapter.MEPHeaderHolder? = target

  init {
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView::class.java)
  }

  override fun unbind() {
    val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")
    this.holder = null

    // Reading headerText after this throws as uninitialised.
    clearField(holder, "headerText")
  }

  // The bound view is lateinit, so it is nulled through its public backing field.
  private fun clearField(target: Any, name: String) {
    target.javaClass.getField(name).set(target, null)
  }
}
