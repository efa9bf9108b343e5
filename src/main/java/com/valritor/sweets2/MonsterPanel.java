/*
 * Lays out a word bank's pending entries as LetterRow cells on a board, and puts a Slot carrying a
 * pooled glitter sprite on an unrevealed tile of each unfound entry. It also drives a monster
 * actor, a gauge and a stream of sleep particles. build must run before populate, because populate
 * sizes its layout from the board and adds its sprites and slots to this panel. pickNext reveals a
 * letter and moves that entry's slot to another tile, while onPicked sends the slot and the
 * monster off together. handleInput refreshes the idle time that onEvent compares against.
 */
package com.valritor.sweets2;

class MonsterPanel extends Actor implements Touchable, MessageListener {
    Actor board = null;
    Gauge gauge = null;
    MonsterActor monster = null;
    AnimSprite sleepParticles = null;
    WordBank model = null;
    /**
     * cells and slots use the same indices as model.pending, so one index finds an entry, its row
     * and its slot. A slot entry is null when the entry was already found at populate time or has
     * since been picked.
     */
    LetterRow[] cells = new LetterRow[0];
    Slot[] slots = new Slot[0];

    /**
     * The pool is never cleared, so later populate calls reuse the glitter sprites that earlier
     * calls created, by index.
     */
    SpritePool spritePool = new SpritePool().init();
    TintColor glitterTint = new TintColor().init();

    /**
     * Starts at zero, so it holds no touch time until the first touch arrives.
     */
    int lastInputTime = 0;

    @Override
    public final void onEvent(Event e, Actor target) {
        // After 30 seconds without input the monster starts its idle animation.
        if (Clock.millis() - this.lastInputTime > 30000) {
            this.monster.setAsleep(true);
            this.sleepParticles.setPosition(this.monster.getHeadX(), this.monster.getHeadY());
            this.sleepParticles.emitting = true;
        }
    }

    @Override
    public final boolean handleInput() {
        // Both a new touch and a held touch reset the idle timer, but only a new touch wakes the
        // monster.
        if (Input.touchHit(0) != 0 || Input.touchHeld(0) != 0) {
            this.lastInputTime = Clock.millis();
        }

        if (Input.touchHit(0) != 0) {
            this.monster.setAsleep(false);
            this.sleepParticles.emitting = false;
            this.sleepParticles.clearParticles();
        }

        return false;
    }

    /**
     * x and y are passed to setSize as the panel's size. The board takes the panel height minus
     * frameHeight, and the gauge is built from half of frameHeight.
     */
    public final MonsterPanel build(float x, float y, float frameHeight) {
        super.init();
        this.setSize(x, y, true, true);
        this.board = new Actor().init();
        this.board.setSize(this.getWidth(), this.getHeight() - frameHeight, true, true);
        this.board.setAnchor(0.5F, 0.0F);
        this.board.setPosition(this.getWidth() * 0.5F, 0.0F);
        this.addChild(this.board);
        this.gauge = new Gauge().init(frameHeight * 0.5F);
        this.gauge.setPosition(this.getWidth() * 0.5F, this.board.getBottom() + this.gauge.getHeight() * 0.35F);
        this.addChild(this.gauge);
        this.gauge.setActive(false);
        // Two points along the panel's top edge, at 90% and 10% of its width, passed to the
        // monster's init.
        Point[] scratch = new Point[]{new Point().set(this.getWidth() * 0.9F, this.getHeight()), new Point().set(this.getWidth() * 0.1F, this.getHeight())};
        this.monster = new MonsterActor().init(frameHeight, scratch);
        this.addChild(this.monster);
        this.sleepParticles = new AnimSprite().init(Assets.imageLoader.load("images/monster/idle/z.png", "", 1, FrameSet.counter), null, null, true);
        this.sleepParticles.setSpeed(this.monster.getHeight() * 0.1F, 0.0F);
        this.sleepParticles.setGravity(-this.monster.getHeight() * 0.035F);
        this.sleepParticles.setFade(-0.2F, 0.0F);
        this.sleepParticles.emitRadius = this.monster.getHeight() * 0.25F;
        this.sleepParticles.direction = 90.0F;
        this.sleepParticles.burst = 3;
        this.sleepParticles.setSpin(1.5F, 0.0F);
        this.sleepParticles.setParticleSize(this.monster.getHeight() * 0.2F, 0.0F);
        this.sleepParticles.setLifetime(2.0F, 0.0F);
        // Index 1 places the particles after the board and ahead of gauge and monster in the children.
        this.addChildAt(this.sleepParticles, 1);
        this.sleepParticles.setMaxParticles(3);
        // The panel passes itself as the target of the ActionEvent.
        this.runAction(new ActionEvent().init(1000, 0, this, true));
        return this;
    }

