/*
 * Checks the product-category overlay list by reading its adapter rows through Lists and tapping
 * its laid-out rows. Tapping the first header expands it in place and inserts its subcategory;
 * tapping that subcategory starts the exhibitor list for its id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category.ProductCategoryViewModel.CategoryDisplay;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product-category browser (type 1): a header opens its group, a row opens its exhibitors. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void subCategoryRowOpensItsExhibitors() throws Exception {
        Intent intent = new OverlayActivity.Builder(1).createIntent(RuntimeEnvironment.getApplication());
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Before any tap only the two headers are listed.
        assertEquals(Arrays.asList("Hardware", "Software"), Lists.<CategoryDisplay>rows(list, CategoryDisplay::getDisplayName));

        EventFixture.click(Lists.row(list, 0));
        // A third item appearing shows the expansion has been applied; the rows are read only
        // after that.
        waitFor(() -> Lists.item(list, 2) != null);
        // The subcategory sits right after its header at position 1, the position the next tap
        // uses.
        assertEquals(Arrays.asList("Hardware", "Robotics", "Software"), Lists.<CategoryDisplay>rows(list, CategoryDisplay::getDisplayName));

        EventFixture.click(Lists.row(list, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started overlay must be type 2 and carry the tapped subcategory's id; -1 is only the
        // default for a missing extra.
        assertEquals(2, next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1));
        assertEquals(4706011, next.getIntExtra("subprodcatid", -1));
    }
}
