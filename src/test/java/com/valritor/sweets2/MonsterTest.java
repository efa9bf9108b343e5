/*
 * Checks the monster's behaviour and the engine pieces it runs on: falling asleep after idling and
 * waking on a tap, the state sequence after a found word, the easing endpoints, and chained
 * actions and repeating timers on Nodes. The level tests drive the game clock with idle and
 * frames; the engine tests call Node.update with explicit milliseconds.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MonsterTest extends GameTestBase {
    @Test
    public void monsterFallsAsleepAfter30SecondsAndATapWakesIt() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        MonsterPanel panel = game.wordBoard;
        // The tap after 5 s restarts the idle timer, so 28 s later the mascot is still in state 2
        // and 3 s more puts it in state 1 with particles running.
        idle(5000);
        tap(panel.board);
        idle(28000);
        assertEquals(2, panel.monster.mascot.state);
        assertFalse(panel.sleepParticles.emitting);
        idle(3000);
        assertEquals(1, panel.monster.mascot.state);
        assertTrue(panel.sleepParticles.emitting);
        tap(panel.board);
        assertEquals(2, panel.monster.mascot.state);
        assertFalse(panel.sleepParticles.emitting);
    }

    @Test
    public void foundWordWalksEatsAndWalksBackToIdle() {
        startInEnglish();
        GameScreen game = openFirstLevel();
        MonsterActor monster = game.wordBoard.monster;
        assertEquals(0, monster.state);
        List<String> seen = new ArrayList<>();
        spell(game, "RAT");
        // Logs each change in the monster/mascot state pair, stopping once the monster is back to
        // 0 after at least one step, or after 400 frames.
        for (int i = 0; i < 400 && (seen.isEmpty() || monster.state != 0); i++) {
            String step = monster.state + "/" + monster.mascot.state;
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(step)) {
                seen.add(step);
            }
            frames(1);
        }
        // The final pair is appended so the return to 0/2 is part of the expected list.
        seen.add(monster.state + "/" + monster.mascot.state);
        assertEquals(List.of("1/5", "2/3", "3/4", "4/5", "0/2"), seen);
    }

    @Test
    public void easingStartsAtStartAndEndsAtStartPlusChange() {
        start();
        // For start 5 and change 9, each kind must give 5 at time 0 and 14 at time 250, and stay
        // at 14 at 300, past the duration.
        for (int kind : new int[] {0, 3, 13, 14, 22, 23}) {
            for (float change : new float[] {9.0f, -0.9f}) {
                assertEquals("kind " + kind, 5.0f, Easing.ease(kind, 0, 5.0f, change, 250), 1e-4f);
                assertEquals("kind " + kind, 5.0f + change, Easing.ease(kind, 250, 5.0f, change, 250), 1e-4f);
                assertEquals("kind " + kind, 5.0f + change, Easing.ease(kind, 300, 5.0f, change, 250), 1e-4f);
            }
        }
    }

    @Test
    public void chainedActionRunsNextOnItsNodeAndRepeatingTimerFiresUntilStopped() {
        start();
        Node node = new Node().initNode();
        Node other = new Node().initNode();
        List<Actor> done = new ArrayList<>();
        MoveAction move = new MoveAction().start(10.0f, 20.0f, 100, null, 0, -1);
        Fade grow = new Fade().init(2.0f, 100, null, 0);
        move.setNext(grow, other);
        grow.setNext(new RotateTween().init(90.0f, 900.0f, (e, a) -> done.add(a), 0), node);
        node.setSize(10.0f, 10.0f, false, false);
        other.setSize(10.0f, 10.0f, false, false);
        node.runAction(move);
        // Two 60 ms updates total 120 ms and pass the move's 100 ms, so the node ends at (10, 20).
        node.update(60);
        node.update(60);
        assertEquals(10.0f, node.getX(), 0.0f);
        assertEquals(20.0f, node.getY(), 0.0f);
        // The next action runs on other, doubling its width from 10 to 20 while node keeps 10.
        other.update(100);
        assertEquals(20.0f, other.getWidth(), 0.0f);
        assertEquals(10.0f, node.getWidth(), 0.0f);
        node.update(100);
        assertEquals(90.0f, node.getRotation(), 0.0f);
        // The rotation returns to node, and its callback receives node as the actor.
        assertEquals(List.of(node), done);

        int[] fired = new int[1];
        // The timer is built with 100 and 7: its callback adds the event's type, and three firings
        // total 21.
        ActionEvent timer = new ActionEvent().init(100, 7, (e, a) -> fired[0] += ((ActionEvent) e).getType(), true);
        node.runAction(timer);
        // At 99 ms the timer has not reached 100, so nothing fires; the next three updates reach
        // 199, 299 and 399 ms, firing once each.
        node.update(99);
        assertEquals(0, fired[0]);
        for (int i = 0; i < 3; i++) {
            node.update(100);
        }
        assertEquals(21, fired[0]);
        node.stopAction(timer);
        // After stopAction, further time fires nothing.
        node.update(500);
        assertEquals(21, fired[0]);
    }
}
