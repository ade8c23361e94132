/*
 * Lists the current bets as cards and, for a combined bet, opens a screen with its legs after an
 * interstitial ad. Binding copies the item's fields into cached views, maps the result text to a
 * code, resets the reused views, and then sets the icons and colour from that code. The
 * interstitial ad is a static field shared by all cards, and each new ViewHolder replaces it. A
 * tap on a combined bet loads the ad, shows it once loaded, and opens the screen when the ad is
 * dismissed or fails to load.
 */
package com.obnenix.betnba.Adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.obnenix.betnba.Models.Datos;
import com.obnenix.betnba.R;
import com.obnenix.betnba.activityapuestacombinada;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class adapterapuestas extends RecyclerView.Adapter<adapterapuestas.ViewHolder> {

    /**
     * Kept by reference as given; getItemCount and onBindViewHolder read it on every call.
     */
    private final ArrayList<Datos> mListaDatos;
    /**
     * One ad object for the whole class, not one per card: each ViewHolder constructor overwrites
     * it using that card's context, so a tap loads whichever ad the most recently built card
     * created.
     */
    private static InterstitialAd interstitialAd;


    public adapterapuestas(ArrayList<Datos> mListaDatos) {
        this.mListaDatos = mListaDatos;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the card itself; parent supplies the
        // layout parameters.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterbet,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so that the click listener created below can capture it; each bind makes a new
        // listener tied to the item now at this position.
        final Datos currentitem=mListaDatos.get(position);

        holder.mcompeticion.setText(currentitem.getMcompetition());
        holder.mfecha.setText(currentitem.getmdate());
        // The stake is shown exactly as the JSON text, with no number formatting.
        holder.mstake.setText(currentitem.getmstake());
        holder.mpronostico.setText(currentitem.getMpronostico());
        holder.mpartido.setText(currentitem.getMpartido());
        // Double.toString prints the shortest form with no fixed decimals, so 1.85 shows as "Line:
        // 1.85" and 2 as "Line: 2.0".
        holder.mcuota.setText("Line: "+Double.toString(currentitem.getmcuote()));
        holder.mhora.setText(currentitem.getmtime());

        // A zero duration with fillAfter turns the icon at once and holds the end angle until
        // clearAnimation runs during the reset below.
        RotateAnimation rotate90 = new RotateAnimation(0, +90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate90.setDuration(0);
        rotate90.setFillAfter(true);

        RotateAnimation rotate180 = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate180.setDuration(0);
        rotate180.setFillAfter(true);


        String resultado=currentitem.getMresultado();

        // Matches exact, lower-case text only.
        switch (resultado){
            case "win": resultado = "1";
                break;
            case "lose": resultado = "2";
                break;
            case "none": resultado = "3";
                break;
            case "void": resultado = "0";
                break;
            // Unknown text, such as the "fail" parse default, maps to "-1" and shows no icon.
            default: resultado = "-1";
                break;
        }


        // A reused card first drops the icons, colour view and turn of the item it showed before.
        holder.mimgresultado.setVisibility(View.INVISIBLE);
        holder.mimgok.setVisibility(View.INVISIBLE);
        holder.mimgok.clearAnimation();
        holder.mimgquestion.setVisibility(View.INVISIBLE);

        // For example "void" becomes "0": the result view turns yellow and the ok icon shows
        // turned 90 degrees. Code "3" shows only the question icon.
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

        // Only combined bets get a click listener here; single bets get none, and drop any that a
        // reused card had.
        if (currentitem.getmcombinada()){
            holder.mcardapuestas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The legs and the competition name travel as extras under the keys
                    // "datacombi" and "competition", so the opened screen must read those same
                    // keys.
                    Intent i=new Intent(view.getContext(), activityapuestacombinada.class);
                    i.putExtra("datacombi", currentitem.getMdatoscombi());
                    i.putExtra("competition",currentitem.getMcompetition());
                    // The listener is built on each click around this card's Intent, so the screen
                    // opened belongs to the card just tapped, and it shows the ad that this click
                    // loads.
                    final InterstitialAd clickedAd = interstitialAd;
                    // Navigation runs only from onInterstitialDismissed or onError, so the screen
                    // opens after the ad is closed or fails to load; until one of these fires, the
                    // tap shows nothing.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            view.getContext().startActivity(i);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            view.getContext().startActivity(i);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            clickedAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                    // Loading runs asynchronously, and the ad is shown from onAdLoaded rather than
                    // here.
                    adapterapuestas.interstitialAd.loadAd();


                }
            });



        } else {
            holder.mcardapuestas.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        // Counts every bet, single and combined alike.
        return mListaDatos.size();
    }

    /**
     * Looks up the card's views once for each inflated card; building a ViewHolder also replaces
     * the shared static ad.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mcompeticion;
        final TextView mpartido;
        final TextView mcuota;
        final TextView mpronostico;
        final TextView mfecha;
        final TextView mhora;
        final TextView mstake;
        final CardView mcardapuestas;
        final ImageView mimgresultado;
        final ImageView mimgok;
        final ImageView mimgko;
        final ImageView mimgvoid;
        final ImageView mimgquestion;


       ViewHolder(@NonNull View itemView) {
           super(itemView);
           mcompeticion =itemView.findViewById(R.id.txtcompetition);
           mpartido=itemView.findViewById(R.id.txtmatch);
           mcuota=itemView.findViewById(R.id.txtcuote);
           mpronostico=itemView.findViewById(R.id.txtpronostico);
           mfecha=itemView.findViewById(R.id.txtdate);
           mhora=itemView.findViewById(R.id.txttime);
           mstake=itemView.findViewById(R.id.txtstake);
           mcardapuestas=itemView.findViewById(R.id.cardbet);
           mimgresultado=itemView.findViewById(R.id.imgresult);
           mimgok=itemView.findViewById(R.id.imgok);
           mimgko=itemView.findViewById(R.id.imgko);
           mimgvoid=itemView.findViewById(R.id.imgvoid);
           mimgquestion=itemView.findViewById(R.id.imgquestion);

           // This runs once per created ViewHolder, not once per bind, so the shared ad changes
           // each time RecyclerView creates a new card, for example while the list first fills.
           interstitialAd = new InterstitialAd(itemView.getContext(), "YOUR_PLACEMENT_ID");


       }
   }


}
