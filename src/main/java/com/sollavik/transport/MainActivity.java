package com.sollavik.transport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.sollavik.transport.fragment.MovingMarkerActivity1;

/**
 * Hosts the tracking screen for the Serializable Bus given under "bus_obj". The fragment writes
 * the battery level into subTitleHeader.
 */
public class MainActivity extends AppCompatActivity {

    public TextView subTitleHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        subTitleHeader = findViewById(R.id.subTitleHeader);
        if (savedInstanceState == null) {
            MovingMarkerActivity1 fragment = new MovingMarkerActivity1();
            // The extras hold the Bus under "bus_obj", the key that the fragment reads.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
