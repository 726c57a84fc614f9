/*
 * Callback contract with one no-argument method, hoistoryFailed, for implementers to react to.
 */
package titan.gole.mmod65;

public interface HistoryFailListener {
    void hoistoryFailed();
}
