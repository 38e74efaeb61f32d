package t0;

/**
 * Stand-in for the list's default item animator (rows here appear without animation).
 */
public class h {
}
