package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.Event4706.R;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * An activity that includes an app bar layout and listens for its offset changes.
 */
public abstract class AppBarActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Action bar height minus keyline_1, in pixels; for example 56dp and 16dp give 40dp worth of
     * pixels.
     */
    protected int toolbarOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme does not define actionBarSize.
        toolbarOffset = (int) styledAttributes.getDimension(0, 0);
        // TypedArray must be recycled once read.
        styledAttributes.recycle();

        // The toolbar offset is the action bar height minus the first keyline.
        toolbarOffset -= (int) getResources().getDimension(R.dimen.keyline_1);
    }

    // Adds the value to the string set stored under the key for the current event.
    protected void addToStringSet(String key, String value) {
        // Copied into a new HashSet so the stored set is not modified in place.
        Set<String> attendeeIds = new HashSet<>(SharedPrefs.getInstance(this).getStringSet2(getCurrentEventId(), key));
        // Nothing is written when the value is already present, so duplicates cost no disk write.
        if (!attendeeIds.contains(value)) {
            attendeeIds.add(value);
            SharedPrefs.getInstance(this).putStringSet2(getCurrentEventId(), key, attendeeIds).apply();
        }
    }

    protected abstract void handleTargetEventIntent();
}
