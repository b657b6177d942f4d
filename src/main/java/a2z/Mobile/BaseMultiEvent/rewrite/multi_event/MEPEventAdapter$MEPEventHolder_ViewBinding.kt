/*
 * Binds the six views of an event row holder to its fields and clears them again; the constructor
 * does the lookups, and unbind may run only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.Event4706.R

import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

class `MEPEventAdapter$MEPEventHolder_ViewBinding`(target: MEPEventAdapter.MEPEventHolder, source: View) : Unbinder {
  private var holder: MEPEventAdapter.MEPEventHolder? = target

  /**
   * Each lookup throws if the id is missing from the row layout or the view has another type; the
   * quoted name only goes into that error message.
   */
  init {
    target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView::class.java)
    target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView::class.java)
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView::class.java)
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView::class.java)
    target.eventFavorite = Utils.findRequiredViewAsType(source, R.id.event_favorite, "field 'eventFavorite'", AppCompatCheckBox::class.java)
    target.downloadedIcon = Utils.findRequiredViewAsType(source, R.id.downloaded_icon, "field 'downloadedIcon'", ImageView::class.java)
  }

  override fun unbind() {
    // The holder reference is dropped before the fields are cleared, so a second call finds null
    // and throws.
    val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")
    this.holder = null

    // Afterwards, reading any of these properties on the holder throws, since a lateinit holding
    // null counts as uninitialised.
    clearField(holder, "eventIcon")
    clearField(holder, "eventName")
    clearField(holder, "eventLocation")
    clearField(holder, "eventDate")
    clearField(holder, "eventFavorite")
    clearField(holder, "downloadedIcon")
  }

  // The bound views are lateinit, so they are nulled through their public backing fields.
  private fun clearField(target: Any, name: String) {
    target.javaClass.getField(name).set(target, null)
  }
}
