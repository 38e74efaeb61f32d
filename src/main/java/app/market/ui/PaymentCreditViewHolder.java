package app.market.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import t0.V_2;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 2 (payment_sent_card).
 */
public final class PaymentCreditViewHolder extends V_2 {
    public TextView remark, dateTime, balance, creditAmount;
    public LinearLayout indicator;

    public PaymentCreditViewHolder(View v) {
        super(v);
    }
}
