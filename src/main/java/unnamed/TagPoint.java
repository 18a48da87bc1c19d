/*
 * A mutable point whose setters are called from outside; it keeps no rule between its fields, so
 * the projected values, scale and alpha stay whatever was last set. Only position and weight are
 * fixed at construction.
 */
package unnamed;

/**
 * One tag of the 3D tag cloud: its point on the sphere (x, y, z), where it lands on screen after
 * projection, its scale and alpha by depth, its weight and colour. Tags sort back to front
 * (smaller scale first), so the nearest is laid out last and stays on top.
 */
public class TagPoint implements Comparable<TagPoint> {

    private float x;
    private float y;
    private float z;
    private float projectedX;
    private float projectedY;
    /**
     * Scale and alpha start at 1.0 until set.
     */
    private float scale = 1.0F;
    private float alpha = 1.0F;
    private int weight;
    /**
     * Four components, all 1.0 until setColor replaces the array.
     */
    private float[] color = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    private int position;

    public TagPoint(int position, int weight) {
        this.position = position;
        this.weight = weight;
    }

    public int getPosition() {
        return position;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getProjectedX() {
        return projectedX;
    }

    public void setProjectedX(float projectedX) {
        this.projectedX = projectedX;
    }

    public float getProjectedY() {
        return projectedY;
    }

    public void setProjectedY(float projectedY) {
        this.projectedY = projectedY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Returns the array itself, so writing into it changes this point's colour.
     */
    public float[] getColor() {
        return color;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    /**
     * Orders by scale only: 0.5 sorts before 0.8, equal scales compare as 0, and Float.compare
     * places NaN after every number.
     */
    @Override
    public int compareTo(TagPoint other) {
        return Float.compare(scale, other.scale);
    }
}
