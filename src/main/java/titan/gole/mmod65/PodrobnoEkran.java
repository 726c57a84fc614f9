/*
 * Activity that only inflates the activity_details layout when created and adds no behaviour of
 * its own.
 */
package titan.gole.mmod65;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PodrobnoEkran extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
    }
}
