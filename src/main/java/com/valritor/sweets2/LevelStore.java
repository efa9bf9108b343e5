/*
 * Static store for coins, level locks, puzzle progress, bonus reminders and puzzle data, kept in
 * one JSON save object. loadData reads save from GameState.storage. setLanguage or loadData then
 * points progress at the "lp_<language>" object inside save, so saveData, which writes all of
 * save, writes progress too. Puzzles come in packs of 10, whose 1-based ids come from puzzleId and
 * match the line order loadPuzzles reads. Keys used: "c" coins, "l" language, "r" rated, "b" bonus
 * date, "l_<id>" locks and "p_<id>" puzzle states.
 */
package com.valritor.sweets2;

abstract class LevelStore {
    /**
     * Per-language availability; a language with 0 here is refused by setLanguage and loadPuzzles.
     */
    static int[] unlocked;
    /**
     * Number of full 10-puzzle packs per language, set by loadPuzzles.
     */
    static int[] puzzleCounts;
    static String[] packNames;
    static PuzzleMap puzzles;
    static int[] scores;
    static String[] keys;
    static int startingCoins;
    static JsonObject save; // saved data
    static JsonObject progress; // user progress data
    static int[] hintPrices;
    static int bonusHours;
    static int bonusCoins;
    static int[] levelRewards;

    /**
     * Records a found word as "s"+wordId = 1. Otherwise stores the positions where found holds
     * 1 under "o"+wordId. The "o" entry is dropped when completed or when found is empty. The puzzle
     * bundle is then written back under "p_"+puzzleId.
     */
    public static void saveWord(String puzzleId, String wordId, int completed, int[] found) {
        JsonObject s = getPuzzleState(puzzleId);
        if (s == null) {
            s = new JsonObject().init();
        }
        if (completed == 1) {
            s.putInt("s" + wordId, completed);
        }

        // Save flagged indices
        if (completed != 1 && AppConstants.length(found) != 0) {
            ConfigArray a = new ConfigArray().init();
            for (int i = 0; i < AppConstants.length(found); i++) {
                if (found[i] == 1) {
                    a.add(i);
                }
            }
            s.put("o" + wordId, a);
        } else {
            s.remove("o" + wordId);
        }

        // s may already be the stored object; putting it again also covers the newly created case.
        progress.put("p_" + puzzleId, s);
    }

    /**
     * A negative count spends coins. With no "c" stored, the base is startingCoins: 100 plus -30
     * stores 70.
     */
    public static void addCoins(int coinCount) {
        int counter = getCoins();
        save.putInt("c", counter + coinCount);
    }

    /**
     * Walks the pack's 10 positions. With allowSolved every bank is returned and reset; otherwise
     * only banks not in use are returned, untouched.
     */
    public static ItemList getPack(int packId, boolean allowSolved) {
        ItemList packArray = new ItemList().init();
        for (int i = 0; i < 10; i++) {
            WordBank wb = puzzles.get(puzzleId(packId, i));
            if (!wb.isUsed() || allowSolved) {
                packArray.add(wb);
            }
            if (allowSolved) {
                wb.reset();
            }
        }
        return packArray;
    }

    public static String[] getKeys() {
        int i;
        // The array is sized from scores but filled from keys, so keys must be at least as long as
        // scores.
        String[] result = AppConstants.newStringArray(AppConstants.length(scores));
        for (i = 0; i < AppConstants.length(scores); i++)
            result[i] = getKey(i);
        return result;
    }

    public static DateTime getBonusDate() {
        DateTime result = null;
        // A missing or empty "b" means no reminder date, and null is returned.
        String saved = save.getString("b", "");
        if (saved.length() > 0) {
            result = new DateTime().parseString(saved);
        }
        return result;
    }

    public static int getCoins() {
        return save.getInt("c", startingCoins);
    }

