package titan.gole.mmod65;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FascinatinglyTest {
    @After
    public void unpaidAgain() {
        BillingClient.reset();
    }

    private static fascinatingly start() {
        fascinatingly activity = Robolectric.buildActivity(fascinatingly.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(fascinatingly activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidStartShowsTheSubscriptionScreen() {
        fascinatingly activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscontainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_text).getVisibility());
        assertEquals("android.resource://titan.gole.mmod65/" + R.raw.subscription,
                shadowOf((VideoView) activity.findViewById(R.id.subscription_video)).getVideoURIString());
        assertEquals(activity.getString(R.string.welcome) + activity.getString(R.string.only_now),
                text(activity, R.id.subscription_scroll1));
        assertEquals(activity.getString(R.string.splash_bttntxt3), text(activity, R.id.solash_button_text));

        ImageView background = activity.findViewById(R.id.splash_button_background);
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("Glide loads oneosix", background.getDrawable());
    }

    @Test
    public void skuDetailsPutThePriceInBothSliderTexts() {
        BillingClient.offer(new SkuDetails("beauty_cont", "$2.49"));
        fascinatingly activity = start();

        assertEquals(activity.getString(R.string.welcome) + "$2.49", text(activity, R.id.subscription_scroll1));
        assertEquals(activity.getString(R.string.to_the) + "$2.49" + activity.getString(R.string.whores) + "$2.49"
                + activity.getString(R.string.house), text(activity, R.id.subscription_scroll2));
    }

    @Test
    public void subscribeWithoutSkuDetailsToastsAndACancelledFlowKeepsTheGate() {
        fascinatingly activity = start();
        activity.findViewById(R.id.splash_button).performClick();
        assertEquals(activity.getString(R.string.sku_oop), ShadowToast.getTextOfLatestToast());

        BillingClient.offer(new SkuDetails("beauty_cont", "$2.49"));
        activity = start();
        activity.findViewById(R.id.splash_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscontainer).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bottomLinksOpenPrivacyAndTerms() {
        fascinatingly activity = start();

        activity.findViewById(R.id.splashbottomleftclick).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.mpr), privacy.getDataString());

        activity.findViewById(R.id.splashbottomrightclick).performClick();
        assertEquals(activity.getString(R.string.mts), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void boughtSubscriptionLoadsThenOpensTheMainScreen() {
        BillingClient.offer(new SkuDetails("beauty_cont", "$2.49"));
        BillingClient.setFlowBuys(true);
        fascinatingly activity = start();

        activity.findViewById(R.id.splash_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.subscontainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_text).getVisibility());
        ProgressBar bar = activity.findViewById(R.id.loading_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue("the bar advances", bar.getProgress() >= 40 && bar.getProgress() < 100);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(GlavniyEkran.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedSubscriptionGoesStraightToLoading() {
        BillingClient.own(new Purchase("beauty_cont", Purchase.PurchaseState.PURCHASED, "token"));
        fascinatingly activity = start();

        assertEquals(View.GONE, activity.findViewById(R.id.subscontainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_bar).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GlavniyEkran.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
