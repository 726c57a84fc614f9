/*
 * Shows a list of Mo9Model items in a RecyclerView. The list and a mode number travel through the
 * argument bundle, are read back in onCreateView, and are handed unchanged to a new
 * Mo9Adaptirovatb.
 */
package titan.gole.mmod65;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SpisokFragment extends Fragment {
    private ArrayList<Mo9Model> items = new ArrayList<>();
    private int rezhim;

    private RecyclerView listRecycler;
    private Mo9Adaptirovatb mo9Adaptirovatb;

    /**
     * The framework needs this empty constructor to re-create the fragment, after which the saved
     * arguments restore the items and mode.
     */
    public SpisokFragment (){

    }

    /**
     * The list is stored with putSerializable, which is why the parameter is an ArrayList rather
     * than a List.
     */
    public SpisokFragment (ArrayList<Mo9Model> items, int rezhim){
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        args.putInt("rezhim", rezhim);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        listRecycler = rootView.findViewById(R.id.listRecycler);
        // Unchecked cast back from the Serializable that the constructor stored.
        items = (ArrayList<Mo9Model>) getArguments().getSerializable("items");
        rezhim = getArguments().getInt("rezhim");

        zadatbSpiski();

        return rootView;
    }

    private void zadatbSpiski() {
        mo9Adaptirovatb = new Mo9Adaptirovatb(items, getContext(), rezhim);
        listRecycler.setAdapter(mo9Adaptirovatb);
    }
}
