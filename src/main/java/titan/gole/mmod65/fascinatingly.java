/*
 * Start screen that gates the app behind the "beauty_cont" subscription. Once the billing client
 * connects, existing subscriptions are queried. A purchased one leads to a three-second loading
 * bar and then GlavniyEkran. An empty result shows a paywall with a looping video, price text and
 * a buy button. A completed purchase is acknowledged, and only a successful acknowledgment hides
 * the paywall and starts the same loading path. The listeners are built once and shared with the
 * client.
 */
package titan.gole.mmod65;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class fascinatingly extends AppCompatActivity implements HistoryFailListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);

        // Listeners must be built first, because useBillingLayout passes puls to the builder and
        // backls to startConnection.
        setBillingListeners();

        useBillingLayout();
    }

    /**
     * Product details for the subscription, filled in asynchronously by skudrls. While this is
     * still null, the buy button only shows a toast.
     */
    private SkuDetails politach;
    private BillingClient zagruzchik1;

    private BillingClientStateListener backls;
    private SkuDetailsResponseListener skudrls;
    private PurchasesUpdatedListener puls;
    private AcknowledgePurchaseResponseListener arls;

    private void setBillingListeners() {
        backls = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Moves on only after a successful setup. A failed setup leaves the loading screen
                // as it is.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryHistoryofPurchases(fascinatingly.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };

        skudrls = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    for (SkuDetails s : list) {
                        // Matches by product id and ignores any other ids. The real price then
                        // replaces the placeholder text.
                        if (s.getSku().equals("beauty_cont")) {
                            politach = s;

                            setSliderText(s.getPrice());
                        }
                    }
                }
            }
        };

        puls = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    for (Purchase s : list) {
                        // Acknowledges only purchases in the PURCHASED state, so pending ones are
                        // skipped.
                        if (s.getSku().equals("beauty_cont") && s.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            AcknowledgePurchaseParams acp = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(s.getPurchaseToken()).build();
                            zagruzchik1.acknowledgePurchase(acp, arls);
                        }
                    }
                }
            }
        };

        arls = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // subscontainer is the paywall, and it is hidden only after the acknowledgment
                    // succeeds.
                    findViewById(R.id.subscontainer).setVisibility(View.GONE);

                    useLoadingLayout();
                }
            }
        };
    }


    //check if subscription is available
    private void queryHistoryofPurchases(HistoryFailListener wpuskov) {
        // Synchronous query of cached subscription purchases. It needs a connected client, which
        // is why it runs from onBillingSetupFinished.
        Purchase.PurchasesResult availablesubs = zagruzchik1.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> plist = availablesubs.getPurchasesList();

        if (plist != null && !plist.isEmpty()) {
            for (Purchase s : plist) {
                if (s.getSku().equals("beauty_cont") && s.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    useLoadingLayout();
                }
            }
        }
        else {
            //no purchases: show the subscription screen
            wpuskov.hoistoryFailed();
        }
    }

    @Override
    public void hoistoryFailed() {
        // The paywall appears at once with the placeholder price from R.string.only_now. The real
        // price arrives later through skudrls.
        findViewById(R.id.subscontainer).setVisibility(View.VISIBLE);

        startVideoSub();

        setSliderText(getString(R.string.only_now));

        SkuDetailsParams umt = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("beauty_cont")).setType(BillingClient.SkuType.SUBS).build();
        zagruzchik1.querySkuDetailsAsync(umt, skudrls);

        Glide.with(this).load(R.drawable.oneosix).into((ImageView) findViewById(R.id.splash_button_background));
        ((TextView) findViewById(R.id.solash_button_text)).setText(R.string.splash_bttntxt3);

        // The purchase result does not return here. It arrives through puls, which
        // useBillingLayout set on the client.
        findViewById(R.id.splash_button).setOnClickListener(view -> {
            if (politach != null) {

                BillingFlowParams bfp = BillingFlowParams.newBuilder().setSkuDetails(politach).build();
                zagruzchik1.launchBillingFlow(fascinatingly.this, bfp);
            } else {
                activityToast(R.string.sku_oop);
            }

                });

        findViewById(R.id.splashbottomleftclick).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.mpr)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        findViewById(R.id.splashbottomrightclick).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.mts)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * Writes the price into two scrolling texts, and the second text uses it twice between string
     * resources.
     */
    private void setSliderText(String price) {
        String welcomeeng = getString(R.string.welcome) + price;
        ((TextView) findViewById(R.id.subscription_scroll1)).setText(welcomeeng);

        String terms = new StringBuilder()
                .append(getString(R.string.to_the))
                .append(price)
                .append(getString(R.string.whores)).
                        append(price)
                .append(getString(R.string.house)).toString();
        ((TextView) findViewById(R.id.subscription_scroll2)).setText(terms);
    }

    private void startVideoSub() {
        VideoView videoView = findViewById(R.id.subscription_video);

        Uri video = buildVideoUri();
        videoView.setVideoURI(video);

        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id, a form
     * VideoView accepts for bundled media.
     */
    private Uri buildVideoUri() {
        return Uri.parse(new StringBuilder()
                .append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .append("://")
                .append(getPackageName())
                .append("/")
                .append(R.raw.subscription).toString());
    }


    //creates the billing client and connects it
    private void useBillingLayout() {
        // The billing library requires enablePendingPurchases before build. puls receives every
        // purchase update from this client.
        zagruzchik1 = BillingClient.newBuilder(this).enablePendingPurchases().setListener(puls).build();
        zagruzchik1.startConnection(backls);
    }

    //subscription loading screen timer
    public void useLoadingLayout() {
        findViewById(R.id.loading_text).setVisibility(View.VISIBLE);
        ProgressBar dummy_progress_bar = findViewById(R.id.loading_bar);

        dummy_progress_bar.setVisibility(View.VISIBLE);

        // Counts down 3000 ms with a 1 ms tick. Each tick sets progress to elapsed ms / 30, so
        // with 1500 ms left, (3000 - 1500) / 30 gives 50, and progress runs from 0 toward 100.
        new CountDownTimer(3000, 1) {

            public void onTick(long millisUntilFinished) {
                float y = (3000 - millisUntilFinished) / 30;
                dummy_progress_bar.setProgress((int) y);
            }

            public void onFinish() {
                // finish removes this screen, so back does not return to the paywall.
                startActivity(new Intent(fascinatingly.this, GlavniyEkran.class));
                finish();
            }
        }.start();
    }

    void activityToast (int id){
        Toast.makeText(this, id, Toast.LENGTH_LONG).show();
    }
}
