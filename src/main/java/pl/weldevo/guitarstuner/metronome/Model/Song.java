package pl.weldevo.guitarstuner.metronome.Model;

import java.util.Arrays;

import pl.weldevo.pianos.R;

/**
 * One saved metronome setting, a row of the Songs table. Lower is the metronome's note value
 * (64, 32, 16, 8 or 4, shown as 1, 2, 4, 8 and 16). Order is the song's PlayOrder when it is read
 * for a playlist.
 */
public class Song {

    /**
     * The texts of the subdivision spinner: one row per note value 64, 32, 16, 8, 4, one column per
     * subdivision.
     */
    private static final int[][] subdivisionTexts = {
            {R.string.subDivNone, R.string.subDiv_0_1, R.string.subDiv_0_2, R.string.subDiv_0_3, R.string.subDiv_0_4, R.string.subDiv_0_5},
            {R.string.subDivNone, R.string.subDiv_1_1, R.string.subDiv_1_2, R.string.subDiv_1_3, R.string.subDiv_1_4, R.string.subDiv_1_5},
            {R.string.subDivNone, R.string.subDiv_2_1, R.string.subDiv_2_2, R.string.subDiv_2_3, R.string.subDiv_2_4, R.string.subDiv_2_5},
            {R.string.subDivNone, R.string.subDiv_3_1, R.string.subDiv_3_2, R.string.subDiv_3_3},
            {R.string.subDivNone, R.string.subDiv_4_1}
    };

    private long id;
    private String name;
    private int tempo;
    private int metrumUpper;
    private int metrumLower;
    private int[] bar;
    private int subdivision;
    private int volume;
    private int order;

    public long GetId() {
        return id;
    }

    public void SetId(long id) {
        this.id = id;
    }

    public String GetName() {
        return name;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public int GetTempo() {
        return tempo;
    }

    public void SetTempo(int tempo) {
        this.tempo = tempo;
    }

    public int GetMetrumUpper() {
        return metrumUpper;
    }

    public void SetMetrumUpper(int metrumUpper) {
        this.metrumUpper = metrumUpper;
    }

    public int GetMetrumLower() {
        return metrumLower;
    }

    public void SetMetrumLower(int metrumLower) {
        this.metrumLower = metrumLower;
    }

    public int[] GetBar() {
        return bar;
    }

    /**
     * Keeps a copy, so later changes to the caller's array (TickManager hands out its own) stay
     * out of the song.
     */
    public void SetBar(int[] bar) {
        this.bar = Arrays.copyOf(bar, bar.length);
    }

    /**
     * The Bar column: group sizes joined by commas, e.g. {3,2} is "3,2".
     */
    public String GetBarString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bar.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(bar[i]);
        }
        return text.toString();
    }

    public void SetBar(String bar) {
        String[] parts = bar.split(",");
        this.bar = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            this.bar[i] = Integer.parseInt(parts[i].trim());
        }
    }

    public int GetSubdivision() {
        return subdivision;
    }

    public void SetSubdivision(int subdivision) {
        this.subdivision = subdivision;
    }

    public int GetVolume() {
        return volume;
    }

    public void SetVolume(int volume) {
        this.volume = volume;
    }

    public int GetOrder() {
        return order;
    }

    public void SetOrder(int order) {
        this.order = order;
    }

    /**
     * The time signature as the spinners show it, e.g. 3 beats of note value 16 is "3/4".
     */
    public String GetMetrumAsFraction() {
        return metrumUpper + "/" + (64 / metrumLower);
    }

    /**
     * The string resource the subdivision spinner shows for this song's note value and subdivision.
     */
    public int GetSubdivisonText() {
        return subdivisionTexts[Integer.numberOfTrailingZeros(64 / metrumLower)][subdivision];
    }
}
