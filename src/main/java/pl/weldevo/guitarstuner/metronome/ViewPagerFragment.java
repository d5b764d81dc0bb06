package pl.weldevo.guitarstuner.metronome;

import androidx.fragment.app.Fragment;

/**
 * The rating pager that MetronomeActivity.openRating would show. Nothing calls openRating, so the
 * pager has no pages here: the fragment only keeps the page it is to open on.
 */
public class ViewPagerFragment extends Fragment {

    static int currentItem = 0;

    public static void setCurrentItem(int item) {
        currentItem = item;
    }
}
