/*
 * Handles taps on Jalvovia menu entries by navigating the fragment's NavController. Before each
 * navigate call it stores "wicca" in the static MainActivity.currentTitle. It follows
 * MenuNavigationListener's mapping for indices 0 to 4 but has no lunar-spells entry.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import jalvovia.wicca.calendariowicca.lista;
import jalvovia.wicca.calendariowicca.Jalvovia;

public final class WiccaNavigationListener implements View.OnClickListener {
    public final Jalvovia wicca;
    public final int action;
    public WiccaNavigationListener( Jalvovia wicca,int action){
        this.action = action;
        this.wicca= wicca;

    }

    @Override
    public final void onClick(View view) {

        // Indices 0 to 4 open velas, altar, lista, lista and simbolos; every other index,
        // including 5 and negatives, opens jars.
        switch(action){
            // The velas and altar branches do not touch lista.menuType, so it keeps its last
            // value.
            case 0:
                final Fragment f= this.wicca;
                MainActivity.currentTitle = "wicca";
                // requireView throws IllegalStateException if the fragment has no view at click
                // time.
                View v = f.requireView();
                Navigation.findNavController(v).navigate(R.id.velas);
                break;

            case 1:
                final Fragment f_ = this.wicca;
                MainActivity.currentTitle = "wicca";
                View v2 = f_.requireView();
                Navigation.findNavController(v2).navigate(R.id.altar);
                break;
            // Indices 2 and 3 reach the same lista destination and differ only in lista.menuType,
            // "brujas" versus "viking", which is written before navigating.
            case 2:
                final Fragment f_d_ = this.wicca;
                MainActivity.currentTitle = "wicca";
                lista.menuType = "brujas";
                View vd = f_d_.requireView();
                Navigation.findNavController(vd).navigate(R.id.lista);
                break;
            case 3:
                final Fragment f_v1 = this.wicca;
                MainActivity.currentTitle = "wicca";
                lista.menuType = "viking";
                View vd2 = f_v1.requireView();
                Navigation.findNavController(vd2).navigate(R.id.lista);
                break;
            case 4:
                final Fragment f_s = this.wicca;
                MainActivity.currentTitle = "wicca";
                lista.menuType = "viking";
                View s = f_s.requireView();
                Navigation.findNavController(s).navigate(R.id.simbolos);
                break;

            default:
                final Fragment f_s_ = this.wicca;
                MainActivity.currentTitle = "wicca";
                lista.menuType = "viking";
                View s1 = f_s_.requireView();
                Navigation.findNavController(s1).navigate(R.id.jars);
                break;
        }


    }
}
