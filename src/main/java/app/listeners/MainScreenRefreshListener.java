package app.listeners;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zenvetec.bbazziraaata5677.Main_Screen;

/**
 * <h1>MainScreenRefreshListener</h1>
 * 
 * <p>A callback implementation tailored specifically for the {@link Main_Screen} dashboard.</p>
 * 
 * <p>It handles two events:</p>
 * <ul>
 *   <li><b>Pull-to-refresh</b>: Executes a refresh of the dashboard.</li>
 *   <li><b>Messaging Token Retrieval</b>: Manages the success or error callback when the
 *   device registration token is requested.</li>
 * </ul>
 * 
 */
public final class MainScreenRefreshListener implements OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {

    /** The parent {@link Main_Screen} activity instance. */
    public final Main_Screen screen;

    /**
     * Constructor binds the refresh listener service to the active dashboard.
     *
     * @param screen parent scope instance
     */
    public MainScreenRefreshListener(Main_Screen screen) {
        this.screen = screen;
    }

    /**
     * Handles the run behavior when the dashboard layout is pulled down to refresh status.
     * Enables the active spinner and reloads the dashboard.
     */
    @Override
    public void onRefresh() {
        // The spinner is turned on before the reload starts. Nothing in this class turns it off.
        screen.swipeRefreshLayout.setRefreshing(true);
        screen.loadDashboard();
    }

    /**
     * Receives the completed task containing the notification token.
     * Logs an error when the token could not be fetched.
     *
     * @param task asynchronous result container of the token retrieval
     */
    @Override
    public void onComplete(Task task) {
        // On failure the error from task.getException() is logged and the method returns with no retry.
        if (!task.isSuccessful()) {
            Log.e("FCM_TOKEN_ERROR", "Token fetch failed", task.getException());
            return;
        }

        String token = (String) task.getResult();
    }

}
