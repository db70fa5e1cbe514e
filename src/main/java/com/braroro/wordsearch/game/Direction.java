/*
 * Eight compass directions for words on the board. Each stores a screen angle in degrees that
 * grows clockwise, so SOUTH is 90 and NORTH is 270. fromAngle instead takes radians where positive
 * angles point north, and splits the circle into eight 45-degree sectors. The predicates group
 * directions by their north, south, east or west component.
 */
package com.braroro.wordsearch.game;

/**
 * Directions for gameboard.
 */
public enum Direction {
    EAST(0.0f),
    NORTH_EAST(315.0f),
    NORTH(270.0f),
    NORTH_WEST(225.0f),
    WEST(180.0f),
    SOUTH_WEST(135.0f),
    SOUTH(90.0f),
    SOUTH_EAST(45.0f);

    private float degrees;

    Direction(float degrees) {
        this.degrees = degrees;
    }

    // Angle in radians; sector boundaries lie near odd multiples of pi/8.
    public static Direction fromAngle(float a) {
        Direction result;

        // Example: 0.2 lies within ±0.3927, so it gives EAST; 1.5 lies between 1.1781 and 1.9635,
        // so it gives NORTH.
        if (a <= 0.3926990032196045 && a >= -0.3926990032196045) {
            result = EAST;
        } else if (a > 0.3926990032196045 && a < 1.1780970096588135) {
            result = NORTH_EAST;
        } else if (a >= 1.1780970096588135 && a <= 1.9634950160980225) {
            result = NORTH;
        } else if (a > 1.9634950160980225 && a < 2.7488930225372314) {
            result = NORTH_WEST;
        } else if (a >= 2.7488930225372314 || a <= -2.7488930225372314) {
            result = WEST;
        } else if (a < -1.9634950160980225 && a > -2.7488930225372314) {
            result = SOUTH_WEST;
        } else if (a <= -1.1780970096588135 && a >= -1.9634950160980225) {
            result = SOUTH;
        } else {
            // Everything left lands here: angles strictly between -1.1781 and -0.3927, such as
            // -0.5. NaN also lands here, since every comparison above is false for it.
            result = SOUTH_EAST;
        }

        return result;
    }

    public boolean isDiagonalNorth() {
        // True for all four diagonals, the south ones included.
        return this == NORTH_EAST || this == SOUTH_EAST || this == NORTH_WEST || this == SOUTH_WEST;
    }

    public boolean isWest() {
        return this == WEST || this == NORTH_WEST || this == SOUTH_WEST;
    }

    public boolean isNorth() {
        return this == NORTH || this == NORTH_WEST || this == NORTH_EAST;
    }

    public boolean isSouth() {
        return this == SOUTH || this == SOUTH_WEST || this == SOUTH_EAST;
    }

    public boolean isEast() {
        return this == EAST || this == NORTH_EAST || this == SOUTH_EAST;
    }

    public float getDegrees() {
        return degrees;
    }

}
