/*
 * A mode-dispatched adapter that lets one instance serve as a window-insets listener, a Play
 * services Task completion listener or an l_2 listener. The int fixed at construction chooses the
 * branch in each callback. The insets path pads the given view by the reported insets and passes
 * them on. The Task path logs failures under the tag FCM_TOPIC_ERROR and otherwise does nothing,
 * and the l_2 path forwards to one method of the k_2 it receives. Mode is the only state, and each
 * callback's default branch catches every mode it does not list, so a mode meant for one callback
 * still runs code if the instance is registered for another.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenvetec.bbazziraaata5677.Login;
import com.zenvetec.bbazziraaata5677.Logins;
import com.zenvetec.bbazziraaata5677.MainActivity;
import com.zenvetec.bbazziraaata5677.Main_Screen;
import com.zenvetec.bbazziraaata5677.Mainforget;
import com.zenvetec.bbazziraaata5677.Mainpassbook;
import com.zenvetec.bbazziraaata5677.Notification;
import com.zenvetec.bbazziraaata5677.Password;
import com.zenvetec.bbazziraaata5677.PaymentPage;
import com.zenvetec.bbazziraaata5677.PaymentWebViewActivity;
import com.zenvetec.bbazziraaata5677.Profile;
import com.zenvetec.bbazziraaata5677.Splash;
import com.zenvetec.bbazziraaata5677.Support;
import com.zenvetec.bbazziraaata5677.Timetable;
import com.zenvetec.bbazziraaata5677.Wallet;
import com.zenvetec.bbazziraaata5677.WithdrawStatement;
import com.zenvetec.bbazziraaata5677.activityfund;
import com.zenvetec.bbazziraaata5677.activitypassbook;
import com.zenvetec.bbazziraaata5677.bidd;
import com.zenvetec.bbazziraaata5677.chartsss;

import z0.k_2;
import z0.l_2;
import z0.m_2;

/**
 * Nothing changes after construction apart from reading mode; matching the mode to the interface
 * the instance is registered for is left to the caller.
 */
public final class CallbackAdapter implements OnCompleteListener, OnApplyWindowInsetsListener, l_2 {

    // Selects which callback behaviour this instance performs.
    public final int mode;

    /**
     * Any int is accepted with no range check; values outside the listed cases fall through to
     * each method's default branch.
     */
    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * All branches, default included, apply the same padding, so for this callback the mode
     * changes no visible outcome; modes 1, 3, 4 and 7 to 21 are listed, and every other value,
     * such as 0 or 22, takes the default branch.
     */
    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        switch (mode) {
            case 1: {
                int defaultValue = Login.DEFAULT_VALUE;
                // setPadding below replaces the view's padding on all four sides rather than
                // adding to it, so padding declared in the layout is overwritten; e.g. insets left
                // 0, top 63, right 0, bottom 126 give padding 0, 63, 0, 126.
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                // Returning the received object unchanged leaves the insets unconsumed, so they
                // keep being dispatched to child views.
                return insets;
            }
            case 3: {
                int defaultValue = Logins.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 4: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 7: {
                int defaultValue = Mainforget.forgetDefaultCode;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 8: {
                int defaultValue = Mainpassbook.passbookDefaultCode;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 9: {
                int defaultValue = Notification.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 10: {
                int defaultValue = Password.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 11: {
                int defaultValue = PaymentPage.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 12: {
                int defaultValue = PaymentWebViewActivity.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 13: {
                int defaultValue = Profile.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 14: {
                int defaultValue = Splash.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 15: {
                int defaultValue = Support.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 16: {
                int defaultValue = Timetable.ZERO;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 17: {
                int defaultValue = Wallet.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 18: {
                int defaultValue = WithdrawStatement.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 19: {
                int defaultValue = activityfund.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 20: {
                int defaultValue = activitypassbook.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 21: {
                int defaultValue = bidd.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            default: {
                int defaultValue = chartsss.DEFAULT_VALUE;
                Insets systemBarsInsets = insets.getInsets(7);
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
        }
    }

    /**
     * Forwards to one method of eventChain chosen by mode: 23, 24 and 25 pass eventData on, while
     * 26 and the default call methods that take no argument, so eventData is dropped there. Any
     * mode outside 23 to 26, including the insets and Task modes, takes the default call.
     */
    @Override
    public void a(k_2 eventChain, m_2 eventData) {
        switch (mode) {
            case 23: {
                eventChain.b(eventData);
                break;
            }
            case 24: {
                eventChain.f(eventData);
                break;
            }
            case 25: {
                eventChain.c(eventData);
                break;
            }
            case 26: {
                eventChain.e();
                break;
            }
            default: {
                eventChain.g();
                break;
            }
        }
    }

    /**
     * In modes 0, 5 and the default branch the only effect is an error log on failure, carrying
     * the task's exception; success is silent, and nothing is rethrown or returned.
     */
    @Override
    public void onComplete(@NonNull Task task) {
        switch (mode) {
            case 0: {
                int defaultValue = Login.DEFAULT_VALUE;
                if (!task.isSuccessful()) {
                    Log.e("FCM_TOPIC_ERROR", "Topic subscription failed", task.getException());
                    break;
                }
                break;
            }
            case 2: {
                int defaultValue = Logins.DEFAULT_VALUE;
                // Mode 2 checks success and a non-null result before casting the result to String;
                // a failed task takes no action and writes no log in this mode, unlike the other
                // branches.
                if (task.isSuccessful() && task.getResult() != null) {
                    String fcmToken = (String) task.getResult();
                    break;
                }
                break;
            }
            case 5: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                if (!task.isSuccessful()) {
                    Log.e("FCM_TOPIC_ERROR", "Topic subscription failed", task.getException());
                    break;
                }
                break;
            }
            // Covers modes 1, 3, 4 and every other unlisted value, so an instance built for the
            // insets callback still logs failures if registered as a Task listener.
            default: {
                int dashboardDefaultCode = Main_Screen.dashboardDefaultCode;
                if (!task.isSuccessful()) {
                    Log.e("FCM_TOPIC_ERROR", "Topic subscription failed", task.getException());
                    break;
                }
                break;
            }
        }
    }

    /**
     * Equivalent to new CallbackAdapter(2): the instance takes the result-reading branch of
     * onComplete and the default branch of the other two callbacks.
     */
    public CallbackAdapter(Logins logins) {
        this.mode = 2;
    }
}
