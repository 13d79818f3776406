/*
 * Shows a grid of page thumbnails and sends the tapped page back to the starting activity as a
 * 1-based "page" extra, then finishes. The result goes to the parent activity when this one is
 * embedded, and to this activity's own result otherwise. If building the thumbnail adapter runs
 * out of memory, page 1 is sent back instead. When paused or destroyed, it detaches the drawable
 * callbacks of the grid's child ImageViews, drops its view and adapter references and requests a
 * garbage collection.
 */
package textbook.xiiclass.computer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import common.ThumbnailAdapter;

public class PagesThumbsActivity extends AppCompatActivity {

    private GridView gridView;
    private ThumbnailAdapter thumbAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here; the up arrow enabled in onPostCreate still reaches
        // onOptionsItemSelected as android.R.id.home.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_thumbs);

        gridView = findViewById(R.id.gridview);
        gridView.setFastScrollEnabled(false);

        try {
            thumbAdapter = new ThumbnailAdapter(this);
        } catch (OutOfMemoryError e) {
            // fall back to the first page
            Intent intent = new Intent();
            intent.putExtra("page", 1);
            // An embedded activity must set its result on the parent for the result to reach the
            // caller.
            if (getParent() == null) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                getParent().setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }

        gridView.setAdapter(thumbAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                // Grid positions start at 0 and pages at 1, so tapping the first cell (position 0)
                // returns page 1.
                intent.putExtra("page", position + 1);
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach thumbnail drawables so they can be collected
        if (gridView != null) {
            // getCount is the adapter's item count, while getChildAt covers only the views on
            // screen and returns null past them, which the null check skips.
            int count = gridView.getCount();
            for (int i = 0; i < count; i++) {
                // The cast requires every item view produced by the adapter to be an ImageView.
                ImageView image = (ImageView) gridView.getChildAt(i);
                if (image != null && image.getDrawable() != null)
                    image.getDrawable().setCallback(null);
            }
            gridView = null;
            thumbAdapter = null;
        }
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // detach thumbnail drawables so they can be collected
        if (gridView != null) {
            int count = gridView.getCount();
            for (int i = 0; i < count; i++) {
                ImageView image = (ImageView) gridView.getChildAt(i);
                if (image != null && image.getDrawable() != null)
                    image.getDrawable().setCallback(null);
            }
            // With gridView cleared here, the same block in onDestroy is skipped when a pause came
            // first.
            gridView = null;
            thumbAdapter = null;
        }
        System.gc();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The up arrow finishes without setting a result, so the caller receives RESULT_CANCELED
        // and keeps its current page.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
