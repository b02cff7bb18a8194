/*
 * Plain data holder for a piece's x and y coordinates, a separate button index, and a move list.
 */
package com.example.baratehni;

import java.util.ArrayList;

public class Piece {
    /**
     * Starts empty; nothing in this class adds entries.
     */
    ArrayList<LegalMoveLocation> legalMoveLocations = new ArrayList<>();
    int x, y;

    int actualLocationInButtons;

    /**
     * The coordinates and the button index are stored independently, so the constructor does not
     * check that they agree.
     */
    public Piece(int x, int y, int actual) {
        this.x = x;
        this.y = y;
        this.actualLocationInButtons = actual;
    }
}
