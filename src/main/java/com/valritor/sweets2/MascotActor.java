/*
 * Drives a puppet-based mascot. loadPuppets reads named layers from a JSON file, hides them, adds
 * a shadow and enters state 0. setState chooses the visible layer through setAnimation and
 * schedules timed ActionEvents through queueAction. onEvent receives those events and performs
 * blinks, glances, arm swings and ear wiggles, and most of them queue their own next run so the
 * idle behavior repeats until the next state change drains them. Most pose helpers act only while
 * the "idle" layer is shown, and they find body parts by ids such as head, body, arms, ears, lids
 * and pupils; the static pupilOffsets must be filled before lookAt, glance or startWalking read
 * it.
 */
package com.valritor.sweets2;

class MascotActor extends Actor implements MessageListener, Touchable {
    // Pupil offset bounds as fractions of the pupil size: [0] holds the minimum {x, y}, [1] the maximum.
    static float[][] pupilOffsets;
    /**
     * -1 until loadPuppets calls setState(0), so that first call is never skipped as a repeat.
     */
    int state = -1;
    /**
     * Flipped by each type-3 action, so blinks alternate between closing and reopening.
     */
    boolean eyesClosed = false;
    /**
     * ActionEvents started by queueAction, kept so drainActions can stop them when the state
     * changes.
     */
    ObjectList actionQueue = new ObjectList().reset();
    /**
     * Name of the visible layer, or empty when the last requested name was not in animSet; most
     * helpers return early unless it equals "idle".
     */
    String animation = "";
    PuppetLibrary animSet = new PuppetLibrary().init();
    /**
     * Layer for the current animation name. It is null when setAnimation was given a name animSet
     * lacks.
     */
    UiTreeLayer activePuppet = null;
    Image shadow = null;
    /**
     * Set by startWalking together with baseY; update measures the body's lift as baseY minus the
     * body's current y.
     */
    Actor bodyNode = null;
    float baseY = 0.0f;
    /**
     * Makes glance alternate between a random look and recentering; because it starts false, the
     * first glance recenters.
     */
    boolean lookToggle = false;
    /**
     * Per-ear flag flipped by wiggleEar. True means the ear has wiggled once and is due for a
     * quick repeat.
     */
    FlagMap earFlags = new FlagMap().init();

    /**
     * amount wiggles the left arm between -60 and -20, and speed wiggles the right arm between 60
     * and 20. Each uses four wiggleNode cycles that end at 0, and both do nothing outside idle.
     */
    public final void swingArms(boolean amount, boolean speed) {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        if (amount) {
            wiggleNode(this.activePuppet.idCounter.find("left_arm"), -60.0f, -20.0f, 360.0f, 4);
        }
        if (speed) {
            wiggleNode(this.activePuppet.idCounter.find("right_arm"), 60.0f, 20.0f, 360.0f, 4);
        }
    }

    /**
     * Outside state 5, or with no active layer, the shadow is rescaled to the actor's width and
     * made fully opaque on every frame.
     */
    @Override
    public final void update(int alpha) {
        super.update(alpha);
        // While eating, the shadow shrinks and fades as the body rises.
        if (this.activePuppet != null && this.state == 5) {
            // The bob in startWalking shifts the body's y by 0.4 of its height, so lift peaks
            // there. With body height 100 and actor width 200, a lift of 40 gives a 120-wide
            // shadow at alpha 0.6.
            float lift = this.baseY - this.bodyNode.getY();
            float shadowWidth = (this.bodyNode.getHeight() - lift) / this.bodyNode.getHeight() * getWidth();
            this.shadow.scaleBy(shadowWidth / this.shadow.getWidth(), true, true);
            this.shadow.setAlpha(shadowWidth / getWidth(), true);
            return;
        }
        this.shadow.scaleBy(getWidth() / this.shadow.getWidth(), true, true);
        this.shadow.setAlpha(1.0f, true);
    }

