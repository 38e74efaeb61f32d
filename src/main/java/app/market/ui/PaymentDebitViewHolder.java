/*
 * Holds the remark, date, status, amount and TextView indicator of one payment request card in
 * RecordAdapter's type 3 list.
 */
package app.market.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields start null and are assigned by RecordAdapter.f for type 3 (payment_request_card),
 * where the indicator is a TextView.
 */
public final class PaymentDebitViewHolder extends RecyclerView.ViewHolder {
    public TextView remark, dateTime, statusView, amount;
    public TextView indicator;

    public PaymentDebitViewHolder(View v) {
        super(v);
    }
}
