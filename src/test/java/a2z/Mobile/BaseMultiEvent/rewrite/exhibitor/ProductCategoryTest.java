package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product-category browser (type 1): a header opens its group, a row opens its exhibitors. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {

    @Test
    public void subCategoryRowOpensItsExhibitors() throws Exception {
        EventFixture.create();
        Intent intent = new OverlayActivity.Builder(1).createIntent(RuntimeEnvironment.getApplication());
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Food", "Tools"), EventFixture.rowTexts(list, R.id.itemText));

        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Food", "Tools", "Drills"), EventFixture.rowTexts(list, R.id.itemText));

        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1));
        assertEquals(21, next.getIntExtra("subprodcatid", -1));
    }
}
