package com.obnenix.betnba;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnenix.betnba.Adapters.adapterapuestacombinada;
import com.obnenix.betnba.Models.Datoscombi;

import java.util.ArrayList;

/**
 * Lists the legs of the combined bet that adapterapuestas hands on in the extras "datacombi" and
 * "competition"; the competition is the title.
 */
public class activityapuestacombinada extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityapuestacombinada);
        setTitle(getIntent().getStringExtra("competition"));
        ArrayList<Datoscombi> datacombi = (ArrayList<Datoscombi>) getIntent().getSerializableExtra("datacombi");
        RecyclerView mReciclerView = findViewById(R.id.recyclerview);
        mReciclerView.setLayoutManager(new LinearLayoutManager(this));
        mReciclerView.setAdapter(new adapterapuestacombinada(datacombi));
    }
}
