/*
 * Runs a chain of premium purchase offers for an activity. show opens the first dialog, and
 * cancelling it opens the trial dialog. A purchase from either dialog posts a BuySuccessEvent,
 * runs onSuccess and closes the dialog. When a purchase returns response code 1, a payment reason
 * dialog opens for the same SKU, and a choice there starts another purchase through
 * offer3Listener. Each step logs an event tagged with the source given to show.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

public class OfferDisplay {
    /**
     * Field initialisers run before the constructor body, so these listeners already exist when
     * the dialogs are built; they read activity, source and the dialogs only when they are called.
     */
    private final PremiumOfferDialog.OfferCallback offer1Listener = new PremiumOfferDialog.OfferCallback() {
        @Override
        public void onPlanSelected(String sku) {
            Analytics.logOfferFrom(activity, "offer_1_continue", source);
            // On success the bus event is posted first, then onSuccess runs, then the dialog is
            // cancelled.
            NetworkUtils.purchase(activity, sku, new PurchaseCallback() {
                @Override
                public void onPurchase(Purchase purchase) {
                    RxBus.getBus().onNext(new BuySuccessEvent(true));
                    Analytics.logOfferFrom(activity, "offer_1_purchase_success", source);
                    onSuccess.run();
                    offer1Dialog.cancel();
                }

                @Override
                public void onError(String msg, int responseCode) {
                    // response code 1: purchase canceled by the user
                    if (responseCode == 1) {
                        // A user cancel does not end the flow; it opens the payment reason dialog
                        // for this SKU.
                        startPurchase(sku);
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        Analytics.logOfferResult(activity, "offer_2_purchase_failed", source, msg);
                    }
                }
            });
        }

        @Override
        public void onCancel() {
            // The trial dialog is shown only while the activity is alive, but the show event is
            // logged either way.
            if (isActivityAlive()) {
                offer2Dialog.show();
            }
            Analytics.logOfferFrom(activity, "offer_2_show", source);
        }
    };
    private final PremiumTrialDialog.TrialCallback offer2Listener = new PremiumTrialDialog.TrialCallback() {
        @Override
        public void onContinue() {
            Analytics.logOfferFrom(activity, "offer_2_continue", source);
            // The trial offer always buys the fixed premium_yearly_trial SKU.
            NetworkUtils.purchase(activity, "premium_yearly_trial", new PurchaseCallback() {
                @Override
                public void onPurchase(Purchase purchase) {
                    RxBus.getBus().onNext(new BuySuccessEvent(true));
                    Analytics.logOfferFrom(activity, "offer_2_purchase_success", source);
                    onSuccess.run();
                    offer2Dialog.cancel();
                }

                @Override
                public void onError(String msg, int responseCode) {
                    // response code 1: purchase canceled by the user
                    if (responseCode == 1) {
                        startPurchase("premium_yearly_trial");
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        Analytics.logOfferResult(activity, "offer_2_purchase_failed", source, msg);
                    }
                }
            });
        }
    };
    /**
     * Used by the payment reason dialog. Its successful purchase closes the trial dialog, and
     * another user cancel reopens the reason dialog.
     */
    private final FreeTrialDialog.SkuCallback offer3Listener = new FreeTrialDialog.SkuCallback() {
        @Override
        public void onSelected(String sku) {
            Analytics.logOfferFrom(activity, "offer_2_continue", source);
            NetworkUtils.purchase(activity, sku, new PurchaseCallback() {
                @Override
                public void onPurchase(Purchase purchase) {
                    RxBus.getBus().onNext(new BuySuccessEvent(true));
                    Analytics.logOfferFrom(activity, "offer_pay_question_purchase_success", source);
                    onSuccess.run();
                    offer2Dialog.cancel();
                }

                @Override
                public void onError(String msg, int responseCode) {
                    // response code 1: purchase canceled by the user
                    if (responseCode == 1) {
                        startPurchase(sku);
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        Analytics.logOfferResult(activity, "offer_pay_question_purchase_fail", source, msg);
                    }
                }
            });
        }
    };
    private PremiumOfferDialog offer1Dialog;
    private PremiumTrialDialog offer2Dialog;
    private Activity activity;
    private Runnable onSuccess;
    /**
     * Null until show is called; it is set only for non-premium users, so dialog events carry the
     * source of the most recent show.
     */
    private String source;

    public OfferDisplay(Activity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        offer1Dialog = new PremiumOfferDialog(activity, offer1Listener);
        offer2Dialog = new PremiumTrialDialog(activity, offer2Listener);
    }

    public void show(String source) {
        // Premium users get no dialog, no log and no change to source.
        if (NetworkUtils.isPremium(activity)) {
            return;
        }

        this.source = source;
        // No dialog is shown on a destroyed or finishing activity, though the event is still
        // logged.
        if (isActivityAlive()) {
            offer1Dialog.show();
        }
        Analytics.logOfferFrom(activity, "offer_1_show", this.source);
    }

    private void startPurchase(String sku) {
        // Creates a new reason dialog on each call, wired to offer3Listener.
        PaymentReasonDialog.Factory.create(activity, sku, offer3Listener).show();
    }

    private boolean isActivityAlive() {
        if (activity == null) {
            return false;
        }
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