    /**
     * Handles queued ActionEvents by type: 1 ear wiggle, 2 reopen eyelids after a poke, 3 blink
     * toggle, 4 glance, 5 arm swing. Types 3, 4 and 5 queue themselves again, so they repeat until
     * drainActions; other types are ignored.
     */
    @Override
    public final void onEvent(Event action, Actor actor) {
        if (AppConstants.cast(ActionEvent.class, action) != null) {
            // Queued idle actions are dispatched by their type.
            int type = AppConstants.cast(ActionEvent.class, action).getType();
            if (type == 1) {
                // The right ear is chosen when its repeat is due, or by a coin flip when the left
                // ear owes none; otherwise the left ear is chosen. The right ear swings to -45 and
                // the left ear to 10.
                if (this.earFlags.get("right_ear") || (!this.earFlags.get("left_ear") && AdIds.random() < 0.5f)) {
                    wiggleEar("right_ear", -45.0f);
                } else {
                    wiggleEar("left_ear", 10.0f);
                }
            } else if (type == 2) {
                setEyelids(false, false);
            } else if (type != 3) {
                int nextType = 4;
                if (type == 4) {
                    glance();
                } else if (type != 5) {
                    return;
                } else {
                    boolean left = AdIds.random() < 0.5f;
                    nextType = 5;
                    // Exactly one arm swings, chosen at random.
                    swingArms(left, !left);
                }
                // The next glance or swing comes after a delay of 5000 plus a random extra up to
                // 5000.
                queueAction((int) (5000.0f + AdIds.randomUpTo(5000.0f)), nextType, false);
                return;
            } else {
                this.eyesClosed = !this.eyesClosed;
                setEyelids(this.eyesClosed, this.eyesClosed);
                int delay;
                // Closed eyes reopen after 250, while open eyes wait 5000 plus up to 10000 before
                // the next blink.
                if (this.eyesClosed) {
                    delay = 250;
                } else {
                    delay = (int) (5000.0f + AdIds.randomUpTo(10000.0f));
                }
                queueAction(delay, 3, false);
            }
        } else {
            // Any non-ActionEvent plays this sound. startWalking registers this actor as the
            // listener of its bob's return move.
            GameState.assets.playSound(AppMain.stepSound, -1, 1.0f);
        }
    }

