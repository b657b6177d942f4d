/*
 * Single shared TrackMarker instance; the private constructor blocks creating others.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class TrackMarkerImpl implements Track2.TrackMarker {
    static final Track2.TrackMarker INSTANCE = new TrackMarkerImpl();

    private TrackMarkerImpl() {
    }
}
