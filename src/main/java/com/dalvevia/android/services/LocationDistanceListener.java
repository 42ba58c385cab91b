/*
 * Receives each new segment distance and the running total, both in meters, while tracking.
 */
package com.dalvevia.android.services;

public interface LocationDistanceListener {

	void onDistanceUpdate(float segmentDistance, float totalDisatnce);

}