    /**
     * Only on the idle layer: codes 37 and 39 tilt the head by ±2; 38 and 40 stretch or shrink the
     * body; 49 and 50 toggle the lids; 65, 68, 87 and 83 shift both pupils by 1; 85, 73, 79 and 80
     * tilt the ears; 86, 66, 78 and 77 tilt the arms. Code 82 with 16 held calls refreshNodes.
     * Always returns false, so input is never reported as handled.
     */
    @Override
    public final boolean handleInput() {
        // Keyboard controls for posing the idle puppet.
        if (this.animation.compareTo("idle") == 0) {
            UiTreeLayer layer = this.animSet.get(this.animation);
            Actor head = layer.idCounter.find("head");
            if (Input.keyHit(37) != 0) {
                head.setRotation(head.getRotation() + 2.0f);
            }
            if (Input.keyHit(39) != 0) {
                head.setRotation(head.getRotation() - 2.0f);
            }
            Actor eyeLidRight = layer.idCounter.find("right_eye_lid");
            Actor eyeLidLeft = layer.idCounter.find("left_eye_lid");
            if (Input.keyHit(49) != 0) {
                eyeLidLeft.setVisible(!eyeLidLeft.isVisible());
            }
            if (Input.keyHit(50) != 0) {
                eyeLidRight.setVisible(!eyeLidRight.isVisible());
            }
            Actor body = layer.idCounter.find("body");
            if (Input.keyHit(38) != 0) {
                body.setSize(body.getWidth(), 1.005f * body.getHeight(), false, true);
            }
            if (Input.keyHit(40) != 0) {
                // 0.995025 is about 1/1.005, so one press of each key leaves the height almost
                // unchanged.
                body.setSize(body.getWidth(), body.getHeight() * 0.995025f, false, true);
            }
            Actor leftPupil = layer.idCounter.find("left_eye_pupil");
            Actor rightPupil = layer.idCounter.find("right_eye_pupil");
            if (Input.keyHit(65) != 0) {
                leftPupil.setPosition(leftPupil.getX() - 1.0f, leftPupil.getY());
                rightPupil.setPosition(rightPupil.getX() - 1.0f, rightPupil.getY());
            }
            if (Input.keyHit(68) != 0) {
                leftPupil.setPosition(leftPupil.getX() + 1.0f, leftPupil.getY());
                rightPupil.setPosition(1.0f + rightPupil.getX(), rightPupil.getY());
            }
            if (Input.keyHit(87) != 0) {
                leftPupil.setPosition(leftPupil.getX(), leftPupil.getY() - 1.0f);
                rightPupil.setPosition(rightPupil.getX(), rightPupil.getY() - 1.0f);
            }
            if (Input.keyHit(83) != 0) {
                leftPupil.setPosition(leftPupil.getX(), leftPupil.getY() + 1.0f);
                rightPupil.setPosition(rightPupil.getX(), 1.0f + rightPupil.getY());
            }
            Actor leftEar = layer.idCounter.find("left_ear");
            Actor rightEar = layer.idCounter.find("right_ear");
            if (Input.keyHit(85) != 0) {
                leftEar.setRotation(2.0f + leftEar.getRotation());
            }
            if (Input.keyHit(73) != 0) {
                leftEar.setRotation(leftEar.getRotation() - 2.0f);
            }
            if (Input.keyHit(79) != 0) {
                rightEar.setRotation(2.0f + rightEar.getRotation());
            }
            if (Input.keyHit(80) != 0) {
                rightEar.setRotation(rightEar.getRotation() - 2.0f);
            }
            Actor leftArm = layer.idCounter.find("left_arm");
            Actor rightArm = layer.idCounter.find("right_arm");
            if (Input.keyHit(86) != 0) {
                leftArm.setRotation(leftArm.getRotation() + 2.0f);
            }
            if (Input.keyHit(66) != 0) {
                leftArm.setRotation(leftArm.getRotation() - 2.0f);
            }
            if (Input.keyHit(78) != 0) {
                rightArm.setRotation(rightArm.getRotation() + 2.0f);
            }
            if (Input.keyHit(77) != 0) {
                rightArm.setRotation(rightArm.getRotation() - 2.0f);
            }
            if (Input.keyHit(82) != 0 && Input.keyDown(16) != 0) {
                layer.refreshNodes();
            }
        }
        return false;
    }

    /**
     * Every entry of the puppets array becomes a hidden child layer stored in animSet under its
     * id. The JSON needs a puppet with the id "idle", because setState(0) at the end and most
     * helpers use that layer.
     */
    public final MascotActor loadPuppets(String filename, float width, float height) {
        init();
        setSize(width, height, true, true);
        JsonObject root = AppConstants.cast(JsonObject.class, AssetPath.parse(Assets.loadText(filename)));
        ValueIterator it = AppConstants.cast(ConfigArray.class, root.get("puppets")).items.iterator();
        int i = 0;
        while (it.hasNext()) {
            JsonObject data = AppConstants.cast(JsonObject.class, it.next());
            // A missing id falls back to the entry's index, so the third entry is named "2".
            String name = data.getString("id", String.valueOf(i));
            UiTreeLayer layer = new UiTreeLayer().loadFromData(name, data, width, height);
            layer.setAnchor(0.5f, 1.0f);
            layer.setPosition(getWidth() * 0.5f, getHeight());
            addChild(layer);
            layer.setVisible(false);
            this.animSet.put(name, layer);
            i++;
        }
        this.shadow = new Image().init(GameState.imageLoader.loadImage("images/shadow.png", "", 1, FrameSet.counter));
        this.shadow.scaleBy(width / this.shadow.getWidth(), true, true);
        this.shadow.setPosition(getWidth() * 0.5f, getHeight());
        addChildAt(this.shadow, -1);
        // Runs after every layer is registered, so the idle layer can be found and shown.
        setState(0);
        return this;
    }

