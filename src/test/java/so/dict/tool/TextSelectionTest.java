package so.dict.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextSelectionTest {
    private static final String COLORDICT = "colordict.intent.action.SEARCH";
    private static final String MDICT = "mdict.intent.action.SEARCH";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceChecksHandlers() {
        // Runs before every test; an unresolvable startActivity then throws, so the activities
        // must check what is installed first.
        shadowOf(app).checkActivities(true);
    }

    /** Installs another app's activity that handles the action with these categories. */
    private void install(String packageName, String className, String action, String... categories)
            throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        IntentFilter filter = new IntentFilter(action);
        // DEFAULT is required for implicit intents to match this filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Picks the activity from the text-selection menu with the selected text; returns what it started. */
    private Intent select(Class<? extends Activity> entry, String text) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        // Finds the entry among the PROCESS_TEXT handlers; if it is absent, the component stays
        // null and the assertion below fails with its message.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.name.equals(entry.getName())) {
                // setClassName(app, …) targets this app's own package.
                intent.setClassName(app, info.activityInfo.name);
            }
        }
        assertNotNull("not in the text-selection menu", intent.getComponent());
        // Only create() runs, so the activity must call finish() in onCreate after handling the
        // text.
        assertTrue(Robolectric.buildActivity(entry, intent).create().get().isFinishing());
        // Null when the activity started nothing, as in the not-installed and empty-text cases.
        return shadowOf(app).getNextStartedActivity();
    }

    private void store(String dict) {
        // Same file and key the app reads; commit() makes the value visible before select() runs.
        app.getSharedPreferences("dict", 0).edit().putString("Dict", dict).commit();
    }

    @Test
    public void looksUpSelectionInChosenDictionary() throws Exception {
        install("mdict.app", "mdict.app.Search", MDICT);
        store(MDICT);
        Intent started = select(DictActivity.class, "word");
        assertEquals(MDICT, started.getAction());
        assertEquals("word", started.getStringExtra("EXTRA_QUERY"));
        // The defaults passed here differ from the expected values, so an absent extra fails
        // rather than passing by default.
        assertEquals(false, started.getBooleanExtra("EXTRA_FULLSCREEN", true));
        // Gravity is expected as 48, height as 24 and each margin below as 4.
        assertEquals(48, started.getIntExtra("EXTRA_GRAVITY", 0));
        assertEquals(24, started.getIntExtra("EXTRA_HEIGHT", 0));
        for (String side : new String[] {"LEFT", "RIGHT", "TOP", "BOTTOM"}) {
            assertEquals(4, started.getIntExtra("EXTRA_MARGIN_" + side, 0));
        }
    }

    @Test
    public void dictActivityFallsBackAndSkipsEmptySelection() throws Exception {
        store(MDICT);
        // MDICT is stored but no handler is installed, so nothing starts and the no-dictionary
        // toast shows.
        assertNull(select(DictActivity.class, "word"));
        assertEquals("你的手机未安装支持的词典", ShadowToast.getTextOfLatestToast());
        // Empty text starts nothing; the toast is not re-checked here.
        assertNull(select(DictActivity.class, ""));

        // With only a COLORDICT handler, the stored MDICT choice falls back to COLORDICT and a
        // fallback toast shows.
        install("colordict.app", "colordict.app.Search", COLORDICT);
        assertEquals(COLORDICT, select(DictActivity.class, "word").getAction());
        assertEquals("该词典不存在，自动为你选择词典", ShadowToast.getTextOfLatestToast());

        // The popup choice needs one of the cn.ssdl packages; with neither installed, nothing
        // starts.
        store("blueDictActivity");
        assertNull(select(DictActivity.class, "word"));
        assertEquals("你没有安装深蓝词典", ShadowToast.getTextOfLatestToast());
        // Installed as a launcher activity, not as a SEARCH handler, since the popup choice
        // targets the package directly.
        install("cn.ssdl.bluedict", "cn.ssdl.main.FloatActivity", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        assertEquals("cn.ssdl.bluedict", select(DictActivity.class, "word").getComponent().getPackageName());
        // Once both packages are installed the started component is in the pro package, and the
        // query travels as EXTRA_QUERY.
        install("cn.ssdl.bluedictpro", "cn.ssdl.main.FloatActivity", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Intent popup = select(DictActivity.class, "word");
        assertEquals("cn.ssdl.bluedictpro", popup.getComponent().getPackageName());
        assertEquals("word", popup.getStringExtra("EXTRA_QUERY"));
    }

    @Test
    public void quickLookupForwardsToColordict() throws Exception {
        // No dictionary is stored in this test; with no handler installed nothing starts and the
        // same toast as DictActivity shows.
        assertNull(select(CalculatorActivity.class, "word"));
        assertEquals("你的手机未安装支持的词典", ShadowToast.getTextOfLatestToast());
        install("colordict.app", "colordict.app.Search", COLORDICT);
        Intent started = select(CalculatorActivity.class, "word");
        assertEquals(COLORDICT, started.getAction());
        assertEquals("word", started.getStringExtra("EXTRA_QUERY"));
        // Empty text starts nothing even with a COLORDICT handler installed.
        assertNull(select(CalculatorActivity.class, ""));
    }
}
