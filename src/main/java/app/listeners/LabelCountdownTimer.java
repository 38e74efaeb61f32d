/*
 * Counts down to a deadline and shows the time left in one TextView, as a fixed Devanagari prefix
 * followed by hours, minutes and seconds. The platform CountDownTimer calls onTick about once a
 * second with the milliseconds left, and onTick rewrites the label. When time runs out, onFinish
 * writes a zero time and hides the label. The mode passed at construction picks a switch case in
 * both callbacks, but the cases differ only in how the string is built, whether the finish text
 * has a trailing space, and whether ticks force the label visible. Nothing happens until the
 * caller invokes start(), and cancel() stops further callbacks.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Both fields are final, so one timer stays bound to one label and one mode; to change either,
 * cancel this timer and build a new one. Two running timers on the same label overwrite each
 * other's text on every tick.
 */
public final class LabelCountdownTimer extends CountDownTimer {
    /**
     * Selects a case in onTick and onFinish. Values 0 to 24 have their own cases, and any other
     * value, negatives included, falls to default, which formats like mode 0 and never changes
     * visibility while ticking.
     */
    public final int mode;
    /**
     * The view both callbacks write to. It is not checked for null, so a null label throws
     * NullPointerException on the first tick.
     */
    public final TextView label;

    // Ticks once per second.
    public LabelCountdownTimer(long millisInFuture, TextView textView, int mode) {
        // The second argument is the tick interval in milliseconds. Ticks are scheduled, not
        // exact, so millisUntilFinished is rarely a round multiple of 1000; onTick truncates, so
        // 4,999 ms left shows as 00:00:04. A millisInFuture of zero or less makes start() go
        // straight to onFinish with no tick.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.label = textView;
    }

    /**
     * Runs once when the countdown reaches zero, but not after cancel(). Every case writes a zero
     * time and then hides the label, so the zero text is seen only if other code makes the label
     * visible again.
     */
    @Override
    public final void onFinish() {
        // The mode only changes the exact finish string: modes 2 and 3 write it without the
        // trailing space that every other case, default included, adds. Every case leaves
        // visibility as GONE.
        switch (this.mode) {
            case 0: {
                TextView textView = this.label;
                // The text is replaced before the label is hidden. If other code shows the label
                // later, it reads zero time instead of the last tick's value, which can still be
                // up to a second above zero.
                textView.setText("00:00:00 ! ");
                // GONE: the label also gives up its layout space instead
                // of just turning invisible.
                textView.setVisibility(View.GONE);
                break;
            }
            // Modes 1 and 4 through 24 repeat mode 0 exactly. A change to the finish text or
            // visibility must be made in each of these cases and in default for all modes to stay
            // alike.
            case 1: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            // Modes 2 and 3 end with the exclamation mark and no trailing space, so code that
            // compares the label text after finishing must accept both forms.
            case 2: {
                TextView textView = this.label;
                textView.setText("00:00:00 !");
                textView.setVisibility(View.GONE);
                break;
            }
            // Same finish string as mode 2, also without the trailing space.
            case 3: {
                TextView textView = this.label;
                textView.setText("00:00:00 !");
                textView.setVisibility(View.GONE);
                break;
            }
            case 4: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 5: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 6: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 7: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 8: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 9: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 10: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 11: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 12: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 13: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 14: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 15: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 16: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 17: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 18: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 19: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 20: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 21: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 22: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 23: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            case 24: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
            // Any mode outside 0 to 24 lands here and behaves like mode 0.
            default: {
                TextView textView = this.label;
                textView.setText("00:00:00 ! ");
                textView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Receives the milliseconds left and rewrites the label as hours:minutes:seconds. For
     * 3,725,400 ms, toHours gives 1, toMinutes gives 62 and 62 % 60 is 2, and toSeconds gives
     * 3,725 and 3,725 % 60 is 5, so the label reads the prefix then 01:02:05. Hours are not
     * reduced modulo 24, so 100 hours left shows as 100:00:00. The %02d pads any value under 10 to
     * two digits.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Read once into a local; every case writes to this same view.
        TextView textView = this.label;
        // Every case produces the same text for the same input. The cases differ only in building
        // it through a StringBuilder, one format string, or string concatenation, and in whether
        // they force visibility.
        switch (this.mode) {
            case 0: {
                // TimeUnit conversions truncate toward zero, so partial hours, minutes and seconds
                // are dropped rather than rounded.
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Total hours, with no upper bound, so this is the only field that can grow beyond
                // two digits.
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                // The default locale is passed to String.format, so the digits follow that
                // locale's zero digit; a locale whose zero digit is not ASCII 0 yields non-ASCII
                // digits in the label.
                Locale locale = Locale.getDefault();
                // Minutes are taken modulo 60, so only the part below a full hour remains. For
                // example, 7,260,000 ms is 121 total minutes, shown as 02 hours and 01 minute.
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                // Seconds use the same modulo-60 step inline. The Long.valueOf boxing feeds the
                // varargs of String.format, and %02d accepts the long values directly.
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 1: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            // Modes 2 and 3 put the prefix inside the format string itself. This gives the same
            // text as mode 0 only because the prefix contains no percent sign, which Formatter
            // would otherwise read as a conversion.
            case 2: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText(String.format(Locale.getDefault(), "लास्ट टाइम : %02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 3: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText(String.format(Locale.getDefault(), "लास्ट टाइम : %02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            // Modes 4 and 5 match mode 0 exactly and leave visibility alone.
            case 4: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 5: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            // Mode 6 formats like mode 0 and then marks the label visible. A label hidden by an
            // earlier onFinish therefore reappears on the first tick when the timer is started
            // again in this mode.
            case 6: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                // Modes 6, 7, 20 and 21 force the label visible on every tick.
                // Other modes leave visibility alone, so a label that starts hidden stays hidden
                // in those modes until other code shows it.
                textView.setVisibility(View.VISIBLE);
                break;
            }
            // Mode 7 repeats mode 6, visibility change included.
            case 7: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                textView.setVisibility(View.VISIBLE);
                break;
            }
            // Modes 8 through 13 match mode 0 and never touch visibility. After a finish followed
            // by start(), the label keeps updating its text while still GONE.
            case 8: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 9: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 10: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 11: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 12: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 13: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            // Modes 14 to 19 build the text by concatenating the prefix with the formatted time;
            // the result is identical to mode 0.
            case 14: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 15: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 16: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 17: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 18: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            case 19: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                textView.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                break;
            }
            // Modes 20 and 21 repeat mode 6, including the forced visibility on each tick.
            case 20: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                textView.setVisibility(View.VISIBLE);
                break;
            }
            case 21: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                textView.setVisibility(View.VISIBLE);
                break;
            }
            // Modes 22 to 24 match mode 0 and leave visibility as other code set it.
            case 22: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 23: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            case 24: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
            // Values outside 0 to 24 format like mode 0 without forcing visibility.
            default: {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);
                StringBuilder builder = new StringBuilder("लास्ट टाइम : ");
                Locale locale = Locale.getDefault();
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
                builder.append(String.format(locale, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(timeUnit.toSeconds(millisUntilFinished) % 60)));
                textView.setText(builder.toString());
                break;
            }
        }
    }
}
