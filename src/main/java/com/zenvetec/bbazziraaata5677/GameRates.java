/*
 * Shows a read-only table of game rates taken from stored preferences. onCreate turns on
 * edge-to-edge drawing, registers an insets listener on the root view, and fills each rate
 * TextView with two stored values joined by a hyphen. It then wires the back arrow. Nothing is
 * fetched from the network here, so the screen shows whatever PrefsHelper holds when it opens.
 */
package com.zenvetec.bbazziraaata5677;

import app.listeners.CallbackAdapter;

import androidx.core.view.ViewCompat;

import actions.FinishClickListener;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;


public class GameRates extends AppCompatActivity {
    
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_game_rates);
        View findViewById = findViewById(R.id.main);
        CallbackAdapter insetsListener = new CallbackAdapter(27);
        // Edge-to-edge drawing lets content run under the system bars, so the root view needs an
        // insets listener. The adapter is built with the value 27, and the inset handling itself
        // lives in CallbackAdapter.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        // These three views are kept in locals and filled further down, after the views that are
        // looked up and filled inline.
        TextView jodiRate = findViewById(R.id.jodi);
        TextView halfSangam1Rate = findViewById(R.id.half_sangAam1);
        TextView halfSangam2Rate = findViewById(R.id.half_sangAam2);
        ((TextView) findViewById(R.id.sp_motar)).setText(PrefsHelper.getPref(this, "digit3") + "-" + PrefsHelper.getPref(this, "digit33"));
        ((TextView) findViewById(R.id.dp_motar)).setText(PrefsHelper.getPref(this, "digit4") + "-" + PrefsHelper.getPref(this, "digit44"));
        ((TextView) findViewById(R.id.digit_based_jodi)).setText(PrefsHelper.getPref(this, "digit5") + "-" + PrefsHelper.getPref(this, "digit55"));
        ((TextView) findViewById(R.id.sp_dp_tp_motar)).setText(PrefsHelper.getPref(this, "star1") + "-" + PrefsHelper.getPref(this, "star11"));
        ((TextView) findViewById(R.id.sp)).setText(PrefsHelper.getPref(this, "star2") + "-" + PrefsHelper.getPref(this, "star22"));
        ((TextView) findViewById(R.id.dp)).setText(PrefsHelper.getPref(this, "star3") + "-" + PrefsHelper.getPref(this, "star33"));
        ((TextView) findViewById(R.id.tp)).setText(PrefsHelper.getPref(this, "star4") + "-" + PrefsHelper.getPref(this, "star44"));
        // Each rate pairs a key with its doubled-suffix partner. For example, "digit1" holding 10
        // and "digit11" holding 95 shows "10-95". If getPref returns null, Java string
        // concatenation writes the word null into the text.
        jodiRate.setText(PrefsHelper.getPref(this, "digit1") + "-" + PrefsHelper.getPref(this, "digit11"));
        ((TextView) findViewById(R.id.cycle_pana)).setText(PrefsHelper.getPref(this, "digit2") + "-" + PrefsHelper.getPref(this, "digit22"));
        ((TextView) findViewById(R.id.sp_dp_tp)).setText(PrefsHelper.getPref(this, "panna1") + "-" + PrefsHelper.getPref(this, "panna11"));
        ((TextView) findViewById(R.id.sp_set)).setText(PrefsHelper.getPref(this, "panna2") + "-" + PrefsHelper.getPref(this, "panna22"));
        ((TextView) findViewById(R.id.dp_set)).setText(PrefsHelper.getPref(this, "panna3") + "-" + PrefsHelper.getPref(this, "panna33"));
        halfSangam1Rate.setText(PrefsHelper.getPref(this, "sangam1") + "-" + PrefsHelper.getPref(this, "sangam11"));
        halfSangam2Rate.setText(PrefsHelper.getPref(this, "sangam2") + "-" + PrefsHelper.getPref(this, "sangam22"));
        // The listener is given this activity, so the tap acts on this screen.
        findViewById(R.id.back_arrow).setOnClickListener(new FinishClickListener(this));
    }
    
}
