package titan.gole.mmod65;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One mod: a row of the favourites table, keyed by its name, or an entry of assets/meanness.json.
 */
@Entity
public class Mo9Model implements Serializable {
    @PrimaryKey
    @NonNull
    private String nazvanie;
    private String opisanie;
    private String kartinka;
    private String mod;

    public Mo9Model() {
    }

    @NonNull
    public String getNazvanie() {
        return nazvanie;
    }

    public void setNazvanie(@NonNull String nazvanie) {
        this.nazvanie = nazvanie;
    }

    public String getOpisanie() {
        return opisanie;
    }

    public void setOpisanie(String opisanie) {
        this.opisanie = opisanie;
    }

    public String getKartinka() {
        return kartinka;
    }

    public void setKartinka(String kartinka) {
        this.kartinka = kartinka;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }
}
