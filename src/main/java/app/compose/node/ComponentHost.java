/*
 * Gives components access to the Android context, logger, clock, scheduler and controller they
 * share.
 */
package app.compose.node;

import android.content.Context;

import time.Clock;

public interface ComponentHost {
   Context getContext();

   Amount getController();

   AppLogger getLogger();

   DefaultCardDimens getScheduler();

   Clock getSettings();
}
