package app.market.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import t0.V_2;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 1 (payment_history_card).
 */
public final class PaymentViewHolder extends V_2 {
    public TextView remark, dateTime, bAmount, debitCredit, amount, balance;
    public LinearLayout indicator;

    public PaymentViewHolder(View v) {
        super(v);
    }
}
