/*
 * Holds one leg of a combined bet: date, time, competition, match, cuote, pronostico and result,
 * set in the constructor and read through getters.
 */
package com.obnenix.betnba.Models;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every field type added here must also be
 * serializable, or serializing a leg will fail.
 */
public class Datoscombi implements Serializable {

    private final String mdate;
    private final String mtime;
    private final String mcompetition;
    private final String mmatch;
    private double mcuote;
    private final String mpronostico;
    private String mresult;

    public Datoscombi(String date, String time, String competition, String match, double cuote,
                      String pronostico, String result){
        this.mdate = date;
        this.mtime = time;
        this.mcompetition = competition;
        this.mmatch = match;
        this.mcuote = cuote;
        this.mpronostico = pronostico;
        this.mresult = result;
    }

    public String getmdate(){return mdate;}
    public String getmtime(){return mtime;}
    public String getMcompetition(){return mcompetition;}
    public String getMmatch(){return mmatch;}
    public double getmcuote(){return mcuote;}
    public String getMpronostico(){return mpronostico;}
    public String getmresult(){return mresult;}
}
