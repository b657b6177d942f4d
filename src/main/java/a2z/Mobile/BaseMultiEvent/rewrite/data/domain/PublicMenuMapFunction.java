package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/** Maps a cursor row with the wrapped public menu mapper. */
final class PublicMenuMapFunction implements io.reactivex.c.g {
  /**
   * Casts each emitted item to Cursor and maps it through the wrapped PublicMenu mapper.
   */
  private final PublicMenuModel.PublicMenuCursorMapper mapper;

  private PublicMenuMapFunction(PublicMenuModel.PublicMenuCursorMapper mapper) {
    this.mapper = mapper;
  }

  static io.reactivex.c.g create(PublicMenuModel.PublicMenuCursorMapper mapper) {
    return new PublicMenuMapFunction(mapper);
  }

  @Override public Object a(Object cursor) {
    return mapper.mapCursor((Cursor) cursor);
  }
}
