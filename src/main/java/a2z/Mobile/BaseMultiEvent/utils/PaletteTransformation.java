package a2z.Mobile.BaseMultiEvent.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A Picasso transformation that keeps the colour palette of each loaded bitmap, so that the
 * target can colour its surroundings from the image once it shows.
 */
public final class PaletteTransformation implements Transformation {
    private static final PaletteTransformation INSTANCE = new PaletteTransformation();
    /**
     * Weak keys let a palette go once its bitmap is collected. One map serves every load, so each
     * access holds its lock.
     */
    private static final Map<Bitmap, Palette> PALETTES = new WeakHashMap<>();

    public static PaletteTransformation getInstance() {
        return INSTANCE;
    }

    private PaletteTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Runs on Picasso's worker thread, before the bitmap reaches the view.
        Palette palette = Palette.from(source).generate();
        synchronized (PALETTES) {
            PALETTES.put(source, palette);
        }
        // The source comes back unchanged, so the bitmap the view shows is the key the palette was
        // stored under.
        return source;
    }

    @Override
    public String key() {
        // A fixed key fits, since the transformation has no parameters.
        return "palette";
    }

    /**
     * Called back when the image is in its view: onLoaded, then onPaletteGenerated with the
     * image's palette.
     */
    public abstract static class PaletteTarget implements Callback {
        private final ImageView imageView;

        public PaletteTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        public void onLoaded() {
        }

        public void onPrepareLoad() {
        }

        protected void onPaletteGenerated(Palette palette) {
        }

        @Override
        public void onSuccess() {
            onLoaded();
            Drawable drawable = imageView.getDrawable();
            // Only a bitmap drawable can be looked up; any other drawable gets no palette
            // callback.
            if (drawable instanceof BitmapDrawable) {
                Palette palette;
                synchronized (PALETTES) {
                    palette = PALETTES.get(((BitmapDrawable) drawable).getBitmap());
                }
                // No palette for a bitmap that was not loaded through this transformation.
                if (palette != null) {
                    onPaletteGenerated(palette);
                }
            }
        }

        @Override
        public void onError() {
        }
    }
}
