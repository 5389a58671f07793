// Stand-in for the host app's activity base class: a plain android.app.Activity.
package g2;

import android.app.Activity;

public class d extends Activity {
}
