/*
 * Decides, on a tap, whether a game screen may open and which one, by comparing the device's
 * current hour and minute with the stored open and close times. onClick branches on mode: modes 0
 * to 4 and 5 to 10 allow entry until the close time, while modes 11 to 14 and the default allow it
 * only before the open time. Each allowed path builds an Intent from the GameStage with the same
 * six extras and starts it; a blocked path shows a short "Time Up !" toast instead. All fields are
 * fixed at construction, so one listener always makes the same choice for a given clock time.
 */
package app.listeners;

import android.content.Intent;
import android.net.ParseException;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.GameFinal;
import com.zenvetec.bbazziraaata5677.GameStage;
import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.doublepanna;
import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.jodibulk;
import com.zenvetec.bbazziraaata5677.jodidigit;
import com.zenvetec.bbazziraaata5677.singledigit;
import com.zenvetec.bbazziraaata5677.singledigitbulk;
import com.zenvetec.bbazziraaata5677.singlepanabulk;
import com.zenvetec.bbazziraaata5677.singlepanna;
import com.zenvetec.bbazziraaata5677.spdptp;
import com.zenvetec.bbazziraaata5677.spdptp2;
import com.zenvetec.bbazziraaata5677.spdptp3;
import com.zenvetec.bbazziraaata5677.spmotor;
import com.zenvetec.bbazziraaata5677.triplepanna;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Opens the game screen selected by {@code mode} if the market is still open,
 * otherwise shows a "Time Up !" toast.
 */
