package a2z.Mobile.BaseMultiEvent.rewrite.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotosActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The products tab host (type 4), a product type's list (type 3) and the product detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private SQLiteDatabase db;

    @Before
    public void event() throws Exception {
        db = EventFixture.create();
    }

    private OverlayActivity overlay(int type, String key, int value) {
        Intent intent = new OverlayActivity.Builder(type).createIntent(RuntimeEnvironment.getApplication());
        if (key != null) intent.putExtra(key, value);
        return Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
    }

    @Test
    public void tabsShowProductsAndTypesAndATypeOpensItsProducts() {
        OverlayActivity tabs = overlay(4, null, 0);
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView products = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("Hammer"), EventFixture.rowTexts(products, R.id.productTitle));
        RecyclerView types = pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("Hand tools"), EventFixture.rowTexts(types, R.id.productType));

        types.getChildAt(0).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(3, next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1));
        assertEquals(4, next.getIntExtra("product_type_id", -1));
        RecyclerView ofType = overlay(3, "product_type_id", 4).findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("Hammer"), EventFixture.rowTexts(ofType, R.id.productTitle));
    }

    @Test
    public void detailShowsTheProductStarsItsExhibitorAndOpensExhibitorAndPhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productid", 11);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("Hammer", ((TextView) activity.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Hand tools", ((TextView) activity.findViewById(R.id.product_type)).getText().toString());

        activity.findViewById(R.id.exhibitor_star).performClick();
        assertEquals("1", EventFixture.column(db, "SELECT IsFavoriteonDevice FROM Booth WHERE BoothID = 7").get(0));

        activity.findViewById(R.id.item_booth).performClick();
        assertEquals(ExhibitorProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.product_short_desc_card).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Collections.singletonList("https://img.example/h.png"), photo.getStringArrayListExtra("urls"));
    }
}
