/*
 * Backs a GridView with one thumbnail per book page, using the same count and file names as
 * SessionPagerAdapter. Every page is decoded at quarter size into an array inside the constructor,
 * so building the adapter costs time and memory in proportion to the page count. After that,
 * getView only binds a stored bitmap.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One grid item per page of the book: an ImageView with the page scaled down. All thumbnails are
 * decoded when the adapter is built.
 */
public class ThumbnailAdapter extends BaseAdapter {

    private final Context context;
    private final Bitmap[] thumbs;

    public ThumbnailAdapter(Context context) {
        this.context = context;
        thumbs = new Bitmap[SessionPagerAdapter.pageCount(context)];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 divides each side by 4: an 800×1200 page decodes to 200×300, one
        // sixteenth of the pixels.
        options.inSampleSize = 4;
        for (int i = 0; i < thumbs.length; i++) {
            // try-with-resources closes each asset stream even when opening or decoding fails.
            try (InputStream in = context.getAssets().open(SessionPagerAdapter.pageFile(i + 1))) {
                // decodeStream returns null for data it cannot decode; the slot then stays null,
                // and getView shows an empty image.
                thumbs[i] = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                // the page stays without a thumbnail
            }
        }
    }

    @Override
    public int getCount() {
        return thumbs.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the view the grid hands back when there is one; the cast relies on the grid only
        // returning views made here.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setImageBitmap(thumbs[position]);
        return image;
    }
}
