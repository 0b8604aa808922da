// Stand-in for the Android support library's AppCompatActivity (not served by Maven Central):
// a plain platform Activity, which is all that the app's screens use of it.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library's class, this adds no action bar or AppCompat theming.
 */
public class AppCompatActivity extends Activity {
}
