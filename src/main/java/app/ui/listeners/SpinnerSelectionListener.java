/*
 * Reacts to spinner selections for several screens, picking one behaviour from the integer variant
 * and casting the stored target to the type that behaviour expects. Variant 0 shows the selection
 * in a popup's drop-down list again, and variant 1 reads the chosen game name from a list and
 * prints it. Variant 2 posts the chosen query as a user chat message and sends it through a new
 * Volley queue. The other variants switch open and close digit views and may reset bids. The
 * variant and target never change after construction, so a mismatched pair throws
 * ClassCastException on the first selection.
 */
package app.ui.listeners;

import com.android.volley.toolbox.Volley;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.measurement.h2_2;
import com.zenvetec.bbazziraaata5677.History;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.Support;
import com.zenvetec.bbazziraaata5677.dpmotor;
import com.zenvetec.bbazziraaata5677.model.MessageModel;
import com.zenvetec.bbazziraaata5677.singledigit;
import com.zenvetec.bbazziraaata5677.singlepanabulk;
import com.zenvetec.bbazziraaata5677.spdptp3;
import com.zenvetec.bbazziraaata5677.spmotor;
import com.zenvetec.bbazziraaata5677.triplepanna;

import app.listeners.SupportHolder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;

/**
 * {@link AdapterView.OnItemSelectedListener} shared by several screens; {@link #variant}
 * selects which screen's behaviour applies.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /** Selects which listener behaviour applies. */
    public final int variant;

    /** Host instance, or the game list for the History variant. */
    public final Object target;

    /**
     * The caller must pair variant and target correctly: variant 2 needs a Support, for example,
     * and any value outside 0 to 7 falls to the default case, which needs a triplepanna.
     */
    public SpinnerSelectionListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /** Listener over the History game list. */
    public SpinnerSelectionListener(History host, ArrayList<String> games) {
        // The variant is fixed at 1 so onItemSelected reads the game name from the list. The host
        // argument is not stored.
        this.variant = 1;
        this.target = games;
    }

    private void onNothingSelectedPopup(AdapterView<?> parent) { }
    private void onNothingSelectedHistory(AdapterView<?> parent) { }
    private void onNothingSelectedSupport(AdapterView<?> parent) { }
    private void onNothingSelectedDpMotor(AdapterView<?> parent) { }
    private void onNothingSelectedSingleDigit(AdapterView<?> parent) { }
    private void onNothingSelectedSinglePanaBulk(AdapterView<?> parent) { }
    private void onNothingSelectedSpDpTp(AdapterView<?> parent) { }
    private void onNothingSelectedSpMotor(AdapterView<?> parent) { }
    private void onNothingSelectedTriplePanna(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each case casts target to its own host type and reads that host's views and fields
        // directly.
        switch (variant) {
            case 0: {
            // -1 is AdapterView.INVALID_POSITION. The field mDropDownList may be unset, so it is checked for
            // null first.
            if (position != -1) {
                DropDownListView p = ((ListPopupWindow) target).mDropDownList;
                if (p != null) {
                    // Clearing the hidden flag makes the drop-down list draw its current selection
                    // again.
                    p.setListSelectionHidden(false);
                }
            }
        }
        break;
            case 1: {
            // position is used directly as the list index, so the spinner's entries must be in the
            // same order as the list. For example, with the list ["All Games", "Game A"], position
            // 0 prints the no-game message.
            String selectedItem = (String) ((ArrayList<?>) target).get(position);

            // "All Games" and an empty name both print the same message. Only other names are
            // reported as selected.
            if ("All Games".equals(selectedItem)) {
                // No specific game selected
                System.out.println("No specific game selected.");
            } else if (selectedItem.isEmpty()) {
                // Empty game name
                System.out.println("No specific game selected.");
            } else {
                // Specific game selected
                System.out.println("Selected game: " + selectedItem);
            }
        }
        break;
            case 2: {
            // An entry whose text is "Select Query" is ignored. Any other entry's text becomes the
            // message to send.
            if (!parent.getSelectedItem().toString().equals("Select Query")) {
                Support host = (Support) target;
                String message = parent.getSelectedItem().toString();
                // The empty-chat placeholder is hidden because the chat is about to contain at
                // least one message.
                TextView NoChatTxt = host.findViewById(R.id.NOTxt);
                NoChatTxt.setVisibility(ViewGroup.GONE);
                // The user's message is added and the adapter notified before the request goes
                // out, so it shows in the chat before any reply arrives.
                host.items.add(new MessageModel(message, "user"));
                host.adapter.notifyDataSetChanged();
                // stackFromEnd anchors the list to its bottom so the newest message stays visible.
                // A new layout manager is set on every such selection.
                LinearLayoutManager layoutmanager = new LinearLayoutManager(1);
                layoutmanager.setStackFromEnd(true);
                host.recyclerView.setLayoutManager(layoutmanager);
                RequestQueue queue;
                // A new request queue is created each time a real query is chosen.
                queue = Volley.newRequestQueue(host);
                // The URL is the string from h2_2.c with the raw message text appended. The same
                // SupportHolder type is given as both the response listener and the error
                // listener.
                StringRequest stringRequest = new StringRequest(
                        h2_2.c(new int[]{26, 6, 6, 2, 72, 93, 93, 19, 2, 27, 92, 16, 0, 19, 27, 28, 1, 26, 29, 2, 92, 19, 27, 93, 21, 23, 6, 77, 16, 27, 22, 79, 67, 71, 69, 65, 66, 74, 84, 25, 23, 11, 79, 68, 62, 4, 25, 70, 7, 3, 61, 54, 56, 19, 30, 68, 28, 22, 1, 84, 7, 27, 22, 79, 41, 7, 27, 22, 47, 84, 31, 1, 21, 79}, 114) + message,
                        new SupportHolder(host),
                        new SupportHolder(host));
                // The request is bound to this queue before it is registered, numbered and
                // dispatched.
                stringRequest.setRequestQueue(queue);
                // Additions to queue.mCurrentRequests happen while holding its own lock, so other code that locks
                // it never sees a half-finished add.
                synchronized (queue.mCurrentRequests) {
                    queue.mCurrentRequests.add(stringRequest);
                }
                // The number is taken only after the request is in queue.mCurrentRequests, and it comes from
                // incrementAndGet, so each request added gets a higher number than the one before.
                stringRequest.setSequence(queue.getSequenceNumber());
                // The marker records the enqueue step in the request's event log.
                stringRequest.addMarker("add-to-queue");
                // start launches the queue's dispatchers, so the request added just below gets
                // processed.
                queue.start();
                // Requests that should not be cached go straight to the network queue, and
                // cacheable ones go to the cache queue. After dispatch, the spinner is set back to
                // index 0.
                if (!stringRequest.shouldCache()) {
                    queue.mNetworkQueue.add(stringRequest);
                } else {
                    queue.mCacheQueue.add(stringRequest);
                }
                ((Support) target).questionSpinner.setSelection(0);
            }
        }
        break;
            case 3: {
            // For dpmotor, bids made under a different game type are cleared before the view
            // switch.
            dpmotor host = (dpmotor) target;

            TextView openDigit = host.findViewById(R.id.odd);
            TextView closeDigit = host.findViewById(R.id.ode);
    
            // Check if the game has changed, and reset if necessary
            if (host.bidAdapter != null && !host.bidGameTypes.isEmpty()) {
                // The first bid's game type stands for all current bids. For example, if the bids
                // were made under "Open" and "Close" is now selected, resetFields runs and then
                // refreshTotals recalculates from the cleared fields.
                String currentGame = host.bidGameTypes.get(0);
                String selectedGameType = host.gameTypeSpinner.getSelectedItem().toString();
    
                if (!currentGame.equals(selectedGameType)) {
                    host.resetFields();
                    host.refreshTotals();
                }
            }

            // Handle Open/Close toggle
            if (host.gameTypeSpinner.getSelectedItem().equals("Open")) {
                closeDigit.setVisibility(ViewGroup.GONE);
                openDigit.setVisibility(View.VISIBLE);
            } else {
                openDigit.setVisibility(ViewGroup.GONE);
                closeDigit.setVisibility(View.VISIBLE);
            }
        }
        break;
            case 4: {
            // singledigit switches its open and close views the same way, using gameSpinner.
            singledigit host = (singledigit) target;
                TextView Opendiggamecard = host.findViewById(R.id.odd);
                TextView Closediggamecard = host.findViewById(R.id.ode);
                if (host.gameSpinner.getSelectedItem().equals("Open")) {
                    Closediggamecard.setVisibility(ViewGroup.GONE);
                    Opendiggamecard.setVisibility(View.VISIBLE);
                } else {
                    Opendiggamecard.setVisibility(ViewGroup.GONE);
                    Closediggamecard.setVisibility(View.VISIBLE);
                }
        }
        break;
            case 5: {
            // singlepanabulk switches its views the same way, without touching bids.
            singlepanabulk host = (singlepanabulk) target;
                TextView OpenSPBcard = host.findViewById(R.id.odd);
                TextView CloseSPBcard = host.findViewById(R.id.ode);
                if (host.gameSpinner.getSelectedItem().equals("Open")) {
                    CloseSPBcard.setVisibility(ViewGroup.GONE);
                    OpenSPBcard.setVisibility(View.VISIBLE);
                } else {
                    OpenSPBcard.setVisibility(ViewGroup.GONE);
                    CloseSPBcard.setVisibility(View.VISIBLE);
                }
        }
        break;
            case 6: {
            spdptp3 host = (spdptp3) target;
                // spdptp3 decides which views to show in its own updateTimerVisibility method.
                host.updateTimerVisibility();
        }
        break;
            case 7: {
            // spmotor switches its open and close views first, then clears any existing bids.
            spmotor host = (spmotor) target;
                TextView openView = host.findViewById(R.id.odd);
                TextView closeView = host.findViewById(R.id.ode);
                if (host.gameTypeSpinner.getSelectedItem().equals("Open")) {
                    closeView.setVisibility(ViewGroup.GONE);
                    openView.setVisibility(View.VISIBLE);
                } else {
                    openView.setVisibility(ViewGroup.GONE);
                    closeView.setVisibility(View.VISIBLE);
                }

                // Unlike dpmotor, spmotor resets whenever any bid exists, whatever game type the
                // bids used. The wallet balance is updated after the reset so it reflects the
                // cleared bids.
                if (!host.bidNumbers.isEmpty()) {
                    host.resetBids();
                    host.updateWalletBalance();
                }
        }
        break;
            default: {
            // Every variant other than 0 to 7 lands here and is treated as triplepanna, which
            // switches views using typeSpinner.
            triplepanna host = (triplepanna) target;
                TextView openView = host.findViewById(R.id.odd);
                TextView closeView = host.findViewById(R.id.ode);
                if (host.typeSpinner.getSelectedItem().equals("Open")) {
                    closeView.setVisibility(ViewGroup.GONE);
                    openView.setVisibility(View.VISIBLE);
                } else {
                    openView.setVisibility(ViewGroup.GONE);
                    closeView.setVisibility(View.VISIBLE);
                }
        }
        break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // This switch has no cases, so clearing the selection has no effect for any variant.
        switch (variant) {
        }
    }
}
