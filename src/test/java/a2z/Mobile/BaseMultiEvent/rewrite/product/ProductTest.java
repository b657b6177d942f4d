/*
 * Opens the product screens in Robolectric against the fixture event's data and reads their lists
 * through the Lists helpers. The tab host is built from an OverlayActivity.Builder intent, and
 * tapping a type row yields a type-3 overlay intent that is built in turn; the detail activity is
 * built from a productid extra. Some content and database writes appear asynchronously, so
 * assertions first use waitFor for text or flags to change. The last test edits the database with
 * SQL before building the detail, to cover an empty short description.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.Lists;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotosActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductListDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductTypeItem;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The products tab host (type 4), a product type's list (type 3) and the product detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Rule supplying the event each test reads, plus the logIn helper the detail test uses.
     */
    @Rule public EventFixture event = new EventFixture();

    /**
     * Builds and fully sets up an OverlayActivity from any overlay intent, including one captured
     * from a click.
     */
    private static OverlayActivity overlay(Intent intent) {
        return Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
    }

    @Test
    public void tabsShowProductsAndTypesAndATypeOpensItsProducts() throws Exception {
        OverlayActivity tabs = overlay(new OverlayActivity.Builder(4).createIntent(RuntimeEnvironment.getApplication()));
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // Two pages; the lookups below take child 0 as the product list and child 1 as the type
        // list.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView products = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // For all products only the count, 6, is checked; the types are checked by name and order.
        assertEquals(6, Lists.<ProductListDisplay>rows(products, ProductListDisplay::getProductName).size());
        RecyclerView types = pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Devices", "Platforms", "Services"), Lists.<ProductTypeItem>rows(types, ProductTypeItem::getProductType));

        // Tapping the first type row, Devices, starts an overlay of type 3 for that type.
        EventFixture.click(Lists.row(types, 0));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(3, next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1));
        RecyclerView ofType = overlay(next).findViewById(R.id.recyclerView);
        // Only the Devices products remain: 2 of the 6.
        assertEquals(Arrays.asList("Acme Arm", "Delta Probe"), Lists.<ProductListDisplay>rows(ofType, ProductListDisplay::getProductName));
    }

    @Test
    public void detailShowsTheProductStarsItsExhibitorAndOpensExhibitorAndPhoto() throws Exception {
        // Signs in contact 1002 before the detail loads, so the star toggle below runs with a user
        // logged in.
        event.logIn(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productid", 4706700);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.item_title);
        // The title fills in after an asynchronous load, so every field is read only once it is
        // non-empty.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Acme Arm", title.getText().toString());
        assertEquals("Devices", ((TextView) activity.findViewById(R.id.product_type)).getText().toString());
        assertEquals("Booth 101", ((TextView) activity.findViewById(R.id.exhibitor_booth)).getText().toString());

        // Reads booth 4706100's current flag first, so the test holds whichever way the data
        // starts; the click must flip it.
        boolean favourite = Lists.boothFlag(4706100, "IsFavoriteonDevice");
        EventFixture.click(activity.findViewById(R.id.exhibitor_star));
        // The write reaches the database asynchronously; waiting for the change avoids reading the
        // old value.
        waitFor(() -> Lists.boothFlag(4706100, "IsFavoriteonDevice") != favourite);
        assertEquals(!favourite, Lists.boothFlag(4706100, "IsFavoriteonDevice"));

        EventFixture.click(activity.findViewById(R.id.item_booth));
        assertEquals(ExhibitorProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The short description card opens PhotosActivity with a single URL naming event 4706 and
        // product 4706700.
        EventFixture.click(activity.findViewById(R.id.product_short_desc_card));
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Collections.singletonList("https://www.eventportal.example/EventFiles/4706/product4706700.png"), photo.getStringArrayListExtra("urls"));
    }

    @Test
    public void aProductWithoutAShortDescriptionOpens() throws Exception {
        // Blanks the short description before the activity is created, so the detail loads the
        // empty value.
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT).execute("UPDATE Product SET ShortDescription = '' WHERE ProductID = 4706700");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productid", 4706700);
        // Adds visible() so the views are attached and laid out, unlike the other detail test.
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.item_title);
        waitFor(() -> title.getText().length() > 0);
        // Draining the main looper runs work queued after the title was set, so the description is
        // read in its final state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The screen opens and shows no description text instead of failing on the empty value.
        assertEquals("", ((TextView) activity.findViewById(R.id.product_short_desc)).getText().toString());
    }
}
