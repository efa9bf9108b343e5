package com.valritor.sweets2;

/**
 * One word of a puzzle. state 1 means found; flags[i] is 1 where letter i is revealed by a hint.
 * A bonus word is an extra word: found words that are not starred.
 */
class Tile {
    String id = "";
    String word = "";
    int state = 0;
    boolean bonus = false;
    int[] flags = new int[0];

    public final Tile init(String id, String word, int state, boolean bonus, ConfigArray revealed) {
        this.id = id;
        this.word = word;
        this.state = state;
        this.bonus = bonus;
        this.flags = new int[word.length()];
        if (revealed != null) {
            for (int i = 0; i < revealed.items.size(); i++) {
                int at = ((Number) revealed.items.get(i)).intValue();
                if (at >= 0 && at < this.flags.length) {
                    this.flags[at] = 1;
                }
            }
        }
        return this;
    }

    public final boolean isFound() {
        return this.state == 1;
    }

    /**
     * Letters not revealed yet.
     */
    public final int getHintCount() {
        int n = 0;
        for (int flag : this.flags) {
            if (flag == 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * Reveals one hidden letter, the first from the left; revealing the last makes the word found.
     */
    public final void revealLetter() {
        for (int i = 0; i < this.flags.length; i++) {
            if (this.flags[i] == 0) {
                this.flags[i] = 1;
                break;
            }
        }
        if (getHintCount() == 0) {
            this.state = 1;
        }
    }

    public final void reset() {
        this.state = 0;
        this.flags = new int[this.word.length()];
    }
}
