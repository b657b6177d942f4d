/*
 * Describes one stored analytics event row and moves it between SQLite and objects. Factory holds
 * a Creator that builds concrete rows. Mapper reads a Cursor by column position into
 * Creator.create. Marshal copies a record's getters into ContentValues keyed by column name for
 * insert and update. readRow depends on the table's columns being in the order _id, Activity …
 * StrActivityValue, because it reads indexes 0 to 13 by position. IsUploaded is kept as an integer
 * 1 or 0.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface AnalyticsEventRecord {
  /**
   * Record ID.
   */
  Integer getId();
  
  String getActivity();
  
  String getActivityValue();
  
  String getActivityCategory();
  
  String getCurrentPage();
  
  String getReferrer();
  
  String getUserId();
  
  String getSessionId();
  
  String getEventId();
  
  String getApplicationId();
  
  String getTimestamp();
  
  /**
   * Boxed, so a row can also hold NULL; Marshal and Mapper keep that three-way state.
   */
  Boolean isUploaded();
  
  Integer getTryCount();

  String getStrActivityValue();

  /**
   * Ties the row-building Creator to the query, Mapper and Marshal helpers, so one Factory serves
   * both reading and writing.
   */
  final class Factory<T extends AnalyticsEventRecord> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Each call starts a fresh ContentValues filled from copy. A null copy gives an empty
         * Marshal.
         */
        @Deprecated
        public Marshal marshal(AnalyticsEventRecord copy) {
            return new Marshal(copy);
        }

        /**
         * Returns rows still pending with fewer than two attempts: a row with IsUploaded 0 and
         * TryCount 1 is returned, one with TryCount 2 is not. The statement has no bind arguments,
         * and the table set names AnalyticsEvent as the table it reads.
         */
        public SqlDelightStatement createUnuploadedQuery() {
            return new SqlDelightStatement(
                "SELECT * FROM AnalyticsEvent WHERE IsUploaded = 0 AND TryCount < 2",
                new String[0], Collections.singleton("AnalyticsEvent"));
        }

        public Mapper<T> createMapper() {
            return new Mapper<T>(this);
        }
    }

  /**
   * Parameter order must match readRow's column indexes 0 to 13, since Mapper passes values
   * positionally.
   */
  interface Creator<T extends AnalyticsEventRecord> {
    T create(
        Integer _id, String Activity, String ActivityValue, String ActivityCategory,
        String CurrentPage, String Referrer, String UserId, String SessionId, String
        EventId, String ApplicationId, String TimeStamp, Boolean IsUploaded,
        Integer TryCount, String StrActivityValue);
  }

    /**
     * Adapts readRow to SQLDelight's RowMapper. map returns Object, so callers cast the result.
     */
    final class Mapper<T extends AnalyticsEventRecord> implements RowMapper {
        private final Factory<T> factory;

        public Mapper(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public Object map(Cursor cursor) {
            return readRow(cursor);
        }

        /**
         * Columns 1 to 3 are read with getString without an isNull check, while the other columns
         * map SQL NULL to null. Column 11 becomes true only when the stored integer equals 1, so 0
         * or 2 both read as false.
         */
        public T readRow(Cursor cursor) {
            return factory.creator.create((Integer) (cursor.isNull(0 ) ? null : cursor.getInt(0 )), (String) cursor.getString(1 ), (String) cursor.getString(2 ), (String) cursor.getString(3 ), (String) (cursor.isNull(4 ) ? null : cursor.getString(4 )), (String) (cursor.isNull(5 ) ? null : cursor.getString(5 )), (String) (cursor.isNull(6 ) ? null : cursor.getString(6 )), (String) (cursor.isNull(7 ) ? null : cursor.getString(7 )), (String) (cursor.isNull(8 ) ? null : cursor.getString(8 )), (String) (cursor.isNull(9 ) ? null : cursor.getString(9 )), (String) (cursor.isNull(10) ? null : cursor.getString(10)), (Boolean) (cursor.isNull(11) ? null : cursor.getInt(11) == 1), (Integer) (cursor.isNull(12) ? null : cursor.getInt(12)), (String) (cursor.isNull(13) ? null : cursor.getString(13)));
        }

    }

    /**
     * Collects column-name to value pairs. Each setter returns this so calls can chain, and
     * toContentValues hands out the same backing map, not a copy.
     */
    final class Marshal {
        protected final ContentValues values = new ContentValues();

        /**
         * Copies every getter through its setter so the column keys stay in one place. Null getter
         * values are put as SQL NULL.
         */
        Marshal(AnalyticsEventRecord copy) {
            if (copy != null) {
                setId(copy.getId());
                setActivity(copy.getActivity());
                setActivityValue(copy.getActivityValue());
                setActivityCategory(copy.getActivityCategory());
                setCurrentPage(copy.getCurrentPage());
                setReferrer(copy.getReferrer());
                setUserId(copy.getUserId());
                setSessionId(copy.getSessionId());
                setEventId(copy.getEventId());
                setApplicationId(copy.getApplicationId());
                setTimestamp(copy.getTimestamp());
                setUploaded(copy.isUploaded());
                setTryCount(copy.getTryCount());
                setStrActivityValue(copy.getStrActivityValue());
            }
        }

        public ContentValues toContentValues() {
            return values;
        }
    
    public Marshal setId(Integer _id) {
      values.put("_id", _id);
      return this;
    }
    
    public Marshal setActivity(String Activity) {
      values.put("Activity", Activity);
      return this;
    }
    
    public Marshal setActivityValue(String ActivityValue) {
      values.put("ActivityValue", ActivityValue);
      return this;
    }
    
    public Marshal setActivityCategory(String ActivityCategory) {
      values.put("ActivityCategory", ActivityCategory);
      return this;
    }
    
    public Marshal setCurrentPage(String CurrentPage) {
      values.put("CurrentPage", CurrentPage);
      return this;
    }
    
    public Marshal setReferrer(String Referrer) {
      values.put("Referrer", Referrer);
      return this;
    }
    
    public Marshal setUserId(String UserId) {
      values.put("UserId", UserId);
      return this;
    }
    
    public Marshal setSessionId(String SessionId) {
      values.put("SessionId", SessionId);
      return this;
    }
    
    public Marshal setEventId(String EventId) {
      values.put("EventId", EventId);
      return this;
    }
    
    public Marshal setApplicationId(String ApplicationId) {
      values.put("ApplicationId", ApplicationId);
      return this;
    }
    
    public Marshal setTimestamp(String TimeStamp) {
      values.put("TimeStamp", TimeStamp);
      return this;
    }
    
    /**
     * Null becomes SQL NULL, true becomes 1 and false becomes 0, which matches readRow's "== 1"
     * test.
     */
    public Marshal setUploaded(Boolean IsUploaded) {
      if (IsUploaded == null) {
        values.putNull("IsUploaded");
      } else {
        values.put("IsUploaded", IsUploaded ? 1 : 0);
      }
      return this;
    }
    
    public Marshal setTryCount(Integer TryCount) {
      values.put("TryCount", TryCount);
      return this;
    }
    
    public Marshal setStrActivityValue(String StrActivityValue) {
      values.put("StrActivityValue", StrActivityValue);
      return this;
    }
    
  }

}
