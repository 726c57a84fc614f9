/*
 * Room DAO over the Mo9Model table: insert that fails on conflict, delete by entity, read every
 * row, or read the rows whose nazvanie equals the argument.
 */
package titan.gole.mmod65;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DanniePolu4itObject {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataMod(Mo9Model mo9Model);

    @Delete
    void deleteDataMod(Mo9Model mo9Model);

    @Query("select * from Mo9Model")
    List<Mo9Model> favoriteMods();

    @Query("select * from Mo9Model where nazvanie=:nazvanie")
    List<Mo9Model> modByName(String nazvanie);


}
