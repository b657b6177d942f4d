package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/**
 * Adapts Beacon2.BeaconMapper to an io.reactivex.c.g function.
 */
final class CursorMapper implements io.reactivex.c.g {
  private final Beacon2.BeaconMapper mapper;

  private CursorMapper(Beacon2.BeaconMapper mapper) {
    this.mapper = mapper;
  }

  static io.reactivex.c.g create(Beacon2.BeaconMapper mapper) {
    return new CursorMapper(mapper);
  }

  /**
   * The argument is cast to Cursor, so anything else passed in throws ClassCastException.
   */
  @Override public Object a(Object cursor) {
    return mapper.map((Cursor) cursor);
  }
}
