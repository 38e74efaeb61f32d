/*
 * Handles the help screen's buttons. Mode 0 returns to Main_Screen, clearing activities above it.
 * Modes 1 to 3 and the default open the links stored under the preference keys "video1" to
 * "video4" with an ACTION_VIEW intent. Each link is tried with two intents built from the same
 * text, and a toast appears when neither finds an app.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.HowPlay;
import com.zenvetec.bbazziraaata5677.Main_Screen;

import prefs.PrefsHelper;

/**
 * Click handler for the "How to Play" help screen.
 * <ul>
 *   <li>0 – Navigate back to Main_Screen</li>
 *   <li>1 – Open video link 1 (retried with a second intent if no app handles it, then a toast)</li>
 *   <li>2 – Open video link 2</li>
 *   <li>3 – Open video link 3</li>
 *   <li>4 – Open video link 4</li>
 * </ul>
 *
 * <p>Preference keys "video1".."video4" are read via {@link PrefsHelper}.</p>
 */
public final class HowPlayClickListener implements View.OnClickListener {

    public final int mode;
    public final HowPlay target;

    public HowPlayClickListener(HowPlay activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // FLAG_ACTIVITY_CLEAR_TOP means that if Main_Screen is already in the task, the
                // activities above it are closed instead of a new copy being stacked.
                target.startActivity(new Intent(target, Main_Screen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            }
            case 1: {
                Context context = target;
                // The link is read on every click, so a change to the stored preference takes
                // effect without rebuilding the listener.
                String link = PrefsHelper.getPref(context, "video1");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // Built from the same text as the first intent, so it matches the same handlers.
                // When that fails too, a toast says so.
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + link));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // URI, which is what moves control to the second attempt.
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    try {
                        context.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException again) {
                        Toast.makeText(context, "No app found to play the video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                Context context = target;
                // Same two-step launch as mode 1, but reading the "video2" preference.
                String link = PrefsHelper.getPref(context, "video2");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + link));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    try {
                        context.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException again) {
                        Toast.makeText(context, "No app found to play the video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                Context context = target;
                // Same two-step launch, reading the "video3" preference.
                String link = PrefsHelper.getPref(context, "video3");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + link));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    try {
                        context.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException again) {
                        Toast.makeText(context, "No app found to play the video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Every mode other than 0 to 3 opens the "video4" link.
            default: {
                Context context = target;
                String link = PrefsHelper.getPref(context, "video4");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + link));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    try {
                        context.startActivity(youtubeIntent);
                    } catch (ActivityNotFoundException again) {
                        Toast.makeText(context, "No app found to play the video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
