package com.game.data.local.db;

/** A rated level of a save slot: its score and stars. */
public class Level {
    public final int slot;
    public final int number;
    public int score;
    public int stars;

    public Level(int slot, int number, int score, int stars) {
        this.slot = slot;
        this.number = number;
        this.score = score;
        this.stars = stars;
    }
}
