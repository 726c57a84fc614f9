/*
 * Shows one mod's picture, title and description, and lets the user mark it as a favorite, go back
 * to the list it came from, and install it. onCreateView reads the Mo9Model and mode number back
 * from the argument bundle, binds the views, and then calls zapolnitPol9 to fill them and attach
 * every click handler. Favorite state is kept only in the Room table reached through RoomBaza, so
 * each check and each toggle queries or writes that table on the main thread.
 */
package titan.gole.mmod65;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PodrobnoFragment extends Fragment {
    private Mo9Model mo9Model;
    /**
     * Mode passed by the caller: 1 sends the back button to the "Mods" list, and any other value
     * sends it to "Favorites".
     */
    private int rezhim;
    private RoomBaza roomBaza;

    private ImageView kartino4ka;
    private TextView opisanie;
    private TextView nazvanie;
    private Button zagruzka;
    private ImageView like_det;
    private ImageView gob_det;
    private Button install;

    private static final int ZADERJKA = 2000;

    /**
     * The framework uses this empty constructor when it re-creates the fragment, so state can come
     * back only from the saved arguments.
     */
    public PodrobnoFragment(){

    }

    /**
     * Keeps the model and mode in the argument bundle rather than in fields, so they survive
     * re-creation. The model must be Serializable for putSerializable.
     */
    public PodrobnoFragment(Mo9Model mo9Model, int rezhim){
        Bundle args = new Bundle();
        args.putSerializable("mo9Model", mo9Model);
        args.putInt("rezhim", rezhim);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.detalno_fragment, container, false);
        // Requires arguments set by the two-argument constructor. Both values are read again every
        // time the view is created.
        mo9Model = (Mo9Model) getArguments().getSerializable("mo9Model");
        rezhim = getArguments().getInt("rezhim");

        // Asks for storage permissions as soon as the view is built. The download and install taps
        // ask again if they are still missing.
        perms();

        // ifFavorite needs this instance, so it must be set before zapolnitPol9 runs.
        roomBaza = RoomBaza.getDataDatabase(getContext());

        kartino4ka = root.findViewById(R.id.kartino4ka_det);
        opisanie = root.findViewById(R.id.opisanie_det);
        nazvanie = root.findViewById(R.id.nazvanie_det);
        zagruzka = root.findViewById(R.id.zagruzka);
        like_det = root.findViewById(R.id.like_det);
        gob_det = root.findViewById(R.id.go_b_det);
        install = root.findViewById(R.id.install);

        zapolnitPol9();

        return root;
    }

    private void zapolnitPol9() {

        InputStream ims = null;
        try {
            ims = getContext().getAssets().open("regularity/" + mo9Model.getKartinka());
        } catch (IOException e){
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(ims);
        try {
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        kartino4ka.setImageBitmap(bitmap);
        nazvanie.setText(mo9Model.getNazvanie());
        opisanie.setText(mo9Model.getOpisanie());

        // Only the liked icon is set here. Otherwise the icon stays as the layout defines it.
        if (ifFavorite(mo9Model))
        {like_det.setImageResource(R.drawable.ic_like_png);}

        gob_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rezhim == 1)
                {((GlavniyEkran) getActivity()).zadatSpiski("Mods");}
                else
                {((GlavniyEkran) getActivity()).zadatSpiski("Favorites");}
            }
        });

        like_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries the table again on every tap, so the icon follows the stored row instead
                // of a cached flag.
                if (ifFavorite(mo9Model))
                {
                    like_det.setImageResource(R.drawable.ic_nolike_png);
                    roomBaza.getDataDao().deleteDataMod(mo9Model);
                }
                else
                {
                    like_det.setImageResource(R.drawable.ic_like_png);
                    roomBaza.getDataDao().insertDataMod(mo9Model);
                }
            }
        });

        zagruzka.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text changes at once. ZADERJKA ms later, a main-looper Handler hides the
                // download button and shows the install button. Nothing is fetched in this step.
                perms();
                zagruzka.setText("Downloading");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        zagruzka.setVisibility(View.INVISIBLE);
                        install.setVisibility(View.VISIBLE);
                    }
                }, ZADERJKA);
            }
        });
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perms();
                // The mod is copied and opened only when the named package is installed. Otherwise
                // the user is sent to that package's store page.
                if (appInstalledOrNot("com.mojang.minecraftpe")) {
                    // The file goes in the app-specific external files directory, named after the
                    // model's mod value.
                    File file = new File(getContext().getExternalFilesDir(null),
                            mo9Model.getMod());
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        InputStream is = getContext().getAssets().open(
                                "arrogance/" + mo9Model.getMod());
                        OutputStream fos = new FileOutputStream(file);
                        // Copies from the arrogance assets folder in chunks of the size
                        // available() reports, until read returns 0 or -1.
                        byte[] buffer = new byte[is.available()];
                        int read;
                        while ((read = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        } is.close();
                        fos.flush();
                        fos.close();
                        // FileProvider turns the file into a content URI under the
                        // package-name-plus-".biba" authority, which must match a provider
                        // declared for the app.
                        Uri uri = FileProvider.getUriForFile(
                                getContext(),
                                getContext().getPackageName() + ".biba",
                                file);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        // The read grant lets the receiving app open the content URI. The
                        // no-history flag keeps that activity out of the back stack.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe&hl=ru&gl=US"));
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Any row with the same name counts as a favorite. Because nazvanie is the table's primary
     * key, the list holds zero rows or one.
     */
    public boolean ifFavorite(Mo9Model mo9Model){
        List<Mo9Model> favorite = roomBaza.getDataDao().modByName(mo9Model.getNazvanie());
        if (favorite.size() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    private static final int RAZRE6ENO = PackageManager.PERMISSION_GRANTED;
    private static final String CHITAT = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PISAT = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String [] MASSIV_RAZRE6ENIY = new String[]{CHITAT, PISAT};

    /**
     * If either permission is missing, requests both together with request code 1234. If both are
     * granted, does nothing.
     */
    private void perms()
    {
        if (ActivityCompat.checkSelfPermission(getActivity(), CHITAT) == RAZRE6ENO && ActivityCompat.checkSelfPermission(getContext(), PISAT) == RAZRE6ENO) {
        }
        else {
            ActivityCompat.requestPermissions(getActivity(), MASSIV_RAZRE6ENIY ,1234);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that case
     * maps to false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getContext().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
