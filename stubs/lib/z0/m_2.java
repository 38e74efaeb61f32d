package z0;

/**
 * Stand-in for an unidentified library event object passed through z0.l_2 (compile-only).
 */
public class m_2 {
}
