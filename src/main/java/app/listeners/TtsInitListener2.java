package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.speech.tts.TextToSpeech;

import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.spdptp3;

import java.util.Locale;

/**
 * Shared {@link TextToSpeech.OnInitListener} for the bid screens.
 * <ul>
 *   <li>0 – {@code dpmotor} TTS (set language UK)</li>
 *   <li>1 – {@code spdptp3} TTS (set language UK)</li>
 * </ul>
 */
public final class TtsInitListener2 implements TextToSpeech.OnInitListener {

    public final int mode;
    /**
     * Must be a dpmotor for mode 0 and an spdptp3 for any other mode. The cast happens only after
     * a non-error init.
     */
    public final AppCompatActivity target;

    public TtsInitListener2(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void onInit(int status) {
        switch (mode) {
            case 0:
                // The language is set only when the engine did not report ERROR.
                if (status != TextToSpeech.ERROR) {
                    ((dpmotor) target).textToSpeech.setLanguage(Locale.UK);
                }
                break;
            default:
                if (status != TextToSpeech.ERROR) {
                    ((spdptp3) target).textToSpeech.setLanguage(Locale.UK);
                }
                break;
        }
    }
}
