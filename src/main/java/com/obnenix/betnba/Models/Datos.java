/*
 * Holds one history entry, either a single bet or a combined one, as the history fragment builds
 * it from JSON. All values are set once in the constructor and read only through getters. For a
 * combined bet, mdatoscombi holds its Datoscombi legs; for a single bet it is null.
 */
package com.obnenix.betnba.Models;

import java.util.ArrayList;

public class Datos  {

    private final String mfecha;
    private final String mhora;
    private final String mstake;
    private final String mcompetition;
    private final String mpartido;
    private double mcuota;
    private final String mpronostico;
    boolean mcombinada;
    ArrayList<Datoscombi> mdatoscombi;
    private String mresultado;

    public Datos(String fecha, String hora, String stake, String competition, String partido,
                 double cuota, String pronostico, boolean combinada, ArrayList<Datoscombi> datoscombis,
                 String resultado){
        this.mfecha = fecha;
        this.mhora = hora;
        this.mstake = stake;
        this.mcompetition = competition;
        this.mpartido = partido;
        this.mcuota = cuota;
        this.mpronostico = pronostico;
        this.mcombinada = combinada;
        // Keeps the caller's list reference as given, so later changes to that list show through
        // getMdatoscombi.
        this.mdatoscombi = datoscombis;
        this.mresultado = resultado;
    }

    public String getmdate(){return mfecha;}
    public String getmtime(){return mhora;}
    public String getMpartido() {
        return mpartido;
    }
    public boolean getmcombinada(){return mcombinada;}
    public double getmcuote(){return mcuota;}
    public ArrayList<Datoscombi> getMdatoscombi(){return mdatoscombi;}
    public String getMresultado(){return mresultado;}
    public String getmstake(){return mstake;}
    public String getMcompetition() {
        return mcompetition;
    }
    public String getMpronostico() {
        return mpronostico;
    }
}
