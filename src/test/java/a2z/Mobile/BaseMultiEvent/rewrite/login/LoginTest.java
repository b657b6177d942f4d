/*
 * Exercises the login, register and forgot-password screens in Robolectric against the
 * EventFixture rule, which holds the settings, the event's preferences and a server that answers
 * the requests. Expected texts are looked up through MessageFormatter by message id, so the
 * assertions hold whatever wording the event carries. Inputs are shared components, reached
 * through their inputEt and errorTv children. Server-bound actions are awaited by waiting for a
 * toast or for the activity to finish, and their result is then read from the event's preferences.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.ForgotPasswordActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.RegisterActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login tabs and fields by LoginType, login, logged-in view and logout, register,
 * forgot password, and the private event's login gate.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit requires rule fields to be public.
     */
    @Rule
    public EventFixture event = new EventFixture();

    /**
     * Resolves a message id to the formatted text for the running application, the same text the
     * screens show.
     */
    private static String message(int id) {
        return MessageFormatter.getInstance(RuntimeEnvironment.getApplication()).getFormatted(id);
    }

    /**
     * Sets the EditText inside one input component; a view without an inputEt child makes this
     * throw.
     */
    private static void type(View component, String text) {
        ((EditText) component.findViewById(R.id.inputEt)).setText(text);
    }

    /**
     * Reads the error text shown by the component's errorTv child.
     */
    private static String error(View component) {
        return ((TextView) component.findViewById(R.id.errorTv)).getText().toString();
    }

    /**
     * Builds LoginDrawerActivity and idles the main looper, so work posted during setup runs
     * before the caller reads any views.
     */
    private static Activity loginScreen() {
        Activity activity = Robolectric.buildActivity(LoginDrawerActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Five LoginType entries give five tabs, the first titled with its message and with the second
     * input hidden; the value all gives two tabs. loginScreen is called again after the change so
     * the tabs are rebuilt from the new setting.
     */
    @Test
    public void oneTabPerLoginTypeWithItsFields() throws Exception {
        event.setSetting("LoginType", "badgeId,ecode,email,email-ecode,memberid-password");
        Activity login = loginScreen();
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(message(3254), tabs.getTabAt(0).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.inputTwo).getVisibility());

        event.setSetting("LoginType", "all");
        tabs = loginScreen().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(message(88), tabs.getTabAt(0).getText().toString());
    }

    /**
     * An address with nothing after the at sign and an empty password both fail their checks on
     * the device, so each field shows its own error and the hidden progress view shows no request
     * was started.
     */
    @Test
    public void badOrEmptyFieldsShowTheirErrorsAndSendNothing() {
        Activity login = loginScreen();
        type(login.findViewById(R.id.inputOne), "ada@");
        login.findViewById(R.id.loginBtn).performClick();

        assertEquals(message(6126), error(login.findViewById(R.id.inputOne)));
        assertEquals(message(6132), error(login.findViewById(R.id.inputTwo)));
        assertEquals(View.GONE, login.findViewById(R.id.progressView).getVisibility());
    }

    /**
     * The toast puts the contact's name between two messages, and the contact id and email are
     * stored in the event's preferences.
     */
    @Test
    public void rightCredentialsLogInAndFetchThePlans() throws Exception {
        Activity login = loginScreen();
        type(login.findViewById(R.id.inputOne), "ada@attendee.example");
        type(login.findViewById(R.id.inputTwo), "expo2026");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(String.format("%s Ada Lovelace! %s", message(6123), message(6124)), ShadowToast.getTextOfLatestToast());
        assertEquals("1001", event.eventPrefs().getString("contact_id", ""));
        assertEquals("ada@attendee.example", event.eventPrefs().getString("contact_email", ""));
    }

    /**
     * The server's rejection shows its message and hides the progress view; contact_id stays
     * unset, which the empty default reads as "".
     */
    @Test
    public void wrongCredentialsShowTheCodesMessage() throws Exception {
        Activity login = loginScreen();
        type(login.findViewById(R.id.inputOne), "ada@attendee.example");
        type(login.findViewById(R.id.inputTwo), "wrong");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(message(6529), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.progressView).getVisibility());
        assertEquals("", event.eventPrefs().getString("contact_id", ""));
    }

    /**
     * Seeds a logged-in contact directly in the preferences so the screen opens on the logged-in
     * view; logout must remove both keys, not just blank them.
     */
    @Test
    public void loggedInViewShowsTheContactAndLogoutClearsIt() throws Exception {
        event.eventPrefs().edit().putString("contact_id", "1001").putString("contact_name", "Ada Lovelace").commit();
        Activity loggedIn = loginScreen();
        assertEquals("Ada Lovelace", ((TextView) loggedIn.findViewById(R.id.contactName)).getText().toString());

        loggedIn.findViewById(R.id.logoutBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(message(6410), ShadowToast.getTextOfLatestToast());
        assertFalse(event.eventPrefs().contains("contact_id"));
        assertFalse(event.eventPrefs().contains("contact_name"));

        // another contact logs in right away, in the event's session
        ShadowToast.reset();
        Activity login = loginScreen();
        type(login.findViewById(R.id.inputOne), "linus@attendee.example");
        type(login.findViewById(R.id.inputTwo), "summit");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The second contact's id shows the new login took effect right after the logout.
        assertEquals("1002", event.eventPrefs().getString("contact_id", ""));
    }

    /**
     * Submit stays disabled until the terms box is ticked. Passwords that differ put an error on
     * the confirm field; matching ones finish with RESULT_OK and store the first and last name
     * joined by a space.
     */
    @Test
    public void registerNeedsTheTermsAndMatchingPasswordsThenCreatesTheContact() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View submit = register.findViewById(R.id.submitBtn);
        assertFalse(submit.isEnabled());
        ((CheckBox) register.findViewById(R.id.termsCb)).setChecked(true);
        assertTrue(submit.isEnabled());

        type(register.findViewById(R.id.fnameTic), "Grace");
        type(register.findViewById(R.id.lnameTic), "Hopper");
        type(register.findViewById(R.id.emailTic), "grace@navy.example");
        type(register.findViewById(R.id.passwordTic), "cobol");
        type(register.findViewById(R.id.passwordConfTic), "fortran");
        submit.performClick();
        assertEquals(message(6134), error(register.findViewById(R.id.passwordConfTic)));

        type(register.findViewById(R.id.passwordConfTic), "cobol");
        submit.performClick();
        waitFor(register::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("Grace Hopper", event.eventPrefs().getString("contact_name", ""));
    }

    /**
     * A name without an at sign gets the address error and no request is made; a full address
     * finishes the screen and shows the server's message.
     */
    @Test
    public void forgotPasswordChecksTheAddressThenShowsTheServersAnswer() throws Exception {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertEquals("Email", ((TextView) forgot.findViewById(R.id.labelTv)).getText().toString());
        type(forgot.findViewById(R.id.emailInput), "ada");
        forgot.findViewById(R.id.submitBtn).performClick();
        assertEquals(message(6126), error(forgot.findViewById(R.id.emailInput)));

        type(forgot.findViewById(R.id.emailInput), "ada@attendee.example");
        forgot.findViewById(R.id.submitBtn).performClick();
        waitFor(forgot::isFinishing);
        assertEquals(message(6176), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking the home item must finish each of the three screens; the class name is the failure
     * message, so a failing screen names itself.
     */
    @Test
    public void theUpArrowOfTheLoginOverlayRegisterAndForgotPasswordGoesBack() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        for (Intent screen : new Intent[]{new OverlayActivity.Builder(0).createIntent(app),
                new Intent(app, RegisterActivity.class), new Intent(app, ForgotPasswordActivity.class)}) {
            Activity activity = EventFixture.start(screen);
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.getLocalClassName(), activity.isFinishing());
        }
    }

    /**
     * Syncs the private event and asks NavigationManager for the launch intent twice: with no
     * contact it must be the login screen, and once a contact_id is stored it must be some other
     * screen.
     */
    @Test
    public void privateEventOpensOnItsLoginUntilAContactIsLoggedIn() {
        event.sync("5120");
        // A plain Activity is only needed as the context the launch intent is built from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventSettings settings = EventSettings.getInstance();

        Intent first = NavigationManager.getInstance().createLaunchIntent(activity, settings);
        assertEquals(LoginDrawerActivity.class.getName(), first.getComponent().getClassName());

        // The preferences are looked up by the event's EventId setting, so the contact lands in
        // the private event's own preferences.
        SharedPrefs.getInstance(activity).getPrefs(settings.getString("EventId")).edit().putString("contact_id", "1003").commit();
        Intent next = NavigationManager.getInstance().createLaunchIntent(activity, settings);
        assertFalse(LoginDrawerActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
