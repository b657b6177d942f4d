/*
 * Persists beacons per event in SharedPreferences as string sets of uuid:major:minor under keys
 * prefixed with beacons_, and reads every such set back into one combined list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon

import android.content.SharedPreferences

object BeaconStore {

    fun saveBeacons(chirpeEventID: String, beacons: List<Beacon>, editor: SharedPreferences.Editor) {
        // Beacons with equal uuid, major and minor collapse into one set entry.
        val beaconSet = HashSet<String>(beacons
                .map { "${it.uuid}:${it.major}:${it.minor}" }
        )
        // Overwrites any earlier set for the same event, and apply writes asynchronously.
        editor.putStringSet("beacons_$chirpeEventID", beaconSet)
                .apply()
    }

    fun loadBeacons(sharedPreferences: SharedPreferences): MutableList<Beacon> {
        val beacons = mutableListOf<Beacon>()

        val beaconStringSets: List<Set<String>> = sharedPreferences.all.keys
                .filter { it.startsWith("beacons_") }
                .map { sharedPreferences.getStringSet(it, linkedSetOf())!! }
        beaconStringSets.forEach { beaconStrings: Set<String> ->
            beaconStrings.forEach {
                val tokens = it.split(":")
                // Splits each entry back into its parts, so abc:5:7 becomes uuid abc, major 5 and
                // minor 7. The first argument is always 1, whatever was saved.
                val beacon = Beacon.create(1, tokens[0], tokens[1].toInt(), tokens[2].toInt())
                beacons += beacon
            }
        }

        return beacons
    }
}
