/*
 * Holds a month label mmes with the numbers mbeneficio, myield, mwinrate and mpicks, set once and
 * read through getters.
 */
package com.obnenix.betnba.Models;

public class Estadisticas {
    private double mbeneficio;
    private double myield;
    private double mwinrate;
    private final String mmes;
    private int mpicks;

    /**
     * Callers pass picks before winrate, which is not the field order.
     */
    public Estadisticas(String mes, double beneficio, double yield, int picks, double winrate){
        this.mbeneficio = beneficio;
        this.myield = yield;
        this.mwinrate = winrate;
        this.mmes = mes;
        this.mpicks = picks;
    }

    public double getMbeneficio(){return mbeneficio;}
    public double getMwinrate(){return mwinrate;}
    public String getMmes(){return mmes;}
    public double getMyield(){return myield;}
    public int getMpicks(){return mpicks;}
}
