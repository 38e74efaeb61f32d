/*
 * Settings screen that links four rows and one card to navigation targets and shows three
 * notification switches whose state comes from stored preferences. A switch is checked only when
 * its key holds "1"; any other value, or none, leaves it as the layout set it. The
 * NavigateClickListener and NotificationToggleListener instances differ only by the index each
 * receives: 0 to 4 for navigation, and 0 to 2 for the switches in main, gali, starline order.
 */
package com.zenvetec.bbazziraaata5677;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import base.BaseActivity;

import app.listeners.CallbackAdapter;
import app.listeners.NavigateClickListener;
import app.listeners.NotificationToggleListener;

public class Notification extends BaseActivity {
    public static final int ZERO = 0 ;
    public SwitchCompat mainNotificationSwitch;
    public SwitchCompat galiNotificationSwitch;
    public SwitchCompat starlineNotificationSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_notification);
        // EdgeToEdge above lets the content draw behind the system bars, and the root view's
        // window insets go to a CallbackAdapter with index 9.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackAdapter(9));

        RelativeLayout addfund = findViewById(R.id.addfund);
        addfund.setOnClickListener(new NavigateClickListener(this, 0));

        RelativeLayout withdrawfund = findViewById(R.id.withdrawfund);
        withdrawfund.setOnClickListener(new NavigateClickListener(this, 1));

        RelativeLayout bidhistory = findViewById(R.id.bidhistory);
        bidhistory.setOnClickListener(new NavigateClickListener(this, 2));

        RelativeLayout paymenthistory = findViewById(R.id.paymenthistory);
        paymenthistory.setOnClickListener(new NavigateClickListener(this, 3));


        CardView changepass=findViewById(R.id.changepass);
        changepass.setOnClickListener(new NavigateClickListener(Notification.this, 4));



        mainNotificationSwitch = findViewById(R.id.mainnotificationSwitch);

        galiNotificationSwitch = findViewById(R.id.galinotificationSwitch);
        starlineNotificationSwitch = findViewById(R.id.starlinenotificationSwitch);


        // The isEmpty check means a null or empty stored value skips the comparison.
        if (!TextUtils.isEmpty(PrefsHelper.getString(Notification.this, "mainnotification"))) {
            if (PrefsHelper.getString(Notification.this,"mainnotification").equals("1")) {
                mainNotificationSwitch.setChecked(true);

            }
        }
        // Set listener for changes

        mainNotificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 0));


        if (!TextUtils.isEmpty(PrefsHelper.getString(Notification.this, "galinotification"))) {
            if (PrefsHelper.getString(Notification.this,"galinotification").equals("1")) {
                galiNotificationSwitch.setChecked(true);
            }
        }
        // Set listener for changes

        galiNotificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 1));

        if (!TextUtils.isEmpty(PrefsHelper.getString(Notification.this, "starlinenotification"))) {
            if (PrefsHelper.getString(Notification.this,"starlinenotification").equals("1")) {
                starlineNotificationSwitch.setChecked(true);

            }
        }
        // Set listener for changes

        starlineNotificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 2));



    }
}
