/*
 * Holds the remark, date, amounts, debit/credit label, balance and LinearLayout indicator of one
 * payment history card in RecordAdapter's type 1 list.
 */
package app.market.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 1 (payment_history_card).
 */
public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public TextView remark, dateTime, bAmount, debitCredit, amount, balance;
    public LinearLayout indicator;

    public PaymentViewHolder(View v) {
        super(v);
    }
}
