/*
 * Tests the page-grid round trip. The viewer's grid menu item starts PagesThumbsActivity for a
 * result. Tapping a thumbnail returns its 1-based page number and finishes the grid, and the
 * viewer then moves its pager to that page. A separate test checks that the up button closes the
 * grid.
 */
package textbook.xiiclass.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PagesThumbsActivityTest {

    @Test
    public void chosenThumbnailMovesTheViewer() {
        ViewerActivity viewer = ViewerActivityTest.open(null);
        ViewPager pager = ViewerActivityTest.pager(viewer);
        shadowOf(viewer).clickMenuItem(R.id.page_grid);
        // The grid must be started for a result; otherwise nothing is recorded here and reading
        // .intent throws.
        Intent grid = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(PagesThumbsActivity.class.getName(), grid.getComponent().getClassName());

        // The grid is built from the recorded intent, so it sees exactly what the viewer sent.
        PagesThumbsActivity thumbs = Robolectric.buildActivity(PagesThumbsActivity.class, grid).setup().get();
        GridView gridView = thumbs.findViewById(R.id.gridview);
        assertEquals(400, gridView.getCount());
        // A 75 px intrinsic width checks the quarter-size decoding done by ThumbnailAdapter.
        assertEquals(75, ((ImageView) gridView.getChildAt(0)).getDrawable().getIntrinsicWidth());
        // Position 4 is the fifth thumbnail, so the expected result extra is page 5.
        gridView.performItemClick(null, 4, 4);
        ShadowActivity shadowThumbs = shadowOf(thumbs);
        assertEquals(Activity.RESULT_OK, shadowThumbs.getResultCode());
        assertEquals(5, shadowThumbs.getResultIntent().getIntExtra("page", 0));
        assertTrue(thumbs.isFinishing());

        shadowOf(viewer).receiveResult(grid, Activity.RESULT_OK, shadowThumbs.getResultIntent());
        // Page 5 maps back to pager item 4.
        assertEquals(4, pager.getCurrentItem());
        // A cancelled result and an OK result with page 0 must both be ignored, so the pager stays
        // on item 4.
        shadowOf(viewer).receiveResult(grid, Activity.RESULT_CANCELED, new Intent().putExtra("page", 9));
        shadowOf(viewer).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("page", 0));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void upClosesTheGrid() {
        // Built without an intent, so closing must not depend on any extras.
        PagesThumbsActivity thumbs = Robolectric.buildActivity(PagesThumbsActivity.class).setup().get();
        shadowOf(thumbs).clickMenuItem(android.R.id.home);
        assertTrue(thumbs.isFinishing());
    }
}
