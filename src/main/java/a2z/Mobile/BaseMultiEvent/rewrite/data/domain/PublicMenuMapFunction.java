/*
 * Adapts a PublicMenuCursorMapper to the RxJava Function interface, turning each cursor passed to
 * apply into a menu model.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import io.reactivex.functions.Function;

/** Maps a cursor row with the wrapped public menu mapper. */
final class PublicMenuMapFunction implements Function {
  private final PublicMenuModel.PublicMenuCursorMapper mapper;

  private PublicMenuMapFunction(PublicMenuModel.PublicMenuCursorMapper mapper) {
    this.mapper = mapper;
  }

  static Function create(PublicMenuModel.PublicMenuCursorMapper mapper) {
    return new PublicMenuMapFunction(mapper);
  }

  /**
   * Calls mapCursor directly; the mapper's map method does the same. An input that is not a Cursor
   * fails the cast.
   */
  @Override public Object apply(Object cursor) {
    return mapper.mapCursor((Cursor) cursor);
  }
}
