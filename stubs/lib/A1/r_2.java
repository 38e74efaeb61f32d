package A1;

/**
 * Stand-in for the task interface under its shortened name: j() succeeded, g() its exception,
 * h() its result.
 */
public interface r_2 {
    boolean j();

    Exception g();

    Object h();
}
