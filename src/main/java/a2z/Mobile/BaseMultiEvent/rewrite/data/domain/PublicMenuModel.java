/*
 * Describes PublicMenu rows and builds the SQL that reads them. PublicMenuQueries holds the model
 * creator and builds statements that name PublicMenu as the table they read. The mappers it
 * returns read each row by position and hand the values to that same creator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface PublicMenuModel {
  Integer getMenuId();

  Integer getParentMenuId();

  String getTitle();

  String getUrl();

  String getIcon();

  String getDescription();

  Integer getSortOrder();

  interface PublicMenuModelCreator<T extends PublicMenuModel> {
    T create(Integer menuId, Integer parentMenuId, String title, String url, String icon,
        String description, Integer sortOrder);
  }

  final class PublicMenuQueries<T extends PublicMenuModel> {
    public final PublicMenuModelCreator<T> modelCreator;

    public PublicMenuQueries(PublicMenuModelCreator<T> modelCreator) {
      this.modelCreator = modelCreator;
    }

    /**
     * The id is written straight into the SQL, so no argument is bound. A null id writes MenuID =
     * null, which matches no row, and LIMIT 1 caps the result at one row.
     */
    public SqlDelightStatement queryById(Integer menuId) {
      List<String> tmp_args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM PublicMenu WHERE MenuID = ");
      if (menuId == null) {
        query.append("null");
      } else {
        query.append(menuId);
      }
      query.append(" LIMIT 1");
      String sql = query.toString();

      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("PublicMenu"));
    }

    public SqlDelightStatement queryAll() {
      String sql = ""
          + "SELECT * FROM PublicMenu";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("PublicMenu"));
    }

    /**
     * Both methods return a new mapper tied to this queries object and its creator, and they
     * behave the same.
     */
    public PublicMenuCursorMapper<T> createMapper() {
      return new PublicMenuCursorMapper<>(this);
    }

    public PublicMenuCursorMapper<T> createRowMapper() {
      return new PublicMenuCursorMapper<>(this);
    }
  }

  final class PublicMenuCursorMapper<T extends PublicMenuModel> implements RowMapper<T> {
    private final PublicMenuQueries<T> queries;

    @Override
    public T map(Cursor cursor) {
      return mapCursor(cursor);
    }
    public PublicMenuCursorMapper(PublicMenuQueries<T> queries) {
      this.queries = queries;
    }

    /**
     * Reads columns 0 to 6 by position, so SELECT * must return the PublicMenu columns in the
     * creator's parameter order. Every column is null-checked, so any of them may arrive as null.
     */
    public T mapCursor(Cursor cursor) {
      return queries.modelCreator.create(
          !cursor.isNull(0) ? cursor.getInt(0) : null,
          !cursor.isNull(1) ? cursor.getInt(1) : null,
          !cursor.isNull(2) ? cursor.getString(2) : null,
          !cursor.isNull(3) ? cursor.getString(3) : null,
          !cursor.isNull(4) ? cursor.getString(4) : null,
          !cursor.isNull(5) ? cursor.getString(5) : null,
          !cursor.isNull(6) ? cursor.getInt(6) : null
      );
    }
  }
}
