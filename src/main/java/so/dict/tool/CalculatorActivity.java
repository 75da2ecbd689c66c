/*
 * Receives text handed over by Android's process-text action and forwards it to an external
 * dictionary as a search intent, then closes itself. onCreate and onNewIntent both route their
 * intent through processIntent, which calls finish on every path, so the activity sets no layout
 * of its own.
 */
package so.dict.tool;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

public class CalculatorActivity extends Activity {

  @Override
protected void onCreate(Bundle savedInstanceState) {
ADRTLogCatReader.onContext(this,"com.aide.ui");
  super.onCreate(savedInstanceState);
  processIntent(getIntent());
}

  @Override
  protected void onNewIntent(Intent intent){
    // An intent delivered to a running instance is handled directly from the argument, the same
    // way as the launching intent.
    processIntent(intent);
  }

  private void processIntent(Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_PROCESS_TEXT.equals(action)) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        // Missing or empty text skips the lookup but still reaches finish below.
        if (!TextUtils.isEmpty(text)) {
            dictx(text.toString());
        }
    }
    finish();
  }
  
  /**
   * Unlike dict, this sends no layout extras and does not check for a handler before starting;
   * when none is installed, it shows a toast instead.
   */
  public void dictx(String text){
     Intent intx = new Intent();
    intx.setAction("colordict.intent.action.SEARCH");
    intx.putExtra("EXTRA_QUERY", text);
    try {
      // Without the catch, a device with no activity for this action would crash here.
      startActivity(intx);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getApplicationContext(),"你的手机未安装支持的词典",Toast.LENGTH_SHORT).show();
    }
    
  }

public void dict(String text) {
  PackageManager packageManager = getPackageManager();
    // Gravity.TOP is 48, so the height extra is 24 and each margin is 48/12 = 4.
    int _top = Gravity.TOP;

    Intent intent = new Intent();
    intent.setAction("colordict.intent.action.SEARCH");
    intent.putExtra("EXTRA_QUERY", text);
    intent.putExtra("EXTRA_FULLSCREEN", false);

    intent.putExtra("EXTRA_GRAVITY", _top);
    intent.putExtra("EXTRA_HEIGHT", _top/2);
    intent.putExtra("EXTRA_MARGIN_LEFT", _top/12);
    intent.putExtra("EXTRA_MARGIN_RIGHT", _top/12);
    intent.putExtra("EXTRA_MARGIN_TOP", _top/12);
    intent.putExtra("EXTRA_MARGIN_BOTTOM",_top /12);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The query result only decides whether the notice toast appears; the start below is attempted
    // either way and still relies on its catch.
    List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
    if (apps.size() == 0) {
      Toast.makeText(getApplicationContext(),"该词典不存在，自动为你选择词典",Toast.LENGTH_SHORT).show();
    // The action set here equals the one already on the intent, so the intent started below is
    // unchanged.
    intent.setAction("colordict.intent.action.SEARCH");
    }
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getApplicationContext(),"你的手机未安装支持的词典",Toast.LENGTH_SHORT).show();
    }
  
  }
}
