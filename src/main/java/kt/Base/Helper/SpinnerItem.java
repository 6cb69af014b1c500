/*
 * Holds an ID and a display value; toString returns the value, so list adapters that call toString
 * display it.
 */
package kt.Base.Helper;

/*下拉框项：ID 与显示值*/
public class SpinnerItem {
    private String ID;
    private String Value;

    public SpinnerItem(String ID, String Value) {
        this.ID = ID;
        this.Value = Value;
    }

    public String GetID() {
        return ID;
    }

    public String GetValue() {
        return Value;
    }

    //下拉框显示的文字
    @Override
    public String toString() {
        return Value;
    }
}
