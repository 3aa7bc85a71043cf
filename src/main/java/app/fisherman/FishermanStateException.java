/*
 * Unchecked IllegalStateException subtype whose only constructor just forwards its message to the
 * superclass.
 */
package app.fisherman;

public final class FishermanStateException extends IllegalStateException {
	public FishermanStateException(String message) {
		super(message);
	}
}
