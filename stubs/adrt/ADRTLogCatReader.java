// Stand-in for the debug log bridge of the IDE that the code was written in, a host program that
// is not part of this app. The activities call it first in onCreate; here it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ideName) {
    }
}
