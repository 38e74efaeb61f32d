/*
 * Maps a button press to a game launch through GGameStage.openGame. Mode 0 opens "8", mode 1 opens
 * "9", and every other mode opens "10".
 */
package app.listeners;

import android.view.View;

import com.zenvetec.bbazziraaata5677.GGameStage;

public final class DigitButtonListener implements View.OnClickListener{
    /**
     * Set once in the constructor, so an instance always opens the same game.
     */
    public final int mode;
    public final GGameStage stage;
    public DigitButtonListener(GGameStage stage, int mode) {
        this.mode = mode;
        this.stage = stage;
    }
    @Override
    public final void onClick(View v) {
        GGameStage manager = this.stage;
        switch (mode) {
            case 0:
                manager.openGame("8");
                break;
            case 1:
                manager.openGame("9");
                break;
            default:
                // "10" is passed as a two-character string, not as a single digit.
                manager.openGame("10");
                break;
        }
    }
}
