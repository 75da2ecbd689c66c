/*
 * Checks the launcher screen, the dictionary-choice dialog, the credits dialog, the download link
 * and the DictSetting name mapping under Robolectric. Each UI test starts the activity through
 * launch(), which resolves it from the package's launcher entry rather than naming a class. The
 * tests read and write the same "dict" preferences file as the app, so a value committed here is
 * what the next launch shows. Dialogs are reached through
 * ShadowAlertDialog.getLatestAlertDialog(), so each check must follow the click that opened that
 * dialog.
 */
package so.dict.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so these fields are set up again per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private mode; "dict" and the "Dict" key must match what the app uses, or the
     * assertions on stored values read nothing.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("dict", 0);

    /** Starts the app as a launcher does and prints what its screen shows. */
    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("so.dict.tool");
        // get(0) throws if the package declares no launcher activity, failing the test before any
        // view is checked.
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and click listeners are set before the caller touches them.
        Activity activity = Robolectric.buildActivity(
                Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Takes the first child of the content frame, the root of the inflated layout.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Assumes every direct child of that root is a TextView with an id; otherwise the cast or
        // the resource-name lookup throws.
        for (int i = 0; i < screen.getChildCount(); i++) {
            View view = screen.getChildAt(i);
            System.out.println(activity.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsFromLauncher() throws Exception {
        Activity activity = launch();
        // Nothing is stored before the first launch, so this value is the default the app writes
        // on start.
        assertEquals("colordict.intent.action.SEARCH", prefs.getString("Dict", null));
        assertEquals("自动选择", text(activity, R.id.dictName));
        assertEquals("查询字典选项", text(activity, R.id.dictX));
        assertEquals("By 示例作者 ", text(activity, R.id.aboutBy));

        // commit() writes synchronously, so the second launch below already reads the MDict
        // action.
        prefs.edit().putString("Dict", "mdict.intent.action.SEARCH").commit();
        assertEquals("MDict", text(launch(), R.id.dictName));
    }

    @Test
    public void choosesDictionary() throws Exception {
        Activity activity = launch();
        // Clicking dictX opens the chooser; the dialog is fetched as the latest one shown.
        activity.findViewById(R.id.dictX).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("查询字典", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("自动选择", "MDict", "深蓝词典", "深蓝词典(弹框)"),
                Arrays.asList(shadowOf(dialog).getItems()));
        // Index 3 is the fourth item, "深蓝词典(弹框)", whose stored value is "blueDictActivity" rather
        // than an intent action.
        shadowOf(dialog).clickOnItem(3);
        assertEquals("深蓝词典(弹框)", text(activity, R.id.dictName));
        assertEquals("blueDictActivity", prefs.getString("Dict", null));

        activity.findViewById(R.id.dictX).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dismissal is posted to the main looper, so it must be drained before isShowing()
        // reflects the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling the dialog leaves the earlier choice in place.
        assertEquals("blueDictActivity", prefs.getString("Dict", null));
    }

    @Test
    public void showsCredits() throws Exception {
        launch().findViewById(R.id.aboutThank).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("感谢你们", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The message must contain the credit line and no '<', so no markup tags appear in the
        // shown text.
        assertTrue(message.contains("感谢 @开源作者 的开源项目") && !message.contains("<"));
        assertEquals("返回", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensDownloadPage() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checking on, starting an intent that no activity resolves throws, so the click
        // below only passes if the browser handles it.
        shadowOf(app).checkActivities(true);

        launch().findViewById(R.id.aboutNew).performClick();
        // Pops the intent the click started; it is null if nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("http://download.example/dicttool", started.getDataString());
        assertEquals(browser, started.resolveActivity(app.getPackageManager()));
    }

    @Test
    public void dictSettingMapsNamesAndActions() {
        DictSetting setting = new DictSetting();
        // DictXml turns a shown name into the stored value and DictXmlText does the reverse.
        assertEquals("colordict.intent.action.SEARCH", setting.DictXml("自动选择"));
        assertEquals("mdict.intent.action.SEARCH", setting.DictXml("MDict"));
        assertEquals("bluedict.intent.action.SEARCH", setting.DictXml("深蓝词典"));
        assertEquals("blueDictActivity", setting.DictXml("深蓝词典(弹框)"));
        // An unknown name such as "其他" falls back to the COLORDICT action, and an unknown stored
        // value to "自动选择".
        assertEquals("colordict.intent.action.SEARCH", setting.DictXml("其他"));
        assertEquals("自动选择", setting.DictXmlText("colordict.intent.action.SEARCH"));
        assertEquals("MDict", setting.DictXmlText("mdict.intent.action.SEARCH"));
        assertEquals("深蓝词典", setting.DictXmlText("bluedict.intent.action.SEARCH"));
        assertEquals("深蓝词典(弹框)", setting.DictXmlText("blueDictActivity"));
        assertEquals("自动选择", setting.DictXmlText("其他"));
    }
}
