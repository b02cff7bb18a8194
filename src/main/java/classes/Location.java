package classes;

/**
 * A board square by row x and column y, as availableMoves lists the targets of a move.
 */
public class Location {
	public int x, y;

	public Location() {
	}

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * An overload, not Object.equals: lists still compare Locations by identity.
	 */
	public boolean equals(int x, int y) {
		return this.x == x && this.y == y;
	}
}
