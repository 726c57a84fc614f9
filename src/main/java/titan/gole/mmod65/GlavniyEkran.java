/*
 * Main activity that, on creation, restores the current list mode, reads the bundled meanness.json
 * asset into an in-memory list of Mo9Model items, wires the bottom navigation and shows the
 * matching list fragment. The navigation sets rejim to "Mods" or "Favorites", and zadatSpiski then
 * replaces the fragment in R.id.frag. For "Mods" the new SpisokFragment gets the parsed asset list
 * with mode 1; for "Favorites" it gets every database row with mode 2. rejim is saved in
 * onSaveInstanceState so a recreated activity reopens the same mode.
 */
package titan.gole.mmod65;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlavniyEkran extends AppCompatActivity {
    private BottomNavigationView bnv;
    /**
     * Holds "Mods" or "Favorites"; zadatSpiski acts only on those two strings.
     */
    private String rejim;
    /**
     * Filled once by initData, in file order, and shown in Mods mode.
     */
    private ArrayList<Mo9Model> mo9ModelArrayList = new ArrayList<>();
    private SpisokFragment spisokFragment;
    private RoomBaza roomBaza;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A fresh start defaults to "Mods"; after recreation the value written by
        // onSaveInstanceState is used.
        rejim = savedInstanceState == null ? "Mods" : savedInstanceState.getString("rejim");
        roomBaza = RoomBaza.getDataDatabase(this);
        // Data is loaded and the database obtained before zadatSpiski runs, because the first
        // fragment is built from them.
        initData();
        knopo4kiObrabotat();
        zadatSpiski(rejim);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("rejim", rejim);
    }

    /**
     * Errors are printed, not rethrown: if the fourth element lacks a key, the first three items
     * stay in the list and the rest are skipped; an unreadable or empty file leaves the list
     * empty.
     */
    private void initData(){
        try {
            String jsonPolu4it = readLocalJson();
            JSONObject jsonObject = new JSONObject(jsonPolu4it);
            JSONArray jsonArray = jsonObject.getJSONArray("zawsk10_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                Mo9Model mo9Model = new Mo9Model();
                // Every entry needs all four keys; getString throws JSONException when one is
                // missing.
                mo9Model.setNazvanie(jsonObject1.getString("zawsk10t3"));
                mo9Model.setOpisanie(jsonObject1.getString("zawsk10d4"));
                mo9Model.setKartinka(jsonObject1.getString("zawsk10i1"));
                mo9Model.setMod(jsonObject1.getString("zawsk10f2"));
                mo9ModelArrayList.add(mo9Model);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public String readLocalJson() throws IOException {
        String json = "";
        String line;
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("meanness.json"), "UTF-8"))) {
            while ((line=bufferedReader.readLine())!=null) {
                // Lines are joined with no separator, so line breaks are dropped, including any
                // inside string values.
                json = json+line;
            }
        }
        return json;
    }

    private void knopo4kiObrabotat(){
        bnv = findViewById(R.id.bnv);
        bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
                                                            public boolean onNavigationItemSelected(MenuItem menuItem) {
                                                                // Any other menu id leaves rejim and the fragment
                                                                // unchanged.
                                                                switch (menuItem.getItemId()){
                                                                    case R.id.mod_menu:
                                                                        rejim = "Mods";
                                                                        zadatSpiski(rejim);
                                                        break;
                                                                    case R.id.fav_menu:
                                                                        rejim = "Favorites";
                                                                        zadatSpiski(rejim);
                                                                        break;



                                                                        }

                                                            // Returning true lets the navigation view show the
                                                            // tapped item as selected.
                                                            return true;
                                                            }
                                                        });
    }

    /**
     * Each call builds a new fragment and replaces whatever R.id.frag holds; any other rejim value
     * does nothing.
     */
    public void zadatSpiski(String rejim){
        if (rejim.equals("Mods")){
            getSupportFragmentManager().beginTransaction().replace(R.id.frag, new SpisokFragment(mo9ModelArrayList, 1)).commit();
        }
        else if (rejim.equals("Favorites")){
            // Queries the database synchronously on the calling thread, so the list holds the rows
            // present at this moment.
            List<Mo9Model> fav_likes = roomBaza.getDataDao().favoriteMods();
            // The cast relies on the DAO returning an ArrayList, which
            // DanniePolu4itObject_Impl.favoriteMods builds.
            getSupportFragmentManager().beginTransaction().replace(R.id.frag, new SpisokFragment((ArrayList<Mo9Model>) fav_likes, 2)).commit();
        }

    }

    private void obnovitSpiski(){


    }
}
