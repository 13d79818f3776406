/*
 * Reads boolean ad settings from the private "AdPreferences" shared-preferences file; a key that
 * was never stored reads as false.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad settings. A key never written reads false.
 */
public class AdPreferences {

    private final SharedPreferences preferences;

    public AdPreferences(Context context) {
        // ViewerActivityTest writes its "Disabled" key into this same file by name, so the two
        // names must stay the same.
        preferences = context.getSharedPreferences("AdPreferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