    /**
     * Starts the action on this actor and records it for drainActions. Every call here passes loop
     * as false, and onEvent queues any follow-up.
     */
    public final void queueAction(int delay, int type, boolean loop) {
        ActionEvent action = new ActionEvent().init(delay, type, this, loop);
        runAction(action);
        this.actionQueue.add(action);
    }

    /**
     * Runs a Fade with fScale and fScale2, then one with their reciprocals. The two are chained to
     * each other, so the pulse repeats. For example, 1.05 and 1.1 are undone by about 0.952 and
     * 0.909. Zero factors would give infinite reciprocals.
     */
    public final void wobbleBody(float fScale, float fScale2, int duration) {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        Actor body = this.activePuppet.idCounter.find("body");
        Fade fadeOut = new Fade().init(fScale, fScale2, duration, null, 13);
        fadeOut.setOptions(false, true);
        Fade fadeIn = new Fade().init(1.0f / fScale, 1.0f / fScale2, duration, null, 14);
        fadeIn.setOptions(false, true);
        fadeIn.setNext(fadeOut, body);
        fadeOut.setNext(fadeIn, body);
        body.runAction(fadeOut);
    }

    /**
     * True shows a lid and false hides it. This works on any layer and skips lids the layer does
     * not have.
     */
    public final void setEyelids(boolean left, boolean right) {
        if (this.activePuppet == null) {
            return;
        }
        Actor leftLid = this.activePuppet.idCounter.find("left_eye_lid");
        if (leftLid != null) {
            leftLid.setVisible(left);
        }
        Actor rightLid = this.activePuppet.idCounter.find("right_eye_lid");
        if (rightLid != null) {
            rightLid.setVisible(right);
        }
    }

    /**
     * true shows the mouth_closed node and hides mouth_opened; false does the reverse.
     */
    public final void setMouth(boolean open) {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        Actor mouthOpened = this.activePuppet.idCounter.find("mouth_opened");
        Actor mouthClosed = this.activePuppet.idCounter.find("mouth_closed");
        mouthOpened.setVisible(!open);
        mouthClosed.setVisible(open);
    }

    /**
     * Chains 2*cycles RotateTweens on node, alternating startOffset and endOffset, with the final
     * one targeting 0. Only the first runs directly; each later one starts through setNext. Two
     * cycles give start, end, start, 0, and zero cycles run nothing.
     */
    public final void wiggleNode(Actor node, float startOffset, float endOffset, float speed, int cycles) {
        Event pending = null;
        for (int i = 0; i < cycles; i++) {
            Event step = new RotateTween().init(startOffset, speed, null, 0);
            if (i == 0) {
                node.runAction(step);
            }
            if (pending != null) {
                pending.setNext(step, node);
            }
            if (i < cycles - 1) {
                pending = new RotateTween().init(endOffset, speed, null, 0);
            } else {
                pending = new RotateTween().init(0.0f, speed, null, 0);
            }
            step.setNext(pending, node);
        }
    }

    /**
     * Returns the numeric state as text, such as "5" after startWalking.
     */
    public final String getState() {
        return String.valueOf(this.state);
    }

