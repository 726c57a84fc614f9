/*
 * RecyclerView adapter that shows each Mo9Model as a card with its name, description, an image
 * from the assets folder and a like icon. The icon reflects whether the database holds a row with
 * the same nazvanie. Each holder gets the database through RoomBaza and reads the adapter's
 * context and mode. Tapping the icon toggles the database row in mode 1; in any other mode it
 * removes both the row and the card. Tapping the card opens a PodrobnoFragment for that item in
 * R.id.frag.
 */
package titan.gole.mmod65;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Mo9Adaptirovatb extends RecyclerView.Adapter<Mo9Adaptirovatb.DataHolder>{
    private ArrayList<Mo9Model> mo9ModelArrayList = new ArrayList<>();
    private Context context;
    /**
     * The value 1 selects toggle behaviour for the like icon; any other value treats the list as
     * favourites to remove from.
     */
    private int mode;

    /**
     * Sets only the list; context stays null and mode 0, while DataHolder's constructor and bind
     * both read context.
     */
    public Mo9Adaptirovatb(ArrayList<Mo9Model> arrayList){
        mo9ModelArrayList = arrayList;
    }

    public Mo9Adaptirovatb(ArrayList<Mo9Model> mo9ModelArrayList, Context context, int mode) {
        this.mo9ModelArrayList = mo9ModelArrayList;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Every row uses the same card layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position){
        Mo9Model mo9Model = mo9ModelArrayList.get(position);
        holder.bind(mo9Model);

    }

    @Override
    public int getItemCount(){
        return mo9ModelArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        private ImageView kartino4ka;
        private TextView nazvanie;
        private TextView opisanie;
        private ImageView like_pic;

        private RoomBaza roomBaza;

        public DataHolder(View itemView) {
            super(itemView);
            // Reads the adapter's context, so the adapter must hold a non-null context before any
            // holder is created.
            roomBaza = RoomBaza.getDataDatabase(context);
            kartino4ka = itemView.findViewById(R.id.kartino4ka);
            nazvanie = itemView.findViewById(R.id.nazvanie);
            opisanie = itemView.findViewById(R.id.opisanie);
            like_pic = itemView.findViewById(R.id.likePic);

            like_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 1) {
                        // Position is read at click time, not bind time, so it reflects moves and
                        // removals since binding.
                        int position = getAdapterPosition();
                        Mo9Model mo9Model = mo9ModelArrayList.get(position);
                        // The icon changes before the database write; a liked item is deleted, an
                        // unliked one is inserted.
                        if (lubim4ik(mo9Model)) {
                            like_pic.setImageResource(R.drawable.ic_nolike_png);
                            roomBaza.getDataDao().deleteDataMod(mo9Model);

                        } else {
                            like_pic.setImageResource(R.drawable.ic_like_png);
                            roomBaza.getDataDao().insertDataMod(mo9Model);
                        }
                    } else {
                        // Example: with three favourites, tapping position 1 deletes that row,
                        // notifies removal of position 1, then reloads the list so getItemCount
                        // returns 2, in step with the removal.
                        int position = getAdapterPosition();
                        Mo9Model mo9Model = mo9ModelArrayList.get(position);
                        like_pic.setImageResource(R.drawable.ic_nolike_png);
                        roomBaza.getDataDao().deleteDataMod(mo9Model);
                        notifyItemRemoved(position);
                        mo9ModelArrayList =(ArrayList<Mo9Model>) roomBaza.getDataDao().favoriteMods();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Mo9Model mo9Model = mo9ModelArrayList.get(position);
                    // Needs context to be an AppCompatActivity whose layout has R.id.frag; the
                    // detail fragment replaces the list there and gets the same mode.
                    AppCompatActivity activity = (AppCompatActivity)context;
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frag, new PodrobnoFragment(mo9Model, mode)).commit();

                }
            });
        }

        /**
         * True when modByName finds at least one row with this nazvanie; a null nazvanie yields
         * false because the query then matches nothing.
         */
        public boolean lubim4ik(Mo9Model mo9Model){
            boolean modik = false;
            List<Mo9Model> lubF = roomBaza.getDataDao().modByName(mo9Model.getNazvanie());
            if (lubF.size() != 0){
                modik = true;
            }

            return modik;
        }

        public void bind(Mo9Model mo9Model){
            nazvanie.setText(mo9Model.getNazvanie());
            opisanie.setText(mo9Model.getOpisanie());
            // Images are read from the regularity/ asset folder by the model's kartinka value; if
            // opening fails, the error is printed and decoding gets a null stream.
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open("regularity/"+mo9Model.getKartinka());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // Closed after decoding, since the bitmap no longer needs the stream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            kartino4ka.setImageBitmap(bitmap);

            // Queries the database on every bind, so a recycled holder shows the current like
            // state.
            if (lubim4ik(mo9Model)){
                like_pic.setImageResource(R.drawable.ic_like_png);
            }
            else{
                like_pic.setImageResource(R.drawable.ic_nolike_png);
            }

        }
    }
}
