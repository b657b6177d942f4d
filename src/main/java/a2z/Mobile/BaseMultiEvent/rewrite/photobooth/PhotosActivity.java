/*
 * Pages through the image addresses handed in by the launching intent, one PhotoViewFragment per
 * address, starting at the requested index. The share item sends the address on screen, led by an
 * optional tag, as plain text through a chooser. Every exit through finish, whether by the up
 * button or otherwise, returns the page last shown and a true flag under the key the caller chose.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * Full-screen pager over the photos in "urls", opened at "start". The photo shown can be shared
 * (with "key_share_tag"); on leaving, "new_position" and the list named by "adapter_type" go back
 * to the caller.
 */
public class PhotosActivity extends AppCompatActivity {

    /**
     * Read once from the intent. The adapter's getItem and getCount both index into it, so the
     * intent must carry "urls".
     */
    private ArrayList<String> urls;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        urls = getIntent().getStringArrayListExtra("urls");
        pager = (ViewPager) findViewById(R.id.photo_pager);
        // FragmentStatePagerAdapter destroys fragments far from the current page and keeps only
        // their saved state, so memory stays flat for long photo lists.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoViewFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("start", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share_photo:
                String shareTag = getIntent().getStringExtra("key_share_tag");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // With tag "#expo" and address "a.jpg" the text is "#expo a.jpg". Without a tag
                // the format yields " a.jpg", and trim drops the leading space.
                share.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", shareTag == null ? "" : shareTag, urls.get(pager.getCurrentItem())).trim());
                startActivity(Intent.createChooser(share, "Image Chooser"));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("new_position", pager.getCurrentItem());
        // String.valueOf turns a missing "adapter_type" into the key "null" instead of passing a
        // null key.
        result.putExtra(String.valueOf(getIntent().getStringExtra("adapter_type")), true);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
