/*
 * Wraps one mutable string in an inner subclass with a getter and setter.
 */
package so.dict.tool;

public class DictApplication
{
  public class ApplicationTrans extends DictApplication {
    private String value;

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
}
}
