/*
 * Keeps an event's settings as string key/value pairs in one shared instance. The map is filled by
 * load, or by loadForEvent, which also fills gaps from the event. Typed getters parse the values
 * and fall back to defaults on bad input. Each load rebuilds the default and focus color lists
 * from "ThemeColor". setPalette separately derives the primary and accent colors from an image
 * palette. getColorStateList picks among these, falling back to the default colors when the
 * palette-based ones are missing.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class EventSettings {
	private static EventSettings INSTANCE = new EventSettings();
	private Palette palette;
	private Palette.Swatch themeStyle;
	private ColorStateList defaultColors;
	private ColorStateList primaryColors;
	private ColorStateList accentColors;
	private ColorStateList focusColors;
	/**
	 * Insertion order is kept. A key repeated in the settings list keeps the last value.
	 */
	private LinkedHashMap<String, String> values;


	public static EventSettings getInstance() {
		return INSTANCE;
	}

	private EventSettings() {
		values = new LinkedHashMap<>();
	}

	public String getString(String key) {
		// A missing key gives "" rather than null, so the parsing getters always receive a string.
		if (!values.containsKey(key)) {
			return "";
		} else {
			return values.get(key);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void load(List<AppSettings> appSettings) {
		// The map is cleared first, so keys from a previously loaded event do not carry over.
		values.clear();
		for (int i = 0; i < appSettings.size(); i++) {
			values.put(appSettings.get(i).getKey(), appSettings.get(i).getValue());
		}
		applyThemeColor();
		applyFocusColors();
	}

	@SuppressWarnings("WeakerAccess")
	public void loadForEvent(List<AppSettings> appSettings, ChirpeEvent event) {
		values.clear();
		for (int i = 0; i < appSettings.size(); i++) {
			values.put(appSettings.get(i).getKey(), appSettings.get(i).getValue());
		}

		if ("#C7C7CC".equals(values.get("ThemeColor"))) {
			// Example: a text color of 0xFF336699 masked with 0xffffff gives 0x336699, which is
			// formatted as "#336699".
			String hexColor = String.format("#%06X", event.getTextColor() & 0xffffff);
			// Trims the alpha value from the ARGB int.
			values.put("ThemeColor", hexColor);
		}

		// isEmpty covers both a missing name and an empty one.
		if (TextUtils.isEmpty(values.get("AppName"))) {
			values.put("AppName", event.getName());
		}
		// The location is always overwritten with the event's address.
		values.put("EventLocation", event.getAddressLine());

		applyThemeColor();
		applyFocusColors();
	}

	private double getDouble(String key) {
		double result = 0;
		try {
			// A missing or non-numeric value, including "", gives 0.
			result = Double.parseDouble(getString(key));
		} catch (NumberFormatException ignored) {

		}
		return result;
	}


	public int getInt(String key) {
		int result = 0;
		try {
			// Example: "12" gives 12, while "12.5" and "" give 0.
			result = Integer.parseInt(getString(key));
		} catch (NumberFormatException ignored) {

		}
		return result;
	}


	public int getColor(String key) {
		// This fallback is returned when the stored value cannot be parsed.
		int result = Color.parseColor("#607D8B");

		try {
			if ("ThemeColor".equals(key) && "#C7C7CC".equals(getString(key))) {
				//if the value is neutral silver, return a dark grey instead
				result = Color.parseColor("#424242");
			} else {
				// An empty value, which is what a missing key returns, makes Color.parseColor fail
				// on its first character with an IndexOutOfBoundsException and takes the recovery
				// branch. An unknown name or bad hex value gives IllegalArgumentException and
				// keeps the fallback.
				result = Color.parseColor(getString(key));
			}

		} catch (IndexOutOfBoundsException e) {
			timber.log.Timber.e("Possible crash detected. Trying to recover...");
			// reload the saved event, then parse the color again
			String savedEventId = SharedPrefs.getInstance(A2zApplication.getInstance().getApplicationContext()).getString2("chirpe", "current_event_id");
			// This blocks the calling thread until loadEvent emits its first item. It then parses
			// the key from the map again, not from the emitted event. If that parse fails, the
			// exception propagates out of blockingFirst.
			result = DatabaseSync.getInstance(A2zApplication.getInstance().getApplicationContext())
					.loadEvent(savedEventId)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.map((event) -> {
						return Color.parseColor(getString(key));
					})
					.blockingFirst();
		} catch (IllegalArgumentException e) {
			timber.log.Timber.e(e);
		}
		return result;
	}

	public boolean getBoolean(String key) {
		// Only "true", in any letter case, is true. Missing or other values are false.
		return Boolean.parseBoolean(getString(key));
	}


	public long getSplashDuration() {
		// Seconds are converted to milliseconds and truncated. For example, "2.5" gives 2500, and
		// a missing value gives 0.
		Double value = getDouble("SplashScreenDuration") * 1000;
		return value.longValue();
	}

	public void setSplashDuration(double splashDuration) {
		this.values.put("SplashScreenDuration", String.valueOf(splashDuration));
	}

	public ColorStateList getColorStateList(int type) {
		ColorStateList colors;
		switch (type) {
			// 1 is the theme color. 2 and 3 are palette-derived, or the default colors when no
			// palette has been applied. 4 is focus. Any other number gives the default colors.
			case 1:
				colors = defaultColors;
				break;
			case 2:
				colors = primaryColors != null ? primaryColors : defaultColors;
				break;
			case 3:
				colors = accentColors != null ? accentColors : defaultColors;
				break;
			case 4:
				colors = focusColors;
				break;
			default:
				colors = defaultColors;
				break;
		}
		return colors;
	}

	private void applyThemeStyle() {
		if (themeStyle != null) {
			// An empty state set matches every state, so each list holds one color for all states.
			accentColors = new ColorStateList(
					new int[][]{
							new int[0]
					},
					new int[]{
							themeStyle.getRgb()
					}
			);

			primaryColors = new ColorStateList(
					new int[][]{
							new int[0]
					},
					new int[]{
							themeStyle.getBodyTextColor()
					}
			);
		}
	}

	private void applyThemeColor() {
		// The theme color is resolved through getColor, so the silver substitution and the parse
		// fallbacks apply here too.
		defaultColors = new ColorStateList(
				new int[][]{
						new int[0]
				},
				new int[]{
						getColor("ThemeColor")
				}
		);
	}

	private void applyFocusColors() {
		// Focused views get the theme color, and unfocused views get the fixed ARGB value below.
		int[][] states = new int[][]{
				new int[]{android.R.attr.state_focused}, // focused
				new int[]{-android.R.attr.state_focused}, // not focused

		};
		int[] colors = new int[]{
				getColor("ThemeColor"),  // focused
				0x22000000   // not focused
		};
		focusColors = new ColorStateList(states, colors);
	}

	public void setPalette(Palette palette) {
		// Only the first palette is applied. Later calls do nothing until clear() resets it.
		if (this.palette == null) {
			this.palette = palette;
			pickPaletteStyle();
			applyThemeStyle();
		}
	}

	/**
	 * Focus colors and the settings map are left untouched. The default colors are rebuilt only by
	 * the next load.
	 */
	public void clear() {
		palette = null;
		themeStyle = null;
		defaultColors = null;
		primaryColors= null;
		accentColors = null;
	}

	private void pickPaletteStyle() {
		if (palette != null) {
			// Swatches are tried from vibrant to muted. If the palette has none, themeStyle is
			// unchanged and applyThemeStyle sets nothing new.
			if (palette.getVibrantSwatch() != null) {
				themeStyle = palette.getVibrantSwatch();
			} else if (palette.getDarkVibrantSwatch() != null) {
				themeStyle = palette.getDarkVibrantSwatch();
			} else if (palette.getLightVibrantSwatch() != null) {
				themeStyle = palette.getLightVibrantSwatch();
			} else if (palette.getMutedSwatch() != null) {
				themeStyle = palette.getMutedSwatch();
			} else if (palette.getLightMutedSwatch() != null) {
				themeStyle = palette.getLightMutedSwatch();
			} else if (palette.getDarkMutedSwatch() != null) {
				themeStyle = palette.getDarkMutedSwatch();
			}
		}
	}


}
