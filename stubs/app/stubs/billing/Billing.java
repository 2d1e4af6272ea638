// Stand-in for paying a SIM renewal order. No payment SDK or merchant account can be had here,
// so every payment is answered as not paid; only a test's own call (setPaidForTest) changes that.
package stubs.billing;

public final class Billing {
    private static boolean paidForTest = false;

    private Billing() {
    }

    /** For tests only: what the following payments answer. */
    public static synchronized void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Pays the renewal of card cNo with package pkgNo for amount; true when it is paid. */
    public static synchronized boolean pay(String cNo, long pkgNo, double amount) {
        return paidForTest;
    }
}
