/*
 * Counts down for the activity in one-second ticks and shows the time left in one of two views,
 * chosen by mode: 0 drives timeLabel and any other value drives statusView. Each tick formats the
 * remaining milliseconds as hours:minutes:seconds. On finish, the chosen view gets a fixed zero
 * text and is hidden.
 */
package app.listeners;

import android.os.CountDownTimer;

import android.view.View;
import com.zenvetec.bbazziraaata5677.NewGameFinal;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class GameTimer extends CountDownTimer {
    public final NewGameFinal activity;
    public final int mode;

    public GameTimer(NewGameFinal newGameFinal, long j10, int i10) {
        // The second argument to CountDownTimer is the tick interval, so onTick runs about once a
        // second with j10 holding the milliseconds left.
        super(j10, 1000L);
        this.mode = i10;
        this.activity = newGameFinal;
    }

    @Override
    public final void onFinish() {
        // The two branches set the text and the visibility in opposite orders, but either way the
        // view ends hidden.
        switch (this.mode) {
            case 0:
                NewGameFinal newGameFinal = this.activity;
                newGameFinal.timeLabel.setVisibility(View.GONE);
                newGameFinal.timeLabel.setText("00:00:00 ! ");
                newGameFinal.getClass();
                break;
            default:
                NewGameFinal newGameFinal2 = this.activity;
                newGameFinal2.statusView.setText("00:00:00 ! ");
                newGameFinal2.statusView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onTick(long j10) {
        NewGameFinal newGameFinal = this.activity;
        switch (this.mode) {
            case 0:
                int i10 = NewGameFinal.ZERO;
                newGameFinal.getClass();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Hours are not wrapped, while minutes and seconds are taken modulo 60. For
                // example, 3,725,000 ms gives toHours 1, toMinutes 62 % 60 = 2 and toSeconds 3725
                // % 60 = 5, shown as 01:02:05.
                String format = String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(timeUnit.toHours(j10)), Long.valueOf(timeUnit.toMinutes(j10) % 60), Long.valueOf(timeUnit.toSeconds(j10) % 60));
                // Mode 0 puts a fixed text label in front of the time, while the other mode shows
                // the bare time.
                newGameFinal.timeLabel.setText("\u092e\u094b\u091f\u0940 \u091c\u094b\u0921\u0940 \u0932\u093e\u0938\u094d\u091f \u091f\u093e\u0907\u092e : ".concat(format));
                newGameFinal.getIntent().getStringExtra("gamenamehindi");
                newGameFinal.getClass();
                return;
            default:
                int i11 = NewGameFinal.ZERO;
                newGameFinal.getClass();
                TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                String format2 = String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(timeUnit2.toHours(j10)), Long.valueOf(timeUnit2.toMinutes(j10) % 60), Long.valueOf(timeUnit2.toSeconds(j10) % 60));
                newGameFinal.statusView.setText(format2);
                return;
        }
    }
}