public final class GameTimeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 4 are handled inline, 5 to 14 go to the private launch
     * methods, and any other value, negative ones included, takes the default branch.
     */
    public final int mode;
    /**
     * Serves as the Context for every Toast and Intent, starts the chosen screen, and supplies the
     * starlines value copied into each Intent.
     */
    public final GameStage stage;
    /**
     * Must be an "HH:mm" string (for example "10:00"); it is both compared with the clock and
     * passed on unchanged as the "opentime" extra. A null value makes SimpleDateFormat.parse throw
     * a NullPointerException, which none of the catch blocks handle.
     */
    public final String openTime;
    /**
     * Same "HH:mm" format as openTime and forwarded as "closetime". The open-only paths parse it
     * too, so a malformed value still blocks them.
     */
    public final String closeTime;
    /**
     * Forwarded unchanged as the "gamename" extra; it plays no part in the time checks.
     */
    public final String gameName;

    /**
     * Only stores the arguments; nothing is parsed or checked until a click arrives.
     */
    public GameTimeClickListener(GameStage stage, String openTime, String closeTime, String gameName, int mode) {
        this.mode = mode;
        this.stage = stage;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.gameName = gameName;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                try {
                    // A new formatter is built on each click. Open time, close time and now all go
                    // through this same pattern, so each becomes a Date on the same epoch day in
                    // the default time zone, and comparing them compares only hours and minutes.
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    // A string the pattern cannot read throws java.text.ParseException; control
                    // jumps to the second catch, and neither a screen nor a toast appears.
                    Date openDate = format.parse(openTime);
                    Date closeDate = format.parse(closeTime);
                    // Seconds are never read, so at 11:59:59 with a close time of 12:00 the check
                    // still sees 11:59 and lets the user in.
                    Calendar calendar = Calendar.getInstance();
                    // current hour of day and minute
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    // Strictly before: when now equals openDate in the same minute, this is false.
                    boolean beforeOpen = now.before(openDate);
                    // Blocks only when now is neither before the open time nor before the close
                    // time, so entry is allowed while now is before the later of the two. With
                    // open 10:00 and close 12:00: at 09:30 and 11:15 the screen opens, and at
                    // 12:00 the toast shows. With open 22:00 and close 01:00: at 00:30 the screen
                    // opens because it is before open, but at 23:00 it is blocked, since 23:00 is
                    // after both values on the same day.
                    if (!beforeOpen && !now.before(closeDate)) {
                        Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 0 opens spdptp2 with "game" set to "5".
                    Intent intent = new Intent(stage, spdptp2.class);
                    intent.putExtra("game", "5");
                    intent.putExtra("opentime", openTime);
                    // Reads the starlines field of the GameStage at the time of the click, not at
                    // construction.
                    intent.putExtra("starlines", stage.starlines);
                    intent.putExtra("closetime", closeTime);
                    // Strictly after, so an exact-minute match with the open time counts as
                    // "enable". With open 10:00: at 09:59 and at 10:00 the extra is "enable", and
                    // at 10:01 it is "disable".
                    if (now.after(openDate)) {
                        intent.putExtra("disable", "disable");
                    } else {
                        intent.putExtra("disable", "enable");
                    }
                    intent.putExtra("gamename", gameName);
                    // Nothing more runs in this listener after the Activity is started.
                    stage.startActivity(intent);
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    // The only trace of a bad time string is this stack trace; the tap otherwise
                    // does nothing.
                    e.printStackTrace();
                }
                // Each case returns on its own, so no branch falls through into the next.
                return;
            }
            case 1: {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Date openDate = format.parse(openTime);
                    Date closeDate = format.parse(closeTime);
                    Calendar calendar = Calendar.getInstance();
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    boolean beforeOpen = now.before(openDate);
                    if (!beforeOpen && !now.before(closeDate)) {
                        Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 1 follows the same window and extras as mode 0, but opens spmotor with
                    // "game" set to "3".
                    Intent intent = new Intent(stage, spmotor.class);
                    intent.putExtra("game", "3");
                    intent.putExtra("opentime", openTime);
                    intent.putExtra("starlines", stage.starlines);
                    intent.putExtra("closetime", closeTime);
                    if (now.after(openDate)) {
                        intent.putExtra("disable", "disable");
                    } else {
                        intent.putExtra("disable", "enable");
                    }
                    intent.putExtra("gamename", gameName);
                    stage.startActivity(intent);
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Date openDate = format.parse(openTime);
                    Date closeDate = format.parse(closeTime);
                    Calendar calendar = Calendar.getInstance();
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    boolean beforeOpen = now.before(openDate);
                    if (!beforeOpen && !now.before(closeDate)) {
                        Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 2 opens dpmotor with "game" set to "4"; the time rules match mode 0.
                    Intent intent = new Intent(stage, dpmotor.class);
                    intent.putExtra("game", "4");
                    intent.putExtra("opentime", openTime);
                    intent.putExtra("starlines", stage.starlines);
                    intent.putExtra("closetime", closeTime);
                    if (now.after(openDate)) {
                        intent.putExtra("disable", "disable");
                    } else {
                        intent.putExtra("disable", "enable");
                    }
                    intent.putExtra("gamename", gameName);
                    stage.startActivity(intent);
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Date openDate = format.parse(openTime);
                    Date closeDate = format.parse(closeTime);
                    Calendar calendar = Calendar.getInstance();
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    boolean beforeOpen = now.before(openDate);
                    if (!beforeOpen && !now.before(closeDate)) {
                        Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 3 opens spdptp with "game" set to "5", the same code mode 0 sends to
                    // spdptp2.
                    Intent intent = new Intent(stage, spdptp.class);
                    intent.putExtra("game", "5");
                    intent.putExtra("opentime", openTime);
                    intent.putExtra("starlines", stage.starlines);
                    intent.putExtra("closetime", closeTime);
                    if (now.after(openDate)) {
                        intent.putExtra("disable", "disable");
                    } else {
                        intent.putExtra("disable", "enable");
                    }
                    intent.putExtra("gamename", gameName);
                    stage.startActivity(intent);
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Date openDate = format.parse(openTime);
                    Date closeDate = format.parse(closeTime);
                    Calendar calendar = Calendar.getInstance();
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    boolean beforeOpen = now.before(openDate);
                    if (!beforeOpen && !now.before(closeDate)) {
                        Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 4 opens singlepanabulk with "game" set to "3"; entry is allowed until
                    // the later of open and close.
                    Intent intent = new Intent(stage, singlepanabulk.class);
                    intent.putExtra("game", "3");
                    intent.putExtra("opentime", openTime);
                    intent.putExtra("starlines", stage.starlines);
                    intent.putExtra("closetime", closeTime);
                    if (now.after(openDate)) {
                        intent.putExtra("disable", "disable");
                    } else {
                        intent.putExtra("disable", "enable");
                    }
                    intent.putExtra("gamename", gameName);
                    stage.startActivity(intent);
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Modes 5 to 14 pass the work to private methods that each repeat the
            // parse-and-compare steps themselves. The view argument is handed on unchanged.
            case 5:
                launchDoublePannaBulk(view);
                return;
            case 6:
                launchSingleDigitBulk(view);
                return;
            case 7:
                launchSingleDigit(view);
                return;
            case 8:
                launchSinglePanna(view);
                return;
            case 9:
                launchDoublePanna(view);
                return;
            case 10:
                launchTriplePanna(view);
                return;
            case 11:
                launchFinalGameOpen(view);
                return;
            case 12:
                launchFinalGameClose(view);
                return;
            case 13:
                launchJodiDigit(view);
                return;
            case 14:
                launchJodiBulk(view);
                return;
            // Any mode above 14 or below 0 lands here, and it uses the stricter rule that allows
            // entry only before the open time.
            default: {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Date openDate = format.parse(openTime);
                    // The parsed close time is discarded, but parsing it still means a malformed
                    // closeTime throws and stops the launch.
                    format.parse(closeTime);
                    Calendar calendar = Calendar.getInstance();
                    Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
                    boolean beforeOpen = now.before(openDate);
                    // Unlike modes 0 to 4, the close time plays no part here. With open 10:00 and
                    // close 12:00, a tap at 10:00 or 11:15 gets "Time Up !", and only 09:59 or
                    // earlier opens spdptp3.
                    if (beforeOpen) {
                        Intent intent = new Intent(stage, spdptp3.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("opentime", openTime);
                        intent.putExtra("closetime", closeTime);
                        intent.putExtra("starlines", stage.starlines);
                        // This point is reached only when now is before openDate, so
                        // now.after(openDate) is false and the extra is set to "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gameName);
                        stage.startActivity(intent);
                        return;
                    }
                    // Reached once now is at or past the open time, whatever the close time is.
                    Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                } catch (ParseException e) {
                    // ignored
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Mode 7 uses the open-to-close window: the screen opens while the current minute is before
     * the later of open and close. It sends "game" "1" to singledigit, and "disable" is "disable"
     * only once the open minute has passed.
     */
    private final void launchSingleDigit(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // Same test as the inline cases: both "not before" conditions must hold for the toast
            // to show.
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, singledigit.class);
            intent.putExtra("game", "1");
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("opentime", openTime);
            intent.putExtra("closetime", closeTime);
            // Inside the window, the extras tell the two phases apart: before or at the open
            // minute gives "enable", and later gives "disable".
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            // The catch for android.net.ParseException above is separate from this one; only
            // java.text.ParseException is printed.
            e.printStackTrace();
        }
    }

    /**
     * Mode 5 opens doublepanabulk with "game" "4" under the open-to-close window; its steps match
     * the other window-based launchers.
     */
    private final void launchDoublePannaBulk(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // With open 15:00 and close 17:00: a tap at 16:59 passes, and a tap at 17:00 shows the
            // toast.
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, doublepanabulk.class);
            intent.putExtra("game", "4");
            intent.putExtra("opentime", openTime);
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("closetime", closeTime);
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 6 opens singledigitbulk with "game" "1", the same code mode 7 sends to singledigit,
     * under the same window rule.
     */
    private final void launchSingleDigitBulk(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // The check reads the clock once, in the earlier step, so the decision and the
            // "disable" value both come from a single minute reading.
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, singledigitbulk.class);
            intent.putExtra("game", "1");
            intent.putExtra("opentime", openTime);
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("closetime", closeTime);
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 8 opens singlepanna with "game" "3", using the open-to-close window and the same six
     * extras.
     */
    private final void launchSinglePanna(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, singlepanna.class);
            intent.putExtra("game", "3");
            intent.putExtra("opentime", openTime);
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("closetime", closeTime);
            // At 14:30 with open 14:00, now is after openDate and the extra becomes "disable".
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 9 opens doublepanna with "game" "4"; its entry rule and extras match the other
     * window-based launchers.
     */
    private final void launchDoublePanna(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // When close is earlier than open, this acts as an open-only check: at any time past
            // the open time, now is also past the close time.
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, doublepanna.class);
            intent.putExtra("game", "4");
            intent.putExtra("opentime", openTime);
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("closetime", closeTime);
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 10 opens triplepanna with "game" "5" under the open-to-close window.
     */
    private final void launchTriplePanna(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            Date closeDate = format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            if (!beforeOpen && !now.before(closeDate)) {
                Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(stage, triplepanna.class);
            intent.putExtra("game", "5");
            intent.putExtra("opentime", openTime);
            intent.putExtra("starlines", stage.starlines);
            intent.putExtra("closetime", closeTime);
            // An open time of "00:00" makes every later minute of the day compare as after it, so
            // the extra becomes "disable" from 00:01 onward.
            if (now.after(openDate)) {
                intent.putExtra("disable", "disable");
            } else {
                intent.putExtra("disable", "enable");
            }
            intent.putExtra("gamename", gameName);
            stage.startActivity(intent);
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 11 opens GameFinal with "game" "6", but only while the current minute is strictly
     * before the open time; otherwise it shows the toast.
     */
    private final void launchFinalGameOpen(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            // Kept only as validation: a closeTime that does not parse blocks the launch even
            // though its value is not compared.
            format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // With open 10:00: at 09:59 GameFinal starts, and at 10:00 it does not, because equal
            // minutes do not count as before.
            if (beforeOpen) {
                Intent intent = new Intent(stage, GameFinal.class);
                intent.putExtra("game", "6");
                intent.putExtra("opentime", openTime);
                intent.putExtra("starlines", stage.starlines);
                intent.putExtra("closetime", closeTime);
                // Because this branch runs only before the open time, the value written here is
                // "enable".
                if (now.after(openDate)) {
                    intent.putExtra("disable", "disable");
                } else {
                    intent.putExtra("disable", "enable");
                }
                intent.putExtra("gamename", gameName);
                stage.startActivity(intent);
                return;
            }
            // Every click at or after the open minute ends here, even if the close time is still
            // ahead.
            Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 12 matches mode 11 step for step and opens the same GameFinal screen; only the "game"
     * extra differs, "7" instead of "6". The receiving screen must rely on that value to tell the
     * two modes apart.
     */
    private final void launchFinalGameClose(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // The close time is not compared, so GameFinal in this mode is reachable only before
            // the open time, like mode 11.
            if (beforeOpen) {
                Intent intent = new Intent(stage, GameFinal.class);
                intent.putExtra("game", "7");
                intent.putExtra("opentime", openTime);
                intent.putExtra("starlines", stage.starlines);
                intent.putExtra("closetime", closeTime);
                if (now.after(openDate)) {
                    intent.putExtra("disable", "disable");
                } else {
                    intent.putExtra("disable", "enable");
                }
                intent.putExtra("gamename", gameName);
                stage.startActivity(intent);
                return;
            }
            // The toast text is the same one used by every other blocked path in this listener.
            Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 13 opens jodidigit with "game" "2" under the open-only rule, the same rule and code the
     * default branch uses for spdptp3.
     */
    private final void launchJodiDigit(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // With open 09:30: a tap at 09:29 starts jodidigit, and a tap at 09:30 or later shows
            // the toast.
            if (beforeOpen) {
                Intent intent = new Intent(stage, jodidigit.class);
                intent.putExtra("game", "2");
                intent.putExtra("opentime", openTime);
                // Here "closetime" is put before "starlines"; the order of extras does not change
                // the Intent's contents.
                intent.putExtra("closetime", closeTime);
                intent.putExtra("starlines", stage.starlines);
                if (now.after(openDate)) {
                    intent.putExtra("disable", "disable");
                } else {
                    intent.putExtra("disable", "enable");
                }
                intent.putExtra("gamename", gameName);
                stage.startActivity(intent);
                return;
            }
            Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            // On a parse failure the method returns with nothing shown.
            e.printStackTrace();
        }
    }

    /**
     * Mode 14 opens jodibulk with "game" "2"; its checks and extras match mode 13 exactly.
     */
    private final void launchJodiBulk(View view) {
        try {
            DateFormat format = new SimpleDateFormat("HH:mm");
            Date openDate = format.parse(openTime);
            format.parse(closeTime);
            Calendar calendar = Calendar.getInstance();
            Date now = format.parse(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)));
            boolean beforeOpen = now.before(openDate);
            // Entry depends only on the open time; a close time that is still ahead does not keep
            // this path open.
            if (beforeOpen) {
                Intent intent = new Intent(stage, jodibulk.class);
                intent.putExtra("game", "2");
                intent.putExtra("opentime", openTime);
                intent.putExtra("closetime", closeTime);
                intent.putExtra("starlines", stage.starlines);
                if (now.after(openDate)) {
                    intent.putExtra("disable", "disable");
                } else {
                    intent.putExtra("disable", "enable");
                }
                intent.putExtra("gamename", gameName);
                stage.startActivity(intent);
                return;
            }
            // Reached when the current minute equals or passes the open time.
            Toast.makeText(stage, "Time Up !", Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            // ignored
        } catch (java.text.ParseException e) {
            // The java.text.ParseException catch is the last step of this method, so control
            // returns to onClick, which returns at once.
            e.printStackTrace();
        }
    }
}
