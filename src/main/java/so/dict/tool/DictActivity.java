/*
 * Looks up text received through the process-text action in the dictionary the user picked, read
 * from the "dict" preferences under "Dict". One marker value routes to an explicit launcher
 * component, trying a second package when the first start throws. Any other value is used as the
 * intent action, checked with noDictHandles, and swapped for a fixed search action when nothing
 * resolves it. processIntent finishes the activity after dict returns on every path.
 */
package so.dict.tool;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

public class DictActivity extends Activity
{

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	ADRTLogCatReader.onContext(this,"com.aide.ui");
      super.onCreate(savedInstanceState);
    

      processIntent(getIntent());
  }

  private void processIntent(Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_PROCESS_TEXT.equals(action)) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        if (!TextUtils.isEmpty(text)) {
            dict(text.toString());
        }
    }
    finish();
  }

  public void dict(String text) {
    SharedPreferences sharedPreferences = getSharedPreferences("dict", MODE_PRIVATE);
    // Null when no choice has been saved yet; a null value fails the marker test and becomes the
    // action in the else branch.
    String _dict = sharedPreferences.getString("Dict",null);
    int _top = Gravity.TOP;

    Intent intent = new Intent();
  if ("blueDictActivity".equals(_dict)) {
          try {
              Intent intend = new Intent("android.intent.action.MAIN");
              intend.addCategory("android.intent.category.LAUNCHER");
              ComponentName componentName = new ComponentName("cn.ssdl.bluedictpro", "cn.ssdl.main.FloatActivity");
              intend.putExtra("EXTRA_QUERY",text);
              intend.setComponent(componentName);
              // startActivity throws when the package or its activity is absent, which sends
              // control to the second attempt.
              startActivity(intend);
          } catch (Exception e) {
              // Fall back to the free edition when the pro edition is missing
              try {
                  Intent intend = new Intent("android.intent.action.MAIN");
                  intend.addCategory("android.intent.category.LAUNCHER");
                  ComponentName componentName = new ComponentName("cn.ssdl.bluedict", "cn.ssdl.main.FloatActivity");
                  intend.putExtra("EXTRA_QUERY",text);
                  intend.setComponent(componentName);
                  startActivity(intend);
              } catch (Exception e2) {
                  // Reached only when both explicit starts throw.
                  Toast.makeText(getApplicationContext(), "你没有安装深蓝词典", Toast.LENGTH_SHORT).show();
              }
          }
  } else {

    intent.setAction(_dict);
    intent.putExtra("EXTRA_QUERY", text);
    intent.putExtra("EXTRA_FULLSCREEN", false);

    // Same placement extras as the dict method in CalculatorActivity, derived from Gravity.TOP.
    intent.putExtra("EXTRA_GRAVITY", _top);
    intent.putExtra("EXTRA_HEIGHT", _top/2);
    intent.putExtra("EXTRA_MARGIN_LEFT", _top/12);
    intent.putExtra("EXTRA_MARGIN_RIGHT", _top/12);
    intent.putExtra("EXTRA_MARGIN_TOP", _top/12);
    intent.putExtra("EXTRA_MARGIN_BOTTOM",_top /12);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // When the saved action has no handler, the colordict action is tried next.
    if (noDictHandles(intent)){
    intent.setAction("colordict.intent.action.SEARCH");
    // A second check on the swapped action picks between the no-dictionary toast and starting the
    // fallback.
    if (noDictHandles(intent)){
      Toast.makeText(getApplicationContext(),"你的手机未安装支持的词典",Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(getApplicationContext(),"该词典不存在，自动为你选择词典",Toast.LENGTH_SHORT).show();
      startActivity(intent);
      // processIntent calls finish again after dict returns.
      finish();
    }
    } else {
    startActivity(intent);
    finish();
  }

  }
  }
  
  // Returns true when no installed activity can handle the intent
  public boolean noDictHandles(Intent intent){
    PackageManager packageManager = getPackageManager();
    // GET_INTENT_FILTERS only adds filter data to each result; only the list size matters here.
    List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (apps.size() == 0) {
        return true;
        } else {
        return false;
        }
  }
}
