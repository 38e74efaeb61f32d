package z0;

/**
 * Stand-in for an unidentified library callback interface (compile-only).
 */
public interface l_2 {
    void a(k_2 chain, m_2 data);
}
