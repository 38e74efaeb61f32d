package z0;

/**
 * Stand-in for an unidentified library listener chain (compile-only): the methods CallbackAdapter calls.
 */
public interface k_2 {
    void b(m_2 data);

    void f(m_2 data);

    void c(m_2 data);

    void e();

    void g();
}
