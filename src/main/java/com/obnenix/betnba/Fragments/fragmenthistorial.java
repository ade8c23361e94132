/*
 * Shows a list of past bets read from the application's configuration JSON, filtered by a month
 * picked in a spinner. onCreateView inflates the layout, sets the host activity's title and
 * prepares the RecyclerView and its layout manager. It then builds the list once with the current
 * month, which is "ALL" at start, and wires the spinner. Each spinner selection clears the shared
 * DataList, stores the month in SelectorMes and calls fragmenthistoryconstructor again. That
 * method appends the matching entries to DataList and attaches a new adapter over it. The
 * RecyclerView and layout manager must be set before the first build, because the builder uses
 * both.
 */
package com.obnenix.betnba.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnenix.betnba.Adapters.adapterapuestas;
import com.obnenix.betnba.GYASingleton;
import com.obnenix.betnba.MainActivity;
import com.obnenix.betnba.Models.Datos;
import com.obnenix.betnba.Models.Datoscombi;
import com.obnenix.betnba.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class fragmenthistorial extends Fragment {

    private RecyclerView mReciclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The builder appends to this list and the adapter reads it. It is final, so changing the
     * month clears and refills the same list instead of replacing it.
     */
    private final ArrayList<Datos> DataList = new ArrayList<>();
    /**
     * Current month filter. It starts as ALL so the first build shows every entry, and it always
     * holds one of the strings in datos.
     */
    private String SelectorMes = "ALL";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Spinner labels in position order, so position i maps to datos[i]. These exact strings
        // are compared with each history entry's mes value, so they must match how months are
        // written in the JSON.
        String[] datos = new String[]{"ALL", "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
                "JUL", "AUG", "SEP", "OCT", "NOV", "DEC",};
        // Inflate la vista para este fragmento
        View vista = inflater.inflate(R.layout.fragmenthistory, container, false);
        // Cambiar el nombre de la toolbarlayout
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.Tittlehistory));

        // Conectar el recycler
        mReciclerView = vista.findViewById(R.id.recyclerview);
        // The RecyclerView's own size does not depend on its adapter contents, so swapping the
        // list does not force the view itself to be measured again.
        mReciclerView.setHasFixedSize(true);
        // Asignar un layout manager al recicler
        mLayoutManager = new LinearLayoutManager(getContext());
        // Añadir datos al fragment con un parser
        fragmenthistoryconstructor(SelectorMes);
        // Conectar spinner para seleccionar el mes
        Spinner mspin = vista.findViewById(R.id.spinner);
        // Items use the platform's simple spinner layout. The listener below relies on positions
        // following the same order as datos.
        ArrayAdapter<String> array_adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, datos);
        mspin.setAdapter(array_adapter);
        // Programar un listener en el spinner para seleccionar los meses
        mspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every case from 0 to 12 does the same three steps with datos[i]: clear the list,
                // remember the month, rebuild. Clearing first matters because the builder only
                // appends; without it, the previous month's entries would stay and repeated
                // selections would duplicate rows.
                switch (i) {
                    case 0:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 1:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 2:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 3:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 4:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 5:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 6:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 7:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 8:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 9:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 10:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 11:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;
                    case 12:
                        DataList.clear();
                        SelectorMes = datos[i];
                        fragmenthistoryconstructor(SelectorMes);
                        break;

                }
            }

            // With no selection, the current month and list stay as they are.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return vista;

    }

    // Método para construir el recicler del fragment
    private void fragmenthistoryconstructor(String ms) {
        // Reads the history from the configuration JSONObject held by the application object. The
        // application class must therefore be GYASingleton, with configuration already loaded, and
        // the entries must sit under historico.
        JSONObject json = ((GYASingleton) getContext().getApplicationContext()).configuration;
        JSONArray PicksArray = json.optJSONArray("historico");

        // An entry is kept when its mes equals ms or when ms is ALL. Example: with ms MAR, an
        // entry with mes MAR is added and one with APR is skipped. An entry with no mes defaults
        // to ALL, so it appears only under the ALL filter.
        for (int i = 0; i < PicksArray.length(); i++) {
            ArrayList<Datoscombi> listadatoscombi;
            JSONObject antiguopick = PicksArray.optJSONObject(i);
            String smes = antiguopick.optString("mes", "ALL");
            if(smes.equals(ms) || ms.equals("ALL")) {
                // A missing string field becomes fail and a missing cuote becomes 0, so partial
                // entries still produce a row. A missing combinada is read as false, so the entry
                // is treated as a single bet.
                boolean combinada = antiguopick.optBoolean("combinada", false);
                String sfecha = antiguopick.optString("date", "fail");
                String shora = antiguopick.optString("time", "fail");
                String stake = antiguopick.optString("stake", "fail");
                String scompe = antiguopick.optString("competition", "fail");
                String spartido = antiguopick.optString("match", "fail");
                double scuote = antiguopick.optDouble("cuote", 0);
                String spronostico = antiguopick.optString("pronostico", "fail");
                String sresultado = antiguopick.optString("result", "fail");
                // A combined bet carries its legs in betscombi. Each leg is read with the same
                // defaults and added in array order to a list made fresh for this entry.
                if (combinada) {
                    listadatoscombi = new ArrayList<>();
                    JSONArray PicksArrayCombi = antiguopick.optJSONArray("betscombi");
                    for (int j = 0; j < PicksArrayCombi.length(); j++) {
                        JSONObject antiguopickcombi = PicksArrayCombi.optJSONObject(j);
                        String sfechacombi = antiguopickcombi.optString("date", "fail");
                        String shoracombi = antiguopickcombi.optString("time", "fail");
                        String scompecombi = antiguopickcombi.optString("competition", "fail");
                        String spartidocombi = antiguopickcombi.optString("match", "fail");
                        double scuotecombi = antiguopickcombi.optDouble("cuote", 0);
                        String spronosticocombi = antiguopickcombi.optString("pronostico", "fail");
                        String sresultadocombi = antiguopickcombi.optString("result", "fail");
                        listadatoscombi.add(new Datoscombi(sfechacombi, shoracombi, scompecombi,
                                spartidocombi, scuotecombi, spronosticocombi, sresultadocombi));
                    }
                    DataList.add(new Datos(sfecha, shora, stake, scompe, spartido, scuote, spronostico,
                            combinada, listadatoscombi, sresultado));
                } else {
                    // A single bet gets null instead of a leg list, so code calling getMdatoscombi
                    // must check getmcombinada first or handle null.
                    DataList.add(new Datos(sfecha, shora, stake, scompe, spartido, scuote, spronostico,
                            combinada, null, sresultado));
                }
            }

        }

        // Every build creates a new adapter over the same DataList and sets the layout manager
        // again. That lets this method serve both the first display and each month change.
        adapterapuestas mAdapter = new adapterapuestas(DataList);
        // Conectar el RecyclerView con el LayoutManager
        mReciclerView.setLayoutManager(mLayoutManager);
        // Conectar el grupo de datos con el Adaptador
        mReciclerView.setAdapter(mAdapter);

    }


}
