/*
 * Callbacks from SeatView for selection changes and for allowing the first zoom.
 */
package cn.ellator.film.view;

public interface SeatSelectionListener {
	public void onSeatChanged(boolean selected, int[] selectedList);

	public boolean canZoom();
}
