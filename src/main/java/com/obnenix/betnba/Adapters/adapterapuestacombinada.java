/*
 * Shows each leg of a combined bet as a card in a RecyclerView list. The constructor takes the
 * list to show, and onCreateViewHolder inflates one card whose ViewHolder looks up its child views
 * once. onBindViewHolder then copies one Datoscombi into those views. The result text goes through
 * two switches: the first turns it into a short code, and the second sets the icons and the colour
 * of the result view from that code. Cards are recycled, so each bind first resets every view it
 * may change before setting the new state.
 */
package com.obnenix.betnba.Adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obnenix.betnba.Models.Datoscombi;
import com.obnenix.betnba.R;

import java.util.ArrayList;

public class adapterapuestacombinada extends RecyclerView.Adapter<adapterapuestacombinada.ViewHolder>{

  /**
   * Kept by reference as given, not copied; getItemCount and onBindViewHolder read it on every
   * call.
   */
  private ArrayList<Datoscombi> mDataList;



    public adapterapuestacombinada(ArrayList<Datoscombi> mDataList) {
        this.mDataList = mDataList;
    }
    /**
     * Caches the card's child views so that binding does not search the layout again for each
     * item; every id must exist in the adapterbetcombi layout, or findViewById returns null and
     * the later setText call fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        final TextView mpartido;
        final TextView mcompeticion;
        final TextView mcuota;
        final TextView mpronostico;
        final TextView mfecha;
        final TextView mhora;
        final CardView mcardbet;
        final ImageView mimgresultado;
        final ImageView mimgvoid;
        final ImageView mimgok;
        final ImageView mimgko;
        final ImageView mimgquestion;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            mcompeticion =itemView.findViewById(R.id.txtcompetition);
            mpartido=itemView.findViewById(R.id.txtmatch);
            mcuota=itemView.findViewById(R.id.txtcuote);
            mpronostico=itemView.findViewById(R.id.txtpronostico);
            mfecha=itemView.findViewById(R.id.txtdate);
            mhora=itemView.findViewById(R.id.txttime);
            mcardbet=itemView.findViewById(R.id.cardbet);
            mimgresultado=itemView.findViewById(R.id.imgresult);
            mimgvoid=itemView.findViewById(R.id.imgvoid);
            mimgok=itemView.findViewById(R.id.imgok);
            mimgko=itemView.findViewById(R.id.imgko);
            mimgquestion=itemView.findViewById(R.id.imgquestion);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the list itself; parent is
        // still passed so the layout's width and height parameters are applied.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterbetcombi,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Datoscombi currentitemcombi=mDataList.get(position);

        holder.mcompeticion.setText(currentitemcombi.getMcompetition());
        holder.mfecha.setText(currentitemcombi.getmdate());
        holder.mpronostico.setText(currentitemcombi.getMpronostico());
        holder.mpartido.setText(currentitemcombi.getMmatch());
        // Double.toString prints the shortest text that reads back to the same double, with no
        // fixed decimals: 1.9 shows as "Line: 1.9" and 2 as "Line: 2.0".
        holder.mcuota.setText("Line: "+Double.toString(currentitemcombi.getmcuote()));
        holder.mhora.setText(currentitemcombi.getmtime());

        // A zero duration with fillAfter makes the turn instant and keeps the icon at its end
        // angle afterwards; both turns pivot on the icon's centre, at half its width and half its
        // height.
        RotateAnimation rotate90 = new RotateAnimation(0, +90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate90.setDuration(0);
        rotate90.setFillAfter(true);

        RotateAnimation rotate180 = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate180.setDuration(0);
        rotate180.setFillAfter(true);

        String resultado=currentitemcombi.getmresult();

        // Matching is exact and case-sensitive, so "Win" or "WIN" falls through to the default
        // branch.
        switch (resultado){
            case "win": resultado = "1";
                break;
            case "lose": resultado = "2";
                break;
            case "none": resultado = "3";
                break;
            case "void": resultado = "0";
                break;
            // Any other text, including the "fail" parse default, becomes "-1". No case below
            // handles "-1", so the result views stay hidden.
            default: resultado = "-1";
                break;
        }

        // A reused card first drops the icons, colour view and turn of the item it showed before.
        holder.mimgresultado.setVisibility(View.INVISIBLE);
        holder.mimgok.setVisibility(View.INVISIBLE);
        holder.mimgok.clearAnimation();
        holder.mimgquestion.setVisibility(View.INVISIBLE);

        // Code "1" shows the ok icon unturned on green, "2" turns it 180 degrees on red, "0" turns
        // it 90 degrees on yellow, and "3" shows the question icon with no colour view; for
        // example "lose" becomes "2", which paints the result view rgb(248,0,0).
        switch (resultado){

            case "1" :holder.mimgresultado.setVisibility(View.VISIBLE);
                holder.mimgok.setVisibility(View.VISIBLE);
                holder.mimgresultado.setBackgroundColor(Color.rgb(30,231,15));
                break;
            case "2":holder.mimgresultado.setVisibility(View.VISIBLE);
                holder.mimgok.setVisibility(View.VISIBLE);
                holder.mimgok.startAnimation(rotate180);
                holder.mimgresultado.setBackgroundColor(Color.rgb(248,0,0));
                break;
            case "0":
                holder.mimgresultado.setVisibility(View.VISIBLE);
                holder.mimgok.setVisibility(View.VISIBLE);
                holder.mimgok.startAnimation(rotate90);
                holder.mimgresultado.setBackgroundColor(Color.YELLOW);
                break;
            case "3":
                holder.mimgresultado.setVisibility(View.INVISIBLE);
                holder.mimgquestion.setVisibility(View.VISIBLE);
                break;


        }

    }

    @Override
    public int getItemCount() {
        // The list size is read on each call, so a change to the list shows only once the adapter
        // is notified of it.
        return mDataList.size();
    }

}
