/*
 * Runs the settings screen: it shows the chosen dictionary's name, a help text to practise the
 * text-selection lookup on, credits and a download link, and lets the user pick a dictionary. A
 * pick from R.array.dicts is turned by DictSetting.DictXml into the value stored under "Dict" in
 * the "dict" preferences, the key DictActivity reads. onCreate turns a stored value back into a
 * display name with DictXmlText. Listeners are inner classes so they can reach the activity's
 * views and methods.
 */
package so.dict.tool;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends Activity {
    /**
     * View references, assigned in onCreate after setContentView; the dictionary listeners write
     * to dictName, so they rely on that having run.
     */
    TextView dictName;
    EditText helpX;
    Button thankText;
    TextView byText;
    Button dictX;
    Button aboutNew;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
       	
    	dictName = findViewById(R.id.dictName);
    	thankText = findViewById(R.id.aboutThank);
		byText = findViewById(R.id.aboutBy);		
		SharedPreferences sharedPreferences = getSharedPreferences("dict",MODE_PRIVATE);
    	// An empty default stands for a missing value.
    	String dict = sharedPreferences.getString("Dict", "");
    	
		DictSetting dictSetting = new DictSetting();
    // When this branch runs, the default search action is stored and dictName keeps its text from
    // the layout.
    if (dict == "") {
    	// commit writes synchronously; its boolean result is ignored.
    	sharedPreferences.edit().putString("Dict", "colordict.intent.action.SEARCH").commit();
    }  else {
        // dictName shows the display name of the stored choice.
        dictName.setText(dictSetting.DictXmlText(dict));
    }

        thankText.setText(Html.fromHtml("感谢 "));
        byText.setText(Html.fromHtml("By <font color='blue'>示例作者</font> "));
		helpX = findViewById(R.id.helpX); 
		// Multi-line, top-aligned, wrapping text so the sample sentence can be long-pressed and
		// its words selected for a lookup.
		helpX.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		helpX.setGravity(Gravity.TOP);
		helpX.setText("使用方法案例:长按本段文字，点击更多，选择字典，即可调用字典查询。");
	helpX.setSingleLine(false);
	helpX.setHorizontallyScrolling(false);
	
		dictX = findViewById(R.id.dictX);
		dictX.setText("查询字典选项");
		
		aboutNew = findViewById(R.id.aboutNew);
    	aboutNew.setOnClickListener(new AboutClickListener());
        thankText.setOnClickListener(new ThankClickListener());
		dictX.setOnClickListener(new DictClickListener());
    }
	
	/**
	 * Holds one string through getState and setState; as an inner class, each instance keeps a
	 * reference to the enclosing MainActivity.
	 */
	class MyDict extends Application { 
 
        private String myState; 
 
        public String getState(){
            return myState; 
        }
 
        public void setState(String state){
            myState = state;
        }
    }
	
	/**
	 * Opens a credits dialog whose only button logs a message; the dialog also closes when that
	 * button is pressed.
	 */
	class ThankClickListener implements Button.OnClickListener {
       public void onClick(View v)  {
            new AlertDialog.Builder(MainActivity.this).setTitle("感谢你们")
							.setMessage(Html.fromHtml(" <p>感谢<font color=blue> @开源作者</font> 的开源项目</p><br/><hr/><br/><p>感谢<font color=blue> 张三 </font>、<font color=blue>李四</font> 、<font color=blue>@王五</font> 、 <font color=blue>@UserA </font>的Bug反馈</p><br/><hr/><br/><p>感谢<font color=blue> 赵六</font> 、<font color=blue>张三 </font>、 <font color=blue>李四 </font>的测试</p>"))
                    .setNegativeButton("返回", new ThankCancelListener()).show();
        }
        /**
         * Like DictItemListener: which indexes R.array.dicts, the label goes to dictName and
         * DictXml's mapping is saved under "Dict".
         */
        class ThankDictListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
                String[] dictOption = getResources().getStringArray(R.array.dicts);
				DictSetting dictSetting = new DictSetting();
				dictName.setText(dictOption[which]);
				SharedPreferences  sharedPreferences = getSharedPreferences("dict", MODE_WORLD_WRITEABLE);
			    SharedPreferences.Editor editorX = sharedPreferences.edit();
			    editorX.putString("Dict", dictSetting.DictXml(dictOption[which]));	
			    editorX.commit();
            }
        }
        class ThankCancelListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
                Log.i("alertdialog"," 请保存数据！");
            }    
        }
    }

    class AboutClickListener implements Button.OnClickListener {
           public void onClick(View v) {

		// ACTION_VIEW on a web URI starts whatever app handles it; ActivityNotFoundException is
		// not caught here.
		String apkRoot="http://download.example/dicttool";
		Uri uri = Uri.parse(apkRoot);
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);         
}
}

/**
 * Confirmation dialog: the positive button finishes the activity, the negative button only logs.
 */
class ExitDialogListener implements Button.OnClickListener {
       public void onClick(View v) {
            new AlertDialog.Builder(MainActivity.this).setTitle("系统提示")
                    .setMessage("请确认所有数据都保存后再推出系统！")
                    .setPositiveButton("确定",new ExitConfirmListener()).setNegativeButton("返回", new ExitCancelListener()).show();

        }
        class ExitConfirmListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
            class ExitConfirmEmptyListener implements  DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            }
        }
        class ExitCancelListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                Log.i("alertdialog"," 请保存数据！");
            }
        }
    }






    /**
     * Lists R.array.dicts; tapping a row updates the shown name and the stored choice that
     * DictActivity reads.
     */
    class DictClickListener implements Button.OnClickListener {
       public void onClick(View v)  {
            new AlertDialog.Builder(MainActivity.this).setTitle("查询字典")
                    .setItems(R.array.dicts, new DictItemListener()).setNegativeButton("取消", new DictCancelListener()).show();
        }
        class DictItemListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
                String[] dictOption = getResources().getStringArray(R.array.dicts);
				DictSetting dictSetting = new DictSetting();
				// which is the tapped row's index, so it lines up with the array passed to
				// setItems.
				dictName.setText(dictOption[which]);
				// Name and stored value come from the same array entry, so the screen and later
				// lookups stay in step.
				getSharedPreferences("dict",MODE_PRIVATE).edit().putString("Dict", dictSetting.DictXml(dictOption[which])).commit();
            }
        }
        class DictCancelListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
            // Dismisses explicitly, though a builder button also closes the dialog after its
            // listener.
            dialog.dismiss();
            }    
        }
    }
    /**
     * Repeats DictClickListener's dialog and saving steps with its own listener classes.
     */
    class DictOptionsListener implements Button.OnClickListener {
       public void onClick(View v)  {
            new AlertDialog.Builder(MainActivity.this).setTitle("查询字典")
                    .setItems(R.array.dicts, new DictOptionsItemListener()).setNegativeButton("取消", new DictOptionsCancelListener()).show();
        }
        class DictOptionsItemListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
                String[] dictOption = getResources().getStringArray(R.array.dicts);
				DictSetting dictSetting = new DictSetting();
				dictName.setText(dictOption[which]);
				getSharedPreferences("dict",MODE_PRIVATE).edit().putString("Dict", dictSetting.DictXml(dictOption[which])).commit();
            }
        }
        class DictOptionsCancelListener implements  DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which){
            dialog.dismiss();
            }    
        }
    }


}
