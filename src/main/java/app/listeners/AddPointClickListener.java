/*
 * Handles two unrelated taps chosen by the variant given at construction, with host and payload
 * cast to whatever that variant expects. Variant 0 submits a deposit from the AddPoint screen: it
 * checks the amount against the "MD" and "MDA" preference limits, then sends the user down one of
 * three payment paths chosen by preferences and by the payload string. Any other variant treats
 * host as a DashboardAdapter and payload as a DashboardGame and opens the chart screen for that
 * game. A host or payload of the wrong type for its variant fails with ClassCastException on the
 * tap.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import app.market.ui.DashboardAdapter;

import com.zenvetec.bbazziraaata5677.AddPoint;
import com.zenvetec.bbazziraaata5677.PointView;
import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.WebViewActivityes;
import com.zenvetec.bbazziraaata5677.chartsss;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;

import prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

import session.PaymentSession;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Random;

public final class AddPointClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * Typed as Object so one class serves both screens; onClick casts it per variant.
     */
    public final Object host;
    /**
     * For variant 0 a String that may be null or empty and selects the in-app UPI path; otherwise
     * the DashboardGame that was tapped.
     */
    public final Serializable payload;

    public AddPointClickListener(Object obj, Serializable serializable, int i) {
        this.variant = i;
        this.host = obj;
        this.payload = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                final AddPoint addPoint = (AddPoint) this.host;
                addPoint.input.getText().toString();
                // An empty amount stops here. parseInt below still throws NumberFormatException on
                // a missing "MD"/"MDA" pref.
                if (addPoint.input.getText().toString().isEmpty()) {
                    Toast.makeText(addPoint, "Fill points", Toast.LENGTH_SHORT).show();
                    return;
                }
                RadioButton radioButton = (RadioButton) addPoint.findViewById(R.id.radioButton);
                RadioButton radioButton2 = (RadioButton) addPoint.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = (RadioButton) addPoint.findViewById(R.id.radioButton3);
                // MD and MDA hold the minimum and maximum deposit as text. With MD 100 and MDA
                // 5000, an input of 50 shows the minimum toast, 6000 shows the maximum toast, and
                // 300 goes on to the payment choice.
                Integer num = Integer.parseInt(PrefsHelper.getPreference(addPoint, "MD"));
                Integer num2 = Integer.parseInt(PrefsHelper.getPreference(addPoint, "MDA"));
                int points;
                try {
                    points = Integer.parseInt(addPoint.input.getText().toString());
                } catch (NumberFormatException e) {
                    // The field takes digits only, so this is a number beyond any maximum.
                    points = Integer.MAX_VALUE;
                }
                if (points < num.intValue()) {
                    Toast.makeText(addPoint, "Minimum Deposit points  is " + num + " Rs", Toast.LENGTH_SHORT).show();
                } else if (points > num2.intValue()) {
                    Toast.makeText(addPoint, "Maximum Deposit points  is " + num2 + " Rs", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(PrefsHelper.getPreference(addPoint, "extra1"))) {
                    // The "sssss" extra is "2" when radioButton5 is checked and "1" otherwise.
                    String str = ((RadioButton) addPoint.findViewById(R.id.radioButton5)).isChecked() ? "2" : "1";
                    Intent intent = new Intent(addPoint, PointView.class);
                    intent.putExtra("amount", addPoint.input.getText().toString());
                    intent.putExtra("sssss", str);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    addPoint.startActivity(intent);
                } else if (!TextUtils.isEmpty((String) this.payload)) {
                    new Random().nextInt(1800001);
                    StringBuilder builder = new StringBuilder("TID");
                    // The id is "TID", then the current millisecond-of-second times 216000, then
                    // an 11-digit number; millisecond 7 and digits 40000000001 give
                    // "TID151200040000000001".
                    builder.append(Calendar.getInstance().get(Calendar.MILLISECOND) * 216000);
                    // 11-digit random number without a leading zero
                    Random random = new Random();
                    char[] cArr = new char[11];
                    // In ASCII 49 is '1' and 48 is '0'; since the lead digit is never '0', parsing
                    // back to a long keeps all 11 digits, and any 11-digit value fits a long.
                    cArr[0] = (char) (random.nextInt(9) + 49);
                    for (int i = 1; i < 11; i++) {
                        cArr[i] = (char) (random.nextInt(10) + 48);
                    }
                    builder.append(Long.parseLong(new String(cArr)));
                    // Kept on the screen so that the same id serves as transaction id, reference
                    // id and description below, and stays readable on the AddPoint instance
                    // afterwards.
                    addPoint.transactionId = builder.toString();
                    EasyUpiPayment.Builder upiPaymentBuilder = new EasyUpiPayment.Builder(addPoint);
                    final String preference = PrefsHelper.getPreference(addPoint, "upi");
                    // checkNotNullParameter throws if the value is null, and this sits outside the
                    // try below, so a missing "upi" setting ends the tap with an exception.
                    Intrinsics.checkNotNullParameter(preference, "vpa");
                    upiPaymentBuilder.setPayeeVpa(preference);
                    String string = addPoint.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullParameter(string, "name");
                    upiPaymentBuilder.setPayeeName(string);
                    upiPaymentBuilder.setPayeeMerchantCode("001");
                    final String transactionId = addPoint.transactionId;
                    Intrinsics.checkNotNullParameter(transactionId, "id");
                    upiPaymentBuilder.setTransactionId(transactionId);
                    final String refId = addPoint.transactionId;
                    Intrinsics.checkNotNullParameter(refId, "refId");
                    upiPaymentBuilder.setTransactionRefId(refId);
                    final String description = addPoint.transactionId;
                    Intrinsics.checkNotNullParameter(description, "description");
                    upiPaymentBuilder.setDescription(description);
                    // Two decimals are appended, so an input of "500" is sent as "500.00".
                    final String amount = addPoint.input.getText().toString() + ".00";
                    Intrinsics.checkNotNullParameter(amount, "amount");
                    upiPaymentBuilder.setAmount(amount);
                    try {
                        final Uri build = new Uri.Builder().build();
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.setData(build);
                        // Only open the payment screen if some activity can handle a VIEW intent
                        if (Intent.createChooser(viewIntent, "Pay with").resolveActivity(addPoint.getPackageManager()) != null) {
                            EasyUpiPayment upiPayment = upiPaymentBuilder.build();
                            // The static PaymentSession.currentActivity is set to this screen
                            // before the payment activity starts, so the reference is in place by
                            // the time that activity runs.
                            PaymentSession.currentActivity = addPoint;
                            // The built payment travels to PaymentUiActivity under the "payment"
                            // extra, and the activity is started from the builder's own activity.
                            Intent paymentIntent = new Intent(upiPayment.mActivity, PaymentUiActivity.class);
                            paymentIntent.putExtra("payment", upiPayment.mPayment);
                            upiPayment.mActivity.startActivity(paymentIntent);
                            return;
                        }
                        Toast.makeText(addPoint, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Prefixing with "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        Toast.makeText(addPoint, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Used when neither "extra1" nor the payload is set; the web page gets the
                    // amount and the screen's USERNAME.
                    Intent webPaymentIntent = new Intent(addPoint, WebViewActivityes.class);
                    webPaymentIntent.putExtra("amount", addPoint.input.getText().toString());
                    webPaymentIntent.putExtra("username", addPoint.USERNAME);
                    addPoint.startActivity(webPaymentIntent);
                }
                return;
            default:
                DashboardAdapter dashboardAdapter = (DashboardAdapter) this.host;
                // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the activity even when
                // that context is not an Activity.
                Intent intent5 = new Intent(dashboardAdapter.context, chartsss.class);
                intent5.putExtra("gamename", ((DashboardGame) this.payload).getGame_name());
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboardAdapter.context.startActivity(intent5);
                return;
        }
    }
}
