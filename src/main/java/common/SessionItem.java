/*
 * Immutable holder for one session's id, title, start page and icon, all set once by the
 * constructor; the page is a boxed Integer, so it can be null.
 */
package common;

import android.graphics.drawable.Drawable;

/**
 * One session of the book: its title and the page it starts on.
 */
public class SessionItem {

    private final int id;
    private final String title;
    private final Integer page;
    private final Drawable icon;

    public SessionItem(int id, String title, Integer page, Drawable icon) {
        this.id = id;
        this.title = title;
        this.page = page;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPage() {
        return page;
    }
}
