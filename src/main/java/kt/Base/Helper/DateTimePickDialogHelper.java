/*
 * Binds a button so that a tap opens a date picker starting at the last chosen date and writes the
 * pick back as the button text; year, month and day keep that date between taps.
 */
package kt.Base.Helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

/*日期选择：点击按钮弹出日期框，选定后按钮文字为 yyyy-MM-dd*/
public class DateTimePickDialogHelper {
    private int year, month, day;

    //initDate 为 yyyy-MM-dd，是对话框的初始日期；isDate 为 true 时只选日期（现有调用都只选日期）
    public DateTimePickDialogHelper(final Activity activity, String initDate, final Button button, boolean isDate) {
        // initDate must be yyyy-MM-dd with numeric parts, or the split and parsing throw here in
        // the constructor.
        String[] date = initDate.split("-");
        year = Integer.parseInt(date[0]);
        // DatePickerDialog months run 0 to 11, so 1 is subtracted here and added back when the
        // text is written.
        month = Integer.parseInt(date[1]) - 1;
        day = Integer.parseInt(date[2]);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        // Saving the pick makes the next dialog open on it instead of on initDate.
                        year = y;
                        month = m;
                        day = d;
                        // Pads to four, two and two digits, so month index 4 and day 7 show as
                        // -05-07.
                        button.setText(String.format("%04d-%02d-%02d", y, m + 1, d));
                    }
                }, year, month, day).show();
            }
        });
    }
}
