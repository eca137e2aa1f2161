/*
 * Handles taps on menu entries by navigating the Jalvovia fragment's NavController to one
 * destination per index. Each branch first writes static state that other screens share:
 * MainActivity.currentTitle becomes "velamenu". Branches for the list, symbol, jar and lunar-spell
 * screens also set lista.menuType before the navigate call. requireView throws
 * IllegalStateException if the fragment's view is not yet created or already destroyed when the
 * click arrives.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import jalvovia.wicca.calendariowicca.Jalvovia;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import jalvovia.wicca.calendariowicca.lista;

/**
 * Menu click handler: index picks the screen to open from the Jalvovia fragment.
 */
public final class MenuNavigationListener implements View.OnClickListener {
    /**
     * The fragment whose view supplies the NavController; it must still have a view when the click
     * fires.
     */
    public final Jalvovia jalvovia;
    public final int index;
    public MenuNavigationListener(Jalvovia jalvovia, int index){
        this.index = index;
        this.jalvovia = jalvovia;

    }

    @Override
    public final void onClick(View view) {

        // Indices 0 to 5 open velas, altar, lista, lista, simbolos and jars; any other index,
        // including negatives, opens lunarSpells.
        switch(index){
            // Indices 0 and 1 leave lista.menuType untouched, so it keeps whatever an earlier
            // click stored.
            case 0:
                final Fragment f= this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                View v = f.requireView();
                Navigation.findNavController(v).navigate(R.id.velas);
                break;

            case 1:
                final Fragment f_ = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                View v2 = f_.requireView();
                Navigation.findNavController(v2).navigate(R.id.altar);
                break;
            // Indices 2 and 3 open the same lista destination and differ only in the menuType
            // written first, "brujas" versus "viking".
            case 2:
                final Fragment f_d_ = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                lista.menuType = "brujas";
                View vd = f_d_.requireView();
                Navigation.findNavController(vd).navigate(R.id.lista);
                break;
            case 3:
                final Fragment f_v1 = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                lista.menuType = "viking";
                View vd2 = f_v1.requireView();
                Navigation.findNavController(vd2).navigate(R.id.lista);
                break;
            case 4:
                final Fragment f_s = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                lista.menuType = "viking";
                View s = f_s.requireView();
                Navigation.findNavController(s).navigate(R.id.simbolos);
                break;

            case 5:
                final Fragment f_s_ = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                lista.menuType = "viking";
                View s1 = f_s_.requireView();
                Navigation.findNavController(s1).navigate(R.id.jars);
                break;
            default:
                final Fragment f_s_1 = this.jalvovia;
                MainActivity.currentTitle = "velamenu";
                lista.menuType = "viking";
                View s1_ = f_s_1.requireView();
                Navigation.findNavController(s1_).navigate(R.id.lunarSpells);
                break;
        }


    }
}
