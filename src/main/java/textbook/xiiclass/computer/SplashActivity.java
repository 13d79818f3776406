/*
 * Shows an indeterminate progress bar while a background thread waits, then opens Dashboard and
 * finishes the splash. Touches are consumed while it is on screen.
 */
package textbook.xiiclass.computer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {

    protected long splashDurationMs = 3000; // duration to wait in millisecond
    private ProgressBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressbar_splash);
        progressBar.setIndeterminate(true);

        // thread for displaying the SplashScreen
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Starting the count at 100 gives 29 sleeps of 100 ms for the 3000 ms default:
                    // waited goes 100, 200 … 3000, and the loop stops there.
                    int waited = 100;
                    while (waited < splashDurationMs) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                            Dashboard.class);
                    // Back during the wait finishes the splash; then Dashboard is not opened.
                    if (!isFinishing()) {
                        startActivity(intent);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on the normal path and after an interruption, so the splash finishes in
                    // both cases.
                    finish();
                }
            }
        };
        splashThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch the views did not handle.
        return true;
    }
}
