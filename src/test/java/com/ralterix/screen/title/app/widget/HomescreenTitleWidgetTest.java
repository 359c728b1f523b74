/*
 * Checks the title widget end to end under Robolectric. Tests place widgets on the shadow
 * AppWidgetManager, build the configure activity for a widget id and click its buttons and dialog
 * buttons. They then read back the stored title, the text the host last received for each widget,
 * the activity result and the intents started. All helpers share the application and shadow host
 * fields, and provider broadcasts only run once the main looper is idled. Dialog checks read
 * ShadowDialog's latest dialog, so each one must come right after the click that opened it.
 */
package com.ralterix.screen.title.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomescreenTitleWidgetTest {

    /**
     * Expected data of the view intent that every upgrade button starts.
     */
    private static final String STORE_PAGE =
            "http://play.google.com/store/apps/details?id=com.ralterix.screen.title.widget.pro";
    /**
     * Summary the animated-title checkbox shows while off; while on it reads Enabled.
     */
    private static final String DISABLED = "Disabled\n(Hint: enable if widget cannot be resized to fit text)";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AppWidgetManager; it creates widget ids and keeps the views the provider
     * pushes for each.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    private int placeWidget() {
        return host.createWidget(HomescreenTitleAppWidgetProvider.class, R.layout.widget_layout);
    }

    /**
     * Reads the text from the host's current view for the id, so it shows the provider's most
     * recent update.
     */
    private TextView widgetText(int id) {
        return host.getViewFor(id).findViewById(R.id.appwidget_text);
    }

    /**
     * setup runs create, start and resume, so anything the activity shows on start, such as the
     * what's-new dialog, is already open when this returns.
     */
    private HomescreenTitleAppWidgetConfigure configure(int id) {
        Intent intent = new Intent(app, HomescreenTitleAppWidgetConfigure.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(HomescreenTitleAppWidgetConfigure.class, intent).setup().get();
    }

    private EditText field(Activity screen) {
        return screen.findViewById(R.id.appwidget_prefix);
    }

    /**
     * Returns the same dialog so the caller can assert whether the click dismissed it.
     */
    private static Dialog tapInDialog(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        return dialog;
    }

    private static String dialogTitle() {
        return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    /**
     * getNextStartedActivity takes intents off a queue, so each call checks the next start after
     * the previous check; if nothing was started it returns null and the test fails.
     */
    private void assertStorePageStarted() {
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE_PAGE, view.getDataString());
    }

    /** Sends what the widget host sends to the provider, as the manifest registers it. */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent.setComponent(new ComponentName(app, HomescreenTitleAppWidgetProvider.class)));
        // sendBroadcast only queues delivery on the main looper; without idling, the provider
        // would not yet have run when the assertions read its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configureScreenShowsStoredOrDefaultTitleSelected() {
        int id = placeWidget();
        EditText field = field(configure(id));
        String defaultTitle = app.getString(R.string.appwidget_prefix_default);
        assertEquals(defaultTitle, field.getText().toString());
        // Selection from 0 to the title's length means typing replaces the whole default title.
        assertEquals(0, field.getSelectionStart());
        assertEquals(defaultTitle.length(), field.getSelectionEnd());

        // A saved title is read back when the configure screen opens again for the same id.
        HomescreenTitleAppWidgetConfigure.savePrefix(app, id, "Games");
        assertEquals("Games", field(configure(id)).getText().toString());

        // Built with no widget id extra, the activity finishes at once.
        HomescreenTitleAppWidgetConfigure noId =
                Robolectric.buildActivity(HomescreenTitleAppWidgetConfigure.class).setup().get();
        assertTrue(noId.isFinishing());
    }

    @Test
    public void saveStoresTitleRedrawsWidgetAndReturnsOk() {
        // A second widget placed first shows that Save redraws only the configured id and leaves
        // the other on the default title.
        int other = placeWidget();
        int id = placeWidget();
        HomescreenTitleAppWidgetConfigure screen = configure(id);
        field(screen).setText("Main Apps");
        screen.findViewById(R.id.save_button).performClick();

        assertEquals("Main Apps", HomescreenTitleAppWidgetConfigure.getPrefix(app, id));
        assertEquals("Main Apps", widgetText(id).getText().toString());
        assertEquals(app.getString(R.string.appwidget_prefix_default), widgetText(other).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // -1 as the fallback makes a missing id extra fail the check instead of matching.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveOnEmptyFieldShowsDialogWhoseButtonsCloseItOrOpenStore() {
        int id = placeWidget();
        HomescreenTitleAppWidgetConfigure screen = configure(id);
        field(screen).setText("");
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Empty Text Field!", dialogTitle());
        // The OK button closes the dialog but leaves the configure screen open for another try.
        assertFalse(tapInDialog(ShadowDialog.getLatestDialog(), R.id.helpOkButton).isShowing());
        assertFalse(screen.isFinishing());

        // A second empty Save opens a fresh dialog, this time left through the upgrade button.
        screen.findViewById(R.id.save_button).performClick();
        assertFalse(tapInDialog(ShadowDialog.getLatestDialog(), R.id.upgradeButton).isShowing());
        assertStorePageStarted();
        assertFalse(screen.isFinishing());
        // Nothing was stored for the id, so getPrefix falls back to the default title.
        assertEquals(app.getString(R.string.appwidget_prefix_default), HomescreenTitleAppWidgetConfigure.getPrefix(app, id));
    }

    @Test
    public void cancelFinishesCanceledAndStoresNothing() {
        int id = placeWidget();
        HomescreenTitleAppWidgetConfigure screen = configure(id);
        field(screen).setText("Tools");
        screen.findViewById(R.id.cancel_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Titles live in a preferences file named after the provider class; an empty file shows
        // that neither opening the screen nor Cancel wrote anything.
        assertTrue(app.getSharedPreferences(HomescreenTitleAppWidgetProvider.class.getName(), Context.MODE_PRIVATE)
                .getAll().isEmpty());
    }

    @Test
    public void helpShowsInstructionsWhoseButtonsCloseItOrOpenStore() {
        HomescreenTitleAppWidgetConfigure screen = configure(placeWidget());
        screen.findViewById(R.id.help_button).performClick();
        assertEquals("INSTRUCTIONS...", dialogTitle());
        assertFalse(tapInDialog(ShadowDialog.getLatestDialog(), R.id.helpOkButton).isShowing());

        screen.findViewById(R.id.help_button).performClick();
        assertFalse(tapInDialog(ShadowDialog.getLatestDialog(), R.id.upgradeButton).isShowing());
        assertStorePageStarted();
    }

    @Test
    public void logoShowsTheSameInstructions() {
        HomescreenTitleAppWidgetConfigure screen = configure(placeWidget());
        screen.findViewById(R.id.logoView).performClick();
        assertEquals("INSTRUCTIONS...", dialogTitle());
        // Kept so the logo dialog can be compared with the help dialog opened next, which becomes
        // the latest.
        Dialog logo = ShadowDialog.getLatestDialog();
        assertTrue(logo.isShowing());
        screen.findViewById(R.id.help_button).performClick();
        CharSequence help = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.helpText)).getText();
        assertEquals(help.toString(), ((TextView) logo.findViewById(R.id.helpText)).getText().toString());
        assertFalse(tapInDialog(logo, R.id.upgradeButton).isShowing());
        assertStorePageStarted();
    }

    @Test
    public void settingsTogglesAnimatedTitleAndRedrawsWidgetsOnStop() {
        int id = placeWidget();
        HomescreenTitleAppWidgetConfigure.savePrefix(app, id, "Office Apps");
        // The settings button starts the Preferences activity, whose intent is then used to build
        // it.
        configure(id).findViewById(R.id.settings_button).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());

        ActivityController<Preferences> controller = Robolectric.buildActivity(Preferences.class, settings).setup();
        Preferences preferences = controller.get();
        CheckBoxPreference anim = (CheckBoxPreference) preferences.findPreference("pref_anim");
        assertEquals(DISABLED, anim.getSummary().toString());
        // Position 0 is the pref_anim checkbox; clicking it toggles the stored value and its
        // summary.
        preferences.getListView().performItemClick(null, 0, 0);
        assertEquals("Enabled", anim.getSummary().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_anim", false));

        // An ACTION_UP touch makes the Preferences screen finish.
        preferences.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(preferences.isFinishing());
        // Widgets are redrawn when the screen stops, keeping the saved title and, with the option
        // on, using marquee ellipsizing.
        controller.pause().stop();
        assertEquals("Office Apps", widgetText(id).getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, widgetText(id).getEllipsize());

        // Reopened with the option on, it says so; turning it off redraws in the plain layout.
        controller = Robolectric.buildActivity(Preferences.class).setup();
        // Built without an intent, it still reads the saved option from the default shared
        // preferences.
        anim = (CheckBoxPreference) controller.get().findPreference("pref_anim");
        assertEquals("Enabled", anim.getSummary().toString());
        controller.get().getListView().performItemClick(null, 0, 0);
        assertEquals(DISABLED, anim.getSummary().toString());
        controller.pause().stop();
        // With the option off the plain layout has no ellipsize, while the title stays.
        assertNull(widgetText(id).getEllipsize());
        assertEquals("Office Apps", widgetText(id).getText().toString());
    }

    @Test
    public void whatsNewShowsOnFirstStartOfThisVersionOnly() {
        // Each test starts with fresh preferences, so the first configure screen opens the
        // what's-new dialog; this is why other tests read the latest dialog only after their own
        // click.
        configure(placeWidget());
        assertEquals("WHAT'S NEW...", dialogTitle());
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertFalse(tapInDialog(whatsNew, R.id.upgradeButton).isShowing());
        assertStorePageStarted();
        // Showing it again lets the OK button be checked on the same dialog.
        whatsNew.show();
        assertFalse(tapInDialog(whatsNew, R.id.helpOkButton).isShowing());

        configure(placeWidget());
        // An unchanged latest dialog means the second configure screen opened none.
        assertEquals(whatsNew, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDrawsEachWidgetsOwnTitleAndTapOpensItsConfigure() {
        int games = placeWidget();
        int plain = placeWidget();
        HomescreenTitleAppWidgetConfigure.savePrefix(app, games, "Games");
        // One update broadcast carries both ids; each widget must get its own stored title or the
        // default.
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {games, plain}));
        assertEquals("Games", widgetText(games).getText().toString());
        assertEquals(app.getString(R.string.appwidget_prefix_default), widgetText(plain).getText().toString());

        // Clicking the drawn text fires the click intent the provider set on the view.
        widgetText(plain).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomescreenTitleAppWidgetConfigure.class.getName(), opened.getComponent().getClassName());
        assertEquals(plain, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void deletingWidgetDropsOnlyItsTitle() {
        int gone = placeWidget();
        int kept = placeWidget();
        HomescreenTitleAppWidgetConfigure.savePrefix(app, gone, "Games");
        HomescreenTitleAppWidgetConfigure.savePrefix(app, kept, "Tools");
        // A delete broadcast names a single widget id.
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, gone));
        // The deleted widget's title is gone, so getPrefix returns the default, while the other
        // keeps its own.
        assertEquals(app.getString(R.string.appwidget_prefix_default), HomescreenTitleAppWidgetConfigure.getPrefix(app, gone));
        assertEquals("Tools", HomescreenTitleAppWidgetConfigure.getPrefix(app, kept));
    }
}
