/*
 * Reacts to a session spinner on six bid screens by switching two views between an open and a
 * close state. The mode picks the host cast. In mode 0 the host is the Spinner itself and the two
 * TextViews get their prompt texts swapped. The other modes cast the host to one bid activity and
 * read that activity's spinner to show one view and hide the other. Every branch reads the
 * selection back from the spinner rather than using the position passed in.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.doublepanabulk;
import com.zenvetec.bbazziraaata5677.doublepanna;
import com.zenvetec.bbazziraaata5677.singledigitbulk;
import com.zenvetec.bbazziraaata5677.singlepanna;
import com.zenvetec.bbazziraaata5677.spdptp;
import com.zenvetec.bbazziraaata5677.spdptp2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Typed as KeyEvent.Callback because both a View such as Spinner and an Activity implement it,
     * so one field can hold either kind of host.
     */
    public final KeyEvent.Callback host;
    public final TextView openView;
    public final TextView closeView;
    public final int mode;

    /**
     * The mode comes last, after the two views; it must match the host's type or the cast in
     * onItemSelected throws ClassCastException.
     */
    public SpinnerSelectionListener(KeyEvent.Callback keycallback, TextView textView, TextView textView1, int i) {
        super();
        mode = i;
        host = keycallback;
        openView = textView;
        closeView = textView1;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // flag starts true, and modes 1 to 3 clear it for any value but "Open"; modes 4 and up
        // overwrite it directly.
        boolean flag = true;
        switch(mode)
        {
        case 0:
            // Mode 0 changes texts, not visibility: with "Open" selected, openView reads "Enter
            // Close Panna" and closeView "Enter Open Digit", and any other value sets the opposite
            // pair.
            if(((Spinner)host).getSelectedItem().toString().equals("Open"))
            {
                openView.setText("Enter Close Panna");
                closeView.setText("Enter Open Digit");
            } else
            {
                closeView.setText("Enter Close Digit");
                openView.setText("Enter Open Panna");
            }
            break;

        // Modes 1 to 3 treat any value other than "Open" as the close session. For "Open", openView
        // is hidden (GONE) and closeView shown; every other value does the
        // reverse.
        case 1:
            if(!((doublepanabulk)host).modeSpinner.getSelectedItem().equals("Open"))
                flag = false;
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;

        case 2:
            if(!((doublepanna)host).sessionSpinner.getSelectedItem().equals("Open"))
                flag = false;
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;

        case 3:
            if(!((singledigitbulk)host).gameSpinner.getSelectedItem().toString().equals("Open"))
                flag = false;
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;

        case 4:
            // Modes 4 and up change visibility only for exactly "Open" or "Close"; any other value
            // leaves both views as they were.
            String game = ((singlepanna)host).sessionSpinner.getSelectedItem().toString();
            flag = game.equals("Open");
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            if(game.equals("Close"))
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;

        case 5:
            String session = ((spdptp)host).sessionSpinner.getSelectedItem().toString();
            flag = session.equals("Open");
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            if(session.equals("Close"))
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;

        default:
            // Any mode outside 0 to 5 lands here, so the host must then be an spdptp2.
            String session2 = ((spdptp2)host).modeSpinner.getSelectedItem().toString();
            flag = session2.equals("Open");
            if(flag)
            {
                openView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else
            if(session2.equals("Close"))
            {
                closeView.setVisibility(View.GONE);
                openView.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Clearing the selection leaves both views unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
