/*
 * Describes one exhibitor booth row and provides the SQL and mapping code that reads and writes
 * it. BoothQueries builds SqlDelightStatement objects, each holding SQL text, bind arguments and
 * the set of tables it reads. BoothValues fills a ContentValues bundle keyed by Booth column
 * names, for writes. BoothRowMapper and JoinedRowMapper read a cursor row by column position and
 * pass the values, in BoothFactory parameter order, to the factory held by BoothQueries. The
 * intended order is: build BoothQueries with a factory, take a statement from it, run that
 * statement elsewhere, then map each resulting row with getRowMapper or getJoinedRowMapper.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

/**
 * Read-only view of one Booth row; implementations are built by a BoothFactory from the values a
 * row mapper pulls out of a cursor.
 */
public interface Booth2 {

	  /**
	   * Boxed return types here and below can hold null, because the mappers turn SQL NULL into
	   * Java null for cursor columns 10 through 43; the primitive getters for booth, company,
	   * map-it booth and event id are filled from columns 0, 1, 5 and 6, which the mappers read
	   * with no null check.
	   */
	  public abstract Integer getHallId();

	  public abstract String getHallName();
	  
	  public abstract Integer getPavilionId();

	  public abstract String getPavilionName();
	  
	  public abstract Integer getSubExpoId();

	  public abstract String getSubExpoName();
	  
	  public abstract Integer getProductCount();

	  public abstract Integer getPressReleaseCount();
	  
	  public abstract Integer getShowSpecialCount();

	  public abstract Integer getVideoCount();
	  
	  /**
	   * The mappers derive each Boolean flag from an integer column: 1 gives true, any other
	   * non-null value gives false, and NULL gives null.
	   */
	  public abstract Boolean isFavorite();

	  public abstract Boolean isFavoriteOnDevice();
	  
	  public abstract String getAlphaIndex();
	  
	  /**
	   * BoothValues writes this value under the "_id" key, not under a RowId column.
	   */
	  public abstract Integer getRowId();
	  
	  public abstract Boolean isVisited();

	  public abstract Boolean isVisitedOnDevice();
	  
	  public abstract String getSavedNote();
	  
	  public abstract String getDetailHtml();
	  
	  public abstract int getBoothId();
	  
	  public abstract int getCoId();

	  public abstract String getExhibitorName();

	  public abstract String getBoothLabel();

	  public abstract String getBoothLabels();

	  public abstract int getMapItBoothId();

	  public abstract int getEventId();

	  public abstract String getEventName();

	  public abstract String getMapId();

	  public abstract String getMapName();

	  public abstract String getImageName();

	  public abstract String getContactName();

	  public abstract String getContactTitle();

	  public abstract String getAddress1();

	  public abstract String getAddress2();

	  public abstract String getCity();

	  public abstract String getState();

	  public abstract String getZipCode();

	  public abstract String getCountry();

	  public abstract String getPhone();

	  public abstract String getFax();

	  public abstract String getEmail();

	  public abstract String getUrl();

	  public abstract Integer getUpgradeLevel();

	  public abstract String getProfile();

	  public abstract String getBrands();

	  /**
	   * Parameter position must match cursor column position. The mappers pass column 0 as boothId
	   * and continue in order up to column 43 as detailHtml, so adding, removing or reordering a
	   * parameter requires the same change in both mapRow methods.
	   */
	  public interface BoothFactory<T extends Booth2> {
		    T create(int boothId, int coId, String exhibitorName, String boothLabel, String boothLabels, int mapItBoothId
		    		, int eventId, String eventName, String mapId, String mapName, String imageName, String contactName
		    		, String contactTitle, String address1, String address2, String city, String state, String zipCode
		    		, String country, String phone, String fax, String email, String url
		    		, Integer upgradeLevel, String profile, String brands
		    		, Integer hallId, String hallName, Integer pavilionId, String pavilionName
		    		, Integer subExpoId, String subExpoName, Integer productCount
		    		, Integer pressReleaseCount, Integer showSpecialCount, Integer videoCount
		    		, Boolean isFavorite, Boolean isFavoritedevice, String alphaIndex
		    		, Integer rowId, Boolean isVisited, Boolean isVisitedOnDevice, String savedNote
		            , String detailHtml);
	  }
	  
	  /**
	   * Stateless apart from the factory: each method builds a fresh statement and executes
	   * nothing itself.
	   */
	  final static class BoothQueries<T extends Booth2> {
		  
