/*
 * Hosts one screen at a time in the container view. It starts on the current bets, and its options
 * menu swaps that screen for the history or the statistics, each time as a newly made fragment.
 */
package com.obnenix.betnba;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obnenix.betnba.Fragments.fragmentapuesta;
import com.obnenix.betnba.Fragments.fragmentestadisticas;
import com.obnenix.betnba.Fragments.fragmenthistorial;

/**
 * The launcher screen: shows the current bets at start, and its options menu switches to the
 * history or the statistics.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymain);
        // Only on a fresh start, because after recreation the fragment manager restores the shown
        // fragment itself, and replacing it here would send the user back to the current bets.
        if (savedInstanceState == null) {
            showFragment(new fragmentapuesta());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids are their positions, read by onOptionsItemSelected.
        menu.add(Menu.NONE, 0, 0, R.string.tittlecurrent);
        menu.add(Menu.NONE, 1, 1, R.string.Tittlehistory);
        menu.add(Menu.NONE, 2, 2, R.string.Tittlestatistics);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than the three added in onCreateOptionsMenu goes to the inherited handling.
        switch (item.getItemId()) {
            case 0: showFragment(new fragmentapuesta());
                return true;
            case 1: showFragment(new fragmenthistorial());
                return true;
            case 2: showFragment(new fragmentestadisticas());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // Replace removes whatever fragment the container holds before adding this one; commit is
        // not immediate, so the new screen appears once the main thread runs the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }
}
