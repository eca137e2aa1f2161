/*
 * Acts as one callback object whose behaviour depends on which callback is invoked and, for b, on
 * kind; owner and payload are untyped and cast to whatever each path expects. The product-details
 * path stores each returned ProductDetails in the service's map under its product id. It then
 * turns every stored entry into a j_2 holding title, description, formatted price, numeric price
 * and currency, and posts the resulting map to the main thread. The consume path posts the
 * converted purchase to the main thread on success and logs otherwise.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import d3.i_2;

import app.tasks.t_2;

import h6.g_2;
import h6.j_2;
import h6.m_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import r4.k_2;

public final class PurchaseHandler implements t4.b_2.a_2, i_2 {

    @Override
    public final Object b() {
        // Any kind other than 1 falls to the default branch, which expects payload to be a map
        // from String to Integer.
        switch (kind) {
            default: {
                final Map resumedMap = (Map) payload;
                final k_2 target = (k_2) owner;
                for (final Map.Entry elem : (Set<Map.Entry>) resumedMap.entrySet()) {
                    final String sessionIdentifier = (String) elem.getKey();
                    final int sessionNumber = ((Integer) elem.getValue()).intValue();
                    // Each entry is reported to target.i with its integer value, INVALID_PAYLOD
                    // and its string key.
                    target.i.a(sessionNumber, o4.c_2.a_2.INVALID_PAYLOD, sessionIdentifier);
                }
                return null;
            }
            case 1: {
                final Iterable resumedMap = (Iterable) payload;
                final k_2 target = (k_2) owner;
                // Kind 1 hands the whole iterable payload to target.c in one call.
                target.c.d(resumedMap);
                return null;
            }
        }
    }

    @Override
    public final void a(
            final BillingResult billingResult,
            final ArrayList purchaseDetailsLists) {

        final g_2 service = (g_2) owner;
        final Function0 done = (Function0) payload;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(done, "$done");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        final int responseCode = billingResult.a;
        // Play Billing uses response code 0 for OK; for any other code nothing is stored or
        // posted, but done still runs below.
        if (responseCode == 0) {
            service.d(responseCode, true);
            for (final ProductDetails it : (ArrayList<ProductDetails>) purchaseDetailsLists) {
                final Map detailsMap = service.k;
                final String productId = it.c;
                Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                // Putting by product id replaces any earlier details for the same id, so the map
                // holds the latest response for each product.
                detailsMap.put(productId, it);
            }

            final LinkedHashMap map = service.k;
            final ArrayList destination = new ArrayList<>();
            // The whole map is walked, not only this response's list, so products stored by
            // earlier responses are priced again too.
            for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                final ProductDetails details = (ProductDetails) entry.getValue();
                Double price = null;
                Object pair = null;
                // An entry whose details are null yields no pair and is left out of the posted
                // map.
                if (details != null) {
                    // Any product type other than "subs" is treated as a one-time product.
                    if (!details.d.equals("subs")) {
                        // one-time products take their price from the one-time offer
                        final Object key = entry.getKey();
                        final String title = details.e;
                        final String description = details.f;
                        // The offer is fetched once per field; when it is null, the currency,
                        // formatted price and numeric price each stay null.
                        final ProductDetails.OneTimePurchaseOfferDetails currencyOffer = details.getOneTimePurchaseOfferDetails();
                        final String currencyCode = currencyOffer != null ? currencyOffer.c : null;
                        final ProductDetails.OneTimePurchaseOfferDetails formattedOffer = details.getOneTimePurchaseOfferDetails();
                        final String formattedPrice = formattedOffer != null ? formattedOffer.a : null;
                        final ProductDetails.OneTimePurchaseOfferDetails priceOffer = details.getOneTimePurchaseOfferDetails();
                        if (priceOffer != null) {
                            // Prices arrive in micros, so 1990000 becomes 1.99.
                            price = priceOffer.b / 1E06;
                        }
                        final j_2 productInfo = new j_2(title, description, formattedPrice, price, currencyCode);
                        pair = new Pair<>(key, productInfo);
                    } else {
                        // subscriptions take their price from the first phase of the first offer
                        final Object key = entry.getKey();
                        final String title = details.e;
                        final String description = details.f;

                        final List currencyOffers = details.i;
                        ProductDetails.SubscriptionOfferDetails currencyOffer;
                        ProductDetails.PricingPhases currencyPhases;
                        ArrayList currencyPhaseList;
                        ProductDetails.PricingPhase currencyPhase;
                        final String currencyCode;
                        // Each link of the chain is checked for null, and a null anywhere leaves
                        // the currency null instead of throwing.
                        if (currencyOffers != null
                                && (currencyOffer = (ProductDetails.SubscriptionOfferDetails) currencyOffers.get(0)) != null
                                && (currencyPhases = currencyOffer.b) != null
                                && (currencyPhaseList = currencyPhases.a) != null
                                && (currencyPhase = (ProductDetails.PricingPhase) currencyPhaseList.get(0)) != null) {
                            currencyCode = currencyPhase.c;
                        } else {
                            currencyCode = null;
                        }

                        final List formattedOffers = details.i;
                        ProductDetails.SubscriptionOfferDetails formattedOffer;
                        ProductDetails.PricingPhases formattedPhases;
                        ArrayList formattedPhaseList;
                        ProductDetails.PricingPhase formattedPhase;
                        final String formattedPrice;
                        if (formattedOffers != null
                                && (formattedOffer = (ProductDetails.SubscriptionOfferDetails) formattedOffers.get(0)) != null
                                && (formattedPhases = formattedOffer.b) != null
                                && (formattedPhaseList = formattedPhases.a) != null
                                && (formattedPhase = (ProductDetails.PricingPhase) formattedPhaseList.get(0)) != null) {
                            formattedPrice = formattedPhase.a;
                        } else {
                            formattedPrice = null;
                        }

                        final List priceOffers = details.i;
                        if (priceOffers != null) {
                            final ProductDetails.SubscriptionOfferDetails priceOffer = (ProductDetails.SubscriptionOfferDetails) priceOffers.get(0);
                            if (priceOffer != null) {
                                final ProductDetails.PricingPhases pricePhases = priceOffer.b;
                                if (pricePhases != null) {
                                    final ArrayList pricePhaseList = pricePhases.a;
                                    if (pricePhaseList != null) {
                                        final ProductDetails.PricingPhase pricePhase = (ProductDetails.PricingPhase) pricePhaseList.get(0);
                                        if (pricePhase != null) {
                                            // Same micros conversion as for one-time products:
                                            // 4990000 micros gives 4.99.
                                            price = pricePhase.b / 1E06;
                                        }
                                    }
                                }
                            }
                        }

                        final j_2 productInfo = new j_2(title, description, formattedPrice, price, currencyCode);
                        pair = new Pair<>(key, productInfo);
                    }
                }

                if (pair != null) {
                    destination.add(pair);
                }
            }

            final Map prices = MapsKt.toMap(destination);
            // t_2 with kind 8 carries the service and the price map to the main looper, so the
            // handling after this callback runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new t_2(8, service, prices));
        }
        // done is invoked on every response, success or failure, after any post is queued.
        done.invoke();
    }

    public final void onConsumeResponse(
            final BillingResult billingResult,
            final String outToken) {

        final g_2 service = (g_2) owner;
        final Purchase purchase = (Purchase) payload;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(outToken, "<anonymous parameter 1>");

        // Only a zero (OK) response treats the purchase as consumed; the purchase is converted by
        // g_2.i and posted with m_2 on the main thread.
        if (billingResult.a == 0) {
            final h6.k_2 purchaseInfo = g_2.i(purchase);
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new m_2(service, purchaseInfo, false, 1));
        } else
            Log.d("GoogleBillingService", "Handling consumables : Error during consumption attempt -> " + billingResult.b);
    }

    public PurchaseHandler(
            int kind,
            Object owner,
            Object payload) {

        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Chooses the branch taken in b: 1 forwards an iterable, anything else reports map entries.
     */
    public final int kind;

    /**
     * Cast to k_2 in b and to g_2 in the billing callbacks, so a handler must be built with the
     * owner its callback expects.
     */
    public final Object owner;

    /**
     * Holds the map or iterable for b, the done callback for the product-details path, or the
     * Purchase for the consume path.
     */
    public final Object payload;
}
