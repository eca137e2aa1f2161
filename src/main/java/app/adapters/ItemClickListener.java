package app.adapters;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.meditation.adapters.RunaAdapter;

import d1.MenuActionHandler;

import jalvovia.wicca.calendariowicca.Jalvovia;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import n7.Checks;

import r6.SpellItem;

import java.util.ArrayList;

/**
 * One listener class serves many adapters. The type selects a branch, and that branch casts
 * adapter to its own class, so type and adapter must match or the cast throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;

    public final RecyclerView.e adapter;
    /**
     * Types 0 to 13 each have their own branch. Any other value falls to the default branch, which
     * expects a RunaAdapter.
     */
    public ItemClickListener(RecyclerView.e adapter, int position, int i) {
        this.type = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Each branch writes the clicked item's data into static fields first and only then
        // navigates. Keep that order so the fields are set before navigation starts.
        switch (this.type) {
            case 0:
                SymbolAdapter symbolAdapter = (SymbolAdapter) this.adapter;
                int i = this.position;
                Checks.checkNotNullParameter(symbolAdapter, "this$0");
                String titleKey = symbolAdapter.items.get(i).titleKey;
                // The title key and image URL must be non-null before they are copied into the
                // SymbolAdapter statics.
                Checks.checkNotNull(titleKey);
                SymbolAdapter.selectedTitle = titleKey;
                SymbolAdapter.selectedIndex = symbolAdapter.items.get(i).imageRes;
                String imageUrl = symbolAdapter.items.get(i).imageUrl;
                Checks.checkNotNull(imageUrl);
                SymbolAdapter.selectedImage = imageUrl;
                symbolAdapter.activity.showInterstitialIfDue();
                MenuActionHandler.navControllerFor(symbolAdapter.view).navigate(symbolAdapter.navId);
                return;
            case 1:
                IngredientList ingredientList = (IngredientList) this.adapter;
                int position = this.position;
                Checks.checkNotNullParameter(ingredientList, "this$0");
                IngredientList.selectedSpell = ingredientList.spells.get(position);
                ingredientList.activity.showInterstitialIfDue();
                MenuActionHandler.navControllerFor(ingredientList.view).navigate(ingredientList.explainedId);
                return;
            case 2:
                FlameAdapter flameAdapter = (FlameAdapter) this.adapter;
                int i2 = this.position;
                Checks.checkNotNullParameter(flameAdapter, "this$0");
                String titleKey2 = flameAdapter.flames.get(i2).titleKey;
                Checks.checkNotNull(titleKey2);
                // A flame click writes into CandleAdapter's statics and goes to the same velaRes
                // destination as type 13, but without the interstitial call.
                CandleAdapter.currentTitle = titleKey2;
                Integer imageRes = flameAdapter.flames.get(i2).imageRes;
                Checks.checkNotNull(imageRes);
                CandleAdapter.lastPosition = imageRes.intValue();
                MenuActionHandler.navControllerFor(flameAdapter.headerView).navigate(R.id.velaRes);
                return;
            case 3:
                LunarSpellAdapter lunarSpellAdapter = (LunarSpellAdapter) this.adapter;
                int i3 = this.position;
                Checks.checkNotNullParameter(lunarSpellAdapter, "this$0");
                String titleKey3 = lunarSpellAdapter.items.get(i3).titleKey;
                Checks.checkNotNull(titleKey3);
                LunarSpellAdapter.selectedTitle = titleKey3;
                String name = lunarSpellAdapter.items.get(i3).name;
                Checks.checkNotNull(name);
                LunarSpellAdapter.selectedName = name;
                Integer imageRes2 = lunarSpellAdapter.items.get(i3).imageRes;
                Checks.checkNotNull(imageRes2);
                LunarSpellAdapter.selectedImage = imageRes2.intValue();
                // Stores the title, name and image resource, then navigates to the list screen
                // rather than a result screen.
                MenuActionHandler.navControllerFor(lunarSpellAdapter.emptyView).navigate(R.id.lunarSpellsList);
                return;
            case 4:
                LunarSpellListAdapter lunarSpellListAdapter = (LunarSpellListAdapter) this.adapter;
                int i4 = this.position;
                Checks.checkNotNullParameter(lunarSpellListAdapter, "this$0");
                lunarSpellListAdapter.activity.showInterstitialIfDue();
                LunarSpellListAdapter.defaultImage = lunarSpellListAdapter.items.get(i4);
                MenuActionHandler.navControllerFor(lunarSpellListAdapter.emptyView).navigate(R.id.lunarSpellRes);
                return;
            case 5:
                MainMenuAdapter mainMenuAdapter = (MainMenuAdapter) this.adapter;
                int i5 = this.position;
                Checks.checkNotNullParameter(mainMenuAdapter, "this$0");
                // Items with an empty sectionName do nothing on click.
                if (!Checks.areEqual(mainMenuAdapter.items.get(i5).sectionName, "")) {
                    MainMenuAdapter.defaultImage = mainMenuAdapter.items.get(i5);
                    ArrayList<SpellItem> arrayList = Jalvovia.spellItems;
                    Jalvovia.currentSection = mainMenuAdapter.items.get(i5).sectionName;
                    MenuActionHandler.navControllerForActivity(mainMenuAdapter.activity).navigate(R.id.menu_jalvovia);
                    return;
                }
                return;
            case 6:
                HechizoAdapter hechizoAdapter = (HechizoAdapter) this.adapter;
                int i6 = this.position;
                Checks.checkNotNullParameter(hechizoAdapter, "this$0");
                // Types 6, 9 and 10 call showInterstitialAdIfReady. Types 0, 1, 4, 13 and the
                // default call showInterstitialIfDue. Types 2, 3, 5, 7, 8, 11 and 12 show no ad.
                hechizoAdapter.activity.showInterstitialAdIfReady();
                HechizoAdapter.defaultImage = hechizoAdapter.items.get(i6);
                hechizoAdapter.activity.hideKeyboard();
                MenuActionHandler.navControllerForActivity(hechizoAdapter.activity).navigate(R.id.hechizoRes);
                return;
            case 7:
                MenuAdapter menuAdapter = (MenuAdapter) this.adapter;
                int i7 = this.position;
                Checks.checkNotNullParameter(menuAdapter, "this$0");
                MainActivity mainActivity = menuAdapter.activity;
                String packageName = menuAdapter.items.get(i7).packageName;
                Checks.checkNotNull(packageName);
                String url = menuAdapter.items.get(i7).url;
                Checks.checkNotNull(url);
                // Package name and URL must both be non-null before the activity is asked to open
                // the other app.
                mainActivity.openExternalApp(packageName, url);
                return;
            case 8:
                BookAdapter bookAdapter = (BookAdapter) this.adapter;
                int i8 = this.position;
                Checks.checkNotNullParameter(bookAdapter, "this$0");
                BookAdapter.defaultImage = bookAdapter.items.get(i8);
                bookAdapter.activity.hideKeyboard();
                MenuActionHandler.navControllerForActivity(bookAdapter.activity).navigate(R.id.pergaminoRes);
                return;
            case 9:
                PicMenuAdapter picMenuAdapter = (PicMenuAdapter) this.adapter;
                int i9 = this.position;
                Checks.checkNotNullParameter(picMenuAdapter, "this$0");
                picMenuAdapter.activity.showInterstitialAdIfReady();
                PicMenuAdapter.defaultImage = picMenuAdapter.items.get(i9);
                picMenuAdapter.activity.hideKeyboard();
                MenuActionHandler.navControllerForActivity(picMenuAdapter.activity).navigate(R.id.amuletoRes);
                return;
            case 10:
                PlantAdapter plantAdapter = (PlantAdapter) this.adapter;
                int i10 = this.position;
                Checks.checkNotNullParameter(plantAdapter, "this$0");
                plantAdapter.activity.showInterstitialAdIfReady();
                PlantAdapter.defaultImage = plantAdapter.items.get(i10);
                plantAdapter.activity.hideKeyboard();
                MenuActionHandler.navControllerForActivity(plantAdapter.activity).navigate(R.id.herbologiaRes);
                return;
            case 11:
                MoonAdapter moonAdapter = (MoonAdapter) this.adapter;
                int i11 = this.position;
                Checks.checkNotNullParameter(moonAdapter, "this$0");
                RecyclerView recyclerView = moonAdapter.carousel;
                // Without a layout manager the click only logs an error and returns.
                if (!recyclerView.x) {
                    RecyclerView.m_2 layoutManager = recyclerView.o;
                    if (layoutManager == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    } else {
                        layoutManager.w0(recyclerView, i11);
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                SabbatAdapter sabbatAdapter = (SabbatAdapter) this.adapter;
                int i12 = this.position;
                Checks.checkNotNullParameter(sabbatAdapter, "this$0");
                SabbatAdapter.sabbatItem = sabbatAdapter.sabbats.get(i12);
                MenuActionHandler.navControllerFor(sabbatAdapter.headerView).navigate(R.id.sabbatExplained);
                return;
            case 13:
                CandleAdapter candleAdapter = (CandleAdapter) this.adapter;
                int i13 = this.position;
                Checks.checkNotNullParameter(candleAdapter, "this$0");
                String titleKey4 = candleAdapter.candles.get(i13).titleKey;
                Checks.checkNotNull(titleKey4);
                CandleAdapter.currentTitle = titleKey4;
                Integer imageRes3 = candleAdapter.candles.get(i13).imageRes;
                Checks.checkNotNull(imageRes3);
                CandleAdapter.lastPosition = imageRes3.intValue();
                candleAdapter.activity.showInterstitialIfDue();
                MenuActionHandler.navControllerFor(candleAdapter.headerView).navigate(R.id.velaRes);
                return;
            default:
                int i14 = this.position;
                RunaAdapter runaAdapter = (RunaAdapter) this.adapter;
                Checks.checkNotNullParameter(runaAdapter, "this$0");
                // Stores the clicked position itself, not an item, in RunaAdapter.count.
                RunaAdapter.count = i14;
                runaAdapter.activity.showInterstitialIfDue();
                MainActivity mainActivity2 = runaAdapter.activity;
                Checks.checkNotNullParameter(mainActivity2, "<this>");
                MenuActionHandler.navControllerForActivity(mainActivity2).navigate(R.id.significado);
                return;
        }
    }

    /**
     * The form used by RunaAdapter. Type 14 has no case of its own, so it takes the default
     * branch.
     */
    public ItemClickListener(int position, RunaAdapter adapter) {
        this.type = 14;
        this.position = position;
        this.adapter = adapter;
    }

    public final int type;
}
