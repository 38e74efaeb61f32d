/*
 * Binds game entries to rows in one of two modes, fixed by the constructor: the three-argument
 * constructor gives mode 0 (market cards) and the no-argument one gives mode 1 (game rows). In
 * mode 0, onCreateViewHolder builds a GameViewHolder. onBindViewHolder then uses parseMinutes to
 * work out whether the market is on and the current time lies in its open–close window, colours
 * the status pill, and attaches a GameClickListener that carries the open flag and reads stageKey
 * and listener back from this adapter. In mode 1, it builds a GameItemViewHolder, compares the
 * current time with the close time, and passes the result to a PaymentClickListener.
 */
package app.market.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetec.bbazziraaata5677.R;
import com.zenvetec.bbazziraaata5677.model.DashboardGame;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import app.listeners.AddPointClickListener;
import app.listeners.PaymentClickListener;

public final class DashboardAdapter extends RecyclerView.Adapter {
    // 0 = market game cards, 1 = game rows checked against the close time
    public final int type;
    public Context context;
    /**
     * DashboardGame items in display order; the mode-0 constructor replaces a null list with an
     * empty one.
     */
    public List games;
    /**
     * GameClickListener opens GameStage when this is exactly "1" and GGameStage for any other
     * value, null included.
     */
    public String stageKey;
    /**
     * Read by GameClickListener when a closed market is tapped; it must be null or a
     * RefreshCompleteListener.
     */
    public Object listener;
    // Type 1 only: the account status ("0" active) and the main screen's handler, read by
    // PaymentClickListener.
    public String accountStatus;
    public Object clickHandler;

    /**
     * Sets only the mode and leaves context, games and the other fields for the caller to assign
     * before the adapter counts, inflates or binds rows.
     */
    public DashboardAdapter() {
        this.type = 1;
    }

    // Parses "HH:mm" into minutes of the day, -1 when missing or invalid.
    public static int parseMinutes(String t) {
        if (t == null) return -1;
        try {
            // Trims, splits on ":" and uses only the first two parts, so "09:30:15" gives 9*60+30
            // = 570 and "9:5" gives 545. "24:00" and "7" give -1, as does "ab:cd" through the
            // caught NumberFormatException. An inner space, as in "09: 30", also fails to parse.
            String[] p = t.trim().split(":");
            if (p.length < 2) return -1;
            int h = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            if (h < 0 || h > 23 || m < 0 || m > 59) return -1;
            return h * 60 + m;
        } catch (Exception ex) {
            return -1;
        }
    }

    public DashboardAdapter(Context context, String stageKey, List games) {
        this.type = 0;
        this.context = context;
        this.games = games != null ? games : Collections.emptyList();
        this.stageKey = stageKey;
    }