    /**
     * A locked pack counts as 0 without reading its puzzles.
     */
    public static int countSolved(int packId) {
        // Only status 0 counts as locked, and level 0 always reads as open.
        if (readLevelStatus(packId) == 0) {
            return 0;
        }
        int i;
        int count = 0;
        for (i = 0; i < 10; i++) {
            JsonObject state = getPuzzleState(puzzleId(packId, i));
            // A puzzle counts as solved when its state holds "s" = 1, as savePuzzleSolved writes
            // it.
            if (state != null && state.getInt("s", 0) == 1) {
                count++;
            }
        }
        return count;
    }

    public static JsonObject getLanguageProgress(int levelId) {
        String name = "lp_" + String.valueOf(levelId);
        JsonObject result = null;
        // The object is created and stored on first use, so later changes to it end up in save; id
        // 3 uses "lp_3".
        if (save.values.containsKey(name)) {
            result = AppConstants.cast(JsonObject.class, save.get(name));
        } else {
            result = new JsonObject().init();
            save.put(name, result);
        }
        return result;
    }

    /**
     * Language ids past the end of hintPrices fall back to the last entry.
     */
    public static int getHintPrice(int language) {
        // With 3 prices, language 5 reads index 2.
        return hintPrices[MathUtil.min(language, AppConstants.length(hintPrices) - 1)];
    }

    public static int readLevelLock(int levelId, JsonObject lvls) {
        int locked = 1;
        // Level 0 is always open. Other levels read "l_<id>" from lvls, which is 0 (locked) when
        // missing.
        if (levelId != 0) {
            locked = lvls.getInt("l_" + String.valueOf(levelId), 0);
        }
        return locked;
    }

    public static int readLevelStatus(int levelId) {
        return readLevelLock(levelId, progress);
    }

    /**
     * Ids are 1-based: pack 2, position 3 gives "24".
     */
    public static String puzzleId(int packId, int puzzlePosition) {
        return String.valueOf(packId * 10 + puzzlePosition + 1);
    }

    public static JsonObject getCurrentProgress() {
        return getLanguageProgress(GameState.languageId);
    }

    /**
     * Returns false when the level is already open, level 0 included. It only changes progress in
     * memory, so saveData must still run to store it.
     */
    public static boolean unlockLevel(int levelId) {
        if (readLevelStatus(levelId) == 1)
            return false;
        progress.putInt("l_" + String.valueOf(levelId), 1);
        return true;
    }

    // Returns the puzzle state
    public static JsonObject getPuzzleState(String key) {
        key = "p_" + key;
        if (progress.values.containsKey(key)) {
            return AppConstants.cast(JsonObject.class, progress.get(key));
        }
        return null;
    }

    public static String getKey(int position) {
        return keys[position];
    }

    /**
     * keys and scores are parallel arrays, and a key that is not found gives 0.
     */
    public static int getValue(String key) {
        int index = indexOfKey(key);
        if (index >= 0)
            return scores[index];
        return 0;
    }

    public static int indexOfKey(String key) {
        // Linear search for an exact string match via compareTo == 0; -1 when absent.
        for (int i = 0; i < AppConstants.length(keys); i++)
            if (keys[i].compareTo(key) == 0)
                return i;
        return -1;
    }

    public static boolean isRated() {
        return save.getBoolean("r", false);
    }

    public static void loadData() {
        String saved = AppConstants.decodeText(XorCipher.xorDefault(Base64Codec.decode(GameState.storage.getString("data", ""))));
        // If nothing is stored, or the text decodes to empty, "{}" is used so the parse yields an
        // empty object.
        if (saved.length() == 0) {
            saved = "{}";
        }

        JsonObject loaded = AppConstants.cast(JsonObject.class, AssetPath.parse(saved));
        save = loaded;
        // With no stored language, languageId stays -1 and progress is not assigned until
        // setLanguage runs.
        GameState.languageId = loaded.getInt("l", -1);
        if (GameState.languageId >= 0) {
            progress = getCurrentProgress();
        }
    }

    /**
     * Marks the puzzle solved and clears the per-item "s" and "o" entries for indices 0 to n-1.
     */
    public static void savePuzzleSolved(String key, int n) {
        JsonObject s = getPuzzleState(key);
        if (s == null) {
            s = new JsonObject().init();
        }
        s.putInt("s", 1);
        for (int i = 0; i < n; i++) {
            s.remove("s" + String.valueOf(i));
            s.remove("o" + String.valueOf(i));
        }
        progress.put("p_" + key, s);
    }

