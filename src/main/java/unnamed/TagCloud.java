/*
 * Keeps tag points on a sphere of a given radius, rotates them by small angles and projects them
 * to 2D with a perspective scale, an alpha and a color based on weight. create must run first: it
 * places the points, caches the sines and cosines of the angles, finds the weight range and
 * colors, then projects. update repeats the rotation and projection on each call while the X or Y
 * angle exceeds 0.1 degrees. Every projection pass re-sorts the list by TagPoint's natural order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagCloud {

	private static final int DEFAULT_RADIUS = 3;
	private static final float[] DEFAULT_FRONT_COLORS = new float[] {
			0.886F, 0.725F, 0.188F, 1.0F };
	private static final float[] DEFAULT_BACK_COLORS = new float[] { 0.3F,
			0.3F, 0.3F, 1.0F };

	private List<TagPoint> points;

	private int radius;
	private float[] frontColors;
	private float[] backColors;

	private float angleX;
	private float angleY;
	private float angleZ;

	private float cosX;
	private float cosY;
	private float cosZ;
	private float sinX;
	private float sinY;
	private float sinZ;
	private float maxDepth;
	private float minDepth;

	private int maxWeight;
	private int minWeight;

	private boolean uniformDistribution;



	/**
	 * The list and both color arrays are kept by reference, so clear, sortPoints and addPoint
	 * change the caller's list. All angles start at zero, so update does nothing until setRotation
	 * is called.
	 */
	public TagCloud(List<TagPoint> points, int radius, float[] frontColors,
			float[] backColors) {
		this.angleX = 0.0F;
		this.angleY = 0.0F;
		this.angleZ = 0.0F;
		this.uniformDistribution = true;
		this.points = points;
		this.radius = radius;
		this.frontColors = frontColors;
		this.backColors = backColors;
	}

	public TagCloud() {
		this(DEFAULT_RADIUS);
	}

	public TagCloud(int radius) {
		this(new ArrayList(), radius);
	}

	public TagCloud(List<TagPoint> points) {
		this(points, DEFAULT_RADIUS);
	}

	public TagCloud(List<TagPoint> points, int radius) {
		this(points, radius, DEFAULT_FRONT_COLORS, DEFAULT_BACK_COLORS);
	}

	public void create(boolean uniformDistribution) {
		this.uniformDistribution = uniformDistribution;
		distributePoints(this.uniformDistribution);
		updateRotationCache();
		updateWeightRange();
		updateAll();
	}

	public void clear() {
		points.clear();
	}

	public List<TagPoint> getPoints() {
		return points;
	}

	public TagPoint getPoint(int i) {
		return (TagPoint) points.get(i);
	}

	public void reset() {
		create(uniformDistribution);
	}

	public void update() {
		// Angles are in degrees. With both magnitudes at or below 0.1, for example
		// setRotation(0.05F, 0.05F), the points stay where they are. angleZ is not checked.
		if (Math.abs(angleX) > 0.1F || Math.abs(angleY) > 0.1F) {
			updateRotationCache();
			updateAll();
		}
	}

	private void applyColorByWeight(TagPoint tag) {
		tag.setColor(interpolateColors(normalizedWeight(tag)));
	}

	/**
	 * Maps weight linearly over the range found by updateWeightRange: with min 2, max 10 and
	 * weight 6 the result is 0.5. When min equals max it returns 1, which avoids dividing by zero.
	 */
	private float normalizedWeight(TagPoint tag) {
		int weight = tag.getWeight();
		if (minWeight == maxWeight)
			return 1.0F;
		else
			return ((float) weight - minWeight) / ((float) maxWeight - minWeight);
	}

	/**
	 * Colors with the current weight range without recomputing it, so a weight outside that range
	 * gives a value below 0 or above 1. updateAll then applies the cached rotation once more to
	 * every point, not only the new one.
	 */
	public void addPoint(TagPoint tag) {
		applyColorByWeight(tag);
		placeRandomly(tag);
		points.add(tag);
		updateAll();
	}

	private void placeRandomly(TagPoint tag) {
		// phi is the polar angle in [0, π) and theta the azimuth in [0, 2π). Coordinates are cut
		// to int before they are stored.
		double phi = Math.random() * 3.1415926535897931D;
		double theta = Math.random() * 3.1415926535897931D * 2D;
		tag.setX((int) ((double) radius * Math.cos(theta) * Math.sin(phi)));
		tag.setY((int) ((double) radius * Math.sin(theta) * Math.sin(phi)));
		tag.setZ((int) ((double) radius * Math.cos(phi)));
	}

	private void distributePoints(boolean uniformDistribution) {
		int i;
		int tagsLen = points.size();
		i = 1;

		// With an empty list the body never runs, which also avoids dividing by tagsLen.
		while (i < tagsLen + 1) {
			double phi;
			double theta;

			if (uniformDistribution) {
				// Spiral placement: point i of n gets z = radius*((2i-1)/n - 1). With n = 4 that
				// gives -0.75, -0.25, 0.25 and 0.75 times radius, and theta grows with phi to wind
				// the points around.
				phi = Math.acos(-1D + (double) (i * 2 - 1) / tagsLen);
				theta = Math.sqrt((double) tagsLen * 3.1415926535897931D) * phi;
			} else {
				phi = Math.random() * 3.1415926535897931D;
				theta = Math.random() * 3.1415926535897931D * 2D;
			}
			points.get(i - 1).setX((int) ((double) radius * Math.cos(theta) * Math.sin(phi)));
			points.get(i - 1).setY((int) ((double) radius * Math.sin(theta) * Math.sin(phi)));
			points.get(i - 1).setZ((int) ((double) radius * Math.cos(phi)));
			i++;
		}
	}

	private void updateAll() {
		int i;
		i = 0;
        while (i < points.size()) {
		TagPoint point;
		point = points.get(i);
		float rx1 = point.getX();
		float ry1 = point.getY();
		float rz1 = point.getZ();
		// rotate around the X axis, then Y, then Z
		float rx2 = rx1;
		// Each step is a 2D rotation in one coordinate plane using the cached sine and cosine. The
		// results overwrite the point, so rotations add up across calls.
		float ry2 = cosX * ry1 + -sinX * rz1;
		float rz2 = sinX * ry1 + cosX * rz1;
		float rx3 = cosY * rx2 + sinY * rz2;
		float ry3 = ry2;
		float rz3 = -sinY * rx2 + cosY * rz2;
		float rx4 = cosZ * rx3 + -sinZ * ry3;
		float ry4 = sinZ * rx3 + cosZ * ry3;
		point.setX(rx4);
		point.setY(ry4);
		point.setZ(rz3);
		int diameter = radius * 2;
		// Perspective factor from z; the division by 1.0F leaves it unchanged. With radius 3
		// (diameter 6), z = -3 gives 6/3 = 2, z = 0 gives 1 and z = 3 gives 6/9 ≈ 0.67.
		float per = (float) diameter
				/ 1.0F
				/ ((float) diameter + rz3);
		Logger2.d("缩放比例", "diameter= " + diameter);
		Logger2.d("缩放比例", "per= " + per);
		Logger2.d("缩放比例", "rz3= " + rz3);
		point.setProjectedX((int) (rx4 * per));
		point.setProjectedY((int) (ry4 * per));
		point.setScale(per);
		// zo shifts z into [0, diameter] for points on the sphere. maxDepth and minDepth start at
		// 0.0F and are never reset, so the range only widens. Alpha is then 1 at the low end and 0
		// at the high end: with min 0 and max 6, zo 0 gives 1 and zo 6 gives 0.
		float zo = (float) diameter / 2.0F + rz3;
		maxDepth = Math.max(maxDepth, zo);
		minDepth = Math.min(minDepth, zo);
		point.setAlpha(1.0F - (zo - minDepth) / (maxDepth - minDepth));

			i++;
		}
		sortPoints();
	}

	// 根据权重,以此weight过渡至最终colour
	private float[] interpolateColors(float weight) {
		// Weight 0 gives the front color and weight 1 the back color, channel by channel: with
		// weight 0.5 the first channel is 0.5*0.3 + 0.5*0.886 ≈ 0.593. The result puts 1.0 in slot
		// 0 and the blended RGB in slots 1 to 3, so slot 3 of the input arrays is never read.
		float[] colors = new float[4];
		colors[0] = 1.0F;
		colors[1] = weight * backColors[0] + (1.0F - weight)
				* frontColors[0];
		colors[2] = weight * backColors[1] + (1.0F - weight)
				* frontColors[1];
		colors[3] = weight * backColors[2] + (1.0F - weight)
				* frontColors[2];
		return colors;
	}

	private void updateRotationCache() {
		// The factor is π/180, turning degrees into radians; for example angleX 90 gives sinX 1
		// and cosX about 0.
		sinX = (float) Math.sin(angleX * 0.017453292519943295D);
		cosX = (float) Math.cos(angleX * 0.017453292519943295D);
		sinY = (float) Math.sin(angleY * 0.017453292519943295D);
		cosY = (float) Math.cos(angleY * 0.017453292519943295D);
		sinZ = (float) Math.sin(angleZ * 0.017453292519943295D);
		cosZ = (float) Math.cos(angleZ * 0.017453292519943295D);
	}

	/**
	 * Positions move only on the next create or reset. Each projection pass also reads radius, so
	 * a change without create rescales the perspective while the points stay on the old sphere.
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setFrontColors(float[] frontColors) {
		this.frontColors = frontColors;
	}

	public void setBackColors(float[] backColors) {
		this.backColors = backColors;
	}

	/**
	 * Only stores the degrees; the sines and cosines are refreshed by the next update or create.
	 */
	public void setRotation(float angleX, float angleY) {
		this.angleX = angleX;
		this.angleY = angleY;
	}

	/**
	 * Collections.sort needs TagPoint to be Comparable, and the order follows its compareTo.
	 */
	public void sortPoints() {
		Collections.sort(points);
	}

	private void updateWeightRange() {
		// Both bounds are seeded from the first weight, or 0 for an empty list, and then widened
		// over all points. The recolor loop must come after because applyColorByWeight reads the
		// new bounds.
		maxWeight = points.isEmpty() ? 0 : points.get(0).getWeight();
		minWeight = maxWeight;
		for (int i = 0; i < points.size(); i++) {
            int weight = points.get(i).getWeight();
			maxWeight = Math.max(maxWeight, weight);
			minWeight = Math.min(minWeight, weight);
		}
		for (TagPoint tag : points) {
			applyColorByWeight(tag);
		}
	}

}
