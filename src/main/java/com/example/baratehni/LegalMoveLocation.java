package com.example.baratehni;

/**
 * Board square a move can reach, with counters for the pieces that move affects.
 */
public class LegalMoveLocation {
    int x;
    int y;
    int noOfAttackedPieces;
    int noOfKilledPieces;

    public LegalMoveLocation(int x, int y) {
        this.x = x;
        this.y = y;
        // Both counters always start at zero for a new location.
        this.noOfAttackedPieces = 0;
        this.noOfKilledPieces = 0;
    }

    public void computeNoOfAttackedPieces(int x, int y) {
        //todo: add the function that will count the number of pieces attacked by this move
    }
}