    public static void loadPuzzles() {
        PuzzleMap m = puzzles;
        int p;
        // For an id out of range or a language flagged 0, the error is only printed, and puzzles
        // keep their earlier contents.
        if (GameState.languageId < 0 || GameState.languageId >= AppConstants.length(unlocked) || unlocked[GameState.languageId] == 0) {
            AppConstants.print("ERROR: no data for language id " + String.valueOf(GameState.languageId));
            return;
        }
        m.clear();
        // The asset file is named by the language's full name, as getLanguageLabel(true) returns
        // it.
        String saved = AppConstants.decodeText(ByteUnpacker.unpack(XorCipher.xorWith(
                Base64Codec.decode(Assets.loadText("puzzles/" + GameState.getLanguageLabel(true) + ".txt")), "com.valritor.sweets2")));
        String[] lines = AppConstants.split(saved, "\n");
        p = 1;
        for (int j = 0; j < AppConstants.length(lines); j++) {
            saved = lines[j].trim();
            // Blank lines are skipped and use up no id, so ids stay consecutive from 1.
            if (saved.length() == 0) {
                continue;
            }

            String[] parts = AppConstants.split(saved, ":");
            String key = String.valueOf(p);
            String word = parts[0];
            // A line split into exactly two parts keeps the text after ":"; any other line keeps
            // the first part.
            if (AppConstants.length(parts) == 2)
                word = parts[1];
            m.put(key, new WordBank().load(key, word));
            p++;
        }
        // Integer division drops a partial pack: 25 puzzles give 2.
        puzzleCounts[GameState.languageId] = m.size() / 10;
    }

    public static void saveData() {
        // Serializes all of save, including every per-language progress object inside it, and
        // writes the storage at once.
        String saved = Base64Codec.encode(XorCipher.xorWithDefaultKey(AppConstants.encodeText(save.toJson())));
        GameState.storage.putString("data", saved);
        GameState.storage.write(false);
    }

    public static void autoSave() {
        // Writes only when no reminder date is stored and scheduleBonus scheduled new reminders.
        if (getBonusDate() == null && scheduleBonus())
            saveData();
    }

    // Set active language
    public static void setLanguage(int id) {
        // Invalid or unavailable ids are ignored and nothing changes.
        if (id < 0 || id >= AppConstants.length(unlocked) || unlocked[id] == 0) {
            return;
        }
        GameState.languageId = id;
        save.putInt("l", id);
        // progress switches to the new language's object, which is created on first use.
        progress = getCurrentProgress();
        autoSave();
    }

    public static boolean scheduleBonus() {
        int i;
        // All five slots are cancelled first, so rescheduling leaves no earlier reminders active.
        for (i = 0; i < 5; i++) {
            AppMain.appState.cancel(i);
        }
        if (bonusHours > 0 && bonusCoins > 0 && GameState.languageId >= 0) {
            // "b" holds now plus bonusHours, the same delay slot 0 is scheduled with.
            DateTime dt = new DateTime().setFromArray(Assets.currentDate());
            dt.addTime(0, bonusHours, 0, 0);
            save.putString("b", dt.toIsoString());
            // Slot i fires at (i+1)*bonusHours; bonusHours 2 gives 2, 4, 6, 8, 10.
            for (i = 0; i < 5; i++) {
                AppMain.appState.schedule(i, 0, (i + 1) * bonusHours, 0, 0, Messages.bonusDelivered[GameState.languageId], Messages.collectPrize[GameState.languageId], true);
            }
            // true tells autoSave that save has changed and should be written.
            return true;
        }
        // Without bonus hours, bonus coins or a language, the stored reminder date is removed.
        if (save.values.containsKey("b")) {
            save.remove("b");
        }
        return false;
    }

    public static void setRated(boolean isRated) {
        save.putBoolean("r", isRated);
    }
}
