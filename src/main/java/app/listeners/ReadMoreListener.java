/*
 * Toggles an explanation TextView between its full text and a shortened preview, for five fragment
 * types that each provide findCachedView with the same explanation and more view ids. A shared
 * Ref.BooleanRef decides the direction. When it is false, a click shows the full text and relabels
 * the more view with the readless string. When it is true, a click cuts the text back to the
 * preview and restores the readmore label. Each branch flips the flag after updating the views, so
 * successive clicks alternate.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import jalvovia.wicca.calendariowicca.LunarSpells;
import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import jalvovia.wicca.calendariowicca.altar;
import jalvovia.wicca.calendariowicca.jars;
import jalvovia.wicca.calendariowicca.lista;
import jalvovia.wicca.calendariowicca.simbolos;

import java.io.Serializable;

import kotlin.jvm.internal.Ref;

public final class ReadMoreListener implements View.OnClickListener   {
    public final int action;
    /**
     * A mutable box rather than a boolean, because the flag must change inside onClick while the
     * fields are final; any other holder of the same box sees each flip.
     */
    public final Ref.BooleanRef isShown;
    public final Fragment fragment;
    /**
     * A String for every action except 3, where it must be a Ref.ObjectRef holding the text; a
     * mismatch throws ClassCastException on the first click.
     */
    public final Serializable text;
/**
 * action picks the fragment type: 0 LunarSpells, 1 altar, 2 jars, 3 lista, and any other value
 * simbolos. The fragment must match, or the cast throws.
 */
public ReadMoreListener(Ref.BooleanRef isShown, Fragment fragment, Serializable text, int action ){
    this.action=action;
    this.isShown = isShown;
    this.fragment= fragment;
    this.text = text;
}
    @Override
    public final void onClick(View it) {
        switch(action){
            case 0:
        {
                final Ref.BooleanRef $isShown = this.isShown;
                final LunarSpells $fragment = (LunarSpells) this.fragment;
                final String $completeText = (String) this.text;
                // Worked example: with isShown false and a 300-character text, a click shows all
                // 300 characters, sets the label to readless and flips isShown to true; the next
                // click shows the first previewLength characters plus "..." and flips it back.
                if (!$isShown.element) {
                    ((TextView)($fragment.findCachedView(R.id.explanation))).setText($completeText);
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readless));
                } else {

                    TextView explanationView =(TextView) $fragment.findCachedView(R.id.explanation);
                    // The text must have at least MainActivity.previewLength characters, or
                    // substring throws.
                    explanationView.setText($completeText.substring(0, MainActivity.previewLength) + "...");
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readmore));
                }

                // XOR with true inverts the flag; it runs after the views change, so the branch
                // chosen above reflects the state before this click.
                $isShown.element ^= true;
                break;
            }
            case 1:
        {

                final Ref.BooleanRef $isShown = this.isShown;
                // Cases 1, 2 and the default repeat case 0 line for line and differ only in the
                // fragment class they cast to.
                final altar $fragment = (altar) this.fragment;
                final String $completeText = (String) this.text;
                if (!$isShown.element) {
                    ((TextView)($fragment.findCachedView(R.id.explanation))).setText($completeText);
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readless));
                } else {

                    TextView explanationView =(TextView) $fragment.findCachedView(R.id.explanation);
                    explanationView.setText($completeText.substring(0, MainActivity.previewLength) + "...");
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readmore));
                }

                $isShown.element ^= true;
                break;

            }
            case 2:
            {
                final Ref.BooleanRef $isShown = this.isShown;
                final jars $fragment = (jars) this.fragment;
                final String $completeText = (String) this.text;
                if (!$isShown.element) {
                    ((TextView)($fragment.findCachedView(R.id.explanation))).setText($completeText);
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readless));
                } else {

                    TextView explanationView =(TextView) $fragment.findCachedView(R.id.explanation);
                    explanationView.setText($completeText.substring(0, MainActivity.previewLength) + "...");
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readmore));
                }

                $isShown.element ^= true;
                break;

            }
            case 3:
            {
                final Ref.BooleanRef $isShown = this.isShown;
                final lista $fragment = (lista) this.fragment;
                // The text is read from the ObjectRef at click time, so a value stored into
                // element after the listener was built is the one displayed.
                final Ref.ObjectRef<?> $completeText = (Ref.ObjectRef<?>) this.text;
                if (!$isShown.element) {
                    ((TextView)($fragment.findCachedView(R.id.explanation))).setText((CharSequence) $completeText.element);
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readless));
                } else {

                    TextView explanationView =(TextView) $fragment.findCachedView(R.id.explanation);
                    // Expanding casts element to CharSequence but shrinking casts it to String, so
                    // element must be a String for both directions to work.
                    String fullText = (String) $completeText.element;
                    // This has the same length rule as the other cases: the text needs at least
                    // previewLength characters.
                    explanationView.setText(fullText.substring(0, MainActivity.previewLength) + "...");
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readmore));
                }

                $isShown.element ^= true;
                break;
            }

            default:
            {
                final Ref.BooleanRef $isShown = this.isShown;
                // Any action other than 0 to 3 lands here, including negative values.
                final simbolos $fragment = (simbolos) this.fragment;
                final String $completeText = (String) this.text;
                if (!$isShown.element) {
                    ((TextView)($fragment.findCachedView(R.id.explanation))).setText($completeText);
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readless));
                } else {

                    TextView explanationView =(TextView) $fragment.findCachedView(R.id.explanation);
                    explanationView.setText($completeText.substring(0, MainActivity.previewLength) + "...");
                    ((TextView)($fragment.findCachedView(R.id.more))).setText($fragment.getString(R.string.readmore));
                }

                $isShown.element ^= true;
                break;
            }

        }

    }

}
