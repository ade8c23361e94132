/*
 * Builds the statistics screen: one table row per month plus four totals, taken from the
 * "estadisticas" array of the app-wide configuration. onCreateView first reads each entry into an
 * Estadisticas. It then walks that list to add a row of five cells: month, picks, profit, yield
 * and win rate. Finally it sums the list to get total picks and total profit, and the plain
 * averages of monthly yield and win rate. Numbers show two decimals; profit and yield are green
 * when zero or above and red when below.
 */
package com.obnenix.betnba.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnenix.betnba.GYASingleton;
import com.obnenix.betnba.MainActivity;
import com.obnenix.betnba.Models.Estadisticas;
import com.obnenix.betnba.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class fragmentestadisticas extends Fragment {

   private TextView txtbeneficit;
   private TextView txtwin;
   private TextView txtpicks;
   private TextView txtyield;
   private TableLayout tabla;
   /**
    * formatted and value are scratch values reused for every formatted number below.
    */
   private String formatted;
   private float value;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A local list, so each onCreateView starts empty; the table comes from the freshly
        // inflated layout, so rows from an earlier view do not pile up.
        ArrayList<Estadisticas>ListaEstadisticas=new ArrayList<>();

        View v=inflater.inflate(R.layout.fragmentstatistics,container,false);
        ((MainActivity)getActivity()).setActionBarTitle(getString(R.string.Tittlestatistics));
        txtbeneficit=v.findViewById(R.id.txtbeneficitnumber);
        txtwin=v.findViewById(R.id.txtwinnumber);
        txtpicks=v.findViewById(R.id.txtpicksnumber);
        txtyield=v.findViewById(R.id.txtyieldnumber);
        tabla=v.findViewById(R.id.tabla);

       // The configuration must hold an "estadisticas" array; optJSONArray returns null otherwise,
       // and the loop calls length() on the result.
       JSONArray arraysettingsEstadistics=((GYASingleton)getContext().getApplicationContext()).configuration.optJSONArray("estadisticas");
        JSONObject jsonObject;

        for (int i=0; i<arraysettingsEstadistics.length();i++){

            jsonObject=arraysettingsEstadistics.optJSONObject(i);
            // Keys are case-sensitive ("Yield", "Beneficio", "winrate", "picks", "mes"); a missing
            // number reads as 0.
            double Yield= jsonObject.optDouble("Yield",0.00);
            double Beneficit=jsonObject.optDouble("Beneficio",0.00);
            double winrate=jsonObject.optDouble("winrate",0.00);
            Log.d("debug", "onCreateView: " + winrate);
            int picks=jsonObject.optInt("picks",0);
            String mes=jsonObject.optString("mes","fail");

            // Constructor order is month, profit, yield, picks, win rate, which differs from the
            // order the keys are read in.
            ListaEstadisticas.add(new Estadisticas(mes,Beneficit,Yield,picks,winrate));

        }


        // Loops over the JSON length, which equals the list size because the first loop adds
        // exactly one Estadisticas per entry.
        for (int i=0; i<arraysettingsEstadistics.length();i++){


            TableRow tr=new TableRow(getContext());
            TextView tv1=new TextView(getContext());
            TextView tv2=new TextView(getContext());
            TextView tv3=new TextView(getContext());
            TextView tv4=new TextView(getContext());
            TextView tv5=new TextView(getContext());


            tv1.setText(ListaEstadisticas.get(i).getMmes());
            tv1.setGravity(Gravity.CENTER);
            tv1.setTypeface(tv1.getTypeface(), Typeface.BOLD);

            tv2.setText(String.valueOf(ListaEstadisticas.get(i).getMpicks()));
            tv2.setGravity(Gravity.CENTER);
            tv2.setBackgroundColor(getResources().getColor(R.color.browser_actions_bg_grey));


            // The double goes through its text form into a float before formatting: 12.5 becomes
            // "12.5", then 12.5f, then "12.50". String.format uses the default locale, so some
            // devices show "12,50".
            value =Float.valueOf(String.valueOf(ListaEstadisticas.get(i).getMbeneficio()));
            formatted = String.format("%.02f",value);

            // Zero counts as a gain and shows green; only values below zero turn red.
            if (value>=0){
            tv3.setTextColor(Color.parseColor("#009900"));

            }

            else {
                tv3.setTextColor(Color.RED);
            }

            tv3.setText(formatted);
            tv3.setGravity(Gravity.CENTER);
            tv3.setBackgroundColor(getResources().getColor(R.color.browser_actions_bg_grey));

            value=Float.valueOf(String.valueOf(ListaEstadisticas.get(i).getMyield()));

            formatted=String.format("%.02f",value);
            tv4.setText(formatted+"%");
            tv4.setGravity(Gravity.CENTER);
            if (value>=0){
                tv4.setTextColor(Color.parseColor("#009900"));
            }else{
                tv4.setTextColor(Color.RED);
            }
            tv4.setBackgroundColor(getResources().getColor(R.color.browser_actions_bg_grey));

            // Win rate gets no green or red, only the grey background.
            value=Float.valueOf(String.valueOf(ListaEstadisticas.get(i).getMwinrate()));

            formatted=String.format("%.02f",value);
            tv5.setText(formatted+"%");
            tv5.setGravity(Gravity.CENTER);
            tv5.setBackgroundColor(getResources().getColor(R.color.browser_actions_bg_grey));


            tr.addView(tv1);
            tr.addView(tv2);
            tr.addView(tv3);
            tr.addView(tv4);
            tr.addView(tv5);

            tabla.addView(tr);

        }

        double suma=0;

        for (int i=0; i<arraysettingsEstadistics.length();i++) {
            suma=suma+ListaEstadisticas.get(i).getMyield();
        }


        // A plain mean of the monthly yields, not weighted by picks: 10% over 2 picks and 0% over
        // 100 picks average to 5%. With an empty array this divides 0.0 by 0, giving NaN, which
        // prints as "NaN%".
        double yieldtotal=suma/arraysettingsEstadistics.length();

        int pick=0;

        for (int i=0; i<arraysettingsEstadistics.length();i++) {
            pick=pick+ListaEstadisticas.get(i).getMpicks();
        }

        double beneficit=0.00;

        for (int i=0; i<arraysettingsEstadistics.length();i++) {
            beneficit=beneficit+ListaEstadisticas.get(i).getMbeneficio();
        }

        double wins=0.00;

        for (int i=0; i<arraysettingsEstadistics.length();i++) {
            wins=wins+ListaEstadisticas.get(i).getMwinrate();
        }

        // Averaged the same unweighted way as yield; an empty array also gives NaN here.
        double winfinal=wins/arraysettingsEstadistics.length();

        value=Float.valueOf(String.valueOf(yieldtotal));
        formatted=String.format("%.02f",value);
        txtyield.setText(formatted+"%");
        // Total picks is a plain integer sum with no formatting.
        txtpicks.setText(String.valueOf(pick));

        value=Float.valueOf(String.valueOf(winfinal));
        formatted=String.format("%.02f",value);
        txtwin.setText(formatted);


        value=Float.valueOf(String.valueOf(beneficit));
        formatted=String.format("%.02f",value);
        // Total profit gets two decimals but no green or red colour, unlike the profit cells in
        // the table.
        txtbeneficit.setText(formatted);

        value=Float.valueOf(String.valueOf(winfinal));
        formatted=String.format("%.02f",value);
        txtwin.setText(formatted+"%");

        return v;
    }
}
