/*
 * Wraps a Beacon2.BeaconMapper as an RxJava Function: apply casts each input to a Cursor and
 * returns whatever the mapper's map makes of it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Adapts Beacon2.BeaconMapper to an Function function.
 */
final class CursorMapper implements Function {
  private final Beacon2.BeaconMapper mapper;

  private CursorMapper(Beacon2.BeaconMapper mapper) {
    this.mapper = mapper;
  }

  static Function create(Beacon2.BeaconMapper mapper) {
    return new CursorMapper(mapper);
  }

  @Override public Object apply(Object cursor) {
    return mapper.map((Cursor) cursor);
  }
}
