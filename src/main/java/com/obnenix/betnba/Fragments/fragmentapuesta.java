/*
 * Builds the current-bets screen from the app-wide configuration JSON held by GYASingleton.
 * onCreateView sets the action bar title through MainActivity and reads the "currentbets" array,
 * turning each entry into a Datos. For entries flagged "combinada", it also turns the entry's
 * "betscombi" array into a list of Datoscombi legs. The filled list goes to adapterapuestas, which
 * draws the cards and opens a combined bet's legs on tap. Missing text fields become "fail" and
 * missing odds become 0.0.
 */
package com.obnenix.betnba.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class fragmentapuesta extends Fragment {

    private RecyclerView mReciclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * This list belongs to the fragment instance; onCreateView fills it afresh.
     */
    private final ArrayList<Datos> DataList=new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v=inflater.inflate(R.layout.fragmentbet,container,false);
        ((MainActivity)getActivity()).setActionBarTitle(getString(R.string.tittlecurrent));
        mReciclerView=v.findViewById(R.id.recyclerview);
        // Tells RecyclerView that its own size does not change with the adapter's contents, so it
        // can skip some layout passes.
        mReciclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(getContext());


        // optJSONArray returns null when the key is absent or is not an array, and the loop calls
        // length() on the result, so the configuration must already hold "currentbets" before this
        // view is built.
        JSONArray arrayCurrentBets=((GYASingleton)getContext().getApplicationContext()).configuration.optJSONArray("currentbets");
        JSONObject jsonObjectcurrent;
        // The list field outlives the view, so a second onCreateView on the same fragment would
        // otherwise add every bet twice.
        DataList.clear();


        for (int i=0;i<arrayCurrentBets.length();i++) {

            // Each element must be a JSON object; optJSONObject returns null for anything else,
            // and the next line reads from it.
            jsonObjectcurrent = arrayCurrentBets.optJSONObject(i);
            // A missing "combinada" key counts as a single bet.
            boolean combi=jsonObjectcurrent.optBoolean("combinada",false);
            String fecha = jsonObjectcurrent.optString("date", "fail");
            String hora = jsonObjectcurrent.optString("time", "fail");
            String stake = jsonObjectcurrent.optString("stake", "fail");
            String competition = jsonObjectcurrent.optString("competition", "fail");
            String match = jsonObjectcurrent.optString("match", "fail");
            // Missing or non-numeric odds become 0.0, which the adapter shows as "Line: 0.0".
            double cuota = jsonObjectcurrent.optDouble("cuote", 0.00);
            String pronostico = jsonObjectcurrent.optString("pronostico", "fail");
            String mresultado=jsonObjectcurrent.optString("result","fail");

            if (combi==true){

                ArrayList<Datoscombi>combibets= new ArrayList<>();
                // A combined entry must carry a "betscombi" array; an empty array gives a combined
                // bet with no legs.
                JSONArray arraycombibets=jsonObjectcurrent.optJSONArray("betscombi");
                JSONObject jsonObjectcombi;
                Log.d("longitud array combi", "onCreateView: " + arraycombibets.length());


                for ( int j=0; j < arraycombibets.length();j++) {
                    jsonObjectcombi= arraycombibets.optJSONObject(j);

                    String fechacombi= jsonObjectcombi.optString("date","fail");
                    String horacombi= jsonObjectcombi.optString("time","fail");
                    String competitioncombi= jsonObjectcombi.optString("competition","fail");
                    String matchcombi= jsonObjectcombi.optString("match","fail");
                    double cuotecombi= jsonObjectcombi.optDouble("cuote",0.00);
                    String pronosticocombi= jsonObjectcombi.optString("pronostico","fail");
                    String mresultadocombi=jsonObjectcombi.optString("result","fail");


                    // Arguments in order: date, time, competition, match, odds, prediction,
                    // result; a leg has no stake.
                    combibets.add(new Datoscombi(fechacombi,horacombi,competitioncombi,matchcombi,cuotecombi,pronosticocombi,mresultadocombi));
                }
              DataList.add(new Datos(fecha,hora,stake,competition,match,cuota,pronostico,combi,combibets,mresultado)) ;
            }

            else{
                // Single bets pass null for the legs; the adapter sets no click listener for
                // single bets, so it never reads this null list.
                DataList.add(new Datos(fecha,hora,stake,competition,match,cuota,pronostico,combi ,null,mresultado));
            }

        }

        // The adapter keeps this same list, not a copy.
        adapterapuestas adapterapuestas=new adapterapuestas(DataList);
        mReciclerView.setLayoutManager(mLayoutManager);
        mReciclerView.setAdapter(adapterapuestas);

        return v;
    }
}
