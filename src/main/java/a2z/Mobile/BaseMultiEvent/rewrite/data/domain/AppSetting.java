/*
 * Describes a stored app setting row of id, key, value and type, and reads those rows from SQLite.
 * AppSettingQueries holds the factory that builds row objects and supplies the select-all
 * statement. Its mapper() wraps that same queries object, so each Cursor row is passed through the
 * stored factory.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface AppSetting {

    Integer getId();

    String getKey();

    String getValue();

    String getType();

    final class AppSettingQueries<T extends AppSetting> {

        public final AppSettingFactory<T> creator;

        public AppSettingQueries(AppSettingFactory<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement selectAll() {
            return new SqlDelightStatement("SELECT * FROM AppSettings", new String[0],
                    Collections.singleton("AppSettings"));
        }

        public AppSettingMapper<T> mapper() {
            return new AppSettingMapper<>(this);
        }
    }

    final class AppSettingMapper<T extends AppSetting> implements RowMapper<T> {

        private final AppSettingQueries<T> queries;

        public AppSettingMapper(AppSettingQueries<T> q) {
            queries = q;
        }

        @Override
        public T map(Cursor cursor) {
            // Columns are read by position in the order SELECT * returns them from AppSettings: 0
            // id, 1 key, 2 value, 3 type. A NULL column becomes null, not 0 or an empty string.
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3)
            );
        }
    }

    interface AppSettingFactory<T extends AppSetting> {
        T create(
                Integer id,
                String key,
                String value,
                String type
        );
    }

}
