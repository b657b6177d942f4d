/*
 * Booth rows from the database become immutable Booth values through mappers built on one query
 * factory, which is given the generated constructor. Plain rows map straight to Booth. Rows joined
 * with extra columns map to BoothBuilder, whose toPair copies the booth and flags whether the
 * joined side matched. An id mapper reads a single Long. Identity rests on the booth id alone, and
 * empty() gives a placeholder whose id is -1.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Booth implements Booth2, Parcelable
{
	public static final BoothQueries<Booth> FACTORY = new BoothQueries<>(AutoValue_Booth::new);
	public static final RowMapper<Booth> ADAPTER = FACTORY.getRowMapper();
	public static final Function<Cursor, Booth> CURSOR_MAPPER = FACTORY.getRowMapper()::map;
	/**
	 * Joined rows carry the booth columns plus columns read through BoothVideo::new, and callers
	 * reach them through BUILDER_CURSOR_MAPPER.
	 */
	private static final RowMapper<BoothBuilder> BUILDER_ADAPTER = FACTORY.getJoinedRowMapper(BoothVideo::new);
	public static final Function<Cursor, BoothBuilder> BUILDER_CURSOR_MAPPER = BUILDER_ADAPTER::map;
	private static final RowMapper<Long> ID_ADAPTER = FACTORY.getIdRowMapper();
	public static final Function<Cursor, Long> ID_CURSOR_MAPPER = ID_ADAPTER::map;

	@Override
	public boolean equals(Object o)
	{
		// Only the booth id is compared, so two Booths with the same id but different notes or
		// favorite flags are equal, and every empty() booth equals every other.
		return o == this || (o instanceof Booth && getBoothId() == ((Booth) o).getBoothId());
	}

	@Override
	public int hashCode()
	{
		// Keyed on the same id as equals, so Booths agree in hash sets and maps.
		return getBoothId();
	}

	public static Booth empty()
	{
		// Numbers are -1, text is empty and flags are false, so callers can test getBoothId() ==
		// -1 instead of handling null.
		return new AutoValue_Booth(-1,
								   -1,
								   "",
								   "",
								   "",
								   -1,
								   -1,
								   "",
								   "",
								   "",
								   "",
								   "",
								   "",
								   "",
								   "",
								   "",
								   "",
								   "", "",
								   "",
								   "",
								   "",
								   "",
								   -1,
								   "",
								   "",
								   -1,
								   "",
								   -1,
								   "",
								   -1,
								   "",
								   -1,
								   -1,
								   -1,
								   -1,
								   false,
								   false,
								   "",
								   -1,
								   false,
								   false,
								   "",
								   "");
	}

	@AutoValue
	public static abstract class BoothBuilder implements JoinedItem<Booth>
	{
		public Pair<Booth, Boolean> toPair()
		{
			// Every field is copied from the joined item in constructor order. The Boolean is true
			// only when the joined row's getId() is above zero, so 0 or a negative id gives false.
			return new Pair<>(new AutoValue_Booth(getItem().getBoothId(),
												  getItem().getCoId(),
												  getItem().getExhibitorName(),
												  getItem().getBoothLabel(),
												  getItem().getBoothLabels(),
												  getItem().getMapItBoothId(),
												  getItem().getEventId(),
												  getItem().getEventName(),
												  getItem().getMapId(),
												  getItem().getMapName(),
												  getItem().getImageName(),
												  getItem().getContactName(),
												  getItem().getContactTitle(),
												  getItem().getAddress1(),
												  getItem().getAddress2(),
												  getItem().getCity(),
												  getItem().getState(),
												  getItem().getZipCode(), getItem().getCountry(),
												  getItem().getPhone(),
												  getItem().getFax(),
												  getItem().getEmail(),
												  getItem().getUrl(),
												  getItem().getUpgradeLevel(),
												  getItem().getProfile(),
												  getItem().getBrands(),
												  getItem().getHallId(),
												  getItem().getHallName(),
												  getItem().getPavilionId(),
												  getItem().getPavilionName(),
												  getItem().getSubExpoId(),
												  getItem().getSubExpoName(),
												  getItem().getProductCount(),
												  getItem().getPressReleaseCount(),
												  getItem().getShowSpecialCount(),
												  getItem().getVideoCount(),
												  getItem().isFavorite(),
												  getItem().isFavoriteOnDevice(),
												  getItem().getAlphaIndex(),
												  getItem().getRowId(), getItem().isVisited(),
												  getItem().isVisitedOnDevice(),
												  getItem().getSavedNote(),
												  getItem().getDetailHtml()), getId() > 0);
		}
	}
}
