package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * One raw-typed MediaItemMarker instance that can stand in for any item type. The private
 * constructor keeps INSTANCE the only one.
 */
final class NoOpMediaItemMarker implements MediaItem.MediaItemMarker {
    static final MediaItem.MediaItemMarker INSTANCE = new NoOpMediaItemMarker();

    private NoOpMediaItemMarker() {}
}
