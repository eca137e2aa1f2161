/*
 * A radio button that can tint its button with colors taken from the current Material theme. The
 * constructor wraps the context in the theme overlay and reads two attributes. An explicit
 * buttonTint is applied at once, and useMaterialThemeColors is stored. On attach the theme tint is
 * applied only if that flag is set and no tint is present yet, so a tint set in the layout is
 * kept. The theme tint list is built once and cached in tintList.
 */
package app.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import jalvovia.wicca.calendariowicca.R;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Each row pairs with the color at the same index in getMaterialThemeColorsTintList. A
     * negative attribute means that state is absent, and ColorStateList uses the first row that
     * matches.
     */
    public static final int[][] enabledCheckedStates = new int[][]{// Enabled & checked
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            // Enabled & unchecked
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            // Disabled & checked
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            // Disabled & unchecked
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The attributes below are read through getContext(), which returns this wrapped context,
        // so the overlay's theme values apply.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs
        );

        // Initialize attributes
        final Context themedContext = getContext();
        final TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                attrs,
                R.styleable.MaterialRadioButton,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit tint is applied only when the layout sets it; otherwise the existing tint
        // is kept.
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialRadioButton_buttonTint)
            );
        }
        // useMaterialThemeColors defaults to false, so theme colors are opt-in.
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This applies only when no tint exists, so an explicit buttonTint set in the constructor
        // is not replaced.
        if (useMaterialThemeColors
                && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are resolved on the first call only; later calls return the cached list,
        // even after the button's theme attributes change.
        if (tintList == null) {
            int[] colors = new int[enabledCheckedStates.length];

            int colorControlActivated =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Index 0, the enabled and checked state, is derived from colorSurface and
            // colorControlActivated with factor 1.0. Indexes 1 to 3 are derived from colorSurface
            // and colorOnSurface with 0.54, 0.38 and 0.38, so both disabled states get the same
            // color.
            colors[0] = a8.k_2.w(1.0f, colorSurface, colorControlActivated);
            colors[1] = a8.k_2.w(0.54f, colorSurface, colorOnSurface);
            colors[2] = a8.k_2.w(0.38f, colorSurface, colorOnSurface);
            colors[3] = a8.k_2.w(0.38f, colorSurface, colorOnSurface);

            tintList = new ColorStateList(enabledCheckedStates, colors);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint, which also removes a tint that came from buttonTint.
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null
        );
    }
}
