package app.listeners;

import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Support;
import com.zenvetec.bbazziraaata5677.model.MessageModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener and error listener of the support chat request: the reply is added to the chat as a bot
 * message, a failure is shown as a toast.
 */
public final class SupportHolder implements Response.Listener<String>, Response.ErrorListener {
    public final Support support;

    public SupportHolder(Support support2) {
        this.support = support2;
    }

    @Override
    public final void onResponse(String response) {
        support.items.add(new MessageModel(response, "Tellpals Bot"));
        support.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(support, "Network Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
