/*
 * Renders each title widget as a text view whose tap reopens the configuration screen for that
 * widget id. onUpdate looks up each widget's stored title and passes it to updateWidgetView, which
 * the save listener and the settings screen also reach. The "pref_anim" default preference picks
 * between the plain and the animated layout. onDeleted clears the stored titles of removed
 * widgets.
 */
package com.ralterix.screen.title.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Implementation of App Widget functionality.
 */
public class HomescreenTitleAppWidgetProvider extends AppWidgetProvider {

	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
        // Drops each deleted widget's stored title key.
        for (int appWidgetId : appWidgetIds) {
            HomescreenTitleAppWidgetConfigure.removePrefix(context, appWidgetId);
        }
	}
	
	 public static void updateWidgetView(Context context, AppWidgetManager appWidgetManager,
	            int appWidgetId, String widgetText) {

		// Construct the RemoteViews object
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_anim", false)) {
		    // The animated layout is used only when the setting is on; the default is off.
		    RemoteViews anim_views = new RemoteViews(context.getPackageName(), R.layout.widget_anim_layout);

			anim_views.setViewVisibility(R.id.appwidget_text, View.VISIBLE);
	        anim_views.setTextViewText(R.id.appwidget_text, widgetText);
	
	        // When user clicks on widget, bring up the configuration dialog
	        Intent configIntent = new Intent(context, HomescreenTitleAppWidgetConfigure.class);
	        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

	        // A per-widget data URI makes each intent distinct under Intent.filterEquals, which
	        // ignores extras. Without it, widgets sharing request code 0 would share one
	        // PendingIntent and its widget id.
	        configIntent.setData(ContentUris.withAppendedId(Uri.EMPTY, appWidgetId));
	        PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);

	        anim_views.setOnClickPendingIntent(R.id.appwidget_text,
	        		configPendingIntent);
	
	        // Instruct the widget manager to update the widget
	        appWidgetManager.updateAppWidget(appWidgetId, anim_views);
	
		} else {
		    // The plain layout is wired the same way as the animated branch.
		    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

	        views.setTextViewText(R.id.appwidget_text, widgetText);
	
	        // When user clicks on widget, bring up the configuration dialog
	        Intent configIntent = new Intent(context, HomescreenTitleAppWidgetConfigure.class);
	        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

	        configIntent.setData(ContentUris.withAppendedId(Uri.EMPTY, appWidgetId));
	        PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
	
	        views.setOnClickPendingIntent(R.id.appwidget_text,
	                        configPendingIntent);
	
	        // Instruct the widget manager to update the widget
	        appWidgetManager.updateAppWidget(appWidgetId, views);
			
		}
	}
	
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Falls back to the default title when none was saved.
            String prefix = HomescreenTitleAppWidgetConfigure.getPrefix(context, appWidgetId);
            updateWidgetView(context, appWidgetManager, appWidgetId, prefix);
        }
    }
}
