/*
 * Describes a speaker row of the SessionSpeaker table through eleven getters and turns query
 * results into objects. ModelQuery holds the select statement, which lists the columns in the
 * getters' order. Its createMapper wraps a ModelValuesCreator in a ModelMapper. That mapper reads
 * one cursor row by column position and passes the eleven values to the creator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * SQLDelight model of the SessionSpeaker table; a speaker of several sessions has one row per
 * session.
 */
public interface ModelFactory {

    /**
     * Boxed so that a row with a NULL SpeakerID maps to null instead of 0.
     */
    Integer getSpeakerId();

    String getPrefix();

    String getFirstName();

    String getMiddleName();

    String getLastName();

    String getSuffix();

    String getTitle();

    String getCompany();

    String getProfile();

    String getImageName();

    String getDetailHtml();

    interface ModelCreator<T extends ModelFactory> {
    }

    interface ModelValuesCreator<T extends ModelValues> {
        T create(Integer speakerId, String prefix, String firstName, String middleName, String lastName,
                 String suffix, String title, String company, String profile, String imageName,
                 String detailHtml);
    }

    final class ModelMapper<T extends ModelValues> implements RowMapper<T> {
        private final ModelValuesCreator<T> creator;

        public ModelMapper(ModelValuesCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Reads columns by position 0 to 10, so the cursor must come from a query that selects the
         * same columns in the same order as selectQuery. Every column, the speaker id included,
         * becomes null when its cell is SQL NULL.
         */
        @Override
        public T map(Cursor cursor) {
            return creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10)
            );
        }
    }

    final class ModelQuery<T extends ModelFactory> {
        public final ModelCreator<T> creator;

        /**
         * Each speaker once, by last and first name.
         */
        public final SqlDelightStatement selectQuery = new SqlDelightStatement(""
                + "SELECT DISTINCT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company,"
                + " Profile, ImageName, DetailHTML\n"
                + "FROM SessionSpeaker\n"
                + "ORDER BY LastName, FirstName",
                new String[0], Collections.singleton("SessionSpeaker"));

        public ModelQuery(ModelCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Each call returns a new mapper around the creator passed in. That creator may build any
         * ModelValues type, independent of this query's T.
         */
        public <R extends ModelValues> ModelMapper<R> createMapper(ModelValuesCreator<R> creator) {
            return new ModelMapper<>(creator);
        }
    }
}
