package titan.gole.mmod65;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlavniyEkranTest {
    private ActivityController<GlavniyEkran> controller;
    private GlavniyEkran activity;

    @After
    public void noFavourites() {
        DanniePolu4itObject dao = dao();
        for (Mo9Model mod : dao.favoriteMods()) {
            dao.deleteDataMod(mod);
        }
    }

    private static DanniePolu4itObject dao() {
        return RoomBaza.getDataDatabase(RuntimeEnvironment.getApplication()).getDataDao();
    }

    private static Mo9Model mod(String nazvanie) {
        Mo9Model mod = new Mo9Model();
        mod.setNazvanie(nazvanie);
        mod.setKartinka("stone_tools.png");
        mod.setMod("stone_tools.mcpack");
        return mod;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        controller = Robolectric.buildActivity(GlavniyEkran.class).setup();
        activity = controller.get();
        idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.listRecycler);
    }

    private View card(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bnv)).setSelectedItemId(item);
        idle();
    }

    private void openDetails(int position) {
        card(position).performClick();
        idle();
    }

    @Test
    public void modsListShowsEveryAssetEntry() {
        dao().insertDataMod(mod("Night Sky"));
        start();

        assertEquals(3, list().getAdapter().getItemCount());
        View first = card(0);
        assertEquals("Stone Tools", text(first, R.id.nazvanie));
        assertEquals("Sample resource pack: the grey card.", text(first, R.id.opisanie));
        assertNotNull(((ImageView) first.findViewById(R.id.kartino4ka)).getDrawable());
        assertEquals(R.drawable.ic_nolike_png, icon(first.findViewById(R.id.likePic)));
        assertEquals("a mod stored before the list opens shows as liked",
                R.drawable.ic_like_png, icon(card(1).findViewById(R.id.likePic)));
    }

    @Test
    public void bottomBarSwitchesToStoredFavoritesAndBack() {
        dao().insertDataMod(mod("Bright Blocks"));
        start();

        select(R.id.fav_menu);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Bright Blocks", text(card(0), R.id.nazvanie));

        select(R.id.mod_menu);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void likeInModsStoresThenRemovesTheFavourite() {
        start();
        View like = card(2).findViewById(R.id.likePic);

        like.performClick();
        assertEquals(R.drawable.ic_like_png, icon(like));
        assertEquals("Bright Blocks", dao().favoriteMods().get(0).getNazvanie());

        like.performClick();
        assertEquals(R.drawable.ic_nolike_png, icon(like));
        assertTrue(dao().favoriteMods().isEmpty());
    }

    @Test
    public void likeInFavoritesDeletesEachTappedRow() {
        dao().insertDataMod(mod("Stone Tools"));
        dao().insertDataMod(mod("Night Sky"));
        start();
        select(R.id.fav_menu);

        card(1).findViewById(R.id.likePic).performClick();
        idle();
        List<Mo9Model> left = dao().favoriteMods();
        assertEquals(1, left.size());
        assertEquals("Stone Tools", left.get(0).getNazvanie());
        assertEquals(1, list().getAdapter().getItemCount());

        card(0).findViewById(R.id.likePic).performClick();
        idle();
        assertTrue(dao().favoriteMods().isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void cardOpensDetailsWhoseLikeTogglesAndBackReturnsToMods() {
        start();
        openDetails(1);

        View details = activity.findViewById(R.id.frag);
        assertEquals("Night Sky", text(details, R.id.nazvanie_det));
        assertEquals("Sample resource pack: the blue card.", text(details, R.id.opisanie_det));
        assertNotNull(((ImageView) details.findViewById(R.id.kartino4ka_det)).getDrawable());
        View like = details.findViewById(R.id.like_det);
        assertEquals(R.drawable.ic_nolike_png, icon(like));

        like.performClick();
        assertEquals(R.drawable.ic_like_png, icon(like));
        assertEquals(1, dao().modByName("Night Sky").size());
        like.performClick();
        assertEquals(R.drawable.ic_nolike_png, icon(like));
        assertTrue(dao().modByName("Night Sky").isEmpty());

        details.findViewById(R.id.go_b_det).performClick();
        idle();
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void detailsOpenedFromFavoritesShowTheLikeAndGoBackToFavorites() {
        dao().insertDataMod(mod("Night Sky"));
        start();
        select(R.id.fav_menu);
        openDetails(0);

        assertEquals(R.drawable.ic_like_png, icon(activity.findViewById(R.id.like_det)));
        activity.findViewById(R.id.go_b_det).performClick();
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void recreatingTheScreenOnDetailsKeepsTheChosenList() {
        dao().insertDataMod(mod("Night Sky"));
        start();
        select(R.id.fav_menu);
        openDetails(0);

        activity = controller.recreate().get();
        idle();
        assertEquals("Night Sky", text(card(0), R.id.nazvanie));
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void downloadShowsInstallTwoSecondsLater() {
        start();
        openDetails(0);
        TextView download = activity.findViewById(R.id.zagruzka);

        download.performClick();
        assertEquals("Downloading", download.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, activity.findViewById(R.id.install).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, download.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.install).getVisibility());
    }

    @Test
    public void installCopiesTheModAndHandsItToTheGame() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        start();
        openDetails(1);

        activity.findViewById(R.id.install).performClick();

        File copy = new File(activity.getExternalFilesDir(null), "night_sky.mcpack");
        try (InputStream asset = activity.getAssets().open("arrogance/night_sky.mcpack")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("titan.gole.mmod65.biba", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/night_sky.mcpack"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void installWithoutTheGameOpensItsStorePage() {
        start();
        openDetails(0);

        activity.findViewById(R.id.install).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.mojang.minecraftpe"));
    }

    @Test
    public void detailsAskForStoragePermissionsOnlyWhenNotGranted() {
        start();
        openDetails(0);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        start();
        openDetails(0);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void podrobnoEkranShowsActivityDetails() {
        PodrobnoEkran details = Robolectric.buildActivity(PodrobnoEkran.class).setup().get();
        ViewGroup content = details.findViewById(android.R.id.content);
        View expected = details.getLayoutInflater().inflate(R.layout.activity_details, null);
        assertEquals(1, content.getChildCount());
        assertEquals(expected.getClass(), content.getChildAt(0).getClass());
    }
}
