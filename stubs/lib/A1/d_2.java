package A1;

/**
 * Stand-in for the task completion listener under its shortened name.
 */
public interface d_2 {
    void m(r_2 task);
}