    public final AnimSprite glitterAt(int i) {
        AnimSprite sprite;
        // Pooled sprites are reused by index. Past the pool size, a new glitter sprite is built
        // and added to this panel and the pool.
        if (i < this.spritePool.size()) {
            sprite = this.spritePool.get(i);
        } else {
            sprite = new AnimSprite().init(Assets.imageLoader.load("images/glitter_particle_with_color.png", "", 1, FrameSet.counter), this.glitterTint, null, true);
            sprite.setSpeed(Screen.height() * 0.075F, 0.0F);
            sprite.setFade(-1.5F, 0.1F);
            sprite.setSpin(30.0F, 0.0F);
            sprite.setGravity(-Screen.height() * 0.01F);
            sprite.setLifetime(1.5F, 0.0F);
            sprite.angleSpread = 180.0F;
            this.addChild(sprite);
            this.spritePool.add(sprite);
        }

        return sprite;
    }

    public final int getDelay() {
        return 3000;
    }

    /**
     * Chooses how many columns the pending entries fill, builds one LetterRow per entry on the
     * board, then adds a slot for each unfound entry and updates the gauge. Example with 10
     * entries: two columns give lettersPerRow = 9/2+1 = 5 and perColumn = 5, so no entries are
     * left over. Three columns give 4 and 3, which puts 9 entries in the columns and leaves 1
     * over.
     */
    public final void populate(WordBank model) {
        this.model = model;
        this.board.removeAllChildren();
        this.cells = new LetterRow[model.pending.size()];
        float vspace = this.board.getHeight() * 0.02F;
        float hmargin = this.board.getHeight() * 0.1F;
        float maxScreenWidth = this.getWidth() * 0.95F;
        if (this.getWidth() / this.getHeight() > 0.7F) {
            maxScreenWidth = this.getWidth() * 0.9F;
        }

        float[] bestScale = AppConstants.EMPTY_FLOATS;
        float scaleMax = Screen.height() * 0.05F;
        float finalSpacing = 0.0F;
        int highestRowsAmount = 0;
        int bestRows = 0;
        int bestLettersPerRow = 0;

        // Try up to four columns and keep the layout that gives the largest cells.
        do {
            ++highestRowsAmount;
            int lettersPerRow = (AppConstants.length(this.cells) - 1) / highestRowsAmount + 1;
            // hspace is the cell height. It divides the board height, less the margins and gaps,
            // by the number of entries stacked in a column, then is clamped to at most 20% of the
            // board height.
            float hspace = MathUtil.clamp((this.board.getHeight() - 2.0F * hmargin - (float) (lettersPerRow - 1) * vspace) / (float) lettersPerRow, 0.0F, this.board.getHeight() * 0.2F);
            if (hspace > scaleMax) {
                hspace = scaleMax;
            }

            float scaleBoost = hspace * 0.75F;
            // Both widths start at minus one gap, so n items plus n gaps add up to n-1 gaps
            // between items.
            float boardWidth = -scaleBoost;
            int perColumn = AppConstants.length(this.cells) / highestRowsAmount;
            float boardLeftCollapse = boardWidth;
            float[] thisScale = new float[highestRowsAmount];
            int i = 0;

            int ii;
            for (ii = 0; ii < highestRowsAmount; ++ii) {
                for (int jj = 0; jj < perColumn; ++jj) {
                    float w = LetterRow.rowWidth(hspace, model.pending.get(i).word.length());
                    if (w > thisScale[ii]) {
                        thisScale[ii] = w;
                    }

                    ++i;
                }

                boardLeftCollapse += thisScale[ii] + scaleBoost;
            }

            while (i < AppConstants.length(this.cells)) {
                boardWidth += LetterRow.rowWidth(hspace, model.pending.get(i).word.length()) + scaleBoost;
                ++i;
            }

            // If the wider of the column block and the leftover row would pass maxScreenWidth, the
            // cell height and the column widths shrink by the same ratio.
            float outputWidth = MathUtil.max(boardLeftCollapse, boardWidth);
            float tempFixator = 1.0F;
            if (outputWidth > maxScreenWidth) {
                tempFixator = maxScreenWidth / outputWidth;
                hspace *= tempFixator;
            }

            // The comparison is strict, so on a tie the layout with fewer columns wins. With fewer
            // than 6 entries only the one-column layout is tried.
            if (hspace > finalSpacing) {
                finalSpacing = hspace;

                for (ii = 0; ii < highestRowsAmount; ++ii) {
                    thisScale[ii] *= tempFixator;
                }

                bestScale = thisScale;
                bestRows = highestRowsAmount;
                bestLettersPerRow = lettersPerRow;
            }
        } while (highestRowsAmount < 4 && AppConstants.length(this.cells) >= 6);

        // Centers a column of bestLettersPerRow cells vertically. That count is rounded up, so it
        // leaves room for the leftover row.
        float vpos = (this.board.getHeight() - (float) bestLettersPerRow * finalSpacing - (float) (bestLettersPerRow - 1) * vspace) * 0.5F;
        float spad = finalSpacing * 0.75F;
        // Rounded down, unlike bestLettersPerRow. With 10 entries in 3 columns, each column holds
        // 3 and the leftover row takes the fourth position, at bottomRowY plus one step.
        int lettersPerRow = AppConstants.length(this.cells) / bestRows;
        float bottomRowY = 0.0F;
        float hpad = 0.0F;
        int i = 0;

        int ii;
        int jj;
        for (ii = 0; ii < bestRows; ++ii) {
            float hpos = hpad + bestScale[ii] * 0.5F;

            for (jj = 0; jj < lettersPerRow; ++jj) {
                this.cells[i] = new LetterRow().setWord(finalSpacing, model.pending.get(i));
                this.board.addChild(this.cells[i]);
                this.cells[i].setAnchor(0.5F, 0.0F);
                bottomRowY = vpos + (float) jj * (finalSpacing + vspace);
                this.cells[i].setPosition(hpos, bottomRowY);
                ++i;
            }

            // The board width is widened to each column's right edge, so the last column sets the
            // width used to center the leftover row.
            this.board.setSize(bestScale[ii] * 0.5F + hpos, this.board.getHeight(), false, false);
            // The next column starts one gap, spad, past this column's right edge.
            hpad = hpos + (bestScale[ii] * 0.5F + spad);
        }

        // Words left over after filling the columns go into one centered row below.
        Actor bottomRow = new Actor().init();
        bottomRow.setSize(1.0F, finalSpacing, true, true);
        float rowX = 0.0F;

        while (i < AppConstants.length(this.cells)) {
            this.cells[i] = new LetterRow().setWord(finalSpacing, model.pending.get(i));
            bottomRow.addChild(this.cells[i]);
            this.cells[i].setAnchor(0.0F, 0.0F);
            this.cells[i].setPosition(rowX, 0.0F);
            // The row's width follows its last cell's right edge, which keeps the 0.5 anchor
            // centered on the actual content.
            bottomRow.setSize(this.cells[i].getRight(), bottomRow.getHeight(), false, false);
            rowX += this.cells[i].getWidth() + spad;
            ++i;
        }

        bottomRow.setAnchor(0.5F, 0.0F);
        bottomRow.setPosition(this.board.getWidth() * 0.5F, bottomRowY + finalSpacing + vspace);
        this.board.addChild(bottomRow);
        this.slots = new Slot[AppConstants.length(this.cells)];
        // Every slot built in this call receives this same array.
        int[] slotPath = new int[11];

        for (i = 0; i < AppConstants.length(this.slots); ++i) {
            if (!model.pending.get(i).isFound()) {
                this.slots[i] = new Slot().init(slotPath, this.glitterAt(i));
                // Uses the smaller of the two ratios, so the slot fits within 80% of the cell
                // height in both dimensions and keeps its aspect ratio.
                this.slots[i].setScale(MathUtil.min(finalSpacing * 0.8F / this.slots[i].getWidth(), finalSpacing * 0.8F / this.slots[i].getHeight()), true, true);
                this.placeSlot(i);
                this.addChild(this.slots[i]);
            }
        }

        this.gauge.setValue(model.countAvailable(2));
    }

