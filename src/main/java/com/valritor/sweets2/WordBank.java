/*
 * Holds one puzzle's word list, built from comma-separated text plus the state saved under the
 * puzzle id. Words ending in '*' must be found and also go to the pending list. The root word,
 * hints, random picks and the completion check are all drawn from that list. state 1 marks a
 * solved puzzle and is cached once every pending word is found, and onWordUsed writes progress
 * back through LevelStore.
 */
package com.valritor.sweets2;

class WordBank {
    String name = "";
    int state = 0;
    Tile rootWord = null;
    TileList words = new TileList().init();
    TileList pending = new TileList().init();

    WordBank() {
    }
    
    public final WordBank load(String wordBankId, String wordsCsv) {
        name = wordBankId;
        JsonObject t = LevelStore.getPuzzleState(wordBankId);
        if (t != null) {
            state = t.getInt("s", 0);
        }
        String[] words = AppConstants.split(wordsCsv, ",");
        // A trailing '*' marks a word that has to be found; the root word is such a word of the greatest length.
        int rootLength = 0;
        for (int i1 = 0; i1 < AppConstants.arrayLength(words); i1++) {
            words[i1] = Geometry.normalizeWord(words[i1].trim(), Assets.languageId == 5);
            if (words[i1].endsWith("*")) {
                if (rootLength < words[i1].length() - 1) {
                    rootLength = words[i1].length() - 1;
                }
            } else if (rootLength < words[i1].length()) {
                rootLength = words[i1].length();
            }
        }
        for (int i12 = 0; i12 < AppConstants.arrayLength(words); i12++) {
            String word = words[i12];
            if (word.length() > 0) {
                boolean accepted = true;
                if (word.endsWith("*")) {
                    word = AppConstants.substring(word, 0, word.length() - 1);
                    accepted = false;
                }
                int state = 0;
                ConfigArray powerUps = null;
                if (t != null) {
                    // Saved keys use the word's index in the CSV, counting the empty entries that
                    // are skipped. This keeps ids aligned with the stored "s<i>" state and "o<i>"
                    // power-ups.
                    state = t.getInt("s" + String.valueOf(i12), 0);
                    String pu = "o" + String.valueOf(i12);
                    if (t.values.containsKey(pu)) {
                        powerUps = AppConstants.cast(ConfigArray.class, t.get(pu));
                    }
                }
                Tile tile = new Tile().init(String.valueOf(i12), word, state, accepted, powerUps);
                // The first required word whose length equals rootLength becomes the root.
                if (!accepted && rootWord == null && word.length() == rootLength) {
                    rootWord = tile;
                }
                this.words.add(tile);
                if (!accepted) {
                    pending.add(tile);
                }
            }
        }
        if (rootWord == null) {
            AppConstants.error("ERROR at (" + wordBankId + "): no root word");
        }
        pending.sort(false, null);
        return this;
    }

    public final void reset() {
        state = 0;
        for (int i = 0; i < words.size(); i++) {
            words.get(i).reset();
        }
    }

    public final Tile findWord(String word, boolean collected) {
        int i = 0;
        while (i < words.size()) {
            Tile candidate = words.get(i);
            // Found words are skipped unless collected is true, so by default only a word still to
            // be found can match.
            if (candidate.word.compareTo(word) != 0 || (candidate.isFound() && !collected)) {
                i++;
            } else {
                return candidate;
            }
        }
        return null;
    }

    public final Tile pickRandomWord() {
        TileList available = new TileList().init();
        for (int i = 0; i < pending.size(); i++) {
            Tile word = pending.get(i);
            if (!word.isFound()) {
                available.add(word);
            }
        }
        if (available.size() > 0) {
            return available.get((int) AdIds.randomUpTo(available.size()));
        }
        return null;
    }

    public final int countAvailable(int type) {
        int count = 0;
        for (int i = 0; i < words.size(); i++) {
            Tile word = words.get(i);
            // type 0 counts every word in state 1, type 1 counts only non-bonus words and type 2
            // counts only bonus words.
            if (word.state == 1 && (word.bonus ? type == 0 || type == 2 : type == 0 || type == 1)) {
                count++;
            }
        }
        return count;
    }

    public final Tile nextPendingWord() {
        for (int i = 0; i < pending.size(); i++) {
            Tile word = pending.get(i);
            if (!word.isFound() && word.getHintCount() > 0) {
                return word;
            }
        }
        return null;
    }

    public final boolean isComplete() {
        // An empty pending list counts as complete at once.
        if (state == 1) {
            return true;
        }
        int i = 0;
        while (i < pending.size()) {
            if (pending.get(i).isFound()) {
                i++;
            } else {
                return false;
            }
        }
        state = 1;
        return true;
    }

    public final void onWordUsed(Tile tile, boolean animateOff) {
        // A finished puzzle is saved as a whole; otherwise only this tile's state and flags are
        // saved. saveData runs only when animateOff is true.
        if (isComplete()) {
            LevelStore.savePuzzleSolved(name, words.size());
        } else {
            LevelStore.saveWord(name, tile.id, tile.state, tile.flags);
        }
        if (animateOff) {
            LevelStore.saveData();
        }
    }

    /**
     * Solved: its words are all found.
     */
    public final boolean isUsed() {
        return state == 1;
    }
}
