// Stand-in for the app store's billing service, which is not rebuilt: the sources hold no billing
// code, and this answers the one question that buying the pro version asks. It always answers
// unpaid, so the pro version stays locked.
package de.raltebex.android.stubs.billing;

/**
 * The store's purchase of the pro version.
 */
public final class BillingService {

    /**
     * @return true when the user has paid for the pro version; here never.
     */
    public static boolean purchaseProVersion() {
        return false;
    }

    private BillingService() {
    }
}
