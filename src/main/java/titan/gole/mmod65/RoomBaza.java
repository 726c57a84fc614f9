/*
 * Room database over the Mo9Model table. getDataDatabase builds one shared instance named "data"
 * on first use and allows main-thread queries, because the fragments call its DAO from UI
 * handlers.
 */
package titan.gole.mmod65;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database( version = 1, entities = {Mo9Model.class} )
public abstract class RoomBaza extends RoomDatabase {
    public abstract DanniePolu4itObject getDataDao();
    private static volatile RoomBaza state;

    static RoomBaza getDataDatabase(final Context context) {
        if ( state == null) {
            state = Room.databaseBuilder(context, RoomBaza.class,"data")
                    .allowMainThreadQueries()
                    .build();
        } return state;
    }
}
