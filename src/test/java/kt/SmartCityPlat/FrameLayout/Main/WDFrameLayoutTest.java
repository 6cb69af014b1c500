/*
 * Logs in from the Me tab, then logs out through the exit button and its confirm dialog. It checks
 * that the header, the in-memory user and the stored user all show the logout, both right away and
 * after the app's user state is initialised again and the tab is reopened.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Other.LoginActivityTest.confirm;
import static kt.SmartCityPlat.Other.LoginActivityTest.logIn;
import static kt.SmartCityPlat.Other.LoginActivityTest.meTab;
import static kt.SmartCityPlat.Other.LoginActivityTest.meTabHead;
import static kt.SmartCityPlat.Other.LoginActivityTest.returnTo;
import static kt.SmartCityPlat.Other.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDFrameLayoutTest {
    /**
     * Packs the Me tab header into one string so that one assertEquals covers five things: the
     * visibility of the two header blocks and of the exit button, whether the user name is on
     * screen, and the resource id the head image was created from. For example, when logged in
     * this gives 8|0|0|true|0, where 8 is View.GONE, 0 is View.VISIBLE, and the final 0 means the
     * head drawable was not made from a resource.
     */
    static String header(MainActivity main) {
        return main.findViewById(R.id.llMy002).getVisibility() + "|" + main.findViewById(R.id.llMy001).getVisibility() + "|"
                + main.findViewById(R.id.btnExit).getVisibility() + "|" + main.findViewById(R.id.userName).isShown() + "|"
                + shadowOf(((ImageView) main.findViewById(R.id.head)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logOutClearsTheUserAndARestartStaysLoggedOut() {
        MainActivity main = meTabHead();
        LoginActivity login = next(main, LoginActivity.class);
        assertNull(logIn(login, "13900000000", "654321"));
        returnTo(main, login);
        assertEquals(View.GONE + "|" + View.VISIBLE + "|" + View.VISIBLE + "|true|0", header(main));
        // The exit button opens a dialog titled 系统提示, and confirm then accepts it.
        assertEquals("系统提示", tap(main, R.id.btnExit, () -> false));
        confirm(main);
        String loggedOut = View.VISIBLE + "|" + View.GONE + "|" + View.GONE + "|false|" + R.mipmap.myuhead;
        assertEquals(loggedOut, header(main));
        assertNull(Application.userModel);
        assertFalse(new UserDBHelper(main).IsHaveUser());
        // Running the user initialisation again is like a restart that reads the stored state, so
        // the user must stay null once the database row has gone.
        Application.UserModelInit();
        assertNull(Application.userModel);
        // The header must show the logged-out form again when the tab is shown anew.
        assertEquals(loggedOut, header(meTab()));
    }
}