    /**
     * Enters state 5, then loops tweens on the idle layer. The body moves by 40% of its height and
     * back, the body wobbles, the arms swing between -20 and 20, and the ears swing between 0 and
     * ±10. The pupils jump toward direction's side and glide back over duration.
     */
    public final void startWalking(int duration, int direction) {
        int duration2 = duration;
        // Splits duration into steps of about 200: 1000 gives 1000/5 = 200, so each half of the
        // body move gets 100. Durations under 200 use the whole duration, because the divisor is
        // at least 1.
        float speed = ((float) duration2) / ((float) MathUtil.max(1, duration2 / 200));
        setState(5);
        this.activePuppet.refreshNodes();
        GameState.assets.playSoundAtVolume(AppMain.stepSound, 1.0f);
        UiTreeLayer uiTreeLayer = this.activePuppet;
        Actor body = uiTreeLayer.idCounter.find("body");
        this.bodyNode = body;
        this.baseY = body.getY();
        // Both targets are read from the body before it moves, so the loop keeps returning to
        // baseY.
        Event animIn = new MoveAction().start(this.bodyNode.getX(), this.bodyNode.getY() - (this.bodyNode.getHeight() * 0.4f), (int) (speed / 2.0f), null, 14, -1);
        Event animOut = new MoveAction().start(this.bodyNode.getX(), this.bodyNode.getY(), (int) (speed / 2.0f), this, 13, -1);
        animIn.setNext(animOut, this.bodyNode);
        animOut.setNext(animIn, this.bodyNode);
        this.bodyNode.runAction(animIn);
        // setState(5) has just shown the idle layer, so this wobble is not skipped.
        wobbleBody(1.0f, 1.1f, (int) (speed / 2.0f));
        Actor eyeA = this.activePuppet.idCounter.find("left_eye_pupil");
        Actor eyeB = this.activePuppet.idCounter.find("right_eye_pupil");
        float dir = 0.0f;
        if (direction < 0) {
            dir = pupilOffsets[0][0];
        }
        if (direction > 0) {
            dir = pupilOffsets[1][0];
        }
        // Targets are the pupils' positions before the offset below, so they glide back to where
        // they started.
        Event moveA = new MoveAction().start(eyeA.getX(), eyeA.getY(), duration2, null, 0, -1);
        Event moveB = new MoveAction().start(eyeB.getX(), eyeB.getY(), duration2, null, 0, -1);
        // The x offset is the minimum or maximum x fraction depending on direction's sign (none
        // for 0). The y offset always uses the minimum y fraction.
        eyeA.setPosition((eyeA.getWidth() * dir) + eyeA.getX(), pupilOffsets[0][1] * eyeA.getHeight() + eyeA.getY());
        eyeB.setPosition((eyeB.getWidth() * dir) + eyeB.getX(), (pupilOffsets[0][1] * eyeB.getHeight()) + eyeB.getY());
        eyeA.runAction(moveA);
        eyeB.runAction(moveB);
        // Speed 200 gives 400 here and 100 for pulse2; the ears therefore get a quarter of the
        // arms' value.
        float pulse = (80.0f / speed) * 1000.0f;
        Actor arm = this.activePuppet.idCounter.find("left_arm");
        // The arm starts at -20, so its first tween carries it across to 20; the right arm mirrors
        // this.
        arm.setRotation(-20.0f);
        Event aIn = new RotateTween().init(20.0f, pulse, null, 14);
        Event aOut = new RotateTween().init(-20.0f, pulse, null, 13);
        aIn.setNext(aOut, arm);
        aOut.setNext(aIn, arm);
        arm.runAction(aIn);
        Actor armB = this.activePuppet.idCounter.find("right_arm");
        armB.setRotation(20.0f);
        Event bIn = new RotateTween().init(-20.0f, pulse, null, 14);
        Event bOut = new RotateTween().init(20.0f, pulse, null, 13);
        bIn.setNext(bOut, armB);
        bOut.setNext(bIn, armB);
        armB.runAction(bIn);
        float pulse2 = (20.0f / speed) * 1000.0f;
        Actor ear = this.activePuppet.idCounter.find("left_ear");
        Event eIn = new RotateTween().init(10.0f, pulse2, null, 14);
        Event eOut = new RotateTween().init(0.0f, pulse2, null, 13);
        eIn.setNext(eOut, ear);
        eOut.setNext(eIn, ear);
        ear.runAction(eIn);
        Actor earB = this.activePuppet.idCounter.find("right_ear");
        Event ebIn = new RotateTween().init(-10.0f, pulse2, null, 14);
        Event ebOut = new RotateTween().init(0.0f, pulse2, null, 13);
        ebIn.setNext(ebOut, earB);
        ebOut.setNext(ebIn, earB);
        earB.runAction(ebIn);
    }

