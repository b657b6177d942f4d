/*
 * Describes exhibitor-category rows and one grouped query over them. ExhibitorCategoryQuery
 * supplies selectWithCount. Its createBuilderAdapter returns a mapper that turns each result row,
 * by column position, into a caller-built ExhibitorCategoryValues.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * SQLDelight model of the ExhibitorCategory table (one row per booth and category).
 */
public interface ExhibitorCategoryModel {

    Integer getBoothId();

    String getExhibitorName();

    String getBoothLabel();

    Integer getProdCatId();

    String getProdCatName();

    Integer getSubProdCatId();

    String getSubProdCatName();

    Integer getExhibitorCount();

    interface Creator<T extends ExhibitorCategoryModel> {
        T create(Integer boothId, String exhibitorName, String boothLabel, Integer prodCatId,
                 String prodCatName, Integer subProdCatId, String subProdCatName, Integer exhibitorCount);
    }

    /**
     * Row of select_all_exhibitor_category_with_count.
     */
    interface ExhibitorCategoryValues {
        long getBoothId();

        String getExhibitorName();

        String getBoothLabel();

        Integer getProdCatId();

        String getProdCatName();

        Integer getSubProdCatId();

        String getSubProdCatName();

        long getExhibitorCount();
    }

    interface ExhibitorCategoryValuesCreator<T extends ExhibitorCategoryValues> {
        T create(long boothId, String exhibitorName, String boothLabel, Integer prodCatId,
                 String prodCatName, Integer subProdCatId, String subProdCatName, long exhibitorCount);
    }

    /**
     * Reads columns in the SELECT order of selectWithCount. Booth id, name and label are read as
     * plain values, and the count comes last. The four category columns are checked with isNull,
     * so absent categories stay null rather than becoming 0.
     */
    final class ExhibitorCategoryValuesMapper<T extends ExhibitorCategoryValues> implements RowMapper<T> {
        private final ExhibitorCategoryValuesCreator<T> creator;

        public ExhibitorCategoryValuesMapper(ExhibitorCategoryValuesCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public T map(Cursor cursor) {
            return creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getInt(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.getLong(7)
            );
        }
    }

    final class ExhibitorCategoryQuery<T extends ExhibitorCategoryModel> {
        public final Creator<T> creator;

        public ExhibitorCategoryQuery(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * One row per category and subcategory with the number of booths in it.
         */
        public SqlDelightStatement selectWithCount() {
            // Groups rows by category pair and counts the distinct booths in each. For example,
            // booths 10, 10 and 12 under one pair give ExhibitorCount 2. BoothID, ExhibitorName
            // and BoothLabel are not aggregated, so SQLite takes them from one row of the group.
            // Groups are sorted by category name, then by subcategory name.
            return new SqlDelightStatement(""
                    + "SELECT BoothID, ExhibitorName, BoothLabel, ProdCatID, ProdCatName, SubProdCatID, SubProdCatName,"
                    + " COUNT(DISTINCT BoothID) AS ExhibitorCount\n"
                    + "FROM ExhibitorCategory\n"
                    + "GROUP BY ProdCatID, SubProdCatID\n"
                    + "ORDER BY ProdCatName, SubProdCatName",
                    new String[0], Collections.singleton("ExhibitorCategory"));
        }

        /**
         * The returned mapper uses only the creator passed here, not this query's own creator.
         */
        public <R extends ExhibitorCategoryValues> ExhibitorCategoryValuesMapper<R> createBuilderAdapter(
                ExhibitorCategoryValuesCreator<R> creator) {
            return new ExhibitorCategoryValuesMapper<>(creator);
        }
    }
}
