/*
 * Shows a list of Language entries, each row with a name, an icon and a check image that follows
 * the entry's chosen flag. Binding attaches a LanguageItemClickListener, which changes the chosen
 * flags in the shared list and refreshes the whole adapter. This adapter reads the state that the
 * listener writes.
 */
package app.language;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;

import java.util.List;

import callbacks.LanguageCallback;
import app.shared.LanguageSelectListener;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Language> languages;
    /**
     * Received as a LanguageSelectListener but stored as a LanguageCallback; the click listener
     * casts it back to reach the selection screen.
     */
    public final LanguageCallback preferences;

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkView;
        public final ImageView iconView;
        public final TextView nameView;

        public LanguageViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imgIconLanguage);
            this.checkView = (ImageView) view.findViewById(R.id.imgChooseLanguage);
            this.nameView = (TextView) view.findViewById(R.id.txtNameLanguage);
        }
    }

    public LanguageAdapter(Context context, List<Language> languages, LanguageSelectListener preferences) {
        this.preferences = preferences;
        this.languages = languages;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever the view type.
        return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_language_first_open_app, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Language language = this.languages.get(i);
        languageViewHolder.nameView.setText(language.getName());
        // The language supplies a drawable resource id, which is resolved through the adapter's
        // context.
        Drawable icon = ContextCompat.getDrawable(this.context, language.getIdIcon());
        languageViewHolder.iconView.setImageDrawable(icon);
        if (language.isChoose()) {
            languageViewHolder.checkView.setImageResource(R.drawable.ic_checked);
        } else {
            languageViewHolder.checkView.setImageResource(R.drawable.ic_check_language);
        }
        // Each bind creates a listener that holds this row's entry and bound position; on a click
        // that position is compared with every index to pick one item.
        languageViewHolder.itemView.setOnClickListener(new LanguageItemClickListener(this, language, i));
    }
}