    /**
     * x and y are fractions of the pupil size, clamped to pupilOffsets. refreshNode runs on each
     * pupil before its position is read and offset. For example, x 0.2 on a 10-wide pupil shifts
     * it by 2.
     */
    public final void lookAt(float x, float y) {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        float x2 = MathUtil.clamp(x, pupilOffsets[0][0], pupilOffsets[1][0]);
        float y2 = MathUtil.clamp(y, pupilOffsets[0][1], pupilOffsets[1][1]);
        Actor leftPupil = this.activePuppet.idCounter.find("left_eye_pupil");
        Actor rightPupil = this.activePuppet.idCounter.find("right_eye_pupil");
        this.activePuppet.refreshNode("left_eye_pupil");
        this.activePuppet.refreshNode("right_eye_pupil");
        leftPupil.setPosition((leftPupil.getWidth() * x2) + leftPupil.getX(), (leftPupil.getHeight() * y2) + leftPupil.getY());
        rightPupil.setPosition((rightPupil.getWidth() * x2) + rightPupil.getX(), (rightPupil.getHeight() * y2) + rightPupil.getY());
    }

    public final void glance() {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        if (this.lookToggle) {
            lookAt(AdIds.randomRange(pupilOffsets[0][0], pupilOffsets[1][0]), AdIds.randomRange(pupilOffsets[0][1], pupilOffsets[1][1]));
        } else {
            lookAt(0.0f, 0.0f);
        }
        this.lookToggle = !this.lookToggle;
    }

    /**
     * Stops and removes queued actions, newest first, until the list is empty.
     */
    public final void drainActions() {
        while (this.actionQueue.size() > 0) {
            stopAction(AppConstants.cast(ActionEvent.class, this.actionQueue.removeLast()));
        }
    }

    public final void setArmAngles(float left, float right) {
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        Actor leftArm = this.activePuppet.idCounter.find("left_arm");
        Actor rightArm = this.activePuppet.idCounter.find("right_arm");
        leftArm.setRotation(left);
        rightArm.setRotation(right);
    }

    /**
     * Refreshes and hides the layer for the current name, then shows the requested one if animSet
     * has it. An unknown name leaves animation empty and activePuppet null.
     */
    public final void setAnimation(String animation) {
        if (this.animation.compareTo(animation) == 0) {
            return;
        }
        this.activePuppet = this.animSet.get(this.animation);
        UiTreeLayer uiTreeLayer = this.activePuppet;
        if (uiTreeLayer != null) {
            uiTreeLayer.refreshNodes();
            this.activePuppet.setVisible(false);
            this.animation = "";
        }
        this.activePuppet = this.animSet.get(animation);
        UiTreeLayer uiTreeLayer2 = this.activePuppet;
        if (uiTreeLayer2 != null) {
            uiTreeLayer2.setVisible(true);
            this.animation = animation;
        }
    }