    @Override
    public final int getItemCount() {
        // Mode 1 reads games without a null check, so the list must be set before the adapter is
        // attached.
        switch (type) {
            case 0:
                return games == null ? 0 : games.size();
            default:
                return games.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Mode 1 uses the position as the row id; mode 0 keeps RecyclerView's default.
        switch (type) {
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 1 returns the position itself as the view type, so each row has its own type and a
        // holder is only reused at the position it was made for; onCreateViewHolder ignores the
        // value and picks the layout by mode.
        switch (type) {
            case 1:
                break;
            default:
                position = super.getItemViewType(position);
                break;
        }
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                GameViewHolder vh = (GameViewHolder) holder;
                final DashboardGame item = (DashboardGame) games.get(position);

                // Names / texts
                vh.gameName.setText(item.getGame_name() != null ? item.getGame_name() : "");
                vh.result.setText(item.getResult() != null ? item.getResult() : "");
                vh.time1.setText(item.getTime1() != null ? item.getTime1() : "");
                vh.time2.setText(item.getTime2() != null ? item.getTime2() : "");

                // Status calculation
                String status = item.getMarket_status() != null ? item.getMarket_status() : "";
                // Only the exact string "0" means the market is off; a null status was turned into
                // "" above and counts as on.
                boolean isMarketOff = "0".equals(status);

                String openTime = item.getOpen_time();
                String closeTime = item.getClose_time();
                int openMin = parseMinutes(openTime);
                int closeMin = parseMinutes(closeTime);
                boolean withinWindow = false;
                // A missing or invalid time, or equal open and close times, leaves withinWindow
                // false, so the row shows "Close For Today".
                if (openMin >= 0 && closeMin >= 0 && openMin != closeMin) {
                    Calendar now = Calendar.getInstance();
                    int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                    // Both bounds are inclusive. With 10:00-22:00 (600-1320), 22:00 is inside and
                    // 22:01 (1321) is not. Across midnight, 22:30-02:15 gives 1350 and 135, and
                    // 01:00 (60) is inside because 60 <= 135.
                    if (openMin < closeMin) {
                        // same-day window e.g. 10:00 - 22:00
                        withinWindow = nowMin >= openMin && nowMin <= closeMin;
                    } else {
                        // crosses midnight e.g. 22:30 - 02:15
                        withinWindow = nowMin >= openMin || nowMin <= closeMin;
                    }
                }
                // marketOpen gate
                boolean marketOpen = !isMarketOff && withinWindow;

                // Status pill and icon
                TextView pill = vh.marketStatus;
                View icon = vh.statusIcon;
                // A recycled row may still carry the closed background.
                icon.setBackgroundResource(R.color.green);

                // Market off is tested first, so status "0" shows "Market Off" even inside the
                // window; the running branch keeps the green background set above.
                if (isMarketOff) {
                    pill.setText("Market Off");
                    pill.setTextColor(Color.parseColor("#BD2014")); // RED
                    icon.setBackgroundResource(R.drawable.play_btn_bg);
                } else if (!withinWindow) {
                    pill.setText("Close For Today");
                    pill.setTextColor(Color.parseColor("#BD2014")); // RED
                    icon.setBackgroundResource(R.drawable.play_btn_bg);
                } else {
                    pill.setText("Market is Running");
                    pill.setTextColor(Color.parseColor("#4CAF50")); // GREEN
                }

                // The whole card gets its listener whatever the market state; only the details
                // area depends on marketOpen.
                vh.card.setOnClickListener(new ActionClickListener(9, this, item));
                // the details area opens the game only while the market is running
                vh.detailsArea.setOnClickListener(new GameClickListener(this, marketOpen, item));
                return;
            }
            default: {
                // This mode works straight from the item fields. A null market status counts as
                // not a holiday.
                GameItemViewHolder vh = (GameItemViewHolder) holder;
                DashboardGame item = (DashboardGame) games.get(position);
                vh.gameName.setText(item.getGame_name());
                String status = item.getMarket_status();
                TextView pill = vh.marketStatus;
                // The raw status stays on the pill only if the close time fails to parse; both
                // other branches overwrite it.
                pill.setText(status);
                vh.result.setText(item.getResult());
                vh.card.setOnClickListener(new AddPointClickListener(this, item, 1));
                // "1" = still running, "2" = closed for today, "" = holiday
                String state = "";
                // String concatenation shows a null time as the text "null".
                vh.time1.setText("" + item.getTime1());
                vh.time2.setText("" + item.getTime2());
                // A holiday row keeps the green background reset just above; only the
                // closed-for-today case switches to closed_bg.
                boolean isHoliday = "0".equals(item.getMarket_status());
                View icon = vh.statusIcon;
                icon.setBackgroundResource(R.color.green);
                if (!isHoliday) {
                    // Both times are parsed with the same "HH:mm" pattern, so they fall on the
                    // same date and only hours and minutes are compared.
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    try {
                        Date close = format.parse(item.getClose_time());
                        Calendar now = Calendar.getInstance();
                        // The current time is built without zero padding, such as "9:5", which
                        // this pattern still reads as 09:05. before is strict, so a row counts as
                        // closed from the close minute itself: with close 14:30 and now 14:30,
                        // state becomes "2".
                        if (format.parse(String.valueOf(now.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(now.get(Calendar.MINUTE)))
                                .before(close)) {
                            state = "1";
                            pill.setText("Market is Running");
                            pill.setTextColor(Color.parseColor("#4CAF50")); // GREEN
                        } else {
                            state = "2";
                            icon.setBackgroundResource(R.drawable.closed_bg);
                            pill.setText("Close For Today");
                            pill.setTextColor(Color.parseColor("#BD2014")); // RED
                        }
                    } catch (ParseException e) {
                        // On a parse failure, state stays "", the same value a holiday gets, and
                        // the pill keeps the raw status text and its previous colour.
                        e.printStackTrace();
                    }
                } else {
                    pill.setText("Holiday");
                    pill.setTextColor(Color.parseColor("#BD2014")); // RED
                }
                // state is passed as computed above, and "" stands for both a holiday and a close
                // time that did not parse.
                icon.setOnClickListener(new PaymentClickListener(this, item, state, 1));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        switch (type) {
            case 0: {
                // Inflates through the stored context rather than the parent's, so context must be
                // set for either mode.
                View v = LayoutInflater.from(context).inflate(R.layout.game_card, parent, false);
                GameViewHolder vh = new GameViewHolder(v);

                vh.gameName = (TextView) v.findViewById(R.id.gamename);
                vh.time1 = (TextView) v.findViewById(R.id.time1);
                vh.time2 = (TextView) v.findViewById(R.id.time2);
                vh.result = (TextView) v.findViewById(R.id.result);
                vh.marketStatus = (TextView) v.findViewById(R.id.marketstatus);
                vh.card = (LinearLayout) v.findViewById(R.id.gameCardBtn);
                vh.detailsArea = (LinearLayout) v.findViewById(R.id.game_details_area);
                vh.statusIcon = (ImageView) v.findViewById(R.id.right_icon);

                return vh;
            }
            default: {
                View v = LayoutInflater.from(context).inflate(R.layout.game_row_card, parent, false);
                GameItemViewHolder vh = new GameItemViewHolder(v);

                vh.gameName = (TextView) v.findViewById(R.id.gamename);
                vh.time1 = (TextView) v.findViewById(R.id.time1);
                vh.time2 = (TextView) v.findViewById(R.id.time2);
                vh.result = (TextView) v.findViewById(R.id.result);
                vh.marketStatus = (TextView) v.findViewById(R.id.marketstatus);
                // In the row layout, gameCardBtn is a TextView, and the game_details_area view
                // serves as the status icon.
                vh.card = (TextView) v.findViewById(R.id.gameCardBtn);
                vh.statusIcon = (ImageView) v.findViewById(R.id.game_details_area);

                return vh;
            }
        }
    }
}
