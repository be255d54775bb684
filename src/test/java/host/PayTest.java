/*
 * Runs a purchase end to end after login. ROLE sends role info, then PAY asks for product 2010 at
 * 0.99 through the "gp" channel. The report is checked for game server requests, billing log
 * lines, the analytics event name and toasts. Two paths are covered: the BillingClient one after
 * the usual login, and the IabHelper one after "switch" moves to the other main activity and logs
 * in again. Paid cases inject a purchase by reaching into private fields with ReflectionHelpers.
 */
package host;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.quaveren.csmwat.unity.me.MEApp;
import com.quaveren.csmwat.unity.me.pay.GooglePay;
import com.quaveren.csmwat.unity.me.pay2.BillingManager;
import com.quaveren.csmwat.unity.me.pay2.GooglePay2;
import com.quaveren.csmwat.unity.me.util.IabHelper;
import com.quaveren.csmwat.unity.me.util.IabResult;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class PayTest extends HostTest {
    /**
     * Host splits this on " | " into eight string arguments.
     */
    private static final String ROLE = "call PlatformRoleInfoND 1 | 100000 | Hero | 1 | 5 | 0 | 0 | 0";
    private static final String PAY = "call PlatformPayND 2010 | Gold | fw | 0.99 | 1 | 2 | 3 | 4 | gp";
    /**
     * One purchase JSON serves both paths, and its token "tok" and order "GPA.1" are what the
     * consume and delivery reports must show.
     */
    private static final String BOUGHT = "{\"productId\":\"tkb_ar_newmonth\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseState\":0}";

    @Test
    public void unpaidBillingFlowIsReportedAsFailed() throws Exception {
        // No purchase ever arrives here, so the flow ends in a failure whose code shows up as
        // failreason.
        loggedIn();
        String out = run(ROLE, PAY);
        assertHas(out, "getTempOrder.php {\"packagename\":\"com.quaveren.csmwat.unity.me\",\"channelid\":\"1\",\"sdkuserid\":\"100000\",\"playerid\":\"100000\"",
                "\"productid\":\"2010\"", "Billing: launchBillingFlow tkb_ar_newmonth", "af_Android_purchase_single_failed",
                "pur.php {\"uid\":\"100000\",\"rolename\":\"Hero\"", "\"sku\":\"2010\",\"amount\":\"0.99\"", "\"failreason\":\"billing 1\",\"state\":0");
    }

    @Test
    public void paidBillingPurchaseIsReportedAndDelivered() throws Exception {
        loggedIn();
        run(ROLE, PAY);
        // Walks the private fields GooglePay2.payUtils and then mBillingManager. Renaming either
        // field breaks this test only at run time.
        BillingManager billing = ReflectionHelpers.getField(ReflectionHelpers.getField(GooglePay2.get(), "payUtils"), "mBillingManager");
        // Calls the listener as BillingClient would, with an OK result and the one purchase.
        billing.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase(BOUGHT, "")));
        // Waiting lets the consume call and the server calls finish before the report is read.
        String out = run("wait 500");
        assertHas(out, "Billing: consume tok", "toast: Payment successful", "\"orderid\":\"GPA.1\",\"failreason\":\"\",\"state\":1",
                "delivergoods.php", "\"googletoken\":\"tok\"");
    }

    @Test
    public void unpaidIabFlowIsReportedAsCancelled() throws Exception {
        loggedIn();
        // Switch finishes the current activity and starts the other main activity, whose login
        // button is then clicked.
        run("switch", "click ugamefun_login_button");
        String out = run(ROLE, PAY);
        assertHas(out, "Billing: launchPurchaseFlow tkb_ar_newmonth", "af_Android_purchase_single_failed",
                "\"sku\":\"2010\",\"amount\":\"0.99\"", "\"failreason\":\"User canceled.\",\"state\":0");
    }

    @Test
    public void paidIabPurchaseIsReportedAndDelivered() throws Exception {
        loggedIn();
        run("switch", "click ugamefun_login_button");
        // Swaps in a helper whose launchPurchaseFlow answers at once with success and a purchase
        // built from BOUGHT.
        ReflectionHelpers.setField(GooglePay.get(), "mHelper", new IabHelper(host.current(), "") {
            @Override
            public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                           String extraData) throws IabAsyncInProgressException {
                try {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                            new com.quaveren.csmwat.unity.me.util.Purchase("inapp", BOUGHT, ""));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        String out = run(ROLE, PAY);
        assertHas(out, "toast: Payment successful", "\"orderid\":\"GPA.1\",\"failreason\":\"\",\"state\":1", "delivergoods.php",
                "\"googletoken\":\"tok\"", "Billing: consume tok");
    }

    @Test
    @Config(application = MEApp.class)
    public void withoutGooglePlayServicesPayIsRefused() throws Exception {
        loggedIn();
        // The extra " | 0" makes ten arguments, so "call" picks a PlatformPayND with ten
        // parameters.
        assertHas(run(ROLE, PAY + " | 0"), "toast: Google Play services are not available on this device.");
    }
}
