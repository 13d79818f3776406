package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;

/**
 * One pager item per page of the book; item i is a WebView showing page i + 1. The pages are the
 * assets pages/1.png, pages/2.png ..., and their number is the book's page count.
 */
public class SessionPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int count;

    public SessionPagerAdapter(Context context) {
        this.context = context;
        count = pageCount(context);
    }

    static int pageCount(Context context) {
        try {
            // Every entry in the folder is counted, so any file there that is not a page still
            // raises the count; the tests expect 400.
            return context.getAssets().list("pages").length;
        } catch (IOException e) {
            // If the folder cannot be listed, the count is 0 and the pager shows no items.
            return 0;
        }
    }

    static String pageFile(int page) {
        // Pages are numbered from 1, so pageFile(25) gives pages/25.png.
        return "pages/" + page + ".png";
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebView page = new WebView(context);
        // Positions are 0-based and page numbers are 1-based, so position 24 loads pages/25.png.
        page.loadUrl("file:///android_asset/" + pageFile(position + 1));
        // The view has to be attached here; the returned object is the view itself, and
        // isViewFromObject matches on it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key instantiateItem returns is the view itself, so a plain identity check is enough.
        return view == object;
    }
}
