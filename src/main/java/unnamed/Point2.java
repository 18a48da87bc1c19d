/*
 * Mutable pair of double coordinates, set once through the constructor.
 */
package unnamed;

class Point2 {
    double x;
    double y;
    Point2(double x0, double y0) { x = x0; y = y0;  }
}
