/*
 * Static text utilities with no state. They cover width-aware truncation with an ellipsis,
 * matching event deep-link URLs and bang codes, a per-character key shift, event id extraction and
 * icon name mapping.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelpers {
	private static final Pattern EVENT_URL_PATTERN = Pattern.compile("event([0-9]{4,})://([a-zA-Z0-9]+)\\?([a-zA-Z_]+)=([a-zA-Z0-9_ !@#%|:;<>?'(){}+\\[\\]]*)(&([a-zA-Z_]+)=(.*))?");
	public static final Pattern BANG_CODE_PATTERN = Pattern.compile("\\!([0-9]{4})\\!");

	// Approximate display width: narrow characters count as half a character
	private static int countNarrowChars(String str) {
		// In Illinois, five of the eight characters are narrow, so the result is 8 - 5/2 = 6 with
		// integer division.
		return str.length() - str.replaceAll("[^iIl1\\.,']", "").length() / 2;
	}

	public static String truncateWithEllipsis(String str, int maxChars) {
		if (countNarrowChars(str) > maxChars) {

			// maxChars must be at least 3; otherwise the negative cut index makes substring throw.
			int adjustedMax = maxChars - 3;
			int len = str.lastIndexOf(' ', adjustedMax);

			if (len != -1) {
				// The cut grows word by word while the cut text plus the ellipsis stays narrower
				// than maxChars. The loop always ends, because the full string plus the ellipsis
				// is already too wide. For "the quick brown fox" with maxChars 12, the cut starts
				// after quick, adding brown gives width 16, and the result is "the quick...".
				for (; ; ) {
					int next = str.indexOf(' ', len + 1);

					if (next == -1) {
						next = str.length();
					}

					String truncated = str.substring(0, next) + "...";
					if (countNarrowChars(truncated) < maxChars) {
						len = next;
					} else {
						break;
					}
				}

				str = str.substring(0, len) + "...";
			} else {
				// With no space before the limit, the cut falls mid-word at maxChars - 3
				// characters.
				str = str.substring(0, adjustedMax) + "...";
			}
		}

		return str;
	}

	public static Matcher matchEventUrl(String url) {
		Matcher m = EVENT_URL_PATTERN.matcher(url);

		// matches() requires the whole URL to fit the pattern, and returning the matcher lets
		// callers read its groups.
		if (!m.matches()) {
			return null;
		}

		return m;
	}

	public static int parseBangCode(String message) {
		Matcher matcher = BANG_CODE_PATTERN.matcher(message);

		// The whole message must be the code: !1234! yields 1234, while a message with other text
		// around the code yields -1.
		if (matcher.matches()) {
			return Integer.parseInt(matcher.group(1));
		}

		return -1;
	}

	// Shifts each digit or letter back by the next key digit, wrapping between 0-9 and A-Z
	public static String applyKeyShift(String letters) {
		String key = "54389062";
		// Lowercase input is upper-cased first, so the output never contains lowercase letters.
		String upper = letters.toUpperCase(Locale.US);
		String scrambled = "";
		int k = 0;

		for (int i = 0; i < letters.length(); i++) {
			char c = upper.charAt(i);
			// Characters that are neither digits nor letters pass through unchanged and do not
			// advance the key position k.
			int kc = key.charAt(k) - 48;
			if (c >= 48 && c <= 57) {
				// Alphabet is 0-9
				c -= kc;

				if (c < 48) {
					// With a shift of 5, digit 2 drops to 45, which is below 48, so it wraps to
					// 'Z' - 2, which is X.
					c = (char) ('Z' - (48 - c - 1));
				}

				k++;
			} else if (c >= 65 && c <= 90) {
				// Alphabet is A-Z
				c -= kc;

				if (c < 65) {
					// With a shift of 5, B drops to 61, which is below 65, so it wraps to '9' - 3,
					// which is 6.
					c = (char) ('9' - (65 - c - 1));
				}

				k++;
			}

			// The key position returns to the start after the key's last digit.
			if (k >= key.length()) {
				k = 0;
			}

			scrambled += String.format("%s", c);
		}

		return scrambled;
	}

	// Parses the number between a six-character prefix and a two-character suffix
	public static long parseEventId(String id) {
		// For abcdef1234xy, the substring from index 6 to length - 2 is 1234; inputs shorter than
		// eight characters, or non-digits in that range, throw.
		return Long.parseLong(id.substring(6, id.length() - 2));
	}

	public static String toFawIconName(String icon) {
		// Null or empty input gets the default faw-circle-o; otherwise only the first fa-
		// occurrence becomes faw-, so fa-star becomes faw-star.
		return TextUtils.isEmpty(icon) ? "faw-circle-o" : icon.replaceFirst("fa-", "faw-");
	}
}
