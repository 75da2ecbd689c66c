/*
 * Converts between the dictionary names shown in the settings list and the values stored in
 * preferences, which are intent actions or a floating-component marker. Both methods mirror each
 * other for the four known names, and any other input maps to the default search action.
 */
package so.dict.tool;

public class DictSetting
{
  public String DictXml(String DictName){
    // A null name throws NullPointerException because equals is called on the argument.
    if (DictName.equals("自动选择")){
      return "colordict.intent.action.SEARCH";
    } else if (DictName.equals("MDict")){
      return "mdict.intent.action.SEARCH";
    } else if (DictName.equals("深蓝词典")) {
      return "bluedict.intent.action.SEARCH";
    } else if (DictName.equals("深蓝词典(弹框)")){
      return "blueDictActivity";
    } else {
      return "colordict.intent.action.SEARCH";
    }

  }
  /**
   * Maps a stored value back to its display name. Unknown values show as "自动选择".
   */
  public String DictXmlText(String DictAction){
    if (DictAction.equals("colordict.intent.action.SEARCH")) {
      return "自动选择";
    } else if (DictAction.equals("mdict.intent.action.SEARCH")) {
      return "MDict";
    } else if (DictAction.equals("bluedict.intent.action.SEARCH")) {
      return "深蓝词典";
    } else if (DictAction.equals("blueDictActivity")) {
      return "深蓝词典(弹框)";
    } else {
      return "自动选择";
    }
  }
}
