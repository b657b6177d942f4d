package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

/**
 * Settings row type. BUILDER supplies the row factory used by the cursor mapper.
 */
abstract public class AppSettings implements AppSetting, Parcelable {

  public static final AppSettingQueries<AppSettings>
      BUILDER = new AppSettingQueries<>(AutoValue_AppSettings::new);

  public static final io.reactivex.c.g<Cursor, AppSettings> CURSOR_MAPPER =
      SettingsMapFunction.create(BUILDER.mapper());
}
