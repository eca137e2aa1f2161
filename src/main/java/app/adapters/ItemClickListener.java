/*
 * Handles item taps for many RecyclerView adapters in one class. Each adapter creates it at bind
 * time with its own instance, the row position and a type code. onClick switches on that code,
 * casts the adapter back and acts on the item at that position. Most branches copy the selection
 * into static fields on an adapter class, some first let MainActivity show an interstitial, then
 * navigate from a view the adapter holds or from the activity's nav_host_fragment. One branch
 * opens an external app instead, and one only scrolls a carousel.
 */
package app.adapters;

import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.meditation.adapters.RunaAdapter;

import jalvovia.wicca.calendariowicca.Jalvovia;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import models.SpellItem;

import java.util.ArrayList;

/**
 * type picks the branch, and each branch casts adapter to the class it expects. A type paired with
 * the wrong adapter throws ClassCastException on the first click.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created during bind; the branch reads the adapter's list at this
     * index at click time.
     */
    public final int position;

    public final RecyclerView.Adapter adapter;
    /**
     * Used by adapters that pass their own type code, while the RunaAdapter constructor below
     * always sets 14.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            // Copies the title key, image resource and image URL into SymbolAdapter's statics, may
            // show an interstitial, then navigates to whatever navId the adapter was given.
            case 0:
                SymbolAdapter symbolAdapter = (SymbolAdapter) this.adapter;
                int i = this.position;
                Intrinsics.checkNotNullParameter(symbolAdapter, "this$0");
                String titleKey = symbolAdapter.items.get(i).titleKey;
                Intrinsics.checkNotNull(titleKey);
                SymbolAdapter.selectedTitle = titleKey;
                SymbolAdapter.selectedImageRes = symbolAdapter.items.get(i).imageRes;
                String imageUrl = symbolAdapter.items.get(i).imageUrl;
                Intrinsics.checkNotNull(imageUrl);
                SymbolAdapter.selectedImage = imageUrl;
                symbolAdapter.activity.showInterstitialIfDue();
                Navigation.findNavController(symbolAdapter.view).navigate(symbolAdapter.navId);
                return;
            // Stores the whole IngredientItem rather than single fields, then opens the adapter's
            // explainedId.
            case 1:
                JarAdapter jarAdapter = (JarAdapter) this.adapter;
                int position = this.position;
                Intrinsics.checkNotNullParameter(jarAdapter, "this$0");
                JarAdapter.selectedSpell = jarAdapter.spells.get(position);
                jarAdapter.activity.showInterstitialIfDue();
                Navigation.findNavController(jarAdapter.view).navigate(jarAdapter.explainedId);
                return;
            // Flame taps write into CandleAdapter's static fields, the same ones case 13 sets, and
            // go to the same velaRes destination, but show no interstitial.
            case 2:
                FlameAdapter flameAdapter = (FlameAdapter) this.adapter;
                int i2 = this.position;
                Intrinsics.checkNotNullParameter(flameAdapter, "this$0");
                String titleKey2 = flameAdapter.flames.get(i2).titleKey;
                Intrinsics.checkNotNull(titleKey2);
                CandleAdapter.currentTitle = titleKey2;
                Integer imageRes = flameAdapter.flames.get(i2).imageRes;
                Intrinsics.checkNotNull(imageRes);
                CandleAdapter.selectedImageRes = imageRes.intValue();
                Navigation.findNavController(flameAdapter.fragmentView).navigate(R.id.velaRes);
                return;
            // Stores title key, name and image resource in LunarSpellAdapter's statics, each
            // required non-null, then opens lunarSpellsList.
            case 3:
                LunarSpellAdapter lunarSpellAdapter = (LunarSpellAdapter) this.adapter;
                int i3 = this.position;
                Intrinsics.checkNotNullParameter(lunarSpellAdapter, "this$0");
                String titleKey3 = lunarSpellAdapter.items.get(i3).titleKey;
                Intrinsics.checkNotNull(titleKey3);
                LunarSpellAdapter.selectedTitle = titleKey3;
                String name = lunarSpellAdapter.items.get(i3).name;
                Intrinsics.checkNotNull(name);
                LunarSpellAdapter.selectedName = name;
                Integer imageRes2 = lunarSpellAdapter.items.get(i3).imageRes;
                Intrinsics.checkNotNull(imageRes2);
                LunarSpellAdapter.selectedImage = imageRes2.intValue();
                Navigation.findNavController(lunarSpellAdapter.fragmentView).navigate(R.id.lunarSpellsList);
                return;
            // Gives the interstitial its chance first, then stores the whole item and opens
            // lunarSpellRes.
            case 4:
                LunarSpellListAdapter lunarSpellListAdapter = (LunarSpellListAdapter) this.adapter;
                int i4 = this.position;
                Intrinsics.checkNotNullParameter(lunarSpellListAdapter, "this$0");
                lunarSpellListAdapter.activity.showInterstitialIfDue();
                LunarSpellListAdapter.clickedItem = lunarSpellListAdapter.items.get(i4);
                Navigation.findNavController(lunarSpellListAdapter.fragmentView).navigate(R.id.lunarSpellRes);
                return;
            // An item with an empty sectionName does nothing on tap. Any other item is stored,
            // sets Jalvovia.currentSection and opens menu_jalvovia through the activity.
            case 5:
                MainMenuAdapter mainMenuAdapter = (MainMenuAdapter) this.adapter;
                int i5 = this.position;
                Intrinsics.checkNotNullParameter(mainMenuAdapter, "this$0");
                if (!Intrinsics.areEqual(mainMenuAdapter.items.get(i5).sectionName, "")) {
                    MainMenuAdapter.clickedItem = mainMenuAdapter.items.get(i5);
                    ArrayList<SpellItem> arrayList = Jalvovia.spellItems;
                    Jalvovia.currentSection = mainMenuAdapter.items.get(i5).sectionName;
                    Navigation.findNavController(mainMenuAdapter.activity, R.id.nav_host_fragment).navigate(R.id.menu_jalvovia);
                    return;
                }
                return;
            // Cases 6, 9 and 10 share one order: showInterstitialAdIfReady, store the item, hide
            // the keyboard, then navigate from nav_host_fragment.
            case 6:
                HechizoAdapter hechizoAdapter = (HechizoAdapter) this.adapter;
                int i6 = this.position;
                Intrinsics.checkNotNullParameter(hechizoAdapter, "this$0");
                hechizoAdapter.activity.showInterstitialAdIfReady();
                HechizoAdapter.clickedItem = hechizoAdapter.items.get(i6);
                hechizoAdapter.activity.hideKeyboard();
                Navigation.findNavController(hechizoAdapter.activity, R.id.nav_host_fragment).navigate(R.id.hechizoRes);
                return;
            // Does not navigate: the item's packageName and url must both be non-null and are
            // passed to openExternalApp.
            case 7:
                MenuAdapter menuAdapter = (MenuAdapter) this.adapter;
                int i7 = this.position;
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                MainActivity mainActivity = menuAdapter.activity;
                String packageName = menuAdapter.items.get(i7).packageName;
                Intrinsics.checkNotNull(packageName);
                String url = menuAdapter.items.get(i7).url;
                Intrinsics.checkNotNull(url);
                mainActivity.openExternalApp(packageName, url);
                return;
            // Same steps as cases 6, 9 and 10, but without an interstitial.
            case 8:
                BookAdapter bookAdapter = (BookAdapter) this.adapter;
                int i8 = this.position;
                Intrinsics.checkNotNullParameter(bookAdapter, "this$0");
                BookAdapter.clickedItem = bookAdapter.items.get(i8);
                bookAdapter.activity.hideKeyboard();
                Navigation.findNavController(bookAdapter.activity, R.id.nav_host_fragment).navigate(R.id.pergaminoRes);
                return;
            case 9:
                PicMenuAdapter picMenuAdapter = (PicMenuAdapter) this.adapter;
                int i9 = this.position;
                Intrinsics.checkNotNullParameter(picMenuAdapter, "this$0");
                picMenuAdapter.activity.showInterstitialAdIfReady();
                PicMenuAdapter.clickedItem = picMenuAdapter.items.get(i9);
                picMenuAdapter.activity.hideKeyboard();
                Navigation.findNavController(picMenuAdapter.activity, R.id.nav_host_fragment).navigate(R.id.amuletoRes);
                return;
            case 10:
                PlantAdapter plantAdapter = (PlantAdapter) this.adapter;
                int i10 = this.position;
                Intrinsics.checkNotNullParameter(plantAdapter, "this$0");
                plantAdapter.activity.showInterstitialAdIfReady();
                PlantAdapter.clickedItem = plantAdapter.items.get(i10);
                plantAdapter.activity.hideKeyboard();
                Navigation.findNavController(plantAdapter.activity, R.id.nav_host_fragment).navigate(R.id.herbologiaRes);
                return;
            // Only scrolls the carousel, with animation, to the tapped position; nothing is
            // stored.
            case 11:
                MoonAdapter moonAdapter = (MoonAdapter) this.adapter;
                int i11 = this.position;
                Intrinsics.checkNotNullParameter(moonAdapter, "this$0");
                RecyclerView recyclerView = moonAdapter.carousel;
                recyclerView.smoothScrollToPosition(i11);
                return;
            // Stores the tapped sabbat in SabbatAdapter.sabbatItem and opens sabbatExplained from
            // the fragment view.
            case 12:
                SabbatAdapter sabbatAdapter = (SabbatAdapter) this.adapter;
                int i12 = this.position;
                Intrinsics.checkNotNullParameter(sabbatAdapter, "this$0");
                SabbatAdapter.sabbatItem = sabbatAdapter.sabbats.get(i12);
                Navigation.findNavController(sabbatAdapter.fragmentView).navigate(R.id.sabbatExplained);
                return;
            // Same stores as case 2, but this branch also calls showInterstitialIfDue before
            // opening velaRes.
            case 13:
                CandleAdapter candleAdapter = (CandleAdapter) this.adapter;
                int i13 = this.position;
                Intrinsics.checkNotNullParameter(candleAdapter, "this$0");
                String titleKey4 = candleAdapter.candles.get(i13).titleKey;
                Intrinsics.checkNotNull(titleKey4);
                CandleAdapter.currentTitle = titleKey4;
                Integer imageRes3 = candleAdapter.candles.get(i13).imageRes;
                Intrinsics.checkNotNull(imageRes3);
                CandleAdapter.selectedImageRes = imageRes3.intValue();
                candleAdapter.activity.showInterstitialIfDue();
                Navigation.findNavController(candleAdapter.fragmentView).navigate(R.id.velaRes);
                return;
            // Any type without a case above, including the 14 set by the RunaAdapter constructor,
            // lands here.
            default:
                int i14 = this.position;
                RunaAdapter runaAdapter = (RunaAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(runaAdapter, "this$0");
                // Stores the clicked position itself, not an item, in RunaAdapter.selectedNumber.
                RunaAdapter.selectedNumber = i14;
                runaAdapter.activity.showInterstitialIfDue();
                MainActivity mainActivity2 = runaAdapter.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "<this>");
                Navigation.findNavController(mainActivity2, R.id.nav_host_fragment).navigate(R.id.significado);
                return;
        }
    }

    /**
     * Constructor for RunaAdapter rows. Its type 14 has no case of its own, so clicks fall to the
     * default branch.
     */
    public ItemClickListener(int position, RunaAdapter adapter) {
        this.type = 14;
        this.position = position;
        this.adapter = adapter;
    }

    public final int type;
}