    /**
     * An entry in pending animates its row and sends its slot and the monster to one point. A tile
     * that is only in model.words instead refreshes the gauge and shows it.
     */
    public final void onPicked(Tile t) {
        int i = this.model.pending.indexOf(t);
        if (i >= 0) {
            this.cells[i].animateLetters(true);
            // The slot and the monster fly to the same point, at a random x offset by the monster's
            // width from the left edge, with its height below the top.
            float dx = this.monster.getWidth() + AdIds.randomUpTo(this.getWidth() - this.monster.getWidth() * 2.0F);
            float dy = this.getHeight() - this.monster.getHeight();
            this.slots[i].flyTo(dx, dy, 2.0F);
            // The slot is dropped from the array once sent, so it is no longer tied to the entry.
            this.slots[i] = null;
            this.monster.startMove(dx, dy, 2.0F);
        } else if (this.model.words.indexOf(t) >= 0) {
            this.gauge.setValue(this.model.countAvailable(2));
            this.gauge.setShown(true);
        }
    }

    public final void shakeMonsterHead() {
        this.monster.shakeHead();
    }

    /**
     * chooseTile gives a point in the cell's own coordinates. It is converted to global and then
     * to panel coordinates, because slots are children of this panel and not of the board.
     */
    public final void placeSlot(int i) {
        Point p = this.cells[i].chooseTile();
        p = this.cells[i].localToGlobal(p.x, p.y);
        p = this.toLocal(p.x, p.y);
        this.slots[i].setPosition(p.x, p.y);
    }

    /**
     * Prefers the next pending word and falls back to a random word. When both are null, it
     * returns null and plays nothing.
     */
    public final Tile pickNext() {
        Tile result = model.nextPendingWord();
        if (result == null) {
            result = model.pickRandomWord();
        }

        if (result != null) {
            result.revealLetter();
            int i = model.pending.indexOf(result);
            cells[i].animateLetters(false);
            // If this reveal completes the word, the slot stays on its current tile.
            if (!result.isFound()) {
               placeSlot(i);
            }

            Assets.assets.play(Sounds.pick, -1, 1.0F);
        }

        return result;
    }

    public final void setGaugeVisible(boolean value) {
        this.gauge.setShown(value);
    }
}