    /**
     * Repeating the current state does nothing. Pending actions are drained first, so timers from
     * the old state are stopped. States: 1 eyes shut, arms out, slow wobble, ear wiggles; 2 eyes
     * open with blinks, glances and arm swings; 3 eating puppet; 4 eyes-shut pose; 5 idle puppet
     * driven by startWalking. Other values only drain actions.
     */
    public final void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        drainActions();
        if (state == 0) {
            setAnimation("idle");
        } else if (state == 1) {
            setAnimation("idle");
            this.activePuppet.refreshNodes();
            setEyelids(true, true);
            setMouth(true);
            wobbleBody(1.05f, 1.1f, 2000);
            setArmAngles(45.0f, -45.0f);
            // The first ear wiggle comes after 5000 plus up to 5000; wiggleEar keeps the chain
            // going from there.
            queueAction((int) (5000.0f + AdIds.randomUpTo(5000.0f)), 1, false);
            return;
        } else if (state != 2) {
            if (state == 3) {
                setAnimation("eating");
            } else if (state == 4) {
                setAnimation("idle");
                this.activePuppet.refreshNodes();
                setEyelids(true, true);
                setMouth(true);
                return;
            } else if (state != 5) {
                return;
            } else {
                setAnimation("idle");
            }
        } else {
            setAnimation("idle");
            this.activePuppet.refreshNodes();
            // Three separate timers start the blink, glance and arm-swing loops, and onEvent
            // queues each of them again.
            queueAction((int) (5000.0f + AdIds.randomUpTo(10000.0f)), 3, false);
            queueAction((int) (5000.0f + AdIds.randomUpTo(2000.0f)), 4, false);
            queueAction((int) (5000.0f + AdIds.randomUpTo(5000.0f)), 5, false);
            wobbleBody(1.01f, 1.02f, 1000);
            return;
        }
        // Only states 0, 3 and 5 reach here.
        this.activePuppet.refreshNodes();
    }

    /**
     * Moves a state-1 mascot to state 2 first. Then, on the idle layer, it shuts both eyes, shakes
     * the head between 8 and -8 for two cycles, and queues a type-2 action after 800 that reopens
     * them.
     */
    public final void playPokeReaction() {
        if (this.state == 1) {
            setState(2);
        }
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        setEyelids(true, true);
        wiggleNode(this.activePuppet.idCounter.find("head"), 8.0f, -8.0f, 60.0f, 2);
        queueAction((int) (400.0f * 2.0f), 2, false);
    }

    /**
     * Enters state 4 and stretches the body's height by 1.1. It then runs a Fade from 1.0 to 1/1.1
     * over duration and turns the arms to 45 and -45. dur is 45/duration*1000, so duration 500
     * gives 90.
     */
    public final void playSatisfied(int duration) {
        setState(4);
        Actor body = this.activePuppet.idCounter.find("body");
        body.setSize(body.getWidth(), body.getHeight() * 1.1f, false, true);
        Fade fade = new Fade().init(1.0f, 0.90909094f, duration, null, 0);
        fade.setOptions(false, true);
        body.runAction(fade);
        Actor leftArm = this.activePuppet.idCounter.find("left_arm");
        RotateTween leftTween = new RotateTween();
        float dur = (45.0f / ((float) duration)) * 1000.0f;
        leftArm.runAction(leftTween.init(45.0f, dur, null, 0));
        Actor rightArm = this.activePuppet.idCounter.find("right_arm");
        RotateTween rightTween = new RotateTween();
        rightArm.runAction(rightTween.init(-45.0f, dur, null, 0));
    }

    /**
     * Acts only in state 1 on the idle layer, and only when the ear exists. It swings the ear to
     * degrees and back to 0, then queues the next type-1 action. The wait is 100 after a first
     * wiggle, or 5000 plus up to 10000 after the repeat; the flag is flipped afterward.
     */
    public final void wiggleEar(String id, float degrees) {
        if (this.activePuppet == null) {
            return;
        }
        if (this.animation.compareTo("idle") != 0) {
            return;
        }
        if (this.state != 1) {
            return;
        }
        Actor ear = this.activePuppet.idCounter.find(id);
        if (ear != null) {
            this.activePuppet.refreshNode(id);
            Event aIn = new RotateTween().init(degrees, 1000.0f, null, 0);
            aIn.setNext(new RotateTween().init(0.0f, 1000.0f, null, 0), ear);
            ear.runAction(aIn);
            boolean earFlag = this.earFlags.get(id);
            queueAction(!earFlag ? 100 : (int) (5000.0f + AdIds.randomUpTo(10000.0f)), 1, false);
            this.earFlags.put(id, !earFlag);
        }
    }
}
