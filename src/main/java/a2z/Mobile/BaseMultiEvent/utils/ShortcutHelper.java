/*
 * Adds a home-screen shortcut that launches the app into a given event. addHomeScreenShortcut
 * builds the launch intent. pinShortcut then checks the event icon URL with a blocking request on
 * the IO scheduler and loads either that icon or the app icon through Picasso as a rounded bitmap.
 * On the main thread it builds the shortcut and either hands it to the caller's callback as a
 * result intent or pins it straight away.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class ShortcutHelper {
	public static void addHomeScreenShortcut(final ChirpeEvent event, final Context context, ShortcutCallback callback, boolean pinNow) {
		// The launch activity receives the event id, name and short name as extras;
		// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing launch activity instance.
		Intent shortcutIntent = new Intent(context, LaunchActivity.class);
		shortcutIntent.putExtra("eventid", event.getEventId());
		shortcutIntent.putExtra("eventid_name", event.getName());
		shortcutIntent.putExtra("event_short_name", event.getShortName());
		shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shortcutIntent.setAction("com.chirpe.shortcut_action");

		pinShortcut(context, event, callback, shortcutIntent, pinNow);
	}

	private static void pinShortcut(Context context, ChirpeEvent event, ShortcutCallback callback, Intent shortcutIntent, boolean pinNow) {
		OkHttpClient client = ((A2zApplication) context.getApplicationContext()).getOkHttpClient();
		// Request.Builder rejects a null or malformed icon URL immediately, on the calling thread,
		// before any scheduling.
		Request request = new Request.Builder()
				.url(event.getIconUrl())
				.build();

		Observable.just(event)
				.flatMap(event1 -> {
					try {
						// execute() blocks, which is why the chain subscribes on the IO scheduler.
						Observable<Response> just = Observable.just(client.newCall(request).execute());
						return just;
					} catch (IOException e) {
						// Unsuccessful stand-in response so the app icon is used instead
						return Observable.just(new Response.Builder()
								.request(request)
								.protocol(Protocol.HTTP_1_1)
								.code(404)
								.message("")
								.body(ResponseBody.create(null, ""))
								.build());
					}
				})
				.map(response -> {
					Bitmap bitmap;
					// The response only decides which image to load: Picasso fetches the icon URL
					// again by itself, and its blocking get() also needs the background thread.
					if (response.isSuccessful()) {
						bitmap = Picasso.with(context)
								.load(event.getIconUrl())
								.transform(new RoundedTransformation(20, 2))
								.get();
					} else {
						bitmap = Picasso.with(context)
								.load(R.mipmap.app_icon)
								.transform(new RoundedTransformation(20, 2))
								.get();
					}

					// Closing releases the response body, for both real and synthetic responses.
					response.close();
					return bitmap;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bitmap -> {
					ShortcutInfoCompat.Builder shortcutBuilder =
							new ShortcutInfoCompat.Builder(context, String.valueOf(event.getEventId()));

					shortcutBuilder.setIntent(shortcutIntent);
					shortcutBuilder.setIcon(IconCompat.createWithBitmap(bitmap));
					// An empty or null short name falls back to the full name.
					shortcutBuilder.setShortLabel(TextUtils.isEmpty(event.getShortName()) ? event.getName() : event.getShortName());
					shortcutBuilder.setLongLabel(event.getName());

					Intent intent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutBuilder.build());
					// The result intent goes to the callback only when pinning is deferred and a
					// callback exists; in every other case, including a null callback, the
					// shortcut is pinned now.
					if (!pinNow && callback != null) {
						callback.onShortcutIntent(intent);
					} else {
						ShortcutManagerCompat.requestPinShortcut(context, shortcutBuilder.build(), null);
						// From API 26 the platform's pin request handles the user's confirmation,
						// so the toast appears only on older versions.
						if (Build.VERSION.SDK_INT < 26) {
							Toast.makeText(context, String.format("Shortcut to %s added to Home Screen", event.getName()), Toast.LENGTH_SHORT).show();
						}
					}
				}, Timber::e);
	}

	/**
	 * Receives the shortcut result intent when the caller asked not to pin immediately.
	 */
	public interface ShortcutCallback {
		public void onShortcutIntent(Intent intent);
	}
}
