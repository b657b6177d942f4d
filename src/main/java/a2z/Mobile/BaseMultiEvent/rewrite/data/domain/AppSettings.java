/*
 * Binds the settings value to its query helper, which builds AutoValue_AppSettings rows, and wraps
 * that helper's mapper as an RxJava Function from Cursor. BUILDER must stay declared first,
 * because static initializers run in text order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import io.reactivex.functions.Function;

abstract public class AppSettings implements AppSetting, Parcelable {

  public static final AppSettingQueries<AppSettings>
      BUILDER = new AppSettingQueries<>(AutoValue_AppSettings::new);

  public static final Function<Cursor, AppSettings> CURSOR_MAPPER =
      SettingsMapFunction.create(BUILDER.mapper());
}
