/*
 * Plays the home screen's part by hand under Robolectric. It places one widget on the shadow
 * AppWidgetManager and prints what it shows, then opens the configure activity for that widget id,
 * enters the title from the title system property and clicks Save. It then prints the result code
 * and the widget's text again. The shows helper reads the title TextView from the view the host
 * last received for the id, so the second print reflects whatever Save pushed.
 */
package com.ralterix.screen.title.app.widget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: does the home screen's part. It places a widget, opens its configure screen, types
 * the title given by -Dtitle and taps Save. Run with: mvn -B -q test -Dtest=HomeScreen -Dtitle="Main Apps"
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

    @Test
    public void placeAndConfigureWidget() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
        int id = host.createWidget(HomescreenTitleAppWidgetProvider.class, R.layout.widget_layout);
        System.out.println("Placed widget " + id + ", it shows: " + shows(host, id));

        Intent intent = new Intent(context, HomescreenTitleAppWidgetConfigure.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        HomescreenTitleAppWidgetConfigure screen =
                Robolectric.buildActivity(HomescreenTitleAppWidgetConfigure.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.appwidget_prefix)).setText(System.getProperty("title", ""));
        // Save both stores the title and redraws the widget; with no -Dtitle the field is left
        // empty and a dialog opens instead, so the widget keeps its old text.
        screen.findViewById(R.id.save_button).performClick();
        System.out.println("Configure screen finished with result code " + shadowOf(screen).getResultCode());
        System.out.println("Widget " + id + " shows: " + shows(host, id));
    }

    private static CharSequence shows(ShadowAppWidgetManager host, int id) {
        return ((TextView) host.getViewFor(id).findViewById(R.id.appwidget_text)).getText();
    }
}
