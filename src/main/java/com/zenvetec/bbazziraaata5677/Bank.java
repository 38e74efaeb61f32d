/*
 * Shows the bank-details form, filling each field from its stored preference when one exists. A
 * BankFormSubmitListener then gets all five inputs. The root view gets an inset listener after
 * edge-to-edge mode is turned on, and back finishes the activity.
 */
package com.zenvetec.bbazziraaata5677;

import app.listeners.CallbackAdapter;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.BankFormSubmitListener;

public class Bank extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bank);

        // Window insets are applied to the root view because EdgeToEdge lets content draw under
        // the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(24));

        RelativeLayout back = findViewById(R.id.backbtn);

        back.setOnClickListener(new FinishClickListener(this));
        EditText bankName = findViewById(R.id.bankName);
        EditText accountNumber = findViewById(R.id.accountNumber);
        EditText confirmAccountNumber = findViewById(R.id.confirmAccountNumber);
        EditText branchName = findViewById(R.id.branchName);
        EditText ifsc = findViewById(R.id.ifsc);

        // Only non-empty stored values overwrite the fields; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(PrefsHelper.getValue(Bank.this, "BANKNAME"))) {
            bankName.setText("" + PrefsHelper.getValue(Bank.this, "BANKNAME"));
        }

        if (!TextUtils.isEmpty(PrefsHelper.getValue(Bank.this, "ACCOUNT"))) {
            accountNumber.setText("" + PrefsHelper.getValue(Bank.this, "ACCOUNT"));
        }
        // The confirm field is filled from the same "ACCOUNT" key, so a saved account number
        // starts out matching itself.
        if (!TextUtils.isEmpty(PrefsHelper.getValue(Bank.this, "ACCOUNT"))) {
            confirmAccountNumber.setText("" + PrefsHelper.getValue(Bank.this, "ACCOUNT"));
        }

        if (!TextUtils.isEmpty(PrefsHelper.getValue(Bank.this, "BRANCH"))) {
            branchName.setText("" + PrefsHelper.getValue(Bank.this, "BRANCH"));
        }
        if (!TextUtils.isEmpty(PrefsHelper.getValue(Bank.this, "IFSC"))) {
            ifsc.setText("" + PrefsHelper.getValue(Bank.this, "IFSC"));
        }


        AppCompatButton submitButton = findViewById(R.id.submitButton);
        // The arguments are in the order branch, bank, account, confirm, IFSC, not in the order
        // the views were looked up.
        submitButton.setOnClickListener(new BankFormSubmitListener(
                Bank.this, branchName, bankName, accountNumber, confirmAccountNumber, ifsc));
    }
}
