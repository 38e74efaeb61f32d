package app.listeners;

import android.util.Log;

import A1.d_2;
import A1.r_2;
import x0.j_2;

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
public final class MainScreenRefreshListener implements d_2, j_2 {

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
    public void a() {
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
    public void m(r_2 task) {
        // On failure the error from task.g() is logged and the method returns with no retry.
        if (!task.j()) {
            Log.e("FCM_TOKEN_ERROR", "Token fetch failed", task.g());
            return;
        }

        String token = (String) task.h();
    }

}
