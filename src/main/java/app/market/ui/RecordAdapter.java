/*
 * Renders one of six card kinds, fixed by the mode given at construction. onCreateViewHolder
 * inflates the mode's layout and fills a matching holder, and onBindViewHolder casts the holder
 * and the item to the types of that same mode, so the two switches must stay in step. Modes 0 and
 * 4 expect DashboardGame items, modes 1 to 3 expect PaymentResponseData, and any other value
 * expects Notificationlist items in an ArrayList. The no-argument constructor gives mode 3 with
 * neither context nor data set.
 */
package app.market.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import actions.CloseClickListener;

import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;
import com.zenvetec.bbazziraaata5677.model.Notificationlist;
import com.zenvetec.bbazziraaata5677.model.PaymentResponseData;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card adapter used by several lists (games, payment histories,
 * time table, notifications); the card kind is picked by type.
 */
public final class RecordAdapter extends RecyclerView.Adapter {

    /**
     * 0 = game rows with web links
     * 1 = payment history card
     * 2 = payment sent card
     * 3 = payment request card
     * 4 = time table rows
     * other = notification card
     */
    public final int type;
    /**
     * Items for the current mode; the three-argument constructor stores the given list as it is,
     * null included.
     */
    public List games;
    /**
     * Used to inflate every layout and, through WebLinkClickListener, to start the web activity.
     */
    public Context context;

    /** Default constructor (payment request style). */
    public RecordAdapter() {
        // Sets only the mode; context and games must be assigned before the adapter inflates or
        // counts rows.
        this.type = 3;
    }

