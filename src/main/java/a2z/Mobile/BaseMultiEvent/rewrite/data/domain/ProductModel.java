/*
 * Describes a Product row through nine getters and reads such rows from a cursor. ProductQuery
 * builds two statements, one for all products and one for the products of one type through the
 * ProductType join, both sorted by product name ignoring case. createMapper returns a
 * ProductMapper that calls the query's creator once per row.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * SQLDelight model of the Product table; ProductType links products to types by ProductID.
 */
public interface ProductModel {

    /**
     * Primitive, as is getExhibitorId. The mapper reads both without a null check, unlike the
     * seven String columns.
     */
    int getId();

    String getName();

    int getExhibitorId();

    String getExhibitorName();

    String getBoothNumber();

    String getShortDescription();

    String getDescriptionHtml();

    String getImageUrl();

    String getThumbnailUrl();

    interface ProductCreator<T extends ProductModel> {
        T create(int id, String name, int exhibitorId, String exhibitorName, String boothNumber,
                 String shortDescription, String descriptionHtml, String imageUrl, String thumbnailUrl);
    }

    final class ProductMapper<T extends ProductModel> implements RowMapper<T> {
        private final ProductQuery<T> query;

        public ProductMapper(ProductQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(Cursor cursor) {
            // Reads by column position 0 to 8, so each result row must list the Product columns in
            // the order of the creator's parameters. Both statements select only the Product
            // table's own columns (p.* in the join), so that order is the table's column order.
            return query.creator.create(
                    cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.getInt(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8)
            );
        }
    }

    final class ProductQuery<T extends ProductModel> {
        public final ProductCreator<T> creator;

        public ProductQuery(ProductCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns a new statement on each call, with no arguments, and names only Product as the
         * table it reads.
         */
        public SqlDelightStatement selectAll() {
            return new SqlDelightStatement("SELECT * FROM Product ORDER BY ProductName COLLATE NOCASE",
                    new String[0], Collections.singleton("Product"));
        }

        /**
         * The products of one product type.
         */
        public SqlDelightStatement selectById(int productTypeId) {
            // The type id is bound as its decimal string to the single ? placeholder, and both
            // joined tables are listed for the statement. A product linked to the same type twice
            // in ProductType appears twice.
            return new SqlDelightStatement(""
                    + "SELECT p.* FROM Product AS p\n"
                    + "JOIN ProductType AS t ON t.ProductID = p.ProductID\n"
                    + "WHERE t.ProductTypeID = ?\n"
                    + "ORDER BY p.ProductName COLLATE NOCASE",
                    new String[]{String.valueOf(productTypeId)},
                    Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("Product", "ProductType"))));
        }

        /**
         * The mapper keeps this query and reads its creator on every row.
         */
        public ProductMapper<T> createMapper() {
            return new ProductMapper<>(this);
        }
    }
}
