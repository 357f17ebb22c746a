package app.language;

import androidx.fragment.app.j_2;
import androidx.fragment.app.q_2;

import java.util.ArrayList;

public final class HomePagerAdapter extends q_2 {
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public HomePagerAdapter(j_2 manager) {
        super(manager);
    }

    /**
     * Counts only titles, not fragments, so the two lists can differ in size.
     */
    @Override
    public final int c() {
        return this.titles.size();
    }
}
