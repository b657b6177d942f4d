/*
 * Describes ProductType rows and builds the SQL that reads them. ProductTypeQueries produces
 * SqlDelightStatement objects that name ProductType as the table they read. Its createMapper
 * returns a ProductTypeCursorMapper, which reads each row of queryAll by column position and hands
 * the values to the supplied summary creator, producing one ProductTypeSummary per row.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface ProductTypeModel {

  Integer getProductTypeId();

  String getProductTypeName();

  Integer getProductId();

  String getImageName();

  Integer getProductCount();

  interface ProductTypeModelCreator<T extends ProductTypeModel> {
  }

  final class ProductTypeQueries<T extends ProductTypeModel> {
    public final ProductTypeModelCreator<T> modelCreator;

    public ProductTypeQueries(ProductTypeModelCreator<T> modelCreator) {
      this.modelCreator = modelCreator;
    }

    public SqlDelightStatement queryAll() {
      // Groups rows by ProductTypeID, so each type appears once with ProductCount set to its
      // number of rows, and fills ProductID with the constant -1. Example: three rows with
      // ProductTypeID 5 yield one row with ProductCount 3 and ProductID -1.
      String sql = ""
          + "SELECT ProductTypeID, ProductTypeName, -1 AS ProductID, ImageName, count(1) AS ProductCount FROM ProductType GROUP BY ProductTypeID ORDER BY ProductTypeName";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("ProductType"));
    }

    /**
     * Joins every ProductTypeName for the given product into one string separated by ", ". The id
     * is written straight into the SQL, so the argument array stays empty. A null id writes
     * ProductID = null, which matches no row, and GROUP_CONCAT then yields a single null.
     */
    public SqlDelightStatement queryProductTypeNameByProductId(Integer productId) {
      List<String> tmp_args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT GROUP_CONCAT(ProductTypeName,', ') from ProductType WHERE ProductID = ");
      if (productId == null) {
        query.append("null");
      } else {
        query.append(productId);
      }
      String sql = query.toString();
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("ProductType"));
    }

    public <R extends ProductTypeSummary> ProductTypeCursorMapper<R> createMapper(ProductTypeSummaryCreator<R> creator) {
      return new ProductTypeCursorMapper<>(creator);
    }
  }

  interface ProductTypeSummaryCreator<T extends ProductTypeSummary> {
    T create(Integer productTypeId, String productTypeName, long productId, String imageName,
        long productCount);
  }

  final class ProductTypeCursorMapper<T extends ProductTypeSummary> implements RowMapper<T> {
    private final ProductTypeSummaryCreator<T> creator;

    @Override
    public T map(Cursor cursor) {
      return mapCursor(cursor);
    }
    public ProductTypeCursorMapper(ProductTypeSummaryCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Column order follows queryAll's select list. ProductID and ProductCount are read as long
     * with no null check, which suits queryAll because it always fills both.
     */
    public T mapCursor(Cursor cursor) {
      return creator.create(
          !cursor.isNull(0) ? cursor.getInt(0) : null,
          !cursor.isNull(1) ? cursor.getString(1) : null,
          cursor.getLong(2),
          !cursor.isNull(3) ? cursor.getString(3) : null,
          cursor.getLong(4)
      );
    }
  }

  interface ProductTypeSummary {

    /**
     * Returns the value of the {@code ProductTypeID} column.
     */
    Integer getProductTypeId();

    /**
     * Returns the value of the {@code ProductTypeName} column.
     */
    String getProductTypeName();

    /**
     * Returns the value of the {@code ProductID} column.
     */
    long getProductId();

    String getImageName();

    long getProductCount();
  }
}
