package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.jodibulk;
import com.zenvetec.bbazziraaata5677.singlepanabulk;
import com.zenvetec.bbazziraaata5677.spdptp;
import com.zenvetec.bbazziraaata5677.spmotor;
import prefs.PrefsHelper;

/**
 * Text watcher whose mode picks the screen type that target is cast to. Modes 0, 1, 3, 4 and the
 * default reduce the input to unique digits. Mode 2 adds a jodi bid once the text is two
 * characters long.
 */
public final class DigitOnlyWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch(mode)
        {
        case 0:
        	// Keeps the first occurrence of each digit, in order, and drops everything else:
        	// "1a2213" becomes "123". Empty text gives an empty result, which is equal to the
        	// original, so nothing is rewritten.
        	String text = editable.toString();
            java.util.HashSet seen = new java.util.HashSet<>();
            StringBuilder filtered = new StringBuilder();

            // Process each character in the text
            for (char c : text.toCharArray()) {
                // If character is a digit and not already seen, add it to the filtered string
                if (!seen.contains(c) && Character.isDigit(c)) {
                    seen.add(c);
                    filtered.append(c);
                }
            }

            // Set the filtered string back to EditText if different from original
            if (!filtered.toString().equals(text)) {
                // setText runs this watcher again. On that second pass the text is already
                // filtered and equal to itself, so the equality check above ends the recursion.
                doublepanabulk activity = (doublepanabulk) target;
                activity.secondInput.setText(filtered.toString());
                activity.secondInput.setSelection(filtered.length());  // Move cursor to the end
            }
            break;

        case 1:
        	String text1 = editable.toString();
            java.util.HashSet seen1 = new java.util.HashSet<>();
            StringBuilder filtered1 = new StringBuilder();

            // Process each character in the text
            for (char c : text1.toCharArray()) {
                // If character is a digit and not already seen, add it to the filtered string
                if (!seen1.contains(c) && Character.isDigit(c)) {
                    seen1.add(c);
                    filtered1.append(c);
                }
            }

            // Set the filtered string back to EditText if different from original
            if (!filtered1.toString().equals(text1)) {
            	// Same filtering as mode 0, written to the dpmotor screen's field.
            	dpmotor activity = (dpmotor) target;
                activity.digitInput.setText(filtered1.toString());
                activity.digitInput.setSelection(filtered1.length());  // Move cursor to the end
            }
            break;

        case 2:
            // Acts only when the text is exactly two characters long; other lengths do nothing.
            // Every outcome below clears secondInput, whether or not a bid is added.
            if(editable.length() == 2)
            {
            	jodibulk activity3 = (jodibulk)target;
                activity3.jodi = editable.toString();
                activity3.amount = activity3.amountInput.getText().toString();
                // An empty amount or exactly "0" is refused before parsing. "00" passes this test
                // and is then checked against the minimum.
                if(!TextUtils.isEmpty(activity3.amount) && !activity3.amount.equals("0"))
                    try
                    {
                    	int sptoast = Integer.parseInt(activity3.amount);
                        // The minimum comes from the "MB" preference. A non-numeric amount or MB
                        // value throws inside this try and is reported as "Invalid amount".
                        int j = Integer.parseInt(PrefsHelper.getString(activity3, "MB"));
                        if(sptoast < j)
                        {
                            Toast.makeText(activity3, "Minimum Point Bid is "+j+" Rs", Toast.LENGTH_SHORT).show();
                            activity3.secondInput.setText("");
                        }
                        else
                        {
                        	// This is the only path that records a bid and enables the submit
                        	// button.
                        	jodibulk.addBid(activity3, activity3.jodi, activity3.amount);
                        	activity3.secondInput.setText("");
                        	activity3.submitButton.setEnabled(true);
                        }
                    }
                    catch(NumberFormatException _ex)
                    {
                        Toast.makeText(activity3.getApplicationContext(), "Invalid amount", Toast.LENGTH_SHORT).show();
                        activity3.secondInput.setText("");
                    }
                else
                {
                    Toast.makeText(activity3, "Fill Amount", Toast.LENGTH_SHORT).show();
                    activity3.secondInput.setText("");
                }
            }
            break;

        case 3:
        	String text2 = editable.toString();
            java.util.HashSet seen2 = new java.util.HashSet<>();
            StringBuilder filtered2 = new StringBuilder();

            // Process each character in the text
            for (char c : text2.toCharArray()) {
                // If character is a digit and not already seen, add it to the filtered string
                if (!seen2.contains(c) && Character.isDigit(c)) {
                    seen2.add(c);
                    filtered2.append(c);
                }
            }

            // Set the filtered string back to EditText if different from original
            if (!filtered2.toString().equals(text2)) {
            	singlepanabulk activity = (singlepanabulk) target;
                activity.patternInput.setText(filtered2.toString());
                activity.patternInput.setSelection(filtered2.length());  // Move cursor to the end
            }
            break;

        case 4:
        	String text3 = editable.toString();
            java.util.HashSet seen3 = new java.util.HashSet<>();
            StringBuilder filtered3 = new StringBuilder();

            // Process each character in the text
            for (char c : text3.toCharArray()) {
                // If character is a digit and not already seen, add it to the filtered string
                if (!seen3.contains(c) && Character.isDigit(c)) {
                    seen3.add(c);
                    filtered3.append(c);
                }
            }

            // Set the filtered string back to EditText if different from original
            if (!filtered3.toString().equals(text3)) {
            	spdptp activity = (spdptp) target;
                activity.digitInput.setText(filtered3.toString());
                activity.digitInput.setSelection(filtered3.length());  // Move cursor to the end
            }
            break;

        // Any mode above 4 expects an spmotor target.
        default:
        	String str1 = editable.toString();
            java.util.HashSet hashSet = new java.util.HashSet<>();
            StringBuilder sb = new StringBuilder();

            // Process each character in the string
            for (char c : str1.toCharArray()) {
                // If character is a digit and not already seen, add it to the StringBuilder
                if (!hashSet.contains(c) && Character.isDigit(c)) {
                    hashSet.add(c);
                    sb.append(c);
                }
            }

            // Set the filtered string back to EditText if different from original
            if (!sb.toString().equals(str1)) {
            	spmotor activity2 = (spmotor) target;
                activity2.bidNumberInput.setText(sb.toString());
                activity2.bidNumberInput.setSelection(sb.length());  // Move cursor to the end
            }
            break;
        }
    }

    public DigitOnlyWatcher(AppCompatActivity baseactivity, int i) {
        super();
        mode = i;
        target = baseactivity;
    }

    public final int mode;
    
    public final AppCompatActivity target;
}
