/*
 * Handles a tap on one language row. It stores the row's code on the selection screen, reached
 * through the adapter's listener. It sets the chosen flag on the tapped index only and clears it
 * everywhere else. Then it rebinds all rows so the check images follow.
 */
package app.language;

import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;

import app.shared.LanguageSelectListener;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final Language language;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter languageAdapter, Language language, int position) {
        this.adapter = languageAdapter;
        this.language = language;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Remember the chosen code and mark only the clicked item as chosen
        String code = this.language.getCode();
        ((LanguageSelectListener) this.adapter.preferences).screen.originalLangCode = code;
        // Example: with three languages and position 1, the flags become false, true, false.
        for (int i = 0; i < this.adapter.languages.size(); i++) {
            this.adapter.languages.get(i).setChoose(i == this.position);
        }
        this.adapter.notifyDataSetChanged();
    }
}