    /**
     * Constructor
     * @param context Context used to inflate the cards
     */
    public RecordAdapter(Context context, List data, int mode) {
        this.type = mode;
        this.context = context;
        this.games = data;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 and any mode outside 1 to 4 treat a null list as empty; modes 1 to 4 read its
        // size directly.
        switch (type) {
            case 0:
                return games == null ? 0 : games.size();
            case 1:
            case 2:
            case 3:
            case 4:
                return games.size();
            default:
                return games == null ? 0 : games.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Payment modes 1 to 3 use the position as the row id; the other modes keep RecyclerView's
        // default.
        switch (type) {
            case 1:
            case 2:
            case 3:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Payment modes return the position as the view type, so every row gets its own type;
        // onCreateViewHolder ignores the value and picks the layout by mode alone.
        switch (type) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                position = super.getItemViewType(position);
                break;
        }
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (type) {
            case 0: {
                GameRowViewHolder h = (GameRowViewHolder) holder;
                final DashboardGame item = (DashboardGame) games.get(position);
                h.title.setText(item.getGame_name());
                // Both links carry the same item to the same web activity; linkType 0 sends the
                // name as the extra "gamename" and 1 sends it as "gamenames".
                h.webLink.setOnClickListener(new WebLinkClickListener(this, item, position, 0));
                h.gamesLink.setOnClickListener(new WebLinkClickListener(this, item, position, 1));
                break;
            }
            case 1: {
                PaymentViewHolder h = (PaymentViewHolder) holder;
                PaymentResponseData item = (PaymentResponseData) games.get(position);
                h.remark.setText(item.getRemark());
                h.dateTime.setText(item.getDate() + " , " + item.getTime());
                h.bAmount.setText(item.getBamount());
                h.balance.setText("Current Balence : " + item.getAamount());
                // A type other than "paid" or "received" sets none of the amount, the debit/credit
                // text or the colours here.
                if (item.getType().equals("paid")) {
                    h.amount.setText("-" + item.getAmount());
                    h.amount.setTextColor(Color.parseColor("#ff0000"));
                    h.debitCredit.setText("Debit : " + item.getAmount());
                    h.debitCredit.setTextColor(Color.parseColor("#ff0000"));
                    h.balance.setTextColor(Color.parseColor("#ff0000"));
                    h.indicator.setBackgroundColor(Color.parseColor("#ff0000"));
                }
                if (item.getType().equals("received")) {
                    h.amount.setText("+" + item.getAmount());
                    h.amount.setTextColor(Color.parseColor("#4CAF50"));
                    h.debitCredit.setText("Credit : " + item.getAmount());
                    h.debitCredit.setTextColor(Color.parseColor("#4CAF50"));
                    h.balance.setTextColor(Color.parseColor("#4CAF50"));
                    h.indicator.setBackgroundColor(Color.parseColor("#4CAF50"));
                }
                // Mode is checked after type, so it decides the balance colour last: a "paid" row
                // with mode "deposit" shows a red amount but a green balance.
                if ("withdraw".equals(item.getMode())) { h.balance.setTextColor(Color.parseColor("#ff0000")); }
                if ("deposit".equals(item.getMode()))  { h.balance.setTextColor(Color.parseColor("#4CAF50")); }
                break;
            }
            case 2: {
                PaymentCreditViewHolder h = (PaymentCreditViewHolder) holder;
                PaymentResponseData item = (PaymentResponseData) games.get(position);
                h.remark.setText(item.getRemark());
                h.dateTime.setText(item.getDate() + " , " + item.getTime());
                // An empty or null type leaves the balance and credit texts untouched; any other
                // non-empty type than "received" is drawn as a debit.
                if (!TextUtils.isEmpty(item.getType())) {
                    if (item.getType().equals("received")) {
                        h.balance.setText("Current Balance : " + item.getAamount());
                        // The suffix is added to the raw amount, so "500" becomes "Credit 500.00".
                        h.creditAmount.setText("Credit " + item.getAmount() + ".00");
                        h.balance.setTextColor(Color.parseColor("#4CAF50"));
                        h.creditAmount.setTextColor(Color.parseColor("#4CAF50"));
                        h.indicator.setBackgroundColor(Color.parseColor("#4CAF50"));
                    } else {
                        h.balance.setText("Current Balance : " + item.getAamount());
                        h.creditAmount.setText("Debit " + item.getAmount() + ".00");
                        h.balance.setTextColor(Color.parseColor("#ff0000"));
                        h.creditAmount.setTextColor(Color.parseColor("#ff0000"));
                        h.indicator.setBackgroundColor(Color.parseColor("#ff0000"));
                    }
                }
                break;
            }
            case 3: {
                PaymentDebitViewHolder h = (PaymentDebitViewHolder) holder;
                PaymentResponseData item = (PaymentResponseData) games.get(position);
                h.remark.setText(item.getRemark());
                h.dateTime.setText(item.getDate() + " , " + item.getTime());
                // The amount always gets the "- " prefix, whatever the status is.
                h.amount.setText("- " + item.getAmount());
                // statusView shows the payment mode rather than the status, and the status only
                // picks the colour: "success" is green, "pending" is amber and anything else is
                // red. An empty status leaves the status view and colours untouched.
                if (!TextUtils.isEmpty(item.getStatus())) {
                    if (item.getStatus().equals("success")) {
                        h.statusView.setBackgroundResource(R.drawable.payment_status_btn);
                        h.statusView.setText(item.getMode());
                        h.indicator.setBackgroundColor(Color.parseColor("#4bab43"));
                        h.amount.setTextColor(Color.parseColor("#4bab43"));
                    } else if (item.getStatus().equals("pending")) {
                        h.statusView.setBackgroundResource(R.drawable.payment_status_btn);
                        h.statusView.setText(item.getMode());
                        h.indicator.setBackgroundColor(Color.parseColor("#FFC107"));
                        h.amount.setTextColor(Color.parseColor("#FFC107"));
                    } else {
                        h.statusView.setBackgroundResource(R.drawable.payment_status_btn);
                        h.statusView.setText(item.getMode());
                        h.indicator.setBackgroundColor(Color.parseColor("#ea3333"));
                        h.amount.setTextColor(Color.parseColor("#ea3333"));
                    }
                }
                break;
            }
            // Time table rows only set their texts; their click listener is attached once, when
            // the row is created.
            case 4: {
                GameTimeViewHolder h = (GameTimeViewHolder) holder;
                DashboardGame item = (DashboardGame) games.get(position);
                h.gameName.setText(item.getGame_name());
                h.time1.setText(item.getTime1());
                h.time2.setText(item.getTime2());
                break;
            }
            default: {
                NotificationViewHolder h = (NotificationViewHolder) holder;
                // The data list must be an ArrayList here; any other List implementation throws
                // ClassCastException at this cast.
                @SuppressWarnings("unchecked")
                ArrayList<Notificationlist> notiList = (ArrayList<Notificationlist>) games;
                Notificationlist item = (Notificationlist) notiList.get(position);
                // Title, description and remark are all parsed as HTML, unlike the texts on the
                // payment cards.
                h.title.setText(Html.fromHtml(item.getNtitle()));
                h.description.setText(Html.fromHtml(item.getNdesc()));
                h.remark.setText(Html.fromHtml(item.getRemark2()));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int i) {
        switch (type) {
            case 0: {
                // Every layout is inflated with the stored context, not the parent's.
                View v = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
                GameRowViewHolder h = new GameRowViewHolder(v);
                h.title = (TextView) v.findViewById(R.id.textView2);
                // Modes 0 and 4 use the same ids (textView2, textView_jumpweb, textView_jumpgame)
                // in different layouts; in mode 4 they hold the name and the two times.
                h.webLink = (TextView) v.findViewById(R.id.textView_jumpweb);
                h.gamesLink = (TextView) v.findViewById(R.id.textView_jumpgame);
                return h;
            }
            case 1: {
                View v = LayoutInflater.from(context).inflate(R.layout.payment_history_card, parent, false);
                PaymentViewHolder h = new PaymentViewHolder(v);
                h.remark = (TextView) v.findViewById(R.id.tv_reason);
                h.dateTime = (TextView) v.findViewById(R.id.tv_date_time);
                h.bAmount = (TextView) v.findViewById(R.id.tv_bamount);
                h.debitCredit = (TextView) v.findViewById(R.id.tv_debit_credit);
                h.amount = (TextView) v.findViewById(R.id.tv_amount);
                h.balance = (TextView) v.findViewById(R.id.tv_balance);
                h.indicator = (LinearLayout) v.findViewById(R.id.ll_statuscolor);
                return h;
            }
            case 2: {
                View v = LayoutInflater.from(context).inflate(R.layout.payment_sent_card, parent, false);
                PaymentCreditViewHolder h = new PaymentCreditViewHolder(v);
                h.remark = (TextView) v.findViewById(R.id.paymentReason);
                h.dateTime = (TextView) v.findViewById(R.id.dateTime);
                h.balance = (TextView) v.findViewById(R.id.balance);
                h.creditAmount = (TextView) v.findViewById(R.id.credit_amount);
                h.indicator = (LinearLayout) v.findViewById(R.id.ll_statuscolor);
                return h;
            }
            case 3: {
                View v = LayoutInflater.from(context).inflate(R.layout.payment_request_card, parent, false);
                PaymentDebitViewHolder h = new PaymentDebitViewHolder(v);
                h.remark = (TextView) v.findViewById(R.id.paymentReason);
                h.dateTime = (TextView) v.findViewById(R.id.dateTime);
                // In the request card, the amount goes in the view with id balance, and the colour
                // indicator is a TextView.
                h.statusView = (TextView) v.findViewById(R.id.payment_status_tv);
                h.amount = (TextView) v.findViewById(R.id.balance);
                h.indicator = (TextView) v.findViewById(R.id.divider_sent);
                return h;
            }
            case 4: {
                View v = LayoutInflater.from(context).inflate(R.layout.time_table_row, parent, false);
                GameTimeViewHolder h = new GameTimeViewHolder(v);
                h.gameName = (TextView) v.findViewById(R.id.textView2);
                h.time1 = (TextView) v.findViewById(R.id.textView_jumpweb);
                h.time2 = (TextView) v.findViewById(R.id.textView_jumpgame);
                // The listener is created once per holder and holds that holder, so it stays with
                // the row across rebinds.
                v.setOnClickListener(new CloseClickListener(9, h));
                return h;
            }
            default: {
                View v = LayoutInflater.from(context).inflate(R.layout.notification_card, parent, false);
                NotificationViewHolder h = new NotificationViewHolder(v);
                h.title = (TextView) v.findViewById(R.id.notiTitle);
                h.description = (TextView) v.findViewById(R.id.description);
                h.remark = (TextView) v.findViewById(R.id.remark);
                return h;
            }
        }
    }
}
