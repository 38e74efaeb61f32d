/*
 * Holds the remark, date, balance and credit amount views plus a LinearLayout indicator for one
 * sent-payment card in RecordAdapter's type 2 list.
 */
package app.market.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 2 (payment_sent_card).
 */
public final class PaymentCreditViewHolder extends RecyclerView.ViewHolder {
    public TextView remark, dateTime, balance, creditAmount;
    public LinearLayout indicator;

    public PaymentCreditViewHolder(View v) {
        super(v);
    }
}