		    /**
		     * Shared with every mapper this class creates; the mappers call factory.create to
		     * build each row object.
		     */
		    public final BoothFactory<T> factory;

		    public BoothQueries(BoothFactory<T> factory) {
		      this.factory = factory;
		    }
		    
			/**
			 * Returns a BoothValues holding an empty ContentValues bundle.
			 */
			@Deprecated
			public BoothValues createValues() {
				// Passing null skips the copy step in the BoothValues constructor, so the bundle
				// starts with no keys and holds only what the caller sets afterwards.
				return new BoothValues(null);
			}
			
			/**
			 * Builds a query that selects ONLY the Booth that matches the given ID
			 */
			public SqlDelightStatement getBoothById(final int boothId) {
				// The list stays empty because the id is an int written straight into the SQL
				// text. For example, boothId 42 gives "SELECT * FROM Booth WHERE BoothID = 42
				// LIMIT 1", and LIMIT 1 caps the result at one row even if the id is repeated in
				// the table.
				List<String> argsList = new ArrayList<String>();
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT * FROM Booth WHERE BoothID = " + String.valueOf(boothId) + " LIMIT 1");
				String[] args = new String[argsList.size()];
				args = argsList.toArray(args);
				String finalSql = sql.toString();
				// Only Booth is listed as a source table, because the query reads no other table.
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Searches through Booth and ExhibitorCategory tables for something
			 * matching any of the given values
			 */
			public SqlDelightStatement searchBooths(final String exhibitorName, final String boothLabels, final String detailHtml, final String brands,
					final String productCategoryName, final String subProductCategoryName) {
				// Each non-null term becomes a contains-match: '%' || ?n || '%' lets a term match
				// anywhere in the column. The six tests are joined with OR, so a booth is returned
				// when any single field matches, including a match through its ExhibitorCategory
				// rows.
				List<String> argsList = new ArrayList<String>();
				StringBuilder sql = new StringBuilder();
				// each non-null value is bound to the next numbered parameter
				int ordinal = 1;
				sql.append("SELECT * FROM Booth");				
				sql.append("\nWHERE ExhibitorName LIKE '%' || ");
				// A null term is written as the SQL literal null and no argument is added. In
				// SQLite, '%' || null || '%' evaluates to NULL and LIKE NULL is never true, so
				// that OR branch matches nothing. Because ordinal is not advanced, placeholder
				// numbers stay aligned with argsList.
				if (exhibitorName == null) {
					sql.append("null");
				} else {
					// Example: exhibitorName "acme", boothLabels null and detailHtml "x" give ?1
					// bound to "acme", the literal null for labels, and ?2 bound to "x".
					// Placeholder numbers and list positions therefore always advance together.
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(exhibitorName));
				}
				sql.append(" || '%'");
				sql.append("\nOR BoothLabels LIKE '%' || ");
				if (boothLabels == null) {
					sql.append("null");
				} else {
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(boothLabels));
				}
				sql.append(" || '%'");
				sql.append("\nOR DetailHTML LIKE '%' || ");
				if (detailHtml == null) {
					sql.append("null");
				} else {
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(detailHtml));
				}
				sql.append(" || '%'");
				sql.append("\nOR Brands LIKE '%' || ");
				if (brands == null) {
					sql.append("null");
				} else {
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(brands));
				}
				sql.append(" || '%'");
				// The subquery matches booths through their category names; both category tests
				// are inside it, so the closing parenthesis is appended together with the last
				// '%'.
				sql.append("\nOR BoothID IN (SELECT BoothID FROM ExhibitorCategory");
				sql.append("\nWHERE ProdCatName LIKE '%' || ");
				if (productCategoryName == null) {
					sql.append("null");
				} else {
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(productCategoryName));
				}
				sql.append(" || '%'");
				sql.append("\nOR SubProdCatName LIKE '%' || ");
				if (subProductCategoryName == null) {
					sql.append("null");
				} else {
					sql.append('?').append(ordinal++);
					argsList.add(String.valueOf(subProductCategoryName));
				}
				sql.append(" || '%')");
				// NOCASE makes the sort ignore ASCII letter case, so "apex" and "Apex" sort
				// together.
				sql.append("\nORDER BY ExhibitorName COLLATE NOCASE");
				String[] args = new String[argsList.size()];
				args = argsList.toArray(args);
				String finalSql = sql.toString();
				ArrayList<String> tables = new ArrayList<String>();
				tables.add("Booth");
				tables.add("ExhibitorCategory");
				// LinkedHashSet keeps insertion order and drops duplicates, and the unmodifiable
				// wrapper stops the statement's table set from being changed after it is returned.
				Set<String> tableSet = Collections.unmodifiableSet(new LinkedHashSet<String>(tables));
				return new SqlDelightStatement(finalSql, args, tableSet);
			}
			
			/**
			 * Gets unfiltered list of Booths
			 */
			public SqlDelightStatement getAllBooths() {
				// The query has no placeholders, so an empty argument array is passed.
				String[] args = new String[0];
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT * FROM Booth");				
				sql.append(" ORDER BY ExhibitorName COLLATE NOCASE");
				String finalSql = sql.toString();
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets booths favorited on the device.
			 */
			public SqlDelightStatement getFavoritesOnDevice() {
				String[] args = new String[0];
				StringBuilder sql = new StringBuilder();
				// The key "IsFavoriteonDevice" has a lowercase "on"; it must match the key that
				// setFavoriteOnDevice writes.
				sql.append("SELECT * FROM Booth WHERE IsFavoriteonDevice=1");
				sql.append("\nORDER BY ExhibitorName COLLATE NOCASE");
				String finalSql = sql.toString();
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets booths favorited on the device but not marked as favorite.
			 */
			public SqlDelightStatement getFavoritesOnlyOnDevice() {
				String[] args = new String[0];
				StringBuilder sql = new StringBuilder();
				// Returns rows where the device flag is set but the favorite flag is 0. A row
				// whose IsFavorite is NULL fails "= 0" and is left out.
				sql.append("SELECT * FROM Booth WHERE IsFavoriteonDevice=1 AND IsFavorite = 0");
				// This sort has no explicit NOCASE collation, so its order can differ in letter
				// case from the other list queries.
				sql.append("\nORDER BY ExhibitorName");
				String finalSql = sql.toString();
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets booths marked as favorite but not favorited on the device.
			 */
			public SqlDelightStatement getFavoritesNotOnDevice() {
				String[] args = new String[0];
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT * FROM Booth WHERE IsFavoriteonDevice=0 AND IsFavorite = 1");
				sql.append("\nORDER BY ExhibitorName COLLATE NOCASE");
				String finalSql = sql.toString();
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets Notes for booths. Returns only those booths
			 * where SavedNote is NOT null or empty
			 */
			public SqlDelightStatement getBoothsWithNotes() {
				String[] args = new String[0];
				StringBuilder sql = new StringBuilder();
				// "NOT NULL" is SQLite's postfix form of IS NOT NULL. Both tests are needed: a
				// NULL note fails the first, and an empty string fails the second.
				sql.append("SELECT * FROM Booth WHERE SavedNote NOT NULL AND SavedNote <> ''");
				sql.append(" ORDER BY ExhibitorName COLLATE NOCASE");
				String finalSql = sql.toString();
				return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets booths marked as visited on the device.
			 */
			public SqlDelightStatement getVisitedOnDevice() {
					String[] args = new String[0];
					StringBuilder sql = new StringBuilder();
					sql.append("SELECT * FROM Booth WHERE IsVisitedOnDevice = 1");
					sql.append("\nORDER BY ExhibitorName COLLATE NOCASE");
					String finalSql = sql.toString();
					return new SqlDelightStatement(finalSql, args, Collections.singleton("Booth"));
			}
			
			/**
			 * Gets all booths that have a specific category ID.
			 */
			public SqlDelightStatement getByProductCategory(final Integer productCategoryId) {
				List<String> argsList = new ArrayList<String>();
				StringBuilder sql = new StringBuilder();
				// A booth linked to the same category through several ExhibitorCategory rows would
				// appear once per row after the join; DISTINCT collapses those copies into one.
				sql.append("SELECT DISTINCT b.*");
				sql.append("\nFROM Booth b");
				sql.append("\nJOIN ExhibitorCategory ec ON b.BoothID = ec.BoothID");
				sql.append("\nWHERE ec.ProdCatID = ");
				// A null id produces "= null", which SQLite never treats as true, so the result is
				// empty. A non-null Integer is appended as decimal text, for example 7 gives
				// "ec.ProdCatID = 7", so no bind arguments are needed.
				if (productCategoryId == null) {
					sql.append("null");
				} else {
					sql.append(productCategoryId);
				}
				sql.append("\nORDER BY b.ExhibitorName COLLATE NOCASE");
				String[] args = new String[argsList.size()];
				args = argsList.toArray(args);
				String finalSql = sql.toString();
				ArrayList<String> tables = new ArrayList<String>();
				tables.add("Booth");
				tables.add("ExhibitorCategory");
				Set<String> tableSet = Collections.unmodifiableSet(new LinkedHashSet<String>(tables));
				return new SqlDelightStatement(finalSql, args, tableSet);
			}
			
			/**
			 * Gets all booths that have a specific sub category ID
			 */
			public SqlDelightStatement getBySubProductCategory(final Integer subProductCategoryId) {
				List<String> argsList = new ArrayList<String>();
				StringBuilder sql = new StringBuilder();
				sql.append("SELECT DISTINCT b.*");
				sql.append("\nFROM Booth b");
				sql.append("\nJOIN ExhibitorCategory ec ON b.BoothID = ec.BoothID");
				sql.append("\nWHERE ec.SubProdCatID = ");
				// Same handling as the product-category query: null yields an empty result, and a
				// number is written inline as text.
				if (subProductCategoryId == null) {
					sql.append("null");
				} else {
					sql.append(subProductCategoryId);
				}
				sql.append("\nORDER BY b.ExhibitorName COLLATE NOCASE");
				String[] args = new String[argsList.size()];
				args = argsList.toArray(args);
				String finalSql = sql.toString();
				ArrayList<String> tables = new ArrayList<String>();
				tables.add("Booth");
				tables.add("ExhibitorCategory");
				Set<String> tableSet = Collections.unmodifiableSet(new LinkedHashSet<String>(tables));
				return new SqlDelightStatement(finalSql, args, tableSet);
			}
			
			/**
			 * Builds a query that selects a paged chunk of Booths with Video Counts
			 */
			public SqlDelightStatement getPageWithVideoCount(final long limit, final long offset) {
				List<String> argsList = new ArrayList<String>();
				StringBuilder sql = new StringBuilder();
				// Every Booth column comes first, then the per-booth media count under the alias
				// Video, added after the Booth columns.
				sql.append("SELECT Booth.*, ml.VideoCount AS Video");
				sql.append("\nFROM Booth");
				// The subquery counts MediaLibrary rows per BoothID. The LEFT JOIN keeps booths
				// that have no media, and for those booths Video is NULL rather than 0.
				sql.append("\nLEFT JOIN (SELECT BoothID, COUNT(1) AS VideoCount FROM MediaLibrary GROUP BY BoothID)  AS ml ON Booth.BoothID = ml.BoothID");
				sql.append("\nORDER BY Booth.ExhibitorName COLLATE nocase");
				// The limit and offset are written inline as numbers. For example, limit 20 with
				// offset 40 returns the 41st to 60th booths in name order, and a stable ORDER BY
				// is what keeps consecutive pages from overlapping.
				sql.append(" LIMIT " + limit);
				sql.append(" OFFSET " + offset);
				String[] args = new String[argsList.size()];
				args = argsList.toArray(args);
				String finalSql = sql.toString();
				ArrayList<String> tables = new ArrayList<String>();
				tables.add("Booth");
				tables.add("MediaLibrary");
				Set<String> tableSet = Collections.unmodifiableSet(new LinkedHashSet<String>(tables));
				return new SqlDelightStatement(finalSql, args, tableSet);
			}
			
			  /** Creates a row mapper for each read of table Booth with this factory */
			public BoothRowMapper<T> getRowMapper() {
				// The mapper keeps this BoothQueries so it can reach the factory, so every row it
				// maps is built by the same factory.
				return new BoothRowMapper<T>(this);
			}
		    /**
		     * Creates a row mapper for each read of table Booth with this factory and joins a
		     * foreign item
		     * */
		    public <R extends JoinedItem<T>> JoinedRowMapper<T, R> getJoinedRowMapper(RowJoiner<T, R> joiner) {
		        // The joiner decides how a mapped booth and the trailing id are combined into R;
		        // this BoothQueries supplies the factory for the booth part.
		        return new JoinedRowMapper<T, R>(joiner, this);
		    }
			
			/** Maps the first column of each row to a Long. */
			public RowMapper<Long> getIdRowMapper() {
				// Reads only column 0, as a long, and ignores every other column. It suits queries
				// whose first column is the wanted id, for example BoothID under SELECT * when the
				// mappers' column order holds.
				return new RowMapper<Long>() {
					@Override
					public Long map(Cursor cursor) {
						return readId(cursor);
					}
					public Long readId(Cursor cursor) {
						return cursor.getLong(0);
					}
				};
			}

	  }
	  
	  /**
	   * Fluent builder over ContentValues: each setter stores one column under its exact SQL
	   * column name and returns this, so calls can be chained.
	   */
	  public static final class BoothValues {

		  /**
		   * One bundle per builder instance; every setter writes into it.
		   */
		  protected final ContentValues values = new ContentValues();
		  
		  /**
		   * Package-private constructor. With a non-null booth it copies all 44 properties through
		   * the setters, so boolean conversion and key naming happen in one place. With null it
		   * leaves the bundle empty.
		   */
		  BoothValues(Booth2 booth2) {
		    if (booth2 != null) {
		      this.setBoothId(booth2.getBoothId())
		      .setCoId(booth2.getCoId())
		      .setExhibitorName(booth2.getExhibitorName())
		      .setBoothLabel(booth2.getBoothLabel())
		      .setBoothLabels(booth2.getBoothLabels())
		      .setMapItBoothId(booth2.getMapItBoothId())
		      .setEventId(booth2.getEventId())
		      .setEventName(booth2.getEventName())
		      .setMapId(booth2.getMapId())
		      .setMapName(booth2.getMapName())
		      .setImageName(booth2.getImageName())
		      .setContactName(booth2.getContactName())
		      .setContactTitle(booth2.getContactTitle())
		      .setAddress1(booth2.getAddress1())
		      .setAddress2(booth2.getAddress2())
		      .setCity(booth2.getCity())
		      .setState(booth2.getState())
		      .setZipCode(booth2.getZipCode())
		      .setCountry(booth2.getCountry())
		      .setPhone(booth2.getPhone())
		      .setFax(booth2.getFax())
		      .setEmail(booth2.getEmail())
		      .setUrl(booth2.getUrl())
		      .setUpgradeLevel(booth2.getUpgradeLevel())
		      .setProfile(booth2.getProfile())
		      .setBrands(booth2.getBrands())
		      .setHallId(booth2.getHallId())	
		      .setHallName(booth2.getHallName())
		      .setPavilionId(booth2.getPavilionId())	
		      .setPavilionName(booth2.getPavilionName())
		      .setSubExpoId(booth2.getSubExpoId())	
		      .setSubExpoName(booth2.getSubExpoName())
		      .setProductCount(booth2.getProductCount())
		      .setPressReleaseCount(booth2.getPressReleaseCount())
		      .setShowSpecialCount(booth2.getShowSpecialCount())
		      .setVideoCount(booth2.getVideoCount())
		      .setFavorite(booth2.isFavorite())
		      .setFavoriteOnDevice(booth2.isFavoriteOnDevice())
		      .setAlphaIndex(booth2.getAlphaIndex())
		      .setRowId(booth2.getRowId())	
		      .setVisited(booth2.isVisited())
		      .setVisitedOnDevice(booth2.isVisitedOnDevice())
		      .setSavedNote(booth2.getSavedNote())
		      .setDetailHtml(booth2.getDetailHtml());	
		      
		    }
		  }
		  
		  /**
		   * Returns the builder's own bundle rather than a copy, so changes made by the caller and
		   * any later setter calls affect the same object.
		   */
		  public ContentValues getValues() {
		      return values;
		  }
		  
		  /**
		   * ContentValues.put replaces an earlier value under the same key, so calling a setter
		   * twice keeps only the last value.
		   */
		  public BoothValues setBoothId(int BoothID) {
			  values.put("BoothID", BoothID);
			  return this;
		  }
		  public BoothValues setCoId(int CoID) {
			  values.put("CoID", CoID);
			  return this;
		  }
		  public BoothValues setExhibitorName(String ExhibitorName) {
			  values.put("ExhibitorName", ExhibitorName);
			  return this;
		  }
		  public BoothValues setBoothLabel(String BoothLabel) {
			  values.put("BoothLabel", BoothLabel);
			  return this;
		  }
		  public BoothValues setBoothLabels(String BoothLabels) {
			  values.put("BoothLabels", BoothLabels);
			  return this;
		  }
		  public BoothValues setMapItBoothId(int MapItBoothID) {
			  values.put("MapItBoothID", MapItBoothID);
			  return this;
		  }
		  public BoothValues setEventId(int EventID) {
			  values.put("EventID", EventID);
			  return this;
		  }
		  public BoothValues setEventName(String EventName) {
			  values.put("EventName", EventName);
			  return this;
		  }
		  public BoothValues setMapId(String MapID) {
			  values.put("MapID", MapID);
			  return this;
		  }
		  public BoothValues setMapName(String MapName) {
			  values.put("MapName", MapName);
			  return this;
		  }
		  public BoothValues setImageName(String ImageName) {
			  values.put("ImageName", ImageName);
			  return this;
		  }
		  public BoothValues setContactName(String ContactName) {
			  values.put("ContactName", ContactName);
			  return this;
		  }
		  public BoothValues setContactTitle(String ContactTitle) {
			  values.put("ContactTitle", ContactTitle);
			  return this;
		  }
		  public BoothValues setAddress1(String Address1) {
			  values.put("Address1", Address1);
			  return this;
		  }
		  public BoothValues setAddress2(String Address2) {
			  values.put("Address2", Address2);
			  return this;
		  }
		  public BoothValues setCity(String City) {
			  values.put("City", City);
			  return this;
		  }
		  public BoothValues setState(String State) {
			  values.put("State", State);
			  return this;
		  }
		  public BoothValues setZipCode(String ZipCode) {
			  values.put("ZipCode", ZipCode);
			  return this;
		  }
		  public BoothValues setCountry(String Country) {
			  values.put("Country", Country);
			  return this;
		  }
		  public BoothValues setPhone(String Phone) {
			  values.put("Phone", Phone);
			  return this;
		  }
		  public BoothValues setFax(String Fax) {
			  values.put("Fax", Fax);
			  return this;
		  }
		  public BoothValues setEmail(String Email) {
			  values.put("Email", Email);
			  return this;
		  }
		  /**
		   * The key is "URL" in capitals, which differs from the Java property name.
		   */
		  public BoothValues setUrl(String URL) {
			  values.put("URL", URL);
			  return this;
		  }
		  public BoothValues setUpgradeLevel(Integer UpgradeLevel) {
			  values.put("UpgradeLevel", UpgradeLevel);
			  return this;
		  }
		  public BoothValues setProfile(String Profile) {
			  values.put("Profile", Profile);
			  return this;
		  }
		  public BoothValues setBrands(String Brands) {
			  values.put("Brands", Brands);
			  return this;
		  }
		  public BoothValues setHallId(Integer HallID) {
			  values.put("HallID", HallID);
			  return this;
		  }
		  public BoothValues setHallName(String HallName) {
			  values.put("HallName", HallName);
			  return this;
		  }
		  public BoothValues setPavilionId(Integer PavilionID) {
			  values.put("PavilionID", PavilionID);
			  return this;
		  }
		  public BoothValues setPavilionName(String PavilionName) {
			  values.put("PavilionName", PavilionName);
			  return this;
		  }
		  public BoothValues setSubExpoId(Integer SubExpoID) {
			  values.put("SubExpoID", SubExpoID);
			  return this;
		  }
		  public BoothValues setSubExpoName(String SubExpoName) {
			  values.put("SubExpoName", SubExpoName);
			  return this;
		  }
		  public BoothValues setProductCount(Integer ProductCount) {
			  values.put("ProductCount", ProductCount);
			  return this;
		  }
		  public BoothValues setPressReleaseCount(Integer PressReleaseCount) {
			  values.put("PressReleaseCount", PressReleaseCount);
			  return this;
		  }
		  public BoothValues setShowSpecialCount(Integer ShowSpecialCount) {
			  values.put("ShowSpecialCount", ShowSpecialCount);
			  return this;
		  }
		  public BoothValues setVideoCount(Integer VideoCount) {
			  values.put("VideoCount", VideoCount);
			  return this;
		  }
		  /**
		   * Booleans are stored as integers: true becomes 1 and false becomes 0. Null is stored
		   * with putNull, so the key is present with a NULL value rather than left out. The
		   * mappers reverse this by comparing the stored integer with 1.
		   */
		  public BoothValues setFavorite(Boolean IsFavorite) {
			  if (IsFavorite == null) {
				  values.putNull("IsFavorite");
			  } else {
					  values.put("IsFavorite", IsFavorite ? 1 : 0);
			  }
			  return this;
		  }
		  /**
		   * The key spelling "IsFavoriteonDevice" must match the favorites queries in
		   * BoothQueries, which test that same column name.
		   */
		  public BoothValues setFavoriteOnDevice(Boolean IsFavoriteonDevice) {
			  if (IsFavoriteonDevice == null) {
				  values.putNull("IsFavoriteonDevice");
			  } else {
					  values.put("IsFavoriteonDevice", IsFavoriteonDevice ? 1 : 0);
			  }
			  return this;
		  }
		  public BoothValues setAlphaIndex(String AlphaIndex) {
			  values.put("AlphaIndex", AlphaIndex);
			  return this;
		  }
		  /**
		   * Stored under "_id", the key that getRowId's value is written to.
		   */
		  public BoothValues setRowId(Integer _id) {
			  values.put("_id", _id);
			  return this;
		  }
		  public BoothValues setVisited(Boolean IsVisited) {
			  if (IsVisited == null) {
				  values.putNull("IsVisited");
			  } else {
					  values.put("IsVisited", IsVisited ? 1 : 0);
			  }
			  return this;
		  }
		  public BoothValues setVisitedOnDevice(Boolean IsVisitedOnDevice) {
			  if (IsVisitedOnDevice == null) {
				  values.putNull("IsVisitedOnDevice");
			  } else {
					  values.put("IsVisitedOnDevice", IsVisitedOnDevice ? 1 : 0);
			  }
			  return this;
		  }
		  public BoothValues setSavedNote(String SavedNote) {
			  values.put("SavedNote", SavedNote);
			  return this;
		  }
		  public BoothValues setDetailHtml(String DetailHTML) {
			  values.put("DetailHTML", DetailHTML);
			  return this;
		  }
	  }
	  
	  /**
	   * Turns one cursor row into a T through the factory; it holds no per-row state, so one
	   * instance can map every row of a result.
	   */
	  final static class BoothRowMapper<T extends Booth2> implements RowMapper<T> {
		    private final BoothQueries<T> queries;

		    @Override
		    public T map(Cursor cursor) {
		      // Delegates to mapRow so the same conversion is also reachable through a direct
		      // call, as CursorMapFunction2 does.
		      return mapRow(cursor);
		    }
		    public BoothRowMapper(BoothQueries<T> queries) {
		      this.queries = queries;
		    }
		    
		    public T mapRow(Cursor cursor) {
		      // Reads by fixed column index, so the query must return Booth's columns in
		      // BoothFactory order starting at column 0. Columns 0 to 9 are read directly. From
		      // column 10 onward, each read is guarded by isNull so SQL NULL arrives as Java null.
		      // Columns 36, 37, 40 and 41 become Booleans by comparing with 1, so a stored 2 maps
		      // to false.
		      return queries.factory.create(
		    		  cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), 
		    		  cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), 
		              cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), 
		              cursor.isNull(12) ? null : cursor.getString(12), cursor.isNull(13) ? null : cursor.getString(13), 
		              cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15),
		              cursor.isNull(16) ? null : cursor.getString(16), cursor.isNull(17) ? null : cursor.getString(17),
		              cursor.isNull(18) ? null : cursor.getString(18), cursor.isNull(19) ? null : cursor.getString(19),
		              cursor.isNull(20) ? null : cursor.getString(20), cursor.isNull(21) ? null : cursor.getString(21),
		              cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getInt(23),
		              cursor.isNull(24) ? null : cursor.getString(24), cursor.isNull(25) ? null : cursor.getString(25),
		              cursor.isNull(26) ? null : cursor.getInt(26), cursor.isNull(27) ? null : cursor.getString(27),
		              cursor.isNull(28) ? null : cursor.getInt(28), cursor.isNull(29) ? null : cursor.getString(29),
		              cursor.isNull(30) ? null : cursor.getInt(30), cursor.isNull(31) ? null : cursor.getString(31),
		              cursor.isNull(32) ? null : cursor.getInt(32), cursor.isNull(33) ? null : cursor.getInt(33),
		              cursor.isNull(34) ? null : cursor.getInt(34), cursor.isNull(35) ? null : cursor.getInt(35),
		              cursor.isNull(36) ? null : cursor.getInt(36) == 1, cursor.isNull(37) ? null : cursor.getInt(37) == 1,
		              cursor.isNull(38) ? null : cursor.getString(38), cursor.isNull(39) ? null : cursor.getInt(39),
		              cursor.isNull(40) ? null : cursor.getInt(40) == 1, cursor.isNull(41) ? null : cursor.getInt(41) == 1,
		              cursor.isNull(42) ? null : cursor.getString(42), cursor.isNull(43) ? null : cursor.getString(43)
				);
		    }
		    
	  }
	  
	  /** an item and the joined foreign id */
	  public interface JoinedItem<T extends Booth2> {

	    /**
	     * The mapped booth row.
	     */
	    T getItem();

	    /**
	     * The foreign id that the joined mapper reads from column 44.
	     */
	    long getId();
	  }
	  
	  /** Combines a booth with the joined foreign id */
	  public interface RowJoiner<T extends Booth2, R extends JoinedItem<T>> {

	    /**
	     * Called once per row with the booth built from columns 0 to 43 and the long from column
	     * 44.
	     */
	    R join(T item, long id);
	  }
	  
	  /**
	   * Same booth mapping as BoothRowMapper, plus one trailing id column that is passed to a
	   * RowJoiner. The two column lists must be kept identical when the schema changes.
	   */
	  final static class JoinedRowMapper<T1 extends Booth2, T extends JoinedItem<T1>> implements RowMapper<T> {
		    private final RowJoiner<T1, T> joiner;
		    private final BoothQueries<T1> queries;

		    @Override
		    public T map(Cursor cursor) {
		      return mapRow(cursor);
		    }
		    public JoinedRowMapper(RowJoiner<T1, T> joiner, BoothQueries<T1> queries) {
		      this.joiner = joiner;
		      this.queries = queries;
		    }
		    
		    public T mapRow(Cursor cursor) {
		    	// Builds the booth part exactly as BoothRowMapper.mapRow does, from columns 0 to
		    	// 43.
		    	T1 item = queries.factory.create(
			    		  cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), 
			    		  cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), 
			              cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), 
			              cursor.isNull(12) ? null : cursor.getString(12), cursor.isNull(13) ? null : cursor.getString(13), 
			              cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15),
			              cursor.isNull(16) ? null : cursor.getString(16), cursor.isNull(17) ? null : cursor.getString(17),
			              cursor.isNull(18) ? null : cursor.getString(18), cursor.isNull(19) ? null : cursor.getString(19),
			              cursor.isNull(20) ? null : cursor.getString(20), cursor.isNull(21) ? null : cursor.getString(21),
			              cursor.isNull(22) ? null : cursor.getString(22), cursor.isNull(23) ? null : cursor.getInt(23),
			              cursor.isNull(24) ? null : cursor.getString(24), cursor.isNull(25) ? null : cursor.getString(25),
			              cursor.isNull(26) ? null : cursor.getInt(26), cursor.isNull(27) ? null : cursor.getString(27),
			              cursor.isNull(28) ? null : cursor.getInt(28), cursor.isNull(29) ? null : cursor.getString(29),
			              cursor.isNull(30) ? null : cursor.getInt(30), cursor.isNull(31) ? null : cursor.getString(31),
			              cursor.isNull(32) ? null : cursor.getInt(32), cursor.isNull(33) ? null : cursor.getInt(33),
			              cursor.isNull(34) ? null : cursor.getInt(34), cursor.isNull(35) ? null : cursor.getInt(35),
			              cursor.isNull(36) ? null : cursor.getInt(36) == 1, cursor.isNull(37) ? null : cursor.getInt(37) == 1,
			              cursor.isNull(38) ? null : cursor.getString(38), cursor.isNull(39) ? null : cursor.getInt(39),
			              cursor.isNull(40) ? null : cursor.getInt(40) == 1, cursor.isNull(41) ? null : cursor.getInt(41) == 1,
			              cursor.isNull(42) ? null : cursor.getString(42), cursor.isNull(43) ? null : cursor.getString(43)
					);
		      // Column 44 must exist in the result, so the query has to select one column after
		      // the 44 booth columns; that value is read as a long and joined to the booth.
		      return joiner.join(
		          item, cursor.getLong(44));
		    }
	  }

}
