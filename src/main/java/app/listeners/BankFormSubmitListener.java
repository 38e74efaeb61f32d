/*
 * Validates the bank details form of the Bank screen on submit and, once every check passes, sends
 * the details to the server as an update request. Fields are checked in a fixed order and only the
 * first failing one is reported by a toast, so the user fixes them one at a time. The request
 * carries the stored USERNAME and TOKEN preferences and the app's subdomain string, and its reply
 * is handed to ResponseCallback with mode 1 and this listener.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.bbazziraaata5677.Bank;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.api.api;

import prefs.PrefsHelper;

import network.RetrofitClient;
import network.UpdateRequest;

public final class BankFormSubmitListener implements View.OnClickListener {
    public final Bank bank;
    public final EditText bankNameField;
    public final EditText holderNameField;
    public final EditText accountNumberField;
    public final EditText confirmAccountNumberField;
    public final EditText ifscField;

    public BankFormSubmitListener(Bank bank, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5) {
        this.bank = bank;
        this.bankNameField = editText;
        this.holderNameField = editText2;
        this.accountNumberField = editText3;
        this.confirmAccountNumberField = editText4;
        this.ifscField = editText5;
    }

    @Override
    public final void onClick(View view) {
        Bank bank = this.bank;
        EditText editText = this.bankNameField;
        EditText editText2 = this.holderNameField;
        EditText editText3 = this.accountNumberField;
        EditText editText4 = this.confirmAccountNumberField;
        EditText editText5 = this.ifscField;
        // Each check ends the tap at its own toast; empty means zero length, so a field holding
        // only spaces passes.
        if (editText.getText().toString().isEmpty()) {
            Toast.makeText(bank, "Fill Bank Name", Toast.LENGTH_SHORT).show();
        } else if (editText2.getText().toString().isEmpty()) {
            Toast.makeText(bank, "Fill Account Holder Name", Toast.LENGTH_SHORT).show();
        } else if (editText3.getText().toString().isEmpty()) {
            Toast.makeText(bank, "Fill Account Number", Toast.LENGTH_SHORT).show();
        } else if (editText4.getText().toString().isEmpty()) {
            Toast.makeText(bank, "Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
        } else if (!editText4.getText().toString().equals(editText3.getText().toString())) {
            Toast.makeText(bank, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT).show();
        } else if (editText5.getText().toString().isEmpty()) {
            Toast.makeText(bank, "Fill IFSC Code", Toast.LENGTH_SHORT).show();
        } else {
            String preference = PrefsHelper.getPreference(bank, "TOKEN");
            String preference2 = PrefsHelper.getPreference(bank, "USERNAME");
            String string = bank.getString(R.string.subdomain);
            String obj = editText2.getText().toString();
            String obj2 = editText3.getText().toString();
            String obj3 = editText5.getText().toString();
            editText.getText().toString();
            // Of the form's fields only holder name, account number and IFSC go into the request,
            // in the seventh to ninth slots; the bank name is not sent, and every other slot is an
            // empty string.
            UpdateRequest updateRequest = new UpdateRequest(preference2, preference, string, "", "", "", obj, obj2, obj3, "", "", "");
            RetrofitClient.getClient().create(api.class).UPDATE(updateRequest);
            PrefsHelper.getPreference(bank, "USERNAME");
            bank.getString(R.string.subdomain);
            editText2.getText().toString();
            editText3.getText().toString();
            editText5.getText().toString();
            editText.getText().toString();
            // enqueue runs the request off the calling thread and reports success or failure to
            // ResponseCallback.
            RetrofitClient.getClient().create(api.class).UPDATE(updateRequest).enqueue(new ResponseCallback(1, this));
        }
    }
}
