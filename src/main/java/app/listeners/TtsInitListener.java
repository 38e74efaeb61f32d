/*
 * Sets the speech language to UK English once the TextToSpeech engine of one of six game screens
 * finishes starting. The action code picks the concrete screen the stored BaseActivity is cast to
 * and which engine field is configured. If the code does not match the activity passed in, the
 * cast throws ClassCastException. Codes 2 and 3 also show a toast on start failure or missing
 * language data; the other codes act only when the start did not fail.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.GameFinal;
import com.zenvetec.bbazziraaata5677.NewGameFinal;
import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.doublepanna;
import com.zenvetec.bbazziraaata5677.jodibulk;
import com.zenvetec.bbazziraaata5677.jodidigit;
import base.BaseActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int action;
    /**
     * Held as BaseActivity and cast in onInit to the screen named by the action code.
     */
    public final BaseActivity screen;

    public TtsInitListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.screen = baseActivity;
    }

    @Override
    public final void onInit(int status) {
        BaseActivity baseActivity = this.screen;
        switch (action){
            case 0:
                GameFinal gameFinal = (GameFinal) baseActivity;
                // -1 is TextToSpeech.ERROR, so any other status, including SUCCESS (0), sets the
                // language; on error nothing is shown.
                if (status != -1) {
                    gameFinal.textToSpeech.setLanguage(Locale.UK);
                }else {
                    int counter = GameFinal.counter;
                    gameFinal.getClass();
                }
                break;
            case 1:
                NewGameFinal newGameFinal = (NewGameFinal) baseActivity;
                if (status != -1){
                    newGameFinal.speech.setLanguage(Locale.UK);
                }else {
                    int counter = NewGameFinal.ZERO;
                    newGameFinal.getClass();
                }
                break;
            case 2:
                doublepanabulk doublepanabulk = (doublepanabulk) baseActivity;
                if (status == android.speech.tts.TextToSpeech.SUCCESS) {
                    // setLanguage returns a result code. Only LANG_MISSING_DATA and
                    // LANG_NOT_SUPPORTED trigger the toast; other results, such as LANG_AVAILABLE,
                    // pass silently.
                    int result = doublepanabulk.tts.setLanguage(Locale.UK);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        Toast.makeText(doublepanabulk, "TTS language not supported", Toast.LENGTH_SHORT).show();
                } else {
                    int counter = doublepanabulk.DEFAULT_INT;
                    doublepanabulk.getClass();
                    Toast.makeText(doublepanabulk, "TTS initialization failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                doublepanna doublepanna = (doublepanna) baseActivity;
                // Same checks as case 2, applied to doublepanna's textToSpeech field.
                if (status == TextToSpeech.SUCCESS) {
                    int result = doublepanna.textToSpeech.setLanguage(Locale.UK);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                        Toast.makeText(doublepanna, "TTS language not supported", Toast.LENGTH_SHORT).show();
                } else {
                    int counter = doublepanna.counter;
                    doublepanna.getClass();
                    Toast.makeText(doublepanna, "TTS initialization failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                jodibulk jodibulk = (jodibulk) baseActivity;
                if (status != -1) {
                    jodibulk.tts.setLanguage(Locale.UK);
                }else {
                    int counter = jodibulk.DEFAULT_INT;
                    jodibulk.getClass();
                }
                break;
            // Any code other than 0 to 4, including negatives, is treated as the jodidigit screen.
            default:
                jodidigit jodidigit = (jodidigit) baseActivity;
                if (status != -1) {
                    jodidigit.textToSpeech.setLanguage(Locale.UK);
                }else {
                    int counter = jodidigit.counter;
                    jodidigit.getClass();
                }
                break;
        }
    }
}
